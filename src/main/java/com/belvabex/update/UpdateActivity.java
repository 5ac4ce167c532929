/*
 * Shows the update dialog and moves it through four panels: before download, downloading, success
 * and failure. It reads the changelog text and force flag from the launching intent and the
 * download URL from preferences. It starts DownApkService when the user taps update or retry, then
 * handles DownloadApkEvent posts on the main thread to show progress, launch the installer or show
 * the failure panel. Key presses are not passed on to the superclass, so only the cancel button,
 * shown for optional updates alone, closes the dialog.
 */
package com.belvabex.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belvabex.common.utils.PreferenceUtils;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description：自动更新
 */
@Route(path = "/update/UpdateActivity")
public class UpdateActivity extends Activity {
    public static final String UPDATE_CONTENT = "update_content";
    public static final String UPDATE_FORCE = "update_force";
    public static final String UPDATE_APP_ICON = "update_app_icon";
    public static final String UPDATE_URL = "update_url";
    /**
     * Panel states; the same values arrive in DownloadApkEvent.type from DownApkService, so both
     * sides must keep them in step.
     */
    public static final int DOWN_BEFORE = 0;
    public static final int DOWN_ING = 1;
    public static final int DOWN_SUCCESS = 2;
    public static final int DOWN_FAILURE = 3;
    private String updateContent;
    private String updateUrl;
    private int force;
    private int appIcon;
    Context mApplicationContext;


    FrameLayout update_root_layout;
    TextView update_content;
    TextView cancel_update_btn;
    TextView update_btn;
    TextView update_text_progress;
    ProgressBar progress_bar;
    RelativeLayout updateBeforeView;
    RelativeLayout updatingView;
    RelativeLayout updateSuccessView;
    RelativeLayout updateFailureView;
    TextView install_btn;
    TextView redownload_btn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uama_update_layout);
        ARouter.getInstance().inject(this);
        mApplicationContext =getApplicationContext();
        initView();
        // EventBus throws when an object registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    private void initView() {
        updateBeforeView = findViewById(R.id.update_before_view);
        updatingView = findViewById(R.id.update_ing_view);
        updateSuccessView = findViewById(R.id.update_success_view);
        updateFailureView = findViewById(R.id.update_failure_view);

        update_root_layout = findViewById(R.id.update_root_layout);
        update_content = findViewById(R.id.update_content);
        cancel_update_btn = findViewById(R.id.cancel_update_btn);
        update_btn = findViewById(R.id.update_btn);
        update_text_progress = findViewById(R.id.update_text_progress);
        install_btn = findViewById(R.id.install_btn);
        redownload_btn = findViewById(R.id.redownload_btn);
        progress_bar = findViewById(R.id.progress_bar);
        // Must run after the views are found, because it writes the changelog text and sets the
        // cancel button's visibility.
        getIntentData();
        showView(DOWN_BEFORE);
        cancel_update_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that ClickTools reports as a quick repeat is dropped, so a double tap
                // cannot act twice.
                if (ClickTools.isFastDoubleClick()){
                    return;
                }
                finish();
            }
        });
        update_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickTools.isFastDoubleClick()){
                    return;
                }
                // The progress panel is shown before the service starts, so it appears before the
                // first progress event.
                showView(DOWN_ING);
                startDownloadService();
            }
        });

        redownload_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickTools.isFastDoubleClick()){
                    return;
                }
                showView(DOWN_ING);
                startDownloadService();
            }
        });
    }

    private void getIntentData() {
        force = getIntent().getIntExtra(UPDATE_FORCE, 0);
        appIcon = getIntent().getIntExtra(UPDATE_APP_ICON, 0);
        updateContent = getIntent().getStringExtra(UPDATE_CONTENT);
        // The download URL is read from preferences, not from the launching intent.
        updateUrl = PreferenceUtils.getDownloadUri();
        update_content.setText(updateContent);
        // 0 is also the default when the extra is missing, so an intent without the flag gives an
        // optional update with a cancel button.
        if (force == 0) {//非强制更新
            cancel_update_btn.setVisibility(View.VISIBLE);
        } else {//强制更新
            cancel_update_btn.setVisibility(View.GONE);
        }
    }

    /**
     * Hides all four panels first, so at most one is visible; a type outside the four leaves all
     * of them hidden.
     */
    private void showView(int type) {
        updateBeforeView.setVisibility(View.GONE);
        updatingView.setVisibility(View.GONE);
        updateSuccessView.setVisibility(View.GONE);
        updateFailureView.setVisibility(View.GONE);
        switch (type) {
            case DOWN_BEFORE:
                updateBeforeView.setVisibility(View.VISIBLE);
                break;
            case DOWN_ING:
                updatingView.setVisibility(View.VISIBLE);
                break;
            case DOWN_SUCCESS:
                updateSuccessView.setVisibility(View.VISIBLE);
                break;
            case DOWN_FAILURE:
                updateFailureView.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void startDownloadService() {
        Intent intent = new Intent(this, DownApkService.class);
        intent.putExtra(UPDATE_URL, updateUrl);
        intent.putExtra(UPDATE_APP_ICON, appIcon);
        startService(intent);
    }

    /**
     * Clamps to 0..100 before display, so 130 shows as 100% and -5 as 0%.
     */
    private void downing(int progress) {
        progress = progress > 100 ? 100 : progress;
        progress = progress < 0 ? 0 : progress;
        // Re-shown on every update, which brings the progress panel back if a retry follows the
        // failure panel.
        showView(DOWN_ING);
        progress_bar.setProgress(progress);
        update_text_progress.setText(progress + "%");
    }

    private void downSuccess(String apkPath) {
        showView(DOWN_SUCCESS);
        final File apkFile = new File(apkPath);
        try {
            apkFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Starts the installer once as soon as the download succeeds; the install button below
        // starts it again if the user leaves that screen.
        if(mApplicationContext != null) {
            AppUpdateManager.install(mApplicationContext, apkFile);
        }
        install_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mApplicationContext != null && apkFile != null) {
                    AppUpdateManager.install(mApplicationContext, apkFile);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops event delivery once the activity is destroyed, so later download events cannot
        // reach its views.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Every key returns false without calling the superclass, so the Activity's default key
     * handling, including closing on back, is skipped.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){

            return false;
        }
        return false;
    }

    /**
     * MAIN thread mode moves delivery onto the UI thread, because events are posted from the
     * download side and the handlers change views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(DownloadApkEvent event) {
        if (event != null) {
            switch (event.type) {
                // The before-download state needs no action, since that panel is shown only at
                // startup.
                case DOWN_BEFORE:
                    break;
                case DOWN_ING:
                    downing(event.progress);
                    break;
                case DOWN_SUCCESS:
                    downSuccess(event.apkPath);
                    break;
                case DOWN_FAILURE:
                    showView(DOWN_FAILURE);
                    break;
            }
        }
    }

}
