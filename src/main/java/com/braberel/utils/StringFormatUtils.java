/*
 * Maps integer codes to localized labels: user identity codes 1 to 5 become plain text, and reward
 * types 0 to 3 become text wrapped in square brackets. Unknown codes give an empty string.
 */
package com.braberel.utils;

import android.content.Context;

import com.braberel.R;

public class StringFormatUtils {
    public static String getUserIdentity(Context context,int identity){
        String identityText;
        // Codes outside 1 to 5, such as 0 or 6, break out and return "".
        switch (identity){
            case 5:
                identityText = context.getString(R.string.app_user_type_guest);
                return identityText;
            case 4:
                identityText = context.getString(R.string.app_user_type_partner);
                return identityText;
            case 3:
                identityText = context.getString(R.string.app_user_type_tenant);
                return identityText;
            case 2:
                identityText = context.getString(R.string.app_user_type_falimly);
                return identityText;
            case 1:
                identityText = context.getString(R.string.app_user_type_owner);
                return identityText;
            default:
                break;
        }
        return "";
    }

    public static String getRewardLabel(Context context, int type){
        String label;
        // Each label is wrapped in brackets, e.g. type 2 gives "[", the reward_type_make_a_group
        // string, then "]"; any other type returns "".
        switch (type){
            case 0:
                label = "["+context.getString(R.string.reward_type_ask_things)+"]";
                return label;
            case 1:
                label = "["+context.getString(R.string.reward_type_ask_help)+"]";
                return label;
            case 2:
                label = "["+context.getString(R.string.reward_type_make_a_group)+"]";
                return label;
            case 3:
                label = "["+context.getString(R.string.reward_type_other)+"]";
                return label;
            default:
                break;
        }
        return "";
    }

}
