/*
 * Settings screen whose notice switch mirrors the server. The saved value loads when the screen
 * opens; each tap sends the new value and puts the box back if the call fails. Language and
 * feedback open other screens by route. Logout clears the stored user only after the server
 * confirms it.
 */
package com.belvabex.setting.activity;

import android.view.View;
import android.widget.CheckBox;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ServerPermissionUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.setting.R;
import com.belvabex.setting.SettingService;
import com.belvabex.setting.bean.UserNoticeSetBean;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import retrofit2.Call;

/**
 * 设置：消息通知开关、多语言、意见反馈、退出登录
 */
@Route(path = "/setting/SettingActivity")
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private CheckBox mNoticeSwitch;
    private SettingService mService;

    @Override
    protected int getLayoutId() {
        return R.layout.setting_activity;
    }

    @Override
    protected void initialized() {
        ((TitleBar) findViewById(R.id.title_bar)).customStyleWithLeft(this, getString(R.string.setting_title));
        mNoticeSwitch = (CheckBox) findViewById(R.id.setting_notice_switch);
        mNoticeSwitch.setOnClickListener(this);
        findViewById(R.id.setting_language).setOnClickListener(this);
        findViewById(R.id.setting_feedback).setOnClickListener(this);
        findViewById(R.id.setting_logout).setOnClickListener(this);
        // This one service handles the load here and every later call from onClick.
        mService = RetrofitManager.createService(SettingService.class);
        // 通知设置："1" 为接收
        AdvancedRetrofitHelper.enqueue(this, mService.getUserNoticeSet(), new SimpleRetrofitCallback<UserNoticeSetBean>() {
            @Override
            public void onSuccess(Call<UserNoticeSetBean> call, UserNoticeSetBean resp) {
                // Any value other than "1", including a null data field, leaves the box unchecked.
                mNoticeSwitch.setChecked("1".equals(resp.getData()));
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.setting_notice_switch) {
            // The CheckBox has already toggled itself by the time onClick runs, so isChecked is
            // the newly wanted value. It is kept final for use in the error callback.
            final boolean receive = mNoticeSwitch.isChecked();
            AdvancedRetrofitHelper.enqueue(this, mService.setUserNoticeSet(receive ? "1" : "0"), new SimpleRetrofitCallback<SimpleResp<Boolean>>() {
                @Override
                public void onError(Call<SimpleResp<Boolean>> call, BaseResp resp) {
                    super.onError(call, resp);
                    // Restores the state from before the tap. On success nothing is done, because
                    // the box already shows the new value.
                    mNoticeSwitch.setChecked(!receive);
                }
            });
        } else if (id == R.id.setting_language) {
            ArouterUtils.startActivity("/setting/MultiLanguageActivity");
        } else if (id == R.id.setting_feedback) {
            ArouterUtils.startActivity("/setting/WriteOfferActivity");
        } else if (id == R.id.setting_logout) {
            // Stored user info is cleared only from onSuccess; a failed logout call leaves it in
            // place.
            AdvancedRetrofitHelper.enqueue(this, mService.userLogout(), new SimpleRetrofitCallback<BaseResp>() {
                @Override
                public void onSuccess(Call<BaseResp> call, BaseResp resp) {
                    ServerPermissionUtils.clearUserInfo(SettingActivity.this);
                }
            });
        }
    }
}
