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
import com.syretix.zkjk.data.model.Information;
import com.syretix.zkjk.ui.main.info.infodetail.InfoDetailNewActivity;
import com.syretix.zkjk.util.Constants;

/**
 * One article row: cover, title, time and source, likes and comments. A tap opens the article.
 * Used by the article list and by the search summary.
 */
public class InfoItemView extends LinearLayout {
    private ImageView coverView;
    private TextView titleView;
    private TextView timeSourceView;
    private TextView likeCountView;
    private TextView commentCountView;

    public InfoItemView(Context context) {
        super(context);
        init(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public InfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_info_list_item, this);
        coverView = findViewById(R.id.iv_info_item_cover);
        titleView = findViewById(R.id.tv_info_item_title);
        timeSourceView = findViewById(R.id.tv_info_item_time_source);
        likeCountView = findViewById(R.id.tv_info_item_like);
        commentCountView = findViewById(R.id.tv_info_item_comment);
    }

    public void setData(final Information information) {
        titleView.setText(information.getTitle());
        timeSourceView.setText(String.format("%s  来源：%s", information.getFormat_time(), information.getSource()));
        likeCountView.setText(information.getFavour_num());
        commentCountView.setText(information.getComment_num());
        if (information.getCover_imgs() != null && information.getCover_imgs().size() >= 1
                && !TextUtils.isEmpty(information.getCover_imgs().get(0))) {
            Glide.with(getContext()).load(information.getCover_imgs().get(0)).into(coverView);
        } else {
            coverView.setImageResource(R.drawable.default_bg);
        }
        setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), InfoDetailNewActivity.class);
            intent.putExtra(Constants.KEY_INFORMATION_ID, information.getId());
            getContext().startActivity(intent);
        });
    }
}
