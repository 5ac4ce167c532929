/*
 * Maps an error response status to a user-facing reaction, and ends a login session. handResult
 * normalises status, message and msgCode, bundles them for the permission dialog page and switches
 * on the status string; it returns true only for "102". clearUserInfo deletes stored session
 * preferences, removes the push alias, clears the network cache id and restarts the login page in
 * a fresh task.
 */
package com.belvabex.common.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.jpush.android.api.JPushInterface;

import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.R;
import com.belvabex.common.constant.DataConstants;

public class ServerPermissionUtils {
    /**
     * 当返回的是错误消息体的时候的处理方案
     *
     * @param context
     * @param body
     */
    public static boolean handResult(final Context context, BaseResp body) {
        // newString turns a null status into "", which keeps the String switch from throwing on
        // null and sends it to the default branch.
        final String status = StringUtils.newString(body.getStatus());
        String message = StringUtils.newString(body.getMsg());
        String msgCode = StringUtils.newString(body.getMsgCode());
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        bundle.putString("message", message);
        bundle.putString("msgCode", msgCode);
        // Example: status "108" opens the permission dialog page with the bundle and returns
        // false, and "-2" shows the generic server error toast.
        switch (status) {
            case "100":
                // Status "100" only logs and returns false, with no UI.
                Log.d("ApiStatusInterceptor", "intercept: " + status);
                return false;
            case "102":
                ArouterUtils.startActivity("/uama_main/PermissionDialogActivity", bundle);
                return true;
            case "108":
                ArouterUtils.startActivity("/uama_main/PermissionDialogActivity", bundle);
                return false;
            case "109":
                ArouterUtils.startActivity("/uama_main/PermissionDialogActivity", bundle);
                return false;
            case "-2":
                ToastUtil.show(context, R.string.net_server_error);
                return false;
            default:
                // Unknown statuses show the server message, or the retry text when the message is
                // empty; the method then returns false.
                ToastUtil.show(context, TextUtils.isEmpty(message) ? context.getString(R.string.loading_failure_retry_after) : message);
        }
        return false;
    }

    public static void clearUserInfo(Context context) {
        // Each session key is removed by name through the application context.
        PreferenceUtils.removePreference(AppUtils.getAppContext(), "token");
        PreferenceUtils.removePreference(AppUtils.getAppContext(), "alias");
        PreferenceUtils.removePreference(AppUtils.getAppContext(), "useId");
        PreferenceUtils.removePreference(AppUtils.getAppContext(), "defCommunityId");
        PreferenceUtils.removePreference(AppUtils.getAppContext(), "COMMUNITY_NAME");
        PreferenceUtils.removePreference(AppUtils.getAppContext(), "defRoomId");
        PreferenceUtils.removePreference(AppUtils.getAppContext(), "defOrgId");
        PreferenceUtils.setFirstEnter();
        // The 1 is the sequence number JPush hands back in its alias operation callback.
        JPushInterface.deleteAlias(AppUtils.getAppContext(), 1);
        RetrofitManager.setCacheId(null);
        // NEW_TASK together with CLEAR_TASK removes every existing activity, so back cannot return
        // to a logged-in screen.
        ArouterUtils.startActivity("/uama_user/LoginActivity", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PreferenceUtils.clearServiceBleList();
        DataConstants.setUserInfoHistory(null);
        PreferenceUtils.removeUserInfo(AppUtils.getAppContext());
    }
}
