/*
 * Shows an autonomy statute as a templated web page. If the intent carries no autonomyId, title,
 * inTime and content are read from the intent. Otherwise they are fetched by id through a Retrofit
 * service, with a progress dialog shown while the call runs. Either way, updateData wraps the
 * three values in a CommonWebInfo and loads it through WebViewTemplateUtils into the web view
 * found in setupViews. onResume and onPause are forwarded to the web view.
 */
package com.braberel.activity.autonomy;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.utils.StyleUtil;
import com.belvabex.common.entity.CommonWebInfo;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.WebViewTemplateUtils;
import com.belvabex.neighbours.api.NeighboursApiService;
import com.belvabex.neighbours.main.autonomy.AutonomyBean;
import com.belvabex.weight.uama_webview.BridgeWebView;

import retrofit2.Call;

@SuppressLint("SetJavaScriptEnabled")
@Route(path = "/uama_neighbours/StatuteWebViewActivity")
public class StatuteWebViewActivity extends BaseActivity{
    private String title;
    private String autonomyId;
    private String inTime;
    private String content;

    private BridgeWebView webView;

    /**
     * Reads the current title, inTime and content fields, so they must be set before the call; any
     * that are still null reach the template as null.
     */
    private void updateData() {
        CommonWebInfo commonWebInfo = new CommonWebInfo();
        commonWebInfo.setTitle(title);
        commonWebInfo.setTime(inTime);
        commonWebInfo.setContent(content);
        WebViewTemplateUtils.loadTemplate(getContext(), webView, commonWebInfo);
    }

    @Override
    protected void setupViews() {
        webView = findViewById(R.id.focus_content);
    }

    @Override
    protected void initialized() {
        autonomyId = getIntent().getStringExtra("autonomyId");
        // A missing or empty id selects the intent-extra path.
        if(TextUtils.isEmpty(autonomyId)) {
            title = getIntent().getStringExtra("title");
            inTime = getIntent().getStringExtra("inTime");
            content = getIntent().getStringExtra("content");
            updateData();
        } else {
            getAutonomyDetailById(autonomyId);
        }

        StyleUtil.customStyleWithLeft(StatuteWebViewActivity.this, "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.focus;
    }

    private void getAutonomyDetailById(String autonomyId) {
        ProgressDialogUtils.showProgress(this);
        NeighboursApiService api = RetrofitManager.createService(NeighboursApiService .class);
        AdvancedRetrofitHelper.enqueue(mContext, api.getAutonomyDetailById(autonomyId), new SimpleRetrofitCallback<SimpleResp<AutonomyBean>>(){
            @Override
            public void onSuccess(Call<SimpleResp<AutonomyBean>> call, SimpleResp<AutonomyBean> response) {
                super.onSuccess(call, response);
                // The dialog is cancelled on both the success and the error path.
                ProgressDialogUtils.cancelProgress();
                AutonomyBean autonomyBean = response.getData();
                // A response without data leaves the page unloaded.
                if(autonomyBean != null) {
                    title = autonomyBean.getAutonomyTitle();
                    inTime = autonomyBean.getIntime();
                    content = autonomyBean.getAutonomyContent();
                    updateData();
                }
            }

            @Override
            public void onError(Call<SimpleResp<AutonomyBean>> call, String errCode, String errMsg) {
                super.onError(call, errCode, errMsg);
                ProgressDialogUtils.cancelProgress();
            }
        });
    }
}
