/*
 * Shows an organization's account screen, filling in its balance, red packet amount and two
 * authorization entries from account info that MineOrgViewModel loads for the orgId in the
 * launching intent. The observers registered in initialized send the view model's accountInfo and
 * defaultError streams to getAccountInfoSuccess and onError. Both handlers close the progress
 * dialog and end the pull-to-refresh. Pull-to-refresh, coming back to the screen and an OK result
 * with request code 1096 all repeat the same load. The phone, payment password flag and edit flags
 * cached from the latest response are passed on when the wallet or authorization screens open.
 */
package com.belvabex.organization.mine

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.view.View
import cn.com.uama.retrofitmanager.bean.BaseResp
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.entity.CurrentOrgInfo
import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.kotlin.extension.visible
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.utils.ProductUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.view.UamaRefreshView
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.framework.OrgAuthorizationActivity
import com.belvabex.organization.framework.di.OrganizationPermissionEnum
import com.belvabex.organization.mine.di.AccountInfo
import com.belvabex.organization.mine.di.MineOrgViewModel
import com.belvabex.organization.mine.di.OrgStructMenu
import com.belvabex.organization.mine.di.OrganizationMenu
import kotlinx.android.synthetic.main.org_account_manager_activity.*

class OrgAccountManagerActivity : OrganizationBaseActivity(), UamaRefreshView.OnRefreshListener {
    // Manager phone from the last non-null response; stays empty until then and is only forwarded
    // to the wallet screen.
    private var phone: String = ""
    private var orgSetPayPassword: Boolean = false
    // Both edit flags are reset to false on every successful load and become true only when the
    // matching menu entry allows editing.
    private var canAccountManagerEdit: Boolean = false
    private var canUserManagerEdit: Boolean = false
    // Set on the first successful response, even one with null data, and never reset; it gates the
    // wallet tap.
    private var requestSuccess: Boolean = false
    // Assigned from intent extras in initialized, so the launcher must supply all four keys, as
    // startOrgAccountManagerActivity does.
    private lateinit var orgName: String
    private lateinit var orgId: String
    private lateinit var orgUrl: String
    private lateinit var otherCommunityId: String

    private lateinit var mineOrgViewModel: MineOrgViewModel

    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }


    override fun getLayoutId(): Int {
        return R.layout.org_account_manager_activity
    }

    override fun initialized() {
        orgId = intent.getStringExtra("orgId")
        orgName = intent.getStringExtra("orgName")
        orgUrl = intent.getStringExtra("orgUrl")
        otherCommunityId = intent.getStringExtra("otherCommunityId")
        // The title bar's right icon opens the protocol page for this community.
        title_bar.customStyleWithRight(this, "", R.mipmap.org_attention_icon_group, View.OnClickListener {
            goHtmlInfo(otherCommunityId)
        })
        avatar_img.setImage(orgUrl)
        // The observers are attached before the first request, so its response or error always
        // reaches a handler.
        mineOrgViewModel = ViewModelProviders.of(this, viewModelFactory).get(MineOrgViewModel::class.java)
                .apply {
                    observe(accountInfo, ::getAccountInfoSuccess)
                    observe(defaultError, ::onError)
                }
        // The progress dialog is shown only for this first load; later refreshes use the refresh
        // view's indicator, and both handlers cancel the dialog.
        ProgressDialogUtils.showProgress(this)
        mineOrgViewModel.getAccountInfo(orgId)

        um_refresh_view.addOnRefreshListener(this)

        cm_org_manager_bill.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("orgId", orgId)
            ArouterUtils.startActivity("/uama_mine_app/MyBillActivity", bundle)
        }
        cm_org_manager_zpzz.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("orgId", orgId)
            bundle.putString("otherCommunityId", otherCommunityId)
            ArouterUtils.startActivity("/uama_invoice/SpecialInvoiceActivity", bundle)
        }
        cm_org_manager_invoice.setOnClickListener {
            val bundle = Bundle()
            bundle.putBoolean("orgInvoice", true)
            bundle.putString("orgId", orgId)
            ArouterUtils.startActivity("/uama_main/MineInvoiceActivity", bundle)
        }
        // Passes the edit permission from the most recent load, so a tap before any response opens
        // the screen read-only.
        cm_org_manager_authorization.setOnClickListener {
            OrgAuthorizationActivity.startOrgAuthorizationActivityForResult(this@OrgAccountManagerActivity, orgId, orgName, OrganizationPermissionEnum.AccountUserManager.type, canUserManagerEdit, otherCommunityId)
        }
        cm_org_manager_admin_authorization.setOnClickListener {
            OrgAuthorizationActivity.startOrgAuthorizationActivityForResult(this@OrgAccountManagerActivity, orgId, orgName, OrganizationPermissionEnum.AccountManager.type, canAccountManagerEdit, otherCommunityId)
        }
        red_packet_layout.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("orgId", orgId)
            ArouterUtils.startActivity("/uama_mine_app/MyRedPacketActivity", bundle)
        }
        // Taps are ignored until a response arrives, so the wallet never gets the default empty
        // phone and false password flag instead of server values.
        wallet_layout.setOnClickListener {
            if (!requestSuccess) {
                return@setOnClickListener
            }
            val bundle = Bundle()
            val orgInfo = CurrentOrgInfo()
            orgInfo.orgId = orgId
            orgInfo.manageUserPhone = phone
            orgInfo.orgSetPaymentPassword = orgSetPayPassword
            bundle.putSerializable("orgInfo", orgInfo)
            bundle.putString("otherCommunityId", otherCommunityId)
            ArouterUtils.startActivity("/uama_mine/MyWalletActivity", bundle)
        }
    }

    // Builds the protocol page's title and URL from the AccountUserManager permission entry.
    private fun goHtmlInfo(otherCommunityId: String) {
        val bundle = Bundle()
        bundle.putString("type", "8")
        bundle.putString("title", OrganizationPermissionEnum.AccountUserManager.htmlTitle)
        bundle.putString("htmlUrl", OrganizationPermissionEnum.AccountUserManager.htmlUrl)
        bundle.putString("otherCommunityId", otherCommunityId)
        ArouterUtils.startActivity("/uama_main/ProtocolActivity", bundle)
    }

    override fun onRefresh() {
        mineOrgViewModel.getAccountInfo(orgId)
    }

    // Hides both authorization rows and clears the edit flags first, so a menu missing from a
    // newer response is hidden and not editable. For example, if only AccountUserAuth arrives with
    // count 3 and edit true, only the user row shows "3" and admin editing stays false. A null
    // response hides the rows but leaves phone, money and red packet texts as they were.
    private fun getAccountInfoSuccess(accountInfo: AccountInfo?) {
        requestSuccess = true
        ProgressDialogUtils.cancelProgress()
        um_refresh_view.refreshComplete()
        cm_org_manager_admin_authorization.gone()
        cm_org_manager_authorization.gone()
        canUserManagerEdit = false
        canAccountManagerEdit = false
        accountInfo?.let {
            phone = accountInfo.manageUserPhone
            orgSetPayPassword = accountInfo.orgSetPaymentPassword
            // The amount is shown in thousands-grouped money style from ProductUtils.
            money_tv.text = ProductUtils.getThousandsMoneyStyle(accountInfo.money)
            red_packet_tv.text = accountInfo.redPacketMoney
            // Menu types other than the two authorization entries are ignored.
            accountInfo.menuInfo.menuList
                    .forEach { orgStructMenu: OrgStructMenu ->
                        when (orgStructMenu.organizationMenu) {
                            OrganizationMenu.AccountUserAuth -> {
                                cm_org_manager_authorization.visible()
                                cm_org_manager_authorization.setRightInfoTV(orgStructMenu.count.toString())
                                canUserManagerEdit = orgStructMenu.edit
                            }
                            OrganizationMenu.AccountManageAuth -> {
                                cm_org_manager_admin_authorization.visible()
                                cm_org_manager_admin_authorization.setRightInfoTV(orgStructMenu.count.toString())
                                canAccountManagerEdit = orgStructMenu.edit
                            }
                            else -> {
                            }
                        }
                    }
        }
    }

    // Only a RESULT_OK with request code 1096 triggers a reload; other results change nothing.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 1096) {
            um_refresh_view.autoRefreshData()
        }
    }

    // Ends both loading indicators so a failed refresh doesn't keep spinning; the toast shows the
    // response message, which may be null.
    private fun onError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        um_refresh_view.refreshComplete()
        ToastUtil.show(mContext, baseResp?.msg)
    }

    // Reloads each time the user returns from another screen, so balances changed elsewhere are
    // shown.
    override fun onRestart() {
        super.onRestart()
        um_refresh_view.autoRefreshData()
    }

    companion object {
        /**
         * Puts the four extras that initialized reads; the keys must match it exactly.
         */
        fun startOrgAccountManagerActivity(activity: Activity, orgId: String, orgName: String, orgUrl: String, otherCommunityId: String) {
            val intent = Intent(activity, OrgAccountManagerActivity::class.java)
            intent.putExtra("orgId", orgId)
            intent.putExtra("orgName", orgName)
            intent.putExtra("orgUrl", orgUrl)
            intent.putExtra("otherCommunityId", otherCommunityId)
            activity.startActivity(intent)
        }
    }
}
