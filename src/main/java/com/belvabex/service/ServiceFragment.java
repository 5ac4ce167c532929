/*
 * Builds a service home screen with three parts: a grid of at most ten service icons, a
 * shopping-cart count badge, and an embedded web page that loads more content page by page through
 * JavaScript bridge calls. getData runs on the first visible hint or on onRefresh, which
 * pull-to-refresh and the user/org/address event both trigger. getData fills the grid and passes
 * the page URL to setWebviewUrl. The page reports its height and paging state through the
 * "_app_home_h5_card" handler into webPageInfo. onPageIndexAdd reads that state and asks the page
 * for its next page through reloadWebview.
 */
package com.belvabex.service;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.gson.Gson;
import com.braberel.R;
import com.braberel.activity.business.product.sku.bean.ShopCartCount;
import com.braberel.domain.ReloadNextPageInfo;
import com.braberel.domain.WebPageInfo;
import com.braberel.uamautil.devicetype.DeviceUtils;
import com.braberel.uamautil.unittype.PixelUtils;
import com.braberel.utils.AppRecordUtils;
import com.braberel.utils.GsonUtils;
import com.braberel.utils.ListUtils;
import com.braberel.utils.StringUtils;
import com.braberel.utils.Utils;
import com.braberel.view.ObservableScrollView;
import com.braberel.view.recyclerview.LoadingFooter;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.belvabex.common.base.BaseFragment;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.event.EventUtils;
import com.belvabex.common.event.ShopCartEvent;
import com.belvabex.common.utils.AppVersionUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.WebViewTemplateUtils;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.service.bean.ServiceHomeBean;
import com.belvabex.weight.uama_webview.BridgeHandler;
import com.belvabex.weight.uama_webview.BridgeWebChromeClient;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.weight.uama_webview.BridgeWebViewClient;
import com.belvabex.weight.uama_webview.CallBackFunction;
import com.belvabex.xflc.MainFramentService;
import com.belvabex.xflc.tinker.TinkerUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * onRefresh and onPageIndexAdd carry the reload and paging logic. The other callbacks from these
 * interfaces have no body.
 */
public class ServiceFragment extends BaseFragment implements BridgeWebChromeClient.FileChooserCallback,
        BridgeWebViewClient.WebClientListener, UamaRefreshView.OnRefreshListener, ObservableScrollView.OnBounceTopOrBottomListener {

    @BindView(R.id.main_content)
    ObservableScrollView observableScrollView;
    @BindView(R.id.main_refresh_view)
    UamaRefreshView mainRefreshView;
    @BindView(R.id.service_title_layout)
    LinearLayout serviceTitleLayout;
    @BindView(R.id.recyclerView_hot_server)
    RecyclerView recyclerViewHotServer;
    @BindView(R.id.card_layout)
    CardView cardLayout;
    @BindView(R.id.btn_h5cardRefresh)
    Button btnH5cardRefresh;
    @BindView(R.id.mWebview)
    BridgeWebView mWebview;
    /**
     * Kept from onCreateView so that onDestroyView can release the ButterKnife bindings.
     */
    Unbinder unbinder;
    @BindView(R.id.loading_view)
    LoadingFooter loadingFooter;
    @BindView(R.id.service_search_bar)
    TextView serviceSearchBar;
    private ServiceAdapter adapter;
    @BindView(R.id.rl_life_home_cart)
    RelativeLayout rlLifeHomeCart;
    @BindView(R.id.tv_life_home_cart_num)
    TextView tvLifeHomeCartNum;
    @BindView(R.id.sc_preloading_index)
    NestedScrollView scPreloadingIndex;
    @BindView(R.id.linear_card)
    LinearLayout linearCard;
    /**
     * Holds the last state the page sent through "_app_home_h5_card". It is null until the page
     * first reports, and onPageIndexAdd treats null as having no next page.
     */
    WebPageInfo webPageInfo;
    /**
     * Stays true until the service-home request first succeeds. While it is true, each visible
     * hint triggers a full getData instead of only a cart count refresh.
     */
    private boolean isFirstRefresh = true;
    /**
     * Created in initialized. Both getCarNum and getData send their requests through it.
     */
    MainFramentService apiService;

    @Override
    protected void initialized() {
        // Subscribes to the user/org/address change and shop-cart events. onDestroyView
        // unregisters.
        EventBus.getDefault().register(this);
        apiService = RetrofitManager.createService(MainFramentService.class);
        mainRefreshView.addOnRefreshListener(this);
        rlLifeHomeCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cart screen opens only when loginInterceptor returns true.
                if (RolesUtil.loginInterceptor()) {
                    ArouterUtils.startActivity("/uama_lift/ShopCartActivity");
                }
            }
        });
        // Registers this fragment as the scroll view's bounce listener.
        observableScrollView.addOnScrollListener(this);
        initWebview();
        UISetting();
    }

    /**
     * Writes the cart count into the badge. A count of 0 still sets the text but makes the badge
     * INVISIBLE, so it keeps its layout space. Example: out 3 gives a visible "3", and out 0 gives
     * a hidden "0". If the response has null data, the badge keeps its old state.
     */
    private void getCarNum() {
        AdvancedRetrofitHelper.enqueue(
                mContext,
                apiService.getShopCarNum(),
                new SimpleRetrofitCallback<SimpleResp<ShopCartCount>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<ShopCartCount>> call, SimpleResp<ShopCartCount> response) {
                        super.onSuccess(call, response);
                        if (null != response.getData()) {
                            if (response.getData().getOut() != 0) {
                                tvLifeHomeCartNum.setVisibility(View.VISIBLE);
                            } else {
                                tvLifeHomeCartNum.setVisibility(View.INVISIBLE);
                            }
                            tvLifeHomeCartNum.setText(String.valueOf(response.getData().getOut()));
                        }
                    }
                });
    }

    private void UISetting() {
        // A five-column grid. Since addAllServer passes at most ten icons, the grid shows two rows
        // at most.
        recyclerViewHotServer.setLayoutManager(new GridLayoutManager(mContext, 5));
        serviceSearchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArouterUtils.startActivity("/uama_main/HomeSearchActivity");
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initWebview() {
        WebSettings webSetting = mWebview.getSettings();
        webSetting.setAllowFileAccess(true);
        webSetting.setDomStorageEnabled(true);
        // Combined with clearCache in setWebviewUrl, this makes each page load skip the web cache.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // setMixedContentMode exists only from Lollipop on, which is why the version check is
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE); //开启
        }
        BridgeWebViewClient webViewClient = new BridgeWebViewClient(mContext, mWebview);
        mWebview.setWebViewClient(webViewClient);
        // The chrome client gets this fragment as its file-chooser callback.
        BridgeWebChromeClient bridgeWebChromeClient = new BridgeWebChromeClient(this);
        mWebview.setWebChromeClient(bridgeWebChromeClient);
        mWebview.registerHandler("_app_home_h5_card", new BridgeHandler() {
            //该方法返回web页面总高度、分页加载请求index、是否有下一页信息。
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // If parsing throws, the catch only prints the trace and skips
                    // loadMoreComplete.
                    webPageInfo = GsonUtils.jsonFomatter(data, WebPageInfo.class);
                    if (webPageInfo != null) {
                        // Example: a page reporting index 2 is stored as 3, and onPageIndexAdd
                        // later requests page 3.
                        webPageInfo.setCurrentIndex(webPageInfo.getCurrentIndex() + 1);//设置下一次请求页码index
                        ViewGroup.LayoutParams layoutParams = mWebview.getLayoutParams();
                        // The web view is sized to the page's full reported height, converted from
                        // dp to px, so the outer scroll view does the scrolling.
                        layoutParams.height = PixelUtils.dp2px(mContext, webPageInfo.getTotalHeight());
                        mWebview.setLayoutParams(layoutParams);
                        loadingFooter.setVisibility(View.GONE);
                    }
                    // This runs even when parsing gives null, so any reply that parses without
                    // throwing closes the scroll view's load-more state.
                    observableScrollView.loadMoreComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        WebViewTemplateUtils.registerJumper(mContext, mWebview, false);
        mWebview.registerHandler("_app_init_call", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Once the page signals it is ready, it is asked for page 1 along with the current
                // user and location context.
                reloadWebview(1);
            }
        });
    }

    private void getData() {
        // The cart badge is refreshed only for logged-in users. The service-home request always
        // runs.
        if (RolesUtil.isLogin()) {
            getCarNum();
        }
        AdvancedRetrofitHelper.enqueue(mContext, apiService.getServiceHome(), new SimpleRetrofitCallback<SimpleResp<ServiceHomeBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<ServiceHomeBean>> call, SimpleResp<ServiceHomeBean> response) {
                super.onSuccess(call, response);
                // The flag clears only on success, so a failed first load is tried again on the
                // next visible hint.
                isFirstRefresh = false;
                ServiceHomeBean serviceHomeBean = response.getData();
                // With null data, only the title row is hidden. The grid and the web view keep
                // their previous content.
                if (serviceHomeBean == null) {
                    serviceTitleLayout.setVisibility(View.GONE);
                } else {
                    // The title row shows only for a non-empty list. The grid is rebuilt anyway,
                    // and a null or empty list gives an empty grid.
                    if (serviceHomeBean.getSubjectList() != null && serviceHomeBean.getSubjectList().size() > 0) {
                        serviceTitleLayout.setVisibility(View.VISIBLE);
                    } else {
                        serviceTitleLayout.setVisibility(View.GONE);
                    }
                    myService(addAllServer(serviceHomeBean.getSubjectList()));
                    setWebviewUrl(serviceHomeBean.getOperateH5Url());
                }
            }

            @Override
            public void onEnd(Call<SimpleResp<ServiceHomeBean>> call) {
                super.onEnd(call);
                // Ends the pull-to-refresh animation that onRefresh began.
                mainRefreshView.refreshComplete();
            }
        });
    }

    /**
     * Copies at most the first ten icons into a new list, and a null list gives an empty one.
     * Example: 14 icons yield the first 10, and 7 icons yield all 7.
     */
    private List<IconBean> addAllServer(List<IconBean> mData) {
        List<IconBean> serviceHomeBeans = new ArrayList<>();
        if (mData != null) {
            if (mData.size() > 10) {
                for (int i = 0; i < 10; i++) {
                    serviceHomeBeans.add(mData.get(i));
                }
            } else {
                serviceHomeBeans.addAll(mData);
            }
        }
        return serviceHomeBeans;
    }

    private void myService(List<IconBean> mData) {
        // Each load replaces the adapter instead of updating the old one's data.
        adapter = new ServiceAdapter(mContext, mData);
        recyclerViewHotServer.setAdapter(adapter);
    }

    /**
     * If the loaded URL already contains the new one, the page is kept. The last-page flag is
     * cleared and page 1 is requested again. Otherwise the view collapses to height 0 until the
     * page reports its height, cookies and cache are cleared, and the URL is loaded fresh.
     */
    public void setWebviewUrl(String url) {

        // This is a containment test, not equality. A loaded URL with extra text around the given
        // URL still counts as the same page.
        if (!TextUtils.isEmpty(mWebview.getUrl()) && url != null && mWebview.getUrl().contains(url)) {
            observableScrollView.setLastIndex(false);
            reloadWebview(1);
        } else {
            ViewGroup.LayoutParams layoutParams = mWebview.getLayoutParams();
            layoutParams.height = 0;
            mWebview.setLayoutParams(layoutParams);
            // The sync manager is created before getInstance is used to sync the cookie removal.
            CookieSyncManager.createInstance(mContext);
            CookieManager.getInstance().removeAllCookie();
            CookieSyncManager.getInstance().sync();
            mWebview.clearCache(true);
            mWebview.loadUrl(url);
        }
    }

    /**
     * Builds a JSON payload from the stored token, the requested page index, the community, room,
     * user, area and coordinates, the org id when there is one, and the screen width. It sends the
     * payload to the page through "_h5_reloadNextPage". The page's reply only hides the loading
     * footer.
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
        // The org id is set only when the current user has org info with a non-empty id. Otherwise
        // the field is left unset.
        if (DataConstants.getCurrentUser().getCurrentOrgInfo() != null && !TextUtils.isEmpty(DataConstants.getCurrentUser().getCurrentOrgInfo().getOrgId()))
            reloadNextPageInfo.setDefOrgId(DataConstants.getCurrentUser().getCurrentOrgInfo().getOrgId());
        //web分类
        reloadNextPageInfo.setType("2");
        // The display width is sent in dp, not in pixels.
        reloadNextPageInfo.setScreenWidth(String.valueOf(PixelUtils.px2dp(mContext, DeviceUtils.getDisplayWidth(mContext))));
        try {
            mWebview.callHandler("_h5_reloadNextPage", new Gson().toJson(reloadNextPageInfo), new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    loadingFooter.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void showFileChooserUris(ValueCallback<Uri[]> filePathCallback) {

    }

    @Override
    public void showFileChooserUri(ValueCallback<Uri> filePathCallback) {

    }

    @Override
    public void webviewImageClick(List<String> list, int index) {

    }

    @Override
    public void pageLoadFinished() {

    }

    @Override
    public void setLoadFail() {

    }

    @Override
    public void footViewGone() {
    }

    @Override
    public void footViewVisible() {
    }

    /**
     * If the page reported a next page, this shows the loading footer and requests the stored
     * index. If there is no next page or no info yet, it hides the footer and marks the scroll
     * view as at its last index.
     */
    @Override
    public void onPageIndexAdd() {
        if (webPageInfo != null && webPageInfo.isHasNext()) {
            loadingFooter.setState(LoadingFooter.State.Loading, "");
            loadingFooter.setVisibility(View.VISIBLE);
            reloadWebview(webPageInfo.getCurrentIndex());
        } else {
            loadingFooter.setVisibility(View.GONE);
            observableScrollView.setLastIndex(true);
        }
    }

    @Override
    public void onPageIndexMinus() {
    }

    /**
     * Runs the refresh bookkeeping, Tinker, version-check and visit-log calls, and clears the
     * last-page flag so paging can resume. Then it reloads all data.
     */
    @Override
    public void onRefresh() {
        Utils.setRefresh(mActivity, getClass());
        TinkerUtils.getTinkerMessage(getActivity());
        AppVersionUtils.checkVersion(getContext(), false);
        AppRecordUtils.recordVisitLog(getContext());
        observableScrollView.setLastIndex(false);
        getData();
    }

    /**
     * Rebuilds the card list from scratch on each call. When ListUtils.isNull reports the list,
     * the whole card area is hidden.
     */
    public void setCard(List<FocusBean> mCards) {
        linearCard.removeAllViews();
        if (ListUtils.isNull(mCards)) {
            cardLayout.setVisibility(View.GONE);
        } else {
            cardLayout.setVisibility(View.VISIBLE);
            for (FocusBean bean : mCards) {
                // The index from indexOf decides whether a card gets a top margin.
                addCardView(bean, mCards.indexOf(bean));
            }
        }
    }

    /**
     * The view is inflated against linearCard without being attached, then added with addView.
     * Every card whose index is not 0 gets a 10 dp top margin, so cards have gaps between them but
     * none above the first.
     */
    private void addCardView(FocusBean mBean, int selectIndex) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.main_card_item_layout, linearCard, false);
        TextView tx_info = view.findViewById(R.id.tx_info);
        TextView tx_time = view.findViewById(R.id.tx_time);
        tx_info.setText(mBean.getContent());
        tx_time.setText(mBean.getBriefIntime());
        if (selectIndex != 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = PixelUtils.dp2px(getContext(), 10f);
            view.setLayoutParams(params);
        }
        linearCard.addView(view);
    }


    /**
     * Delivered on the main thread because onRefresh touches views. A user, org or address change
     * reloads the whole screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventUtils.ChangeUserOrgAddress event) {
        onRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_service_index;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Unbinds the views and unregisters from EventBus, matching the register call in initialized.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * No thread mode is given, so EventBus delivers on the posting thread. The handler only
     * re-fetches the cart count.
     */
    @Subscribe
    public void shopCartFinish(ShopCartEvent event) {
        getCarNum();
    }

    /**
     * The first time the fragment is visible, this does a full load. After that, it only refreshes
     * the cart count, and only for logged-in users.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isFirstRefresh) {
                getData();
            } else if (RolesUtil.isLogin()) {
                getCarNum();
            }
        }
    }
}
