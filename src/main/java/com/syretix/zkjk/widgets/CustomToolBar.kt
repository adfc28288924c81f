/*
 * A custom Toolbar that inflates its own title bar layout, pushes it below the status bar and
 * styles it from XML attributes. It has a title, a back icon, a setting text, a setting icon and
 * an extra icon. updateViews copies the values read in the constructor into the child views and
 * wires their clicks. Back and setting clicks go first to an OnToolBarClickListener, then to
 * lambdas set after construction, and a back click with neither set finishes the host Activity. A
 * quick rightward swipe across the bar also finishes the Activity unless setTouchBack(false) was
 * called.
 */
package com.syretix.zkjk.widgets

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.BarUtils
import com.syretix.zkjk.R
import kotlinx.android.synthetic.main.layout_tool_bar.view.*

class CustomToolBar : Toolbar {

    // Assigned only in the two-argument constructor, before updateViews reads it for the sp
    // conversion.
    private lateinit var mContext: Context
    private var title: String? = null
    private var textSetting: String? = null
    private var isCanback: Boolean = false
    private var isSetting: Boolean = false
    private var isOther: Boolean = false
    private var isTextSetting: Boolean = false
    private var settingRes = 0
    private var otherRes = 0
    private var backRes = 0
    private var settingColor: Int = 0
    private var titleSize: Int = 0
    private var titleColor: Int = 0
    private  var titleBackground: Int = 0

    interface OnToolBarClickListener {
        fun onBackClick()
        fun onSettingClick()
    }

    constructor(context: Context) : super(context, null)

    // This constructor, also reached from the three-argument one, inflates the layout, sets
    // mContext and applies attributes. The one-argument constructor leaves the child views unbound.
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mContext = context
        LayoutInflater.from(context).inflate(R.layout.layout_tool_bar, this)
        BarUtils.addMarginTopEqualStatusBarHeight(tool_bar_layout)
        // Attributes are read by index into the CustomToolBar styleable, and each read falls back
        // to its default when the attribute is absent. recycle in finally returns the array even
        // if a read throws.
        val styles = context.obtainStyledAttributes(attrs, R.styleable.CustomToolBar, 0, 0);
        try {
            title = styles.getString(22)
            textSetting = styles.getString(19)
            isCanback = styles.getBoolean(11, false)
            isSetting = styles.getBoolean(14, false)
            isOther = styles.getBoolean(13, false)
            isTextSetting = styles.getBoolean(15, false)
            settingRes = styles.getResourceId(18, 0)
            otherRes = styles.getResourceId(16, 0)
            backRes =
                styles.getResourceId(0, R.drawable.icon_toolbar_back_black)
            titleBackground = styles.getResourceId(10, R.color.white)
            // The 16 sp default is turned into pixels, e.g. 48 px at scaledDensity 3. The size is
            // kept in pixels and converted back in updateViews.
            titleSize = styles.getDimensionPixelSize(21, spToPx(context,16))
            titleColor = styles.getColor(20, Color.parseColor("#1D1D1D"))
            settingColor =
                styles.getColor(17, Color.parseColor("#1AADBF"))
            updateViews()
        } finally {
            styles.recycle()
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : this(context, attrs)


    // Checked before the lambdas on back and setting clicks, so while it is set, doBack and
    // doSetting are never called.
    private var titleView: OnToolBarClickListener? = null
    private var doBack: (() -> Unit)? = null
    private var doSetting: (() -> Unit)? = null
    private var doOtherAction: (() -> Unit)? = null

    private fun applyFont(view: TextView) {
        val mFont_BOLD = try {
            Typeface.createFromAsset(context.assets, "font/fzlth_gb18030.ttf")
        } catch (e: Exception) {
            e.printStackTrace()
            Typeface.DEFAULT
        }
        view.typeface = mFont_BOLD
    }

    private fun updateViews() {
        isClickable = true
        tool_bar.setBackgroundResource(titleBackground)
        title_tv_content.text = title
        // The TextView.textSize setter takes sp, so the stored pixel size is converted back: 48 px
        // at scaledDensity 3 gives 16.
        title_tv_content.textSize = pxToSp(mContext, titleSize.toFloat()).toFloat()
        title_tv_content.setTextColor(titleColor);
        title_tv_setting.text = textSetting
        title_tv_setting.visibility = if (isTextSetting) View.VISIBLE else View.GONE;
        title_tv_setting.setTextColor(settingColor)
        // The click lambdas read the fields when the click happens, so setters called after
        // construction take effect without rerunning updateViews.
        title_tv_setting.setOnClickListener {
            titleView?.let {
                it.onSettingClick()
            } ?: doSetting?.invoke()
        }
        title_iv_back.visibility = if (isCanback) View.VISIBLE else View.GONE
        // let returns Unit, so the elvis chain moves on only when titleView is null. Order is
        // listener, then doBack, then finishing the context, which must be an Activity or the cast
        // throws.
        title_iv_back.setOnClickListener {
            titleView?.let {
                it.onBackClick()
            } ?: doBack?.invoke() ?: (context as Activity).finish()
        }
        if (settingRes != 0) {
            val moreImgView = findViewById<ImageButton>(com.norteno.base.R.id.title_iv_setting)
            moreImgView.visibility = View.INVISIBLE;
        }
        title_iv_back.setImageResource(backRes);
        title_iv_setting.visibility = if (isSetting) View.VISIBLE else View.GONE
        title_iv_setting.setImageResource(settingRes)
        title_iv_setting.setOnClickListener {
            titleView?.let {
                it.onSettingClick()
            } ?: doSetting?.invoke()
        }
        title_iv_other.visibility = if (isOther) View.VISIBLE else View.GONE
        title_iv_other.setImageResource(otherRes)
        // Only doOtherAction handles this icon; the listener is not consulted.
        title_iv_other.setOnClickListener {
            doOtherAction?.invoke()
        }
    }

    /**
     * 设置后退动作
     */
    fun setBackAction(back: () -> Unit) {
        this.doBack = back
    }

    /**
     * 设置后退动和设置文本作
     */
    fun setActions(back: () -> Unit, setting: () -> Unit) {
        // Replaces any listener from setTitleView. Because the listener takes precedence, this
        // also overrides setBackAction and setSettingAction.
        titleView = object : OnToolBarClickListener {
            override fun onBackClick() {
                back()
            }

            override fun onSettingClick() {
                setting()
            }
        }
    }

    /**
     * 设置其他选项动作
     */
    fun setOtherAction(doOtherAction: () -> Unit) {
        this.doOtherAction = doOtherAction
    }

    /**
     * 设置设置动作
     */
    fun setSettingAction(setting: () -> Unit) {
        this.doSetting = setting
    }


    @SuppressLint("WrongConstant")
    fun showSettingIcon() {
        // 8 is the value of View.GONE, so the text takes no space while the icon shows.
        title_tv_setting.visibility = 8
        title_iv_setting.visibility = View.VISIBLE
    }

    @SuppressLint("WrongConstant")
    fun showSettingText() {
        title_tv_setting.visibility = View.VISIBLE
        title_iv_setting.visibility = 8
    }

    /**
     * 通过手滑动屏幕实现返回功能
     * @param touchBack 是否实现滑动返回 默认实现
     */
    fun setTouchBack(touchBack: Boolean) {
        // Read only at ACTION_UP in onTouchEvent.
        isTouchBack = touchBack
    }


    private val BACK_DURATION = 500
    // In dp; converted to pixels through SizeUtils.dp2px at each check, so the swipe length scales
    // with screen density.
    private val BACK_DISTANCE = 96f
    private var orgX: Float = 0.toFloat()
    private var orgY: Float = 0.toFloat()
    private var touchMillis: Long = 0
    private var isTouchBack = true// 是否实现滑动退出

    private fun absValue(a: Float): Float {
        return Math.abs(a)
    }

    // Swipe-to-finish: on ACTION_DOWN the origin and time are recorded. On ACTION_UP the host
    // Activity is finished if the lift comes within 500 ms, x has grown by more than SizeUtils.dp2px(96f) and
    // isTouchBack is set. The event is always passed on to super.
    override fun onTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                orgX = e.x
                orgY = e.y
                touchMillis = System.currentTimeMillis()
            }
            // A drag held longer than BACK_DURATION restarts the window from the current point.
            // For example, a press at x=10, a move at 600 ms at x=100 resets the origin to 100,
            // and a lift 200 ms later at x=400 measures 300 px.
            MotionEvent.ACTION_MOVE ->
                if (System.currentTimeMillis() - touchMillis > BACK_DURATION) {
                    touchMillis = System.currentTimeMillis()
                    orgX = e.x
                    orgY = e.y
                }
            MotionEvent.ACTION_UP -> {
                val dstX = e.x
                val dstY = e.y
                // All four must hold. For example, at density 3 the distance is 288 px: a 300 px
                // rightward move lifted within 500 ms finishes the Activity, while a leftward move
                // fails the second test.
                if (System.currentTimeMillis() - touchMillis <= BACK_DURATION
                    && absValue(dstX) - absValue(orgX) > 0
                    && absValue(absValue(dstX) - absValue(orgX)) > SizeUtils.dp2px(BACK_DISTANCE)
                    && isTouchBack
                )
                    (context as Activity).finish()
            }
        }
        return super.onTouchEvent(e)
    }

    /**
     * set back icon resource
     */
    fun setBackRes(res: Int) {
        title_iv_back.setImageResource(res)
    }

    /**
     * show back image view
     */
    @SuppressLint("WrongConstant")
    fun setBackVisible(visibleType: Boolean) {
        // INVISIBLE keeps the icon's space in the layout, unlike the GONE used in updateViews.
        title_iv_back.visibility =  if (visibleType) View.VISIBLE else View.INVISIBLE
    }

    /**
     *set String
     */
    fun setSettingText(setting: String) {
        title_tv_setting.text = setting
    }

    /**
     * show setting image view
     */
    @SuppressLint("WrongConstant")
    open fun setSettingVisible(visibleType: Boolean) {
        title_iv_setting.visibility =  if(visibleType) View.VISIBLE else View.INVISIBLE;
        // The setting text and icon are shown or hidden together, each keeping its space.
        title_tv_setting.visibility = if(!visibleType) View.INVISIBLE else View.VISIBLE;
    }

    /**
     * set background
     */
    fun setTitleBackground(backGroundRes : Int) {
        tool_bar.setBackgroundResource(backGroundRes);
    }

    /**
     * setTitleColor
     */
    fun setTitleColor(color: Int) {
        title_tv_content.setTextColor(color);
    }

    /**
     * set title content
     */
    fun setTitleText(title : String){
        title_tv_content.text = title;
    }

    /**
     *设置OnToolBarClick
     */
    fun setTitleView(titleView: OnToolBarClickListener) {
        this.titleView = titleView;
    }


    companion object {
        fun pxToSp(context: Context, pxValue: Float): Int {
            val fontScale = context.resources.displayMetrics.scaledDensity
            // Adding 0.5 before toInt rounds positive values to nearest, e.g. 40 px / 3 = 13.33
            // gives 13.
            return (pxValue / fontScale + 0.5f).toInt()
        }


        private fun spToPx(context: Context, spValue: Int): Int {
            // applyDimension multiplies by scaledDensity, and toInt then drops the fraction: 15 sp
            // at 2.75 gives 41.25, which becomes 41 px.
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                spValue.toFloat(),
                context.resources.displayMetrics
            )
                .toInt()
        }
    }


}
