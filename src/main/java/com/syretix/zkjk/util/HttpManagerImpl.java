package com.syretix.zkjk.util;

import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.syretix.zkjk.Downloader;
import com.syretix.zkjk.FileDownloader;
import com.vector.update_app.HttpManager;

import java.io.File;

/**
 * Download hook the update dialog uses for the new APK; the transfer is done by the app's own
 * {@link FileDownloader}, with its callbacks delivered on the main thread.
 */
public class HttpManagerImpl implements HttpManager {

    @Override
    public void download(String url, String path, String fileName, final FileCallback callback) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        final File target = new File(dir, fileName);
        callback.onBefore();
        new FileDownloader(Utils.getApp(), new Handler(Looper.getMainLooper()), new Downloader.Listener() {
            @Override
            public void onSuccess(String url, String destinationPath) {
                callback.onResponse(new File(destinationPath));
            }

            @Override
            public void onProgress(int progress, int fileSize) {
                callback.onProgress(fileSize > 0 ? progress / (float) fileSize : 0f, fileSize > 0 ? fileSize : -1);
            }

            @Override
            public void onFailure(Exception e) {
                callback.onError(e.getMessage());
            }
        }).download(url, target.getAbsolutePath());
    }
}
