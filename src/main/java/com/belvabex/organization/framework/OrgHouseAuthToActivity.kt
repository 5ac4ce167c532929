/*
 * Shows the houses of one organization as a checklist and sends the chosen house IDs, along with
 * the passed asset IDs, as a move request. The companion launcher packs the extras, and
 * initialized reads them back, binds the adapter to authHouseList, registers the observers and
 * then asks FrameWorkModel for the house list. Each observer callback closes the progress dialog
 * shown before its request. Ticks live in each item's isChoose flag, so the list itself is the
 * selection state. A successful move returns RESULT_OK and closes the screen.
 */
package com.belvabex.organization.framework

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.view.View
import cn.com.uama.retrofitmanager.bean.BaseResp
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.framework.di.AuthHouseData
import com.belvabex.organization.framework.di.FrameWorkModel
import com.belvabex.organization.framework.di.OperatorAuthUser
import kotlinx.android.synthetic.main.org_auth_house_to_activity.*

/**
 * Description: 成员房屋授权—授权到---Activity
 */
class OrgHouseAuthToActivity : OrganizationBaseActivity() {

    private lateinit var frameWorkModel: FrameWorkModel
    // Backing list of the adapter. It is cleared and refilled in place, never replaced, so the
    // adapter keeps seeing the current data.
    private val authHouseList = ArrayList<AuthHouseData>()
    private lateinit var houseId: String
    private lateinit var orgId: String
    private lateinit var orgName: String
    private lateinit var assetIds: ArrayList<String>

    override fun getLayoutId(): Int = R.layout.org_auth_house_to_activity

    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }

    override fun initialized() {
        // Missing extras fall back to an empty string or empty list, so the lateinit fields are
        // always set before use.
        orgId = intent.getStringExtra("orgId") ?: ""         //房屋授权—授权到的组织机构ID
        orgName = intent.getStringExtra("orgName") ?: ""     //房屋授权—授权到的组织机构Name
        assetIds = intent.getStringArrayListExtra("assetIds") ?: arrayListOf()
        houseId = intent.getStringExtra("houseId") ?: ""     //授权时房屋ID

        title_bar.customStyleWithRightText(this, orgName, getString(R.string.org_cancel), View.OnClickListener { finish() })
        title_bar.leftLayout.gone()
        recycler_view.layoutManager = RefreshLinearLayoutManager(this)
        recycler_view.adapter = object : RecycleCommonAdapter<AuthHouseData>(this, authHouseList, R.layout.org_auth_house_to_item) {
            override fun convert(helper: RecycleCommonViewHolder, item: AuthHouseData, position: Int) {
                helper.setText(R.id.tx_address, item.address)
                helper.setText(R.id.tx_link_number, String.format(getString(R.string.org_house_link_number), item.userCount))
                // The check icon is derived from isChoose on every bind, so a rebind shows the
                // current tick.
                helper.setImageResource(R.id.image, if (item.isChoose) R.mipmap.checked_icon else R.mipmap.unchecked_icon_grey)
                helper.setOnItemClickListener(object : OnRecycleItemClickListener {
                    override fun itemClick() {
                        // Flips the item's flag in place, then redraws the whole list, because the
                        // flag is the only record of the selection.
                        item.isChoose = !item.isChoose
                        notifyDataSetChanged()
                    }
                })
            }
        }

        // Null or unknown values match neither branch, and tx_operator then keeps its layout text.
        val operatorType = intent.getStringExtra("operatorType")
        when (operatorType) {
            Operator_Copy -> tx_operator.text = getString(R.string.org_cope_to_current)
            Operator_Move -> tx_operator.text = getString(R.string.org_move_to_current)
        }

        // Observers are attached before getAuthHouse is called, so the first answer reaches
        // getUserInfoList or getUserInfoListError.
        frameWorkModel = ViewModelProviders.of(this, viewModelFactory).get(FrameWorkModel::class.java)
        observe(frameWorkModel.moveAuthHouseUserResp, ::moveSuccess)
        observe(frameWorkModel.defaultError, ::operatorError)
        observe(frameWorkModel.authHouseList, ::getUserInfoList)
        observe(frameWorkModel.getListError, ::getUserInfoListError)

        // This dialog is closed by whichever list callback fires.
        ProgressDialogUtils.showProgress(this)
        frameWorkModel.getAuthHouse(orgId)

        tx_operator.setOnClickListener {
            // A null houseId becomes an empty string rather than being dropped. For example, with
            // ticks on items with IDs "a" and null, the request carries ["a", ""].
            val chooseList = authHouseList.filter { it.isChoose }.map { it.houseId ?: "" }
            // With no item ticked, only a hint is shown and no request is sent.
            if (chooseList.isEmpty()) {
                ToastUtil.show(this@OrgHouseAuthToActivity, R.string.org_move_house_hint)
            } else {
                // only the move operation sends a request, so only it shows the progress that its
                // answer closes
                when (operatorType) {
                    Operator_Move -> {
                        ProgressDialogUtils.showProgress(this)
                        frameWorkModel.moveAuthHouseUser(OperatorAuthUser(assetIds = assetIds, orgId = orgId, targetHouseIds = chooseList))
                    }
                }
            }
        }
    }

    // Empties the list first, so a reload never appends to old rows.
    private fun getUserInfoList(chooseUserList: List<AuthHouseData>?) {
        ProgressDialogUtils.cancelProgress()
        authHouseList.clear()
        // Null and empty answers both end in the no-data view.
        if (chooseUserList == null || chooseUserList.isEmpty()) {
            load_view.loadCompleteNoData(getString(R.string.org_no_data))
        } else {
            //排除本房屋
            authHouseList.addAll(chooseUserList.filter { houseId != it.houseId })
            load_view.loadComplete()
        }
        // The refresh runs in both branches, so an emptied list is also redrawn.
        recycler_view.adapter?.notifyDataSetChanged()
    }

    // Clears the dialog shown before getAuthHouse. The list stays empty and the server message is
    // shown.
    private fun getUserInfoListError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        ToastUtil.show(this, baseResp?.msg)
        load_view.loadCompleteNoData(getString(R.string.org_no_data))
    }

    private fun copeSuccess(baseResp: BaseResp?) {
        operatorSuccess()
    }

    private fun moveSuccess(baseResp: BaseResp?) {
        operatorSuccess()
    }

    // Sets the result before finish so the starting activity receives RESULT_OK under request code
    // 101.
    private fun operatorSuccess() {
        ProgressDialogUtils.cancelProgress()
        ToastUtil.show(this@OrgHouseAuthToActivity, getString(R.string.org_remove_success))
        setResult(Activity.RESULT_OK)
        finish()
    }

    // Receives defaultError. The screen stays open with its ticks intact, so the user can tap
    // again.
    private fun operatorError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        ToastUtil.show(this@OrgHouseAuthToActivity, baseResp?.msg)
    }

    companion object {
        const val Operator_Copy = "copy"
        const val Operator_Move = "move"
        const val Code_OrgHouseAuthToActivity_Result = 101

        /**
         * The extra keys here must match those read in initialized. The result comes back through
         * the caller's onActivityResult with Code_OrgHouseAuthToActivity_Result.
         */
        fun startOrgHouseAuthToActivity(context: Activity, orgId: String, orgName: String, assetIds: ArrayList<String>, operatorType: String, houseId: String) {
            val intent = Intent(context, OrgHouseAuthToActivity::class.java)
            intent.putExtra("orgId", orgId)
            intent.putExtra("orgName", orgName)
            intent.putStringArrayListExtra("assetIds", assetIds)
            intent.putExtra("operatorType", operatorType)
            intent.putExtra("houseId", houseId)
            context.startActivityForResult(intent, Code_OrgHouseAuthToActivity_Result)
        }
    }
}
