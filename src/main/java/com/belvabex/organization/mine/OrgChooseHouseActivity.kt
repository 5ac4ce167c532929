/*
 * Shows the houses of one project in a list with sticky group headers, lets the user check some,
 * and returns the checked ones to the caller as a Serializable "infoList" extra. A caller starts
 * it through the companion helper, passing a projectId and, optionally, houses chosen earlier.
 * initialized sets up the title bar, the list and the view model observers, then asks the view
 * model for the project's houses. When the houses arrive, setHouseInfoList checks the ones whose
 * houseId matches an earlier choice and fills hoseInfoMList, the list the adapter draws. The
 * search button hands that list to OrgSearchHouseActivity, and a list sent back from it replaces
 * the shown one.
 */
package com.belvabex.organization.mine

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import cn.com.uama.retrofitmanager.bean.BaseResp
import com.alibaba.android.arouter.facade.annotation.Route
import com.braberel.uamautil.common.ToastUtil
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.belvabex.common.entity.HouseInfo
import com.belvabex.common.entity.setGroupId
import com.belvabex.common.kotlin.extension.isEmpty
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.mine.adapter.OrgHouseAdapter
import com.belvabex.organization.mine.di.MineOrgViewModel
import kotlinx.android.synthetic.main.org_choose_house_activity.*
import java.io.Serializable

@Route(path = "/uama_organization/OrgChooseHouseActivity")
class OrgChooseHouseActivity : OrganizationBaseActivity() {

    /**
     * The adapter holds this same list object, so it is changed in place and each change is
     * followed by notifyDataSetChanged.
     */
    private val hoseInfoMList = mutableListOf<HouseInfo>()
    private lateinit var orgHouseAdapter: OrgHouseAdapter
    private lateinit var projectId: String
    /**
     * Houses chosen earlier, passed in by the caller; they are matched against fetched houses by
     * houseId only.
     */
    private var intentHouseList = mutableListOf<HouseInfo>()
    private lateinit var mineOrgViewModel: MineOrgViewModel


    override fun getLayoutId(): Int = R.layout.org_choose_house_activity

    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }

    override fun initialized() {
        // Tapping the right text collects the checked houses. If none is checked, a hint toast is
        // shown and the screen stays open; otherwise the list is returned with RESULT_OK.
        title_bar.customStyleWithRightText(this, getString(R.string.org_choose_house), getString(R.string.org_sure)) {
            val houseList = getCheckedHouseInfoList()
            if (houseList.isEmpty()) {
                ToastUtil.show(mContext, getString(R.string.org_choose_house_hint))
            } else {
                val intent = Intent()
                intent.putExtra("infoList", houseList as Serializable)
                setResult(RESULT_OK, intent)
                finish()
            }
        }

        recycler_view.layoutManager = LinearLayoutManager(this)
        orgHouseAdapter = OrgHouseAdapter(this, hoseInfoMList)
        recycler_view.adapter = orgHouseAdapter
        // The header decoration gets its headers from the adapter, which draws the list after
        // setGroupId has run on it.
        recycler_view.addItemDecoration(StickyRecyclerHeadersDecoration(orgHouseAdapter))


        mineOrgViewModel = ViewModelProviders.of(this,viewModelFactory).get(MineOrgViewModel::class.java)
        with(mineOrgViewModel){
            observe(houseInfoList, ::setHouseInfoList)
            observe(defaultError, ::onError)
        }

        // The companion helper stores projectId with putSerializable; a String read back with
        // getStringExtra gives the same value.
        projectId = intent.getStringExtra("projectId")

        mineOrgViewModel.searchHouse(projectId)


        // Houses chosen earlier are pre-checked once the list arrives
        if (intent.extras != null) {
            val serializable = intent.extras.getSerializable("houseInfoList")
            if (serializable != null) {
                intentHouseList = serializable as MutableList<HouseInfo>
            }
        }

        tx_search.setOnClickListener({
            if (hoseInfoMList.isNotEmpty()) {
                OrgSearchHouseActivity.startOrgSearchHouseActivityForResult(this, hoseInfoMList)
            }
        })
    }

    private fun setHouseInfoList(houseInfoList: List<HouseInfo>?) {
        load_view.loadComplete()
        if (!isEmpty(houseInfoList)) {
            if (intentHouseList.isNotEmpty()) {
                // For example, with earlier houseIds A and C and fetched houses A, B and C, A and
                // C become checked and B stays as it came.
                houseInfoList?.forEach {
                    for (home in intentHouseList) {
                        if (home.houseId == it.houseId) {
                            it.isCheck = true
                            break
                        }
                    }
                }
            }
            // addAll appends to what is already in the list and does not clear it first.
            hoseInfoMList.addAll(houseInfoList!!)
            hoseInfoMList.setGroupId()
            orgHouseAdapter.notifyDataSetChanged()
        } else {
            load_view.loadCompleteNoData(getString(R.string.org_no_data))
        }
    }

    /**
     * On failure the no-data state is shown and the response message, which may be null, is
     * toasted.
     */
    private fun onError(baseResp: BaseResp?) {
        load_view.loadCompleteNoData(getString(R.string.org_no_data))
        ToastUtil.show(mContext, baseResp?.msg)
    }


    /**
     * Keeps checked houses in list order, so the result follows the displayed order.
     */
    private fun getCheckedHouseInfoList(): MutableList<HouseInfo> {
        val chooseHouseList = mutableListOf<HouseInfo>()
        for (house in hoseInfoMList) {
            if (house.isCheck) {
                chooseHouseList.add(house)
            }
        }
        return chooseHouseList
    }


    companion object {

        const val Request_Code_House = 1013

        fun startOrgChooseHouseActivityForResult(activity: Activity, projectId: String, houseInfoList: MutableList<HouseInfo>? = null) {
            val bundle = Bundle()
            bundle.putSerializable("projectId", projectId)
            if (houseInfoList != null) {
                bundle.putSerializable("houseInfoList", houseInfoList as Serializable)
            }
            ArouterUtils.startActivityForResult("/uama_organization/OrgChooseHouseActivity", bundle, activity, Request_Code_House)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result with request code 1014 and RESULT_OK replaces the list; setGroupId is not
        // run again on the returned houses.
        if (requestCode == 1014 && resultCode == RESULT_OK) {
            if (data != null) {
                val list = data.getSerializableExtra("houseInfoList") as List<HouseInfo>
                hoseInfoMList.clear()
                hoseInfoMList.addAll(list)
                orgHouseAdapter.notifyDataSetChanged()
            }
        }
    }


}
