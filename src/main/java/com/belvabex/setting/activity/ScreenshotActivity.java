/*
 * Shows a just-taken screenshot in a small window on the right with share and feedback actions.
 * The image path arrives in the "path" extra. A 5-second timer closes the window unless the user
 * acts first. Share stops the timer and opens a menu whose choice picks a share target. Every
 * share outcome except start closes the window. Feedback stops the timer and hands the same path
 * to WriteOfferActivity.
 */
package com.belvabex.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.utils.ImageLoader;
import com.belvabex.common.view.MessageDialog;
import com.belvabex.setting.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

@Route(path = "/setting/ScreenshotActivity")
public class ScreenshotActivity extends Activity {
    /**
     * Filled by ButterKnife.bind in onCreate, so it is null until then.
     */
    @BindView(R.id.img_screenshot)
    SimpleDraweeView imgScreenshot;

    /**
     * Path of the screenshot file. It is used to show the image, to build the share payload and to
     * pass on to feedback.
     */
    private String mPath;
    private Timer mTimer;
    /**
     * Delay in milliseconds before the window closes itself: 5 × 1000 = 5000.
     */
    private static final int TIMEOUT = 5 * 1000;
    /**
     * A reference to this activity, used by the share listener to show toasts and to finish.
     */
    private Activity activity;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_screenshot_activity);
        // Binding must follow setContentView, because the lookups search the layout that was just
        // inflated.
        ButterKnife.bind(this);
        activity = this;
        // Wrap-content size with right gravity turns the activity into a small panel at the
        // screen's right edge instead of a full-screen page.
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.RIGHT);

        mPath = getIntent().getStringExtra("path");
        ImageLoader.getInstance().load(imgScreenshot, mPath);
        // The countdown starts only after the image load has been requested.
        startTimer();
        // Each time the panel opens, it is counted as an analytics event.
        LotuseeAndUmengUtils.onV40Event(this, "screenshot_operation");
    }

    @OnClick({R.id.tv_share, R.id.tv_feedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_share:
                handleShare();
                LotuseeAndUmengUtils.onV40Event(this, "screenshot_share");
                break;
            case R.id.tv_feedback:
                handleFeedback();
                LotuseeAndUmengUtils.onV40Event(this, "screenshot_feedback_click");
                break;
            default:
                break;
        }
    }

    private void startTimer() {
        mTimer = new Timer();
        // The task runs on the Timer's own background thread and calls finish from there.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {

                finish();
            }
        }, TIMEOUT);
    }

    /**
     * Safe to call more than once: the null check skips a cancel that has already happened, and
     * onDestroy calls this again.
     */
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void handleShare() {
        MessageDialog.showShareMenuWithImgMsg(this, 0, new MessageDialog.MenuDialogOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                buildShare(position);
            }
        });
        // Stopping the timer keeps the panel open while the user picks a share target. After this,
        // the panel closes only through the share listener or the user.
        stopTimer();
    }

    private void handleFeedback() {
        Intent intent = new Intent();
        intent.setClass(this, WriteOfferActivity.class);
        intent.putExtra("path", mPath);
        startActivity(intent);
        stopTimer();
        // The timer is stopped before finish, so the scheduled task cannot call finish a second
        // time.
        finish();
    }

    /**
     * Maps a menu position to a target: 1 is WEIXIN, 2 is QQ, 3 is WEIXIN_CIRCLE and 4 is SMS. Any
     * other position does nothing, and the panel stays open with its timer already stopped.
     */
    private void buildShare(int type) {
        // The shared image is the file at the same path that was shown.
        UMImage image = new UMImage(this, new File(mPath));
        switch (type) {
            case 1:
                new ShareAction(activity)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(image)
                        .setCallback(umShareListener)
                        .share();
                break;
            case 2:
                new ShareAction(this)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(image)
                        .setCallback(umShareListener)
                        .share();

                break;
            case 3:
                new ShareAction(activity)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(image)
                        .setCallback(umShareListener)
                        .share();
                break;
            case 4:
                new ShareAction(activity)
                        .setPlatform(SHARE_MEDIA.SMS)
                        .withMedia(image)
                        .setCallback(umShareListener)
                        .share();
                break;
            default:
                break;
        }
    }
    /**
     * Except for onStart, each callback finishes the activity, so any share outcome closes the
     * panel.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {


        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            // An SMS result gets no success toast. The panel still closes.
            if (platform != SHARE_MEDIA.SMS) {
                Toast.makeText(activity, R.string.share_success, Toast.LENGTH_SHORT).show();
            }
            activity.finish();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(activity, R.string.share_error, Toast.LENGTH_SHORT).show();
            activity.finish();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(activity, R.string.share_cancel, Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result of the external share screen back to the share SDK, which then reports
        // the outcome to umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending timeout so its task cannot run after the activity is destroyed.
        stopTimer();
        super.onDestroy();
    }
}
