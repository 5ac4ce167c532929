/*
 * Collects a phone number and a verification code, asks the server to send a code to that number,
 * and opens FindPasswordSecondActivity carrying both once the server accepts the pair. Clicks on
 * the send-code text and the next-step image both go through onViewClicked. It copies the two
 * inputs into phoneNum and code before dispatching, so sendVerCode and testVerCode work on those
 * fields rather than on the views. Both request paths share a lazily created userService and wrap
 * the call in a progress dialog.
 */
package com.belvabex.user.view;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.utils.CountDownUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.user.R;
import com.belvabex.user.R2;
import com.belvabex.user.api.UserService;

import retrofit2.Call;

public class FindPasswordFirstActivity extends NormalBigTitleActivity {
    @BindView(R2.id.tx_send_verification)
    TextView txSendVerification;
    @BindView(R2.id.edit_name)
    EditTextWithDel editName;
    @BindView(R2.id.edit_password)
    EditTextWithDel editPassword;
    /**
     * Created on the first request by either sendVerCode or testVerCode, then reused for every
     * later call.
     */
    private UserService userService;
    /**
     * Refreshed on every click, together with code; code is read from the field named
     * editPassword.
     */
    private String phoneNum;
    private String code;

    @Override
    public int getContentLayoutId() {
        return R.layout.user_find_password_first_activity;
    }

    @Override
    public String getBigTitle() {
        return getString(R.string.user_find_password);
    }

    @Override
    protected void initialized() {

    }

    @OnClick({R2.id.tx_send_verification, R2.id.img_next})
    public void onViewClicked(View view) {
        // Both inputs are trimmed before the branch, so surrounding spaces do not count toward the
        // length checks below.
        phoneNum = editName.getText().toString().trim();
        code = editPassword.getText().toString().trim();
        if (view.getId() == R.id.tx_send_verification) {
            sendVerCode();
        } else if (view.getId() == R.id.img_next) {
            testVerCode();
        }
    }

    private void sendVerCode() {
        // Only a minimum length is enforced: "1381234" (7 characters) is rejected, while any
        // string of 11 or more characters passes, digits or not.
        if (TextUtils.isEmpty(phoneNum) || phoneNum.length() < 11) {
            ToastUtil.show(mContext, this.getString(R.string.user_name_error));
            return;
        }
        // Disabling before the request stops repeat taps from sending again while this request is
        // pending. onError re-enables the button, and on success the countdown takes over.
        txSendVerification.setEnabled(false);
        if (userService == null) {
            userService = RetrofitManager.createService(UserService.class);
        }
        ProgressDialogUtils.showProgress(this);
        AdvancedRetrofitHelper.enqueue(this, userService.sendCode(phoneNum, "1"),
                new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                doSendVerCodeSuccess();
            }

            @Override
            public void onError(Call<BaseResp> call, String errNo, String errMsg) {
                // Re-enables the button only on error, so the user can retry the send.
                txSendVerification.setEnabled(true);
            }

            @Override
            public void onEnd(Call<BaseResp> call) {
                ProgressDialogUtils.cancelProgress();
            }
        });
    }


    private void doSendVerCodeSuccess() {
        // Runs a 60-step countdown on txSendVerification. onStart greys the button out, and
        // onResult restores the enabled style and the get-code label whatever isError holds.
        CountDownUtils.countDown(FindPasswordFirstActivity.this, 60, txSendVerification, new CountDownUtils.BaseResult() {
            @Override
            public void onStart() {
                txSendVerification.setEnabled(false);
                txSendVerification.setBackgroundResource(R.drawable.common_bg_code_gray);
                txSendVerification.setTextColor(ContextCompat.getColor(FindPasswordFirstActivity.this, R.color.common_color_font_gray));
            }

            @Override
            public void onResult(Boolean isError) {
                txSendVerification.setEnabled(true);
                txSendVerification.setBackgroundResource(R.drawable.common_bg_btn_noraml);
                txSendVerification.setText(FindPasswordFirstActivity.this.mContext.getString(R.string.user_get_code));
                txSendVerification.setTextColor(ContextCompat.getColor(FindPasswordFirstActivity.this, R.color.common_color_back_white));
            }
        });
    }


    private void testVerCode() {
        // The checks run in order: phone number, then empty code, then a code shorter than 6
        // characters. The first failure shows its message and sends no request.
        if (TextUtils.isEmpty(phoneNum) || phoneNum.length() < 11) {
            ToastUtil.show(mContext, R.string.user_name_error);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(mContext, R.string.user_empty_code);
            return;
        }
        if (code.length() < 6) {
            ToastUtil.show(mContext, R.string.org_ver_code_error);
            return;
        }
        if (userService == null) {
            userService = RetrofitManager.createService(UserService.class);
        }
        ProgressDialogUtils.showProgress(this);
        // On success, the trimmed phoneNum and code are forwarded under the keys "phoneNum" and
        // "code", which FindPasswordSecondActivity reads back by those exact names.
        AdvancedRetrofitHelper.enqueue(this, userService.verifyCode(phoneNum, code),
                new SimpleRetrofitCallback<BaseResp>() {
                    @Override
                    public void onSuccess(Call<BaseResp> call, BaseResp response) {
                        Intent intent = new Intent(FindPasswordFirstActivity.this, FindPasswordSecondActivity.class);
                        intent.putExtra("phoneNum", phoneNum);
                        intent.putExtra("code", code);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(Call<BaseResp> call, String errNo, String errMsg) {
                    }

                    @Override
                    public void onEnd(Call<BaseResp> call) {
                        // Closes the progress dialog opened just before the request.
                        ProgressDialogUtils.cancelProgress();
                    }
                });
    }

    @Override
    public int getBottomLayoutId() {
        return R.layout.user_next_step_view;
    }
}
