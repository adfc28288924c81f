/*
 * Binds each ConversationInfo to a row with its title, the last message's text and the formatted
 * time of the last message.
 */
package com.syretix.zkjk.business.chat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rentario.lib_common.utils.DateUtils
import com.syretix.zkjk.R
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo

/**
 * 会话列表的一行：对方名称、最后一条消息和它的时间。
 */
class ConversationListAdapter : BaseQuickAdapter<ConversationInfo, BaseViewHolder>(R.layout.item_conversation) {

    override fun convert(holder: BaseViewHolder, item: ConversationInfo) {
        holder.setText(R.id.tv_conversation_title, item.title)
        // 文字消息的内容放在 extra 里，其他消息（如自定义卡片）只显示类型
        val text = item.lastMessage?.extra as? String
        // With no last message, or an extra that is not a String, the row shows the placeholder
        // "[消息]".
        holder.setText(R.id.tv_conversation_message, text ?: "[消息]")
        holder.setText(R.id.tv_conversation_time, DateUtils.formatDateTime(item.lastMessageTime))
    }
}
