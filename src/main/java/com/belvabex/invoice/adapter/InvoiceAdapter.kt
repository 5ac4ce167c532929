/*
 * Binds each LifeOrderInvoice to an item_invoice_info row and reports taps on the row's checkbox
 * to a listener that the owner registers. invoiceType decides which name becomes the title and
 * whether the email block or the address block is shown. The checkbox is drawn from
 * bean.isChecked, and the adapter never writes that field. So the listener owner has to update the
 * bean and refresh the list for a new checked state to last.
 */
package com.belvabex.invoice.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.R
import com.belvabex.common.entity.LifeOrderInvoice

class InvoiceAdapter : BaseQuickAdapter<LifeOrderInvoice>(R.layout.item_invoice_info, null) {

    /**
     * Must be set through setInvoiceAdapterLinseter before any checkbox is tapped, because reading
     * an unset lateinit property throws.
     */
    private lateinit var invoiceCheckBoxCheckLinseter: InvoiceCheckBoxCheckLinseter

    //回调接口
    fun setInvoiceAdapterLinseter(invoiceCheckBoxCheckLinseter: InvoiceCheckBoxCheckLinseter) {
        this.invoiceCheckBoxCheckLinseter = invoiceCheckBoxCheckLinseter
    }

    override fun convert(holder: BaseViewHolder, bean: LifeOrderInvoice?) {
        // A null item throws here, so the data list must not contain nulls.
        bean!!
        // Type "1" titles the row with userName, and any other value, including null, uses
        // companyName.
        if (bean.invoiceType == "1") holder.setText(R.id.title, bean.userName)
        else holder.setText(R.id.title, bean.companyName)
        // Only type "3" shows the address block, and every other type shows the email block. Both
        // branches set both views because row views are recycled and would otherwise keep an
        // earlier row's visibility.
        if (bean.invoiceType == "3"){
            holder.getView<LinearLayout>(R.id.email_layout).visibility = View.GONE
            holder.getView<LinearLayout>(R.id.address_layout).visibility = View.VISIBLE
        }else{
            holder.getView<LinearLayout>(R.id.email_layout).visibility = View.VISIBLE
            holder.getView<LinearLayout>(R.id.address_layout).visibility = View.GONE
        }
        // All three texts are written whichever block is visible, so a hidden block never keeps
        // stale text from a recycled row.
        holder.setText(R.id.address, bean.userAddress)
        holder.setText(R.id.phoneNum, bean.userPhone)
        holder.setText(R.id.email, bean.userEmail)

        var cb_view = holder.getView<CheckBox>(R.id.item_invoice_info_cb)
        // The checked state is reset from the bean on every bind, so a recycled row does not show
        // the previous item's state.
        cb_view.isChecked = bean.isChecked

        holder.getView<CheckBox>(R.id.item_invoice_info_cb).setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // The click reports the bean captured in this bind, which is the item
                        // currently shown in the row.
                        invoiceCheckBoxCheckLinseter?.click(bean)
                    }
                })
    }

    //定义回调接口
    interface InvoiceCheckBoxCheckLinseter {
        fun click(bean: LifeOrderInvoice)
    }
}
