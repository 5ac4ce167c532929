/*
 * Shows the user's pass QR code and keeps it fresh, splitting the work between this view and a
 * QRCodePresenter injected by Dagger. The presenter builds the code bitmap and pushes it through
 * refreshQRCode, which restarts a QRCodeTimer. When that timer expires it asks the presenter for a
 * new code, so the code regenerates whenever no newer one arrives first. Messages on the
 * presenter's long connection can trigger a beep with vibration or open a result page. A
 * QRCodeResultPage event posted on the EventBus closes this screen. While in the foreground the
 * window runs at full brightness, and it is put back to the saved system value on pause.
 */
package com.belvabex.xflc.main.scan;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.belvabex.common.base.MBaseActivity;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.xflc.main.scan.di.DaggerQRCodeComponent;
import com.belvabex.xflc.main.scan.di.QRCodeModule;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/uama_main/QRCodeActivity")
public class QRCodeActivity extends MBaseActivity<QRCodeContract.View, QRCodePresenter> implements QRCodeContract.View {

    @BindView(R.id.big_layout)
    RelativeLayout mBigLayout;
    @BindView(R.id.failed_layout)
    RelativeLayout mFailedLayout;
    @BindView(R.id.qr_code)
    SquareLogoImageView mQrCode;
    @BindView(R.id.qr_code_big)
    SquareLogoImageView mQrCodeBig;
    @BindView(R.id.content)
    TextView mContent;
    @BindView(R.id.title)
    TextView titleTv;

    /**
     * True while the enlarged code layout is visible; bigger flips it together with that layout's
     * visibility.
     */
    boolean hasBig = false;
    /**
     * Set by scanFailed and cleared by the next refreshed bitmap, so a new code hides the failed
     * layout only when it was shown.
     */
    boolean isFailedLayoutShow = false;

    /**
     * Created in initialized; its onFinish asks the presenter for a fresh code, and refreshQRCode
     * restarts it after every new bitmap.
     */
    QRCodeTimer mTimer;

    private final static float BEEP_VOLUME = 0.90f;
    private final static long VIBRATE_DURATION = 200L;

    /**
     * System brightness on the 0–255 scale, read at start and restored in onPause; it stays 0 when
     * the setting can't be read.
     */
    int screenBrightness = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.main_scan_activity_code;
    }

    @Override
    protected void initInject() {
        DaggerQRCodeComponent.builder()
                .appComponent(AppUtils.getAppComponent())
                .qRCodeModule(new QRCodeModule())
                .build()
                .inject(this);
    }

    @Override
    protected void initialized() {
        // An absent or empty "title" extra falls back to the universal QR code title.
        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            titleTv.setText(R.string.universal_qr_code);
        } else {
            titleTv.setText(title);
        }
        mTimer = new QRCodeTimer(new QRCodeTimer.QRCodeTimerListener() {
            @Override
            public void onFinish() {
                mPresenter.buildUpQRCode();
            }
        });
        // The first code is built from whatever door info is already stored; loadQRCodeInfo
        // rebuilds it when it saves newer info.
        mPresenter.buildUpQRCode();
        mPresenter.loadContent();
        mPresenter.loadQRCodeInfo();
        try {
            screenBrightness = android.provider.Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 255 maps to a window brightness of 1.0, the maximum, while this screen is visible.
        setScreenBrightness(255);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Puts back the brightness read in initialized; for example, a saved 128 becomes about
        // 0.50.
        setScreenBrightness(screenBrightness);
    }

    /**
     * Converts a 0–255 value into the 0.0–1.0 range of WindowManager.LayoutParams.screenBrightness
     * and applies it to this window only, leaving the system setting unchanged.
     */
    private void setScreenBrightness(float value) {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.screenBrightness = value / 255;
        window.setAttributes(layoutParams);
    }

    /**
     * Shows the same bitmap in both the small and the enlarged view; cancelling before start makes
     * the timer count from zero for each new code.
     */
    @Override
    public void refreshQRCode(Bitmap bitmap) {
        mQrCode.setImageBitmap(bitmap);
        mQrCodeBig.setImageBitmap(bitmap);
        mTimer.cancel();
        mTimer.start();
        if (isFailedLayoutShow) {
            isFailedLayoutShow = false;
            mFailedLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the enlarged layout: the first call shows it, and the next call hides it.
     */
    @Override
    public void bigger() {
        mBigLayout.setVisibility(hasBig ? View.GONE : View.VISIBLE);
        hasBig = !hasBig;
    }

    /**
     * An IOException from beep is only logged, so the vibration still runs.
     */
    @Override
    public void playBeepSoundAndVibrate() {
        try {
            beep();
        } catch (IOException e) {
            e.printStackTrace();
        }
        vibrator();
    }

    @Override
    public void scanFailed() {
        mFailedLayout.setVisibility(View.VISIBLE);
        isFailedLayoutShow = true;
    }

    @Override
    public void updateContent(String content) {
        mContent.setText(content);
    }

    @OnClick(R.id.back_icon)
    public void back() {
        finish();
    }

    /**
     * Click handler for both refresh buttons; the Bitmap overload is the view callback the
     * presenter calls.
     */
    @OnClick({R.id.refresh_btn, R.id.refresh_repeat_btn})
    public void refreshQRCode() {
        mPresenter.buildUpQRCode();
    }

    /**
     * Opens the scanner through the router, tagging the request with "strMain" set to "main".
     */
    @OnClick(R.id.scan_btn)
    public void goToScan() {
        Bundle bundle = new Bundle();
        bundle.putString("strMain", "main");
        ArouterUtils.startActivity("/uama_main/CaptureActivity", bundle);
    }

    @OnClick({R.id.qr_code, R.id.qr_code_big, R.id.big_layout})
    public void qRCodeClick() {
        bigger();
    }

    /**
     * Adds the info dialog with commitAllowingStateLoss, so the commit is allowed even after state
     * is saved; any exception while showing it is dropped.
     */
    @OnClick(R.id.info)
    public void info() {
        try {
            FragmentManager manager = getSupportFragmentManager();
            QRCodeInfoFragment mQRCodeInfoFragment = QRCodeInfoFragment.newInstance();
            manager.beginTransaction().add(mQRCodeInfoFragment, "mQRCodeInfoFragment").commitAllowingStateLoss();
        } catch (Exception e) {

        }
    }

    /**
     * Unregisters from the EventBus registration made in onCreate. It cancels the timer so its
     * onFinish can't ask the presenter for a code after destroy, then releases the long
     * connection.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        mTimer.cancel();
        mPresenter.releaseConnection();
    }

    /**
     * Plays the sound only when the alarm stream volume is non-zero. A started player releases
     * itself on completion. The finally block releases a player that never started, whether the
     * volume was zero or setup threw.
     */
    private void beep() throws IllegalArgumentException, SecurityException,
            IllegalStateException, IOException {
        String filePath = "android.resource://" + getPackageName()
                + "/2131623944";
        MediaPlayer player = new MediaPlayer();
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        boolean started = false;
        try {
            player.setDataSource(QRCodeActivity.this, Uri.parse(filePath));
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null && audioManager.getStreamVolume(AudioManager.STREAM_ALARM) != 0) {
                player.setAudioStreamType(AudioManager.STREAM_ALARM);
                player.setLooping(false);
                player.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                player.prepare();
                player.start();
                started = true;
            }
        } finally {
            if (!started) {
                player.release();
            }
        }
    }

    /**
     * Vibrates for VIBRATE_DURATION milliseconds when a vibrator service is available.
     */
    private void vibrator() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null)
            vibrator.vibrate(VIBRATE_DURATION);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for EventBus events here, matched by the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread; closes this screen when a result page event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultPageCallback(QRCodeEvent.QRCodeResultPage event) {
        finish();
    }
}
