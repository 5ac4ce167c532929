/*
 * Hosts a bridge WebView that loads the URL passed in the launching intent. It registers named
 * bridge handlers so the page can set the header title, open an image pager, start order
 * confirmation, trigger login, follow or house-link prompts, and open a product detail screen.
 * Pull-to-refresh reloads the page, and the web client's finished and failed callbacks stop the
 * spinner. When the page asks for a file, the chrome client hands over a single or multi-URI
 * callback. A gallery-or-camera dialog follows, and onActivityResult answers that pending callback
 * with a file URI, or with null on cancel or failure.
 */
package com.braberel.activity.business;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.ImagePagerActivity;
import com.braberel.utils.GsonUtils;
import com.braberel.utils.ImageUtil;
import com.braberel.utils.StringUtil;
import com.braberel.utils.Tool;
import com.braberel.utils.Utils;
import com.belvabex.common.activity.TakePhotoActivity;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.view.ImagePreviewPopup;
import com.belvabex.mine.R;
import com.belvabex.neighbours.main.active.entity.H5PermissionEntity;
import com.belvabex.weight.uama_webview.BridgeHandler;
import com.belvabex.weight.uama_webview.BridgeWebChromeClient;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.weight.uama_webview.BridgeWebViewClient;
import com.belvabex.weight.uama_webview.CallBackFunction;

import java.io.File;
import java.io.Serializable;
import java.util.List;

/**
 * Registered under this ARouter path so other modules can start the screen by path string instead
 * of class reference.
 */
@Route(path = "/uama_main/BusinessPromotionActivity")
public class BusinessPromotionActivity extends BaseActivity implements BridgeWebChromeClient.FileChooserCallback, BridgeWebViewClient.WebClientListener {
    SwipeRefreshLayout swipeLayout;
    /**
     * Invoked with the "code" extra when a SCAN_CODE result arrives, and skipped while it is null.
     */
    private CallBackFunction scanCodeCallback;
    private TextView titleTextView;
    /**
     * The intent last used to start the picker or camera; ImageUtil.retrievePath reads it together
     * with the result intent to resolve the chosen file's path.
     */
    private Intent mSourceIntent;
    /**
     * Pending chooser callbacks from the single-URI and multi-URI WebView file-chooser paths. Each
     * is answered once, with a URI or null, and then cleared so a later result cannot answer it
     * twice.
     */
    private ValueCallback<Uri> mUploadMsgUri;
    private ValueCallback<Uri[]> mUploadMsgUris;
    /**
     * Holds a path to an IMG_<millis>.jpg file under external storage, but onActivityResult
     * overwrites it with the result intent's "cameraPath" extra before use.
     */
    private String cameraPath;
    // 选图
    private static final int REQUEST_CODE_PICK_IMAGE = 0;
    // 拍照
    private static final int REQUEST_CODE_IMAGE_CAPTURE = 1;
    private static final int SCAN_CODE = 2;
    private BridgeWebView webView;

    @Override
    protected void setupViews() {
        swipeLayout = findViewById(R.id.swipeLayout);
        titleTextView = findViewById(com.braberel.R.id.title_text);
        titleTextView.setText(com.braberel.R.string.business_promotion_project);
        findViewById(com.braberel.R.id.iv_back).setBackgroundResource(com.braberel.R.drawable.header_back);

        LinearLayout leftLayout = findViewById(com.braberel.R.id.ler_back);
        leftLayout.setVisibility(View.VISIBLE);
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tool.isFastDoubleClick()) {
                    return;
                }
                onBackPressed();
            }
        });

        webView = (BridgeWebView) findViewById(com.braberel.R.id.webview);
        // The chrome client gets this activity as its FileChooserCallback, and the web client
        // reports load finish and failure through the registered listener.
        webView.setWebChromeClient(new BridgeWebChromeClient(this));
        BridgeWebViewClient webViewClient = new BridgeWebViewClient(mContext,webView);
        webViewClient.registWebClientListener(this);
        webView.setWebViewClient(webViewClient);
        // DOM storage lets page scripts use localStorage; LOAD_NO_CACHE makes every load and every
        // pull-to-refresh reload fetch from the network.
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.registerHandler("_app_setTitle", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The raw bridge data string becomes the title as is, with no parsing.
                titleTextView.setText(data);
            }
        });
        webView.registerHandler("_app_getImages", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // Expects JSON such as {"images":["a","b"],"currentIndex":1}, which opens the
                    // image pager on the second URL; malformed JSON is only logged.
                    ImagesBean images = GsonUtils.jsonFomatter(data, ImagesBean.class);
                    if (images != null) {
                        Bundle bundle = new Bundle();
                        List<String> imgurls = images.getImages();
                        bundle.putStringArray("com.braberel.universalimageloader.IMAGES",
                                imgurls.toArray(new String[imgurls.size()]));
                        bundle.putInt("com.braberel.universalimageloader.IMAGE_POSITION", images.getCurrentIndex());
                        qStartActivity(ImagePagerActivity.class, bundle);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
        webView.registerHandler("_app_getOrderInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    OrderInfoBean orderInfo = GsonUtils.jsonFomatter(data, OrderInfoBean.class);
                    if (orderInfo != null) {
                        ProductDetailInfo product = orderInfo.getProductInfo();
                        String count = orderInfo.getCount();
                        String healthId = orderInfo.getHealthID();
                        // An order screen opens only when the product object is present and count
                        // is non-empty; count gates the jump but is not passed on, while healthID
                        // is.
                        if (product != null && !TextUtils.isEmpty(count) && !StringUtil.isNull(count)) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("OEDER_LIST_INFO", Utils.getOrderListInfos(false, product, healthId));
                            qStartActivity(ProductConfirmActivity.class, bundle);
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
        //权限
        webView.registerHandler("_app_permission", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // Level -1 triggers the login interceptor, 0 the follow prompt, and 6 the
                    // house-link hint; any other level does nothing. Any exception, including a
                    // null bean from empty data, is caught and logged.
                    H5PermissionEntity bean = new Gson().fromJson(data, H5PermissionEntity.class);
                    if (bean.getLevel() == -1) {//需要登录
                        //无权限直接登录
                        RolesUtil.loginInterceptor();
                    } else if (bean.getLevel() == 0) {//需要关注
                        RolesUtil.goConcern(mContext);
                    } else if (bean.getLevel() == 6) {//需要关联房屋
                        RolesUtil.connectingHint(mContext);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        //跳转商品详情
        webView.registerHandler("_app_getGoodsDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Bundle bundle = new Bundle();
                // String concatenation turns null data into the text "null" instead of passing
                // null.
                bundle.putString("productId", data + "");
                ArouterUtils.startActivity("/uama_main/SkuProductDetailActivity", bundle);
            }
        });
        String url = getIntent().getStringExtra("url");
        webView.loadUrl(url);
        // Only the reload starts here; pageLoadFinished or setLoadFail stops the spinner when the
        // page settles.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                webView.reload();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's own history and leaves the activity only when there is
        // nothing to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return com.braberel.R.layout.activity_bussiness_promotion;
    }

    @Override
    protected void initialized() {

    }

    /**
     * The cancel listener answers any pending chooser callback with null when the dialog is
     * dismissed without a choice. Item 0 opens the gallery picker and item 1 the in-app camera.
     */
    public void showOptions() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setOnCancelListener(new ReOnCancelListener());
        builder.setTitle(com.braberel.R.string.uama_common_pick_pic);
        builder.setItems(new String[]{getString(com.braberel.R.string.uama_common_choose_pic), getString(com.braberel.R.string.uama_common_take_photo)},
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                mSourceIntent = ImageUtil.choosePicture();
                                startActivityForResult(mSourceIntent, REQUEST_CODE_PICK_IMAGE);
                                break;
                            case 1:
                                gotoCarma();
                                break;
                        }
                    }
                });
        builder.show();
    }

    @Override
    public void showFileChooserUris(ValueCallback<Uri[]> uploadMsgUrisParam) {
        // Storing the callback before showing the dialog is what lets onActivityResult or the
        // cancel listener answer it later.
        mUploadMsgUris = uploadMsgUrisParam;
        showOptions();
    }

    @Override
    public void showFileChooserUri(ValueCallback<Uri> uploadMsgUriParam) {
        mUploadMsgUri = uploadMsgUriParam;
        showOptions();
    }

    @Override
    public void setLoadFail() {
        swipeLayout.setRefreshing(false);
    }

    @Override
    public void pageLoadFinished() {
        swipeLayout.setRefreshing(false);
    }

    @Override
    public void webviewImageClick(List<String> urlList, int currentPosition) {
        ImagePreviewPopup imagePreviewPopup = new ImagePreviewPopup(this, urlList, currentPosition);
        imagePreviewPopup.show();
    }

    /**
     * Answers both pending callbacks with null and clears them. It never touches its dialog
     * argument, so onActivityResult also calls it with null to abandon a selection.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        // Any non-OK result, including a cancelled picker, answers pending callbacks with null so
        // the page's file input is released.
        if (resultCode == RESULT_OK) {
            String sourcePath = "";
            switch (requestCode) {
                case REQUEST_CODE_PICK_IMAGE:
                // Both image request codes share this branch, so gallery and camera results are
                // resolved the same way.
                case REQUEST_CODE_IMAGE_CAPTURE:
                    try {
                        // With no callback waiting, there is nothing to answer, so the result is
                        // dropped.
                        if (mUploadMsgUri == null && mUploadMsgUris == null) {
                            return;
                        }
                        sourcePath = ImageUtil.retrievePath(this, mSourceIntent, resultIntent);
                        cameraPath = resultIntent.getStringExtra("cameraPath");
                        // If the retrieved path is missing, the result's cameraPath is tried. If
                        // neither names an existing file, pending callbacks are answered with null.
                        if (TextUtils.isEmpty(sourcePath) || !new File(sourcePath).exists()) {
                            Log.w(TAG, "sourcePath empty or not exists.");
                            if (TextUtils.isEmpty(cameraPath) || !new File(cameraPath).exists()) {
                                new ReOnCancelListener().onCancel(null);
                                break;
                            } else {
                                sourcePath = cameraPath;
                            }
                        }

                        Uri uri = Uri.fromFile(new File(sourcePath));

                        Uri[] uriList = new Uri[1];
                        uriList[0] = uri;
                        if (mUploadMsgUri != null) {
                            mUploadMsgUri.onReceiveValue(uri);
                            mUploadMsgUri = null;
                        }

                        if (mUploadMsgUris != null) {
                            mUploadMsgUris.onReceiveValue(uriList);
                            mUploadMsgUris = null;

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any failure while resolving the file still releases the page's chooser
                        // by answering null.
                        new ReOnCancelListener().onCancel(null);
                    }
                    break;
                case SCAN_CODE:
                    // The scanned text comes from the result intent's "code" extra.
                    String codeResult = resultIntent.getStringExtra("code");
                    if (scanCodeCallback != null) {
                        scanCodeCallback.onCallBack(codeResult);
                    }
                    break;
            }
        } else {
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

    private void gotoCarma() {

        mSourceIntent = new Intent();
        mSourceIntent.setClass(BusinessPromotionActivity.this, TakePhotoActivity.class);
        // TakePhotoActivity is started under REQUEST_CODE_PICK_IMAGE, so its result goes through
        // the same branch as a gallery pick.
        startActivityForResult(mSourceIntent, REQUEST_CODE_PICK_IMAGE);
        // The file name is built from the current time in milliseconds under the constant cache
        // folder on external storage.
        cameraPath = Environment.getExternalStorageDirectory() + File.separator + Constants.CACHE_FILE_SECOND + File.separator + "IMG_" + System.currentTimeMillis() + ".jpg";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is paused, stripped of child views and destroyed, then nulled; errors during
        // teardown are only logged.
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

    /**
     * Gson target for the _app_getImages payload; field names match the JSON keys currentIndex and
     * images.
     */
    private static class ImagesBean {

        private int currentIndex;
        private List<String> images;

        public int getCurrentIndex() {
            return currentIndex;
        }

        public void setCurrentIndex(int currentIndex) {
            this.currentIndex = currentIndex;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }
    }

    /**
     * Gson target for the _app_getOrderInfo payload, with keys productInfo, count and healthID;
     * count is kept as a string.
     */
    private static class OrderInfoBean implements Serializable {

        private ProductDetailInfo productInfo;
        private String count;
        private String healthID;

        public ProductDetailInfo getProductInfo() {
            return productInfo;
        }

        public void setProductInfo(ProductDetailInfo productInfo) {
            this.productInfo = productInfo;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getHealthID() {
            return healthID;
        }

        public void setHealthID(String healthID) {
            this.healthID = healthID;
        }
    }
}
