/*
 * Shows each attachment URL in the picture cell. PDF and Word URLs get a fixed file icon. Every
 * other URL is loaded as an image with default_bg as its placeholder.
 */
package com.syretix.zkjk.ui.healthyManager;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syretix.zkjk.R;
import com.syretix.zkjk.util.ImageLoader;
import com.zhihu.matisse.internal.utils.PhotoMetadataUtils;

/**
 * 病历详情里的附件格子：图片显示缩略图，PDF 和 Word 文件显示文件图标。
 */
public class SelectPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SelectPhotoAdapter() {
        super(R.layout.item_medical_picture);
    }

    @Override
    protected void convert(BaseViewHolder holder, String url) {
        ImageView imageView = holder.getView(R.id.iv_picture);
        // The PDF check runs before the Word check, and a URL that matches neither is treated as
        // an image.
        if (PhotoMetadataUtils.isPdf(url)) {
            ImageLoader.Companion.loadResource(imageView, R.mipmap.icon_pdf);
        } else if (PhotoMetadataUtils.isWord(url)) {
            ImageLoader.Companion.loadResource(imageView, R.mipmap.icon_wps);
        } else {
            ImageLoader.Companion.loadUrl(imageView, url, R.drawable.default_bg);
        }
    }
}
