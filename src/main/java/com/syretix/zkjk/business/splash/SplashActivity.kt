/*
 * Shows the launch screen and decides where the app goes next. The base class's checkUpdate hook
 * either shows a privacy consent dialog or asks the view model for update info. Once consent is
 * stored under "openRemind", the view model is asked directly. The view model's updateLiveData
 * result is handled in initData and stores the IS_UPDATE flag. Unless the update is forced, the
 * result is passed to routeToNextScreen, which opens login or main after a one-second delay. The
 * delayed task is held in routeHandler and dropped in onDestroy.
 */
package com.syretix.zkjk.business.splash

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.BarUtils
import com.orhanobut.hawk.Hawk
import com.vector.update_app.UpdateAppBean
import com.syretix.zkjk.R
import com.syretix.zkjk.UserSession
import com.syretix.zkjk.data.model.LoginResp
import com.syretix.zkjk.ui.login.LoginActivity
import com.syretix.zkjk.ui.main.MainActivity
import com.syretix.zkjk.ui.webview.WebviewActivity
import com.syretix.zkjk.util.AppSessionUtils
import com.syretix.zkjk.util.Constants
import com.syretix.zkjk.util.Preconditions
import com.syretix.zkjk.util.SharedPrefs
import com.syretix.zkjk.util.ShareUtils
import com.syretix.zkjk.widgets.OpenRemindDialog
import com.norteno.base.BaseVMActivity
import org.kodein.di.Kodein
import org.kodein.di.android.x.retainedSubKodein
import org.kodein.di.generic.instance

class SplashActivity : BaseVMActivity(R.layout.activity_splash){

    companion object {
        /**
         * Boolean SharedPrefs key that records whether the last check found an update.
         */
        const val IS_UPDATE = "IS_UPDATE"
    }

    override val kodein: Kodein by retainedSubKodein {
        import(SplashModuleKt.getSplashKodeinModule())
    }

    private val viewModel: SplashViewModel by instance()

    /**
     * Holds the delayed routing task so onDestroy can remove it.
     */
    private val routeHandler = Handler()

    /**
     * updateApp is null when no update was found. It is passed on under "update_dialog_values" as
     * extras for the next screen.
     */
    private fun routeToNextScreen(updateApp: UpdateAppBean? = null) {

        routeHandler.postDelayed({
            // "is_first" defaults to true when never stored, so a fresh install always goes to
            // login.
            val isFirst = Hawk.get("is_first", true)
            val mobile = SharedPrefs.get(this, Constants.KEY_MOBILE, "") as String
            val password = SharedPrefs.get(this, Constants.KEY_PASSWORD, "") as String
            // Login is required if any one of the first-run flag, stored mobile, stored password
            // or token fails. Main is used only when all four pass.
            if (isFirst || TextUtils.isEmpty(mobile) || TextUtils.isEmpty(password) || TextUtils.isEmpty(ShareUtils.getToken())
            ) {
                with(Bundle()) {
                    putSerializable("update_dialog_values", updateApp)
                    ActivityUtils.startActivity(this, LoginActivity::class.java)
                    finish()
                }
            } else{
                // The cached user from the last login is restored into UserSession before the main
                // screen starts.
                val date = Hawk.get<LoginResp.Date>("user")
                UserSession.getInstance().setUserData(date)

                with(Bundle()) {
                    putSerializable("update_dialog_values", updateApp)
                    ActivityUtils.startActivity(this, MainActivity::class.java)
                    finish()
                }
            }
        }, 1000)
    }

    override fun checkUpdate() {
        // Only a stored value of 1, written by onAgree, skips the dialog. The default 0 shows it.
        if (SPStaticUtils.getInt("openRemind",0)==1) {
            viewModel.checkUpdate()
        }else{
            showPrivacyDialog()
        }
    }
    fun showPrivacyDialog() {
        val dialog = object : OpenRemindDialog(this@SplashActivity) {
            override fun onAgree() {
                //同意
                SPStaticUtils.put("openRemind", 1)
                viewModel.checkUpdate()
            }

            override fun onShowAgreement() {
                val intent = Intent(this@SplashActivity, WebviewActivity::class.java)
                intent.putExtra("url", "http://privacy.example/index.html")
                this@SplashActivity.startActivity(intent)
            }

            // Declining closes the splash without checking for updates or routing.
            override fun onDisagree() {
                //不同意
                finish()
            }
        }
        try {
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("弹出协议报错","-----> "+e.message)
        }
    }

    override fun initStatusBar(savedInstanceState: Bundle?) {
        BarUtils.setStatusBarLightMode(this, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e("jdoe","-------------> "+(Build.VERSION.SDK_INT != Build.VERSION_CODES.Q))
        //关掉该Activity
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
        }
    }

    override fun initData() {
        viewModel.updateLiveData.observe(this, Observer<UpdateAppBean> {
            // Example: isUpdate true with isConstraint true shows the update dialog and never
            // routes. isUpdate true without it routes with the bean. isUpdate false routes with
            // null.
            if (it.isUpdate) {
                SharedPrefs.put(this@SplashActivity, IS_UPDATE, true)
                if (it.isConstraint) {
                    AppSessionUtils.showUpdateDialog(it)
                } else {
                    routeToNextScreen(it)
                }
            } else {
                SharedPrefs.put(this@SplashActivity, IS_UPDATE, false)
                routeToNextScreen()
            }

        })
    }

    override fun onDestroy() {
        // Removes the pending route so it cannot start an activity after this one is destroyed.
        routeHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
        Preconditions.check("------123123-----------》 onDestroy")
    }
}
