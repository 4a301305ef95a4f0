// Build helper (JDK only), run by exec-maven-plugin in generate-sources.
// Unpacks each AAR that Maven copied to target/aar (and target/test-aar): its classes.jar and libs/*.jar go
// into target/classes (target/test-aar-classes, which surefire adds to the test class path), its res/ joins the aapt link; then Debian's aapt links
// src/main/res with the AARs' resources into R classes and target/resources.ap_.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class AarLinker {
    /**
     * args[0] is the project base directory and args[1] the build output directory; with fewer
     * arguments this throws ArrayIndexOutOfBoundsException before anything is unpacked.
     */
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]);
        Path target = Paths.get(args[1]);
        List<String> resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        // Only main AARs collect res directories and manifest packages for aapt.
        unpackAll(target.resolve("aar"), target.resolve("aars"), target.resolve("classes"), resDirs, packages);
        // Test AARs pass null lists, so they contribute classes only and their resources are never
        // linked.
        unpackAll(target.resolve("test-aar"), target.resolve("test-aars"), target.resolve("test-aar-classes"), null, null);
        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(gen);
        // -m writes R sources into package subdirectories of gen, -f overwrites existing output,
        // and --auto-add-overlay accepts resources that appear only in a later -S directory.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-J", gen.toString(), "-F", target.resolve("resources.ap_").toString(),
                "-S", base.resolve("src/main/res").toString()));
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) {
            cmd.add("-A");
            cmd.add(assets.toString());
        }
        // AAR res directories follow the app's own src/main/res, in the sorted order unpackAll
        // found them.
        for (String res : resDirs) {
            cmd.add("-S");
            cmd.add(res);
        }
        // The app's own resources are also read through a second R in its common package.
        packages.add("com.dralafen.files.clean.guard.common");
        cmd.add("--extra-packages");
        // For example, AAR packages a.b and c.d give "a.b:c.d:" followed by the common package,
        // and an R class is written for each listed package.
        cmd.add(String.join(":", packages));
        // inheritIO shows aapt's messages on this process's console; a non-zero exit code becomes
        // an exception that fails the build step.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        int rc = p.waitFor();
        if (rc != 0) {
            throw new IllegalStateException("aapt failed: " + rc);
        }
    }

    static void unpackAll(Path aarDir, Path into, Path classes, List<String> resDirs, List<String> packages)
            throws IOException {
        // A missing AAR folder is not an error: nothing is unpacked and the classes directory is
        // not created either.
        if (!Files.isDirectory(aarDir)) {
            return;
        }
        List<Path> aars = new ArrayList<>();
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(aarDir, "*.aar")) {
            ds.forEach(aars::add);
        }
        // Sorting fixes the unpack order, so when two jars hold the same path the later one
        // overwrites it in the same way on every run.
        Collections.sort(aars);
        Files.createDirectories(classes);
        for (Path aar : aars) {
            // For example foo-1.2.aar becomes foo-1.2 and is unpacked to into/foo-1.2; only a
            // trailing .aar is stripped.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = into.resolve(name);
            unzip(aar, dir, null);
            Path jar = dir.resolve("classes.jar");
            if (Files.exists(jar)) {
                // Entries under META-INF/ are left out; class files from classes.jar and every
                // libs jar all land in the same classes directory.
                unzip(jar, classes, "META-INF/");
            }
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs)) {
                try (DirectoryStream<Path> ds = Files.newDirectoryStream(libs, "*.jar")) {
                    for (Path lib : ds) {
                        unzip(lib, classes, "META-INF/");
                    }
                }
            }
            Path res = dir.resolve("res");
            // With null resDirs the check short-circuits before hasFiles, and a res folder without
            // any regular file is not passed to aapt.
            if (resDirs != null && hasFiles(res)) {
                // An AAR with resources must also contain AndroidManifest.xml here, or
                // readAllBytes throws and the build stops.
                String manifest = new String(Files.readAllBytes(dir.resolve("AndroidManifest.xml")), "UTF-8");
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
                // Only the first package="..." match counts; a manifest without one still adds its
                // res directory, and a repeated package is listed once.
                if (m.find() && !packages.contains(m.group(1))) {
                    packages.add(m.group(1));
                }
                resDirs.add(res.toString());
            }
        }
    }

    /**
     * Files.walk also visits nested folders, so a res tree holding only empty subdirectories
     * returns false.
     */
    static boolean hasFiles(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) {
            return false;
        }
        try (java.util.stream.Stream<Path> s = Files.walk(dir)) {
            return s.anyMatch(Files::isRegularFile);
        }
    }

    static void unzip(Path zip, Path dest, String skipPrefix) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            ZipEntry e;
            while ((e = in.getNextEntry()) != null) {
                // A null prefix keeps every entry.
                if (skipPrefix != null && e.getName().startsWith(skipPrefix)) {
                    continue;
                }
                // normalize folds ".." segments, so an entry such as ../x resolves outside dest
                // and is skipped.
                Path out = dest.resolve(e.getName()).normalize();
                if (!out.startsWith(dest)) {
                    continue;
                }
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    Files.createDirectories(out.getParent());
                    // Copies just the current entry, because the zip stream reports end of data at
                    // that entry's end.
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
