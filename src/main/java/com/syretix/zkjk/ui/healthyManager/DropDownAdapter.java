/*
 * Adapts a list of strings for a drop-down and marks one row, chosen by index, as selected.
 * getView colours that row's text and shows its check mark. setSelectedIndex moves the mark and
 * asks the list to redraw. Row 0 is marked until a caller changes it.
 */
package com.syretix.zkjk.ui.healthyManager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syretix.zkjk.R;

import java.util.List;

/**
 * 下拉菜单中的选项列表，选中的一项高亮并打勾。
 */
public class DropDownAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> items;
    /**
     * An index outside 0 until getCount matches no position, so no row is marked.
     */
    private int selectedIndex = 0;

    public DropDownAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // Redrawing rebinds the visible rows so the old row loses its colour and check.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow order, not content.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is rebound in full (text, colour and check), so nothing from its
        // previous row remains.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_drop_down, parent, false);
        TextView textView = view.findViewById(R.id.tv_drop_down);
        textView.setText(items.get(position));
        boolean selected = position == selectedIndex;
        textView.setTextColor(context.getResources().getColor(selected ? R.color.cff18adbf : R.color.cff3d3d3d));
        // INVISIBLE keeps the check's space, so text lines up whether or not a row is marked.
        view.findViewById(R.id.iv_drop_down_check).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        return view;
    }
}
