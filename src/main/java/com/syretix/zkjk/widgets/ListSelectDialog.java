/*
 * Shows a bottom-anchored dialog listing InterventionData items and reports which row was tapped.
 * The first constructor copies the list. The views are built in onCreate, which the platform runs
 * on the first show(). The inner adapter renders each item's title in a color chosen by its
 * status. A row tap calls the listener with that row's position but leaves the dialog open; only
 * the close text dismisses it.
 */
package com.syretix.zkjk.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syretix.zkjk.R;
import com.syretix.zkjk.data.model.InterventionData;

import java.util.ArrayList;
import java.util.List;

public class ListSelectDialog extends Dialog {
    private Context context;
    private RecyclerView recyclerView;
    private TextView closeButton;
    private OnItemSelectListener itemSelectListener;
    private SelectListAdapter adapter;
    /**
     * Owned by the dialog: the first constructor copies the caller's items into it, so later
     * changes to the caller's list don't reach the rows. The other two constructors leave it
     * empty, which gives a dialog with no rows.
     */
    private List<InterventionData> items = new ArrayList<>();
    private int selectedPosition = -1;

    public ListSelectDialog(@NonNull Context context, List<InterventionData> items) {
        super(context);
        this.context = context;
        this.items.addAll(items);
    }

    public ListSelectDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;

    }

    protected ListSelectDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    private void initViews() {
        // Inflated without a parent, because setContentView makes the dialog window its parent.
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_select_list_dialog, null);
        setContentView(contentView);
        closeButton = contentView.findViewById(R.id.tv_close);
        closeButton.setOnClickListener(v -> dismiss());
        recyclerView = contentView.findViewById(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter shares the dialog's own list rather than copying it again.
        adapter = new SelectListAdapter(items);
        recyclerView.setAdapter(adapter);

        afterLayout();

        // Window settings are applied after setContentView, once the window has its content. The
        // dialog spans the display width, sits on the bottom edge with no vertical offset and has
        // a white background.
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.white);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = window.getWindowManager().getDefaultDisplay().getWidth();
        wl.gravity = Gravity.BOTTOM;
        wl.y = 0;
        window.setAttributes(wl);
    }

    private void afterLayout() {

    }

    public interface OnItemSelectListener {
        void onItemSelected(int position);
    }

    /**
     * The field is read at click time, so the listener can be set before or after the dialog is
     * shown. With a null listener, taps do nothing.
     */
    public void setOnItemSelectListener(OnItemSelectListener itemOtherCilckListener) {
        this.itemSelectListener = itemOtherCilckListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are created here rather than in a constructor, so nothing is inflated until the
        // dialog is first shown.
        initViews();
    }

    /**
     * Renders one row per item from view_select_dialog_item, indexing straight into the list it
     * was given.
     */
    public class SelectListAdapter extends RecyclerView.Adapter<SelectListAdapter.ItemViewHolder> {
        private List<InterventionData> items;

        public SelectListAdapter(List<InterventionData> items) {
            this.items = items;
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_select_dialog_item, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, final int position) {
            // Status -1 rows show a fixed label in black, status 2 rows show getCompleteTitle in
            // color_BDBCBC, and any other status shows getFullTitle in black. Each branch sets the
            // color as well as the text, because a recycled holder otherwise keeps the color of
            // the row it showed before.
            if (items.get(position).getStatus() == -1) {
                holder.titleView.setTextColor(getContext().getResources().getColor(R.color.black));
                holder.titleView.setText("自测");
            } else if (items.get(position).getStatus() == 2) {
                holder.titleView.setTextColor(getContext().getResources().getColor(R.color.color_BDBCBC));
                holder.titleView.setText(items.get(position).getCompleteTitle());
            } else {
                holder.titleView.setTextColor(getContext().getResources().getColor(R.color.black));
                holder.titleView.setText(items.get(position).getFullTitle());
            }
            // The click handler captures the position passed at bind time, so it reports the
            // item's index as it was when the row was last bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemSelectListener != null) {
                        itemSelectListener.onItemSelected(position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public final TextView titleView;

            public ItemViewHolder(View view) {
                super(view);
                titleView = (TextView) view.findViewById(R.id.title);
            }
        }
    }
}
