/*
 * Shows a JSONArray of objects as a single-choice list. Each row displays the object's "name". The
 * row at selectedPosition gets a visible check icon and blue text, and every other row gets an
 * invisible icon and black text. Tapping a row while a listener is set records that row as
 * selected, reports its position to the listener, and rebinds all rows so the highlight moves.
 * Null data is treated as an empty list.
 */
package com.syretix.zkjk.ui.information;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syretix.zkjk.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class CompanyListAdapter  extends RecyclerView.Adapter {

    private OnItemClickListener listener;
    /**
     * Backing rows. This stays null until setData is called, and getItemCount and getItem then
     * report zero rows or null.
     */
    private JSONArray data;
    /**
     * Index of the highlighted row; -1 means no row is highlighted. setData does not change it.
     */
    private int selectedPosition = -1;
    private String type;

    public CompanyListAdapter(String type) {
        this.type = type;
    }

    public JSONObject getItem(int position) {
        return data != null ? data.optJSONObject(position) : null;
    }

    public void setData(JSONArray data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    /**
     * Positions at or beyond the current count are ignored; for example, with 3 rows a call with 3
     * is dropped. Negative values are accepted. Nothing is redrawn here, so the caller must notify
     * the adapter itself.
     */
    public void setSelectedPosition(int position) {
        if (position >= getItemCount()) {
            return;
        }
        selectedPosition = position;
    }

    @Override
    public int getItemCount() {
        return data != null ? data.length() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        CompanyViewHolder itemHolder = (CompanyViewHolder) holder;
        // Any exception, such as a null object at this index, is caught and ignored, and the row
        // keeps whatever its recycled views last showed.
        try {
            JSONObject jsonObject = data.optJSONObject(position);
            itemHolder.nameTextView.setText(jsonObject.optString("name"));

            if (selectedPosition == position) {
                itemHolder.checkIcon.setVisibility(View.VISIBLE);
                itemHolder.nameTextView.setTextColor(itemHolder.itemView.getResources().getColor(R.color.blue));
            } else {
                itemHolder.checkIcon.setVisibility(View.INVISIBLE);
                itemHolder.nameTextView.setTextColor(itemHolder.itemView.getResources().getColor(R.color.black));
            }
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection changes only when a listener is set. The handler uses the position
                    // captured at bind time, and notifyDataSetChanged rebinds every row so the
                    // previously checked row clears.
                    if (listener != null) {
                        selectedPosition = position;
                        listener.onItemClick(position);
                        notifyDataSetChanged();
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CompanyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_company_item, parent, false));
    }


    public class CompanyViewHolder extends RecyclerView.ViewHolder {
        public TextView nameTextView;
        public ImageView checkIcon;

        public CompanyViewHolder(View itemView) {
            super(itemView);
            nameTextView = (TextView) itemView.findViewById(R.id.tv_name);
            checkIcon = (ImageView) itemView.findViewById(R.id.iv_select);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
