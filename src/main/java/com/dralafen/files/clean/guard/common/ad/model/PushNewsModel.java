/*
 * Holds one news item: id, title, author, source, an image list, a single image address and the
 * article address. Each field is read through a getter and none has a setter. @Keep stops code
 * shrinking from removing or renaming the members.
 */
package com.dralafen.files.clean.guard.common.ad.model;

import android.support.annotation.Keep;

import java.util.List;

/**
 * One news article of the feed, as the news server sends it.
 */
@Keep
public class PushNewsModel {
    private int id;
    private String title;
    private String author;
    private String source;
    /**
     * Any field the incoming data leaves out stays at its default, null or 0.
     */
    private List<String> images;
    private String imageUrl;
    // The article page
    private String url;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getSource() {
        return source;
    }

    public List<String> getImages() {
        return images;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }
}
