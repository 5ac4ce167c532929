/*
 * Shows an in-app web page in one of two modes, picked by an integer intent extra. In mode 0 it
 * fetches a detail record by id and renders it through a template. In mode 1 it loads a given URL
 * with the user's session, community and location appended as query parameters, and registers
 * JavaScript bridge handlers the page can call. The title bar's left button drives back
 * navigation, which may first ask the page whether it can go back. The right button offers to dial
 * a fixed number. File-chooser requests from the page open an image picker, and onActivityResult
 * hands the picked file back to the stored web callbacks.
 */
package com.belvabex.common.view;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.belvabex.common.R;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.CommonWebInfo;
import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.interfaces.OperaterClickListener;
import com.belvabex.common.net.CommonService;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.DurationUtils;
import com.belvabex.common.utils.MapUtils;
import com.belvabex.common.utils.OperateRouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.SecureUtils;
import com.belvabex.common.utils.SelectImageUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.log.LMLog;
import com.belvabex.weight.uama_webview.BridgeHandler;
import com.belvabex.weight.uama_webview.BridgeWebChromeClient;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.weight.uama_webview.BridgeWebViewClient;
import com.belvabex.weight.uama_webview.CallBackFunction;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

import uama.hangzhou.image.album.Matisse;

/**
 * Registered under this router path so other modules can open it by path; the class also acts as
 * the chrome client's file-chooser callback.
 */
@Route(path = "/uama_common/BusinessAuthWebViewActivity")
public class BusinessAuthWebViewActivity extends BaseActivity implements BridgeWebChromeClient.FileChooserCallback {
    /**
     * 0 selects the fetched-template mode and 1 the URL mode; the default -1 from a missing extra
     * makes requestData load nothing.
     */
    int webType = -1;
    /**
     * Started in initialized and read in onDestroy to report how long a mode-0 page stayed open.
     */
    private DurationUtils durationUtils;
    private String fid;
    private String url;
    private WebViewTitleBar titleBar;
    private BridgeWebView webView;
    private CommonWebInfo info;
    /**
     * Set by the web client's onReceivedError; once true, back() stops asking the page and falls
     * back to plain history navigation.
     */
    private boolean isLoadingError;
    /**
     * A non-empty title from the intent takes priority: the _app_setTitle bridge call only changes
     * the title when this is empty.
     */
    private String appTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.webview_business_auth_activity;
    }

    @Override
    protected void initialized() {
        // Starting the timer first means the reported duration covers the whole screen lifetime,
        // including the network fetch.
        durationUtils = new DurationUtils();
        durationUtils.initTime();
        webType = getIntent().getIntExtra("COMMON_WEBVIEW_TAG", -1);
        fid = getIntent().getStringExtra("fid");
        url = getIntent().getStringExtra("url");
        appTitle = getIntent().getStringExtra("title");

        titleBar = (WebViewTitleBar) findViewById(R.id.tb_simple_html);
        webView = findViewById(R.id.webView);
        if (!TextUtils.isEmpty(appTitle)) {
            titleBar.setTitle(appTitle);
        }
        // Default left-button behaviour; the txtVisible branch below replaces this listener with
        // one that asks for confirmation first.
        titleBar.leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        // With txtVisible the left button reads as a close button, and only a non-zero which from
        // the confirm dialog leads to back().
        if (getIntent().getBooleanExtra("txtVisible", false)) {
            titleBar.leftTv.setText(R.string.common_close);
            titleBar.backIv.setVisibility(View.GONE);
            titleBar.leftLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MessageDialog.showDoubleConfirmDialog(mContext,
                            getString(R.string.common_prompt),
                            getString(R.string.common_leave_page_tip),
                            getString(R.string.common_confirm),
                            getString(R.string.common_cancel),
                            new MessageDialog.DialogDoubleConfirmClickListener() {
                                @Override
                                public void confirm(int which) {
                                    if (0 != which) {
                                        back();
                                    }
                                }
                            });
                }
            });
        }
        // The contact entry is visible from the start; in URL mode the page may hide it again
        // through _app_merchantApply_contact.
        titleBar.rightLayout.setVisibility(View.VISIBLE);
        titleBar.rightTv.setText(getString(R.string.common_connect_customer));
        titleBar.rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming the dialog calls gotoDial, and cancelling just dismisses it.
                new AlertDialog.Builder(mContext).setMessage(getString(R.string.common_make_call2) + "950000000？")
                        .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                gotoDial();
                            }
                        }).setNegativeButton(R.string.common_cancel, null)
                        .show();

            }
        });
        requestData();
    }

    /**
     * Places the call directly only if CALL_PHONE is already granted; otherwise it shows a toast
     * and returns without requesting the permission. Any exception while starting the call shows
     * the same toast.
     */
    private void gotoDial() {
        try {
            Intent intent = new Intent(
                    Intent.ACTION_CALL, Uri.parse("tel:" + "950000000"));
            // 检查权限
            if (ActivityCompat.checkSelfPermission(BusinessAuthWebViewActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.show(mContext, R.string.uama_common_call_permission);
                return;
            }
            startActivity(intent);
        } catch (Exception e) {
            ToastUtil.show(mContext, R.string.uama_common_call_permission);
        }
    }

    /**
     * Dispatches on webType; any value other than 0 or 1 leaves the web view empty.
     */
    private void requestData() {
        if (webType == 0) {
            requestFocusData();
        } else if (webType == 1) {
            StringBuffer buffer = new StringBuffer();
            buffer.append(url);
            buffer.append("?");
            buffer.append("token=" + PreferenceUtils.getToken());
            buffer.append("&defCommunityId=" + DataConstants.getCommunityId());
            buffer.append("&roomId=" + DataConstants.getCurrentAssetBean().getRoomId());
            buffer.append("&userId=" + DataConstants.getCurrentUser().getUserId());
            buffer.append("&defLongitude=" + DataConstants.getLocationInfo().longitude);
            buffer.append("&defLatitude=" + DataConstants.getLocationInfo().latitude);
            buffer.append("&defAreaCode=" + DataConstants.getLocationInfo().areaCode);
            buffer.append("&companyCode=" + Constants.companyCode);
            buffer.append("&mobileType=" + Constants.REQUEST_COMM);
            buffer.append("&defOrgId=" + DataConstants.getOrgId());
            buffer.append("&defRoomId=" + PreferenceUtils.getRoomId());
            // The three encoded values share one try, so a failure on province (for instance a
            // null value) also drops city and area, and the page still loads without them.
            try {
                buffer.append("&province=" + URLEncoder.encode(DataConstants.getLocationInfo().province, "utf-8"));
                buffer.append("&city=" + URLEncoder.encode(DataConstants.getLocationInfo().city, "utf-8"));
                buffer.append("&area=" + URLEncoder.encode(DataConstants.getLocationInfo().area, "utf-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Settings and video support are applied before the handlers and clients are attached
            // and before loadUrl.
            BusinessAuthWebViewUtils.initWebview(this, webView);
            BusinessAuthWebViewUtils.initX5Video(webView);
            // The page-jump handler exists only in the txtVisible variant; it routes to the native
            // page named in data and then closes this screen.
            if (getIntent().getBooleanExtra("txtVisible", false)) {
                webView.registerHandler("_app_page_jump", new BridgeHandler() {
                    @Override
                    public void handler(String data, CallBackFunction function) {
                        OperateRouterUtils.goOperatePage(mContext, data);
                        finish();
                    }
                });
            }
            // Passing this lets the chrome client forward file-chooser requests to
            // showFileChooserUris and showFileChooserUri below.
            webView.setWebChromeClient(new BridgeWebChromeClient(this));
            // Keeps the bridge client's error handling by calling super first, then records the
            // failure for back().
            final BridgeWebViewClient client = new BridgeWebViewClient(this, webView) {
                @Override
                public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                    super.onReceivedError(webView, webResourceRequest, webResourceError);
                    isLoadingError = true;
                }

            };
            // Of the listener callbacks, only image clicks do anything: they open a full-screen
            // preview at the tapped position.
            client.registWebClientListener(new BridgeWebViewClient.WebClientListener() {
                @Override
                public void pageLoadFinished() {

                }

                @Override
                public void setLoadFail() {

                }

                @Override
                public void webviewImageClick(List<String> list, int position) {
                    ImagePreviewPopup imagePreviewPopup = new ImagePreviewPopup(BusinessAuthWebViewActivity.this, list, position);
                    imagePreviewPopup.show();
                }
            });
            webView.setWebViewClient(client);
            // The page may set the title, but only when the intent supplied none.
            webView.registerHandler("_app_setTitle", new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    LMLog.i("_app_setTitle:" + data);
                    if (TextUtils.isEmpty(appTitle)) {
                        titleBar.setTitle(data);
                    }
                }
            });
            //客服接口 isShow: 控制客服入口的显示与隐藏
            webView.registerHandler("_app_merchantApply_contact", new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    LMLog.i("_app_merchantApply_contact:" + data);
                    try {
                        // Expects JSON such as {"isShow":false}; an empty, null or malformed
                        // payload ends in the swallowed exception and leaves the title bar
                        // unchanged.
                        BooleanEntity entity = new Gson().fromJson(data, BooleanEntity.class);
                        if (entity.isShow) {
                            titleBar.rightLayout.setVisibility(View.VISIBLE);
                            titleBar.rightTv.setText(R.string.common_connect_customer);
                        } else {
                            titleBar.rightLayout.setVisibility(View.GONE);
                            titleBar.rightTv.setText("");
                        }
                    } catch (Exception e) {

                    }
                }
            });
            //关闭当前H5页面
            webView.registerHandler("_app_close_h5", new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    // A non-empty payload is shown as a non-cancelable message, and the screen
                    // closes only after it is confirmed; an empty or null payload closes at once.
                    if (null != data && data.length() > 0) {
                        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(BusinessAuthWebViewActivity.this);
                        builder.setCancelable(false);
                        builder.setMessage(data);
                        builder.setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                        builder.show();
                    } else {
                        finish();
                    }
                }
            });
            // Logs the bare url, not the full address with its query parameters.
            LMLog.d("new url:" + url);
            webView.loadUrl(buffer.toString());
        }
    }

    /**
     * Gson fills isShow by matching the JSON key name; a missing key leaves it false.
     */
    class BooleanEntity {
        boolean isShow;
    }

    /**
     * Posts fid to the detail endpoint and, on success, copies time, title, content and read count
     * into info before rendering the template. Null data, or an error (which only goes to super),
     * leaves the page blank.
     */
    private void requestFocusData() {
        Map<String, String> params = new HashMap<>();
        params.put("fid", fid);
        CommonService service = RetrofitManager.createService(CommonService.class);
        AdvancedRetrofitHelper.enqueue(this, service.focusDetail(params), new SimpleRetrofitCallback<SimpleResp<FocusBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<FocusBean>> call, SimpleResp<FocusBean> response) {
                super.onSuccess(call, response);
                if (response.getData() == null) {
                    return;
                }
                info = new CommonWebInfo();
                info.setTime(response.getData().getBriefIntime());
                info.setTitle(response.getData().getTitle());
                info.setContent(response.getData().getContent());
                info.setReadCount(response.getData().getPageview());
                // The app title is always set to "", so the title bar is styled with an empty
                // title and the null check after it never applies here.
                info.setAppTitle("");
                titleBar.customStyleWithLeft(BusinessAuthWebViewActivity.this, info.getAppTitle() == null ? "" : info.getAppTitle());

                // Operate clicks in the template only record a jump analytics event with focus and
                // community details; the clicked url itself is not used.
                BusinessAuthWebViewUtils.loadTemplate(BusinessAuthWebViewActivity.this, webView, info, new OperaterClickListener() {
                    @Override
                    public void onOperateClick(String url) {
                        // Guards against the click arriving while info is unset, before the event
                        // fields are read from it.
                        if (info == null) {
                            return;
                        }
                        HashMap<String, String> event2 = MapUtils.getHashMap();
                        event2.put("focusId", StringUtils.newString(fid));
                        event2.put("focusName", info != null ? StringUtils.newString(info.getTitle()) : "");
                        event2.put("communityId", StringUtils.newString(DataConstants.getCommunityId()));
                        event2.put("communityName", StringUtils.newString(DataConstants.getCommunityName()));
                        LotuseeAndUmengUtils.onV40MapEvent(BusinessAuthWebViewActivity.this, "focus_detail_jump", event2);
                    }

                    @Override
                    public void setTitle(String s) {

                    }

                    @Override
                    public void setCloseVisible() {

                    }
                });
            }

            @Override
            public void onError(Call<SimpleResp<FocusBean>> call, String errorCode, String errorMessage) {
                super.onError(call, errorCode, errorMessage);
            }
        });
    }
    /**
     * Builds a query string whose sign is the SHA of the version "2" joined to Constants.KEY. The
     * default community and room come from preferences, and each falls back to "" when unset.
     */
    private String getUrlParams() {
        String hp = "";
        String version = "2";
        hp = "?token=" + PreferenceUtils.getToken();
        hp += ("&version=" + version + "&fieds=version" + "&companyCode="
                + Constants.companyCode + "&sign=" + SecureUtils.getSHA(version + Constants.KEY)
                + "&mobileType=" + Constants.REQUEST_COMM
                + "&defCommunityId="
                + PreferenceUtils.getPrefString(mContext, "defCommunityId", "") + "&defRoomId=" + PreferenceUtils.getPrefString(mContext, "defRoomId", ""));
        return hp;
    }
    public static String getImageSmallUrl(String imageUrl) {
        StringBuilder coverImageUrl = new StringBuilder();
        String[] coverUrls = imageUrl.split("\\.");
        if (coverUrls.length >= 2) {
            for (int i = 0; i < coverUrls.length; i++) {
                coverImageUrl.append(coverUrls[i]);
                if (i != (coverUrls.length - 1)) {
                    if (i == (coverUrls.length - 2))
                        coverImageUrl.append("_small.");
                    else
                        coverImageUrl.append(".");
                }
            }
        }
        return coverImageUrl.toString();
    }

    /**
     * The hardware back key follows the same rules as the title bar's left button.
     */
    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * For Recruitment pages that loaded without error, the page decides: a "true" reply goes back
     * in the page history, and any other reply finishes. Otherwise it uses native web history and
     * finishes once there is none.
     */
    private void back() {
        if (getIntent().getBooleanExtra("Recruitment", false) && !isLoadingError) {
            webView.callHandler("_app_h5_goBack", "", new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    try {
                        if (Boolean.parseBoolean(data)) {
                            webView.goBack();
                        } else {
                            finish();
                        }
                    } catch (NumberFormatException e) {

                    }
                }
            });
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The duration event is sent only for mode 0, with an empty focus name if the fetch never
        // filled info.
        if (webType == 0) {
            HashMap<String, String> event2 = new HashMap<>();
            event2.put("focusId", StringUtils.newString(fid));
            event2.put("focusName", info != null ? StringUtils.newString(info.getTitle()) : "");
            event2.put("communityId", StringUtils.newString(DataConstants.getCommunityId()));
            event2.put("communityName", StringUtils.newString(DataConstants.getCommunityName()));
            LotuseeAndUmengUtils.onV40MapEventDuration("focus_detail_duration", event2, durationUtils.getDuration());
        }
        // Pauses and detaches the web view before destroying it, then clears the field; any
        // exception is only printed, so super.onDestroy still runs.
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
        super.onDestroy();
    }

    /**
     * Opens the shared picker for a single image, and the result comes back under
     * FOUR_SELECT_IMAGE.
     */
    public void showOptions() {
        SelectImageUtils.goToChooseImageInActivity(this, 1, false, Constants.FOUR_SELECT_IMAGE);
    }

    /**
     * Stores the multi-file callback so onActivityResult or cancelCallback can complete it later.
     */
    @Override
    public void showFileChooserUris(ValueCallback<Uri[]> filePathCallback) {
        this.mUploadMsgUris = filePathCallback;
        showOptions();
    }

    /**
     * Stores the single-file callback used by the older chooser signature.
     */
    @Override
    public void showFileChooserUri(ValueCallback<Uri> filePathCallback) {
        this.mUploadMsgUri = filePathCallback;
        showOptions();
    }

    /**
     * Uses only the first picked path; an empty list, a blank path or a missing file cancels, as
     * does a non-OK result. When both callbacks are stored, both receive the file.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.FOUR_SELECT_IMAGE) {
            if (resultCode == RESULT_OK && data != null) {
                List<String> paths = Matisse.obtainPathResult(data);
                if (!CollectionUtils.hasData(paths)) {
                    cancelCallback();
                    return;
                }
                if (TextUtils.isEmpty(paths.get(0))) {
                    cancelCallback();
                    return;
                }
                File file = new File(paths.get(0));
                if (!file.exists()) {
                    cancelCallback();
                    return;
                }
                try {
                    Uri uri = Uri.fromFile(file);
                    Uri[] uris = new Uri[1];
                    uris[0] = (uri);
                    if (mUploadMsgUri != null) {
                        mUploadMsgUri.onReceiveValue(uri);
                    }
                    if (mUploadMsgUris != null) {
                        mUploadMsgUris.onReceiveValue(uris);
                    }
                } catch (Exception ignored) {
                }
            } else {
                cancelCallback();
            }
        }
    }

    /**
     * Set by the file-chooser callbacks and kept after use; each holds the page's pending upload
     * request.
     */
    private ValueCallback<Uri> mUploadMsgUri;
    private ValueCallback<Uri[]> mUploadMsgUris;

    /**
     * Sends null to each stored callback so the page's pending file input completes with no
     * selection.
     */
    private void cancelCallback() {
        if (mUploadMsgUri != null) {
            mUploadMsgUri.onReceiveValue(null);
        }
        if (mUploadMsgUris != null) {
            mUploadMsgUris.onReceiveValue(null);
        }
    }
}
