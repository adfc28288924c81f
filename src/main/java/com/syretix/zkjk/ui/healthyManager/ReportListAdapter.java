/*
 * Shows health examination records as swipeable list rows. Open and closed swipe state is kept in
 * one SwipeItemMangerImpl, and every swipe interface method here forwards to it. convert links
 * each row view to its adapter position, then fills in the hospital and the formatted creation
 * time. Tapping the content area opens ReportDetailActivity with the record id. Taps on the delete
 * view reach the adapter's child click listener, so the caller handles removal.
 */
package com.syretix.zkjk.ui.healthyManager;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.implments.SwipeItemMangerImpl;
import com.syretix.zkjk.R;
import com.syretix.zkjk.data.model.HealthExamination;
import com.syretix.zkjk.util.ShareUtils;

import java.util.List;

public class ReportListAdapter extends BaseQuickAdapter<HealthExamination, ReportListAdapter.ReportViewHolder>
    implements com.daimajia.swipe.interfaces.SwipeAdapterInterface, com.daimajia.swipe.interfaces.SwipeItemMangerInterface {
  /**
   * Built with this adapter as its owner, and holds the open positions and layouts that the
   * forwarding methods below read and change.
   */
  private SwipeItemMangerImpl mItemManager = new SwipeItemMangerImpl(this);
  public static class ReportViewHolder extends BaseViewHolder {
    public final TextView hospitalView;
    public final TextView timeView;
    public final LinearLayout contentLayout;
    public ReportViewHolder(View view) {
      super(view);
      hospitalView = view.findViewById(R.id.tv_report_hospital);
      timeView = view.findViewById(R.id.tv_report_time);
      contentLayout = view.findViewById(R.id.ll_content);
    }
  }
  /**
   * Every row uses the same id, so the row layout must contain a SwipeLayout with the id swipe.
   */
  @Override public int getSwipeLayoutResourceId(int position) {
    return R.id.swipe;
  }
  public ReportListAdapter() {
    super(R.layout.view_item_report_list);
    // Registers the delete view so its taps go to the child click listener that users of this
    // adapter set.
    addChildClickViewIds(R.id.tv_delete);
  }
  @Override protected void convert(@org.jetbrains.annotations.NotNull ReportViewHolder holder, HealthExamination healthExamination) {
    // Runs on every bind, so a reused row view is tied to its new position before its contents
    // change.
    mItemManager.bind(holder.itemView, holder.getAdapterPosition());
    String hospitalString = getContext().getResources().getString(R.string.report_hospital);
    holder.hospitalView.setText(String.format(hospitalString, healthExamination.getHospital()));
    String timeString = getContext().getResources().getString(R.string.report_time);
    holder.timeView.setText(String.format(timeString, ShareUtils.formatTimestamp(healthExamination.getCreate_time(),null)));
    // The listener is set again on each bind and captures this record, so a reused row opens the
    // report it now shows, not an earlier one.
    holder.contentLayout.setOnClickListener(v -> {
      Intent intent = new Intent(holder.itemView.getContext(), ReportDetailActivity.class);
      intent.putExtra("id",healthExamination.getId());
      holder.itemView.getContext().startActivity(intent);
    });
  }
  @Override public void closeAllItems() {
    mItemManager.closeAllItems();
  }
  @Override public void closeItem(int i) {
    mItemManager.closeItem(i);
  }
  @Override public boolean isOpen(int i) {
    return mItemManager.isOpen(i);
  }
  @Override public void closeAllExcept(SwipeLayout swipeLayout) {
    mItemManager.closeAllExcept(swipeLayout);
  }
  @Override public List<Integer> getOpenItems() {
    return mItemManager.getOpenItems();
  }
  @Override public com.daimajia.swipe.util.Attributes.Mode getMode() {
    return mItemManager.getMode();
  }
  @Override public List<SwipeLayout> getOpenLayouts() {
    return mItemManager.getOpenLayouts();
  }
  @Override public void setMode(com.daimajia.swipe.util.Attributes.Mode mode) {
    mItemManager.setMode(mode);
  }
  @Override public void removeShownLayouts(SwipeLayout swipeLayout) {
    mItemManager.removeShownLayouts(swipeLayout);
  }
  @Override public void openItem(int i) {
    mItemManager.openItem(i);
  }
}
