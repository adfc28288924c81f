// Stand-in for Tencent's TUIKit chat UI (a source module of the IM demo, not published; it drives the Tencent
// IM SDK, an outside service): the custom emoji settings; the app adds none.
package com.tencent.qcloud.tim.uikit.config;

public class CustomFaceConfig {
}
