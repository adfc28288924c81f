/*
 * Acts as the process-wide Application: onCreate sets up push, instant messaging, Bluetooth, web
 * view, refresh layouts, debugging and downloads in a fixed order, and publishes itself through a
 * static instance. The Kodein container it exposes supplies the LocalRepository that the push
 * message handler uses to save incoming notifications as SystemMessage objects. Push registration
 * stores the device token in UserSession. Arriving notifications are saved from a background
 * coroutine. Tapped notifications carrying a redirect_url become ACTION_VIEW intents, or open
 * SplashActivity when no login token is stored.
 */
package com.syretix.zkjk.ui

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.module.LoadMoreModuleConfig
import com.zalvelio.sportwatch.ble.BLEManager
import com.zalvelio.sportwatch.ble.BluetoothOptions
import com.facebook.stetho.Stetho
import com.liulishuo.filedownloader.FileDownloader
import com.orhanobut.hawk.Hawk
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMOfflinePushSettings
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig
import com.tencent.qcloud.tim.uikit.config.GeneralConfig
import com.tencent.smtt.sdk.QbSdk
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.IUmengRegisterCallback
import com.umeng.message.PushAgent
import com.umeng.message.UmengMessageHandler
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.entity.UMessage
import com.umeng.socialize.PlatformConfig
import com.syretix.zkjk.BuildConfig
import com.syretix.zkjk.UserSession
import com.syretix.zkjk.business.splash.SplashActivity
import com.syretix.zkjk.data.LocalRepository
import com.syretix.zkjk.data.model.SystemMessage
import com.syretix.zkjk.di.AppModuleKt
import com.syretix.zkjk.di.DbModuleKt
import com.syretix.zkjk.ui.main.MainActivity
import com.syretix.zkjk.util.Constants
import com.syretix.zkjk.util.Preconditions
import com.syretix.zkjk.util.SharedPrefs
import com.syretix.zkjk.widgets.CustomLoadMoreView
import org.android.agoo.huawei.HuaWeiRegister
import org.android.agoo.mezu.MeizuRegister
import org.android.agoo.oppo.OppoRegister
import org.android.agoo.vivo.VivoRegister
import org.android.agoo.xiaomi.MiPushRegistar
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.singleton

/**
 * Implements KodeinAware so the by-instance delegate on localRepository resolves against the
 * kodein property below.
 */
class BNYSApplication : MultiDexApplication(), KodeinAware {
    /**
     * Kodein.lazy builds the container only on first access to kodein. It maps KodeinAware, the
     * Application and the Context to this application and holds the app and database modules that
     * the screens' containers extend.
     */
    override val kodein: Kodein = Kodein.lazy {
        bind<KodeinAware>() with singleton { this@BNYSApplication }
        bind<Application>() with singleton { this@BNYSApplication }
        bind<Context>() with singleton { this@BNYSApplication }
        import(AppModuleKt.getAppModule())
        import(DbModuleKt.getDbModule())
    }

    /**
     * Resolved lazily on first read, which in this class happens only inside the push message
     * coroutine, so the lazy container is built then rather than during onCreate.
     */
    private val localRepository: LocalRepository by instance()

    companion object {
        // Assigned as the first step of onCreate; reading it any earlier throws
        // UninitializedPropertyAccessException.
        @JvmStatic
        lateinit var instance: BNYSApplication
    }

    private fun initBle() {
        // init runs before the two getInstance calls, which set connect and scan timeouts of 1 and
        // 600 and switch the manager's debug mode off.
        BLEManager.init(this)
        BLEManager.getInstance().setOptions(
            BluetoothOptions.Builder()
                .connectTimeout(1)
                .scanTimeout(600)
                .build()
        )
        BLEManager.getInstance().setDebug(false)
    }

    /**
     * 初始化IM
     */
    private fun initIm() {
        // Any exception from configuring TUIKit or the offline push settings is logged and
        // swallowed, so a failure here does not stop the remaining onCreate steps.
        try {
            val configs = TUIKit.getConfigs()
            configs.setSdkConfig(V2TIMSDKConfig())
            configs.setCustomFaceConfig(CustomFaceConfig())
            configs.setGeneralConfig(GeneralConfig())
            TUIKit.init(this, 0, configs)
            val settings = TIMOfflinePushSettings();
            settings.setEnabled(true);
            TIMManager.getInstance().setOfflinePushSettings(settings);
        } catch (e: Exception) {
            Log.e("初始化IM报错", "------>${e.message}")
        }
    }

    /**
     * 初始化推送
     */
    private fun initPush() {
        PushAgent.getInstance(this).also {
            // Registration reports back through this callback; on success the device token goes to
            // UserSession, on failure the two error strings are only logged.
            it.register(object : IUmengRegisterCallback {
                override fun onSuccess(deviceToken: String) {
                    //注册成功会返回device token
                    UserSession.getInstance().setDeviceToken(deviceToken)
                    Preconditions.check("推送--- $deviceToken")
                    Log.e("zmc-application", "onSuccess: deviceToken = $deviceToken")

                }

                override fun onFailure(s: String, s1: String) {
                    Log.e("zmc-application", "onFailure: s = $s --- s1 = $s1")
                }
            })
            it.messageHandler = object : UmengMessageHandler() {
                override fun dealWithNotificationMessage(
                    context: Context,
                    msg: UMessage
                ) {
                    //          调用super，会展示通知，不调用super，则不展示通知。
                    super.dealWithNotificationMessage(context, msg)
                    Preconditions.check("------推送消息-----")
                    Preconditions.check(msg)
                    // The save runs in a GlobalScope coroutine so the repository write happens off
                    // the handler callback; runCatching discards any exception, so a message whose
                    // numeric extras fail to parse is not saved and nothing is reported.
                    GlobalScope.launch {
                        runCatching {
                            val systemMessage =
                                SystemMessage(
                                    msgId = msg.msg_id,
                                    type = (msg.extra["message_type"]?.toInt()
                                        ?: 0),
                                    user_uid = msg.extra["user_uid"]?.toInt(),
                                    0,
                                    title = msg.title,
                                    time = (msg.extra["time"]?.toLong()),
                                    content = msg.text,
                                    extras = (msg.extra["extras"]
                                        ?: GsonUtils.toJson(msg.extra))
                                )
                            Log.e(
                                "zmc-application",
                                "dealWithNotificationMessage: systemMessage = $systemMessage"
                            )
                            localRepository.saveSystemMessage(systemMessage)

                        }
                    }
                }
            }
            val notificationClickHandler = object : UmengNotificationClickHandler() {
                override fun launchApp(
                    context: Context,
                    msg: UMessage
                ) {
                    super.launchApp(context, msg)
                    // Only taps that carry a redirect_url are routed; other taps get just the
                    // default launch from super.launchApp.
                    if (msg.extra.containsKey("redirect_url")) {
                        val token = SharedPrefs.get(context, Constants.KEY_TOKEN, "") as String
                        // An empty stored token means the user is not logged in, so SplashActivity
                        // opens and the redirect is dropped.
                        if (token.isEmpty())
                        //z用户尚未登录获取token
                        {
                            ActivityUtils.startActivity(SplashActivity::class.java)
                            return
                        }
                        // With MainActivity in the foreground the redirect opens at once;
                        // otherwise the same intent is posted 2000 ms later on a Handler bound to
                        // the calling thread's Looper.
                        if (MainActivity.isForeground) {
                            val localIntent = Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(msg.extra["redirect_url"])
                            )
                            // NEW_TASK is required because startActivity is called on the
                            // Application context, not on an Activity; the "type" extra is passed
                            // as the raw message_type string.
                            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            localIntent.putExtra("type", msg.extra["message_type"])
                            startActivity(localIntent)
                        } else {
                            Handler().postDelayed({
                                val delayedIntent = Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(msg.extra["redirect_url"])
                                )
                                delayedIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                delayedIntent.putExtra("type", msg.extra["message_type"])
                                startActivity(delayedIntent)
                            }, 2000)
                        }
                    }
                }
            }
            it.notificationClickHandler = notificationClickHandler
        }
    }

    /**
     * 初始化智能刷新
     */
    private fun initSmartRefresh() {
        // These are process-wide defaults: every SmartRefreshLayout created afterwards gets a
        // classic header and footer and no load-more while its content does not fill the layout,
        // and load-more adapters use CustomLoadMoreView.
        LoadMoreModuleConfig.defLoadMoreView = CustomLoadMoreView()
        SmartRefreshLayout.setDefaultRefreshInitializer { _, layout ->
            layout.setEnableLoadMoreWhenContentNotFull(false)
        }
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ ->
            ClassicsHeader(context)
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ ->
            ClassicsFooter(context)
        }
    }

    private fun initStetho() {
        // Stetho starts only for build flavors whose name does not contain "product".
        if (!BuildConfig.FLAVOR.contains("product")) {
            Stetho.initializeWithDefaults(this)
        }
    }

    private fun initTbsSettings() {
        // These flags are set before QbSdk.initX5Environment, which runs near the end of onCreate.
        val map = HashMap<String, Any>()
        map["use_speedy_classloader"] = true
        map["use_dexloader_service"] = true
        QbSdk.initTbsSettings(map)
    }

    private fun initShare() {
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET")
    }

    private fun registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityResumed(activity: Activity) {}

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /**
     * Runs before onCreate, so MultiDex is installed before any initialization code there loads
     * classes.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        // instance is set before any library setup so that code reached from the calls below can
        // already read it.
        instance = this
        // Umeng is configured before the vendor push channel registrations that follow and before
        // initPush.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", 1, "YOUR_UMENG_MESSAGE_SECRET");

        //小米通道
        MiPushRegistar.register(this, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
        //华为通道
        HuaWeiRegister.register(this);
        //OPPO通道
        OppoRegister.register(this, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
        //VIVO通道
        VivoRegister.register(this);
        //魅族通道
        MeizuRegister.register(this, "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY");

        initBle()

        initIm()

        initShare()

        initStetho()

        initTbsSettings()

        initPush()

        initSmartRefresh()

        Utils.init(this)

        Hawk.init(this).build()

        QbSdk.initX5Environment(this, null)

        registerLifecycleCallbacks()
        FileDownloader.setup(this)
    }
}
