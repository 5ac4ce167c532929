/*
 * Shows the users authenticated to one house of an organization: tapping a row calls that user,
 * and in edit mode rows can be selected, then deleted or moved. Launch extras supply the
 * organization id, its name and the house, and initialized wires the views, the row adapter and
 * the view-model observers before requesting the list. Selection state lives in inEdit,
 * isChooseAll, chooseNumber and each row's isChoose flag, and every handler that changes them ends
 * with setChooseInfo so the header checkbox and counter match. Deletes go through the view model,
 * while moves, additions and searches return through onActivityResult, which either reloads the
 * list or replaces it and recounts.
 */
package com.belvabex.organization.framework

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.support.constraint.ConstraintLayout
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.com.uama.retrofitmanager.bean.BaseResp

import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.kotlin.extension.visible
import com.belvabex.common.utils.AppUtils
import com.belvabex.common.utils.PhoneUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.StringUtils
import com.belvabex.common.view.FusionTextView
import com.belvabex.common.view.TitleBar
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.framework.di.AuthHouseData
import com.belvabex.organization.framework.di.AuthUserData
import com.belvabex.organization.framework.di.FrameWorkModel
import com.belvabex.organization.framework.di.OperatorAuthUser
import com.belvabex.organization.framework.di.UserInfo

/**
 * Function: 组织架构---房屋认证人管理页面
 */
class OrgHouseAuthManagerActivity : OrganizationBaseActivity() {
    companion object {
        /**
         * Opens the screen with startActivity, not for a result; the extra keys must match those
         * read in initialized, and authHouse must be Serializable because it is read back with
         * getSerializableExtra.
         */
        fun startOrgHouseAuthManagerActivity(context: Activity, orgId: String, orgName: String, authHouse: AuthHouseData) {
            val intent = Intent(context, OrgHouseAuthManagerActivity::class.java)
            intent.putExtra("orgId", orgId)
            intent.putExtra("orgName", orgName)
            intent.putExtra("authHouse", authHouse)
            context.startActivity(intent)
        }
    }

    private lateinit var orgId: String
    private lateinit var orgName: String
    private lateinit var authHouseData: AuthHouseData
    /**
     * The adapter holds this same list, so it is only ever cleared and refilled in place, each
     * time followed by notifyDataSetChanged.
     */
    private val userList = ArrayList<AuthUserData>()
    private var inEdit = false
    private var isChooseAll = false
    /**
     * A running count that is raised or lowered on each tap rather than recounted, so every path
     * that replaces userList or clears selection must also reset it.
     */
    private var chooseNumber = 0
    private lateinit var frameWorkModel: FrameWorkModel

    override fun getLayoutId(): Int {
        return R.layout.org_auth_house_manager_activity
    }

    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }

    override fun initialized() {
        orgId = intent.getStringExtra("orgId") ?: ""
        orgName = intent.getStringExtra("orgName") ?: ""
        // The non-null cast throws if the caller left out the authHouse extra.
        authHouseData = intent.getSerializableExtra("authHouse") as AuthHouseData
        findViewById<TextView>(R.id.tx_address).text = authHouseData.address
        // The linked-user count comes from the launch data, so deletions made on this screen do
        // not change it.
        findViewById<FusionTextView>(R.id.tx_link_number).text = String.format(getString(R.string.org_house_link_number), authHouseData.userCount)
        findViewById<TitleBar>(R.id.title_bar)
                .customStyleWithRightText(this, orgName, getString(R.string.org_edit), object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Switching modes keeps existing isChoose flags; dealOperatorChange then
                        // swaps the bottom bar and redraws rows so their checkboxes show or hide.
                        inEdit = !inEdit
                        dealOperatorChange()
                    }
                })
        // Runs before the adapter is attached, so only the layout switch takes effect here and the
        // adapter?. refresh is skipped.
        dealOperatorChange()
        findViewById<ImageView>(R.id.image).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The select-all image only acts in edit mode on a non-empty list; it flips
                // isChooseAll, copies it into every row, and sets the count to the list size or
                // zero, e.g. 4 rows gives chooseNumber 4.
                if (userList.isEmpty()) return
                if (inEdit) {//编辑状态可以进行全选和反选
                    isChooseAll = !isChooseAll
                    for (data in userList) {
                        data.isChoose = isChooseAll
                    }
                    findViewById<RecyclerView>(R.id.recycler_view).adapter?.notifyDataSetChanged()
                    chooseNumber = if (isChooseAll) userList.size else 0
                    setChooseInfo()
                }
            }
        })
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = object : RecycleCommonAdapter<AuthUserData>(this, userList, R.layout.org_choose_people_item) {
            override fun convert(helper: RecycleCommonViewHolder, item: AuthUserData, position: Int) {
                // convert runs again for bound rows on each notifyDataSetChanged and reads inEdit
                // directly, which is how a mode switch reaches the rows.
                helper.setViewVisible(R.id.img_right, inEdit)//右侧选中按钮(根据编辑状态显示隐藏)
                helper.setImageResource(R.id.img_right, if (item.isChoose) R.mipmap.checked_icon else R.mipmap.unchecked_icon_grey)
                helper.setUamaImage(R.id.img_head, item.headPicName)
                helper.setText(R.id.tx_name, item.userName)
                helper.setText(R.id.tx_phone_number, StringUtils.phoneAsterisk(item.mobileNum))
                helper.setOnItemClickListener(object : OnRecycleItemClickListener {
                    override fun itemClick() {
                        if (inEdit) {//编辑状态显示选中全选操作
                            item.isChoose = !item.isChoose
                            findViewById<RecyclerView>(R.id.recycler_view).adapter?.notifyDataSetChanged()
                            // With 3 rows and 2 already chosen, choosing the third raises
                            // chooseNumber to 3, so isChooseAll becomes true; deselecting one
                            // drops it to 2 and clears isChooseAll.
                            if (item.isChoose) {
                                chooseNumber++
                                isChooseAll = chooseNumber == userList.size
                            } else {
                                chooseNumber--
                                isChooseAll = chooseNumber == userList.size
                            }
                            setChooseInfo()
                        } else {
                            // Outside edit mode a tap places a phone call through PhoneUtils.
                            PhoneUtils(this@OrgHouseAuthManagerActivity).makeCall(item.userName, item.mobileNum)
                        }
                    }
                })
            }
        }
        // Routes four LiveData streams to handlers; anything published on defaultError lands in
        // deleteError, which only hides the progress dialog and toasts the message.
        frameWorkModel = ViewModelProviders.of(this, viewModelFactory).get(FrameWorkModel::class.java).apply {
            observe(authHouseUserList, ::getAuthHouseUserListSuccess)
            observe(getListError, ::getUserInfoListError)
            observe(deleteAuthHouseUserResp, ::deleteSuccess)
            observe(defaultError, ::deleteError)
        }
        // This dialog is dismissed by getAuthHouseUserListSuccess or getUserInfoListError.
        ProgressDialogUtils.showProgress(this)
        frameWorkModel.getAuthHouseUser(orgId, authHouseData.houseId ?: "")
        findViewById<TextView>(R.id.tx_search).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Rows are converted to UserInfo with their isChoose flags, so the search screen
                // can continue the selection; assetId fills two argument positions, and the
                // returned list is applied in onActivityResult.
                val iPeopleList = userList.map {
                    UserInfo(it.headPicName ?: "", it.mobileNum ?: "", it.assetId ?: "", it.assetId ?: "", it.userName ?: "", it.isChoose)
                }.toMutableList()
                OrgAuthVerifySearchActivity.startOrgAuthVerifySearchActivityForResult(this@OrgHouseAuthManagerActivity, iPeopleList, inEdit)
            }
        })
        findViewById<FusionTextView>(R.id.tx_move_to).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                operator("move")
            }
        })
        findViewById<FusionTextView>(R.id.tx_add_new).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                OrgAuthHouseAddActivity.startOrgAuthHouseAddActivityForResult(this@OrgHouseAuthManagerActivity, orgId, authHouseData)
            }
        })
        findViewById<FusionTextView>(R.id.tx_delete).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Deleting needs at least one chosen row; otherwise a toast is shown and no dialog
                // opens.
                if (chooseNumber == 0) {
                    ToastUtil.show(this@OrgHouseAuthManagerActivity, getString(R.string.org_limit_one_choose))
                    return
                }
                AlertDialog.Builder(this@OrgHouseAuthManagerActivity)
                        .setTitle(String.format(getString(R.string.org_sure_delete_some_people, chooseNumber.toString())))
                        .setPositiveButton(getString(R.string.org_sure), object : DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface?, which: Int) {
                                ProgressDialogUtils.showProgress(this@OrgHouseAuthManagerActivity)
                                // Sends the assetIds of all chosen rows, with a missing id sent as
                                // an empty string; the reply arrives in deleteSuccess or
                                // deleteError.
                                frameWorkModel.deleteAuthHouseUser(OperatorAuthUser(userList.filter { it.isChoose }.map {
                                    it.assetId ?: ""
                                }, orgId))
                            }
                        })
                        .setNegativeButton(getString(R.string.org_cancel), object : DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface?, which: Int) {
                            }
                        })
                        .create()
                        .show()

            }
        })
    }

    /**
     * Shares the same at-least-one guard as delete, then hands the chosen assetIds, the type
     * string and the house id to OrgHouseAuthToActivity; a RESULT_OK with
     * Code_OrgHouseAuthToActivity_Result later triggers a reload.
     */
    private fun operator(type: String) {
        if (chooseNumber == 0) {
            ToastUtil.show(this, getString(R.string.org_limit_one_choose))
            return
        }
        val userAssetIdList = ArrayList<String>()
        userAssetIdList.addAll(userList.filter { it.isChoose }.map { it.assetId ?: "" })
        OrgHouseAuthToActivity.startOrgHouseAuthToActivity(this, orgId, orgName, userAssetIdList, type, authHouseData.houseId ?: "")
    }

    /**
     * A null or empty response leaves userList empty rather than keeping the old rows.
     */
    private fun getAuthHouseUserListSuccess(authHouseUserList: List<AuthUserData>?) {
        ProgressDialogUtils.cancelProgress()
        userList.clear()
        if (authHouseUserList != null && authHouseUserList.isNotEmpty()) {
            userList.addAll(authHouseUserList)
        }
        findViewById<RecyclerView>(R.id.recycler_view).adapter?.notifyDataSetChanged()
    }

    private fun getUserInfoListError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        ToastUtil.show(this, baseResp?.msg)
    }

    /**
     * Progress is not cancelled here; operatorSuccess reloads the list, and
     * getAuthHouseUserListSuccess dismisses the dialog once that load returns.
     */
    private fun deleteSuccess(result: BaseResp?) {
        ToastUtil.show(AppUtils.getAppContext(), getString(R.string.org_has_deleted))
        operatorSuccess()
    }

    /**
     * Reloads from the server and zeroes the counters; inEdit is left unchanged, so the screen
     * stays in edit mode after a delete or move.
     */
    private fun operatorSuccess() {//操作成功,需要重新刷新列表
        frameWorkModel.getAuthHouseUser(orgId, authHouseData.houseId ?: "")
        isChooseAll = false
        chooseNumber = 0
        setChooseInfo()
    }

    private fun deleteError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        ToastUtil.show(this, baseResp?.msg)
    }

    /**
     * The else-if covers exactly the false case, so precisely one branch runs each call.
     */
    private fun dealOperatorChange() {
        if (inEdit) {//为编辑状态
            findViewById<ConstraintLayout>(R.id.bottom_layout).visible()
            findViewById<FusionTextView>(R.id.tx_add_new).gone()
            findViewById<TitleBar>(R.id.title_bar).rightTv.text = getString(R.string.org_cancel)
            findViewById<ImageView>(R.id.image).visible()
        } else if (inEdit == false) {//退出编辑
            findViewById<ConstraintLayout>(R.id.bottom_layout).gone()
            findViewById<FusionTextView>(R.id.tx_add_new).visible()
            findViewById<TitleBar>(R.id.title_bar).rightTv.text = getString(R.string.org_edit)
            findViewById<ImageView>(R.id.image).gone()
        }
        findViewById<RecyclerView>(R.id.recycler_view).adapter?.notifyDataSetChanged()
    }

    /**
     * The header checkbox image and the chosen-count text are both derived only from isChooseAll
     * and chooseNumber.
     */
    internal fun setChooseInfo() {//设置选中信息
        findViewById<ImageView>(R.id.image).setImageResource(if (isChooseAll) R.mipmap.checked_icon else R.mipmap.unchecked_icon_grey)
        findViewById<TextView>(R.id.tx_has_choose).text = String.format(getString(R.string.org_has_choose_some), chooseNumber.toString())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful move or add reloads the list and clears the selection.
        if (resultCode == Activity.RESULT_OK) {//成功的时候刷新列表
            if (requestCode == OrgHouseAuthToActivity.Code_OrgHouseAuthToActivity_Result ||
                    requestCode == OrgAuthHouseAddActivity.RequestCode_Add) {
                operatorSuccess()
            }
        }
        if (resultCode == Activity.RESULT_OK && requestCode == OrgAuthVerifySearchActivity.Request_Code_OrgAuthSearch) {//选取成员
            if (data != null) {
                // A missing iPeopleList extra returns without touching the current list.
                val userListData: ArrayList<UserInfo> = data.getSerializableExtra("iPeopleList") as ArrayList<UserInfo>?
                        ?: return
                userList.clear()
                chooseNumber = 0
                // chooseNumber is recounted from the returned flags while the rows are rebuilt,
                // because the search screen may have changed the selection.
                userList.addAll(userListData.map {
                    if (it.isChoose) chooseNumber++
                    AuthUserData(it.userName, it.mobileNum, it.iconUrl, it.structUserId, it.isChoose, 0)
                })
                findViewById<RecyclerView>(R.id.recycler_view).adapter?.notifyDataSetChanged()
                // The chooseNumber != 0 check keeps an empty list from showing the all-selected
                // icon.
                isChooseAll = chooseNumber == userList.size && chooseNumber != 0
                setChooseInfo()
            }
        }
    }

}
