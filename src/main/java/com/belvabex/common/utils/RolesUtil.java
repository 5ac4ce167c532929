/*
 * Answers login and membership questions for the current user and, when a check fails, sends the
 * user somewhere to fix it. The plain checks read only stored state: the token through
 * PreferenceUtils, the org and room ids through DataConstants, and menu ids and user type from
 * DataConstants.getCurrentUser(). The Context overloads run the same check, then show a toast or
 * dialog or start a routed page through ArouterUtils, and finally return a fresh read of that
 * check. Every dialog here is built with UMAlertDialog.UMBuilder and set cancelable, so the back
 * key can close it.
 */
package com.belvabex.common.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.R;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.NotPassOrg;
import com.belvabex.common.view.UMAlertDialog;

import java.util.List;

/**
 * 登录以及各种权限判断
 */
public class RolesUtil {

    /**
     * 是否已登录
     *
     * @return boolean 是否已登录
     */
    public static boolean isLogin() {
        return PreferenceUtils.hasToken();
    }

    /**
     * 校验是否需要跳转登录
     */
    public static boolean loginInterceptor() {
        // Short-circuit order matters: when a token exists the login page is never opened;
        // otherwise toLoginActivity starts it and its false result becomes the answer, so callers
        // should stop their action on false.
        return isLogin() || toLoginActivity();
    }

    /**
     * 是否已绑定机构和房屋
     *
     * @return boolean 是否绑定
     */
    public static boolean hasIdentity() {
        // Both ids are required; an org with no room still counts as not bound.
        return DataConstants.HasOrgId() && DataConstants.hasRoomId();
    }

    /**
     * 是否绑定机构
     */
    public static boolean hasOrg() {
        return DataConstants.HasOrgId();
    }

    /**
     * 验证是否绑定房屋，审核中则提示，否则弹出去关联的对话框
     *
     * @return boolean 是否绑定房屋
     */
    public static boolean hasIdentity(Context context) {
        // Only the first org in the list is looked at; with approve status "0" the common_in_audit
        // toast is shown and the bind dialog is skipped.
        if (!hasIdentity()) {
            List<NotPassOrg> orgList = DataConstants.getCurrentUser().getOrgList();
            // A null or empty org list, or any other status, falls through to goConcern.
            if (orgList != null && orgList.size() != 0 && "0".equals(orgList.get(0).getApproveStatus())) {
                ToastUtil.show(context, R.string.common_in_audit);
                // This is still false here, because the outer branch is entered only when
                // hasIdentity() was false.
                return hasIdentity();
            }
            goConcern(context);
        }
        // show() returns at once, so this reflects the stored ids at the time of the call, not the
        // user's later choice in the dialog.
        return hasIdentity();
    }

    /**
     * 去关联机构
     */
    public static void goConcern(final Context context) {
        // Cancel only dismisses; the positive button opens the org project chooser page.
        UMAlertDialog.UMBuilder builder = new UMAlertDialog.UMBuilder(context);
        builder.setMessage(R.string.common_go_to_audit);
        builder.setNeutralButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(R.string.common_go_connect, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Bundle bundle = new Bundle();
                // The user id comes from preferences, unlike bindRoomDialog, which reads it from
                // DataConstants.getCurrentUser(). The extras are passed under these exact keys, so
                // renaming one changes what the target page receives.
                bundle.putString("userId", PreferenceUtils.getLoginUserId());
                bundle.putBoolean("isComplete", true);
                bundle.putBoolean("NOT_ORG", true);
                bundle.putBoolean("REGISTER", true);
                ArouterUtils.startActivity("/uama_organization/OrgChooseProjectActivity", bundle);
            }
        });

        AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.show();


    }

    /**
     * 审核中提示
     *
     * @param context
     */
    public static void connectingHint(final Context context) {
        // Shows the in-audit text with a single acknowledge button and no navigation.
        UMAlertDialog.UMBuilder builder = new UMAlertDialog.UMBuilder(context);
        builder.setMessage(R.string.common_in_audit);
        builder.setPositiveButton(R.string.common_i_know, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.show();
    }

    private static void justDialog(Context context, String title, String message) {
        // Title and message are plain Strings, so the OK label is resolved with context.getString
        // before it is handed to the builder.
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
        dialog.show();
    }

    /**
     * 跳转到登录页面
     *
     * @return false
     */
    private static boolean toLoginActivity() {
        // Always returns false so loginInterceptor can pass it straight through as "not logged
        // in".
        ArouterUtils.startActivity("/uama_user/LoginActivity");
        return false;
    }

    /**
     * 登录提示
     *
     * @param context 上下文
     * @return false
     */
    private static boolean loginDialog(Context context, String title, String message) {
        // Both buttons only dismiss, and the method returns false once the dialog is shown,
        // whatever the user later picks.
        UMAlertDialog.UMBuilder builder = new UMAlertDialog.UMBuilder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNeutralButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(R.string.common_go_login, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.show();
        return false;
    }

    /**
     * 认证账户提示
     *
     * @param context 上下文
     */
    private static void authenticationDialog(Context context, String title, String message) {
        // Cancel dismisses; the positive button starts the authentication page and then dismisses.
        UMAlertDialog.UMBuilder builder = new UMAlertDialog.UMBuilder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNeutralButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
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
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * 绑定房屋
     *
     * @param context 上下文
     * @return false
     */
    private static boolean bindRoomDialog(Context context, String title, String message) {
        UMAlertDialog.UMBuilder builder = new UMAlertDialog.UMBuilder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNeutralButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(R.string.common_go_bind_room, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Bundle bundle = new Bundle();
                // The user id is read when the button is tapped, not when the dialog is built, so
                // the current user must still be set at that moment.
                bundle.putString("userId", DataConstants.getCurrentUser().getUserId());
                ArouterUtils.startActivity("/uama_user/RegisterCompleteActivity", bundle);
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.show();
        return false;
    }

    /**
     * 菜单权限中是否包含 1301
     *
     * @return boolean 是否有该权限
     */
    public static boolean hasRepresentation() {
        // Returns true only when the menu id list exists and contains the exact string "1301"; a
        // null list means no permission.
        List<String> idList = DataConstants.getCurrentUser().getMenuIdList();
        if (idList == null) {
            return false;
        }
        return idList.contains("1301");
    }

    /**
     * 是否关联机构
     *
     * @return boolean 是否关联机构
     */
    public static boolean hasAssociated() {
        // A login user type of 1 is the only value counted as associated.
        return DataConstants.getCurrentUser().getLoginUserType() == 1;
    }

    /**
     * 是否关联机构，未关联则跳转到机构搜索页
     *
     * @return boolean 是否关联机构
     */
    public static boolean hasAssociated(final Context context) {

        // When not associated, the org search page is opened; the return re-reads the same flag,
        // so it reports the state at call time.
        if (!hasAssociated()) {
            ArouterUtils.startActivity("/uama_organization/OrgSearchActivity");
        }
        return hasAssociated();
    }

    /**
     * 是否机构发布的
     *
     * @param publishType 1为机构
     */
    public static boolean isOrgPublish(int publishType) {
        // Any value other than 1, including 0 or negatives, returns false.
        return publishType == 1;
    }
}
