/*
 * Shows one parking card, taken from the launching intent, as a header above a paged list of that
 * card's parking orders, and lets the user renew the card, edit its plate numbers, open an order
 * or pay for one. The first load and every pull-to-refresh go through onRefresh, which resets
 * curPage and fetches page one, while getOrderInfo(true) asks for the page after curPage and
 * appends it. The order list and the one-card parkingDataList live here and are handed to the two
 * adapters, so any change to them shows only after a notify call. A pay tap stores its order in
 * parkOrderData before the checkout screen opens, and onActivityResult sorts the replies from
 * checkout, the plate editor and the order detail screen by request code.
 */
package com.braberel.activity.server.park

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.widget.TextView

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp
import cn.com.uama.retrofitmanager.bean.SimpleResp

import com.hangzhou.jin.customview.SpaceItemDecoration
import com.braberel.R
import com.braberel.activity.server.PaySucessActivity
import com.braberel.activity.server.checkoutcounter.CheckoutCounterActivity
import com.braberel.activity.server.park.di.ParkContinueData
import com.braberel.activity.server.park.di.ParkOrderData
import com.braberel.activity.server.park.di.ParkStatusMenu
import com.braberel.activity.server.park.di.ParkingData
import com.braberel.activity.server.park.di.getStatusMenu
import com.braberel.activity.server.park.di.getUnitPrice
import com.braberel.activity.server.park.di.whitPay
import com.braberel.net.service.ServiceService
import com.braberel.uamautil.common.ToastUtil
import com.braberel.uamautil.unittype.PixelUtils
import com.belvabex.common.base.BaseActivity
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.constant.Constants
import com.belvabex.common.constant.DataConstants
import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.kotlin.extension.visible
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.view.RefreshRecyclerView
import com.belvabex.common.view.TitleBar
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager

import java.io.Serializable

/**
 * Implements InParkContinue and passes itself to ParkCardAdapter, so the renew action on the
 * header card comes back to continuePark.
 */
class MineParkCardActivity : BaseActivity(), InParkContinue, SwipeRefreshLayout.OnRefreshListener {

    private val orderList = mutableListOf<ParkOrderData>()
    private lateinit var parkingData: ParkingData
    private lateinit var orderAdapter: RecycleCommonAdapter<ParkOrderData>
    /**
     * Holds only the card from the intent; wrapping it in a list lets it feed the header adapter
     * and lets onActivityResult edit its plates at index 0.
     */
    private val parkingDataList = mutableListOf<ParkingData>()
    private lateinit var recycleView: RecyclerView
    /**
     * Last page the server confirmed; onRefresh resets it to 1 and onSuccess overwrites it from
     * pageResult.
     */
    private var curPage: Int = 1
    private var subCommunityId: String = ""
    /**
     * Set by a pay tap right before goPay and read again by paySuccess for the paid amount, so it
     * holds the last order the user chose to pay.
     */
    private var parkOrderData: ParkOrderData? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_park_mine_card
    }

    override fun initialized() {
        findViewById<TitleBar>(R.id.title_bar).customStyleWithLeft(this, getString(R.string.park_my_card))
        findViewById<TextView>(R.id.tx_community).text= DataConstants.getCommunityName()
        // The cast throws if the extra is missing; startMineParkCardActivity always puts it.
        parkingData = intent.getSerializableExtra("parkingData") as ParkingData
        subCommunityId = intent.getStringExtra("subCommunityId") ?: ""

        // Must run before initHeadView, which hands this list to the header adapter.
        parkingDataList.add(parkingData)

        findViewById<RefreshRecyclerView>(R.id.recycle_view_order).layoutManager =
                RefreshLinearLayoutManager(this)

        orderAdapter = object : RecycleCommonAdapter<ParkOrderData>(this, orderList, R.layout.activity_park_order_card_item) {
            override fun convert(helper: RecycleCommonViewHolder, item: ParkOrderData, position: Int) {
                helper.setText(R.id.tx_order_number, item.serialNumber)
                helper.setText(R.id.tx_order_limit, item.timeTag)
                helper.setText(R.id.tx_time, String.format(getString(R.string.time_to_time1), item.startTime, item.endTime))
                helper.setText(R.id.tx_price_unit, getUnitPrice(item))
                val textView = helper.getView(R.id.tx_pay) as TextView
                // Rows are recycled, so both the visibility and the enabled state are set on every
                // bind; the second test is the negation of the first, so one branch runs for each
                // row.
                if (whitPay(item)) {
                    textView.visible()
                    textView.isEnabled = true
                } else if (!whitPay(item)) {
                    textView.gone()
                    textView.isEnabled = false
                }
                // Set again on each bind so the listener captures this row's item and not one from
                // an earlier bind.
                textView.setOnClickListener {
                    parkOrderData = item
                    goPay()
                }
                helper.setOnItemClickListener(object : OnRecycleItemClickListener {
                    override fun itemClick() {
                        val intent = Intent(this@MineParkCardActivity, ParkOrderDetailActivity::class.java)
                        intent.putExtra("OrderId", item.id)
                        // A result code of Constants.RESULT_OK_SIMPLE from the detail screen reloads
                        // the list.
                        startActivityForResult(intent, Constants.REQUEST_SIMPLE)
                    }
                })
            }
        }
        findViewById<RefreshRecyclerView>(R.id.recycle_view_order).adapter = orderAdapter
        findViewById<RefreshRecyclerView>(R.id.recycle_view_order)
                .addItemDecoration(SpaceItemDecoration(PixelUtils.dp2px(this, 15f)))
        // Load-more stays off until a response's pageResult reports that more pages exist.
        findViewById<RefreshRecyclerView>(R.id.recycle_view_order).setCanLoadMore(false)//首先不支持加载更多
        findViewById<RefreshRecyclerView>(R.id.recycle_view_order).setLoadDataListener(object : RefreshRecyclerView.LoadDataListener {
            override fun onLoadMore() {
                getOrderInfo(true)
            }
        })
        // Must come after orderAdapter is created, because initHeadView calls
        // orderAdapter.setHeaderView.
        initHeadView()
        // Calling onRefresh directly does not start the swipe spinner, so it is shown by hand
        // here; onEnd hides it.
        findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = true
        //初始化数据
        onRefresh()
        findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setOnRefreshListener(this)
        findViewById<TextView>(R.id.tx_edit).setOnClickListener({ _ ->
            val intent = Intent(mContext, EditeParkingNumberActivity::class.java)
            intent.putExtra("id", parkingData.id)
            intent.putExtra("carLicenceList", parkingData.carNumList as Serializable)
            intent.putExtra("day", parkingData.carNumEditDays)
            // Request code 2008 is matched in onActivityResult, which reads the edited plates back
            // from the carNumberList extra.
            startActivityForResult(intent, 2008)
        })
    }


    private fun initHeadView() {
        // Inflated with no parent; the header's own list is filled from parkingDataList by
        // ParkCardAdapter.
        val view = LayoutInflater.from(this).inflate(R.layout.park_order_head_layout, null)
        recycleView = view.findViewById(com.belvabex.base.R.id.recycle_view)
        recycleView.layoutManager = LinearLayoutManager(this)
        recycleView.adapter = ParkCardAdapter(this, parkingDataList, R.layout.activity_park_card_order_item, this)
        orderAdapter.setHeaderView(view)
    }

    override fun onRefresh() {
        curPage = 1
        getOrderInfo()
    }

    private fun getOrderInfo(isLoadMore: Boolean = false) {
        val params = mutableMapOf<String, String>()
        // Example: after page 2 has loaded, curPage is 2, so load-more asks for 3, while a refresh
        // first resets curPage and asks for 1.
        params["curPage"] = (if (isLoadMore) curPage + 1 else curPage).toString()
        params["pageSize"] = pageSize.toString()
        params["cardId"] = parkingData.id
        params["subCommunityId"] = subCommunityId
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ServiceService::class.java).getParkOrder(params),
                object : SimpleRetrofitCallback<SimplePagedListResp<ParkOrderData>>() {
                    override fun onSuccess(call: retrofit2.Call<SimplePagedListResp<ParkOrderData>>?, response: SimplePagedListResp<ParkOrderData>?) {
                        response?.data?.let {
                            it.pageResult?.let {
                                findViewById<RefreshRecyclerView>(R.id.recycle_view_order).setCanLoadMore(it.isHasMore)
                                // curPage advances only when the server echoes a page back, so a
                                // failed load-more leaves it unchanged; if pageResult is null the
                                // old value stays.
                                curPage = it.curPage
                            }
                            // Page 1 replaces the list and later pages are appended, so a refresh
                            // never duplicates rows.
                            if (curPage == 1) {
                                orderList.clear()
                            }
                            orderList.addAll(response.data.resultList)
                            findViewById<RefreshRecyclerView>(R.id.recycle_view_order).notifyData()
                        }
                    }

                    override fun onEnd(call: retrofit2.Call<SimplePagedListResp<ParkOrderData>>?) {
                        // Both indicators are cleared here, so whichever request ran, the pull
                        // spinner or the load-more footer, its indicator stops.
                        findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
                        findViewById<RefreshRecyclerView>(R.id.recycle_view_order).loadMoreComplete()
                    }
                })
    }


    override fun continuePark(item: ParkingData) {
        // The dialog stays up until onEnd cancels it.
        ProgressDialogUtils.showProgress(this)
        AdvancedRetrofitHelper.enqueue(mContext, RetrofitManager.createService(ServiceService::class.java).verifyParkCardStatus(item.id),
                object : SimpleRetrofitCallback<SimpleResp<ParkContinueData>>() {
                    override fun onSuccess(call: retrofit2.Call<SimpleResp<ParkContinueData>>?, response: SimpleResp<ParkContinueData>?) {
                        response?.data?.let {
                            // When renewal is refused, the server's renewRefuseMessage is shown
                            // and no screen opens.
                            if (it.canRenew) {
                                val intent = Intent(this@MineParkCardActivity, ParkingApplyActivity::class.java)
                                intent.putExtra("subCommunityId", subCommunityId)
                                intent.putExtra("parkingData", response.data.applicationV as Serializable)
                                // Only a card whose status is Normal passes its endTime as the
                                // time extra; any other status opens the apply screen without it.
                                when (getStatusMenu(item)) {
                                    ParkStatusMenu.Normal ->
                                        intent.putExtra("time", item.endTime)
                                    else -> {
                                    }
                                }
                                startActivity(intent)
                            } else {
                                ToastUtil.show(mContext, response.data.renewRefuseMessage)
                            }
                        }
                    }

                    override fun onEnd(call: retrofit2.Call<SimpleResp<ParkContinueData>>?) {
                        ProgressDialogUtils.cancelProgress()
                    }
                })
    }


    private fun goPay() {
        // Guards the !! reads below; parkOrderData is set only by a pay tap.
        if (parkOrderData == null) return
        val orderId = parkOrderData!!.id
        val payCategory = parkOrderData!!.payCategory
        val orderMoney = parkOrderData!!.orderMoney
        val payType = parkOrderData!!.payType
        // The checkout reply comes back to onActivityResult under request_code_pay.
        ArouterUtils.startActivityForResult(
                "/uama_main/CheckoutCounterActivity",
                CheckoutCounterActivity.createParamBundle(orderId, "carParking", payCategory, orderMoney,
                        payType, true, true), this, request_code_pay)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The three checks are independent and each matches its own request code: checkout, plate
        // editor and order detail.
        if (requestCode == request_code_pay && resultCode == Activity.RESULT_OK) {
            paySuccess()
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 2008 && data != null) {
            // The plate editor is expected to return a list of strings under carNumberList.
            val carList = data.getSerializableExtra("carNumberList") as List<String>
            if (!parkingDataList.isEmpty()) {
                // The card object is edited in place, so the header adapter shows the new plates
                // after notifyDataSetChanged without a reload.
                parkingDataList[0].carNumList.clear()
                parkingDataList[0].carNumList.addAll(carList)
                val adapter = recycleView.adapter
                adapter?.notifyDataSetChanged()
            }
        }
        // The detail screen asks for a reload with RESULT_OK_SIMPLE; the spinner is shown by hand,
        // as on first load.
        if (requestCode == Constants.REQUEST_SIMPLE && resultCode == Constants.RESULT_OK_SIMPLE) {
            findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = true
            onRefresh()
        }
    }

    /**
     * Reads the amount from parkOrderData, so it relies on goPay having stored the paid order; if
     * it is null, a null amount is passed.
     */
    fun paySuccess() {
        val bundle = Bundle()
        bundle.putString(PaySucessActivity.REAL_PAY, parkOrderData?.orderMoney)
        bundle.putBoolean("isParkOrder", true)
        ArouterUtils.startActivity("/uama_main/PaySucessActivity",bundle)
    }

    companion object {
        /**
         * Sent as pageSize on every order request.
         */
        const val pageSize = 20
        const val request_code_pay = 1001
        /**
         * Puts the two extras that initialized reads; parkingData must be present or the cast
         * there throws.
         */
        fun startMineParkCardActivity(activity: Activity, item: ParkingData, subCommunityId: String) {
            val intent = Intent(activity, MineParkCardActivity::class.java)
            intent.putExtra("parkingData", item as Serializable)
            intent.putExtra("subCommunityId", subCommunityId)
            activity.startActivity(intent)
        }
    }
}
