// Stand-in for GSYVideoPlayer's LockClickListener (com.shuyu.gsyvideoplayer, not served): told when
// the player's lock button turns the lock on or off.
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {
    void onClick(View view, boolean lock);
}
