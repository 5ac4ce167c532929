/*
 * Shows one building's detail page in a web view and lets the page ask for navigation to a
 * location. initialized reads the BuildBean passed by the list screen and builds the page URL from
 * the stored token, a request constant and the building id. It then loads that URL with JavaScript
 * enabled and a bridge named UamaJSBridge. When the page calls _app_mapNav, the coordinates go
 * into mLat and mlon and a Guide message is posted to mHandler, which shows a menu of two map
 * apps. The call bar appears once loading reaches 100, and tapping it dials the building's
 * telephone.
 */
package com.braberel.activity.server;

import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.uamautil.datatype.UrlUtils;
import com.braberel.uamautil.unittype.GpsUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.constant.H5UrlConstants;
import com.belvabex.common.entity.BuildBean;
import com.belvabex.common.utils.PhoneUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.MessageDialog;
import com.belvabex.common.view.TitleBar;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/uama_main/SurroundingDetailActivity")
public class SurroundingDetailActivity extends BaseActivity {


    /**
     * Intent extra key under which the list screen puts the BuildBean.
     */
    public static final String BUILD = "BUILD";
    /**
     * Message what value that mHandler acts on.
     */
    public static final int Guide = 1;
    @BindView(R.id.wv_official_renting_detail)
    WebView wvOfficialRentingDetail;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar;
    @BindView(R.id.lv_renting_call)
    LinearLayout lvRentingCall;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    @BindView(R.id.title_official_detail)
    TitleBar titleBar;
    private BuildBean buildBean;

    @Override
    protected void initialized() {

        buildBean = (BuildBean) getIntent().getSerializableExtra(BUILD);

        // Without a BuildBean the screen keeps its layout as is: no title, no page load, and the
        // call bar's click handler returns early.
        if (buildBean == null)
            return;
        tvBottom.setText(R.string.service_phone);
        titleBar.setTitle(buildBean.getBuildingName());

        Map<String, String> param = new HashMap<>();
        param.put("token", PreferenceUtils.getToken());
        param.put("mobileType", Constants.REQUEST_COMM);
        param.put("id", buildBean.getId());
        // UrlUtils.getUrl merges the three query parameters into the H5UrlConstants.AROUND
        // address.
        String AROUND = UrlUtils.getUrl(H5UrlConstants.AROUND, param);

        wvOfficialRentingDetail.getSettings().setJavaScriptEnabled(true);
        wvOfficialRentingDetail.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                // At 100 the call bar is shown and the progress bar hidden. Below 100 a hidden
                // progress bar is made visible again, so a new navigation in the page shows
                // progress anew.
                if (progress ==100){
                    lvRentingCall.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }else{
                    if (View.GONE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(progress);
                }

                super.onProgressChanged(webView, progress);
            }
        });
        // The page reaches JavaScriptObject under the name UamaJSBridge, and only methods marked
        // @JavascriptInterface can be called from it.
        wvOfficialRentingDetail.addJavascriptInterface(new JavaScriptObject(), "UamaJSBridge");
        wvOfficialRentingDetail.loadUrl(AROUND);

    }

    /**
     * Coordinates last sent by the page, read when a map menu item is picked. Both are empty until
     * the page calls _app_mapNav.
     */
    private String mLat = "";
    private String mlon = "";

    private class JavaScriptObject {
        @JavascriptInterface
        public void _app_mapNav(String lon, String lat) {
            mLat = lat;
            mlon = lon;
            // The menu is opened through mHandler, which was created with the activity, so the
            // dialog is built on the activity's thread and not on the bridge's calling thread.
            mHandler.sendEmptyMessage(Guide);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the web view's history, and only when there is none is the activity
        // finished.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && wvOfficialRentingDetail.canGoBack()) {
            wvOfficialRentingDetail.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == Guide) {
                showMapSelect();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_official_renting_detail;
    }

    @OnClick(R.id.lv_renting_call)
    public void onViewClicked() {
        if(buildBean == null) return;
        new PhoneUtils(this).makeCall(buildBean.getBuildingName(), buildBean.getTelephone(), true);
    }

    private void showMapSelect() {
        String[] strings = {getString(R.string.baidu_map),
                getString(R.string.amap)};
        MessageDialog.showBottomMenu(this, strings, new MessageDialog.MenuDialogOnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // Position 1 calls openBDMap with coordinates converted by GpsUtils.getBDLocation.
                // Position 2 calls openAMap with the raw latitude, longitude and the building
                // name.
                switch (position) {
                    case 1:
                        GpsUtils.openBDMap(mContext, GpsUtils.getBDLocation(mLat, mlon), buildBean.getBuildingName());
                        break;
                    case 2:
                        GpsUtils.openAMap(mContext, mLat, mlon, buildBean.getBuildingName(),"示例社区");
                    default:
                        break;
                }

            }
        });
    }


}
