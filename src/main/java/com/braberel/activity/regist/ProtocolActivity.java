/*
 * Shows one of several web pages in a BridgeWebView, picked by the "type" intent extra, with a
 * title and a URL that get signed request parameters appended before loading. initialized runs
 * initMiddle, which reads the extras and wires the close and back controls. It then turns on
 * JavaScript and disables caching, sends http and https downloads to an external viewer, installs
 * the bridge clients and an image interface, and loads the URL. As the web client's listener, the
 * activity updates the close button when pages finish and opens an image preview when the page
 * reports an image click. Back from the header or the system key first walks web history, and only
 * when none is left does it tear down the web view and finish.
 */
package com.braberel.activity.regist;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.constants.UrlConstants;
import com.braberel.listen.JavascriptInterface;
import com.braberel.listen.MyOnClickListener;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Tool;
import com.tencent.smtt.sdk.DownloadListener;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.net.SignBuilder;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.ImagePreviewPopup;
import com.belvabex.weight.uama_webview.BridgeWebChromeClient;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.weight.uama_webview.BridgeWebViewClient;
import com.belvabex.weight.uama_webview.BridgeWebViewClient.WebClientListener;

import java.util.List;

@Route(path = "/uama_main/ProtocolActivity")
public class ProtocolActivity extends BaseActivity implements OnClickListener,
        WebClientListener, BridgeWebChromeClient.FileChooserCallback{

    /**
     * Selects the page as a string "1" to "14"; any other value leaves url and title empty.
     */
    String type = "";
    BridgeWebView webView;
    TextView tv_close;
    /**
     * When non-empty, the signed parameters are built for this community instead of the default
     * one.
     */
    String otherCommunityId;
    /**
     * Used unchanged as the page address for type "3".
     */
    String ruleUrl = "";

    @Override
    protected void setupViews() {
        StyleUtil.customStyleWithLeft(ProtocolActivity.this, getString(R.string.protocol));
    }

    @Override
    protected void initialized() {
        initMiddle();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initMiddle() {
        type = getIntent().getStringExtra("type");
        ruleUrl = getIntent().getStringExtra("ruleUrl");
        otherCommunityId = getIntent().getStringExtra("otherCommunityId");

        tv_close = (TextView) findViewById(R.id.tv_close);
        // Closes immediately, skipping any web history, unlike the header back button.
        tv_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setBackgroundResource(R.drawable.header_back);
        TextView back_text = (TextView) findViewById(R.id.head_left_tv);
        back_text.setText(R.string.go_foward);
        LinearLayout ler_back = (LinearLayout) findViewById(R.id.ler_back);
        // Header back goes through goBack, guarded against rapid repeat taps.
        ler_back.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tool.isFastDoubleClick()) {
                    return;
                }
                goBack();
            }
        });
        webView = (BridgeWebView) findViewById(R.id.protocol);
        webView.getSettings().setJavaScriptEnabled(true);
        // 不使用缓存
        webView.getSettings().setCacheMode(2);
        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,  long contentLength) {
                // 下载地址
                if (null != url && (url.startsWith("http://") || url.startsWith("https://"))) {
                    Intent intent = new Intent("android.intent.action.VIEW",
                            Uri.parse(url));
                    startActivity(intent);
                }
            }
        });
        BridgeWebChromeClient bridgeWebChromeClient = new BridgeWebChromeClient(this);
        webView.setWebChromeClient(bridgeWebChromeClient);
        BridgeWebViewClient webViewClient = new BridgeWebViewClient(mContext, webView);
        // Registers this activity as the web client's listener, which is what pageLoadFinished,
        // setLoadFail and webviewImageClick below implement.
        webViewClient.registWebClientListener(this);

        // Pages reach this interface under the exact name "imagelistner".
        webView.addJavascriptInterface(new JavascriptInterface(mContext), "imagelistner");
        webView.setWebViewClient(webViewClient);
        String url = "";
        String title = "";
        // Types 1 to 7 use equals and 8 to 14 use equalsIgnoreCase; for these digit strings both
        // compare the same.
        if (type.equals("1")) {
            title = getString(R.string.eagle_protocol);
            url = UrlConstants.EAGLE_EYE_PEOTOCOL;
        } else if (type.equals("2")) {
            title = getString(R.string.account_safe_protocol);
            url = UrlConstants.ACCOUNT_PEOTOCOL;
        } else if (type.equals("3")) {
            title = getString(R.string.vote_rule);
            url = ruleUrl;
        } else if (type.equals("4")) {
            String rechargeActivityId = getIntent().getStringExtra("rechargeActivityId");
            title = getString(R.string.payment_redpackage_rule);
            // The token, default community and default room are read at load time, and a missing
            // preference becomes an empty string in the query.
            url = String.format("https://smartc.example/h5/community/property/packetRule.html?id=%s&companyCode=%s&token=%s&defCommunityId=%s&defRoomId=%s", rechargeActivityId, Constants.companyCode, PreferenceUtils.getToken(),
                    PreferenceUtils.getPrefString(AppUtils.context, "defCommunityId", ""), PreferenceUtils.getPrefString(AppUtils.context, "defRoomId", ""));
        } else if (type.equals("5")) {
            title = getString(R.string.community_health);
            url = UrlConstants.LANXI_HEALTH_PEOTOCOL;
        } else if (type.equals("6")) {
            title = getString(R.string.invoice_rule);
            url = UrlConstants.INVOICE_PEOTOCOL;
        } else if (type.equals("7")) {
            title = getString(R.string.value_added_invoices_rule);
            url = UrlConstants.SPECIAL_INVOICE_PEOTOCOL;
        } else if (type.equalsIgnoreCase("8")) {
            // 此处传递的url不是完整的web请求地址
            url=UrlConstants.getAbsoluteUrl(getIntent().getStringExtra("htmlUrl"));
            // Type 8 takes its title from the "title" extra rather than a string resource.
            title = getIntent().getStringExtra("title");
        } else if (type.equalsIgnoreCase("9")) { //停车帮助
            title=getString(R.string.parking_rule);
            String parkCarId=getIntent().getStringExtra("parkCarId");
            // The parking id is put into the PARK_TIP format string.
            url = String.format(UrlConstants.PARK_TIP,parkCarId);
        } else if (type.equalsIgnoreCase("10")) {
            title=getString(R.string.my_red_packet_remark);
            url = UrlConstants.RED_PACK_INTRODUCE;
        } else if (type.equalsIgnoreCase("11")) {
            title=getString(R.string.user_score_tip);
            url = UrlConstants.SCORE_TIP;
        } else if (type.equalsIgnoreCase("12")) {
            title=getString(R.string.protocol);
            url = UrlConstants.PROTOCOL;
        }else if (type.equalsIgnoreCase("13")) {
            title=getString(R.string.help);
            url = UrlConstants.HELP_URL;
        }else if (type.equalsIgnoreCase("14")) {
            // The about title is the about_app format string filled with the app name.
            title = String.format(getString(R.string.about_app),getString(R.string.app_name));
            url = UrlConstants.ABOUT_URL;
        }

        TextView title_text = (TextView) findViewById(R.id.title_text);
        title_text.setText(title);
        StringBuffer openUrl = new StringBuffer();
        openUrl.append(url);
        // Picks the separator for the signed parameters: "page.html?id=5" gets "&" and "page.html"
        // gets "?" before the header string.
        if (url != null && url.indexOf("?") != -1) {
            openUrl.append("&");
        } else {
            openUrl.append("?");
        }
        if(TextUtils.isEmpty(otherCommunityId)){
            openUrl.append(SignBuilder.h5GetAppendHeader(this));
        }else{
            openUrl.append(SignBuilder.h5GetAppendHeader(this, otherCommunityId));
        }

        webView.loadUrl(openUrl.toString());
    }

    @Override
    public void setLoadFail() {

    }

    @Override
    public void pageLoadFinished() {
        // Close shows only when there is web history to skip; INVISIBLE keeps its layout space
        // when hidden.
        if (webView.canGoBack()) {
            tv_close.setVisibility(View.VISIBLE);
        } else {
            tv_close.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void webviewImageClick(List<String> imageList, int position) {
        new ImagePreviewPopup(this, imageList, position).show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.regist_protocol;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onBackPressed() {
        // System back uses the same history-first behavior as the header back button.
        goBack();
    }

    private void goBack(){
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            // With no history left, the web view is paused, emptied and destroyed; any exception
            // is printed and finish still runs.
            try{
                webView.onPause();
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            }catch (Exception e){
                e.printStackTrace();
            }
            finish();
        }
    }

    @Override
    public void showFileChooserUri(ValueCallback<Uri> valueCallback) {}

    @Override
    public void showFileChooserUris(ValueCallback<Uri[]> valueCallback) {}
}
