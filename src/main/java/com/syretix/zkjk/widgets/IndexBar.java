/*
 * Draws a vertical strip of index labels, A to Z and # by default, and turns touches on it into a
 * selected label. onSizeChanged fixes each row's height and the offset that centers the rows, and
 * both onDraw and onTouchEvent map rows to positions with those values. A touch or drag updates an
 * optional pop-up text view. When a listener is set, it also records the selection, notifies the
 * listener and redraws the highlight.
 */
package com.syretix.zkjk.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;

public class IndexBar extends View {

    public String[] indexs = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
            "T", "U", "V", "W", "X", "Y", "Z", "#"};

    //字体画笔
    private Paint paint;

    //选中时的画笔
    protected Paint selectedPaint;

    private int width;
    private int height;
    private String selectedIndex;
    private float itemHeight;
    private IndexChangeListener listener;
    private float startY;
    private TextView selectedIndexTextView;
    private static final int NORMAL_COLOR = 0XFF676767;

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public IndexBar(Context context) {
        super(context);
        initPaints();
    }

    private void initPaints() {
        paint = new Paint();
        paint.setColor(NORMAL_COLOR);
        paint.setTextSize(SizeUtils.dp2px(12.0F));
        paint.setAntiAlias(true);

        selectedPaint = new Paint();
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setColor(0XFF2BB3C4);

        selectedPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (indexs.length <= 0) {
            return;
        }
        for (int i = 0, indexsLength = indexs.length; i < indexsLength; i++) {
            String word = indexs[i];
            Paint.FontMetrics fm = paint.getFontMetrics();

            // Baseline offset that centers the glyph in its row, since fm.top is negative. With
            // itemHeight 20, top -11 and bottom 3 it gives (20 - 3 + 11) / 2 = 14.
            int y = (int) ((itemHeight - fm.bottom - fm.top) / 2);

            //字的宽度
            float stringWidth = paint.measureText(word);
            //居中的x定位
            float x = width / 2 - stringWidth / 2;
            //字的y定位
            float textY = startY + itemHeight * i + y;
            //圆的y定位
            float centerY = startY + itemHeight * i + itemHeight * 0.5f;
            float centerX = width / 2;
            // Labels are matched by string value, so repeated labels would all be highlighted. The
            // shared paint's color is set in both branches because each row reuses it.
            if (selectedIndex != null && selectedIndex.equals(word)) {
                //画圆
                canvas.drawCircle(centerX, centerY, SizeUtils.dp2px(8.0F), selectedPaint);
                //画字体
                paint.setColor(Color.WHITE);
                canvas.drawText(word, x, textY, paint);
            } else {
                //如果未选中，则用默认颜色字体
                paint.setColor(NORMAL_COLOR);
                canvas.drawText(word, x, textY, paint);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        // The row height always divides the view height by 27, whatever the number of labels.
        itemHeight = height * 1.0f / 27;

        // With 27 labels startY is 0. With 10 labels in a 540 px view, itemHeight is 20 and startY
        // is (540 - 200) / 2 = 170.
        startY = (height - itemHeight * indexs.length) / 2;

    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The cast truncates toward zero. With startY 170 and itemHeight 20, y 195 gives
                // 1.25, so row 1. A y less than one row above startY also gives 0 and selects the
                // first label.
                int index = (int) ((event.getY() - startY) / itemHeight);
                //控制手指只能在字母表范围内
                if (index >= 0 && index < indexs.length) {
                    if (selectedIndexTextView != null) {
                        selectedIndexTextView.setVisibility(VISIBLE);
                        selectedIndexTextView.setText(indexs[index]);
                    }
                    // Without a listener only the pop-up text changes; the selection and highlight
                    // stay as they were.
                    if (listener != null) {
                        selectedIndex = indexs[index];
                        listener.onIndexChanged(selectedIndex);
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Lifting or cancelling hides the pop-up but keeps selectedIndex, so the highlight
                // stays drawn.
                if (selectedIndexTextView != null) {
                    selectedIndexTextView.setVisibility(GONE);
                }
                break;
        }
        // Consuming every event, including DOWN, keeps the MOVE and UP events of a drag coming to
        // this view.
        return true;
    }

    public void setIndexs(String[] indexs) {
        this.indexs = indexs;
        // Reuses the row height from the last size change. Before the first layout both height and
        // itemHeight are 0, and onSizeChanged recomputes startY later.
        startY = (height - itemHeight * indexs.length) / 2;
        invalidate();

    }

    public void setOnIndexChangedListener(IndexChangeListener onIndexChangedListener) {
        this.listener = onIndexChangedListener;
    }

    public void setSelectedIndexTextView(TextView selectedIndexTextView) {
        this.selectedIndexTextView = selectedIndexTextView;
    }

    public interface IndexChangeListener {
        void onIndexChanged(String index);
    }
}
