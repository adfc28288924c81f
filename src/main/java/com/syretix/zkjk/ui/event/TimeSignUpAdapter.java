/*
 * Binds EventChip items like the date adapter does, but shows each chip's time string unchanged
 * and uses it directly as the selection key. Only chips whose isFull equals 1 are treated as full.
 * Full chips get the muted colour, show the full marker and are forced unselected. Other chips are
 * selected when their time equals selectKey.
 */
package com.syretix.zkjk.ui.event;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syretix.zkjk.R;
import com.syretix.zkjk.data.model.EventChip;
import com.syretix.zkjk.util.ColorUtils;

import org.jetbrains.annotations.NotNull;

public final class TimeSignUpAdapter extends BaseQuickAdapter<EventChip, BaseViewHolder> {
    /**
     * Time string of the chosen cell. TextUtils.equals returns false for an empty string against
     * null, so a chip with a null time never matches the default.
     */
    @NotNull
    private String selectKey = "";

    public TimeSignUpAdapter() {
        super(R.layout.item_event_sign_up_item_2);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, @NotNull EventChip eventChip) {
        baseViewHolder.setText(R.id.tvSignItem2, eventChip.getTime());
        Integer isFull = eventChip.getIsFull();
        if (isFull == null || isFull.intValue() != 1) {
            View view = baseViewHolder.itemView;
            view.setSelected(TextUtils.equals(this.selectKey, eventChip.getTime()));
            baseViewHolder.setTextColor(R.id.tvSignItem2, ColorUtils.getColor(R.color.cff3d3d3d));
            // Gone rather than hidden, so the marker takes no space in cells that are still
            // available.
            baseViewHolder.setGone(R.id.tvSignItemIsFull, true);
            return;
        }
        baseViewHolder.setTextColor(R.id.tvSignItem2, ColorUtils.getColor(R.color.cff666666));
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
