/*
 * Shows an organization's houses in a list, each with its address and linked-user count, loaded
 * through FrameWorkModel. initialized reads orgId and orgName from the intent, binds an adapter to
 * authHouseList, subscribes to the model's success and error results, then requests the list.
 * Swipe-to-refresh and onRestart request it again. Both result handlers clear the shared list
 * before refilling it, close the progress dialog and refresh indicator, and notify the adapter.
 * Row taps open the house manager screen, the auth text opens the hardware screen, and search
 * receives the current list.
 */
package com.belvabex.organization.framework

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.graphics.Rect
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import cn.com.uama.retrofitmanager.bean.BaseResp

import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.utils.ConvertUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.framework.di.AuthHouseData
import com.belvabex.organization.framework.di.FrameWorkModel
import kotlinx.android.synthetic.main.org_auth_house_activity.*

/**
 * 授权管理
 */
class OrgAuthHouseActivity: OrganizationBaseActivity() {
    private lateinit var orgId: String
    private lateinit var orgName: String
    // Shared with the adapter by reference; handlers change it in place and then notify, so it is
    // never reassigned.
    private val authHouseList = mutableListOf<AuthHouseData>()
    // Assigned in initialized only after both observers are registered.
    private lateinit var frameWorkModel:FrameWorkModel
    companion object {
        /**
         * The extra keys must match the ones read in initialized.
         */
        fun startOrgAuthHouseActivity(context: Activity,orgId:String,orgName: String) {
            val intent = Intent(context, OrgAuthHouseActivity::class.java)
            intent.putExtra("orgId", orgId)
            intent.putExtra("orgName", orgName)
            context.startActivity(intent)
        }

    }
    override fun getLayoutId() = R.layout.org_auth_house_activity
    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }
    override fun initialized() {
        // Missing extras fall back to empty strings, so the title and request get "" rather than
        // failing.
        orgId = intent.getStringExtra("orgId") ?: ""
        orgName = intent.getStringExtra("orgName") ?: ""
        title_bar.customStyleWithLeft(this, orgName)

        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.adapter = object : RecycleCommonAdapter<AuthHouseData>(this, authHouseList, R.layout.org_auth_house_item) {
            override fun convert(helper: RecycleCommonViewHolder, item: AuthHouseData, position: Int) {
                helper.setText(R.id.tx_address, item.address)
                // The string resource is formatted with userCount as its only argument.
                helper.setText(R.id.tx_link_number, String.format(getString(R.string.org_house_link_number),item.userCount))
                helper.setOnItemClickListener(object : OnRecycleItemClickListener {
                    override fun itemClick() {
                        OrgHouseAuthManagerActivity.startOrgHouseAuthManagerActivity(this@OrgAuthHouseActivity, orgId,orgName,item)
                    }
                })
                (helper.getView(R.id.tx_auth) as TextView).setOnClickListener {
                    // A null houseId or address is passed on as "".
                    AuthHardWareActivity.startAuthHardWareActivity(
                        this@OrgAuthHouseActivity,
                        orgId,
                        item.houseId ?: "",
                        item.address ?: ""
                    )
                }
            }
        }
        recycler_view.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Every row except the first gets a 10dp top gap, so there is no space above the
                // first row.
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.top = ConvertUtils.dip2px(this@OrgAuthHouseActivity, 10F)
                }
            }
        })

        val model = ViewModelProviders.of(this,viewModelFactory).get(FrameWorkModel::class.java)
        // Observers are attached before getAuthHouse runs, so the first result reaches the
        // handlers.
        observe(model.authHouseList, ::getUserInfoList)
        observe(model.getListError, ::getUserInfoListError)
        frameWorkModel = model
        // The progress dialog is shown only for this first load; later reloads use the swipe
        // indicator.
        ProgressDialogUtils.showProgress(this)
        frameWorkModel.getAuthHouse(orgId)

        tx_search.setOnClickListener {
            OrgAuthHouseSearchActivity.startOrgAuthHouseSearchActivity(this,orgId,orgName,authHouseList)
        }
        swipe_refresh.setOnRefreshListener {
            frameWorkModel.getAuthHouse(orgId)
        }
    }

    private fun getUserInfoList(chooseUserList: List<AuthHouseData>?) {
        ProgressDialogUtils.cancelProgress()
        authHouseList.clear()
        // A null list and an empty list both show the no-data state.
        if (chooseUserList.isNullOrEmpty()) {
            load_view.loadCompleteNoData(getString(R.string.org_no_data))
        } else {
            authHouseList.addAll(chooseUserList!!)
            load_view.loadComplete()
        }
        recycler_view.adapter?.notifyDataSetChanged()
        swipe_refresh.isRefreshing = false
    }

    // On failure the list is emptied, so rows from an earlier load do not stay on screen.
    private fun getUserInfoListError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        ToastUtil.show(this, baseResp?.msg)
        authHouseList.clear()
        recycler_view.adapter?.notifyDataSetChanged()
        swipe_refresh.isRefreshing = false
        load_view.loadCompleteNoData(getString(R.string.org_no_data))
    }
    override fun onRestart() {
        super.onRestart()
        frameWorkModel.getAuthHouse(orgId)
        // The indicator is turned on by hand because this reload does not come from a swipe; the
        // result handlers turn it off.
        swipe_refresh.isRefreshing = true
    }
}
