package com.syretix.zkjk.ui.base

import androidx.annotation.LayoutRes
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware

/**
 * Base of the article and video lists: a quick adapter that can reach the app's Kodein bindings and
 * start coroutines on the main thread, and that remembers whether the detail screens it opens should
 * hide their share button.
 */
abstract class BaseRecyclerViewAdapter<T, VH : BaseViewHolder>(@LayoutRes layoutResId: Int = 0) :
    BaseQuickAdapter<T, VH>(layoutResId), KodeinAware, CoroutineScope by MainScope() {

    override val kodein: Kodein by lazy { (Utils.getApp() as KodeinAware).kodein }

    private var shareHidden = false

    /**
     * Set on lists shown inside an intervention task, whose detail screens offer no sharing.
     */
    fun setHideShare(hide: Boolean) {
        shareHidden = hide
    }

    fun hideShare(): Boolean = shareHidden
}
