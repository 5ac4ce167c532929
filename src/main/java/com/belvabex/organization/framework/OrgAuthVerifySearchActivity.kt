/*
 * Lets the user search a list of people handed over in the launching intent and, in edit mode,
 * mark or unmark them. Pressing the keyboard's search action filters the full list by name or
 * mobile number into the displayed list, and the matched text is shown in blue. In edit mode,
 * tapping a row toggles its selection in the full list, and the confirm button returns that whole
 * list as the activity result. Otherwise, tapping a row places a call. Launch it through the
 * companion helper so that both extras are present.
 */
package com.belvabex.organization.framework

import android.app.Activity
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.kotlin.extension.visible
import com.belvabex.common.utils.EditTextUtils
import com.belvabex.common.utils.PhoneUtils
import com.belvabex.common.utils.StringUtils
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.framework.di.UserInfo
import kotlinx.android.synthetic.main.org_search_common_activity.*
import java.io.Serializable

class OrgAuthVerifySearchActivity : OrganizationBaseActivity() {
    /**
     * Read once from the intent. It decides whether rows select or call, whether the check icon
     * shows and whether the bottom layout is visible.
     */
    private var canEdit = false
    /**
     * Backing list of the adapter. It starts empty, so nothing is listed until the first search,
     * and each search clears and refills it.
     */
    private val userInfoList = mutableListOf<UserInfo>()
    /**
     * Full list received from the caller. It is both the search source and the data returned on
     * confirm.
     */
    private var iPeopleList = mutableListOf<UserInfo>()
    /**
     * Last non-empty trimmed query. setTextWithColor reads it at bind time, so highlighting always
     * follows the latest search.
     */
    private var searchStr = ""

    override fun getLayoutId(): Int {
        return R.layout.org_search_common_activity
    }

    override fun initialized() {
        // Casting the extra to a non-null List fails if the extra is missing, so the launcher must
        // supply it.
        iPeopleList.addAll(intent.getSerializableExtra("iPeopleList") as List<UserInfo>)
        canEdit = intent.getBooleanExtra("canEdit", false)
        recycler_view.layoutManager = RefreshLinearLayoutManager(this)
        recycler_view.adapter = object : RecycleCommonAdapter<UserInfo>(this, userInfoList, R.layout.org_frame_people_item) {
            override fun convert(helper: RecycleCommonViewHolder, item: UserInfo, position: Int) {
                helper.setUamaImage(R.id.img_head, item.iconUrl)
                setTextWithColor(helper.getView<TextView>(R.id.tx_name), item.userName)
                setTextWithColor(helper.getView<TextView>(R.id.tx_phone_number), StringUtils.phoneAsterisk(item.mobileNum))
                helper.setViewVisible(R.id.img_right, canEdit)
                //根据选中状态切换图标
                when {
                    item.isChoose -> helper.setImageResource(R.id.img_right, R.mipmap.checked_icon)
                    !item.isChoose -> helper.setImageResource(R.id.img_right, R.mipmap.unchecked_icon_grey)
                }
                helper.setOnItemClickListener(object : OnRecycleItemClickListener {
                    override fun itemClick() {
                        if (!canEdit) {
                            PhoneUtils(this@OrgAuthVerifySearchActivity).makeCall(item.userName, item.mobileNum)
                        } else {
                            //否则可以点击选中
                            item.isChoose = !item.isChoose

                            //更改 源数据
                            iPeopleList.map {
                                if (item.structUserId == it.structUserId) {
                                    it.isChoose = item.isChoose
                                }
                            }
                            // Counts selections across the whole list, not just the visible
                            // results.
                            tx_has_choose.text = String.format(getString(R.string.org_has_choose_some), iPeopleList.filter { it.isChoose }.size)
                            recycler_view.notifyData()
                        }
                    }
                })
            }
        }
        tx_search.hint = getString(R.string.org_search_hint)
        //初始化 已选中的人员
        tx_has_choose.text = String.format(getString(R.string.org_has_choose_some), iPeopleList.filter { it.isChoose }.size)
        tx_cancel.setOnClickListener {
            finish()
        }
        tx_move_to.setOnClickListener {
            val intent = Intent()
            //把 修改过 标记状态的 新数据返回
            intent.putExtra("iPeopleList", iPeopleList as Serializable)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        tx_search.setOnEditorActionListener { v, actionId, event ->
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return@setOnEditorActionListener false
            searchStr = v.text.toString().trim()
            // An empty query shows a hint and keeps the previous results on screen.
            if (searchStr.isEmpty()) {
                ToastUtil.show(mContext, getString(R.string.org_search_hint_common))
                return@setOnEditorActionListener false
            }
            EditTextUtils.closeKeyboard(this)
            // Case-sensitive substring match against the full mobile number. For example, "138"
            // matches "13812345678" even though the row shows it masked.
            val result = iPeopleList.filter {
                it.userName.contains(searchStr) || it.mobileNum.contains(searchStr)
            }
            userInfoList.clear()
            userInfoList.addAll(result)
            recycler_view.notifyData()
            if (userInfoList.isEmpty()) {
                load_view.loadCompleteNoData(getString(R.string.org_no_data))
            } else {
                load_view.loadComplete()
            }
            return@setOnEditorActionListener false
        }
        if (canEdit) {
            bottom_layout.visible()
        } else if (!canEdit) {
            bottom_layout.gone()
        }
    }

    /**
     * Colours only the first occurrence of searchStr. For "Zhang San" with "an", split gives
     * ["Zh", "g S", ""], so the span runs from 2 to 4. With no match, split returns one element
     * and the text is set unstyled. For masked phone numbers, a match hidden by asterisks gets no
     * colour.
     */
    fun setTextWithColor(textView: TextView, str: String) {
        //设置 搜索 项颜色
        val spannableString = SpannableString(str)
        val arr = str.split(searchStr)
        val isNeedColor = arr.size >= 2
        if (isNeedColor) {
            val start = arr[0].length
            val end = start + searchStr.length
            spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.common_color_blue)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            textView.text = spannableString
        } else if (!isNeedColor) {
            textView.text = spannableString
        }
    }

    companion object {
        /**
         * Request code the caller should check in onActivityResult to receive the updated list.
         */
        const val Request_Code_OrgAuthSearch = 1007
        /**
         * When canEdit is left at false, the screen opens in call mode.
         */
        fun startOrgAuthVerifySearchActivityForResult(activity: Activity, iPeopleList: MutableList<UserInfo>, canEdit: Boolean = false) {
            val intent = Intent(activity, OrgAuthVerifySearchActivity::class.java).also {
                // The list travels as a serialized extra, so selection changes reach the caller
                // only through the result intent.
                it.putExtra("iPeopleList", iPeopleList as Serializable)
                it.putExtra("canEdit", canEdit)
            }
            activity.startActivityForResult(intent, Request_Code_OrgAuthSearch)
        }
    }
}
