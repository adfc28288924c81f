/*
 * Shows the activity-assistant messages in a list and opens a follow-up screen when one is tapped.
 * A retained Kodein sub-container supplies both the adapter and the view model. initData replaces
 * the adapter's items each time the view model's message list emits. The click handler first marks
 * the tapped message read, then picks a screen by type: 3 opens the event detail with the event_id
 * from the message's JSON extras, 4 opens the health report, and any other type is only marked
 * read.
 */
package com.syretix.zkjk.business.message

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.syretix.zkjk.R
import com.syretix.zkjk.data.model.SystemMessage
import com.syretix.zkjk.ui.event.EventDetailActivity
import com.syretix.zkjk.ui.healthyManager.HealthReportActivity
import com.syretix.zkjk.util.Constants
import com.syretix.zkjk.util.Preconditions
import com.syretix.zkjk.widgets.CustomToolBar
import com.norteno.base.BaseVMActivity
import org.json.JSONObject
import org.kodein.di.Kodein
import org.kodein.di.android.retainedSubKodein
import org.kodein.di.generic.instance

/**
 *@description :活动小助手
 */
class EventMessageListActivity : BaseVMActivity(R.layout.layout_common_list) {

    /**
     * The adapter and viewModel fields resolve from this container, so the message module must
     * supply both types.
     */
    override val kodein: Kodein by retainedSubKodein {
        import(MessageKodeinModule.messageKodeinModule)
    }
    private val adapter: MessageEventAdapter by instance()
    private val viewModel: EventMessageViewModel by instance()

    override fun initViews(savedInstanceState: Bundle?) {
        findViewById<CustomToolBar>(R.id.tool_bar).setTitleText("活动小助手")
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@EventMessageListActivity.adapter

        }

        // The lambda's adapter parameter shadows the field, and the cast assumes every item is a
        // SystemMessage.
        adapter.setOnItemClickListener { adapter, _, position ->
            //跳转到信息详情
            val message = adapter.data[position] as SystemMessage
            // Marking read happens before the type check, so every tapped message is marked, even
            // one that opens no screen.
            viewModel.markAsRead(message)
            if (message.type == 3) {
                val bundle = Bundle()
                // JSONObject throws if extras is not valid JSON, while optString does not throw
                // when event_id is missing.
                val extras = JSONObject(message.extras)
                bundle.putString(Constants.KEY_INFORMATION_ID, extras.optString("event_id"))
                ActivityUtils.startActivity(bundle, EventDetailActivity::class.java)
            } else if (message.type == 4) {
                val intent = Intent(this,HealthReportActivity::class.java)
                // Both extras are fixed values, not taken from the message.
                intent.putExtra("org_id",16)
                intent.putExtra("source",2)
                startActivity(intent)
            }

        }
    }

    override fun initData() {
        viewModel.messages.observe(this) {
            // Null emissions are skipped, so the list keeps its previous items.
            if (it != null) {
                Preconditions.check(it)
                // setNewData replaces the whole list rather than merging it.
                adapter.setNewData(it)
            }
        }
    }
}
