/*
 * Drives a list footer between loading, load-failed and no-more-data displays. The two flags are
 * plain setters; noMoreData is read only by showLoading, so a change shows up on its next call,
 * while loadFailed is reported by isLoadFailed and cleared only through setLoadFailed(false).
 */
package com.rentario.lib_common.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentario.lib_common.R;

public class FooterViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout footParentView;
    LinearLayout loadingLayout;
    RelativeLayout noMoreLayout;
    ProgressBar progressBar;
    public TextView footerText;

    private boolean noMoreData = false;
    private boolean loadFailed = false;


    public FooterViewHolder(View itemView) {
        super(itemView);
        footParentView =  itemView.findViewById(R.id.foot_prantview);
        loadingLayout = itemView.findViewById(R.id.foot_view_layout);
        noMoreLayout = itemView.findViewById(R.id.foot_view_layout1);
        progressBar =  itemView.findViewById(R.id.foot_view_pb);
        footerText = itemView.findViewById(R.id.foot_view_tv);
    }

    public void showLoading(){
        // With noMoreData set, the no-more row replaces the loading row and the progress text is
        // left untouched.
        if (noMoreData) {
            noMoreLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
        } else {
            loadingLayout.setVisibility(View.VISIBLE);
            noMoreLayout.setVisibility(View.GONE);

            progressBar.setVisibility(View.VISIBLE);
            footerText.setText("加 载 中. . .");
        }

    }
    public boolean isLoadFailed(){
        return loadFailed;
    }

    public void showLoadFailed(){
        // Only the progress bar and text change here; which row is visible is left as it is.
        loadFailed = true;
        progressBar.setVisibility(View.GONE);
        footerText.setText("加载失败 点击重试");
    }
    public void setNoMoreData(boolean dataNoMore) {
        this.noMoreData = dataNoMore;
       }
    public void setLoadFailed(boolean loadFailed) {
        this.loadFailed = loadFailed;
    }
}
