/*
 * Backs the settings screen by mapping two stored boolean flags onto switches and writing changes
 * back through SharedPrefs. The push switch calls the Umeng PushAgent, and its flag is stored only
 * after the SDK reports success. A manual update check first requests storage permission, then
 * calls viewModel.checkUpdate(). The result comes back through updateLiveData, which initData()
 * observes to show either an update dialog or a toast. Logout is delegated to AppSessionUtils.
 */
package com.syretix.zkjk.ui.mine

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.Switch
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.umeng.message.IUmengCallback
import com.umeng.message.PushAgent
import com.syretix.zkjk.R
import com.syretix.zkjk.business.splash.SplashViewModel
import com.syretix.zkjk.business.splash.SplashModuleKt.getSplashKodeinModule
import com.syretix.zkjk.ui.webview.WebviewActivity
import com.syretix.zkjk.util.AppSessionUtils
import com.syretix.zkjk.util.SharedPrefs
import com.norteno.base.BaseVMActivity
import org.kodein.di.Copy
import org.kodein.di.Kodein
import org.kodein.di.android.closestKodein
import org.kodein.di.android.retainedSubKodein
import org.kodein.di.generic.instance

class SettingActivity : BaseVMActivity(R.layout.activity_setting) {

    /**
     * Sub-container that copies no parent bindings and adds the splash module with overriding
     * disabled, so viewModel resolves to the module's SplashViewModel binding.
     */
    override val kodein: Kodein by retainedSubKodein(closestKodein(), copy = Copy.None) {
        import(getSplashKodeinModule(), allowOverride = false)
    }

    /**
     * Resolved from the kodein container above. The same instance serves checkUpdate() and the
     * observed updateLiveData.
     */
    private val viewModel: SplashViewModel by instance()
    /**
     * Main-looper handler, so toasts and preference writes from Umeng callbacks run on the UI
     * thread whatever thread reports the result.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    fun openAbout(view: View) {
        startActivity(Intent(this, AboutActivity::class.java))
    }

    fun openPrivacy(view: View){
        var intent= Intent(this, WebviewActivity::class.java)
        intent.putExtra("url", "http://privacy.app.example/index.html")
        startActivity(intent)

    }

    override fun initView(state: Bundle?) {
        // Defaults to true when nothing has been stored yet. The cast throws if the key holds a
        // non-Boolean value.
        var isPush = SharedPrefs.get(this, PUSH_ENABLE, true) as Boolean
        findViewById<Switch>(R.id.sw_push).isChecked = isPush
        // The listener is attached after isChecked is set, so restoring the saved state does not
        // call setPushEnabled and hit the SDK.
        findViewById<Switch>(R.id.sw_push).setOnCheckedChangeListener { buttonView, isChecked ->
            // 推送打开/关闭
            if (isChecked) {
                setPushEnabled(true)
            } else {
                setPushEnabled(false)
            }
        }
        // Same pattern as push: the stored value (default true) is restored before the listener is
        // attached.
        var isUpdate = SharedPrefs.get(this, UPDATE_ENABLE, true) as Boolean
        findViewById<Switch>(R.id.sw_update).isChecked = isUpdate
        findViewById<Switch>(R.id.sw_update).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                setUpdateEnabled(true)
            } else {
                setUpdateEnabled(false)
            }
        }

        var isUpdateNeeded = SharedPrefs.get(this, "IS_UPDATE", false) as Boolean
        // INVISIBLE rather than GONE keeps the row layout stable while hiding the indicator when
        // no update flag is stored.
        findViewById<View>(R.id.iv_check_update).visibility = if (isUpdateNeeded) View.VISIBLE else View.INVISIBLE
        findViewById<Button>(R.id.btn_logout).setOnClickListener {
            clearUserData()
        }

        findViewById<RelativeLayout>(R.id.lly_check_update).setOnClickListener {
            checkUpdateWithPermission()
        }
    }

    override fun initData() {
        // Bound to this activity's lifecycle, so results are delivered only while it is started
        // and each checkUpdate() result triggers one dialog or toast.
        viewModel.updateLiveData.observe(this, Observer { updateApp ->
            if (updateApp.isUpdate) {
                // 更新
                AppSessionUtils.showUpdateDialog(updateApp)
            } else {
                // 提示已经更新
                ToastUtils.showShort("已是最新版本")
            }
        })
    }

    companion object {
        const val PUSH_ENABLE = "push_enable"
        const val UPDATE_ENABLE = "update_enable"
    }

    private fun checkUpdateWithPermission() {
        // Only onGranted continues to the update check. A denial ends silently with no message.
        PermissionUtils.permission("STORAGE").callback(object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                viewModel.checkUpdate()
            }

            override fun onDenied() {
            }
        }).request()
    }

    private fun clearUserData() {
        AppSessionUtils.logout()
    }

    /**
     * The switch has already flipped when this runs, but PUSH_ENABLE is written only in onSuccess.
     * The stored value therefore follows the last confirmed SDK state, and the switch shows that
     * value on the next initView.
     */
    private fun setPushEnabled(enabled: Boolean) {
        if (enabled) {
            // 打开推送
            PushAgent.getInstance(this).enable(object : IUmengCallback {
                override fun onSuccess() {
                    handler.post {
                        ToastUtils.showShort("打开推送成功")
                        SharedPrefs.put(this@SettingActivity, PUSH_ENABLE, true)
                    }
                }

                override fun onFailure(s: String, s1: String) {
                    handler.post {
                        ToastUtils.showShort("打开推送失败，请稍后再试")
                    }
                }
            })
        } else {
            // 关闭推送
            PushAgent.getInstance(this).disable(object : IUmengCallback{
                override fun onSuccess() {
                    handler.post {
                        ToastUtils.showShort("关闭推送成功")
                        SharedPrefs.put(this@SettingActivity, PUSH_ENABLE, false)
                    }
                }

                override fun onFailure(s: String, s1: String) {
                    handler.post {
                        ToastUtils.showShort("关闭推送失败，请稍后再试")
                    }
                }
            })
        }
    }

    /**
     * Only persists the flag. Nothing in this class reads UPDATE_ENABLE except initView, when it
     * restores the switch.
     */
    private fun setUpdateEnabled(enabled: Boolean) {
        if (enabled) {
            // 自动更新
            SharedPrefs.put(this, UPDATE_ENABLE, true)
        } else {
            // 手动更新
            SharedPrefs.put(this, UPDATE_ENABLE, false)
        }
    }
}
