/*
 * Shares an H5 activity page to WeChat friends or to WeChat Moments through the UMeng share API.
 * share stores the context and the share entity and opens a share menu. When the user picks an
 * item, it checks that WeChat is installed, using the app id held by AppUtils. shareActive then
 * validates the url and builds a UMWeb with title, description and a smaller thumbnail, and sends
 * it to the platform chosen by the flag. umShareListener reports the outcome as a toast plus a
 * code to the optional ShareResultListener. mContext and activityBean are per-instance state read
 * later by the callbacks, so a second share on the same instance replaces them.
 */
package com.belvabex.common.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.braberel.uamautil.common.ToastUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.belvabex.common.R;
import com.belvabex.common.entity.H5ShareEntity;
import com.belvabex.common.view.MessageDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.Log;

public class ActiveShareManger {
    /**
     * Result codes passed to ShareResultListener.result are "0" for success, "1" for failure and
     * "2" for cancel. BridgeWebViewUtils hands them back to the web page unchanged.
     */
    public final String Share_Success = "0";
    public final String Share_Failed = "1";
    public final String Share_Cancel = "2";

    private H5ShareEntity activityBean;
    private Context mContext;

    public interface ShareResultListener {
        void result(String result);
    }

    private ShareResultListener shareResultListener;
    /**
     * The listener reads mContext and shareResultListener when UMeng calls back, not when the
     * share starts. A listener set after share() is called but before the result arrives still
     * gets the result.
     */
    private UMShareListener umShareListener = new UMShareListener() {

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.show(mContext, R.string.neighbours_share_success);
            if (shareResultListener != null)
                shareResultListener.result(Share_Success);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.show(mContext, R.string.neighbours_share_fail);
            if (shareResultListener != null)
                shareResultListener.result(Share_Failed);
            if (t != null) {
                // The error is only logged. The caller receives just the "1" code, not the
                // throwable.
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.show(mContext, R.string.neighbours_share_cancel);
            if (shareResultListener != null)
                shareResultListener.result(Share_Cancel);
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };

    /**
     * 活动分享
     */
    public void share(final Context context, H5ShareEntity activityBean) {
        mContext = context;
        this.activityBean = activityBean;
        // The menu flag is forwarded unchanged to shareActive, which acts only on 1 (friend) and 3
        // (Moments).
        MessageDialog.showShareMenu(context, 3, new MessageDialog.MenuDialogOnItemClickListener() {
            @Override
            public void onItemClick(int flag) {
                // A new IWXAPI is made on every click. If WeChat is missing, only a toast is shown
                // and the share listener is never called.
                IWXAPI api = WXAPIFactory.createWXAPI(context, AppUtils.getInstance().getWxAppId());
                boolean isWXAppInstalled = api.isWXAppInstalled();
                if (isWXAppInstalled)
                    shareActive(flag);
                else ToastUtil.show(mContext, R.string.neighbours_install_wechat);
            }
        });
    }

    /**
     * 活动分享to微信好友或朋友圈
     *
     * @param flag 1 为微信好友，3 为朋友圈
     */
    private void shareActive(int flag) {
        // A missing entity or an empty url stops the share here with a toast. The result listener
        // is not called in this case.
        if (activityBean == null || (TextUtils.isEmpty(activityBean.getUrl()))) {
            ToastUtil.show(mContext, R.string.neighbours_link_is_not_null);
            return;
        }
        // Rejects urls without an http or https scheme before any share object is built.
        boolean shareUrlIsRight = getShareUrlIsRight(activityBean.getUrl());
        if (!shareUrlIsRight) {
            ToastUtil.show(mContext, R.string.neighbours_link_incorrect);
            return;
        }
        UMWeb web = new UMWeb(activityBean.getUrl());
        //设置描述
        web.setDescription(activityBean.getContent());
        //设置标题
        web.setTitle(activityBean.getTitle());
        //设置缩略图
        if (!TextUtils.isEmpty(activityBean.getImg())) {
            web.setThumb(new UMImage(mContext, getImageSmallUrl(activityBean.getImg())));
        }

        // mContext is cast to Activity, so share() must be given an Activity context or a
        // ClassCastException follows. Flags other than 1 and 3 fall through silently, with no
        // share and no callback.
        switch (flag) {
            case 1:
                //微信
                new ShareAction((Activity) mContext)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(web)
                        .setCallback(umShareListener)
                        .share();
                break;
            case 3:
                //微信圈
                new ShareAction((Activity) mContext)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(web)
                        .setCallback(umShareListener)
                        .share();
                break;
        }

    }

    public void setShareListener(ShareResultListener shareResultListener) {
        this.shareResultListener = shareResultListener;
    }

    /**
     * 判断分享的链接是否合规
     *
     * @param url
     * @return
     */
    public static boolean getShareUrlIsRight(String url) {
        if (TextUtils.isEmpty(url)) return false;
        return url.startsWith("http://") || url.startsWith("https://");
    }


    /**
     * 决定使用较小的图片
     *
     * @param sourceUrl
     * @return
     */
    public static String getImageSmallUrl(String sourceUrl) {
        StringBuilder sb = new StringBuilder();
        String[] split = sourceUrl.split("\\.");
        if (split.length >= 2) {
            for (int i = 0; i < split.length; i++) {
                sb.append(split[i]);
                if (i != split.length - 1) {
                    if (i == split.length - 2) {
                        sb.append("_small.");
                    } else sb.append(".");
                }
            }
        }
        return sb.toString();
    }
}
