/*
 * Prepares a Tencent X5 BridgeWebView for the app's H5 pages and loads either a remote URL or a
 * bundled HTML template filled from a CommonWebInfo. Each load entry point first calls an
 * initWebview variant, and only then loads content. initWebview sets cache and storage options,
 * installs the web and chrome clients, and registers JavaScript bridge handlers and a download
 * listener. The bridge handlers turn page requests into native navigation through
 * OperateRouterUtils, either directly or after a JumpService request whose reply is turned back
 * into JSON and routed the same way. Template filling parses an asset file with Jsoup, swaps
 * {{...}} placeholders for cleaned content and hands the HTML to the view.
 */
package com.belvabex.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.gson.Gson;
import com.braberel.uamautil.common.ToastUtil;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.belvabex.common.R;
import com.belvabex.common.entity.CommonJumpBean;
import com.belvabex.common.entity.CommonWebInfo;
import com.belvabex.common.entity.OtherWebsiteBean;
import com.belvabex.common.event.JumpService;
import com.belvabex.common.interfaces.OperaterClickListener;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.OperateRouterUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.weight.uama_webview.BridgeHandler;
import com.belvabex.weight.uama_webview.BridgeWebChromeClient;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.weight.uama_webview.BridgeWebViewClient;
import com.belvabex.weight.uama_webview.CallBackFunction;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

import retrofit2.Call;

/**
 * Keeps no fields; each call works only on its arguments, so one view can be set up again by
 * calling an init method a second time.
 */
public class BusinessAuthWebViewUtils {

    /**
     * Initialization must come before setH5Data so the bridge handlers and clients are in place
     * when the template loads. With a null info, only the setup runs and nothing is loaded.
     */
    public static void loadTemplate(Context context, BridgeWebView bridgeWebView, CommonWebInfo info) {
        initWebview(context, bridgeWebView);
        setH5Data(context, bridgeWebView, info);
    }

    /**
     * Uses the setup without a click listener, so _app_previewPic is registered here; the URL is
     * passed to loadUrl unchanged.
     */
    public static void loadRemoteUrl(Context context, BridgeWebView bridgeWebView, String remoteUrl) {
        initWebview(context, bridgeWebView);
        bridgeWebView.loadUrl(remoteUrl);
    }

    /**
     * Same as the three-argument template load, but uses the listener variant of initWebview,
     * which tells clickListener before each page jump and registers no _app_previewPic handler.
     */
    public static void loadTemplate(Context context, BridgeWebView bridgeWebView, CommonWebInfo info, OperaterClickListener clickListener) {
        initWebview(context, bridgeWebView, clickListener);
        setH5Data(context, bridgeWebView, info);
    }

    /**
     * Translucent window format is set only when the view's context is an Activity, since only an
     * Activity gives access to a window here.
     */
    public static void initX5Video(BridgeWebView x5WebView) {
        if (x5WebView.getContext() instanceof Activity) {
            ((Activity) x5WebView.getContext()).getWindow().setFormat(PixelFormat.TRANSLUCENT);
        }

        // Forces software rendering on this view and turns on its drawing cache before the video
        // parameters are sent.
        x5WebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        x5WebView.setDrawingCacheEnabled(true);

        Bundle data = new Bundle();
        //true表示标准全屏，false表示X5全屏
        data.putBoolean("standardFullScreen", false);
        //true表示支持小窗口，false表示不支持
        data.putBoolean("supportLiteWnd", true);
        //设置横屏
        data.putInt("DefaultVideoScreen", 2);
        // The X5 extension may be null, so the video parameters are sent only when it exists.
        if (x5WebView.getX5WebViewExtension() != null) {
            x5WebView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }
    }

    /**
     * Applies the same settings and clients as the two-argument version, but calls
     * clickListener.onOperateClick with an empty string before each native jump, and only when a
     * listener was given.
     */
    public static void initWebview(final Context context, final BridgeWebView bridgeWebView, final OperaterClickListener clickListener) {
        WebSettings webSettings = bridgeWebView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes each load fetch from the network instead of the HTTP cache, and DOM
        // storage is enabled for pages that use web storage.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // setMixedContentMode exists only from API 21, so older devices keep their default.
        // Compatibility mode lets an https page load some http resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        BridgeWebViewClient bridgeWebViewClient = new BridgeWebViewClient(context, bridgeWebView);
        // Image taps reported by the client open a preview popup starting at the tapped index.
        bridgeWebViewClient.registWebClientListener(new BridgeWebViewClient.WebClientListener() {
            @Override
            public void webviewImageClick(List<String> imgs, int position) {
                new ImagePreviewPopup(context, imgs, position).show();
            }

            @Override
            public void pageLoadFinished() {

            }

            @Override
            public void setLoadFail() {

            }
        });
        bridgeWebView.setWebViewClient(bridgeWebViewClient);

        BridgeWebChromeClient.FileChooserCallback callback = new BridgeWebChromeClient.FileChooserCallback() {
            public void showFileChooserUri(ValueCallback<Uri> uploadMsg) {
            }
            public void showFileChooserUris(ValueCallback<Uri[]> uploadMsgs) {
            }
        };
        BridgeWebChromeClient bridgeWebChromeClient = new BridgeWebChromeClient(callback);
        bridgeWebView.setWebChromeClient(bridgeWebChromeClient);
        // _app_page_jump passes the page's data string straight to the router, and the listener is
        // notified first so it can react before the new page opens.
        bridgeWebView.registerHandler("_app_page_jump", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (clickListener != null) {
                    clickListener.onOperateClick("");
                }
                OperateRouterUtils.goOperatePage(context, data);
            }
        });
        // _app_third_party_jump asks the server where to go. The page sends JSON with code,
        // detailId and url, the non-blank values become request fields, and the reply is routed as
        // a native page.
        bridgeWebView.registerHandler("_app_third_party_jump", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    OtherWebsiteBean otherWebsiteBean = new Gson().fromJson(data, OtherWebsiteBean.class);
                    // Gson yields null for empty input, in which case neither the request nor the
                    // progress dialog is started.
                    if (otherWebsiteBean == null) {
                        return;
                    }
                    final String code = StringUtils.newString(otherWebsiteBean.getCode());
                    final String detailId = StringUtils.newString(otherWebsiteBean.getDetailId());
                    final String webUrl = StringUtils.newString(otherWebsiteBean.getUrl());
                    JumpService jumpService = RetrofitManager.createService(JumpService.class);
                    // The progress dialog is shown before the request is built, so each outcome of
                    // the enqueued call has to cancel it, which onSuccess and both onError
                    // overloads do.
                    ProgressDialogUtils.showProgress(context);
                    Map<String, String> request = new HashMap<>();
                    // A blank code shows a data-error toast, but the request is still sent without
                    // the code key. Blank detailId or url are likewise left out rather than sent
                    // empty; for example, {"code":"A1","url":""} yields a map holding only
                    // code=A1.
                    if (!TextUtils.isEmpty(code)) {
                        request.put("code", code);
                    } else {
                        ToastUtil.show(context, R.string.common_data_error);
                    }
                    if (!TextUtils.isEmpty(detailId)) {
                        request.put("detailId", detailId);
                    }
                    if (!TextUtils.isEmpty(webUrl)) {
                        request.put("url", webUrl);
                    }
                    AdvancedRetrofitHelper.enqueue(context, jumpService.getOtherInfo(request), new SimpleRetrofitCallback<SimpleResp<CommonJumpBean>>() {
                        @Override
                        public void onSuccess(Call<SimpleResp<CommonJumpBean>> call, SimpleResp<CommonJumpBean> response) {
                            try {
                                // Cancelling first keeps the dialog from staying up if reading the
                                // data or routing throws inside this try.
                                ProgressDialogUtils.cancelProgress();
                                CommonJumpBean resp = response.getData();
                                if (resp != null) {
                                    if (clickListener != null) {
                                        clickListener.onOperateClick("");
                                    }
                                    // The reply bean is turned back into JSON because the router
                                    // takes a string. A null data field means no navigation
                                    // happens.
                                    OperateRouterUtils.goOperatePage(context, new Gson().toJson(resp));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void onError(Call<SimpleResp<CommonJumpBean>> call, BaseResp response) {
                            // Each error overload keeps the base callback's handling and then
                            // closes the dialog.
                            super.onError(call, response);
                            ProgressDialogUtils.cancelProgress();
                        }
                        @Override
                        public void onError(Call<SimpleResp<CommonJumpBean>> call, String errorCode, String errorMessage) {
                            super.onError(call, errorCode, errorMessage);
                            ProgressDialogUtils.cancelProgress();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Downloads are handed to another app via ACTION_VIEW, and only for http or https URLs. A
        // null URL or any other scheme is ignored.
        bridgeWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }
        });
    }

    /**
     * Setup without a click listener. Besides the handlers of the listener variant, it also
     * registers _app_previewPic.
     */
    public static void initWebview(final Context context, final BridgeWebView bridgeWebView) {
        WebSettings webSettings = bridgeWebView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        BridgeWebViewClient bridgeWebViewClient = new BridgeWebViewClient(context, bridgeWebView);
        bridgeWebViewClient.registWebClientListener(new BridgeWebViewClient.WebClientListener() {
            @Override
            public void webviewImageClick(List<String> imgs, int position) {
                new ImagePreviewPopup(context, imgs, position).show();
            }

            @Override
            public void pageLoadFinished() {

            }

            @Override
            public void setLoadFail() {

            }
        });
        bridgeWebView.setWebViewClient(bridgeWebViewClient);

        BridgeWebChromeClient.FileChooserCallback callback = new BridgeWebChromeClient.FileChooserCallback() {
            public void showFileChooserUri(ValueCallback<Uri> uploadMsg) {
            }
            public void showFileChooserUris(ValueCallback<Uri[]> uploadMsgs) {
            }
        };
        BridgeWebChromeClient bridgeWebChromeClient = new BridgeWebChromeClient(callback);
        bridgeWebView.setWebChromeClient(bridgeWebChromeClient);
        // Here jumps go straight to the router with no notification step.
        bridgeWebView.registerHandler("_app_page_jump", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                OperateRouterUtils.goOperatePage(context, data);
            }
        });
        // _app_previewPic expects JSON matching H5Image. The preview opens only when a picture
        // list is present, starting at currentIndex, so an empty or missing list shows nothing.
        bridgeWebView.registerHandler("_app_previewPic", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                H5Image h5Image = new Gson().fromJson(data, H5Image.class);
                if (h5Image != null && CollectionUtils.hasData(h5Image.getPicList())) {
                    new ImagePreviewPopup(context, h5Image.getPicList(), h5Image.getCurrentIndex()).show();
                }
            }
        });
        // Same server-resolved jump flow as in the listener variant, minus the listener call
        // before routing the reply.
        bridgeWebView.registerHandler("_app_third_party_jump", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    OtherWebsiteBean otherWebsiteBean = new Gson().fromJson(data, OtherWebsiteBean.class);
                    if (otherWebsiteBean == null) {
                        return;
                    }
                    final String code = StringUtils.newString(otherWebsiteBean.getCode());
                    final String detailId = StringUtils.newString(otherWebsiteBean.getDetailId());
                    final String webUrl = StringUtils.newString(otherWebsiteBean.getUrl());
                    JumpService jumpService = RetrofitManager.createService(JumpService.class);
                    // The dialog shown here is closed by the success or error callbacks of the
                    // request enqueued below.
                    ProgressDialogUtils.showProgress(context);
                    Map<String, String> request = new HashMap<>();
                    if (!TextUtils.isEmpty(code)) {
                        request.put("code", code);
                    } else {
                        ToastUtil.show(context, R.string.common_data_error);
                    }
                    if (!TextUtils.isEmpty(detailId)) {
                        request.put("detailId", detailId);
                    }
                    if (!TextUtils.isEmpty(webUrl)) {
                        request.put("url", webUrl);
                    }
                    // The reply is routed only when its data is non-null; both error paths just
                    // close the dialog after the base handling.
                    AdvancedRetrofitHelper.enqueue(context, jumpService.getOtherInfo(request), new SimpleRetrofitCallback<SimpleResp<CommonJumpBean>>() {
                        @Override
                        public void onSuccess(Call<SimpleResp<CommonJumpBean>> call, SimpleResp<CommonJumpBean> response) {
                            try {
                                ProgressDialogUtils.cancelProgress();
                                CommonJumpBean resp = response.getData();
                                if (resp != null) {
                                    OperateRouterUtils.goOperatePage(context, new Gson().toJson(resp));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Call<SimpleResp<CommonJumpBean>> call, BaseResp response) {
                            super.onError(call, response);
                            ProgressDialogUtils.cancelProgress();
                        }

                        @Override
                        public void onError(Call<SimpleResp<CommonJumpBean>> call, String errorCode, String errorMessage) {
                            super.onError(call, errorCode, errorMessage);
                            ProgressDialogUtils.cancelProgress();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        bridgeWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }
        });
    }

    /**
     * Loads the asset h5_app_template.html, replaces the elements carrying placeholders and loads
     * the result. A null info or an unreadable asset leaves the view unchanged.
     */
    private static void setH5Data(Context context, BridgeWebView webView, CommonWebInfo info) {
        if (info == null) {
            return;
        }
        Document document;
        try {
            document = Jsoup.parse(context.getResources().getAssets().open("h5_app_template.html"), "UTF-8", "");
            // getElementsContainingOwnText matches elements whose own text includes the marker.
            // html() then replaces that element's whole content, not just the marker, so each
            // placeholder should sit alone in its element.
            Elements title = document.getElementsContainingOwnText("{{title}}");
            for (Element element : title) {
                element.html(cleanHtml(info.getTitle()));
            }
            Elements time = document.getElementsContainingOwnText("{{time}}");
            for (Element element : time) {
                // text() inserts plain text, so markup in the time or read count is shown
                // literally, while the title and body go through cleanHtml and keep the allowed
                // tags.
                element.text(info.getTime());
            }
            Elements readCount = document.getElementsContainingOwnText("{{readCount}}");
            for (Element element : readCount) {
                // An empty or null read count clears the element. Otherwise the count is formatted
                // into the common_read string; for example, a count of 12 is substituted into that
                // format.
                element.text(TextUtils.isEmpty(info.getReadCount()) ? "" : String.format(context.getString(R.string.common_read), info.getReadCount()));
            }
            Elements body = document.getElementsContainingOwnText("{{body}}");
            for (Element element : body) {
                element.html(cleanHtml(info.getContent()));
            }
            // The asset base URL lets relative references in the template resolve against the
            // app's assets folder.
            webView.loadDataWithBaseURL("file:///android_asset/", document.html(), "text/html;charset=UTF-8", null, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps only the tags and attributes allowed by Jsoup's relaxed whitelist, plus style on every
     * element, so inline styling in the content survives.
     */
    private static String cleanHtml(String html) {
        return Jsoup.clean(html, Whitelist.relaxed().addAttributes(":all", "style"));
    }
}
