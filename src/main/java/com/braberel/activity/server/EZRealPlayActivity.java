package com.braberel.activity.server;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvabex.common.base.BaseActivity;
import com.braberel.R;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCameraInfo;

/**
 * Live video of a camera or door unit. Its callers (the eagle eye camera list, a door unit's push)
 * pass the camera ("com.videogo.EXTRA_CAMERA_INFO") and its device ("com.videogo.EXTRA_DEVICE_INFO"),
 * a door unit also its access token ("accessToken") and "isVideoTalk". The camera's player comes
 * from the EZVIZ SDK; the screen names the camera and shows what the player reports.
 */
@Route(path = "/uama_bulter/EZRealPlayActivity")
public class EZRealPlayActivity extends BaseActivity implements Handler.Callback {
    private EZPlayer player;
    private boolean isVideoTalk;
    private TextView tvStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.ez_real_play_activity;
    }

    @Override
    protected void initialized() {
        EZCameraInfo cameraInfo = getIntent().getParcelableExtra("com.videogo.EXTRA_CAMERA_INFO");
        String accessToken = getIntent().getStringExtra("accessToken");
        isVideoTalk = getIntent().getBooleanExtra("isVideoTalk", false);
        tvStatus = findViewById(R.id.tv_ez_no_device);
        ((TextView) findViewById(R.id.tv_ez_camera_name)).setText(cameraInfo.getCameraName());
        if (!TextUtils.isEmpty(accessToken)) {
            EZOpenSDK.getInstance().setAccessToken(accessToken);
        }
        player = EZOpenSDK.getInstance().createPlayer(cameraInfo.getDeviceSerial(), cameraInfo.getCameraNo());
        player.setHandler(new Handler(this));
        player.startRealPlay();
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == EZConstants.EZRealPlayConstants.MSG_REALPLAY_PLAY_FAIL) {
            tvStatus.setText(((ErrorInfo) msg.obj).description);
        } else if (msg.what == EZConstants.EZRealPlayConstants.MSG_REALPLAY_PLAY_SUCCESS) {
            tvStatus.setText("");
            // A door unit's call talks as well as shows.
            if (isVideoTalk) {
                player.startVoiceTalk();
            }
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.stopRealPlay();
            player.release();
        }
    }
}
