/*
 * Shows one payment option as a FrameLayout whose children are inflated from one of two layouts,
 * chosen by style. In init, XML attributes fill the properties, and then setupViews inflates the
 * layout and copies every stored value into the child views. Each property setter stores its value
 * and also updates the matching child view if that view exists. Tapping the row checks it but
 * never unchecks it.
 */
package com.braberel.activity.server.checkoutcounter.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.SoundEffectConstants
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.braberel.R

/**
 * Radio-style row for choosing a payment method, in a normal or a wallet layout.
 */
class PaymentRadioButton : FrameLayout {
    companion object {
        /** 普通样式 */
        const val STYLE_NORMAL = 0

        /** 钱包样式 */
        const val STYLE_WALLET = 1
    }

    /** 当前选中状态变化监听器 */
    private var onCheckedChangeListener: ((PaymentRadioButton, checked: Boolean) -> Unit)? = null

    private var _style: Int = STYLE_NORMAL

    /** 当前样式 */
    var style: Int
        get() = _style
        set(value) {
            // Every child view is rebuilt, even when the value equals the current style.
            _style = value
            setupViews()
        }

    /** 名称 */
    var paymentName: String? = null
        set(value) {
            field = value
            nameView?.text = value
        }

    /** 提示信息 */
    var paymentHint: String? = null
        set(value) {
            field = value
            hintView?.text = value
        }

    /** 图片 */
    var paymentIcon: Drawable? = null
        set(value) {
            field = value
            iconView?.setImageDrawable(value)
        }

    /** 钱包 */
    var walletMoney: String? = null
        set(value) {
            field = value
            moneyView?.text = value
        }

    /** 选中状态 */
    var checked: Boolean = false
        set(value) {
            // Because of this guard, setting the same value again does not call the listener.
            // During init no listener is registered yet, so the initial state is applied without a
            // callback.
            if (field != value) {
                field = value
                checkMarkView?.isSelected = value
                onCheckedChangeListener?.invoke(this, field)
            }
        }

    private var iconView: ImageView? = null
    private var nameView: TextView? = null
    private var hintView: TextView? = null
    private var moneyView: TextView? = null
    private var checkMarkView: ImageView? = null

    constructor(context: Context) : super(context) {
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(attrs, defStyle)
    }

    private fun init(attrs: AttributeSet?, defStyle: Int) {
        // Load attributes
        val array = context.obtainStyledAttributes(
                attrs, R.styleable.PaymentRadioButton, defStyle, 0)

        // The views are still null at this point, so these setters only store their fields;
        // setupViews copies the values into the inflated children later.
        paymentName = array.getString(4)
        paymentHint = array.getString(2)
        walletMoney = array.getString(5)
        if (array.hasValue(3)) {
            paymentIcon = array.getDrawable(3)
        }
        checked = array.getBoolean(0, false)
        // Set the backing field directly; the views are built once below
        _style = array.getInt(1, STYLE_NORMAL)

        array.recycle()

        // Lets taps reach performClick, which is where the row gets checked.
        isClickable = true

        setupViews()
    }

    private fun setupViews() {
        // Clearing first stops a style switch from stacking two inflated layouts.
        removeAllViews()
        // Load layout for view
        if (style == STYLE_WALLET) {
            inflate(context, R.layout.checkout_counter_payment_method_wallet_item, this)
            moneyView = findViewById(R.id.tv_money)
        } else {
            inflate(context, R.layout.checkout_counter_payment_method_normal_item, this)
            hintView = findViewById(R.id.tv_hint)
        }
        // Find views by ID
        iconView = findViewById(R.id.iv_icon)
        nameView = findViewById(R.id.tv_name)
        checkMarkView = findViewById(R.id.iv_check)

        iconView?.setImageDrawable(paymentIcon)
        nameView?.text = paymentName
        hintView?.text = paymentHint
        moneyView?.text = walletMoney
        checkMarkView?.isSelected = checked
    }

    /**
     * Clicking a row that is already checked leaves it checked, as a radio button does; to uncheck
     * it, code must set checked to false.
     */
    override fun performClick(): Boolean {
        if (!checked) {
            checked = true
        }
        val click = super.performClick()
        // View.performClick plays the click sound only when an OnClickListener handled the click,
        // so this plays it for rows without one.
        if (!click) {
            playSoundEffect(SoundEffectConstants.CLICK)
        }
        return click
    }

    fun setOnCheckedChangeListener(listener: (PaymentRadioButton, checked: Boolean) -> Unit) {
        onCheckedChangeListener = listener
    }
}
