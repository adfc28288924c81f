// Stand-in for the Alibaba Cloud OSS SDK (com.alibaba.sdk.android:oss-android-sdk, not served; object storage
// is an outside service): where the client gets its credentials.
package com.alibaba.sdk.android.oss.common.auth;

public interface OSSCredentialProvider {
}
