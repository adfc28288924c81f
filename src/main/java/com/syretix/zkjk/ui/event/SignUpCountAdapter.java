/*
 * Shows each SignUpSlot as a cell reading its number followed by the localized person label. The
 * slot's checked flag sets the selected state and its canSelect flag sets the enabled state. The
 * text colour is then chosen from the enabled state just set, so every disabled cell gets the
 * second colour.
 */
package com.syretix.zkjk.ui.event;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syretix.zkjk.R;
import com.syretix.zkjk.util.ColorUtils;
import com.syretix.zkjk.util.ResourceUtils;

import org.jetbrains.annotations.NotNull;

public final class SignUpCountAdapter extends BaseQuickAdapter<SignUpSlot, BaseViewHolder> {
    public SignUpCountAdapter() {
        super(R.layout.item_event_sign_up_item_3);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, @NotNull SignUpSlot signUpSlot) {
        // The number and the label are joined with no space, so any spacing has to come from the
        // string resource.
        baseViewHolder.setText(R.id.tvSignItem3, signUpSlot.getNum() + ResourceUtils.getString(R.string.person));
        View view = baseViewHolder.itemView;
        view.setSelected(signUpSlot.isChecked());
        View view2 = baseViewHolder.itemView;
        view2.setEnabled(signUpSlot.isCanSelect());
        View view3 = baseViewHolder.itemView;
        if (view3.isEnabled()) {
            baseViewHolder.setTextColor(R.id.tvSignItem3, ColorUtils.getColor(R.color.cff3d3d3d));
        } else {
            baseViewHolder.setTextColor(R.id.tvSignItem3, ColorUtils.getColor(R.color.cff666666));
        }
    }
}
