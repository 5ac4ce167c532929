/*
 * Lets the user choose a role, staff or household member, and opens the matching next screen
 * depending on the "isRegisterOrg" extra. When the screen comes from organization registration,
 * staff opens the organization info first step with communityId, and household opens single-house
 * choice with the flag and communityId added as projectId. Otherwise staff opens company choice
 * and household opens single-house choice, both with the incoming extras. A skip option, shown
 * only outside organization registration, posts an AutoLoginEvent.
 */
package com.belvabex.user.view;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.event.AutoLoginEvent;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.user.R;
import com.belvabex.user.R2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description :选择用户角色（业主、员工）
 */
@Route(path = "/uama_user/ChooseRoleActivity")
public class ChooseRoleActivity extends NormalBigTitleActivity {

    private boolean isRegisterOrg = false;
    private String communityId;

    @Override
    protected void initialized() {
        // Unregistered in onDestroy. The empty autoLogin subscriber gives this class the handler
        // method EventBus needs in order to accept it.
        EventBus.getDefault().register(this);
        mBigTitleContainer.setSteepIn();
        mTitleBar.setHasBack(true);
        isRegisterOrg = getIntent().getBooleanExtra("isRegisterOrg", false);
        communityId = getIntent().getStringExtra("communityId");
        // 机构注册过来时没有跳过按钮
        if (!isRegisterOrg) {
            // The skip option is set up only outside organization registration.
            mTitleBar.rightTv.setText(mContext.getString(R.string.uama_user_skip));
            mTitleBar.rightTv.setVisibility(View.VISIBLE);
            mTitleBar.rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Carries the "isComplete" extra, false when it is absent. Handling is left to
                    // other subscribers, since autoLogin here is empty.
                    EventBus.getDefault().post(new AutoLoginEvent(getIntent().getBooleanExtra("isComplete",false)));
                }
            });
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.user_choose_role_activity;
    }

    @Override
    public String getBigTitle() {
        return getString(R.string.uama_user_choose_role);
    }

    @OnClick(R2.id.staff_layout)
    public void clickLayoutStaff() {
        if(isRegisterOrg){
            ArouterUtils.startActivity("/uama_organization/OrgInfoStepFirstActivity", "communityId", communityId);
        }else {
            // The incoming extras pass on to company choice unchanged.
            ArouterUtils.startActivity("/uama_user/ChooseCompanyActivity", getIntent().getExtras());
        }
    }

    @OnClick(R2.id.family_layout)
    public void clickLayoutFamily() {
        Bundle bundle = getIntent().getExtras();
        // When there are no incoming extras, bundle is null, and the screen opens without the
        // registration flag or projectId.
        if (isRegisterOrg && bundle != null) {
            bundle.putBoolean("isRegisterOrg", true);
            bundle.putString("projectId", communityId);
        }
        ArouterUtils.startActivity("/uama_organization/OrgChooseHouseSingleActivity", bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Has no body; it only lets this class register with EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void autoLogin(AutoLoginEvent e) {
    }
}
