/*
 * Shows one dialog for a server response that was refused, then closes itself once that dialog
 * goes away. onCreate reads the status, message and msgCode extras and picks the dialog: re-login
 * for "102", an update dialog for "109", and for "108" a second switch on msgCode. Each dialog
 * built in this class attaches DialogOnDismissListener, so closing it by button or back key
 * finishes the activity. Paths that show no dialog call finish themselves. The organization path
 * also reads the current user from DataConstants.
 */
package com.braberel.activity.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.UpdateManager1;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.NotPassOrg;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.ServerPermissionUtils;
import com.belvabex.common.view.UMAlertDialog;

import java.util.List;

/**
 * @function 接口返回没权限提示Activity
 */
@Route(path = "/uama_main/PermissionDialogActivity")
public class PermissionDialogActivity extends Activity {

    /**
     * All three extras are read up front; message and msgCode are only used by the branches that
     * need them.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("dlgtrace", "onCreate");
        String status = getIntent().getStringExtra("status");
        String message = getIntent().getStringExtra("message");
        String msgCode = getIntent().getStringExtra("msgCode");
        // "102" asks the user to log in again, "108" hands off to handleNoPermissionResult by
        // msgCode, and "109" shows the update dialog.
        switch (status) {
            case "102":
                showReLoginTipDig(getString(R.string.common_tip), message);
                break;
            case "108":
                handleNoPermissionResult(this, getString(R.string.common_tip), message, msgCode);
                break;
            case "109":
                // The later-button callback does nothing, so this activity ends only through the
                // OnDismissListener passed as the last argument.
                UpdateManager1.updateDialog(this, message, 0, new UpdateManager1.UpdateManagerListener() {
                    @Override
                    public void laterBtnClick() {

                    }
                }, new UpdateManager1.OnDialogDismissListener() {
                    @Override
                    public void onDismiss() {
                        PermissionDialogActivity.this.finish();
                    }
                });
                break;
        }
    }

    /**
     * Overridden only to log after the activity is finished, pairing with the onCreate log under
     * the same tag.
     */
    @Override
    public void finish() {
        super.finish();
        Log.i("dlgtrace", "finish");
    }

    /**
     * Inner, not static, so it can reach the enclosing activity; every dialog built in this class
     * uses it so that any dismissal ends the activity.
     */
    public class DialogOnDismissListener implements DialogInterface.OnDismissListener {

        @Override
        public void onDismiss(DialogInterface dialog) {
            PermissionDialogActivity.this.finish();
        }
    }

    /**
     * 重新登录的弹窗提示
     */
    public void showReLoginTipDig(String title, String message) {
        // OK clears the stored user info through ServerPermissionUtils before dismissing; closing
        // with the back key dismisses without clearing it.
        UMAlertDialog.UMBuilder builder = new UMAlertDialog.UMBuilder(PermissionDialogActivity.this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ServerPermissionUtils.clearUserInfo(PermissionDialogActivity.this);
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        // Cancelable dialogs still go through the dismiss listener, so the back key also finishes
        // the activity.
        dialog.setCancelable(true);
        dialog.setOnDismissListener(new PermissionDialogActivity.DialogOnDismissListener());
        dialog.show();
    }

    /**
     * 处理不同code的组织问题
     */
    public void handleNoPermissionResult(Context context, String tilte, String message, String msgCode) {
        // "10803" asks for authentication, "10802" asks for login, "10800", "10805" and "10806"
        // just show the message, and "10801" and "10804" go to the organization check.
        switch (msgCode) {
            case "10803"://未认证
                authenticationDialog(context, tilte, message);
                break;
            case "10800":
            case "10805":
            case "10806":
                jsutDialog(context, tilte, message);
                break;
            case "10802"://未登录
                loginDialog(context, tilte, message);
                break;
            case "10801":
            case "10804":
                // The organization check may show a dialog, show a toast and finish, or finish at
                // once, depending on the user's organizations.
                handleOrgDialog(context);
                break;
            default:
                // No dialog is shown for an unknown code, so the activity must finish here or it
                // would stay open empty.
                finish();
        }
    }

    /**
     * 仅自己的业务角色
     */
    public void jsutDialog(Context context, String title, String message) {
        // Informational only: OK just dismisses, and the dismiss listener then finishes the
        // activity.
        UMAlertDialog.UMBuilder builder = new UMAlertDialog.UMBuilder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.setOnDismissListener(new PermissionDialogActivity.DialogOnDismissListener());
        dialog.show();
    }

    /**
     * 登录dialog
     */
    public void loginDialog(Context context, String title, String message) {
        // Neutral button only dismisses; the positive button runs RolesUtil.loginInterceptor first
        // and then dismisses.
        UMAlertDialog.UMBuilder builder = new UMAlertDialog.UMBuilder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNeutralButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(R.string.common_go_login, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                RolesUtil.loginInterceptor();
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.setOnDismissListener(new DialogOnDismissListener());
        dialog.show();

    }

    /**
     * 认证dialog
     */
    public void authenticationDialog(Context context, String title, String message) {
        // The positive button opens the authentication screen by its ARouter path before
        // dismissing.
        UMAlertDialog.UMBuilder builder = new UMAlertDialog.UMBuilder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNeutralButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(R.string.common_go_authentication, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ArouterUtils.startActivity("/uama_main/AuthenticationActivity");
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setOnDismissListener(new PermissionDialogActivity.DialogOnDismissListener());
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * 处理组织相关
     */
    public void handleOrgDialog(Context context) {
        // A user who already has an organization id gets nothing shown. Otherwise the first entry
        // of the user's organization list decides: none means go join one, "0" means a
        // pending-audit toast, "2" means go join again, and any other status just finishes.
        if (!DataConstants.HasOrgId()) {
            // The current user is dereferenced directly, so this path expects DataConstants to
            // hold a logged-in user.
            List<NotPassOrg> notPassOrg = DataConstants.getCurrentUser().getOrgList();
            if (notPassOrg == null || notPassOrg.size() == 0) {
                goConcern(context);
            } else {
                // Only the first organization's approve status is checked; later entries are
                // ignored.
                NotPassOrg firstOrg = notPassOrg.get(0);
                if ("0".equals(firstOrg.getApproveStatus())) {//未审核
                    ToastUtil.show(context, R.string.common_in_audit);
                    // A toast leaves no dialog to trigger the dismiss listener, so finish is
                    // called directly.
                    PermissionDialogActivity.this.finish();
                } else if ("2".equals(firstOrg.getApproveStatus())) {//未通过
                    goConcern(context);
                } else {
                    PermissionDialogActivity.this.finish();
                }
            }
        } else {
            PermissionDialogActivity.this.finish();
        }
    }

    /**
     * 去关注dialog
     */
    private void goConcern(Context context) {
        // Has no title, unlike the other dialogs. The positive button opens the organization
        // project chooser with the logged-in user id and three flags set to true.
        UMAlertDialog.UMBuilder builder = new UMAlertDialog.UMBuilder(context);
        builder.setMessage(R.string.common_go_to_audit);
        builder.setNeutralButton(context.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(getString(R.string.common_go_connect), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The user id comes from PreferenceUtils here, while bindRoomDialog takes it from
                // DataConstants.
                Bundle chooseProject = new Bundle();
                chooseProject.putString("userId", PreferenceUtils.getLoginUserId());
                chooseProject.putBoolean("isComplete", true);
                chooseProject.putBoolean("NOT_ORG", true);
                chooseProject.putBoolean("REGISTER", true);
                ArouterUtils.startActivity("/uama_organization/OrgChooseProjectActivity", chooseProject);
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setOnDismissListener(new DialogOnDismissListener());
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * 绑定房间dialog
     */
    public void bindRoomDialog(Context context, String title, String message) {
        // The positive button opens the registration-complete screen with the current user's id,
        // then dismisses.
        UMAlertDialog.UMBuilder builder = new UMAlertDialog.UMBuilder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNeutralButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(R.string.common_go_bind_room, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Bundle bundler = new Bundle();
                bundler.putString("userId", DataConstants.getCurrentUser().getUserId());
                ArouterUtils.startActivity("/uama_user/RegisterCompleteActivity", bundler);
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setOnDismissListener(new DialogOnDismissListener());
        dialog.setCancelable(true);
        dialog.show();
    }

}
