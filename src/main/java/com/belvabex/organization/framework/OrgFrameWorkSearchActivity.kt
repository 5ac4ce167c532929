/*
 * Searches an organization's users by keyword and lists the paged results with the matched text
 * highlighted. In edit mode, people can be ticked alongside a shared selection tree. The tree is
 * read from RealTreeManager.treeCaches under the "path" extra. Its chosen user nodes, together
 * with the caller's iPeopleList, fill iNodeList, and iNodeList drives every checkbox and the
 * chosen count. Searches and load-more requests go through FrameWorkModel, and both of its result
 * streams end up in updateNetInfo. Confirming writes iNodeList back into the tree and returns, as
 * the "iPeopleList" result, the picks the tree does not hold. A result for request 1011 reloads
 * the selection.
 */
package com.belvabex.organization.framework

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.PagedBean

import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.kotlin.extension.visible
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.utils.EditTextUtils
import com.belvabex.common.utils.PhoneUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.StringUtils
import com.belvabex.common.view.RefreshRecyclerView
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.framework.di.FrameWorkModel
import com.belvabex.organization.framework.di.UserInfo
import com.belvabex.organization.tree.INode
import com.belvabex.organization.tree.NodeInfo
import com.belvabex.organization.tree.RealTreeManager
import com.belvabex.organization.tree.getUserListByNodeList
import com.belvabex.organization.tree.iTreeManager

import kotlinx.android.synthetic.main.org_search_common_activity.*

import java.io.Serializable

class OrgFrameWorkSearchActivity : OrganizationBaseActivity() {

    /**
     * Passed unchanged to every search and load-more call.
     */
    private var orgId = ""
    private var isEdit = false
    private val userInfoList: MutableList<UserInfo> = ArrayList()
    /**
     * Last submitted keyword, trimmed. Load-more reuses it, and setTextWithColor highlights it.
     */
    private var searchStr = ""
    /**
     * Page number reported by the latest response. Load-more requests curPage + 1.
     */
    private var curPage = 1
    private var orgName = ""
    private lateinit var frameworkModel: FrameWorkModel
    private var iTreeNodeList = mutableListOf<INode>()
    /**
     * People picked outside the tree. A tick appends here, an untick removes by id, and the list
     * is returned to the caller on confirm.
     */
    private var iPeopleList = mutableListOf<NodeInfo>()
    /**
     * Tree-chosen users plus iPeopleList. Membership is checked by id to set each row's isChoose
     * and to decide the tree write-back.
     */
    private var iNodeList = mutableListOf<NodeInfo>()//包含所有选择的人信息
    private lateinit var systemNode: INode
    /**
     * When non-empty, searches use the auth variant, and users with isAuth become locked rows.
     */
    private var roleId = ""

    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.org_search_common_activity
    }

    override fun initialized() {
        isEdit = intent.getBooleanExtra("isEdit", false)
        orgId = intent.getStringExtra("orgId")
        roleId = intent.getStringExtra("roleId")
        orgName = intent.getStringExtra("path")
        // The !! throws if no tree is cached under this path, so the caller must have built it
        // before starting this screen.
        systemNode = RealTreeManager.treeCaches[orgName]!!
        iTreeNodeList = getUserListByNodeList(iTreeManager.getAllChooseNodes(systemNode))
        iPeopleList.addAll(intent.getSerializableExtra("iPeopleList") as List<NodeInfo>)
        iNodeList.addAll(iTreeNodeList.map { it.nodeInfo })
        iNodeList.addAll(iPeopleList)
        tx_cancel.setOnClickListener { finish() }
        if (isEdit) {
            bottom_layout.visible()
            // The starting count adds the tree's chooseNumber to the passed-in people. Later
            // toggles recompute it with chosenCount(), which discounts people who are also chosen
            // in the tree.
            tx_has_choose.text = String.format(getString(R.string.org_has_choose_some), systemNode.chooseNumber + iPeopleList.size)
        } else {
            bottom_layout.gone()
        }
        tx_search.hint = getString(R.string.org_search_hint)
        tx_move_to.text = getString(R.string.org_sure_choose)

        tx_move_to.setOnClickListener {
            // Writes this screen's picks back into the shared tree: every user node whose id is in
            // iNodeList becomes chosen, every other one unchosen. Parents are updated only
            // when the state actually changes.
            getUserListByNodeList(iTreeManager.getAllNodes(systemNode)).forEach {
                if (iNodeList.any { item -> item.id == it.nodeInfo.id }) {
                    if (it.chooseState != INode.CHOOSE_STATE_CHOOSE) {
                        it.chooseState = INode.CHOOSE_STATE_CHOOSE
                        iTreeManager.updateNodeParent(it)
                    }
                } else {
                    if (it.chooseState != INode.CHOOSE_STATE_UNCHOOSE) {
                        it.chooseState = INode.CHOOSE_STATE_UNCHOOSE
                        iTreeManager.updateNodeParent(it)
                    }
                }
            }
            // After the write-back, anyone the tree now holds as chosen is dropped from
            // iPeopleList, so the result carries only picks the tree lacks.
            iTreeNodeList = getUserListByNodeList(iTreeManager.getAllChooseNodes(systemNode))
            iPeopleList = iPeopleList.filterNot { item ->
                iTreeNodeList.any { it.nodeInfo.id == item.id }
            }.toMutableList()
            setResult(Activity.RESULT_OK, Intent().apply { putExtra("iPeopleList", iPeopleList as Serializable) })
            finish()
        }
        val model = ViewModelProviders.of(this, viewModelFactory).get(FrameWorkModel::class.java)

        // Both result streams feed updateNetInfo, so the list handling is the same whichever
        // search ran.
        observe(this, model.searchStructUserInfoList, ::updateNetInfo)
        observe(this, model.defaultError, ::requestError)
        observe(this, model.authSearchUserList, ::updateNetInfo)
        frameworkModel = model

        // The listener returns false in every case, including empty input and a started search.
        tx_search.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchStr = v.text.toString().trim()
                if (searchStr.isEmpty()) {
                    ToastUtil.show(mContext, getString(R.string.org_search_hint_common))
                    return@setOnEditorActionListener false
                }
                EditTextUtils.closeKeyboard(this)
                ProgressDialogUtils.showProgress(this)
                // No page is passed, so this is a fresh search. updateNetInfo replaces the list
                // when the response reports page 1.
                if (roleId.isNotEmpty())
                    frameworkModel.getAuthSearchUserList(orgId, roleId, searchStr)
                else
                    frameworkModel.searchStructUserInfo(orgId, searchStr)
            }
            false
        }

        recycler_view.setLayoutManager(RefreshLinearLayoutManager(this))
        recycler_view.setAdapter(object : RecycleCommonAdapter<UserInfo>(this, userInfoList, R.layout.org_frame_people_item) {
            override fun convert(helper: RecycleCommonViewHolder, item: UserInfo, position: Int) {
                helper.setUamaImage(R.id.img_head, item.iconUrl)

                setTextWithColor(helper.getView(R.id.tx_name) as TextView, item.userName)
                setTextWithColor(helper.getView(R.id.tx_phone_number) as TextView, StringUtils.phoneAsterisk(item.mobileNum))

                // Authorised rows under a role show the tx_real_have tag instead of the checkbox,
                // and their clicks are ignored.
                if (item.isAuth && roleId.isNotEmpty()) {
                    helper.setViewVisible(R.id.tx_real_have, true)
                    helper.setViewVisible(R.id.img_right, false)
                } else {
                    helper.setViewVisible(R.id.tx_real_have, false)
                    helper.setViewVisible(R.id.img_right, true)
                }

                // This block overrides the img_right visibility set just above: it is hidden
                // outside edit mode and shown in edit mode except for locked rows.
                if (isEdit) {
                    helper.setViewVisible(R.id.img_right, !(item.isAuth && roleId.isNotEmpty()))
                    if (item.isChoose) {
                        helper.setImageResource(R.id.img_right, R.mipmap.checked_icon)
                    } else {
                        helper.setImageResource(R.id.img_right, R.mipmap.unchecked_icon_grey)
                    }
                } else {
                    helper.setViewVisible(R.id.img_right, false)
                }
                helper.setOnItemClickListener(object : OnRecycleItemClickListener {
                    override fun itemClick() {
                        if (item.isAuth && roleId.isNotEmpty()) return
                        if (isEdit) {
                            // A tick appends to both lists. An untick removes every entry whose id
                            // equals structUserId from both lists, duplicates included.
                            item.isChoose = !item.isChoose
                            if (item.isChoose) {
                                iNodeList.add(item.transToNodeInfo())
                                iPeopleList.add(item.transToNodeInfo())
                            } else {
                                iNodeList = iNodeList.filter { it.id != item.structUserId }.toMutableList()
                                iPeopleList = iPeopleList.filter { it.id != item.structUserId }.toMutableList()
                            }
                            tx_has_choose.text = String.format(getString(R.string.org_has_choose_some), chosenCount())
                            recycler_view.notifyData()
                        } else {
                            // Outside edit mode, tapping a row places a call to that person.
                            PhoneUtils(this@OrgFrameWorkSearchActivity).makeCall(item.userName, item.mobileNum)
                        }
                    }
                })
            }
        })
        recycler_view.setLoadDataListener(object : RefreshRecyclerView.LoadDataListener {
            // Requests the page after curPage with the same keyword and the same search variant as
            // the first search.
            override fun onLoadMore() {
                if (roleId.isNotEmpty()) {
                    frameworkModel.getAuthSearchUserList(orgId, roleId, searchStr, (curPage + 1).toString())
                } else {
                    frameworkModel.searchStructUserInfo(orgId, searchStr, (curPage + 1).toString())
                }
            }
        })
        tx_has_choose.setOnClickListener {
        }
    }

    /**
     * Starts from the tree's chooseNumber, subtracts tree-chosen users no longer in iNodeList, and
     * adds picked people the tree does not hold. Example: chooseNumber 5, user A unticked here and
     * person B ticked here but absent from the tree gives 5 - 1 + 1 = 5. Re-ticking A then adds A
     * to iPeopleList, but A still appears in the tree list, so A is not added twice: 5 - 0 + 1 =
     * 6.
     */
    private fun chosenCount(): Int {
        val treeList = getUserListByNodeList(iTreeManager.getAllChooseNodes(systemNode))
        return systemNode.chooseNumber - treeList.count { node -> iNodeList.none { it.id == node.nodeInfo.id } } +
                iPeopleList.count { p -> treeList.none { it.nodeInfo.id == p.id } }
    }

    /**
     * Colours only the first occurrence of searchStr. For "Li Ming" with search "Ming", the split
     * gives ["Li ", ""], so the span runs from 3 to 7. With no match, the split has one part and
     * the text is set plain.
     */
    private fun setTextWithColor(textView: TextView, str: String) {
        val stringBuilder = SpannableString(str)
        val strArr = str.split(searchStr)
        if (strArr.size >= 2) {
            val start = strArr[0].length
            val end = start + searchStr.length
            val colorSpan = ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.common_color_blue))
            stringBuilder.setSpan(colorSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            textView.text = stringBuilder
        } else {
            textView.text = stringBuilder
        }
    }

    /**
     * Marks each result ticked if its structUserId is in iNodeList. Page 1 replaces the list, and
     * any other page appends to it. Example: load-more asks for page 2, the response reports page
     * 2, so the rows are appended and curPage becomes 2.
     */
    private fun updateNetInfo(projectInfoPaged: PagedBean<UserInfo>?) {
        loadComplete()
        if (null != projectInfoPaged) {
            curPage = projectInfoPaged.getPageResult().getCurPage()
            // The response's hasMore flag decides whether scrolling to the end triggers onLoadMore
            // again.
            recycler_view.setCanLoadMore(projectInfoPaged.getPageResult().isHasMore())
            if (projectInfoPaged.getResultList().isNotEmpty())
                projectInfoPaged.getResultList().forEach {
                    it.isChoose = iNodeList.any { item -> item.id == it.structUserId }
                }
            if (curPage != 1) {
                userInfoList.addAll(projectInfoPaged.getResultList())
            } else {
                userInfoList.clear()
                userInfoList.addAll(projectInfoPaged.getResultList())
            }
            recycler_view.notifyData()
        }
        // Checked even when the response is null, so a null first result still shows the no-data
        // view.
        if (userInfoList.isEmpty()) {
            load_view.loadCompleteNoData(getString(R.string.org_no_data))
        }
    }

    /**
     * Stops all loading indicators, shows no-data only if nothing is listed yet, and toasts the
     * server message.
     */
    private fun requestError(baseResp: BaseResp?) {
        loadComplete()
        if (userInfoList.isEmpty()) {
            load_view.loadCompleteNoData(getString(R.string.org_no_data))
        }
        ToastUtil.show(mContext, baseResp?.msg)
    }

    /**
     * Ends the load-more footer, the load view and the progress dialog. Both result handlers call
     * this first.
     */
    private fun loadComplete() {
        recycler_view.loadMoreComplete()
        load_view.loadComplete()
        ProgressDialogUtils.cancelProgress()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Rebuilds the selection from the tree's current chosen users plus the returned people,
        // then re-flags the listed rows and resets the count.
        if (resultCode == Activity.RESULT_OK && requestCode == 1011 && data != null) {
            iNodeList.clear()
            iNodeList.addAll(getUserListByNodeList(iTreeManager.getAllChooseNodes(systemNode)).map { it.nodeInfo })
            iPeopleList.clear()
            iPeopleList.addAll(data.getSerializableExtra("iPeopleList") as List<NodeInfo>)
            iNodeList.addAll(iPeopleList)
            userInfoList.forEach { it.isChoose = iNodeList.any { item -> item.id == it.structUserId } }
            recycler_view.notifyData()
            tx_has_choose.text = String.format(getString(R.string.org_has_choose_some), systemNode.chooseNumber + iPeopleList.size)
        }
    }

    companion object {

        /**
         * Request code passed to startActivityForResult by the starter below.
         */
        const val Request_Code_Search_FrameWork_City = 1014

        /**
         * The path must name a tree already in RealTreeManager.treeCaches. The caller receives the
         * result under request code 1014.
         */
        fun startOrgSearchProjectActivityForResult(activity: Activity, orgId: String, isEdit: Boolean = false, path: String, iPeopleList: MutableList<NodeInfo> = mutableListOf(), roleId: String = "") {
            Intent(activity, OrgFrameWorkSearchActivity::class.java)
                    .apply {
                        putExtra("isEdit", isEdit)
                        putExtra("orgId", orgId)
                        putExtra("path", path)
                        putExtra("iPeopleList", iPeopleList as Serializable)
                        putExtra("roleId", roleId)
                    }.run {
                        activity.startActivityForResult(this, Request_Code_Search_FrameWork_City)
                    }
        }
    }

}
