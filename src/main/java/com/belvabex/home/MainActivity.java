/*
 * A tabbed home screen. Four fragments sit in a non-swipeable view pager, driven by four TextView
 * tabs. Tabs are numbered 1 to 4 through TAB_INDEX to TAB_FOURTH, and onTabSelected maps each
 * number to a pager index one lower while changeState swaps the tab icons. The selected tab
 * survives recreation through the TAB_SELECT key in saved state, and a new intent can switch tabs
 * with the same key. Lifecycle methods pair setup with teardown: EventBus registration and the
 * provider's screenshot service start in initialized and end in onDestroy. A static counter makes
 * two back presses within two seconds close the screen.
 */
package com.belvabex.home;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.braberel.MainApp;
import com.braberel.R;
import com.braberel.R.id;
import com.braberel.net.service.ServiceService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.AppRecordUtils;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.business.BusinessValueEvent;
import com.belvabex.common.business.BusinessValueUtil;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.QRCodeDoorInfo;
import com.belvabex.common.qmui.QMUIStatusBarHelper;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.DelayUtils;
import com.belvabex.common.utils.NoticeCheckUtil;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.view.UnScrollViewPager;
import com.belvabex.discover.DiscoverFragment;
import com.belvabex.mid.provider.ISettingProvider;
import com.belvabex.mine.home.MineHomeFragment;
import com.belvabex.service.ServiceFragment;
import com.belvabex.xflc.adapter.MainActivityFragmentAdapter;
import com.belvabex.xflc.home.ScrollHomeFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

@Route(path = "/uama_main/MainActivity")
public class MainActivity extends BaseActivity {
    /**
     * Holds a 1-based tab number, not a pager index; it is only used for the first onTabSelected
     * call in initialized.
     */
    private int position = TAB_INDEX;// 初始化位置默认为1
    public static final int TAB_INDEX = 1;
    public static final int TAB_SECOND = 2;
    public static final int TAB_THIRD = 3;
    public static final int TAB_FOURTH = 4;

    /**
     * Serves as the key both for the saved-state bundle and for the intent extra read in
     * onNewIntent.
     */
    public static final String TAB_SELECT = "TAB_SELECT";

    @BindView(id.vp_main_content)
    UnScrollViewPager mViewPager;
    MainActivityFragmentAdapter fragmentAdapter;
    List<Fragment> fragmentList;
    ScrollHomeFragment scrollHomeFragment;
    ServiceFragment serviceFragment;
    DiscoverFragment discoverFragment;
    MineHomeFragment mineHomeFragment;
    @BindView(id.view_stub)
    ViewStub view_stub;

    @BindView(id.tab_first_txt)
    TextView tabFirstTxt;
    @BindView(id.tab_second_txt)
    TextView tabSecondTxt;
    @BindView(id.tab_third_txt)
    TextView tabThirdTxt;
    @BindView(id.tab_fourth_txt)
    TextView tabFourthTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Dropping the support library's saved fragment state stops super.onCreate from
            // restoring old fragment instances; initialized builds a fresh set instead.
            savedInstanceState.remove("android:support:fragments");
            // If the key is absent, getInt yields 0, which matches no case in onTabSelected, so no
            // tab switch happens.
            position = savedInstanceState.getInt(TAB_SELECT);
        } else {
            position = TAB_INDEX;
        }
        super.onCreate(savedInstanceState);
        // Runs on every creation, including recreation after a configuration change.
        AppRecordUtils.recordStartTimes(this);
        linkJPush(getIntent());
        PreferenceUtils.setFirstEnter();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Converts the 0-based pager index back to a tab number. For example, pager item 2
        // (discover) is saved as 3, which is TAB_THIRD.
        savedInstanceState.putInt(TAB_SELECT, mViewPager.getCurrentItem() + 1);
    }

    /**
     * Delivered on the main thread because the class is registered in initialized. Labels are
     * replaced only when exactly four names are available; any other count leaves the current
     * texts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateBusinessUI(BusinessValueEvent businessValueEvent) {
        List<String> navNames = BusinessValueUtil.getNavNames();
        if (navNames.size() == 4) {
            tabFirstTxt.setText(navNames.get(0));
            tabSecondTxt.setText(navNames.get(1));
            tabThirdTxt.setText(navNames.get(2));
            tabFourthTxt.setText(navNames.get(3));
        }
    }

    @Override
    protected void initialized() {
        EventBus.getDefault().register(this);
        // Sets mSettingProvider through the ARouter helper; it must run before the provider null
        // check further down.
        ARouter.getInstance().inject(this);
        // On API 19 and above, the translucent-status flag is OR-ed into the window attributes,
        // leaving other flags intact.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        scrollHomeFragment = new ScrollHomeFragment();
        serviceFragment = new ServiceFragment();
        discoverFragment = new DiscoverFragment();
        mineHomeFragment = MineHomeFragment.newInstance();
        fragmentList = new ArrayList();
        fragmentList.add(scrollHomeFragment);
        fragmentList.add(serviceFragment);
        fragmentList.add(discoverFragment);
        fragmentList.add(mineHomeFragment);
        // List order fixes the pager indices: 0 home, 1 service, 2 discover, 3 mine. Each index
        // equals the tab constant minus one.
        fragmentAdapter = new MainActivityFragmentAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(fragmentAdapter);
        //设置预加载大小
        mViewPager.setOffscreenPageLimit(3);
        // With an offscreen limit of 3 and four pages, every page stays attached whatever page is
        // shown. Here position is the restored or default tab number.
        onTabSelected(position);
        // The provider may be absent. In that case no screenshot service is started, and onDestroy
        // skips stopping it the same way.
        if (mSettingProvider != null) {
            startService(new Intent(this, mSettingProvider.getScreenshotService()));
        }
        loadQRCodeInfo();
    }

    /**
     * 获取开门二维码信息
     */
    void loadQRCodeInfo() {
        // Skipped when logged out or when no community id is set. A response with null data is
        // ignored, and stored data is overwritten only when isQRCodeDoorInfo reports false for the
        // new value.
        if (RolesUtil.isLogin() && !TextUtils.isEmpty(DataConstants.getCommunityId())) {
            AdvancedRetrofitHelper.enqueue(this,
                    RetrofitManager.createService(ServiceService.class).getUserOpenDoorQRCodeKey(),
                    new SimpleRetrofitCallback<SimpleResp<QRCodeDoorInfo>>() {
                        @Override
                        public void onSuccess(Call<SimpleResp<QRCodeDoorInfo>> call,
                                              SimpleResp<QRCodeDoorInfo> response) {
                            super.onSuccess(call, response);
                            if (response.getData() != null) {
                                if (!PreferenceUtils.isQRCodeDoorInfo(response.getData())) {
                                    PreferenceUtils.setQRCodeDoorInfo(response.getData());
                                }
                            }
                        }
                    });
        }
    }

    public void guideUser() {
        // A ViewStub can be inflated only once, so the isOpenApp gate, set before inflating, keeps
        // this block from running again.
        if (!PreferenceUtils.isOpenApp()) {
            PreferenceUtils.putOpenApp();
            view_stub.inflate();
            // An empty listener makes the overlay consume taps so they do not reach the tabs
            // beneath it.
            findViewById(id.relative_over).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // The guide has two steps. The second panel is shown first; tapping view_step2 swaps
            // it for the last panel, and tapping view_step3 hides the whole inflated overlay.
            final View secondView = findViewById(id.relative_second);
            secondView.setVisibility(View.VISIBLE);
            final View lastView = findViewById(id.relative_last);
            lastView.setVisibility(View.GONE);
            findViewById(id.view_step2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    secondView.setVisibility(View.GONE);
                    lastView.setVisibility(View.VISIBLE);
                }
            });
            findViewById(id.view_step3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    view_stub.setVisibility(View.GONE);
                }
            });

            // Puts the home tab behind the guide regardless of the tab restored earlier.
            onTabSelected(TAB_INDEX);
        }
    }

    /**
     * Called with the launch intent from onCreate and with each new intent. With a stored alias,
     * push is resumed if stopped and the alias is set with sequence 1. A non-empty msgType extra
     * then opens the message screen with that type.
     */
    private void linkJPush(Intent intent) {
        if (!TextUtils.isEmpty(PreferenceUtils.getAlias())) {
            if (JPushInterface.isPushStopped(this))
                JPushInterface.resumePush(this);
            JPushInterface.setAlias(getApplicationContext(), 1, PreferenceUtils.getAlias());
        }
        if (intent != null) {
            String msgType = intent.getStringExtra("msgType");
            if (!TextUtils.isEmpty(msgType)) {
                Bundle bundle = new Bundle();
                bundle.putString("msgType", msgType);
                ArouterUtils.startActivity("/uama_main/MessageActivity", bundle);
            }
        }
    }

    /**
     * Maps tab numbers 1 to 4 to pager items 0 to 3 without animation, then updates the icons. Any
     * other number leaves both the page and the icons unchanged. The fourth tab also asks the mine
     * fragment to reload its data on every selection.
     */
    public void onTabSelected(int position) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        switch (position) {
            case TAB_INDEX:
                mViewPager.setCurrentItem(0, false);
                changeState(TAB_INDEX);
                break;
            case TAB_SECOND:
                mViewPager.setCurrentItem(1, false);
                changeState(TAB_SECOND);
                break;
            case TAB_THIRD:
                mViewPager.setCurrentItem(2, false);
                changeState(TAB_THIRD);

                break;
            case TAB_FOURTH:
                mViewPager.setCurrentItem(3, false);
                if (mineHomeFragment != null) {
                    mineHomeFragment.refreshData();
                }
                changeState(TAB_FOURTH);
                break;
            default:
                break;
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void changeState(int state) {
        // Every icon is reset to unchecked first, so only the requested tab ends up checked. For
        // example, changeState(3) leaves tabs 1, 2 and 4 unchecked and tab 3 checked.
        setDefaultSelectDrawable();

        switch (state) {
            case TAB_INDEX:
                tabFirstTxt.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
                        R.mipmap.tab_main_check, 0, 0);
                break;

            case TAB_SECOND:
                tabSecondTxt.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
                        R.mipmap.tab_service_check, 0, 0);
                break;
            case TAB_THIRD:
                tabThirdTxt.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
                        R.mipmap.tab_find_check, 0, 0);

                break;
            case TAB_FOURTH:
                tabFourthTxt.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
                        R.mipmap.tab_mine_check, 0, 0);

                break;
            default:
                break;
        }
    }

    private void setDefaultSelectDrawable() {
        tabFirstTxt.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.tab_main_uncheck,
                0, 0);
        tabSecondTxt.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
                R.mipmap.tab_service_uncheck, 0, 0);
        tabThirdTxt.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.tab_find_uncheck,
                0, 0);
        tabFourthTxt.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
                R.mipmap.tab_mine_unckeck, 0, 0);

    }

    @OnClick({id.tab_first_txt/* 主页 */, id.tab_second_txt/* 服务 */,
            id.tab_third_txt, id.tab_fourth_txt

    })
    public void onClick(View v) {
        // Each tab view's id selects the matching tab number; ids other than the four tabs are
        // ignored.
        switch (v.getId()) {
            case id.tab_first_txt:
                onTabSelected(TAB_INDEX);
                break;
            case id.tab_second_txt:
                onTabSelected(TAB_SECOND);
                break;
            case id.tab_third_txt:
                onTabSelected(TAB_THIRD);
                break;
            case id.tab_fourth_txt:
                onTabSelected(TAB_FOURTH);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pager item 2 is the discover tab (TAB_THIRD). It refreshes only when it is the visible
        // page on resume.
        if (mViewPager != null && mViewPager.getCurrentItem() == 2 && discoverFragment != null) {
            discoverFragment.refreshLast();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // -1 marks an intent without a tab extra, so the current tab is kept.
        int tabPosition = intent.getIntExtra(TAB_SELECT, -1);
        if (tabPosition != -1) {
            onTabSelected(tabPosition);
        }
        linkJPush(intent);

        // The notice check is given TAB_FOURTH as its tab argument.
        if (intent.getBooleanExtra("needCheckNotice", false)) {
            NoticeCheckUtil.check(this, TAB_FOURTH);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSettingProvider != null) {
            // Stops the same service class started in initialized, using the same provider.
            stopService(new Intent(this, mSettingProvider.getScreenshotService()));
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Static, so the press count is shared by every instance and kept across recreation of the
     * activity.
     */
    public static int backValue = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses go to exit(). super.onKeyDown is never called, and false is returned for
        // every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
        }
        return false;
    }

    /**
     * Each press increments the counter and schedules a reset to 0 after 2000 ms. Trace: first
     * press gives 1 and shows the toast; a second press before any reset gives 2, which clears
     * EYE_KEY and finishes the activity.
     */
    private void exit() {
        //短时间内按两次back键退出
        ++backValue;
        if (backValue == 1) {
            ToastUtil.show(mContext, R.string.press_one_more_time_to_exit_app);

        }
        DelayUtils.doAfterDelay(2000, new DelayUtils.DelayDoListener() {
            @Override
            public void doAction() {
                backValue = 0;
            }
        });
        if (backValue >= 2) {
            MainApp.EYE_KEY = "";
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity;
    }


    /**
     * ARouter相关
     */
    @Autowired
    ISettingProvider mSettingProvider;
}
