// Stand-in for SimpleRatingBar (com.iarcuschin.simpleratingbar, not served): five stars filled up
// to the rating; unless it is an indicator, a touch sets the rating to the whole star under it.
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class SimpleRatingBar extends View {
    private static final int NUMBER_OF_STARS = 5;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private float rating;
    private boolean isIndicator;

    public SimpleRatingBar(Context context) {
        this(context, null);
    }

    /**
     * The attrs only reach View here. The star count, colours, star size and step stay fixed in
     * this stub, unlike the library's SimpleRatingBar, which reads them from its srb_ XML
     * attributes.
     */
    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(0xFFFFB300);
        fillPaint.setStyle(Paint.Style.FILL);
        borderPaint.setColor(0xFFFFB300);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(dp(1));
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = Math.max(0f, Math.min(NUMBER_OF_STARS, rating));
        invalidate();
    }

    public void setIndicator(boolean indicator) {
        this.isIndicator = indicator;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int star = (int) dp(24);
        int gap = (int) dp(4);
        int width = resolveSize(NUMBER_OF_STARS * star + (NUMBER_OF_STARS - 1) * gap + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(star + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isIndicator || !isEnabled()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE
                || event.getAction() == MotionEvent.ACTION_UP) {
            float content = getWidth() - getPaddingLeft() - getPaddingRight();
            float x = event.getX() - getPaddingLeft();
            float stars = content <= 0 ? 0 : (float) Math.ceil(x / content * NUMBER_OF_STARS);
            setRating(stars);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                performClick();
            }
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float content = getWidth() - getPaddingLeft() - getPaddingRight();
        float slot = content / NUMBER_OF_STARS;
        float size = Math.min(slot - dp(4), getHeight() - getPaddingTop() - getPaddingBottom());
        for (int i = 0; i < NUMBER_OF_STARS; i++) {
            float cx = getPaddingLeft() + slot * i + slot / 2f;
            float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
            buildStar(cx, cy, size / 2f);
            float fill = Math.max(0f, Math.min(1f, rating - i));
            if (fill > 0f) {
                canvas.save();
                canvas.clipRect(cx - size / 2f, cy - size / 2f, cx - size / 2f + size * fill, cy + size / 2f);
                canvas.drawPath(starPath, fillPaint);
                canvas.restore();
            }
            canvas.drawPath(starPath, borderPaint);
        }
    }

    private void buildStar(float cx, float cy, float radius) {
        starPath.reset();
        float inner = radius * 0.45f;
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? radius : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
