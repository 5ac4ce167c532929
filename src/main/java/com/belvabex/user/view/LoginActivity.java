/*
 * Runs the phone-and-password sign-in screen. It prefills the last phone number used and tracks
 * both fields as the user types, restyling the sign-in button. It sends the pair to the presenter
 * only when both fields are non-empty. When success comes back through loginSuccess, it saves the
 * session values and routes to either the project chooser or the main screen. It also finishes
 * itself when a ChooseProjectEvent arrives on the event bus, which it joins in onCreate and leaves
 * in onDestroy.
 */
package com.belvabex.user.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.base.MBaseActivity;
import com.belvabex.common.event.ChooseProjectEvent;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.InputRegularUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.happinesscommunity.processor.ActivityInject;
import com.belvabex.user.R;
import com.belvabex.user.R2;
import com.belvabex.user.contract.LoginContract;
import com.belvabex.user.entity.LoginResp;
import com.belvabex.user.presenter.LoginPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/uama_user/LoginActivity")
@ActivityInject
public class LoginActivity extends MBaseActivity<LoginContract.View, LoginPresenter> implements LoginContract.View {
    @BindView(R2.id.edit_name)
    EditTextWithDel editName;
    @BindView(R2.id.img_password_see)
    ImageView imgPasswordSee;
    @BindView(R2.id.edit_password)
    EditTextWithDel editPassword;
    @BindView(R2.id.tx_login)
    TextView tx_login;
    @BindView(R2.id.line_phone)
    View linePhone;
    @BindView(R2.id.line_password)
    View linePassword;
    /**
     * Starts false, so the first tap on the eye icon switches the password field to visible text.
     */
    private boolean isPasswordSee = false;
    /**
     * userName and password mirror the two input fields and are kept current by the text watchers
     * below; checkCanLogin and the login click read these fields, not the views.
     */
    private String userName;
    private String password;

    @Override
    protected int getLayoutId() {
        return R.layout.user_login_activity;
    }

    @Override
    protected void initialized() {
        // Restricts what can be typed in the password field using the filter named by the given
        // key.
        InputRegularUtils.setFilter(editPassword, "number_english");
        // The watchers are attached only later, so this setText does not run checkCanLogin;
        // userName is assigned directly, and the button keeps its layout styling until the next
        // edit.
        if (!TextUtils.isEmpty(PreferenceUtils.getUserLoginPhone())) {
            userName = PreferenceUtils.getUserLoginPhone();
            editName.setText(userName);
            // Puts the cursor after the last character of the prefilled phone number.
            editName.setSelection(PreferenceUtils.getUserLoginPhone().length());
        }
        // Holds the activity as the Context the focus lambdas need for color lookups.
        LoginActivity context = this;
        // Each field's underline takes the main color while the field has focus and the divider
        // color otherwise.
        editName.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                linePhone.setBackgroundColor(ContextCompat.getColor(context, R.color.common_color_main));
            } else {
                linePhone.setBackgroundColor(ContextCompat.getColor(context, R.color.common_divide_line));
            }
        });
        editPassword.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                linePassword.setBackgroundColor(ContextCompat.getColor(context, R.color.common_color_main));
            } else {
                linePassword.setBackgroundColor(ContextCompat.getColor(context, R.color.common_divide_line));
            }
        });
        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit refreshes the stored value and the button look; clearing the field
                // stores an empty string, which TextUtils.isEmpty treats like null.
                userName = s.toString();
                checkCanLogin();
            }
        });
        editPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                password = s.toString();
                checkCanLogin();
            }
        });
    }

    /**
     * Only changes the button's background and text color: gray when either value is empty, themed
     * when both have text. The button stays clickable either way, so the login branch of
     * onViewClicked repeats the same check.
     */
    private void checkCanLogin() {
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            tx_login.setBackground(ContextCompat.getDrawable(this, R.drawable.common_bg_oval_gray_d8));
            tx_login.setTextColor(ContextCompat.getColor(this, R.color.common_color_back_white));
        } else {
            tx_login.setBackground(ContextCompat.getDrawable(this, R.drawable.common_bg_oval_theme));
            tx_login.setTextColor(ContextCompat.getColor(this, R.color.common_color_font_black));
        }
    }

    @Override
    protected void initInject() {
        DaggerLoginActivity$$Component.create().inject(this);
    }

    /**
     * One handler for six views, dispatched by view id; an id listed here without a matching
     * branch below would do nothing on click.
     */
    @OnClick({R2.id.img_password_see, R2.id.tx_login, R2.id.tx_forget_password, R2.id.tx_invitation_register, R2.id.tx_see_see, R2.id.code_register})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.img_password_see) {
            // Each tap flips the flag, then sets the icon and input type to match the new state.
            isPasswordSee = !isPasswordSee;
            if (isPasswordSee) {
                imgPasswordSee.setImageResource(R.mipmap.common_password_visible_icon_gray);
                editPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                imgPasswordSee.setImageResource(R.mipmap.common_password_invisible_icon_gray);
                editPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            // Applied after every toggle in both states; the cursor is placed after the last
            // character so typing continues at the end.
            editPassword.getPaint().setFakeBoldText(true);
            editPassword.setSelection(editPassword.length());

        } else if (view.getId() == R.id.tx_login) {
            // Stops taps while the button only looks disabled; for example, a filled phone with an
            // empty password returns without a request.
            if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
                return;
            }
            mPresenter.login(userName, password);
        } else if (view.getId() == R.id.tx_forget_password) {
            startActivity(new Intent(this, FindPasswordFirstActivity.class));
        } else if (view.getId() == R.id.tx_invitation_register) {
            startActivity(new Intent(this, RegisterActivity.class));
        } else if (view.getId() == R.id.tx_see_see) {
            Bundle bundle = new Bundle();
            // NOT_ORG true is the same flag loginSuccess sends when the account has no default
            // community.
            bundle.putBoolean("NOT_ORG", true);
            ArouterUtils.startActivity("/uama_organization/OrgChooseProjectActivity",bundle);
        } else if (view.getId() == R.id.code_register) {
            ArouterUtils.startActivity("/uama_main/CaptureActivity");
            LotuseeAndUmengUtils.onEvent(this, "Regist_invite_code");//register invite code
        }
    }

    /**
     * Success callback from LoginContract.View, receiving the response data and the phone number
     * that was submitted.
     */
    @Override
    public void loginSuccess(LoginResp.DataBean data, String userName) {
        // Resumes push delivery if it had been stopped, so the new session can receive
        // notifications.
        if (JPushInterface.isPushStopped(this)) {
            JPushInterface.resumePush(this);
        }
        PreferenceUtils.putToken(data.getToken());
        PreferenceUtils.putAlias(data.getAlias());
        PreferenceUtils.putUserLoginPhone(this, userName);
        // Room and organization ids are reset to empty first, so a path that does not set them
        // leaves no values from an earlier account.
        PreferenceUtils.setRoomId("");
        PreferenceUtils.putDefOrgId("");
        String userId = data.getUserId();
        PreferenceUtils.putLoginUserId(userId);
        // With no default community, this screen finishes and the project chooser opens with the
        // user id and NOT_ORG true.
        if (TextUtils.isEmpty(data.getDefCommunityId())) {
            Bundle bundle = new Bundle();
            bundle.putString("userId", data.getUserId());
            finish();
            bundle.putBoolean("NOT_ORG", true);
            ArouterUtils.startActivity("/uama_organization/OrgChooseProjectActivity", bundle);
        } else {
            String communityId = data.getDefCommunityId();
            PreferenceUtils.setCommunityId(communityId);
            PreferenceUtils.setRoomId(data.getDefRoomId());
            // The org id is stored only when org info is present; otherwise it stays the empty
            // string written above.
            if (data.getDefOrgInfo() != null){
                PreferenceUtils.putDefOrgId(data.getDefOrgInfo().getOrgId());
            }
            // The cache id is a plain concatenation; for example, user id "12" and community "345"
            // give "12345".
            RetrofitManager.setCacheId(userId + communityId);
            // Starts the main screen in a fresh task that clears the existing back stack, then
            // finishes this one.
            ArouterUtils.startActivity("/uama_main/MainActivity",Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            finish();
        }
        // Logged after either branch has run.
        LotuseeAndUmengUtils.onEvent(this, "Login");//login-登录
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeActivity(ChooseProjectEvent event){
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Together with the unregister call in onDestroy, this keeps closeActivity subscribed only
        // during the activity's lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


}
