/*
 * Shows one permission dialog as soon as the activity starts and finishes the activity when that
 * dialog is dismissed. The IS_TO_SETTINGS extra selects one of two dialogs. One is a cancelable
 * dialog offering the system permission settings page. The other is a non-cancelable notice with a
 * single button. Both choose their message by whether the system is below Android P. The result
 * code handed back depends on how the cancelable dialog is closed.
 */
package com.braberel.activity.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;

import com.braberel.R;
import com.braberel.uamautil.permission.EnterPermissionSettingUtils;
import com.belvabex.common.utils.AppDeviceUniUtils;
import com.belvabex.common.view.UMAlertDialog;

public class WelcomeDialogActivity extends Activity {
    /**
     * Intent extra key; when absent the notice dialog is shown.
     */
    public static final String IS_TO_SETTINGS = "IS_TO_SETTINGS";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showDialog();
    }


    public void showDialog(){
        boolean isToSettings = getIntent().getBooleanExtra(IS_TO_SETTINGS,false);
        UMAlertDialog.UMBuilder goToSettingBuilder = new UMAlertDialog.UMBuilder(this);
        if (isToSettings) {
            goToSettingBuilder.setTitle(R.string.common_tip);
            // Message text depends on whether the system version is below Android P.
            goToSettingBuilder.setMessage(AppDeviceUniUtils.systemVersionIsBelowAndroidP() ? R.string.permision_tips : R.string.permision_tips_high_version);
            // Only this branch can be cancelled, so only it can report 10801 through the cancel
            // listener.
            goToSettingBuilder.setCancelable(true);
            goToSettingBuilder.setNegativeButton(getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // The cancel button reports 10800; dismiss alone does not fire the cancel
                    // listener, so 10801 is not set on this path.
                    WelcomeDialogActivity.this.setResult(10800);
                }
            });
            goToSettingBuilder.setPositiveButton(R.string.setting_permission, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Going to settings sets no result before the dialog is dismissed and the
                    // activity finishes.
                    EnterPermissionSettingUtils.enterPermissionSettingPage(WelcomeDialogActivity.this);
                    dialog.dismiss();
                }
            });
        }else {
            goToSettingBuilder.setTitle(R.string.open_smart_life);
            // The app name is passed as a format argument into the chosen message string.
            goToSettingBuilder.setMessage(getString(AppDeviceUniUtils.systemVersionIsBelowAndroidP()?R.string.need_some_permission : R.string.need_some_permission_high_version, getString(R.string.app_name)));
            // Back key cannot close this notice; only its single button does, and no result code
            // is set on that path.
            goToSettingBuilder.setCancelable(false);
            goToSettingBuilder.setPositiveButton(R.string.goto_authorization, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        AlertDialog goToSettingDialog = goToSettingBuilder.create();
        goToSettingDialog.setOnDismissListener(new DialogOnDismissListener());
        // Runs when the cancelable dialog is cancelled rather than closed by a button, for example
        // with the back key; the dismiss listener then still finishes the activity.
        goToSettingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                WelcomeDialogActivity.this.setResult(10801);
            }
        });
        goToSettingDialog.show();
    }

    /**
     * Finishes the activity on every dismissal, whichever button or cancel closed the dialog.
     */
    public class DialogOnDismissListener implements DialogInterface.OnDismissListener {

        @Override
        public void onDismiss(DialogInterface dialog) {
            WelcomeDialogActivity.this.finish();
        }
    }
}
