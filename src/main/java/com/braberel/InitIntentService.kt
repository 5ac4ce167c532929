/*
 * Runs the app's one-time startup setup of third-party SDKs on the IntentService worker thread:
 * push, routing, the X5 web engine, sharing, crash reporting and speech. onHandleIntent calls each
 * init in a fixed order. Routing is marked ready, and a RouterInitEvent is posted, right after
 * ARouter.init, so subscribers can act on routing before the later SDKs are set up. The companion
 * flag isX5WebViewInitSuccess is the one piece of shared state, and only the X5 core callback sets
 * it to true.
 */
package com.braberel

import android.app.IntentService
import android.app.Notification
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import cn.jpush.android.api.BasicPushNotificationBuilder
import cn.jpush.android.api.JPushInterface
import com.alibaba.android.arouter.launcher.ARouter
import com.braberel.uamautil.common.ToastUtil
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.smtt.sdk.QbSdk
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.utils.PreferenceUtils
import com.belvabex.common.utils.RouterInitEvent
import com.umeng.socialize.Config
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import org.greenrobot.eventbus.EventBus
import speech.SpeechManager
import uama.share.UMShareAction

class InitIntentService : IntentService("InitIntentService") {
    override fun onHandleIntent(intent: Intent?) {
        initJPush()
        initARouter()
        // Set before the event is posted, so a subscriber that reads hasInitSuccess when
        // RouterInitEvent arrives sees true.
        ArouterUtils.hasInitSuccess = true
        EventBus.getDefault().post(RouterInitEvent())
        // X5 reports readiness through callbacks. Only onCoreInitFinished flips the shared flag;
        // onViewInitFinished just logs whether X5 was used.
        QbSdk.initX5Environment(application, object : QbSdk.PreInitCallback {
            override fun onCoreInitFinished() {
                isX5WebViewInitSuccess = true
                Log.i("X5WebView", "isX5WebViewInitSuccess:" + isX5WebViewInitSuccess)
            }

            override fun onViewInitFinished(isX5: Boolean) {
                Log.i("X5WebView", "onViewInitFinished:" + isX5)
            }
        })
        initUmengPlatform()
        CrashReport.initCrashReport(application, "YOUR_BUGLY_APP_ID", false)
        SpeechManager.getInstance().init(application)
    }

    private fun initJPush() {
        JPushInterface.setDebugMode(false)
        JPushInterface.init(application)
        // No stored token: keep push stopped
        if (TextUtils.isEmpty(PreferenceUtils.getPrefString(application, "token", "")) && !JPushInterface.isPushStopped(application)) {
            // The isPushStopped check skips a repeated stop when push is already off. With a
            // non-empty token, the push state is left unchanged here.
            JPushInterface.stopPush(application)
        }
        val builder = BasicPushNotificationBuilder(application)
        builder.statusBarDrawable = R.mipmap.ic_launcher
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL
        builder.notificationDefaults = Notification.DEFAULT_SOUND or Notification
                .DEFAULT_VIBRATE or Notification.DEFAULT_LIGHTS
        // Registered under builder id 1. Notifications using that id get the launcher icon in the
        // status bar, clear themselves when tapped, and play sound, vibration and lights.
        JPushInterface.setPushNotificationBuilder(1, builder)
    }

    /**
     * Configures the sharing SDK and the entries of the share panel. The listener shows a success
     * toast for each finished share except SMS, and does nothing on start, error or cancel.
     */
    private fun initUmengPlatform() {
        UMShareAPI.get(application)
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET")
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY")
        Config.DEBUG = false
        UMShareAction.setShareChannel(69649)
        UMShareAction.setQQShareAction(application.getString(R.string.qq_platform), R.mipmap.common_shareqq_icon)
        UMShareAction.setWXCircleShareAction(application.getString(R.string.weixin_circle_platform), R.mipmap.common_circleoffriends_icon)
        UMShareAction.setWXShareAction(application.getString(R.string.weixin_platform), R.mipmap.common_sharewechat_icon)
        UMShareAction.setSYSShareAction("更多", R.mipmap.sharemore_icon, "分享")
        UMShareAction.setUmShareListener(object : UMShareListener {
            override fun onStart(share_media: SHARE_MEDIA) {

            }

            override fun onResult(share_media: SHARE_MEDIA) {
                if (share_media != SHARE_MEDIA.SMS) {
                    ToastUtil.show(application, application.getString(R.string.share_success))
                }
            }

            override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {

            }

            override fun onCancel(share_media: SHARE_MEDIA) {

            }
        })
    }

    private fun initARouter() {
        // Called before init so that init's own messages are logged.
        ARouter.openLog()
        ARouter.init(application)
    }

    companion object {
        /**
         * Stays false until onCoreInitFinished runs, and nothing in this class resets it.
         */
        var isX5WebViewInitSuccess = false
    }
}
