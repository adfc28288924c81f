// Stand-in for the share callback of the Umeng share SDK (not served): the app's listener is told when a
// share starts and how it ended.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    /** platform is null when the share board was closed before a platform was picked. */
    void onCancel(SHARE_MEDIA platform);
}
