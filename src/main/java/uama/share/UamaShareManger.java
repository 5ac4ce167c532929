/*
 * Shows a share menu dialog and, when the user taps an item, sends the stored share entity to
 * WeChat, QQ, WeChat Moments or the system chooser. share() keeps the context and entity in
 * fields; shareActive() reads them later from the dialog click, so share() must run before any
 * click is handled. Umeng shares report through one UMShareListener, which shows a toast and
 * forwards a result code to the optional ShareResultListener set by setShareListener(). The
 * context must be an Activity, because shareActive() casts it to one.
 */
package uama.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import uama.share.bean.UamaH5ShareEntity;

public class UamaShareManger {

    private UMWeb web;
    private UamaH5ShareEntity activityBean;
    private Context mContext;
    /**
     * Result codes passed to ShareResultListener.result(): "0" for success, "1" for failure, "2"
     * for cancel.
     */
    public final String Share_Success = "0";
    public final String Share_Failed = "1";
    public final String Share_Cancel = "2";
    /**
     * One callback is attached to every Umeng ShareAction. Each outcome shows a toast in mContext
     * and then forwards its code; onStart does nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {

            Log.d("plat", "platform" + platform);
            // The result listener is optional, so each callback checks it before forwarding.
            if (shareResultListener != null) {
                shareResultListener.result(Share_Success);
            }
            Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();
            if (shareResultListener != null) {
                shareResultListener.result(Share_Failed);
            }
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mContext, "分享取消", Toast.LENGTH_SHORT).show();
            if (shareResultListener != null) {
                shareResultListener.result(Share_Cancel);
            }
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }
    };
    /**
     * Stays null until setShareListener() is called; while null, share outcomes only show toasts.
     */
    private ShareResultListener shareResultListener;

    /**
     * 显示分享弹窗
     */
    public void share(Context context, boolean isLight, boolean isShowCollect,
                      boolean isShowSms, boolean isShowCopy, UamaH5ShareEntity activityBean) {
        // These fields are read later by shareActive() from the dialog click. Calling share()
        // again replaces them for any click that follows.
        this.mContext = context;
        this.activityBean = activityBean;
        // Example: url and img empty and content "hi" hides the collect item. A null entity keeps
        // the caller's flags unchanged.
        if (activityBean != null) {
            //只有文字内容、没有网址和图片时，不显示该项
            if ((!TextUtils.isEmpty(activityBean.getUrl()) ||
                    !TextUtils.isEmpty(activityBean.getImg())) ||
                    TextUtils.isEmpty(activityBean.getContent())) {
                //保持传入的设置
            } else {
                isShowCollect = false;
            }
        }
        ShareDialog.showShareDialog(context, isLight,  isShowCollect, isShowSms, isShowCopy,
                new ShareDialog.MenuDialogOnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The dialog position is passed through unchanged; shareActive() maps it
                        // to a target.
                        shareActive(position);
                    }
                }
        );
    }

    /**
     * @param position 1：微信 2：QQ 3：朋友圈 4：系统分享
     *                 有网址时分享网页；没有网址但有图片和文字时也分享网页；只有图片时分享图片；否则分享文字
     */
    private void shareActive(int position) {
        // With no entity, a click does nothing and no result callback fires.
        if (activityBean == null) {
            return;
        }

        UMImage image = null;
        boolean isShowPic = false;
        boolean isText = false;
        // Falls back to the content when no SMS message is set. Only the system share in case 4
        // uses it.
        String smsText = TextUtils.isEmpty(activityBean.getSmsMessage()) ? activityBean.getContent()
                : activityBean.getSmsMessage();
        // The web object is built in every case so that both the URL branch and the
        // image-plus-text branch can fill it. Only those two cases send it.
        web = new UMWeb(activityBean.getUrl());
        if (!TextUtils.isEmpty(activityBean.getUrl())) {
            web.setDescription(activityBean.getContent());
            web.setTitle(activityBean.getTitle());
            if (!TextUtils.isEmpty(activityBean.getImg())) {
                web.setThumb(new UMImage(mContext, activityBean.getImg()));
            }
        } else if (!TextUtils.isEmpty(activityBean.getImg()) && !TextUtils.isEmpty(activityBean.getContent())) {
            if (!TextUtils.isEmpty(activityBean.getImg())) {
                web.setThumb(new UMImage(mContext, activityBean.getImg()));
            }
            web.setDescription(activityBean.getContent());
        } else if (!TextUtils.isEmpty(activityBean.getImg())) {
            image = new UMImage(mContext, activityBean.getImg());
            isShowPic = true;
        } else {
            // With neither a URL nor an image, only the content text is sent.
            isText = true;
        }

        ShareAction shareAction;
        if (umShareListener != null) {
            // The cast throws ClassCastException if the context passed to share() was not an
            // Activity.
            shareAction = new ShareAction((Activity) mContext).setCallback(umShareListener);
        } else {
            shareAction = new ShareAction((Activity) mContext);
        }

        // Positions 1 to 3 choose the media in the same way and differ only in platform. Position
        // 4 bypasses Umeng, and any other position is ignored.
        switch (position) {
            case 1:
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                if (isText) {
                    shareAction.withText(activityBean.getContent()).share();
                } else if (isShowPic) {
                    shareAction.withMedia(image).share();
                } else {
                    shareAction.withMedia(web).share();
                }
                break;
            case 2:
                shareAction.setPlatform(SHARE_MEDIA.QQ);
                if (isText) {
                    shareAction.withText(activityBean.getContent()).share();
                } else if (isShowPic) {
                    shareAction.withMedia(image).share();
                } else {
                    shareAction.withMedia(web).share();
                }
                break;
            case 3:
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                if (isText) {
                    shareAction.withText(activityBean.getContent()).share();
                } else if (isShowPic) {
                    shareAction.withMedia(image).share();
                } else {
                    shareAction.withMedia(web).share();
                }
                break;
            case 4:
                // The system share sends smsText as plain text through a chooser. umShareListener
                // is not involved, so ShareResultListener gets no result for it.
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, smsText);
                shareIntent = Intent.createChooser(shareIntent, UMShareAction.SYS_Title_Info);
                mContext.startActivity(shareIntent);
                break;
            default:
                break;
        }
    }


    /**
     * 获取原图url的缩略图url
     */
    public static String getImageSmallUrl(String imgUrl) {
        // Splits on dots and inserts "_small" before the last one. For example, "p/a.b.jpg"
        // becomes "p/a.b_small.jpg". With no dot, or only a trailing one as in "a.", the split
        // yields one part and "" is returned. A null imgUrl throws NullPointerException.
        StringBuilder result = new StringBuilder();
        String[] strs = imgUrl.split("\\.");
        if (strs.length >= 2) {
            for (int i = 0; i < strs.length; i++) {
                result.append(strs[i]);
                if (i != strs.length - 1) {
                    if (i == strs.length - 2) {
                        result.append("_small.");
                    } else {
                        result.append(".");
                    }
                }
            }
        }
        return result.toString();
    }

    public interface ShareResultListener {
        void result(String result);

    }

    public void setShareListener(ShareResultListener listener) {
        this.shareResultListener = listener;
    }

    /**
     * 判断分享的地址是不是正确的
     */
    private boolean getShareUrlIsRight(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return (url.startsWith("http://") || url.startsWith("https://")) ? true : false;
    }

}
