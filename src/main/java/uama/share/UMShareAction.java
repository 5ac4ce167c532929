/*
 * Holds process-wide share settings in static fields: a bit mask of enabled channels, a label and
 * resource id per channel, and one listener. Setters overwrite these, so every reader sees the
 * last values set.
 */
package uama.share;

import com.umeng.socialize.UMShareListener;

public class UMShareAction {


    /**
     * Each channel constant is a distinct power of two, so masks combine with OR; this default,
     * 0x000111, enables QQ, WeChat and SMS only.
     */
    private static int shareChannel = UMShareAction.MESSAGE_SHARE | UMShareAction.WEIXIN_SHARE | UMShareAction.QQ_SHARE;

    public static String QQ_MSG = "QQ";
    /**
     * Each resource id stays 0 until its setter runs.
     */
    public static int QQ_Res_ID;
    public static final int QQ_SHARE =   0x000001;

    public static String WX_MSG = "微信";
    public static int WX_Res_ID;
    public static final int WEIXIN_SHARE =   0x000010;

    public static String WX_CIRCLE_MSG = "朋友圈";
    public static int WX_CIRCLE_Res_ID;

    public static final int WEIXIN_FIREND =   0x001000;

    public static String SMS_MSG = "短信";
    public static int SMS_Res_ID;

    public static final int MESSAGE_SHARE =   0x000100;

    public static String SYS_MSG = "系统分享";
    public static int SYS_Res_ID;

    public static String SYS_Title_Info = "系统分享";

    public static final int SYSTEM_SHARE =   0x010000;


    /**
     * Replaces the whole mask; passing QQ_SHARE | SYSTEM_SHARE (0x010001) drops WeChat and SMS.
     */
    public static void setShareChannel(int channel) {
        shareChannel = channel;
    }

    public static int getShareChannel() {
        return shareChannel;
    }

    public static void setQQShareAction(String content, int resId) {
        QQ_MSG = content;
        QQ_Res_ID = resId;
    }

    public static void setWXShareAction(String content, int resId) {
        WX_MSG = content;
        WX_Res_ID = resId;
    }

    public static void setWXCircleShareAction(String content, int resId) {
        WX_CIRCLE_MSG = content;
        WX_CIRCLE_Res_ID = resId;
    }

    public static void setSMSShareAction(String content, int resId) {
        SMS_MSG = content;
        SMS_Res_ID = resId;
    }

    /**
     * Unlike the other setters, this one also replaces the system share title.
     */
    public static void setSYSShareAction(String content, int resId, String title) {
        SYS_MSG = content;
        SYS_Res_ID = resId;
        SYS_Title_Info = title;
    }


    public static UMShareListener umShareListener;

    /**
     * Only one listener is kept; each call replaces the previous one.
     */
    public static void setUmShareListener(UMShareListener umShareListener) {
        UMShareAction.umShareListener = umShareListener;
    }

    public static UMShareListener getUmShareListener() {
        return umShareListener;
    }
}
