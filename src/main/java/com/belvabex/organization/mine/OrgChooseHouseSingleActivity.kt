/*
 * Lists a community's houses under sticky group headers, lets the user pick one, and then routes
 * on to the next screen based on the organizations found for that house. initialized reads the
 * intent extras, sets up the adapter and view model, and asks for the houses of "communityId". The
 * observed list is marked against any preselected houses, grouped, and shown. A row tap, or a
 * ChooseHouseEvent from the search screen, reaches chooseHouse, which queries getHomeOrgList and
 * opens either ChooseFamilyActivity or RegisterCompleteActivity. mContext is put on the EventBus
 * only when the search box is tapped, and it is taken off after a pick or in onDestroy.
 */
package com.belvabex.organization.mine

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.SimpleListResp

import com.alibaba.android.arouter.facade.annotation.Route
import com.braberel.uamautil.common.ToastUtil
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.entity.ChooseHouseEvent
import com.belvabex.common.entity.HouseInfo
import com.belvabex.common.entity.Organization
import com.belvabex.common.entity.setGroupId
import com.belvabex.common.event.AutoLoginEvent
import com.belvabex.common.kotlin.extension.isEmpty
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.view.LoadView
import com.belvabex.common.view.TitleBar
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.mine.adapter.OrgHeaderViewHolder
import com.belvabex.organization.mine.di.MineOrgViewModel

import java.io.Serializable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

@Route(path = "/uama_organization/OrgChooseHouseSingleActivity")
class OrgChooseHouseSingleActivity : OrganizationBaseActivity() {
    /**
     * Read from the "isRegisterOrg" extra in initialized. True gives a title bar with only a left
     * button; false adds a right text whose tap posts AutoLoginEvent.
     */
    private var isRegisterOrg = false
    private lateinit var mineOrgViewModel: MineOrgViewModel
    private lateinit var orgHouseAdapter: OrgHouseSingleAdapter
    /**
     * The same list object is handed to orgHouseAdapter, so it is changed in place and followed by
     * notifyDataSetChanged instead of being replaced.
     */
    private val hoseInfoMList: MutableList<HouseInfo> = ArrayList<HouseInfo>()
    /**
     * Houses passed in under the "houseInfoList" extra; used only to pre-check rows whose houseId
     * matches.
     */
    private var intentHouseList: List<HouseInfo> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.org_choose_house_activity
    }

    /**
     * Called directly by the adapter's row click, and by EventBus on the main thread after a
     * search pick. After starting the lookup, it takes mContext off the bus if it is registered,
     * which ends the subscription that the search tap began.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun chooseHouse(event: ChooseHouseEvent) {
        if (intent.getBooleanExtra("choose", false)) {
            getHomeOrgList(event.info, event.info.houseId)
        } else {
            getHomeOrgList(event.info, event.info.houseId)
        }
        if (EventBus.getDefault().isRegistered(mContext)) {
            EventBus.getDefault().unregister(mContext)
        }
    }

    /**
     * The call is enqueued with this activity. A non-null, non-empty data list sends the house to
     * ChooseFamilyActivity with the original extras plus "houseInfo", and this screen stays open.
     * A null or empty list goes to addFamily and this screen finishes. A null result throws at the
     * !!.
     */
    private fun getHomeOrgList(info: HouseInfo, houseId: String) {
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(IUserService::class.java).getHomeOrgList(houseId, "2"), object : SimpleRetrofitCallback<SimpleListResp<Organization>>() {
            override fun onSuccess(call: Call<SimpleListResp<Organization>>?, result: SimpleListResp<Organization>?) {
                super.onSuccess(call, result)
                if (result!!.data != null && result.data!!.size > 0) {
                    val bundle = intent.extras
                    bundle.putSerializable("houseInfo", info)
                    ArouterUtils.startActivity("/uama_user/ChooseFamilyActivity", bundle)
                } else {
                    addFamily(info)
                    finish()
                }
            }
        })
    }

    /**
     * Empty FamilyOrganizationId and FamilyOrganizationName mean no organization is chosen.
     * BACK_CHOOSE_PROJECT is copied from the intent and defaults to true when absent. With
     * CLEAR_TOP plus SINGLE_TOP, an existing RegisterCompleteActivity in the task has the
     * activities above it cleared and receives the new intent.
     */
    fun addFamily(info: HouseInfo) {
        val bundle = intent.extras
        bundle.putBoolean("BACK_CHOOSE_PROJECT", intent.getBooleanExtra("BACK_CHOOSE_PROJECT", true))
        bundle.putString("FamilyOrganizationId", "")
        bundle.putString("FamilyOrganizationName", "")
        bundle.putSerializable("houseInfo", info)
        ArouterUtils.startActivity("/uama_user/RegisterCompleteActivity", bundle, Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }

    /**
     * Covers leaving the screen after a search tap without picking, so the bus registration does
     * not outlive the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(mContext)) {
            EventBus.getDefault().unregister(mContext)
        }
    }

    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }

    override fun initialized() {
        isRegisterOrg = intent.getBooleanExtra("isRegisterOrg", false)
        if (isRegisterOrg) {
            findViewById<TitleBar>(R.id.title_bar).customStyleWithLeft(this, getString(R.string.org_choose_house))
        } else if (!isRegisterOrg) {
            findViewById<TitleBar>(R.id.title_bar).customStyleWithRightText(this, getString(R.string.org_choose_house), getString(R.string.org_break), {
                EventBus.getDefault().post(AutoLoginEvent(intent.getBooleanExtra("isComplete", false)))
            })
        }

        // The adapter also acts as the sticky header adapter, and the decoration asks it for
        // getHeaderId per row. That is why groupId is set before each refresh in setHouseInfoList.
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        orgHouseAdapter = OrgHouseSingleAdapter(this, hoseInfoMList)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = orgHouseAdapter
        val headersDecor = StickyRecyclerHeadersDecoration(orgHouseAdapter)
        findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(headersDecor)

        // Results come back through two observed fields: the house list goes to setHouseInfoList
        // and failures go to onError.
        mineOrgViewModel = ViewModelProviders.of(this, viewModelFactory).get(MineOrgViewModel::class.java)
        observe(mineOrgViewModel.houseInfoList, this::setHouseInfoList)
        observe(mineOrgViewModel.defaultError, this::onError)

        val communityId = intent.getStringExtra("communityId")
        mineOrgViewModel.searchHomeHouse(communityId)
        // The "houseInfoList" extra is optional. If it is missing, intentHouseList stays empty and
        // no row is pre-checked.
        val bundle = intent.extras
        if (bundle != null) {
            var list = bundle.getSerializable("houseInfoList")
            if (list != null)
                intentHouseList = list as List<HouseInfo>
        }

        // Registers on the bus before launching search, so a ChooseHouseEvent posted from there
        // reaches chooseHouse. The current list is passed along, or a fresh empty ArrayList when
        // nothing has loaded.
        findViewById<TextView>(R.id.tx_search).setOnClickListener {
            if (!EventBus.getDefault().isRegistered(mContext)) {
                EventBus.getDefault().register(mContext)
            }
            val bundle = intent.extras
            if (!hoseInfoMList.isEmpty())
                bundle.putSerializable("list", hoseInfoMList as Serializable)
            else
                bundle.putSerializable("list", ArrayList<HouseInfo>() as Serializable)
            ArouterUtils.startActivity("/uama_user/ChooseHouseSearchActivity", bundle)
        }
    }

    /**
     * Stops the loading view first. Each incoming house is checked if any preselected house has
     * the same houseId, and the inner scan stops at the first match. For example, incoming A, B, C
     * with preselected B checks only B. Items are appended, not replacing earlier ones, and
     * setGroupId runs before the refresh so headers see current ids. A null or empty list shows
     * the no-data view.
     */
    private fun setHouseInfoList(houseInfoList: List<HouseInfo>?) {
        findViewById<LoadView>(R.id.load_view).loadComplete()
        if (!isEmpty(houseInfoList)) {
            if (!intentHouseList.isEmpty()) {
                for (houseInfo in houseInfoList!!.listIterator()) {
                    for (item in intentHouseList) {
                        if (item.houseId == houseInfo.houseId) {
                            houseInfo.isCheck = true
                            break
                        }
                    }
                }
            }
            hoseInfoMList.addAll(houseInfoList!!)
            hoseInfoMList.setGroupId()
            orgHouseAdapter.notifyDataSetChanged()
        } else
            findViewById<LoadView>(R.id.load_view).loadCompleteNoData(getString(R.string.org_no_data))
    }

    /**
     * Any failure shows the same no-data view as an empty result. The toast text is null when
     * baseResp is null.
     */
    private fun onError(baseResp: BaseResp?) {
        findViewById<LoadView>(R.id.load_view).loadCompleteNoData(getString(R.string.org_no_data))
        ToastUtil.show(mContext, baseResp?.msg)
    }

    private fun getCheckedHouseInfoList(): List<HouseInfo> {
        val list: MutableList<HouseInfo> = ArrayList();
        for (info in hoseInfoMList) {
            if (info.isCheck) list.add(info)
        }
        return list
    }

    /**
     * For request 1014 with RESULT_OK and data, the whole list is replaced by the returned
     * "houseInfoList". setGroupId is not called here, so headers use the groupId the returned
     * items already carry.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1014 && resultCode == Activity.RESULT_OK && data != null) {
            val list = data!!.getSerializableExtra("houseInfoList") as List<HouseInfo>
            hoseInfoMList.clear()
            hoseInfoMList.addAll(list)
            orgHouseAdapter.notifyDataSetChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun autoLogin(event: AutoLoginEvent) {
    }

    /**
     * Binds each row's address and check mark. A click clears isCheck on every item and then flips
     * the tapped one, which was just cleared, so it always ends up checked and exactly one row
     * shows the mark. The click then calls chooseHouse on mContext cast to
     * OrgChooseHouseSingleActivity, so the adapter needs that activity as its context.
     */
    open class OrgItemHouseSingleAdapter(context: Context, mDatas: List<HouseInfo>) : RecycleCommonAdapter<HouseInfo>(context, mDatas, R.layout.org_house_item_single) {

        override fun convert(helper: RecycleCommonViewHolder, item: HouseInfo, position: Int) {
            helper.setText(R.id.tx_name, item.houseAddress)
            if (item.isCheck) {
                helper.setViewVisible(R.id.img_check, true)
            } else {
                helper.setViewVisible(R.id.img_check, false)
            }
            helper.setOnItemClickListener(object : OnRecycleItemClickListener {
                override fun itemClick() {
                    for (info in mDatas) {
                        info.isCheck = false
                    }
                    item.isCheck = !item.isCheck
                    notifyDataSetChanged()
                    (mContext as OrgChooseHouseSingleActivity).chooseHouse(ChooseHouseEvent(item))
                }

            })
        }
    }

    /**
     * Rows with the same groupId share one sticky header. The header text is the groupName of the
     * row at the bound position.
     */
    class OrgHouseSingleAdapter(context: Context, mDatas: List<HouseInfo>) : OrgChooseHouseSingleActivity.OrgItemHouseSingleAdapter(context, mDatas), StickyRecyclerHeadersAdapter<OrgHeaderViewHolder> {
        override fun getHeaderId(position: Int): Long {
            return mDatas[position].groupId
        }

        lateinit var view: View

        override fun onCreateHeaderViewHolder(parent: ViewGroup): OrgHeaderViewHolder {
            view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.org_house_head, parent, false)
            return OrgHeaderViewHolder(view)
        }

        override fun onBindHeaderViewHolder(holder: OrgHeaderViewHolder, position: Int) {
            (view.findViewById<View>(R.id.tx_org_head) as TextView).text = mDatas[position].groupName
        }

    }

    /**
     * A Retrofit GET sending houseId and the tagId given by the caller as query parameters. The
     * returned Call is run by AdvancedRetrofitHelper.enqueue in getHomeOrgList.
     */
    interface IUserService {
        @GET("orgInfo/getHomeOrgList")
        fun getHomeOrgList(@Query("houseId") houseId: String, @Query("tagId") tagId: String): Call<SimpleListResp<Organization>>
    }

    companion object {
        /**
         * registerUser is stored as BACK_CHOOSE_PROJECT, which addFamily forwards to
         * RegisterCompleteActivity. The default isRegisterOrg of true selects the left-only title
         * bar.
         */
        fun startOrgChooseHouseSingleActivity(activity: Activity, communityId: String, communityName: String, isRegisterOrg: Boolean = true, registerUser: Boolean = false) {
            val intent = Intent(activity, OrgChooseHouseSingleActivity::class.java)
            intent.putExtra("communityId", communityId)
            intent.putExtra("communityName", communityName)
            intent.putExtra("isRegisterOrg", isRegisterOrg)
            intent.putExtra("BACK_CHOOSE_PROJECT", registerUser)
            activity.startActivity(intent)
        }
    }
}
