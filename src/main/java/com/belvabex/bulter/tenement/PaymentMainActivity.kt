/*
 * Sets up the payment screen's title bar from an optional subject name passed in the launching
 * intent, falling back to a default title, with a fixed right-hand record label. setTownTitleInfo
 * separately fills the header and content text views from the login state, whether the user has an
 * organisation, and the stored community name.
 */
package com.belvabex.bulter.tenement

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.belvabex.common.base.BaseActivity
import com.belvabex.common.constant.DataConstants
import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.utils.RolesUtil
import com.belvabex.common.view.TitleBar

class PaymentMainActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.butler_payment_main_activity
    }

    override fun initialized() {
        // A missing or empty "subjectName" extra falls back to the default tenement title string.
        val sNameOrTotalProjectName = intent.getStringExtra("subjectName")
        val tvName = if (TextUtils.isEmpty(sNameOrTotalProjectName)) {
            getString(R.string.butler_tenement_title)
        } else {
            sNameOrTotalProjectName
        }
        val titleBar = findViewById<TitleBar>(R.id.title_bar)
        titleBar.customStyleWithRightText(this, tvName, getString(R.string.butler_tenement_record_),
                View.OnClickListener {  })    }



    /**
     * Not logged in shows a login prompt and hides content; logged in without an organisation
     * hides the header and shows the community name; with one, content gets the organisation name
     * and header the community name.
     */
    fun setTownTitleInfo() {
        if (!RolesUtil.isLogin()) {
            findViewById<TextView>(R.id.tx_head).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tx_head).setText(R.string.please_log_in)
            findViewById<TextView>(R.id.tx_content).gone()
            return
        }
        findViewById<TextView>(R.id.tx_content).visibility = View.VISIBLE
        if (!RolesUtil.hasOrg()) {
            findViewById<TextView>(R.id.tx_head).gone()
            val townshipName = DataConstants.getCommunityName()
            // An empty name leaves the view's existing text untouched rather than blanking it.
            if (!TextUtils.isEmpty(townshipName)) {
                findViewById<TextView>(R.id.tx_content).text = DataConstants.getCommunityName()
            }
        } else {
            findViewById<TextView>(R.id.tx_head).visibility = View.VISIBLE
            val businessName = DataConstants.getCurrentUser().currentOrgInfo.orgName
            if (!TextUtils.isEmpty(businessName)) {
                findViewById<TextView>(R.id.tx_content).text = DataConstants.getCurrentUser().currentOrgInfo.orgName
            }
            val townshipName = DataConstants.getCommunityName()
            if (!TextUtils.isEmpty(townshipName)) {
                findViewById<TextView>(R.id.tx_head).text = DataConstants.getCommunityName()
            }
        }
    }
}
