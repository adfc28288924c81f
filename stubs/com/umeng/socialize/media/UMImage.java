// Stand-in for the image media of the Umeng share SDK (not served): an image given by URL or by resource.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String url;
    private final int resId;

    public UMImage(Context context, String url) {
        this.url = url;
        this.resId = 0;
    }

    public UMImage(Context context, int resId) {
        this.url = null;
        this.resId = resId;
    }

    /** The image URL, or null for a resource image. */
    public String asUrlImage() {
        return url;
    }

    public int getResId() {
        return resId;
    }
}
