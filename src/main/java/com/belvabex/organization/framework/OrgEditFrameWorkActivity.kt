/*
 * Lets the user browse an organization's structure tree one level at a time, mark structure nodes,
 * and create, rename, move or delete them. initialized reads the intent extras and builds a
 * SystemNode root as the current level (parentNode), then asks FrameWorkModel for that level's
 * children. The LiveData results arrive in onGetOrgStructList, which wraps each StructInfo in a
 * node under parentNode, and goLevelNode refills the shared nodeList that backs the adapter. Row
 * taps move parentNode down and back moves it up, and a level that is already loaded is read from
 * the tree manager instead of refetched. After any successful change, operateSuccess clears the
 * tree and reloads it from the root.
 */
package com.belvabex.organization.framework

import android.annotation.SuppressLint
import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView

import cn.com.uama.retrofitmanager.bean.BaseResp

import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.kotlin.extension.isEmpty
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.kotlin.extension.visible
import com.belvabex.common.utils.AppUtils
import com.belvabex.common.utils.ProgressDialogUtils.cancelProgress
import com.belvabex.common.utils.ProgressDialogUtils.showProgress
import com.belvabex.common.view.DividerItemDecoration
import com.belvabex.common.view.FusionTextView
import com.belvabex.common.view.LoadView
import com.belvabex.common.view.TitleBar
import com.belvabex.common.view.UMAlertDialog
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.framework.di.FrameWorkModel
import com.belvabex.organization.framework.di.StructInfo
import com.belvabex.organization.tree.INode
import com.belvabex.organization.tree.SystemNode
import com.belvabex.organization.tree.createNode
import com.belvabex.organization.tree.getGroupList
import com.belvabex.organization.tree.getITreeManager
import com.belvabex.organization.tree.getStructList

class OrgEditFrameWorkActivity: OrganizationBaseActivity() {


    /**
     * Assigned inside the with block in initialized, so it must stay set before the first
     * getOrgStructList call that follows the block.
     */
    lateinit var frameWorkModel: FrameWorkModel
    private lateinit var orgName: String
    private var orgTypeName: String = ""
    /**
     * The adapter holds this list by reference, so goLevelNode clears and refills it in place
     * rather than replacing it.
     */
    private val nodeList: MutableList<INode> = arrayListOf()
    lateinit var orgId: String
    /**
     * The root is built from orgName, not from server data; operateSuccess swaps in a fresh
     * instance after the tree manager is cleaned.
     */
    lateinit var systemNode: SystemNode
    /**
     * The node whose children are listed. Row taps set it to the tapped node and onMoveBack sets
     * it to its parent. Its nodeInfo.id is the parent id sent when fetching a level and when
     * inserting.
     */
    lateinit var parentNode: INode
    // 新建、编辑、删除 产生的弹窗
    var dialog: AlertDialog? = null
    // 是否调整了层级
    private var isChangeTree: Boolean = false

    override fun getLayoutId(): Int = R.layout.org_edit_frame_activity

    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }


    override fun initialized() {
        // The companion starter supplies all three extras; they are read here before anything that
        // depends on them.
        orgId = intent.getStringExtra("orgId")
        orgName = intent.getStringExtra("orgName")
        val orgType = intent.getStringExtra("orgType")
        // The display name of the type is reused in the create and edit dialog titles and in the
        // empty-name toast.
        orgTypeName = AppUtils.getOrgTypeEnum(orgType).getName()
        systemNode = SystemNode(orgName)
        parentNode = systemNode // 默认展示父级节点也就是系统创造的节点

        //顶部
        findViewById<TitleBar>(R.id.title_bar).customStyleWithRightText(this@OrgEditFrameWorkActivity, orgName, getString(R.string.org_cancel)) { onGoBack() }
        // The left title button goes up one level like a back press, while the right text button
        // finishes at once.
        findViewById<TitleBar>(R.id.title_bar).leftLayout.setOnClickListener { onMoveBack() }
        // recycleView
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this@OrgEditFrameWorkActivity)
        findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(DividerItemDecoration(this@OrgEditFrameWorkActivity, LinearLayoutManager.VERTICAL, R.drawable.common_divide_line))
        findViewById<RecyclerView>(R.id.recycler_view).adapter = object: RecycleCommonAdapter<INode>(this@OrgEditFrameWorkActivity, nodeList, R.layout.org_edit_frame_item) {

            override fun convert(helper: RecycleCommonViewHolder, item: INode, position: Int) {
                helper.setText(R.id.tx_name, item.name)
                helper.setOnItemClickListener(object : OnRecycleItemClickListener {
                    override fun itemClick() {
                        // Chosen rows cannot be opened and are drawn grey with a tick.
                        if (item.chooseState != INode.CHOOSE_STATE_CHOOSE) {
                            parentNode = item
                            onGoNextItem()
                        }
                    }
                })
                helper.setTextColor(mContext, R.id.tx_name,
                        if (item.chooseState != INode.CHOOSE_STATE_CHOOSE) R.color.common_color_font_black else R.color.common_color_font_gray)
                val imgRight = helper.getView<ImageView>(R.id.img_right)
                imgRight.setImageResource(if (item.chooseState != INode.CHOOSE_STATE_CHOOSE) R.mipmap.unchecked_icon_grey else R.mipmap.checked_icon)
                // Flips the node's choice flag and reports the node to the tree manager so
                // getAllChooseStructOnlyStrut counts it. obSystemNode then updates the title and
                // edit button before the rows redraw with the new icon and colour.
                imgRight.setOnClickListener {
                    if (item.chooseState != INode.CHOOSE_STATE_CHOOSE) {
                        item.chooseState = INode.CHOOSE_STATE_CHOOSE
                    } else {
                        item.chooseState = INode.CHOOSE_STATE_UNCHOOSE
                    }
                    getITreeManager().updateNodeFrame(item)
                    obSystemNode()
                    notifyDataSetChanged()
                }
            }
        }
        // Every result stream is observed before the first request is sent, so the first level's
        // answer has a receiver.
        with(ViewModelProviders.of(this, viewModelFactory).get(FrameWorkModel::class.java)) {
            observe(insertResp, ::insertSuccess)
            observe(updateResp, ::updateSuccess)
            observe(deleteStructResp, ::deleteSuccess)
            observe(defaultError, ::onError)
            observe(structInfoList, ::onGetOrgStructList)
            observe(getListError, ::onGetOrgStructListError)
            frameWorkModel = this
        }

        showProgress(this@OrgEditFrameWorkActivity)
        // parentNode is still the root here, so its id requests the top level.
        frameWorkModel.getOrgStructList(orgId, parentNode.nodeInfo.id)

        //新建
        findViewById<FusionTextView>(R.id.tx_create).setOnClickListener { showDialogWithEdit() }
        // 编辑
        findViewById<FusionTextView>(R.id.tx_update).setOnClickListener {
            // Edit acts only on the first chosen structure. obSystemNode hides this button when
            // two or more are chosen, so normally exactly one is chosen.
            val choseStructs: MutableList<INode> = getITreeManager().getAllChooseStructOnlyStrut(systemNode)
            if (choseStructs.size == 0) {
                ToastUtil.show(mContext, R.string.org_choose_framework_limit)
                return@setOnClickListener
            }
            // The progress shown here stays up while the dialog is open. Cancelling the dialog
            // clears it through its cancel listener, and a save keeps it until the response
            // arrives.
            showProgress(this)
            showDialogWithEdit(choseStructs[0].nodeInfo.name)
        }
        // 移动
        findViewById<FusionTextView>(R.id.tx_move).setOnClickListener {
            val choseStructs: MutableList<INode> = getITreeManager().getAllChooseStructOnlyStrut(systemNode)
            val allChooes = choseStructs.map { it.nodeInfo }
            if (allChooes.size == 0) {
                ToastUtil.show(mContext, R.string.org_choose_framework_limit)
                return@setOnClickListener
            }
            // When the move screen returns OK with request code 502, onActivityResult reloads the
            // whole tree.
            OrgMoveToActivity.startOrgMoveToActivityForResult(this, orgId, allChooes.toMutableList(), systemNode, true, orgType)
        }

        //删除
        findViewById<FusionTextView>(R.id.tx_delete).setOnClickListener {
            if (getITreeManager().getAllChooseStructOnlyStrut(systemNode).size == 0) {
                ToastUtil.show(mContext, R.string.org_choose_framework_limit)
                return@setOnClickListener
            }
            //判断是否有child的节点
            val allChooes: MutableList<INode> = getITreeManager().getAllChooseStructOnlyStrut(systemNode)
            // If any chosen structure has childNumber above zero, confirming only shows a notice
            // and sends no delete request.
            val anyHasPeople = allChooes.any { it.nodeInfo.childNumber > 0 }
            // Built once when the dialog opens. Its size fills the count in the title, and the
            // same list is what gets deleted.
            val structList= getStructList(getITreeManager().getAllChooseStructOnlyStrut(systemNode))
            dialog = UMAlertDialog.UMBuilder(this)
                    .setNegativeButtonStr(R.string.org_cancel)
                    .setPositiveButton(R.string.org_sure) { _, _ ->
                        if (anyHasPeople) {
                            UMAlertDialog.UMBuilder(this).setTitle(R.string.org_remove_then_delete)
                                    .setPositiveButton(R.string.org_know) { _, _ -> }
                                    .create().show()
                        } else {
                            showProgress(this)
                            frameWorkModel.deleteStruct(orgId, structList)
                        }
                    }.setTitle(String.format(getString(R.string.org_choose_delete_sure), structList.size))
                    .create().also { it.show() }
        }
    }

    override fun onBackPressed() {
        onMoveBack()
    }

    /**
     * For example, with root → A → B open, back from B sets parentNode to A and lists A's cached
     * children. Back at the root finishes the screen.
     */
    private fun onMoveBack() {
        if (!parentNode.isSystemNode && parentNode.parent != null) {
            parentNode = parentNode.parent!!
            onGoNextItem()
        } else {
            onGoBack()
        }
    }

    private fun onGoBack() {
        // Always reports OK, whether or not anything was changed.
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * 系统节点状态改变 （一般分为 单选编辑，多选删除，移动）
     */
    fun obSystemNode() {
        // With nothing chosen, the title shows the current level's name. With one or more chosen,
        // it shows the count, and from two upward the edit button is hidden and unclickable.
        val size: Int = getITreeManager().getAllChooseStructOnlyStrut(systemNode).size
        when(size) {
            0 -> {
                findViewById<TitleBar>(R.id.title_bar).titleTv.text = parentNode.name
                findViewById<FusionTextView>(R.id.tx_update).visible()
                findViewById<FusionTextView>(R.id.tx_update).isClickable = true
            }
            1 -> {
                findViewById<TitleBar>(R.id.title_bar).titleTv.text = String.format(getString(R.string.org_choose_some), size)
                findViewById<FusionTextView>(R.id.tx_update).visible()
                findViewById<FusionTextView>(R.id.tx_update).isClickable = true
            }
            else -> {
                findViewById<FusionTextView>(R.id.tx_update).gone()
                findViewById<FusionTextView>(R.id.tx_update).isClickable = false
                findViewById<TitleBar>(R.id.title_bar).titleTv.text = String.format(getString(R.string.org_choose_some), size)
            }
        }
    }

    @SuppressLint("InflateParams")
    private fun showDialogWithEdit(name: String = "") {
        val view = LayoutInflater.from(this@OrgEditFrameWorkActivity).inflate(R.layout.org_edit_alert_layout, null)
        val edit = view.findViewById<EditText>(R.id.edit)
        edit.setText(name)
        edit.setSelection(name.length)
        dialog = AlertDialog.Builder(this)
                .setTitle(if (TextUtils.isEmpty(name)) String.format(getString(R.string.org_create_framework), orgTypeName) else String.format(getString(R.string.org_edit_framework), orgTypeName))
                .setNegativeButton(R.string.org_cancel) { _, _ ->
                    dialog?.cancel()
                }
                .setOnCancelListener { cancelProgress() }
                .setPositiveButton(R.string.org_sure) { _, _ ->
                    val frameName = edit.text.trim().toString()
                    // In create mode the new structure goes under the level being viewed. Blank or
                    // whitespace-only input, since it is trimmed, only shows a toast and sends no
                    // request.
                    if (TextUtils.isEmpty(name)) {
                      if (TextUtils.isEmpty(frameName)) {
                          ToastUtil.show(mContext, String.format(getString(R.string.org_input_frame_name), orgTypeName))
                          return@setPositiveButton
                      }
                      showProgress(this)
                      frameWorkModel.insertStruct(orgId, frameName, parentNode.nodeInfo.id)
                    } else if (!TextUtils.isEmpty(name)) {
                        if (TextUtils.isEmpty(frameName)) {
                            // Rename mode was entered with progress already showing, so it is
                            // cleared here before the toast.
                            cancelProgress()
                            ToastUtil.show(mContext, String.format(getString(R.string.org_input_frame_name), orgTypeName))
                            return@setPositiveButton
                        }
                        showProgress(this)
                        // The target is looked up again at click time, as the first chosen
                        // structure in the tree manager.
                        frameWorkModel.updateStruct(orgId, frameName, getITreeManager().getAllChooseStructOnlyStrut(systemNode)[0].nodeInfo.id)
                    }
                }
                .setView(view).create().also { it.show() }
    }

    /**
     * 新建成功
     */
    private fun insertSuccess(baseResp: BaseResp?) {
        // Insert, update and delete successes all end in operateSuccess, differing only in the
        // toast shown.
        cancelProgress()
        ToastUtil.show(mContext, R.string.org_create_success)
        operateSuccess()
    }

    /**
     * 编辑成功
     */
    private fun updateSuccess(baseResp: BaseResp?) {
        cancelProgress()
        ToastUtil.show(mContext, R.string.org_edit_success)
        operateSuccess()
    }

    /**
     * 删除成功
     */
    private fun deleteSuccess(baseResp: BaseResp?) {
        cancelProgress()
        ToastUtil.show(mContext, R.string.org_delete_success)
        operateSuccess()
    }

    /**
     * 操作失败
     */
    private fun onError(baseResp: BaseResp?) {
        cancelProgress()
        // Also closes any open create, edit or delete dialog, so a failed request leaves no dialog
        // on screen.
        dialog?.cancel()
        ToastUtil.show(mContext, baseResp?.msg)
    }

    /**
     * 获得下一级数据
     */
    private fun onGetOrgStructList(structInfoList: List<StructInfo>?) {
        cancelProgress()
        // A null or empty answer shows an empty level. Otherwise each item is attached under
        // parentNode through createNode, so parentNode must not change while a request is pending.
        if (isEmpty(structInfoList)) {
            goLevelNode(arrayListOf())
        } else {
            val children: MutableList<INode> = arrayListOf()
            structInfoList!!.forEach {
                children.add(createNode(parentNode, it.transToNodeInfo()))
            }
            goLevelNode(children)
        }

    }

    /**
     * 获取数据失败
     */
    private fun onGetOrgStructListError(baseResp: BaseResp?) {
        cancelProgress()
        ToastUtil.show(mContext, baseResp?.msg)
        // A failed fetch still refreshes the list with nothing, so the no-data view replaces the
        // previous level's rows.
        goLevelNode(arrayListOf())
    }

    /**
     * 点击进入下一条
     */
    fun onGoNextItem() {
       // An empty childNames list means this level was never loaded. The fetch result comes back
       // through onGetOrgStructList, which uses the same parentNode.
       if (parentNode.childNames.isEmpty()) {  // 没有加载过下一级
           showProgress(this@OrgEditFrameWorkActivity)
           parentNode.nodeInfo.hasChildGroup = true
           frameWorkModel.getOrgStructList(orgId, parentNode.nodeInfo.id)
       } else {
           // A loaded level comes from the tree manager and passes through getGroupList before it
           // is shown.
           val children = getITreeManager().getChildNodes(parentNode)
           goLevelNode(children.getGroupList())
       }
    }

    /**
     * 加载下一层
     */
    private fun goLevelNode(groupList: MutableList<INode>) {
        findViewById<RecyclerView>(R.id.recycler_view).adapter?.notifyDataSetChanged()
        nodeList.clear()
        nodeList.addAll(groupList)
        findViewById<RecyclerView>(R.id.recycler_view).adapter?.notifyDataSetChanged()

        // An empty level shows the no-data text in the load view instead of an empty list.
        if (nodeList.size == 0) {
            findViewById<LoadView>(R.id.load_view).loadCompleteNoData(getString(R.string.org_no_data))
        } else {
            findViewById<LoadView>(R.id.load_view).loadComplete()
        }
        // Refreshes the title, which shows the new level's name when nothing is chosen.
        obSystemNode()
    }

    /**
     * 操作成功后的处理 清除树结构，重新获取数据设定页面展示
     */
    private fun operateSuccess() {
        cancelProgress()
        // Drops the loaded tree and restarts at a new root with a fresh top-level fetch, so after
        // any change the user is back at the top level. isChangeTree is set to true afterwards.
        getITreeManager().cleanTree()
        systemNode = SystemNode(orgName)
        parentNode = systemNode //重置
        frameWorkModel.getOrgStructList(orgId, parentNode.nodeInfo.id)
        dialog?.cancel()
        obSystemNode()
        isChangeTree = true
    }

    /**
     * 操作成功
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 502 is the request code checked for the move screen's result; an OK result triggers the
        // same reload as the other successes.
        if (resultCode == Activity.RESULT_OK && requestCode == 502) {
            operateSuccess()
        }
    }

    companion object {
        fun startOrgEditFrameWorkActivityForResult(context: Activity, orgId: String, orgName: String, orgType: String) {
            Intent(context, OrgEditFrameWorkActivity::class.java)
                    .also {
                        it.putExtra("orgId", orgId)
                        it.putExtra("orgName", orgName)
                        it.putExtra("orgType", orgType)
                        // The caller receives RESULT_OK under this request code whenever this
                        // screen finishes through onGoBack.
                        context.startActivityForResult(it, Request_OrgEditFrameWork_Code)
                    }
        }

        const val Request_OrgEditFrameWork_Code = 0x444
    }
}
