/*
 * Drives the home screen: a banner carousel, a grid of service icons, floating info cards, unread
 * badges and an embedded bridged web view that pages in more content whenever the outer scroll
 * view bounces at its bottom. The presenter pushes data in through the view-contract methods, and
 * pull-to-refresh (onRefresh) or EventBus events ask it for fresh data again. Address selection
 * runs setMineAddress → setAddress → presenter → uploadAddressSuccess or uploadAddressError, with
 * the picked bean parked in saveOwnerUserAddressBean until the reply. The org/asset lookup waits
 * until both a location fix and setRequestEnd have arrived, and fires once. A sensor event starts
 * a Bluetooth door-open cycle, guarded by oneCycle, that fetches door info, checks location
 * permission, scans after a short delay and reports the result on the UI thread.
 */
package com.belvabex.xflc.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.clj.fastble.BleManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.braberel.R;
import com.braberel.TraceTest;
import com.braberel.adapter.commonAdapter.OnRecycleItemClickListener;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.adapter.viewholder.MainBannerViewStringHolder;
import com.braberel.domain.ReloadNextPageInfo;
import com.braberel.domain.UserNoticeNum;
import com.braberel.domain.WebPageInfo;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.devicetype.DeviceUtils;
import com.braberel.uamautil.listener.SuccessListener;
import com.braberel.uamautil.permission.PermissionUtils;
import com.braberel.uamautil.unittype.PixelUtils;
import com.braberel.utils.AppRecordUtils;
import com.braberel.utils.GsonUtils;
import com.braberel.utils.ListUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.Utils;
import com.braberel.view.ObservableScrollView;
import com.braberel.view.recyclerview.LoadingFooter;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.belvabex.applet.door.BleConfigConstant;
import com.belvabex.applet.door.BleDoorManager;
import com.belvabex.applet.door.BleDoorModel;
import com.belvabex.applet.door.RefreshListener;
import com.belvabex.applet.door.SensorControlUtils;
import com.belvabex.applet.door.api.DoorService;
import com.belvabex.applet.door.bean.BleDoorResp;
import com.belvabex.common.base.MBaseFragment;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.BleDoorInfo;
import com.belvabex.common.entity.CardInfo;
import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.entity.OwnerUserAddressBean;
import com.belvabex.common.event.EventUtils;
import com.belvabex.common.event.RefreshDataEvent;
import com.belvabex.common.event.RefreshHomeEvent;
import com.belvabex.common.utils.AppVersionUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ImageLoader;
import com.belvabex.common.utils.MapUtils;
import com.belvabex.common.utils.NoticeCheckUtil;
import com.belvabex.common.utils.OperateRouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.ServerJumpUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.WebViewTemplateUtils;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.home.MainActivity;
import com.belvabex.mine.bean.RedPacket;
import com.belvabex.weight.uama_webview.BridgeHandler;
import com.belvabex.weight.uama_webview.BridgeWebChromeClient;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.weight.uama_webview.BridgeWebViewClient;
import com.belvabex.weight.uama_webview.CallBackFunction;
import com.belvabex.xflc.message.notice.NoticeConstant;
import com.belvabex.xflc.tinker.TinkerUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Implements the presenter's view contract plus the listeners for file choosing, pull-to-refresh,
 * scroll-bounce paging, the motion sensor, the door manager and location results, so onCreateView
 * and initBle can register this one object with each source.
 */
public class ScrollHomeFragment extends MBaseFragment<MainFragmentContract.View, MainFramentPresenter> implements MainFragmentContract.View
        , BridgeWebChromeClient.FileChooserCallback, UamaRefreshView.OnRefreshListener, ObservableScrollView.OnBounceTopOrBottomListener, SensorControlUtils.InSensorListener, RefreshListener, AMapLocationListener {

    /**
     * Pages are plain image URL strings built from each FocusBean's small picture in
     * setBannerView.
     */
    @BindView(R.id.convenientBanner_main)
    ConvenientBanner<String> convenientBanner;
    @BindView(R.id.recyclerView_hot_server)
    RecyclerView recyclerViewHotServer;
    @BindView(R.id.main_refresh_view)
    UamaRefreshView mainRefreshView;
    @BindView(R.id.main_content)
    ObservableScrollView observableScrollView;
    /**
     * Height is set to 0 before a fresh load and later to the page's reported total height, so the
     * page scrolls as part of the outer scroll view; nulled in onDestroyView.
     */
    @BindView(R.id.mWebview)
    BridgeWebView mWebview;//加载webview
    /**
     * Hidden when setCard gets an empty list, shown otherwise.
     */
    @BindView(R.id.card_layout)
    CardView card_layout;//浮空信息卡片
    @BindView(R.id.linear_card)
    LinearLayout linear_card;//浮空消息线性布局

    @BindView(R.id.card_un_read) View card_un_read;//未读消息布局
    @BindView(R.id.tx_un_read) TextView tx_un_read;//未读消息条数
    @BindView(R.id.text_title) TextView textTitle;//顶部标题
    @BindView(R.id.tx_project_name) TextView tx_project_name;//顶部项目名称
    @BindView(R.id.loading_view) LoadingFooter loadingFooter;//加载更多指示控件
    /**
     * Placeholder content shown until the first banner response; onRequestSuccess hides it.
     */
    @BindView(R.id.sc_preloading_index) NestedScrollView scPreloadingIndex;//加载首页ui
    @BindView(R.id.img_message) ImageView imgMessage;
    @BindView(R.id.img_scan) ImageView imgScan;
    @BindView(R.id.tv_notice_count) TextView tvNoticeCount;
    @BindView(R.id.frame_banner) FrameLayout frame_banner;
    @BindView(R.id.img_place) SimpleDraweeView img_place;
    /**
     * Shown with a count by setH5CardUnreadUI; hidden again whenever the web page reports a newly
     * rendered page.
     */
    @BindView(R.id.btn_h5cardRefresh) Button btnH5cardRefresh;

    /**
     * True while a Bluetooth door-open cycle is running. Set by startConnect and by the
     * default-door observer, cleared by completeOneCycleProcess or when the observed door has no
     * scan result. onSensorChange ignores sensor events while it is true.
     */
    boolean oneCycle = false;
    /**
     * Refreshed on every onResume from RolesUtil.hasOrg(); sensor events start nothing while it is
     * false.
     */
    private boolean canOpenDoor = false;
    private SensorControlUtils sensorControlUtils;
    /**
     * Holds the delayed scan timer from scanBluetooth so onDestroyView can cancel a scan that has
     * not started yet.
     */
    private Disposable disposable;
    private  BleDoorManager  smartDoorManager;
    protected Unbinder unbinder;
    private AlertDialog alertDialog;
    /**
     * Address picked in setAddress, kept until uploadAddressSuccess stores it in history and shows
     * it in the title bar.
     */
    private OwnerUserAddressBean saveOwnerUserAddressBean;
    /**
     * Last paging info reported by the page. Its currentIndex is bumped by one on arrival, so it
     * names the next page to request, and hasNext decides whether onPageIndexAdd loads more.
     */
    WebPageInfo webPageInfo;
    /**
     * Set in onAttach; used for the notice check, location permission and the Bluetooth permission
     * callback.
     */
    Context context;
    RecycleCommonAdapter serverAdapter;

    /**
     * Latch that lets getOrgOwnerAsset send the org/asset request at most once per fragment
     * instance.
     */
    boolean hasDidLocation = false;
    /**
     * Set by setRequestEnd; getOrgOwnerAsset waits for both this flag and a location result.
     */
    private boolean hasRequestEnd = false;
    private AMapLocationClient mLocationClient;
    /**
     * Latest location result. After the first callback it is never null, because onLocationChanged
     * substitutes an empty location.
     */
    private AMapLocation amapLocation;

    @Override
    protected void initialized() {
    }


    @Override
    protected void initInject() {
        // Fills this fragment's injected dependencies through the generated MainComponent.
        DaggerMainComponent.builder().build().inject(this);
    }

    /*****
     * 初始化banner
     */
    @Override
    public void setBannerView(List<FocusBean> list) {
        // Any banner response, even an empty one, counts as the first successful load and removes
        // the placeholder screen.
        onRequestSuccess();
        // An empty list shows the static placeholder image in place of the carousel.
        if(list.isEmpty()){
            img_place.setVisibility(View.VISIBLE);
            convenientBanner.setVisibility(View.GONE);
        }else {
            img_place.setVisibility(View.GONE);
            convenientBanner.setVisibility(View.VISIBLE);
            // URLs keep list order, so a carousel position maps straight back to
            // list.get(position) in the click handler.
            ArrayList<String> bannerUrLList = new ArrayList<>();
            if (CollectionUtils.hasData(list)) {
                for (FocusBean focusBean : list) {
                    bannerUrLList.add(focusBean.getSmallPic());
                }
            }
            convenientBanner.setPages(new CBViewHolderCreator<MainBannerViewStringHolder>() {
                @Override
                public MainBannerViewStringHolder createHolder() {
                    return new MainBannerViewStringHolder();
                }
            }, bannerUrLList).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                    .setPageIndicator(new int[]{R.drawable.life_grey_home_indicator, R.drawable.life_white_home_indicator})
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Opens the target described by the focus item's skip data, then logs
                            // an analytics event carrying focus id, title, community id and the
                            // current community name.
                            FocusBean focusBean = list.get(position);
                            OperateRouterUtils.goOperatePage(mContext, focusBean.getSkipData());
                            HashMap<String, String> hashMap = new HashMap<String, String>();
                            hashMap.put("focusId", StringUtils.newString(focusBean.getFocusDetailId()));
                            hashMap.put("focusName", StringUtils.newString(focusBean.getTitle()));
                            hashMap.put("communityId", StringUtils.newString(focusBean.getCommunityId()));
                            hashMap.put("communityName", StringUtils.newString(DataConstants.getCommunityName()));
                            LotuseeAndUmengUtils.onV40MapEvent(mContext, "main_focus_click", hashMap);
                        }
                    });
            //不多余1页的时候，取消循环滚动
            if (bannerUrLList.size() > 1) {
                // With two or more pages the carousel loops, animates each page change over 1000
                // ms and moves on every 5000 ms.
                convenientBanner.setCanLoop(true);
                convenientBanner.setScrollDuration(1000);
                convenientBanner.startTurning(5000);
                convenientBanner.setPointViewVisible(true);
            } else {
                // Turning is stopped explicitly because an earlier call with more pages may have
                // started it on this same carousel.
                convenientBanner.setCanLoop(false);
                convenientBanner.stopTurning();
                convenientBanner.setPointViewVisible(false);
            }
        }

    }

    /****
     * 取消静默页面显示,显示真实页面
     */
    private void onRequestSuccess() {
        // The cast requires the host activity to be MainActivity; guideUser runs on every banner
        // response.
        scPreloadingIndex.setVisibility(View.GONE);
        ((MainActivity)getActivity()).guideUser();
    }

    @Override
    public void setMyServer(final List<IconBean> iconBeans) {
        // The adapter treats the last icon as the all-services entry: it gets a fixed local image
        // and opens the all-services screen instead of its own target. With 10 icons, position 9
        // is that entry. The grid is laid out in 5 columns (set in onCreateView).
        recyclerViewHotServer.setAdapter(serverAdapter = new RecycleCommonAdapter<IconBean>(mActivity, iconBeans, R.layout.main_server_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final IconBean item, final int position) {
                holder.setText(R.id.item_title, item.getCustomName());
                UamaImageView img = (UamaImageView) holder.getView(R.id.item_iv);
                if (position + 1 == iconBeans.size()) {
                    img.setImage(R.mipmap.all_icon_service);
                } else {
                    ImageLoader.getInstance().load(img, item.getIconUrl());
                }
                // The label shows when the item is hot or new; when both are set the hot image
                // wins.
                holder.setViewVisible(R.id.img_label, !(!item.isHot() && !item.isNew()));
                holder.setImageResource(R.id.img_label, item.isHot() ? R.mipmap.hot_icon_lifehome : R.mipmap.new_icon_lifehome);

                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        if (position + 1 == iconBeans.size()) {
                            LotuseeAndUmengUtils.onV40Event(mContext, "main_all_app_icon_click");
                            ArouterUtils.startActivity("/uama_main/AllServerActivity");
                        } else {
                            // Ordinary icons log their sub code and name, then jump through
                            // ServerJumpUtils.
                            HashMap<String, String> hashMap = MapUtils.getHashMap();
                            hashMap.put("subCode", (item.getSubCode() + ""));
                            hashMap.put("subName", StringUtils.newString(item.getCustomName()));
                            LotuseeAndUmengUtils.onV40MapEvent(mContext, "main_app_icon_click", hashMap);
                            ServerJumpUtils.qStartActivity(mContext, item);
                        }
                    }
                });
            }
        });
    }

    /**
     * 跳转到页面  用户协议页面
     */
    @Override
    public void jumpUserSafeProtocol() {
        // Guests never reach the protocol screen.
        if (!RolesUtil.isLogin()) {
            return;
        }
        Bundle bundle = new Bundle();
        // The target screen reads "from" and "title" from this bundle; SINGLE_TOP reuses an
        // instance already on top instead of stacking a second one.
        bundle.putInt("from", 4);
        bundle.putString("title", getString(R.string.user_infomation_security_protocol));
        ArouterUtils.startActivity("/uama_main/FitmentProtocolActivity", bundle, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    /**
     * 下拉刷新完成
     */
    @Override
    public void reFreshComplete() {
        mainRefreshView.refreshComplete();
    }

    /*****
     * 加载h5网页进行显示
     * @param htmlString
     */
    @Override
    public void setWebviewUrl(String htmlString) {
        // If the loaded URL already contains the requested one, the page is still in memory. In
        // that case the scroll view's last-page flag is cleared and page 1 is requested again
        // through the bridge. Otherwise the page is loaded from scratch.
        if (!TextUtils.isEmpty(mWebview.getUrl()) && htmlString != null && mWebview.getUrl().contains(htmlString)) {//存在内存中
            observableScrollView.setLastIndex(false);
            reloadWebview(1);
        } else {//未存在内存中
            // Collapsed to zero height so old content is not shown at its old size; the
            // _app_home_h5_card handler sets the real height once the page reports it.
            ViewGroup.LayoutParams layoutParams = mWebview.getLayoutParams();
            layoutParams.height = 0;
            mWebview.setLayoutParams(layoutParams);
            // Cookies and cache are wiped before each fresh load, so the page starts with no
            // earlier session state.
            CookieSyncManager.createInstance(mContext);
            CookieManager.getInstance().removeAllCookie();
            CookieSyncManager.getInstance().sync();
            mWebview.clearCache(true);
            mWebview.loadUrl(htmlString);
        }
    }

    /*****
     * 打开发现界面
     * @param cardH5Url
     */
    @Override
    public void cardH5Click(String cardH5Url) {
        Bundle bundle = new Bundle();
        bundle.putString("cardH5Url", cardH5Url);
        ArouterUtils.startActivity("/uama_main/HomeH5CardActivity", bundle);
    }

    /*****
     * 更新H5首页卡片未读条数
     * @param h5CardUnreadCount
     */
    @Override
    public void setH5CardUnreadUI(int h5CardUnreadCount) {
        // A positive count shows the refresh button with the count; zero or a negative value hides
        // it.
        if (h5CardUnreadCount > 0) {
            btnH5cardRefresh.setVisibility(View.VISIBLE);
            btnH5cardRefresh.setText(getString(R.string.discover_new_activity_count_format, h5CardUnreadCount));
        } else {
            btnH5cardRefresh.setVisibility(View.GONE);
        }
    }

    /*****
     * 弹出红包
     * @param sendingRedPackets
     */
    @Override
    public void setPopRedPacket(List<RedPacket> sendingRedPackets) {
        // A null or empty list shows nothing.
        if (sendingRedPackets == null || sendingRedPackets.size() < 1) {
            return;
        }
        // Copied into an ArrayList because putSerializable needs a Serializable value, which the
        // List interface alone does not guarantee.
        ArrayList<RedPacket> list = new ArrayList<>();
        list.addAll(sendingRedPackets);
        Bundle bundle = new Bundle();
        bundle.putSerializable("redPacketList", list);
        bundle.putInt("type", 1);
        ArouterUtils.startActivity("/uama_mine/RedPacketDialogActivity", bundle);
    }

    /*****
     * 显示卡片信息
     * @param cardList
     */
    @Override
    public void setCard(final List<CardInfo> cardList) {
        // Old card views are removed first, so repeated calls replace the cards instead of
        // stacking them.
        linear_card.removeAllViews();
        if (ListUtils.isNull(cardList)) {
            card_layout.setVisibility(View.GONE);
        } else {
            card_layout.setVisibility(View.VISIBLE);
            for (CardInfo info : cardList) {
                // The index passed here only decides whether a card gets the top margin (every
                // card except index 0).
                addCardView(info, cardList.indexOf(info));
            }
        }
        // The click listener is set even when the layout is hidden; the presenter handles what a
        // click does.
        card_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.cardLaoutClick();
            }
        });
    }


    /**
     * 设置我的地址
     */
    @Override
    public void setMineAddress(List<OwnerUserAddressBean> ownerUserAddressList, boolean isFirst) {
        // An empty list leaves the current address unchanged.
        if (0 == ownerUserAddressList.size()) {
            return;
        }

        // Lists with isFirst false are saved to preferences before use; with isFirst true only a
        // default is looked up.
        if (!isFirst) {
            PreferenceUtils.updateOrgAddress(ownerUserAddressList);//保存数据
        }
        // isFirst picks the preference-marked default; otherwise the first entry is used. A null
        // result falls through to the history logic below.
        OwnerUserAddressBean ownerAddress = isFirst ? PreferenceUtils.getDefaultAddress(ownerUserAddressList) : ownerUserAddressList.get(0); //设置首选地址为默认选择地址
        if (null != ownerAddress) {
            setAddress(ownerAddress);  //设置默认地址为默认地址
        } else {
            // Fallback order: one history entry is used directly; two or more open a dialog with
            // the first two entries; no history picks by distance and ids from the server list.
            final List<OwnerUserAddressBean> historyList = PreferenceUtils.getOrgAddressHistory();
            if (com.belvabex.common.utils.ListUtils.isNotEmpty(historyList)) {
                if (historyList.size() == 1) {
                    setAddress(historyList.get(0));
                    return;
                }
                View view = LayoutInflater.from(getContext()).inflate(R.layout.main_choose_address_dialog_view, null);
                LinearLayout layout1 = (LinearLayout) view.findViewById(R.id.layout1);
                TextView tx11 = (TextView) view.findViewById(R.id.tx11);
                TextView tx12 = (TextView) view.findViewById(R.id.tx12);
                tx11.setText(historyList.get(0).getOrgName());
                tx12.setText(historyList.get(0).getDetailAddr());
                layout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.cancel();
                        setAddress(historyList.get(0));
                    }
                });
                // The second row is made visible and wired only when a second history entry
                // exists.
                if (historyList.size() > 1) {
                    LinearLayout layout2 = (LinearLayout) view.findViewById(R.id.layout2);
                    TextView tx21 = (TextView) view.findViewById(R.id.tx21);
                    TextView tx22 = (TextView) view.findViewById(R.id.tx22);
                    tx21.setText(historyList.get(1).getOrgName());
                    tx22.setText(historyList.get(1).getDetailAddr());
                    layout2.setVisibility(View.VISIBLE);
                    layout2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.cancel();
                            setAddress(historyList.get(1));
                        }
                    });
                }
                // Closing the dialog still commits to the first history entry rather than leaving
                // the address unset.
                view.findViewById(R.id.close).setOnClickListener(listener -> {
                    setAddress(historyList.get(0));
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                });
                // Opens the full address chooser; this dialog is not dismissed here.
                view.findViewById(R.id.other_address).setOnClickListener(listener -> {
                    startActivity(new Intent(getContext(), MainChooseAddressActivity.class));
                });
                alertDialog = new AlertDialog.Builder(mContext).setView(view).create();
                // Touches outside cannot close the dialog, so the user must pick a row, press
                // close or choose another address.
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            } else {
                // Picks the first address within a real distance of 2 whose house id matches the
                // current room id and whose org id matches the current org, both compared
                // case-insensitively. For example, with distances [5, 1] and the second matching,
                // the second is chosen. If the current room or org id is null, no entry matches.
                for (OwnerUserAddressBean ownerUserAddressBean : ownerUserAddressList) {
                    if (DataConstants.getCurrentUser().getOwnerAsset().getRoomId() != null && DataConstants.getOrgId() != null) {
                        if (ownerUserAddressBean.getRealDistance() <= 2
                                && DataConstants.getCurrentUser().getOwnerAsset().getRoomId().equalsIgnoreCase(ownerUserAddressBean.getHouseId())
                                && DataConstants.getOrgId().equalsIgnoreCase(ownerUserAddressBean.getOrgId())) {
                            setAddress(ownerUserAddressBean);
                            return;
                        }
                    }
                }
                // Nothing matched, so the first server address is used.
                setAddress(ownerUserAddressList.get(0));
            }
        }
    }

    /*****
     * 更改项目之后获取数据
     * @param addressBean
     */
    private void setAddress(OwnerUserAddressBean addressBean) {
        // The progress dialog stays up until uploadAddressSuccess or uploadAddressError cancels
        // it. The whole bean is remembered because the presenter gets only the org and house ids.
        ProgressDialogUtils.showProgress(getContext());
        saveOwnerUserAddressBean = addressBean;
        mPresenter.changeMyOrgAddress(addressBean.getOrgId(), addressBean.getHouseId());
    }

    /**
     * 设置地址成功
     */
    @Override
    public void uploadAddressSuccess() {
        // On success the saved address joins the history, becomes the current community in
        // DataConstants and fills the title bar; then a full refresh reloads data for the new
        // project.
        ProgressDialogUtils.cancelProgress();
        if (saveOwnerUserAddressBean != null) {
            PreferenceUtils.putOrgAddressHistory(saveOwnerUserAddressBean);
            DataConstants.updateCommunity(saveOwnerUserAddressBean.getCommunityId(), saveOwnerUserAddressBean.getCommunityName(), saveOwnerUserAddressBean.getHouseId(), saveOwnerUserAddressBean.getOrgId());
            textTitle.setText(saveOwnerUserAddressBean.getOrgName());
            tx_project_name.setText(saveOwnerUserAddressBean.getCommunityName());
        }
        mainRefreshView.autoRefreshData();
    }

    @Override
    public void uploadAddressError(String msg) {
        ProgressDialogUtils.cancelProgress();
        ToastUtil.show(mContext, msg);
    }

    /*****
     * 加卡片信息
     * @param info
     * @param num
     */
    private void addCardView(CardInfo info, int num) {
        // Each card shows its title and update time and is appended below the previous cards.
        View cardItemView = LayoutInflater.from(getContext()).inflate(R.layout.main_card_item_layout, null);
        TextView tx_info = (TextView) cardItemView.findViewById(R.id.tx_info);
        TextView tx_time = (TextView) cardItemView.findViewById(R.id.tx_time);
        tx_info.setText(info.getTitle());
        tx_time.setText(info.getUpdateTime());
        // Every card after the first gets a 10dp gap above it; the first keeps default layout
        // params.
        if (num != 0) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = PixelUtils.dp2px(getContext(), 10);
            cardItemView.setLayoutParams(lp);
        }
        linear_card.addView(cardItemView);
    }

    /**
     * 右上角的未读消息小红点
     *
     * @param userNoticeNum
     */
    @Override
    public void refreshNotice(UserNoticeNum userNoticeNum) {
        // A null result leaves the badge as it was.
        if (userNoticeNum == null) {
            return;
        }
        // Counts above 99 are capped, so 150 shows "99+". A zero count uses INVISIBLE, which keeps
        // the badge's space in the layout.
        if (userNoticeNum.getTotal() > 0) {
            if (userNoticeNum.getTotal() > 99) {
                tvNoticeCount.setText("99+");
            } else {
                tvNoticeCount.setText(String.valueOf(userNoticeNum.getTotal()));
            }
            tvNoticeCount.setVisibility(View.VISIBLE);
        } else {
            tvNoticeCount.setVisibility(View.INVISIBLE);
        }
    }

    /*****
     * 更新未读消息
     * @param count
     */
    @Override
    public void refreshUnReadNotice(int count) {
        // The unread card appears only for a positive count, with the count formatted into the
        // string resource.
        if (count > 0) {
            card_un_read.setVisibility(View.VISIBLE);
            tx_un_read.setText(getString(R.string.unread_notice_count_format, String.valueOf(count)));
        } else {
            card_un_read.setVisibility(View.GONE);
        }
    }

    /**
     * Sets up the sensor helper, the door manager (with this fragment as its refresh listener) and
     * an observer on the default Bluetooth door.
     */
    private void initBle() {
        sensorControlUtils = SensorControlUtils.getInstance();
        smartDoorManager = new BleDoorManager(this);

        // The ViewModel is scoped to this fragment, and the observer only gets updates while this
        // fragment's lifecycle is active.
        BleDoorModel dataModel = ViewModelProviders.of(this).get(BleDoorModel.class);
        dataModel.getDefaultBleDoor().observe(this, new Observer<BleDoorInfo>() {
            @Override
            public void onChanged(@Nullable BleDoorInfo bleDoorInfo) {
                // A missing door or scan result resets the cycle flag so a later sensor event can
                // start a new attempt.
                if (bleDoorInfo == null || bleDoorInfo.getScanResult() == null) {
                    oneCycle = false;
                    return;
                }
                // Connecting only when no cycle is running keeps repeated LiveData emissions from
                // starting parallel connections.
                if (smartDoorManager != null && !oneCycle) {
                    oneCycle = true;
                    smartDoorManager.connectService();
                }
            }
        });
    }

    /**
     * Configures the bridged web view and registers the two handlers the home page calls back
     * into.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initWebview() {
        WebSettings settings = mWebview.getSettings();
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        // Every load fetches from the network rather than the web cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Mixed-content mode is set only on Lollipop and newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        BridgeWebViewClient client = new BridgeWebViewClient(mContext, mWebview);
        mWebview.setWebViewClient(client);
        BridgeWebChromeClient webChromeClient = new BridgeWebChromeClient(this);
        mWebview.setWebChromeClient(webChromeClient);
        // Called by the page after it renders a page of cards, with JSON paging info. The page's
        // total height in dp is converted to pixels; for example, 1200 dp at 3x density gives 3600
        // px.
        mWebview.registerHandler("_app_home_h5_card", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    webPageInfo = GsonUtils.jsonFomatter(data, WebPageInfo.class);
                    if (webPageInfo != null && mWebview != null) {
                        // Bumped so currentIndex names the page that onPageIndexAdd should request
                        // next.
                        webPageInfo.setCurrentIndex(webPageInfo.getCurrentIndex() + 1);
                        ViewGroup.LayoutParams layoutParams = mWebview.getLayoutParams();
                        layoutParams.height = PixelUtils.dp2px(mContext, webPageInfo.getTotalHeight());
                        mWebview.setLayoutParams(layoutParams);
                        btnH5cardRefresh.setVisibility(View.GONE);
                        loadingFooter.setVisibility(View.GONE);
                    }
                    // Ends the scroll view's load-more state even when the parsed info or the web
                    // view is null.
                    observableScrollView.loadMoreComplete();
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });

        WebViewTemplateUtils.registerJumper(mActivity, mWebview, true);
        // Called by the page once it is ready; first-page content is then requested through the
        // bridge.
        mWebview.registerHandler("_app_init_call", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                reloadWebview(1);
            }
        });

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated layout is kept across view recreations, while ButterKnife binds it again on
        // each call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.home_main_activity, container, false);
        }
        TraceTest.traceReset();
        // The Unbinder is stored so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this,rootView);
        AppVersionUtils.checkVersion(getContext(), false);
        AppRecordUtils.recordVisitLog(getContext());

        // The service grid uses five columns, which matches the adapter's last-icon rule.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5);
        recyclerViewHotServer.setLayoutManager(gridLayoutManager);
        mainRefreshView.addOnRefreshListener(this);
        observableScrollView.addOnScrollListener(this);
        initWebview();
        // Marks this fragment class with the activity; initRequest later checks Utils.isRefresh
        // for the same pair.
        Utils.setRefresh(mActivity, getClass());
        // Runs the notice check only after a fresh install or update, using the context stored in
        // onAttach.
        if (AppVersionUtils.isNewUpdateOrFirstStall(context)) {
            NoticeCheckUtil.check(context, 1, true);
        }
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        initBle();

        //定位权限
        //定位服务
        if (RolesUtil.hasOrg())
        {
            // Location is only set up for users with an org, and the fix is requested after
            // location permission is granted.
            mLocationClient = new AMapLocationClient(getContext());
            //设置定位回调监听
            mLocationClient.setLocationListener(this);
            PermissionUtils.checkLocationPermission(context, "", new SuccessListener() {
                @Override
                public void success() {
                    requestLocation();
                }
            });
        }
        // The first load goes through the refresh view, which starts the pull-to-refresh path.
        mainRefreshView.autoRefreshData();
        //计算网络banner的高
        int width = DeviceUtils.getDisplayWidth(mActivity) - PixelUtils.dp2px(mActivity, 30);
        // Banner width is the screen width minus 30dp, and height is width × 27 / 69. For a 1080
        // px screen at 3x density: 1080 − 90 = 990, and 990 × 27 / 69 = 387 in integer division.
        // Multiplying before dividing keeps the precision.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, (width * 27)/69);
        frame_banner.setLayoutParams(params);
        return rootView;

    }

    /**
     * Requests a single high-accuracy fix with address details, a forced Wi-Fi scan and mock
     * locations refused; the result arrives in onLocationChanged.
     */
    private void requestLocation(){
        AMapLocationClientOption option = new AMapLocationClientOption();
        //高精度模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息
        option.setNeedAddress(true);
        //设置是否只定位一次
        option.setOnceLocation(true);
        //设置是否强制刷新WIFI
        option.setWifiScan(true);
        //设置是否允许模拟位置
        option.setMockEnable(false);
        //设置定位间隔2000毫秒
        option.setInterval(2000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(option);
        //启动定位
        mLocationClient.startLocation();
    }

    @Override
    public void onDestroyView() {
        // Tears down in reverse: event bus, web view, door manager, pending scan timer, view
        // bindings and location client.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // The web view is stripped of clients and script, cleared, paused and destroyed, then
        // nulled; bridge callbacks check mWebview for null.
        if (mWebview != null) {
            try {
                CookieSyncManager.createInstance(mContext);
                CookieManager.getInstance().removeAllCookie();
                CookieSyncManager.getInstance().sync();
                mWebview.setWebChromeClient(null);
                mWebview.setWebViewClient(null);
                mWebview.getSettings().setJavaScriptEnabled(false);
                mWebview.clearCache(true);
                mWebview.onPause();
                mWebview.removeAllViews();
                mWebview.destroy();
                mWebview = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        smartDoorManager.destroyBleManager();
        // Cancels a scan timer that has not fired yet, so startScan is not called after the view
        // is gone.
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
        unbinder.unbind();
        // The location client exists only when the user had an org in onCreateView.
        if(mLocationClient != null){
            mLocationClient.onDestroy();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @OnClick({R.id.img_scan, R.id.img_message, R.id.btn_h5cardRefresh, R.id.text_title, R.id.tx_project_name, R.id.tx_main_search, R.id.card_un_read})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.btn_h5cardRefresh:
                LotuseeAndUmengUtils.onV40Event(mContext, "main_home_new_dynamic_btn");
                // Lets the user reload the home page after new cards are reported, and also asks
                // the presenter for user info and assets.
                mainRefreshView.autoRefresh();
                mPresenter.getUserInfoAndAsset();
                break;
            case R.id.card_un_read://进入通知列表
                Bundle bundle = new Bundle();
                // Opens the community notice list; the title comes from the same type code.
                bundle.putInt("noticeType", NoticeConstant.TYPE_COMMUNITY_NOTICE);
                bundle.putString("title", NoticeConstant.getTypeValue(NoticeConstant.TYPE_COMMUNITY_NOTICE));
                ArouterUtils.startActivity("/uama_main/NoticeTypeListActivity", bundle);
                break;
            case R.id.img_message: //进入我的消息列表
                // The message list and the scanner open only when RolesUtil.loginInterceptor()
                // returns true.
                if (RolesUtil.loginInterceptor()) {
                    ArouterUtils.startActivity("/uama_main/MessageActivity");
                    LotuseeAndUmengUtils.onV40Event(mContext, "main_goto_message_click");
                }
                break;
            case R.id.img_scan: //扫码
                if (RolesUtil.loginInterceptor()) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("strMain", "main");
                    ArouterUtils.startActivity("/uama_main/CaptureActivity", bundle1);
                    LotuseeAndUmengUtils.onV40Event(context, "main_qrcode_click");
                }
                break;
            // Both title views share one handler: login is checked first, then users without an
            // org go to project selection and others to the address chooser.
            case R.id.text_title://选择项目
            case R.id.tx_project_name:
                if (!RolesUtil.loginInterceptor()) return;
                // The flags tell the project chooser this user is registering without an org.
                if (!RolesUtil.hasOrg()) {//选择项目
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("userId", PreferenceUtils.getLoginUserId());
                    bundle1.putBoolean("isComplete", true);
                    bundle1.putBoolean("NOT_ORG", true);
                    bundle1.putBoolean("REGISTER", true);
                    ArouterUtils.startActivity("/uama_organization/OrgChooseProjectActivity", bundle1);
                } else {
                    Intent intent = new Intent(getContext(), MainChooseAddressActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tx_main_search: //搜索
                ArouterUtils.startActivity("/uama_main/HomeSearchActivity");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for use by the permission and notice helpers.
        this.context = context;
    }



    @Override
    public int getLayoutId() {
        return R.layout.home_main_activity;
    }

    @Override
    public void showFileChooserUri(ValueCallback<Uri> uploadMsg) {

    }

    @Override
    public void showFileChooserUris(ValueCallback<Uri[]> uploadMsg) {

    }

    @Override
    public void onRefresh() {
        // Runs on each pull-to-refresh and on every auto refresh. It re-marks the refresh, fetches
        // patch info, asks the presenter for user data, notices, unread counts and business
        // values, and repeats the version check and visit log.
        Utils.setRefresh(mActivity, getClass());
        //tinker补丁信息
        TinkerUtils.getTinkerMessage(getActivity());

        mPresenter.getUserInfoAndAsset();
        mPresenter.reFreshNotice();//刷新消息通知
        mPresenter.getUnReadNotice();//刷新未读消息
        mPresenter.updateBusinessValue();//更新业务数据统计方式
        AppVersionUtils.checkVersion(getContext(), false);
        AppRecordUtils.recordVisitLog(getContext());

    }

    @Override
    public void onResume() {
        // Each resume registers the sensor (paired with the unregister in onPause), may trigger a
        // delayed refresh, re-reads the org state and updates the title bar.
        super.onResume();
        sensorControlUtils.registerSensor(getContext(),this);
        initRequest();
        canOpenDoor = RolesUtil.hasOrg();
        setTownTitleInfo();
    }

    @Override
    public void setTownTitleInfo() {
        // Guests see a login prompt. Users without an org see only the community name. Users with
        // an org see the org name as the title and the community name below it. Empty names leave
        // the current text.
        if (!RolesUtil.isLogin()) {
            textTitle.setText(R.string.please_log_in);
            tx_project_name.setVisibility(View.GONE);
        } else {
            if (!RolesUtil.hasOrg()) {
                tx_project_name.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(DataConstants.getCommunityName())) {
                    textTitle.setText(DataConstants.getCommunityName());
                }
            } else {
                tx_project_name.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(DataConstants.getCurrentUser().getCurrentOrgInfo().getOrgName())) {
                    textTitle.setText(DataConstants.getCurrentUser().getCurrentOrgInfo().getOrgName());
                }
                if (!TextUtils.isEmpty(DataConstants.getCommunityName())) {
                    tx_project_name.setText(DataConstants.getCommunityName());
                }
            }
        }
    }

    private void initRequest() {
        // When Utils.isRefresh reports a pending refresh for this fragment, the reload is posted
        // 100 ms later on the view's thread.
        if (mainRefreshView != null && Utils.isRefresh(mActivity, getClass())) {
            mainRefreshView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mainRefreshView.autoRefreshData();
                }
            }, 100);
        }
    }


    @Override
    public void onPageIndexAdd() {
        // Called when the scroll view bounces at the bottom. If more pages exist, the footer shows
        // loading and the next page (already stored in currentIndex) is requested.
        if (webPageInfo != null && webPageInfo.isHasNext()) {
            loadingFooter.setState(LoadingFooter.State.Loading, "");
            loadingFooter.setVisibility(View.VISIBLE);
            Log.i("heerzhen", "" + webPageInfo.getCurrentIndex());
            reloadWebview(webPageInfo.getCurrentIndex());
        } else {
            // No more pages: the scroll view is told the last page is reached. setWebviewUrl
            // clears that flag when page 1 is requested again.
            loadingFooter.setVisibility(View.GONE);
            observableScrollView.setLastIndex(true);
        }
    }

    @Override
    public void onPageIndexMinus() {

    }

    @Override
    public void footViewVisible() {
        loadingFooter.setVisibility(View.VISIBLE);

    }

    @Override
    public void footViewGone() {
        loadingFooter.setVisibility(View.GONE);
    }

    /**
     * Builds the page request sent to the web page and asks it to render page index; the new
     * height comes back through _app_home_h5_card.
     */
    private void reloadWebview(int index) {
        ReloadNextPageInfo reloadNextPageInfo = new ReloadNextPageInfo();
        reloadNextPageInfo.setToken(PreferenceUtils.getToken());
        reloadNextPageInfo.setPageIndex(index);
        reloadNextPageInfo.setDefCommunityId(StringUtils.newString(DataConstants.getCommunityId()));
        reloadNextPageInfo.setDefRoomId(StringUtils.newString(DataConstants.getCurrentAssetBean().getRoomId()));
        reloadNextPageInfo.setUserId(StringUtils.newString(DataConstants.getCurrentUser().getUserId()));
        reloadNextPageInfo.setAreaCode(StringUtils.newString(DataConstants.getLocationInfo().getAreaCode()));
        reloadNextPageInfo.setLatitude(StringUtils.newString(DataConstants.getLocationInfo().getLatitude()));
        reloadNextPageInfo.setLongitude(StringUtils.newString(DataConstants.getLocationInfo().getLongitude()));
        // The org id is sent only when current org info exists with a non-empty id; otherwise that
        // field stays unset.
        if (DataConstants.getCurrentUser().getCurrentOrgInfo() != null && !TextUtils.isEmpty(DataConstants.getCurrentUser().getCurrentOrgInfo().getOrgId())) {
            reloadNextPageInfo.setDefOrgId(StringUtils.newString(DataConstants.getCurrentUser().getCurrentOrgInfo().getOrgId()));
        }
        reloadNextPageInfo.setType("1");
        // Screen width is sent in dp, so a 1080 px display at 3x density sends "360".
        reloadNextPageInfo.setScreenWidth(String.valueOf(PixelUtils.px2dp(mContext, DeviceUtils.getDisplayWidth(mContext))));
        // The page's reply only hides the loading footer.
        mWebview.callHandler("_h5_reloadNextPage", new Gson().toJson(reloadNextPageInfo), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                loadingFooter.setVisibility(View.GONE);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventUtils.MainHomeFragment event) {
        // Only REFRESH-tagged events reload the home data.
        if (event.getTag() == EventUtils.MainHomeFragment.REFRESH) {
            mPresenter.requestHome();
        }
    }

    //获得首页消息数量
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(RefreshHomeEvent event) {
        // Any RefreshHomeEvent re-requests the unread notice count.
        mPresenter.getUnReadNotice();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventUtils.ChangeUserOrgAddress event) {
        // A changed org address from another screen triggers a full refresh.
        mainRefreshView.autoRefreshData();
    }

    //更新未读消息数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageNumeberUpdataEvent(RefreshDataEvent event) {
        // Only events with pageId 2 refresh the message badge.
        if (event.pageId == 2) {
            mPresenter.reFreshNotice();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The sensor stops on pause, and all BLE devices are disconnected so no connection stays
        // open in the background.
        sensorControlUtils.unRegisterSensor();
        BleManager.getInstance().disconnectAllDevice();
    }

    /**
     * Starts a door scan 300 ms after this call on the main thread, or asks the user to turn
     * Bluetooth on.
     */
    private void scanBluetooth() {
        try {
            if (BleManager.getInstance().isBlueEnable()) {
                // The saved door list is read now and passed to the scan when the timer fires.
                final List<BleDoorInfo> backgroundDoorInfoList = PreferenceUtils.getBleDoorInfoList();
                // The timer's Disposable is kept so onDestroyView can cancel it.
                disposable = Observable.timer(300, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread()).
                                subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) {
                                        smartDoorManager.startScan(backgroundDoorInfoList);
                                    }
                                });
            } else {
                ToastUtil.show(mContext, BleConfigConstant.MANUAL_OPEN_BLUETOOTH);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSensorChange() {
        // A sensor event acts only when no cycle is running and the user has an org.
        if (!oneCycle && canOpenDoor) {
            // With Bluetooth off, the user is asked to switch it on and the flag is cleared.
            if (!BleManager.getInstance().isBlueEnable()) {
                ToastUtil.show(mContext, BleConfigConstant.MANUAL_OPEN_BLUETOOTH);
                oneCycle = false;
            } else {
                requestDoorInfo();
            }
        }
    }

    @Override
    public boolean startConnect() {
        // Marks a cycle as running so further sensor events are ignored until
        // completeOneCycleProcess.
        oneCycle = true;
        return true;
    }

    @Override
    public void completeOneCycleProcess(final String receiveNotify) {
        ((Activity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread: clears the cycle flag so the next sensor event can start
                // over, disconnects every device and hands the raw result to the door manager.
                oneCycle = false;
                BleManager.getInstance().disconnectAllDevice();
                if (smartDoorManager != null) {
                    smartDoorManager.sendBleResult(getActivity(), receiveNotify);
                }
                // A result of "0" shows the success toast; any other value shows the retry
                // message.
                if ("0".equalsIgnoreCase(receiveNotify)) {
                    Toast.makeText(getContext(), R.string.door_opening_successfully, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), R.string.door_opening_failed_please_retry, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Gets door data from the server unless a usable local list exists, then moves on to the
     * permission check and scan.
     */
    private void requestDoorInfo() {
        // If the saved open status is "0" and a saved door list exists, the network call is
        // skipped entirely.
        if ("0".equalsIgnoreCase(PreferenceUtils.getBleOpenStatus()) && !ListUtils.isNull(PreferenceUtils.getBleDoorInfoList())) {
            checkBlePermission();
            return;
        }
        // The call is tied to this fragment through AdvancedRetrofitHelper.
        Call<SimpleResp<BleDoorResp>> call = RetrofitManager.createService(DoorService.class).getDoorInfo();//获取设备
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp<BleDoorResp>>() {
            @Override
            public void onSuccess(Call<SimpleResp<BleDoorResp>> call, SimpleResp<BleDoorResp> response) {
                super.onSuccess(call, response);
                try {
                    // Statuses "1" and "2" return without touching the saved door list; null data
                    // saves an empty list, otherwise the server's door list is saved.
                    if ("1".equals(response.getStatus())) {
                        return;
                    }
                    if ("2".equals(response.getStatus())) {
                        return;
                    }
                    if (response.getData() == null) {
                        List<BleDoorInfo> bleDoorInfoList = new ArrayList<>();
                        PreferenceUtils.putServiceBleListJson(bleDoorInfoList); //保存数据池
                        return;
                    }
                    PreferenceUtils.putServiceBleListJson(response.getData().getDoorList()); //保存数据池
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onEnd(Call<SimpleResp<BleDoorResp>> call) {
                super.onEnd(call);
                // onEnd moves on to the permission check whichever branch onSuccess took.
                checkBlePermission();
            }
        });
    }

    private void checkBlePermission() {
        // Coarse location is required for BLE scanning on Android 6 and newer. Scanning starts
        // only when it is granted and not permanently denied; a denial does nothing.
        AndPermission.with(this).runtime().permission(Manifest.permission.ACCESS_COARSE_LOCATION).onGranted(new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
                if (!AndPermission.hasAlwaysDeniedPermission(context, permissions)) {
                    scanBluetooth();
                }
            }
        }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {

            }
        }).start();
    }


    @Override
    public void setRequestEnd(){
        // Only sets the flag; the lookup runs on the next call to getOrgOwnerAsset.
        this.hasRequestEnd = true;
    }

    /*****
     * 定位结果回调
     * @param location
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        // A null result is replaced with an empty location, so getOrgOwnerAsset sees a value and
        // its error code decides the branch.
        amapLocation = location == null? new AMapLocation(""):location;
        getOrgOwnerAsset();
    }

    /*****
     * 获取我的项目地址
     */
    @Override
    public void getOrgOwnerAsset(){
        // Needs a location result, a finished request and no earlier lookup. For example, if the
        // location arrives first, this call does nothing, and a later call after setRequestEnd
        // sends the request.
        if (!hasDidLocation && amapLocation !=null && hasRequestEnd){
            hasDidLocation = true;
            // Error code 0 sends the coordinates with true; any other code sends empty coordinates
            // with false.
            if (amapLocation.getErrorCode() == 0){
                mPresenter.getMyOrgOwnerAsset(String.valueOf(amapLocation.getLongitude()),String.valueOf(amapLocation.getLatitude()),true);
            }else{
                mPresenter.getMyOrgOwnerAsset("","",false);
            }
        }
    }

}
