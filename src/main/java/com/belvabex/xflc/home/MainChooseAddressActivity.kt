/*
 * Lets the user pick a current house address, grouped by organisation, and saves the choice on the
 * server. initialized() builds a two-level list in which each organisation row holds its own
 * nested list of house addresses, then requests the groups and fills the shared addressList.
 * Tapping an address that is not already the current one sends a change request. On success, the
 * flags in addressList are rewritten, the community and history are stored, and either an event is
 * posted or the main screen is opened before the activity closes.
 */
package com.belvabex.xflc.home

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.SimpleListResp

import com.braberel.R
import com.braberel.adapter.commonAdapter.OnRecycleItemClickListener
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.base.BaseActivity
import com.belvabex.common.constant.DataConstants
import com.belvabex.common.event.EventUtils
import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.kotlin.extension.visible
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.utils.PreferenceUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.organization.mine.di.OrgAddress
import com.belvabex.organization.mine.di.transToOwnerUserAddressBean
import com.belvabex.xflc.MainFramentService
import com.belvabex.xflc.bean.MyOrgAddress

import kotlinx.android.synthetic.main.activity_main_choose_address.*

import org.greenrobot.eventbus.EventBus

import retrofit2.Call

class MainChooseAddressActivity : BaseActivity() {
    /**
     * Shared by the outer adapter and both network callbacks. It is cleared and refilled in place
     * rather than reassigned, so the list object handed to the adapter at construction stays the
     * one being updated.
     */
    var addressList: MutableList<MyOrgAddress> = mutableListOf()
    /**
     * Read once from the intent. After a successful change it decides between posting a community
     * event and opening the main screen.
     */
    private var fromPayment: Boolean = false
    /**
     * Assigned in initialized() before any request is enqueued, so the success callbacks that call
     * notifyDataSetChanged() on it find it set.
     */
    lateinit var addressAdapter: RecycleCommonAdapter<MyOrgAddress>

    override fun initialized() {
        fromPayment = intent.getBooleanExtra("fromPayment", false)
        title_bar.customStyleWithLeft(this, getString(R.string.select_current_address))
        recycle_view.layoutManager = LinearLayoutManager(this)
        addressAdapter = object : RecycleCommonAdapter<MyOrgAddress>(this, addressList, R.layout.home_address_item) {
            override fun convert(helper: RecycleCommonViewHolder, address: MyOrgAddress, position: Int) {
                helper.setText(R.id.tx_type_group, address.orgName)

                helper.getView<RecyclerView>(R.id.recycler_view).let {
                    // Organisations with no houses hide their nested list instead of showing an
                    // empty one.
                    if (address.addressList.isEmpty()) {
                        it.gone()
                    } else {
                        it.visible()
                        // A new layout manager and inner adapter are built on every bind, so
                        // rebinding the outer list fully redraws each group's addresses.
                        it.layoutManager = LinearLayoutManager(this@MainChooseAddressActivity)
                        it.adapter = object : RecycleCommonAdapter<OrgAddress>(this@MainChooseAddressActivity, address.addressList, R.layout.mine_choose_address_item) {
                            override fun convert(helper: RecycleCommonViewHolder, item: OrgAddress, position: Int) {
                                val address_view = helper.getView<TextView>(R.id.tx_address)
                                // The check icon is set only for the house that is both the
                                // default and inside the current organisation.
                                if (item.defaultHouse && address.currentOrg) {
                                    helper.setImageResource(R.id.img_check, R.mipmap.checkadd_icon_orange)
                                }
                                if (item.defaultHouse && address.currentOrg) {
                                    val spanString = SpannableString(getString(R.string.choose_address_current_address_format, item.communityAddress))
                                    val colorSpan = ForegroundColorSpan(ContextCompat.getColor(this@MainChooseAddressActivity, R.color.common_color_money))
                                    // Colours characters 0 through 5 of the formatted text (end
                                    // exclusive). SPAN_INCLUSIVE_EXCLUSIVE makes text inserted at
                                    // the start take the colour while text at the end does not.
                                    spanString.setSpan(colorSpan, 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                                    address_view.text = spanString;
                                } else {
                                    address_view.text = item.communityAddress
                                }

                                // Captures the inner adapter, because inside the anonymous
                                // listener below `this` would refer to the listener. It is passed
                                // as the first argument to enqueue.
                                val adapter = this
                                helper.setOnItemClickListener(object : OnRecycleItemClickListener {
                                    override fun itemClick() {
                                        // Tapping the address that is already current does
                                        // nothing, so no request is sent.
                                        if (!item.defaultHouse || !address.currentOrg) {
                                            ProgressDialogUtils.showProgress(this@MainChooseAddressActivity)
                                            val call = RetrofitManager.createService(MainFramentService::class.java).changeMyOrgAddress(address.orgId, item.houseId)
                                            AdvancedRetrofitHelper.enqueue(adapter, call, object : SimpleRetrofitCallback<BaseResp>() {
                                                override fun onSuccess(call: Call<BaseResp>?, resp: BaseResp?) {
                                                    super.onSuccess(call, resp)
                                                    // map is used only for its side effects. Example:
                                                    // with org A current and org B holding house h2,
                                                    // tapping h2 sets B.currentOrg true and A.currentOrg
                                                    // false. defaultHouse becomes true only where
                                                    // houseId equals h2, and that test runs across every
                                                    // organisation, not only B.
                                                    addressList.map { org ->
                                                        org.currentOrg = org.orgId == address.orgId
                                                        org.addressList.map { houseAddress -> houseAddress.defaultHouse = houseAddress.houseId == item.houseId }
                                                    }
                                                    // Rebinding the outer rows rebuilds the inner
                                                    // adapters, which moves the check icon and coloured
                                                    // text to the new selection.
                                                    addressAdapter.notifyDataSetChanged()

                                                    // Stores the chosen community, house and
                                                    // organisation locally, then records the address in
                                                    // the saved history.
                                                    DataConstants.updateCommunity(item.communityId, item.communityName, item.houseId, address.orgId)
                                                    PreferenceUtils.putOrgAddressHistory(item.transToOwnerUserAddressBean(address.orgId, address.orgName))
                                                    if (fromPayment) {
                                                        val communityInfo = EventUtils.CommunityInfoEntity();
                                                        communityInfo.communityId = item.communityId;
                                                        communityInfo.orgId = address.orgId;
                                                        // Sets role to the literal 2 for this event.
                                                        communityInfo.role = 2;
                                                        communityInfo.subTitle = item.communityName;
                                                        communityInfo.title = address.orgName;
                                                        EventBus.getDefault().post(communityInfo);
                                                    } else {
                                                        val bundle = Bundle()
                                                        bundle.putInt("TAB_SELECT", 0)
                                                        // Opens the main screen by route with TAB_SELECT set
                                                        // to 0.
                                                        ArouterUtils.startActivity("/uama_main/MainActivity", bundle)
                                                    }
                                                    // Posted in both branches after the payment or
                                                    // navigation step, then the activity closes.
                                                    EventBus.getDefault().post(EventUtils.ChangeUserOrgAddress())
                                                    finish()
                                                }

                                                override fun onEnd(call: Call<BaseResp>?) {
                                                    super.onEnd(call)
                                                    // Hides the progress dialog that was shown before
                                                    // this change request.
                                                    ProgressDialogUtils.cancelProgress()
                                                }

                                            })
                                        }
                                    }
                                })
                            }
                        }
                    }
                }
            }
        }

        recycle_view.adapter = addressAdapter

        // The progress dialog is shown before the initial load, and onEnd hides it.
        ProgressDialogUtils.showProgress(this)
        val call = RetrofitManager.createService(MainFramentService::class.java).getMyOrgOwnerAsset()
        AdvancedRetrofitHelper.enqueue(this, call, object : SimpleRetrofitCallback<SimpleListResp<MyOrgAddress>>() {
            override fun onSuccess(call: Call<SimpleListResp<MyOrgAddress>>, resp: SimpleListResp<MyOrgAddress>) {
                super.onSuccess(call, resp)
                // The server's list replaces any earlier contents instead of being appended to
                // them.
                addressList.clear()
                addressList.addAll(resp.data)
                addressAdapter.notifyDataSetChanged()
            }

            override fun onEnd(call: Call<SimpleListResp<MyOrgAddress>>?) {
                super.onEnd(call)
                ProgressDialogUtils.cancelProgress()
            }

        })
    }

    /**
     * Supplies the layout whose synthetic views (title_bar, recycle_view) are used in
     * initialized().
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_main_choose_address
    }
}
