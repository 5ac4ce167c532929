/*
 * Shows the people passed in under the "iPeopleList" extra and lets the user remove them one by
 * one or clear them all. The screen keeps its own mutable copy of that list, and the adapter is
 * built on that same list object, so each removal appears after notifyDataSetChanged. The
 * isChanged flag records any edit, and onBackPressed reads it to decide whether to return the
 * edited list to the caller.
 */
package com.belvabex.organization.framework

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.utils.StringUtils
import com.belvabex.common.view.TitleBar
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.R.id
import com.belvabex.organization.framework.di.UserInfo
import java.io.Serializable

class OrgAuthChooseActivity : OrganizationBaseActivity() {

    override fun getLayoutId(): Int = R.layout.org_choose_activity

    private var isChanged: Boolean = false

    private var iPeopleList: MutableList<UserInfo> = mutableListOf()

    override fun initialized() {
        // The extra is cast without a check and its items are copied into this activity's own
        // list, so the caller's list is never edited.
        this.iPeopleList.addAll(intent.getSerializableExtra("iPeopleList") as List<UserInfo>)

        findViewById<TitleBar>(id.title_bar).customStyleWithRightText(this, String.format(getString(R.string.org_has_choose_some), iPeopleList.size), getString(R.string.org_clear), View.OnClickListener {
            iPeopleList.clear()
            findViewById<RecyclerView>(id.recycler_view).adapter?.notifyDataSetChanged()
            // Clearing shows the org_has_choose_number text instead of a count formatted into
            // org_has_choose_some.
            findViewById<TitleBar>(id.title_bar).titleTv.text = getString(R.string.org_has_choose_number)
            isChanged = true
        })

        findViewById<RecyclerView>(id.recycler_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(id.recycler_view).adapter = object : RecycleCommonAdapter<UserInfo>(this, iPeopleList, R.layout.org_choose_people_item) {
            override fun convert(helper: RecycleCommonViewHolder, item: UserInfo, position: Int) {
                helper.setText(id.tx_name, item.userName)
                helper.setText(id.tx_phone_number, StringUtils.phoneAsterisk(item.mobileNum))
                helper.setUamaImage(id.img_head, item.iconUrl)
                helper.setOnItemClickListener(object : OnRecycleItemClickListener {
                    override fun itemClick() {
                        // This removes the first element equal to the bound item, so the list and
                        // the title count both drop by one.
                        iPeopleList.remove(item)
                        notifyDataSetChanged()
                        findViewById<TitleBar>(id.title_bar).titleTv.text = String.format(getString(R.string.org_has_choose_some), iPeopleList.size)
                        isChanged = true
                    }

                })
            }
        }

        // The title bar's left area goes through onBackPressed, so it returns a result the same
        // way as the system back key.
        findViewById<TitleBar>(id.title_bar).leftLayout.setOnClickListener { onBackPressed() }
    }

    override fun onBackPressed() {
        // With no edits, no result is set, so the caller gets RESULT_CANCELED and should keep its
        // own list.
        if (isChanged) {
            val intent = Intent()
            intent.putExtra("iPeopleList", iPeopleList as Serializable)
            setResult(Activity.RESULT_OK, intent)
        }
        finish()

    }

    companion object {

        /**
         * Callers compare this code in onActivityResult to find the edited list under
         * "iPeopleList".
         */
        const val Request_Code = 1011

        /**
         * 已选人员页面
         * @param activity
         * @param iPeopleList 已经选中的人员
         */
        fun startOrgChooseActivityForResult(activity: Activity, iPeopleList: MutableList<UserInfo> = mutableListOf()) {
            val intent = Intent(activity, OrgAuthChooseActivity::class.java)
            intent.putExtra("iPeopleList", iPeopleList as Serializable)
            activity.startActivityForResult(intent, Request_Code)
        }
    }

}
