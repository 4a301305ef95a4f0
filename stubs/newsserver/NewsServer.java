// Stand-in for the app's news server (not part of the app): serves paged news per channel from news.json over HTTP on 127.0.0.1.
package newsserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * GET /news?channel=C&page=N → {"page":N,"items":[...]} (pageSize items, empty past the end; each item gets
 * "url" = its article page); GET /web/index.html → a page linking every article; GET /web/article?id=I → the article.
 */
public final class NewsServer {
    private final HttpServer server;
    private final JsonObject data;
    public final String address;

    private NewsServer(int port, File dataFile) throws IOException {
        data = new Gson().fromJson(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8), JsonObject.class);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        address = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/news", this::news);
        server.createContext("/web/article", this::article);
        server.createContext("/web/index.html", this::index);
        server.start();
    }

    /** Starts on the port (0 = any free one); address tells where it listens. */
    public static NewsServer start(int port, File dataFile) throws IOException {
        return new NewsServer(port, dataFile);
    }

    public void stop() {
        server.stop(0);
    }

    private void news(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        JsonArray all = data.getAsJsonObject("channels").getAsJsonArray(query.getOrDefault("channel", ""));
        int size = data.get("pageSize").getAsInt();
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; all != null && page > 0 && i < Math.min(all.size(), page * size); i++) {
            JsonObject item = all.get(i).getAsJsonObject().deepCopy();
            item.remove("text");
            item.addProperty("url", address + "/web/article?id=" + item.get("id").getAsInt());
            items.add(item);
        }
        JsonObject body = new JsonObject();
        body.addProperty("page", page);
        body.add("items", items);
        send(exchange, 200, "application/json", body.toString());
    }

    private void index(HttpExchange exchange) throws IOException {
        StringBuilder html = new StringBuilder("<html><body><h1>热点</h1>");
        for (JsonElement item : allItems()) {
            JsonObject o = item.getAsJsonObject();
            html.append("<p><a href=\"").append(address).append("/web/article?id=").append(o.get("id").getAsInt())
                    .append("\">").append(o.get("title").getAsString()).append("</a></p>");
        }
        send(exchange, 200, "text/html", html.append("</body></html>").toString());
    }

    private void article(HttpExchange exchange) throws IOException {
        String id = query(exchange).getOrDefault("id", "");
        for (JsonElement item : allItems()) {
            JsonObject o = item.getAsJsonObject();
            if (o.get("id").getAsString().equals(id)) {
                send(exchange, 200, "text/html", "<html><head><title>" + o.get("title").getAsString() + "</title></head><body><h1>"
                        + o.get("title").getAsString() + "</h1><p>" + o.get("text").getAsString() + "</p></body></html>");
                return;
            }
        }
        send(exchange, 404, "text/html", "<html><body>not found</body></html>");
    }

    private JsonArray allItems() {
        JsonArray items = new JsonArray();
        for (Map.Entry<String, JsonElement> channel : data.getAsJsonObject("channels").entrySet()) {
            items.addAll(channel.getValue().getAsJsonArray());
        }
        return items;
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> map = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return map;
    }

    private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
