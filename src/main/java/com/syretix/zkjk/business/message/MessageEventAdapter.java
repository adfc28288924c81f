package com.syretix.zkjk.business.message;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syretix.zkjk.R;
import com.syretix.zkjk.data.model.SystemMessage;
import com.rentario.lib_common.utils.DateUtils;

import kotlin.text.StringsKt;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(bv = {1, 0, 3}, d1 = "\0$\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u000b\u0018\u00002\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u0001B\u0007\u00a2\u0006\u0004\b\u0012\u0010\u0013J\u001f\u0010\u0007\u001a\u00020\u00062\u0006\u0010\u0004\u001a\u00020\u00032\u0006\u0010\u0005\u001a\u00020\u0002H\u0014\u00a2\u0006\u0004\b\u0007\u0010\bR\u001c\u0010\u000e\u001a\u00020\t8\u0006@\u0006X\u0086D\u00a2\u0006\f\n\u0004\b\n\u0010\u000b\u001a\u0004\b\f\u0010\rR\u001c\u0010\u0011\u001a\u00020\t8\u0006@\u0006X\u0086D\u00a2\u0006\f\n\u0004\b\u000f\u0010\u000b\u001a\u0004\b\u0010\u0010\r\u00a8\u0006\u0014", d2 = {"Lcom/syretix/zkjk/business/message/a;",
        "Lcom/chad/library/c/a/f;", "Lcom/syretix/zkjk/data/model/SystemMessage;",
        "Lcom/chad/library/adapter/base/viewholder/BaseViewHolder;", "holder", "item", "Lk/h2;", "l2",
        "(Lcom/chad/library/adapter/base/viewholder/BaseViewHolder;Lcom/syretix/zkjk/data/model/SystemMessage;)V", "",
        "I", "Ljava/lang/String;", "n2", "()Ljava/lang/String;", "deleteWords2", "H", "m2", "deleteWords", "<init>",
        "()V", "app_productRelease"}, k = 1, mv = {1, 4, 0})
public final class MessageEventAdapter extends BaseQuickAdapter<SystemMessage, BaseViewHolder> {
    @NotNull
    private final String deleteWords = "查看详细信息，戳这里";
    @NotNull
    private final String deleteWords2 = "您参加的活动";

    public MessageEventAdapter() {
        super(R.layout.item_message_event);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, @NotNull SystemMessage systemMessage) {
        String str;
        if (systemMessage.getType() == 4) {
            String description = systemMessage.getDescription();
            if (description != null && StringsKt.contains(description, this.deleteWords, false)) {
                baseViewHolder.setText(R.id.notice, description.replace(this.deleteWords, ""));
                baseViewHolder.setText(R.id.textView10, "查看详细信息，");
            } else {
                baseViewHolder.setText(R.id.notice, systemMessage.getDescription());
            }
        } else {
            String description2 = systemMessage.getDescription();
            if (description2 != null && StringsKt.contains(description2, this.deleteWords2, false)) {
                str = systemMessage.getDescription();
                if (str != null ? StringsKt.contains(str, "取消", false) : false) {
                    baseViewHolder.setText(R.id.notice, systemMessage.getDescription());
                    baseViewHolder.setText(R.id.textView10, "请重新选择报名活动，");
                } else {
                    baseViewHolder.setText(R.id.textView10, "查看详细信息，");
                    baseViewHolder.setText(R.id.notice, systemMessage.getDescription());
                }
            } else {
                baseViewHolder.setText(R.id.textView10, "查看详细信息，");
                baseViewHolder.setText(R.id.notice, systemMessage.getDescription());
            }
        }
        baseViewHolder.setText(R.id.time_tv, DateUtils.formatDate(systemMessage.getDate()));
    }

    @NotNull
    public final String getDeleteWords() {
        return this.deleteWords;
    }

    @NotNull
    public final String getDeleteWords2() {
        return this.deleteWords2;
    }
}
