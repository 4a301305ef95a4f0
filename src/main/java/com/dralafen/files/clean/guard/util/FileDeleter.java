package com.dralafen.files.clean.guard.util;

import java.io.File;

public final class FileDeleter {

    public static boolean delete(String path) {
        return delete(new File(path));
    }

    /**
     * Deletes a file, or a folder with everything in it. True when nothing is left.
     */
    public static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete() || !file.exists();
    }
}
