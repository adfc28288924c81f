/*
 * An abstract bottom-sheet dialog with one choice and a cancel row; subclasses decide what the
 * choice does. onCreate inflates the layout, binds both listeners and pins a full-width window to
 * the bottom of the screen. Picking the choice dismisses the dialog and then calls
 * onOtherAppSelected. The cancel row only dismisses, with no callback. setCancelable(false) stops
 * the back key and outside touches from closing it.
 */
package com.syretix.zkjk.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syretix.zkjk.R;

public abstract class ChooseOtherAppDialog extends Dialog {
    /**
     * Set by every constructor; used only to inflate the layout in setupWindow.
     */
    private Context context;

    public ChooseOtherAppDialog(@NonNull Context context) {
        super(context);
        this.context=context;

    }
    //设置内容视图,并把窗口贴在屏幕底部
    private void setupWindow() {
        // Inflated without a parent, so the width and height set on the window below decide its
        // size.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_choose_other_app, null);
        setContentView(view);
        // 绑定组件的监听
        bindListeners(view);
        //获取窗口对象
        Window window = getWindow();
        //设置窗口背景.透明
        window.setBackgroundDrawableResource(android.R.color.transparent);
        //获取窗口的属性值
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        //设置宽度等于屏幕宽度
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置高度为包裹内容
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //对齐方式
        layoutParams.gravity = Gravity.BOTTOM;
        //设置距离底部的距离
        layoutParams.y=0;
        //把属性值设置进去
        window.setAttributes(layoutParams);
        //设置填充父布局
        window.getDecorView().setPadding(0,0,0,0);
        //不能按照外部手动取消取消
        setCancelable(false);
    }

    // 第一项的点击事件
    private void onOtherAppClick(View v) {
        // 关闭对话框
        dismiss();
        // 把自己定义好的点击事件暴露出去,利用抽象方法,让外部来实现
        onOtherAppSelected();
    }


    // 取消的点击事件
    private void onCancelClick(View v) {
        // 关闭对话框
        dismiss();

    }

    // 第一项发生选中时的回调方法
    public abstract void onOtherAppSelected();

    /**
     * Both ids must be present in the inflated layout; a missing one makes findViewById return
     * null and the listener call throw.
     */
    void bindListeners(View view) {
        // 第一项的监听的回调
        view.findViewById(R.id.tvToItem).setOnClickListener(view1 -> {
            onOtherAppClick(view1);
        });
        // 取消的监听回调
        view.findViewById(R.id.tv_cancel).setOnClickListener(view1 -> {
            onCancelClick(view1);
        });
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window setup happens here, on the first show, rather than in the constructors.
        setupWindow();
    }

    public ChooseOtherAppDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context=context;
    }

    /**
     * Whatever cancelable is passed, setupWindow later calls setCancelable(false).
     */
    protected ChooseOtherAppDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context=context;
    }
}
