/*
 * Loads the department tree from the server once the screen is set up and lets the user walk it.
 * The adapter holds the nodes. Item-child clicks and taps on branches open or close a level, and a
 * tap on a leaf ends the screen with that department's name. The request is kept in a field so it
 * can be dropped when the activity is destroyed.
 */
package com.syretix.zkjk.business.healthManage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.norteno.base.BaseVMActivity
import com.syretix.zkjk.R
import com.syretix.zkjk.data.DataManager
import com.syretix.zkjk.data.model.Department1
import com.syretix.zkjk.data.model.Department2
import com.syretix.zkjk.data.model.Department3
import com.syretix.zkjk.net.new_.NetInterface
import com.syretix.zkjk.util.ShareUtils
import com.syretix.zkjk.widgets.CustomToolBar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.kodein.di.Kodein
import org.kodein.di.android.retainedSubKodein
import org.kodein.di.generic.instance

/**
 * Picks the department of a medical record from the department tree: the arrow of a department
 * opens or closes its sub-departments, a tap on one without sub-departments returns its name as the
 * "department" extra.
 */
class SelectDepartmentActivity : BaseVMActivity(R.layout.activity_select_department) {

    /**
     * The sub-container adds the health-manage bindings, from which the adapter below is resolved.
     * Being retained, it outlives a configuration change of the activity.
     */
    override val kodein: Kodein by retainedSubKodein {
        import(HealthManageModule.getModule())
    }

    private val adapter: DepartmentAdapter by instance()
    private val netInterface = DataManager.getInstance().create(NetInterface::class.java)
    private var request: Disposable? = null

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<CustomToolBar>(R.id.tool_bar).setTitleText(getString(R.string.tools_select_department))
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        // A click on a child view of a row only opens or closes that row and never picks it.
        adapter.setOnItemChildClickListener { _, _, position ->
            adapter.expandOrCollapse(position)
        }
        // A department is picked only when it has no sub-departments, and a null or empty level2
        // or level3 counts as none. A third-level department is always picked, and nodes of any
        // other type ignore the tap.
        adapter.setOnItemClickListener { _, _, position ->
            when (val node = adapter.getItem(position)) {
                is Department1 -> if (node.level2.isNullOrEmpty()) choose(node.name) else adapter.expandOrCollapse(position)
                is Department2 -> if (node.level3.isNullOrEmpty()) choose(node.name) else adapter.expandOrCollapse(position)
                is Department3 -> choose(node.name)
            }
        }
    }

    override fun initData() {
        showLoading("")
        // The request runs on the IO scheduler and the reply returns to the main thread, so the
        // adapter and toasts are only touched there. The loading view is hidden on both success
        // and error.
        request = netInterface.getDepartmentList(hashMapOf("token" to ShareUtils.getToken()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                hideLoading()
                if (it.status == "success") {
                    adapter.setList(it.toNodes())
                } else {
                    ToastUtils.showShort(R.string.tools_load_failed)
                }
            }, {
                hideLoading()
                ToastUtils.showShort(R.string.tools_load_failed)
            })
    }

    private fun choose(name: String?) {
        // A null name is returned as an empty string, so the caller always finds the extra.
        setResult(Activity.RESULT_OK, Intent().putExtra("department", name ?: ""))
        finish()
    }

    override fun onDestroy() {
        // Disposing keeps a late reply from updating a finished activity.
        request?.dispose()
        super.onDestroy()
    }
}
