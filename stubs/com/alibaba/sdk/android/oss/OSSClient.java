// Stand-in for the Alibaba Cloud OSS SDK (com.alibaba.sdk.android:oss-android-sdk, not served; object storage
// is an outside service): stores each uploaded file in the app's files dir,
// under oss/<bucket>/<object key>, on a background thread, reporting progress and then success (with the
// stored object's MD5 as its ETag) or failure with a ClientException (file missing or unreadable, bad key).
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OSSClient implements OSS {
    private static final ExecutorService UPLOADS = Executors.newCachedThreadPool();

    private final File storeRoot;
    private final String endpoint;
    private final OSSCredentialProvider credentialProvider;

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider) {
        this.storeRoot = new File(context.getApplicationContext().getFilesDir(), "oss");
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
                }
                if (completedCallback != null) {
                    completedCallback.onSuccess(request, result);
                }
            }
        });
    }

    private PutObjectResult putObject(PutObjectRequest request) throws ClientException {
        String path = request.getUploadFilePath();
        File source = path != null ? new File(path) : null;
        if (source == null || !source.isFile()) {
            throw new ClientException("File does not exist: " + request.getUploadFilePath());
        }
        File target = objectFile(request.getBucketName(), request.getObjectKey());
        File parent = target.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new ClientException("Cannot create " + parent);
        }
        long total = source.length();
        long done = 0;
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new ClientException(e);
        }
        OSSProgressCallback<PutObjectRequest> progress = request.getProgressCallback();
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                md5.update(buffer, 0, n);
                done += n;
                if (progress != null) {
                    progress.onProgress(request, done, total);
                }
            }
        } catch (IOException e) {
            throw new ClientException(e);
        }
        StringBuilder eTag = new StringBuilder();
        for (byte b : md5.digest()) {
            eTag.append(String.format("%02X", b));
        }
        PutObjectResult result = new PutObjectResult();
        result.setETag(eTag.toString());
        return result;
    }

    /** Where an object is kept; a bucket or key that would leave the store is refused. */
    private File objectFile(String bucket, String key) throws ClientException {
        if (bucket == null || bucket.isEmpty() || key == null || key.isEmpty()) {
            throw new ClientException("Bucket name and object key must not be empty");
        }
        try {
            File root = storeRoot.getCanonicalFile();
            File bucketDir = new File(root, bucket).getCanonicalFile();
            File target = new File(bucketDir, key).getCanonicalFile();
            if (!root.equals(bucketDir.getParentFile()) || !target.getPath().startsWith(bucketDir.getPath() + File.separator)) {
                throw new ClientException("Invalid bucket name or object key: " + bucket + "/" + key);
            }
            return target;
        } catch (IOException e) {
            throw new ClientException(e);
        }
    }
}
