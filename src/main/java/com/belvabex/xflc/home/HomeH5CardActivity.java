/*
 * Shows an H5 card page, whose URL comes from the cardH5Url extra, in a bridged WebView inside a
 * scroll view with pull-to-refresh and a loading footer. The page reports its layout through the
 * _app_home_h5_card handler, which stores the page info, sizes the WebView to the reported height
 * and ends the refresh and load-more states. When the page calls _app_init_call, or when the
 * scroll view bounces at the bottom and another page exists, reloadWebview sends user, community
 * and location data through _h5_reloadNextPage. webPageInfo is the shared state: it holds the next
 * page index and whether more pages exist.
 */
package com.belvabex.xflc.home;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.braberel.R;
import com.braberel.domain.ReloadNextPageInfo;
import com.braberel.domain.WebPageInfo;
import com.braberel.uamautil.devicetype.DeviceUtils;
import com.braberel.uamautil.unittype.PixelUtils;
import com.braberel.utils.GsonUtils;
import com.braberel.view.ObservableScrollView;
import com.braberel.view.recyclerview.LoadingFooter;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.WebViewTemplateUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.weight.uama_webview.BridgeHandler;
import com.belvabex.weight.uama_webview.BridgeWebChromeClient;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.weight.uama_webview.BridgeWebViewClient;
import com.belvabex.weight.uama_webview.CallBackFunction;

@Route(path = "/uama_main/HomeH5CardActivity")
public class HomeH5CardActivity extends BaseActivity implements BridgeWebChromeClient.FileChooserCallback, UamaRefreshView.OnRefreshListener, ObservableScrollView.OnBounceTopOrBottomListener {

    @BindView(com.belvabex.update.R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.mWebview)
    BridgeWebView mWebview;
    @BindView(R.id.main_content)
    ObservableScrollView observableScrollView;
    @BindView(R.id.main_refresh_view)
    UamaRefreshView mainRefreshView;
    @BindView(R.id.btn_h5cardRefresh)
    Button btnH5cardRefresh;
    @BindView(R.id.all_layout)
    RelativeLayout allLayout;
    @BindView(R.id.loading_footer)
    LoadingFooter loadingFooter;

    String cardUrl;
    WebPageInfo webPageInfo;

    @Override
    protected void initialized() {
        titleBar.setTitle(R.string.personal_activity);

        // Every later step loads this URL or compares against it.
        cardUrl = getIntent().getStringExtra("cardH5Url");
        observableScrollView.addOnScrollListener(this);
        initWebview();
        mainRefreshView.addOnRefreshListener(this);
        mainRefreshView.autoRefresh();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initWebview() {
        WebSettings ws = mWebview.getSettings();
        // File access and DOM storage are turned on, and the cache is bypassed so each load
        // fetches the page again.
        ws.setAllowFileAccess(true);
        ws.setDomStorageEnabled(true);
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);

        BridgeWebViewClient webViewClient = new BridgeWebViewClient(mContext, mWebview);
        mWebview.setWebViewClient(webViewClient);
        BridgeWebChromeClient chromeClient = new BridgeWebChromeClient(this);
        mWebview.setWebChromeClient(chromeClient);

        mWebview.registerHandler("_app_home_h5_card", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    webPageInfo = GsonUtils.jsonFomatter(data, WebPageInfo.class);
                    if (webPageInfo != null) {
                        // Stores the index one past the page the H5 reported, so it names the next
                        // page to request. A report of 1 makes the next bottom bounce ask for page
                        // 2.
                        webPageInfo.setCurrentIndex(webPageInfo.getCurrentIndex() + 1);
                        ViewGroup.LayoutParams layoutParams = mWebview.getLayoutParams();
                        // The WebView is given the page's full height, converted from dp to px
                        // (600 dp becomes 1800 px at density 3), so the outer scroll view can
                        // scroll through the whole page.
                        layoutParams.height = PixelUtils.dp2px(mContext, webPageInfo.getTotalHeight());
                        mWebview.setLayoutParams(layoutParams);
                        btnH5cardRefresh.setVisibility(View.GONE);
                        loadingFooter.setVisibility(View.GONE);
                    }
                    // These completion calls run even when the data parsed to null. If a
                    // JsonSyntaxException is thrown, the stack trace is printed and these calls
                    // are skipped.
                    observableScrollView.loadMoreComplete();
                    mainRefreshView.refreshComplete();
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });

        WebViewTemplateUtils.registerJumper(mContext, mWebview, false);
        mWebview.registerHandler("_app_init_call", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The page's init call asks for the first page.
                reloadWebview(1);
            }
        });

        // The handlers are registered before loading, so they are in place when the page starts
        // calling them.
        mWebview.loadUrl(cardUrl);
    }

    @Override
    public void onPageIndexMinus() {

    }

    @Override
    public void onPageIndexAdd() {
        // While the last report said more pages exist, this requests the stored next index.
        // Otherwise it hides the footer, and setLastIndex(true) marks the end for the scroll view.
        if (webPageInfo != null && webPageInfo.isHasNext()) {
            loadingFooter.setState(LoadingFooter.State.Loading, "");
            loadingFooter.setVisibility(View.VISIBLE);
            Log.i("h5card", webPageInfo.getCurrentIndex()+"");
            reloadWebview(webPageInfo.getCurrentIndex());
        } else {
            loadingFooter.setVisibility(View.GONE);
            observableScrollView.setLastIndex(true);
        }
    }

    @Override
    public void footViewVisible() {
        loadingFooter.setVisibility(View.VISIBLE);
    }

    @Override
    public void footViewGone() {
        loadingFooter.setVisibility(View.GONE);
    }


    @Override
    public void onRefresh() {
        // Does a plain reload when the card page is already showing and has reported its info;
        // setLastIndex(false) allows paging again. Otherwise the WebView is collapsed to zero
        // height, cookies and cache are cleared, and the card URL is loaded fresh.
        if (!TextUtils.isEmpty(mWebview.getUrl()) && mWebview.getUrl().contains(cardUrl) && webPageInfo != null) {
            observableScrollView.setLastIndex(false);
            mWebview.reload();
        } else {
            ViewGroup.LayoutParams layoutParams = mWebview.getLayoutParams();
            layoutParams.height = 0;
            mWebview.setLayoutParams(layoutParams);

            CookieSyncManager.createInstance(mContext);
            CookieManager.getInstance().removeAllCookie();
            CookieSyncManager.getInstance().sync();
            mWebview.clearCache(true);
            mWebview.loadUrl(cardUrl);
        }
        // Stops the refresh indicator after three seconds, even if the page never reports back.
        autoRefreshComplete();
    }

    private void autoRefreshComplete() {
        mainRefreshView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mainRefreshView.refreshComplete();
            }
        }, 3000);
    }

    private boolean isCardPageLoaded() {
        String pageUrl = mWebview.getUrl();
        // Compares only scheme, host and port, ignoring case in the first two and ignoring path
        // and query, so another page on the same server still counts. An empty URL on either side
        // gives false. Uri.getPort returns -1 when no port is written, so an explicit default port
        // does not match an omitted one.
        if (TextUtils.isEmpty(pageUrl) || TextUtils.isEmpty(cardUrl)) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri card = Uri.parse(cardUrl);
        return page.getScheme() != null && page.getScheme().equalsIgnoreCase(card.getScheme())
                && page.getHost() != null && page.getHost().equalsIgnoreCase(card.getHost())
                && page.getPort() == card.getPort();
    }

    private void reloadWebview(int pageIndex) {
        // Bridge calls are sent only to a page on the card URL's server.
        if (!isCardPageLoaded()) {
            return;
        }
        ReloadNextPageInfo nextPageInfo = new ReloadNextPageInfo();
        nextPageInfo.setToken(StringUtils.newString(PreferenceUtils.getToken()));
        nextPageInfo.setPageIndex(pageIndex);
        nextPageInfo.setDefCommunityId(StringUtils.newString(DataConstants.getCommunityId()));
        nextPageInfo.setDefRoomId(StringUtils.newString(DataConstants.getCurrentAssetBean().getRoomId()));
        nextPageInfo.setUserId(StringUtils.newString(DataConstants.getCurrentUser().getUserId()));
        nextPageInfo.setAreaCode(StringUtils.newString(DataConstants.getLocationInfo().getAreaCode()));
        nextPageInfo.setLatitude(StringUtils.newString(DataConstants.getLocationInfo().getLatitude()));
        nextPageInfo.setLongitude(StringUtils.newString(DataConstants.getLocationInfo().getLongitude()));
        // The screen width is sent in dp, not in px.
        nextPageInfo.setScreenWidth(String.valueOf(PixelUtils.px2dp(mContext, DeviceUtils.getDisplayWidth(mContext))));
        mWebview.callHandler("_h5_reloadNextPage", new Gson().toJson(nextPageInfo), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                // The page's reply only hides the loading footer.
                loadingFooter.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_h5_card_activity;
    }

    @Override
    public void showFileChooserUri(ValueCallback<Uri> fileChooserCallback) {

    }

    @Override
    public void showFileChooserUris(ValueCallback<Uri[]> fileChooserCallbacks) {

    }
}
