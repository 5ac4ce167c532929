/*
 * Shows either the voting page or the vote results page in an embedded web view. The isPoll extra
 * picks the page: 0, which is also the default, loads paper.html, and any other value loads
 * result.html. Both pages get the same query string from getUrlParams. init looks up views by ids
 * from the common module and enables JavaScript. It keeps http and https links inside the view,
 * hands other URL schemes to the system, and drives a progress bar. Back steps through the page
 * history before closing the screen.
 */
package com.belvabex.neighbours.main.detail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.SecureUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.neighbours.R;
import com.belvabex.weight.uama_webview.BridgeWebView;

/**
 * Description 投票和投票详情
 */
@Route(path = "/uama_neighbour/NeighbourVoteActivity")
public class NeighbourVoteActivity extends BaseActivity {
    private BridgeWebView webView;
    private TitleBar titleBar;
    private ProgressBar progressBar;

    /**
     * Starts empty and is built by appending the base URL, the page path and the query string.
     */
    private String url = "";
    private int isPoll;
    private String voteId;
    public static final String ISPOLL = "isPoll";
    public static final String VoteId = "VoteId";

    @Override
    protected int getLayoutId() {
        return R.layout.neighbour_vote_activity;
    }

    @Override
    protected void initialized() {
        isPoll = getIntent().getIntExtra(ISPOLL, 0);
        voteId = getIntent().getStringExtra(VoteId);
        if (isPoll == 0) {
            url += AppUtils.getInstance(). getH5BaseUrl() + "/vote/paper.html";
            url += getUrlParams();
        } else {
            url += AppUtils.getInstance(). getH5BaseUrl() + "/vote/result.html";
            url += getUrlParams();
        }
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void init() {
        // These ids come from the common module's R, so neighbour_vote_activity must contain views
        // with these ids.
        titleBar = (TitleBar) findViewById(com.belvabex.common.R.id.tb_simple_html);
        titleBar.setTitle(R.string.neighbour_vote_title);
        webView = (BridgeWebView) findViewById(com.belvabex.common.R.id.webView);
        progressBar = (ProgressBar) findViewById(com.belvabex.common.R.id.progress_simple_h5);
        WebSettings set = webView.getSettings();
        set.setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Web links are loaded in this same view, which keeps navigation inside the
                // screen.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    webView.loadUrl(url);
                    return false;
                }
                try {
                    // Other schemes, for example tel:, are passed to whichever app handles them;
                    // if none does, the exception is caught and the page stays put.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning true tells the web view not to try loading the non-web URL itself.
                return true;
            }
        });
        webView.loadUrl(TextUtils.isEmpty(url) ? "" : url);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // At 100 the bar hides; on a later load it is made visible again before the new
                // progress value is set.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (View.GONE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(webView, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
            }
        });
    }

    private String getUrlParams() {
        String token = PreferenceUtils.getToken();
        // The signature is the SHA hash of "2" joined with Constants.KEY, the same "2" that is
        // sent as the version parameter.
        String sign = SecureUtils. getSHA("2" + Constants.KEY);
        // voteId is concatenated as is, so a missing extra puts the text "null" in the URL; the
        // stored community and room ids default to empty strings.
        String temp = "?token=" + token + "&version=" + "2" + "&fieds="
                + "version" + "&companyCode=" + Constants.companyCode + "&sign="
                + sign + "&mobileType=" + Constants.REQUEST_COMM + "&voteId=" + voteId
                + "&defCommunityId=" + PreferenceUtils.getPrefString(this, "defCommunityId","")
                + "&defRoomId=" + PreferenceUtils.getPrefString(this, "defRoomId","");
        return temp;
    }

    @Override
    public void onBackPressed() {
        // Back first walks the web page history, and closes the screen only when there is no page
        // to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
