/*
 * Read-only screen showing a value-added invoice. It takes a LifeOrderInvoice from the "invoice"
 * extra and copies its company, tax, bank and contact fields into TextViews.
 */
package com.belvabex.invoice

import android.widget.TextView

import com.braberel.R
import com.belvabex.common.base.BaseActivity
import com.belvabex.common.entity.LifeOrderInvoice
import com.belvabex.common.view.TitleBar

class ViewSpecialInvoiceActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_view_special_invoice
    }

    override fun initialized() {
        findViewById<TitleBar>(R.id.title_bar).setTitle(R.string.value_added_invoice_information)
        // The caller must put a LifeOrderInvoice under "invoice". A missing extra makes this
        // non-null cast throw before any field is shown.
        val orderInvoice = intent.getSerializableExtra("invoice") as LifeOrderInvoice

        // A null field sets the TextView's text to null, which displays as empty.
        findViewById<TextView>(R.id.special_enterprise_name).text = orderInvoice.companyName
        findViewById<TextView>(R.id.special_enterprise_recognitionNumber).text = orderInvoice.taxpayerNumber
        findViewById<TextView>(R.id.special_enterprise_address).text = orderInvoice.registeredAddress
        findViewById<TextView>(R.id.special_enterprise_phoneNum).text = orderInvoice.registeredPhone
        findViewById<TextView>(R.id.special_enterprise_ticketOpeningBank).text = orderInvoice.bank
        findViewById<TextView>(R.id.special_enterprise_bankAccount).text = orderInvoice.bankAccount
        findViewById<TextView>(R.id.special_enterprise_peopleName).text = orderInvoice.userName
        findViewById<TextView>(R.id.special_enterprise_peoplePhoneNum).text = orderInvoice.userPhone
        findViewById<TextView>(R.id.special_enterprise_peopleAddress).text = orderInvoice.userAddress
    }

}
