/*
 * Scans the chat app's two storage roots on a background AsyncTask and sorts each file into one of
 * six categories. A file's category comes from the nearest ancestor folder whose name is listed.
 * DeleteTask then removes the files of the rows the user selected. WechatCacheScanner is a lazily
 * created singleton that holds the roots. ScanTask fills one WechatScanResult and streams each
 * kept file to a listener, and DeleteTask starts a rescan of general storage once it has finished.
 */
package com.dralafen.files.clean.guard.manager;

import android.os.AsyncTask;
import android.os.Environment;

import com.dralafen.files.clean.guard.common.CommonCallbacks;
import com.dralafen.files.clean.guard.manager.scan.StorageScanner;
import com.dralafen.files.clean.guard.model.WechatCacheModel;
import com.dralafen.files.clean.guard.util.FileDeleter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WechatCacheManager {

    /**
     * Scans WeChat's storage folders and sorts the files into categories; deletes the files of
     * the selected categories.
     */
    public static class WechatCacheScanner {
        /**
         * Title and subtitle of each category. The first SELECTED_CATEGORIES are caches and start
         * selected; the rest is the user's own chat media.
         */
        public static final String[][] CATEGORIES = {
                {"垃圾缓存", "日志、临时文件和缓存，可放心清理"},
                {"朋友圈缓存", "浏览朋友圈时缓存的图片和视频"},
                {"聊天图片", "聊天中收发的图片"},
                {"聊天视频", "聊天中收发的小视频"},
                {"语音消息", "聊天中的语音"},
                {"接收文件", "聊天中接收和保存的文件"}};
        /**
         * Rows with an index below this start selected, so with 2, rows 0 and 1 are preselected
         * and rows 2 to 5 are not.
         */
        public static final int SELECTED_CATEGORIES = 2;
        /** Folder names (lower case) that start each category, in CATEGORIES order. */
        static final String[][] CATEGORY_DIRS = {
                {"cache", "xlog", "crash", "checkresupdate", "temp", "tmp"},
                {"sns"},
                {"image", "image2"},
                {"video"},
                {"voice", "voice2"},
                {"download", "weixin"}};

        /**
         * Created on the first getInstance call and kept for the life of the process.
         */
        private static WechatCacheScanner instance;

        /**
         * ScanTask walks the list passed to its constructor, not this field directly.
         */
        public List<File> rootDirs = new ArrayList<>();

        private WechatCacheScanner() {
            // The external storage root is read once here, so both paths are fixed at the first
            // getInstance call; a root that doesn't exist yields no files, because listFiles
            // returns null for it.
            File storage = Environment.getExternalStorageDirectory();
            rootDirs.add(new File(storage, "tencent/MicroMsg"));
            rootDirs.add(new File(storage, "Android/data/com.tencent.mm"));
        }

        /**
         * Synchronized so two threads racing on the first call cannot build two instances with
         * separate rootDirs.
         */
        public static synchronized WechatCacheScanner getInstance() {
            if (instance == null) {
                instance = new WechatCacheScanner();
            }
            return instance;
        }

        /**
         * Called on the main thread, once for each file that was kept in a category.
         */
        public interface WechatFileSizeCallback {
            void onFileScanned(File file);
        }

        /**
         * A finished scan: the files of each category, in CATEGORIES order.
         */
        public static class WechatScanResult {
            public List<List<File>> files = new ArrayList<>();

            /**
             * One empty list per category, so files.get(i) is valid for every index 0 to 5 that
             * the walk can produce.
             */
            WechatScanResult() {
                for (int i = 0; i < CATEGORIES.length; i++) {
                    files.add(new ArrayList<>());
                }
            }
        }

        /**
         * Returns the first CATEGORY_DIRS row that lists dirName, or else parentCategory, so a
         * folder inherits its parent's category unless its own name starts a new one. Example: in
         * MicroMsg/x/image2/ab, x keeps -1, image2 gives 2 and ab inherits 2. A listed name deeper
         * down overrides the parent, so image/cache maps to 0. dirName must already be lower case.
         */
        static int categoryOf(String dirName, int parentCategory) {
            for (int i = 0; i < CATEGORY_DIRS.length; i++) {
                for (String name : CATEGORY_DIRS[i]) {
                    if (name.equals(dirName)) {
                        return i;
                    }
                }
            }
            return parentCategory;
        }

        /**
         * Reports each file of a category to listener on the main thread, and the whole
         * WechatScanResult to callback. Log and temp files count as cache wherever they lie.
         */
        public class ScanTask extends AsyncTask<Void, File, WechatScanResult> {
            private final List<File> rootDirs;
            private final CommonCallbacks.ResultCallback callback;
            private final WechatFileSizeCallback listener;
            /**
             * Filled during doInBackground and returned whole; an AsyncTask instance runs only
             * once, so this is never refilled.
             */
            private final WechatScanResult result = new WechatScanResult();

            public ScanTask(List<File> rootDirs, CommonCallbacks.ResultCallback callback, WechatFileSizeCallback listener) {
                this.rootDirs = rootDirs;
                this.callback = callback;
                this.listener = listener;
            }

            @Override
            protected WechatScanResult doInBackground(Void... voids) {
                for (File root : rootDirs) {
                    // -1 means no category yet, so files met before any listed folder are skipped.
                    walk(root, -1);
                }
                return result;
            }

            private void walk(File dir, int category) {
                // Null when dir can't be read or isn't a directory, in which case that subtree is
                // skipped without error.
                File[] children = dir.listFiles();
                if (children == null) {
                    return;
                }
                for (File file : children) {
                    // Locale.US keeps lower-casing independent of the device locale, so a folder
                    // named CACHE matches "cache" on every device.
                    String name = file.getName().toLowerCase(Locale.US);
                    if (file.isDirectory()) {
                        walk(file, categoryOf(name, category));
                    } else {
                        // The .log or .tmp suffix overrides the folder's category, so sns/a.log
                        // lands in 0; it also keeps such files under an uncategorised folder,
                        // where they would otherwise be dropped.
                        int fileCategory = name.endsWith(".log") || name.endsWith(".tmp") ? 0 : category;
                        if (fileCategory >= 0) {
                            result.files.get(fileCategory).add(file);
                            // Sent once per kept file; listener must not be null, because
                            // onProgressUpdate calls it without a check.
                            publishProgress(file);
                        }
                    }
                }
            }

            @Override
            protected void onProgressUpdate(File... values) {
                listener.onFileScanned(values[0]);
            }

            @Override
            protected void onPostExecute(WechatScanResult scanResult) {
                // Hands over the filled result on the main thread; callback must not be null.
                callback.onResult(scanResult);
            }
        }

        /**
         * Deletes the files of the selected rows; the other rows are left alone.
         */
        public class DeleteTask extends AsyncTask<Void, Void, Void> {
            private final List<WechatCacheModel> models;

            public DeleteTask(List<WechatCacheModel> models) {
                this.models = models;
            }

            @Override
            protected Void doInBackground(Void... voids) {
                for (WechatCacheModel model : models) {
                    // Unselected rows are skipped entirely; each selected row's files go through
                    // FileDeleter one at a time.
                    if (model.selected) {
                        for (File file : model.files) {
                            FileDeleter.delete(file);
                        }
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // Runs on the main thread after every delete; refresh drops StorageScanner's kept
                // result and starts a new scan, so the junk totals no longer count the deleted
                // files.
                StorageScanner.getInstance().refresh();
            }
        }
    }
}
