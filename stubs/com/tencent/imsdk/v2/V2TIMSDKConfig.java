// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk; the served build needs native libraries that do
// not load here, and it talks to Tencent's IM service): the SDK configuration handed to TUIKit; the app
// sets nothing on it.
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
}
