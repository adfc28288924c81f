/*
 * Binds intervention tasks to rows of item_intervention and sends a tapped row to the screen that
 * completes it. The constructor registers one click listener, which hands the row's item to
 * openTask. openTask picks the activity from intervention_type, and from info_type for reading
 * tasks, and passes the whole task along as Gson JSON. convert formats a row each time it is bound
 * and hides the source and goal views when their text is empty.
 */
package com.syretix.zkjk.business.intervention;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.syretix.zkjk.R;
import com.syretix.zkjk.data.model.InterventionData;
import com.syretix.zkjk.ui.examination.PressureActivity;
import com.syretix.zkjk.ui.examination.SportActivity;
import com.syretix.zkjk.ui.examination.SugarActivity;
import com.syretix.zkjk.ui.examination.WeightActivity;
import com.syretix.zkjk.ui.healthyManager.InterventionTaskActivity;
import com.syretix.zkjk.ui.main.info.InfoDetailActivity;
import com.syretix.zkjk.ui.video.VideoDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 干预项列表适配器：任务的标题、执行时间、来源方案和完成状态。点击任务打开完成它的页面：
 * 步数、体重、血压、血糖类任务去对应的测量页，阅读任务去文章或视频页，其余的去干预项详情页。
 */
public class InterventionAdapter extends BaseQuickAdapter<InterventionData, BaseViewHolder> {

    /** intervention_type of the tasks that are done by measuring. */
    public static final int TYPE_STEPS = 1;
    public static final int TYPE_WEIGHT = 2;
    public static final int TYPE_BLOOD_PRESSURE = 3;
    public static final int TYPE_BLOOD_GLUCOSE = 8;
    /** A reading task: an article, or a video (info_type 2 or 3), done on its own screen. */
    public static final int TYPE_READING = 9;

    /**
     * The click reads getItem(position) at tap time, so openTask receives the row's current data
     * rather than data captured at bind time.
     */
    public InterventionAdapter() {
        super(R.layout.item_intervention);
        setOnItemClickListener((adapter, view, position) -> openTask(view.getContext(), getItem(position)));
    }

    /**
     * Replaces the list; a null list empties it.
     */
    public void setData(List<InterventionData> list) {
        setList(list == null ? new ArrayList<>() : list);
    }

    @Override
    protected void convert(BaseViewHolder holder, InterventionData item) {
        holder.setText(R.id.tv_intervention_title, item.getTitle());
        // Day and hour are joined with a space. With no day, the hour alone shows, and it may be
        // null. With a day, a null hour becomes an empty string, so day "03-12" with no hour shows
        // "03-12 " with a trailing space.
        String time = TextUtils.isEmpty(item.getExec_time_format_day())
                ? item.getExec_time_format_hour()
                : item.getExec_time_format_day() + " " + (item.getExec_time_format_hour() == null ? "" : item.getExec_time_format_hour());
        holder.setText(R.id.tv_intervention_time, time);
        holder.setText(R.id.tv_intervention_source, item.getSource());
        // setGone hides the view when the text is null or empty, and shows it again when a
        // recycled row gets a non-empty source.
        holder.setGone(R.id.tv_intervention_source, TextUtils.isEmpty(item.getSource()));
        holder.setText(R.id.tv_intervention_goal, item.getMeasure_goal_format());
        holder.setGone(R.id.tv_intervention_goal, TextUtils.isEmpty(item.getMeasure_goal_format()));
        // Only status 2 counts as done, and every other value, 0 included, shows the call to
        // action.
        boolean done = item.getStatus() == 2;
        holder.setText(R.id.tv_intervention_status, done ? "已完成" : "去完成");
        holder.setTextColor(R.id.tv_intervention_status, done ? 0xFF999999 : 0xFF18ADBF);
    }

    /**
     * The task goes to its screen as JSON under "intervention", which every task screen reads.
     */
    static void openTask(Context context, InterventionData item) {
        Class<?> target;
        // Types outside these cases, such as 4 through 7, fall through to the generic task detail
        // screen.
        switch (item.getIntervention_type()) {
            case TYPE_STEPS:
                target = SportActivity.class;
                break;
            case TYPE_WEIGHT:
                target = WeightActivity.class;
                break;
            case TYPE_BLOOD_PRESSURE:
                target = PressureActivity.class;
                break;
            case TYPE_BLOOD_GLUCOSE:
                target = SugarActivity.class;
                break;
            case TYPE_READING:
                // A reading task with info_type 2 or 3 opens the video screen, and any other
                // info_type, such as 1, opens the article screen.
                target = item.getInfo_type() == 2 || item.getInfo_type() == 3
                        ? VideoDetailActivity.class : InfoDetailActivity.class;
                break;
            default:
                target = InterventionTaskActivity.class;
                break;
        }
        Intent intent = new Intent(context, target);
        // The whole task is serialized, so the target screen gets every field and not only an id.
        intent.putExtra("intervention", new Gson().toJson(item));
        context.startActivity(intent);
    }
}
