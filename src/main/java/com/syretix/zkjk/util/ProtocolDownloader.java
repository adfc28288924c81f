/*
 * Downloads a file from a URL into the external app files "Protocol" directory with OkDownload
 * and, once the download completes, passes the file to AppUtils.installApp.
 */
package com.syretix.zkjk.util;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PathUtils;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener2;

import java.io.File;
import java.util.List;

/**
 * 文件下载工具
 */
public final class ProtocolDownloader {

    public static final ProtocolDownloader INSTANCE = new ProtocolDownloader();

    private ProtocolDownloader() {
    }

    // 以url最后一段作为文件名，下载到Protocol目录
    public static final void downloadProtocolFile(String url) {
        List parts;
        if (url != null) {
            // The last "/"-separated segment becomes the file name, e.g. "a/b/app.apk" gives
            // "app.apk"; a null URL returns without downloading.
            parts = kotlin.text.StringsKt.split(url, new String[]{"/"}, false, 0);
        } else {
            parts = null;
        }

        if (parts == null || parts.isEmpty()) {
            return;
        }
        String fileName = (String) parts.get(parts.size() - 1);

        // enqueue runs asynchronously; setPassIfAlreadyCompleted(true) lets an already finished
        // file pass instead of being fetched again, and progress callbacks come at most every 30
        // ms.
        new DownloadTask.Builder(url, new File(PathUtils.getExternalAppFilesPath() + "/Protocol")).setFilename(fileName).setMinIntervalMillisCallbackProcess(30).setPassIfAlreadyCompleted(true).build()
                .enqueue(new DownloadListener2() {

            @Override
            public void taskEnd(DownloadTask task, EndCause cause, Exception e) {
                // Canceled, failed or otherwise unfinished downloads are ignored; only COMPLETED
                // leads to installation.
                if (cause != EndCause.COMPLETED) {
                    return;
                }
                AppUtils.installApp(task.getFile());
            }

            @Override
            public void taskStart(DownloadTask task) {
            }
        });

    }
}
