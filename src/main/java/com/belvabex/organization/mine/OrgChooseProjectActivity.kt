/*
 * Shows a paged list of projects (communities) for one area and handles the user's choice. The
 * area comes from either the first usable location fix or a city returned by the city chooser.
 * Either source stores areaId and calls searchCommunity on the view model. Results come back
 * through projectInfoPaged into updateNetInfo, which fills projectInfoList; the adapter shares
 * that list. A click either returns the project to the caller, stores it and moves to the next
 * screen, or, in register-org mode, asks for the community's tags and lets getOrgType pick the
 * next screen.
 */
package com.belvabex.organization.mine

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.PagedBean
import cn.com.uama.retrofitmanager.bean.SimpleListResp
import com.alibaba.android.arouter.facade.annotation.Route
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.braberel.uamautil.common.ToastUtil
import com.braberel.uamautil.permission.PermissionUtils
import com.belvabex.common.constant.DataConstants
import com.belvabex.common.entity.LocationInfo
import com.belvabex.common.entity.ProjectInfo
import com.belvabex.common.event.AutoLoginEvent
import com.belvabex.common.event.ChooseProjectEvent
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.utils.PreferenceUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.view.RefreshRecyclerView
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.mine.adapter.OnProjectItemClickListener
import com.belvabex.organization.mine.adapter.OrgProjectAdapter
import com.belvabex.organization.mine.di.CityInfo
import com.belvabex.organization.mine.di.MineOrgViewModel
import com.belvabex.organization.mine.di.OrgType
import kotlinx.android.synthetic.main.org_choose_project_activity.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call

/**
 * describe: 选择项目
 */
@Route(path = "/uama_organization/OrgChooseProjectActivity")
class OrgChooseProjectActivity : OrganizationBaseActivity(), AMapLocationListener, OnProjectItemClickListener {
    /**
     * Assigned in initialized; the location callback, load-more, city result and item clicks all
     * send their requests through it.
     */
    private lateinit var mineOrgViewModel: MineOrgViewModel
    private var orgTag: String? = null
    private val projectInfoList: MutableList<ProjectInfo> = arrayListOf()
    /**
     * Page number last reported by the server; load-more asks for curPage + 1, so after page 2 it
     * requests "3".
     */
    private var curPage: Int = 1
    /**
     * Coordinates stay empty until a location fix is used, and that emptiness gates both
     * onLocationChanged and which searchCommunity form load-more calls.
     */
    private var longitude = ""
    private var latitude = ""
    private var areaId = ""
    /**
     * Community id to show as checked; set only when the launching intent carries a non-empty
     * projectInfoId.
     */
    private var projectInfoId = ""
    /**
     * Holds the clicked community between the tag request in onItemClick and its handling in
     * getOrgType.
     */
    private var communityId = ""
    private var communityName = ""
    private var locationCity: String = ""
    private lateinit var mLocationClient: AMapLocationClient
    private var isRegisterOrg = false

    companion object {
        const val Request_Code_Project = 1011
        /**
         * Always sets needCheck to true, adds orgTag only when non-null and projectInfoId only
         * when non-empty, then starts for result with code 1011.
         */
        fun startOrgChooseProjectActivityForResult(activity: Activity, projectInfoId: String? = "", orgTag: String? = null, isRegisterOrg: Boolean = false) {
            val bundle = Bundle()
            bundle.putBoolean("needCheck", true)
            orgTag?.let {
                bundle.putString("orgTag", it)
            }
            if (!projectInfoId.isNullOrEmpty()) {
                bundle.putString("projectInfoId", projectInfoId)
            }
            bundle.putBoolean("isRegisterOrg", isRegisterOrg)
            ArouterUtils.startActivityForResult("/uama_organization/OrgChooseProjectActivity", bundle, activity, Request_Code_Project)
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.org_choose_project_activity
    }

    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }

    override fun initialized() {
        EventBus.getDefault().register(this)
        title_bar.customStyleWithLeft(this, getString(R.string.org_choose_project))
        orgTag = intent.getStringExtra("orgTag")
        isRegisterOrg = intent.getBooleanExtra("isRegisterOrg", false)
        mLocationClient = AMapLocationClient(applicationContext)
        mLocationClient.setLocationListener(this)
        // Location starts only from the permission callback, so with no permission the list waits
        // for a city to be picked.
        PermissionUtils.checkLocationPermission(this, "") {
            requestLocation()
        }
        mineOrgViewModel = ViewModelProviders.of(this, viewModelFactory).get(MineOrgViewModel::class.java)
        // Success, error and org-type results all arrive through these observers; each handler
        // ends in loadComplete.
        observe(mineOrgViewModel.projectInfoPaged, this::updateNetInfo)
        observe(mineOrgViewModel.defaultError, this::requestError)

        observe(mineOrgViewModel.orgTypeList, this::getOrgType)
        recycler_view.layoutManager = RefreshLinearLayoutManager(this)
        // The adapter gets projectInfoList itself, so later clear/addAll plus notifyData redraw it
        // without a new adapter.
        recycler_view.setAdapter(OrgProjectAdapter(this, projectInfoList, this@OrgChooseProjectActivity, intent.getBooleanExtra("needCheck", false)))
        recycler_view.setLoadDataListener(object : RefreshRecyclerView.LoadDataListener {
            override fun onLoadMore() {
                // Coordinates go with the request only when both are known, so a list loaded from
                // a picked city pages by area alone unless a fix had set them.
                if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                    mineOrgViewModel.searchCommunity(areaId = areaId, curPage = (curPage + 1).toString(), longitude = longitude, latitude = latitude, orgTag = orgTag ?: "")
                } else {
                    mineOrgViewModel.searchCommunity(areaId = areaId, curPage = (curPage + 1).toString(), orgTag = orgTag ?: "")
                }
            }
        })
        if (!TextUtils.isEmpty(intent.getStringExtra("projectInfoId"))) {
            projectInfoId = intent.getStringExtra("projectInfoId")
        }
        tx_city.setOnClickListener {
            OrgChooseCityActivity.startOrgChooseCityActivityForResult(this@OrgChooseProjectActivity, areaId, locationCity, tx_city.text.toString())
        }

        tx_search.setOnClickListener {
            // Search stays disabled until an area is known from location or the city chooser.
            if (areaId.isNullOrEmpty()) {
                return@setOnClickListener
            }
            OrgSearchProjectActivity.startOrgSearchProjectActivityForResult(this@OrgChooseProjectActivity, longitude, latitude, areaId, orgTag)
        }
    }

    /**
     * Builds a bit set from the tag ids: "1" sets bit 1, "2" sets bit 2, and other ids are
     * ignored. For ids ["1","2"] the value is 3, and with no tags it is 0; both open the role
     * chooser. A lone "1" opens the org info step and a lone "2" the house chooser.
     */
    private fun getOrgType(orgTypeListData: List<OrgType>?) {
        // Also dismisses the progress dialog shown in onItemClick.
        loadComplete()
        var orgType = 0
        orgTypeListData?.run {
            for (item in orgTypeListData) {
                when (item.id) {
                    "1" -> {
                        orgType = orgType or 1
                    }
                    "2" -> {
                        orgType = orgType or 2
                    }
                }
            }
        }
        when (orgType) {
            0, 3 -> {
                val bundle = Bundle()
                bundle.putBoolean("isRegisterOrg", true)
                bundle.putString("communityId", communityId)
                bundle.putBoolean("BACK_CHOOSE_PROJECT", false)
                bundle.putString("communityName", communityName)
                ArouterUtils.startActivity("/uama_user/ChooseRoleActivity", bundle)
            }
            1 -> {
                OrgInfoStepFirstActivity.startMineOrgInfoActivity()
            }
            2 -> {
                OrgChooseHouseSingleActivity.startOrgChooseHouseSingleActivity(this, communityId, communityName)
            }
        }
    }

    override fun onItemClick(item: ProjectInfo) {
        // Refreshes the rows so the check state the adapter keeps is redrawn before any
        // navigation.
        recycler_view.notifyData()
        // In register-org mode the click does not return a result; the reply to getOrgTagList
        // reaches getOrgType via orgTypeList.
        if (isRegisterOrg) {
            ProgressDialogUtils.showProgress(this)
            communityId = item.communityId
            communityName = item.communityName
            val list = arrayListOf<String>()
            list.add(communityId)
            mineOrgViewModel.getOrgTagList(list)
            return
        }
        // The result is set on every non-register path, but without NOT_ORG the screen just
        // finishes and hands projectInfo back to the caller.
        val intent = Intent()
        intent.putExtra("projectInfo", item)
        setResult(Activity.RESULT_OK, intent)
        if (!getIntent().getBooleanExtra("NOT_ORG", false)) {
            finish()
        } else {
            // Saves the chosen community and its coordinates and area code before leaving.
            PreferenceUtils.setCommunityId(item.communityId)
            PreferenceUtils.setCommunityName(item.communityName)
            val locationInfo = LocationInfo()
            locationInfo.latitude = item.latitude
            locationInfo.longitude = item.longitude
            locationInfo.areaCode = item.areaCode
            DataConstants.setLocationInfoHistory(locationInfo)

            // Without REGISTER the main screen is restarted with the task cleared, and
            // ChooseProjectEvent is posted for listeners.
            if (!getIntent().getBooleanExtra("REGISTER", false)) {
                ArouterUtils.startActivity("/uama_main/MainActivity", Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                EventBus.getDefault().post(ChooseProjectEvent())
                finish()
            } else {
                val bundle = Bundle()
                bundle.putString("userId", getIntent().getStringExtra("userId"))
                bundle.putString("communityId", item.communityId)
                bundle.putString("communityName", item.communityName)
                bundle.putBoolean("isComplete", getIntent().getBooleanExtra("isComplete", false))
                // The next screen depends on the community's tags. With none a toast is shown;
                // with more than one the role chooser opens. With exactly one, id "1" opens the
                // company chooser and id "2" the house chooser.
                AdvancedRetrofitHelper.enqueue(mContext, RetrofitManager.createService(OrgUserService::class.java).getCommunityTagList(item.communityId), object : SimpleRetrofitCallback<SimpleListResp<TagBean>>() {
                    override fun onSuccess(call: Call<SimpleListResp<TagBean>>?, resp: SimpleListResp<TagBean>?) {
                        super.onSuccess(call, resp)
                        if (resp == null || resp.data == null || resp.data.size == 0) {
                            ToastUtil.show(mContext, R.string.org_no_project_other_choose)
                        } else {
                            if (resp.data.size > 1) {
                                ArouterUtils.startActivity("/uama_user/ChooseRoleActivity", bundle)
                            } else if (resp.data.get(0) != null) {
                                if ("1".equals(resp.data.get(0)!!.id)) {
                                    ArouterUtils.startActivity("/uama_user/ChooseCompanyActivity", bundle)
                                } else if ("2".equals(resp.data.get(0)!!.id)) {
                                    ArouterUtils.startActivity("/uama_organization/OrgChooseHouseSingleActivity", bundle)
                                }
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Tag entry from getCommunityTagList; only id is read, and it is compared with "1" and "2".
     */
    data class TagBean(
            val id: String,
            val tagName: String
    )

    override fun onBackPressed() {
        /**
         * When the flow was entered with isComplete, back clears the task into the main screen
         * instead of returning to the caller.
         */
        if (intent.getBooleanExtra("isComplete", false)) {
            ArouterUtils.startActivity("/uama_main/MainActivity", Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        } else {
            finish()
        }
    }

    /**
     * Undoes the EventBus registration and the location client created in initialized.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        mLocationClient.onDestroy()
    }

    /**
     * Delivered on the main thread; only a completed auto-login jumps to the main screen with the
     * task cleared.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun autoLogin(event: AutoLoginEvent) {
        if (event.isComplete) {
            ArouterUtils.startActivity("/uama_main/MainActivity", Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
    }

    private fun updateNetInfo(projectInfoPaged: PagedBean<ProjectInfo>?) {
        // A null page leaves the list as it was, but loadComplete still runs.
        projectInfoPaged?.run {
            curPage = pageResult.curPage
            recycler_view.setCanLoadMore(projectInfoPaged.pageResult.isHasMore)
            for (item in projectInfoPaged.resultList) {
                // Marks the row whose communityId matches the preselected projectInfoId; with an
                // empty projectInfoId a row is marked only if its communityId is also empty.
                item.isCheck = projectInfoId == item.communityId
            }
            // Page 1 replaces the list and later pages append, so a new area or city search starts
            // a fresh list.
            if (curPage != 1) {
                projectInfoList.addAll(projectInfoPaged.resultList)
            } else {
                projectInfoList.clear()
                projectInfoList.addAll(projectInfoPaged.resultList)
            }
            //通知数据刷新
            recycler_view.notifyData()
        }
        loadComplete()
    }

    private fun requestError(baseResp: BaseResp?) {
        loadComplete()
        ToastUtil.show(mContext, baseResp?.msg)
    }

    /**
     * Ends pull and load-more states, shows the default empty view when nothing is loaded, and
     * closes any progress dialog.
     */
    private fun loadComplete() {
        recycler_view.loadMoreComplete()
        load_view.loadComplete()
        if (projectInfoList.isNullOrEmpty()) {
            load_view.loadCompleteNoDataDef()
        }
        ProgressDialogUtils.cancelProgress()
    }

    override fun onLocationChanged(amapLocation: AMapLocation?) {
        // Only a fix without error is handled, and only until longitude is stored; later fixes in
        // the repeating stream are ignored.
        if (amapLocation != null && amapLocation.errorCode == 0 && TextUtils.isEmpty(longitude)) {
            // City and adCode come from the address lookup; a fix without them is skipped and the
            // client keeps locating.
            if (amapLocation.city.isNullOrEmpty() || amapLocation.adCode.isNullOrEmpty()) {
                return
            }
            locationCity = amapLocation.city
            tx_location_city.text = locationCity
            // The located city fills tx_city only while the user has not picked one.
            // A picked city keeps its own areaId and list, so location just stops.
            if (TextUtils.isEmpty(tx_city.text.toString())) {
                tx_city.text = locationCity
            } else {
                mLocationClient.stopLocation()
                return
            }

            // Stores the located area and coordinates, loads page 1 near them, then stops updates
            // because one fix is enough.
            ProgressDialogUtils.showProgress(this)
            areaId = amapLocation.adCode
            longitude = amapLocation.longitude.toString()
            latitude = amapLocation.latitude.toString()
            mineOrgViewModel.searchCommunity(areaId = areaId, longitude = longitude, latitude = latitude, orgTag = orgTag
                    ?: "")
            mLocationClient.stopLocation()
        }
    }

    /**
     * Asks for repeating high-accuracy fixes every 2000 ms with address data and mock locations
     * refused; onLocationChanged stops them after use.
     */
    private fun requestLocation() {
        val mLocationOption = AMapLocationClientOption()
        mLocationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        mLocationOption.isNeedAddress = true
        mLocationOption.isOnceLocation = false
        mLocationOption.isWifiScan = true
        mLocationOption.isMockEnable = false
        mLocationOption.interval = 2000
        mLocationOption.isNeedAddress = true
        mLocationClient.setLocationOption(mLocationOption)
        mLocationClient.startLocation()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The city chooser's result replaces the shown city and areaId and reloads page 1 without
        // coordinates.
        if (requestCode == 1089
                && resultCode == Activity.RESULT_OK
                && data != null) {
            val cityInfo = data.getSerializableExtra("cityInfo") as CityInfo?
            if (cityInfo != null) {
                tx_city.text = cityInfo.value
                areaId = cityInfo.code

                ProgressDialogUtils.showProgress(this)
                mineOrgViewModel.searchCommunity(areaId = cityInfo.code, orgTag = orgTag
                        ?: "")
            }
        }

        // A project picked on the search screen goes through onItemClick, so the register-org and
        // NOT_ORG paths apply to it as well.
        if (requestCode == 1014
                && resultCode == Activity.RESULT_OK
                && data != null) {
            val projectInfo = data.getSerializableExtra("projectInfo") as ProjectInfo
            onItemClick(projectInfo)
        }

    }
}
