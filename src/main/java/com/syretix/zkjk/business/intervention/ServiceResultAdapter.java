package com.syretix.zkjk.business.intervention;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syretix.zkjk.R;

import kotlin.Metadata;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * 服务结果适配器
 */
@Metadata(bv = {1, 0, 3}, d1 = {"\0$\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\u0002\u0010\b\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\u00002\u001a\u0012\u0010\u0012\u000e\u0012\u0004\u0012\u00020\u0003\u0012\u0004\u0012\u00020\u00040\u0002\u0012\u0004\u0012\u00020\u00050\u0001B\u0007\u00a2\u0006\u0004\b\u000b\u0010\fJ+\u0010\t\u001a\u00020\b2\u0006\u0010\u0006\u001a\u00020\u00052\u0012\u0010\u0007\u001a\u000e\u0012\u0004\u0012\u00020\u0003\u0012\u0004\u0012\u00020\u00040\u0002H\u0014\u00a2\u0006\u0004\b\t\u0010\n\u00a8\u0006\r"}, d2 = {"Lcom/syretix/zkjk/business/intervention/c;", "Lcom/chad/library/c/a/f;", "Lk/q0;", "", "", "Lcom/chad/library/adapter/base/viewholder/BaseViewHolder;", "holder", "item", "Lk/h2;", "l2", "(Lcom/chad/library/adapter/base/viewholder/BaseViewHolder;Lk/q0;)V", "<init>", "()V", "app_productRelease"}, k = 1, mv = {1, 4, 0})
public final class ServiceResultAdapter extends BaseQuickAdapter<Pair<String, Integer>, BaseViewHolder> {
    public ServiceResultAdapter() {
        super(R.layout.item_service_result);
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    protected void convert(@org.jetbrains.annotations.NotNull BaseViewHolder holder, @org.jetbrains.annotations.NotNull Pair<String, Integer> item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        String first = item.getFirst();
        if (first == null) {
            first = "";
        }
        holder.setText(R.id.name_tv, first);
        holder.setText(R.id.value_tv, item.getSecond().intValue() + "项");
    }
}
