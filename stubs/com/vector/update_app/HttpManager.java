// Stand-in for the HTTP hook of the vector update-app library (com.qianwen:update-app, not served): the app
// supplies an implementation (util.HttpManagerImpl) that the update dialog uses to download the new APK.
package com.vector.update_app;

import java.io.File;
import java.io.Serializable;

public interface HttpManager extends Serializable {

    /**
     * Downloads url into path/fileName, reporting through callback on the main thread.
     */
    void download(String url, String path, String fileName, FileCallback callback);

    interface FileCallback {
        /** progress is 0..1 of total bytes (total is -1 when the server sends no length). */
        void onProgress(float progress, long total);

        void onBefore();

        void onResponse(File file);

        void onError(String error);
    }
}
