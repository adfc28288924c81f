package com.syretix.zkjk.business.message;

import kotlin.Metadata;

import org.kodein.di.TypeReference;

@Metadata(bv = {1, 0, 3}, d1 = "\0\n\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\b\n\u0018\u00002\b\u0012\u0004\u0012\u00028\u00000\u0001\u00a8\u0006\u0002\u00b8\u0006\u0003", d2 = {"com/syretix/zkjk/business/message/ServiceHelperListActivity$b",
        "Lq/h/a/a1;", "kodein-di-core", "q/h/a/l1/c$t0"}, k = 1, mv = {1, 4, 0})
public final class ViewModelTypeToken extends TypeReference<SystemMessageViewModel> {
}
