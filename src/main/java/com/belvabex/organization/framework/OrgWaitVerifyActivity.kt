/*
 * Loads the members of one organisation who are waiting for approval, and lets the user pass or
 * refuse each one. The adapter and onUserList share userList: every load clears and refills it,
 * then notifies the adapter. A pass or refuse goes to FrameWorkModel, and a successful answer
 * triggers a fresh load, so the rows shown come only from server answers. Going back returns
 * RESULT_OK only after at least one decision succeeded.
 */
package com.belvabex.organization.framework

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import cn.com.uama.retrofitmanager.bean.BaseResp
import com.alibaba.android.arouter.facade.annotation.Route
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.StringUtils
import com.belvabex.common.view.TitleBar
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.framework.di.FrameWorkModel
import com.belvabex.organization.framework.di.UserInfo
import com.belvabex.organization.mine.di.OrgApproveStatusEnum
import com.google.gson.Gson

/**
 * 待审核成员：列出申请加入组织的用户，逐个通过或驳回
 */
@Route(path = "/uama_organization/OrgWaitVerifyActivity")
class OrgWaitVerifyActivity : OrganizationBaseActivity() {
    private lateinit var frameWorkModel: FrameWorkModel
    private var orgId: String = ""
    private val userList: MutableList<UserInfo> = mutableListOf()
    /**
     * Set after any successful approval; onBackPressed uses it to decide whether to report
     * RESULT_OK to the caller.
     */
    private var isChanged = false

    override fun getLayoutId(): Int = R.layout.org_wait_verify_activity

    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }

    override fun initialized() {
        // A missing orgId becomes the empty string and is still sent to the server.
        orgId = intent.getStringExtra("orgId") ?: ""
        val titleBar = findViewById<TitleBar>(R.id.title_bar)
        // The title is the organisation's name, or the default string when that extra is absent.
        titleBar.customStyleWithLeft(this, intent.getStringExtra("orgName") ?: getString(R.string.org_whit_verify))
        titleBar.leftLayout.setOnClickListener { onBackPressed() }
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = object : RecycleCommonAdapter<UserInfo>(this, userList, R.layout.org_wait_verify_item) {
            override fun convert(helper: RecycleCommonViewHolder, item: UserInfo, position: Int) {
                helper.setText(R.id.tx_name, item.userName)
                helper.setText(R.id.tx_phone_number, StringUtils.phoneAsterisk(item.mobileNum))
                helper.setUamaImage(R.id.img_head, item.iconUrl)
                // Listeners are set on every bind, so a recycled row acts on the item it currently
                // shows.
                helper.getView<View>(R.id.tx_pass).setOnClickListener { commit(item, OrgApproveStatusEnum.PassApprove) }
                helper.getView<View>(R.id.tx_refuse).setOnClickListener { commit(item, OrgApproveStatusEnum.UnPassApprove) }
            }
        }
        frameWorkModel = ViewModelProviders.of(this, viewModelFactory).get(FrameWorkModel::class.java)
        // Both error streams only close the progress dialog; the list stays as it was.
        observe(frameWorkModel.userInfoList, ::onUserList)
        observe(frameWorkModel.getListError, ::onError)
        observe(frameWorkModel.approveInfo, ::onApproved)
        observe(frameWorkModel.defaultError, ::onError)
        ProgressDialogUtils.showProgress(this)
        frameWorkModel.getApproveUserInfo(orgId)
    }

    private fun commit(item: UserInfo, status: OrgApproveStatusEnum) {
        ProgressDialogUtils.showProgress(this)
        // The id is sent as a JSON array with one element, so each tap decides exactly one user.
        // The dialog stays open until the reload or an error answers.
        frameWorkModel.commitApproveInfo(orgId, Gson().toJson(listOf(item.userId)), status.type)
    }

    private fun onUserList(list: List<UserInfo>?) {
        ProgressDialogUtils.cancelProgress()
        userList.clear()
        // A null list leaves the screen empty instead of keeping the old rows.
        list?.let { userList.addAll(it) }
        findViewById<RecyclerView>(R.id.recycler_view).adapter?.notifyDataSetChanged()
    }

    private fun onApproved(baseResp: BaseResp?) {
        isChanged = true
        // The progress dialog opened in commit stays up through this reload; onUserList or onError
        // closes it.
        frameWorkModel.getApproveUserInfo(orgId)
    }

    private fun onError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
    }

    override fun onBackPressed() {
        if (isChanged) setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

    companion object {
        const val RequestCode = 502

        /**
         * Opens this screen by its route for a result under RequestCode. Of the bundle, this
         * screen reads only orgId and orgName.
         */
        fun startOrgWaitVerifyActivityForResult(activity: Activity, orgId: String, orgLogo: String, orgName: String, count: Int) {
            val bundle = android.os.Bundle()
            bundle.putString("orgId", orgId)
            bundle.putString("orgLogo", orgLogo)
            bundle.putString("orgName", orgName)
            bundle.putInt("count", count)
            ArouterUtils.startActivityForResult("/uama_organization/OrgWaitVerifyActivity", bundle, activity, RequestCode)
        }
    }
}
