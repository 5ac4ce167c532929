/*
 * Lets the user search a caller-supplied list of houses, tick any number of them, then hand the
 * whole list back. The caller's list is copied into houseInfoList, and each search filters it into
 * searchMList, which backs the adapter. Because filter keeps the same object references, toggling
 * isCheck on a search hit changes the entry in houseInfoList too. That way marks survive across
 * searches, setChooseNumber counts them and the move button returns them. The result is the full
 * houseInfoList under "houseInfoList", not only the ticked items.
 */
package com.belvabex.organization.mine

import android.app.Activity
import android.content.Intent
import android.view.inputmethod.EditorInfo
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.entity.HouseInfo
import com.belvabex.common.kotlin.extension.visible
import com.belvabex.common.utils.EditTextUtils
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import kotlinx.android.synthetic.main.org_search_common_activity.*
import java.io.Serializable

/**
 *  搜索房屋页面
 */
class OrgSearchHouseActivity : OrganizationBaseActivity() {

    companion object {
        const val Request_Code_Choose_House = 1014


        /**
         * Passes the list under "houseInfoList", the key initialized reads, and the cast needs a
         * list whose runtime type implements Serializable.
         */
        fun startOrgSearchHouseActivityForResult(activity: Activity, houseInfoList: List<HouseInfo>) {
            Intent(activity, com.belvabex.organization.mine.OrgSearchHouseActivity::class.java).apply {
                putExtra("houseInfoList", houseInfoList as Serializable)
            }.let {
                activity.startActivityForResult(it, com.belvabex.organization.mine.OrgSearchHouseActivity.Companion.Request_Code_Choose_House)
            }
        }
    }

    private val houseInfoList = mutableListOf<HouseInfo>()
    /**
     * Holds the adapter data for the current search, refilled in place so the adapter keeps
     * pointing at the same list.
     */
    private val searchMList = mutableListOf<HouseInfo>()
    private var searchStr = ""
    override fun getLayoutId(): Int {
        return R.layout.org_search_common_activity
    }

    override fun initialized() {

        // A missing extra makes this cast throw, so the screen must be opened through the
        // companion starter.
        houseInfoList.addAll(intent.getSerializableExtra("houseInfoList") as List<HouseInfo>)
        val layoutManager = RefreshLinearLayoutManager(this)
        recycler_view.layoutManager = layoutManager
        recycler_view.setCanLoadMore(false)
        recycler_view.adapter = object : RecycleCommonAdapter<HouseInfo>(this@OrgSearchHouseActivity, searchMList, R.layout.org_house_item) {

            override fun convert(helper: RecycleCommonViewHolder, item: HouseInfo, position: Int) {
                helper.setText(R.id.tx_name, item.houseAddress)
                if (item.isCheck) {
                    helper.setImageResource(R.id.img_check, R.mipmap.checked_icon)
                } else {
                    helper.setImageResource(R.id.img_check, R.mipmap.unchecked_icon_grey)
                }
                helper.setOnItemClickListener(object : OnRecycleItemClickListener {
                    override fun itemClick() {
                        // Toggles rather than selects, which allows several houses to be ticked,
                        // and the counter is refreshed after each tap.
                        item.isCheck = !item.isCheck
                        recycler_view.notifyData()
                        setChooseNumber()
                    }
                })
            }
        }

        tx_search.setHint(R.string.org_search_house)
        // Runs only on the keyboard search action. Input that is empty after trimming shows a hint
        // and keeps the old hits. Otherwise houseAddress is matched by case-sensitive substring,
        // so "12" matches both "Block 12" and "Room 112".
        tx_search.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchStr = textView.text.toString().trim()
                if (searchStr.isEmpty()) {
                    ToastUtil.show(mContext, getString(R.string.org_search_hint_common))
                    return@setOnEditorActionListener false
                }
                EditTextUtils.closeKeyboard(this)
                val searchList = houseInfoList.filter {
                    it.houseAddress.contains(searchStr)
                }

                searchMList.clear()
                if (searchList.isEmpty()) {
                    load_view.loadCompleteNoData(getString(R.string.org_no_data))
                } else {
                    load_view.loadComplete()
                    searchMList.addAll(searchList)
                }
                recycler_view.notifyData()

            }
            false
        }

        tx_cancel.setOnClickListener { finish() }

        // Shows the bar holding the counter and move button, and fills the counter once so any
        // houses already checked on arrival are counted.
        bottom_layout.visible()
        setChooseNumber()

        tx_move_to.setOnClickListener {

            val intent = Intent()
            // Returns every house, checked or not, so the caller has to read isCheck to know which
            // were chosen.
            intent.putExtra("houseInfoList", houseInfoList as Serializable)
            setResult(Activity.RESULT_OK, intent)
            finish()

        }
    }

    /**
     * Counts checked houses in the full list, not just the visible hits, and writes the number
     * into the counter label. For example, two ticked in one search and one in another give 3.
     */
    fun setChooseNumber() {
        var i = 0
        houseInfoList.forEach {
            if (it.isCheck) {
                i++
            }
        }
        tx_has_choose.text = String.format(getString(R.string.org_has_choose_some), i)
    }


}
