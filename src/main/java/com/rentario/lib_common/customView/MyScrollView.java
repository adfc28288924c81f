/*
 * A ScrollView that, on every intercept check, tells its parent whether to stay out of touch
 * handling, using a flag set from outside through setChildIsIntercept. MyScrollEditText sets that
 * flag when its text outgrows the visible area; fling velocities are logged.
 */
package com.rentario.lib_common.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    boolean interceptChild = false;

    public MyScrollView(Context context) {
        super(context);
    }

    @Override
    public void fling(int velocityY) {
        super.fling(velocityY);
        Log.e("MyScrollView", "fling() ---> velocityY = " + velocityY);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Runs for each event passed down; true asks the parent and its ancestors not to
        // intercept, so this view keeps the gesture.
        getParent().requestDisallowInterceptTouchEvent(interceptChild);
        return super.onInterceptTouchEvent(ev);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setChildIsIntercept(boolean childIsIntercept){
        interceptChild = childIsIntercept;
    }

}
