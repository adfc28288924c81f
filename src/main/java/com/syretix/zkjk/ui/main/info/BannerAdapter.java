/*
 * Shows banner images in a RecyclerView from a list of BannerItem, inflating each item view and
 * passing both creation and binding through a GalleryHelper. Each bound item loads its image URL
 * with Glide, or shows a default drawable when the URL is empty. The list given to the constructor
 * is kept and changed in place by appendBanners and clear, which do not notify the adapter, so
 * callers must do that themselves.
 */
package com.syretix.zkjk.ui.main.info;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.syretix.zkjk.R;
import com.syretix.zkjk.data.model.BannerItem;
import com.syretix.zkjk.widgets.gallery.GalleryHelper;

import java.util.List;

public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerViewHolder> {

    /**
     * One helper instance is shared by every holder and receives both the create and the bind
     * calls.
     */
    private GalleryHelper itemHelper = new GalleryHelper();

    private List<BannerItem> banners;

    private Context context;

    public BannerAdapter(Context context, List<BannerItem> banners) {
        this.context = context;
        // The caller's list is stored as is, so later changes the caller makes to it show up in
        // getItemCount and binding.
        this.banners = banners;
    }

    public void appendBanners(List<BannerItem> items) {
        if (items == null) {
            return;
        }
        banners.addAll(items);
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        BannerViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_pic);
            // FIT_XY stretches each image to fill the item exactly, without keeping its aspect
            // ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }

    @Override
    public void onBindViewHolder(BannerViewHolder holder, final int position) {
        // The helper gets the position together with the total count before the image is bound.
        itemHelper.onBindViewHolder(holder.itemView, position, getItemCount());
        BannerItem item = banners.get(position);
        if (!TextUtils.isEmpty(item.getImg())) {
            com.bumptech.glide.Glide.with(context)
                    .load(item.getImg())
                    .into(holder.imageView);
        } else {
            // Clearing the Glide target first cancels any load still pending from an earlier bind
            // of this recycled holder, so that load cannot later replace the default image.
            com.bumptech.glide.Glide.with(context).clear(holder.imageView);
            holder.imageView.setImageResource(R.drawable.img_def_banner);
        }
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_info_banner_item, parent, false);
        itemHelper.onCreateViewHolder(parent, view);
        BannerViewHolder holder = new BannerViewHolder(view);
        return holder;
    }

    public void clear() {
        if (banners != null)
            banners.clear();
    }

    @Override
    public int getItemCount() {
        return banners.size();
    }
}
