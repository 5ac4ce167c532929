/*
 * Shows one of several agreement pages in a BridgeWebView and, when the user accepts, runs the
 * action for that agreement. The int extra "from" picks both the page URL and the accept action.
 * initialized reads the extras, then initMiddle sets up the web view, loads the signed URL and
 * wires the buttons. The web client's callbacks drive the bottom bar: pageLoadFinished shows
 * either the single agree button or an agree/disagree pair, and setLoadFail disables all of them.
 * Every way of leaving goes through back(), which for the user-security agreement also clears user
 * data and logs out.
 */
package com.braberel.activity.server.fitment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.LinearLayout;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.my.ExpQRCodeActivity;
import com.braberel.activity.neighbour.WriteRoomActivity1;
import com.braberel.constants.UrlConstants;
import com.braberel.listen.MyOnClickListener;
import com.braberel.net.service.ServiceService;
import com.braberel.net.service.UserService;
import com.braberel.net.service.VisitorService;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.StringUtils;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Tool;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.event.EventUtils;
import com.belvabex.common.net.CommonService;
import com.belvabex.common.net.SignBuilder;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.ServerPermissionUtils;
import com.belvabex.common.view.FusionTextView;
import com.belvabex.common.view.ImagePreviewPopup;
import com.belvabex.weight.uama_webview.BridgeWebChromeClient;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.weight.uama_webview.BridgeWebViewClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

@Route(path = "/uama_main/FitmentProtocolActivity")
public class FitmentProtocolActivity extends BaseActivity implements BridgeWebViewClient.WebClientListener, BridgeWebChromeClient.FileChooserCallback {

    /**
     * Values of "from"; the value 1 has no named constant but selects the smart-open agreement in
     * both switches.
     */
    public static final int FROM_FITMENT = 0;
    public static final int EXP_PROTOCOL_TAG = 2;//访客协议
    public static final int WORK_ROOM_TAG = 3;//工作室协议
    public static final int USER_SAVE_PROTOCOL = 4;
    public static final int Eagle_Eye_PROTOCOL = 5;
    /**
     * Stays FROM_FITMENT when the intent has no "from" extra.
     */
    private int from = FROM_FITMENT;
    FusionTextView button;
    LinearLayout layoutUserSaveButton;
    String title = "";
    String subjectId = "";
    BridgeWebView webView;
    /**
     * Set only for EXP_PROTOCOL_TAG and passed on to ExpQRCodeActivity after acceptance.
     */
    String expId;

    @Override
    protected int getLayoutId() {
        return R.layout.exp_qrcode_protocol;
    }

    @Override
    protected void initialized() {
        // Read before initMiddle, since the URL choice and the accept action depend on from.
        from = getIntent().getIntExtra("from", FROM_FITMENT);
        title = getIntent().getStringExtra("title");
        subjectId = getIntent().getStringExtra("subjectId");
        initMiddle();
    }

    @Override
    protected void setupViews() {
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initMiddle() {
        webView = (BridgeWebView) findViewById(R.id.protocol);
        webView.getSettings().setJavaScriptEnabled(true);// 可以运行html中的Jacascript代码
        BridgeWebViewClient bridgeWebViewClient = new BridgeWebViewClient(mContext, webView);
        // Registers this activity so the client's load-failure, load-finished and image-click
        // callbacks reach it.
        bridgeWebViewClient.registWebClientListener(this);
        webView.setWebViewClient(bridgeWebViewClient);

        // The file-chooser callbacks below are empty, so file inputs on the page get no chooser.
        BridgeWebChromeClient chromeClient = new BridgeWebChromeClient(this);
        webView.setWebChromeClient(chromeClient);

        StyleUtil.customStyleWithLeft(this, title);

        // A "from" value matching no case leaves url empty.
        String url = "";
        switch (from) {
            case FROM_FITMENT:
                url = UrlConstants.FITMENT_PEOTOCOL;
                break;
            case EXP_PROTOCOL_TAG:
                url = UrlConstants.EXP_PEOTOCOL;
                expId = getIntent().getStringExtra("expId");
                break;
            case WORK_ROOM_TAG:
                url = UrlConstants.STUDIO_CONVENTION;
                break;
            case USER_SAVE_PROTOCOL:
                url = UrlConstants.USER_SAVE_PROTOCOL;
                break;
            case Eagle_Eye_PROTOCOL:
                url = UrlConstants.EAGLE_EYE_PEOTOCOL;
                break;
            case 1:
                url = UrlConstants.SMART_OPEN_PEOTOCOL;
                break;

        }

        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(url);
        // Picks the separator for the signing parameters: "h/p?a=1" becomes "h/p?a=1&" plus the
        // header, and "h/p" becomes "h/p?" plus the header.
        if (url != null && url.indexOf("?") != -1) {
            stringBuffer.append("&");
        } else {
            stringBuffer.append("?");
        }
        stringBuffer.append(SignBuilder.h5GetAppendHeader(this));
        webView.loadUrl(stringBuffer.toString());

        button = (FusionTextView) findViewById(R.id.agree);
        layoutUserSaveButton = (LinearLayout) findViewById(R.id.layout_user_save_button);
        button.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tool.isFastDoubleClick()) {
                    return;
                }
                // USER_SAVE_PROTOCOL has no case here; in that mode setBottom hides this button,
                // and acceptance goes through user_agree instead.
                switch (from) {
                    case FROM_FITMENT:
                        // The key includes the user id, so acceptance is stored per user; it is
                        // saved before the status request and stays saved even if that request
                        // fails.
                        PreferenceUtils.setPrefBoolean(FitmentProtocolActivity.this, "FITMENT_RULE_TAG" + DataConstants.getCurrentUser().getUserId(), true);
                        getFitmentStatus();
                        break;
                    case Eagle_Eye_PROTOCOL:
                        PreferenceUtils.setPrefBoolean(FitmentProtocolActivity.this, "EagleEyeService" + DataConstants.getCurrentUser().getUserId(), true);
                        Bundle bundle = new Bundle();
                        bundle.putString("subjectId", subjectId);
                        // Passes the subjectId received in the intent on to the next screen.
                        ArouterUtils.startActivity("/uama_bulter/EagleEyeServiceActivity",bundle);
                        finish();
                        break;
                    case EXP_PROTOCOL_TAG:
                        requestVisitorData();
                        break;
                    case WORK_ROOM_TAG:
                        Bundle data = new Bundle();
                        data.putString("title", getString(R.string.neighbours_open_workstudio));
                        qStartActivity(WriteRoomActivity1.class, data);
                        finish();
                        break;
                    case 1:
                        // Per-user flag for the smart-open agreement, saved before the next screen
                        // opens.
                        PreferenceUtils.setPrefBoolean(mContext, "Bluetooth_OPEN_DOOR"+DataConstants.getCurrentUser().getUserId(), true);
                        Bundle data1 = new Bundle();
                        data1.putString("title", getIntent().getStringExtra("title"));
                        ArouterUtils.startActivity("/applet/BleDoorOpenActivity",data1);
                        finish();
                        break;
                }
            }
        });
        // The back arrow and the disagree button both go through back(), so they share the
        // double-click guard and the logout rule.
        LinearLayout llBack = (LinearLayout) findViewById(R.id.ler_back);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        layoutUserSaveButton.findViewById(R.id.user_disAgree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        layoutUserSaveButton.findViewById(R.id.user_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 requestUserSaveData(true);
            }
        });
    }

    private void requestUserSaveData(boolean commit) {
        // Only onSuccess is overridden: on success it asks the home fragment to refresh and
        // closes; on failure the page stays open.
        AdvancedRetrofitHelper.enqueue(this,
                RetrofitManager.createService(UserService.class).agreeUserSecurityProtocol(),
                new SimpleRetrofitCallback<SimpleResp<Boolean>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<Boolean>> call, SimpleResp<Boolean> response) {
                         EventBus.getDefault().post(new EventUtils.MainHomeFragment(EventUtils.MainHomeFragment.REFRESH));
                        finish();
                    }
                });

    }

    public void getFitmentStatus() {
        AdvancedRetrofitHelper.enqueue(
                this, RetrofitManager.createService(CommonService.class).hasFitmentOrNot(StringUtils.String2Int(DataConstants.getCurrentAssetBean().getRoomId())), new SimpleRetrofitCallback<SimpleResp<Boolean>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<Boolean>> call, SimpleResp<Boolean> response) {
                        // true opens the user's fitment page and false opens the fitment notice
                        // page; this screen closes either way.
                        if (response.getData()) {
                            ArouterUtils.startActivity("/uama_main/MyFitmentAcitivity");
                        } else {
                            ArouterUtils.startActivity("/uama_main/FitmentNoticeActivity");
                        }
                        finish();
                    }
                });

    }

    /**
     * 点击同意，访客照常进行
     */
    private void requestVisitorData() {
        // Shown before the request; onEnd cancels it.
        ProgressDialogUtils.showProgress(mContext);
        Map<String, String> map = new HashMap<>();
        // Sends agreement as the string "1".
        map.put("isAgree", String.valueOf(1));
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(VisitorService.class).saveUserAgreeOrNot(map), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onEnd(Call<BaseResp> call) {
                super.onEnd(call);
                ProgressDialogUtils.cancelProgress();
            }

            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                // Sets the shared flag that records the visitor agreement as accepted.
                Constants.expIsAgree = true;
                Bundle bundle = new Bundle();
                bundle.putSerializable("expId", expId);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                // SINGLE_TOP reuses an ExpQRCodeActivity that is already at the top of the task
                // instead of stacking a second one.
                intent.setClass(mContext, ExpQRCodeActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
            }
        });
    }


    @Override
    public void setLoadFail() {
        // The agree controls and the disagree button are disabled so nothing can be accepted after
        // a failed load; the back arrow and system back still work.
        button.setBackgroundResource(R.drawable.btn_put_back_gray);
        button.setClickable(false);
        button.setEnabled(false);
        layoutUserSaveButton.findViewById(R.id.user_agree).setClickable(false);
        layoutUserSaveButton.findViewById(R.id.user_disAgree).setClickable(false);
        layoutUserSaveButton.findViewById(R.id.user_agree).setEnabled(false);
        layoutUserSaveButton.findViewById(R.id.user_disAgree).setEnabled(false);
    }

    @Override
    public void pageLoadFinished() {
        // The bottom bar is chosen only after the page finishes loading.
        setBottom();
    }

    @Override
    public void webviewImageClick(List<String> photoUrlList,int position) {
        new ImagePreviewPopup(this, photoUrlList,position).show();
    }

    @Override
    public void showFileChooserUri(ValueCallback<Uri> filePathCallback) {
    }

    @Override
    public void showFileChooserUris(ValueCallback<Uri[]> filePathCallback) {
    }

    @Override
    public void onBackPressed() {
        // System back goes through the same path as the back arrow, including the logout in
        // user-security mode.
        back();
    }

    private void back(){
        if (Tool.isFastDoubleClick()) {
            return;
        }
        // Leaving the user-security agreement without accepting clears the stored user data and
        // logs out; every other mode just closes.
        if (from == USER_SAVE_PROTOCOL) {
            ServerPermissionUtils.clearUserInfo(FitmentProtocolActivity.this);
            exit();
        } else {
            finish();
        }
    }

    private void setBottom() {
        if (from == USER_SAVE_PROTOCOL) {
            button.setVisibility(View.GONE);
            layoutUserSaveButton.setVisibility(View.VISIBLE);
        } else {
            layoutUserSaveButton.setVisibility(View.GONE);
            button.setVisibility(View.VISIBLE);
        }
    }

    protected void exit() {
        // Closes in both onSuccess and onError, so the screen ends whatever the logout result;
        // only a successful logout is logged.
        AdvancedRetrofitHelper.enqueue(
                this, RetrofitManager.createService(ServiceService.class).userLogout(), new SimpleRetrofitCallback<BaseResp>() {
                    @Override
                    public void onSuccess(Call<BaseResp> call, BaseResp response) {
                        super.onSuccess(call, response);
                        LotuseeAndUmengUtils.onEvent(mContext, "Logout");
                        finish();
                    }

                    @Override
                    public void onError(Call<BaseResp> call, BaseResp errorData) {
                        super.onError(call, errorData);
                        finish();
                    }
                }
        );
    }
}
