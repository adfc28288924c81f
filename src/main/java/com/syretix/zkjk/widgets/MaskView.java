package com.syretix.zkjk.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-window dim layer with see-through rounded holes over the target areas; child views (arrows,
 * tips) are drawn on top of it at the positions they are given.
 */
public class MaskView extends FrameLayout {

    private final List<RectF> targetRects = new ArrayList<>();
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int fullingColor = Color.BLACK;
    private int fullingAlpha = 178;
    private float corner;

    public MaskView(Context context) {
        super(context);
        setWillNotDraw(false);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    /** The colour of the mask, without its alpha. */
    public void setFullingColor(int color) {
        this.fullingColor = color;
        invalidate();
    }

    /** The mask's alpha, 0 (clear) to 255 (opaque). */
    public void setFullingAlpha(int alpha) {
        this.fullingAlpha = alpha;
        invalidate();
    }

    /** Corner radius of the holes, in pixels. */
    public void setHighTargetCorner(float corner) {
        this.corner = corner;
        invalidate();
    }

    /** Adds a hole; the rectangle is in window coordinates, which this full-window view shares. */
    public void addTargetRect(RectF rect) {
        targetRects.add(new RectF(rect));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        fillPaint.setColor(fullingColor);
        fillPaint.setAlpha(fullingAlpha);
        canvas.drawRect(0, 0, getWidth(), getHeight(), fillPaint);
        for (RectF rect : targetRects) {
            canvas.drawRoundRect(rect, corner, corner, clearPaint);
        }
        canvas.restoreToCount(layer);
    }
}
