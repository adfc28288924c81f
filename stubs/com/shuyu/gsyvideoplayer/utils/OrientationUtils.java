// Stand-in for GSYVideoPlayer's OrientationUtils (com.shuyu.gsyvideoplayer, not served): turns the
// activity between portrait and landscape, on the fullscreen button (resolveByClick) and, while
// enabled, with the device.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {
    private final Activity activity;
    private final OrientationEventListener orientationEventListener;
    private boolean landscape;
    private boolean enable = true;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer gsyVideoPlayer) {
        this.activity = activity;
        this.orientationEventListener = new OrientationEventListener(activity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int rotation) {
                if (!OrientationUtils.this.enable || rotation == ORIENTATION_UNKNOWN) {
                    return;
                }
                if ((rotation >= 0 && rotation <= 30) || rotation >= 330) {
                    setLandscape(false);
                } else if ((rotation >= 60 && rotation <= 120) || (rotation >= 240 && rotation <= 300)) {
                    setLandscape(true);
                }
            }
        };
        orientationEventListener.enable();
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
        if (enable) {
            orientationEventListener.enable();
        } else {
            orientationEventListener.disable();
        }
    }

    /** Fullscreen button: portrait to landscape and back. */
    public void resolveByClick() {
        setLandscape(!landscape);
    }

    /** Back to portrait; returns how long the rotation takes in ms (0 when already portrait). */
    public int backToProtVideo() {
        if (!landscape) {
            return 0;
        }
        setLandscape(false);
        return 500;
    }

    public void releaseListener() {
        orientationEventListener.disable();
    }

    private void setLandscape(boolean toLandscape) {
        if (landscape == toLandscape) {
            return;
        }
        landscape = toLandscape;
        activity.setRequestedOrientation(toLandscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
