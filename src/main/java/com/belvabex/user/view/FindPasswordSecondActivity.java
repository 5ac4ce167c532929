/*
 * Second step of the password reset. It takes the phone number and verification code from the
 * intent, lets the user type a new password and show or hide it, and sends phone, code and an MD5
 * digest of the password to forgetPwd. On success it shows a confirmation toast and opens
 * LoginActivity. As in the first step, the service is created on first use and the request is
 * wrapped in a progress dialog.
 */
package com.belvabex.user.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.utils.InputRegularUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.SecureUtils;
import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.user.R;
import com.belvabex.user.R2;
import com.belvabex.user.api.UserService;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class FindPasswordSecondActivity extends NormalBigTitleActivity {


    @BindView(R2.id.img_password_see)
    ImageView imgPasswordSee;
    @BindView(R2.id.edit_password)
    EditTextWithDel editPassword;

    private UserService userService;
    /**
     * Starts false, so the first tap on img_password_see passes true. Each tap flips it and hands
     * the new state to InputRegularUtils.
     */
    private boolean isPasswordSee = false;
    private String phoneNum;
    private String code;

    @Override
    protected void initialized() {
        // The "number_english" filter is applied before any typing. If the extras below are
        // missing, phoneNum and code stay null and are put into the request map as null.
        InputRegularUtils.setFilter(editPassword, "number_english");
        phoneNum = getIntent().getStringExtra("phoneNum");
        code = getIntent().getStringExtra("code");
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.user_find_password_second_activity;
    }

    @Override
    public String getBigTitle() {
        return getString(R.string.user_find_password);
    }

    @OnClick({R2.id.img_password_see, R2.id.tx_login})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.img_password_see) {
            isPasswordSee = !isPasswordSee;
            InputRegularUtils.setPassEditSeeAndRyeImage(isPasswordSee, editPassword, imgPasswordSee);
            // After the visibility toggle, the text is drawn fake bold and the cursor is moved to
            // the end, for example position 8 for an 8-character password.
            editPassword.getPaint().setFakeBoldText(true);
            editPassword.setSelection(editPassword.length());
        } else if (view.getId() == R.id.tx_login) {
            resetPassWord();
        }
    }

    private void resetPassWord() {
        String passWord = editPassword.getText().toString().trim();
        // Checks the trimmed password for a minimum length only: "abc12" fails and "abc123"
        // passes, with no upper limit here.
        if (TextUtils.isEmpty(passWord) || passWord.length() < 6) {
            ToastUtil.show(mContext, mContext.getString(R.string.uama_user_password_tips));
            return;
        }
        if (userService == null) {
            userService = RetrofitManager.createService(UserService.class);
        }
        ProgressDialogUtils.showProgress(this);
        Map<String, String> params = new HashMap<>();
        params.put("phone", phoneNum);
        params.put("verCode", code);
        // Only the MD5 digest of the trimmed password goes into params; the plain text is never
        // added.
        params.put("newPwd", SecureUtils.getMD5(passWord));
        AdvancedRetrofitHelper.enqueue(FindPasswordSecondActivity.this, userService.forgetPwd(params),
                new SimpleRetrofitCallback<BaseResp>() {
                    @Override
                    public void onSuccess(Call<BaseResp> call, BaseResp response) {
                        ToastUtil.show(mContext, R.string.uama_user_password_change_success);
                        // Opens LoginActivity without finishing this activity.
                        startActivity(new Intent(FindPasswordSecondActivity.this, LoginActivity.class));
                    }

                    @Override
                    public void onError(Call<BaseResp> call, String errNo, String errMsg) {

                    }

                    @Override
                    public void onEnd(Call<BaseResp> call) {
                        ProgressDialogUtils.cancelProgress();
                    }
                });
    }
}
