package com.syretix.zkjk.ui.healthyManager.fragment;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

// Single taps on the zoomable image are ignored.
final class SingleTapNoOp implements ImageViewTouch.OnImageViewTouchSingleTapListener {
    /**
     * Stateless, so one shared instance serves every fragment.
     */
    public static final SingleTapNoOp INSTANCE = new SingleTapNoOp();

    SingleTapNoOp() {
    }

    @Override
    public final void onSingleTapConfirmed() {
    }
}
