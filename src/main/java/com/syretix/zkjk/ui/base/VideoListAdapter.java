package com.syretix.zkjk.ui.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.syretix.zkjk.data.model.Video;
import com.syretix.zkjk.widgets.VideoItemView;

/**
 * Video list with load-more paging; each row is a {@link VideoItemView} and a tap opens the video.
 */
public class VideoListAdapter extends BaseRecyclerViewAdapter<Video, ViewHolder> implements LoadMoreModule {

    public VideoListAdapter() {
        super(0);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(new VideoItemView(parent.getContext()));
    }

    @Override
    protected void convert(@NonNull ViewHolder holder, Video item) {
        ((VideoItemView) holder.itemView).bind(item, hideShare());
    }
}
