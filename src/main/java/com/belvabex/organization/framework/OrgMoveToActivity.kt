/*
 * Lets the user browse an organization tree and pick a target node under which a set of selected
 * nodes is moved, then submits that move. Browsing starts at the node passed in as "SystemNode".
 * Tapping a row makes it parentNode, and onGoNextItem either shows children already held by the
 * tree manager or asks FrameWorkModel to load them; the model's observed results come back into
 * getOrgStruct or the error handlers. goLevelNode refills the list shown on screen, and onMoveBack
 * climbs through parent links up to the system node. The move button sends a struct-only or a
 * struct-and-user request for the current parentNode, and success finishes with RESULT_OK.
 */
package com.belvabex.organization.framework

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import cn.com.uama.retrofitmanager.bean.BaseResp
import com.google.gson.Gson
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.kotlin.extension.visible
import com.belvabex.common.utils.AppUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.view.DividerItemDecoration
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.framework.di.FrameWorkModel
import com.belvabex.organization.framework.di.OrgNodeUpLoadBean
import com.belvabex.organization.framework.di.TopOrgStruct
import com.belvabex.organization.tree.INode
import com.belvabex.organization.tree.NodeInfo
import com.belvabex.organization.tree.createNode
import com.belvabex.organization.tree.getGroupList
import com.belvabex.organization.tree.getITreeManager
import com.belvabex.organization.tree.getNodeInfoStructList
import com.belvabex.organization.tree.getNodeInfoUserList
import kotlinx.android.synthetic.main.org_move_to_activity.*
import java.io.Serializable

class OrgMoveToActivity : OrganizationBaseActivity() {

    /**
     * Backing list handed to the adapter once; goLevelNode clears and refills this same instance,
     * then notifies the adapter.
     */
    private val iNodeList = ArrayList<INode>()

    /**
     * Nodes being moved. They build the request payloads, and in struct-only mode they are left
     * out of the choices.
     */
    private lateinit var whitMoveNodeList: MutableList<NodeInfo>

    /**
     * Level currently shown and also the target id sent on submit; it starts as systemNode.
     */
    internal lateinit var parentNode: INode
    private lateinit var systemNode: INode
    private lateinit var orgId: String
    /**
     * Selects both the request type and whether goLevelNode filters out the moved nodes.
     */
    private var isOnlyStruct = false

    private lateinit var frameWorkModel: FrameWorkModel

    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }

    override fun getLayoutId(): Int = R.layout.org_move_to_activity

    /**
     * Extras are read first because parentNode, orgId and the model must all be set before the
     * first onGoNextItem call, which may use them.
     */
    override fun initialized() {
        systemNode = intent.getSerializableExtra("SystemNode") as INode
        whitMoveNodeList = intent.getSerializableExtra("iNodeList") as MutableList<NodeInfo>
        orgId = intent.getStringExtra("orgId")
        isOnlyStruct = intent.getBooleanExtra("isOnlyStruct", false)
        parentNode = systemNode

        title_bar.customStyleWithRightText(this, systemNode.name, getString(R.string.org_cancel),
                View.OnClickListener { finish() })

        // The back arrow starts hidden because browsing begins at the system node; goLevelNode
        // toggles it on each level change.
        title_bar.leftLayout.gone()
        title_bar.leftLayout.setOnClickListener(View.OnClickListener { onMoveBack() })
        val orgType = intent.getStringExtra("orgType")
        val name = AppUtils.getOrgTypeEnum(orgType).getName()
        val s = String.format(getString(R.string.org_choose_target_org), name)
        tx_choose_hint.text = s

        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.addItemDecoration(DividerItemDecoration(this, LinearLayoutManager.VERTICAL,
                R.drawable.common_divide_line))
        // Each row click descends one level: the tapped node becomes parentNode and its children
        // are loaded.
        recycler_view.adapter = object : RecycleCommonAdapter<INode>(this, iNodeList, R.layout.org_move_to_item) {
            override fun convert(helper: RecycleCommonViewHolder, item: INode, position: Int) {
                helper.setText(R.id.tx_name, item.name)
                helper.setOnItemClickListener(object : OnRecycleItemClickListener {
                    override fun itemClick() {
                        parentNode = item
                        onGoNextItem()
                    }
                })
            }
        }

        frameWorkModel = ViewModelProviders.of(this, viewModelFactory).get(FrameWorkModel::class.java)
        with(frameWorkModel) {
            observe(moveStructUserResp, ::onMoveSuccess)
            observe(defaultError, ::onError)
            observe(otherOrgStruct, ::getOrgStruct)
            observe(moveStructResp, ::moveStructSuccess)
            observe(getListError, ::onGetOrgStructListError)
        }

        // Loads the first level, the children of the system node.
        onGoNextItem()

        tx_move_to.setOnClickListener {
            ProgressDialogUtils.showProgress(this)
            // Struct-only sends the structs as a JSON string; otherwise a bean carries the struct
            // list and the user list together, both aimed at parentNode's id.
            if (isOnlyStruct) {
                frameWorkModel.moveStruct(orgId, Gson().toJson(getNodeInfoStructList(whitMoveNodeList)),
                        parentNode.nodeInfo.id)
            } else if (!isOnlyStruct) {
                frameWorkModel.moveStructUserInfo(OrgNodeUpLoadBean(orgId, getNodeInfoStructList(whitMoveNodeList),
                        getNodeInfoUserList(whitMoveNodeList), parentNode.nodeInfo.id))
            }
        }
    }


    /**
     * A null response shows an empty level. Only struct entries become visible rows. User entries
     * are created afterwards as children of parentNode and are not listed.
     */
    private fun getOrgStruct(topOrgStruct: TopOrgStruct?) {
        ProgressDialogUtils.cancelProgress()
        topOrgStruct?.run {
            val nodeList = ArrayList<INode>()
            if (structList.isNotEmpty()) {
                structList.forEach {
                    nodeList.add(createNode(parentNode, it.transToNodeInfo()))
                }
            }

            goLevelNode(nodeList)

            if (userList.isNotEmpty()) {
                userList.forEach {
                    createNode(parentNode, it.transToNodeInfo())
                }
            }
        } ?: goLevelNode(ArrayList())
    }


    /**
     * Still calls goLevelNode with an empty list so the load view completes instead of staying in
     * its loading state.
     */
    private fun onGetOrgStructListError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        ToastUtil.show(mContext, baseResp?.msg)
        goLevelNode(ArrayList())
    }

    /**
     * Both move paths end the same way: dismiss the progress dialog, toast, return RESULT_OK and
     * close.
     */
    private fun onMoveSuccess(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        ToastUtil.show(mContext, R.string.org_remove_success)
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun moveStructSuccess(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        ToastUtil.show(mContext, R.string.org_remove_success)
        setResult(Activity.RESULT_OK)
        finish()
    }


    /**
     * Shared failure handler for the move requests; the screen stays open so the user can retry.
     */
    private fun onError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        ToastUtil.show(mContext, baseResp?.msg)
    }

    /**
     * Back never closes the screen here; it only moves up a level, and only the cancel text calls
     * finish.
     */
    override fun onBackPressed() {
        onMoveBack()
    }

    /**
     * At the system node, or at a node without a parent, nothing happens.
     */
    private fun onMoveBack() {
        if (!parentNode.isSystemNode) {
            if (parentNode.parent != null) {
                parentNode = parentNode.parent!!
                onGoNextItem()
            }
        }
    }

    /**
     * Empty childNames means this level was never filled, so it is fetched from the server;
     * otherwise the tree manager's children pass through getGroupList and show without a request.
     */
    internal fun onGoNextItem() {
        if (parentNode.childNames.isEmpty()) {
            ProgressDialogUtils.showProgress(this)
            frameWorkModel.getOrgStructByStructId(orgId, parentNode.nodeInfo.id)
        } else {
            goLevelNode(getGroupList(getITreeManager().getChildNodes(parentNode)))
        }
    }

    private fun goLevelNode(groupList: List<INode>) {
        iNodeList.clear()
        // Example: in struct-only mode, moving node A from a level holding A and B shows only B;
        // otherwise both stay.
        iNodeList.addAll(groupList.filter { !isOnlyStruct || isNotContainNode(it) })
        recycler_view.adapter?.notifyDataSetChanged()

        // An empty level shows the no-data text instead of a blank list.
        if (iNodeList.size == 0) {
            load_view.loadCompleteNoData(getString(R.string.org_no_data))
        } else {
            load_view.loadComplete()
        }

        if (parentNode.isSystemNode) {
            title_bar.leftLayout.gone()
        } else {
            title_bar.leftLayout.visible()
        }
        title_bar.titleTv.text = parentNode.name
    }

    private fun isNotContainNode(groupNode: INode): Boolean {
        return whitMoveNodeList.none { it.id == groupNode.nodeInfo.id }
    }


    companion object {

        const val RequestCode = 502

        /**
         * Opens this screen for a result under RequestCode 502. Both the list and the node are
         * cast to Serializable, so callers must pass serializable implementations or the cast
         * throws.
         */
        fun startOrgMoveToActivityForResult(context: Activity, orgId: String, iNodeList: List<NodeInfo>,
                                            node: INode, isOnlyStruct: Boolean = false, orgType: String) {
            val intent = Intent(context, OrgMoveToActivity::class.java)
            intent.putExtra("iNodeList", iNodeList as Serializable)
            intent.putExtra("SystemNode", node as Serializable)
            intent.putExtra("orgId", orgId)
            intent.putExtra("isOnlyStruct", isOnlyStruct)
            intent.putExtra("orgType", orgType)
            context.startActivityForResult(intent, OrgMoveToActivity.RequestCode)
        }
    }
}
