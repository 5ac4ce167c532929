/*
 * Pairs the login presenter's single operation with the view callback that receives a successful
 * result. The presenter is a BasePresenter typed to this View.
 */
package com.belvabex.user.contract;

import com.belvabex.common.base.BasePresenter;
import com.belvabex.user.entity.LoginResp;

public interface LoginContract {

    abstract class Presenter extends BasePresenter<View> {
        public abstract void login(String username, String password);
    }

    interface View {
        /**
         * 注册或登陆成功
         */
        void loginSuccess(LoginResp.DataBean data, String account);
    }
}
