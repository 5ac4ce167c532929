/*
 * Collects a six-digit payment password twice, checks that both entries match, and submits it to
 * the payment-password service for either the current user or an organisation. The organisation
 * case applies when the intent carries a CurrentOrgInfo with a non-empty org id, and
 * hadPayPassword then picks the set or reset wording and the request type. The SMS code and a
 * routing value come in as intent extras and are kept in fields until the request is built and
 * answered. On success the cached flag is updated or an event is posted, then success() opens a
 * screen chosen by the routing value or returns RESULT_OK.
 */
package com.braberel.activity.wealth;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.my.usercenter.AccountManagerActivity;
import com.braberel.activity.server.checkoutcounter.CheckoutCounterActivity;
import com.braberel.activity.server.tenement.TenementPayActivity;
import com.braberel.net.service.JService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.SecureUtils;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.CurrentOrgInfo;
import com.belvabex.common.event.OrgPayPasswordEvent;
import com.belvabex.common.view.FusionTextView;
import com.belvabex.common.view.gridpasswordview.GridPasswordView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 设置密码
 */
@Route(path = "/uama_lift/SetPaymentPasswordActivity")
public class SetPaymentPasswordActivity extends BaseActivity {


    @BindView(R.id.et_password)
    GridPasswordView etPassword;
    @BindView(R.id.et_repeat_password)
    GridPasswordView etRepeatPassword;
    @BindView(R.id.btn_sure)
    FusionTextView btnSure;
    @BindView(R.id.tv_set_info_hint)
    TextView tvSetInfoHint;

    /**
     * Each flag is set by its grid's listener when that field holds exactly six characters; the
     * confirm button's style and onClick both need both flags true.
     */
    private boolean isPasswordOk = false;
    private boolean isRepeatPasswordOk = false;
    /**
     * Null, or an org id that is empty, means the personal account flow; see isOrg.
     */
    private CurrentOrgInfo orgInfo;

    /**
     * SMS code from the previous screen, sent unchanged with the request; initialized replaces the
     * empty default with the extra, which is null if the extra is absent.
     */
    private String code = "";
    /**
     * Routing value for success(): 0, 1, 3 and 4 each open a fixed screen, and -1 or any other
     * value returns RESULT_OK.
     */
    private int from = -1;

    @Override
    protected void setupViews() {
        orgInfo = (CurrentOrgInfo) getIntent().getSerializableExtra("orgInfo");
        if (hadPayPassword()){
            setBitTitle(getString(R.string.reset_pay_password));
            tvSetInfoHint.setText(getString(R.string.reset_pay_password));
        } else {
            setBitTitle(getString(R.string.set_pay_password));
            tvSetInfoHint.setText(getString(R.string.set_pay_password));
        }
    }

    @Override
    protected void initialized() {
        from = getIntent().getIntExtra("from",-1);
        code = getIntent().getStringExtra("code");
        //输入密码
        etPassword.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String text) {
                // Typing the sixth digit sets the flag true and deleting one sets it false again,
                // so the button restyles on every change.
                isPasswordOk = text.length() == 6;
                if (isRepeatPasswordOk&&isPasswordOk){
                    btnSure.setBackgroundResource(R.drawable.common_bg_btn_noraml);
                    btnSure.setTextColor(ContextCompat.getColor(getContext(),R.color.common_font_normal));
                }else{
                    btnSure.setBackgroundResource(R.drawable.common_bg_btn_failed);
                    btnSure.setTextColor(ContextCompat.getColor(getContext(),R.color.font_white));
                }
            }

            @Override
            public void onInputFinish(String psw) {
                // If this grid fills while the repeat grid is still short, focus jumps to the
                // repeat grid so typing can continue there.
                if (!isRepeatPasswordOk||!isPasswordOk){
                    etRepeatPassword.forceInputViewGetFocus();
                    btnSure.setBackgroundResource(R.drawable.common_bg_btn_failed);
                }else{
                    etPassword.forceInputViewCancelFocus();
                    btnSure.setBackgroundResource(R.drawable.common_bg_btn_noraml);
                }
            }
        });
        //重复密码
        etRepeatPassword.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String text) {
                isRepeatPasswordOk = text.length() == 6;
                if (isRepeatPasswordOk&&isPasswordOk){
                    btnSure.setBackgroundResource(R.drawable.common_bg_btn_noraml);
                    btnSure.setTextColor(ContextCompat.getColor(getContext(),R.color.common_font_normal));
                }else{
                    btnSure.setBackgroundResource(R.drawable.common_bg_btn_failed);
                    btnSure.setTextColor(ContextCompat.getColor(getContext(),R.color.font_white));
                }
            }

            @Override
            public void onInputFinish(String psw) {
                // This mirrors the first grid: if the repeat grid completes while the first is
                // short, focus moves back to the first grid.
                if (!isRepeatPasswordOk||!isPasswordOk){
                    etPassword.forceInputViewGetFocus();
                    btnSure.setBackgroundResource(R.drawable.common_bg_btn_failed);
                    btnSure.setTextColor(ContextCompat.getColor(getContext(),R.color.font_white));
                }else{
                    btnSure.setBackgroundResource(R.drawable.common_bg_btn_noraml);
                    etRepeatPassword.forceInputViewCancelFocus();
                    btnSure.setTextColor(ContextCompat.getColor(getContext(),R.color.common_font_normal));
                }
            }
        });
        //弹出键盘
        etPassword.postDelayed(new Runnable() {
            @Override
            public void run() {
                etPassword.forceInputViewGetFocus();
            }
        }, 100);
    }

    @OnClick(R.id.btn_sure)
    public void onClick() {
        // While either grid holds fewer than six digits nothing is sent, but the tap still reaches
        // the analytics event below.
        if (isPasswordOk && isRepeatPasswordOk) {
            String password = etPassword.getPassWord();
            String repeatPassword = etRepeatPassword.getPassWord();
            // Only matching entries are submitted; a mismatch shows a toast and returns before the
            // analytics event is logged.
            if (password.equals(repeatPassword)) {
                requestPhoneData(password);
            } else {
                ToastUtil.show(mContext, R.string.input_same_password_tips);
                return;
            }
        }
        LotuseeAndUmengUtils.onV40Event(mContext, "mine_setting_payment_password_submit_click");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.set_payment_password_layout;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Builds the form for setPaymentPwd: type is "2" when a password already exists and "1"
     * otherwise, and the phone field and org fields follow isOrg.
     */
    private void requestPhoneData(String password) {
        Map<String, String> map = new HashMap<>();
        if (hadPayPassword()){
            map.put("type", "2");
        } else {
            map.put("type", "1");
        }
        map.put("code", code);
        map.put("phone", isOrg() ? orgInfo.getManageUserPhone() : DataConstants.getCurrentUser().getMobileNum());
        // The password is not put in the map as typed; it is joined with Constants.KEY and passed
        // through SecureUtils.getSHA first.
        map.put("password", SecureUtils.getSHA(password + Constants.KEY));
        if (isOrg()) {
            map.put("orgId", orgInfo.getOrgId());
            map.put("accountType","1");
        }
        AdvancedRetrofitHelper.enqueue(this,
                RetrofitManager.createService(JService.class).setPaymentPwd(map),
                new SimpleRetrofitCallback<BaseResp>(){

                    @Override
                    public void onSuccess(Call<BaseResp> call, BaseResp response) {
                        super.onSuccess(call, response);
                        ToastUtil.show(mContext,R.string.payment_password_set_success);
                        // The organisation flag lives on the passed-in org object, so an event is
                        // posted for subscribers instead; the personal flag is set on the cached
                        // user so later hadPayPassword checks return true.
                        if(isOrg()){
                            EventBus.getDefault().post(new OrgPayPasswordEvent());
                        } else {
                            DataConstants.getCurrentUser().setIsSetPaymentPassword(true);
                        }
                        success();
                    }

                    @Override
                    public void onError(Call<BaseResp> call, String errCode, String errMsg) {
                        super.onError(call, errCode, errMsg);
                    }
                }
        );
    }

    /**
     * For from 0, 1, 4 or 3 it starts the matching screen with CLEAR_TOP and SINGLE_TOP, which
     * reuses an instance already in the task and closes the screens above it. Any other value,
     * including the default -1, sets RESULT_OK so the screen that started this one for a result
     * can close too.
     */
    private void success() {
        if (from == 0){
            Intent intent = new Intent(this, RechargeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        } else if (from == 1){
            Intent intent = new Intent(this, CheckoutCounterActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        }else if(from == 4){
            Intent intent = new Intent(this, TenementPayActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        }else if (from == 3){
            Intent intent = new Intent(this, AccountManagerActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * 判断是否设置过支付密码
     */
    private boolean hadPayPassword() {
        // Organisation accounts use their own flag on the CurrentOrgInfo; otherwise the current
        // user's flag is used.
        if (isOrg()) {
            return orgInfo.isOrgSetPaymentPassword();
        }
        return DataConstants.getCurrentUser().isIsSetPaymentPassword();
    }

    private boolean isOrg() {
        return orgInfo != null && !TextUtils.isEmpty(orgInfo.getOrgId());
    }

    @Override
    public boolean isBigTitle() {
        return true;
    }
}
