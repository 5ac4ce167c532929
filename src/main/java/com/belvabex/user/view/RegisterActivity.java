/*
 * Drives phone-number registration. The user enters a phone number, an SMS code and a password,
 * requests the code, then submits. Each click first copies the three inputs into fields that later
 * steps reuse. A successful register call stores the returned token, default community and room,
 * then routes on to a completion, auto-house-choice or project-choice screen, and may open a
 * red-packet web page. The activity registers on EventBus in initialized and unregisters in
 * onDestroy: a ChooseProjectEvent closes it, an AutoLoginEvent logs in with the saved phone and
 * password, and a RegisterEvent replaces the invite code.
 */
package com.belvabex.user.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.base.event.RegisterEvent;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.ImportedOwnersInfo;
import com.belvabex.common.entity.QrCodeInfo;
import com.belvabex.common.event.AutoLoginEvent;
import com.belvabex.common.event.ChooseProjectEvent;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CountDownUtils;
import com.belvabex.common.utils.InputRegularUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.SecureUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.user.R;
import com.belvabex.user.R2;
import com.belvabex.user.api.UserService;
import com.belvabex.user.entity.LoginResp;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Route path under which ArouterUtils.startActivity calls open this screen.
 */
@Route(path = "/uama_user/RegisterActivity")
public class RegisterActivity extends NormalBigTitleActivity{
    @BindView(R2.id.tx_send_verification)
    TextView txSendVerification;
    @BindView(R2.id.edit_name)
    EditTextWithDel editName;
    @BindView(R2.id.edit_code)
    EditTextWithDel editCode;
    @BindView(R2.id.img_password_see)
    ImageView imgPasswordSee;
    @BindView(R2.id.edit_password)
    EditTextWithDel editPassword;

    /**
     * Set from the register response in registerSuccess and put into the outgoing bundle under
     * "userId".
     */
    private String userId;
    /**
     * Whether the password field currently shows plain text; flipped on each tap of
     * imgPasswordSee.
     */
    private boolean isPasswordSee = false;
    private String phoneNum;
    private String code;
    private String password;
    private UserService userService;
    /**
     * Invite code from the launching intent, which a RegisterEvent can replace; it is sent as
     * idCode only when msgCode is empty.
     */
    String myInviteCode="";
    /**
     * When non-null, registerSuccess skips the house and project choice and goes to the completion
     * screen with this info.
     */
    private QrCodeInfo mQrCodeInfo;
    /**
     * Code from the launching intent under "msgCode"; it takes priority over myInviteCode as
     * idCode.
     */
    private String msgCode;

    @Override
    public int getContentLayoutId() {
        return R.layout.user_register_activity;
    }

    @Override
    public String getBigTitle() {
        return getString(R.string.user_register_title);
    }

    /**
     * Reopens project choice when the activity is brought back with needJumpProject true. It adds
     * the NOT_ORG and REGISTER flags to the bundle kept from registerSuccess, so the userId
     * already in that bundle travels along. Without the extra, nothing happens.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(intent.getBooleanExtra("needJumpProject",false)){
            oldBundle.putBoolean("NOT_ORG",true);
            oldBundle.putBoolean("REGISTER",true);
            ArouterUtils.startActivity("/uama_organization/OrgChooseProjectActivity", oldBundle);
        }
    }

    /**
     * The same Bundle that registerSuccess builds and sends on, kept so onNewIntent can send it
     * again; it is null until a registration succeeds.
     */
    private Bundle oldBundle;
    @Override
    protected void initialized() {
        // Must run before any event can reach the @Subscribe methods below; onDestroy undoes it.
        EventBus.getDefault().register(this);
        InputRegularUtils.setFilter(editPassword, "number_english");
        mBigTitleContainer.setBigHeaderBackgroundColor(ContextCompat.getColor(this, R.color.common_color_back_white));
        mBigTitleContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.common_color_back_white));
        mBigTitleContainer.setBigHeaderTextColor(ContextCompat.getColor(this, R.color.common_color_font_black));
        mBigTitleContainer.setSteepIn();
        mTitleBar.setBgColor(R.color.common_color_back_white);
        // Any of the three launch extras may be absent, leaving its field null; register and
        // registerSuccess check for empty or null before using these values.
        myInviteCode=getIntent().getStringExtra("myInviteCode");
        msgCode=getIntent().getStringExtra("msgCode");
        mQrCodeInfo = (QrCodeInfo) getIntent().getSerializableExtra("QrCodeInfo");
    }

    /**
     * One handler serves all four clickable views; the binding class wires each of them to it.
     */
    @OnClick({R2.id.tx_send_verification, R2.id.tx_agreement, R2.id.img_password_see, R2.id.user_register_save})
    public void onViewClicked(View view) {
        // These are read on every click, whichever view was tapped, so phoneNum and password hold
        // the values from the latest click, which autoLogin later reuses.
        phoneNum = editName.getText().toString().trim();
        code = editCode.getText().toString().trim();
        password = editPassword.getText().toString().trim();
        if (view.getId() == R.id.tx_send_verification) {
            sendVerCode();
        } else if (view.getId() == R.id.img_password_see) {
            // Toggles between the visible-password and hidden-password input types and swaps the
            // eye icon to match.
            isPasswordSee = !isPasswordSee;
            if (isPasswordSee) {
                imgPasswordSee.setImageResource(R.mipmap.user_password_visible_icon_gray);
                editPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                imgPasswordSee.setImageResource(R.mipmap.user_password_invisible_icon_gray);
                editPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            //输入类型切换后把加粗效果去掉了。重新设置一下
            editPassword.getPaint().setFakeBoldText(true);
            // Moves the cursor back to the end of the text after the input type change.
            editPassword.setSelection(editPassword.length());
        } else if (view.getId() == R.id.tx_agreement) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "12");
            ArouterUtils.startActivity("/uama_main/ProtocolActivity", bundle);
        } else if (view.getId() == R.id.user_register_save) {
            register();
        }
    }

    //发送验证码
    private void sendVerCode() {
        // Only the length is checked: "1380013800" (10 characters) is rejected with a toast, while
        // any entry of 11 or more characters passes.
        if (TextUtils.isEmpty(phoneNum) || phoneNum.length() < 11) {
            ToastUtil.show(mContext, getString(R.string.user_name_error));
            return;
        }
        // Disabled before the request so repeat taps cannot send a second one; onError re-enables
        // it, and on success the countdown takes over the button.
        txSendVerification.setEnabled(false);
        if (userService == null) {
            userService = RetrofitManager.createService(UserService.class);
        }
        ProgressDialogUtils.showProgress(this);
        AdvancedRetrofitHelper.enqueue(this, userService.sendCode(phoneNum, "4"), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp resp) {
                doSendVerCodeSuccess();
            }

            @Override
            public void onError(Call<BaseResp> call, String errorCode, String errorMessage) {
                txSendVerification.setEnabled(true);
            }

            @Override
            public void onEnd(Call<BaseResp> call) {
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    /**
     * Starts a 60-step countdown on the send button through CountDownUtils. onStart greys out and
     * disables the button, and onResult restores the enabled style and the "get code" text.
     */
    private void doSendVerCodeSuccess() {
        CountDownUtils.countDown(this, 60, txSendVerification, new CountDownUtils.BaseResult() {
            @Override
            public void onStart() {
                txSendVerification.setEnabled(false);
                txSendVerification.setBackgroundResource(R.drawable.common_bg_code_gray);
                txSendVerification.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.common_color_font_gray));
            }

            @Override
            public void onResult(Boolean aBoolean) {
                // The screen may be gone (its views unbound) when the countdown ends.
                if (txSendVerification == null) return;
                txSendVerification.setEnabled(true);
                txSendVerification.setBackgroundResource(R.drawable.common_bg_btn_noraml);
                txSendVerification.setText(mContext.getString(R.string.user_get_code));
                txSendVerification.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.common_color_back_white));
            }
        });
    }

    private void register() {
        // The checks run in the order phone, code, password and stop at the first failure with its
        // own toast. For example, with a valid phone and the code "12345", the code-length toast
        // shows and the password is never checked.
        if (TextUtils.isEmpty(phoneNum) || phoneNum.length() < 11) {
            ToastUtil.show(mContext, getString(R.string.user_name_error));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(mContext, getString(R.string.user_empty_code));
            return;
        } else if (code.length() < 6) {
            ToastUtil.show(mContext, R.string.org_ver_code_error);
            return;
        }

        // An empty password, or one with fewer than 6 characters after trimming, is rejected.
        if (TextUtils.isEmpty(password) || password.length() < 6) {
            ToastUtil.show(mContext, getString(R.string.user_password_error));
            return;
        }

        if (userService == null) {
            userService = RetrofitManager.createService(UserService.class);
        }
        ProgressDialogUtils.showProgress(this);
        // The request body carries the password as SecureUtils.getMD5 of the entered text, not as
        // entered.
        Map<String, String> map = new HashMap<>();
        map.put("phone", phoneNum);
        map.put("code", code);
        map.put("password", SecureUtils.getMD5(password));
        // At most one idCode is sent. With msgCode "A1" and myInviteCode "B2" the body carries
        // "A1"; with msgCode empty it carries "B2"; with both empty the key is left out.
        if(!TextUtils.isEmpty(msgCode)){
            map.put("idCode", msgCode);
        } else if (!TextUtils.isEmpty(myInviteCode)) {
            map.put("idCode", myInviteCode);
        }
        AdvancedRetrofitHelper.enqueue(this, userService.register(map), new SimpleRetrofitCallback<LoginResp>() {
            @Override
            public void onSuccess(Call<LoginResp> call, LoginResp resp) {
                super.onSuccess(call, resp);
                LoginResp.DataBean data = resp.getData();
                // A response without data leaves the user on this screen with no navigation.
                if (data != null) {
                    registerSuccess(data);
                }
            }

            @Override
            public void onError(Call<LoginResp> call, String errorCode, String errorMessage) {
                super.onError(call, errorCode, errorMessage);
            }

            @Override
            public void onEnd(Call<LoginResp> call) {
                super.onEnd(call);
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    /**
     * Opens the red-packet H5 page only when the response flags it; otherwise it does nothing.
     */
    private void showRegisteredRedPacket(LoginResp.DataBean data){
        if (data.isShowRegisteredRedPacket()) {
            // The query string is built from the stored token, current community, room, user,
            // location, company code and request type. Only province, city and area are
            // URL-encoded, as UTF-8.
            String H5BaseUrl = AppUtils.getInstance().getH5BaseUrl() + "/redBag/redBag.html";

            StringBuffer url = new StringBuffer();
            url.append(H5BaseUrl).append("?");
            url.append("token=" + PreferenceUtils.getToken());
            url.append("&defCommunityId=" + DataConstants.getCommunityId());
            url.append("&roomId=" + DataConstants.getCurrentAssetBean().getRoomId());
            url.append("&userId=" + DataConstants.getCurrentUser().getUserId());
            url.append("&defLongitude=" + DataConstants.getLocationInfo().longitude);
            url.append("&defLatitude=" + DataConstants.getLocationInfo().latitude);
            url.append("&defAreaCode=" + DataConstants.getLocationInfo().areaCode);
            url.append("&companyCode=" + Constants.companyCode);
            url.append("&mobileType=" + Constants.REQUEST_COMM);
            // UTF-8 is a charset every Java platform must support, so this catch is not expected
            // to run.
            try {
                url.append("&province=" + URLEncoder.encode(StringUtils.newString(DataConstants.getLocationInfo().province), "utf-8"));
                url.append("&city=" + URLEncoder.encode(StringUtils.newString(DataConstants.getLocationInfo().city), "utf-8"));
                url.append("&area=" + URLEncoder.encode(StringUtils.newString(DataConstants.getLocationInfo().area), "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            Bundle bundle = new Bundle();
            bundle.putString("url", url.toString());
            bundle.putBoolean("txtVisible", true);
            bundle.putString("title", "抽奖红包");
            bundle.putInt("COMMON_WEBVIEW_TAG", 1);
            ArouterUtils.startActivity("/uama_common/WebViewTemplateActivity", bundle);
        }
    }

    /**
     * Saves the session from the register response, then picks the next screen by case: QR info
     * present, imported owner records present, or neither.
     */
    private void registerSuccess(LoginResp.DataBean data) {
        // The bundle is also kept in oldBundle so that onNewIntent can send it again.
        Bundle bundle = oldBundle = new Bundle();
        userId = data.getUserId();
        bundle.putString("userId", userId);
        PreferenceUtils.putToken(data.getToken());
        //对默认小区保存
        PreferenceUtils.setCommunityId(data.getDefCommunityId());
        //默认房屋
        PreferenceUtils.setRoomId(data.getDefRoomId());
        // Scan path: forwards the QR info with its community and organization fields, then returns
        // after the red-packet check, so the branches below are skipped.
        if(mQrCodeInfo!=null){ // 扫码登录跳转
            bundle.putSerializable("QrCodeInfo",mQrCodeInfo);
            bundle.putSerializable("communityId",mQrCodeInfo.getCommunityId());
            bundle.putSerializable("communityName",mQrCodeInfo.getCommunityName());
            bundle.putSerializable("orgId",mQrCodeInfo.getOrgId());
            bundle.putSerializable("orgName",mQrCodeInfo.getOrgName());
            ArouterUtils.startActivity("/uama_user/RegisterCompleteActivity", bundle);
            showRegisteredRedPacket(data);
            return;
        }
        // 自动审核项目
        if (data.getImportedOwnersInfos() != null && data.getImportedOwnersInfos().size() > 0) {
            // Each record's group name is copied from its community name before the list is passed
            // on.
            List<ImportedOwnersInfo> importedOwnersInfo = data.getImportedOwnersInfos();
            for (ImportedOwnersInfo info : importedOwnersInfo) {
                info.setGroupName(info.getCommunityName());
            }
            // The cast needs the returned list object to be Serializable at runtime; otherwise it
            // throws ClassCastException.
            bundle.putSerializable("mImportedOwnersInfo", (Serializable) importedOwnersInfo);
            bundle.putString("mixed", data.getMixed());
            ArouterUtils.startActivity("/uama_user/ChooseHouseAutoActivity", bundle);
        } else {
            // With no imported records, the user picks a project, with flags showing that the
            // screen was opened from registration.
            bundle.putBoolean("NOT_ORG",true);
            bundle.putBoolean("REGISTER",true);
            ArouterUtils.startActivity("/uama_organization/OrgChooseProjectActivity", bundle);
        }
        // Runs on both non-scan paths, after the next screen has been started.
        showRegisteredRedPacket(data);
    }

    /**
     * Closes this screen whenever any ChooseProjectEvent is posted, including the one that login
     * posts on success.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeActivity(ChooseProjectEvent event) {
        finish();
    }

    /**
     * Logs in with phoneNum and password as last read by onViewClicked; the event carries no
     * credentials.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void autoLogin(AutoLoginEvent autoLoginEvent) {
        login(phoneNum, password);
    }

    /**
     * On success it stores the token, alias, phone and user id, and clears the saved room and
     * organization. It restores the defaults when the response names a default community, then
     * starts the main screen in a fresh task and finishes this one.
     */
    private void login(String userName, String pwd) {
        // Hashed the same way as in register, so the same password yields the same digest.
        pwd = SecureUtils.getMD5(pwd);
        if (userService == null) {
            userService = RetrofitManager.createService(UserService.class);
        }
        AdvancedRetrofitHelper.enqueue(this, userService.userLogin(userName, pwd), new SimpleRetrofitCallback<LoginResp>() {
            @Override
            public void onSuccess(Call<LoginResp> call, LoginResp resp) {
                if (resp.getData() == null) {
                    return;
                }
                LoginResp.DataBean data = resp.getData();
                // This activity is itself subscribed, so closeActivity also runs and finishes it.
                EventBus.getDefault().post(new ChooseProjectEvent());
                if (JPushInterface.isPushStopped(mContext)) {
                    JPushInterface.resumePush(mContext);
                }
                PreferenceUtils.putToken(data.getToken());
                /*将别名存到本地*/
                PreferenceUtils.putAlias(data.getAlias());
                PreferenceUtils.putUserLoginPhone(mContext, userName);
                //清除房屋信息
                PreferenceUtils.setRoomId("");
                // The room and organization ids are cleared first, so a login without a default
                // community leaves neither one set from an earlier session.
                PreferenceUtils.putDefOrgId("");
                String userId = data.getUserId();
                PreferenceUtils.putLoginUserId(userId);
                if (!TextUtils.isEmpty(data.getDefCommunityId())) {
                    //对默认小区保存
                    String defCommunityId = data.getDefCommunityId();
                    PreferenceUtils.setCommunityId(defCommunityId);
                    //默认房屋
                    PreferenceUtils.setRoomId(data.getDefRoomId());
                    if (data.getDefOrgInfo() != null) {
                        //保存默认的物业信息
                        PreferenceUtils.putDefOrgId(data.getDefOrgInfo().getOrgId());
                    }
                    // The cache id joins the user and community ids; for example, user "u1" with
                    // community "c9" gives "u1c9".
                    RetrofitManager.setCacheId(userId + defCommunityId);
                }
                // CLEAR_TASK together with NEW_TASK drops the existing back stack, so pressing
                // back from the main screen does not return here.
                ArouterUtils.startActivity("/uama_main/MainActivity", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                RegisterActivity.this.finish();
                LotuseeAndUmengUtils.onEvent(mContext, "Login");
            }

            @Override
            public void onError(Call<LoginResp> call, String errorCode, String errorMessage) {
            }

            @Override
            public void onEnd(Call<LoginResp> call) { ProgressDialogUtils.cancelProgress(); }
        });
    }

    /**
     * Replaces the invite code, which register sends only when msgCode is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RegisterEvent registerEvent) {
        myInviteCode=registerEvent.code;
    }

    @Override
    protected void onDestroy() {
        // Balances the register call in initialized, so no further events reach this activity once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
