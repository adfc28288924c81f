/*
 * Binds each of the user's plans to an item_my_intervention row inside a swipe layout. convert
 * first closes the swipe. It then sets the name, the status text and colour, and the action label,
 * depending on whether status equals STATUS_RUNNING.
 */
package com.syretix.zkjk.business.intervention;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daimajia.swipe.SwipeLayout;
import com.syretix.zkjk.R;
import com.syretix.zkjk.data.model.MyIntervention;

/**
 * 我的方案列表适配器。左滑一行露出操作按钮：进行中的方案可退出，已结束或已退出的方案可删除。
 */
public class InterventionListAdapter extends BaseQuickAdapter<MyIntervention, BaseViewHolder> {

    /** MyIntervention.status of a plan that is still running. */
    public static final int STATUS_RUNNING = 1;

    public InterventionListAdapter() {
        super(R.layout.item_my_intervention);
        // Both ids report through the child-click listener, which is how the owning fragment tells
        // a tap on the action from a tap on the row content.
        addChildClickViewIds(R.id.ll_content, R.id.tv_action);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyIntervention item) {
        // A recycled row must not stay swiped open for the plan it now shows.
        SwipeLayout swipeLayout = holder.getView(R.id.swipe);
        swipeLayout.close(false);
        boolean running = item.getStatus() == STATUS_RUNNING;
        holder.setText(R.id.tv_plan_name, item.getPlan_name());
        holder.setText(R.id.tv_plan_status, running ? "进行中" : "已结束");
        holder.setTextColor(R.id.tv_plan_status, running ? 0xFF18ADBF : 0xFF999999);
        holder.setText(R.id.tv_action, running ? "退出" : "删除");
    }
}
