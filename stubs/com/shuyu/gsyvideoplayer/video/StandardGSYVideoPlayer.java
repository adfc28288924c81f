// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (com.shuyu.gsyvideoplayer, not served): the
// standard controls (title bar, start, lock, fullscreen) over the surface container.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.syretix.zkjk.R;

public class StandardGSYVideoPlayer extends GSYBaseVideoPlayer {

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The layout and view ids come from the app's own resources, not from the library's.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.gsy_video_layout_standard;
    }

    @Override
    protected ImageView getStartButton() {
        return findViewById(R.id.gsy_start);
    }

    @Override
    protected ImageView getLockButton() {
        return findViewById(R.id.gsy_lock);
    }

    @Override
    protected ViewGroup getThumbContainer() {
        return findViewById(R.id.gsy_thumb);
    }

    @Override
    public TextView getTitleTextView() {
        return findViewById(R.id.gsy_title);
    }

    @Override
    public ImageView getBackButton() {
        return findViewById(R.id.gsy_back);
    }

    @Override
    public ImageView getFullscreenButton() {
        return findViewById(R.id.gsy_fullscreen);
    }
}
