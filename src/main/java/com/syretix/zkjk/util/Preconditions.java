package com.syretix.zkjk.util;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(
        bv = {1, 0, 3},
        d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0004\u0018\0 \u00042\u00020\u0001:\u0001\u0004B\u0007\u00a2\u0006\u0004\b\u0002\u0010\u0003\u00a8\u0006\u0005",
        d2 = {"Lcom/syretix/zkjk/l/r;", "", "<init>", "()V", "a", "app_productRelease"},
        k = 1,
        mv = {1, 4, 0}
)
public final class Preconditions {
    public static final Companion companion = new Companion();

    @kotlin.jvm.JvmStatic
    public static final void check(@org.jetbrains.annotations.NotNull Object any) {
        companion.check(any);
    }

    /**
     * Writes a debug line to the log.
     */
    @kotlin.jvm.JvmStatic
    public static final void log(@org.jetbrains.annotations.NotNull String message) {
        companion.log(message);
    }

    @Metadata(
            bv = {1, 0, 3},
            d1 = "\0\u0010\n\0\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\b\u0086\u0003\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u0006\u0010\u0007J\u0017\u0010\u0004\u001a\u00020\u00032\u0006\u0010\u0002\u001a\u00020\u0001H\u0007\u00a2\u0006\u0004\b\u0004\u0010\u0005\u00a8\u0006\b",
            d2 = {"com/syretix/zkjk/l/r$a", "", "any", "Lk/h2;", "a", "(Ljava/lang/Object;)V", "<init>", "()V", "app_productRelease"},
            k = 1,
            mv = {1, 4, 0}
    )
    public static final class Companion {
        private Companion() {
        }

        @kotlin.jvm.JvmStatic
        public final void check(@org.jetbrains.annotations.NotNull Object any) {
            Intrinsics.checkNotNullParameter(any, "any");
        }

        @kotlin.jvm.JvmStatic
        public final void log(@org.jetbrains.annotations.NotNull String message) {
            Intrinsics.checkNotNullParameter(message, "message");
            android.util.Log.d("Preconditions", message);
        }
    }
}
