/*
 * Runs the splash screen: it checks permissions, may show a community ad, and then routes the user
 * to the next screen. initialized asks AppDeviceUniUtils.goOn for permissions.
 * PermissionResult.success then sets up device data and either loads an ad or waits 300 ms. When
 * an ad is shown, a 2-second timer or a tap on it leads to gotoStart. The skip text, the delayed
 * paths and the EventBus RouterInitEvent also lead there. The shared isBreak flag lets only the
 * first of these paths run realGoStartApp. realGoStartApp picks the destination from stored
 * preferences and finishes this activity shortly after.
 */
package com.braberel.activity.login;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.braberel.MainApp;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.dialog.WelcomeDialogActivity;
import com.braberel.domain.EagleEyeKeyBean;
import com.braberel.uamautil.listener.SuccessOrFailListener;
import com.braberel.utils.DelayUtils;
import com.braberel.utils.FrescoUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.utils.AppDeviceUniUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.OperateRouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.RouterInitEvent;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.xflc.MainFramentService;
import com.belvabex.xflc.tinker.TinkerUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class WelcomeActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Sent as the page argument of every ad request. This class never changes it from 1.
	 */
	int curPage = 1;

    private String imgUrl;

    @BindView(R.id.welcome_iv)
    UamaImageView welcomeIv;
    @BindView(R.id.tx_break)
    TextView tx_break;

    @BindView(R.id.hold_layout)
    RelativeLayout holdLayout;
    /**
     * Holds the 2-second ad timer. It stays null until an ad list arrives, and updateSuccess uses
     * it to tell whether an ad is still counting down.
     */
    private Disposable disposable;

    @Override
    @TargetApi(Build.VERSION_CODES.M)
	protected void setupViews() {
        // Clears the flag on entry. realGoStartApp sets it back to true when leaving.
        PreferenceUtils.setPrefBoolean(mContext, "isNotWelcomeActivity", false);
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so updateSuccess only receives
        // RouterInitEvent while the activity exists.
        EventBus.getDefault().register(this);
    }

    // 提示跳转到设置界面
    private void tipGoSetting(boolean isToSettings) {
        // While the dialog is up, this flag stops updateSuccess from navigating. The request code
        // 108 is matched in onActivityResult.
        isShowPermission = true;
        Intent intent = new Intent(WelcomeActivity.this, WelcomeDialogActivity.class);
        intent.putExtra("IS_TO_SETTINGS", isToSettings);
        startActivityForResult(intent, 108);
    }

    /**
     * Set to true by tipGoSetting. It is cleared only when onActivityResult retries permission,
     * not when it finishes the activity.
     */
    boolean isShowPermission = false;
	@Override
	protected void initialized() {
        tx_break.setOnClickListener(this);
        // The first request passes false as the last argument. PermissionResult.fail retries with
        // true.
        AppDeviceUniUtils.goOn(this, new PermissionResult(), new PermissionDenied(), false);
	}

    // 判断时间是否在一个范围内
    private boolean range() {
        // Reads a stored range such as "22:00~06:00". Without a usable range it returns false, so
        // the ad request goes ahead.
        boolean hasConfig = false;
        String time = PreferenceUtils.getWelcomeTimeRange();
        String startTime = null;
        String endTime = null;
        if (!TextUtils.isEmpty(time)) {
            // 如果包含则认为范围是正确的
            if (time.contains("~")) {
                String[] times = time.split("~");
                // Exactly two parts are required. "08:00~" splits into one part, because split
                // drops trailing empty strings, and "a~b~c" gives three, so both count as no
                // config.
                if (times.length == 2) {
                    startTime = times[0];
                    endTime = times[1];
                    hasConfig = true;
                }
            }
        }
        if (!hasConfig) {
            return false;
        }
        return compare(startTime, endTime);
    }

    /**
     * Converts all three times to minutes since midnight and checks whether now falls in [s1, s2].
     * When s2 is not after s1, the range wraps past midnight. A missing ":" or a non-number
     * throws, and the catch returns false.
     */
    private boolean compare(String s1, String s2) {
        try {
            Calendar c = Calendar.getInstance();
            int hour = c.get(Calendar.HOUR_OF_DAY) * 60;
            int min = c.get(Calendar.MINUTE);
            int now = hour + min;

            String[] s1Split = s1.split(":");
            String[] s2Split = s2.split(":");

            int s1Hour = Integer.valueOf(s1Split[0]) * 60;
            int s1Min = Integer.valueOf(s1Split[1]);
            int start = s1Hour + s1Min;

            int s2Hour = Integer.valueOf(s2Split[0]) * 60;
            int s2Min = Integer.valueOf(s2Split[1]);
            int end = s2Hour + s2Min;
            // Normal case, bounds inclusive. For "08:30~17:00", start=510 and end=1020, so 12:00
            // (720) is inside.
            if (end > start) {
                return now >= start && now <= end;
            } else {
                // Wrapping case, bounds exclusive. For "22:00~06:00", start=1320 and end=360:
                // 23:00 (1380) and 05:00 (300) are inside, 12:00 (720) is not. When end equals
                // start, every minute except that one matches.
                return now < end || now > start;
            }
        } catch (Exception e) {
            return false;
        }
    }

    private void getCommunityAd() {
        // Inside the configured window, the ad is skipped and the screen moves on after 300 ms.
        if (range()) {
            delayToStart(300);
            return;
        }
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Sends the screen size as "width,height", for example "1080,1920".
        String resolution = dm.widthPixels + "," + dm.heightPixels;
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(MainFramentService.class).getCommunityAd(resolution, curPage, 1),
                new SimpleRetrofitCallback<SimpleListResp<FocusBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp<FocusBean>> call, SimpleListResp<FocusBean> response) {
                        super.onSuccess(call, response);
                        if (CollectionUtils.hasData(response.getData())) {
                            // Only a non-empty list starts the timer. Only the first item is
                            // displayed, and the timer calls gotoStart after 2 seconds.
                            disposable = Observable.timer(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<Long>() {
                                        @Override
                                        public void accept(Long aLong) throws Exception {
                                            gotoStart();
                                        }
                                    });
                            final FocusBean focusBean = response.getData().get(0);
                            imgUrl = focusBean.getNewsUrl();
                            loadimgUrl(imgUrl);
                            welcomeIv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Ignores taps that come too soon after the previous one.
                                    if (Tool.isFastDoubleClick()) {
                                        return;
                                    }
                                    // Only an ad with skip data navigates. The timer is disposed
                                    // first so it cannot also call gotoStart, which would leave
                                    // the ad page.
                                    if (!TextUtils.isEmpty(focusBean.getSkipData())) {
                                        if (disposable != null) {
                                            disposable.dispose();
                                        }
                                        if (!ArouterUtils.isARouterInitSuccess()) {
                                            return;
                                        }
                                        // begin calls gotoStart, so the splash routes on and
                                        // finishes as the ad's target opens.
                                        OperateRouterUtils.goOperatePage(WelcomeActivity.this, focusBean.getSkipData(), new OperateRouterUtils.InOperateResult() {
                                            @Override
                                            public void begin() {
                                                gotoStart();
                                            }

                                            @Override
                                            public void onEnd() {

                                            }
                                        });
                                    }
                                    // Logs every tap that passes the double-click check, whether
                                    // or not the ad has skip data.
                                    LotuseeAndUmengUtils.onV40Event(mContext, "ad_detail_duration_click");
                                }
                            });

                        } else {
                            // An empty ad list is treated like an error: wait 300 ms and move on.
                            delayToStart(300);
                        }
                    }

                    @Override
                    public void onError(Call<SimpleListResp<FocusBean>> call, BaseResp failtBeanResp) {
                        super.onError(call, failtBeanResp);
                        delayToStart(300);
                    }
                });
    }

    private void getEyeKey() {
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(MainFramentService.class).getEyeKey(), new SimpleRetrofitCallback<SimpleResp<EagleEyeKeyBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<EagleEyeKeyBean>> call, SimpleResp<EagleEyeKeyBean> response) {
                super.onSuccess(call, response);
                // Stores the key in the static MainApp.EYE_KEY for use elsewhere in the app.
                MainApp.EYE_KEY = response.getData().getEagleEyeKey();
            }
        });
    }

    /**
     * Every non-ad path goes through here, so gotoStart always runs after the given delay and not
     * at once.
     */
    private void delayToStart(int millis) {
        DelayUtils.doAfterDelay(millis, new DelayUtils.DelayDoListener() {
            @Override
            public void doAction() {
                gotoStart();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the request code from tipGoSetting. Result codes 10800 and 10801 close the
        // splash. Any other result clears the dialog flag and asks for permission again through
        // oauth.
        if (requestCode == 108) {
            if (resultCode == 10800 || resultCode == 10801) {
                finish();
            } else {
                isShowPermission = false;
                AppDeviceUniUtils.oauth(this, new PermissionResult());
            }
        }
    }

    private void loadimgUrl(String url) {
        // A URL that differs from the stored "welcomeUrl" is saved, and Fresco's memory and disk
        // caches are cleared before loading. The same URL reuses whatever is cached.
        if (!url.equals(PreferenceUtils.getPrefString(mContext, "welcomeUrl", ""))) {
            PreferenceUtils.setPrefString(mContext, "welcomeUrl", url);
            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            imagePipeline.clearMemoryCaches();
            imagePipeline.clearDiskCaches();
        }
        // Swaps the placeholder layout for the ad image view before the load starts.
        welcomeIv.setVisibility(View.VISIBLE);
        holdLayout.setVisibility(View.GONE);
        FrescoUtils.loadUrl(mContext, welcomeIv, url, true);
    }

    /**
     * Permission callback. On success it runs setup and then shows an ad only when
     * RolesUtil.hasOrg is true. Otherwise it waits 300 ms and routes.
     */
    class PermissionResult implements SuccessOrFailListener{

        @Override
        public void success() {
            AppDeviceUniUtils.genUniCodeSaveInLocal(WelcomeActivity.this);
            TinkerUtils.getTinkerMessage(WelcomeActivity.this);
            getEyeKey();
            if (RolesUtil.hasOrg()) {
                getCommunityAd();
            } else {
                delayToStart(300);
            }
        }

        @Override
        public void fail() {
            // Retries the permission flow, passing true as the last argument where the first
            // attempt passed false.
            AppDeviceUniUtils.goOn(mContext, new PermissionResult(), new PermissionDenied(), true);
        }
    }

    /**
     * Set by the first path that reaches realGoStartApp. Both gotoStart and updateSuccess check
     * it, so the timer, a tap and the router event do not each navigate.
     */
    private boolean isBreak = false;

    private void gotoStart() {
        // If the router is not ready, this returns without setting isBreak. A later
        // RouterInitEvent can then navigate through updateSuccess.
        if (isBreak || !ArouterUtils.isARouterInitSuccess()) {
            return;
        }
        isBreak = true;
        realGoStartApp();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateSuccess(RouterInitEvent event) {
        // Skips the call if navigation already happened or the permission dialog is showing.
        if (isBreak || isShowPermission) return;
        // Navigates only when no ad timer is running. If a timer is still running, its own
        // gotoStart call handles the routing.
        if (disposable == null || disposable.isDisposed()) {
            isBreak = true;
            realGoStartApp();
        }
    }

    private void realGoStartApp() {
        // A stored value of 30 means the guide has been shown. First enter goes to login. With a
        // token, the route is main if a community id exists, else the org chooser with NOT_ORG.
        // Without a token, it is main with a community id, else login.
        if (PreferenceUtils.getPrefInt(mContext, "perVersionCode", -1) == 30) {
            if (PreferenceUtils.isFirstEnter()) {
                ArouterUtils.startActivity("/uama_user/LoginActivity", Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                if (PreferenceUtils.hasToken()) {
                    if (PreferenceUtils.hasCommunityId()) {
                        ArouterUtils.startActivity("/uama_main/MainActivity", Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("NOT_ORG", true);
                        ArouterUtils.startActivity("/uama_organization/OrgChooseProjectActivity", bundle);
                    }
                } else {
                    if (PreferenceUtils.hasCommunityId()) {
                        ArouterUtils.startActivity("/uama_main/MainActivity", Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        ArouterUtils.startActivity("/uama_user/LoginActivity", Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                }
            }
        } else {
            // Any other value, including the default -1, stores 30 and shows GuidanceActivity, so
            // the guide appears once per value change.
            PreferenceUtils.setPrefInt(mContext, "perVersionCode", 30);
            qStartActivity(GuidanceActivity.class);
        }
        // Marks that the user has left the welcome screen. setupViews reset this flag to false.
        PreferenceUtils.setPrefBoolean(mContext, "isNotWelcomeActivity", true);
        // Finishes after 200 ms, so the next screen is started before the splash closes. The check
        // avoids finishing twice.
        DelayUtils.doAfterDelay(200, new DelayUtils.DelayDoListener() {
            @Override
            public void doAction() {
                if (!isFinishing()) {
                    finish();
                }
            }
        });
    }

    /**
     * Called when permission is refused. It opens WelcomeDialogActivity through tipGoSetting,
     * passing whether to point the user at settings.
     */
    class PermissionDenied implements AppDeviceUniUtils.TipPermissionListener {

        @Override
        public void tipPermission(boolean isToSettings) {
            tipGoSetting(isToSettings);
        }
    }

    /**
     * Click on the skip text. It goes through the same one-time gotoStart guard as the timer and
     * the delays.
     */
    @Override
    public void onClick(View v) {
        if (Tool.isFastDoubleClick()) {
            return;
        }
        gotoStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the timer stops it from calling gotoStart on a destroyed activity.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.welcome;
    }

}
