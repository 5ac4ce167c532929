/*
 * Shows the stored or newly captured face photo and lets the user turn face passage off. It uses
 * mTitleBar, mFacePhotoView and mContext from BaseFacePassageActivity. The title bar's right text
 * opens a confirmation dialog. Confirming sends status "0" to the server, and the screen shows a
 * toast and finishes only when that succeeds.
 */
package com.belvabex.applet.face;

import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.applet.R;
import com.belvabex.applet.face.service.FacePassageService;
import com.belvabex.common.view.UMAlertDialog;

import java.io.File;

import retrofit2.Call;

@Route(path = "/applet/FacePassagePassActivity")
public class FacePassagePassActivity extends BaseFacePassageActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.applet_face_passage_pass_activity;
    }

    @Override
    protected void initialized() {
        // The right-hand text of the title bar is reused as the switch-off button.
        mTitleBar.rightTv.setText("关闭功能");
        mTitleBar.rightTv.setVisibility(View.VISIBLE);
        mTitleBar.rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new UMAlertDialog.UMBuilder(mContext)
                        .setMessage("确认关闭功能？关闭后将无法通过刷脸快速通行。")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                close();
                            }
                        }).setCancelable(false)
                        .show();
            }
        });

        String tempFace = getIntent().getStringExtra("imageUrl");
        if (getIntent().getBooleanExtra("http", false)) {
            mFacePhotoView.setImage(tempFace);
        } else {
            mFacePhotoView.setImage(Uri.fromFile(new File(tempFace)));
        }
    }

    /**
     * On failure nothing happens here, so the dialog is gone but the screen stays and the user can
     * try again.
     */
    private void close() {
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(FacePassageService.class).saveOwnerFaceStatus("0")
                , new SimpleRetrofitCallback<SimpleResp<String>>() {

                    @Override
                    public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> response) {
                        super.onSuccess(call, response);
                        ToastUtil.show(mContext, "关闭成功");
                        finish();
                    }
                });
    }

}
