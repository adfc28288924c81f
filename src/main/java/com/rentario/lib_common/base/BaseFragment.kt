/*
 * Base fragment that builds its data binding and view model by reflection from the two type
 * arguments a subclass supplies, then passes view-model events on to the host activity. onCreate
 * inflates the binding, then creates and wires the view model, then observes its events. Each step
 * reads the field the step before it set, so the order cannot change. onCreateView only returns
 * the root that is already inflated. Navigation requests arrive as maps and end in startActivity
 * or startActivityForResult on this fragment.
 */
package com.rentario.lib_common.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import java.lang.reflect.ParameterizedType

abstract class BaseFragment<V : ViewDataBinding, VM : BaseViewModel> : BaseLazyloadFragment() {

    /**
     * Both fields are set in onCreate, and reading either one earlier throws because they are
     * lateinit.
     */
    lateinit var binding: V
    lateinit var viewModel: VM

    /**
     * The default tag joins a fixed prefix to the runtime subclass name, so each subclass gets its
     * own tag until setTAG replaces it.
     */
    private var tagName = "bnjy-${this.javaClass.simpleName}"

    // Id of the binding variable that receives the view model
    abstract fun getLayoutId(): Int


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setVB()//这里onCreate-getBindingClass
        setVM()
        initEvent()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?
    ): View {
        return binding.root
    }

    private fun setVB() {
        // Calls the binding class's static inflate(LayoutInflater) through reflection, which is
        // why the receiver passed to invoke is null.
        val mMethod = getBindingClass().getMethod(
            "inflate",
            LayoutInflater::class.java,
        )
        binding = mMethod.invoke(null, layoutInflater) as V
    }

    private fun setVM() {
        viewModel = createViewModel()
        // If the id is not a variable declared in this layout, setVariable returns false and the
        // view model is not bound.
        binding.setVariable(getLayoutId(), viewModel)
        // The lifecycle owner lets LiveData expressions in the layout update the views.
        binding.lifecycleOwner = this
        lifecycle.addObserver(viewModel)
    }

    private fun createViewModel(): VM {
        // ViewModelProvider(this) scopes the view model to this fragment, so a configuration
        // change returns the same instance.
        return ViewModelProvider(this).get(getViewModelClass()!!)
    }

    private fun initEvent() {
        // Only the exact value "back" acts, and the host activity must be a BaseActivity or the
        // cast throws.
        viewModel.backEvent().observe(this, object : Observer<String> {
            override fun onChanged(t: String) {
                if (t == "back") {
                    (requireActivity() as BaseActivity<*, *>).onBackPressed()
                }
            }
        })

        viewModel.closeEvent().observe(this, object : Observer<String> {
            override fun onChanged(t: String) {
                if (t == "close") {
                    (requireActivity() as BaseActivity<*, *>).closeKeyboard()
                }
            }
        })


        viewModel.navigateEvent().observe(this, object : Observer<Map<String, Any>> {
            override fun onChanged(t: Map<String, Any>) {
                // "CLASS" must hold the target Class. A missing or non-Bundle "BUNDLE" leaves
                // bundle null because the failed cast is caught. The presence of "requestCode",
                // which must be an Int, selects the for-result path.
                val clz = t["CLASS"] as Class<*>
                var bundle: Bundle? = null
                try {
                    bundle = t["BUNDLE"] as Bundle
                } catch (e: Exception) {
                }
                if (t["requestCode"] == null) {
                    navigateTo(clz, bundle)
                } else {
                    val intent = Intent(activity, clz)
                    if (bundle != null) {
                        intent.putExtras(bundle)
                    }
                    val requestCode = t["requestCode"] as Int
                    // 接受返回结果
                    startActivityForResult(intent, requestCode)
                }

            }
        })
    }

    /**
     * Subclasses can override this for plain navigation, but the request-code path builds its own
     * intent and does not call it.
     */
    open fun navigateTo(clz: Class<*>?, bundle: Bundle? = null) {
        val intent = Intent(activity, clz)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivity(intent)
    }

    /**
     * 取消item动画效果
     */
    fun disableItemAnimations(rv: RecyclerView) {
        rv.itemAnimator?.setAddDuration(0)
        rv.itemAnimator?.setRemoveDuration(0)
        rv.itemAnimator?.setMoveDuration(0)
        rv.itemAnimator?.setChangeDuration(0)
        (rv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    fun getBindingClass(): Class<V> {
        // Reads the type arguments from the direct superclass, so the fragment must extend
        // BaseFragment directly with concrete types, e.g. XFragment : BaseFragment<XBinding,
        // XViewModel>(). Index 0 is the binding and index 1 is the view model.
        val type = javaClass.genericSuperclass
        val clz = (type as ParameterizedType).actualTypeArguments[0] as Class<V>
        return clz
    }

    fun getViewModelClass(): Class<VM> {
        val type = javaClass.genericSuperclass
        val clz = (type as ParameterizedType).actualTypeArguments[1] as Class<VM>
        return clz
    }

    fun getTAG(): String {
        return tagName
    }

    fun setTAG(tagString: String) {
        tagName = tagString
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
