/*
 * Shows a list of Information items, each with its title, like and comment counts, time and
 * source, and first cover image. In edit mode each row also shows a checkbox. The checkbox state
 * is stored on the item's select flag and reported to an OnItemCheckListener, which also receives
 * long presses. A tap opens InfoDetailNewActivity for the item's id. The list is the caller's own
 * object, kept as is and changed in place by addData and clearData. None of the setters notify the
 * RecyclerView, so the caller has to refresh it after changing data or edit mode.
 */
package com.syretix.zkjk.ui.mine.history;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.syretix.zkjk.R;
import com.syretix.zkjk.data.model.Information;
import com.syretix.zkjk.ui.main.info.infodetail.InfoDetailNewActivity;
import com.syretix.zkjk.util.Constants;

import java.util.List;

public class HistoryInfoAdapter extends RecyclerView.Adapter {
    /**
     * Same list object passed to the constructor and returned by getData, so changes made on
     * either side are seen by both.
     */
    private List<Information> data;
    /**
     * Read only while binding, so a change shows after the affected rows are bound again.
     */
    private boolean editMode;
    private OnItemCheckListener listener;

    public HistoryInfoAdapter(List<Information> list) {
        data = list;
    }

    /**
     * Appends in place and ignores a null argument; no notify call, so new rows appear only after
     * the caller refreshes the adapter.
     */
    public void addData(List<Information> list) {
        if (list == null) return;
        data.addAll(list);
    }

    /**
     * Empties the shared list rather than replacing it, so a list the caller holds becomes empty
     * too.
     */
    public void clearData() {
        if (data != null) {
            data.clear();
        }
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setListener(OnItemCheckListener listener) {
        this.listener = listener;
    }

    public List<Information> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        if (data != null) {
            return data.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Holders always come from onCreateViewHolder below, so the cast holds.
        HistoryViewHolder viewHolder = (HistoryViewHolder) holder;
        final Information information = data.get(position);
        try {
            // Drop the listener of a recycled holder so setChecked does not update the previous item
            viewHolder.selectBox.setOnCheckedChangeListener(null);
            // The checkbox is restored from the item's flag only in edit mode; outside it the box
            // is hidden and the flag is left untouched.
            if (editMode) {
                viewHolder.selectBox.setChecked(information.isIsSelect());
                viewHolder.selectBox.setVisibility(View.VISIBLE);
            } else {
                viewHolder.selectBox.setVisibility(View.GONE);
            }

            // The position is captured at bind time and used for both the callback and the
            // write-back below.
            viewHolder.selectBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (listener != null) {
                        // The listener runs before the flag is written, so reading the item's flag
                        // from inside the callback still gives the old value.
                        listener.onItemChecked(position, isChecked);
                    }
                    // Writing the state back onto the item lets a later rebind after scrolling
                    // show the same checkbox state.
                    getData().get(position).setIsSelect(isChecked);
                }
            });

            viewHolder.title.setText(information.getTitle());
            viewHolder.likeCount.setText(information.getFavour_num());
            viewHolder.commentCount.setText(information.getComment_num());
            viewHolder.timeSource.setText(String.format("%s  来源：%s", information.getFormat_time(), information.getSource()));
            // Loads a cover only when the first image URL is present and non-empty; any other case
            // takes the else branch.
            if (information.getCover_imgs().size() >= 1 && !TextUtils.isEmpty(information.getCover_imgs().get(0))) {
                Glide.with(viewHolder.itemView.getContext())
                        .load(information.getCover_imgs().get(0))
                        .into(viewHolder.cover);
            } else {
                // Cancels any pending load and blanks the image, so a recycled row does not keep
                // the previous item's cover.
                Glide.with(viewHolder.itemView.getContext()).clear(viewHolder.cover);
                viewHolder.cover.setImageDrawable(null);
            }

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(viewHolder.itemView.getContext(), InfoDetailNewActivity.class);
                    // Only the item id is passed; the detail screen gets everything else from that
                    // id.
                    intent.putExtra(Constants.KEY_INFORMATION_ID, information.getId());
                    viewHolder.itemView.getContext().startActivity(intent);
                }
            });
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) {
                        listener.onItemLongClick(position);
                    }
                    // Returning true consumes the long press, so the plain click listener does not
                    // also fire.
                    return true;
                }
            });
        } catch (Exception e) {
            // Any exception while binding is logged, and the row keeps whatever was set before the
            // exception.
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        return new HistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_history_info_item, parent, false));
    }

    /**
     * Both callbacks receive the adapter position that was current when the row was bound.
     */
    public interface OnItemCheckListener {
        void onItemChecked(int location, boolean isChecked);

        void onItemLongClick(int location);
    }

    /**
     * Looks up the row's child views once per holder so that binding only sets their values.
     */
    public class HistoryViewHolder extends RecyclerView.ViewHolder {

        public ImageView cover;
        public ImageView cover2;
        public ImageView cover3;
        public TextView title;
        public TextView likeCount;
        public TextView commentCount;
        public TextView timeSource;
        public CheckBox selectBox;
        public CardView cardPic1;
        public CardView cardPic2;
        public CardView cardPic3;
        View rootView;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            cover = itemView.findViewById(R.id.iv_item_cover);
            cover2 = rootView.findViewById(R.id.iv_pic2);
            cover3 = rootView.findViewById(R.id.iv_pic3);
            cardPic1 = rootView.findViewById(R.id.cv_pic1);
            cardPic2 = rootView.findViewById(R.id.cv_pic2);
            cardPic3 = rootView.findViewById(R.id.cv_pic3);
            title = rootView.findViewById(R.id.tv_item_title);
            likeCount = rootView.findViewById(R.id.tv_like_count);
            commentCount = rootView.findViewById(R.id.tv_msg_count);
            timeSource = rootView.findViewById(R.id.tv_time_source);
            selectBox = rootView.findViewById(R.id.iv_select_btn);
        }
    }
}
