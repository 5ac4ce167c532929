/*
 * Screen for opening a remote door. On start it checks the current user's real-name approval
 * status; once the user is approved and has an identity, it fetches the door list, shows the first
 * door and stores its id, room id and equipment number. Tapping the open button sends those three
 * values to the open-door service, spins a halo while waiting, then shows a success image or a
 * retry button. Tapping the bottom area shows a popup of all fetched doors, and resetView returns
 * the screen to its ready state for a given door. The stored door fields start empty, so opening
 * is ignored until a door has been loaded.
 */
package com.belvabex.applet.remote_door;

import android.arch.lifecycle.LifecycleOwner;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvabex.applet.R;
import com.belvabex.applet.R2;
import com.belvabex.applet.remote_door.bean.RemoteDoorInfo;
import com.belvabex.applet.remote_door.service.RemoteDoorService;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.view.UMAlertDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Registered under this path so it can be started by route through ARouter.
 */
@Route(path = "/applet/RemoteDoorOpenActivity")
public class RemoteDoorOpenActivity extends BaseActivity implements LifecycleOwner {
    @BindView(R2.id.title_txt)
    TextView mTitleBar;
    @BindView(R2.id.open_door_btn)
    TextView mOpenDoorBtn;
    @BindView(R2.id.door_status_txt)
    TextView mDoorStatusTxt;
    @BindView(R2.id.tv_door_info)
    TextView tvDoorInfo;
    @BindView(R2.id.iv_more_info)
    ImageView ivMoreInfo;
    @BindView(R2.id.door_status)
    ImageView mDoorStatus;
    @BindView(R2.id.iv_opening_halo)
    ImageView mAnim;

    @BindView(R2.id.open_door_btn_rty)
    RelativeLayout mOpenDoorRtyBtn;

    /**
     * Empty until resetView copies them from a door record; openDoor checks doorId and does
     * nothing while it is empty.
     */
    private String doorId = "";
    private String roomId = "";
    private String equipmentNumber = "";
    /**
     * Stays null until the door fetch succeeds, and holds an empty list when the server returns no
     * doors; the bottom popup opens only when this holds at least one entry.
     */
    private List<RemoteDoorInfo> list;
    /**
     * Newest popup shown from the bottom area; resetView dismisses it if one exists.
     */
    private DoorListPopupWindow window;

    @Override
    protected int getLayoutId() {
        return R.layout.applet_remote_open_door_activity;
    }

    @Override
    protected void initialized() {
        // A title passed by the caller takes priority; a missing or empty extra falls back to the
        // fixed default title.
        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            mTitleBar.setText("一键开门");
        } else {
            mTitleBar.setText(title);
        }
        // No door data is requested until the approval check in auth allows it.
        auth();
    }

    @OnClick({R2.id.bottom_layout})
    public void clickBottomLayout(View mView) {
        if (null != list && list.size() > 0) {
            // A new popup is created on every tap, and the field keeps only the newest one.
            window = new DoorListPopupWindow(RemoteDoorOpenActivity.this, list);
            window.showAtLocation(mView, Gravity.BOTTOM, 0, 0);
            window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    window.setBackground(true);
                }
            });
        }
    }

    @OnClick({R2.id.arrow_back})
    public void back() {
        onBackPressed();
    }

    private void getIntelligentDoorInfo() {
        AdvancedRetrofitHelper.enqueue(RemoteDoorOpenActivity.this, RetrofitManager.createService(RemoteDoorService.class).getIntelligentDoorInfo(), new SimpleRetrofitCallback<SimpleListResp<RemoteDoorInfo>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<RemoteDoorInfo>> call, SimpleListResp<RemoteDoorInfo> resp) {
                super.onSuccess(call, resp);
                // A null response or null data sets the same label as an empty list, but leaves
                // list as it was.
                if (resp != null && resp.getData() != null) {
                    if (resp.getData().size() >= 1) {
                        // Only the first door is preselected. For example, with three doors
                        // returned, door 0's values are stored for opening and all three go into
                        // list for the popup.
                        RemoteDoorInfo info = resp.getData().get(0);
                        resetView(info);
                        list = resp.getData();
                    } else {
                        list = new ArrayList<>();
                        tvDoorInfo.setText("未检测到相关设备");
                    }
                } else {
                    tvDoorInfo.setText("未检测到相关设备");
                }
            }

            @Override
            public void onError(Call<SimpleListResp<RemoteDoorInfo>> call, BaseResp resp) {
                super.onError(call, resp);
                // Null-checked because the binding's unbind sets the view fields to null, and an
                // error can arrive after that.
                if (tvDoorInfo != null)
                    tvDoorInfo.setText("未检测到相关设备");
            }
        });
    }

    /**
     * Shows the halo and starts the rotation with a linear interpolator so it turns at constant
     * speed; both request callbacks stop it with clearAnimation.
     */
    private void anim() {
        mAnim.setVisibility(View.VISIBLE);
        mDoorStatusTxt.setText("开门中...");
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        anim.setInterpolator(new LinearInterpolator());
        mAnim.startAnimation(anim);
    }

    @OnClick({R2.id.open_door_btn, R2.id.open_door_btn_rty})
    public void openDoor() {
        if (!TextUtils.isEmpty(doorId)) {
            // The open button is hidden while the request runs, and the status text and halo take
            // its place.
            mDoorStatusTxt.setVisibility(View.VISIBLE);
            mOpenDoorBtn.setVisibility(View.INVISIBLE);
            anim();
            AdvancedRetrofitHelper.enqueue(RemoteDoorOpenActivity.this, RetrofitManager.createService(RemoteDoorService.class).openDoor(doorId, roomId, equipmentNumber), new SimpleRetrofitCallback<SimpleResp<String>>() {
                @Override
                public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> resp) {
                    super.onSuccess(call, resp);
                    // On success the open button stays invisible, so the status text and success
                    // image remain until resetView runs.
                    mDoorStatusTxt.setText("开门成功");
                    mAnim.setVisibility(View.INVISIBLE);
                    mAnim.clearAnimation();
                    mDoorStatus.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.door_status_success));
                }

                @Override
                public void onError(Call<SimpleResp<String>> call, BaseResp resp) {
                    super.onError(call, resp);
                    // On failure the plain button is removed and the retry layout is shown. Both
                    // are bound to this same method, so a retry resends the stored door values.
                    mOpenDoorBtn.setVisibility(View.GONE);
                    mOpenDoorRtyBtn.setVisibility(View.VISIBLE);
                    mAnim.setVisibility(View.INVISIBLE);
                    mAnim.clearAnimation();
                    Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.open_door_refresh);
                    drawable.setBounds(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), 0, 0);
                    mDoorStatusTxt.setText("开门失败");
                    mDoorStatus.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.door_status_fail));
                }
            });
        }
    }

    /**
     * Restores the ready state: retry hidden, open button visible, status text hidden and the
     * normal status image shown. It then stores the door's identifiers used by openDoor, shows the
     * door's name and closes any open popup.
     */
    public void resetView(RemoteDoorInfo info) {
        mOpenDoorRtyBtn.setVisibility(View.GONE);
        mOpenDoorBtn.setVisibility(View.VISIBLE);
        mDoorStatusTxt.setVisibility(View.INVISIBLE);
        mDoorStatus.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.door_status_normal));
        doorId = info.getId();
        roomId = info.getRoomId();
        equipmentNumber = info.getEquipmentNumber();
        tvDoorInfo.setText(info.getDoorName());
        if (null != window) {
            window.setBackground(true);
            window.dismiss();
        }
    }

    /**
     * Status 1 loads doors only if RolesUtil reports an identity and otherwise does nothing.
     * Status 0 shows a waiting dialog, and any other value asks the user to authenticate.
     */
    void auth() {
        UserInfo user = DataConstants.getCurrentUser();
        // Without a current user nothing is loaded, and openDoor stays a no-op.
        if (user == null) {
            return;
        }
        int approveStatus = user.getRealnameApproveStatus();
        if (approveStatus == 1) {
            if (RolesUtil.hasIdentity(mContext)) {
                getIntelligentDoorInfo();
            }
        } else if (approveStatus == 0) {// 实名认证审核中
            // The dialog can't be cancelled, so its only way out is the button, which closes this
            // screen.
            new UMAlertDialog.UMBuilder(mContext)
                    .setMessage(R.string.common_wait_real_authentication)
                    .setPositiveButton(R.string.common_i_know, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();
                        }
                    }).setCancelable(false)
                    .show();
        } else {
            // Both choices finish this screen; the positive one first opens the authentication
            // route.
            new UMAlertDialog.UMBuilder(mContext)
                    .setTitle(R.string.common_wait_last_step).setMessage(R.string.common_need_authentication_first)
                    .setNegativeButton(R.string.common_forget_it, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();
                        }
                    })
                    .setPositiveButton(R.string.common_certified, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface materialDialog, int which) {
                            ArouterUtils.startActivity("/uama_main/AuthenticationActivity");
                            finish();
                        }
                    })
                    .setCancelable(false)
                    .show();
        }
    }
}
