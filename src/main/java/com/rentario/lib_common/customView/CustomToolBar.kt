/*
 * Inflates a shared toolbar layout into an androidx Toolbar, copies its XML attributes into
 * private fields, then pushes those fields onto the title, the back button, the icon and text
 * setting buttons, the background and the divider line. Back and setting clicks go first to a
 * TitleViewListener, then to the stored lambdas. Back falls through to the hosting Activity's
 * onBackPressed when neither is set. A quick rightward swipe across the bar also calls
 * onBackPressed. The DataBinding adapter reruns applyAttributes whenever the bound title changes.
 */
package com.rentario.lib_common.customView

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.databinding.BindingAdapter
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.BarUtils
import com.rentario.lib_common.R
import kotlinx.android.synthetic.main.layout_tool_bar_common.view.*
import kotlin.math.absoluteValue

class CustomToolBar : Toolbar {

    /**
     * Used only when titleView is null; set through setDoBack.
     */
    private var doBack: (() -> Unit)? = null

    /**
     * Used only when titleView is null; set through setDoSetting.
     */
    private var doSetting: (() -> Unit)? = null

    /**
     * Outranks doBack and doSetting in every click handler; setListeners and setTitleView both
     * replace it.
     */
    private var titleView: TitleViewListener? = null

    /**
     * Start x of the current swipe window in view-local pixels, reset on ACTION_DOWN and on any
     * ACTION_MOVE arriving more than BACK_DURATION ms after the last reset.
     */
    private var orgX: Float = 0f

    private var orgY: Float = 0f

    /**
     * Start time of that window, compared with System.currentTimeMillis in onTouchEvent.
     */
    private var touchMillis: Long = 0

    /**
     * 允许滑动返回
     */
    private var isTouchBack: Boolean = true

    /**
     * 滑动时间
     */
    private val BACK_DURATION = 500

    /**
     * 滑动距离
     */
    private val BACK_DISTANCE = 96f



    /**
     * Taken of each coordinate, so a touch left of the view's edge (negative x) is measured by its
     * distance from zero.
     */
    private fun absValue(sourceValue: Float): Float {
        return sourceValue.absoluteValue
    }

    /**
     * 属性分配
     */
    private var titleText: String? = null
    private var settingText: String? = null
    private var isBackEnable: Boolean = false
    private var isSettingEnable: Boolean = false
    private var isTextSettingEnable: Boolean = false
    private var isLineEnable: Boolean = false
    private var isTitleBold: Boolean = false
    /**
     * 0 normal, 1 bold, 2 italic, 3 stroked; read from barTitleTextStyle with default 0.
     */
    private var titleStyle: Int = 0
    private var settingRes: Int = 0
    private var backRes: Int = 0
    private var backgroundRes: Int = 0
    /**
     * Stored in pixels and converted back to sp in applyAttributes, because the TextView textSize
     * setter takes sp.
     */
    private var titleSize: Int = 0
    private var titleColor: Int = 0
    private var settingColor: Int = 0

    /**
     * 应用属性
     */
    private fun applyAttributes() {
        isClickable = true

        //----------设置背景样式----------//
        tool_bar.setBackgroundResource(backgroundRes)

        //----------设置Title样式与字号----------//
        title_tv_content?.apply {
            text = titleText
            // At scaledDensity 3.0 the default 54 px becomes 54 / 3 + 0.5 = 18.5, truncated to 18
            // sp.
            textSize = pxToSp(context, titleSize.toFloat()).toFloat()
            setTextColor(titleColor)
        }
        when (titleStyle) {
            0 -> {
                //正常型
                title_tv_content.setTypeface(null, Typeface.NORMAL)
            }
            1 -> {
                //粗体
                title_tv_content.setTypeface(null, Typeface.BOLD)
            }
            2 -> {
                //斜体
                title_tv_content.setTypeface(null, Typeface.ITALIC)
            }
            // Stroking the glyph outline along with the fill thickens the text without a bold
            // typeface; a titleStyle outside 0 to 3 leaves the typeface as the layout set it.
            3 -> {
                //加粗描边
                title_tv_content.apply {
                    paint.strokeWidth = 1.2f
                    paint.style = Paint.Style.FILL_AND_STROKE
                }
            }
        }


        //----------设置设置按钮文字----------//
        title_tv_setting.apply {
            text = settingText
            visibility = if (isTextSettingEnable) View.VISIBLE else View.GONE
            setTextColor(settingColor)
        }


        //----------设置返回按钮----------//
        title_iv_back.let {
            it.visibility = if (isBackEnable) View.VISIBLE else View.GONE
            // setOnClickListener replaces the previous listener, so binding reruns never stack
            // handlers; the last fallback needs the context to be an Activity.
            it.setOnClickListener { _ ->
                //如果有listener则执行这
                titleView?.let { listener ->
                    listener.onBack()
                    return@setOnClickListener
                }
                //如果没有则执行这
                doBack?.let { back ->
                    back()
                    return@setOnClickListener
                }
                //两个都没有就执行这
                (context as Activity).onBackPressed()
            }
        }

        //如果设置了设置按钮图片
        if (settingRes != 0) {
            val moreImgView = findViewById<ImageButton>(R.id.title_iv_setting)
            moreImgView.visibility = View.INVISIBLE
        }

        //----------设置返回资源----------//
        title_iv_back.setImageResource(backRes)


        //----------设置设置按钮----------//
        title_iv_setting.let {
            it.visibility = if (isSettingEnable) View.VISIBLE else View.GONE
            it.setImageResource(settingRes)
            // Unlike back, setting has no fallback, so with neither a listener nor doSetting a
            // click does nothing.
            it.setOnClickListener { _ ->
                //如果有listener则执行这
                titleView?.let { listener ->
                    listener.onSetting()
                    return@setOnClickListener
                }
                //如果没有则执行这
                doSetting?.let { setting ->
                    setting()
                    return@setOnClickListener
                }

            }
        }

        //----------设置设置文字按钮----------//
        title_tv_setting.let { settingTv ->
            settingTv.setOnClickListener {
                //如果有listener则执行这
                titleView?.let { listener ->
                    listener.onSetting()
                    return@setOnClickListener
                }

                //如果没有则执行这
                doSetting?.let { setting ->
                    setting()
                    return@setOnClickListener
                }
            }
        }

        //----------设置线条----------//
        line.visibility = if (isLineEnable) View.VISIBLE else View.GONE

    }

    /**
     * sp获取值
     */
    private fun spToPx(context: Context, spValue: Int): Int {
        // applyDimension multiplies by scaledDensity and toInt truncates, so 18 sp at
        // scaledDensity 2.75 gives 49.5, stored as 49 px.
        val r: Resources = context.resources
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            spValue.toFloat(),
            r.displayMetrics
        ).toInt()
    }

    /**
     * px 转 sp
     */
    companion object {
        fun pxToSp(context: Context, pxValue: Float): Int {
            val fontScale: Float = context.resources.displayMetrics.scaledDensity
            // Adding 0.5 before truncation rounds positive input to the nearest whole sp: 54 px at
            // scaledDensity 3.0 gives 18.5, which becomes 18.
            return (pxValue / fontScale + 0.5f).toInt()
        }

        /**
         * DataBinding 绑定Title。
         *
         * @param view [CustomToolBar] 绑定对象。
         * @param title 自定义标题。
         */
        @BindingAdapter("barTitleText")
        @JvmStatic
        fun bindTitleText(view: CustomToolBar, title: String) {
            // Only the field changes here; applyAttributes then reapplies every stored field, so a
            // change made directly through setters such as setTitleColor or setBackRes is reset to
            // the stored value.
            view.titleText = title
            view.apply { applyAttributes() }
        }
    }

    fun setDoBack(back: () -> Unit) {
        this.doBack = back
    }

    /**
     * Wraps both lambdas in one TitleViewListener, which then outranks anything passed to
     * setDoBack or setDoSetting.
     */
    fun setListeners(back: () -> Unit, setting: () -> Unit) {
        this.titleView = object : TitleViewListener {
            override fun onBack() {
                back()
            }

            override fun onSetting() {
                setting()
            }
        }
    }

    fun setDoSetting(setting: () -> Unit) {
        this.doSetting = setting
    }

    /**
     * Returns the image button even while the text setting button is the one shown.
     */
    fun getSettingView(): ImageButton {
        return title_iv_setting
    }

    /**
     * Shows the icon and text setting buttons one at a time; the hidden one is GONE and frees its
     * space.
     */
    @SuppressLint("WrongConstant")
    fun showSettingIcon() {
        title_tv_setting.visibility = View.GONE
        title_iv_setting.visibility = View.VISIBLE
    }

    @SuppressLint("WrongConstant")
    fun showSettingText() {
        title_tv_setting.visibility = View.VISIBLE
        title_iv_setting.visibility = View.GONE
    }

    fun setTouchBack(isCanTouchBack: Boolean) {
        this.isTouchBack = isCanTouchBack
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                this.orgX = event.x
                this.orgY = event.y
                this.touchMillis = System.currentTimeMillis()
            }
            MotionEvent.ACTION_MOVE -> {
                // Restarting the window means only the last part of a slow drag is judged: down at
                // x=100 and a move at 600 ms at x=150 moves the origin to 150.
                if (System.currentTimeMillis() - touchMillis > BACK_DURATION) {
                    touchMillis = System.currentTimeMillis()
                    this.orgX = event.x
                    this.orgY = event.y
                }
            }
            MotionEvent.ACTION_UP -> {
                val x = event.x
                val y = event.y
                // A back gesture fires only if all of these hold: UP comes within BACK_DURATION ms
                // of the last reset, the finger ends to the right of the start point, the gap
                // exceeds SizeUtils.dp2px(BACK_DISTANCE), and isTouchBack is set. The cast requires the
                // context to be an Activity.
                if (System.currentTimeMillis() - touchMillis <= BACK_DURATION) {
                    // At density 3, dp2px(96) is 288 px, so origin 150 and a release at x=500
                    // within 500 ms gives 350 > 288 and goes back; a leftward release gives a
                    // value of zero or less and is ignored.
                    val featureValue = absValue(x) - absValue(orgX)
                    if (featureValue > 0) {
                        val value = absValue(featureValue)
                        if (value > SizeUtils.dp2px(BACK_DISTANCE)) {
                            if (isTouchBack){
                                (context as Activity).onBackPressed()
                            }
                        }
                    }
                }
            }
        }
        // Every action still reaches the superclass, so the gesture check never changes what
        // onTouchEvent returns.
        return super.onTouchEvent(event)
    }

    fun setBackRes(res: Int) {
        title_iv_back.setImageResource(res)
    }

    /**
     * INVISIBLE keeps the button's space in the layout, unlike the GONE that applyAttributes uses.
     */
    @SuppressLint("WrongConstant")
    fun setBackVisible(visible: Boolean) {
        title_iv_back.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun setSettingText(setting: String) {
        title_tv_setting.text = setting
    }

    @SuppressLint("WrongConstant")
    fun setSettingVisible(visible: Boolean) {
        // Both setting variants change together, so showing them here can reveal the one hidden by
        // showSettingIcon or showSettingText.
        title_iv_setting.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        title_tv_setting.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun setTitleBackground(backGroundRes: Int) {
        tool_bar.setBackgroundResource(backGroundRes)
    }

    fun setTitleColor(color: Int) {
        title_tv_content.setTextColor(color)
    }

    /**
     * Changes the view only; the titleText field is untouched, so a later applyAttributes run
     * restores the stored title.
     */
    fun setTitleText(title: String) {
        title_tv_content.text = title
    }

    fun setTitleView(view: TitleViewListener) {
        this.titleView = view
    }

    /**
     * With null attrs, obtainStyledAttributes finds no XML values, so every field takes its
     * default from initView.
     */
    constructor(context: Context) : super(context, null) {
        initView(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context, attrs, 0)
    }

    /**
     * Runs in each constructor body, after Kotlin property initializers, so the field defaults
     * cannot overwrite the values read here; inflation comes first because the synthetic view
     * references resolve against the inflated children.
     */
    private fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        LayoutInflater.from(context).inflate(R.layout.layout_tool_bar_common, this)
        // Adds a top margin equal to the status bar height, so the bar's content sits below the
        // status bar.
        BarUtils.addMarginTopEqualStatusBarHeight(tool_bar_layout)

        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.CustomToolBar, defStyleAttr, 0)
        try {
            //----------设置控件属性----------//
            typeArray.apply {
                titleText = getString(R.styleable.CustomToolBar_barTitleText)
                settingText = getString(R.styleable.CustomToolBar_barSettingText)
                isBackEnable = getBoolean(R.styleable.CustomToolBar_isBackEnable, false)
                isSettingEnable = getBoolean(R.styleable.CustomToolBar_isSettingEnable, false)
                isTextSettingEnable = getBoolean(R.styleable.CustomToolBar_isTextSettingEnable, false)
                isLineEnable = getBoolean(R.styleable.CustomToolBar_isLineEnable, false)
                titleStyle = getInt(R.styleable.CustomToolBar_barTitleTextStyle, 0)
                settingRes = getResourceId(R.styleable.CustomToolBar_barSettingRes, 0)
                // With no barBackRes, the bar gets the white back icon; with no barBackground, it
                // gets the bg_toolbar color.
                backRes = getResourceId(
                    R.styleable.CustomToolBar_barBackRes,
                    R.drawable.icon_toolbar_back_white
                )
                backgroundRes =
                    getResourceId(R.styleable.CustomToolBar_barBackground, R.color.bg_toolbar)
                // Default is 18 sp converted to pixels, which applyAttributes converts back to sp.
                titleSize = getDimensionPixelSize(
                    R.styleable.CustomToolBar_barTitleSize, spToPx(context, 18)
                )
                titleColor = getColor(R.styleable.CustomToolBar_barTitleTextColor, Color.WHITE)
                settingColor = getColor(R.styleable.CustomToolBar_barSettingTextColor, Color.WHITE)
            }

            // Called inside try, so the finally block recycles the TypedArray even if applying
            // fails; every value has already been copied into fields by this point.
            applyAttributes()
        } finally {
            //----------销毁typeArray----------//
            typeArray.recycle()
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // defStyleAttr goes both to the superclass and to obtainStyledAttributes, so theme
        // defaults apply to the custom attributes too.
        initView(context, attrs, defStyleAttr)
    }

}
