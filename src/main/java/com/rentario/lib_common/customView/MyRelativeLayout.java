package com.rentario.lib_common.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that can hold back every touch from its children, for example while a loading
 * view covers them.
 */
public class MyRelativeLayout extends RelativeLayout {
    private boolean interception = false;

    public MyRelativeLayout(Context context) {
        super(context);
    }

    public MyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setInterception(boolean interception) {
        this.interception = interception;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return interception || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While intercepting, the touches end here.
        return interception || super.onTouchEvent(event);
    }
}
