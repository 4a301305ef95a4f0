package com.dralafen.files.clean.guard.model;

/**
 * A folder an ad SDK caches its creatives in.
 */
public class AdCacheModel {
    public String name;
    public String path;
    public long size;

    public AdCacheModel(String name, String path, long size) {
        this.name = name;
        this.path = path;
        this.size = size;
    }
}
