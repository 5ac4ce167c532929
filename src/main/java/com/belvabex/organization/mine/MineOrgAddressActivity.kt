/*
 * Shows an organization's addresses in two tabs: one for valid addresses and one for addresses
 * under audit. Each tab is a MineOrgAddressFragment fed a slice of one shared list,
 * orgAddressList. The list comes from the launching intent, or, when that is empty, from
 * MineOrgViewModel, whose success callback replaces it and refreshes both tabs. Results from
 * OrgAddressActivity and calls to updateAddress change the list and set isUpdate. onBackPressed
 * then returns the whole list to the caller.
 */
package com.belvabex.organization.mine

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.support.v4.app.Fragment
import cn.com.uama.retrofitmanager.bean.BaseResp
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.commonAdapter.CommonFragmentAdapter
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.view.FusionTextView
import com.belvabex.common.view.TitleBar
import com.belvabex.common.view.UMTabLayout
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.mine.di.MineOrgViewModel
import com.belvabex.organization.mine.di.OrgAddress
import com.belvabex.organization.mine.di.OrgInfoAddress
import com.belvabex.organization.mine.di.getInValidList
import com.belvabex.organization.mine.di.getValidList
import kotlinx.android.synthetic.main.org_address_activity.*
import java.io.Serializable

class MineOrgAddressActivity : OrganizationBaseActivity() {
    /**
     * Read from the intent in initialized and passed on to OrgAddressActivity when a new address
     * is added.
     */
    lateinit var orgTag: String
    /**
     * Set by updateAddress and by an accepted add result; it decides whether onBackPressed sets a
     * result.
     */
    private var isUpdate = false

    override fun getLayoutId(): Int = R.layout.org_address_activity

    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }
    companion object {
        /**
         * The caller's onActivityResult must match this code to receive the returned list.
         */
        const val Request_MineOrgAddressActivity = 1013

        fun startOrgChooseHouseActivityForResult(activity: Activity, orgId: String, orgAddressList: List<OrgAddress>,
                                                 orgTag: String) {
            val intent = Intent(activity, MineOrgAddressActivity::class.java)
            intent.putExtra("orgId", orgId)
            // The list's runtime class must implement Serializable, or this cast throws.
            intent.putExtra("orgAddressList", orgAddressList as Serializable)
            intent.putExtra("orgTag", orgTag)
            activity.startActivityForResult(intent, Request_MineOrgAddressActivity)
        }
    }
    override fun initialized() {
        title_bar.customStyleWithLeft(this, getString(R.string.org_address))
        title_bar.leftLayout.setOnClickListener { onBackPressed() }
        orgId = intent.getStringExtra("orgId")
        // The extra is optional; without it the list stays empty and the network load below runs
        // instead.
        intent.getSerializableExtra("orgAddressList")?.let {
            orgAddressList.addAll(it as MutableList<OrgAddress>)
        }
        orgTag = intent.getStringExtra("orgTag")

        // Index 0 holds valid addresses and index 1 holds audit addresses, in the same order as
        // the titles in typeNameList.
        fragmentsList.add(MineOrgAddressFragment())
        fragmentsList.add(MineOrgAddressFragment())
        val typeNameList = arrayOf(getString(R.string.org_valid_address), getString(R.string.org_audit))
        vPager.adapter = CommonFragmentAdapter(supportFragmentManager, fragmentsList, typeNameList)
        um_tab.setViewPage(vPager)
        tx_add_address.setOnClickListener {
            // A new address may only be added while no address is under audit
            if (getInValidList(orgAddressList).isEmpty()) {
                OrgAddressActivity.startOrgAddressActivityForResult(this, orgTag = orgTag)
            } else {
                ToastUtil.show(mContext, getString(R.string.org_audit_in_explain))
            }
        }

        // The view model is only created on this path; the progress dialog stays up until the
        // success or error observer cancels it.
        if (orgAddressList.isEmpty()) {
            mineOrgViewModel = ViewModelProviders.of(this, viewModelFactory).get(MineOrgViewModel::class.java)
            observe(this, mineOrgViewModel.orderAddressList) { getAddressListSuccess(it) }
            observe(this, mineOrgViewModel.defaultError) { onDefaultError(it) }
            ProgressDialogUtils.showProgress(this)
            mineOrgViewModel.getOrgAddressList(orgId)
        } else {
            (fragmentsList[0] as MineOrgAddressFragment).setData(getValidList(orgAddressList), orgId, getInValidList(orgAddressList).isEmpty())
            (fragmentsList[1] as MineOrgAddressFragment).setData(getInValidList(orgAddressList), orgId, getInValidList(orgAddressList).isEmpty())
        }
    }

    /**
     * A null list leaves the stored list and both tabs unchanged, but the dialog is still
     * dismissed.
     */
    private fun getAddressListSuccess(addressList: List<OrgAddress>?) {
        ProgressDialogUtils.cancelProgress()
        if (addressList != null) {
            orgAddressList.clear()
            orgAddressList.addAll(addressList)
            (fragmentsList[0] as MineOrgAddressFragment).setData(getValidList(orgAddressList), orgId, getInValidList(orgAddressList).isEmpty())
            (fragmentsList[1] as MineOrgAddressFragment).setData(getInValidList(orgAddressList), orgId, getInValidList(orgAddressList).isEmpty())
        }
    }

    private fun onDefaultError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        ToastUtil.show(mContext, baseResp?.msg)
    }

    /**
     * Merges the given valid addresses with the current audit ones, valid first. For example, 2
     * incoming and 1 under audit give a list of 3. The local list shadows the field, so clearing
     * the field inside getAddressListSuccess does not empty the list being added.
     */
    fun updateAddress(inOrgAddressList: List<OrgAddress>) {
        val orgAddressList = mutableListOf<OrgAddress>()
        orgAddressList.addAll(inOrgAddressList)
        orgAddressList.addAll(getInValidList(this.orgAddressList))
        getAddressListSuccess(orgAddressList)
        isUpdate = true
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == OrgAddressActivity.Request_Code_Fragment) {
            // Results with this code are forwarded only to the valid-address fragment.
            fragmentsList[0].onActivityResult(requestCode, resultCode, data)
        } else if (resultCode == RESULT_OK && requestCode == OrgAddressActivity.Request_Code && data != null) {
            val orgInfoAddress: OrgInfoAddress = data.getSerializableExtra("orgInfoAddress") as OrgInfoAddress
            // Position of the last existing address in the same community
            var insertPosition = -1
            // The loop keeps overwriting insertPosition, so it ends on the last address of that
            // community, or stays -1 if none matches.
            orgAddressList.forEach {
                if (orgInfoAddress.communityId == it.communityId) {
                    insertPosition = orgAddressList.indexOf(it)
                }
            }
            val addressList = mutableListOf<OrgAddress>()
            orgInfoAddress.houseList.forEach { houseInfo ->
                houseInfo.run {
                    addressList.add(OrgAddress().apply {
                        this.houseId = houseInfo.houseId
                        this.houseName = houseInfo.houseAddress
                        this.communityId = orgInfoAddress.communityId
                        this.communityName = orgInfoAddress.communityName
                        // The boolean default flag is stored as the string "1" or "0".
                        this.isDefault = if (houseInfo.isDefault) "1" else "0"
                    })
                }
            }
            if (insertPosition != -1) {
                // Only houses not already in the list are inserted
                val insertList = mutableListOf<OrgAddress>()
                addressList.forEach {
                    var isContainHouse = false
                    orgAddressList.forEach { orgAddress ->
                        if (orgAddress.houseId == it.houseId) {
                            isContainHouse = true
                        }
                    }
                    if (!isContainHouse) {
                        insertList.add(it)
                    }
                }
                // Example: in [A(c1), B(c2), C(c2)] a new c2 house gets position 2, so it lands
                // between B and C.
                orgAddressList.addAll(insertPosition, insertList)
            } else {
                // With no matching community, every house is appended without the duplicate check.
                orgAddressList.addAll(addressList)
            }
            isUpdate = true
            (fragmentsList[0] as MineOrgAddressFragment).setData(getValidList(orgAddressList), orgId, getInValidList(orgAddressList).isEmpty())
        }
    }
    override fun onBackPressed() {
        // Without changes no result is set, so the caller receives RESULT_CANCELED.
        if (isUpdate) {
            val intent = Intent()
            intent.putExtra("orgAddressList", orgAddressList as Serializable)
            setResult(Activity.RESULT_OK, intent)
        }
        finish()
    }
    private lateinit var orgId: String
    /**
     * The single source for both tabs and for the result sent back on exit.
     */
    private val orgAddressList: MutableList<OrgAddress> = mutableListOf()
    private lateinit var mineOrgViewModel: MineOrgViewModel
    val fragmentsList = ArrayList<Fragment>()
}
