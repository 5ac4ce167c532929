/*
 * Screen for entering new invoice details, with a personal form and an enterprise form stacked in
 * one container and switched by two tab views. Both fragments are added once in initialized; after
 * that, setPersonalCheck only shows one and hides the other. submission, the NewInvoiceInterface
 * method, turns a LifeOrderInvoice into a string map and posts it with InvoiceService.addInvoice.
 * A successful post returns the bean to the caller under the "bean" extra with RESULT_OK. Either
 * outcome closes the screen.
 */
package com.belvabex.invoice

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.widget.TextView

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.SimpleResp

import com.alibaba.android.arouter.facade.annotation.Route
import com.braberel.R
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.base.BaseActivity
import com.belvabex.common.entity.LifeOrderInvoice
import com.belvabex.common.view.TitleBar
import com.belvabex.invoice.fragment.EnterpriseInvoiceFragment
import com.belvabex.invoice.fragment.PersonalInvoiceFragment
import com.belvabex.invoice.interfaces.NewInvoiceInterface
import com.belvabex.invoice.service.InvoiceService

import java.io.Serializable
import java.util.HashMap

import retrofit2.Call

@Route(path = "/uama_invoice/NewInvoiceActivity")
class NewInvoiceActivity : BaseActivity(), NewInvoiceInterface {
    /**
     * Both fragments and apiService are assigned in initialized. setPersonalCheck and submission
     * must not run before it, or the lateinit access throws.
     */
    private lateinit var enterpriseInvoiceFragment: EnterpriseInvoiceFragment
    private lateinit var personalInvoiceFragment: PersonalInvoiceFragment
    private lateinit var apiService: InvoiceService
    /**
     * Tracks which tab is showing, so the click handlers can skip re-applying the tab already
     * selected.
     */
    private var personalChecked = true

    /**
     * invoiceType is always sent. Every other field is added only when non-null, so absent values
     * send no key at all rather than an empty one.
     */
    override fun submission(bean: LifeOrderInvoice) {
        val map = HashMap<String, String>()
        map["invoiceType"] = bean.invoiceType
        // bean.orderId goes out under the key "orgId".
        if (bean.orderId != null) map["orgId"] = bean.orderId
        if (bean.companyName != null) map["companyName"] = bean.companyName
        if (bean.taxpayerNumber != null) map["taxpayerNumber"] = bean.taxpayerNumber
        if (bean.registeredAddress != null) map["registeredAddress"] = bean.registeredAddress
        if (bean.registeredPhone != null) map["registeredPhone"] = bean.registeredPhone
        if (bean.bank != null) map["bank"] = bean.bank
        if (bean.bankAccount != null) map["bankAccount"] = bean.bankAccount
        if (bean.userName != null) map["userName"] = bean.userName
        if (bean.userPhone != null) map["userPhone"] = bean.userPhone
        if (bean.userEmail != null) map["userEmail"] = bean.userEmail
        if (bean.invoiceTitle != null) map["invoiceTitle"] = bean.invoiceTitle

        // The toast, the caller's result and finish run from the callback once the request returns;
        // a failed request gives the caller no result.
        AdvancedRetrofitHelper.enqueue(this@NewInvoiceActivity, apiService.addInvoice(map), object : SimpleRetrofitCallback<SimpleResp<String>>() {
            override fun onSuccess(call: Call<SimpleResp<String>>?, resp: SimpleResp<String>?) {
                super.onSuccess(call, resp)
                ToastUtil.show(mContext, R.string.commit_success)
                // The caller reads the submitted bean, not a server copy, from the "bean" extra.
                setResult(Activity.RESULT_OK, Intent().apply { putExtra("bean", bean as Serializable) })
                finish()
            }

            override fun onError(call: Call<SimpleResp<String>>?, errorCode: String?, msg: String?) {
                super.onError(call, errorCode, msg)
                ToastUtil.show(mContext, R.string.commit_fail)
                // A failed submit shows commit_fail and still finishes, so the caller receives no
                // result.
                finish()
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_invoice_with_title
    }

    /**
     * The service and both fragments must exist before setPersonalCheck runs, because it shows one
     * fragment and hides the other.
     */
    override fun initialized() {
        findViewById<TitleBar>(R.id.title_bar).setTitle(R.string.add_new_invoice_info)
        apiService = RetrofitManager.createService(InvoiceService::class.java)
        personalInvoiceFragment = PersonalInvoiceFragment()
        enterpriseInvoiceFragment = EnterpriseInvoiceFragment()
        // Adding both forms up front and toggling visibility keeps each fragment alive. Input
        // typed in one form survives switching to the other tab. commitAllowingStateLoss lets the
        // commit go through even after state has been saved.
        supportFragmentManager.beginTransaction()
            .add(R.id.container, personalInvoiceFragment)
            .add(R.id.container, enterpriseInvoiceFragment)
            .hide(enterpriseInvoiceFragment)
            .commitAllowingStateLoss()

        // A missing "isPersonal" extra reads as false, so the enterprise form is shown by default.
        setPersonalCheck(intent.getBooleanExtra("isPersonal", false))

        // Tapping the tab that is already selected does nothing.
        findViewById<TextView>(R.id.personal).setOnClickListener {
            if (!personalChecked) setPersonalCheck(true)
        }
        findViewById<TextView>(R.id.enterprise).setOnClickListener {
            if (personalChecked) setPersonalCheck(false)
        }
    }

    /**
     * Records the choice, gives the selected tab the main-colour background with white text and
     * the other the grey background with #333333 text, and shows the matching fragment. The title
     * is set to add_new_invoice_info in both branches.
     */
    private fun setPersonalCheck(isCheck: Boolean) {
        personalChecked = isCheck
        if (isCheck) {
            findViewById<TitleBar>(R.id.title_bar).setTitle(R.string.add_new_invoice_info)
            findViewById<TextView>(R.id.personal).setBackgroundResource(R.drawable.common_main_color_180dp)
            findViewById<TextView>(R.id.personal).setTextColor(Color.WHITE)
            findViewById<TextView>(R.id.enterprise).setBackgroundResource(R.drawable.bg_cancel_gray_big)
            findViewById<TextView>(R.id.enterprise).setTextColor(Color.parseColor("#333333"))
            supportFragmentManager.beginTransaction().show(personalInvoiceFragment).hide(enterpriseInvoiceFragment).commitAllowingStateLoss()
        } else {
            findViewById<TitleBar>(R.id.title_bar).setTitle(R.string.add_new_invoice_info)
            findViewById<TextView>(R.id.personal).setBackgroundResource(R.drawable.bg_cancel_gray_big)
            findViewById<TextView>(R.id.personal).setTextColor(Color.parseColor("#333333"))
            findViewById<TextView>(R.id.enterprise).setBackgroundResource(R.drawable.common_main_color_180dp)
            findViewById<TextView>(R.id.enterprise).setTextColor(Color.WHITE)
            supportFragmentManager.beginTransaction().show(enterpriseInvoiceFragment).hide(personalInvoiceFragment).commitAllowingStateLoss()
        }
    }
}
