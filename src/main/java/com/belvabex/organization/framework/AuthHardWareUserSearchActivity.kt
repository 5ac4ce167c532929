/*
 * Searches the users tied to one piece of hardware and adds or removes their authorization for it.
 * The companion launcher passes the org id, house id, hardware data and a flag. The flag is sent
 * to the list request as 1 or 0, and it decides whether each row's button removes or adds. A
 * search resets the page to 1 and asks FrameWorkModel for users. Replies come back through the
 * observers registered in initialized and fill authDataList, which the adapter shares. A
 * successful add or remove reloads page 1 with the same search term.
 */
package com.belvabex.organization.framework

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.view.inputmethod.EditorInfo

import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.PagedBean

import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.utils.EditTextUtils
import com.belvabex.common.utils.PhoneUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.StringUtils
import com.belvabex.common.view.RefreshRecyclerView
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.framework.di.AuthHardWareData
import com.belvabex.organization.framework.di.AuthUserData
import com.belvabex.organization.framework.di.FrameWorkModel
import com.belvabex.organization.framework.di.OperatorHardWareAuth

import kotlinx.android.synthetic.main.org_auth_hard_ware_search_activity.*

//增加/解除用户智能硬件授权
class AuthHardWareUserSearchActivity : OrganizationBaseActivity(){


    companion object {

        /**
         * The extra keys must match those read in initialized. The hardware data is read back with
         * getSerializableExtra and cast, so it travels as a Serializable.
         */
        fun startAuthHardWareUserSearchActivity(activity: Activity, orgId: String, houseId: String, authWareData: AuthHardWareData, isGetAuth: Boolean) {
            val intent = Intent(activity, AuthHardWareUserSearchActivity::class.java)
            intent.putExtra("authWareData", authWareData)
            intent.putExtra("orgId", orgId)
            intent.putExtra("houseId", houseId)

            intent.putExtra("isGetAuth", isGetAuth)             //  是否是已授权人员查询
            activity.startActivity(intent)
        }
    }


    private lateinit var authWareData: AuthHardWareData
    private lateinit var orgId: String
    private lateinit var houseId: String
    // Picks both the query sent to the server (1 when true, 0 otherwise) and the icon and action
    // of each row's button.
    private var isGetAuth: Boolean = false

    private lateinit var frameWorkModel: FrameWorkModel

    override fun getLayoutId(): Int {
        return R.layout.org_auth_hard_ware_search_activity
    }

    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }

    override fun initialized() {
        orgId = intent.getStringExtra("orgId") ?: ""
        houseId = intent.getStringExtra("houseId") ?: ""

        isGetAuth = intent.getBooleanExtra("isGetAuth", false)
        // The hardware extra is required, because a missing one gives null and the non-null cast
        // throws. The two string extras fall back to "".
        authWareData = intent.getSerializableExtra("authWareData") as AuthHardWareData

        // Each response stream is bound to one handler. List results and list errors end loading,
        // while add/remove outcomes either reload or toast.
        frameWorkModel = ViewModelProviders.of(this, viewModelFactory).get(FrameWorkModel::class.java)
        frameWorkModel.apply {
            this@AuthHardWareUserSearchActivity.observe(getAuthHardWareUserListResp, ::updateNetInfo)
            this@AuthHardWareUserSearchActivity.observe(removeHardWareAuthResp, ::removeHardWareAuthSuccess)
            this@AuthHardWareUserSearchActivity.observe(addHardWareAuthResp, ::addHardWareAuthSuccess)
            this@AuthHardWareUserSearchActivity.observe(defaultError, ::operatorFailure)
            this@AuthHardWareUserSearchActivity.observe(getListError, ::getListErrorMethod)
        }
        tx_cancel.setOnClickListener {
            finish()
        }
        recycler_view.layoutManager = RefreshLinearLayoutManager(this)
        // The adapter is handed authDataList itself, so handlers mutate that list in place and
        // then call notifyData.
        recycler_view.adapter = object : RecycleCommonAdapter<AuthUserData>(this, authDataList, R.layout.org_auth_hard_ware_user_item) {
            override fun convert(helper: RecycleCommonViewHolder, item: AuthUserData, position: Int) {
                helper.setUamaImage(R.id.img_head, item.headPicName)
                // The action button shows only when realnameExamine is non-zero. Otherwise
                // text_right shows in its place, so such a user gets no add/remove button.
                helper.setViewVisible(R.id.img_right, item.realnameExamine != 0)
                helper.setViewVisible(R.id.text_right, item.realnameExamine == 0)
                helper.setText(R.id.tx_name, item.userName)
                helper.setText(R.id.tx_phone_number, StringUtils.phoneAsterisk(item.mobileNum))
                helper.setImageResource(R.id.img_right, if (isGetAuth) R.mipmap.remove_icon else R.mipmap.add_icon)
                // Tapping the row itself places a phone call to the user; it does not change
                // authorization.
                helper.setOnItemClickListener(object : OnRecycleItemClickListener {
                    override fun itemClick() {
                        PhoneUtils(this@AuthHardWareUserSearchActivity).makeCall(item.userName, item.mobileNum)
                    }
                })
                // Shows progress, then sends remove or add for this user. A null assetId or
                // subCode is sent as "". Progress is cleared later by loadComplete after the
                // follow-up reload, or by operatorFailure.
                helper.getView<android.view.View>(R.id.img_right).setOnClickListener {
                    this@AuthHardWareUserSearchActivity.let {
                        ProgressDialogUtils.showProgress(it)
                        when (isGetAuth) {
                            true -> it.frameWorkModel.removeHardWareAuth(OperatorHardWareAuth(item.assetId ?: "", it.orgId, authWareData.subCode
                                    ?: ""))
                            else -> it.frameWorkModel.addHardWareAuth(OperatorHardWareAuth(item.assetId ?: "", it.orgId, authWareData.subCode
                                    ?: ""))

                        }
                    }
                }
            }
        }
        recycler_view.setLoadDataListener(object : RefreshRecyclerView.LoadDataListener {
            override fun onLoadMore() {
                // Asks for the page after the last one received; curPage follows the reply.
                getHardWareUserList(searchStr, curPage + 1)
            }
        })

        this.tx_search.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    // The trimmed text is kept in searchStr so that load-more and the reloads
                    // after add/remove reuse it. Blank input only shows a hint.
                    searchStr = v.text.toString().trim()
                    if (searchStr.isEmpty()) {
                        ToastUtil.show(mContext, getString(R.string.org_search_hint_common))
                        return@setOnEditorActionListener false
                    }

                    EditTextUtils.closeKeyboard(this)
                    ProgressDialogUtils.showProgress(this@AuthHardWareUserSearchActivity)
                    // With curPage reset, the call below uses its default page of 1.
                    curPage = 1
                    getHardWareUserList(searchStr)
                }
            }
            // Only IME_ACTION_SEARCH sends a request, using the text just read.
            false
        }
    }

    private var curPage = 1
    private val authDataList = mutableListOf<AuthUserData>()
    private var searchStr = ""

    // The page defaults to curPage, so callers that set curPage to 1 first get page 1. Load-more
    // passes curPage + 1 instead. For example, if the server last reported page 2, the next
    // request asks for page 3.
    private fun getHardWareUserList(name: String = "", page: Int = curPage) {
        frameWorkModel.getAuthHardWareUserList(orgId, authWareData.subCode
                ?: "", name, houseId, if (isGetAuth) 1 else 0, page)
    }

    private fun updateNetInfo(projectInfoPaged: PagedBean<AuthUserData>?) {
        loadComplete()
        projectInfoPaged?.let {
            // The page number comes from the server response, so load-more asks for the page after
            // the one the server last reported.
            curPage = it.pageResult.curPage
            recycler_view.setCanLoadMore(it.pageResult.isHasMore)
            // Page 1 replaces the list and later pages append. So a new search, or the reload
            // after an add/remove, drops the old rows instead of mixing them in.
            when (curPage) {
                1 -> {
                    authDataList.clear()
                    authDataList.addAll(it.resultList)
                }
                else -> authDataList.addAll(it.resultList)
            }
            recycler_view.notifyData()
        }

        // Also runs when the response is null, so an empty list still shows the no-data view.
        if (authDataList.isEmpty()) {
            load_view.loadCompleteNoData(getString(R.string.org_no_data))
        }
    }

    // On a failed load, rows already shown stay in place. The no-data view appears only if nothing
    // was loaded before.
    private fun getListErrorMethod(baseResp: BaseResp?) {
        loadComplete()
        if (authDataList.isEmpty()) {
            load_view.loadCompleteNoData(getString(R.string.org_no_data))
        }
        ToastUtil.show(mContext, baseResp?.msg)
    }

    // Ends all three loading indicators (load-more footer, load view, progress dialog) for every
    // list outcome.
    private fun loadComplete() {
        recycler_view.loadMoreComplete()
        load_view.loadComplete()
        ProgressDialogUtils.cancelProgress()
    }

    private fun removeHardWareAuthSuccess(baseResp: BaseResp?) {
        // Reloads from page 1 so the list shows the new authorization state. The reload passes the
        // current search term.
        this.curPage = 1
        getHardWareUserList(searchStr)
    }

    // Same reload as after a removal, so the changed user's row reflects the new state.
    private fun addHardWareAuthSuccess(baseResp: BaseResp?) {
        this.curPage = 1
        getHardWareUserList(searchStr)
    }

    // Only reports the message and clears progress. The list is not reloaded, so the rows stay as
    // they were.
    private fun operatorFailure(baseResp: BaseResp?) {
        ToastUtil.show(this, baseResp?.msg)
        ProgressDialogUtils.cancelProgress()
    }
}
