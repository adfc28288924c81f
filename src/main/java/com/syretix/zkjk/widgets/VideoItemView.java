/*
 * Inflates a vertical row layout into itself and keeps its cover, title and time views. bind fills
 * those views from a Video and installs a click listener that opens the detail screen with that
 * video's id and a hideShare flag. setData is a shortcut that always passes hideShare as false.
 */
package com.syretix.zkjk.widgets;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syretix.zkjk.R;
import com.syretix.zkjk.data.model.Video;
import com.syretix.zkjk.ui.video.VideoDetailActivity;
import com.syretix.zkjk.util.Constants;

/**
 * One video row: cover, title and time. A tap opens the video. Used by the video list and by the
 * search summary.
 */
public class VideoItemView extends LinearLayout {
    private ImageView coverView;
    private TextView titleView;
    private TextView timeView;

    public VideoItemView(Context context) {
        super(context);
        init(context);
        // A row created in code has no XML layout params, so it is given full width and content
        // height here.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public VideoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        // The row itself is the root, so the layout's views become its children and the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.view_video_list_item, this);
        coverView = findViewById(R.id.iv_video_item_cover);
        titleView = findViewById(R.id.tv_video_item_title);
        timeView = findViewById(R.id.tv_video_item_time);
    }

    public void setData(Video video) {
        bind(video, false);
    }

    /**
     * Shows the video; hideShare is passed on to the detail screen a tap opens.
     */
    public void bind(final Video video, final boolean hideShare) {
        titleView.setText(video.getTitle());
        timeView.setText(video.getFormat_time());
        // A null or empty cover URL shows the default image instead of starting a Glide load.
        if (!TextUtils.isEmpty(video.getCover_img())) {
            Glide.with(getContext()).load(video.getCover_img()).into(coverView);
        } else {
            coverView.setImageResource(R.drawable.default_bg);
        }
        // Each bind replaces the listener, so a reused row opens the video it currently shows
        // rather than an earlier one.
        setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), VideoDetailActivity.class);
            intent.putExtra(Constants.KEY_INFORMATION_ID, video.getId());
            intent.putExtra("hideShare", hideShare);
            getContext().startActivity(intent);
        });
    }
}
