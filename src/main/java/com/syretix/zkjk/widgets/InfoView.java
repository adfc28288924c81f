/*
 * Composite row that inflates a title and an info text view into itself and fills them through two
 * setters.
 */
package com.syretix.zkjk.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syretix.zkjk.R;

public class InfoView extends RelativeLayout {
    private TextView infoView;
    private TextView titleView;

    public InfoView(Context context) {
        super(context);
        initView(context);
    }

    public InfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public InfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this view as root attaches the layout's children directly to it, so
        // findViewById finds them right away.
        LayoutInflater.from(context).inflate(R.layout.view_info_item, this);
        titleView = findViewById(R.id.tv_title);
        infoView = findViewById(R.id.tv_info);
    }

    public void setInfo(String info) {
        // Null or empty input is ignored and the previous text stays; setName follows the same
        // rule.
        if (infoView != null && !TextUtils.isEmpty(info)) {
            infoView.setText(info);
        }
    }

    public void setName(String name) {
        if (titleView != null && !TextUtils.isEmpty(name)) {
            titleView.setText(name);
        }
    }
}
