/*
 * Places a phone call to a given number after an empty check, a runtime CALL_PHONE permission
 * check and a confirmation dialog. Each makeCall overload stores the name and number in fields,
 * which the later callbacks read when the dialog is confirmed. If permission is refused or
 * starting the call throws, a tip dialog offers to open the permission settings page.
 */
package com.belvabex.common.utils;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.listener.SuccessOrFailListener;
import com.braberel.uamautil.permission.EnterPermissionSettingUtils;
import com.braberel.uamautil.permission.PermissionUtils;
import com.belvabex.common.R;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.view.UMAlertDialog;

public class PhoneUtils {
    private String phoneUser;
    private String phoneNum;
    private Context context;
    /**
     * Chooses the dialog message wording; only the three-argument makeCall sets it, and it stays
     * false until then.
     */
    private boolean show;

    public PhoneUtils(Context context) {
        this.context = context;
    }

    /**
     * Leaves show unchanged, so an earlier three-argument call on the same instance still decides
     * the message wording.
     */
    public void makeCall(String phoneUser, String phoneNum) {
        this.phoneUser = phoneUser;
        this.phoneNum = phoneNum;
        // A null or empty number shows a toast and stops before any permission request.
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.show(context, R.string.common_phone_num_unvalid);
        } else {
            permissionGet();
        }

    }

    /**
     * A granted permission leads to the confirmation dialog, a refused one to the settings tip.
     */
    private void permissionGet() {
        PermissionUtils.checkPermission(context, new SuccessOrFailListener() {
            @Override
            public void success() {
                getCallPhone();
            }

            @Override
            public void fail() {
                noCallPhone();
            }
        }, Manifest.permission.CALL_PHONE);
    }


    public void makeCall(String phoneUser, String phoneNum, boolean show) {
        this.phoneUser = phoneUser;
        this.phoneNum = phoneNum;
        this.show = show;
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.show(context, R.string.common_phone_num_unvalid);
        } else {
            permissionGet();
        }
    }

    private void getCallPhone() {
        // With show true the message gives name and number and ends in a question mark; otherwise
        // it gives only the user between two string resources.
        String msg = show ? context.getString(R.string.common_phone_make_call) + phoneUser + " "+phoneNum + "？" :
                context.getString(R.string.common_make_call2) + phoneUser + context.getString(R.string.common_phone);
        new UMAlertDialog.UMBuilder(context).setNegativeButtonStr(R.string.common_cancel).setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // ACTION_CALL dials at once instead of opening the dialer; any exception while
                // starting it is handled like a refused permission.
                try {
                    Intent intent = new Intent(Intent.ACTION_CALL,
                            Uri.parse("tel:" + phoneNum));
                    context.startActivity(intent);
                } catch (Exception e) {
                    noCallPhone();
                }
            }
        }).setMessage(msg).show();
    }

    private void noCallPhone() {
        // Confirming the tip opens the permission settings page.
        TipAlertDialog.showTip(context, context.getString(R.string.setting_permission), null, context.getString(R.string.no_phone_permission), new SuccessListener() {
            @Override
            public void success() {
                EnterPermissionSettingUtils.enterPermissionSettingPage(context);
            }
        });
    }

}
