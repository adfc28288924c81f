package com.syretix.zkjk.widgets.gallery;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

/**
 * Sizes the pages of a horizontal gallery list: each page is narrower than the list so the
 * neighbours peek in at the sides, and the first and last pages get an extra margin so they can be
 * centred too.
 */
public class GalleryHelper {

    /** Gap between two pages, per side, in dp. */
    private static final int PAGE_MARGIN_DP = 6;
    /** How much of each neighbour stays visible, in dp. */
    private static final int SHOW_WIDTH_DP = 15;

    public void onCreateViewHolder(ViewGroup parent, View itemView) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        lp.width = parent.getWidth() - SizeUtils.dp2px(2 * (PAGE_MARGIN_DP + SHOW_WIDTH_DP));
        itemView.setLayoutParams(lp);
    }

    public void onBindViewHolder(View itemView, int position, int itemCount) {
        int margin = SizeUtils.dp2px(PAGE_MARGIN_DP);
        int edge = SizeUtils.dp2px(PAGE_MARGIN_DP + SHOW_WIDTH_DP);
        int left = position == 0 ? edge : margin;
        int right = position == itemCount - 1 ? edge : margin;
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        lp.setMargins(left, 0, right, 0);
        itemView.setLayoutParams(lp);
    }
}
