/*
 * Hosts a bridge WebView that loads a page URL built from the launching intent's extras, and lets
 * that page drive the native screen through named JavaScript handlers. Those handlers cover the
 * title, header buttons, login prompts, dialogs, address picking, back navigation, file picking,
 * and order payment and recharge flows. Many handlers store the page's CallBackFunction in a field
 * and answer later, when an activity result, an EventBus event, a payment broadcast or a network
 * response arrives. Back presses are handled either natively or first offered to the page,
 * depending on a flag that the page sets and that each finished load clears. EventBus registration
 * in setupViews is paired with unregistration in onDestroy.
 */
package com.braberel.activity.server;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.server.checkoutcounter.CheckoutCounterActivity;
import com.braberel.alipay.AliPayResult;
import com.braberel.alipay.AliPayUtils;
import com.braberel.domain.H5DialogInfo;
import com.braberel.domain.WXEntity;
import com.braberel.domain.WebViewBackStateInfo;
import com.braberel.domain.resp.AliPayInfoResp;
import com.braberel.domain.resp.PayStatusResp;
import com.braberel.listen.MyDialogOnClickListener;
import com.braberel.listen.MyOnClickListener;
import com.braberel.net.BusinessCircleService;
import com.braberel.net.service.AfterSalesService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.listener.SuccessListener;
import com.braberel.uamautil.permission.PermissionUtils;
import com.braberel.utils.AESOperator;
import com.braberel.utils.GsonUtils;
import com.braberel.utils.ImageUtil;
import com.braberel.utils.StringUtil;
import com.braberel.utils.Tool;
import com.braberel.view.MessageDialog;
import com.braberel.view.myprogress.XProgressDialog;
import com.tencent.smtt.sdk.WebView;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.MyReceiverAddress;
import com.belvabex.common.entity.PaymentOrderPayEntity;
import com.belvabex.common.entity.PaymentPayEntity;
import com.belvabex.common.entity.PaymentPdfUrl;
import com.belvabex.common.entity.PrepayCharge;
import com.belvabex.common.event.EventUtils;
import com.belvabex.common.event.SelectReceiverAddressEvent;
import com.belvabex.common.net.SignBuilder;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.DialogBuilder;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.view.ImagePreviewPopup;
import com.belvabex.common.view.UMAlertDialog;
import com.belvabex.log.LMLog;
import com.belvabex.meet.ServerOrderUtils;
import com.belvabex.webview.UamaWebSupportManager;
import com.belvabex.weight.uama_webview.BridgeHandler;
import com.belvabex.weight.uama_webview.BridgeWebChromeClient;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.weight.uama_webview.BridgeWebViewClient;
import com.belvabex.weight.uama_webview.CallBackFunction;
import com.belvabex.wxapi.WXPayUtils;
import com.belvabex.wxapi.WXResultBroadcast;
import com.belvabex.xflc.home.MainChooseAddressActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import uama.hangzhou.image.util.CacheFileUtils;

/**
 * Opened through the router path below. setupViews reads the extras bundle without a null check,
 * so a launcher must pass extras, with subUrl as the page to load.
 */
@Route(path = "/uama_main/SSWebView")
public class SSWebView extends BaseActivity implements View.OnClickListener, BridgeWebChromeClient.FileChooserCallback, BridgeWebViewClient.WebClientListener
{
    /**
     * Codes 0 and 1 identify the gallery and camera results of the file chooser. Code 1001
     * identifies the checkout screen, whose result is handled before the image switch in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 0;
    private static final int REQUEST_CODE_IMAGE_CAPTURE = 1;
    private static final int REQUESTCODETODN = 1001;
    /**
     * Both constants are passed unchanged as the first and last arguments of the WeChat Pay and
     * Alipay recharge requests.
     */
    private static final String PayBusiness = "chargeOrderRecharge";
    private static final String SpecialType = "nothing";

    /**
     * True means a back press is handled natively. The page's _app_init_call handler sets it false
     * to take over back handling, and every finished load sets it true again, so a page must claim
     * it again after each load.
     */
    private boolean rebackFinish = true;
    private String subUrl;
    private BridgeWebView mWebView;
    /**
     * Pending file-chooser answers, in single-Uri and Uri-array form. Whichever is set is answered
     * once and then cleared, by a picked file, a dialog cancel or a non-OK activity result.
     */
    private ValueCallback<Uri> mUploadMsgUri;
    private ValueCallback<Uri[]> mUploadMsgUris;
    private String server_name;
    /**
     * The gallery intent last launched, kept so ImageUtil.retrievePath can read the returned data
     * against it.
     */
    private Intent mSourceIntent;
    /**
     * Set by gotoCarma before the camera starts and read back when the capture result arrives. The
     * gallery branch may overwrite it from the result's cameraPath extra.
     */
    private String cameraPath;
    /**
     * Id of the pending recharge, taken from the decrypted WeChat Pay or Alipay order and passed
     * to queryPayStatus once the payment app reports back.
     */
    private String payInfoId;
    private BusinessCircleService businessCircleService;
    private WXResultBroadcast wxResultBroadcast;
    private XProgressDialog dialog;
    /**
     * Page callbacks kept for later answers. Community selection is answered from onDataSynEvent,
     * order payments through paymentRouteGo, and prepay recharges through sendParmentRecharge. A
     * newer request of the same kind replaces the stored callback.
     */
    private CallBackFunction paymentClickCommunityInfoCallBack;
    private CallBackFunction paymentPayCallBack;
    private CallBackFunction prePaymentChargePayCallBack;
    /**
     * Amount from the last paymentOrderPay request, passed to the success screen when checkout
     * returns RESULT_OK. It stays "0" if no order payment was started.
     */
    private String needPayMoney = "0";
    private String code;
    /**
     * Shown by pageLoadFinished only when the WebView has history; a tap on it finishes the
     * screen.
     */
    TextView tv_close;


    @Override
    protected int getLayoutId()
    {
        return R.layout.server_webview;
    }

    /**
     * Reads the extras, wires the header and registers every bridge handler before loadUrl runs at
     * the end. For the code step, subUrl "a.html?x=1" with code "c" becomes "a.html?x=1&code=c",
     * and "a.html" becomes "a.html?code=c".
     */
    @Override
    protected void setupViews()
    {
        EventBus.getDefault().register(this);
        Bundle b = getIntent().getExtras();
        subUrl = b.getString("subUrl");
        code = b.getString("code");
        String id = b.getString("subjectId");

        server_name = b.getString("server_name");

        ((TextView) findViewById(R.id.title_text)).setText(server_name);
        tv_close = (TextView) findViewById(R.id.tv_close);
        tv_close.setOnClickListener(new MyOnClickListener(this));
        ((ImageView) findViewById(R.id.iv_back)).setBackgroundResource(R.drawable.header_back);
        ((TextView) findViewById(R.id.head_left_tv)).setText(R.string.go_foward);
        ((LinearLayout) findViewById(R.id.ler_back)).setOnClickListener(new MyOnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Repeated fast taps are dropped. The back area goes through onBackPressed, so the
                // page-controlled back logic applies here too.
                if (Tool.isFastDoubleClick())
                    return;
                onBackPressed();
            }
        });


        mWebView = (BridgeWebView) findViewById(R.id.focus_content);
        if (! StringUtil.isNull(code))
        {
            if (subUrl.indexOf("?") != -1)
            {
                subUrl += "&code=" + code;
            }
            else
            {
                subUrl += "?code=" + code;

            }
        }
        // The client reports finished loads and image taps to this activity through
        // pageLoadFinished and webviewImageClick.
        BridgeWebViewClient mBridgeWebViewClient = new BridgeWebViewClient(this, mWebView);
        mBridgeWebViewClient.registWebClientListener(this);
        mWebView.setWebViewClient(mBridgeWebViewClient);
        // The page's own title replaces server_name in the header. _app_setTitle writes the same
        // TextView, so whichever arrives last is shown.
        mWebView.setWebChromeClient(new BridgeWebChromeClient(this)
        {
            @Override
            public void onReceivedTitle(WebView webView, String s)
            {
                super.onReceivedTitle(webView, s);
                ((TextView) findViewById(R.id.title_text)).setText(s);
            }
        });
        // Sets the header text to the raw data string and sends no reply.
        mWebView.registerHandler("_app_setTitle", new BridgeHandler()
        {
            @Override
            public void handler(String data, CallBackFunction function)
            {
                TextView tv = (TextView) findViewById(R.id.title_text);
                tv.setText(data);

            }
        });
        // The page calls this to claim back-press handling for the current load (see
        // rebackFinish). It sends no reply.
        mWebView.registerHandler("_app_init_call", new BridgeHandler()
        {
            @Override
            public void handler(String data, CallBackFunction function)
            {
                rebackFinish = false;
            }
        });

        // Acts only when the user is not logged in, offering cancel or a jump to login. For a
        // logged-in user nothing is shown, and in neither case does the page get a reply.
        mWebView.registerHandler("_app_login", new BridgeHandler()
        {
            @Override
            public void handler(String data, CallBackFunction function)
            {
                if(!RolesUtil.isLogin()){ //加判断是否登录
                    UMAlertDialog.UMBuilder builder = new UMAlertDialog.UMBuilder(mContext);
                    builder.setMessage("账号已过期，请重新登录");
                    builder.setNeutralButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setPositiveButton(R.string.common_go_login, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            RolesUtil.loginInterceptor();
                        }
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.setCancelable(true);
                    alertDialog.show();
                }
            }
        });
        // Expects JSON with show, icons and titles. A non-empty titles array shows its first entry
        // as a text button. Otherwise the text is hidden, and the first icon name, or
        // "butler_help_icon_top" when there are no icons, is shown as an image. Both kinds of
        // button call jump. Example: {"show":true,"icons":["x"]} hides the text and shows the
        // mipmap named x.
        mWebView.registerHandler("show_nav_about", new BridgeHandler()
        {
            @Override
            public void handler(String s, CallBackFunction callBackFunction)
            {
                try
                {
                    // Any exception here, such as a null parse result, is caught and printed.
                    // ler_save may already have changed by then.
                    NavBean b = new Gson().fromJson(s, NavBean.class);
                    boolean isShow = b.show;
                    findViewById(R.id.ler_save).setVisibility(isShow ? View.VISIBLE : View.GONE);
                    if (b.titles == null || b.titles.length == 0)
                    {
                        ((TextView) findViewById(R.id.head_right_tv)).setVisibility(View.GONE);
                        if (b.icons != null && b.icons.length > 0)
                        {
                            String s0 = b.icons[0];
                            show(isShow, s0);
                            return;
                        }
                        show(isShow, "butler_help_icon_top");
                    }
                    else
                    {
                        TextView tv = ((TextView) findViewById(R.id.head_right_tv));
                        tv.setVisibility(isShow ? View.VISIBLE : View.GONE);
                        tv.setText(b.titles[0]);
                        tv.setOnClickListener(v -> jump());
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

        });
        // Type 1 shows an OK-only message that does nothing. Type 2 shows a two-button message,
        // and flag 1 goes back a page or finishes. Other types, or data that does not parse, show
        // nothing.
        mWebView.registerHandler("_app_showdialog", new BridgeHandler()
        {
            @Override
            public void handler(String s, CallBackFunction callBackFunction)
            {
                H5DialogInfo h5DialogInfo = GsonUtils.jsonFomatter(s, H5DialogInfo.class);
                if (h5DialogInfo != null)
                {
                    if (h5DialogInfo.getType() == 1)
                    {
                        MessageDialog.showSingleConfirmDialog(mContext, "", h5DialogInfo.getContent(), mContext.getString(R.string.common_confirm), new MessageDialog.DialogConfirmClickListener()
                        {
                            @Override
                            public void confirm()
                            {

                            }
                        });
                    }
                    else if (h5DialogInfo.getType() == 2)
                    {
                        MessageDialog.showDoubleConfirmDialog(mContext, "", h5DialogInfo.getContent(), mContext.getString(R.string.common_confirm), getString(R.string.common_cancel), new MessageDialog.DialogDoubleConfirmClickListener()
                        {
                            @Override
                            public void confirm(int flag)
                            {
                                if (flag == 1)
                                {
                                    gobackOrFinish();
                                }
                            }
                        });
                    }
                }
            }
        });
        // Runs after the handlers above and before the address, close and payment handlers.
        // onActivityResult and onDestroy call the same manager.
        UamaWebSupportManager.Companion.initWebview(this, mWebView);

        //h5选择接收地址监听
        mWebView.registerHandler("clickAddressInfo", new BridgeHandler()
        {
            @Override
            public void handler(String data, CallBackFunction function)
            {
                Log.i("CallBackFunction", "clickButton");
                // When loginInterceptor returns true, the callback is kept and the address list
                // opens with the current addressId; the chosen address comes back through
                // onEventSelectAddress. Otherwise the page's own data is echoed back at once.
                if (RolesUtil.loginInterceptor())
                {
                    callBack = function;
                    Bundle b = new Bundle();
                    MyReceiverAddress myAddress = new Gson().fromJson(data, MyReceiverAddress.class);
                    // A null parse, as from empty data, sends an empty addressId.
                    b.putString("addressId", myAddress == null ? "" : myAddress.getAddrId());
                    b.putBoolean("isOrder", true);
                    ArouterUtils.startActivity("/uama_main/ReceiverAddressActivity", b);
                }
                else
                {
                    function.onCallBack(data);
                }
            }
        });
        // The page ending its flow is treated as a successful submission: a toast, the main
        // screen, then finish.
        mWebView.registerHandler("_app_close_h5", new BridgeHandler()
        {
            @Override
            public void handler(String data, CallBackFunction function)
            {
                commitSuccess();
            }
        });
        registerPaymentBridge();

        StringBuffer buffer = new StringBuffer();
        buffer.append(subUrl);
        // The extra defaults to true, so unless a launcher passes false, the signing header, the
        // encoded server name, subCode and subCommunityId are appended. subUrl already holds any
        // code, so "a.html" with code "c" becomes "a.html?code=c&" plus the header and other
        // parameters. An explicit false loads subUrl unchanged.
        if (getIntent().getBooleanExtra(NOT_NEED_SPLOCE, true))
        {
            if (subUrl != null && subUrl.indexOf("?") != -1)
            {
                buffer.append("&");
            }
            else
            {
                buffer.append("?");
            }
            buffer.append(SignBuilder.h5GetAppendHeader(this) + "&name=" + Uri.encode(server_name) + "&subCode=" + Uri.encode(getIntent().getStringExtra("subCode")) + "&subCommunityId=" + Uri.encode(getIntent().getStringExtra("subjectId")));
            LMLog.d("new url:" + buffer.toString());
        }
        mWebView.loadUrl(buffer.toString());
    }

    /**
     * Key of the boolean extra read in setupViews that controls appending the signed query.
     */
    private static final String NOT_NEED_SPLOCE = "notNeedSplice";

    /**
     * Opens the main screen with needCheckNotice true, then finishes so this screen is closed
     * behind it.
     */
    private void commitSuccess()
    {
        ToastUtil.show(mContext, R.string.submit_success);
        Bundle bundle = new Bundle();
        bundle.putBoolean("needCheckNotice", true);
        ArouterUtils.startActivity("/uama_main/MainActivity", bundle);
        finish();
    }


    /**
     * Handles only the close text, which finishes the whole screen whatever page history the
     * WebView holds.
     */
    @Override
    public void onClick(View v)
    {
        if (Tool.isFastDoubleClick())
            return;
        int id = v.getId();
        if (id == R.id.tv_close)
        {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // Every result goes to the web support manager first, whatever its request code.
        UamaWebSupportManager.Companion.onActivityResult(requestCode, resultCode, intent, this);
        // On RESULT_OK, checkout opens the success screen with needPayMoney. Result code 1 sends
        // the page {"target":1}, and code 3 shows the error dialog when result data exists. The
        // method then continues to the image logic below, so a non-OK checkout result also clears
        // any pending file callbacks.
        if (requestCode == REQUESTCODETODN)
        { // 支付页面返回处理
            switch (resultCode)
            {
                case RESULT_OK: //成功
                    Bundle bque = new Bundle();
                    bque.putString(PaySucessActivity.REAL_PAY, needPayMoney);
                    bque.putBoolean("isParkOrder", false);
                    bque.putBoolean("isReservationOrder", false);
                    bque.putBoolean("isPaymentOrder", true);
                    ArouterUtils.startActivity("/uama_main/PaySucessActivity", bque);
                    break;
                case 1:
                    paymentRouteGo(true);
                    break;
                case 3:
                    if (intent != null)
                    {
                        showPayExceptionDialog(mContext, intent.getStringExtra("errorMessage"));
                    }
                default:
                    break;
            }
        }

        // Any non-OK result, from any request, answers the pending file callbacks with null so the
        // page's chooser is not left waiting.
        if (resultCode != RESULT_OK)
        {
            setReceiveValueNull();
            return;
        }
        Uri sourcePath;
        switch (requestCode)
        {
            case REQUEST_CODE_PICK_IMAGE:
                try
                {
                    // With no pending callback, the chooser has already been answered, so nothing
                    // is delivered.
                    if (mUploadMsgUri == null && mUploadMsgUris == null)
                    {
                        return;
                    }

                    // The gallery path is tried first. If it is empty or missing on disk, a
                    // cameraPath extra on the result is tried, and if that file is also missing
                    // the callbacks get null.
                    String sourceStrPath = ImageUtil.retrievePath(this, mSourceIntent, intent);
                    cameraPath = intent.getStringExtra("cameraPath");


                    if (TextUtils.isEmpty(sourceStrPath) || (!new File(sourceStrPath).exists()))
                    {
                        Log.w(TAG, "sourcePath empty or not exists.");
                        if (TextUtils.isEmpty(cameraPath) || (!new File(cameraPath).exists()))
                        {
                            setReceiveValueNull();
                            break;
                        }
                        sourcePath = Uri.fromFile(new File(cameraPath));
                    }
                    else
                    {
                        sourcePath = Uri.fromFile(new File(sourceStrPath));
                    }

                    // Both callback forms are answered from the same file: the single form gets
                    // the Uri, the array form a one-element array, and each is cleared after use.
                    Uri result[] = new Uri[]{sourcePath};
                    if (mUploadMsgUri != null)
                    {
                        mUploadMsgUri.onReceiveValue(sourcePath);
                        mUploadMsgUri = null;
                    }
                    if (mUploadMsgUris != null)
                    {
                        mUploadMsgUris.onReceiveValue(result);
                        mUploadMsgUris = null;
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            // The camera wrote its photo to cameraPath through the provider Uri from gotoCarma.
            // That file becomes the answer, and a media-scan broadcast for it is sent first.
            case REQUEST_CODE_IMAGE_CAPTURE:
                if (mUploadMsgUri == null && mUploadMsgUris == null)
                {
                    return;
                }
                sourcePath = Uri.fromFile(new File(cameraPath));
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                // 通知相册更新
                mediaScanIntent.setData(sourcePath);
                sendBroadcast(mediaScanIntent);
                Uri result[] = new Uri[]{sourcePath};
                if (mUploadMsgUri != null)
                {
                    mUploadMsgUri.onReceiveValue(sourcePath);
                    mUploadMsgUri = null;
                }
                if (mUploadMsgUris != null)
                {
                    mUploadMsgUris.onReceiveValue(result);
                    mUploadMsgUris = null;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Both buttons answer the stored order-payment callback through paymentRouteGo: the first
     * sends target 0 and the second target 1.
     */
    public void showPayExceptionDialog(Context context, String msg)
    {
        DialogBuilder.showDialog(context, getString(R.string.tips), msg,
                getString(R.string.business_back_main_page), new MyDialogOnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        paymentRouteGo(false);
                    }
                },
                getString(R.string.my_order), new MyDialogOnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        paymentRouteGo(true);
                    }
                },
                false);
    }

    /**
     * Gson target for show_nav_about; the field names must match the JSON keys show, icons and
     * titles.
     */
    class NavBean
    {
        boolean show;
        String[] icons;
        String[] titles;
    }

    /**
     * Calls the page's about_action handler with "0" and ignores its reply.
     */
    final void jump()
    {
        mWebView.callHandler("about_action", "0", s -> {
        });
    }

    /**
     * Shows or hides the header icon, sets its drawable by mipmap name and routes its clicks to
     * jump.
     */
    final void show(boolean isShow, String resIcon)
    {
        ImageView iv = (ImageView) findViewById(R.id.head_info);
        iv.setVisibility(isShow ? View.VISIBLE : View.GONE);
        iv.setBackground(ContextCompat.getDrawable(mContext, getResource(resIcon)));
        iv.setOnClickListener(v -> jump());
    }

    /**
     * Reads a static int field of R.mipmap by name through reflection; for a static field, getInt
     * ignores its argument. Example: "butler_help_icon_top" yields that drawable's resource id. A
     * name with no such field yields 0.
     */
    public int getResource(String resourceName)
    {
        try
        {
            Field field = R.mipmap.class.getField(resourceName);
            field.setAccessible(true);
            return field.getInt(resourceName);
        }
        catch (NoSuchFieldException e)
        {
            return 0;
        }
        catch (IllegalAccessException e)
        {
            return 0;
        }
    }


    @Override
    protected void initialized()
    {

    }


    @Override
    public void setLoadFail()
    {

    }


    /**
     * Called after each load. It gives back handling to the native side and shows the close text
     * only when there is history to go back through, so the first page keeps it INVISIBLE, still
     * taking its space.
     */
    @Override
    public void pageLoadFinished()
    {
        rebackFinish = true;
        if (mWebView.canGoBack())
        {
            tv_close.setVisibility(View.VISIBLE);
        }
        else
        {
            tv_close.setVisibility(View.INVISIBLE);
        }
        dismissDig();
    }


    /**
     * A tap on an image in the page opens a preview of the page's image list at the tapped index.
     */
    @Override
    public void webviewImageClick(List<String> list, int pos)
    {
        new ImagePreviewPopup(this, list, pos).show();
    }

    /**
     * Both chooser entry points store their callback and show the same source dialog. The answer
     * comes from onActivityResult or from the cancel listener.
     */
    @Override
    public void showFileChooserUris(ValueCallback<Uri[]> filePathCallback)
    {
        mUploadMsgUris = filePathCallback;
        showOptions();
    }


    @Override
    public void showFileChooserUri(ValueCallback<Uri> filePathCallback)
    {
        mUploadMsgUri = filePathCallback;
        showOptions();
    }

    public void showOptions()
    {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        // Cancelling the dialog answers the pending callback with null through
        // setReceiveValueNull.
        builder.setOnCancelListener(new ReOnCancelListener());
        builder.setTitle(getString(R.string.uama_common_pick_pic));
        builder.setItems(new String[]{
                        getString(R.string.uama_common_choose_pic),
                        getString(R.string.uama_common_take_photo)},
                new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Item 0 launches the gallery and keeps its intent for the path lookup.
                        // Item 1 opens the camera only after the camera permission check reports
                        // success.
                        if (which == 0)
                        {
                            mSourceIntent = ImageUtil.choosePicture();

                            startActivityForResult(mSourceIntent, REQUEST_CODE_PICK_IMAGE);
                        }
                        else
                        {
                            PermissionUtils.checkCameraPermission(getContext(), null, new SuccessListener()
                            {
                                @Override
                                public void success()
                                {
                                    gotoCarma();
                                }
                            });
                        }
                    }
                });

        builder.show();
    }

    /**
     * cameraPath is set before launch so the capture result can find the file. The FileProvider
     * authority, package name plus ".updatefileprovider", must match a provider declared by the
     * app, or getUriForFile throws. The write grant lets the camera app write to that content Uri.
     */
    private void gotoCarma()
    {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraPath = CacheFileUtils.getUpLoadPhotosPath();
        // Through the app's file provider: since Android 10 a MediaStore entry can't name a path.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".updatefileprovider", new File(cameraPath));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("orientation", 0);
        startActivityForResult(intent, REQUEST_CODE_IMAGE_CAPTURE);
    }
    private class ReOnCancelListener implements DialogInterface.OnCancelListener
    {

        @Override
        public void onCancel(DialogInterface dialog)
        {
            setReceiveValueNull();
        }
    }

    /**
     * With rebackFinish true, the WebView goes back or the screen finishes. Otherwise the page's
     * _h5_goback_cb handler is asked first. A reply whose state is true means the page handled it
     * and nothing more happens. A false state, or a reply that does not parse, goes back natively.
     */
    @Override
    public void onBackPressed()
    {
        if (rebackFinish)
        {
            gobackOrFinish();
        }
        else
        {
            mWebView.callHandler("_h5_goback_cb", "", new CallBackFunction()
            {
                @Override
                public void onCallBack(String s)
                {
                    WebViewBackStateInfo backInfo = GsonUtils.jsonFomatter(s, WebViewBackStateInfo.class);
                    if (backInfo != null)
                    {
                        if (! backInfo.isState())
                        {
                            gobackOrFinish();
                        }
                    }
                    else
                    {
                        gobackOrFinish();
                    }
                }
            });
        }
    }

    /**
     * super runs first. The WebView is then paused, emptied of child views, destroyed and nulled,
     * with any exception printed.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (mWebView != null)
        {
            try
            {
                mWebView.onPause();
                mWebView.removeAllViews();
                mWebView.destroy();
                mWebView = null;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }
        UamaWebSupportManager.Companion.destroyWebView(mWebView);
        // Pairs with the register call in setupViews.
        EventBus.getDefault().unregister(this);
        // The receiver exists only if a WeChat Pay recharge ran, so it is unregistered only then.
        if (wxResultBroadcast != null)
            SSWebView.this.unregisterReceiver(wxResultBroadcast);
    }

    /**
     * Answers each pending chooser callback with null and clears it, so the next chooser request
     * starts with no pending callback.
     */
    private void setReceiveValueNull()
    {
        if (mUploadMsgUri != null)
        {
            mUploadMsgUri.onReceiveValue(null);
            mUploadMsgUri = null;
        }
        if (mUploadMsgUris != null)
        {
            mUploadMsgUris.onReceiveValue(null);
            mUploadMsgUris = null;
        }
    }

    /**
     * Steps back through the WebView history while there is any; on the first page it finishes the
     * screen.
     */
    private void gobackOrFinish()
    {
        if (mWebView.canGoBack())
        {
            mWebView.goBack();
        }
        else
            finish();
    }

    /**
     * Page callback for address picking, set by clickAddressInfo. It is not cleared after use, so
     * later address events also reach it.
     */
    CallBackFunction callBack;

    /**
     * Runs on the main thread and ignores the event when no address request was made. It fills
     * addressStr from the formatted address, then sends the whole address as JSON.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSelectAddress(SelectReceiverAddressEvent selectReceiverAddressEvent)
    {
        if (callBack == null)
        {
            return;
        }
        MyReceiverAddress myReceiverAddress = selectReceiverAddressEvent.getInfo();
        myReceiverAddress.setAddressStr(myReceiverAddress.getFormatAddress());
        callBack.onCallBack(new Gson().toJson(myReceiverAddress));
    }


    /**
     * Registers the payment and recharge handlers named by the constants at the end. Some reply at
     * once; the rest store a callback that a later activity result, event, intent or network
     * response answers.
     */
    private void registerPaymentBridge()
    {
        SSWebView activity = this;
        // Answers at once with the JSON built by jointJsCommunityInfo.
        mWebView.registerHandler(JsBridge_Payment_GetCommunityInfo, (data, function) -> {

            function.onCallBack(jointJsCommunityInfo());
        });
        // The callback is stored before the login check, and the result arrives later through
        // onDataSynEvent. With an organisation, the address chooser opens flagged fromPayment;
        // without one, the organisation project chooser opens for the logged-in user.
        mWebView.registerHandler(JsBridge_Payment_ClickCommunityInfo, (data, function) -> {

            paymentClickCommunityInfoCallBack = function;
            if (RolesUtil.loginInterceptor())
            {
                if (RolesUtil.hasOrg())
                {
                    Intent intent = new Intent(activity.getContext(), MainChooseAddressActivity.class);
                    intent.putExtra("fromPayment", true);
                    activity.startActivity(intent);
                }
                else
                {
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", PreferenceUtils.getLoginUserId());
                    bundle.putBoolean("isComplete", true);
                    bundle.putBoolean("NOT_ORG", true);
                    bundle.putBoolean("REGISTER", true);
                    ArouterUtils.startActivity("/uama_organization/OrgChooseProjectActivity", bundle);
                }
            }
        });
        // Stores the callback even when data is empty. The parsed entity goes to the product
        // confirmation screen with its communityId and "7", and the outcome is answered later
        // through paymentRouteGo.
        mWebView.registerHandler(JsBridge_Payment_GoPay, (data, function) -> {

            paymentPayCallBack = function;
            if (TextUtils.isEmpty(data))
            {
                return;
            }
            PaymentPayEntity paymentPayEntity = new Gson().fromJson(data, PaymentPayEntity.class);
            Bundle b = new Bundle();
            b.putSerializable("paymentPayEntity", paymentPayEntity);
            ServerOrderUtils.goToProductConfirmActivity(activity, b, paymentPayEntity.getCommunityId(), "7");
        });

        // Shares paymentPayCallBack with pdSendVerifyData, so the newer request takes over the
        // answer. The amount is kept for the success screen, and checkout starts with request code
        // 1001, handled in onActivityResult.
        mWebView.registerHandler(JsBridge_Payment_OrderPay, (data, function) -> {
            paymentPayCallBack = function;
            if (TextUtils.isEmpty(data))
            {
                return;
            }
            try
            {
                PaymentOrderPayEntity paymentPayEntity = new Gson().fromJson(data, PaymentOrderPayEntity.class);
                if (paymentPayEntity == null)
                {
                    return;
                }
                needPayMoney = paymentPayEntity.getShouldPayMoney();
                ArouterUtils.startActivityForResult("/uama_main/CheckoutCounterActivity",
                        CheckoutCounterActivity.Companion.createParamBundle(paymentPayEntity.getOrderId(), "chargeOrder",
                                paymentPayEntity.getPayCategory(), paymentPayEntity.getShouldPayMoney(),
                                paymentPayEntity.getPayType(), false, true),
                        activity, REQUESTCODETODN);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        });
        // Sends no reply. A non-empty pdfUrl is opened with an ACTION_VIEW intent, errors are
        // printed, and the raw data is logged in every case that gets past the empty check.
        mWebView.registerHandler(JsBridge_Payment_Save_Invoice, (data, function) -> {
            if (TextUtils.isEmpty(data))
            {
                return;
            }
            try
            {
                PaymentPdfUrl pdfUrl = new Gson().fromJson(data, PaymentPdfUrl.class);
                if (pdfUrl == null || TextUtils.isEmpty(pdfUrl.getPdfUrl()))
                {
                    return;
                }
                Uri uri = Uri.parse(pdfUrl.getPdfUrl());
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            Log.i("pdfUrl", data);
        });
        // The callback is stored only for non-empty data. Method "1" takes the Alipay path and
        // "12" the WeChat Pay path. Other methods, a null parse or an empty accountId return
        // without any reply.
        mWebView.registerHandler(JsBridge_Payment_Pre_Charge, (data, function) -> {
            if (TextUtils.isEmpty(data))
            {
                return;
            }
            try
            {
                prePaymentChargePayCallBack = function;

                PrepayCharge prepayCharge = new Gson().fromJson(data, PrepayCharge.class);
                if (prepayCharge == null || TextUtils.isEmpty(prepayCharge.getAccountId()))
                {
                    return;
                }
                if ("1".equalsIgnoreCase(prepayCharge.getMethod()))
                {
                    activity.getAliPayRechargeInfo(prepayCharge);
                }
                else if ("12".equalsIgnoreCase(prepayCharge.getMethod()))
                {
                    activity.wxCharge(prepayCharge);
                }

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        });
    }

    /**
     * Role 0 is sent when not logged in, with a please-log-in title. Role 1 is sent when logged in
     * without an organisation, with the community name as title if set. Role 2 carries the
     * organisation name as title, the community name as subTitle, and both ids.
     */
    private String jointJsCommunityInfo()
    {
        EventUtils.CommunityInfoEntity e = new EventUtils.CommunityInfoEntity();
        if (!RolesUtil.isLogin())
        {
            e.title = getString(R.string.please_log_in);
            e.role = 0;
        }
        else if (!RolesUtil.hasOrg())
        {
            if (!TextUtils.isEmpty(DataConstants.getCommunityName()))
            {
                e.title = DataConstants.getCommunityName();
            }
            e.role = 1;
        }
        else
        {
            e.role = 2;
            if (!TextUtils.isEmpty(DataConstants.getCurrentUser().getCurrentOrgInfo().getOrgName()))
            {
                e.title = DataConstants.getCurrentUser().getCurrentOrgInfo().getOrgName();
            }

            if (!TextUtils.isEmpty(DataConstants.getCommunityName()))
            {
                e.subTitle = DataConstants.getCommunityName();
            }
            e.communityId = DataConstants.getCommunityId();
            e.orgId = DataConstants.getOrgId();
        }
        return new Gson().toJson(e);
    }

    /**
     * Forwards each CommunityInfoEntity posted on EventBus as JSON to the stored community
     * callback, if there is one. The callback is kept, so later events are forwarded too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventUtils.CommunityInfoEntity communityInfoEntity)
    {
        if (paymentClickCommunityInfoCallBack != null)
        {
            paymentClickCommunityInfoCallBack.onCallBack(new Gson().toJson(communityInfoEntity));
        }
    }

    /**
     * 微信充值
     */
    private void wxCharge(PrepayCharge prepayCharge)
    {
        // The flag makes the first recharge register the result receiver, and only once. The
        // response data is decrypted with AESOperator and parsed into WXEntity, and payInfoId is
        // stored before WXPayUtils starts payment. Null data or an exception ends without a page
        // reply; the outcome arrives through the receiver.
        if (!hasSetPaymentWxPay)
        {
            hasSetPaymentWxPay = true;
            setWXPayServe();
        }
        if (businessCircleService == null)
            businessCircleService = RetrofitManager.createService(BusinessCircleService.class);
        AdvancedRetrofitHelper.enqueue(this,
                RetrofitManager.createService(BusinessCircleService.class).paymentPreWxPay(SpecialType,
                        prepayCharge.getAccountId(), prepayCharge.getAmount(), 0, PayBusiness), new SimpleRetrofitCallback<SimpleResp<String>>()
                {

                    @Override
                    public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> simpleResp)
                    {
                        super.onSuccess(call, simpleResp);
                        if (simpleResp.getData() == null)
                        {
                            return;
                        }
                        try
                        {
                            String s = simpleResp.getData();
                            s = AESOperator.getInstance().decrypt(s);
                            WXEntity wxEntity = new Gson().fromJson(s, WXEntity.class);
                            payInfoId = wxEntity.getPayInfoId();
                            WXPayUtils.onWxPay(wxEntity, SSWebView.this);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call<SimpleResp<String>> call, String errorCode, String errorMsg)
                    {
                        super.onError(call, errorCode, errorMsg);
                    }
                });
    }


    /**
     * Set true once the WeChat Pay receiver is registered, so later recharges reuse it.
     */
    private boolean hasSetPaymentWxPay = false;

    /**
     * 设置微信支付回调广播
     */
    public void setWXPayServe()
    {
        // Listens for "WXRESULT_ACTION". Success queries the payInfoId held at that moment;
        // failure sends {"success":false} to the page.
        wxResultBroadcast = new WXResultBroadcast();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("WXRESULT_ACTION");
        registerReceiver(wxResultBroadcast, intentFilter);
        wxResultBroadcast.setWxResultListener(new WXResultBroadcast.WXResultListener()
        {
            @Override
            public void onSuccessed()
            {
                queryPayStatus(payInfoId);
            }

            @Override
            public void onFail()
            {
                sendParmentRecharge(false);
            }

        });
    }

    /**
     * The service is created lazily and reused. The decrypted response supplies payInfoId and the
     * order body for AliPayUtils. Success and wait both query the status, while failure and cancel
     * report false with a toast. Any exception or network error also reports false.
     */
    protected void getAliPayRechargeInfo(PrepayCharge prepayCharge)
    {
        if (businessCircleService == null)
        {
            businessCircleService = RetrofitManager.createService(BusinessCircleService.class);
        }
        AdvancedRetrofitHelper.enqueue(this, businessCircleService.paymentAliPayRecharge(SpecialType,
                prepayCharge.getAccountId(), prepayCharge.getAmount(), 0, PayBusiness), new SimpleRetrofitCallback<SimpleResp<String>>()
        {
            @Override
            public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> simpleResp)
            {
                super.onSuccess(call, simpleResp);
                if (TextUtils.isEmpty(simpleResp.getData()))
                {
                    return;
                }
                try
                {
                    String result = AESOperator.getInstance().decrypt(simpleResp.getData());
                    AliPayInfoResp aliPayInfoResp = new Gson().fromJson(result, AliPayInfoResp.class);
                    AliPayResult aliPayResult = new AliPayResult();
                    payInfoId = aliPayInfoResp.getPayInfoId();
                    aliPayResult.setAliPayResultListener(new AliPayResult.AliPayResultListener()
                    {
                        @Override
                        public void onAliPaySuccess()
                        {
                            queryPayStatus(payInfoId);
                        }

                        @Override
                        public void onAliPayFailure()
                        {
                            sendParmentRecharge(false);
                            ToastUtil.show(mContext, R.string.recharge_not_yet_success);
                        }

                        @Override
                        public void onAlipayWait()
                        {
                            queryPayStatus(payInfoId);
                        }

                        @Override
                        public void onAlipayCancel()
                        {
                            sendParmentRecharge(false);
                            ToastUtil.show(mContext, R.string.recharge_cancel_tip);
                        }
                    });
                    AliPayUtils.onAliPay(SSWebView.this, aliPayResult,
                            aliPayInfoResp.getBody());
                }
                catch (Exception e)
                {
                    sendParmentRecharge(false);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call<SimpleResp<String>> call, String errorCode, String errorMsg)
            {
                super.onError(call, errorCode, errorMsg);
                sendParmentRecharge(false);
            }
        });
    }

    /**
     * Example: true sends {"success":true}, false sends {"success":false}; with no stored callback
     * nothing is sent.
     */
    private void sendParmentRecharge(boolean ispaySuccess)
    {
        if (prePaymentChargePayCallBack != null)
            prePaymentChargePayCallBack.onCallBack(String.format("{\"success\":%s}", ispaySuccess));
    }


    /**
     * The progress dialog is created and shown only while the field is null. The status request is
     * posted to run one second later.
     */
    private void queryPayStatus(String payInfoId ) {
        if (dialog == null)
        {
            dialog = new XProgressDialog(this, getString(R.string.recharge_confirming_wait_a_monent), 2);
            dialog.show();
        }
        Handler mHandler = new Handler();
        mHandler.postDelayed(() -> requestQueryPayStatus(payInfoId), 1 * 1000);
    }

    /**
     * Queries the "recharge" status for the id and dismisses the dialog on either outcome. Status
     * "1" shows a success toast and reports true, while "2" reports true without a toast. Any
     * other status shows a retry toast and reports false. Null data sends nothing, and a network
     * error reports false.
     */
    protected void requestQueryPayStatus(String payInfoId)
    {
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(AfterSalesService.class).
                        queryPayStatus("recharge", payInfoId),
                new SimpleRetrofitCallback<SimpleResp<PayStatusResp>>()
                {
                    @Override
                    public void onSuccess(Call<SimpleResp<PayStatusResp>> call, SimpleResp<PayStatusResp> simpleResp)
                    {
                        if (dialog != null)
                        {
                            dialog.dismiss();
                        }
                        if (simpleResp.getData() == null)
                        {
                            return;
                        }
                        String success = simpleResp.getData().success;
                        if ("1".equals(success))
                        {
                            ToastUtil.show(mContext, R.string.recharge_success);
                            sendParmentRecharge(true);
                        }
                        else if ("2".equals(success))
                        {
                            sendParmentRecharge(true);
                        }
                        else
                        {
                            ToastUtil.show(mContext, R.string.recharge_fail_try_again);
                            sendParmentRecharge(false);
                        }
                    }

                    @Override
                    public void onError(Call<SimpleResp<PayStatusResp>> call, String errorCode, String errorMsg)
                    {
                        if (dialog != null)
                        {
                            dialog.dismiss();
                        }
                        sendParmentRecharge(false);
                    }

                    @Override
                    public void onEnd(Call<SimpleResp<PayStatusResp>> call)
                    {
                    }
                });
    }


    /**
     * Only an intent carrying isPayment true is acted on; its goOrder flag goes to the page as
     * target 1 or 0. getIntent still returns the original launch intent, so setupViews' extras are
     * unaffected.
     */
    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        if (intent.getBooleanExtra("isPayment", false))
        {
            paymentRouteGo(intent.getBooleanExtra("goOrder", false));
        }
    }

    /**
     * Example: true sends {"target":1}, false sends {"target":0}; with no stored callback nothing
     * is sent.
     */
    private void paymentRouteGo(boolean goOrder)
    {
        if (paymentPayCallBack != null)
            paymentPayCallBack.onCallBack(String.format("{\"target\":%s}", goOrder ? 1 : 0));
    }

    /**
     * Handler names the page calls; each must match the JavaScript side exactly, or the call
     * reaches no handler.
     */
    private static final String JsBridge_Payment_ClickCommunityInfo = "clickPaymentCommunityInfo";
    private static final String JsBridge_Payment_GoPay = "pdSendVerifyData";
    private static final String JsBridge_Payment_OrderPay = "paymentOrderPay";
    private static final String JsBridge_Payment_GetCommunityInfo = "getCommunityInfo";
    private static final String JsBridge_Payment_Save_Invoice = "saveEInvoice";
    private static final String JsBridge_Payment_Pre_Charge = "paymentPrepayCharge";
}
