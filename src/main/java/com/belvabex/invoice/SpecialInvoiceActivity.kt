/*
 * Collects a company's special invoice details, lets the user add a new record or change the one
 * the server already holds, and submits it. On start, `initialized` sets up the service and
 * `orgId`, then `fillData` asks the server for an existing record. If one comes back, `fillData`
 * fills the form, shows the audit status and sets `isEdit` and `invoiceId`. The submit handler
 * checks nine fields in form order, copies them into `bean`, builds a parameter map, and sends it
 * to `upData` when `isEdit` is true or to `putData` otherwise. Both requests close the screen when
 * they succeed.
 */
package com.belvabex.invoice

import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.Gravity
import android.view.View

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.SimpleListResp
import cn.com.uama.retrofitmanager.bean.SimpleResp

import com.alibaba.android.arouter.facade.annotation.Route
import com.braberel.R
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.base.BaseActivity
import com.belvabex.common.constant.DataConstants
import com.belvabex.common.entity.LifeOrderInvoice
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.invoice.service.InvoiceService

import java.util.HashMap

import kotlinx.android.synthetic.main.activity_special_invoice_with_title_bar.*

import retrofit2.Call

/**
 * Reached through the router path below rather than by an explicit intent, so the caller has to
 * supply the "orgId" extra (and optionally "otherCommunityId") in the bundle.
 */
@Route(path = "/uama_invoice/SpecialInvoiceActivity")
class SpecialInvoiceActivity : BaseActivity() {
    /**
     * Decides whether submit updates or adds. It only becomes true after `fillData` finds a record
     * whose status is not "1".
     */
    private var isEdit: Boolean = false
    /**
     * Read from the intent extras. It is sent both in the lookup query and in every submit.
     */
    private var orgId: String = ""
    /**
     * Holds the values the submit handler copies from the form; the handler reads its fields back
     * with !! straight after setting them.
     */
    private var bean: LifeOrderInvoice? = null
    private var apiService: InvoiceService? = null
    /**
     * Stays empty until `fillData` loads a record. It is only sent, as "id", when updating.
     */
    private var invoiceId = ""

    /**
     * Order matters: `apiService` and `orgId` must be set before `fillData` runs, because the
     * query uses both.
     */
    override fun initialized() {
        title_bar.setTitle(R.string.org_ticket_qua)
        // The right-hand icon opens the protocol screen, passing type "7" and the caller's
        // "otherCommunityId".
        title_bar.customStyleWithRight(R.drawable.attention_icon_group, object : View.OnClickListener {
            override fun onClick(v: View) {
                val bundle = Bundle()
                bundle.putString("type", "7")
                bundle.putString("otherCommunityId", intent.getStringExtra("otherCommunityId"))
                ArouterUtils.startActivity("/uama_main/ProtocolActivity", bundle)
            }
        })
        apiService = RetrofitManager.createService(InvoiceService::class.java)
        bean = LifeOrderInvoice()
        // The !! on `extras` throws if the activity was started without any extras.
        orgId = intent.extras!!.getString("orgId")
        // The lookup is asynchronous. Until it returns, `isEdit` is still false, so a submit
        // tapped before then goes to `putData`.
        fillData()

        submission_btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // A new map is built on every tap, so values from an earlier attempt never carry
                // over.
                val params = HashMap<String, String>()
                params["invoiceType"] = "3"
                params["orgId"] = orgId
                //企业名称
                if (!TextUtils.isEmpty(special_enterprise_name.text.toString())) {
                    bean!!.companyName = special_enterprise_name.text.toString()
                } else {
                    ToastUtil.show(mContext, R.string.please_input_company_name)
                    return
                }
                //纳税人识别号
                if (!TextUtils.isEmpty(special_enterprise_recognitionNumber.text.toString())) {
                    bean!!.taxpayerNumber = special_enterprise_recognitionNumber.text.toString()
                } else {
                    ToastUtil.show(mContext, R.string.input_taxpayer_registration_number_tips)
                    return
                }

                //企业地址
                if (!TextUtils.isEmpty(special_enterprise_address.text.toString())) {
                    bean!!.registeredAddress = special_enterprise_address.text.toString()
                } else {
                    ToastUtil.show(mContext, R.string.please_fill_in_enterprise_address)
                    return
                }

                //企业电话
                if (!TextUtils.isEmpty(special_enterprise_phoneNum.text.toString())) {
                    bean!!.registeredPhone = special_enterprise_phoneNum.text.toString()
                } else {
                    ToastUtil.show(mContext, R.string.please_fill_in_enterprise_registration_phone)
                    return
                }

                //开票银行
                if (!TextUtils.isEmpty(special_enterprise_ticketOpeningBank.text.toString())) {
                    bean!!.bank = special_enterprise_ticketOpeningBank.text.toString()
                } else {
                    ToastUtil.show(mContext, R.string.please_fill_in_enterprise_registration_bank)
                    return
                }

                //银行账号
                if (!TextUtils.isEmpty(special_enterprise_bankAccount.text.toString())) {
                    bean!!.bankAccount = special_enterprise_bankAccount.text.toString()
                } else {
                    ToastUtil.show(mContext, R.string.please_fill_in_bank_account)
                    return
                }

                //收票人名字
                if (!TextUtils.isEmpty(special_enterprise_peopleName.text.toString())) {
                    bean!!.userName = special_enterprise_peopleName.text.toString()
                } else {
                    ToastUtil.show(mContext, R.string.please_fill_in_invoice_receiver_name)
                    return
                }

                //收票人电话
                if (!TextUtils.isEmpty(special_enterprise_peoplePhoneNum.text.toString())) {
                    bean!!.userPhone = special_enterprise_peoplePhoneNum.text.toString()
                } else {
                    ToastUtil.show(mContext, R.string.please_fill_in_invoice_receiver_phone)
                    return
                }

                //收票人地址
                if (!TextUtils.isEmpty(special_enterprise_peopleAddress.text.toString())) {
                    bean!!.userAddress = special_enterprise_peopleAddress.text.toString()
                } else {
                    ToastUtil.show(mContext, R.string.please_input_mailing_address)
                    return
                }

                // Every field was assigned from non-empty text above. The !! on each value depend
                // on that, so any new field needs the same check-then-assign step before this
                // point.
                params["companyName"] = bean!!.companyName!!
                params["taxpayerNumber"] = bean!!.taxpayerNumber!!
                params["registeredAddress"] = bean!!.registeredAddress!!
                params["registeredPhone"] = bean!!.registeredPhone!!
                params["bank"] = bean!!.bank!!
                params["bankAccount"] = bean!!.bankAccount!!
                params["userName"] = bean!!.userName!!
                params["userPhone"] = bean!!.userPhone!!
                params["userAddress"] = bean!!.userAddress!!

                // Example: with a loaded record in status "2", the update goes out with that
                // record's id. With status "1", `isEdit` was reset, so a new record is added
                // instead.
                if (isEdit) {
                    params["id"] = invoiceId//发票id
                    upData(params)
                } else {
                    putData(params)
                }
            }
        })


        // Makes seven inputs wrap their text and grow downwards. Both phone inputs are left out
        // and keep their layout settings.
        special_enterprise_name.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        special_enterprise_name.gravity = Gravity.TOP
        special_enterprise_name.setSingleLine(false)
        special_enterprise_name.setHorizontallyScrolling(false)

        special_enterprise_recognitionNumber.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        special_enterprise_recognitionNumber.gravity = Gravity.TOP
        special_enterprise_recognitionNumber.setSingleLine(false)
        special_enterprise_recognitionNumber.setHorizontallyScrolling(false)

        special_enterprise_address.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        special_enterprise_address.gravity = Gravity.TOP
        special_enterprise_address.setSingleLine(false)
        special_enterprise_address.setHorizontallyScrolling(false)

        special_enterprise_ticketOpeningBank.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        special_enterprise_ticketOpeningBank.gravity = Gravity.TOP
        special_enterprise_ticketOpeningBank.setSingleLine(false)
        special_enterprise_ticketOpeningBank.setHorizontallyScrolling(false)

        special_enterprise_bankAccount.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        special_enterprise_bankAccount.gravity = Gravity.TOP
        special_enterprise_bankAccount.setSingleLine(false)
        special_enterprise_bankAccount.setHorizontallyScrolling(false)

        special_enterprise_peopleName.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        special_enterprise_peopleName.gravity = Gravity.TOP
        special_enterprise_peopleName.setSingleLine(false)
        special_enterprise_peopleName.setHorizontallyScrolling(false)

        special_enterprise_peopleAddress.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        special_enterprise_peopleAddress.gravity = Gravity.TOP
        special_enterprise_peopleAddress.setSingleLine(false)
        special_enterprise_peopleAddress.setHorizontallyScrolling(false)
    }

    /**
     * Asks for the current user's records of the special enterprise type under `orgId`. Only the
     * first item in the list is used.
     */
    private fun fillData() {
        AdvancedRetrofitHelper.enqueue(mContext, apiService!!.getInvoiceList(InvoiceInfoActivity.SPECIAL_ENTERPRISE_INVOICE, DataConstants.getCurrentUser().userId, orgId), object : SimpleRetrofitCallback<SimpleListResp<LifeOrderInvoice>>() {
            override fun onSuccess(call: Call<SimpleListResp<LifeOrderInvoice>>?, resp: SimpleListResp<LifeOrderInvoice>?) {
                super.onSuccess(call, resp)
                // A null response body throws inside the callback instead of leaving the form
                // empty.
                if (resp == null)
                    throw NullPointerException()
                // When the list is null or empty, the status row is hidden and the screen stays in
                // add mode.
                if (resp!!.data != null && resp!!.data.size > 0) {
                    closeKeyboard()
                    val invoice: LifeOrderInvoice = resp!!.data[0]
                    special_enterprise_name.setText(invoice.companyName)
                    special_enterprise_recognitionNumber.setText(invoice.taxpayerNumber)
                    special_enterprise_address.setText(invoice.registeredAddress)
                    special_enterprise_phoneNum.setText(invoice.registeredPhone)
                    special_enterprise_ticketOpeningBank.setText(invoice.bank)
                    special_enterprise_bankAccount.setText(invoice.bankAccount)
                    special_enterprise_peopleName.setText(invoice.userName)
                    special_enterprise_peoplePhoneNum.setText(invoice.userPhone)
                    special_enterprise_peopleAddress.setText(invoice.userAddress)

                    // The status row and the change label are set before the status switch, which
                    // may then override them for a rejected record.
                    audit_status_layout.visibility = View.VISIBLE
                    invoiceId = invoice.id
                    isEdit = true
                    submission_btn.text = getString(R.string.org_alter)
                    // Status "0" is shown as under review, "1" as rejected, and "2" as passed. Any
                    // other value leaves the status text as the layout sets it, while the screen
                    // stays in edit mode.
                    when (invoice.status) {
                        "0" -> {
                            audit_status.text = getString(R.string.org_audit)
                            audit_status.setTextColor(resources.getColor(R.color.font_color_black))
                        }
                        "1" -> {
                            audit_status.text = getString(R.string.org_un_pass)
                            audit_status.setTextColor(resources.getColor(R.color.red))
                            // A rejected record is submitted again as a new record, so the button
                            // shows resubmit and no id is sent.
                            isEdit = false
                            submission_btn.text = getString(R.string.resubmit)
                        }
                        "2" -> {
                            audit_status.text = getString(R.string.adapter_has_passed)
                            audit_status.setTextColor(resources.getColor(R.color.green))
                        }
                        else -> {
                        }
                    }


                } else {
                    audit_status_layout.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Adds a new record. On success it shows a toast and closes. On error it shows the server's
     * message and keeps the screen open so the user can retry.
     */
    private fun putData(params: HashMap<String, String>) {
        AdvancedRetrofitHelper.enqueue(mContext, apiService!!.addInvoice(params), object : SimpleRetrofitCallback<SimpleResp<String>>() {
            override fun onSuccess(call: Call<SimpleResp<String>>?, resp: SimpleResp<String>?) {
                super.onSuccess(call, resp)
                ToastUtil.show(mContext, R.string.commit_success)
                finish()
            }

            override fun onError(call: Call<SimpleResp<String>>?, errorCode: String?, msg: String?) {
                super.onError(call, errorCode, msg)
                ToastUtil.show(mContext, msg)
            }
        })
    }

    /**
     * Same flow as `putData` but calls the update endpoint, with params that include the record
     * "id".
     */
    private fun upData(params: HashMap<String, String>) {
        AdvancedRetrofitHelper.enqueue(mContext, apiService!!.upDataInvoice(params), object : SimpleRetrofitCallback<SimpleResp<String>>() {
            override fun onSuccess(call: Call<SimpleResp<String>>?, resp: SimpleResp<String>?) {
                super.onSuccess(call, resp)
                ToastUtil.show(mContext, R.string.commit_success)
                finish()
            }

            override fun onError(call: Call<SimpleResp<String>>?, errorCode: String?, msg: String?) {
                super.onError(call, errorCode, msg)
                ToastUtil.show(mContext, msg)
            }
        })
    }

    /**
     * Hides the soft keyboard whenever the screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        closeKeyboard()
    }

    /**
     * Supplies the layout whose views the synthetic import above binds by id.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_special_invoice_with_title_bar
    }

}
