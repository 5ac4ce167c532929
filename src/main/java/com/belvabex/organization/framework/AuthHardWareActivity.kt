/*
 * Shows a tabbed pager with one page per hardware item fetched for the org and house ids taken
 * from the launching intent, plus one trailing page with no data. initialized reads the extras,
 * subscribes to the view model's success and error streams, shows a progress dialog and requests
 * the list. The first success builds the pages, and later successes refresh them in place.
 */
package com.belvabex.organization.framework

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import cn.com.uama.retrofitmanager.bean.BaseResp
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.framework.adapter.AuthHardPagerAdapter
import com.belvabex.organization.framework.di.AuthHardWareData
import com.belvabex.organization.framework.di.FrameWorkModel
import kotlinx.android.synthetic.main.org_auth_hardware_activity.*

class AuthHardWareActivity : OrganizationBaseActivity() {
    private lateinit var orgId:String
    private lateinit var addressId:String
    private var address:String = ""
    private lateinit var frameWorkModel: FrameWorkModel
    private val fragments:MutableList<Fragment> = mutableListOf<Fragment>()

    override fun getLayoutId(): Int {
        return R.layout.org_auth_hardware_activity
    }

    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }

    override fun initialized() {
        // Missing extras fall back to empty strings, so the lateinit ids are set before the
        // request and before onRestart reuses them.
        address = intent.getStringExtra("address") ?: ""
        orgId = intent.getStringExtra("orgId") ?: ""
        addressId = intent.getStringExtra("houseId") ?: ""
        title_bar.customStyleWithLeft(this,address)
        sliding_tabs.setSelectedIndicatorColors(ContextCompat.getColor(this, R.color.common_color_red))
        sliding_tabs.setDistributeEvenly(false)
        frameWorkModel = ViewModelProviders.of(this,viewModelFactory).get(FrameWorkModel::class.java)
        frameWorkModel.apply {
            this@AuthHardWareActivity.observe(getAuthHardWareListResp, this@AuthHardWareActivity::getListSuccess)
            this@AuthHardWareActivity.observe(getListError, this@AuthHardWareActivity::getListDataError)
        }
        ProgressDialogUtils.showProgress(this)
        frameWorkModel.getAuthHardWareList(orgId,addressId)
    }

    private fun getListSuccess(list: List<AuthHardWareData>?) {
        ProgressDialogUtils.cancelProgress()
        // Only the first successful response builds pages, so the clear runs on a list that is
        // already empty.
        if(fragments.isEmpty()) {
            fragments.clear()
            list?.forEach {
                fragments.add(getFragment(it))
            }
            // An extra page with an empty bundle is always appended, so a list of 3 items gives 4
            // pages, and a null list gives just this one.
            fragments.add(getFragment(null))
            viewpager.adapter = AuthHardPagerAdapter(supportFragmentManager,list?.map { it.name ?: "" } ?: emptyList(),fragments)
            sliding_tabs.viewPage = viewpager
        }else {
            // Pages already exist: refresh them; pages beyond the list get null data
            fragments.forEachIndexed { index, fragment ->
                val data = if (list != null && list.size > index) list[index] else null
                // Example: a later response of 2 items across 4 pages gives pages 0 and 1 new
                // data, while pages 2 and 3 lose their authData key.
                fragment.arguments?.let { args ->
                    if (data != null) args.putSerializable("authData", data) else args.remove("authData")
                }
                // Only pages whose view already exists get the data pushed directly; the others
                // keep only the rewritten arguments.
                if (fragment.view != null) {
                    (fragment as AuthHardFragment).setDataByActivity(data)
                }
            }
        }
    }

    private fun getFragment(authData: AuthHardWareData?): AuthHardFragment {
        val bundle = Bundle()
        // With null data the bundle carries no authData key.
        authData?.let {
            bundle.putSerializable("authData",authData)
        }
        val fragment = AuthHardFragment()
        fragment.arguments = bundle
        return fragment
    }

    private fun getListDataError(baseResp: BaseResp?) {
        // An error only dismisses the dialog, so existing pages keep their previous data.
        ProgressDialogUtils.cancelProgress()
    }

    fun gotoAuthHardWareUserActivity(authData: AuthHardWareData,isGet:Boolean) {
        // Passes on the stored org and house ids together with the chosen item and flag.
        AuthHardWareUserActivity.startAuthHardWareGetActivity(this,orgId,addressId,authData,isGet)
    }

    override fun onRestart() {
        super.onRestart()
        ProgressDialogUtils.showProgress(this)
        // Returning to this screen fetches again, and once pages exist the result takes the
        // refresh branch.
        frameWorkModel.getAuthHardWareList(orgId,addressId)
    }

    companion object {
        /**
         * These extra keys must match the ones initialized reads, where houseId is stored as
         * addressId.
         */
        fun startAuthHardWareActivity(activity: Activity,orgId:String,houseId:String,address:String) {
            val intent = Intent(activity,AuthHardWareActivity::class.java)
            intent.putExtra("address",address)
            intent.putExtra("orgId",orgId)
            intent.putExtra("houseId",houseId)
            activity.startActivity(intent)
        }
    }
}
