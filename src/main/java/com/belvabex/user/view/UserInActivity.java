/*
 * Entry screen shown before login: loads a publicity image from the server and sends four buttons
 * to invitation scanning, registration, login or project browsing. initialized makes the status
 * bar translucent, sets the image height and starts the image request. The activity registers with
 * the default EventBus in onCreate and unregisters in onDestroy. While it is registered, a
 * ChooseProjectEvent finishes it.
 */
package com.belvabex.user.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.event.ChooseProjectEvent;
import com.belvabex.common.qmui.QMUIStatusBarHelper;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.user.api.UserService;
import com.belvabex.user.entity.UserInPictureBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

@Route(path = "/uama_user/UserInActivity")
public class UserInActivity extends BaseActivity {
    @BindView(R.layout.leak_canary_leak_row)
    UamaImageView uama_image;

    @Override
    protected int getLayoutId() {
        return com.belvabex.user.R.layout.user_first_in_activity;
    }

    @Override
    protected void initialized() {
        QMUIStatusBarHelper.translucent(this);
        ViewGroup.LayoutParams params = uama_image.getLayoutParams();
        // Sets the height to the width that AppUtils reports, so the image is square; a width of
        // 1080 gives a height of 1080.
        params.height = AppUtils.getInstance().getWidth();
        uama_image.setLayoutParams(params);
        getLoadImg();
    }

    private void getLoadImg() {
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(UserService.class).getLoginPublicityImg(),
                new SimpleRetrofitCallback<UserInPictureBean>() {
                    @Override
                    public void onSuccess(Call<UserInPictureBean> call, UserInPictureBean response) {
                        super.onSuccess(call, response);
                        // If the response has no data, the image stays as it was.
                        if (response.getData() == null) return;
                        uama_image.setImage(response.getData().getPublicityImg());
                    }
                });
    }

    @OnClick({com.belvabex.user.R.id.tx_invitation_register, com.belvabex.user.R.id.tx_register, com.belvabex.user.R.id.tx_login, com.belvabex.user.R.id.tx_see_see})
    public void onViewClicked(View view) {
        // Compares the clicked view's id against each of the four bound ids in turn; any other id
        // does nothing.
        if (view.getId() == (com.belvabex.user.R.id.tx_invitation_register)) {
            ArouterUtils.startActivity("/uama_main/CaptureActivity");
            LotuseeAndUmengUtils.onEvent(this, "Regist_invite_code");
        } else if (view.getId() == (com.belvabex.user.R.id.tx_register)) {
            startActivity(new Intent(this, RegisterActivity.class));
        } else if (view.getId() == (com.belvabex.user.R.id.tx_login)) {
            startActivity(new Intent(this, LoginActivity.class));
        } else if (view.getId() == (com.belvabex.user.R.id.tx_see_see)) {
            Bundle bundle = new Bundle();
            // Passes NOT_ORG true to the project chooser screen.
            bundle.putBoolean("NOT_ORG", true);
            ArouterUtils.startActivity("/uama_organization/OrgChooseProjectActivity", bundle);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeActivity(ChooseProjectEvent event) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers after super.onCreate; closeActivity is the subscriber method found by the bus.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no events reach the activity while it is being
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
