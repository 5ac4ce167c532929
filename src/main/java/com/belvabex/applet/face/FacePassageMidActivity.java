/*
 * Decides where face passage starts for the current user, then gets out of the way. auth() reads
 * the cached real-name approval status, and only status 1 leads to a server query for the owner's
 * face info. Face status "0" opens an enable prompt. Status "1" routes to FacePassageActivity or
 * FacePassagePassActivity, depending on whether an image is stored. Every path that leaves this
 * screen passes the original intent extras along and calls finish(), so this activity is never
 * kept on the back stack after it routes.
 */
package com.belvabex.applet.face;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvabex.applet.R;
import com.belvabex.applet.R2;
import com.belvabex.applet.face.bean.FaceInfo;
import com.belvabex.applet.face.service.FacePassageService;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UMAlertDialog;

import retrofit2.Call;

/**
 * Reached through ARouter by this path string, the same way this class opens the next screens.
 */
@Route(path = "/applet/FacePassageMidActivity")
public class FacePassageMidActivity extends BaseActivity {

    /**
     * Assigned by FacePassageMidActivity_ViewBinding from the title_bar view.
     */
    @BindView(R2.id.title_bar)
    TitleBar mTitleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.applet_face_passage_mid_activity;
    }

    @Override
    protected void initialized() {
        // A missing or empty "title" extra falls back to the default title; otherwise the caller's
        // title is shown.
        String title = getIntent().getStringExtra("title");
        if(TextUtils.isEmpty(title)){
            mTitleBar.setTitle("人脸通行");
        } else {
            mTitleBar.setTitle(title);
        }

        // auth() runs last, so the title is already set before any dialog or navigation starts.
        auth();
    }

    /**
     * The request is asynchronous, and only the success callback decides the next step. A null
     * response or null data does nothing further. So does any face_status other than "0" or "1".
     * In those cases the screen stays open with only its title.
     */
    private void request() {
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(FacePassageService.class).getOwnerFaceInfo()
                , new SimpleRetrofitCallback<SimpleResp<FaceInfo>>() {

                    @Override
                    public void onSuccess(Call<SimpleResp<FaceInfo>> call, SimpleResp<FaceInfo> response) {
                        super.onSuccess(call, response);
                        if (response == null || response.getData() == null) {
                            return;
                        }

                        // Status "0" means the feature is not enabled, so the user is asked before
                        // anything is collected.
                        if ("0".equals(response.getData().getFace_status())) {
                            question();
                        } else if ("1".equals(response.getData().getFace_status())) {
                            judge(response.getData().getFace_image());
                        }
                    }
                });
    }

    /**
     * An empty image means no face is stored yet, so the user goes to FacePassageActivity with the
     * unchanged extras. Otherwise the server URL is added to the extras and the pass screen shows
     * it. This screen finishes in both cases.
     */
    private void judge(String faceImage) {
        if(TextUtils.isEmpty(faceImage)) {
            ArouterUtils.startActivity("/applet/FacePassageActivity", getIntent().getExtras());
        } else {
            Bundle bundle = getIntent().getExtras();
            bundle.putString("imageUrl", faceImage);
            // FacePassagePassActivity reads this flag to load imageUrl as a remote URL instead of
            // wrapping it as a local file path.
            bundle.putBoolean("http", true);

            ArouterUtils.startActivity("/applet/FacePassagePassActivity", bundle);
        }
        finish();
    }

    /**
     * The dialog cannot be cancelled, so the user must choose. Refusing just finishes the screen.
     * Accepting saves status "1" on the server, and only on a successful reply does it open
     * FacePassageActivity and finish; on a failed reply the screen stays.
     */
    private void question() {
        new UMAlertDialog.UMBuilder(mContext)
                .setTitle("功能启用")
                .setMessage("是否启用人脸识别快速通行？\n注意：开启功能需要采集人脸信息。")
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setPositiveButton("开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(FacePassageService.class).saveOwnerFaceStatus("1")
                                , new SimpleRetrofitCallback<SimpleResp<String>>() {

                                    @Override
                                    public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> response) {
                                        super.onSuccess(call, response);
                                        ArouterUtils.startActivity("/applet/FacePassageActivity", getIntent().getExtras());
                                        finish();
                                    }
                                });

                    }
                }).setCancelable(false)
                .show();
    }

    /**
     * Only a non-null user is checked; with no user nothing happens. Status 1 fetches face info.
     * Status 0 shows a waiting notice whose only button finishes. Any other value, for example 2,
     * offers to give up (finish) or to open AuthenticationActivity and then finish.
     */
    void auth(){
        UserInfo userInfo = DataConstants.getCurrentUser();
        if (userInfo != null) {
            int realnameApproveStatus = userInfo.getRealnameApproveStatus();
            if (realnameApproveStatus == 1) {
                request();
            } else if (realnameApproveStatus == 0) {
                new UMAlertDialog.UMBuilder(mContext)
                        .setMessage(R.string.common_wait_real_authentication)
                        .setPositiveButton(R.string.common_i_know, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }).setCancelable(false)
                        .show();
            } else {
                new UMAlertDialog.UMBuilder(mContext)
                        .setTitle(R.string.common_wait_last_step)
                        .setMessage(R.string.common_need_authentication_first)
                        .setNegativeButton(R.string.common_forget_it, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .setPositiveButton(R.string.common_certified, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ArouterUtils.startActivity("/uama_main/AuthenticationActivity");
                                finish();
                            }
                        })
                        .setCancelable(false)
                        .show();
            }
        }
    }
}
