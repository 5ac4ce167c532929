/*
 * Lets the user choose an invoice for one order out of an order list passed in the intent, then
 * hands the whole list back by posting it on EventBus. setView reads the extras and picks the
 * starting tabs. Each tab click changes the shared type field and calls fillData, which builds a
 * new adapter and an empty list, and getData fills that list from the server. Any reply still
 * pending from an earlier fetch is ignored. An OK result from a create or view screen starts a new
 * fetch.
 */
package com.belvabex.invoice

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.view.View

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.SimpleListResp

import com.alibaba.android.arouter.facade.annotation.Route
import com.braberel.R
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.base.BaseActivity
import com.belvabex.common.constant.DataConstants
import com.belvabex.common.entity.LifeOrderInvoice
import com.belvabex.common.entity.OrderListInfo
import com.belvabex.common.event.EventUtils
import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.kotlin.extension.visible
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.view.TitleBar
import com.belvabex.invoice.adapter.InvoiceAdapter
import com.belvabex.invoice.service.InvoiceService

import java.io.Serializable

import kotlinx.android.synthetic.main.activity_invoice_info.*

import org.greenrobot.eventbus.EventBus

import retrofit2.Call

@Route(path = "/uama_invoice/InvInvoiceInfoActivity")
class InvoiceInfoActivity : BaseActivity(), InvoiceAdapter.InvoiceCheckBoxCheckLinseter {


    /**
     * Current list kind: 1 personal, 2 enterprise, 3 special enterprise. It is sent as the request
     * type and decides which name becomes the invoice title.
     */
    private var type = 0
    private lateinit var mlist: ArrayList<LifeOrderInvoice>
    /**
     * Set only by setTitleOfEnterpriseClick and passed to NewInvoiceActivity as isPersonal.
     */
    private var personalClicked = false
    private var enterpriseClicked = false
    private lateinit var invoiceAdapter: InvoiceAdapter
    private var electronicClicked = false
    private var specialClicked = false
    private lateinit var apiService: InvoiceService

    /**
     * Screen mode read from kind_of_invoice plus one, so an extra of 0 becomes 1 (personal) and 1
     * becomes 2 (enterprise).
     */
    private var select = -1
    /**
     * Index of the order being edited in oldList. It must be a valid index, because it is read
     * without a bounds check in setView, click and getData.
     */
    private var position = -1
    private lateinit var oldList: ArrayList<OrderListInfo>

    /**
     * Type of the invoice the order already has, or -1 if it has none. It is used only to
     * preselect tabs.
     */
    private var invoiceType = -1

    override fun getLayoutId(): Int {
        return R.layout.activity_invoice_info

    }

    /**
     * Called by the adapter when an item is picked. The title is copied from userName on the
     * personal tab and from companyName on any other type, including 3. The invoice is stored on
     * the order and the whole list is posted, so listeners receive every order and not just this
     * one.
     */
    override fun click(bean: LifeOrderInvoice) {
        if (type == PERSONAL_INVOICE) {
            bean.setInvoiceTitle(bean.userName)
        } else {
            bean.setInvoiceTitle(bean.companyName)
        }
        oldList[position].lifeOrderInvoice = bean
        val bus = EventBus.getDefault()
        bus.post(EventUtils.InvoiceEvent(oldList))
        this.finish()
    }

    override fun initialized() {
        title_bar.setTitle(R.string.invoice_information_title)
        title_bar.rightTv.setText(R.string.invoice_rule)
        title_bar.rightLayout.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("type", "6")
            ArouterUtils.startActivity("/uama_main/ProtocolActivity", bundle)
        }
        apiService = RetrofitManager.createService(InvoiceService::class.java)
        setView()
        electronic_invoice.setOnClickListener {
            tips_tv.visibility = View.GONE
            setElectronicClick(true)
            fillData()
        }
        special_invoice.setOnClickListener {
            // Only enterprise mode can switch to special invoices. In personal mode a click here
            // does nothing.
            if (select == ENTERPRISE_INVOICE) {
                tips_tv.visibility = View.VISIBLE
                setElectronicClick(false)
                fillData()
            }
        }
        title_personal.setOnClickListener {
            // The special tab is already hidden in personal mode, so this only enforces that
            // again.
            if (select == PERSONAL_INVOICE) {
                special_invoice.visibility = View.GONE
            }
            setTitleOfEnterpriseClick(false)
            fillData()
        }
        title_enterprise.setOnClickListener {
            setTitleOfEnterpriseClick(true)
            fillData()
        }
        new_invoice.setOnClickListener {
            val intent = Intent()
            intent.setClass(mContext, NewInvoiceActivity::class.java)
            intent.putExtra("isPersonal", personalClicked)
            startActivityForResult(intent, NewInvoiceRequest)
        }

    }

    private fun setView() {
        // The default of -1 becomes 0, which matches neither branch below. In that case no tab is
        // set up, no fetch runs and type stays 0.
        select = intent.getIntExtra("kind_of_invoice", -1)
        select++
        oldList = intent.getSerializableExtra("orderListInfos") as ArrayList<OrderListInfo>
        position = intent.getIntExtra("position", -1)
        if (oldList[position].lifeOrderInvoice != null) {
            invoiceType = oldList[position].lifeOrderInvoice.invoiceType.toInt()
        }
        when (select) {
            PERSONAL_INVOICE -> {
                type = PERSONAL_INVOICE
                title_personal.visibility = View.VISIBLE
                special_invoice.visibility = View.GONE
                setElectronicClick(true)
                // A personal-mode order whose current invoice is type 2 opens on the enterprise
                // tab. setElectronicClick above runs first while enterpriseClicked is still false,
                // so type is set to 1 and then overwritten here.
                if (invoiceType==ENTERPRISE_INVOICE) {
                    setTitleOfEnterpriseClick(true)
                } else {
                    setTitleOfEnterpriseClick(false)
                }
                tips_tv.visibility = View.GONE
                new_invoice.visibility = View.VISIBLE
                fillData()
            }//显示个人发票
            ENTERPRISE_INVOICE -> {//企业发票
                title_personal.visibility = View.GONE
                special_invoice.visibility = View.VISIBLE
                setTitleOfEnterpriseClick(true)
                // An enterprise-mode order that already holds a type 3 invoice opens on the
                // special tab, which sets type to 3 before the fetch.
                if (invoiceType==SPECIAL_ENTERPRISE_INVOICE) {
                    setElectronicClick(false)
                } else {
                    setElectronicClick(true)
                }
                fillData()
            }
        }
        info_recyclerView.layoutManager = LinearLayoutManager(mContext)
    }

    private fun fillData() {
        // A new adapter and a new list are made on every call. getData relies on this new list
        // identity to spot stale replies.
        invoiceAdapter = InvoiceAdapter()
        invoiceAdapter.setInvoiceAdapterLinseter(this)
        mlist = ArrayList()
        info_recyclerView.adapter = invoiceAdapter
        invoiceAdapter.setNewData(mlist)
        invoiceAdapter.setOnRecyclerViewItemClickListener { view, position ->
            val intent = Intent()
            intent.putExtra("type", type)
            intent.putExtra("invoice", mlist[position] as Serializable)
            // SPECIAL_ENTERPRISE_INVOICE has its own detail screen.
            if (mlist[position].getInvoiceType().toInt() == SPECIAL_ENTERPRISE_INVOICE) {
                intent.setClass(mContext, ViewSpecialInvoiceActivity::class.java)
            } else {
                intent.setClass(mContext, ViewInvoiceInfoActivity::class.java)
            }
            startActivityForResult(intent, NewInvoiceRequest)
        }
        getData(type)
    }

    private fun getData(requestType: Int) {
        val observable: Call<SimpleListResp<LifeOrderInvoice>>
        // Special invoice requests also send the org id. Types 1 and 2 send only the user id.
        if (requestType != SPECIAL_ENTERPRISE_INVOICE) {
            observable = apiService.getInvoiceList(requestType, DataConstants.getCurrentUser().userId)
        } else {
            observable = apiService.getInvoiceList(requestType, DataConstants.getCurrentUser().userId, DataConstants.getOrgId())
        }
        // Captures the list current at request time. If fillData runs again before the reply
        // arrives, mlist is a different object and the old reply is dropped instead of being mixed
        // into the new list.
        val requestList = mlist
        AdvancedRetrofitHelper.enqueue(this, observable, object : SimpleRetrofitCallback<SimpleListResp<LifeOrderInvoice>>() {
            override fun onSuccess(call: Call<SimpleListResp<LifeOrderInvoice>>?, resp: SimpleListResp<LifeOrderInvoice>?) {
                super.onSuccess(call, resp)
                if (requestList !== mlist) return
                // For special invoices only the first record's status is checked. Any status other
                // than "2" clears the whole result, so the empty view is shown. For example, if
                // the first record has status "1", every record is discarded even if a later one
                // has status "2".
                if (resp!!.data != null
                        && !resp.data.isEmpty()
                        && requestType == SPECIAL_ENTERPRISE_INVOICE) {
                    val apply = resp.data[0]
                    if (apply.status != "2") {
                        resp.data.clear()
                    }
                }
                if (resp.data != null && !resp.data.isEmpty()) {

                    invoice_empty_layout.visibility = View.GONE
                    info_recyclerView.visibility = View.VISIBLE
                    mlist.addAll(resp.data)
                    // Marks each fetched invoice as checked when its id equals the id of the
                    // invoice the order already holds. If the order has no invoice, nothing is
                    // checked.
                    for (j in mlist.indices) {
                        if (oldList[position].lifeOrderInvoice != null) {
                            mlist[j].setChecked(oldList[position].lifeOrderInvoice.id == mlist[j].id)
                        } else {
                            mlist[j].setChecked(false)
                        }
                    }

                    invoiceAdapter.notifyDataSetChanged()


                } else {
                    invoice_empty_layout.visibility = View.VISIBLE
                    info_recyclerView.visibility = View.GONE
                    // The special-tab tip is hidden while the list is empty.
                    tips_tv.visibility = View.GONE
                    // The empty view differs by type: special invoices get left-aligned text that
                    // directs the user to the org admin, and the other types get centred generic
                    // text.
                    if (requestType == SPECIAL_ENTERPRISE_INVOICE) {
                        invoice_empty_img.setBackgroundResource(R.mipmap.no_data_view)
                        invoice_empty_tips.setGravity(Gravity.LEFT)
                        invoice_empty_tips.text = getString(R.string.temporarily_no_usable_invoice_info_contact_org_admin_hint)

                    } else {
                        invoice_empty_img.setBackgroundResource(R.mipmap.no_data_view)
                        invoice_empty_tips.setGravity(Gravity.CENTER_HORIZONTAL)
                        invoice_empty_tips.text = getString(R.string.temporarily_no_usable_invoice_info)
                    }

                }

            }

            override fun onError(call: Call<SimpleListResp<LifeOrderInvoice>>?, errorCode: String?, msg: String?) {
                super.onError(call, errorCode, msg)
                // Failures only show the message. The list that fillData already cleared stays
                // empty.
                ToastUtil.show(mContext, msg)
            }
        })
    }


    private fun setTitleOfEnterpriseClick(isClick: Boolean) {
        // Besides the tab colours, this sets type (2 or 1) and the enterprise and personal flags.
        // setElectronicClick reads the enterprise flag later, so the order of these calls matters.
        if (isClick) {//选择企业发票
            type = ENTERPRISE_INVOICE
            personalClicked = false
            enterpriseClicked = true
            title_enterprise.setBackgroundResource(R.drawable.common_main_color_180dp)
            title_enterprise.setTextColor(Color.WHITE)
            title_personal.setBackgroundResource(R.drawable.bg_cancel_gray_big)
            title_personal.setTextColor(Color.parseColor("#333333"))
        } else {
            type = PERSONAL_INVOICE//选择个人发票
            personalClicked = true
            enterpriseClicked = false
            title_enterprise.setBackgroundResource(R.drawable.bg_cancel_gray_big)
            title_enterprise.setTextColor(Color.parseColor("#333333"))
            title_personal.setBackgroundResource(R.drawable.common_main_color_180dp)
            title_personal.setTextColor(Color.WHITE)
        }

    }

    /**
     * Sets the electronic or special invoice choice. The electronic choice takes type from select and the title tab,
     * while the special choice always uses type 3 and hides the create button.
     */
    private fun setElectronicClick(isClick: Boolean) {
        if (isClick) {
            tips_tv.gone()
            electronicClicked = true
            specialClicked = false
            // In enterprise mode (select 2) this always gives type 2. In personal mode it gives 1
            // unless the enterprise title tab was chosen earlier, so re-selecting the electronic
            // tab keeps that earlier title choice.
            if (select == PERSONAL_INVOICE && !enterpriseClicked) {
                type = PERSONAL_INVOICE
            } else {
                type = ENTERPRISE_INVOICE
            }

            new_invoice.visibility = View.VISIBLE
            electronic_invoice.setBackgroundResource(R.drawable.common_main_color_180dp)
            electronic_invoice.setTextColor(Color.WHITE)
            special_invoice.setBackgroundResource(R.drawable.bg_cancel_gray_big)
            special_invoice.setTextColor(Color.parseColor("#333333"))
        } else {
            tips_tv.visible()
            electronicClicked = false
            specialClicked = true
            type = SPECIAL_ENTERPRISE_INVOICE
            new_invoice.visibility = View.GONE

            electronic_invoice.setBackgroundResource(R.drawable.bg_cancel_gray_big)
            electronic_invoice.setTextColor(Color.parseColor("#333333"))
            special_invoice.setBackgroundResource(R.drawable.common_main_color_180dp)
            special_invoice.setTextColor(Color.WHITE)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results change nothing. Only RESULT_OK with request code 9 refetches
        // for the current type.
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                NewInvoiceRequest -> {
                    fillData()
                }
            }
        }
    }

    companion object {

        /**
         * Request code shared by NewInvoiceActivity and both detail screens.
         */
        const val NewInvoiceRequest = 9
        /**
         * Type codes 1 to 3 match select after its increment, the invoiceType values stored on
         * invoices, and the request type sent to getInvoiceList.
         */
        const val PERSONAL_INVOICE = 1
        const val ENTERPRISE_INVOICE = 2
        const val SPECIAL_ENTERPRISE_INVOICE = 3
    }
}
