/*
 * Runs a two-step phone check for an organization, identified by the orgId extra, before opening
 * the screen for changing its manager. Tapping the send button validates the number and asks
 * MineOrgViewModel for a code. Tapping next validates the number and code, then asks for
 * verification. Results come back through LiveData observers registered in initialized. A
 * successful verification triggers a second request, and its string result is passed to
 * OrgChangeSuperSearchActivity.
 */
package com.belvabex.organization.mine

import android.app.Activity
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import cn.com.uama.retrofitmanager.bean.BaseResp
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.utils.CountDownUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.mine.di.MineOrgViewModel
import android.arch.lifecycle.ViewModelProviders
import kotlinx.android.synthetic.main.org_verify_phone_activity.*

class OrgVerifyPhoneActivity : OrganizationBaseActivity() {
    // Reset from the input field on each send or next tap.
    private var phoneNum: String = ""
    private var orgId: String = ""
    private lateinit var mineOrgViewModel: MineOrgViewModel

    override fun getLayoutId(): Int {
        return R.layout.org_verify_phone_activity
    }

    companion object {
        /**
         * Starts this screen for a result with Request_Code_Verify, carrying orgId under the
         * "orgId" key that initialized reads back.
         */
        fun startOrgVerifyPhoneActivityForResult(activity: Activity, orgId: String) {
            val intent = Intent(activity, OrgVerifyPhoneActivity::class.java)
            intent.putExtra("orgId", orgId)
            activity.startActivityForResult(intent, Request_Code_Verify)
        }

        const val Request_Code_Verify = 1014
    }

    override fun initMVP() {
        super.initMVP()
        // Injects this activity so its injected members are set before the view model is built.
        organizationComponent.inject(this)
    }

    override fun initialized() {
        orgId = intent.getStringExtra("orgId")
        title_bar.customStyleWithLeft(this, getString(R.string.org_verify_phone))
        tx_send_verification.setOnClickListener {
            phoneNum = edit_name.text.toString()
            sendVerCode()
        }
        mineOrgViewModel = ViewModelProviders.of(this, viewModelFactory).get(MineOrgViewModel::class.java)
        // Each observer hides the progress dialog or chains the next step, so the dialog shown
        // before a request closes when its outcome arrives.
        observe(mineOrgViewModel.sendCodeResp, ::sendCodeSuccess)
        observe(mineOrgViewModel.sendCodeError, ::sendCodeErrorFun)
        observe(mineOrgViewModel.defaultError, ::onDefaultError)
        observe(mineOrgViewModel.verifyCodeResp, ::verifyCodeSuccess)
        observe(mineOrgViewModel.changeOrgMessage, ::getChangeInfoSuccess)
        img_next.setOnClickListener {
            register()
        }
    }

    private fun sendVerCode() {
        // Numbers shorter than 11 characters are rejected, while longer ones pass.
        if (TextUtils.isEmpty(phoneNum) || phoneNum.length < 11) {
            ToastUtil.show(mContext, R.string.org_input_phone_11)
            return
        }
        // Disabled before the request so it cannot be sent twice; sendCodeErrorFun turns it back
        // on, and on success the countdown keeps it off.
        tx_send_verification.isEnabled = false
        ProgressDialogUtils.showProgress(this)
        mineOrgViewModel.sendCode(orgId, phoneNum)
    }

    private fun register() {
        val verCode = edit_password.text.toString()
        // Read again here, so a number typed after sending the code is the one verified.
        phoneNum = edit_name.text.toString()
        if (TextUtils.isEmpty(phoneNum) || phoneNum.length < 11) {
            ToastUtil.show(mContext, R.string.org_input_phone_11)
            return
        }
        if (TextUtils.isEmpty(verCode)) {
            ToastUtil.show(mContext, R.string.org_please_in_ver_code)
            return
        }
        // A five-character code is rejected, while codes of six or more characters are sent.
        if (verCode.length < 6) {
            ToastUtil.show(mContext, R.string.org_ver_code_error)
            return
        }
        ProgressDialogUtils.showProgress(this)
        mineOrgViewModel.verifyCode(phoneNum, verCode)
    }

    private fun sendCodeSuccess(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        doSendVerCode()
    }

    private fun sendCodeErrorFun(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        tx_send_verification.isEnabled = true
    }

    private fun onDefaultError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        ToastUtil.show(mContext, baseResp?.msg)
    }

    private fun verifyCodeSuccess(baseResp: BaseResp?) {
        // The progress dialog from register stays open through this second request until
        // getChangeInfoSuccess closes it.
        mineOrgViewModel.getChangeManageMsg(orgId)
    }

    private fun getChangeInfoSuccess(str: String?) {
        ProgressDialogUtils.cancelProgress()
        // Passes the string from changeOrgMessage on unchanged, even when it is null.
        OrgChangeSuperSearchActivity.startOrgChangeSuperSearchActivityForResult(this, orgId, str)
    }

    // 60-second countdown on the send button before a new code can be requested
    private fun doSendVerCode() {
        CountDownUtils.countDown(this@OrgVerifyPhoneActivity, 60, tx_send_verification, object : CountDownUtils.BaseResult {
            override fun onStart() {
                // Greys out the button for the 60-second countdown.
                tx_send_verification.isEnabled = false
                tx_send_verification.setBackgroundResource(R.drawable.common_bg_code_gray)
                tx_send_verification.setTextColor(ContextCompat.getColor(this@OrgVerifyPhoneActivity, R.color.common_color_font_gray))
            }

            override fun onResult(t: Boolean?) {
                // Once the countdown ends, restores the original label, background and colour so a
                // new code can be requested.
                tx_send_verification.isEnabled = true
                tx_send_verification.setBackgroundResource(R.drawable.common_bg_btn_noraml)
                tx_send_verification.text = getString(R.string.org_get_ver_code)
                tx_send_verification.setTextColor(ContextCompat.getColor(this@OrgVerifyPhoneActivity, R.color.common_color_font_black))
            }
        })
    }
}
