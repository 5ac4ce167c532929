/*
 * Lets the user pick one city from a list handed in by the caller, which must start this screen
 * through the companion helper so the list arrives as an intent extra. The full list is copied
 * into cityInfoMList once. Each keyboard search filters it into cityInfoSearchList, which backs
 * the adapter, so the list stays empty until the first non-empty search. Tapping a row marks it,
 * sends it back under "cityInfo" with RESULT_OK and closes the screen, while the cancel button
 * closes without a result.
 */
package com.belvabex.organization.mine

import android.app.Activity
import android.content.Intent
import android.view.inputmethod.EditorInfo
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.utils.EditTextUtils
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.mine.di.CityInfo
import kotlinx.android.synthetic.main.org_search_common_activity.*
import java.io.Serializable

/**
 *  搜索城市页面
 */
class OrgSearchCityActivity : OrganizationBaseActivity() {

    companion object {
        const val Request_Code_Choose_City = 1014


        /**
         * Wraps the list in an intent under the key "cityInfoMList", which initialized reads back,
         * and starts this screen so the chosen city reaches the caller's onActivityResult with
         * Request_Code_Choose_City.
         */
        fun startOrgSearchProjectActivityForResult(activity: Activity, cityInfoMList: List<CityInfo>) {
            Intent(activity, OrgSearchCityActivity::class.java).apply {
                // The cast selects the Serializable overload of putExtra, and the list passed in
                // must implement Serializable at runtime or the cast throws.
                putExtra("cityInfoMList", cityInfoMList as Serializable)
            }.let {
                activity.startActivityForResult(it, Request_Code_Choose_City)
            }
        }
    }

    private val cityInfoMList = mutableListOf<CityInfo>()
    /**
     * Holds the current search hits, and the adapter is built over this same list object, so it is
     * cleared and refilled in place rather than replaced.
     */
    private val cityInfoSearchList = mutableListOf<CityInfo>()
    private var searchStr = ""
    override fun getLayoutId(): Int {
        return R.layout.org_search_common_activity
    }

    override fun initialized() {

        // Reads the extra written by the companion starter, and if the screen is opened without
        // it, casting the null value throws.
        cityInfoMList.addAll(intent.getSerializableExtra("cityInfoMList") as List<CityInfo>)
        tx_search.hint = getString(R.string.org_search_city)
        val layoutManager = RefreshLinearLayoutManager(this)
        recycler_view.layoutManager = layoutManager
        recycler_view.setCanLoadMore(false)
        recycler_view.adapter = object : RecycleCommonAdapter<CityInfo>(this@OrgSearchCityActivity, cityInfoSearchList, R.layout.org_city_item) {

            override fun convert(helper: RecycleCommonViewHolder, item: CityInfo, position: Int) {
                helper.setText(R.id.tx_name, item.value)
                if (item.isCheck) {
                    helper.setTextColor(mContext, R.id.tx_name, R.color.common_color_blue)
                } else {
                    helper.setTextColor(mContext, R.id.tx_name, R.color.common_color_font_black)
                }
                helper.setOnItemClickListener(object : OnRecycleItemClickListener {
                    override fun itemClick() {
                        // Clears the mark on every item the adapter holds, so only the tapped city
                        // is marked when it is returned.
                        mDatas.map { it.isCheck = false }
                        item.isCheck = true
                        recycler_view.notifyData()
                        val intent = Intent()
                        intent.putExtra("cityInfo", item as Serializable)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                })
            }
        }

        // Only the keyboard search action runs a query, and contains is case-sensitive, so "Hang"
        // keeps "Hangzhou" but not "hangzhou". Input that is empty after trimming shows a hint and
        // leaves the previous results untouched.
        tx_search.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchStr = textView.text.toString().trim()
                if (searchStr.isEmpty()) {
                    ToastUtil.show(mContext, getString(R.string.org_search_hint_common))
                    return@setOnEditorActionListener false
                }
                EditTextUtils.closeKeyboard(this)
                val searchList = cityInfoMList.filter {
                    it.value.contains(searchStr)
                }

                // Cleared before the empty check, so a search with no hits also empties the list
                // while the load view shows its no-data state.
                cityInfoSearchList.clear()
                if (searchList.isEmpty()) {
                    load_view.loadCompleteNoData(getString(R.string.org_no_data))
                } else {
                    load_view.loadComplete()
                    cityInfoSearchList.addAll(searchList)
                }
                recycler_view.notifyData()

            }
            false
        }

        tx_cancel.setOnClickListener { finish() }


    }


}
