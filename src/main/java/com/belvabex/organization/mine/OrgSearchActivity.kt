/*
 * Lets the user search organizations within the current community, shows the matches with the
 * query highlighted, and submits a request to join the one they pick. initialized wires the views
 * and subscribes to the MineOrgViewModel streams. A search request's results come back through
 * onSearchOrgInfoSuccess, which refills searchOrgInfoList and refreshes the list. Tapping a row
 * leads through an optional identity popup to showAlertDialog, whose confirm button calls
 * applyOrg; success returns RESULT_OK and closes the screen. An empty result reveals the register
 * button, whose tag list response is routed by getOrgType, and picking another project resets
 * communityId, communityName and the results.
 */
package com.belvabex.organization.mine

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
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
import com.belvabex.common.entity.ProjectInfo
import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.kotlin.extension.isEmpty
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.kotlin.extension.visible
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.utils.EditTextUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.view.EditTextWithDel
import com.belvabex.common.view.FusionTextView
import com.belvabex.common.view.LoadView
import com.belvabex.common.view.UMAlertDialog
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.mine.di.MineOrgViewModel
import com.belvabex.organization.mine.di.OrgType
import com.belvabex.organization.mine.di.SearchOrgInfo

/**
 * ARouter path under which this screen is registered.
 */
@Route(path = "/uama_organization/OrgSearchActivity")
class OrgSearchActivity : OrganizationBaseActivity() {

    /**
     * Assigned in initialized; every observer callback and dialog action goes through it, so
     * nothing may reach them before initialized runs.
     */
    private lateinit var mineOrgViewModel: MineOrgViewModel
    /**
     * Rows are changed only by clearing or refilling this list and then calling
     * notifyDataSetChanged; the list itself is never reassigned.
     */
    private val searchOrgInfoList = mutableListOf<SearchOrgInfo>()
    /**
     * Starts from DataConstants and is replaced when another project is chosen in
     * onActivityResult; it is sent with every search and with the register tag request.
     */
    private var communityId = ""
    private var communityName: String = ""

    override fun getLayoutId(): Int {
        return R.layout.org_search_activity
    }

    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }

    override fun initialized() {
        val loadView = findViewById<LoadView>(R.id.load_view)
        // The screen opens with no loading or empty state, and the register button stays hidden
        // until a search comes back empty or fails with no rows shown.
        loadView.loadComplete()
        findViewById<FusionTextView>(R.id.tx_register_org).gone()
        communityId = DataConstants.getCommunityId()
        communityName = DataConstants.getCommunityName()
        findViewById<TextView>(R.id.tx_project_name).text = communityName
        findViewById<TextView>(R.id.tx_cancel).setOnClickListener { finish() }
        mineOrgViewModel = ViewModelProviders.of(this, viewModelFactory)[MineOrgViewModel::class.java]
        // Each LiveData is routed to one handler: search results, list failure, general failure,
        // join result and the organization tag list.
        with(mineOrgViewModel) {
            observe(searchOrgInfoList, ::onSearchOrgInfoSuccess)
            observe(listError, ::onListError)
            observe(defaultError, ::onError)
            observe(applyOrgResp, ::onChangeSuccess)
            observe(orgTypeList, ::getOrgType)
        }
        findViewById<EditTextWithDel>(R.id.tx_search)
                .setOnEditorActionListener { view, actionId, event ->
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {//判断是否是“SEARCH”键
                        searchStr = view.text.toString().trim()
                        // Input is trimmed first, so a query of only spaces shows a hint and sends
                        // no request.
                        if (searchStr.isEmpty()) {
                            ToastUtil.show(mContext, getString(R.string.org_search_hint_common))
                            return@setOnEditorActionListener false
                        } else {
                            EditTextUtils.closeKeyboard(this@OrgSearchActivity)
                            // This progress dialog is dismissed by onSearchOrgInfoSuccess,
                            // onListError or onError, whichever the response triggers.
                            ProgressDialogUtils.showProgress(this@OrgSearchActivity)
                            mineOrgViewModel.searchOrgList(searchStr, communityId)
                        }
                    }
                    // Returning false in every case lets the editor's default handling of the
                    // action go on.
                    return@setOnEditorActionListener false
                }
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
                LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = object :
                RecycleCommonAdapter<SearchOrgInfo>(this@OrgSearchActivity,
                        searchOrgInfoList, R.layout.org_search_item) {
            override fun convert(helper: RecycleCommonViewHolder,
                                 item: SearchOrgInfo, position: Int) {
                // With a parent, the label is "parent > name"; the separator adds three characters
                // that the highlight offset below accounts for.
                val name = if (item.topOrgName.isEmpty()) {
                    item.orgName
                } else {
                    "${item.topOrgName} > ${item.orgName}"
                }
                val tv = helper.getView(R.id.tx_name) as TextView
                val spanNameView = SpannableString(name)
                // Splitting the organization name on the query gives two or more pieces only if
                // the query occurs in it, and only the first occurrence is highlighted. Example:
                // parent "AB", name "xqy", query "q" gives pieces "x" and "y", so start = 2 + 3 +
                // 1 = 6 and end = 7, which colours the q in "AB > xqy".
                val splitName = item.orgName.split(searchStr)
                if (splitName.size >= 2) {
                    val startIndex =
                            if (item.topOrgName.isEmpty()) splitName[0].length else item.topOrgName.length + 3 + splitName[0].length
                    val endIndex = startIndex + searchStr.length
                    spanNameView.setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(this@OrgSearchActivity, R.color.common_color_blue)),
                            startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    tv.text = spanNameView
                } else {
                    tv.text = name
                }
                helper.setText(R.id.tx_phone, item.mobileNum)
                // The phone field is hidden when the number is null or empty.
                helper.setViewVisible(R.id.tx_phone, !item.mobileNum.isNullOrEmpty())
                // The tag text comes from OrgTypeEnum looked up by the item's tagId.
                helper.setText(R.id.tx_tag,
                        OrgTypeEnum.getEnum(item.tagId).getName()
                )
                helper.setUamaImage(R.id.img, item.orgLogo)
                helper.setOnItemClickListener(object : OnRecycleItemClickListener {
                    override fun itemClick() {
                        // Family organizations first ask which relation the user has. All others
                        // go straight to the confirmation dialog with an empty user type.
                        if (OrgTypeEnum.Family.type == item.tagId) {
                            openIdentityView(
                                    findViewById<ConstraintLayout>(R.id.parent_layout),
                                    DataConstants.getCurrentUser().userName, item.orgName, item.id
                            )
                        } else {
                            showAlertDialog(
                                    DataConstants.getCurrentUser().userName, item.orgName,
                                    item.id, ""
                            )
                        }
                    }
                })
            }
        }
        // Opens the project picker; the chosen project is applied in onActivityResult.
        findViewById<TextView>(R.id.tx_project_name).setOnClickListener {
            OrgChooseProjectActivity.startOrgChooseProjectActivityForResult(this@OrgSearchActivity, communityId)
        }
        findViewById<FusionTextView>(R.id.tx_register_org).setOnClickListener {
            // Requests the tag list for the current community only, as a one-element list; the
            // response arrives in getOrgType.
            mineOrgViewModel.getOrgTagList(List(1) { communityId })
        }
    }

    // 打开身份信息填写页面
    fun openIdentityView(v: View, name: String, companyName: String, orgId: String) {
        // The popup reports the chosen relation label through clickOK. getUserIdentity turns it
        // into a type code before the confirmation dialog opens.
        val identityPopupWindow = IdentityPopupWindow(mContext,
                object : IdentityPopupWindow.KeyEvent {
                    override fun clickOK(s: String) {
                        this@OrgSearchActivity
                                .showAlertDialog(name, companyName, orgId, getUserIdentity(s))
                    }
                }, companyName)
        identityPopupWindow.showAtLocation(v, Gravity.CENTER, 0, 0)
        // When the popup closes it is told to setBackground(true).
        identityPopupWindow.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                identityPopupWindow.setBackground(true)
            }
        })
    }

    /**
     * Maps a relation label to its type code, for example "租客" to "3". Any label not listed gives
     * "-1".
     */
    private fun getUserIdentity(s: String): String {
        var type: String = "-1"
        when (s) {
            "家属" -> type = "2"
            "租客" -> type = "3"
            "伙伴" -> type = "4"
            "嘉宾" -> type = "5"
            "业主" -> type = "1"
        }
        return type
    }

    /**
     * Builds a bitmask from the returned tag ids: "1" sets bit 1 and "2" sets bit 2. Other ids are
     * ignored, repeated ids change nothing, and a null list leaves 0. Example: ids "2" and "1"
     * give 3.
     */
    private fun getOrgType(orgTypeListData: List<OrgType>?) {
        var result = 0
        orgTypeListData?.forEach {
            when (it.id) {
                "1" -> result = result or 1
                "2" -> result = result or 2
            }
        }
        when (result) {
            // Both kinds available, or neither, opens the role chooser in registration mode for
            // the current community.
            0, 3 -> {
                val bundle = Bundle()
                bundle.putBoolean("isRegisterOrg", true)
                bundle.putString("communityId", communityId)
                bundle.putBoolean("BACK_CHOOSE_PROJECT", false)
                bundle.putString("communityName", communityName)
                ArouterUtils.startActivity("/uama_user/ChooseRoleActivity", bundle)
            }
            // Only type "1" opens the organization info flow, and only type "2" opens house
            // selection.
            1 -> OrgInfoStepFirstActivity.startMineOrgInfoActivity()
            2 ->
                OrgChooseHouseSingleActivity.startOrgChooseHouseSingleActivity(this, communityId, communityName)
        }
    }

    /**
     * Shows the applicant and organization names for confirmation. Only the positive button sends
     * the request, and its reply comes back through onChangeSuccess or onError.
     */
    fun showAlertDialog(name: String, companyName: String, orgId: String, userType: String) {
        val view = LayoutInflater.from(this).inflate(R.layout.org_search_dialog_view, null)
        val userNameTx = view.findViewById<TextView>(R.id.tx_name)
        val companyNameTx = view.findViewById<TextView>(R.id.tx_company)
        userNameTx.text = name
        companyNameTx.text = companyName
        UMAlertDialog.UMBuilder(this).setNegativeButtonStr(getString(R.string.org_cancel))
                .setPositiveButton(getString(R.string.org_sure),
                        DialogInterface.OnClickListener { dialog, which ->
                            ProgressDialogUtils.showProgress(this@OrgSearchActivity)
                            mineOrgViewModel.applyOrg(orgId, userType)
                        }).setMessage(R.string.org_submit_link_apply).
                        setView(view).create().show()
    }

    /**
     * The old rows are cleared first, so an empty answer also empties the list before the no-data
     * view and register button are shown.
     */
    private fun onSearchOrgInfoSuccess(orgInfoList: List<SearchOrgInfo>?) {
        ProgressDialogUtils.cancelProgress()
        searchOrgInfoList.clear()
        if (orgInfoList.isNullOrEmpty()) {
            findViewById<RecyclerView>(R.id.recycler_view).adapter?.notifyDataSetChanged()
            findViewById<LoadView>(R.id.load_view).loadCompleteNoData(
                    R.mipmap.no_data_view, getString(R.string.org_not_find_try_register))
            findViewById<FusionTextView>(R.id.tx_register_org).visible()
        } else {
            findViewById<FusionTextView>(R.id.tx_register_org).gone()
            findViewById<LoadView>(R.id.load_view).loadComplete()
            searchOrgInfoList.addAll(orgInfoList!!)
            findViewById<RecyclerView>(R.id.recycler_view).adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Rows from an earlier search stay on screen. The empty state and register button appear only
     * when nothing is listed, and the server message is toasted either way.
     */
    private fun onListError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        if (searchOrgInfoList.isEmpty()) {
            findViewById<LoadView>(R.id.load_view).loadCompleteNoData(
                    R.mipmap.no_data_view, getString(R.string.org_not_find_try_register))
            findViewById<FusionTextView>(R.id.tx_register_org).visible()
        }
        ToastUtil.show(mContext, baseResp?.msg)
    }

    /**
     * A successful join reports RESULT_OK to the caller that started this screen for a result,
     * then closes.
     */
    private fun onChangeSuccess(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * General failures only close the progress dialog and show the server message.
     */
    private fun onError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        ToastUtil.show(mContext, baseResp?.msg)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a confirmed pick from request 1011 that carries a ProjectInfo is applied. The
        // results are cleared because they belong to the previous community.
        if (requestCode == 1011 && resultCode == Activity.RESULT_OK) {
            data?.let {
                (it.getSerializableExtra("projectInfo") as ProjectInfo?)?.let {
                    findViewById<TextView>(R.id.tx_project_name).text = it.communityName
                    communityId = it.communityId
                    communityName = it.communityName
                    searchOrgInfoList.clear()
                    findViewById<RecyclerView>(R.id.recycler_view).adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    companion object {
        /**
         * Request code used by startOrgSearchActivityForResult; the caller matches it to receive
         * the RESULT_OK sent after a successful join.
         */
        const val OrgSearchActivity_Request_Code = 501
        fun startOrgSearchActivityForResult(activity: Activity) {
            activity.startActivityForResult(Intent(activity, OrgSearchActivity::class.java),
                    OrgSearchActivity_Request_Code)
        }
    }

    /**
     * Set on each search action and read by the adapter when binding rows, so the highlight
     * follows the latest query.
     */
    private var searchStr = ""
}
