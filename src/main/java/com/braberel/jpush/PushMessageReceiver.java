/*
 * Receives JPush broadcasts and acts only when a notification is opened. It reads the type from
 * the JPush extras JSON, defaulting to "1". Type "6" forwards the original extras to
 * OpenClickMessageActivity for video talk; any other type opens the main screen with the type, or
 * the login screen when no token is stored. Other actions are only logged.
 */
package com.braberel.jpush;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.braberel.utils.StringUtil;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageReceiver extends BroadcastReceiver {

    private static final String TAG = "RealPlayerActivity";
    private NotificationManager nm;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null == nm) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Bundle bundle = intent.getExtras();
        Log.i(TAG, "onReceive - " + intent.getAction() + ", extras: " );
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            Log.i(TAG, "JPush用户注册成功");
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.i(TAG, "接受到推送下来的自定义消息");
            processCustomMessage(context, bundle);
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.i(TAG, "接受到推送下来的通知");
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.i(TAG, "用户点击打开了通知");
            // A missing bundle gives an empty string, which fails to parse and leaves type "1".
            String nofify_id = bundle != null ? bundle.getString("cn.jpush.android.EXTRA", "") : "";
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

            // Type "6" can only be reached when the bundle held parseable JSON, so bundle is
            // non-null when the flag is added below.
            if("6".equals(type)){
                //门口机呼叫跳转实时监控
                Intent mainintent = new Intent(context, OpenClickMessageActivity.class);
                bundle.putBoolean("isVideoTalk",true);
                // The whole extras bundle is passed on, so OpenClickMessageActivity reads the same
                // "cn.jpush.android.EXTRA" string again.
                mainintent.putExtras(bundle);
                // A receiver context is not an activity, so FLAG_ACTIVITY_NEW_TASK is required to
                // start the activity from here.
                mainintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(mainintent);
            }else {
                goPushDetailActivity(type);
            }

        } else {
            Log.i(TAG, "Unhandled intent - " + intent.getAction());
        }

    }

    /**
     * 跳转
     * @param type 消息类型
     */
    private void goPushDetailActivity(String type){
        // Same routing as in OpenClickMessageActivity, except that there is no activity here to
        // finish.
        if(TextUtils.isEmpty(PreferenceUtils.getToken())){
            ArouterUtils.startActivity("/uama_user/LoginActivity", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }else{
            Bundle bundle = new Bundle();
            bundle.putString("msgType", type);
            ArouterUtils.startActivity("/uama_main/MainActivity", bundle, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
    }


    // 打印自定义消息的标题和内容
    private void processCustomMessage(Context context, Bundle bundle) {
        // Title and message come from the custom-message extras; only their values are printed.
        String title = bundle.getString("cn.jpush.android.TITLE");
        String message = bundle.getString("cn.jpush.android.MESSAGE");
        System.out.println("title == " + title);
        System.out.println("message == " + message);
        if(StringUtil.isNull(title)) {
            return;
        }
    }


}
