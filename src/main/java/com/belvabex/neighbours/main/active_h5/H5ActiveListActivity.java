/*
 * Shows community-activity web pages in a bridged WebView. It builds the target URL from the
 * intent and the stored user data, configures the WebView, and registers bridge handlers the page
 * calls to close after publishing, open a main tab, show a share button, apply a permission level
 * and check for WeChat. When the page asks for a file, the request is stored as a ValueCallback,
 * answered through a gallery/camera dialog and onActivityResult, and given null on cancel or
 * failure. Back first walks the web history. finish posts a back event whose type depends on which
 * list URL was opened.
 */
package com.belvabex.neighbours.main.active_h5;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.datatype.StringUtils;
import com.braberel.uamautil.listener.SuccessListener;
import com.braberel.uamautil.permission.PermissionUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebView;
import com.belvabex.common.activity.TakePhotoActivity;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.constant.H5UrlConstant;
import com.belvabex.common.entity.H5ShareEntity;
import com.belvabex.common.utils.ActiveShareManger;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ImageUtil;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.view.ImagePreviewPopup;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UMAlertDialog;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.R2;
import com.belvabex.neighbours.main.active.entity.H5PermissionEntity;
import com.belvabex.neighbours.main.event.ActivityPublishSuccessEvent;
import com.belvabex.neighbours.main.event.H5ActiveBackEvent;
import com.belvabex.weight.uama_webview.BridgeHandler;
import com.belvabex.weight.uama_webview.BridgeWebChromeClient;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.weight.uama_webview.BridgeWebViewClient;
import com.belvabex.weight.uama_webview.CallBackFunction;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * ARouter path under which other modules open this screen.
 */
@Route(path = "/uama_neighbour/H5ActiveListActivity")
public class H5ActiveListActivity extends BaseActivity implements BridgeWebChromeClient.FileChooserCallback, BridgeWebViewClient.WebClientListener {

    @BindView(R2.id.title)
    TitleBar titleBar;

    /**
     * Keys for intent extras. The value under URL picks both the URL template and which extra
     * fills its first placeholder in initWebView.
     */
    public static final String URL = "URL";
    public static final String SIMPLE_URL = "SIMPLE_URL";
    public static final String BusinessParam = "BusinessParam";
    public static final String ID = "ID";
    public static final String ActivityId = "ActivityId";
    public static final String ActivityJoinUserId = "ActivityJoinUserId";
    private String url;
    private String activityId;
    /**
     * When operateUrl is present it is loaded exactly as given. aTitle keeps the last page title
     * so the title bar can be rebuilt with a share button.
     */
    private String operateUrl, aTitle;

    @BindView(R2.id.webview)
    BridgeWebView webView;
    private String businessParam;

    /**
     * Path of the photo file. It is set when the camera is launched and replaced by the result's
     * cameraPath extra.
     */
    private String cameraPath;
    /**
     * Both request codes are handled the same way in onActivityResult.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 0;    // 图库
    private static final int REQUEST_CODE_IMAGE_CAPTURE = 1; // 拍照
    /**
     * Only one of these callbacks is normally set, depending on whether the chrome client asked
     * for a single Uri or an array. Each is cleared after it receives a null result.
     */
    private ValueCallback<Uri> mUploadMsgUri;
    private ValueCallback<Uri[]> mUploadMsgUris;
    /**
     * The launching intent is kept so ImageUtil.retrievePath can read the result with the request
     * that produced it.
     */
    private Intent mSourceIntent;
    private String urls;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_h5_active_list;
    }

    @Override
    protected void initialized() {
        // Both URLs must be read before initWebView, because it chooses the loaded address from
        // them.
        url = getIntent().getStringExtra(URL);
        operateUrl = getIntent().getStringExtra("operateUrl");
        initWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // Without operateUrl, the extra URL is treated as a format template filled with the token,
        // the community id and the current user's id (the value named roomId).
        if (TextUtils.isEmpty(operateUrl)){
            String token = PreferenceUtils.getToken();
            String communityId = PreferenceUtils.getCommunityId();
            String roomId = DataConstants.getCurrentUser().getUserId();
            // With SIMPLE_URL set, the template is used unformatted, but the common query suffix
            // below is still appended.
            if(getIntent().getBooleanExtra(SIMPLE_URL, false)){
                urls = url;
            }else if(H5UrlConstant.ActiveCheckRedirect.equals(url)){
                businessParam = getIntent().getStringExtra(BusinessParam);
                urls = String.format(url, token, communityId, roomId, businessParam);
            }else if (H5UrlConstant.ActivityDetail.equals(url)){
                activityId = getIntent().getStringExtra(ActivityId);
                urls = String.format(url, activityId, token, communityId, roomId);
            } else if (H5UrlConstant.ActivityApplyDetail.equals(url)){
                String memberId = getIntent().getStringExtra(ActivityJoinUserId);
                urls = String.format(url, memberId, token, communityId, roomId);
            } else if (H5UrlConstant.ActivityJoinMemberDetail.equals(url)) {
                String id = getIntent().getStringExtra(ID);
                urls = String.format(url, id, token, communityId, roomId);
            } else if (H5UrlConstant.ActivityPublish.equals(url)) {
                // Publishing and any unrecognised template take just the token, the community id
                // and the user id.
                urls = String.format(url, token, communityId, roomId);
            } else {
                urls = String.format(url, token, communityId, roomId);
            }

            // The suffix starts with &, so it extends whatever query the chosen URL already
            // carries with the org id, company code and request type.
            urls += String.format("&defOrgId=%s&companyCode=%s&mobileType=%s", StringUtils.newString(DataConstants.getOrgId()),
                    Constants.companyCode, Constants.REQUEST_COMM);
        } else {
            // An operateUrl gets no token and no suffix.
            urls = operateUrl;
        }

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        //保证webview图片自适应
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        //缓存
        webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        // The app cache lives in the app's cache directory, with the limit set just above at 8 MB
        // (1024 * 1024 * 8 = 8,388,608 bytes).
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCachePath);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);

        //允许加载混合内容
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // Mixed content is allowed only from Lollipop on, where setMixedContentMode exists.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setWebChromeClient(new BridgeWebChromeClient(this) {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                // Each non-null page title becomes the title-bar text and is kept for the share
                // button.
                if (title != null) {
                    titleBar.customStyleWithLeft(H5ActiveListActivity.this, title);
                    aTitle = title;
                }

            }
        });


        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {

                // Downloads are handed to an outside app with ACTION_VIEW, and only for http or
                // https links. Other schemes are ignored.
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }


            }
        });

        BridgeWebViewClient bridgeWebViewClient = new BridgeWebViewClient(mContext, webView) {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Only the part before '?' is logged, so the token and ids in the query string
                // stay out of the log.
                Log.i("H5ActiveList", "url:" + url.split("\\?")[0]);
                // tel: links show a confirmation first. ACTION_CALL can throw when calling is not
                // permitted, so the catch turns that into a toast asking for the permission.
                if (url.startsWith("tel:")) {
                    final Uri phoneUri = Uri.parse(url);
                    new UMAlertDialog.UMBuilder(mContext)
                            .setNegativeButtonStr(R.string.common_cancel)
                            .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        Intent intent = new Intent(Intent.ACTION_CALL, phoneUri);
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        ToastUtil.show(mContext, R.string.neighbours_open_call_phone_permission);
                                    }
                                }
                            })
                            .setMessage(mContext.getString(R.string.neighbours_dial_confirm) + phoneUri.getSchemeSpecificPart() + "?")
                            .show();
                    // Returning true stops the WebView from trying to load the tel: URL itself.
                    return true;
                } else if (url.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                // A link to the current URL reloads the page, and tenpay links are loaded with a
                // Referer header from the stored pay domain. Both then still fall through to the
                // parent's result.
                if (url.equals(webView.getUrl())) {
                    webView.reload();
                } else if (url.contains("wx.tenpay.com")) {
                    Map<String, String> extraHeaders = new HashMap<String, String>();
                    extraHeaders.put("Referer", PreferenceUtils.getWXH5PayAuthDomain());
                    webView.loadUrl(url, extraHeaders);
                }
                return super.shouldOverrideUrlLoading(webView, url);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                // The progress dialog opens on each page start and closes on each page finish.
                ProgressDialogUtils.showProgress(H5ActiveListActivity.this);
                super.onPageStarted(webView, url, favicon);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                ProgressDialogUtils.cancelProgress();
                super.onPageFinished(webView, url);
            }

        };
        // Registering this activity routes the client's load, failure and image-click callbacks to
        // the listener methods below.
        bridgeWebViewClient.registWebClientListener(this);
        webView.setWebViewClient(bridgeWebViewClient);

        //活动发布成功 关闭当前页面
        webView.registerHandler("_app_post_activity_success", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // The publish-success event is posted before finish, so listeners can refresh
                // while this screen closes.
                EventBus.getDefault().post(new ActivityPublishSuccessEvent());
                finish();
            }

        });
        //底部栏显示
        webView.registerHandler("_app_back_tab_home", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // The page's index is shifted to the main screen's tab number: 1 becomes 2, 2
                    // becomes 3, 3 becomes 4, and any other value becomes 1. For example, index 2
                    // opens tab 3. Bad JSON is caught and ignored.
                    int index = new Gson().fromJson(data, H5PermissionEntity.class).getIndex();
                    switch (index) {
                        case 1:
                            index = 2;
                            break;
                        case 2:
                            index = 3;
                            break;
                        case 3:
                            index = 4;
                            break;
                        default:
                            index = 1;
                            break;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("TAB_SELECT", index);
                    ArouterUtils.startActivity("/uama_main/MainActivity", bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
        //分享
        webView.registerHandler("_app_share", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // Each call rebuilds the title bar with a share icon for the current title,
                    // then shows or hides it by isShare. Rapid repeat taps are dropped before the
                    // share manager runs.
                    final H5ShareEntity shareEntity = new Gson().fromJson(data, H5ShareEntity.class);
                    titleBar.customStyleWithRight(H5ActiveListActivity.this, aTitle, R.drawable.share_icon56, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (Tool.isFastDoubleClick()) {
                                return;
                            }
                            ActiveShareManger activeShareManger = new ActiveShareManger();
                            activeShareManger.share(H5ActiveListActivity.this, shareEntity);
                        }
                    });
                    if(shareEntity.isShare()){
                        titleBar.rightLayout.setVisibility(View.VISIBLE);
                    }else {
                        titleBar.rightLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        //权限
        webView.registerHandler("_app_permission", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // The page is answered with false at once, before the level is read. A level of -1
                // triggers the login interceptor, 0 triggers goConcern, and any other level does
                // nothing.
                function.onCallBack(new Gson().toJson(false));
                try {
                    H5PermissionEntity h5PermissionEntity = new Gson().fromJson(data, H5PermissionEntity.class);
                    if(h5PermissionEntity.getLevel() == -1){
                        RolesUtil.loginInterceptor();
                    }else if(h5PermissionEntity.getLevel() == 0){
                        RolesUtil.goConcern(mContext);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
        //是否安装微信
        webView.registerHandler("_app_has_install_wx", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // The page gets "1" only when WeChat is installed. Otherwise the user sees a toast
                // and the page receives no callback.
                IWXAPI api = WXAPIFactory.createWXAPI(H5ActiveListActivity.this, AppUtils.getInstance().getWxAppId());
                if (api.isWXAppInstalled()) {
                    if (function != null)
                        function.onCallBack("1");
                } else {
                    ToastUtil.show(mContext, R.string.neighbours_install_wechat);
                }
            }

        });

        // The page is loaded only after every handler is registered, so its first bridge calls
        // find them.
        webView.loadUrl(urls);
    }

    @Override
    public void showFileChooserUris(ValueCallback<Uri[]> callback) {
        // The callback is stored before the dialog opens, so the chosen image or a cancel can
        // complete it later.
        mUploadMsgUris = callback;
        showOptions();
    }

    @Override
    public void showFileChooserUri(ValueCallback<Uri> callback) {
        mUploadMsgUri = callback;
        showOptions();
    }

    /**
     * Nothing extra is done on page finish or load failure, beyond the progress handling in the
     * web client.
     */
    @Override
    public void pageLoadFinished() {

    }

    @Override
    public void setLoadFail() {

    }

    @Override
    public void webviewImageClick(List<String> imageUrls, int index) {
        // Tapped page images open in a preview popup at the tapped index.
        new ImagePreviewPopup(this, imageUrls, index).show();
    }

    /**
     * Completes any pending file request with null and clears it, so the page does not stay
     * waiting after the dialog is dismissed or no usable file was found.
     */
    private class ReOnCancelListener implements DialogInterface.OnCancelListener {

        @Override
        public void onCancel(DialogInterface dialog) {
            if (mUploadMsgUri != null) {
                mUploadMsgUri.onReceiveValue(null);
                mUploadMsgUri = null;
            }
            if (mUploadMsgUris != null) {
                mUploadMsgUris.onReceiveValue(null);
                mUploadMsgUris = null;
            }
        }
    }

    public void showOptions() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        ReOnCancelListener listener = new ReOnCancelListener();
        builder.setOnCancelListener(listener);
        builder.setTitle(mContext.getString(R.string.neighbours_select_pic_title));
        builder.setItems(new String[]{mContext.getString(R.string.neighbours_select_pic), mContext.getString(R.string.neighbours_take_photo)}, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Item 0 opens the gallery. The other item opens the camera, but only after the
                // camera permission check succeeds.
                if (which == 0) {// 调用图库
                    mSourceIntent = ImageUtil.choosePicture();
                    startActivityForResult(mSourceIntent, REQUEST_CODE_PICK_IMAGE);
                } else {// 调用相机
                    PermissionUtils.checkCameraPermission(mContext, null, new SuccessListener() {
                        @Override
                        public void success() {
                            gotoCarma();
                        }
                    });
                }
            }
        });
        builder.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any result other than OK completes both pending callbacks with null.
        if (Activity.RESULT_OK != resultCode) {
            // 如果不是正常返回，要将两个ValueCallback都置空
            if (mUploadMsgUri != null) {
                mUploadMsgUri.onReceiveValue(null);
                mUploadMsgUri = null;
            }
            if (mUploadMsgUris != null) {
                mUploadMsgUris.onReceiveValue(null);
                mUploadMsgUris = null;
            }
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_PICK_IMAGE:
            case REQUEST_CODE_IMAGE_CAPTURE:
                try {
                    // With no callback waiting there is nothing to deliver, so the result is
                    // dropped.
                    if (mUploadMsgUri == null && mUploadMsgUris == null) return;

                    String path = ImageUtil.retrievePath(this, mSourceIntent, intent);
                    // The cameraPath extra from the result replaces the path gotoCarma generated.
                    cameraPath = intent.getStringExtra("cameraPath");

                    // The path from retrievePath is used if it names an existing file. Otherwise
                    // the camera path is tried, and if that file is missing too the request is
                    // cancelled.
                    if (!(!TextUtils.isEmpty(path) && new File(path).exists())) {
                        if (!TextUtils.isEmpty(cameraPath) && new File(cameraPath).exists()) {
                            path = cameraPath;
                        } else {
                            // The cancel listener is reused only for its clean-up, and it ignores
                            // its dialog argument.
                            new ReOnCancelListener().onCancel(null);
                            break;
                        }
                    }

                    Uri data = Uri.fromFile(new File(path));

                    Uri[] uris = new Uri[]{data};
                    // The single file is sent as a Uri or as a one-item array, whichever form the
                    // page asked for.
                    if (mUploadMsgUri != null) {
                        mUploadMsgUri.onReceiveValue(data);
                    }
                    if (mUploadMsgUris != null) {
                        mUploadMsgUris.onReceiveValue(uris);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Launches TakePhotoActivity under the gallery request code, which onActivityResult treats the
     * same way. The path computed afterwards is replaced by the result's cameraPath extra.
     */
    private void gotoCarma() {
        mSourceIntent = new Intent();
        mSourceIntent.setClass(this, TakePhotoActivity.class);
        startActivityForResult(mSourceIntent, REQUEST_CODE_PICK_IMAGE);
        cameraPath = Environment.getExternalStorageDirectory() + File.separator + Constants.CACHE_FILE_SECOND + File.separator + "IMG_" + System.currentTimeMillis() + ".jpg";
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the WebView's history and leaves the screen only when there is
        // none.
        if(webView.canGoBack()){
            webView.goBack();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is paused, emptied and destroyed, then nulled. Any error during teardown is
        // logged rather than thrown.
        if (webView != null) {
            try {
                webView.onPause();
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Closing also dismisses any progress dialog left open by a page load.
        ProgressDialogUtils.cancelProgress();
        H5ActiveBackEvent event = new H5ActiveBackEvent();
        // The event type tells listeners which list was closed: the activity list is 0, my
        // activities is 1 and my applications is 2. Other URLs post nothing.
        if(H5UrlConstant.ActiveList.equals(url)){
            event.type = 0;
            EventBus.getDefault().post(event);
        }else if(H5UrlConstant.MyApplyActive.equals(url)){
            event.type = 2;
            EventBus.getDefault().post(event);
        }else if(H5UrlConstant.MyActive.equals(url)){
            event.type = 1;
            EventBus.getDefault().post(event);
        }
    }
}
