/*
 * Covers the activity's window with a dimming MaskView that leaves the rectangles of the given
 * views visible. It adds an arrow image beside each view, and for the first view only a tip with
 * the description text and a next button. The rectangles are read in window coordinates when
 * showGuide runs, so the views must already be laid out. Arrows and the tip are placed in posted
 * runnables, using their own measured sizes. The overlay is clickable, so it takes taps itself
 * instead of letting them reach the views beneath, and it stays until the next button removes it.
 */
package com.syretix.zkjk.ui.guide;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.syretix.zkjk.R;
import com.syretix.zkjk.widgets.MaskView;

// Covers the activity with a mask that highlights the given views, with an arrow per view and a tip next to the first one.
public class GuideOverlay {

    /**
     * With no highlights the loop never runs, so no tip or next button is created and the overlay
     * is added on its own.
     */
    public static void showGuide(Activity activity, @Nullable View.OnClickListener listener, String description, View... highlights) {

        // The overlay goes into the window's decor view, above the activity content; the next
        // button captures this same decorView so it can remove the overlay later.
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        MaskView overlay = new MaskView(activity);
        overlay.setFullingColor(Color.BLACK);
        overlay.setFullingAlpha(179);
        overlay.setHighTargetCorner(SizeUtils.dp2px(12f));
        overlay.setClickable(true);


        for (int i = 0; i < highlights.length; i++) {
            View highlight = highlights[i];
            final int[] locations = new int[2];
            // The rect uses window coordinates plus the measured size; a view that has not been
            // measured yet gives width and height 0, and its rect collapses to a point.
            highlight.getLocationInWindow(locations);
            final RectF rectF = new RectF();
            // Example: a view at (40, 300) measuring 200 by 80 gives the rect (40, 300, 240, 380).
            rectF.set(locations[0], locations[1], locations[0] + highlight.getMeasuredWidth(), locations[1] + highlight.getMeasuredHeight());
            overlay.addTargetRect(rectF);


            final ImageView arrow = new ImageView(activity);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // These fixed pixel sizes replace the WRAP_CONTENT values just set, so each arrow is
            // always 7dp wide and 46.5dp tall.
            layoutParams.height = SizeUtils.dp2px(46.5f);
            layoutParams.width = SizeUtils.dp2px(7f);
            arrow.setLayoutParams(layoutParams);
            overlay.addView(arrow);


            // Placement is deferred to a later UI-thread pass, after the overlay is attached at
            // the end of showGuide, so the arrow's own size can be used to centre it.
            arrow.post(new Runnable() {
                @Override
                public void run() {

                    // Arrow points up for views in the upper part of the screen, down otherwise
                    if (locations[1] + highlight.getMeasuredHeight() / 2.0 < ScreenUtils.getScreenHeight() / 1.5) {
                        arrow.setImageResource(R.mipmap.img_guide_up);
                        // Centres the arrow under the view and leaves a 10 px gap below it; e.g.
                        // rect left 40, view width 200 and arrow width 20 give x = 40 + 100 - 10 =
                        // 130.
                        arrow.setX(rectF.left + highlight.getMeasuredWidth() / 2f
                                - arrow.getMeasuredWidth() / 2f);
                        arrow.setY(rectF.bottom + 10);
                    } else {
                        arrow.setImageResource(R.mipmap.img_guide_down);
                        arrow.setX(rectF.left + highlight.getMeasuredWidth() / 2f
                                - arrow.getMeasuredWidth() / 2f);
                        // Above the view, y is the top minus the arrow's laid-out height minus the
                        // same 10 px gap, so the arrow's tip ends just short of the rect.
                        arrow.setY(rectF.top - arrow.getHeight() - 10);
                    }
                }
            });

            // Only the first highlight gets the tip, so the description and the next button belong
            // to highlights[0].
            if (i == 0) {

                // Inflating with a null parent means the root's layout_ attributes in the XML are
                // not applied.
                final View tipView = activity.getLayoutInflater().inflate(R.layout.layout_user_guide, null);
                // Kept hidden until the posted runnable has set x and y, so it never shows at the
                // overlay's origin first.
                tipView.setVisibility(View.GONE);
                overlay.addView(tipView);

                tipView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Centres the tip on the view, then clamps it: x below 0 becomes 0, and x
                        // never exceeds ScreenUtils.getScreenWidth() minus the tip width. For example, a view centred at
                        // 100 with a 300-wide tip gives -50, which clamps to 0.
                        float x = rectF.left + highlight.getMeasuredWidth() / 2f - tipView.getMeasuredWidth() / 2f;
                        if (x < 0) {
                            x = 0;
                        } else {
                            x = Math.min(x, ScreenUtils.getScreenWidth() - tipView.getMeasuredWidth());
                        }

                        tipView.setX(x);

                        final float y;
                        // The tip may overrun ScreenUtils.getScreenHeight() by up to SizeUtils.dp2px(58f) below the view before it
                        // moves above the view instead.
                        if (rectF.bottom + tipView.getMeasuredHeight() - SizeUtils.dp2px(58f) > ScreenUtils.getScreenHeight()) {
                            y = rectF.top - tipView.getMeasuredHeight();
                        } else {
                            y = rectF.bottom;
                        }

                        tipView.setY(y);
                        // Shown only after both coordinates are set.
                        tipView.setVisibility(View.VISIBLE);
                    }
                });
                // The description and the click handler are set up at once, before the tip becomes
                // visible.
                final View bt_next = tipView.findViewById(R.id.bt_next);
                TextView tv_description = tipView.findViewById(R.id.tv_description);
                tv_description.setText(description);

                bt_next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is optional; it runs before the removal, while the overlay
                        // is still attached.
                        if (listener != null) {
                            listener.onClick(v);
                        }
                        // Removing the overlay takes the mask, every arrow and the tip away in one
                        // step.
                        decorView.removeView(overlay);
                    }
                });
            }
        }

        // Attached last, so every target rect and child is already in place; attaching also lets
        // the posted runnables run.
        decorView.addView(overlay);
    }
}
