package com.syretix.zkjk.business.healthManage;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.kodein.di.TypesKt;
import org.kodein.di.bindings.NoArgSimpleBindingKodein;

@Metadata(bv = {1, 0, 3}, d1 = "\0\u0010\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\u0010\u0005\u001a\u00020\u0002*\b\u0012\u0004\u0012\u00020\u00010\0H\n\u00a2\u0006\u0004\b\u0003\u0010\u0004", d2 = {"Lq/h/a/k1/r;",
        "Landroidx/appcompat/app/AppCompatActivity;", "Lcom/syretix/zkjk/business/healthManage/i;", "invoke",
        "(Lq/h/a/k1/r;)Lcom/syretix/zkjk/business/healthManage/i;", "<anonymous>"}, k = 3, mv = {1, 4, 0})
final class HealthPlanViewModelActivityCreator extends Lambda<HealthPlanViewModel> implements kotlin.jvm.functions.Function1<NoArgSimpleBindingKodein<? extends AppCompatActivity>, HealthPlanViewModel> {

    public static final HealthPlanViewModelActivityCreator INSTANCE = new HealthPlanViewModelActivityCreator();

    @Override
    @org.jetbrains.annotations.NotNull
    public final HealthPlanViewModel invoke(@org.jetbrains.annotations.NotNull NoArgSimpleBindingKodein<? extends AppCompatActivity> receiver) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        return new androidx.lifecycle.ViewModelProvider(receiver.getContext(),
                new HealthPlanViewModel.HealthPlanViewModelFactory(receiver.getDkodein().Instance(TypesKt.TT(new HealthPlanActivityApplicationType()), null))).get(HealthPlanViewModel.class);
    }

    HealthPlanViewModelActivityCreator() {
        super(1);
    }
}
