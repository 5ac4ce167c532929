/*
 * Collects enterprise invoice details from a form into a LifeOrderInvoice with invoiceType "2". It
 * checks the details in a fixed order, asks for confirmation in a dialog, and then passes the bean
 * to the host activity's NewInvoiceInterface.submission. When fragment arguments exist, the form
 * is prefilled from the "data" argument, the button reads save, and the host must be a
 * ViewInvoiceInfoActivity. Without arguments the host must be a NewInvoiceActivity. On every
 * submit click the bean is refilled from the form, so the dialog submits the values read at the
 * most recent click.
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
import com.belvabex.common.entity.LifeOrderInvoice
import com.belvabex.common.view.FusionTextView
import com.belvabex.invoice.NewInvoiceActivity
import com.belvabex.invoice.ViewInvoiceInfoActivity
import com.belvabex.invoice.interfaces.NewInvoiceInterface

class EnterpriseInvoiceFragment : BaseFragment() {
    override fun initialized() {
    }

    /**
     * A new bean is created in onViewCreated; the argument bean is only used to fill the views. So
     * submission receives only the fields read from the form plus invoiceType.
     */
    private lateinit var bean: LifeOrderInvoice
    /**
     * Assigned by casting the host activity. A host of the other activity type throws
     * ClassCastException there.
     */
    private lateinit var newInvoiceInterface: NewInvoiceInterface
    override fun getLayoutId(): Int {
        return R.layout.fragment_enterprise_invoice
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bean = LifeOrderInvoice()
        view.findViewById<FusionTextView>(R.id.enterprise_submit_btn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Every click reads all fields again, so edits made after a cancelled dialog are
                // picked up.
                bean.userPhone = view.findViewById<EditText>(R.id.enterprise_phoneNum).text.toString()
                bean.userEmail = view.findViewById<EditText>(R.id.enterprise_email).text.toString()
                bean.companyName = view.findViewById<EditText>(R.id.enterprise_enterpriseName).text.toString()
                bean.taxpayerNumber = view.findViewById<EditText>(R.id.enterprise_recognitionNumber).text.toString()
                bean.registeredAddress = view.findViewById<EditText>(R.id.enterprise_address).text.toString()
                bean.registeredPhone = view.findViewById<EditText>(R.id.enterprise_enterprisePhoneNum).text.toString()
                bean.bankAccount = view.findViewById<EditText>(R.id.enterprise_bankAccount).text.toString()
                bean.bank = view.findViewById<EditText>(R.id.enterprise_ticketOpeningBank).text.toString()
                // invoiceTitle reads the same enterprise-name field as companyName, so the two
                // always match.
                bean.invoiceTitle = view.findViewById<EditText>(R.id.enterprise_enterpriseName).text.toString()
                bean.invoiceType = "2"
                // The checks run in order and only the first failure shows a toast. For example,
                // an empty company name together with a 10-digit phone reports only the missing
                // name.
                if (TextUtils.isEmpty(bean.companyName)) {
                    ToastUtil.show(mContext, R.string.please_input_company_name)
                } else if (TextUtils.isEmpty(bean.taxpayerNumber)) {
                    ToastUtil.show(mContext, R.string.input_taxpayer_registration_number_tips)
                } else if (bean.userPhone == null || TextUtils.isEmpty(bean.userPhone) || bean.userPhone!!.length != 11) {
                    ToastUtil.show(mContext, R.string.please_input_11_digit_invoice_receiver_phone_number)
                } else if (!TextUtils.isEmpty(bean.userEmail) && !Utils.isEmail(bean.userEmail)) {
                    ToastUtil.show(mContext, getString(R.string.please_input_correct_invoice_receiver_email))
                } else {
                    createDialog()
                }
            }
        })
        // Whether arguments exist selects edit mode or new mode. The "data" value is cast without
        // a check, so a missing or mistyped entry throws.
        if (arguments != null) {
            fillData(arguments!!["data"] as LifeOrderInvoice)
            newInvoiceInterface = activity as ViewInvoiceInfoActivity
        } else {
            newInvoiceInterface = activity as NewInvoiceActivity
        }
        // TYPE_TEXT_FLAG_MULTI_LINE together with setSingleLine(false) and no horizontal scrolling
        // lets long values wrap, with the text aligned to the top. The same setup is repeated for
        // each long text field below, and the phone fields keep their layout settings.
        view.findViewById<EditText>(R.id.enterprise_enterpriseName).inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        view.findViewById<EditText>(R.id.enterprise_enterpriseName).gravity = Gravity.TOP
        view.findViewById<EditText>(R.id.enterprise_enterpriseName).setSingleLine(false);
        view.findViewById<EditText>(R.id.enterprise_enterpriseName).setHorizontallyScrolling(false)

        view.findViewById<EditText>(R.id.enterprise_address).inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        view.findViewById<EditText>(R.id.enterprise_address).gravity = Gravity.TOP
        view.findViewById<EditText>(R.id.enterprise_address).setSingleLine(false);
        view.findViewById<EditText>(R.id.enterprise_address).setHorizontallyScrolling(false)

        view.findViewById<EditText>(R.id.enterprise_bankAccount).inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        view.findViewById<EditText>(R.id.enterprise_bankAccount).gravity = Gravity.TOP
        view.findViewById<EditText>(R.id.enterprise_bankAccount).setSingleLine(false);
        view.findViewById<EditText>(R.id.enterprise_bankAccount).setHorizontallyScrolling(false)


        view.findViewById<EditText>(R.id.enterprise_recognitionNumber).inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        view.findViewById<EditText>(R.id.enterprise_recognitionNumber).gravity = Gravity.TOP
        view.findViewById<EditText>(R.id.enterprise_recognitionNumber).setSingleLine(false)
        view.findViewById<EditText>(R.id.enterprise_recognitionNumber).setHorizontallyScrolling(false)

        view.findViewById<EditText>(R.id.enterprise_ticketOpeningBank).inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        view.findViewById<EditText>(R.id.enterprise_ticketOpeningBank).gravity = Gravity.TOP
        view.findViewById<EditText>(R.id.enterprise_ticketOpeningBank).setSingleLine(false)
        view.findViewById<EditText>(R.id.enterprise_ticketOpeningBank).setHorizontallyScrolling(false)

        // The email field keeps the email-address input variation alongside the multi-line flag.
        view.findViewById<EditText>(R.id.enterprise_email).inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        view.findViewById<EditText>(R.id.enterprise_email).gravity = Gravity.TOP
        view.findViewById<EditText>(R.id.enterprise_email).setSingleLine(false);
        view.findViewById<EditText>(R.id.enterprise_email).setHorizontallyScrolling(false)
    }

    /**
     * The two "show" labels start hidden, and each is shown only when its value is non-empty. A
     * field is filled only from a non-empty value, so empty values leave the layout's initial text
     * in place.
     */
    private fun fillData(mBean: LifeOrderInvoice?) {
        requireView().findViewById<TextView>(R.id.enterprise_showPhoneTv).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.enterprise_showEmailTv).visibility = View.GONE
        if (!TextUtils.isEmpty(mBean?.userPhone)) {
            requireView().findViewById<TextView>(R.id.enterprise_showPhoneTv).visibility = View.VISIBLE
            requireView().findViewById<EditText>(R.id.enterprise_phoneNum).setText(mBean?.userPhone)
        }
        if (!TextUtils.isEmpty(mBean?.userEmail)) {
            requireView().findViewById<TextView>(R.id.enterprise_showEmailTv).visibility = View.VISIBLE
            requireView().findViewById<EditText>(R.id.enterprise_email).setText(mBean?.userEmail)
        }
        if (!TextUtils.isEmpty(mBean?.companyName)) {
            requireView().findViewById<EditText>(R.id.enterprise_enterpriseName).setText(mBean?.companyName)
        }
        if (!TextUtils.isEmpty(mBean?.taxpayerNumber)) {
            requireView().findViewById<EditText>(R.id.enterprise_recognitionNumber).setText(mBean?.taxpayerNumber)
        }
        if (!TextUtils.isEmpty(mBean?.registeredAddress)) {
            requireView().findViewById<EditText>(R.id.enterprise_address).setText(mBean?.registeredAddress)
        }
        if (!TextUtils.isEmpty(mBean?.registeredPhone)) {
            requireView().findViewById<EditText>(R.id.enterprise_enterprisePhoneNum).setText(mBean?.registeredPhone)
        }
        if (!TextUtils.isEmpty(mBean?.bankAccount)) {
            requireView().findViewById<EditText>(R.id.enterprise_bankAccount).setText(mBean?.bankAccount)
        }
        if (!TextUtils.isEmpty(mBean?.bank)) {
            requireView().findViewById<EditText>(R.id.enterprise_ticketOpeningBank).setText(mBean?.bank)
        }
        // In edit mode the button reads save, but it still goes through the same checks and
        // submission path.
        requireView().findViewById<FusionTextView>(R.id.enterprise_submit_btn).setText(R.string.save)
    }

    /**
     * Nothing is submitted until the positive button is pressed, which sends the current bean
     * through newInvoiceInterface. The negative button only dismisses the dialog, so the form
     * stays editable.
     */
    private fun createDialog() {
        val builder = AlertDialog.Builder(mContext)
        builder.setMessage(R.string.confirm_e_invoice_info_hint)
        builder.setPositiveButton(R.string.common_confirm) { dialog: DialogInterface?, which: Int -> newInvoiceInterface.submission(bean) }
        builder.setNegativeButton(R.string.common_cancel) { dialog: DialogInterface, which: Int -> dialog.dismiss() }
        builder.create()
        builder.show()
    }
}
