/*
 * Bridges web page scripts to native screens: once the object is registered on a WebView, page
 * JavaScript can call the annotated methods. One method opens a native image preview. The other
 * two open the vote rules page in ProtocolActivity with type "3": one does so straight away, the
 * other only after the user picks the matching choice in a two-button dialog. Both build the same
 * signed rules URL from the stored token and default community and room.
 */
package com.braberel.listen;

import android.content.Context;
import android.content.Intent;

import com.braberel.MainApp;
import com.braberel.R;
import com.braberel.activity.regist.ProtocolActivity;
import com.braberel.utils.SecureUtils;
import com.braberel.view.MessageDialog;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.ImagePreviewPopup;

import java.util.ArrayList;
import java.util.Collections;

public class JavascriptInterface {
    /**
     * Set once in the constructor and used for dialogs, string resources and starting activities.
     */
    private Context context;

    public JavascriptInterface(Context context) {
        this.context = context;
    }

    /**
     * 展示图片方法
     *
     * @param picUrls 图片数组
     * @param index   当前点击的图片下标
     */
    @android.webkit.JavascriptInterface
    public void openImage(String[] picUrls, int index) {
        ArrayList<String> list = new ArrayList<>();
        // The preview popup takes a list, so the array is copied into one; a null array throws
        // NullPointerException here.
        Collections.addAll(list, picUrls);
        // The index is passed through unchanged and picks which image is shown first.
        new ImagePreviewPopup(context, list, index).show();
    }

    /**
     * 展示提示框方法
     *
     * @param msg    提示内容
     * @param ruleId 投票id
     */
    @android.webkit.JavascriptInterface
    public void _app_showAlert(String msg, final String ruleId) {
        // The dialog has an empty title and two button labels from resources; the listener gets a
        // mode for the user's choice.
        MessageDialog.showDoubleConfirmDialog(context, "", msg, context.getString(R.string.has_know), context.getString(R.string.check_rules), new MessageDialog.DialogDoubleConfirmClickListener() {
            @Override
            public void confirm(int mode) {
                switch (mode) {
                    // Only mode 0 opens the rules page; any other mode does nothing here.
                    case 0:
                        Intent voteIntent = new Intent();
                        voteIntent.putExtra("type", "3");
                        // The sign is the SHA digest of "2" joined with the key, matching
                        // version=2; a missing default community or room preference gives an empty
                        // parameter value.
                        voteIntent.putExtra("ruleUrl", "https://community-portal.example/h5/community/vote/automony/rule.html?token="
                                + PreferenceUtils.getToken() + "&version=2&fieds=version" + "&companyCode=" + Constants.companyCode
                                + "&sign=" + SecureUtils.getSHA("2" + Constants.KEY) + "&mobileType=" + Constants.REQUEST_COMM
                                + "&voteId=" + ruleId + "&defCommunityId=" + PreferenceUtils.getPrefString(MainApp.getInstance(), "defCommunityId", "")
                                + "&defRoomId=" + PreferenceUtils.getPrefString(MainApp.getInstance(), "defRoomId", ""));
                        voteIntent.setClass(context, ProtocolActivity.class);
                        context.startActivity(voteIntent);
                        break;
                }
            }
        });
    }


    /**
     * 跳转至投票规则页
     *
     * @param ruleId 投票id
     */
    @android.webkit.JavascriptInterface
    public void _app_setVoteRules(final String ruleId) {
        Intent voteIntent = new Intent();
        voteIntent.putExtra("type", "3");
        // This URL is built the same way as in _app_showAlert, so a change to its parameters must
        // be made in both places.
        voteIntent.putExtra("ruleUrl", "https://community-portal.example/h5/community/vote/automony/rule.html?token="
                + PreferenceUtils.getToken() + "&version=2&fieds=version" + "&companyCode=" + Constants.companyCode
                + "&sign=" + SecureUtils.getSHA("2" + Constants.KEY) + "&mobileType=" + Constants.REQUEST_COMM
                + "&voteId=" + ruleId + "&defCommunityId=" + PreferenceUtils.getPrefString(MainApp.getInstance(), "defCommunityId", "")
                + "&defRoomId=" + PreferenceUtils.getPrefString(MainApp.getInstance(), "defRoomId", ""));
        voteIntent.setClass(context, ProtocolActivity.class);
        context.startActivity(voteIntent);
    }
}
