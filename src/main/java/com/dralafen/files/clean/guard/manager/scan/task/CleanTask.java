/*
 * Deletes, on an AsyncTask background thread, the file behind every selected row of every section,
 * resolving each row's file from its type, and then reports completion to a RequestCallback on the
 * main thread.
 */
package com.dralafen.files.clean.guard.manager.scan.task;

import android.os.AsyncTask;

import com.dralafen.files.clean.guard.common.callback.RequestCallback;
import com.dralafen.files.clean.guard.model.AdCacheModel;
import com.dralafen.files.clean.guard.model.ApkInfo;
import com.dralafen.files.clean.guard.model.AppCacheModel;
import com.dralafen.files.clean.guard.model.CleanModel;
import com.dralafen.files.clean.guard.model.CleanSectionModel;
import com.dralafen.files.clean.guard.util.FileDeleter;

import java.io.File;
import java.util.List;

/**
 * Deletes the selected rows of the junk list from storage, then calls back on the main thread.
 */
public class CleanTask extends AsyncTask<Void, Void, Void> {
    private final List<CleanSectionModel> sections;
    private final RequestCallback callback;

    public CleanTask(List<CleanSectionModel> sections, RequestCallback callback) {
        this.sections = sections;
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        for (CleanSectionModel section : sections) {
            for (CleanModel model : section.data) {
                // Unselected rows stay on disk; the section lists are only read, never changed.
                if (model.selected) {
                    FileDeleter.delete(fileOf(model));
                }
            }
        }
        return null;
    }

    /**
     * The type decides how data is read: 1, 3 and 4 hold ApkInfo, AdCacheModel and AppCacheModel
     * objects whose path string is wrapped in a File, and any other type expects data to already
     * be a File. data must match its type, or the cast throws.
     */
    static File fileOf(CleanModel model) {
        switch (model.type) {
            case 1:
                return new File(((ApkInfo) model.data).path);
            case 3:
                return new File(((AdCacheModel) model.data).path);
            case 4:
                return new File(((AppCacheModel) model.data).path);
            default:
                return (File) model.data;
        }
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // Runs once after all deletions; unlike the chat cache DeleteTask, this does not rescan
        // storage, and callback must not be null.
        callback.onComplete();
    }
}
