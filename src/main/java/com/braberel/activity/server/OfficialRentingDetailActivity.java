/*
 * Shows the detail of one official rental listing. initialized() takes the RentingBean from the
 * RENTING extra, builds a web page URL from the token, the mobile type and the listing id, and
 * loads it in a JavaScript-enabled web view. A progress bar follows the loading progress, and when
 * the page reaches 100 the bar is hidden and the call row is revealed. Tapping the call row dials
 * the listing's telephone. Back steps through the web history before it finishes the activity.
 */
package com.braberel.activity.server;

import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.uamautil.datatype.UrlUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.constant.H5UrlConstants;
import com.belvabex.common.entity.RentingBean;
import com.belvabex.common.utils.PhoneUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.TitleBar;

import java.util.HashMap;

@Route(path = "/uama_main/OfficialRentingDetailActivity")
public class OfficialRentingDetailActivity extends BaseActivity {
    @BindView(R.id.wv_official_renting_detail)
    WebView wvOfficialRentingDetail;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar;
    @BindView(R.id.lv_renting_call)
    LinearLayout lvRentingCall;
    @BindView(R.id.title_official_detail)
    TitleBar titleBar;
    /**
     * This is the extra key that OfficialRentingActivity uses when it passes the listing bean.
     */
    public static final String RENTING = "RENTING";
    private RentingBean rentingBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_official_renting_detail;
    }

    @Override
    protected void initialized() {
        titleBar.setTitle(R.string.detail);
        rentingBean = (RentingBean) getIntent().getSerializableExtra(RENTING);
        // Without a bean, nothing is loaded and the web view stays empty. The click handler below
        // checks for the same null.
        if (rentingBean == null) return;
        // These query parameters are the user's token, the request type constant and the listing
        // id; UrlUtils combines them with the RENT page address.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", PreferenceUtils.getToken());
        map.put("mobileType", Constants.REQUEST_COMM);
        map.put("id", rentingBean.getId());
        String url = UrlUtils.getUrl(H5UrlConstants.RENT,map);
        // JavaScript is turned on before the first load, so it applies to the page requested
        // below.
        wvOfficialRentingDetail.getSettings().setJavaScriptEnabled(true);
        wvOfficialRentingDetail.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // At 100 the page is complete: the call row appears and the bar is hidden. Until
                // then, the call row keeps its layout visibility.
                if (newProgress == 100) {
                    lvRentingCall.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                } else {
                    // This shows the bar again if an earlier load had hidden it, for example when
                    // the page navigates to a new link after finishing.
                    if (View.GONE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        wvOfficialRentingDetail.loadUrl(url);
    }

    @OnClick(R.id.lv_renting_call)
    public void onViewClicked() {
        // Guards a tap when the activity started without a bean.
        if (rentingBean == null) return;
        new PhoneUtils(this).makeCall(rentingBean.getTitle(), rentingBean.getTelephone(), true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the web view has history, Back moves back one page and consumes the key.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && wvOfficialRentingDetail.canGoBack()) {
            wvOfficialRentingDetail.goBack();
            return true;
        }
        // Back with no history left finishes the activity; other keys are handled normally.
        if (keyCode == KeyEvent.KEYCODE_BACK) finish();
        return super.onKeyDown(keyCode, event);
    }
}
