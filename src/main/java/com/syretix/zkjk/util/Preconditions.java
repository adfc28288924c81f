package com.syretix.zkjk.util;

import k.f0;
import k.z2.u.k0;

@f0(
        bv = {1, 0, 3},
        d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0004\u0018\0 \u00042\u00020\u0001:\u0001\u0004B\u0007\u00a2\u0006\u0004\b\u0002\u0010\u0003\u00a8\u0006\u0005",
        d2 = {"Lcom/syretix/zkjk/l/r;", "", "<init>", "()V", "a", "app_productRelease"},
        k = 1,
        mv = {1, 4, 0}
)
public final class Preconditions {
    public static final Companion companion = new Companion();

    @k.z2.i_2
    public static final void check(@q.e.a.d_2 Object any) {
        companion.check(any);
    }

    @f0(
            bv = {1, 0, 3},
            d1 = "\0\u0010\n\0\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\b\u0086\u0003\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u0006\u0010\u0007J\u0017\u0010\u0004\u001a\u00020\u00032\u0006\u0010\u0002\u001a\u00020\u0001H\u0007\u00a2\u0006\u0004\b\u0004\u0010\u0005\u00a8\u0006\b",
            d2 = {"com/syretix/zkjk/l/r$a", "", "any", "Lk/h2;", "a", "(Ljava/lang/Object;)V", "<init>", "()V", "app_productRelease"},
            k = 1,
            mv = {1, 4, 0}
    )
    public static final class Companion {
        private Companion() {
        }

        @k.z2.i_2
        public final void check(@q.e.a.d_2 Object any) {
            k0.p(any, "any");
        }
    }
}
