// Stand-in for GSYVideoPlayer's GSYVideoManager (com.shuyu.gsyvideoplayer, not served): only the
// way back from a player's window-fullscreen copy.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoManager {
    private GSYVideoManager() {
    }

    /** Leaves window-fullscreen if a player of this activity is in it; true when it was. */
    public static boolean backFromWindowFull(Context context) {
        return GSYBaseVideoPlayer.backFromFull(context);
    }
}
