/*
 * Lists health managers and opens a chat with the one the user taps. The adapter and view model
 * come from a retained Kodein sub-container. loadData asks the view model to fetch managers, and
 * initData fills the adapter whenever managerList emits. A tap checks microphone and camera
 * permissions, then starts ChatActivity with that manager's admin ID and name.
 */
package com.syretix.zkjk.business.healthManage

import android.Manifest
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.github.dfqin.grantor.PermissionListener
import com.github.dfqin.grantor.PermissionsUtil
import com.syretix.zkjk.R
import com.syretix.zkjk.business.chat.ChatActivity
import com.syretix.zkjk.data.model.HealthManager
import com.syretix.zkjk.ext.fastObserve
import com.syretix.zkjk.widgets.SpaceItemDecoration
import com.norteno.base.BaseVMActivity
import kotlinx.android.synthetic.main.activity_health_manager.*
import org.kodein.di.Kodein
import org.kodein.di.android.retainedSubKodein
import org.kodein.di.generic.instance

class HealthManagerActivity : BaseVMActivity(R.layout.activity_health_manager) {
    /**
     * retainedSubKodein keeps this sub-container across configuration changes, so the injected
     * adapter and view model are not rebuilt on rotation.
     */
    override val kodein: Kodein by retainedSubKodein {
        import(healthManagerModule)
    }
    private val adapter:HealthManagerAdapter by instance()
    private val viewModel:HealthManagerViewModel by instance()

    override fun loadData() {
        viewModel.fetchManagers()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        tool_bar.setTitleText(getString(R.string.health_manager))

        recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@HealthManagerActivity.adapter
            // Spacing values are given in dp and converted to pixels, with an extra 15dp of top
            // space.
            addItemDecoration(SpaceItemDecoration(SizeUtils.dp2px(15f),SizeUtils.dp2px(11f)).setExtraTopSpace(SizeUtils.dp2px(15f)))
        }

        ///点击不同的管家，进入到不同的会话
        adapter.setOnItemClickListener { adapter1, _, position ->
            val manager = adapter1.data[position] as HealthManager
            // Both permissions must already be held to open the chat at once; if either is
            // missing, the request path below runs.
            val requestedPermissions = arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
            if (PermissionsUtil.hasPermission(this@HealthManagerActivity, *requestedPermissions)) {
                //已经全部授权
                ChatActivity.startChatWithId(manager.adminID,manager.name)
            } else {
                // The callback keeps the tapped manager, so granting opens that same conversation;
                // denial only logs and opens nothing.
                PermissionsUtil.requestPermission(this@HealthManagerActivity, object : PermissionListener {
                    override fun permissionDenied(permissions: Array<String>) {
                        Log.e("11","permissionDenied")
                    }

                    override fun permissionGranted(permissions: Array<String>) {
                        Log.e("11","granted")
                        ChatActivity.startChatWithId(manager.adminID,manager.name)
                    }
                }, *requestedPermissions)
            }
        }
    }

    override fun initData() {
        viewModel.managerList.observe(this, Observer {
            // Null emissions are skipped, and the empty view is set after the list, so an empty
            // result shows layout_no_manager.
            if(it != null){
                adapter.setList(it)
                adapter.setEmptyView(R.layout.layout_no_manager)
            }
        })
        viewModel.pages.fastObserve(this)
    }



}
