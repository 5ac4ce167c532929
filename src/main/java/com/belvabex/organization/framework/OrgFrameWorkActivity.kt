/*
 * Shows an organization chart one level at a time and lets the user edit it. initialized wires the
 * views, registers LiveData observers on frameWorkModel and asks for the top level. Each response
 * rebuilds nodeList under parentNode, the node whose children are listed; the tree's root is a
 * SystemNode. onGoNextItem, tag clicks and onBackPressed move parentNode down or up, reusing
 * children already in iTreeManager. In edit mode, choices are chosen tree nodes plus iPeopleList
 * (people picked on other screens); the two are merged for delete or move. A successful delete or
 * a returning screen calls restoreData, which closes the screen if isSelf was set beforehand, and
 * otherwise rebuilds the tree and reloads.
 */
package com.belvabex.organization.framework

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager

import cn.com.uama.retrofitmanager.bean.BaseResp

import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.constant.DataConstants
import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.kotlin.extension.visible
import com.belvabex.common.utils.AppUtils
import com.belvabex.common.utils.DialogBuilder
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.framework.adapter.InItemClickListener
import com.belvabex.organization.framework.adapter.InOnItemCheck
import com.belvabex.organization.framework.adapter.OrgFrameWorkAdapter
import com.belvabex.organization.framework.adapter.OrgTagAdapter
import com.belvabex.organization.framework.di.FrameWorkModel
import com.belvabex.organization.framework.di.OrgNodeUpLoadBean
import com.belvabex.organization.framework.di.OrganizationPermissionEnum
import com.belvabex.organization.framework.di.TopOrgStruct
import com.belvabex.organization.framework.di.hasPermission
import com.belvabex.organization.mine.di.OrgStructMenu
import com.belvabex.organization.mine.di.OrganizationMenu
import com.belvabex.organization.tree.INode
import com.belvabex.organization.tree.NodeInfo
import com.belvabex.organization.tree.SystemNode
import com.belvabex.organization.tree.createNode
import com.belvabex.organization.tree.getNodeInfoStructList
import com.belvabex.organization.tree.getNodeInfoUserList
import com.belvabex.organization.tree.iTreeManager
import kotlinx.android.synthetic.main.org_frame_work_activity.*

import java.util.ArrayList

/**
 * 组织框架
 */
class OrgFrameWorkActivity : OrganizationBaseActivity(), InOnItemCheck, InItemClickListener {

    private lateinit var orgName: String
    private lateinit var otherCommunityId: String
    /**
     * Flipped by the title bar's right button. While true, doMenuVisible hides every management
     * entry and the adapter draws rows in edit mode.
     */
    private var isInEdit: Boolean = false
    /**
     * Root of every loaded node. restoreData swaps in a fresh SystemNode after cleanTree, so old
     * chosen states do not carry over.
     */
    private lateinit var systemNode: INode
    /**
     * Moved by onGoNextItem before a child request is sent, so appendOrgStruct attaches the
     * response to the right node. getStructError moves it back if the request fails.
     */
    private lateinit var parentNode: INode
    private lateinit var orgId: String
    private lateinit var adapter: OrgFrameWorkAdapter
    private lateinit var tagAdapter: OrgTagAdapter
    /**
     * The same list instance is given to the adapter in initialized, so it is only cleared and
     * refilled. Assigning a new list would leave the adapter showing the old one.
     */
    internal var nodeList: MutableList<INode> = ArrayList()
    private lateinit var orgLogo: String
    private lateinit var orgType: String
    private lateinit var orgTagName: String
    /**
     * Filled only from the top-level response. Child-level responses keep the permissions loaded
     * at the root.
     */
    private val menuList = ArrayList<OrgStructMenu>()
    /**
     * Count from the AuthStrMember menu entry, shown on the badge and passed to the
     * waiting-verification screen.
     */
    private var count: Int = 0
    /**
     * Edit flag of the MemberManagerAccredit entry, forwarded to the authorization screen.
     */
    private var hasEdit: Boolean = false
    internal lateinit var frameWorkModel: FrameWorkModel
    /**
     * True while a pending delete removes the current user. restoreData then finishes instead of
     * reloading, and onRequestError clears it.
     */
    internal var isSelf: Boolean = false
    /**
     * People chosen on other screens and not yet marked in the loaded tree. They are added to the
     * chosen count and merged into delete and move requests.
     */
    private val iPeopleList = ArrayList<NodeInfo>()

    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.org_frame_work_activity
    }

    override fun initialized() {
        // Each extra here is used as a non-null String. startOrgFrameWorkActivity supplies all
        // six.
        orgName = intent.getStringExtra("orgName")
        otherCommunityId = intent.getStringExtra("otherCommunityId")
        orgId = intent.getStringExtra("orgId")
        orgLogo = intent.getStringExtra("orgLogo")
        orgType = intent.getStringExtra("orgType")
        orgTagName = intent.getStringExtra("orgTagName")
        title_bar.title = orgName
        systemNode = SystemNode(orgName)
        // Starting at the root means the top level is shown and back finishes the activity.
        parentNode = systemNode
        quit.text = "退出${orgTagName}"
        quit.setOnClickListener {
            DialogBuilder.showDialog(this, getString(R.string.tips), "确认退出该${orgTagName}?", "确认", DialogInterface.OnClickListener { di, i ->
                // Every loaded node of the chart, at any level, whose userId equals the current
                // user's is sent. The struct list is left empty because this removes a person, not
                // a department.
                val list = ArrayList<NodeInfo>()
                iTreeManager.getAllNodes(systemNode).forEach {
                    if (DataConstants.getCurrentUser().userId == it.nodeInfo.userId) {
                        list.add(it.nodeInfo)
                    }
                }
                // With the user's own entry not loaded yet there is nobody to remove, so nothing
                // is sent and the screen stays open.
                if (list.isEmpty()) {
                    ToastUtil.show(mContext, "请先打开您所在的部门")
                    return@OnClickListener
                }
                // Set before the request so that delStructUserSuccess, via restoreData, closes
                // this screen instead of reloading a chart the user has left.
                isSelf = true
                ProgressDialogUtils.showProgress(this@OrgFrameWorkActivity)
                frameWorkModel.delStructUserInfo(OrgNodeUpLoadBean(orgId, ArrayList(), list.getNodeInfoUserList()))
            }, getString(R.string.common_cancel), DialogInterface.OnClickListener { di, i ->
                di.dismiss()
            })
        }
        // 标签列表
        recycler_view_top.layoutManager = LinearLayoutManager(this@OrgFrameWorkActivity, LinearLayoutManager.HORIZONTAL, false)
        tagAdapter = OrgTagAdapter(this@OrgFrameWorkActivity)
        recycler_view_top.adapter = tagAdapter
        // At this point the tree holds only the root, so the tag row shows just the organization
        // until data arrives.
        setTagViewData(parentNode) // 刷新顶部导航列表

        tagAdapter.setOnItemClick(this)
        title_bar.rightLayout.setOnClickListener {
            isInEdit = !isInEdit
            changeEditModel()
        }
        title_bar.leftLayout.setOnClickListener {
            onBackPressed()
        }

        frameWorkModel = ViewModelProviders.of(this, viewModelFactory).get(FrameWorkModel::class.java)
        // Top-level and child-level responses rebuild nodeList, getListError undoes navigation,
        // delete success reloads, and other errors reset isSelf. Each handler cancels the progress
        // dialog, except delStructUserSuccess, which goes through restoreData.
        observe(frameWorkModel.topOrgStruct, ::getTopOrgStruct)
        observe(frameWorkModel.otherOrgStruct, ::getOrgStruct)
        observe(frameWorkModel.getListError, ::getStructError)
        observe(frameWorkModel.delStructUserResp, ::delStructUserSuccess)
        observe(frameWorkModel.defaultError, ::onRequestError)

        // Dismissed by getTopOrgStruct or by one of the error handlers.
        ProgressDialogUtils.showProgress(this@OrgFrameWorkActivity)
        frameWorkModel.getTopOrgStructByOrgId(orgId)

        recycler_view.layoutManager = LinearLayoutManager(this@OrgFrameWorkActivity)
        adapter = OrgFrameWorkAdapter(nodeList, this)
        recycler_view.adapter = adapter

        tx_delete.setOnClickListener {
            // getAllChooseNodes walks from systemNode, so choices made on any level are collected,
            // not just the visible one.
            val nodes = iTreeManager.getAllChooseNodes(systemNode)
            val structList = ArrayList<NodeInfo>()
            nodes.mapTo(structList) { it.nodeInfo }
            val subList = structList.toMutableList()
            // Example: two nodes chosen in the tree plus one person picked elsewhere gives
            // subList.size 3, which is the number shown in the confirmation title.
            subList.addAll(iPeopleList)
            if (subList.isEmpty()) {
                ToastUtil.show(mContext, R.string.org_choose_whit_delete)
            } else {
                AlertDialog.Builder(this@OrgFrameWorkActivity).setTitle(String.format(getString(R.string.org_sure_delete_some_people), subList.size))
                        .setPositiveButton(getString(R.string.org_sure)) { di, i ->
                            isSelf = false
                            // isSelf is reset and then set if any item's userId matches the
                            // current user. A successful delete then closes the screen.
                            subList.forEach {
                                if (DataConstants.getCurrentUser().userId.equals(it.userId)) {
                                    isSelf = true
                                }
                            }
                            ProgressDialogUtils.showProgress(this@OrgFrameWorkActivity)
                            // The merged list is split into department and person parts by the
                            // getNodeInfo list helpers.
                            frameWorkModel.delStructUserInfo(OrgNodeUpLoadBean(orgId, subList.getNodeInfoStructList(), subList.getNodeInfoUserList()))
                        }
                        .setNegativeButton(getString(R.string.org_cancel)) { _, _ -> }
                        .create()
                        .show()
            }
        }
        tx_move_to.setOnClickListener {
            val nodes = iTreeManager.getAllChooseNodes(systemNode)
            val structList = ArrayList<NodeInfo>()
            nodes.mapTo(structList) { it.nodeInfo }
            val subList = structList.toMutableList()
            subList.addAll(iPeopleList)
            if (subList.isEmpty()) {
                ToastUtil.show(mContext, R.string.org_choose_whit_remove)
            } else {
                // Gets the same merged list as delete, plus systemNode. The screen's result comes
                // back through onActivityResult.
                OrgMoveToActivity.startOrgMoveToActivityForResult(this@OrgFrameWorkActivity, orgId, subList, systemNode, orgType = orgType)
            }
        }
        layout_constraint.setOnClickListener {
            OrgWaitVerifyActivity.startOrgWaitVerifyActivityForResult(this@OrgFrameWorkActivity, orgId, orgLogo, orgName, count)
        }
        tx_manager_permission.setOnClickListener {
            OrgAuthorizationActivity.startOrgAuthorizationActivityForResult(this@OrgFrameWorkActivity, orgId, orgName, OrganizationPermissionEnum.UserManager.type,
                    hasEdit, otherCommunityId)
        }
        tx_edit_org.setOnClickListener {
            OrgEditFrameWorkActivity.startOrgEditFrameWorkActivityForResult(this@OrgFrameWorkActivity, orgId, orgName, orgType)
        }
        tx_has_choose.setOnClickListener {
            // Both this screen and the search screen receive iPeopleList. Results that carry an
            // updated list replace it in onActivityResult.
            OrgChooseActivity.startOrgChooseActivityForResult(this@OrgFrameWorkActivity, orgName, iPeopleList)
        }
        tx_search.setOnClickListener {
            OrgFrameWorkSearchActivity.startOrgSearchProjectActivityForResult(
                    this@OrgFrameWorkActivity, orgId, isInEdit, orgName, iPeopleList)
        }
    }

    /**
     * Handles the top-level response. This is the only path that replaces menuList and updates the
     * title bar's edit button, so those depend on top-level permissions.
     */
    private fun getTopOrgStruct(topOrgStruct: TopOrgStruct?) {
        // Progress is cancelled even when the response is null. Then nothing else changes.
        ProgressDialogUtils.cancelProgress()
        if (topOrgStruct == null) return
        appendOrgStruct(topOrgStruct)
        menuList.clear()
        menuList.addAll(topOrgStruct.menuList)
        doMenuVisible()
        setTagViewData(parentNode)
        dealRightText()
    }

    /**
     * Handles a child-level response. doMenuVisible here hides the management entries, since
     * parentNode is no longer the root.
     */
    private fun getOrgStruct(topOrgStruct: TopOrgStruct?) {
        ProgressDialogUtils.cancelProgress()
        if (topOrgStruct == null) return
        appendOrgStruct(topOrgStruct)
        setTagViewData(parentNode)
        doMenuVisible()
    }

    /**
     * Structs are listed before users, both created under the current parentNode, which must
     * already point at the level being loaded.
     */
    private fun appendOrgStruct(topOrgStruct: TopOrgStruct) {
        nodeList.clear()
        if (topOrgStruct.structList.isNotEmpty()) {
            for (structInfo in topOrgStruct.structList) {
                val node = createNode(parentNode, structInfo.transToNodeInfo())
                nodeList.add(node)
            }
        }
        if (topOrgStruct.userList.isNotEmpty()) {
            for (userInfo in topOrgStruct.userList) {
                val node = createNode(parentNode, userInfo.transToNodeInfo())
                nodeList.add(node)
            }
        }
        // Children whose id is in iPeopleList are marked chosen again and moved out of iPeopleList,
        // so nobody is both chosen in the tree and picked. updateNodeParent then lets the ancestors
        // reflect that choice, so picks made on other screens survive a reload.
        val children = iTreeManager.getChildNodes(parentNode)
        for (node in children) {
            // removeAll returns true only if at least one pick matched this child. Only those
            // children are re-marked.
            if (iPeopleList.removeAll {
                        it.id == node.nodeInfo.id
                    }) {
                node.chooseState = INode.CHOOSE_STATE_CHOOSE
                iTreeManager.updateNodeParent(node)
            }
        }
        // Redraws after the re-marking so rows show the restored choices.
        adapter.notifyDataSetChanged()
    }

    private fun getStructError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        // A failed child load leaves the previous level shown, so parentNode goes back to it.
        parentNode.parent?.let { parentNode = it }
    }

    /**
     * The response body is not read. Any success goes straight to restoreData.
     */
    private fun delStructUserSuccess(baseResp: BaseResp?) {
        restoreData()
    }

    private fun onRequestError(baseResp: BaseResp?) {
        isSelf = false
        ProgressDialogUtils.cancelProgress()
    }

    /**
     * After a delete or a returning screen, either leaves, when the current user was removed, or
     * starts over from a new root. The start-over clears iTreeManager, the picks and navigation,
     * then requests the top level again. onItemCheckStateChange refreshes the chosen count from
     * the new root and the emptied iPeopleList. isSelf is cleared on both paths.
     */
    private fun restoreData() {
        if (isSelf) {
            finish()
        } else {
            ProgressDialogUtils.showProgress(this@OrgFrameWorkActivity)
            iTreeManager.cleanTree()
            iPeopleList.clear()
            systemNode = SystemNode(orgName)
            parentNode = systemNode
            frameWorkModel.getTopOrgStructByOrgId(orgId)
            onItemCheckStateChange()
        }
        isSelf = false
    }

    /**
     * Management entries appear only at the root, outside edit mode, with a non-empty menuList.
     * hasPermission gives the entry's index, or -1 when absent.
     */
    private fun doMenuVisible() {
        if (menuList.isEmpty() || isInEdit || !parentNode.isSystemNode) {
            layout_constraint.gone()
            view_manager_permission.gone()
            tx_manager_permission.gone()
            view_edit_org.gone()
            tx_edit_org.gone()
        } else {
            val authIndex = menuList.hasPermission(OrganizationMenu.AuthStrMember)
            if (authIndex != -1) {
                layout_constraint.visible()
                count = menuList[authIndex].count
                tx_number.text = count.toString()
                // Example: an AuthStrMember count of 0 keeps the entry but hides the badge. A
                // count of 3 shows "3" on it.
                val isShowCount = menuList[authIndex].count > 0
                if (isShowCount) tx_number.visible() else if (!isShowCount) tx_number.gone()
            } else {
                layout_constraint.gone()
            }
            val accreditIndex = menuList.hasPermission(OrganizationMenu.MemberManagerAccredit)
            if (accreditIndex != -1) {
                hasEdit = menuList[accreditIndex].edit
                view_manager_permission.visible()
                tx_manager_permission.visible()
            } else {
                view_manager_permission.gone()
                tx_manager_permission.gone()
            }
            val editOrgIndex = menuList.hasPermission(OrganizationMenu.EditOrgChart)
            if (editOrgIndex != -1) {
                view_edit_org.visible()
                tx_edit_org.visible()
                tx_edit_org.text = String.format(getString(R.string.org_edit_org), AppUtils.getOrgTypeEnum(orgType).getName())
            } else {
                view_edit_org.gone()
                tx_edit_org.gone()
            }
        }

    }

    /**
     * The edit toggle is shown only with EditOrgFrameWork permission. Its label follows isInEdit:
     * cancel while editing, edit otherwise.
     */
    private fun dealRightText() {
        val editPermissionIndex = menuList.hasPermission(OrganizationMenu.EditOrgFrameWork)
        if (editPermissionIndex != -1) {
            title_bar.rightLayout.visible()
            if (isInEdit) {
                title_bar.rightTv.text = getString(R.string.org_cancel)
            } else if (!isInEdit) {
                title_bar.rightTv.text = getString(R.string.org_edit)
            }
        } else {
            title_bar.rightLayout.gone()
        }
    }

    /**
     * 切换编辑模式
     */
    private fun changeEditModel() {
        doMenuVisible()
        if (isInEdit) {
            title_bar.rightTv.text = getString(R.string.org_cancel)
            title_bar.leftLayout.gone()
            bottom_layout.visible()
            adapter.isEdit = true
            quit.gone()
        } else {
            title_bar.rightTv.text = getString(R.string.org_edit)
            bottom_layout.gone()
            title_bar.leftLayout.visible()
            adapter.isEdit = false
            quit.visible()
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Nodes without children do nothing. If childNames is empty, the children were never loaded
     * and are requested. Otherwise the cached children from iTreeManager are shown with no
     * request.
     */
    override fun onGoNextItem(iNode: INode) {
        if (iNode.hasChildren) {
            parentNode = iNode
            if (iNode.childNames.isEmpty()) {
                ProgressDialogUtils.showProgress(this@OrgFrameWorkActivity)
                frameWorkModel.getOrgStructByStructId(orgId, iNode.nodeInfo.id)
            } else {
                nodeList.clear()
                nodeList.addAll(iTreeManager.getChildNodes(parentNode))
                adapter.notifyDataSetChanged()
                setTagViewData(parentNode)
                doMenuVisible()
            }
        }
    }

    override fun onItemCheckStateChange() {
        // Example: two chosen tree nodes plus one picked person gives 3 in the label.
        tx_has_choose.text = String.format(getString(R.string.org_has_choose_some), systemNode.chooseNumber + iPeopleList.size)
        adapter.notifyDataSetChanged()
    }

    /**
     * Used by the tag row and by onBackPressed. It jumps straight to the clicked level through
     * onGoNextItem.
     */
    override fun onItemClick(iNode: INode) {
        parentNode = iNode
        onGoNextItem(iNode)
    }

    /**
     * At the root this closes the screen. Below it, the parent level is shown.
     */
    override fun onBackPressed() {
        if (parentNode.isSystemNode) {
            finish()
        } else {
            if (parentNode.parent != null) {
                onItemClick(parentNode.parent!!)
            }
        }
    }

    private fun setTagViewData(iNode: INode) {
        // The tag row shows the group list iTreeManager builds for iNode. The title switches to
        // that node's name, replacing the organization name set in initialized.
        tagAdapter.setData(iTreeManager.getParentNodeGroupList(iNode))
        title_bar.titleTv.text = iNode.name
    }

    /**
     * The checks are independent, and a request code matches at most one of them. Codes 1011 and
     * 1014 replace iPeopleList with the returned list. The others reload the whole chart through
     * restoreData.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 502) {
            restoreData()
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 1011) {
            if (data != null) {
                nodeList.clear()
                // nodeList is refilled from iTreeManager before onItemCheckStateChange redraws the
                // adapter with the new count.
                nodeList.addAll(iTreeManager.getChildNodes(parentNode))
                iPeopleList.clear()
                iPeopleList.addAll(data.getSerializableExtra("iPeopleList") as List<NodeInfo>)
                onItemCheckStateChange()
            }
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 1014) {
            if (data != null) {
                nodeList.clear()
                nodeList.addAll(iTreeManager.getChildNodes(parentNode))
                iPeopleList.clear()
                iPeopleList.addAll(data.getSerializableExtra("iPeopleList") as List<NodeInfo>)
                onItemCheckStateChange()
            }
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 1088) {
            restoreData()
        }
        if (resultCode == Activity.RESULT_OK && requestCode == OrgEditFrameWorkActivity.Request_OrgEditFrameWork_Code) {
            restoreData()
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 1096) {
            restoreData()
        }
    }

    companion object {

        /**
         * Puts the six extras that initialized reads back. It starts without expecting a result.
         */
        fun startOrgFrameWorkActivity(context: Context, orgId: String, orgName: String, orgLogo: String, orgType: String, otherCommunityId: String, orgTagName: String) {
            val intent = Intent(context, OrgFrameWorkActivity::class.java)
            intent.putExtra("orgId", orgId)
            intent.putExtra("orgName", orgName)
            intent.putExtra("otherCommunityId", otherCommunityId)
            intent.putExtra("orgLogo", orgLogo)
            intent.putExtra("orgType", orgType)
            intent.putExtra("orgTagName", orgTagName)
            context.startActivity(intent)
        }
    }
}
