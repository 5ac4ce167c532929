/*
 * Shows the parking cards for one community, loaded from the parkCardList request into a list that
 * ParkCardAdapter shares by reference. The first start, pull to refresh and a new intent all rerun
 * the same load. When it ends, the screen shows either the list or an empty state with a buy
 * button. The screen is also the adapter's callback target: renew checks the card's status with
 * the server before opening the apply screen, and a row tap opens the card's detail screen.
 */
package com.braberel.activity.server.park

import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.SimpleListResp
import cn.com.uama.retrofitmanager.bean.SimpleResp

import com.alibaba.android.arouter.facade.annotation.Route
import com.hangzhou.jin.customview.SpaceItemDecoration
import com.braberel.R
import com.braberel.activity.server.park.di.ParkContinueData
import com.braberel.activity.server.park.di.ParkStatusMenu
import com.braberel.activity.server.park.di.ParkingData
import com.braberel.activity.server.park.di.getStatusMenu
import com.braberel.net.service.ServiceService
import com.braberel.uamautil.common.ToastUtil
import com.braberel.uamautil.unittype.PixelUtils
import com.belvabex.common.base.BaseActivity
import com.belvabex.common.constant.DataConstants
import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.kotlin.extension.visible
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.RolesUtil
import com.belvabex.common.view.FusionTextView
import com.belvabex.common.view.LoadView
import com.belvabex.common.view.TitleBar

import java.io.Serializable
import java.util.ArrayList

import retrofit2.Call

/**
 * Registered under this router path, so other modules can open it by path rather than by class.
 */
@Route(path = "/uama_main/ParkingCardActivity")
class ParkingCardActivity :BaseActivity(),InParkContinue,InParkDetail{
    override fun getLayoutId(): Int {
        return R.layout.activity_parking_card
    }

    /**
     * The adapter is built on this same list object, so loads clear and refill it in place and
     * then notify the adapter. Assigning a new list would leave the adapter showing the old one.
     */
    private var parkingDataList: MutableList<ParkingData> = ArrayList()

    //小区id
    private var subCommunityId: String = ""


    override fun initialized() {
        val title = intent.getStringExtra("title")
        // An empty or missing title extra falls back to the default title. The history button
        // reads subCommunityId only when clicked, so it gets the value set just below.
        findViewById<TitleBar>(R.id.title_bar).customStyleWithRightText(this,if( TextUtils.isEmpty(title)) getString(R.string.car_park_payment) else title,
                getString(R.string.apply_record)) {
            startActivity(Intent(this, ParkHistoryActivity::class.java).putExtra("subCommunityId", subCommunityId))
        }
        // A missing extra becomes an empty string, which every later request and intent then
        // carries.
        subCommunityId = intent.getStringExtra("subCommunityId") ?: ""
        findViewById<RecyclerView>(R.id.recycle_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycle_view).adapter = ParkCardAdapter(this, parkingDataList,
                R.layout.activity_park_card_item, this, this)
        findViewById<RecyclerView>(R.id.recycle_view).addItemDecoration(
                SpaceItemDecoration(PixelUtils.dp2px(this, 10f)))

        //刷新控件
        findViewById<SwipeRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            getParkingCard()
        }

        // The list and add button are shown before data arrives; the load's end callback hides
        // them again if nothing came back.
        findViewById<RecyclerView>(R.id.recycle_view).visible()
        findViewById<FusionTextView>(R.id.tx_add).visible()
        findViewById<LoadView>(R.id.load_view).loadComplete()

        // The spinner is turned on by hand for the first load, because the refresh listener fires
        // only on a user pull; onEnd turns it off.
        findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = true
        getParkingCard()

        findViewById<SwipeRefreshLayout>(R.id.refresh_layout).setOnRefreshListener { getParkingCard() }

        findViewById<FusionTextView>(R.id.tx_add).setOnClickListener {
            gotoBuyCar(false)
        }
        findViewById<TextView>(R.id.tx_community).text = DataConstants.getCommunityName()
    }

    /**
     * A new intent to a running instance only reloads the list. Its extras are not read, so the
     * title and subCommunityId stay as first set.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = true
        getParkingCard()
    }

    /**
     * 购买新停车卡
     */
    private fun gotoBuyCar(isContinuePark:Boolean,item: ParkingData? = null) {
        // When the login check fails, nothing is opened.
        if (!RolesUtil.loginInterceptor()) {
            return
        }
        val intent = Intent(this, ParkingApplyActivity::class.java)
        intent.putExtra("subCommunityId", subCommunityId)
        intent.putExtra("isContinuePark", isContinuePark)
        // The card is attached only when given, cast to Serializable so the apply screen can read
        // it back from the extras.
        if (item!= null){
            intent.putExtra("parkingData", item as Serializable)
        }
        startActivity(intent)
    }

    /**
     * 获取停车卡列表
     */
    private fun getParkingCard() {
        val serviceService = RetrofitManager.createService(ServiceService::class.java)
        AdvancedRetrofitHelper.enqueue(mContext, serviceService.parkCardList, object : SimpleRetrofitCallback<SimpleListResp<ParkingData>>() {
            override fun onSuccess(call: Call<SimpleListResp<ParkingData>>?, resp: SimpleListResp<ParkingData>?) {
                // The list is cleared before the response is checked, so a reply without data
                // leaves it empty. The adapter is notified only when the response carries a data
                // list.
                parkingDataList.clear()
                if(resp == null || resp.data == null) return
                if (!resp.data.isNullOrEmpty()) {
                    parkingDataList.addAll(resp.data!!)
                }
                findViewById<RecyclerView>(R.id.recycle_view).adapter?.notifyDataSetChanged()
            }

            override fun onEnd(call: Call<SimpleListResp<ParkingData>>?) {
                findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = false
                // What the list holds at this point picks the view. If it is empty, the list and
                // add button are hidden and the no-card message with a buy button is shown;
                // otherwise the list is shown again.
                val isEmpty = parkingDataList.isEmpty()
                when{
                    isEmpty -> {
                        findViewById<RecyclerView>(R.id.recycle_view).gone()
                        findViewById<FusionTextView>(R.id.tx_add).gone()
                        findViewById<LoadView>(R.id.load_view).loadCompleteNoData(getString(R.string.no_park_card_buy_one))
                        findViewById<LoadView>(R.id.load_view).showNoneTextBtn(getString(R.string.goto_buy),object : View.OnClickListener{
                            override fun onClick(v: View?) {
                                gotoBuyCar(false)
                            }
                        })
                    }

                    !isEmpty -> {
                        findViewById<RecyclerView>(R.id.recycle_view).visible()
                        findViewById<FusionTextView>(R.id.tx_add).visible()
                        findViewById<LoadView>(R.id.load_view).loadComplete()
                    }
                }
            }

        })
    }

    override fun continuePark(item:ParkingData) {
        // The progress dialog is closed in the status request's onEnd.
        ProgressDialogUtils.showProgress(this)
        val serviceService = RetrofitManager.createService(ServiceService::class.java)
        AdvancedRetrofitHelper.enqueue(mContext,
                serviceService.verifyParkCardStatus(item.id),
                object : SimpleRetrofitCallback<SimpleResp<ParkContinueData>>() {
                    override fun onSuccess(call: Call<SimpleResp<ParkContinueData>>?, resp: SimpleResp<ParkContinueData>?) {
                        // A missing response or data returns with no message and opens nothing.
                        if(resp == null || resp.data == null) return
                        // When renewal is allowed, the apply screen gets the server's
                        // applicationV, not the tapped card, as parkingData. When renewal is
                        // refused, the server's renewRefuseMessage is shown instead.
                        if(resp!!.data!!.canRenew){
                            val intent = Intent(this@ParkingCardActivity, ParkingApplyActivity::class.java)
                            intent.putExtra("subCommunityId", subCommunityId)
                            intent.putExtra("parkingData", resp!!.data!!.applicationV as Serializable)
                            // Only a Normal card passes its endTime as the time extra; cards in
                            // other statuses open the apply screen without it.
                            when(item.getStatusMenu()){
                                ParkStatusMenu.Normal->{
                                    intent.putExtra("time", item.endTime)
                                }
                                else -> {
                                }
                            }
                            startActivity(intent)
                        }else{
                            ToastUtil.show(mContext, resp!!.data!!.renewRefuseMessage)
                        }
                    }

                    override fun onEnd(call: Call<SimpleResp<ParkContinueData>>?) {
                        ProgressDialogUtils.cancelProgress()
                    }
                })
    }

    override fun goParkDetail(item:ParkingData) {
        // The detail screen gets the tapped card together with this screen's community id.
        MineParkCardActivity.startMineParkCardActivity(this, item, subCommunityId)
    }
}
