// Stand-in for the share request of the Umeng share SDK (com.umeng.umsdk:share-core, not served; sharing is an
// outside service). open() shows a share board listing the display platforms; picking one records this request
// as the last share (getLastShare) and reports start and success to the listener, as the SDK does once the
// platform app confirms; closing the board reports a cancel. No platform app is contacted.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private static ShareAction lastShare;

    private final Activity activity;
    private SHARE_MEDIA[] displayList = SHARE_MEDIA.values();
    private SHARE_MEDIA platform;
    private UMWeb media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.displayList = platforms;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Shows the share board; the request completes when a platform is picked.
     */
    public void open() {
        String[] names = new String[displayList.length];
        for (int i = 0; i < displayList.length; i++) {
            names[i] = displayList[i].getShowWord();
        }
        final boolean[] picked = {false};
        AlertDialog board = new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(names, (dialog, which) -> {
                    picked[0] = true;
                    share(displayList[which]);
                })
                .create();
        board.setOnDismissListener(dialog -> {
            if (!picked[0] && listener != null) {
                listener.onCancel(null);
            }
        });
        board.show();
    }

    private void share(SHARE_MEDIA target) {
        platform = target;
        lastShare = this;
        if (listener != null) {
            listener.onStart(target);
            listener.onResult(target);
        }
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public UMWeb getMedia() {
        return media;
    }

    /** The last share request that went out, or null. */
    public static ShareAction getLastShare() {
        return lastShare;
    }
}
