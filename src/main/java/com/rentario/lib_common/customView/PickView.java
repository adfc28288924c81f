/*
 * A wheel-style picker drawn on a canvas: the selected string is centered with up to three
 * neighbours above and below, each shrunk and faded with distance from the center. Dragging adds
 * to scrollOffset, and each time the offset passes half a row (minTextSize × 3.2) the list rotates
 * one place, so the list wraps around while selectedIndex stays fixed. On release, a Timer ticks
 * every 10 ms and posts to a main-thread Handler, which walks scrollOffset back to 0 by 2 px per
 * tick and then reports the selection. setData should come before touches or setSelected, because
 * it fills the list and puts selectedIndex in its middle.
 */
package com.rentario.lib_common.customView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;

import com.rentario.lib_common.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @describe 滚轮控件
 */
public class PickView extends View {

    public static final String TAG = "PickerView1";
    private Paint paint;

    /**
     * Sizes in pixels; minTextSize also sets row spacing, rows being minTextSize ×
     * ITEM_HEIGHT_FACTOR apart, e.g. 30 px gives 96 px rows.
     */
    private int maxTextSize;//最大字号
    private int minTextSize;//最小字号
    private int textColor;//文字颜色
    private int touchSlop;

    /**
     * Also the step in pixels by which each animation tick moves the offset toward 0.
     */
    public static final float SPEED_THRESHOLD = 2f;  //小于这个值时结束滚动
    public static final float ITEM_HEIGHT_FACTOR = 3.2f;
    /**
     * Alpha of the centered item; items at or beyond the falloff distance drop to minAlpha.
     */
    private float maxAlpha = 255;
    private float minAlpha = 120;

    private List<String> dataList = new ArrayList<>();
    /**
     * Index of the centered item; rotations change which string sits there rather than moving the
     * index.
     */
    private int selectedIndex;
    private float lastY;
    private Timer timer;
    /**
     * Vertical shift in pixels of every row from its resting place; positive moves items down.
     */
    private float scrollOffset = 0;//位移距离

    private int viewWidth;
    private int viewHeight;
    private TickTask scrollTask;
    /**
     * Drawing waits for the first layout, which supplies viewWidth and viewHeight.
     */
    boolean ready = false;

    /**
     * Last selected string; empty until data is set.
     */
    private String selectText = "";

    //外部获取选项文字集合
    public List<String> getDataList() {
        return dataList;
    }

    //外部获取选中选项文字
    public String getSelectText() {
        return selectText;
    }

    /**
     * 属性初始化
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PickView);
        maxTextSize = typedArray.getDimensionPixelSize(R.styleable.PickView_maxTextSize, 40);
        minTextSize = typedArray.getDimensionPixelSize(R.styleable.PickView_minTextSize, 30);
        textColor = typedArray.getColor(R.styleable.PickView_textColor, Color.BLACK);
        typedArray.recycle();//记得释放
    }

    /**
     * 画笔初始化
     */
    private void initPaint(Context context) {
        // Created here and again in handleRelease if detaching cancelled and cleared it.
        timer = new Timer();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(textColor);

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Each size is stored at the first layout where it is non-zero and kept after that, even
        // if the view is later resized.
        if (viewWidth == 0)
            viewWidth = getMeasuredWidth();
        if (viewHeight == 0)
            viewHeight = getMeasuredHeight();
        ready = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the task, the timer and queued ticks so no animation messages reach the handler
        // after the view leaves the window.
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (ready)
            drawItems(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns true so the whole gesture arrives here; drags are ignored with fewer than
        // two items.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (dataList.size() > 1)
                    handleMove(event);
                break;
            case MotionEvent.ACTION_UP:
                handleRelease();
                break;
        }
        return true;
    }


    /**
     * @describe 触摸滑动事件
     */
    private void handleMove(MotionEvent event) {
        try {
            // With minTextSize 30 a row is 96 px: once the offset exceeds 48 the last item moves
            // to the front and the offset drops by 96 to about -48, drawing the same picture with
            // the list shifted one row.
            scrollOffset += event.getY() - lastY;
            if (scrollOffset > minTextSize * ITEM_HEIGHT_FACTOR / 2) {
                moveTailToHead();
                scrollOffset -= minTextSize * ITEM_HEIGHT_FACTOR;
            } else if (scrollOffset < -minTextSize * ITEM_HEIGHT_FACTOR / 2) {
                moveHeadToTail();
                scrollOffset += minTextSize * ITEM_HEIGHT_FACTOR;
            }

            // Stores the current y so the next move adds only the new delta.
            lastY = event.getY();
            invalidate();
        } catch (Exception e) {
        }
    }

    /**
     * @describe 触摸抬起事件
     */
    private void handleRelease() {
        // An offset under touchSlop counts as a tap or tiny drag: it snaps to 0 and reports the
        // current item at once, with no animation.
        if (Math.abs(scrollOffset) < touchSlop) {
            scrollOffset = 0;
            if (dataList.size() == 0)
                return;
            selectText = dataList.get(selectedIndex);
            if (selectListener != null)
                selectListener.onSelect(dataList.get(selectedIndex), this);
            return;
        }
        // A running animation is replaced rather than run alongside a second one.
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        if (timer == null)
            timer = new Timer();
        scrollTask = new TickTask(handler);
        timer.schedule(scrollTask, 0, 10);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (Math.abs(scrollOffset) < SPEED_THRESHOLD) {
                scrollOffset = 0;
                // Ticks already queued may still arrive after the stop; the null check makes only
                // the first of them report the selection.
                if (scrollTask != null) {
                    scrollTask.cancel();
                    scrollTask = null;
                    selectText = dataList.get(selectedIndex);
                    if (selectListener != null)
                        selectListener.onSelect(dataList.get(selectedIndex), PickView.this);
                }
            } else
                scrollOffset = scrollOffset - scrollOffset / Math.abs(scrollOffset) * SPEED_THRESHOLD;
            invalidate();
        }
    };

    /**
     * Runs on the Timer's thread and only forwards each tick as an empty message, so all state
     * changes happen in the handler.
     */
    class TickTask extends TimerTask {
        Handler target;

        public TickTask(Handler handler) {
            this.target = handler;
        }

        public void run() {
            target.sendMessage(target.obtainMessage());
        }

    }

    /**
     * Rotates the list by one, so the string after the centered one moves into selectedIndex.
     */
    private void moveHeadToTail() {
        Log.i(TAG, "moveHeadToTail: ");
        String head = dataList.get(0);
        dataList.remove(0);
        dataList.add(head);
    }

    /**
     * Rotates the other way, so the string before the centered one moves into selectedIndex.
     */
    private void moveTailToHead() {
        Log.i(TAG, "moveTailToHead: ");
        String tail = dataList.get(dataList.size() - 1);
        dataList.remove(dataList.size() - 1);
        dataList.add(0, tail);
    }

    /**
     * @describe 绘制选项
     */
    private void drawItems(Canvas canvas) {
        if (dataList.size() == 0)
            return;
        // The listener is notified of the centered item on every redraw, including during drags
        // and animation.
        if (selectListener != null)
            selectListener.onSelect(dataList.get(selectedIndex), this);

        // A quarter of the view height is the falloff distance: with viewHeight 400 and offset 50,
        // scale = 1 − 0.25 = 0.75, giving 30 + 10 × 0.75 = 37.5 px text with the default sizes.
        float scale = computeScale(viewHeight / 4.0f, scrollOffset);
        float size = (maxTextSize - minTextSize) * scale + minTextSize;
        paint.setTextSize(size);
        paint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));

        float x = (float) (viewWidth / 2.0);
        float y = (float) (viewHeight / 2.0 + scrollOffset);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        // Subtracting the midpoint of the font's top and bottom centers the glyphs on y rather
        // than resting them on it.
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        canvas.drawText(dataList.get(selectedIndex), x, baseline, paint);
        //绘制上方data
        for (int i = 1; i <= 3; i++)
            drawNeighbor(canvas, i, -1);
        //绘制下方data
        for (int i = 1; i <= 3; i++)
            drawNeighbor(canvas, i, 1);
    }

    /**
     * @param offsetRow 偏移的行数；
     * @param type      -1为上方，1为下方
     */
    private void drawNeighbor(Canvas canvas, int offsetRow, int type) {
        Log.i(TAG, "drawOtherText: ");
        // Neighbours past either end of the list are skipped; wrap-around comes only from rotating
        // the list.
        int idx = selectedIndex + offsetRow * type;
        if (idx >= 0 && idx < dataList.size()) {
            // y is the row's distance from center along its direction: row 1 with 96 px spacing
            // and no offset at viewHeight 400 gives scale 1 − 0.96² ≈ 0.08, so it is drawn almost
            // at minTextSize.
            float baseY = minTextSize * ITEM_HEIGHT_FACTOR * offsetRow;
            float y = baseY + scrollOffset * type;
            float scale = computeScale(viewHeight / 4.0f, y);
            float size = (maxTextSize - minTextSize) * scale + minTextSize;
            paint.setTextSize(size);
            paint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));

            // Multiplying by type sends rows above upward and rows below downward from the center.
            float draftY = (float) (viewHeight / 2.0 + y * type);
            Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
            float baseline = (float) (draftY - (fmi.bottom / 2.0 + fmi.top / 2.0));
            canvas.drawText(dataList.get(selectedIndex + (offsetRow * type)), (float) (viewWidth / 2.0), baseline, paint);

        }
    }

    /**
     * @describe 计算缩放
     */
    private float computeScale(float x, float y) {
        // Parabolic falloff 1 − (y/x)², clamped at 0: full size at distance 0, minimum at distance
        // x or more.
        float result = (float) (1 - Math.pow(y / x, 2));
        if (result < 0)
            result = 0;
        return result;
    }

    /**
     * @describe 从外部设置数据
     */
    public void setData(List<String> data) {
        // Null or empty input is ignored and the old data kept; otherwise the contents are copied,
        // so later rotations do not alter the caller's list.
        if (data == null || data.size() <= 0)
            return;

        dataList.removeAll(dataList);
        dataList.addAll(data);

        // Centers the selection, e.g. 5 items gives index 2.
        selectedIndex = dataList.size() / 2;
        selectText = dataList.get(selectedIndex);

        invalidate();
    }

    /**
     * Lets data-binding layouts fill the picker through the loadData attribute.
     */
    @BindingAdapter(requireAll = false, value = "loadData")
    public static void bindData(PickView pv, List<String> data) {
        pv.setData(data);
    }

    /**
     * @describe 从外部设置选中
     */
    public void setSelected(int selected) {
        // Rotates the list so the requested item ends at the middle index: with 5 items and
        // selected 4, distance = 2 − 4 = −2, and two head-to-tail rotations bring it from index 4
        // to 2.
        selectedIndex = selected;
        int distance = dataList.size() / 2 - selectedIndex;
        if (distance < 0) {
            for (int i = 0; i < -distance; i++) {
                moveHeadToTail();
                selectedIndex--;
            }
        } else if (distance > 0) {
            for (int i = 0; i < distance; i++) {
                moveTailToHead();
                selectedIndex++;
            }
        }
        // With an empty list the lookup is skipped and selectText keeps its old value.
        if (!dataList.isEmpty())
            selectText = dataList.get(selectedIndex);

        invalidate();
    }


    //==================监听==================
    //监听控件的选中变化等
    SelectListener selectListener;

    /**
     * Called on a release without scrolling, at the end of each snap animation and on every
     * redraw.
     */
    public interface SelectListener {
        void onSelect(String text, View view);
    }

    public void setMySelectListener(SelectListener mySelectListener) {
        this.selectListener = mySelectListener;
    }

    /**
     * Attributes are read before the paint is set up, because the paint color comes from
     * textColor.
     */
    public PickView(Context context) {
        super(context);
        initAttributes(context, null);
        initPaint(context);
    }

    public PickView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
        initPaint(context);
    }

    public PickView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
        initPaint(context);
    }
}
