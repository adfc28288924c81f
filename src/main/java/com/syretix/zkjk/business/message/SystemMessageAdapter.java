package com.syretix.zkjk.business.message;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syretix.zkjk.R;
import com.syretix.zkjk.data.model.SystemMessage;
import com.rentario.lib_common.utils.DateUtils;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(bv = {1, 0, 3}, d1 = "\0\u001c\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\u00002\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u0001B\u0007\u00a2\u0006\u0004\b\t\u0010\nJ\u001f\u0010\u0007\u001a\u00020\u00062\u0006\u0010\u0004\u001a\u00020\u00032\u0006\u0010\u0005\u001a\u00020\u0002H\u0014\u00a2\u0006\u0004\b\u0007\u0010\b\u00a8\u0006\u000b", d2 = {"Lcom/syretix/zkjk/business/message/c;",
        "Lcom/chad/library/c/a/f;", "Lcom/syretix/zkjk/data/model/SystemMessage;",
        "Lcom/chad/library/adapter/base/viewholder/BaseViewHolder;", "holder", "item", "Lk/h2;", "l2",
        "(Lcom/chad/library/adapter/base/viewholder/BaseViewHolder;Lcom/syretix/zkjk/data/model/SystemMessage;)V",
        "<init>", "()V", "app_productRelease"}, k = 1, mv = {1, 4, 0})
public final class SystemMessageAdapter extends BaseQuickAdapter<SystemMessage, BaseViewHolder> {
    public SystemMessageAdapter() {
        super(R.layout.item_system_message);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, @NotNull SystemMessage systemMessage) {
        int iconRes;
        String description;
        int type = systemMessage.getType();
        if (type != 1) {
            if (type == 2) {
                iconRes = R.drawable.icon_message_service;
            } else if (type == 3) {
                iconRes = R.drawable.icon_message_event;
            } else if (type == 4) {
                iconRes = R.drawable.icon_message_service;
            } else if (type != 5) {
                iconRes = 0;
            } else {
                iconRes = R.drawable.icon_yijianfankui;
            }
        } else {
            iconRes = R.drawable.icon_message_health;
        }
        baseViewHolder.setImageResource(R.id.headIv, iconRes);
        baseViewHolder.setText(R.id.titleTv, systemMessage.getTitle());
        description = systemMessage.getDescription();
        if (description == null) {
            description = "";
        }
        baseViewHolder.setText(R.id.descriptionTv, description);
        baseViewHolder.setText(R.id.dateTv, DateUtils.formatDate(systemMessage.getDate()));
    }
}
