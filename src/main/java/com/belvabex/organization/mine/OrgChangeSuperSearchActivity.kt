/*
 * Searches the members of one organization by keyword, lists the paged results with the keyword
 * highlighted, and after the user confirms a person, asks MineOrgViewModel to make them the super
 * manager. Pressing search on the keyboard calls frameworkModel.searchStructUserInfo, whose
 * searchStructUserInfoList result reaches updateNetInfo, which fills userInfoList for the adapter.
 * searchStr and curPage are shared by the search action, load-more and highlighting. A successful
 * update returns to MineOrganizationActivity and closes this screen.
 */
package com.belvabex.organization.mine

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.PagedBean
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.utils.EditTextUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.StringUtils
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.framework.di.FrameWorkModel
import com.belvabex.organization.framework.di.UserInfo
import com.belvabex.organization.mine.di.MineOrgViewModel
import kotlinx.android.synthetic.main.org_search_common_activity.*

class OrgChangeSuperSearchActivity : OrganizationBaseActivity() {
    private lateinit var frameworkModel: FrameWorkModel
    private lateinit var mineOrgViewModel: MineOrgViewModel
    private var orgId = ""
    private val userInfoList = mutableListOf<UserInfo>()
    // Last submitted keyword, kept for load-more requests and for highlighting in
    // setTextWithColor.
    private var searchStr = ""
    // Page number of the last response; load-more asks for curPage + 1.
    private var curPage = 1
    private var showStr = ""
    // Message of the confirm dialog; empty when the starter passed no hint.
    private var hintStr = ""

    companion object {
        private const val Request_Code_Change_Super = 1014
        /**
         * Starts this screen with request code 1014. hint may be null, and initialized turns null
         * into an empty string.
         */
        fun startOrgChangeSuperSearchActivityForResult(activity: Activity, orgId: String, hint: String?) {
            val intent = Intent(activity, OrgChangeSuperSearchActivity::class.java)
            intent.putExtra("orgId", orgId)
            intent.putExtra("hint", hint)
            activity.startActivityForResult(intent, Request_Code_Change_Super)
        }
    }

    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.org_search_common_activity
    }

    override fun initialized() {
        orgId = intent.getStringExtra("orgId")
        hintStr = intent.getStringExtra("hint") ?: ""
        tx_cancel.setOnClickListener { finish() }
        tx_search.hint = getString(R.string.org_search_hint)
        tx_move_to.text = getString(R.string.org_sure_choose)
        frameworkModel = ViewModelProviders.of(this, viewModelFactory).get(FrameWorkModel::class.java)
        // Observers are registered before any request is sent, so every response reaches
        // updateNetInfo or requestError.
        observe(frameworkModel.searchStructUserInfoList, ::updateNetInfo)
        observe(frameworkModel.defaultError, ::requestError)

        mineOrgViewModel = ViewModelProviders.of(this, viewModelFactory).get(MineOrgViewModel::class.java)
        observe(mineOrgViewModel.updateManagerResp, ::updateSuccess)
        observe(mineOrgViewModel.defaultError, ::updateError)
        // Only the IME search action starts a search. A keyword that is blank after trimming shows
        // a toast and sends nothing. The listener always returns false, so the editor's default
        // handling still runs.
        tx_search.setOnEditorActionListener { view: TextView?, i: Int, _: KeyEvent? ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                searchStr = view!!.text.toString().trim()
                if (searchStr.isEmpty()) {
                    ToastUtil.show(mContext, getString(R.string.org_search_hint_common))
                    return@setOnEditorActionListener false
                }
                EditTextUtils.closeKeyboard(this)
                ProgressDialogUtils.showProgress(this)
                // Sends no page argument; updateNetInfo treats a response with curPage 1 as a
                // fresh list.
                frameworkModel.searchStructUserInfo(orgId, searchStr)
            }
            return@setOnEditorActionListener false
        }
        recycler_view.setLayoutManager(RefreshLinearLayoutManager(this))
        recycler_view.setAdapter(object : RecycleCommonAdapter<UserInfo>(this, userInfoList, R.layout.org_frame_people_item) {
            override fun convert(helper: RecycleCommonViewHolder, item: UserInfo, position: Int) {
                helper.setUamaImage(R.id.img_head, item.iconUrl)
                setTextWithColor(helper.getView<TextView>(R.id.tx_name), item.userName)
                // The phone number is masked before highlighting, so the keyword is matched
                // against the masked text.
                setTextWithColor(helper.getView<TextView>(R.id.tx_phone_number), StringUtils.phoneAsterisk(item.mobileNum))
                helper.setViewVisible(R.id.img_right, false)
                helper.setOnItemClickListener(object : OnRecycleItemClickListener {
                    override fun itemClick() {
                        val builder = AlertDialog.Builder(this@OrgChangeSuperSearchActivity)
                        // The title is filled from the name and mobile number joined together; the
                        // message is hintStr.
                        builder.setTitle(String.format(getString(R.string.org_update_super_manager), item.userName + item.mobileNum)).setMessage(hintStr)
                                .setPositiveButton(getString(R.string.org_sure)) { _, _ ->
                                    ProgressDialogUtils.showProgress(this@OrgChangeSuperSearchActivity)
                                    // The result arrives asynchronously at updateSuccess or
                                    // updateError, and both dismiss this progress dialog.
                                    mineOrgViewModel.updateManager(item.userId, orgId)
                                    showStr = String.format("%s-%s", item.userName, item.mobileNum)
                                }
                                .setNegativeButton(getString(R.string.org_cancel)) { dialog, _ ->
                                    dialog.cancel()
                                }
                                .create().show()

                    }

                })
            }
        })
        // Load-more reuses the current searchStr, so later pages stay on the same query.
        recycler_view.setLoadDataListener { frameworkModel.searchStructUserInfo(orgId, searchStr, (curPage + 1).toString()) }
    }

    // Splits str on searchStr. Two or more parts mean the keyword occurs, and only its first
    // occurrence is colored, starting at the length of the first part. For example, with "Li Ming"
    // and the keyword "Ming", the parts are "Li " and "", so the span covers 3 to 7. Without a
    // match, the plain text is set.
    fun setTextWithColor(textView: TextView, str: String) {
        val spString = SpannableString(str)
        val list = str.split(searchStr)
        if (list.size >= 2) {
            val start = list[0].length
            val end = start + searchStr.length
            val foregroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.common_color_blue))
            spString.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            textView.text = spString
        } else {
            textView.text = spString
        }
    }

    // A response for page 1 replaces the list and later pages are appended. setCanLoadMore follows
    // isHasMore. A null response skips the list update but still runs loadComplete.
    private fun updateNetInfo(projectInfoPaged: PagedBean<UserInfo>?) {
        projectInfoPaged?.let { projectInfo ->
            val pagedResult = projectInfo.pageResult
            curPage = pagedResult.curPage
            recycler_view.setCanLoadMore(pagedResult.isHasMore)
            if (curPage != 1) {
                userInfoList.addAll(projectInfo.resultList)
            } else {
                userInfoList.clear()
                userInfoList.addAll(projectInfo.resultList)
            }
            recycler_view.notifyData()
        }
        loadComplete()
    }

    private fun requestError(baseResp: BaseResp?) {
        loadComplete()
        ToastUtil.show(mContext, baseResp?.msg)
    }

    // Shared by the success and error paths. It stops the load-more footer, the loading view and
    // the progress dialog, then shows the no-data state if nothing has been loaded.
    private fun loadComplete() {
        recycler_view.loadMoreComplete()
        load_view.loadComplete()
        ProgressDialogUtils.cancelProgress()
        if (userInfoList.isEmpty()) {
            load_view.loadCompleteNoData(getString(R.string.org_no_data))
        }
    }

    private fun updateSuccess(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()

        val mineOrgActivity = Intent(this, MineOrganizationActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP brings an existing MineOrganizationActivity to the front and
        // removes the activities above it, rather than stacking a new copy.
        mineOrgActivity.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(mineOrgActivity)

        finish()
    }

    // Only dismisses the progress dialog; no message is shown and the screen stays open.
    private fun updateError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
    }
}
