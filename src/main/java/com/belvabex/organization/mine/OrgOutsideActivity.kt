/*
 * Shows two rows, a people row and a manager row, whose counts, visibility and edit rights come
 * from a second-level menu list loaded through MineOrgViewModel. The activity reads four ids from
 * its launching Intent, subscribes to the view model's menu and error streams, then requests the
 * menu behind a progress dialog. The same request runs again on every restart. Each row opens
 * OrgAuthorizationActivity with the edit flag taken from the latest menu response.
 */
package com.belvabex.organization.mine

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.view.View

import cn.com.uama.retrofitmanager.bean.BaseResp

import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.kotlin.extension.visible
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.framework.OrgAuthorizationActivity
import com.belvabex.organization.framework.di.OrganizationPermissionEnum
import com.belvabex.organization.mine.di.MineOrgViewModel
import com.belvabex.organization.mine.di.OrganizationMenu
import com.belvabex.organization.mine.di.SecondMenuListData

import kotlinx.android.synthetic.main.org_outside_representative_activity.*

class OrgOutsideActivity : OrganizationBaseActivity() {

    private lateinit var orgId: String
    private lateinit var orgName: String
    private lateinit var otherCommunityId: String
    private lateinit var menuId: String

    // Both flags stay false until a menu response sets them, and each is passed as the edit flag
    // when its row opens the authorization screen.
    private var canAuthEdit = false
    private var canManageEdit = false

    private lateinit var mineOrgViewModel: MineOrgViewModel

    override fun initMVP() {
        super.initMVP()
        // Fills viewModelFactory from the organization component; initialized reads that factory,
        // so this injection has to happen first.
        organizationComponent.inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.org_outside_representative_activity
    }

    override fun initialized() {
        // Expects all four extras, which startOrgOutsideActivity always puts under these same
        // keys.
        orgId = intent.getStringExtra("orgId")
        orgName = intent.getStringExtra("orgName")
        otherCommunityId = intent.getStringExtra("otherCommunityId")
        menuId = intent.getStringExtra("menuId")
        title_bar.customStyleWithRight(this, getString(R.string.org_outside_user_manager),
                R.mipmap.org_attention_icon_group, View.OnClickListener { goHtmlInfo() })

        mineOrgViewModel = ViewModelProviders.of(this, viewModelFactory).get(MineOrgViewModel::class.java)
        // Results arrive through these two callbacks, and each of them cancels the progress dialog
        // shown below.
        observe(mineOrgViewModel.secondMenuListData, ::onGetSecondMenuSuccess)
        observe(mineOrgViewModel.defaultError, ::onError)

        ProgressDialogUtils.showProgress(this)
        mineOrgViewModel.getSecondMenuListBySuperior(orgId, menuId)
        view_people.setOnClickListener {
            OrgAuthorizationActivity.startOrgAuthorizationActivityForResult(this,
                    orgId, orgName,
                    OrganizationPermissionEnum.OutsideUserManager.type,
                    canAuthEdit, otherCommunityId)

        }
        view_manager.setOnClickListener {
            OrgAuthorizationActivity.startOrgAuthorizationActivityForResult(this,
                    orgId, orgName,
                    OrganizationPermissionEnum.OutsideManager.type,
                    canManageEdit, otherCommunityId)
        }
    }

    companion object {
        /**
         * Starts the screen with exactly the four extras that initialized reads; no result is
         * returned to the caller.
         */
        fun startOrgOutsideActivity(activity: Activity, orgId: String,
                                    orgName: String, menuId: String, otherCommunityId: String) {
            val intent = Intent(activity, OrgOutsideActivity::class.java)
            intent.putExtra("orgId", orgId)
            intent.putExtra("orgName", orgName)
            intent.putExtra("menuId", menuId)
            intent.putExtra("otherCommunityId", otherCommunityId)
            activity.startActivity(intent)
        }
    }
    // Opens the protocol page at this route path, passing the OutsideUserManager title and URL
    // together with the community id.
    private fun goHtmlInfo() {
        val bundle = Bundle()
        bundle.putString("type", "8")
        bundle.putString("otherCommunityId", otherCommunityId)
        bundle.putString("title", OrganizationPermissionEnum.OutsideUserManager.htmlTitle)
        bundle.putString("htmlUrl", OrganizationPermissionEnum.OutsideUserManager.htmlUrl)
        ArouterUtils.startActivity("/uama_main/ProtocolActivity", bundle)
    }
    // Runs when the stopped activity comes back to the foreground, for example after the
    // authorization screen closes, so counts and edit flags are reloaded.
    override fun onRestart() {
        super.onRestart()
        ProgressDialogUtils.showProgress(this)
        mineOrgViewModel.getSecondMenuListBySuperior(orgId, menuId)
    }

    private fun onGetSecondMenuSuccess(secondMenuData: SecondMenuListData?) {
        ProgressDialogUtils.cancelProgress()
        // Both rows are hidden first and only entries present in the response are shown again, so
        // a null response leaves both hidden. For example, a list holding only REPRESENT_AUTH with
        // count 3 and edit true shows "3" in the people row, sets canAuthEdit, and keeps the
        // manager row gone.
        view_people.gone()
        view_manager.gone()
        secondMenuData?.let {
            for (secondMenu in it.menuList) {
                when (secondMenu.organizationMenu) {
                    OrganizationMenu.REPRESENT_AUTH -> {
                        tx_people_number.text = secondMenu.count.toString()
                        canAuthEdit = secondMenu.edit
                        view_people.visible()
                    }
                    OrganizationMenu.REPRESENT_MANGE_AUTH -> {
                        tx_manager_number.text = secondMenu.count.toString()
                        canManageEdit = secondMenu.edit
                        view_manager.visible()
                    }
                    else -> {
                    }
                }
            }
        }
    }

    // Only dismisses the dialog, so the rows keep whatever state the last successful response
    // left.
    private fun onError(errorData: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
    }
}
