/*
 * Lets the user pick a city and returns it to the screen that launched it. The launcher may pass a
 * current city code, a located city and a selected city name. The city list is loaded through the
 * view model, sorted by pinyin and shown with sticky headers; a side letter bar and a tap on the
 * located city scroll the list. A city tapped here, or one sent back from the search screen, is
 * returned as the "cityInfo" extra with RESULT_OK, and the screen closes. Scrolling only works
 * once getCityInfoListSuccess has filled the list.
 */
package com.belvabex.organization.mine

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager

import cn.com.uama.retrofitmanager.bean.BaseResp

import com.braberel.uamautil.common.ToastUtil
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.belvabex.common.kotlin.extension.isEmpty
import com.belvabex.common.kotlin.extension.isOEmpty
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.utils.ConvertUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.mine.adapter.OnCityAdapterItemClick
import com.belvabex.organization.mine.adapter.OrgCityAdapter
import com.belvabex.organization.mine.di.CityInfo
import com.belvabex.organization.mine.di.MineOrgViewModel
import com.belvabex.organization.mine.di.getPositionForSection
import com.belvabex.organization.mine.di.setCityGroupInfo
import com.belvabex.organization.mine.di.setFirstStr

import java.util.Collections

import kotlinx.android.synthetic.main.org_choose_city_activity.*

/**
 *
 *  Description: 选择城市
 */
class OrgChooseCityActivity : OrganizationBaseActivity() ,OnCityAdapterItemClick{

    private lateinit var mineOrgViewModel: MineOrgViewModel

    // This list is cleared and refilled in place, never reassigned, so the object handed to the
    // adapter and to the letter lookup stays the same one.
    private val cityInfoMList: MutableList<CityInfo> = mutableListOf()
    private lateinit var orgCityAdapter: OrgCityAdapter

    companion object {
        /**
         * The launching activity compares its onActivityResult request code with this value to
         * pick up the chosen city.
         */
        const val RequestCode_OrgCity = 1089

        /**
         * Each of the three extras is always put, with an empty string standing for no value, so
         * initialized can read all three back.
         */
        fun startOrgChooseCityActivityForResult(activity: Activity, cityCode: String = "",locationCity: String = "",city: String = "") {
            val intent = Intent(activity, OrgChooseCityActivity::class.java)
            intent.putExtra("cityCode", cityCode)
            intent.putExtra("locationCity", locationCity)
            intent.putExtra("city", city)
            activity.startActivityForResult(intent, RequestCode_OrgCity)
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.org_choose_city_activity
    }

    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }
    private var cityCode = ""
    private var locationCity = ""
    private var city = ""
    override fun initialized() {
        title_bar.customStyleWithLeft(this, getString(R.string.org_change_city))

        cityCode = intent.getStringExtra("cityCode")
        locationCity = intent.getStringExtra("locationCity")
        city = intent.getStringExtra("city")

        // The located-city label only reacts to clicks when a located city was passed. Before the
        // list loads, locationPosition is still -1 and a click does nothing.
        if (!isOEmpty(locationCity)) {
            tx_location_city.text = locationCity
            tx_location_city.setOnClickListener {
                scrollToPosition(locationPosition)
            }
        }
        if (!isOEmpty(city)) {
            tx_city.text = city
        }

        recycler_view.layoutManager = LinearLayoutManager(this)
        orgCityAdapter = OrgCityAdapter(this, cityInfoMList, this)
        recycler_view.adapter = orgCityAdapter
        recycler_view.addItemDecoration(StickyRecyclerHeadersDecoration(orgCityAdapter))

        // getPositionForSection turns the touched letter into a list index. -1 means no city
        // matches, so the list does not move; otherwise offset 0 puts that item at the top.
        right_side.setOnTouchingLetterChangedListener { s ->
            val position = getPositionForSection(cityInfoMList, s)
            if (position != -1) {
                val layoutManager = recycler_view.layoutManager as LinearLayoutManager
                layoutManager.scrollToPositionWithOffset(position, 0)
            }
        }

        // Search opens only once cities have loaded, and it receives the loaded list. Its pick
        // comes back through onActivityResult.
        tx_search.setOnClickListener {
            if (!cityInfoMList.isEmpty()) {
                OrgSearchCityActivity.startOrgSearchProjectActivityForResult(this,cityInfoMList)
            }
        }

        mineOrgViewModel = ViewModelProviders.of(this, viewModelFactory).get(MineOrgViewModel::class.java)
        observe(mineOrgViewModel.cityInfoList, ::getCityInfoListSuccess)
        observe(mineOrgViewModel.defaultError, ::onError)

        // The progress dialog stays up until either the success or the error observer cancels it.
        ProgressDialogUtils.showProgress(this)
        mineOrgViewModel.getCityInfoList_2()
    }

    // Index of the located city in the sorted list, or -1 until a match is found.
    private var locationPosition = -1
    private fun getCityInfoListSuccess(cityInfoList: List<CityInfo>?) {
        ProgressDialogUtils.cancelProgress()
        cityInfoMList.clear()
        var position = -1
        if (!isEmpty(cityInfoList)) {
            // The order matters: setFirstStr runs before the pinyin sort, and setCityGroupInfo
            // runs after it, so grouping sees the sorted order.
            cityInfoList!!.setFirstStr()
            Collections.sort(cityInfoList, CityPinyinComparator())
            cityInfoList.setCityGroupInfo()

            // mark the selected city and remember where the located city sits
            cityInfoList.forEach {
                // A city is checked if its name or its code matches, so more than one entry can be
                // checked. position keeps the index of the last match.
                if (it.value == city || it.code == cityCode) {
                    position = cityInfoList.indexOf(it)
                    it.isCheck = true
                }
                if (it.value == locationCity) {
                    locationPosition = cityInfoList.indexOf(it)
                }
            }
            // Items are added only after they are marked, so the adapter receives the checked
            // flags.
            cityInfoMList.addAll(cityInfoList)
        }

        // This runs even when the result is empty, so a reload also clears the old rows.
        orgCityAdapter.notifyDataSetChanged()

        scrollToPosition(position)
    }

    private fun scrollToPosition(position: Int) {
        if (position != -1) {
            val layoutManager = recycler_view.layoutManager as LinearLayoutManager
            // Leaves a 40dp gap above the target item, so it does not sit flush against the top
            // edge.
            layoutManager.scrollToPositionWithOffset(position, ConvertUtils.dip2px(this, 40f))
        }
    }
    private fun onError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        // If baseResp is null, the message shown is null too.
        ToastUtil.show(mContext, baseResp?.msg)
    }

    override fun onItemClick(item: CityInfo) {
        val intent = Intent()
        // The whole CityInfo goes back as a serializable extra, the same way onActivityResult
        // reads it.
        intent.putExtra("cityInfo", item)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // result of the city search screen
        if (requestCode == 1014 && resultCode == Activity.RESULT_OK && data != null) {
            // Sending the searched city through onItemClick means it leaves this screen exactly
            // like a tapped one.
            val cityInfo = data.getSerializableExtra("cityInfo") as CityInfo
            onItemClick(cityInfo)
        }
    }
}
