/*
 * Checks the login input, hashes the password with MD5 and posts it through UserService, showing a
 * progress dialog while the call runs. A successful response that carries data goes to the view
 * together with the entered account, and errors appear as a toast. mContext and getView are
 * inherited.
 */
package com.belvabex.user.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;

import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.SecureUtils;
import com.belvabex.user.R;
import com.belvabex.user.api.UserService;
import com.belvabex.user.contract.LoginContract;
import com.belvabex.user.entity.LoginResp;

import javax.inject.Inject;

import retrofit2.Call;

public class LoginPresenter extends LoginContract.Presenter {
    /**
     * Created on the first login request and reused for later ones.
     */
    private UserService userService;

    @Inject
    public LoginPresenter() {

    }

    @Override
    public void login(final String userName, String password) {
        // The account must be at least 11 characters. Shorter input, such as a 10-digit entry,
        // shows the user name error and makes no network call.
        if (TextUtils.isEmpty(userName) || userName.length() < 11) {
            ToastUtil.show(mContext, R.string.user_name_error);
            return;
        }
        // The checks run in order and stop at the first failure, so each attempt shows at most one
        // toast.
        if (TextUtils.isEmpty(password)) {
            ToastUtil.show(mContext, R.string.user_password_empty);
            return;
        }
        if (password.length() < 6) {
            ToastUtil.show(mContext, R.string.user_login_error);
            return;
        }
        loginPost(userName, password);
    }

    private void loginPost(final String userName, String password) {
        // Only the MD5 digest is sent, not the plain password.
        final String pwd = SecureUtils.getMD5(password);
        if (userService == null) {
            userService = RetrofitManager.createService(UserService.class);
        }
        // The view is cast to Context, so it must be an Android Context such as an Activity, or
        // this line throws ClassCastException.
        ProgressDialogUtils.showProgress((Context) getView());
        AdvancedRetrofitHelper.enqueue(this, userService.userLogin(userName, pwd), new SimpleRetrofitCallback<LoginResp>() {
            @Override
            public void onSuccess(Call<LoginResp> call, LoginResp response) {
                // A success response with no data leaves the view untouched.
                if (response.getData() == null) {
                    return;
                }
                getView().loginSuccess(response.getData(), userName);
            }

            @Override
            public void onEnd(Call<LoginResp> call) {
                // Dismisses the progress dialog that was shown before the call was enqueued.
                ProgressDialogUtils.cancelProgress();
            }

            @Override
            public void onError(Call<LoginResp> call, String errorCode, String errorMessage) {
                ToastUtil.show(mContext, errorMessage);
            }
        });
    }
}
