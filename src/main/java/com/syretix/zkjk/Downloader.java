/*
 * Contract for fetching a URL into a file path, with callbacks for success, progress and failure.
 */
package com.syretix.zkjk;

public interface Downloader {

    void download(String url, String destinationPath);

    interface Listener {
        void onSuccess(String url, String destinationPath);

        void onProgress(int progress, int fileSize);

        void onFailure(Exception e);
    }

}
