/*
 * Collects a personal electronic invoice request. When the view is created it prefills the name
 * and phone fields from the current user. If the fragment was opened with a "data" argument, it
 * then overlays the saved invoice through fillData. On submit it builds a fresh LifeOrderInvoice
 * from the fields, validates it and asks for confirmation in a dialog; only the confirm button
 * hands the bean to the host activity through NewInvoiceInterface. The expected host type depends
 * on whether arguments exist, so attaching to the other activity makes the cast throw.
 */
package com.belvabex.invoice.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.text.InputType
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.braberel.R
import com.braberel.uamautil.common.ToastUtil
import com.braberel.utils.Utils
import com.belvabex.common.base.BaseFragment
import com.belvabex.common.constant.DataConstants
import com.belvabex.common.entity.LifeOrderInvoice
import com.belvabex.common.view.FusionTextView
import com.belvabex.invoice.NewInvoiceActivity
import com.belvabex.invoice.ViewInvoiceInfoActivity
import com.belvabex.invoice.interfaces.NewInvoiceInterface

/**
 * 个人电子发票
 */
class PersonalInvoiceFragment : BaseFragment() {
    /**
     * Replaced on every submit click; being lateinit, it can only be read after a click has
     * created it, which createDialog relies on.
     */
    lateinit var bean: LifeOrderInvoice

    /**
     * Set in onViewCreated after the click listener is installed; a click can only arrive later,
     * so the listener always finds it set.
     */
    private lateinit var newInvoiceInterface: NewInvoiceInterface

    override fun getLayoutId(): Int {
        return R.layout.fragment_personal_invoice
    }

    override fun initialized() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These current-user values are defaults; when arguments are present, fillData runs
        // afterwards and overwrites them with the saved invoice.
        if (!TextUtils.isEmpty(DataConstants.getCurrentUser().userName)) {
            (view.findViewById(R.id.personal_invoice_name) as EditText).setText(DataConstants.getCurrentUser().userName)
        }
        if (!TextUtils.isEmpty(DataConstants.getCurrentUser().mobileNum)) {
            (view.findViewById(R.id.personal_invoice_phoneNum) as EditText).setText(DataConstants.getCurrentUser().mobileNum)
        }
        val submissionBtn = view.findViewById(R.id.personal_submit_btn) as FusionTextView
        submissionBtn.setOnClickListener(View.OnClickListener {
            // A new bean per click means a cancelled dialog leaves no state behind; the next click
            // rereads every field.
            bean = LifeOrderInvoice()
            //收票人
            bean.userName = (view.findViewById(R.id.personal_invoice_name) as EditText).text.toString()
            //收票人手机号
            bean.userPhone = (view.findViewById(R.id.personal_invoice_phoneNum) as EditText).text.toString()
            //收票人邮箱
            bean.userEmail = (view.findViewById(R.id.personal_invoice_email) as EditText).text.toString()
            //填写发票抬头和收票人名称,相同
            bean.invoiceTitle = (view.findViewById(R.id.personal_invoice_name) as EditText).text.toString()

            // invoiceType 1：个人
            bean.invoiceType = "1"
            // Checks stop at the first failure and show one toast. For example, name "Li" with
            // phone "1380000" (7 characters) fails the phone branch; an empty email passes, but a
            // non-empty one such as "abc" must pass Utils.isEmail.
            when {
                TextUtils.isEmpty(bean.userName) -> ToastUtil.show(mContext, R.string.please_fill_in_invoice_title)
                // The phone must be exactly 11 characters; a 10- or 12-character entry gets the
                // same toast as an empty one.
                TextUtils.isEmpty(bean.userPhone) || bean.userPhone.length != 11 -> ToastUtil.show(mContext, R.string.please_input_11_digit_invoice_receiver_phone_number)
                !TextUtils.isEmpty(bean.userEmail) && !Utils.isEmail(bean.userEmail) -> ToastUtil.show(mContext, R.string.please_input_correct_invoice_receiver_email)
                else -> createDialog()
            }
        })
        if (arguments != null) {
            // A missing "data" key or a value of another type makes this cast throw.
            val data = arguments!!.get("data") as LifeOrderInvoice
            fillData(data)
            newInvoiceInterface = activity as ViewInvoiceInfoActivity
        } else {
            newInvoiceInterface = activity as NewInvoiceActivity
        }

        (view.findViewById(R.id.personal_invoice_name) as EditText).inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        (view.findViewById(R.id.personal_invoice_name) as EditText).gravity = Gravity.TOP
        (view.findViewById(R.id.personal_invoice_name) as EditText).setSingleLine(false)
        (view.findViewById(R.id.personal_invoice_name) as EditText).setHorizontallyScrolling(false)
        (view.findViewById(R.id.personal_invoice_email) as EditText).inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        (view.findViewById(R.id.personal_invoice_email) as EditText).gravity = Gravity.TOP
        (view.findViewById(R.id.personal_invoice_email) as EditText).setSingleLine(false)
        (view.findViewById(R.id.personal_invoice_email) as EditText).setHorizontallyScrolling(false)
    }

    /**
     * Uses view!!, so it must run after the view exists, as it does when called from
     * onViewCreated. The phone and email labels are hidden first and shown again only for
     * non-empty saved values. invoiceTitle is applied after userName, so when both are set the
     * title ends up in the name field.
     */
    fun fillData(mBean: LifeOrderInvoice) {
        (view!!.findViewById(R.id.showPhoneTv) as TextView).visibility = View.GONE
        (view!!.findViewById(R.id.showEmailTv) as TextView).visibility = View.GONE
        if (mBean.userName != null && !TextUtils.isEmpty(mBean.userName)) {
            (view!!.findViewById(R.id.personal_invoice_name) as EditText).setText(mBean.userName!!.toString())
        }
        if (mBean.userPhone != null && !TextUtils.isEmpty(mBean.userPhone)) {
            (view!!.findViewById(R.id.showPhoneTv) as TextView).visibility = View.VISIBLE
            (view!!.findViewById(R.id.personal_invoice_phoneNum) as EditText).setText(mBean.userPhone!!.toString())
        }
        if (mBean.userEmail != null && !TextUtils.isEmpty(mBean.userEmail)) {
            (view!!.findViewById(R.id.showEmailTv) as TextView).visibility = View.VISIBLE
            (view!!.findViewById(R.id.personal_invoice_email) as EditText).setText(mBean.userEmail!!.toString())
        }
        if (mBean.invoiceTitle != null && !TextUtils.isEmpty(mBean.invoiceTitle)) {
            (view!!.findViewById(R.id.personal_invoice_name) as EditText).setText(mBean.invoiceTitle!!.toString())
        }
        (view!!.findViewById(R.id.personal_submit_btn) as FusionTextView).setText(R.string.save)

    }

    private fun createDialog() {
        val builder = AlertDialog.Builder(mContext)
        builder.setMessage(R.string.confirm_e_invoice_info_hint)
        // Only confirmation forwards the bean; cancel just dismisses the dialog, and the fields
        // stay editable.
        builder.setPositiveButton(R.string.common_confirm) { _, _ ->
            newInvoiceInterface.submission(bean)
        }
        builder.setNegativeButton(R.string.common_cancel) { di, _ -> di.dismiss() }
        builder.create()
        builder.show()
    }

}
