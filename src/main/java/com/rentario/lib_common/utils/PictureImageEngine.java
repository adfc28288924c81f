/*
 * Supplies the picture selector's ImageEngine with Glide-backed loaders for folder covers, grid
 * thumbnails and full previews, shared through a lazily created singleton. Preview loads decode a
 * bitmap first, then choose a view. Images that MediaUtils.isLongImg judges long go to the
 * zoomable SubsamplingScaleImageView, others go to the plain ImageView, and the unused view is
 * hidden. The callback variant also reports loading start and end to the selector.
 */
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

    /**
     * Double-checked locking. The outer check skips the lock once an instance exists. The inner
     * check stops two threads that both saw null from each creating an instance.
     */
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

    // Not declared by the ImageEngine of the picture selector in use; kept as a plain method.
    public void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // asGif decodes only animated GIF data, so a URL to any other format fails to load.
        com.bumptech.glide.Glide.with(context).asGif().load(url).into(imageView);
    }

    @Override
    public void loadFolderImage(@NonNull final Context context, @NonNull String url, @NonNull final ImageView imageView) {
        // The 180x180 override is scaled by sizeMultiplier 0.5, so the cover is decoded at about
        // 90x90 pixels and center-cropped. The placeholder shows until the bitmap arrives.
        com.bumptech.glide.Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop()
                .sizeMultiplier(0.5f).apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.picture_image_placeholder))
                .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // setResource is overridden to wrap the bitmap in a drawable with 8-pixel
                        // rounded corners instead of setting it directly.
                        androidx.core.graphics.drawable.RoundedBitmapDrawable roundedBitmapDrawable =
                                androidx.core.graphics.drawable.RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        roundedBitmapDrawable.setCornerRadius(8);
                        imageView.setImageDrawable(roundedBitmapDrawable);
                    }
                });
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // With cross-fade enabled, the placeholder fades out while the thumbnail fades in, instead
        // of the image drawing over it.
        com.bumptech.glide.request.transition.DrawableCrossFadeFactory option = new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();
        com.bumptech.glide.Glide.with(context).load(url).override(200, 200).centerCrop()
                .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.picture_image_placeholder))
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.with(option)).into(imageView);
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        com.bumptech.glide.request.transition.DrawableCrossFadeFactory option = new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();
        // There is no override or crop here, so Glide sizes the decode to the ImageView's measured
        // size.
        com.bumptech.glide.Glide.with(context).load(url).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.with(option)).into(imageView);
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // Loads as a bitmap because its width and height decide which view to use, and the
        // zoomable view takes an ImageSource built from a Bitmap.
        com.bumptech.glide.Glide.with(context).asBitmap().load(url).into(new com.bumptech.glide.request.target.ImageViewTarget<Bitmap>(imageView) {

            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                // The super call runs first, so Glide's own placeholder handling is done before
                // the selector is told loading has begun.
                super.onLoadStarted(placeholder);
                if (callback != null) {
                    callback.onShowLoading();
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            protected void setResource(@Nullable Bitmap resource) {
                // Glide also calls setResource with null when the target is cleared. In that case
                // only the hide callback runs and neither view changes.
                if (callback != null) {
                    callback.onHideLoading();
                }
                if (resource != null) {
                    boolean longImage = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                    longImageView.setVisibility(longImage ? View.VISIBLE : View.GONE);
                    imageView.setVisibility(longImage ? View.GONE : View.VISIBLE);
                    if (longImage) {
                        // Long images get quick scale, pinch zoom, pan, a 100 ms double-tap zoom
                        // and a center-crop minimum scale. They then open at point (0, 0) with no
                        // rotation.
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

    // Not declared by the ImageEngine of the picture selector in use; kept as a plain method.
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull final ImageView imageView, final SubsamplingScaleImageView longImageView) {
        // Same long-image split as the callback variant above, but with no loading callbacks and
        // no failure handling of its own.
        com.bumptech.glide.Glide.with(context).asBitmap().load(url).into(new com.bumptech.glide.request.target.ImageViewTarget<Bitmap>(imageView) {
            @Override
            protected void setResource(@Nullable Bitmap resource) {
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
