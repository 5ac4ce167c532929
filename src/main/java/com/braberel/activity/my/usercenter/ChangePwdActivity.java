/*
 * Changes the login password. A single submit handler validates the old password, the new password
 * and the confirmation in a fixed order, and stops at the first failure with a message. Valid
 * input is passed through SecureUtils.getMD5 before being sent, and a success closes the screen.
 */
package com.braberel.activity.my.usercenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.listen.MyOnClickListener;
import com.braberel.net.service.UserService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.SecureUtils;
import com.braberel.utils.StringUtils;
import com.braberel.utils.Tool;
import com.belvabex.common.utils.InputRegularUtils;
import com.belvabex.common.utils.RegUtils;
import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.common.view.FusionTextView;

import retrofit2.Call;

/**
 * 修改密码
 */
@Route(path = "/uama_mine_app/ChangePwdActivity")
public class ChangePwdActivity extends BaseActivity implements View.OnClickListener {
    EditTextWithDel my_old_pwd;
    EditTextWithDel my_new_pwd;
    EditTextWithDel confirm_pwd;
    FusionTextView btn_submit;


    @Override
    protected int getLayoutId() {
        return R.layout.my_pwd_change;
    }

    @Override
    protected void setupViews() {

        my_old_pwd = (EditTextWithDel) findViewById(R.id.my_old_pwd);
        my_new_pwd = (EditTextWithDel) findViewById(R.id.my_new_pwd);
        confirm_pwd = (EditTextWithDel) findViewById(R.id.confirm_pwd);
        btn_submit = (FusionTextView) findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new MyOnClickListener(this));

        // The three inputs all get the same "number_english" filter from InputRegularUtils.
        InputRegularUtils.setFilter(my_old_pwd, "number_english");
        InputRegularUtils.setFilter(my_new_pwd, "number_english");
        InputRegularUtils.setFilter(confirm_pwd, "number_english");
    }

    @Override
    protected void initialized() {
        setBitTitle(getString(R.string.fix_pwd));
    }

    @Override
    public void onClick(View view) {
        // Ignores rapid repeat taps, so a double tap does not send two updates.
        if (Tool.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_submit:
                // The checks run in order: old password present, new password present, no Chinese
                // characters, pattern, then confirmation match.
                if (TextUtils.isEmpty(my_old_pwd.getText().toString().trim())) {
                    Toast.makeText(this, R.string.please_input_old_pwd, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(my_new_pwd.getText().toString().trim())) {
                    Toast.makeText(this, R.string.please_input_new_pwd, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Chinese text is tested before the pattern so that it gets its own message
                // instead of the generic pattern error.
                if(StringUtils.isChinese(my_new_pwd.getText().toString())){
                    ToastUtil.show(mContext, R.string.my_pwd_error_hint);
                    return;
                }
                // Allows 6 to 12 characters drawn from letters, digits, '@' and '_'. "abc_12"
                // passes, "abc12" fails as too short, and "abc-123" fails on '-'.
                if (!RegUtils.match(my_new_pwd.getText().toString(), "^([A-Za-z0-9]|@|_){6,12}$")) {
                    Toast.makeText(this, R.string.new_pwd_reg, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Compares trimmed text. Surrounding spaces in the new password would already have
                // failed the pattern above.
                if (!TextUtils.equals(my_new_pwd.getText().toString().trim(), confirm_pwd.getText().toString().trim())) {
                    Toast.makeText(this, R.string.two_pwd_diff, Toast.LENGTH_SHORT).show();
                    return;
                }
                commit();
                LotuseeAndUmengUtils.onV40Event(mContext,"mine_setting_login_password_submit_click");

                break;
            default:
                break;
        }
    }

    /**
     * Hashes the untrimmed text of both fields with SecureUtils.getMD5 and sends the two digests
     * instead of the typed values.
     */
    private void commit() {
        String old = SecureUtils.getMD5(my_old_pwd.getText().toString());
        String current = SecureUtils.getMD5(my_new_pwd.getText().toString());

        Call<BaseResp> call = RetrofitManager.createService(UserService.class).updatePwd(old, current);
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp resp) {
                // On success it shows a toast and closes the screen. The end and error callbacks
                // do nothing here.
                ToastUtil.show(mContext, R.string.fix_success);
                finish();
            }

            @Override
            public void onEnd(Call<BaseResp> call) {
            }

            @Override
            public void onError(Call<BaseResp> call, String errorCode, String errorMessage) {
            }
        });
    }

    @Override
    public boolean isBigTitle() {
        return true;
    }
}
