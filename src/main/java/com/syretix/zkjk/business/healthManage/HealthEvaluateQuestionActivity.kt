/*
 * Runs a web health-evaluation questionnaire inside a WebView and carries data both ways between
 * the page and native code. initView reads the questionnaire type and title from the Intent. It
 * sets token and user-info cookies for the page URL, adds the "appPort" bridge, and loads the
 * page. When the page calls sendAskInfo, the answer goes to the view model. Its result LiveData
 * then opens the result screen and closes this one. Measurement-history LiveData opens picker
 * dialogs that post the chosen values on EventBus. Measurements returned through onActivityResult
 * are formatted and pushed into the page through H5Port functions, chosen by request code and
 * mUrl.
 */
package com.syretix.zkjk.business.healthManage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.BarUtils
import com.google.gson.Gson
import com.syretix.zkjk.R
import com.syretix.zkjk.UserSession
import com.syretix.zkjk.data.model.BloodGlucose
import com.syretix.zkjk.data.model.BloodPressure
import com.syretix.zkjk.data.model.Weight
import com.syretix.zkjk.ext.fastObserve
import com.syretix.zkjk.ext.scaleFloatHalfUp
import com.syretix.zkjk.util.Constants
import com.syretix.zkjk.util.SharedPrefs
import com.syretix.zkjk.util.StatusBarUtils
import com.norteno.base.BaseVMActivity
import java.net.URLEncoder
import kotlin.math.floor
import kotlinx.android.synthetic.main.activity_common_webview.*
import kotlinx.android.synthetic.main.dialog_measuer_history.*
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import org.kodein.di.Kodein
import org.kodein.di.android.retainedSubKodein
import org.kodein.di.generic.instance

class HealthEvaluateQuestionActivity :
    BaseVMActivity(R.layout.activity_common_webview) {

    /**
     * Assigned in initView; it is later sent to submitEvaluate and forwarded to the result screen,
     * so reading it before initView throws UninitializedPropertyAccessException.
     */
    private lateinit var type: String
    private lateinit var title: String
    var mUrl: String = ""

    /**
     * The view model and the three history adapters below are resolved lazily from this
     * sub-container, which imports the health-manage module.
     */
    override val kodein: Kodein by retainedSubKodein {
        import(HealthManageModule.getModule())
    }

    private val viewModel: HealthEvaluateViewModel by instance()
    private val weightHistoryAdapter: MeasureHistoryAdapter by instance()
    private val bloodPressureHistoryAdapter: BloodPressureAdapter by instance()
    private val bloodGlucoseHistoryAdapter: BloodGlucoseAdapter by instance()

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.addMarginTopEqualStatusBarHeight(v_statusbar)
        StatusBarUtils.setTransparent(this)

        progressBar.visibility=View.VISIBLE
        // Both extras are required: the !! throws if the launching Intent omits either one.
        type = intent.getStringExtra("type")!!
        title = intent.getStringExtra("title")!!
        tv_actionbar_title.text = title
        lay_actionbar_left.setOnClickListener {
            if (webview.canGoBack()) webview.goBack() else finish()
        }
        tv_close.visibility=View.VISIBLE
        tv_close.setOnClickListener {
            finish()
        }

        val webSet = webview.settings
        webSet.javaScriptEnabled = true //允许使用js
        //为webview设置代理
        webSet.userAgentString = "BNYS/1.0"
        // The token defaults to an empty string when none is stored. The cookie is set before
        // loadUrl so that the first page request already carries it.
        val token = SharedPrefs[this, Constants.KEY_TOKEN, ""] as String
        setWebCookie(this, URL_EDIT + "$type", "Bnys-Token=$token")
        // The user-info JSON is URL-encoded because raw JSON contains characters such as ";" and
        // "," that break a cookie string. Any failure is swallowed, and the page then loads
        // without this cookie.
        try {
            val userinfo = Gson().toJson(UserSession.getInstance().userData.userinfo)
            setWebCookie(this, URL_EDIT + "$type", "Bnys-Userinfo=" + URLEncoder.encode(userinfo, "utf-8"))
        } catch (e: Exception) {
        }

        // Registered before loadUrl so the bridge exists when the page's scripts run. Its methods
        // are invoked on a WebView background thread, not the main thread.
        webview.addJavascriptInterface(AppPortBridge(), "appPort");
        webview.loadUrl(URL_EDIT + "$type")
        webview.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                progressBar?.progress = newProgress
                // The bar stays visible until a load reports 100.
                if (newProgress == 100) {
                    progressBar?.visibility = View.GONE
                }
            }
        }
        webview.webViewClient = HealthEvaluateWebViewClient(this)
    }

    inner class AppPortBridge {
        @JavascriptInterface
        fun sendAskInfo(result: String) {
             // Expects a JSON object from the page. optString gives "" when "answer" is absent,
             // while malformed JSON lands in the catch and shows a toast.
             try {
                val obj = JSONObject(result)
                val askInfo = obj.optString("answer");
                viewModel.submitEvaluate(type,askInfo)
            } catch (e: Exception) {
                ToastUtils.showShort("数据异常")
            }
        }
    }


    override fun initData() {
        viewModel.loadLiveData.fastObserve(this)
        // Packs the evaluation result with the same title and type, opens the result screen, and
        // finishes so that back does not return to the completed questionnaire.
        viewModel.result.observe(this){
            val bundle = Bundle()
            bundle.putSerializable("result", it)
            bundle.putString("title", title)
            bundle.putString("type", type)
            ActivityUtils.startActivity(bundle, HealthEvaluateResultActivity::class.java);
            finish()
        }
        // Each history list delivered by the view model opens a new picker dialog.
        viewModel.bloodPressure.observe(this){
            showBloodPressureDialog(it)
        }
        viewModel.bloodGlucose.observe(this){
            showBloodGlucoseDialog(it)
        }
        viewModel.weight.observe(this){
            showWeightDialog(it)
        }
    }

    /**
     * Back steps through web history before closing; other keys go to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webview != null && webview.canGoBack()) {
                webview.goBack()
            } else {
                finish()
            }
        }
        // Returns true for back because it was handled above. Any other key falls through to the
        // default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.let {
            // Each branch formats the value the same way. A float with a fractional part goes
            // through scaleFloatHalfUp(1), and a whole float is printed as an Int: 65.0 % 65.0 is
            // 0, so it becomes "65". For 0.5, floor is 0 and 0.5 % 0 is NaN, which counts as
            // fractional. For 0, NaN also appears, so the value != 0f check turns it into "0". A
            // missing extra makes the argument the text "null", and non-numeric text throws
            // NumberFormatException.
            if (requestCode == 1 && mUrl == "app://app.example/goto/weightMonitor") {
                val weightStr = it.getStringExtra("weight_value")
                runJavascript("javascript:H5Port.setWeightData("+ weightStr?.toFloat()?.let { value ->
                    if (value.toDouble() % floor(value.toDouble()) != 0.0 && value != 0f) value.scaleFloatHalfUp(1) else value.toInt().toString()
                }+")")
            }else if (requestCode == 1 && mUrl == "app://app.example/goto/BMIMonitor") {
                val weightStr = it.getStringExtra("weight_value")
                if(weightStr!=null){
                    // Converts the stored height from centimetres to metres, so BMI is kilograms
                    // divided by metres squared. For example, 70 kg at 175 cm gives 70 / 3.0625 ≈
                    // 22.86, which is fractional and gets rounded. A zero height yields a BMI of
                    // 0, sent as "0".
                    val height =  UserSession.getInstance().userData.userinfo.height.toFloat()/100
                    val bmi = if(height==0f) 0f else weightStr.toFloat()/(height*height);
                    runJavascript("javascript:H5Port.setBmiData("+ (if (bmi.toDouble() % floor(bmi.toDouble()) != 0.0 && bmi != 0f) bmi.scaleFloatHalfUp(1) else bmi.toInt().toString())+")")
                }
            }else if (requestCode == 2) {
                val sugarStr = it.getStringExtra("sugar_value")
                runJavascript("javascript:H5Port.setBloodSugarData("+ sugarStr?.toFloat()?.let { value ->
                    if (value.toDouble() % floor(value.toDouble()) != 0.0 && value != 0f) value.scaleFloatHalfUp(1) else value.toInt().toString()
                }+")")
            }else if (requestCode == 3 && mUrl == "app://app.example/goto/sbpMonitor") {
                // Systolic and diastolic values share request code 3. mUrl decides which extra is
                // read and which H5Port setter receives it.
                val weightStr = it.getStringExtra("pressure_ss")
                runJavascript("javascript:H5Port.setSbpData("+ weightStr?.toFloat()?.let { value ->
                    if (value.toDouble() % floor(value.toDouble()) != 0.0 && value != 0f) value.scaleFloatHalfUp(1) else value.toInt().toString()
                }+")")
            }else if (requestCode == 3 && mUrl == "app://app.example/goto/dbpMonitor") {
               val weightStr = it.getStringExtra("pressure_sz")
                runJavascript("javascript:H5Port.setDbpData("+ weightStr?.toFloat()?.let { value ->
                    if (value.toDouble() % floor(value.toDouble()) != 0.0 && value != 0f) value.scaleFloatHalfUp(1) else value.toInt().toString()
                }+")")
            }
        }

    }

    private fun runJavascript(jscode: String) {
        // The result the script returns is ignored.
        webview.evaluateJavascript(jscode) { }
    }

    /**
     * The adapter is a shared injected instance, so each dialog replaces its list and click
     * listener. Choosing a row posts that row's weight and closes the dialog.
     */
    private fun showWeightDialog(sws: List<Weight>) {
        MaterialDialog(this).cornerRadius(12f).customView(R.layout.dialog_measuer_history, noVerticalPadding = true, dialogWrapContent = true)
            .show {
                rv.layoutManager = LinearLayoutManager(rv!!.context)
                rv.adapter = weightHistoryAdapter
                tv_2.text = "体重（kg）"
                tv_3.text = "BMI"
                weightHistoryAdapter!!.setList(sws)
                weightHistoryAdapter.setOnItemClickListener { adapter, view, position ->
                    val measureWeightSelectEvent = MeasureWeightSelectEvent()
                    measureWeightSelectEvent.weight = sws[position].value.toFloat()
                    EventBus.getDefault().post(measureWeightSelectEvent)
                    this@show.dismiss()
                }
                iv_cancel.setOnClickListener {
                    dismiss()
                }
            }
    }

    /**
     * Posts the selected row's systolic and diastolic values together. A null value in that row
     * throws because of the !!.
     */
    private fun showBloodPressureDialog(sbps: List<BloodPressure>) {
        MaterialDialog(this).cornerRadius(12f).customView(R.layout.dialog_measuer_history, noVerticalPadding = true, dialogWrapContent = true)
            .show {
                tv_2.text = "收缩压"
                tv_3.text = "舒张压"
                rv!!.layoutManager = LinearLayoutManager(rv.context)
                rv!!.adapter = bloodPressureHistoryAdapter
                bloodPressureHistoryAdapter!!.setList(sbps)
                bloodPressureHistoryAdapter.setOnItemClickListener { adapter, view, position ->
                    val measureDbpsSelectEvent = MeasureSbpsSelectEvent()
                    measureDbpsSelectEvent.ss = sbps!![position].sbp_value!!.toFloat()
                    measureDbpsSelectEvent.sz = sbps!![position].dbp_value!!.toFloat()
                    EventBus.getDefault().post(measureDbpsSelectEvent)
                    this@show.dismiss()
                }
                iv_cancel.setOnClickListener { dismiss() }
            }
    }

    /**
     * The glucose header text is set and then hidden, so the dialog shows no tv_2 column label.
     */
    private fun showBloodGlucoseDialog(bgs: List<BloodGlucose>) {
        MaterialDialog(this).cornerRadius(12f).customView(R.layout.dialog_measuer_history, noVerticalPadding = true, dialogWrapContent = true)
            .show {
                rv.layoutManager = LinearLayoutManager(rv!!.context)
                rv.adapter = bloodGlucoseHistoryAdapter
                tv_2.text = "血糖值（mmol/L）"
                tv_2.visibility = View.GONE
                bloodGlucoseHistoryAdapter!!.setList(bgs)
                bloodGlucoseHistoryAdapter.setOnItemClickListener { adapter, view, position ->
                    val measureBgsSelectEvent = MeasureBgsSelectEvent()
                    measureBgsSelectEvent.bgs = bgs!![position].value!!.toFloat()
                    EventBus.getDefault().post(measureBgsSelectEvent)
                    this@show.dismiss()
                }
                iv_cancel.setOnClickListener { dismiss() }
            }
    }

    /**
     * The cookie is stored for the questionnaire URL, including its query string, in the
     * process-wide CookieManager that the WebView reads from.
     */
    private fun setWebCookie(context: Context, url: String, appRes: String) {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.setCookie(url, appRes)
    }

    companion object {
        /**
         * The type from the Intent is appended as-is, without URL encoding.
         */
        private const val URL_EDIT = "https://h5.app.example/evaluation/problem?type="
    }
}
