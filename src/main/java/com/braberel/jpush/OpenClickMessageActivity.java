/*
 * Handles a tap on a push notification: finds the payload JSON, reads its type and routes the
 * user. The payload is read from the intent data string, then from the "JMessageExtra" extra, and
 * otherwise from the JPush extras string. Wrapped payloads hold the real message under n_extras.
 * Type "6" opens live video talk through EZOpenSDK, and every other type opens the main screen or
 * the login screen. After routing, the activity finishes itself.
 */
package com.braberel.jpush;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.MainApp;
import com.braberel.R;
import com.braberel.activity.server.EZRealPlayActivity;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/uama_main/OpenClickMessageActivity")
public class OpenClickMessageActivity extends BaseActivity {

    private static final String TAG = "RealPlayerActivity";

    private static final String KEY_TITLE = "n_title";
    private static final String KEY_CONTENT = "n_content";
    private static final String KEY_EXTRAS = "n_extras";
    private static final String KEY_MSGID = "msg_id";

    private EZOpenSDK mEZOpenSDK = null;

    /**
     * 厂商的推送类型
     */
    private static final String KEY_WHICH_PUSH_SDK = "rom_type";


    @Override
    protected void initialized() {
        String nofify_id = null;
        Log.d(TAG, "用户点击打开了通知");
        // A data URI is treated as a JSON wrapper string and takes precedence over the extras.
        if (getIntent().getData() != null){
            nofify_id = getIntent().getData().toString();
            Log.d(TAG, "华为通道---------------");
        }
        //可以取得附加字段
        if (TextUtils.isEmpty(nofify_id) && getIntent().getExtras() != null){
            nofify_id = getIntent().getExtras().getString("JMessageExtra");
        }
        if (TextUtils.isEmpty(nofify_id)){
            Log.d(TAG, "进入通道---------------");
            // Neither wrapper is present, so the extras JSON is read directly. Missing extras are
            // treated as an empty payload.
            Bundle extras = getIntent().getExtras();
            normalHandler(extras != null ? extras.getString("cn.jpush.android.EXTRA", "") : "");
        }else {
            try {
                Log.d(TAG, "OPPO或者华为通道---------------");
                // The wrapper's inner payload is itself a JSON string under n_extras; optString
                // gives "" when it is absent, which normalHandler treats as type "1".
                JSONObject JsonOppo = new JSONObject(nofify_id);
                normalHandler(JsonOppo.optString(KEY_EXTRAS));
            } catch (JSONException e) {
                Log.w(TAG, "parse notification error");
                finish();
            }
        }
    }

    /**
     * 处理点击消息推送
     * @param nofify_id
     */
    private void normalHandler(String nofify_id) {
        // The type stays "1" when the payload is empty or not valid JSON, so such taps open the
        // main screen.
        String type = "1";
        try {
            JSONObject jsonObject = new JSONObject(nofify_id);
            String jtype = jsonObject.getString("type");
            if(TextUtils.isEmpty(jtype)){
                jtype = "1";
            }
            type = jtype;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Both the routing check here and the type "6" check in PushMessageReceiver must use the
        // same value so the receiver and this activity agree on video calls.
        if("6".equals(type)){
            //门口机呼叫跳转实时监控
            eZVideoSpeak(nofify_id);
        } else {
            goPushDetailActivity(type);
        }
    }

    private void eZVideoSpeak(String msgBody) {
        try {
            JSONObject jsonObject = new JSONObject(msgBody);
            String appKey = jsonObject.getString("appKey");
            String token = jsonObject.getString("accessToken");
            String msg = jsonObject.getString("msg");
            // msg is a nested JSON string whose header carries the device fields.
            JSONObject jsonObject1 = new JSONObject(msg);
            JSONObject jsonObject2 = jsonObject1.getJSONObject("header");
            // The value is not kept, but getString throws when channelNo is missing, so such a
            // payload ends in finish without starting playback.
            jsonObject2.getString("channelNo");
            String deviceId = jsonObject2.getString("deviceId");

            mEZOpenSDK = EZOpenSDK.getInstance();
            // The SDK is initialised with the payload's appKey only when no instance exists yet;
            // the access token is set on every call.
            if (mEZOpenSDK == null) {
                EZOpenSDK.initLib(MainApp.getInstance(), appKey);
                mEZOpenSDK = EZOpenSDK.getInstance();
            }
            mEZOpenSDK.setAccessToken(token);

            // The camera and device descriptions are built locally from the payload, with a fixed
            // camera number of 1 and an unencrypted, online device.
            EZCameraInfo ezCameraInfo = new EZCameraInfo();
            ezCameraInfo.setCameraCover("");
            ezCameraInfo.setCameraName("门口机");
            ezCameraInfo.setCameraNo(1);
            ezCameraInfo.setDeviceSerial(deviceId);

            EZDeviceInfo ezDeviceInfo = new EZDeviceInfo();
            ezDeviceInfo.setIsEncrypt(0);
            ezDeviceInfo.setStatus(1);

            Intent intent1 = new Intent(mContext, EZRealPlayActivity.class);
            intent1.putExtra("com.videogo.EXTRA_CAMERA_INFO", ezCameraInfo);
            intent1.putExtra("com.videogo.EXTRA_DEVICE_INFO", ezDeviceInfo);
            intent1.putExtra("accessToken", token);
            intent1.putExtra("deviceSerial", deviceId);
            intent1.putExtra("msgData",msg);
            intent1.putExtra("isVideoTalk",true);
            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent1);
            finish();
        } catch (JSONException e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * 跳转
     * @param type 消息类型
     */
    private void goPushDetailActivity(String type){
        // An empty stored token means the user is not logged in, so the login screen opens instead
        // and the message type is not passed on.
        if(TextUtils.isEmpty(PreferenceUtils.getToken())){
            ArouterUtils.startActivity("/uama_user/LoginActivity", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }else{
            Bundle bundle = new Bundle();
            bundle.putString("msgType", type);
            ArouterUtils.startActivity("/uama_main/MainActivity", bundle, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.push_lock_activity;
    }
}
