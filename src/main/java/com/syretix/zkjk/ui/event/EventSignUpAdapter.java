/*
 * Draws a single-choice list in which each row shows its item's name, with one stroke background
 * when the item's flag is set and another when it is not. Tapping a row clears every flag, sets
 * the tapped item's flag and redraws the list.
 */
package com.syretix.zkjk.ui.event;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syretix.zkjk.R;
import com.syretix.zkjk.data.model.EventSignUpItem;

public final class EventSignUpAdapter extends BaseQuickAdapter<EventSignUpItem, BaseViewHolder> {
    public EventSignUpAdapter() {
        super(R.layout.item_event_sign_up, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, EventSignUpItem item) {
        holder.setBackgroundResource(R.id.rb, item.getFlag() ? R.drawable.stroke_10adbf_5 : R.drawable.stroke_979797_5);
        holder.setText(R.id.tv, item.getName());
        // The listener is set again on each bind, so it always acts on the item now shown in that
        // row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                for (EventSignUpItem i : getData()) {
                    i.setFlag(false);
                }
                item.setFlag(true);
                EventSignUpAdapter.this.notifyDataSetChanged();
            }
        });
    }
}
