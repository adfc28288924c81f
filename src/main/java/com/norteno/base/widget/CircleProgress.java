/*
 * Draws a progress ring inside the view's padded area: a grey full-circle track, then a gradient
 * arc from twelve o'clock whose sweep is the clamped percentage, and the rounded percentage as
 * centred text. Each setter stores its value and calls invalidate, so the change shows on the next
 * onDraw. onDraw works out the square bounds again and builds the gradient from the current
 * colours on every pass.
 */
package com.norteno.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A ring that fills clockwise from the top to the given percentage, coloured from the start colour
 * to the end colour, with the percentage written in its middle.
 */
public class CircleProgress extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();
    private float progress;
    private int progressStartColor = 0xFF1AADBF;
    private int progressEndColor = 0xFF1AADBF;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Stroke width and text size are given in dp and scaled by the screen density, so 8 dp on a
     * density of 3 gives a 24 px ring.
     */
    public CircleProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(8 * density);
        trackPaint.setColor(0xFFEEEEEE);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(8 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(20 * density);
        textPaint.setColor(Color.BLACK);
    }

    /**
     * @param progress percentage, kept within 0 to 100
     */
    public void setProgress(float progress) {
        // Clamping keeps the sweep within one turn: 150 is stored as 100, and -5 as 0.
        this.progress = Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setProgressStartColor(int color) {
        this.progressStartColor = color;
        invalidate();
    }

    public void setProgressEndColor(int color) {
        this.progressEndColor = color;
        invalidate();
    }

    public void setProgressTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the stroke width is inset on each side, so the thick arc stays inside the square
        // and is not clipped at its edges.
        float inset = progressPaint.getStrokeWidth() / 2f;
        // The ring uses the largest square that fits and centres it: a 300 by 200 content box
        // gives a size of 200, with 50 added to the left and nothing to the top.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        ringBounds.set(left + inset, top + inset, left + size - inset, top + size - inset);
        canvas.drawArc(ringBounds, 0f, 360f, false, trackPaint);
        // The gradient depends on the ring bounds and on both colours, so it is built again on
        // each draw; it runs diagonally from top-left to bottom-right.
        progressPaint.setShader(new LinearGradient(ringBounds.left, ringBounds.top, ringBounds.right, ringBounds.bottom,
                progressStartColor, progressEndColor, Shader.TileMode.CLAMP));
        // A start angle of -90 is the top, and the sweep goes clockwise, so 50% covers 180
        // degrees.
        canvas.drawArc(ringBounds, -90f, 360f * progress / 100f, false, progressPaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Ascent is negative, so subtracting the mean of ascent and descent moves the baseline
        // down by half the glyph height and centres the text vertically.
        float baseline = ringBounds.centerY() - (metrics.ascent + metrics.descent) / 2f;
        // The percentage is rounded for display, so 33.6 shows as "34%".
        canvas.drawText(Math.round(progress) + "%", ringBounds.centerX(), baseline, textPaint);
    }
}
