/*
 * Shows the users who already hold one authorization type on an organization node, and lets a
 * super admin select and remove them or open the screen that adds more. initialized reads the
 * intent extras, binds an adapter to the shared userList, subscribes to the FrameWorkModel
 * LiveData and requests the list. Each successful load refills userList and calls
 * onChangeChooseNumber, which switches the title bar and bottom bar between selection mode and
 * normal mode based on the isChoose flags. A successful removal triggers a fresh load. Results
 * from the search, chosen-user and other screens come back through onActivityResult.
 */
package com.belvabex.organization.framework

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import cn.com.uama.retrofitmanager.bean.BaseResp

import com.google.gson.Gson
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.kotlin.extension.isEmpty
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.kotlin.extension.visible
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.StringUtils
import com.belvabex.common.view.DividerItemDecoration
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.framework.di.FrameWorkModel
import com.belvabex.organization.framework.di.OrganizationPermissionEnum
import com.belvabex.organization.framework.di.UserInfo
import com.belvabex.organization.framework.di.clearChooseState
import com.belvabex.organization.framework.di.getOrganizationPermissionEnum

import kotlinx.android.synthetic.main.org_impower_activity.*

/**
 * 有权限页面
 */
class OrgAuthorizationActivity : OrganizationBaseActivity() {
    // These lateinit values are assigned at the start of initialized and must not be read before
    // it runs.
    private lateinit var orgId: String
    private lateinit var orgName: String
    private lateinit var otherCommunityId: String

    private lateinit var authorizationType: String
    private lateinit var frameWorkModel: FrameWorkModel

    // Becomes true once the add screen has been opened, and makes doBack return RESULT_OK.
    private var needClearTree = false//组织树需要重新获取数据

    // Backing list shared with the adapter, which holds this same reference, so it is only cleared
    // and refilled in place; each item's isChoose flag is the selection state.
    val userList: MutableList<UserInfo> = mutableListOf()
    // Controls the checkboxes, item clicks, the bottom action layout and the add button.
    private var superAdmin = false

    companion object {
        /**
         * Request code under which the caller receives this screen's result.
         */
        const val Request_OrgAuthorizationActivity_Code = 1096

        /**
         * The whitVerifyNumber argument is stored under the "authorizationType" key, and
         * initialized reads it back from there.
         */
        fun startOrgAuthorizationActivityForResult(context: Activity, orgId: String, orgName: String, whitVerifyNumber: String, superAdmin: Boolean = false, otherCommunityId: String) {
            val intent = Intent(context, OrgAuthorizationActivity::class.java)
            intent.putExtra("orgId", orgId)
            intent.putExtra("orgName", orgName)
            intent.putExtra("authorizationType", whitVerifyNumber)
            intent.putExtra("superAdmin", superAdmin)
            intent.putExtra("otherCommunityId", otherCommunityId)
            context.startActivityForResult(intent, Request_OrgAuthorizationActivity_Code)
        }
    }

    override fun getLayoutId() = R.layout.org_impower_activity

    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }

    override fun initialized() {
        orgId = intent.getStringExtra("orgId")
        otherCommunityId = intent.getStringExtra("otherCommunityId")
        orgName = intent.getStringExtra("orgName")
        authorizationType = intent.getStringExtra("authorizationType")
        superAdmin = intent.getBooleanExtra("superAdmin", false)
        val context = this

        // The title shows the permission label, and the right icon opens the explanation page.
        title_bar.customStyleWithRight(this, getOrganizationPermissionEnum(authorizationType).permission, R.mipmap.org_attention_icon_group, object : View.OnClickListener {
            override fun onClick(v: View?) {
                goHtmlInfo()
            }
        })

        //先打开有右上角
        unEditTitleRightView()

        recycler_view.layoutManager = LinearLayoutManager(context)
        recycler_view.addItemDecoration(DividerItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.common_divide_line))
        // The adapter reads userList directly, so every change to it needs a notify call on the
        // adapter.
        recycler_view.adapter = object : RecycleCommonAdapter<UserInfo>(context, userList, R.layout.org_frame_people_item) {
            override fun convert(helper: RecycleCommonViewHolder, item: UserInfo, position: Int) {
                helper.setText(R.id.tx_name, item.userName)
                helper.setViewVisible(R.id.view_line, false)
                helper.setUamaImage(R.id.img_head, item.iconUrl)

                // The check icon follows isChoose but is only visible to a super admin.
                helper.setImageResource(R.id.img_right, if (item.isChoose) R.mipmap.checked_icon else R.mipmap.unchecked_icon_grey)
                helper.setViewVisible(R.id.img_right, superAdmin)

                helper.setOnItemClickListener(object : OnRecycleItemClickListener {
                    override fun itemClick() {
                        // Non-admin clicks do nothing; an admin click flips the flag, redraws the
                        // list and recomputes selection mode.
                        if (superAdmin) {
                            item.isChoose = !item.isChoose
                            notifyDataSetChanged()
                            onChangeChooseNumber()
                        }
                    }
                })

                helper.setViewVisible(R.id.tx_real_have, false)

                // The phone number is masked by StringUtils.phoneAsterisk before display.
                helper.setText(R.id.tx_phone_number, StringUtils.phoneAsterisk(item.mobileNum))
            }
        }

        // Each LiveData goes to its own handler: list success, list error, removal success, and
        // the default error used for removal.
        frameWorkModel = ViewModelProviders.of(this, viewModelFactory).get(FrameWorkModel::class.java)
        observe(frameWorkModel.alreadyAuthUserList, ::getUserInfoList)
        observe(frameWorkModel.getListError, ::getUserInfoListError)
        observe(frameWorkModel.removeStructUserAuthResp, ::approveInfoSuccess)
        observe(frameWorkModel.defaultError, ::approveInfoError)

        if (superAdmin) {
            layout_constraint_bottom.visible()
        } else {
            layout_constraint_bottom.gone()
        }
        // The progress dialog shown here is cancelled in getUserInfoList or getUserInfoListError.
        ProgressDialogUtils.showProgress(context)
        frameWorkModel.getAlreadyAuthUserList(orgId, authorizationType)

        // The button text is the add prefix followed by the permission label.
        tx_create_new.text = String.format("%s%s", getString(R.string.org_add), getOrganizationPermissionEnum(authorizationType).permission)
        tx_create_new.setOnClickListener {
            // Set before the add screen opens, whatever that screen later returns.
            needClearTree = true
            OrgNewlyAuthorizationActivity.startOrgNewlyAuthorizationActivityForResult(this,orgId, orgName, authorizationType, userList.size, otherCommunityId)
        }

        tx_delete.setOnClickListener {
            // With nothing selected, only a toast is shown and no dialog appears.
            val list = userList.filter { it.isChoose }
            if (list.isEmpty()) {
                ToastUtil.show(mContext, getString(R.string.org_choose_wait_audit))
                return@setOnClickListener
            }

            val builder = AlertDialog.Builder(this@OrgAuthorizationActivity)
            builder.setTitle(String.format(getString(R.string.org_sure_delete_some_people), list.size))
                    .setPositiveButton(getString(R.string.org_sure)) { dialog, which ->
                        ProgressDialogUtils.showProgress(this)
                        // The selected users go to the server as a JSON array of their
                        // structUserId values, for example two users give ["a","b"].
                        frameWorkModel.removeStructUserAuth(orgId, authorizationType, Gson().toJson(list.map { it.structUserId }))
                    }
                    .setNegativeButton(getString(R.string.org_cancel)) { dialog, which -> }
                    .create()
                    .show()
        }

        tx_search.setOnClickListener {
            // The search screen receives the current list and the admin flag; its result replaces
            // userList in onActivityResult.
            OrgAuthVerifySearchActivity.startOrgAuthVerifySearchActivityForResult(this, userList, superAdmin)
        }
    }

    // Clearing before adding keeps a reload from duplicating entries; a null or empty response
    // shows the no-data view.
    private fun getUserInfoList(chooseUserList: List<UserInfo>?) {
        ProgressDialogUtils.cancelProgress()
        userList.clear()
        if (!isEmpty(chooseUserList)) {
            userList.addAll(chooseUserList!!)
            load_view.loadComplete()
        } else {
            load_view.loadCompleteNoData(getString(R.string.org_no_data))
        }

        recycler_view.adapter?.notifyDataSetChanged()

        // The title is the permission label followed by the count, so three users give the label
        // plus "3".
        title_bar.titleTv.text = String.format("%s%s", getOrganizationPermissionEnum(authorizationType).permission, userList.size.toString())

        // Updates the selection state, the chosen count and the tx_has_choose click listener,
        // which opens the chosen-users screen.
        onChangeChooseNumber()
        tx_has_choose.setOnClickListener {
            val chooseList = userList.filter { it.isChoose }
            OrgAuthChooseActivity.startOrgChooseActivityForResult(this, chooseList.toMutableList())
        }
    }

    private fun getUserInfoListError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        load_view.loadCompleteNoData(getString(R.string.org_no_data))
    }

    // The progress dialog opened before removal stays up; the reload's getUserInfoList cancels it.
    private fun approveInfoSuccess(baseResp: BaseResp?) {
        ToastUtil.show(mContext, getString(R.string.org_has_deleted))

        frameWorkModel.getAlreadyAuthUserList(orgId, authorizationType)
    }

    private fun approveInfoError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        ToastUtil.show(mContext, baseResp?.msg)
    }

    // When at least one user is selected this shows selection mode (bottom bar, cancel on the
    // right, back hidden); otherwise it restores normal mode.
    fun onChangeChooseNumber() {
        if (userList.any { it.isChoose }) {
            tx_create_new.gone()
            bottom_layout_choose.visible()

            // Hiding the left layout and making it unclickable keeps back navigation off while
            // users are selected.
            title_bar.leftLayout.gone()
            title_bar.leftLayout.setClickable(false)
            title_bar.rightIv.gone()
            title_bar.rightTv.visible()
            title_bar.rightTv.text = getString(R.string.org_cancel)
            title_bar.rightLayout.visible()
            title_bar.rightLayout.setEnabled(true)
            // Cancel clears every flag, redraws, and calls this method again, which falls into the
            // normal-mode branch.
            title_bar.rightLayout.setOnClickListener {
                userList.clearChooseState()
                recycler_view.adapter?.notifyDataSetChanged()
                onChangeChooseNumber()
            }
        } else {
            // Only a super admin sees the add button in normal mode.
            if (superAdmin) {
                tx_create_new.visible()
            } else {
                tx_create_new.gone()
            }
            bottom_layout_choose.gone()

            title_bar.leftLayout.visible()
            title_bar.leftLayout.setClickable(true)
            title_bar.leftLayout.setOnClickListener { doBack() }//事件先也打开,
            title_bar.rightIv.visible()
            title_bar.rightTv.gone()
            // In normal mode the right area opens the explanation page again instead of
            // cancelling.
            title_bar.rightLayout.setOnClickListener { goHtmlInfo() }

            // Runs last so the permission type decides whether the right area is shown at all.
            unEditTitleRightView()
        }

        // The count is recomputed from the flags, so it tracks toggles, cancel and returned
        // selections.
        tx_has_choose.text = String.format(getString(R.string.org_has_choose_some), userList.filter { it.isChoose }.size.toString())
        tx_has_choose.setOnClickListener {
            val chooseList = userList.filter { it.isChoose }
            OrgAuthChooseActivity.startOrgChooseActivityForResult(this, chooseList.toMutableList())
        }
    }

    //关掉右上角 未处理审核 管理员已开
    private fun unEditTitleRightView() {
        // Only UserManager keeps the right area visible and enabled; every other type hides and
        // disables it.
        when (getOrganizationPermissionEnum(authorizationType)) {
            OrganizationPermissionEnum.UserManager -> { //审核权限 管理员
                title_bar.rightLayout.setEnabled(true)
                title_bar.rightLayout.visible()
            }
            else -> {
                title_bar.rightLayout.gone()
                title_bar.rightLayout.setEnabled(false)
            }
        }
    }

    private fun goHtmlInfo() {
        val bundle = Bundle()
        // The "type" value is passed to the protocol screen as it stands.
        bundle.putString("type", "8")
        bundle.putString("otherCommunityId", otherCommunityId)

        bundle.putString("title", getOrganizationPermissionEnum(authorizationType).htmlTitle)
        bundle.putString("htmlUrl", getOrganizationPermissionEnum(authorizationType).htmlUrl)
        // The explanation page is opened through the router path, with the title and URL taken
        // from the permission enum.
        ArouterUtils.startActivity("/uama_main/ProtocolActivity", bundle)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A RESULT_OK under request code 502 reloads the list from the server.
        if (resultCode == Activity.RESULT_OK && requestCode == 502) {
            ProgressDialogUtils.showProgress(this)
            frameWorkModel.getAlreadyAuthUserList(orgId, authorizationType)
        }
        // The search screen returns a full list, including selection flags, which replaces
        // userList and the selection mode.
        if (resultCode == Activity.RESULT_OK && requestCode == OrgAuthVerifySearchActivity.Request_Code_OrgAuthSearch && data != null) {
            val iPeopleList = data.getSerializableExtra("iPeopleList")
            if (iPeopleList != null) {
                userList.clear()
                userList.addAll(iPeopleList as List<UserInfo>)
                recycler_view.adapter?.notifyDataSetChanged()
                onChangeChooseNumber()
            }
        }
        // The chosen-users screen returns the users still selected; flags are rebuilt by
        // structUserId, so a list A, B, C with [B] returned leaves only B selected.
        if (resultCode == Activity.RESULT_OK && requestCode == 1011 && data != null) {
            val iPeopleList = data.getSerializableExtra("iPeopleList")
            if (iPeopleList != null) {
                iPeopleList as List<UserInfo>
                // map is used only for its side effect of setting isChoose on every item; its
                // result is discarded.
                userList.map { it.isChoose = iPeopleList.any { verify -> verify.structUserId == it.structUserId } }
                recycler_view.adapter?.notifyDataSetChanged()
                onChangeChooseNumber()
            }
        }
    }

    // The system back key goes through doBack, so it reports the same result as the title back
    // button.
    override fun onBackPressed() {
        doBack()
    }

    private fun doBack() {
        // RESULT_OK is set only after the add screen was opened; otherwise the activity simply
        // finishes.
        if (needClearTree) {
            setResult(RESULT_OK)
        }

        finish()
    }
}
