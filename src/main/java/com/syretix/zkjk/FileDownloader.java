/*
 * Downloads a URL into a local file on a new background thread and reports progress, success or
 * failure to a listener. The thread streams the response body to the file in 1024-byte reads and
 * calls the notify methods. Those methods post to the given Handler, so the listener runs on the
 * handler's thread. When the handler is null every callback is dropped, and a null listener is
 * tolerated by checks at each step.
 */
package com.syretix.zkjk;

import android.content.Context;
import android.os.Handler;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class FileDownloader implements Downloader {

    private static final int CHUNK_SIZE = 1024;
    private static final int BUFFER_SIZE = 1024;
    private static final int PROGRESS_INTERVAL_BYTES = 150 * 1024;

    Context context;
    Handler handler;

    /**
     * The constructor overwrites this default with whatever is passed, including null, which is
     * why every callback path checks listener for null.
     */
    Listener listener = new EmptyListener();

    public FileDownloader(Context context, Handler handler, Listener listener) {
        this.context = context;
        this.handler = handler;
        this.listener = listener;
    }

    /**
     * Returns at once; each call starts its own thread, and the destination file is created or
     * truncated before the connection is opened.
     */
    public void download(final String url, final String destinationPath) {

        new Thread(new Runnable() {
            public void run() {
                FileOutputStream fos = null;
                HttpURLConnection urlConn = null;
                InputStream is = null;
                try {
                    File file_photo = new File(destinationPath);
                    fos = new FileOutputStream(file_photo);
                    URL urlHttp = new URL(url);
                    urlConn = (HttpURLConnection) urlHttp.openConnection();
                    int downloadedBytes = 0;
                    int downloadedChunkBytes = 0;
                    // getContentLength gives -1 when the server sends no length, and that value is
                    // passed unchanged to onProgress.
                    int fileSize = urlConn.getContentLength();
                    byte[] buffer = new byte[BUFFER_SIZE];
                    int len;

                    is = new BufferedInputStream(urlConn.getInputStream());
                    while ((len = is.read(buffer)) > 0) {
                        fos.write(buffer, 0, len);
                        downloadedBytes += len;
                        downloadedChunkBytes += len;
                        if(listener != null) {
                            // Progress is reported only after more than 153600 bytes since the
                            // last report. With full 1024-byte reads, the first report comes on
                            // the 151st read at 154624 bytes, and the counter then resets to 0.
                            if(downloadedChunkBytes > PROGRESS_INTERVAL_BYTES) {
                                notifyProgress(downloadedBytes, fileSize);
                                downloadedChunkBytes = 0;
                            }
                        }
                    }
                    urlConn.disconnect();
                    fos.close();
                    // Success is posted only after the loop stops on a read returning no bytes and
                    // the file is closed; any IOException, including one while writing, goes to
                    // notifyFailure instead.
                    notifySuccess(url, destinationPath);
                } catch (MalformedURLException e) {
                    notifyFailure(e);
                } catch (IOException e) {
                    notifyFailure(e);
                } finally {
                    // Runs on every path, so the stream, connection and file are released after
                    // failures as well; close errors here are ignored.
                    if (is != null) {
                        try { is.close(); } catch (IOException ignored) { }
                    }
                    if (urlConn != null) urlConn.disconnect();
                    if (fos != null) {
                        try { fos.close(); } catch (IOException ignored) { }
                    }
                }
            }
        }).start();
    }

    private void notifyProgress(final int downloadedBytes, final int fileSize) {

        if(handler == null) return;
        handler.post(new Runnable() {
            public void run() {
                if (listener != null)
                    listener.onProgress(downloadedBytes, fileSize);
            }
        });
    }

    protected void notifyFailure(final Exception exception) {

        if(handler == null) return;
        handler.post(new Runnable() {
            public void run() {
                if (listener != null)
                    listener.onFailure(exception);
            }
        });
    }

    protected void notifySuccess(final String url, final String destinationPath) {

        if(handler == null) return;
        handler.post(new Runnable() {
            public void run() {
                if (listener != null)
                    listener.onSuccess(url, destinationPath);
            }
        });
    }

    protected class EmptyListener implements Listener {
        public void onSuccess(String url, String destinationPath) {

        }

        public void onProgress(int progress, int fileSize) {

        }

        public void onFailure(Exception e) {

        }
    }
}
