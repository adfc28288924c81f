/*
 * A scrolling multi-line text input: the view is itself a MyScrollView holding one vertical
 * LinearLayout, which wraps an AppCompatEditText with no background, styled from XML attributes.
 * Each constructor runs initAttributes before initViews, because initViews builds the edit text
 * from the padding, hint, text, size and colors that initAttributes stores. After each edit, the
 * edit text's height is compared with the view's inner height (height minus vertical padding). The
 * result goes to setChildIsIntercept, which decides whether the parent may take touch gestures. A
 * short tap anywhere on the view focuses the edit text and shows the keyboard, and each edit is
 * reported to one optional TextChangeListener.
 */
package com.rentario.lib_common.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;

import com.rentario.lib_common.R;
import com.rentario.lib_common.utils.KeyboardUtil;
import com.rentario.lib_common.utils.ToastUtilCommon;

/**
 * @describe 可滚动的文本输入控件
 */
public class MyScrollEditText extends MyScrollView {
    private LinearLayout container;
    private MyScrollView scrollView;
    private Context context;
    private AppCompatEditText editText;
    /**
     * Values read from XML in initAttributes; text is only applied to the edit text when it is
     * non-empty.
     */
    private String hint, text;
    /**
     * textSize is in pixels (default 30 px); touchSlop is filled in initViews and used to tell
     * taps from drags.
     */
    private int textSize, textColor, hintColor, touchSlop;

    private int paddingLeft = 0, paddingRight = 0, paddingTop = 0, paddingBottom = 0;
    /**
     * enabled gates tap-to-focus in onTouchEvent; hasFocus mirrors the edit text's focus through
     * its focus listener.
     */
    private boolean enabled = true, hasFocus = false;

    /**
     * Called from afterTextChanged with the full, untrimmed content after every edit.
     */
    public interface TextChangeListener {
        void onTextChanged2(String content);
    }

    /**
     * Touch-down position kept by onTouchEvent so ACTION_UP can measure how far the finger moved.
     */
    float downX,downY;
    /**
     * With attrs null (one-argument constructor) every value falls back to its default: zero
     * padding, 30 px text, black text and hint colors, null hint and text.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyScrollEditText);
        //整体padding
        paddingBottom = typedArray.getDimensionPixelSize(R.styleable.MyScrollEditText_mset_padding_bottom, 0);
        paddingTop = typedArray.getDimensionPixelSize(R.styleable.MyScrollEditText_mset_padding_top, 0);
        paddingLeft = typedArray.getDimensionPixelSize(R.styleable.MyScrollEditText_mset_padding_left, 0);
        paddingRight = typedArray.getDimensionPixelSize(R.styleable.MyScrollEditText_mset_padding_right, 0);
        hint = typedArray.getString(R.styleable.MyScrollEditText_mset_text_hint);
        text = typedArray.getString(R.styleable.MyScrollEditText_mset_text);
        textSize = typedArray.getDimensionPixelSize(R.styleable.MyScrollEditText_mset_text_size, 30);
        textColor = typedArray.getColor(R.styleable.MyScrollEditText_mset_text_color, Color.BLACK);
        hintColor = typedArray.getColor(R.styleable.MyScrollEditText_mset_text_hint_color, Color.BLACK);

        typedArray.recycle();//记得释放
    }

    private void initViews(Context context) {
        this.context = context;
        // System distance in pixels below which a down/up pair counts as a tap rather than a
        // scroll.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // scrollView is this same view, so the mset padding set here surrounds the whole control,
        // not just the text.
        scrollView = this;
        scrollView.setPadding(paddingLeft,paddingTop,paddingRight,paddingBottom);

        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(layoutParams);
        scrollView.addView(container);

        editText = new AppCompatEditText(context);
        editText.setGravity(Gravity.START);
        editText.setHint(hint);
        // Unit is pixels because textSize came from getDimensionPixelSize; the default sp unit
        // would scale the value a second time.
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        editText.setBackground(null);
        editText.setTextColor(textColor);
        editText.setHintTextColor(hintColor);
        // Empty or null XML text leaves the edit text blank, so only the hint shows.
        if (!TextUtils.isEmpty(text)){
            editText.setText(text);
        }
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                MyScrollEditText.this.hasFocus = hasFocus;
            }
        });
        container.addView(editText);

        // Must run after editText exists, since both listeners touch it.
        addListeners();
    }

    /**
     * Inner height of the scroll view (height minus top and bottom padding); stays 0 until the
     * posted runnable has measured it.
     */
    int contentHeight = 0;
    /**
     * Set when text changes before contentHeight is known, so the posted runnable runs the size
     * check once.
     */
    boolean pendingCheck = false;

    private void addListeners() {
        // Posted to run later on the UI thread so getHeight reflects layout; e.g. a 300 px view
        // with 20 px top and bottom padding gives contentHeight 260.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                contentHeight = scrollView.getHeight();
                int paddingBottom = scrollView.getPaddingBottom();
                int paddingTop = scrollView.getPaddingTop();
                contentHeight = contentHeight - paddingBottom;
                contentHeight = contentHeight - paddingTop;
                if (pendingCheck) {
                    // Text taller than the inner area makes the view ask its parent not to
                    // intercept, so drags scroll the text; otherwise the parent may take the
                    // gesture.
                    if (editText.getHeight() > contentHeight)
                        scrollView.setChildIsIntercept(true);
                    else
                        scrollView.setChildIsIntercept(false);
                    pendingCheck = false;
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // While contentHeight is still 0, comparing against it would always say "taller",
                // so the check is deferred to the posted runnable.
                if (contentHeight == 0)
                    pendingCheck = true;
                else {
                    if (editText.getHeight() > contentHeight)
                        scrollView.setChildIsIntercept(true);
                    else
                        scrollView.setChildIsIntercept(false);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
                if (textChangeListener != null) textChangeListener.onTextChanged2(s.toString());
            }
        });
    }

    public void bindInputMethod(Context context) {
        KeyboardUtil.bindInputMethod(editText, context);
    }

    public boolean isEditFocused() {
        return hasFocus;
    }

    public AppCompatEditText getEditText() {
        return editText;
    }

    /**
     * Focuses the edit text, puts the cursor after the last character and asks KeyboardUtil to
     * show the keyboard.
     */
    public void getFocus() {
        editText.requestFocus();
        editText.setSelection(editText.getText().length());
        KeyboardUtil.showSoftInput(editText, context);
    }

    public int getSelectionStart() {
        return editText.getSelectionStart();
    }

    /**
     * Returns trimmed text, so "  ab " yields "ab", whereas the listener receives the untrimmed
     * content.
     */
    public String getText() {
        return editText.getText().toString().trim();
    }

    /**
     * An empty text leaves the selection untouched.
     */
    public void moveCursorToEnd() {
        if (!TextUtils.isEmpty(editText.getText()))
            editText.setSelection(editText.getText().length());
    }

    /**
     * A down/up pair closer than touchSlop counts as a tap: with touchSlop 8, moving 3 px right
     * and 4 px down gives distance 5, so the edit text gets focus and the keyboard. The event
     * still goes on to the ScrollView handling either way.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = ev.getX();
                downY = ev.getY();
                break;
            }
            case MotionEvent.ACTION_UP: {
                float x = ev.getX();
                float y = ev.getY();
                float mx = x - downX;
                float my = y - downY;
                double distance = Math.sqrt(mx * mx + my * my);
                if (distance < touchSlop && enabled) {
                    editText.requestFocus();
                    KeyboardUtil.showSoftInput(editText, context);
                    break;
                }
            }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Stores the flag for tap handling and forwards it to the edit text; super.setEnabled is not
     * called.
     */
    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        editText.setEnabled(enabled);
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    /**
     * Replaces the whole filter array, so it discards a MaxSizeFilter from setMaxSize and vice
     * versa.
     */
    public void setInputFilter(InputFilter filter) {
        editText.setFilters(new InputFilter[]{filter});
    }

    public void setMaxSize(int maxSize) {
        editText.setFilters(new InputFilter[]{new MaxSizeFilter(maxSize)});
    }

    /**
     * Caps the total length at maxSize characters, keeping as much of the incoming text as fits
     * and showing a toast when some is cut.
     */
    public class MaxSizeFilter implements InputFilter {
        private TextChangeListener listener;//文字变化监听
        private int maxSize;

        public MaxSizeFilter(int maxSize) {
            this.maxSize = maxSize;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            int count = 0;
            // Room left after the replaced range is removed: with maxSize 10, dest length 8 and a
            // 5-character paste replacing nothing, count = 2 < 5, so the toast shows and only the
            // first 2 pasted characters are kept.
            count = maxSize - (dest.length() - (dend - dstart));
            if (count < end - start)
                ToastUtilCommon.show("最多只能输入" + maxSize + "个字");
            if (count <= 0) {
                // No room at all: returning an empty string drops the input.
                return "";
            }
            if (count >= end - start) {
                // Returning null tells Android to accept the source unchanged.
                return null;
            } else {
                int keep = count + start;
                return source.subSequence(start, keep);
            }
        }
    }


    //监听控件
    MyScrollEditText.TextChangeListener textChangeListener;

    /**
     * Holds a single listener; a new call replaces the previous one.
     */
    public void setMyTextChangeListener(MyScrollEditText.TextChangeListener listener) {
        textChangeListener = listener;
    }

    /**
     * An index outside the text makes setSelection throw; the cursor then falls back to the end
     * and the error is logged.
     */
    public void setSelection(int index) {
        try {
            editText.setSelection(index);
        } catch (Exception e) {
            editText.setSelection(editText.getText().length());
            Log.e("MyScrollEditText", "setSelection: " + e.getMessage());
        }
    }

    /**
     * Setting text runs the TextWatcher, so the height check and the listener fire as for typed
     * input.
     */
    public void setText(String str) {
        editText.setText(str);
    }

    public void setText1(SpannableStringBuilder sb) {
        editText.setText(sb);
    }


    public MyScrollEditText(Context context) {
        super(context);
        initAttributes(context, null);
        initViews(context);
    }

    public MyScrollEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
        initViews(context);
    }

    public MyScrollEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
        initViews(context);
    }
}
