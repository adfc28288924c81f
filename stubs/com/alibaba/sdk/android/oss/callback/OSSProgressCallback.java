// Stand-in for the Alibaba Cloud OSS SDK (com.alibaba.sdk.android:oss-android-sdk, not served; object storage
// is an outside service): bytes sent so far out of the total.
package com.alibaba.sdk.android.oss.callback;

public interface OSSProgressCallback<T> {
    void onProgress(T request, long currentSize, long totalSize);
}
