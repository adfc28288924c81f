/*
 * Binds Information items to InfoItemView rows; tapping a row saves the item through
 * LocalMessageRepository in a coroutine and opens InfoDetailNewActivity with the item's id and the
 * hideShare flag.
 */
package com.syretix.zkjk.ui.base

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.syretix.zkjk.data.model.Information
import com.syretix.zkjk.network.LocalMessageRepository
import com.syretix.zkjk.ui.main.info.infodetail.InfoDetailNewActivity
import com.syretix.zkjk.util.Constants
import com.syretix.zkjk.widgets.InfoItemView
import kotlinx.coroutines.launch
import org.kodein.di.generic.instance

/**
 * 信息列表Adapter
 */
class InformationListAdapter: BaseRecyclerViewAdapter<Information, ViewHolder>(){

    /**
     * Resolved through Kodein's instance() delegate on first read.
     */
    private val repository: LocalMessageRepository by instance()

    inner class InfoItemClickListener(private val information: Information) : View.OnClickListener {
        override fun onClick(v: View) {
            val intent = Intent(context, InfoDetailNewActivity::class.java)
            intent.putExtra("hideShare", hideShare())
            intent.putExtra(Constants.KEY_INFORMATION_ID, information.id)
            // The save runs in a launched coroutine, so startActivity below does not wait for it
            // to finish.
            launch {
                repository.saveInformation(information)
            }
            context.startActivity(intent)
        }
    }

    // Each row is an InfoItemView; a tap opens the article through InfoItemClickListener.
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(InfoItemView(parent.context))
    }

    override fun convert(holder: ViewHolder, item: Information) {
        (holder.itemView as InfoItemView).setData(item)
        // A new listener is set on every bind, so a recycled view opens the item it now shows
        // rather than an earlier one.
        holder.itemView.setOnClickListener(InfoItemClickListener(item))
    }
}
