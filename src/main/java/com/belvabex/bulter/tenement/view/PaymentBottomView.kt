/*
 * Shows a bottom payment bar that mirrors the BottomPayViewData held in a PaymentViewModel. Each
 * constructor calls init. init inflates the bar's layout, gets the view model scoped to the
 * hosting activity, and observes its bottomData. Every posted value then updates the select-all
 * icon, the total amount, the chosen-item count and whether the pay button is enabled. A null
 * value resets the bar to zero and disables payment. Clicks on the pay button and the check icon
 * are passed on to the two listener fields, which callers may set at any time after construction.
 */
package com.belvabex.bulter.tenement.view

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.graphics.Color
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.belvabex.bulter.tenement.R
import com.belvabex.bulter.tenement.bean.BottomPayViewData
import com.belvabex.bulter.tenement.bean.canPay
import com.belvabex.bulter.tenement.bean.parseInt
import com.belvabex.bulter.tenement.di.PaymentViewModel
import com.belvabex.common.utils.ProductUtils

/**
 * 底部支付view，在构造时调用init进行初始化
 *
 */

class PaymentBottomView :LinearLayout{
    var clickPayListener:View.OnClickListener? =null
    var clickChooseListener:View.OnClickListener?=null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }
    /**
     * Activity-scoped view model, or null when the context is not a FragmentActivity, in which
     * case no observer is registered and the bar never updates.
     */
    var provider: PaymentViewModel? =null
    fun init(context: Context){
        val view = View.inflate(context, R.layout.butler_tenement_include_tenement, null)
        val imgCheck = view.findViewById<ImageView>(R.id.img_check)
        val txNeedPay = view.findViewById<TextView>(R.id.tx_needPay)
        //选择分次支付
        val txChooseChild = view.findViewById<TextView>(R.id.tx_chooseChild)
        //支付
        val txGoPay=view.findViewById<TextView>(R.id.tx_goPay)

        provider = createPaymentViewModel(context)
        // The observer is tied to the context's lifecycle, so LiveData only delivers updates while
        // it is active and drops the observer once it is destroyed.
        provider?.bottomData?.observe(context as LifecycleOwner, object : Observer<BottomPayViewData> {
            override fun onChanged(t: BottomPayViewData?) {
                if(t==null){
                    imgCheck.setImageResource(R.mipmap.checked_icon)
                    txNeedPay.text = ProductUtils.getPriceStyle("0.00")
                    txChooseChild.text = String.format(context.getString(R.string.butler_tenement_has_choose_split), 0)
                    txGoPay.setBackgroundColor(Color.parseColor("#d8d8d8"))
                    txGoPay.isEnabled = false
                }else{
                    var resId = if (t.isChooseAll)  R.mipmap.checked_icon else R.mipmap.unchecked_icon_grey
                    imgCheck.setImageResource(resId)
                    txNeedPay.text = ProductUtils.getPriceStyle(t.chooseTotalMoney)
                    txChooseChild.text = String.format(context.getString(R.string.butler_tenement_has_choose_split), t.chooseTotalItems.parseInt())
                    // The pay button gets the main color and is enabled only when canPay() holds;
                    // otherwise it is greyed out and disabled, as in the null case.
                    if (t.canPay()){
                        txGoPay.setBackgroundColor(ContextCompat.getColor(context, R.color.common_color_main))
                        txGoPay.isEnabled = true
                    }else{
                        txGoPay.setBackgroundColor(Color.parseColor("#d8d8d8"))
                        txGoPay.isEnabled = false
                    }
                }
                postInvalidate()
            }
        })
        // Listeners are looked up at click time, so they can be assigned after construction, and a
        // null listener makes the click do nothing.
        txGoPay.setOnClickListener { clickPayListener?.onClick(it) }
        imgCheck.setOnClickListener { clickChooseListener?.onClick(it) }
        addView(view);
    }


    companion object {
        /**
         * 根据context创建viewModel，context为FragmentActivity或Fragment时创建，否则返回null
         */
        fun createPaymentViewModel(context: Context): PaymentViewModel?{
            // ViewModelProviders returns the same instance for a given activity, so every view
            // created in that activity shares one bottomData.
            return when(context){
                is FragmentActivity-> ViewModelProviders.of(context).get(PaymentViewModel::class.java)
                is Fragment -> ViewModelProviders.of(context).get(PaymentViewModel::class.java)
                else -> null
            }
        }
    }
}
