/*
 * Shows a paged list of an organization's users for one house, lets the operator tick users, and
 * submits the ticked ids with addAuthHouseUserList. initialized reads orgId and the house from the
 * intent, binds an adapter over userList, subscribes the handlers to FrameWorkModel's LiveData and
 * then requests page 1. getAuthHouseUserListSuccess replaces or extends userList depending on the
 * page the server reports, and a successful add reloads page 1. Both exit paths set RESULT_OK for
 * the caller.
 */
package com.belvabex.organization.framework

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import android.widget.TextView
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.PagedBean
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.utils.AppUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.StringUtils
import com.belvabex.common.view.FusionTextView
import com.belvabex.common.view.LoadView
import com.belvabex.common.view.RefreshRecyclerView
import com.belvabex.common.view.TitleBar
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.framework.di.AuthHouseData
import com.belvabex.organization.framework.di.AuthUserData
import com.belvabex.organization.framework.di.FrameWorkModel
import com.belvabex.organization.framework.di.OperatorAddAuthUser

class OrgAuthHouseAddActivity : OrganizationBaseActivity() {

    /**
     * Backing list handed to the adapter and changed in place; each item's isChoose holds the
     * selection, so a reload that replaces items also clears the ticks.
     */
    private val userList = ArrayList<AuthUserData>()
    private lateinit var frameWorkModel: FrameWorkModel
    /**
     * Set from the server's pageResult.curPage after each response; load-more asks for curPage +
     * 1.
     */
    private var curPage = 1

    private lateinit var authHouseData: AuthHouseData
    private lateinit var orgId: String

    companion object {
        const val RequestCode_Add = 1009
        /**
         * The extra keys "orgId" and "authHouse" must match the ones initialized reads; the result
         * comes back under RequestCode_Add.
         */
        fun startOrgAuthHouseAddActivityForResult(context: Activity, orgId: String, authHouse: AuthHouseData) {
            val intent = Intent(context, OrgAuthHouseAddActivity::class.java)
            intent.putExtra("orgId", orgId)
            intent.putExtra("authHouse", authHouse)
            context.startActivityForResult(intent, RequestCode_Add)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.org_add_new_user_activity
    }


    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }

    override fun initialized() {
        // A missing orgId becomes an empty string, but a missing or wrongly typed house extra
        // makes the cast on the next line throw.
        orgId = intent.getStringExtra("orgId") ?: ""
        authHouseData = intent.getSerializableExtra("authHouse") as AuthHouseData
        findViewById<TextView>(R.id.tx_address).text = authHouseData.address
        // The right-hand text works as the exit and still reports RESULT_OK.
        findViewById<TitleBar>(R.id.title_bar).customStyleWithRightText(this, getString(R.string.org_add_new), getString(R.string.org_cancel), View.OnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        })
        // With the left layout hidden, the title text and the back key are the only ways out.
        findViewById<TitleBar>(R.id.title_bar).leftLayout.gone()
        findViewById<RefreshRecyclerView>(R.id.recycler_view).setLayoutManager(RefreshLinearLayoutManager(this))
        // Load-more stays off until the first response sets it from isHasMore.
        findViewById<RefreshRecyclerView>(R.id.recycler_view).setCanLoadMore(false)
        findViewById<RefreshRecyclerView>(R.id.recycler_view).setAdapter(object : RecycleCommonAdapter<AuthUserData>(this, userList, R.layout.org_auth_user_add_item) {
            override fun convert(helper: RecycleCommonViewHolder, item: AuthUserData, position: Int) {
                // For "0" the check image is shown, for "1" the text is shown; any other value
                // leaves both views as a recycled holder had them.
                when (item.isAuth) {
                    "0" -> {
                        helper.setViewVisible(R.id.text_right, false)
                        helper.setViewVisible(R.id.img_right, true)
                    }
                    "1" -> {
                        helper.setViewVisible(R.id.text_right, true)
                        helper.setViewVisible(R.id.img_right, false)
                    }
                }

                // The icon is set even when the image is hidden, so it follows isChoose on every
                // bind.
                helper.setImageResource(R.id.img_right, if (item.isChoose) R.mipmap.checked_icon else R.mipmap.unchecked_icon_grey)
                
                helper.setUamaImage(R.id.img_head, item.headPicName)

                helper.setText(R.id.tx_name, item.userName)
                helper.setText(R.id.tx_phone_number, StringUtils.phoneAsterisk(item.mobileNum))

                helper.setOnItemClickListener(object : OnRecycleItemClickListener {
                    override fun itemClick() {
                        // Users already authorized for the house cannot be toggled
                        if ("1" == item.isAuth) return
                        item.isChoose = !item.isChoose
                        // The whole list is redrawn so the toggled row rebinds with its new icon.
                        findViewById<RefreshRecyclerView>(R.id.recycler_view).adapter?.notifyDataSetChanged()
                    }
                })
            }
        })
        frameWorkModel = ViewModelProviders.of(this, viewModelFactory)[FrameWorkModel::class.java]
        // Observers are attached before the first request so its response reaches a handler.
        observe(frameWorkModel.getNoHouseUserListResp, ::getAuthHouseUserListSuccess)
        observe(frameWorkModel.getListError, ::getUserInfoListError)
        observe(frameWorkModel.addAuthHouseUserResp, ::addSuccess)
        observe(frameWorkModel.defaultError, ::deleteError)

        // Dismissed in loadComplete on success or error.
        ProgressDialogUtils.showProgress(this)
        frameWorkModel.getNoHouseUserList(orgId, authHouseData.houseId ?: "", curPage)

        findViewById<RefreshRecyclerView>(R.id.recycler_view).setLoadDataListener(object : RefreshRecyclerView.LoadDataListener {
            override fun onLoadMore() {
                frameWorkModel.getNoHouseUserList(orgId, authHouseData.houseId ?: "", curPage + 1)
            }
        })
        findViewById<FusionTextView>(R.id.tx_add_new).setOnClickListener { operator() }
        // Resetting to page 1 makes the success handler replace the list rather than append to it.
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).setOnRefreshListener {
            curPage = 1
            frameWorkModel.getNoHouseUserList(orgId, authHouseData.houseId ?: "", curPage)
        }
    }

    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        // The result is set before super.onBackPressed, which finishes the activity.
        super.onBackPressed()
        finish()
    }

    /**
     * Collects the ids of ticked users, with a null id becoming an empty string; an empty
     * selection shows a toast and sends nothing.
     */
    private fun operator() {
        val operatorList: MutableList<String> = ArrayList()
        val selectedList = userList.filter { it.isChoose }
        for (model in selectedList) {
            operatorList.add(model.id ?: "")
        }
        if (operatorList.isEmpty()) {
            ToastUtil.show(this, getString(R.string.org_limit_one_choose))
            return
        }
        frameWorkModel.addAuthHouseUserList(OperatorAddAuthUser(operatorList, orgId, authHouseData.houseId ?: ""))
    }

    /**
     * If the server reports page 1, the list is replaced; if it reports page 3, those items are
     * appended. A null response skips the update but still shows the no-data view when the list is
     * empty.
     */
    private fun getAuthHouseUserListSuccess(authHouseUserList: PagedBean<AuthUserData>?) {
        loadComplete()
        if (null != authHouseUserList) {
            curPage = authHouseUserList.pageResult.curPage
            findViewById<RefreshRecyclerView>(R.id.recycler_view).setCanLoadMore(authHouseUserList.pageResult.isHasMore)
            if (curPage != 1) {
                userList.addAll(authHouseUserList.resultList)
            } else {
                userList.clear()
                userList.addAll(authHouseUserList.resultList)
            }
            findViewById<RefreshRecyclerView>(R.id.recycler_view).notifyData()
        }
        if (userList.isEmpty()) {
            findViewById<LoadView>(R.id.load_view).loadCompleteNoData(getString(R.string.org_no_data))
        }
    }

    /**
     * Keeps whatever rows are already loaded and shows the no-data view only when there are none.
     */
    private fun getUserInfoListError(baseResp: BaseResp?) {
        loadComplete()
        if (userList.isEmpty()) {
            findViewById<LoadView>(R.id.load_view).loadCompleteNoData(getString(R.string.org_no_data))
        }
        ToastUtil.show(this, baseResp?.msg)
    }

    /**
     * Clears every loading indicator, so each response handler calls it first.
     */
    private fun loadComplete() {
        findViewById<RefreshRecyclerView>(R.id.recycler_view).loadMoreComplete()
        findViewById<LoadView>(R.id.load_view).loadComplete()
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing = false
        ProgressDialogUtils.cancelProgress()
    }

    /**
     * Reloading page 1 replaces every item, so newly added users come back with their current
     * isAuth value and all ticks are cleared.
     */
    private fun addSuccess(baseResp: BaseResp?) {
        ToastUtil.show(AppUtils.getAppContext(), getString(R.string.org_submit_success))
        ProgressDialogUtils.cancelProgress()
        curPage = 1
        frameWorkModel.getNoHouseUserList(orgId, authHouseData.houseId ?: "", curPage)
    }

    /**
     * Handles defaultError by dismissing the dialog and showing the server message, leaving the
     * list as it is.
     */
    private fun deleteError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        ToastUtil.show(this, baseResp?.msg)
    }
}
