/*
 * Binds Event rows for a paged list, using the base adapter's load-more support. Each row shows
 * the title, bold sign-up time and location, a current/total sign-up count, likes, comments and a
 * cover. The label and style of the status button come from event_status, read under two
 * numberings depending on whether event_id is non-zero. Tapping the row opens EventDetailActivity,
 * and the evaluate button opens EventEvaluateActivity with the whole item as JSON.
 */
package com.syretix.zkjk.ui.mine.myevent;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.google.gson.Gson;
import com.syretix.zkjk.R;
import com.syretix.zkjk.data.model.Event;
import com.syretix.zkjk.ui.event.EventDetailActivity;
import com.syretix.zkjk.ui.event.EventEvaluateActivity;
import com.syretix.zkjk.util.Constants;
import com.syretix.zkjk.util.NumberFormats;
import com.syretix.zkjk.util.ViewUtils;

import org.jetbrains.annotations.NotNull;

public class EventListAdapter extends BaseQuickAdapter<Event, BaseViewHolder> implements LoadMoreModule {

    public EventListAdapter() {
        // The base adapter inflates this layout for every row and hands convert a holder around
        // it.
        super(R.layout.view_event_item);
    }

    @Override
    protected void convert(@NotNull final BaseViewHolder helper, final Event item) {
        helper.setText(R.id.tv_event_title, item.getTitle());
        SpanUtils.with((TextView) helper.getView(R.id.tv_event_start_time))
                .append("报名时间: ").append(item.getSign_up_start_time()).setBold()
                .create();

        SpanUtils.with((TextView) helper.getView(R.id.tv_locate))
                .append("活动地点: ").append(item.getEvent_locate()).setBold()
                .create();

        // Both counts are strings parsed with Integer.parseInt, then passed through
        // NumberFormats.formatCount and joined as current/total; a non-numeric value throws here.
        SpanUtils.with((TextView) helper.getView(R.id.tv_nums))
                .append("报名人数: ")
                .append(NumberFormats.formatCount(Integer.parseInt(item.getCurrent_sign_up_nums())) +
                        "/" +
                        NumberFormats.formatCount(Integer.parseInt(item.getSign_up_nums())))
                .setBold()
                .create();
        helper.setText(R.id.tv_event_like_num, item.getFavour_num());
        helper.setText(R.id.tv_event_msg_num, item.getComment_num());

        // A missing or empty cover loads default_bg, so a reused image view never keeps another
        // event's picture.
        if (!TextUtils.isEmpty(item.getCover_img())) {
            Glide.with(getContext()).load(item.getCover_img()).into((ImageView) helper.getView(R.id.iv_event_img));
        } else {
            Glide.with(getContext()).load(R.drawable.default_bg).into((ImageView) helper.getView(R.id.iv_event_img));
        }

        // Hidden first on every bind, because only the ended branches below show it again.
        helper.setGone(R.id.tv_evaluate, true);
        // With a non-zero event_id, status 1 means signed up, 2 sign-up cancelled and 3 ended.
        if (item.getEvent_id() != 0) {
            if (item.getEvent_status() == 1) {
                ViewUtils.setBlueSignText(helper.getView(R.id.tv_sign_event), "已报名");
            } else if (item.getEvent_status() == 2) {
                ViewUtils.setBlackSignText(helper.getView(R.id.tv_sign_event), "报名已取消");

            } else if (item.getEvent_status() == 3) {
                ViewUtils.setBlackSignText(helper.getView(R.id.tv_sign_event), "已结束");
                if (item.getEvent_id() != 0) {
                    helper.setVisible(R.id.tv_evaluate, true);
                    // is_evaluate 0 gives the blue "go evaluate" label; any other value gives the
                    // black "evaluated" label.
                    if (item.getIs_evaluate() == 0) {
                        ViewUtils.setBlueSignText(helper.getView(R.id.tv_evaluate), "去评价");
                    } else {
                        ViewUtils.setBlackSignText(helper.getView(R.id.tv_evaluate), "已评价");
                    }
                }
            }
        } else {
            // With a zero event_id (an event from the public list, not a sign-up), statuses 0 to 4
            // are handled. The evaluate check under status 2 can't hold here, so no evaluate
            // button shows.
            if (item.getEvent_status() == 0) {

                ViewUtils.setBlackSignText(helper.getView(R.id.tv_sign_event), "报名未开始");

            } else if (item.getEvent_status() == 1) {
                if (Integer.parseInt(item.getCurrent_sign_up_nums()) >=
                        Integer.parseInt(item.getSign_up_nums())) {

                    ViewUtils.setBlackSignText(helper.getView(R.id.tv_sign_event), "我要报名");
                } else {
                    ViewUtils.setWhiteSignText(helper.getView(R.id.tv_sign_event), "我要报名");
                }
            } else if (item.getEvent_status() == 2) {
                ViewUtils.setBlackSignText(helper.getView(R.id.tv_sign_event), "已结束");
                if (item.getEvent_id() != 0) {
                    helper.setVisible(R.id.tv_evaluate, true);
                    if (item.getIs_evaluate() == 0) {
                        ViewUtils.setBlueSignText(helper.getView(R.id.tv_evaluate), "去评价");
                    } else {
                        ViewUtils.setBlackSignText(helper.getView(R.id.tv_evaluate), "已评价");
                    }
                }
            } else if (item.getEvent_status() == 3) {
                // In this branch status 3 means signed up and 4 means cancelled, unlike the
                // non-zero event_id branch, where they are 1 and 2.
                ViewUtils.setBlueSignText(helper.getView(R.id.tv_sign_event), "已报名");

            } else if (item.getEvent_status() == 4) {
                ViewUtils.setBlackSignText(helper.getView(R.id.tv_sign_event), "报名已取消");
            }
        }


        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(helper.itemView.getContext(), EventDetailActivity.class);

                // The detail screen gets the item's own string id, or the numeric event_id as text
                // when it is non-zero (event_id 42 sends "42").
                String eventId = item.getId();
                if (item.getEvent_id() != 0) {
                    eventId = "" + item.getEvent_id();
                }

                intent.putExtra(Constants.KEY_INFORMATION_ID, eventId);
                helper.itemView.getContext().startActivity(intent);
            }
        });

        helper.getView(R.id.tv_evaluate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(helper.itemView.getContext(), EventEvaluateActivity.class);
                // The whole item is serialized with Gson so the evaluate screen can rebuild the
                // Event without another request.
                String eventJson = new Gson().toJson(item);

                intent.putExtra(EventEvaluateActivity.EXTRA_EVENT, eventJson);
                helper.itemView.getContext().startActivity(intent);
            }
        });
    }
}
