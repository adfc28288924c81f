// Stand-in for the Alibaba Cloud OSS SDK (com.alibaba.sdk.android:oss-android-sdk, not served; object storage
// is an outside service): uploads each file with an HTTP PUT to http://<bucket>.<endpoint host>/<object key>,
// the address the app itself builds for the stored object, which the host setting of ApiConfig.resolveHost
// points at the API server stand-in (it keeps the bytes and serves them back there). It runs on a
// background thread, reporting progress and then success (with the object's MD5 as its ETag), or failure:
// a ClientException (file missing or unreadable, bad key, no connection) or a ServiceException (the
// storage answered an error status).
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.syretix.zkjk.network.ApiConfig;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OSSClient implements OSS {
    private static final ExecutorService UPLOADS = Executors.newCachedThreadPool();

    private final String endpoint;
    private final OSSCredentialProvider credentialProvider;

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider) {
        this.endpoint = endpoint;
        this.credentialProvider = credentialProvider;
    }

    @Override
    public void asyncPutObject(final PutObjectRequest request,
                               final OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback) {
        UPLOADS.execute(new Runnable() {
            @Override
            public void run() {
                PutObjectResult result;
                try {
                    result = putObject(request);
                } catch (ClientException e) {
                    if (completedCallback != null) {
                        completedCallback.onFailure(request, e, null);
                    }
                    return;
                } catch (ServiceException e) {
                    if (completedCallback != null) {
                        completedCallback.onFailure(request, null, e);
                    }
                    return;
                }
                if (completedCallback != null) {
                    completedCallback.onSuccess(request, result);
                }
            }
        });
    }

    private PutObjectResult putObject(PutObjectRequest request) throws ClientException, ServiceException {
        String bucket = request.getBucketName();
        String key = request.getObjectKey();
        if (bucket == null || bucket.isEmpty() || key == null || key.isEmpty() || key.startsWith("/")) {
            throw new ClientException("Invalid bucket name or object key: " + bucket + "/" + key);
        }
        String path = request.getUploadFilePath();
        File source = path != null ? new File(path) : null;
        if (source == null || !source.isFile()) {
            throw new ClientException("File does not exist: " + request.getUploadFilePath());
        }
        String host = endpoint.replaceFirst("^[a-z]+://", "");
        String url = ApiConfig.resolveHost("http://" + bucket + "." + host + "/" + key);
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new ClientException(e);
        }
        int status;
        try {
            byte[] bytes = Files.readAllBytes(source.toPath());
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(bytes.length);
            OSSProgressCallback<PutObjectRequest> progress = request.getProgressCallback();
            try (OutputStream out = connection.getOutputStream()) {
                for (int done = 0; done < bytes.length; ) {
                    int n = Math.min(8192, bytes.length - done);
                    out.write(bytes, done, n);
                    md5.update(bytes, done, n);
                    done += n;
                    if (progress != null) {
                        progress.onProgress(request, done, bytes.length);
                    }
                }
            }
            status = connection.getResponseCode();
            connection.disconnect();
        } catch (IOException e) {
            throw new ClientException(e);
        }
        if (status / 100 != 2) {
            throw new ServiceException(status, "Upload refused", String.valueOf(status), "", url, "HTTP " + status);
        }
        StringBuilder eTag = new StringBuilder();
        for (byte b : md5.digest()) {
            eTag.append(String.format("%02X", b));
        }
        PutObjectResult result = new PutObjectResult();
        result.setETag(eTag.toString());
        return result;
    }
}
