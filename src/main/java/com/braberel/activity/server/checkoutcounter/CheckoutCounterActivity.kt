/*
 * Shows an order's amount and a list of payment methods built from the extras, then pays with the
 * one chosen. initialized reads the extras, adds the wallet button first when enabled, then one
 * button per known pay type, and loads the wallet balance. choose keeps a single method checked
 * and refuses the wallet until its balance is known and covers the order. pay either sends a
 * wallet payment after a password dialog, or asks the server to start a third-party payment and
 * then checks the order's status; each outcome sets a result and finishes. Every request is held
 * in disposables, which onDestroy clears.
 */
package com.braberel.activity.server.checkoutcounter

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.widget.LinearLayout
import android.widget.TextView

import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.rx.ErrorConsumer

import com.alibaba.android.arouter.facade.annotation.Route
import com.braberel.R
import com.braberel.activity.server.checkoutcounter.api.CheckoutCounterService
import com.braberel.activity.server.checkoutcounter.widget.PaymentRadioButton
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.base.BaseActivity
import com.belvabex.common.constant.Constants
import com.belvabex.common.constant.DataConstants
import com.belvabex.common.kotlin.extension.trans
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.utils.ProductUtils
import com.belvabex.common.utils.SecureUtils
import com.belvabex.common.utils.StringUtils
import com.belvabex.common.view.MessageDialog
import com.belvabex.common.view.TitleBar

import io.reactivex.disposables.CompositeDisposable

/**
 * 收银台: pays one order, by wallet or by a third-party method the order allows.
 *
 * Started for a result (createParamBundle gives its extras). It answers RESULT_OK when the order
 * is paid, Constants.CheckoutCounterActivityResult.RESULT_PAY_LATER when the user leaves it for
 * later, RESULT_PAY_CONFIRMING when the payment is not confirmed yet and RESULT_PAY_FAILED (with
 * "errorMessage") when the server refuses the payment.
 */
@Route(path = "/uama_main/CheckoutCounterActivity")
class CheckoutCounterActivity : BaseActivity() {

    companion object {
        /**
         * Extra keys, written by createParamBundle and read back in initialized.
         */
        private const val ORDER_ID = "orderId"
        private const val PAY_BUSINESS = "payBusiness"
        private const val PAY_CATEGORY = "payCategory"
        private const val ORDER_MONEY = "orderMoney"
        private const val PAY_TYPES = "payTypes"
        private const val LEAVE_WITHOUT_ASKING = "leaveWithoutAsking"
        private const val WALLET_ENABLED = "walletEnabled"

        /** 支付宝 */
        private const val PAY_TYPE_ALIPAY = 1
        /** 微信 */
        private const val PAY_TYPE_WECHAT = 12

        /**
         * @param payBusiness the order's kind, as the pay calls name it ("carParking", "product", ...)
         * @param payTypes the third-party methods the order allows (1 支付宝, 12 微信)
         * @param leaveWithoutAsking true when started from an order that stays payable (its list or
         * detail): leaving just closes; else leaving asks, and answers RESULT_PAY_LATER
         * @param walletEnabled whether the wallet is offered
         */
        fun createParamBundle(orderId: String?, payBusiness: String?, payCategory: String?, orderMoney: String?,
                              payTypes: List<Int>?, leaveWithoutAsking: Boolean, walletEnabled: Boolean): Bundle {
            val bundle = Bundle()
            bundle.putString(ORDER_ID, orderId)
            bundle.putString(PAY_BUSINESS, payBusiness)
            bundle.putString(PAY_CATEGORY, payCategory)
            bundle.putString(ORDER_MONEY, orderMoney)
            // A null payTypes is stored as an empty list, so no third-party method is offered; the
            // copy is needed because putIntegerArrayList takes an ArrayList.
            bundle.putIntegerArrayList(PAY_TYPES, ArrayList(payTypes ?: emptyList()))
            bundle.putBoolean(LEAVE_WITHOUT_ASKING, leaveWithoutAsking)
            bundle.putBoolean(WALLET_ENABLED, walletEnabled)
            return bundle
        }
    }

    /**
     * Created when the activity is constructed, before initialized runs.
     */
    private val service = RetrofitManager.createService(CheckoutCounterService::class.java)
    private val disposables = CompositeDisposable()

    private var orderId: String? = null
    private var payBusiness: String? = null
    private var payCategory: String? = null
    private var orderMoney: String? = null
    private var leaveWithoutAsking = false

    /**
     * Every button added, wallet included; choose unchecks all but the one checked.
     */
    private val methods = mutableListOf<PaymentRadioButton>()
    private var walletButton: PaymentRadioButton? = null
    /**
     * Null until choose accepts a method; pay refuses to go on while it is null.
     */
    private var chosen: PaymentRadioButton? = null
    /**
     * The balance as the server returns it; null means not loaded yet, or the last load failed.
     */
    private var walletMoney: String? = null

    override fun getLayoutId(): Int = R.layout.activity_checkout_counter

    override fun initialized() {
        orderId = intent.getStringExtra(ORDER_ID)
        payBusiness = intent.getStringExtra(PAY_BUSINESS)
        payCategory = intent.getStringExtra(PAY_CATEGORY)
        orderMoney = intent.getStringExtra(ORDER_MONEY)
        leaveWithoutAsking = intent.getBooleanExtra(LEAVE_WITHOUT_ASKING, false)

        findViewById<TitleBar>(R.id.title_bar).customStyleWithLeft(getString(R.string.checkout_counter_title)) { onBackPressed() }
        // The amount is formatted by ProductUtils, then prefixed with ¥.
        findViewById<TextView>(R.id.tv_order_money).text = "¥" + ProductUtils.getPriceString(orderMoney)

        val container = findViewById<LinearLayout>(R.id.ll_payment_methods)
        if (intent.getBooleanExtra(WALLET_ENABLED, false)) {
            val wallet = addMethod(container, PaymentRadioButton.STYLE_WALLET, R.string.checkout_counter_payment_name_wallet,
                    null, R.drawable.order_pay_wallet)
            walletButton = wallet
        }
        // Types other than 1 and 12 get no button. Each third-party button keeps its type in its
        // tag, which pay reads back.
        for (type in intent.getIntegerArrayListExtra(PAY_TYPES) ?: arrayListOf<Int>()) {
            when (type) {
                PAY_TYPE_WECHAT -> addMethod(container, PaymentRadioButton.STYLE_NORMAL, R.string.pay_style_weixin,
                        R.string.checkout_counter_payment_hint_wechatpay, R.drawable.order_pay_wx).tag = type
                PAY_TYPE_ALIPAY -> addMethod(container, PaymentRadioButton.STYLE_NORMAL, R.string.pay_style_alipay,
                        R.string.checkout_counter_payment_hint_alipay, R.drawable.pay_style_alipay).tag = type
            }
        }
        findViewById<TextView>(R.id.tv_pay).setOnClickListener { pay() }
        // The balance is loaded up front only when the wallet is offered.
        if (walletButton != null) loadWalletMoney()
    }

    private fun addMethod(container: LinearLayout, style: Int, name: Int, hint: Int?, icon: Int): PaymentRadioButton {
        val button = PaymentRadioButton(this)
        button.style = style
        button.paymentName = getString(name)
        if (hint != null) button.paymentHint = getString(hint)
        button.paymentIcon = ContextCompat.getDrawable(this, icon)
        // Only a check calls choose; the unchecking that choose itself does never calls it again.
        button.setOnCheckedChangeListener { checkedButton, checked -> if (checked) choose(checkedButton) }
        container.addView(button)
        methods.add(button)
        return button
    }

    /** One method at a time; the wallet only when it holds the order's money. */
    private fun choose(button: PaymentRadioButton) {
        // A wallet tap before the balance is known is undone and the load is retried; the user
        // must tap again once the balance has arrived.
        if (button === walletButton && walletMoney == null) {
            button.checked = false
            loadWalletMoney()
            return
        }
        // Compared as numbers: a balance of "30.00" against an order of "45.50" gives 30 < 45.5,
        // so the wallet is refused.
        if (button === walletButton && StringUtils.stringToDouble(walletMoney) < StringUtils.stringToDouble(orderMoney)) {
            button.checked = false
            ToastUtil.show(this, getString(R.string.wallet_deficiency_please_charge))
            return
        }
        // Recorded before the others are unchecked, which gives the single-choice behaviour of a
        // radio group.
        chosen = button
        for (other in methods) {
            if (other !== button) other.checked = false
        }
    }

    private fun loadWalletMoney() {
        disposables.add(service.getMyWalletMoney().trans()
                .subscribe({ money ->
                    walletMoney = money
                    // Both the stored value and the wallet button's label are updated.
                    walletButton?.walletMoney = "¥" + ProductUtils.getPriceString(money)
                }, object : ErrorConsumer() {
                    override fun onError(resp: BaseResp?) {
                        // A failure leaves walletMoney null, so the next wallet tap retries the
                        // load.
                        ToastUtil.show(this@CheckoutCounterActivity, resp?.msg)
                    }
                }))
    }

    private fun pay() {
        val method = chosen
        when {
            method == null -> ToastUtil.show(this, getString(R.string.business_choose_pay_style))
            // Identity comparison: the wallet is told apart by its button, not by a tag.
            method === walletButton -> payByWallet()
            else -> payByThirdParty(method.tag as Int)
        }
    }

    private fun payByWallet() {
        // The wallet pays only with the user's pay password; without one he is offered to set it.
        if (!DataConstants.getCurrentUser().isIsSetPaymentPassword) {
            MessageDialog.showDoubleConfirmDialog(this, "", getString(R.string.mine_tip_no_pay_password_newline),
                    getString(R.string.setting_permission), getString(R.string.common_cancel)) { which ->
                if (which == 1) setPayPassword()
            }
            return
        }
        // Answer 0 carries the entered password and pays; any other answer leads to setting the
        // pay password instead.
        MessageDialog.showPasswordDialog(this, "", true) { which, password ->
            if (which == 0) {
                val params = HashMap<String, String>()
                // Missing values are sent as empty strings rather than left out.
                params["orderIds"] = orderId ?: ""
                params["payCategory"] = payCategory ?: ""
                // The password is hashed with SecureUtils.getSHA after Constants.KEY is appended,
                // so its plain text is not sent.
                params["payPassword"] = SecureUtils.getSHA(password + Constants.KEY)
                // Status "1" means paid. Any other status shows the message and keeps the screen
                // open for another try. A failed request goes to refused, which ends the checkout.
                disposables.add(service.payWithWallet(payBusiness, params).trans()
                        .subscribe({ result ->
                            if ("1" == result.status) {
                                paid()
                            } else {
                                ToastUtil.show(this, result.message)
                            }
                        }, refused()))
            } else {
                setPayPassword()
            }
        }
    }

    private fun setPayPassword() {
        val bundle = Bundle()
        bundle.putInt("from", 1)
        // This screen does not finish, so the user returns here after setting the password.
        ArouterUtils.startActivity("/uama_lift/SetPhoneKeepActivity", bundle)
    }

    /**
     * The server hands the payment to the method's app; what the order's status says then decides:
     * paid, or still being confirmed.
     */
    private fun payByThirdParty(type: Int) {
        // Any type but 12 goes to Alipay; only 1 and 12 ever get buttons.
        val call = if (type == PAY_TYPE_WECHAT) service.payWithWechatPay(payBusiness, payCategory, orderId)
        else service.payWithAlipay(payBusiness, payCategory, orderId)
        // The answer's content is not used; its success alone starts the status check.
        disposables.add(call.trans()
                .subscribe({ checkPayStatus() }, refused()))
    }

    private fun checkPayStatus() {
        disposables.add(service.getPayStatus(payBusiness, orderId).trans()
                .subscribe({ status ->
                    if ("1" == status.success) {
                        paid()
                    } else {
                        ToastUtil.show(this, getString(R.string.checkout_counter_pay_confirming))
                        // The result is set before finish, so the caller receives it.
                        setResult(Constants.CheckoutCounterActivityResult.RESULT_PAY_CONFIRMING)
                        finish()
                    }
                }, refused()))
    }

    private fun paid() {
        ToastUtil.show(this, getString(R.string.checkout_counter_pay_success))
        // RESULT_OK is returned only from here, that is, after a wallet status of "1" or a pay
        // status of "1".
        setResult(RESULT_OK)
        finish()
    }

    /** A refused payment ends the checkout; the caller shows why. */
    private fun refused() = object : ErrorConsumer() {
        // Shared by the pay and status requests. resp may be null, in which case "errorMessage" is
        // null.
        override fun onError(resp: BaseResp?) {
            val data = Intent()
            data.putExtra("errorMessage", resp?.msg)
            setResult(Constants.CheckoutCounterActivityResult.RESULT_PAY_FAILED, data)
            finish()
        }
    }

    override fun onBackPressed() {
        // Started from an order that stays payable: leaving returns no result of its own.
        if (leaveWithoutAsking) {
            finish()
            return
        }
        // The dialog cannot be cancelled, so the user must pick a button. The positive button only
        // dismisses it, keeping the checkout open; pay_wait leaves with RESULT_PAY_LATER.
        AlertDialog.Builder(this)
                .setTitle(R.string.checkout_counter_pay_later_dialog_title)
                .setMessage(R.string.checkout_counter_pay_later_dialog_message)
                .setPositiveButton(R.string.checkout_counter_pay_later_dialog_positive_button) { dialog, _ -> dialog.dismiss() }
                .setNegativeButton(R.string.pay_wait) { _, _ ->
                    setResult(Constants.CheckoutCounterActivityResult.RESULT_PAY_LATER)
                    finish()
                }
                .setCancelable(false)
                .show()
    }

    override fun onDestroy() {
        // Disposing the pending requests before super stops their callbacks from setting a result
        // or finishing after destruction.
        disposables.clear()
        super.onDestroy()
    }
}
