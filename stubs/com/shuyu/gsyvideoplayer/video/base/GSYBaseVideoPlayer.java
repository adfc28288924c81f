// Stand-in for GSYVideoPlayer's base player view (com.shuyu.gsyvideoplayer, not served; its ijk/exo
// engines are native). It plays nothing: it keeps the url, title and playing state, shows the
// thumbnail until the first start, and runs its controls (start/pause, lock, fullscreen). A start
// counts as prepared at once (onPrepared); a media engine would report the end through
// onAutoCompletion(). Window fullscreen is a copy of the player laid over the activity's content.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public abstract class GSYBaseVideoPlayer extends FrameLayout {
    /**
     * Only these four states occur in this stub. GSYVideoPlayer also has preparing, buffering and
     * error states, which this stub never enters.
     */
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;

    private static GSYBaseVideoPlayer fullWindowPlayer;

    protected String url;
    protected String title;
    protected int currentState = CURRENT_STATE_NORMAL;
    protected boolean isTouchWiget = true;
    protected boolean locked;
    protected boolean pausedByLifecycle;
    protected VideoAllCallBack videoAllCallBack;
    protected LockClickListener lockClickListener;
    protected View thumbImageView;
    private GSYBaseVideoPlayer fullSource;
    private boolean fullStatusBarHidden;

    public GSYBaseVideoPlayer(Context context) {
        this(context, null);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        getStartButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentState == CURRENT_STATE_PLAYING) {
                    setState(CURRENT_STATE_PAUSE);
                } else {
                    startPlay();
                }
            }
        });
        getLockButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Locking here only swaps the icon and notifies the listener. In GSYVideoPlayer
                // the lock also hides the controls and blocks touches on the player.
                locked = !locked;
                getLockButton().setImageResource(locked ? android.R.drawable.ic_lock_lock : android.R.drawable.ic_lock_idle_lock);
                if (lockClickListener != null) {
                    lockClickListener.onClick(v, locked);
                }
            }
        });
        getFullscreenButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fullSource != null) {
                    backFromFull(getContext());
                } else {
                    startWindowFullscreen(getContext(), false, true);
                }
            }
        });
        getBackButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fullSource != null) {
                    backFromFull(getContext());
                }
            }
        });
    }

    protected abstract int getLayoutId();

    protected abstract ImageView getStartButton();

    protected abstract ImageView getLockButton();

    protected abstract ViewGroup getThumbContainer();

    public abstract TextView getTitleTextView();

    public abstract ImageView getBackButton();

    public abstract ImageView getFullscreenButton();

    /**
     * cacheWithPlay is ignored in this stub. In GSYVideoPlayer it asks for the video to be cached
     * while it plays.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        this.title = title;
        getTitleTextView().setText(title);
        setState(CURRENT_STATE_NORMAL);
        return true;
    }

    public void setThumbImageView(View view) {
        thumbImageView = view;
        ViewGroup container = getThumbContainer();
        container.removeAllViews();
        if (view != null) {
            container.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * The flag is only stored and copied to the fullscreen copy. In GSYVideoPlayer it turns on or
     * off the swipe gestures for seek, volume and brightness, which this stub does not have.
     */
    public void setIsTouchWiget(boolean isTouchWiget) {
        this.isTouchWiget = isTouchWiget;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        this.videoAllCallBack = videoAllCallBack;
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        this.lockClickListener = lockClickListener;
    }

    public int getCurrentState() {
        return currentState;
    }

    /** The player on screen: the fullscreen copy while there is one, else this. */
    public GSYBaseVideoPlayer getCurrentPlayer() {
        if (fullWindowPlayer != null && fullWindowPlayer.fullSource == this) {
            return fullWindowPlayer;
        }
        return this;
    }

    public void onVideoPause() {
        if (currentState == CURRENT_STATE_PLAYING) {
            pausedByLifecycle = true;
            setState(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (pausedByLifecycle) {
            pausedByLifecycle = false;
            setState(CURRENT_STATE_PLAYING);
        }
    }

    public void release() {
        pausedByLifecycle = false;
        setState(CURRENT_STATE_NORMAL);
    }

    /** Called by a media engine when the video has played to its end. */
    public void onAutoCompletion() {
        setState(CURRENT_STATE_AUTO_COMPLETE);
        if (videoAllCallBack != null) {
            videoAllCallBack.onAutoComplete(url, title, this);
        }
    }

    /**
     * actionBar is ignored in this stub, so an action bar stays visible. In GSYVideoPlayer it asks
     * for the action bar to be hidden in fullscreen.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = activityOf(context);
        if (activity == null || fullWindowPlayer != null) {
            return fullWindowPlayer;
        }
        GSYBaseVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class).newInstance(activity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        full.fullSource = this;
        full.url = url;
        full.title = title;
        full.getTitleTextView().setText(title);
        full.videoAllCallBack = videoAllCallBack;
        full.lockClickListener = lockClickListener;
        full.isTouchWiget = isTouchWiget;
        full.getThumbContainer().setVisibility(getThumbContainer().getVisibility());
        full.setState(currentState);
        full.setBackgroundColor(0xFF000000);
        full.fullStatusBarHidden = statusBar;
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(full, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        fullWindowPlayer = full;
        if (videoAllCallBack != null) {
            videoAllCallBack.onEnterFullscreen(url, title, full);
        }
        return full;
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                      boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (fullWindowPlayer == null) {
                startWindowFullscreen(activity, hideActionBar, hideStatusBar);
            }
        } else {
            backFromFull(activity);
        }
    }

    /** Removes the fullscreen copy shown in this context's activity, handing its state back. */
    public static boolean backFromFull(Context context) {
        GSYBaseVideoPlayer full = fullWindowPlayer;
        Activity activity = activityOf(context);
        if (full == null || activity == null || activityOf(full.getContext()) != activity) {
            return false;
        }
        fullWindowPlayer = null;
        GSYBaseVideoPlayer source = full.fullSource;
        ViewGroup parent = (ViewGroup) full.getParent();
        if (parent != null) {
            parent.removeView(full);
        }
        if (full.fullStatusBarHidden) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        source.getThumbContainer().setVisibility(full.getThumbContainer().getVisibility());
        source.setState(full.currentState);
        if (source.videoAllCallBack != null) {
            source.videoAllCallBack.onQuitFullscreen(source.url, source.title, source);
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (fullWindowPlayer == this) {
            fullWindowPlayer = null;
        }
        super.onDetachedFromWindow();
    }

    private void startPlay() {
        if (url == null || url.isEmpty()) {
            return;
        }
        boolean firstStart = currentState == CURRENT_STATE_NORMAL || currentState == CURRENT_STATE_AUTO_COMPLETE;
        getThumbContainer().setVisibility(GONE);
        setState(CURRENT_STATE_PLAYING);
        if (firstStart && videoAllCallBack != null) {
            videoAllCallBack.onPrepared(url, title, this);
        }
    }

    protected void setState(int state) {
        currentState = state;
        if (state == CURRENT_STATE_NORMAL) {
            getThumbContainer().setVisibility(VISIBLE);
        }
        getStartButton().setImageResource(state == CURRENT_STATE_PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        if (fullSource != null) {
            fullSource.currentState = state;
        }
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
