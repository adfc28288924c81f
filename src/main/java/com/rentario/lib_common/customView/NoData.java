/*
 * Inflates the nodata layout into this LinearLayout and shows the noData_text XML attribute in its
 * TextView. Only the two-argument constructor inflates the layout and looks up textView; after the
 * one-argument constructor, textView stays null.
 */
package com.rentario.lib_common.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rentario.lib_common.R;

/**
 * @describe 无数据提示类
 */
public class NoData extends LinearLayout {
    TextView textView;

    public NoData(Context context) {
        super(context);
    }

    public void setText(String text){
        textView.setText(text);
    }

    public NoData(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this as root attaches the layout's views directly to this view, so view
        // is this container.
        View view = LayoutInflater.from(context).inflate(R.layout.nodata, this);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.noData);
        String text = ta.getString(R.styleable.noData_text);
        ta.recycle(); //用后回收

        textView = view.findViewById(R.id.noData_text);
        setText(text);
    }

}
