/*
 * Binds EventChip items as selectable date cells. convert formats each chip's Unix time as a
 * year-month-day string and uses that string both as the label and as the key compared with
 * selectKey, so callers must store keys in that same unpadded pattern. A chip counts as full only
 * when isFull equals 1. Full chips get the second colour, show the full marker and are never shown
 * selected.
 */
package com.syretix.zkjk.ui.event;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syretix.zkjk.R;
import com.syretix.zkjk.data.model.EventChip;
import com.syretix.zkjk.util.ColorUtils;
import com.syretix.zkjk.util.DateUtil;

import org.jetbrains.annotations.NotNull;

public final class DateSignUpAdapter extends BaseQuickAdapter<EventChip, BaseViewHolder> {
    /**
     * Formatted date of the chosen cell. The empty default matches no formatted date, so nothing
     * starts selected. Setting it does not redraw rows; they pick it up on their next bind.
     */
    @NotNull
    private String selectKey = "";

    public DateSignUpAdapter() {
        super(R.layout.item_event_sign_up_item_1);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, @NotNull EventChip eventChip) {
        String formatUnixTime = DateUtil.formatUnixTime(eventChip.getDate(), "yyyy-M-d");
        baseViewHolder.setText(R.id.tvSignItem1, formatUnixTime);
        Integer isFull = eventChip.getIsFull();
        // A null isFull counts as not full. Both branches reset selection, colour and the full
        // marker because view holders are reused between rows.
        if (isFull == null || isFull.intValue() != 1) {
            View view = baseViewHolder.itemView;
            view.setSelected(TextUtils.equals(this.selectKey, formatUnixTime));
            baseViewHolder.setTextColor(R.id.tvSignItem1, ColorUtils.getColor(R.color.cff3d3d3d));
            baseViewHolder.setGone(R.id.tvSignItemIsFull, true);
            return;
        }
        baseViewHolder.setTextColor(R.id.tvSignItem1, ColorUtils.getColor(R.color.cff666666));
        baseViewHolder.setVisible(R.id.tvSignItemIsFull, true);
        View view2 = baseViewHolder.itemView;
        view2.setSelected(false);
    }

    @NotNull
    public final String getSelectKey() {
        return this.selectKey;
    }

    public final void setSelectKey(@NotNull String str) {
        this.selectKey = str;
    }
}
