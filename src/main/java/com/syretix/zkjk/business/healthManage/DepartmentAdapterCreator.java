package com.syretix.zkjk.business.healthManage;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.kodein.di.bindings.NoArgBindingKodein;

@Metadata(bv = {1, 0, 3}, d1 = "\0\u0010\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\b\u0003\u0010\u0005\u001a\u00020\u0002*\n\u0012\u0006\u0012\u0004\u0018\u00010\u00010\0H\n\u00a2\u0006\u0004\b\u0003\u0010\u0004", d2 = {"Lq/h/a/k1/o;",
        "", "Lcom/syretix/zkjk/business/healthManage/j;", "invoke",
        "(Lq/h/a/k1/o;)Lcom/syretix/zkjk/business/healthManage/j;", "<anonymous>"}, k = 3, mv = {1, 4, 0})
final class DepartmentAdapterCreator extends Lambda<DepartmentAdapter> implements kotlin.jvm.functions.Function1<NoArgBindingKodein<? extends Object>, DepartmentAdapter> {

    public static final DepartmentAdapterCreator INSTANCE = new DepartmentAdapterCreator();

    @Override
    @org.jetbrains.annotations.NotNull
    public final DepartmentAdapter invoke(@org.jetbrains.annotations.NotNull NoArgBindingKodein<? extends Object> receiver) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        return new DepartmentAdapter();
    }

    DepartmentAdapterCreator() {
        super(1);
    }
}
