/*
 * Shows a web page in a bridged web view, taking the page address and the header title from the
 * launching intent's extras. setupViews wires the header so that the back area steps back through
 * the web view's history and finishes the screen only when no history is left, while the close
 * label finishes at once. The web view client reports back through pageLoadFinished, which shows
 * the close label only when back history exists, and through webviewImageClick, which opens an
 * image preview. onDestroy pauses and destroys the web view and clears the field.
 */
package com.braberel.activity;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.listen.MyOnClickListener;
import com.braberel.utils.Tool;
import com.belvabex.common.view.ImagePreviewPopup;
import com.belvabex.weight.uama_webview.BridgeWebChromeClient;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.weight.uama_webview.BridgeWebViewClient;

import java.util.List;

public class WebViewCommonActivity extends BaseActivity implements View.OnClickListener, BridgeWebViewClient.WebClientListener, BridgeWebChromeClient.FileChooserCallback {
    BridgeWebView webView;
    TextView tv_close;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void setupViews() {
        // The launching intent must carry extras; the url and title values are used exactly as
        // found under those keys.
        Bundle bundle = getIntent().getExtras();
        url = bundle.getString("url");
        title = bundle.getString("title");

        TextView title_text = (TextView) findViewById(R.id.title_text);
        title_text.setText(title);

        tv_close = (TextView) findViewById(R.id.tv_close);
        tv_close.setOnClickListener(new MyOnClickListener(this));

        ((ImageView) findViewById(R.id.iv_back)).setBackgroundResource(R.drawable.header_back);
        ((TextView) findViewById(R.id.head_left_tv)).setText(R.string.go_foward);
        ((LinearLayout) findViewById(R.id.ler_back)).setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeated taps are dropped before any navigation happens.
                if (Tool.isFastDoubleClick()) return;
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });

        // The back listener above reads this field only when tapped, so assigning it after the
        // listener is created still gives that listener the view.
        webView = (BridgeWebView) findViewById(R.id.focus_content);

        // JavaScript and DOM storage are enabled, and the cache mode makes each load skip the HTTP
        // cache.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDomStorageEnabled(true);

        // A fixed suffix is appended to the platform's default user agent, so every request from
        // this view carries it.
        String ua = webView.getSettings().getUserAgentString();
        ua = ua + "@uama";//追加内容
        webView.getSettings().setUserAgentString(ua);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // This activity is passed as the chrome client's file chooser callback, so file chooser
        // requests from the page arrive at showFileChooserUri and showFileChooserUris.
        BridgeWebChromeClient wvcc = new BridgeWebChromeClient(this);  //本类实现FileChooser的回调
        webView.setWebChromeClient(wvcc);
        BridgeWebViewClient wvc = new BridgeWebViewClient(mContext, webView);
        // Registering the listener is what routes pageLoadFinished, setLoadFail and
        // webviewImageClick to this activity.
        wvc.registWebClientListener(this);
        webView.setWebViewClient(wvc);

        // The page is loaded only after both clients are set, so events from the first load reach
        // the callbacks.
        webView.loadUrl(url);
    }

    private String url;
    private String title;


    @Override
    public void onClick(View v) {
        if (Tool.isFastDoubleClick()) return;

        if (v.getId() == R.id.tv_close) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.server_webview;
    }

    @Override
    protected void initialized() {
    }


    @Override
    public void pageLoadFinished() {
        // INVISIBLE, not GONE, hides the close label while keeping its space in the header.
        if (webView.canGoBack()) {
            tv_close.setVisibility(View.VISIBLE);
        } else {
            tv_close.setVisibility(View.INVISIBLE);
        }
        // This runs after every finished load, so each load ends with a call to the base class's
        // dismissDig.
        dismissDig();
    }

    @Override
    public void setLoadFail() {

    }

    @Override
    public void showFileChooserUri(ValueCallback<Uri> uri) {
    }

    @Override
    public void showFileChooserUris(ValueCallback<Uri[]> uris) {

    }

    /*webview 图片被点击*/
    @Override
    public void webviewImageClick(List<String> list, int index) {
        // The preview opens on the tapped image, with index pointing into the list of image
        // addresses sent by the page.
        new ImagePreviewPopup(this, list, index).show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyUcuc();
    }

    private void destroyUcuc() {

        // The field is set to null after teardown, so a second call does nothing; exceptions
        // during teardown are printed, not thrown.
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
}
