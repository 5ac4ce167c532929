/*
 * Lets the user pick organization units and people from a tree that loads one level at a time,
 * then submits them as an authorization for the role passed in. parentNode marks the level on
 * screen. onGoNextItem moves it down and either asks FrameWorkModel for that level or reuses
 * children the tree already holds, and onMoveBack moves it up. The observed responses then refill
 * nodeList, which the list adapter shares. Choices come from two sources: nodes marked chosen in
 * the tree under systemNode, and iPeopleList, which holds people returned by the choose and search
 * screens. Both the count and the submitted payload add the two together.
 */
package com.belvabex.organization.framework

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import cn.com.uama.retrofitmanager.bean.BaseResp

import com.google.gson.Gson
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.kotlin.extension.visible
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.framework.adapter.InItemClickListener
import com.belvabex.organization.framework.adapter.InOnItemCheck
import com.belvabex.organization.framework.adapter.OrgFrameWorkAdapter
import com.belvabex.organization.framework.adapter.OrgTagAdapter
import com.belvabex.organization.framework.di.FrameWorkModel
import com.belvabex.organization.framework.di.OrgStruct
import com.belvabex.organization.framework.di.OrganizationPermissionEnum
import com.belvabex.organization.framework.di.getOrganizationPermissionEnum
import com.belvabex.organization.tree.INode
import com.belvabex.organization.tree.NodeInfo
import com.belvabex.organization.tree.SystemNode
import com.belvabex.organization.tree.createNode
import com.belvabex.organization.tree.iTreeManager
import com.belvabex.organization.tree.getNodeInfoStructList
import com.belvabex.organization.tree.getNodeInfoUserList
import kotlinx.android.synthetic.main.org_newly_auth_activity.*

class OrgNewlyAuthorizationActivity : OrganizationBaseActivity(), InOnItemCheck, InItemClickListener {

    // Same list instance the OrgFrameWorkAdapter is built on, so every level change clears and
    // refills it in place before notifying the adapter.
    private val nodeList = mutableListOf<INode>()
    // People returned by the choose or search screens that are not chosen nodes of the loaded
    // tree; counted and submitted alongside the tree's chosen nodes, and handed back to those
    // screens when they open.
    val iPeopleList = mutableListOf<NodeInfo>()
    // Root of the tree, titled with orgName; chosen nodes and the chosen count are always read
    // from here, whatever level is on screen.
    private lateinit var systemNode: INode
    // Node whose children are listed now; it is set before a child level is requested, so the
    // response attaches the new nodes under it.
    private lateinit var parentNode: INode
    private lateinit var orgId: String
    private lateinit var orgName: String
    private lateinit var roleId: String
    private lateinit var otherCommunityId: String

    private lateinit var frameWorkModel: FrameWorkModel

    private lateinit var tagAdapter: OrgTagAdapter
    // Count of existing holders shown above the list; 0 hides that text and its divider.
    private var number: Int = 0
    private lateinit var adapter: OrgFrameWorkAdapter

    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.org_newly_auth_activity
    }

    override fun initialized() {
        // Keys must match the extras written by startOrgNewlyAuthorizationActivityForResult in the
        // companion.
        orgId = intent.getStringExtra("orgId")
        orgName = intent.getStringExtra("orgName")
        otherCommunityId = intent.getStringExtra("otherCommunityId")
        roleId = intent.getStringExtra("roleId")
        number = intent.getIntExtra("number", 0)

        // Starts from an empty tree so the new SystemNode is the only root.
        iTreeManager.cleanTree()
        systemNode = SystemNode(orgName)
        parentNode = systemNode
        // Title is built from the role's permission name through org_add_split; the right-hand
        // cancel text is what closes the screen, since back only walks up levels.
        title_bar.customStyleWithRightText(this, String.format(getString(R.string.org_add_split), roleId.getOrganizationPermissionEnum().permission), getString(R.string.org_cancel)) {
            finish()
        }
        // Hidden at the root; setTitleView shows it once a deeper level is on screen.
        title_bar.leftLayout.gone()
        title_bar.leftLayout.setOnClickListener { onMoveBack() }

        if (number == 0) {
            tx_old_have.gone()
            line_old_have.gone()
        } else {
            tx_old_have.visible()
            line_old_have.visible()
            tx_old_have.text = String.format(getString(R.string.org_old_have_split), number)
        }

        recycler_view_top.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        tagAdapter = OrgTagAdapter(this)
        recycler_view_top.adapter = tagAdapter
        setTagViewData(parentNode)
        tagAdapter.setOnItemClick(this)

        frameWorkModel = ViewModelProviders.of(this, viewModelFactory)[FrameWorkModel::class.java]
        observe(frameWorkModel.orgStruct, ::getOrgStructSuccess)
        observe(frameWorkModel.getListError, ::onOrgStructError)
        observe(frameWorkModel.insertStructUserAuthResp, ::insertStructUserAuthSuccess)
        observe(frameWorkModel.defaultError, ::onRequestError)
        ProgressDialogUtils.showProgress(this)
        // Root level is requested with no node id; getOrgStructSuccess hides the progress dialog
        // when it arrives.
        frameWorkModel.getAuthOrgStructList(orgId, roleId)

        recycler_view.layoutManager = LinearLayoutManager(this)
        adapter = OrgFrameWorkAdapter(nodeList, this)
        adapter.isEdit = true
        adapter.isAuthorization = true
        recycler_view.adapter = adapter
        //去授权
        tx_move_to.setOnClickListener {
            // Merges both sources of choices; getNodeInfoUserList and getNodeInfoStructList later
            // split the merged list into the users and structures JSON arrays.
            var list = mutableListOf<NodeInfo>()
            list.addAll(iTreeManager.getAllChooseNodes(systemNode).map { it.nodeInfo })
            list.addAll(iPeopleList)
            if (list.isEmpty()) {
                ToastUtil.show(mContext, R.string.org_limit_one_choose)
            } else {
                // Only the AccountUserManager role must accept the agreement first; every other
                // role submits straight away.
                if (roleId.getOrganizationPermissionEnum() == OrganizationPermissionEnum.AccountUserManager) {
                    val viewM = LayoutInflater.from(this).inflate(R.layout.org_newly_account_user_dialog_view, null)
                    val imgCheck = viewM.findViewById<ImageView>(R.id.img_check)
                    val txBook = viewM.findViewById<TextView>(R.id.tx_book)
                    // Local flag captured by the click lambdas, so it starts unchecked on every
                    // submit tap.
                    var isCheck = false
                    imgCheck.setOnClickListener {
                        isCheck = !isCheck
                        if (isCheck) {
                            imgCheck.setImageResource(R.mipmap.checked_icon)
                        } else {
                            imgCheck.setImageResource(R.mipmap.unchecked_icon_grey)
                        }
                    }
                    txBook.setOnClickListener {
                        val bundle = Bundle()
                        bundle.putString("type", "7")
                        bundle.putString("otherCommunityId", otherCommunityId)
                        ArouterUtils.startActivity("/uama_main/ProtocolActivity", bundle)

                    }

                    // The positive button gets a null listener here and its real one after show(),
                    // because getButton returns null before the dialog is shown. A listener set on
                    // the button itself replaces the one that would dismiss the dialog, so an
                    // unchecked box leaves it open with a toast.
                    val dialog = android.app.AlertDialog.Builder(this)
                            .setTitle(R.string.org_sure_authorization)
                            .setView(viewM)
                            .setPositiveButton(R.string.org_sure, null)
                            .setNegativeButton(R.string.org_cancel) { _, _ -> }.create()
                    dialog.show()
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                        if (isCheck) {
                            ProgressDialogUtils.showProgress(this)
                            // Sent only when the box is checked; the dialog is cancelled once the
                            // request starts, and insertStructUserAuthSuccess closes the screen.
                            frameWorkModel.insertStructUserAuth(orgId, roleId, Gson().toJson(list.getNodeInfoUserList()), Gson().toJson(list.getNodeInfoStructList()))
                            dialog.cancel()
                        } else {
                            ToastUtil.show(mContext, R.string.org_read_and_agree_please)
                        }
                    }
                    dialog.show()
                } else {
                    ProgressDialogUtils.showProgress(this)
                    frameWorkModel.insertStructUserAuth(orgId, roleId, Gson().toJson(list.getNodeInfoUserList()), Gson().toJson(list.getNodeInfoStructList()))
                }
            }
        }
        tx_has_choose.setOnClickListener {
            OrgChooseActivity.startOrgChooseActivityForResult(this, orgName, iPeopleList)
        }
        tx_search.setOnClickListener {
            OrgFrameWorkSearchActivity.startOrgSearchProjectActivityForResult(this, orgId, true, orgName, iPeopleList, roleId)
        }
    }

    private fun getOrgStructSuccess(orgStruct: OrgStruct?) {
        ProgressDialogUtils.cancelProgress()
        // A null payload only hides the progress dialog, leaving the list and breadcrumb as they
        // were.
        orgStruct ?: return
        appendOrgStruct(orgStruct)
        setTagViewData(parentNode)
        setTitleView()
    }

    private fun appendOrgStruct(orgStruct: OrgStruct) {
        // Organizations are added before people, so units list above staff at each level; every
        // node is created as a child of parentNode.
        nodeList.clear()
        //组织
        if (orgStruct.structList.isNotEmpty()) {
            orgStruct.structList.forEach {
                val node = parentNode.createNode(it.transToNodeInfo())
                nodeList.add(node)
            }
        }
        //人员
        if (orgStruct.structUserList.isNotEmpty()) {
            orgStruct.structUserList.forEach {
                val node = parentNode.createNode(it.transToNodeInfo())
                nodeList.add(node)
            }
        }
        // People already picked on the choose or search screens are matched by id, re-marked as
        // chosen and moved out of iPeopleList, so reloading a level keeps their checks.
        iTreeManager.let {
            it.getChildNodes(parentNode).forEach { node ->
                if (iPeopleList.removeAll { it.id == node.nodeInfo.id }) {
                    node.chooseState = INode.CHOOSE_STATE_CHOOSE
                    iTreeManager.updateNodeParent(node)
                }
            }
        }

        adapter.notifyDataSetChanged()
    }


    private fun onOrgStructError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        // A failed child load leaves the previous level shown, so parentNode goes back to it.
        parentNode.parent?.let { parentNode = it }
    }

    private fun insertStructUserAuthSuccess(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        ToastUtil.show(mContext, R.string.org_authorization_success)
        // Tells the caller, which launched with request code 502, that authorizations were added.
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun onRequestError(baseResp: BaseResp?) {
        // Unlike onOrgStructError, parentNode is not moved back here.
        ProgressDialogUtils.cancelProgress()
    }

    override fun onBackPressed() {
        // Back goes up one level instead of finishing; at the root it does nothing.
        onMoveBack()
    }

    private fun setTagViewData(iNode: INode) {
        // Breadcrumb shows the chain of groups from the root down to iNode, as returned by
        // getParentNodeGroupList.
        tagAdapter.setData(iTreeManager.getParentNodeGroupList(iNode))
    }

    private fun onMoveBack() {
        // At the root nothing happens. Otherwise parentNode becomes its parent and onGoNextItem
        // redraws that level, without a request when the parent's childNames is non-empty.
        if (!parentNode.isSystemNode) {
            if (parentNode.parent != null)
                onGoNextItem(parentNode.parent!!.apply {
                    parentNode = this
                })
        }
    }

    override fun onItemCheckStateChange() {//选中/撤销选中 时的回调
        // Total counts both sources: for example, 3 chosen nodes under systemNode plus 2 entries
        // in iPeopleList formats org_has_choose_some with 5.
        tx_has_choose.text = String.format(getString(R.string.org_has_choose_some), systemNode.chooseNumber + iPeopleList.size)
        adapter.notifyDataSetChanged()
    }

    override fun onGoNextItem(iNode: INode) {//前往下一级或跳转页面
        // Nodes without children are ignored. A level with empty childNames is requested and drawn
        // by getOrgStructSuccess; otherwise it is rebuilt from the tree's existing children with
        // no request.
        if (iNode.hasChildren) {
            parentNode = iNode
            if (iNode.childNames.isEmpty()) {
                ProgressDialogUtils.showProgress(this)
                frameWorkModel.getAuthOrgStructList(orgId, roleId, iNode.nodeInfo.id)
            } else {
                nodeList.clear()
                //增量更新人员
                nodeList.addAll(iTreeManager.getChildNodes(parentNode))

                adapter.notifyDataSetChanged()
                setTagViewData(parentNode)
                setTitleView()
            }
        }
    }

    private fun setTitleView() {
        if (parentNode.isSystemNode) {
            title_bar.leftLayout.gone()
        } else
            title_bar.leftLayout.visible()
    }

    override fun onItemClick(iNode: INode) {
        // Breadcrumb tap jumps straight to that node and reuses onGoNextItem to draw its level.
        parentNode = iNode
        onGoNextItem(iNode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both request codes are handled the same way: the list is rebuilt from parentNode's
        // existing children, iPeopleList is replaced wholesale by the returned list, and the count
        // is refreshed.
        if (Activity.RESULT_OK == resultCode && 1011 == requestCode && data != null) {
            nodeList.clear()
            //增量更新人员
            nodeList.addAll(iTreeManager.getChildNodes(parentNode))

            iPeopleList.clear()
            iPeopleList.addAll(data.getSerializableExtra("iPeopleList") as List<NodeInfo>)
            onItemCheckStateChange()
        }
        if (Activity.RESULT_OK == resultCode && 1014 == requestCode && data != null) {
            nodeList.clear()
            //增量更新人员
            nodeList.addAll(iTreeManager.getChildNodes(parentNode))

            iPeopleList.clear()
            iPeopleList.addAll(data.getSerializableExtra("iPeopleList") as List<NodeInfo>)
            onItemCheckStateChange()
        }
    }

    companion object {
        /**
         * Request code passed to startActivityForResult, which the launching activity can match in
         * its own onActivityResult.
         */
        const val OrgNewlyAuthorizationActivityRequestCode = 502
        fun startOrgNewlyAuthorizationActivityForResult(context: Activity, orgId: String, orgName: String, roleId: String, number: Int, otherCommunityId: String) {
            val intent = Intent(context, OrgNewlyAuthorizationActivity::class.java)
            intent.putExtra("orgId", orgId)
            intent.putExtra("orgName", orgName)
            intent.putExtra("roleId", roleId)
            intent.putExtra("number", number)
            intent.putExtra("otherCommunityId", otherCommunityId)
            context.startActivityForResult(intent, OrgNewlyAuthorizationActivityRequestCode)
        }
    }
}
