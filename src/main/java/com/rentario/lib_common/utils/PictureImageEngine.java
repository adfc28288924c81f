package com.rentario.lib_common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.h0;
import androidx.annotation.i0;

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
    public void loadAsGifImage(@h0 Context context, @h0 String url, @h0 ImageView imageView) {
        com.bumptech.glide.b_2.D(context).x().q(url).p1(imageView);
    }

    @Override
    public void loadFolderImage(@h0 final Context context, @h0 String url, @h0 final ImageView imageView) {
        com.bumptech.glide.b_2.D(context).u().q(url).C0(180, 180).i()
                .M0(0.5f).a(new com.bumptech.glide.q.h_2().D0(R.drawable.picture_image_placeholder))
                .m1(new com.bumptech.glide.q.l.c_2(imageView) {
                    @Override
                    protected void u(Bitmap resource) {
                        androidx.core.graphics.drawable.g_2 roundedBitmapDrawable =
                                androidx.core.graphics.drawable.h_2.a(context.getResources(), resource);
                        roundedBitmapDrawable.m(8);
                        imageView.setImageDrawable(roundedBitmapDrawable);
                    }
                });
    }

    @Override
    public void loadGridImage(@h0 Context context, @h0 String url, @h0 ImageView imageView) {
        com.bumptech.glide.q.m.c_2 option = new com.bumptech.glide.q.m.c_2.a_2().b(true).a();
        com.bumptech.glide.b_2.D(context).q(url).C0(200, 200).i()
                .a(new com.bumptech.glide.q.h_2().D0(R.drawable.picture_image_placeholder))
                .K1(com.bumptech.glide.load.resource.drawable.c_2.q(option)).p1(imageView);
    }

    @Override
    public void loadImage(@h0 Context context, @h0 String url, @h0 ImageView imageView) {
        com.bumptech.glide.q.m.c_2 option = new com.bumptech.glide.q.m.c_2.a_2().b(true).a();
        com.bumptech.glide.b_2.D(context).q(url).K1(com.bumptech.glide.load.resource.drawable.c_2.q(option)).p1(imageView);
    }

    @Override
    public void loadImage(@h0 Context context, @h0 String url, @h0 ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        com.bumptech.glide.b_2.D(context).u().q(url).m1(new com.bumptech.glide.q.l.j_2<Bitmap>(imageView) {

            @Override
            public void g(@i0 Drawable placeholder) {
                super.g(placeholder);
                if (callback != null) {
                    callback.onShowLoading();
                }
            }

            @Override
            public void m(@i0 Drawable errorDrawable) {
                super.m(errorDrawable);
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            protected void u(@i0 Bitmap resource) {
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
    public void loadImage(@h0 Context context, @h0 String url, @h0 final ImageView imageView, final SubsamplingScaleImageView longImageView) {
        com.bumptech.glide.b_2.D(context).u().q(url).m1(new com.bumptech.glide.q.l.j_2<Bitmap>(imageView) {
            @Override
            protected void u(@i0 Bitmap resource) {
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
