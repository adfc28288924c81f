/*
 * Shows the conversation list in a RecyclerView and takes its view model from a Kodein container
 * that extends the nearest parent container with the chat module. Observers set up in
 * onViewCreated fill the adapter and toggle the empty label, or toast errors. onResume asks the
 * view model to reload, so the list refreshes every time the screen comes back.
 */
package com.syretix.zkjk.business.chat

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.syretix.zkjk.R
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

/**
 * 会话列表：点一个会话进入和对方的聊天；从聊天返回时重新加载，新的会话和消息随之出现。
 */
class ConversationFragment : Fragment(R.layout.fragment_conversation), KodeinAware {

    private val parentKodein by closestKodein()

    /**
     * Kodein.lazy defers building the container until first access, which here is the first read
     * of viewModel in onViewCreated.
     */
    override val kodein: Kodein = Kodein.lazy {
        extend(parentKodein)
        import(ChatKodeinModule.getChatKodeinModule())
    }

    private val viewModel: ChatRoomViewModel by instance()
    private val adapter = ConversationListAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val emptyView = view.findViewById<TextView>(R.id.tv_no_conversation)
        view.findViewById<RecyclerView>(R.id.conversation_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ConversationFragment.adapter
        }
        adapter.setOnItemClickListener { _, _, position ->
            ChatActivity.startChatWithConversation(adapter.getItem(position))
        }

        // Observing with viewLifecycleOwner ties the observer to the current view, so a recreated
        // view does not leave a stale observer behind.
        viewModel.conversations.observe(viewLifecycleOwner, Observer {
            // Each load replaces the adapter's data with a fresh mutable copy; an empty list shows
            // the no-conversation label instead.
            adapter.setNewInstance(it.toMutableList())
            emptyView.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
        })
        viewModel.errorMessage.observe(viewLifecycleOwner, Observer {
            ToastUtils.showShort(it)
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one right after onViewCreated.
        viewModel.loadConversations()
    }
}
