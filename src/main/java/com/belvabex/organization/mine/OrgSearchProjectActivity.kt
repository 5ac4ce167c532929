/*
 * Runs a project search screen that is launched for a result and hands the chosen ProjectInfo back
 * to its caller. The screen reads the location, area and tag filters from its launch intent, then
 * asks MineOrgViewModel for matches when the keyboard search action is pressed, and asks for the
 * next page when the list scrolls to its end. Each page arrives through the observed
 * projectInfoPaged and goes to updateNetInfo, which fills projectInfoList, the list shared with
 * OrgProjectAdapter. Failures arrive through defaultError and go to requestError. Tapping an item
 * sets RESULT_OK with that item and finishes.
 */
package com.belvabex.organization.mine

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.PagedBean

import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.entity.ProjectInfo
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.utils.EditTextUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.view.RefreshRecyclerView
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.mine.adapter.OnProjectItemClickListener
import com.belvabex.organization.mine.adapter.OrgProjectAdapter
import com.belvabex.organization.mine.di.MineOrgViewModel

import kotlinx.android.synthetic.main.org_search_common_activity.*

import java.io.Serializable

class OrgSearchProjectActivity : OrganizationBaseActivity(), OnProjectItemClickListener {

    companion object {
        /**
         * Request code passed to startActivityForResult; the caller matches it in onActivityResult
         * and reads the ProjectInfo stored under "projectInfo" in the result intent.
         */
        const val Request_Code_Choose_Project = 1014
        /**
         * Packs the filters into extras that initialized reads back under the same keys; every
         * default is an empty string, and only orgTag may be null.
         */
        fun startOrgSearchProjectActivityForResult(
            activity: Activity,
            longitude: String = "",
            latitude: String = "",
            areaId: String = "",
            orgTag: String? = ""
        ) {
            val intent = Intent(activity, OrgSearchProjectActivity::class.java)
            intent.putExtra("longitude", longitude)
            intent.putExtra("latitude", latitude)
            intent.putExtra("areaId", areaId)
            intent.putExtra("orgTag", orgTag)
            activity.startActivityForResult(intent, Request_Code_Choose_Project)
        }
    }

    override fun initMVP() {
        super.initMVP()
        // Runs the component injection for this activity after the base setup in super.initMVP.
        organizationComponent.inject(this)
    }

    private lateinit var mineOrgViewModel: MineOrgViewModel
    private var longitude: String = ""
    private var latitude: String = ""
    private var areaId: String = ""
    private var orgTag: String? = null
    /**
     * Page number last reported by the server, not the last one requested; load-more asks for
     * curPage + 1, so after a page 1 response the next request sends "2".
     */
    private var curPage: Int = 1
    private var searchStr: String = ""
    /**
     * Backing list handed to OrgProjectAdapter; it is changed in place and redrawn through
     * notifyData, so the adapter keeps the same reference.
     */
    private val projectInfoList = mutableListOf<ProjectInfo>()

    override fun getLayoutId(): Int {
        return R.layout.org_search_common_activity
    }

    override fun initialized() {
        longitude = intent.getStringExtra("longitude")
        latitude = intent.getStringExtra("latitude")
        areaId = intent.getStringExtra("areaId")
        orgTag = intent.getStringExtra("orgTag")
        val viewModel = ViewModelProviders.of(this, viewModelFactory).get(MineOrgViewModel::class.java)
        // Both observers are registered before any search can be issued, so pages go to
        // updateNetInfo and errors go to requestError.
        observe(viewModel.projectInfoPaged, ::updateNetInfo)
        observe(viewModel.defaultError, ::requestError)
        mineOrgViewModel = viewModel
        val mContext: Context = this
        recycler_view.layoutManager = RefreshLinearLayoutManager(mContext)
        recycler_view.adapter = OrgProjectAdapter(mContext, projectInfoList, this, true)
        recycler_view.setLoadDataListener(object : RefreshRecyclerView.LoadDataListener {
            override fun onLoadMore() {
                // Coordinates are sent only when both are present; if either one is empty, the
                // next-page request goes out without them.
                if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
                    mineOrgViewModel.searchCommunity(searchStr, areaId, (curPage + 1).toString(), orgTag = orgTag ?: "")
                } else {
                    mineOrgViewModel.searchCommunity(searchStr, areaId, (curPage + 1).toString(), longitude = longitude, latitude = latitude, orgTag = orgTag ?: "")
                }
            }
        })
        tx_search.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val inputStr = v.text.toString().trim()
                    if (inputStr.isEmpty()) {
                        ToastUtil.show(this@OrgSearchProjectActivity.mContext, getString(R.string.org_search_hint_common))
                    } else {
                        searchStr = inputStr
                        EditTextUtils.closeKeyboard(this@OrgSearchProjectActivity)
                        ProgressDialogUtils.showProgress(this@OrgSearchProjectActivity)
                        // This first search passes no page argument, which leaves the page to the
                        // view model's default, and it sends the coordinates even when they are
                        // empty.
                        mineOrgViewModel.searchCommunity(searchStr, areaId, longitude = longitude, latitude = latitude, orgTag = orgTag ?: "")
                    }
                }
                // Returning false leaves the editor action unconsumed, so the platform's default
                // handling still runs.
                return false
            }
        })
        tx_cancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
    }

    override fun onItemClick(item: ProjectInfo) {
        recycler_view.notifyData()
        val intent = Intent()
        // The cast throws ClassCastException unless ProjectInfo implements Serializable; the
        // launching activity reads this extra under the key "projectInfo".
        intent.putExtra("projectInfo", item as Serializable)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun updateNetInfo(projectInfoPaged: PagedBean<ProjectInfo>?) {
        loadComplete()
        projectInfoPaged?.let {
            curPage = projectInfoPaged.pageResult.curPage
            // Turns load-more off once the server reports that no more pages exist.
            recycler_view.setCanLoadMore(projectInfoPaged.pageResult.isHasMore)
            // A page 1 response belongs to a new search, so it replaces the list; any later page
            // is appended. For example, after pages 1 to 3 have loaded, a new search returns
            // curPage 1 and the old entries are cleared.
            if (curPage != 1) {
                projectInfoList.addAll(projectInfoPaged.resultList)
            } else {
                projectInfoList.clear()
                projectInfoList.addAll(projectInfoPaged.resultList)
            }
            recycler_view.notifyData()
            // The empty state appears only when the list is still empty after the update, such as
            // a new search with no matches.
            if (projectInfoList.isEmpty()) {
                load_view.loadCompleteNoData(getString(R.string.org_no_search_info))
            }
        }
    }

    private fun requestError(baseResp: BaseResp?) {
        loadComplete()
        ToastUtil.show(mContext, baseResp?.msg)
        // After a failed load-more, earlier results stay visible; the empty state appears only
        // when nothing has loaded.
        if (projectInfoList.isEmpty()) {
            load_view.loadCompleteNoData(getString(R.string.org_no_search_info))
        }
    }

    /**
     * Shared by the success and error paths, so the load-more footer, the load view and the
     * progress dialog opened on search are all dismissed whichever way the request ends.
     */
    private fun loadComplete() {
        recycler_view.loadMoreComplete()
        load_view.loadComplete()
        ProgressDialogUtils.cancelProgress()
    }
}
