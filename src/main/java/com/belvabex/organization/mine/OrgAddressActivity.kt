/*
 * Lets a user pick a community and one or more houses, then hands them back to the caller as an
 * OrgInfoAddress. Callers launch it through the companion helper, which packs flags and an
 * optional starting address into extras. initialized reads those extras into orgInfoAddress, the
 * one mutable state that the click listeners and onActivityResult all read and change. The chooser
 * screens report back through onActivityResult, which updates the address and the labels. The
 * title bar's confirm button checks the address and finishes with it as the result.
 */
package com.belvabex.organization.mine

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.constant.DataConstants
import com.belvabex.common.entity.HouseInfo
import com.belvabex.common.entity.ProjectInfo
import com.belvabex.common.entity.getShowStr
import com.belvabex.common.view.TitleBar
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.mine.di.OrgInfoAddress
import kotlinx.android.synthetic.main.org_mine_address_activity.*

@Route(path = "/uama_organization/OrgAddressActivity")
class OrgAddressActivity : OrganizationBaseActivity() {
    // Set in initialized from the extra or as a fresh instance, so it exists before any listener
    // or result handler touches it.
    private lateinit var orgInfoAddress:OrgInfoAddress
    private var orgTag: String? = null

    companion object {
        const val Request_Code = 1011
        const val Request_Code_Fragment = 1012
        /**
         * Extras are put only for non-null arguments; an update-info launch uses
         * Request_Code_Fragment (1012), any other launch uses Request_Code (1011), which lets the
         * caller tell the two cases apart.
         */
        fun startOrgAddressActivityForResult(activity: Activity, orgInfoAddress: OrgInfoAddress? = null, isUpdateInfo: Boolean = false, isRegister: Boolean = false, orgTag: String? = null) {
            val intent = Intent(activity, OrgAddressActivity::class.java)
            intent.putExtra("isUpdateInfo", isUpdateInfo)
            intent.putExtra("isRegister", isRegister)
            if (orgInfoAddress != null) {
                intent.putExtra("orgInfoAddress", orgInfoAddress)
            }
            if (orgTag != null) {
                intent.putExtra("orgTag", orgTag)
            }
            if (isUpdateInfo) {
                activity.startActivityForResult(intent, Request_Code_Fragment)
            } else {
                activity.startActivityForResult(intent, Request_Code)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.org_mine_address_activity
    }

    override fun initialized() {
        // A non-null extra is cast to OrgInfoAddress and its community name and house text are
        // shown; with no extra, an empty address is used.
        val orgAddressExtra=intent.getSerializableExtra("orgInfoAddress")
        val isUpdateInfo = intent.getBooleanExtra("isUpdateInfo",false)
        val isRegister = intent.getBooleanExtra("isRegister",false)
        orgTag = intent.getStringExtra("orgTag")
        if (orgAddressExtra != null) {
            orgInfoAddress=orgAddressExtra as OrgInfoAddress
            tx_choose_project.text=orgInfoAddress.communityName
            tx_choose_house.text=orgInfoAddress.houseShowStr
        }else {
            orgInfoAddress=OrgInfoAddress()
        }
        // Confirm succeeds only when a community name is set and at least one house is chosen; it
        // then returns the address with RESULT_OK and closes, otherwise it shows a toast and stays
        // open.
        title_bar.customStyleWithRightText(this, getString(R.string.org_edit_address),getString(R.string.org_sure), View.OnClickListener {
            if (TextUtils.isEmpty(orgInfoAddress.communityName) || orgInfoAddress.houseList.isEmpty()) {
                ToastUtil.show(mContext, getString(R.string.org_choose_address))
            }else {
                val intent = Intent()
                intent.putExtra("orgInfoAddress", orgInfoAddress)
                setResult(RESULT_OK, intent)
                finish()
            }
        })
        // In update mode the project label is greyed, and its click handler below ignores taps, so
        // the community cannot change.
        if (isUpdateInfo) {
            tx_choose_project.setTextColor(ContextCompat.getColor(this, R.color.common_color_font_gray))
        }
        // In register mode the stored community is filled in only when both its stored id and name
        // are non-empty and the address has neither an id nor a name yet, so a passed-in address
        // is never overwritten.
        if (isRegister) {
            if (DataConstants.getCommunityId().isNotEmpty() && DataConstants.getCommunityName().isNotEmpty()) {
                if (orgInfoAddress.communityId.isEmpty() && orgInfoAddress.communityName.isEmpty()) {
                    tx_choose_project.text = DataConstants.getCommunityName()
                    orgInfoAddress.communityId = DataConstants.getCommunityId()
                    orgInfoAddress.communityName = DataConstants.getCommunityName()
                }
            }
        }
        tx_choose_project.setOnClickListener({
            if (isUpdateInfo) {
            } else {
                // The current community id is passed to the chooser only when one is set;
                // otherwise null is passed.
                if (TextUtils.isEmpty(orgInfoAddress.communityId)) {
                    OrgChooseProjectActivity.startOrgChooseProjectActivityForResult(this,null,orgTag)
                }else{
                    OrgChooseProjectActivity.startOrgChooseProjectActivityForResult(this,orgInfoAddress.communityId,orgTag)
                }
            }
        })
        tx_choose_house.setOnClickListener({
            // Houses belong to a community, so picking them is refused with a toast until a
            // community id is set; a non-empty current house list is passed along to the house
            // chooser.
            if (TextUtils.isEmpty(orgInfoAddress.communityId)) {
                ToastUtil.show(mContext, getString(R.string.org_choose_project_above))
            }else {
                if (orgInfoAddress.houseList.isEmpty()) {
                    OrgChooseHouseActivity.startOrgChooseHouseActivityForResult(this,orgInfoAddress.communityId)
                }else {
                    OrgChooseHouseActivity.startOrgChooseHouseActivityForResult(this,orgInfoAddress.communityId,orgInfoAddress.houseList)
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A projectInfo result under Request_Code changes the address only when its community id
        // differs from the current one; the house list is then cleared because those houses
        // belonged to the old community.
        if (resultCode == RESULT_OK && requestCode == Request_Code && data != null) {
            val projectInfo =data.getSerializableExtra("projectInfo") as ProjectInfo
            if (!(projectInfo.communityId == orgInfoAddress.communityId || projectInfo.communityId == orgInfoAddress.communityId)){
                tx_choose_project.text = projectInfo.communityName
                orgInfoAddress.communityId = projectInfo.communityId
                orgInfoAddress.communityName = projectInfo.communityName
                orgInfoAddress.houseList.clear()
                tx_choose_house.text=orgInfoAddress.houseShowStr
            }
        }
        // A result with request code 1013 replaces the whole house list with infoList, and the
        // label shows that list's display string.
        if (resultCode == RESULT_OK && requestCode == 1013 && data != null) {
            val list =data.getSerializableExtra("infoList") as List<HouseInfo>
            orgInfoAddress.houseList.clear()
            orgInfoAddress.houseList.addAll(list)
            tx_choose_house.text=list.getShowStr()
        }
    }
}
