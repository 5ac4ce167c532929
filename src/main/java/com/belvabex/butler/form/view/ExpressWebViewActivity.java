/*
 * Hosts the express delivery H5 page in a BridgeWebView and links it to native screens.
 * initialized builds the page URL from the subject extras, then registers two bridge handlers.
 * clickAddressInfo opens the receiver address picker and keeps the page's callback; _app_close_h5
 * ends the flow with a success toast and a return to the main screen. The picked address comes
 * back as a SelectReceiverAddressEvent over EventBus and is sent to the page through that stored
 * callback. EventBus registration in initialized is paired with unregistration in onDestroy.
 */
package com.belvabex.butler.form.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.butler.R;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.entity.MyReceiverAddress;
import com.belvabex.common.event.SelectReceiverAddressEvent;
import com.belvabex.common.net.SignBuilder;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.view.TitleBar;
import com.belvabex.webview.UamaWebSupportManager;
import com.belvabex.weight.uama_webview.BridgeHandler;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.weight.uama_webview.CallBackFunction;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/uama_module_bulter/ExpressWebViewActivity")
public class ExpressWebViewActivity extends BaseActivity {


    BridgeWebView bridgeWebView;
    /**
     * Callback of the latest clickAddressInfo request. It is null until the page asks for an
     * address, and it is kept afterwards, so later selection events also reach the page.
     */
    CallBackFunction callBack;


    @Override
    protected int getLayoutId() {
        return R.layout.butler_express_activity;
    }

    @Override
    protected void initialized() {
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        String subjectId = getIntent().getStringExtra("subjectId");
        String subjectName = getIntent().getStringExtra("subjectName");
        // A missing code extra defaults to 0 and is sent in the URL as subCode.
        int subjectCode = getIntent().getIntExtra("code", 0);

        titleBar.customStyleWithLeft(subjectName, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        EventBus.getDefault().register(this);
        bridgeWebView = findViewById(R.id.webView);
        UamaWebSupportManager.Companion.initWebview(this, bridgeWebView);
        // The page is served at the app's server setting (as MainApp reads it: the system property
        // server_base_url, else AppUtils' base address), not at a fixed address.
        String url = System.getProperty("server_base_url", AppUtils.getInstance().getBaseUrl()).replaceAll("/+$", "") + "/#/expressDelivery?" + SignBuilder.h5GetAppendHeader(this)+"&subCommunityId="+subjectId+"&subjectName="+Uri.encode(subjectName)+"&subCode="+subjectCode;
        bridgeWebView.loadUrl(url);
        //设置默认收货地址
        bridgeWebView.registerHandler("clickAddressInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i("CallBackFunction", "clickButton");
                // When RolesUtil.loginInterceptor() returns true, the address picker opens;
                // otherwise the page's data is sent straight back unchanged.
                if (RolesUtil.loginInterceptor()) {
                    callBack = function;
                    Bundle bundle = new Bundle();
                    MyReceiverAddress receiverAddress = new Gson().fromJson(data, MyReceiverAddress.class);
                    // If the page's JSON parses to null, an empty addressId is passed to the
                    // picker.
                    bundle.putString("addressId", receiverAddress == null ? "" : receiverAddress.getAddrId());
                    ArouterUtils.startActivity("/uama_main/ReceiverAddressActivity", bundle);
                }else {
                    function.onCallBack(data);
                }
            }
        });
        //提交成功，关闭当前界面
        bridgeWebView.registerHandler("_app_close_h5", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The bridge data is not read; any call from the page ends the flow.
                commitSuccess();
            }
        });
    }

    private void commitSuccess() {
        ToastUtil.show(mContext, R.string.submit_success);
        Bundle bundle = new Bundle();
        bundle.putBoolean("needCheckNotice", true);
        ArouterUtils.startActivity("/uama_main/MainActivity", bundle);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back steps through the web page history first, and closes the screen only when there is
        // no history left.
        if (bridgeWebView.canGoBack()){
            bridgeWebView.goBack();
        }else{
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSelectAddress(SelectReceiverAddressEvent selectReceiverAddressEvent) {
        // Events that arrive before the page has requested an address are ignored.
        if (callBack == null) {
            return;
        }
        MyReceiverAddress receiverAddress = selectReceiverAddressEvent.getInfo();
        // addressStr is filled from the formatted address before the object is serialized to JSON
        // for the page.
        receiverAddress.setAddressStr(receiverAddress.getFormatAddress());
        callBack.onCallBack(new Gson().toJson(receiverAddress));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UamaWebSupportManager.Companion.destroyWebView(bridgeWebView);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the web support manager, so it can handle activities the
        // web view started.
        UamaWebSupportManager.Companion.onActivityResult(requestCode, resultCode, data, this);


    }
}
