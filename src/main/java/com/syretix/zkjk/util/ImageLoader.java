package com.syretix.zkjk.util;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.Px;

import coil.request.LoadRequestBuilder;

import java.io.File;

import kotlin.Metadata;

@Metadata(
        bv = {1, 0, 3},
        d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0004\b\u0016\u0018\0 \u00042\u00020\u0001:\u0001\u0004B\u0007\u00a2\u0006\u0004\b\u0002\u0010\u0003\u00a8\u0006\u0005",
        d2 = {"Lcom/syretix/zkjk/l/o;", "", "<init>", "()V", "a", "app_productRelease"},
        k = 1,
        mv = {1, 4, 0}
)
public class ImageLoader {
    public static final Companion companion = new Companion();
    /**
     * The same object under the names the Kotlin-style Java callers use (ImageLoader.Companion,
     * ImageLoader.INSTANCE).
     */
    public static final Companion Companion = companion;
    public static final Companion INSTANCE = companion;

    @kotlin.jvm.JvmStatic
    public static final void loadResource(@org.jetbrains.annotations.NotNull ImageView imageView, int resId) {
        companion.loadResource(imageView, resId);
    }

    @kotlin.jvm.JvmStatic
    public static final void loadUri(@org.jetbrains.annotations.NotNull ImageView imageView, @org.jetbrains.annotations.NotNull Uri url, @org.jetbrains.annotations.Nullable Integer defaultRes) {
        companion.loadUri(imageView, url, defaultRes);
    }

    @kotlin.jvm.JvmStatic
    public static final void loadFile(@org.jetbrains.annotations.NotNull ImageView imageView, @org.jetbrains.annotations.NotNull File file, @org.jetbrains.annotations.Nullable Integer defaultRes) {
        companion.loadFile(imageView, file, defaultRes);
    }

    @kotlin.jvm.JvmStatic
    public static final void loadUrl(@org.jetbrains.annotations.NotNull ImageView imageView, @org.jetbrains.annotations.NotNull String url, @org.jetbrains.annotations.Nullable Integer defaultRes) {
        companion.loadUrl(imageView, url, defaultRes);
    }

    @kotlin.jvm.JvmStatic
    public static final void loadWithCorners(@org.jetbrains.annotations.NotNull ImageView imageView, @org.jetbrains.annotations.NotNull String url, @Px int topLeft,
            @Px int topRight, @Px int bottomLeft, @Px int bottomRight, @org.jetbrains.annotations.Nullable Integer defaultRes) {
        companion.loadWithCorners(imageView, url, topLeft, topRight, bottomLeft, bottomRight, defaultRes);
    }

    @kotlin.jvm.JvmStatic
    public static final void loadWithRadius(@org.jetbrains.annotations.NotNull ImageView imageView, @org.jetbrains.annotations.NotNull String url, @Px int radius,
            @org.jetbrains.annotations.Nullable Integer defaultRes) {
        companion.loadWithRadius(imageView, url, radius, defaultRes);
    }

    @kotlin.jvm.JvmStatic
    public static final void loadImage(@org.jetbrains.annotations.NotNull ImageView imageView, @org.jetbrains.annotations.NotNull String url, @org.jetbrains.annotations.Nullable Integer defaultRes) {
        companion.loadImage(imageView, url, defaultRes);
    }

    @Metadata(
            bv = {1, 0, 3},
            d1 = "\u00000\n\0\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\b\f\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\b\b\u0086\u0003\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u001f\u0010 J+\u0010\t\u001a\u00020\b2\u0006\u0010\u0003\u001a\u00020\u00022\u0006\u0010\u0005\u001a\u00020\u00042\n\b\u0002\u0010\u0007\u001a\u0004\u0018\u00010\u0006H\u0007\u00a2\u0006\u0004\b\t\u0010\nJ5\u0010\f\u001a\u00020\b2\u0006\u0010\u0003\u001a\u00020\u00022\u0006\u0010\u0005\u001a\u00020\u00042\b\b\u0001\u0010\u000b\u001a\u00020\u00062\n\b\u0002\u0010\u0007\u001a\u0004\u0018\u00010\u0006H\u0007\u00a2\u0006\u0004\b\f\u0010\rJS\u0010\u0012\u001a\u00020\b2\u0006\u0010\u0003\u001a\u00020\u00022\u0006\u0010\u0005\u001a\u00020\u00042\b\b\u0003\u0010\u000e\u001a\u00020\u00062\b\b\u0003\u0010\u000f\u001a\u00020\u00062\b\b\u0003\u0010\u0010\u001a\u00020\u00062\b\b\u0003\u0010\u0011\u001a\u00020\u00062\n\b\u0002\u0010\u0007\u001a\u0004\u0018\u00010\u0006H\u0007\u00a2\u0006\u0004\b\u0012\u0010\u0013J+\u0010\u0014\u001a\u00020\b2\u0006\u0010\u0003\u001a\u00020\u00022\u0006\u0010\u0005\u001a\u00020\u00042\n\b\u0002\u0010\u0007\u001a\u0004\u0018\u00010\u0006H\u0007\u00a2\u0006\u0004\b\u0014\u0010\nJ+\u0010\u0017\u001a\u00020\b2\u0006\u0010\u0003\u001a\u00020\u00022\u0006\u0010\u0016\u001a\u00020\u00152\n\b\u0002\u0010\u0007\u001a\u0004\u0018\u00010\u0006H\u0007\u00a2\u0006\u0004\b\u0017\u0010\u0018J+\u0010\u001a\u001a\u00020\b2\u0006\u0010\u0003\u001a\u00020\u00022\u0006\u0010\u0005\u001a\u00020\u00192\n\b\u0002\u0010\u0007\u001a\u0004\u0018\u00010\u0006H\u0007\u00a2\u0006\u0004\b\u001a\u0010\u001bJ\u001f\u0010\u001d\u001a\u00020\b2\u0006\u0010\u0003\u001a\u00020\u00022\u0006\u0010\u001c\u001a\u00020\u0006H\u0007\u00a2\u0006\u0004\b\u001d\u0010\u001e\u00a8\u0006!",
            d2 = {"com/syretix/zkjk/l/o$a", "", "Landroid/widget/ImageView;", "imageView", "", "url", "", "defaultRes", "Lk/h2;", "a", "(Landroid/widget/ImageView;Ljava/lang/String;Ljava/lang/Integer;)V", "radius", "k", "(Landroid/widget/ImageView;Ljava/lang/String;ILjava/lang/Integer;)V", "topLeft", "topRight", "bottomLeft", "bottomRight", "j", "(Landroid/widget/ImageView;Ljava/lang/String;IIIILjava/lang/Integer;)V", "f", "Ljava/io/File;", "file", "e", "(Landroid/widget/ImageView;Ljava/io/File;Ljava/lang/Integer;)V", "Landroid/net/Uri;", "d", "(Landroid/widget/ImageView;Landroid/net/Uri;Ljava/lang/Integer;)V", "resId", "c", "(Landroid/widget/ImageView;I)V", "<init>", "()V", "app_productRelease"},
            k = 1,
            mv = {1, 4, 0}
    )
    public static final class Companion {
        private Companion() {
        }

        @kotlin.jvm.JvmStatic
        public final void loadImage(@org.jetbrains.annotations.NotNull ImageView imageView, @org.jetbrains.annotations.NotNull String url, @org.jetbrains.annotations.Nullable Integer defaultRes) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageView, "imageView");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "url");
            Context context = imageView.getContext();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(context, "context");
            coil.ImageLoader loader = coil.Coil.imageLoader(context);
            coil.request.LoadRequest.Companion requestCompanion = coil.request.LoadRequest.Companion;
            Context requestContext = imageView.getContext();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(requestContext, "context");
            LoadRequestBuilder builder = new LoadRequestBuilder(requestContext).data(url).target(imageView);
            builder.transformations(new coil.transform.CircleCropTransformation());
            if (defaultRes != null) {
                builder.placeholder(defaultRes);
            }
            loader.execute(builder.build());
        }

        @kotlin.jvm.JvmStatic
        public final void loadResource(@org.jetbrains.annotations.NotNull ImageView imageView, int resId) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageView, "imageView");
            Context context = imageView.getContext();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(context, "context");
            coil.ImageLoader loader = coil.Coil.imageLoader(context);
            Integer data = resId;
            coil.request.LoadRequest.Companion requestCompanion = coil.request.LoadRequest.Companion;
            Context requestContext = imageView.getContext();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(requestContext, "context");
            loader.execute(new LoadRequestBuilder(requestContext).data(data).target(imageView).build());
        }

        @kotlin.jvm.JvmStatic
        public final void loadUri(@org.jetbrains.annotations.NotNull ImageView imageView, @org.jetbrains.annotations.NotNull Uri url, @org.jetbrains.annotations.Nullable Integer defaultRes) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageView, "imageView");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "url");
            Context context = imageView.getContext();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(context, "context");
            coil.ImageLoader loader = coil.Coil.imageLoader(context);
            coil.request.LoadRequest.Companion requestCompanion = coil.request.LoadRequest.Companion;
            Context requestContext = imageView.getContext();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(requestContext, "context");
            LoadRequestBuilder builder = new LoadRequestBuilder(requestContext).data(url).target(imageView);
            if (defaultRes != null) {
                builder.placeholder(defaultRes);
            }
            loader.execute(builder.build());
        }

        @kotlin.jvm.JvmStatic
        public final void loadFile(@org.jetbrains.annotations.NotNull ImageView imageView, @org.jetbrains.annotations.NotNull File file, @org.jetbrains.annotations.Nullable Integer defaultRes) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageView, "imageView");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(file, "file");
            Context context = imageView.getContext();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(context, "context");
            coil.ImageLoader loader = coil.Coil.imageLoader(context);
            coil.request.LoadRequest.Companion requestCompanion = coil.request.LoadRequest.Companion;
            Context requestContext = imageView.getContext();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(requestContext, "context");
            LoadRequestBuilder builder = new LoadRequestBuilder(requestContext).data(file).target(imageView);
            if (defaultRes != null) {
                builder.placeholder(defaultRes);
            }
            loader.execute(builder.build());
        }

        @kotlin.jvm.JvmStatic
        public final void loadUrl(@org.jetbrains.annotations.NotNull ImageView imageView, @org.jetbrains.annotations.NotNull String url, @org.jetbrains.annotations.Nullable Integer defaultRes) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageView, "imageView");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "url");
            Context context = imageView.getContext();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(context, "context");
            coil.ImageLoader loader = coil.Coil.imageLoader(context);
            coil.request.LoadRequest.Companion requestCompanion = coil.request.LoadRequest.Companion;
            Context requestContext = imageView.getContext();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(requestContext, "context");
            LoadRequestBuilder builder = new LoadRequestBuilder(requestContext).data(url).target(imageView);
            if (defaultRes != null) {
                builder.placeholder(defaultRes);
            }
            loader.execute(builder.build());
        }

        @kotlin.jvm.JvmStatic
        public final void loadWithCorners(@org.jetbrains.annotations.NotNull ImageView imageView, @org.jetbrains.annotations.NotNull String url, @Px int topLeft,
                @Px int topRight, @Px int bottomLeft, @Px int bottomRight, @org.jetbrains.annotations.Nullable Integer defaultRes) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageView, "imageView");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "url");
            Context context = imageView.getContext();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(context, "context");
            coil.ImageLoader loader = coil.Coil.imageLoader(context);
            coil.request.LoadRequest.Companion requestCompanion = coil.request.LoadRequest.Companion;
            Context requestContext = imageView.getContext();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(requestContext, "context");
            LoadRequestBuilder builder = new LoadRequestBuilder(requestContext).data(url).target(imageView);
            builder.transformations(new coil.transform.RoundedCornersTransformation(topLeft, topRight, bottomLeft, bottomRight));
            if (defaultRes != null) {
                builder.placeholder(defaultRes);
            }
            loader.execute(builder.build());
        }

        @kotlin.jvm.JvmStatic
        public final void loadWithRadius(@org.jetbrains.annotations.NotNull ImageView imageView, @org.jetbrains.annotations.NotNull String url, @Px int radius,
                @org.jetbrains.annotations.Nullable Integer defaultRes) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageView, "imageView");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "url");
            Context context = imageView.getContext();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(context, "context");
            coil.ImageLoader loader = coil.Coil.imageLoader(context);
            coil.request.LoadRequest.Companion requestCompanion = coil.request.LoadRequest.Companion;
            Context requestContext = imageView.getContext();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(requestContext, "context");
            LoadRequestBuilder builder = new LoadRequestBuilder(requestContext).data(url).target(imageView);
            builder.transformations(new coil.transform.RoundedCornersTransformation(radius));
            if (defaultRes != null) {
                builder.placeholder(defaultRes);
            }
            loader.execute(builder.build());
        }

        /*
         * Calls with trailing arguments left out, as Kotlin callers make them: each set bit of mask
         * marks a parameter (counted from imageView = 0) that takes its default, no placeholder
         * (null) or a square corner (0).
         */
        public static void loadImage$default(Companion instance, ImageView imageView, String url, Integer defaultRes, int mask, Object marker) {
            instance.loadImage(imageView, url, (mask & 4) != 0 ? null : defaultRes);
        }

        public static void loadFile$default(Companion instance, ImageView imageView, File file, Integer defaultRes, int mask, Object marker) {
            instance.loadFile(imageView, file, (mask & 4) != 0 ? null : defaultRes);
        }

        public static void loadRoundedCorners$default(Companion instance, ImageView imageView, String url, int topLeft, int topRight,
                int bottomLeft, int bottomRight, Integer defaultRes, int mask, Object marker) {
            instance.loadWithCorners(imageView, url, (mask & 4) != 0 ? 0 : topLeft, (mask & 8) != 0 ? 0 : topRight,
                    (mask & 16) != 0 ? 0 : bottomLeft, (mask & 32) != 0 ? 0 : bottomRight, (mask & 64) != 0 ? null : defaultRes);
        }
    }
}
