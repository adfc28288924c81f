/*
 * Builds a data-binding layout and a ViewModel from the subclass's two type arguments, links them,
 * and reacts to string or map events from the ViewModel to go back, dismiss the keyboard or start
 * activities. onCreate fixes the order: status bar and portrait orientation, then inflation,
 * ViewModel binding, event observers, and finally the subclass hooks initViews, initData,
 * bindListeners, initObservers and onPostInit. The binding must exist before bindViewModel,
 * because the ViewModel is stored into it. Navigation adds fixed open and close transitions, and
 * getResources pins the font scale to 1.
 */
package com.rentario.lib_common.base

import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.BarUtils
import com.rentario.lib_common.R
import java.lang.reflect.ParameterizedType

/**
 * 1.统一input_method 处理
 *
 */
abstract class BaseActivity<V : ViewDataBinding, VM : BaseViewModel> : AppCompatActivity() {

    /**
     * Built from the runtime subclass name, so each screen gets its own tag.
     */
    var TAG = "bnjy-${this.javaClass.simpleName}"

    /**
     * Assigned during onCreate by initBinding and bindViewModel, so reading either before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: V
    lateinit var viewModel: VM

    private var dialog: Dialog? = null
    /**
     * Filled lazily by closeKeyboard only; hideKeyboard and onBackPressed look up their own
     * instance.
     */
    var inputMethodManager: InputMethodManager? = null

    /** DataBinding 中 ViewModel 对应的变量 ID，由子类提供 */
    protected abstract fun getLayoutId(): Int

    /**
     * 隐藏输入法
     */
    private fun hideKeyboard() {
        var imm: InputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Does nothing if no view has focus. closeKeyboard checks for this case first.
        imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
    }

    /** ---------------- 初始化各个模块 ---------------- */

    private fun initBinding() {

        //利用反射调用 基础类里泛型  V 对应 ：布局名称 + Binding -->activityMainBinding ;方法名称为：inflate
        val method = getBindingClass().getMethod("inflate", LayoutInflater::class.java)
        // inflate is static on generated binding classes, so the receiver is null; this works only
        // if the first type argument is a concrete binding class.
        binding = method.invoke(null, layoutInflater) as V
        setContentView(binding.root)
    }

    private fun observeEvents() {
        // Only the exact string "back" acts; any other value is ignored.
        viewModel.backEvent().observe(this, Observer { event ->
            if (event == "back") onBackPressed()
        })

        // "close" goes through closeKeyboard, which checks the window's soft input mode first,
        // while "hide" goes straight to hideKeyboard; other values do nothing.
        viewModel.keyboardEvent().observe(this, Observer { event ->
            if (event == "close") {
                closeKeyboard()
            } else if (event == "hide") {
                hideKeyboard()
            }
        })

        // The map must hold a Class under "CLASS"; "BUNDLE" and "requestCode" are optional.
        viewModel.startActivityEvent().observe(this, Observer<Map<String, Any?>> { event ->
            val clz = event["CLASS"] as Class<*>

            // A "BUNDLE" value of another type is treated as no bundle instead of failing.
            val bundle = try {
                event["BUNDLE"] as Bundle?
            } catch (e: Exception) {
                null
            }
            // 判断是否需要带返回值
            if (event["requestCode"] == null) {
                if (bundle == null) {
                    navigateTo(clz)
                } else {
                    navigateTo(clz, bundle)
                }
            } else {
                val intent = Intent(this, clz)
                if (bundle != null) {
                    intent.putExtras(bundle)
                }
                // requestCode has to be stored as an Int, or this cast throws.
                startActivityForResult(intent, event["requestCode"] as Int)
                overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit)
            }
        })

    }

    /** ---------------- ViewModel 初始化 ---------------- */
    private fun bindViewModel() {
        viewModel = createViewModel()
        // The value from getLayoutId is used as a binding variable id, so it must be the generated
        // id of the layout's ViewModel variable, not a layout resource.
        binding.setVariable(getLayoutId(), viewModel)
        // Lets LiveData bound in the layout update the views while this activity is active.
        binding.lifecycleOwner = this
        lifecycle.addObserver(viewModel)
    }

    private fun createViewModel(): VM {
        // Scoped to this activity, so a recreated activity gets back the same ViewModel instance.
        return ViewModelProvider(this).get(genericTypeViewModel())
    }

    private fun genericTypeViewModel(): Class<VM> {
        // Works only when the concrete activity extends BaseActivity directly with concrete types;
        // through a generic intermediate class the argument is a type variable and the cast fails.
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1]
        return type as Class<VM>
    }

    private fun getBindingClass(): Class<V> {
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        return type as Class<V>
    }

    /** ---------------- 子类可重写的钩子方法 ---------------- */

    // 初始化视图
    open fun initViews(savedInstanceState: Bundle?) {
    }

    open fun bindListeners() {

    }

    open fun initObservers() {}

    open fun onPostInit() {}

    open fun initData() {}


    /**
     * 跳转常规方法
     */
    fun navigateTo(clz: Class<*>?, bundle: Bundle? = null) {
        // Extras are copied only when a bundle is given.
        val intent = Intent(this, clz)
        if (null != bundle) {
            intent.putExtras(bundle)
        }
        startActivity(intent)
        overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit)
    }

    /**
     * 跳转回调方法
     */
    fun navigateForResult(clz: Class<*>?, code: Int, bundle: Bundle? = null) {
        val intent = Intent(this, clz)
        if (null != bundle) {
            intent.putExtras(bundle)
        }
        startActivityForResult(intent, code)
        overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit)
    }


    override fun getResources(): Resources {
        var resources: Resources = super.getResources()
        val configuration: Configuration = resources.configuration
        // A system font size of 1.3, for example, is reset to 1.0, so sp text renders at its
        // default size.
        if (configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
        return resources
    }

    /**
     * Also hides the keyboard for any focused view and plays the close transition.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val imm = this.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        if (this.currentFocus != null) {
            imm.hideSoftInputFromWindow(this.currentFocus!!.windowToken, 0)
        }
        overridePendingTransition(R.anim.activity_close_open, R.anim.activity_close_exit)
    }


    /** ---------------- Activity 生命周期 ---------------- */
    override fun onCreate(savedInstanceState: Bundle?) {
        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this, true)
        // 强制竖屏
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Status bar and orientation are set before super.onCreate, ahead of any view creation.
        super.onCreate(savedInstanceState)
        initBinding()
        bindViewModel()
        observeEvents()
        initViews(savedInstanceState)
        initData()
        bindListeners()
        initObservers()

        // Runs last, after every other hook has finished.
        onPostInit()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onRestart() {
        super.onRestart()
    }


    open fun closeKeyboard() {
        val mWindow = window
        // Skips the call when the window's soft input mode is SOFT_INPUT_STATE_HIDDEN or no view
        // has focus.
        if (mWindow.attributes.softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN && currentFocus != null) {
            if (null == inputMethodManager) {
                inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            }
            if (null != inputMethodManager) {
                inputMethodManager?.hideSoftInputFromWindow(
                    currentFocus!!.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
            }
        }
    }

    /**
     * 清除recyclerView动画
     *
     */
    fun disableItemAnimations(rv: RecyclerView) {
        // The cast below requires the animator to be a SimpleItemAnimator, as the default one is;
        // a null animator makes that cast throw.
        rv.itemAnimator?.setAddDuration(0)
        rv.itemAnimator?.setRemoveDuration(0)
        rv.itemAnimator?.setMoveDuration(0)
        rv.itemAnimator?.setChangeDuration(0)
        (rv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

}
