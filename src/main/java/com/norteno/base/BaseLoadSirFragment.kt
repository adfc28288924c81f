/*
 * Wraps the fragment's inflated layout in a LoadSir load layout, so subclasses can switch it
 * between loading, empty, error and content states, and a retry tap calls retryLoad. State
 * switches are posted to the load layout rather than applied at once. initData runs each time the
 * view is created, and lazyLoad runs once, after the view exists and the fragment is resumed.
 * Message and dialog calls go to the host context when it is a BaseView. findCachedView keeps view
 * lookups until the view is destroyed.
 */
package com.norteno.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir

abstract class BaseLoadSirFragment(@LayoutRes private val layoutResId: Int) :InjectionFragment(),BaseView {

    private var loadService: LoadService<*>? = null

    private var isFirstLoad = true
    abstract fun initData(savedInstanceState: Bundle?)
    abstract fun retryLoad()

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * fragment第一次可见时回调，用于请求数据
     */
    open fun lazyLoad() {
        // 子类可重写此方法进行数据加载
    }

    /**
     * Runs from both onViewCreated and onResume and acts only once the fragment is resumed;
     * isFirstLoad is never reset, so a recreated view does not trigger lazyLoad again.
     */
    private fun loadIfNeeded() {
        if (isFirstLoad && isResumed) {
            lazyLoad()
            isFirstLoad = false
        }
    }
    fun showSuccess() {
        val layout = loadService?.loadLayout
        layout?.post {
            loadService?.showSuccess()
        }
    }

    override fun showLoading() {
        val layout = loadService?.loadLayout
        layout?.post(ShowLoadingTask(layout))
    }

    override fun hideLoading() {
        showSuccess()
    }

    fun showEmpty() {
        val layout = loadService?.loadLayout
        layout?.post(ShowEmptyTask(layout))
    }

    fun showError() {
        val layout = loadService?.loadLayout
        layout?.post(ShowErrorTask(layout))
    }
    override fun showMessage(message: String) {
        // If the host is not a BaseView, the message is dropped.
        if (context is BaseView){
            (context as BaseView).showMessage(message)
        }
    }

    override fun dismissLoading() {
        if (context is BaseView){
            (context as BaseView).dismissLoading()
        }
    }

    override fun showLoadingDialog() {
        if (context is BaseView){
            (context as BaseView).showLoadingDialog()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layout = inflater.inflate(layoutResId, container, false)
        loadService = LoadSir.getDefault().register(layout) {
            retryLoad()
        }
        // Returns the LoadSir wrapper rather than the inflated layout, so the state views can
        // cover the content.
        return loadService?.loadLayout
    }

    override fun onResume() {
        super.onResume()
        loadIfNeeded()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData(savedInstanceState)
        loadIfNeeded()
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }

    override fun findCachedView(id: Int): View? {
            if(viewCache==null){
                viewCache= HashMap()
            }
            var view = viewCache?.get(id)
            // A missing id is stored as null, which still reads as a miss, so that id is searched
            // again on every call.
            if (view == null) {
                val v: View = this.view ?: return null
                view = v.findViewById(id)
                viewCache?.put(id,view)
            }
            return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

}
