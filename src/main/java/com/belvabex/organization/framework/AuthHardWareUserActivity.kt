/*
 * Shows a paged, refreshable list of users for one hardware item passed in the intent, in one of
 * two modes chosen by isGetAuth. When isGetAuth is true, a row's right icon calls
 * removeHardWareAuth; when false, it calls addHardWareAuth. initialized reads the extras, routes
 * the view model's response streams to handlers, sends the first page request and binds an adapter
 * over authDataList. Every list request goes through getHardWareUserList, and only updateNetInfo
 * fills authDataList. A successful add or remove, a pull to refresh and a restart all set curPage
 * to 1 before reloading, so the reply replaces the list.
 */
package com.belvabex.organization.framework

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.PagedBean
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.utils.PhoneUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.StringUtils
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.framework.di.AuthHardWareData
import com.belvabex.organization.framework.di.AuthUserData
import com.belvabex.organization.framework.di.FrameWorkModel
import com.belvabex.organization.framework.di.OperatorHardWareAuth
import kotlinx.android.synthetic.main.org_auth_hard_ware_get_activity.*
import java.io.Serializable

class AuthHardWareUserActivity : OrganizationBaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.org_auth_hard_ware_get_activity
    }

    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }

    /**
     * Assigned in initialized before the first request, because getHardWareUserList and the row
     * click handlers read it.
     */
    private lateinit var frameWorkModel: FrameWorkModel
    private lateinit var orgId: String
    /**
     * Holds the page number of the last reply received, starting at 1, and is set back to 1 before
     * every full reload.
     */
    private var curPage = 1
    private lateinit var houseId: String
    private lateinit var authWareData: AuthHardWareData
    /**
     * Passed to the adapter once and only changed in place, never reassigned, so
     * recycler_view.notifyData reflects its current contents.
     */
    private val authDataList: MutableList<AuthUserData> = mutableListOf()

    //true  代表已授权; false 代表已经取消授权 现在已有权限但是未授权
    private var isGetAuth : Boolean = false

    override fun initialized() {
        // Missing orgId or houseId extras become empty strings, but authWareData must be present
        // because the non-null cast below fails on null.
        orgId = intent.getStringExtra("orgId") ?: ""
        houseId = intent.getStringExtra("houseId") ?:""
        isGetAuth = intent.getBooleanExtra("isGetAuth", false)
        authWareData = intent.getSerializableExtra("authWareData") as AuthHardWareData
        // The title uses one of two format strings depending on the mode, each filled with the
        // hardware name.
        title_bar.customStyleWithLeft(
            this, when (isGetAuth) {
                //已授权
                true -> String.format(getString(R.string.org_auth_hard_ware_get_format), authWareData.name)
                //未授权
                false -> String.format(getString(R.string.org_auth_hard_ware_un_get_format), authWareData.name)
            }
        )
        val viewModel = ViewModelProviders.of(this, viewModelFactory).get(FrameWorkModel::class.java)
        observe(viewModel.getAuthHardWareUserListResp, ::updateNetInfo)
        observe(viewModel.removeHardWareAuthResp, ::removeHardWareAuthSuccess)
        observe(viewModel.addHardWareAuthResp, ::addHardWareAuthSuccess)
        // Failures from add or remove go to operatorFailure, while failures of the list request go
        // to getListErrorMethod.
        observe(viewModel.defaultError, ::operatorFailure)
        observe(viewModel.getListError, ::getListErrorMethod)

        // This must be set before getHardWareUserList runs on the next lines.
        this.frameWorkModel = viewModel

        // The dialog is dismissed by loadComplete after a list reply or error, or by
        // operatorFailure.
        ProgressDialogUtils.showProgress(this)
        getHardWareUserList()

        recycler_view.run {
            layoutManager = RefreshLinearLayoutManager(this@AuthHardWareUserActivity)
            adapter = object : RecycleCommonAdapter<AuthUserData>(
                    this@AuthHardWareUserActivity,
                    authDataList,
                    R.layout.org_auth_hard_ware_user_item
            ) {
                override fun convert(helper: RecycleCommonViewHolder, item: AuthUserData, position: Int) {
                    helper.setUamaImage(R.id.img_head, item.headPicName)
                    // The action icon appears only when realnameExamine is nonzero; for 0,
                    // text_right is shown in its place, so that row offers no add or remove.
                    helper.setViewVisible(R.id.img_right, item.realnameExamine != 0)
                    helper.setViewVisible(R.id.text_right, item.realnameExamine == 0)
                    helper.setText(R.id.tx_name, item.userName)
                    // The number is masked only for display, and the call on row click uses the
                    // full mobileNum.
                    helper.setText(R.id.tx_phone_number, StringUtils.phoneAsterisk(item.mobileNum))
                    helper.setImageResource(R.id.img_right, when (isGetAuth) {
                        //已授权
                        true -> R.mipmap.remove_icon
                        //未授权
                        false -> R.mipmap.add_icon
                    })
                    helper.setOnItemClickListener {
                        PhoneUtils(this@AuthHardWareUserActivity).makeCall(item.userName, item.mobileNum)
                    }
                    // The listener is set again on every bind, so it always acts on the item now
                    // shown in that row.
                    helper.getView<android.view.View>(R.id.img_right).setOnClickListener {
                        ProgressDialogUtils.showProgress(this@AuthHardWareUserActivity)
                        when (isGetAuth) {
                            //已授权
                            true -> {
                                // A null assetId or subCode is sent as an empty string, and the
                                // result arrives through removeHardWareAuthResp or
                                // addHardWareAuthResp.
                                frameWorkModel.removeHardWareAuth(
                                        OperatorHardWareAuth(
                                                item.assetId ?: "",
                                                orgId,
                                                authWareData.subCode ?: ""
                                        )
                                )
                            }
                            //未授权
                            false -> {
                                frameWorkModel.addHardWareAuth(
                                        OperatorHardWareAuth(
                                                item.assetId ?: "",
                                                orgId,
                                                authWareData.subCode ?: ""
                                        )
                                )
                            }
                        }

                    }
                }
            }
        }
        // Asks for the page after the last one received; curPage follows the reply.
        recycler_view.setLoadDataListener {
            getHardWareUserList(curPage + 1)
        }
        swipe_refresh.setOnRefreshListener {
            // Setting page 1 makes updateNetInfo clear the list rather than append to it.
            curPage = 1
            getHardWareUserList()
        }
        tx_search.setOnClickListener {
            // The search screen receives the same organization, house, hardware and mode.
            AuthHardWareUserSearchActivity.startAuthHardWareUserSearchActivity(this, orgId, houseId, authWareData, isGetAuth)
        }
    }

    /**
     * With no argument it requests curPage. Callers set curPage to 1 first, except the first load,
     * where curPage is still 1. The mode goes out as 1 for isGetAuth true and 0 for false.
     */
    private fun getHardWareUserList(page: Int = curPage) {
        frameWorkModel.getAuthHardWareUserList(
                orgId,
                authWareData.subCode ?: "",
                "",
                houseId,
                when (isGetAuth) {
                    true -> 1
                    false -> 0
                },
                page
        )
    }

    private fun updateNetInfo(projectInfoPaged: PagedBean<AuthUserData>?) {
        loadComplete()
        if (projectInfoPaged != null) {
            // curPage is taken from the reply, not from the request. For example, a reply for page
            // 3 sets curPage to 3 and appends its rows, while a reply for page 1 clears the list
            // before adding.
            curPage = projectInfoPaged.pageResult.curPage
            // This enables or disables loading more pages based on the reply's isHasMore flag.
            recycler_view.setCanLoadMore(projectInfoPaged.pageResult.isHasMore)
            if (curPage != 1) {
                authDataList.addAll(projectInfoPaged.resultList)
            } else {
                authDataList.clear()
                authDataList.addAll(projectInfoPaged.resultList)
            }
            recycler_view.notifyData()
        }
        // This runs even when the reply is null, so an empty list always shows the no-data view.
        if (authDataList.isEmpty()) {
            load_view.loadCompleteNoData(getString(R.string.org_no_data))

        }
    }

    /**
     * Rows already loaded are kept, and the no-data view appears only if nothing has been loaded.
     */
    private fun getListErrorMethod(baseResp: BaseResp?) {
        loadComplete()
        if (authDataList.isEmpty()) {
            load_view.loadCompleteNoData(getString(R.string.org_no_data))
        }
        ToastUtil.show(mContext, baseResp?.msg)
    }

    /**
     * This stops every loading indicator at once, so it does not matter whether the request came
     * from the dialog, pull to refresh or load more.
     */
    private fun loadComplete() {
        recycler_view.loadMoreComplete()
        load_view.loadComplete()
        swipe_refresh.setRefreshing(false)
        ProgressDialogUtils.cancelProgress()
    }

    /**
     * The response body is not read; any success reloads page 1 with the refresh spinner showing.
     */
    private fun removeHardWareAuthSuccess(baseResp: BaseResp?) {
        curPage = 1
        swipe_refresh.setRefreshing(true)
        getHardWareUserList()
    }

    private fun addHardWareAuthSuccess(baseResp: BaseResp?) {
        curPage = 1
        swipe_refresh.setRefreshing(true)
        getHardWareUserList()
    }

    /**
     * The list and curPage are left unchanged, so the rows stay as they were before the failed
     * action.
     */
    private fun operatorFailure(baseResp: BaseResp?) {
        ToastUtil.show(this, baseResp?.msg)
        ProgressDialogUtils.cancelProgress()
        swipe_refresh.setRefreshing(false)
    }

    /**
     * Each time the activity comes back from being stopped, page 1 is fetched again and replaces
     * the list.
     */
    override fun onRestart() {
        super.onRestart()
        swipe_refresh.setRefreshing(true)
        curPage = 1
        getHardWareUserList()
    }

    companion object {
        /**
         * The extra keys must match those read in initialized, and the cast selects the
         * Serializable overload of putExtra.
         */
        fun startAuthHardWareGetActivity(activity: Activity, orgId: String, houseId:String, authWareData: AuthHardWareData, isGetAuth:Boolean) {
            val intent = Intent(activity, AuthHardWareUserActivity::class.java)
            intent.putExtra("authWareData", authWareData as Serializable)
            intent.putExtra("orgId", orgId)
            intent.putExtra("houseId",houseId)
            intent.putExtra("isGetAuth", isGetAuth)
            activity.startActivity(intent)
        }
    }
}
