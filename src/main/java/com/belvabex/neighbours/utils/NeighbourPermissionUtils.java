/*
 * Gates liking, commenting and publishing by the user's neighbour-club status string. canDoIt
 * returns true when the action may proceed. Otherwise it shows a dialog and returns false at once,
 * before the user answers. Users who have not joined or have left are offered the join-application
 * screen, opened for result with request code 11; pending users get a plain notice.
 */
package com.belvabex.neighbours.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.UMAlertDialog;
import com.belvabex.neighbours.R;

/**
 * 类描述： 权限判断
 */

public class NeighbourPermissionUtils {

    /**
     * Values for the type argument of canDoIt; each picks the dialog text shown to a user who has
     * not joined.
     */
    public final static int TYPE_PRAISE = 0;
    public final static int TYPE_CMT = 1;
    public final static int TYPE_PUB = 2;

    public static boolean canDoIt(final Activity activity, String status, int type, final String zoneId) {
        // Passing -1 means no list position is put into the join request.
        return canDoIt(activity, status, type, zoneId, -1);
    }


    /**
     * @param activity
     * @param status   NeighborStatus
     * @param type
     * @param zoneId
     * @param pos
     * @return
     */
    public static boolean canDoIt(final Activity activity, String status, int type, final String zoneId, final int pos) {
        // Status "2" or "3" blocks the action; any other value, including null, falls through to
        // the later checks.
        if ("3".equals(status) || "2".equals(status)) {//未加入或退出
            // A type other than the three constants leaves the message empty.
            String typeStr = "";
            switch (type) {
                case TYPE_PRAISE:
                    typeStr = activity.getString(R.string.neighbours_type_praise, activity.getString(R.string.app_nick_name));
                    break;
                case TYPE_CMT:
                    typeStr = activity.getString(R.string.neighbours_type_cmt, activity.getString(R.string.app_nick_name));
                    break;
                case TYPE_PUB:
                    typeStr = activity.getString(R.string.neighbours_type_pub, activity.getString(R.string.app_nick_name));
                    break;
            }
            new UMAlertDialog.UMBuilder(activity).setNegativeButtonStr(R.string.no_thanks).setPositiveButton(R.string.neighbour_publish_no_join_group_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Bundle bundle = new Bundle();
                    bundle.putString("neighborClubId", zoneId);
                    // A pos of 0 is a valid position and is sent; only negative values are left
                    // out.
                    if (pos >= 0) {
                        bundle.putInt("position", pos);
                    }
                    // The caller's Activity receives the join screen's result with request code
                    // 11.
                    ArouterUtils.startActivityForResult("/uama_neighbours/ApplyJoinActivity", bundle, activity, 11);
                }
            }).setMessage(typeStr)
                    .show();
            return false;
        } else if ("0".equals(status)) {//待审核
            String typeStr = activity.getString(R.string.neighbours_type_wait, activity.getString(R.string.app_nick_name));
            new UMAlertDialog.UMBuilder(activity)
                    .setPositiveButtonStr(R.string.positive_button_ok)
                    .setMessage(typeStr).show();
            return false;
        }
        // Any status other than "0", "2" or "3" (for example "1" or null) allows the action.
        return true;
    }


}
