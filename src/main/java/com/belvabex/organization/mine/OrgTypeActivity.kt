/*
 * Lets the user pick one or more child organization types, grouped under parent types, and returns
 * the checked children to the calling activity. A caller starts it with startOrgTypeActivity,
 * passing community ids and optionally earlier selections. initialized wires the confirm button,
 * reads the extras, builds a two-level list and asks MineOrgViewModel for the tags. When the tags
 * arrive, setOrgTypeRecycle refills the shared list and reapplies earlier selections. Taps toggle
 * isCheck on those same child objects, and confirm gathers them through getCheckTypeList.
 */
package com.belvabex.organization.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.kotlin.extension.isEmpty
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.view.DividerItemDecoration
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.mine.di.ChildOrgType
import com.belvabex.organization.mine.di.MineOrgViewModel
import com.belvabex.organization.mine.di.OrgType
import com.belvabex.organization.mine.di.canChooseAble
import com.belvabex.organization.mine.di.doChildOrgType
import android.arch.lifecycle.ViewModelProviders
import kotlinx.android.synthetic.main.org_type_activity.*
import java.io.Serializable

@Route(path = "/uama_organization/OrgTypeActivity")
class OrgTypeActivity : OrganizationBaseActivity() {

    /**
     * typeAdapter is built on this exact list instance, so it must be cleared and refilled in
     * place; assigning a new list would leave the adapter showing the old one.
     */
    private var orgTypeList: MutableList<OrgType> = arrayListOf()
    private lateinit var mineOrgViewModel: MineOrgViewModel
    /**
     * Earlier selections from the caller; stays null when none were passed, because
     * startOrgTypeActivity omits the extra for a null or empty list.
     */
    private var childOrgTypeList: MutableList<ChildOrgType>? = null
    private lateinit var typeAdapter: RecycleCommonAdapter<OrgType>

    private lateinit var communityIdList: ArrayList<String>

    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.org_type_activity
    }

    override fun initialized() {
        organizationComponent.inject(this)
        title_bar.customStyleWithRightText(this, getString(R.string.org_type), getString(R.string.org_sure), View.OnClickListener {

            // At least one child must be checked; with none, a hint toast is shown and the screen
            // stays open.
            val checkTypeList = getCheckTypeList()
            if (checkTypeList.isEmpty()) {
                ToastUtil.show(mContext, R.string.org_company_type_hint)
                return@OnClickListener
            }
            val data = Intent()
            data.putExtra("childOrgTypeList", checkTypeList as Serializable)
            setResult(Activity.RESULT_OK, data)
            finish()
        })
        intent.getSerializableExtra("childOrgTypeList")?.let {
            childOrgTypeList = it as MutableList<ChildOrgType>
        }
        // startOrgTypeActivity always puts this extra, so it is expected to be present here.
        communityIdList = intent.getStringArrayListExtra("communityIdList")
        recycler_view.layoutManager = LinearLayoutManager(this)
        typeAdapter = object : RecycleCommonAdapter<OrgType>(this, orgTypeList, R.layout.org_type_item) {
            override fun convert(holder: RecycleCommonViewHolder, item: OrgType, position: Int) {
                holder.setText(R.id.tx_type_group, item.tagName)
                val recyclerView = holder.getView(R.id.recycler_view) as RecyclerView
                if (item.list.isEmpty()) {
                    recyclerView.visibility = View.GONE
                } else {
                    recyclerView.visibility = View.VISIBLE
                    recyclerView.layoutManager = LinearLayoutManager(this@OrgTypeActivity)
                    // The tag marks a recycled inner list that already has its divider; without
                    // this check every rebind would stack another decoration.
                    if (recyclerView.getTag(R.id.recycler_view) == null) {
                        recyclerView.addItemDecoration(DividerItemDecoration(
                                this@OrgTypeActivity, LinearLayoutManager.VERTICAL, R.drawable.common_divide_line))
                        recyclerView.setTag(R.id.recycler_view, true)
                    }
                    // A fresh inner adapter is made on each bind over the group's own list, so
                    // toggles change the same ChildOrgType objects that getCheckTypeList later
                    // reads.
                    recyclerView.adapter = object : RecycleCommonAdapter<ChildOrgType>(this@OrgTypeActivity, item.list, R.layout.org_type_child_item) {
                        override fun convert(holder: RecycleCommonViewHolder, childItem: ChildOrgType, position: Int) {
                            holder.setOnItemClickListener(object : OnRecycleItemClickListener {
                                override fun itemClick() {
                                    // canChooseAble sees all groups plus the tapped child and
                                    // decides whether the toggle is allowed; when it returns
                                    // false, nothing changes.
                                    if (canChooseAble(orgTypeList, childItem)) {
                                        childItem.isCheck = !childItem.isCheck
                                        // Refreshes only this group's inner list so the check icon
                                        // follows the new state.
                                        notifyDataSetChanged()
                                    }
                                }
                            })
                            holder.setText(R.id.tx_type_child, childItem.twoTagName)
                            holder.setImageResource(R.id.img_check, if (childItem.isCheck) R.mipmap.checked_icon else R.mipmap.unchecked_icon_grey)
                        }
                    }
                }
            }
        }
        recycler_view.adapter = typeAdapter
        mineOrgViewModel = ViewModelProviders.of(this, viewModelFactory).get(MineOrgViewModel::class.java)
        // The observer is registered before the request, so the loaded tags reach
        // setOrgTypeRecycle.
        observe(mineOrgViewModel.orgTypeList, ::setOrgTypeRecycle)
        mineOrgViewModel.getOrgTagList(communityIdList)
    }

    private fun setOrgTypeRecycle(orgTypeListData: List<OrgType>?) {
        orgTypeList.clear()
        // Null or empty data leaves the screen with no groups.
        if (!orgTypeListData.isNullOrEmpty()) {
            orgTypeList.addAll(orgTypeListData!!)
        }
        if (!childOrgTypeList.isNullOrEmpty()) {
            // Each earlier selection is passed to doChildOrgType once per group; for example, 3
            // groups and 2 selections give 6 calls.
            for (activityOrgTypeInfo in orgTypeList) {
                for (childOrgType in childOrgTypeList!!) {
                    doChildOrgType(activityOrgTypeInfo.list, childOrgType)
                }
            }
        }
        // The outer adapter rebinds every group, which also rebuilds the inner adapters.
        typeAdapter.notifyDataSetChanged()
    }

    private fun getCheckTypeList(): MutableList<ChildOrgType> {
        val checkedList: MutableList<ChildOrgType> = arrayListOf()
        for (activityOrgTypeInfo in orgTypeList) {
            for (childOrgType in activityOrgTypeInfo.list) {
                if (childOrgType.isCheck) {
                    // Stamps the parent's name and id on each checked child so the caller knows
                    // its group; for example, two checked children under group id 5 both get
                    // oneTagId 5.
                    childOrgType.oneTagName = activityOrgTypeInfo.tagName
                    childOrgType.oneTagId = activityOrgTypeInfo.id
                    checkedList.add(childOrgType)
                }
            }
        }
        return checkedList
    }

    companion object {

        /**
         * The caller should match this code in onActivityResult to read the childOrgTypeList
         * result.
         */
        const val REQUEST_CODE = 909

        fun startOrgTypeActivity(childOrgTypeList: MutableList<ChildOrgType>? = null, activity: Activity, communityIdList: ArrayList<String>) {
            val bundle = Bundle()
            bundle.putStringArrayList("communityIdList", communityIdList)
            // Only a non-empty selection list is sent, so the screen treats null and empty the
            // same way.
            if (!childOrgTypeList.isNullOrEmpty()) {
                bundle.putSerializable("childOrgTypeList", childOrgTypeList as Serializable)
            }
            ArouterUtils.startActivityForResult("/uama_organization/OrgTypeActivity", bundle, activity, REQUEST_CODE)
        }
    }
}
