package com.syretix.zkjk.business.message;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Metadata;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import org.kodein.di.TypesKt;
import org.kodein.di.bindings.NoArgSimpleBindingKodein;

@Metadata(bv = {1, 0, 3}, d1 = "\0\u0010\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\u0010\u0005\u001a\u00020\u0002*\b\u0012\u0004\u0012\u00020\u00010\0H\n\u00a2\u0006\u0004\b\u0003\u0010\u0004", d2 = {"Lq/h/a/k1/r;", "Landroidx/appcompat/app/AppCompatActivity;", "Lcom/syretix/zkjk/business/message/g;", "invoke", "(Lq/h/a/k1/r;)Lcom/syretix/zkjk/business/message/g;", "<anonymous>"}, k = 3, mv = {1, 4, 0})
final class ActivityGViewModelFactory extends Lambda<SystemMessageViewModel> implements Function1<NoArgSimpleBindingKodein<? extends AppCompatActivity>, SystemMessageViewModel> {
    public static final ActivityGViewModelFactory INSTANCE = new ActivityGViewModelFactory();

    @Override
    @NotNull
    public final SystemMessageViewModel invoke(@NotNull NoArgSimpleBindingKodein<? extends AppCompatActivity> receiver$0) {
        return new ViewModelProvider(receiver$0.getContext(), new SystemMessageViewModel.Factory(receiver$0.getDkodein().Instance(TypesKt.TT(new ApplicationTokenC()), null))).get(SystemMessageViewModel.class);
    }

    ActivityGViewModelFactory() {
        super(1);
    }
}
