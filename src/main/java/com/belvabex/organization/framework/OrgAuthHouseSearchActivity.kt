/*
 * Shows a search screen over a list of authorized houses handed over by the caller, and opens the
 * house-auth manager for the house the user taps. The companion starter puts the org id, org name
 * and full house list into the intent, and initialized reads them back. On each search action the
 * full list is filtered by address into the list the adapter is bound to, and then the recycler
 * view is refreshed.
 */
package com.belvabex.organization.framework

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.utils.ConvertUtils
import com.belvabex.common.utils.EditTextUtils
import com.belvabex.common.view.EditTextWithDel
import com.belvabex.common.view.LoadView
import com.belvabex.common.view.RefreshRecyclerView
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.framework.di.AuthHouseData
import java.io.Serializable

class OrgAuthHouseSearchActivity : OrganizationBaseActivity() {
    /**
     * The complete list from the intent; it is filled once in initialized and only read after
     * that.
     */
    private val authHouseList = ArrayList<AuthHouseData>()
    /**
     * The adapter holds this same instance, so searches clear and refill it in place rather than
     * assigning a new list.
     */
    private val authHouseSearchList = ArrayList<AuthHouseData>()
    private var searchStr = ""
    private lateinit var orgId: String
    private lateinit var orgName: String

    override fun getLayoutId() = R.layout.org_search_common_activity

    override fun initialized() {
        orgId = intent.getStringExtra("orgId") ?: ""
        orgName = intent.getStringExtra("orgName") ?: ""
        // The extra must be present, because a missing one makes this unchecked cast throw; only
        // startOrgAuthHouseSearchActivity puts it.
        authHouseList.addAll(intent.getSerializableExtra("authHouseList") as List<AuthHouseData>)
        (findViewById<EditTextWithDel>(R.id.tx_search)).hint = getString(R.string.org_search_house_auth)

        (findViewById<RefreshRecyclerView>(R.id.recycler_view)).run {
            layoutManager = RefreshLinearLayoutManager(this@OrgAuthHouseSearchActivity)
            // All the data is already local, so no further pages are loaded.
            canLoadMore = false
            adapter = object : RecycleCommonAdapter<AuthHouseData>(this@OrgAuthHouseSearchActivity, authHouseSearchList, R.layout.org_auth_house_item) {
                override fun convert(helper: RecycleCommonViewHolder, item: AuthHouseData, position: Int) {
                    helper.setText(R.id.tx_address, item.address)
                    helper.setText(R.id.tx_link_number, String.format(getString(R.string.org_house_link_number), item.userCount))

                    helper.setOnItemClickListener(object : OnRecycleItemClickListener {
                        override fun itemClick() {
                            OrgHouseAuthManagerActivity.startOrgHouseAuthManagerActivity(this@OrgAuthHouseSearchActivity, orgId, orgName, item)
                            // Finishing here means that pressing back in the manager screen skips
                            // past this search screen.
                            finish()
                        }
                    })
                }
            }
        }

        findViewById<RefreshRecyclerView>(R.id.recycler_view).addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Every item, the first included, gets a 10dp gap above it.
                outRect.top = ConvertUtils.dip2px(this@OrgAuthHouseSearchActivity, 10f)
            }
        })

        (findViewById<EditTextWithDel>(R.id.tx_search)).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, i: Int, event: KeyEvent?): Boolean {
                // Other editor actions leave the results as they are.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    searchStr = v.text.toString().trim()
                    if (searchStr.isEmpty()) {
                        ToastUtil.show(mContext, getString(R.string.org_search_hint_common))
                        // Empty or blank input shows a toast and keeps the previous results on
                        // screen.
                        return false
                    }
                    EditTextUtils.closeKeyboard(this@OrgAuthHouseSearchActivity)
                    // keep the houses whose address contains the search text
                    val filterList = authHouseList.filter {
                        // The match is a case-sensitive substring test, and a house with a null
                        // address never matches; for example "Building 3" matches "3" but not
                        // "building".
                        it.address?.contains(searchStr) ?: false
                    }
                    // The list is cleared before it is refilled, so a search with no hits leaves
                    // no stale rows behind.
                    authHouseSearchList.clear()
                    if (filterList.isEmpty()) {
                        findViewById<LoadView>(R.id.load_view).loadCompleteNoData(getString(R.string.org_no_data))
                    } else {
                        findViewById<LoadView>(R.id.load_view).loadComplete()
                        authHouseSearchList.addAll(filterList)
                    }
                    // This runs for both outcomes, so the view also updates when the list is now
                    // empty.
                    findViewById<RefreshRecyclerView>(R.id.recycler_view).notifyData()
                }
                return false
            }
        })
        findViewById<TextView>(R.id.tx_cancel).setOnClickListener { finish()}
    }

    companion object {
        fun startOrgAuthHouseSearchActivity(activity: Activity, orgId: String, orgName: String, authHouseList: List<AuthHouseData>) {
            val intent = Intent(activity, OrgAuthHouseSearchActivity::class.java)
            // The cast picks the Serializable putExtra overload, so the list and its elements must
            // be serializable for the intent to carry them.
            intent.putExtra("authHouseList", authHouseList as Serializable)
            intent.putExtra("orgId", orgId)
            intent.putExtra("orgName", orgName)
            activity.startActivity(intent)
        }
    }
}
