package com.syretix.zkjk.widgets;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syretix.zkjk.R;
import com.syretix.zkjk.data.model.Event;
import com.syretix.zkjk.ui.event.EventDetailActivity;
import com.syretix.zkjk.util.Constants;

/**
 * One event row of the search summary: cover, title, sign-up start and place. A tap opens the
 * event.
 */
public class EventItemView extends LinearLayout {
    private ImageView coverView;
    private TextView titleView;
    private TextView timeView;
    private TextView locateView;

    public EventItemView(Context context) {
        super(context);
        init(context);
    }

    public EventItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_event_list_item, this);
        coverView = findViewById(R.id.iv_event_item_cover);
        titleView = findViewById(R.id.tv_event_item_title);
        timeView = findViewById(R.id.tv_event_item_time);
        locateView = findViewById(R.id.tv_event_item_locate);
    }

    public void setData(final Event event) {
        titleView.setText(event.getTitle());
        timeView.setText("报名时间: " + event.getSign_up_start_time());
        locateView.setText("活动地点: " + event.getEvent_locate());
        if (!TextUtils.isEmpty(event.getCover_img())) {
            Glide.with(getContext()).load(event.getCover_img()).into(coverView);
        } else {
            coverView.setImageResource(R.drawable.default_bg);
        }
        setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), EventDetailActivity.class);
            // As in the event list: the detail page takes event_id when it is set, else the id.
            intent.putExtra(Constants.KEY_INFORMATION_ID, event.getEvent_id() != 0 ? "" + event.getEvent_id() : event.getId());
            getContext().startActivity(intent);
        });
    }
}
