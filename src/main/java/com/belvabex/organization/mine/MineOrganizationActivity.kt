/*
 * Shows the user's organizations as a list with the current one first, and lets the user switch
 * organization, resubmit a rejected application or open each organization's menus. initialized
 * connects the view model's LiveData streams to handlers, requests the list and builds a nested
 * adapter: one row per organization, each with an inner list of its struct menus. setData fills
 * the shared organizationList, refreshes the adapter and title-bar dropdown, then compares the
 * server's current organization with the org id held in DataConstants, calling changeCurrentOrg
 * when they differ. Row binding and setData both write AppUtils.orgType, which the title text
 * reads.
 */
package com.belvabex.organization.mine

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.PopupWindow
import android.widget.TextView

import cn.com.uama.retrofitmanager.bean.BaseResp

import com.alibaba.android.arouter.facade.annotation.Route
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.constant.DataConstants
import com.belvabex.common.constant.OrgTypeEnum
import com.belvabex.common.event.EventUtils
import com.belvabex.common.event.RefreshDataEvent
import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.kotlin.extension.isEmpty
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.kotlin.extension.visible
import com.belvabex.common.utils.AppUtils
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.utils.PreferenceUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.view.UMAlertDialog
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.framework.OrgAuthHouseActivity
import com.belvabex.organization.framework.OrgFrameWorkActivity
import com.belvabex.organization.framework.OrgWaitVerifyActivity
import com.belvabex.organization.mine.di.MineOrgViewModel
import com.belvabex.organization.mine.di.OrgAddress
import com.belvabex.organization.mine.di.OrgApproveStatusEnum
import com.belvabex.organization.mine.di.OrgStructMenu
import com.belvabex.organization.mine.di.Organization
import com.belvabex.organization.mine.di.OrganizationMenu
import com.belvabex.organization.mine.di.getOrgApproveStatusEnum
import com.belvabex.organization.mine.di.getOrgApproveStatusStr
import com.belvabex.organization.mine.di.getOtherPosition
import com.belvabex.organization.mine.di.getShowTag
import com.belvabex.organization.mine.di.getTagType
import com.belvabex.organization.mine.di.transToOwnerUserAddressBean
import com.belvabex.organization.tree.iTreeManager

import kotlinx.android.synthetic.main.org_mine_activity.*

import org.greenrobot.eventbus.EventBus

/**
 * ARouter can open this screen by this path string as well as by class.
 */
@Route(path = "/uama_organization/MineOrganizationActivity")
class MineOrganizationActivity : OrganizationBaseActivity() {

    /**
     * Created on the first tap of the title-bar dropdown in setData and reused afterwards;
     * txRegister is assigned inside createPopWindow, so it stays null until then.
     */
    private var popupWindow: PopupWindow? = null
    private var txRegister: TextView? = null
    override fun getLayoutId(): Int {
        return R.layout.org_mine_activity
    }

    /**
     * Assigned in initialized; onRestart and every handler below use it, so they rely on
     * initialized having run first.
     */
    lateinit var mineOrgViewModel: MineOrgViewModel

    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }

    override fun initialized() {
        // Cleared so the title starts from an empty org type; row binding or setData later set it
        // from an organization's first tag and the title is rebuilt.
        AppUtils.orgType = ""
        title_bar.title = String.format(getString(R.string.org_mine), AppUtils.getOrgTypeEnum().getName())
        iTreeManager.cleanTree()
        mineOrgViewModel = ViewModelProviders.of(this, viewModelFactory)[MineOrgViewModel::class.java]
        // List results go to setMineOrganizationInfo, list errors to the empty state, a switch
        // result to onChangeOrgSuccess, other errors to a toast, and a resubmission result to
        // onApplyOrgSuccess.
        observe(mineOrgViewModel.organizationList, ::setMineOrganizationInfo)
        observe(mineOrgViewModel.listError, ::setEmptyActivity)
        observe(mineOrgViewModel.changeOrgResp, ::onChangeOrgSuccess)
        observe(mineOrgViewModel.defaultError, ::onDefaultError)
        observe(mineOrgViewModel.applyOrgResp, ::onApplyOrgSuccess)
        // The progress dialog is closed by setMineOrganizationInfo, setEmptyActivity or
        // onDefaultError, whichever answer arrives.
        ProgressDialogUtils.showProgress(this)
        mineOrgViewModel.getOrgInfoList()
        tx_register_org.setOnClickListener {
            OrgChooseProjectActivity.startOrgChooseProjectActivityForResult(
                    this@MineOrganizationActivity, null, null, true)
        }
        tx_search_org.setOnClickListener { OrgSearchActivity.startOrgSearchActivityForResult(this@MineOrganizationActivity) }
        // The adapter is bound to the same organizationList instance that setData clears and
        // refills, so it sees new data after notifyDataSetChanged without being rebuilt.
        adapter = object : RecycleCommonAdapter<Organization>(this, organizationList, R.layout.org_mine_item) {
            override fun convert(helper: RecycleCommonViewHolder, organization: Organization, position: Int) {
                // Binding the current row has a side effect: it sets the global org type from the
                // first tag and retitles the screen.
                if (organization.currentOrg) {
                    helper.setViewVisible(R.id.tx_top, true)
                    helper.setText(R.id.tx_top, getString(R.string.org_now))
                    helper.setViewVisible(R.id.view_bottom, false)
                    if (organization.orgTagList.isNotEmpty()) {
                        AppUtils.orgType = organization.orgTagList[0].oneTagId
                        title_bar.setTitle(String.format(getString(R.string.org_mine), AppUtils.getOrgTypeEnum().getName()))
                    }
                } else {
                    // The "other" header appears only on the row whose index matches
                    // getOtherPosition; indexOf returns the first element equal to this
                    // organization.
                    helper.setViewVisible(R.id.tx_top, getOtherPosition(organizationList) == organizationList.indexOf(organization))
                    helper.setText(R.id.tx_top, getString(R.string.org_other))
                    helper.setViewVisible(R.id.view_bottom, true)
                }
                // Tag label and divider show only for approved organizations with tags; the status
                // text shows only when not approved, coloured gray for waiting, red for rejected
                // and black otherwise.
                helper.setViewVisible(R.id.tx_label, organization.orgTagList.isNotEmpty() && organization.getOrgApproveStatusEnum() == OrgApproveStatusEnum.PassApprove)
                helper.setText(R.id.tx_label, organization.orgTagList.getShowTag())
                helper.setViewVisible(R.id.tx_status, organization.getOrgApproveStatusEnum() != OrgApproveStatusEnum.PassApprove)
                helper.setViewVisible(R.id.view_line, organization.orgTagList.isNotEmpty() && organization.getOrgApproveStatusEnum() == OrgApproveStatusEnum.PassApprove)
                helper.setText(R.id.tx_status, organization.getOrgApproveStatusStr())
                helper.setTextColor(mContext, R.id.tx_status, when (organization.getOrgApproveStatusEnum()) {
                    OrgApproveStatusEnum.WhitApprove -> R.color.common_color_font_gray
                    OrgApproveStatusEnum.UnPassApprove -> R.color.common_color_red
                    else -> R.color.common_color_font_black
                })
                helper.setUamaImage(R.id.img, organization.orgLogo)
                helper.setText(R.id.tx_org_name, organization.orgName)
                // Approved and not current opens a switch confirmation; waiting shows a toast;
                // rejected offers resubmission; a current organization or any other status does
                // nothing.
                helper.getView<android.view.View>(R.id.view_item).setOnClickListener {
                    when (organization.getOrgApproveStatusEnum()) {
                        OrgApproveStatusEnum.PassApprove -> {
                            if (!organization.currentOrg) {
                                AlertDialog.Builder(this@MineOrganizationActivity)
                                        .setTitle(getString(R.string.org_change_whether)).setMessage(organization.orgName)
                                        .setPositiveButton(getString(R.string.org_sure)) { dialog, which ->
                                            dialog.cancel()
                                            // Must be set before changeCurrentOrg, because
                                            // onChangeOrgSuccess reads it to save the address
                                            // history with this organization's id and name.
                                            onChangeOrganization = organization
                                            ProgressDialogUtils.showProgress(this@MineOrganizationActivity)
                                            mineOrgViewModel.changeCurrentOrg(organization.id)
                                        }.setNegativeButton(getString(R.string.org_cancel)) { dialog, which -> }.create().show()
                            }
                        }
                        OrgApproveStatusEnum.WhitApprove -> ToastUtil.show(mContext, getString(R.string.org_audit_wait_patiently))
                        OrgApproveStatusEnum.UnPassApprove -> {

                            UMAlertDialog.UMBuilder(this@MineOrganizationActivity).setNegativeButtonStr(getString(R.string.org_cancel)).setPositiveButton(getString(R.string.org_sure)) { dialog, which ->
                                ProgressDialogUtils.showProgress(this@MineOrganizationActivity)
                                // Resubmits with an empty second argument; success reaches
                                // onApplyOrgSuccess, which reloads the list.
                                mineOrgViewModel.applyOrg(organization.id, "")
                            }.setMessage(getString(R.string.org_re_submit)).create().show()
                        }
                    }
                }

                // A new layout manager and adapter are set on every bind; organizations without
                // struct menus hide the inner list.
                val orgItemChild = helper.getView(R.id.org_item_child) as RecyclerView
                if (organization.structMenuList.isNotEmpty()) {
                    orgItemChild.visible()
                    orgItemChild.layoutManager = LinearLayoutManager(this@MineOrganizationActivity)
                    orgItemChild.adapter = object : RecycleCommonAdapter<OrgStructMenu>(this@MineOrganizationActivity, organization.structMenuList, R.layout.org_mine_child_item) {
                        override fun convert(helper: RecycleCommonViewHolder, item: OrgStructMenu, position: Int) {
                            helper.setText(R.id.tx_struct_name, item.menuName)
                            // The pending hint shows only for Chart entries with count above zero;
                            // with count 3 the text is the org_whit_verify string followed by "3".
                            // The text is set even when the hint is hidden.
                            helper.setViewVisible(R.id.tx_hint_info, item.count > 0 && item.organizationMenu == OrganizationMenu.Chart)
                            helper.setText(R.id.tx_hint_info, String.format("%s%s", resources.getString(R.string.org_whit_verify), item.count))
                            // The divider is hidden only on the last entry: with four entries,
                            // positions 0 to 2 show it and position 3 does not.
                            helper.setViewVisible(R.id.view_line, position != itemCount - 1)
                            val txHintInfo = helper.getView(R.id.tx_hint_info) as TextView
                            // Opens the pending-verification screen with this organization's
                            // details and count, only while count is above zero.
                            txHintInfo.setOnClickListener {
                                if (item.count > 0) {
                                    OrgWaitVerifyActivity.startOrgWaitVerifyActivityForResult(this@MineOrganizationActivity, organization.id, organization.orgLogo, organization.orgName, item.count)
                                }
                            }
                            // Row taps are routed by menu type; recruitment goes by ARouter path
                            // with orgId in a bundle, and unlisted types do nothing.
                            helper.setOnItemClickListener(object : OnRecycleItemClickListener {
                                override fun itemClick() {
                                    when (item.organizationMenu) {
                                        OrganizationMenu.Chart -> {
                                            OrgFrameWorkActivity.startOrgFrameWorkActivity(this@MineOrganizationActivity, organization.id, organization.orgName, organization.orgLogo, organization.orgTagList.getTagType(), organization.communityId, organization.orgTagList.getShowTag())
                                        }
                                        OrganizationMenu.Information -> {
                                            OrgInfoStepFirstActivity.startMineOrgInfoActivity(organization.id)
                                        }
                                        OrganizationMenu.AccountManager -> {
                                            OrgAccountManagerActivity.startOrgAccountManagerActivity(this@MineOrganizationActivity, organization.id, organization.orgName, organization.orgLogo, organization.communityId)
                                        }
                                        OrganizationMenu.OutsideRepresentative -> {
                                            OrgOutsideActivity.startOrgOutsideActivity(this@MineOrganizationActivity, organization.id, organization.orgName, OrganizationMenu.OutsideRepresentative.type, organization.communityId)
                                        }
                                        OrganizationMenu.RecruitmentManagement -> {
                                            val bundle = Bundle()
                                            bundle.putString("orgId", organization.id)
                                            ArouterUtils.startActivity("/uama_main/CompanyRecruitActivity", bundle)
                                        }
                                        OrganizationMenu.AuthHouse -> {
                                            OrgAuthHouseActivity.startOrgAuthHouseActivity(this@MineOrganizationActivity,organization.id,organization.orgName)
                                        }
                                        else -> {

                                        }
                                    }
                                }

                            })
                        }

                    }


                } else {
                    orgItemChild.gone()
                }
            }
        }

        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.adapter = adapter
    }

    /**
     * Every time the activity comes back after being stopped, it shows progress and reloads the
     * list, so changes made on other screens appear.
     */
    override fun onRestart() {
        super.onRestart()
        ProgressDialogUtils.showProgress(this)
        mineOrgViewModel.getOrgInfoList()
    }


    /**
     * Shared with the adapter and replaced wholesale by setData.
     */
    val organizationList = mutableListOf<Organization>()
    /**
     * The organization whose switch is pending; set by the confirm dialog or by the reconciliation
     * in setData, read by onChangeOrgSuccess, and not cleared afterwards.
     */
    var onChangeOrganization: Organization? = null
    private fun setMineOrganizationInfo(organizationList: List<Organization>?) {
        ProgressDialogUtils.cancelProgress()
        // Null and empty lists both lead to the empty state, as does a list error, whose BaseResp
        // is ignored.
        if (organizationList.isNullOrEmpty()) {
            setEmptyActivity()
        } else {
            organizationList?.let { setData(it) }
        }
    }

    /**
     * Hides the list, shows the no-data prompt and hides the title bar's right-side layout.
     */
    private fun setEmptyActivity(baseResp: BaseResp? = null) {
        ProgressDialogUtils.cancelProgress()
        recycler_view.gone()
        empty_view.visible()
        load_view.loadCompleteNoData(R.mipmap.no_data_view, getString(R.string.org_link_org_submit_apply))
        title_bar.rightLayout.gone()
    }

    /**
     * Always reloads the list; only a non-null address updates the community in DataConstants,
     * saves a history entry when onChangeOrganization is set and posts the two refresh events.
     */
    private fun onChangeOrgSuccess(orgAddress: OrgAddress? = null) {
        mineOrgViewModel.getOrgInfoList()
        orgAddress?.let {
            DataConstants.updateCommunity(it.communityId, it.communityName, it.houseId, it.orgId)
            onChangeOrganization?.let { organization ->
                PreferenceUtils.putOrgAddressHistory(it.transToOwnerUserAddressBean(organization.id, organization.orgName))
            }
            EventBus.getDefault().post(EventUtils.ChangeUserOrgAddress())
            EventBus.getDefault().post(RefreshDataEvent(1))
        }
    }

    /**
     * Shows progress again before reloading; setMineOrganizationInfo or setEmptyActivity closes it
     * when the list returns.
     */
    private fun onApplyOrgSuccess(baseResp: BaseResp? = null) {
        ProgressDialogUtils.showProgress(this)
        mineOrgViewModel.getOrgInfoList()
    }

    /**
     * With a null response the toast receives a null message.
     */
    private fun onDefaultError(baseResp: BaseResp? = null) {
        ProgressDialogUtils.cancelProgress()
        ToastUtil.show(mContext, baseResp?.msg)
    }

    private fun setData(organizationList: List<Organization>) {
        empty_view.gone()
        recycler_view.visible()
        load_view.loadComplete()
        this.organizationList.clear()
        // the current organization comes first
        this.organizationList.addAll(organizationList.sortedBy { !it.currentOrg })
        // With exactly one organization, the org type comes from its first tag even when it is not
        // current.
        if (this.organizationList.size == 1 && this.organizationList[0].orgTagList.isNotEmpty()) {
            AppUtils.orgType = this.organizationList[0].orgTagList[0].oneTagId
        }
        adapter.notifyDataSetChanged()
        // Rebuilt on every load; a tap creates the popup once, then labels the register entry with
        // "add" wording for Family or Company and "register" wording for other types, both filled
        // with the type name.
        title_bar.customStyleWithRight(this, String.format(getString(R.string.org_mine), AppUtils.getOrgTypeEnum().getName()), R.mipmap.dropdown_icon) {
            if (popupWindow == null) {
                popupWindow = createPopWindow()
            }
            txRegister?.text = when (AppUtils.getOrgTypeEnum()) {
                OrgTypeEnum.Family -> String.format(getString(R.string.org_pop_add_replace), AppUtils.getOrgTypeEnum().getName())
                OrgTypeEnum.Company -> String.format(getString(R.string.org_pop_add_replace), AppUtils.getOrgTypeEnum().getName())
                else -> String.format(getString(R.string.org_pop_register_replace), AppUtils.getOrgTypeEnum().getName())
            }
            // Full-screen popup shown at the window origin using title_bar's window.
            popupWindow?.showAtLocation(title_bar, Gravity.NO_GRAVITY, 0, 0)
        }
        // Reads the unsorted parameter and takes the first current organization in server order;
        // when its id differs from the stored org id, changeCurrentOrg runs without a progress
        // dialog and its success goes through onChangeOrgSuccess, which reloads the list.
        if (organizationList.any { organization -> organization.currentOrg }) {
            val orgId = DataConstants.getOrgId()
            if (orgId != organizationList.filter { rg -> rg.currentOrg }[0].id) {
                onChangeOrganization = organizationList.filter { rg -> rg.currentOrg }[0]
                mineOrgViewModel.changeCurrentOrg(organizationList.filter { rg -> rg.currentOrg }[0].id)
            }
        } else {
            // With no current organization but a stored org id, only the refresh events are
            // posted; the stored id is left as it is.
            if (DataConstants.getOrgId().isNotEmpty()) {
                EventBus.getDefault().post(EventUtils.ChangeUserOrgAddress())
                EventBus.getDefault().post(RefreshDataEvent(1))
            }
        }
    }

    /**
     * Builds the dropdown from org_mine_pop; search and register each dismiss it before starting
     * their screen, it is focusable and full-screen with a null background, and a tap on its root
     * view dismisses it.
     */
    private fun createPopWindow(): PopupWindow {
        val view = LayoutInflater.from(this).inflate(R.layout.org_mine_pop, null)
        val txSearch = view.findViewById<TextView>(R.id.tx_search)
        txSearch.setOnClickListener {
            popupWindow?.dismiss()
            OrgSearchActivity.startOrgSearchActivityForResult(this)
        }
        txRegister = view.findViewById(R.id.tx_register)
        txRegister?.setOnClickListener {
            popupWindow?.dismiss()
            OrgChooseProjectActivity.startOrgChooseProjectActivityForResult(this, null, null, true)
        }
        val popup = PopupWindow(view, ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT, true)
        popup.setBackgroundDrawable(null)
        popup.isOutsideTouchable = true
        view.setOnClickListener { popup.dismiss() }
        return popup
    }

    /**
     * Assigned in initialized; setData calls notifyDataSetChanged on it, so list results must not
     * arrive before initialized has run.
     */
    private lateinit var adapter: RecycleCommonAdapter<Organization>

}
