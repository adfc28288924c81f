/*
 * Shows medical records in swipeable rows. Each row holds the record type's name, the hospital and
 * the visit date, and tapping the content opens MedicalDetailActivity for that record. tv_delete
 * is registered as a child click view, so delete taps reach the host's child-click listener.
 * convert also binds each row to a SwipeItemMangerImpl, and every SwipeItemMangerInterface method
 * here forwards to that one manager, which tracks which rows are open.
 */
package com.syretix.zkjk.ui.healthyManager;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.implments.SwipeItemMangerImpl;
import com.daimajia.swipe.interfaces.SwipeAdapterInterface;
import com.daimajia.swipe.interfaces.SwipeItemMangerInterface;
import com.daimajia.swipe.util.Attributes;
import com.syretix.zkjk.R;
import com.syretix.zkjk.data.model.UserCase;
import com.syretix.zkjk.util.ShareUtils;

import java.util.List;

/**
 * 病历列表：每行显示病历类型、医院和就诊日期，左滑露出删除按钮（tv_delete，由页面的子控件点击监听处理），
 * 点击内容打开病历详情。
 */
public class MedicalHistoryAdapter extends BaseQuickAdapter<UserCase, MedicalHistoryAdapter.MedicalViewHolder>
        implements SwipeAdapterInterface, SwipeItemMangerInterface {

    /** Names of the record types 1..4, as the add screen sends them. */
    private static final String[] TYPE_NAMES = {"门诊处方", "化验单", "医学影像", "住院记录"};

    /**
     * Built with this adapter so it can find each row's SwipeLayout; all swipe state lives here.
     */
    private final SwipeItemMangerImpl mItemManager = new SwipeItemMangerImpl(this);

    public static class MedicalViewHolder extends BaseViewHolder {
        public final TextView typeView;
        public final TextView hospitalView;
        public final TextView timeView;
        public final LinearLayout contentLayout;

        public MedicalViewHolder(View view) {
            super(view);
            typeView = view.findViewById(R.id.tv_medical_type);
            hospitalView = view.findViewById(R.id.tv_medical_hospital);
            timeView = view.findViewById(R.id.tv_medical_time);
            contentLayout = view.findViewById(R.id.ll_content);
        }
    }

    /**
     * The name of a record type; an unknown type gives an empty text.
     */
    public static String titleForType(int type) {
        // Types are 1-based: type 2 gives TYPE_NAMES[1], while 0, negatives and anything above the
        // array length give "".
        if (type < 1 || type > TYPE_NAMES.length) {
            return "";
        }
        return TYPE_NAMES[type - 1];
    }

    public MedicalHistoryAdapter() {
        super(R.layout.item_medical_history);
        // Without this registration, taps on the delete button would not reach the host's
        // child-click listener.
        addChildClickViewIds(R.id.tv_delete);
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // The manager finds each row's SwipeLayout by this id; every position uses the same one.
        return R.id.swipe;
    }

    @Override
    protected void convert(MedicalViewHolder holder, UserCase userCase) {
        // Rebinding on each convert lets the manager restore a row's open or closed state when its
        // view is recycled to another position.
        mItemManager.bind(holder.itemView, holder.getAdapterPosition());
        holder.typeView.setText(titleForType(userCase.getType()));
        // The hospital is inserted into a string resource, so the label text comes from the
        // resource.
        holder.hospitalView.setText(getContext().getString(R.string.healthmgmt_hospital, userCase.getHospital()));
        // The stored date is shown as, e.g., 2021-03-05 through ShareUtils.formatTimestamp.
        holder.timeView.setText(getContext().getString(R.string.healthmgmt_visit_time, ShareUtils.formatTimestamp(userCase.getDate(), "yyyy-MM-dd")));
        // The listener sits on the content area only, so taps on the delete button do not open the
        // detail.
        holder.contentLayout.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), MedicalDetailActivity.class);
            // The detail screen receives only the record's id under "id".
            intent.putExtra("id", userCase.getId());
            v.getContext().startActivity(intent);
        });
    }

    @Override
    public void openItem(int position) {
        // Each swipe method forwards to the manager, so the open state has one owner.
        mItemManager.openItem(position);
    }

    @Override
    public void closeItem(int position) {
        mItemManager.closeItem(position);
    }

    @Override
    public void closeAllExcept(SwipeLayout layout) {
        mItemManager.closeAllExcept(layout);
    }

    @Override
    public void closeAllItems() {
        mItemManager.closeAllItems();
    }

    @Override
    public List<Integer> getOpenItems() {
        return mItemManager.getOpenItems();
    }

    @Override
    public List<SwipeLayout> getOpenLayouts() {
        return mItemManager.getOpenLayouts();
    }

    @Override
    public void removeShownLayouts(SwipeLayout layout) {
        mItemManager.removeShownLayouts(layout);
    }

    @Override
    public boolean isOpen(int position) {
        return mItemManager.isOpen(position);
    }

    @Override
    public Attributes.Mode getMode() {
        // The mode decides whether opening one row closes the others (Single) or several rows may
        // stay open (Multiple).
        return mItemManager.getMode();
    }

    @Override
    public void setMode(Attributes.Mode mode) {
        mItemManager.setMode(mode);
    }
}
