package com.syretix.zkjk.business.message;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.kodein.di.Kodein;

import org.kodein.di.Copy;

@Metadata(bv = {1, 0, 3}, d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\u0010\u0005\u001a\u00020\u0001*\u00020\0H\n\u00a2\u0006\u0004\b\u0002\u0010\u0003\u00a8\u0006\u0004", d2 = {"Lq/h/a/u$h;",
        "Lk/h2;", "invoke", "(Lq/h/a/u$h;)V", "q/h/a/j1/l$a", "<anonymous>"}, k = 3, mv = {1, 4, 0})
public final class RetainedKodeinConfigurer extends Lambda implements Function1 {
    final Copy $copy;
    final Function0 $parentKodein;

    public RetainedKodeinConfigurer(Function0 parentKodein, Copy copy) {
        super(1);
        this.$parentKodein = parentKodein;
        this.$copy = copy;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Kodein.MainBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull Kodein.MainBuilder builder) {
        builder.extend((Kodein) this.$parentKodein.invoke(), false, this.$copy);
        builder.importOnce(MessageKodeinModule.getMessageKodeinModule(), false);
    }
}
