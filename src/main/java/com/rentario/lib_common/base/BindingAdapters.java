/*
 * Data binding adapters that load an image URL into an ImageView with Glide and set a view's
 * selected state from layout attributes. Each static method hands its arguments straight to the
 * single Companion instance, which does the work.
 */
package com.rentario.lib_common.base;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.rentario.lib_common.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.JvmStatic;

/**
 * 使用方法
 * <ImageView
 *                             imageUrl="@{item.frontImgUrl}"
 *                             android:layout_width="60dp"
 *                             android:layout_height="80dp"
 *                             tools:ignore="ContentDescription" />
 */
public final class BindingAdapters {

    public static final Companion companion = new Companion();

    @BindingAdapter(requireAll = false, value = {"imageUrl"})
    @JvmStatic
    public static final void setImageUrl(@NotNull ImageView imageView, @Nullable String imageUrl) {
        companion.loadImage(imageView, imageUrl);
    }

    @BindingAdapter({"selected"})
    @JvmStatic
    public static final void setSelected(@NotNull View view, boolean isSelected) {
        companion.setSelected(view, isSelected);
    }

    public static final class Companion {

        @BindingAdapter(requireAll = false, value = {"imageUrl"})
        @JvmStatic
        public final void loadImage(@NotNull ImageView imageView, @Nullable String url) {
            // Null and empty strings both take the else branch, which replaces whatever image was
            // shown before with R.color.touming.
            if (!TextUtils.isEmpty(url)) {
                Glide.with(imageView.getContext())
                        .load(url.startsWith("content://") ? Uri.parse(url) : url)
                        .format(DecodeFormat.PREFER_RGB_565)
                        .into(imageView);
            } else {
                imageView.setImageResource(R.color.touming);
            }
        }

        @BindingAdapter({"selected"})
        @JvmStatic
        public final void setSelected(@NotNull View view, boolean isSelected) {
            view.setSelected(isSelected);
        }

        private Companion() {
        }
    }
}
