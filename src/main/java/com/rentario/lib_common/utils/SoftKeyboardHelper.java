/*
 * Detects the soft keyboard opening or closing by how far a layout's bottom edge moves, and opens
 * or closes it through InputMethodManager. The orientation recorded at construction is compared on
 * every layout change. The pass in which it flips is skipped rather than reported as a keyboard
 * event. The InputMethodManager is fetched from the context on first use and then reused.
 */
package com.rentario.lib_common.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.blankj.utilcode.util.ScreenUtils;

/**
 * 软键盘显示隐藏工具类
 */
public class SoftKeyboardHelper {
    public static final String TAG = "SoftKeyboard_Debug";
    private final Context context;
    private int screenOrientation;
    private InputMethodManager inputMethodManager;

    public SoftKeyboardHelper(Context context) {
        this.context = context;

        if(ScreenUtils.isPortrait()){
            //竖屏
            screenOrientation = android.content.res.Configuration.ORIENTATION_PORTRAIT;
        }else {
            //横屏
            screenOrientation = android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        }
    }

    /**
     * 添加弹出隐藏监听
     * 屏幕方向变化引起的布局变化不会回调
     */
    public void addKeyboardListener(final View parentLayout,final KeyboardListener listener) {
        // Null arguments return silently. Each call adds a new layout listener, and none is ever
        // removed.
        if (listener == null || parentLayout == null) {
            return;
        }
        parentLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Zero bottoms are skipped because an initial layout reports an old bottom of 0.
                // On a 1920-pixel screen the threshold is 640: a bottom moving from 1800 to 1000
                // (800) reports shown, and moving back reports hidden. The height passed to the
                // listener is always 0.
                int screenHeight = ScreenUtils.getScreenHeight();
                int currentScreenOrientation;
                if(ScreenUtils.isPortrait()){
                    //竖屏
                    currentScreenOrientation = android.content.res.Configuration.ORIENTATION_PORTRAIT;
                }else {
                    //横屏
                    currentScreenOrientation = android.content.res.Configuration.ORIENTATION_LANDSCAPE;
                }
                if(screenOrientation != currentScreenOrientation){
                    screenOrientation = currentScreenOrientation;
                    return;
                }

                // 布局底部变化超过屏幕高度的三分之一，视为键盘弹出或收起
                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > screenHeight/3) {
                    listener.onKeyboardShown(0);
                } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > screenHeight/3) {
                    listener.onKeyboardHidden(0);
                }
            }
        });
    }

    /**
     * 显示软键盘
     * */
    public synchronized void showKeyboard(final EditText view) {
        if (inputMethodManager == null) {
            // Both show and hide look this up lazily. The methods are synchronized so that
            // concurrent first calls fetch it only once.
            inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        inputMethodManager.showSoftInput(view, 0);
    }


    /**
     * 隐藏软键盘
     * */
    public synchronized void hideKeyboard(final EditText view) {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if(view != null){
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    /**
     * A class with empty methods rather than an interface, so callers override only the event they
     * need.
     */
    public static class KeyboardListener {
        //隐藏
        public void onKeyboardHidden(int softKeyboardHeight) {
        }
        //显示
        public void onKeyboardShown(int softKeyboardHeight) {

        }
    }


}
