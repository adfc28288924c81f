// Stand-in for the Alibaba Cloud OSS SDK (com.alibaba.sdk.android:oss-android-sdk, not served; object storage
// is an outside service): the client interface; the app only uploads.
package com.alibaba.sdk.android.oss;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

public interface OSS {
    /** Uploads in the background; the callbacks run on the upload's thread. */
    void asyncPutObject(PutObjectRequest request, OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback);
}
