package com.rentario.lib_common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.rentario.lib_common.R;

public class PictureImageEngine implements ImageEngine {
    private PictureImageEngine() {
    }

    private static PictureImageEngine instance;

    public static PictureImageEngine getInstance() {
        if (instance == null) {
            synchronized (PictureImageEngine.class) {
                if (instance == null) {
                    instance = new PictureImageEngine();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        com.bumptech.glide.Glide.with(context).x().q(url).p1(imageView);
    }

    @Override
    public void loadFolderImage(@NonNull final Context context, @NonNull String url, @NonNull final ImageView imageView) {
        com.bumptech.glide.Glide.with(context).u().q(url).C0(180, 180).i()
                .M0(0.5f).a(new com.bumptech.glide.request.RequestOptions().D0(R.drawable.picture_image_placeholder))
                .m1(new com.bumptech.glide.request.target.BitmapImageViewTarget(imageView) {
                    @Override
                    protected void u(Bitmap resource) {
                        androidx.core.graphics.drawable.RoundedBitmapDrawable roundedBitmapDrawable =
                                androidx.core.graphics.drawable.RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        roundedBitmapDrawable.m(8);
                        imageView.setImageDrawable(roundedBitmapDrawable);
                    }
                });
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        com.bumptech.glide.request.transition.DrawableCrossFadeFactory option = new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder().b(true).a();
        com.bumptech.glide.Glide.with(context).q(url).C0(200, 200).i()
                .a(new com.bumptech.glide.request.RequestOptions().D0(R.drawable.picture_image_placeholder))
                .K1(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.with(option)).p1(imageView);
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        com.bumptech.glide.request.transition.DrawableCrossFadeFactory option = new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder().b(true).a();
        com.bumptech.glide.Glide.with(context).q(url).K1(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.with(option)).p1(imageView);
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        com.bumptech.glide.Glide.with(context).u().q(url).m1(new com.bumptech.glide.request.target.ImageViewTarget<Bitmap>(imageView) {

            @Override
            public void g(@Nullable Drawable placeholder) {
                super.g(placeholder);
                if (callback != null) {
                    callback.onShowLoading();
                }
            }

            @Override
            public void m(@Nullable Drawable errorDrawable) {
                super.m(errorDrawable);
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            protected void u(@Nullable Bitmap resource) {
                if (callback != null) {
                    callback.onHideLoading();
                }
                if (resource != null) {
                    boolean longImage = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                    longImageView.setVisibility(longImage ? View.VISIBLE : View.GONE);
                    imageView.setVisibility(longImage ? View.GONE : View.VISIBLE);
                    if (longImage) {
                        longImageView.setQuickScaleEnabled(true);
                        longImageView.setZoomEnabled(true);
                        longImageView.setPanEnabled(true);
                        longImageView.setDoubleTapZoomDuration(100);
                        longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                        longImageView.setDoubleTapZoomDpi(2);
                        longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
                    } else {
                        imageView.setImageBitmap(resource);
                    }
                }
            }
        });
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull final ImageView imageView, final SubsamplingScaleImageView longImageView) {
        com.bumptech.glide.Glide.with(context).u().q(url).m1(new com.bumptech.glide.request.target.ImageViewTarget<Bitmap>(imageView) {
            @Override
            protected void u(@Nullable Bitmap resource) {
                if (resource != null) {
                    boolean longImage = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                    longImageView.setVisibility(longImage ? View.VISIBLE : View.GONE);
                    imageView.setVisibility(longImage ? View.GONE : View.VISIBLE);
                    if (longImage) {
                        longImageView.setQuickScaleEnabled(true);
                        longImageView.setZoomEnabled(true);
                        longImageView.setPanEnabled(true);
                        longImageView.setDoubleTapZoomDuration(100);
                        longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                        longImageView.setDoubleTapZoomDpi(2);
                        longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
                    } else {
                        imageView.setImageBitmap(resource);
                    }
                }
            }
        });
    }

}
