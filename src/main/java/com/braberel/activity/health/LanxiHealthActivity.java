/*
 * Hosts a bridge-enabled web page under a native title bar with back, info and close buttons, and
 * lets the page call into the app through named handlers. The page URL comes from the launching
 * intent, and the community id, login token and step count are appended as query parameters before
 * it loads. The bridge handlers set the title, open an image pager, open a product-confirmation
 * screen from order JSON, and start a scanner whose result is later returned through a stored
 * callback. When the page asks for a file, the activity stores the page's ValueCallback and shows
 * a pick-or-capture dialog. onActivityResult or the cancel listener then hands that callback a
 * file Uri or null and clears it. Back navigation steps through web history before leaving the
 * screen.
 */
package com.braberel.activity.health;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.ImagePagerActivity;
import com.braberel.activity.business.ProductConfirmActivity;
import com.braberel.activity.regist.ProtocolActivity;
import com.braberel.listen.MyDialogOnClickListener;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.ImageUtil;
import com.braberel.utils.StringUtil;
import com.braberel.utils.StringUtils;
import com.braberel.utils.Tool;
import com.braberel.utils.dlg.DialogBuilder;
import com.tencent.smtt.sdk.WebView;
import com.belvabex.common.activity.TakePhotoActivity;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.log.LMLog;
import com.belvabex.weight.uama_webview.BridgeHandler;
import com.belvabex.weight.uama_webview.BridgeWebChromeClient;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.weight.uama_webview.BridgeWebViewClient;
import com.belvabex.weight.uama_webview.CallBackFunction;

import java.io.File;
import java.io.Serializable;
import java.net.URISyntaxException;
import java.util.List;

/**
 * 兰溪健康
 */
@Route(path = "/uama_lift/LanxiHealthActivity")
public class LanxiHealthActivity extends BaseActivity implements BridgeWebChromeClient.FileChooserCallback {


    /**
     * Created in setupViews; onDestroy destroys it and sets it to null.
     */
    private BridgeWebView webView;
    private TextView titleTextView;
    /**
     * Visible only while the web view has history to go back to, updated after each page finishes.
     * Tapping it finishes the activity instead of stepping back.
     */
    private TextView closeButton;
    /**
     * Pending single-Uri chooser callback from the page. Kept until a result or a cancel delivers
     * a value, then set to null so it is not answered twice.
     */
    private ValueCallback<Uri> mUploadMsgUri;
    /**
     * Pending array-form chooser callback, with the same lifecycle as mUploadMsgUri; both may be
     * answered by the same result.
     */
    private ValueCallback<Uri[]> mUploadMsgUris;
    /**
     * Intent most recently started for choosing an image. It is passed to ImageUtil.retrievePath
     * so the returned data can be resolved into a file path.
     */
    private Intent mSourceIntent;
    /**
     * Request codes route results in onActivityResult; the pick and capture codes share one
     * branch.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 0;// 相册
    private static final int REQUEST_CODE_IMAGE_CAPTURE = 1;// 拍照
    private static final int SCAN_CODE = 2;//扫码
    /**
     * Set by gotoCarma and then overwritten by the "cameraPath" result extra. It is the fallback
     * file when the retrieved path is empty or missing.
     */
    private String cameraPath;

    /**
     * Shared parser for the JSON strings that bridge handlers receive.
     */
    private Gson gson;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_lanxi_health;
    }

    @Override
    protected void setupViews() {
        gson = new Gson();
        titleTextView = findViewById(R.id.title_text);
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            titleTextView.setText(title);
        }
        findViewById(R.id.iv_back).setBackgroundResource(R.drawable.header_back);
        ((TextView) findViewById(R.id.head_left_tv)).setText("返回");
        LinearLayout back = (LinearLayout) findViewById(R.id.ler_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each header button ignores rapid repeat taps through Tool.isFastDoubleClick.
                if (Tool.isFastDoubleClick()) return;
                onBackPressed();
            }
        });
        ((ImageView) findViewById(R.id.head_info)).setBackgroundResource(R.drawable.head_info);
        LinearLayout info = (LinearLayout) findViewById(R.id.ler_save);
        info.setVisibility(View.VISIBLE);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Tool.isFastDoubleClick()) return;
                // Opens ProtocolActivity with type "5" in its bundle.
                Bundle bundle = new Bundle();
                bundle.putString("type", "5");
                qStartActivity(ProtocolActivity.class, bundle);
            }
        });
        closeButton = findViewById(R.id.tv_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Tool.isFastDoubleClick()) return;
                finish();
            }
        });


        webView = findViewById(R.id.webview);
        webView.setWebChromeClient(new BridgeWebChromeClient(LanxiHealthActivity.this));
        // Intercepts tel: and Alipay URLs itself; every other URL falls through to
        // BridgeWebViewClient's own handling.
        webView.setWebViewClient(new BridgeWebViewClient(mContext, webView) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Asks before dialing, showing the number part of the URI, e.g. "tel:12345" shows
                // "12345". Returning true keeps the web view from trying to load the tel: URL.
                // ACTION_CALL needs the call permission, so any failure to start it is caught and
                // shown as a toast.
                if (url.startsWith("tel:")) {
                    final Uri phoneUri = Uri.parse(url);
                    DialogBuilder.showDialog(mContext, "确认拨打" + phoneUri.getSchemeSpecificPart() + "?"
                            , new MyDialogOnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        Intent intent = new Intent(Intent.ACTION_CALL, phoneUri);
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        ToastUtil.show(mContext, "请在手机设置中开启应用拨号权限");
                                    }
                                }
                            }
                            , new MyDialogOnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }
                    );
                    return true;
                }
                // Launches the Alipay URL as an intent URI. If parsing fails or no app handles it,
                // the error is logged and the URL goes to the default handling below.
                if (url.startsWith("alipays://platformapi/startApp")) {
                    try {
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        startActivity(intent);
                        return true;
                    } catch (URISyntaxException | ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return super.shouldOverrideUrlLoading(webView, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Recomputed after each load so the close button tracks whether back would stay
                // inside the page history.
                if (view.canGoBack()) {
                    closeButton.setVisibility(View.VISIBLE);
                } else {
                    closeButton.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Enables DOM storage for the page and turns off caching so content is fetched fresh.
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // setMixedContentMode exists only from API 21, so the compatibility mode is applied only
        // there.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Uses the raw data string as the native title; the callback is never invoked.
        webView.registerHandler("_app_setTitle", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                titleTextView.setText(data);
            }
        });

        // Expects JSON like the ImagesBean sample, e.g. currentIndex 1 with two URLs opens the
        // pager at position 1. Malformed JSON is caught and only logged.
        webView.registerHandler("_app_getImages", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    ImagesBean imagesBean = gson.fromJson(data, ImagesBean.class);
                    Bundle bundle = new Bundle();
                    List<String> images = imagesBean.getImages();
                    bundle.putStringArray("com.braberel.universalimageloader.IMAGES",
                            images.toArray(new String[images.size()]));
                    bundle.putInt("com.braberel.universalimageloader.IMAGE_POSITION", imagesBean.getCurrentIndex());
                    qStartActivity(ImagePagerActivity.class, bundle);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });

        // Turns the page's order JSON into the bundle ProductConfirmActivity reads. Any exception
        // in this handler is caught and logged, so a bad payload does not crash the activity.
        webView.registerHandler("_app_getOrderInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    LMLog.w("_app_getOrderInfo---data:" + data);
                    OrderInfoBean orderInfoBean = gson.fromJson(data, OrderInfoBean.class);
                    ProductDetailInfo productDetailInfo = orderInfoBean.getProductInfo();
                    // Copies the cover image into productImg, the image field used for the product
                    // from here on.
                    productDetailInfo.setProductImg(productDetailInfo.getProductCoverimg());
                    String productNum = orderInfoBean.getCount();
                    String medicalCardID = orderInfoBean.getHealthID();
                    if (productDetailInfo != null && !TextUtils.isEmpty(productNum)
                            && !StringUtil.isNull(productNum)) {
                        // A count that fails to parse leaves the buy count at 0, while "3" becomes
                        // 3.
                        int buyItemCount = 0;
                        try {
                            buyItemCount = StringUtils.String2Int(productNum);
                        } catch (NumberFormatException e) {

                        }
                        productDetailInfo.setBuyCount(buyItemCount);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("OEDER_LIST_INFO",
                                OrderListInfo.getOrderListInfos(productDetailInfo, medicalCardID));

                        // payType prefers subPaytype when it is non-empty, otherwise it falls back
                        // to subIsOnlinepay converted to a string.
                        if (!TextUtils.isEmpty(productDetailInfo.getSubPaytype())) {
                            bundle.putString("payType", productDetailInfo.getSubPaytype() + "");
                        } else {
                            bundle.putString("payType", productDetailInfo.getSubIsOnlinepay() + "");
                        }
                        qStartActivity(ProductConfirmActivity.class, bundle);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Stores the page's callback, replacing any earlier one. The scanned code is delivered
        // later in the SCAN_CODE branch of onActivityResult.
        webView.registerHandler("_app_getCodeScan", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                scanCodeCallback = function;
                qStartActivityForResult(LanxiCaptureActivity.class, null, SCAN_CODE);
            }
        });


        String url = getIntent().getStringExtra("url");
        if (url == null) {
            url = "";
        }
        String steps = getIntent().getStringExtra("steps");
        StringBuffer finalUrlBuffer = new StringBuffer();
        finalUrlBuffer.append(url);
        if (url.indexOf("?") != -1) {
            finalUrlBuffer.append("&");
        } else {
            finalUrlBuffer.append("?");
        }
        finalUrlBuffer.append("communityId=" + DataConstants.getCommunityId() + "&token=" + PreferenceUtils.getToken() + "&stepNum=" + steps);
        // The token is left out of the log
        LMLog.i("健康：" + url);
        webView.loadUrl(finalUrlBuffer.toString());
    }

    /**
     * Walks back through web history first and leaves the activity only when no history remains.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 选择图片
     */
    public void showOptions() {
        // Item 0 opens the picker; any other item starts the camera screen. Canceling the dialog
        // answers the stored callback with null, so the page's chooser request is not left
        // waiting.
        AlertDialog.Builder bb = new AlertDialog.Builder(this);
        bb.setOnCancelListener(new ReOnCancelListener());
        bb.setTitle("图片选取");
        bb.setItems(new String[]{"选择图片", "拍照"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (i == 0) {
                    // 选择图片
                    mSourceIntent = ImageUtil.choosePicture();
                    startActivityForResult(mSourceIntent, REQUEST_CODE_PICK_IMAGE);
                } else {
                    // 拍照
                    gotoCarma();
                }
            }
        });
        bb.show();
    }

    /**
     * Both chooser entry points store their callback before showing the same options dialog, which
     * the later result answers.
     */
    @Override
    public void showFileChooserUris(ValueCallback<Uri[]> uploadMsg) {
        this.mUploadMsgUris = uploadMsg;
        showOptions();
    }

    @Override
    public void showFileChooserUri(ValueCallback<Uri> uploadMsg) {
        this.mUploadMsgUri = uploadMsg;
        showOptions();
    }

    /**
     * Ignores its dialog argument, which lets onActivityResult call it directly with null to fail
     * both pending callbacks.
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result, whatever its request code, answers and clears both pending chooser
        // callbacks with null.
        if (resultCode != Activity.RESULT_OK) {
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
            {
                try {
                    // Without a pending callback there is nothing to deliver, so the result is
                    // dropped.
                    if (mUploadMsgUri == null && mUploadMsgUris == null) {
                        return;
                    }
                    // Prefers the path resolved from the returned intent. If that file is absent,
                    // it uses cameraPath; if neither exists, both callbacks get null and the
                    // branch ends.
                    String imagePath = ImageUtil.retrievePath(this, mSourceIntent, data);
                    cameraPath = data.getStringExtra("cameraPath");
                    if (TextUtils.isEmpty(imagePath) || !new File(imagePath).exists()) {
                        Log.w(TAG, "sourcePath empty or not exists.");

                        if (!TextUtils.isEmpty(cameraPath) && new File(cameraPath).exists()) {
                            imagePath = cameraPath;
                        } else {
                            new ReOnCancelListener().onCancel(null);
                            break;
                        }
                    }
                    // The same file is delivered as a single Uri and as a one-element array, so
                    // whichever callback is pending gets the form it expects.
                    Uri uri = Uri.fromFile(new File(imagePath));
                    Uri[] uris = new Uri[]{uri};
                    if (mUploadMsgUri != null) {
                        mUploadMsgUri.onReceiveValue(uri);
                        mUploadMsgUri = null;
                    }
                    if (mUploadMsgUris != null) {
                        mUploadMsgUris.onReceiveValue(uris);
                        mUploadMsgUris = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            // Passes the scanner's "code" extra to the callback stored by _app_getCodeScan.
            case SCAN_CODE: {
                String code = data.getStringExtra("code");
                if (scanCodeCallback != null) {
                    scanCodeCallback.onCallBack(code);
                }
            }
            break;
        }
    }

    private CallBackFunction scanCodeCallback;

    /**
     * Starts TakePhotoActivity with the pick request code, so its result goes through the shared
     * image branch. It then records a candidate path built from external storage, the cache folder
     * constant and the current time in milliseconds, like IMG_<millis>.jpg.
     */
    private void gotoCarma() {
        mSourceIntent = new Intent();
        mSourceIntent.setClass(this, TakePhotoActivity.class);
        startActivityForResult(mSourceIntent, REQUEST_CODE_PICK_IMAGE);
        cameraPath = android.os.Environment.getExternalStorageDirectory() + File.separator + Constants.CACHE_FILE_SECOND + File.separator + "IMG_" + System.currentTimeMillis() + ".jpg";
    }

    /**
     * Pauses, detaches children and destroys the web view, then clears the field; any error during
     * teardown is only logged.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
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
    protected void initialized() {

    }

    /**
     * {"currentIndex":"1", "images":["http://xxxx1", "http://xxxx2"]}
     */
    private static class ImagesBean {
        /**
         * Position passed to ImagePagerActivity. Gson also accepts the quoted number shown in the
         * sample JSON for this int field.
         */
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


    private static class OrderInfoBean implements Serializable {

        /**
         * Field names match the page's JSON keys: productInfo, count and healthID.
         */
        private ProductDetailInfo productInfo;

        /**
         * Kept as a string from the JSON and converted to an int in the _app_getOrderInfo handler.
         */
        private String count;

        private String healthID; //兰溪健康id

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
