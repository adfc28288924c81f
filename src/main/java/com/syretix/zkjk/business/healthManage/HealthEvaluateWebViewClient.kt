package com.syretix.zkjk.business.healthManage

import android.content.Intent
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.syretix.zkjk.R
import com.syretix.zkjk.UserSession
import com.syretix.zkjk.ext.scaleFloatHalfUp
import com.syretix.zkjk.ui.examination.PressureActivity
import com.syretix.zkjk.ui.examination.SugarActivity
import com.syretix.zkjk.ui.examination.WeightActivity
import com.syretix.zkjk.util.AppSessionUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.floor

/**
 * Web client of the evaluation questionnaire. A question that needs a measurement opens an
 * app://app.example/goto/... link: the user then measures now (the measuring screen answers in the
 * activity's onActivityResult, by request code) or picks a past record (the history dialogs post a
 * Measure*SelectEvent, which this client hands to the page). The link is kept in the activity's
 * mUrl, so the answer goes to the question that asked. Listens to the EventBus while the activity
 * lives.
 */
class HealthEvaluateWebViewClient(private val activity: HealthEvaluateQuestionActivity) : WebViewClient(),
    LifecycleEventObserver {

    // The activity's own view model: the same store and the same factory give the same instance.
    private val viewModel by lazy {
        ViewModelProvider(activity, HealthEvaluateViewModel.HealthEvaluateViewModelFactory(activity.application))
            .get(HealthEvaluateViewModel::class.java)
    }

    init {
        EventBus.getDefault().register(this)
        activity.lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.lifecycle.removeObserver(this)
            EventBus.getDefault().unregister(this)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        if (!url.startsWith(APP_LINK)) {
            return false
        }
        activity.mUrl = url
        when (url) {
            LOGIN -> AppSessionUtils.logout()
            WEIGHT, BMI -> chooseSource(WeightActivity::class.java, 1) { viewModel.getWeightHistory() }
            SUGAR -> chooseSource(SugarActivity::class.java, 2) { viewModel.getBloodGlucoseHistory() }
            SBP, DBP -> chooseSource(PressureActivity::class.java, 3) { viewModel.getBloodPressureHistory() }
        }
        return true
    }

    /**
     * Measure now (the measuring screen is started for a result) or pick one of the past records.
     */
    private fun chooseSource(measureScreen: Class<*>, requestCode: Int, loadHistory: () -> Unit) {
        AlertDialog.Builder(activity)
            .setItems(arrayOf("现在测量", "选择历史记录")) { _, which ->
                if (which == 0) {
                    activity.startActivityForResult(Intent(activity, measureScreen), requestCode)
                } else {
                    loadHistory()
                }
            }
            .show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWeightSelected(event: MeasureWeightSelectEvent) {
        if (activity.mUrl == WEIGHT) {
            runJavascript("javascript:H5Port.setWeightData(" + format(event.weight) + ")")
        } else if (activity.mUrl == BMI) {
            // Height is stored in centimetres; a zero height gives a BMI of 0.
            val height = UserSession.getInstance().userData.userinfo.height.toFloat() / 100
            val bmi = if (height == 0f) 0f else event.weight / (height * height)
            runJavascript("javascript:H5Port.setBmiData(" + format(bmi) + ")")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPressureSelected(event: MeasureSbpsSelectEvent) {
        if (activity.mUrl == SBP) {
            runJavascript("javascript:H5Port.setSbpData(" + format(event.ss) + ")")
        } else if (activity.mUrl == DBP) {
            runJavascript("javascript:H5Port.setDbpData(" + format(event.sz) + ")")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGlucoseSelected(event: MeasureBgsSelectEvent) {
        runJavascript("javascript:H5Port.setBloodSugarData(" + format(event.bgs) + ")")
    }

    private fun runJavascript(code: String) {
        activity.findViewById<WebView>(R.id.webview).evaluateJavascript(code) { }
    }

    /**
     * A whole number goes as an integer (65.0 gives "65"), anything else with one decimal.
     */
    private fun format(value: Float): String =
        if (value.toDouble() % floor(value.toDouble()) != 0.0 && value != 0f) value.scaleFloatHalfUp(1) else value.toInt().toString()

    companion object {
        private const val APP_LINK = "app://app.example/goto/"
        private const val LOGIN = APP_LINK + "Login"
        private const val WEIGHT = APP_LINK + "weightMonitor"
        private const val BMI = APP_LINK + "BMIMonitor"
        private const val SUGAR = APP_LINK + "bloodSugarMonitor"
        private const val SBP = APP_LINK + "sbpMonitor"
        private const val DBP = APP_LINK + "dbpMonitor"
    }
}
