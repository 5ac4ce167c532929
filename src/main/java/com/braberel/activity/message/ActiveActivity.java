/*
 * Shows one article in a web view. It fetches the item named by the "detailId" intent extra
 * through JumpService and copies its title, content, time and view count into a NoticeInfo.
 * updateData then turns that into a CommonWebInfo and renders it with the HTML template helper.
 * The loading label stays visible from initialized until a response with non-null data arrives.
 */
package com.braberel.activity.message;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.utils.StyleUtil;
import com.tencent.smtt.sdk.WebView;
import com.belvabex.common.entity.CommonWebInfo;
import com.belvabex.common.entity.InformationEntity;
import com.belvabex.common.entity.NoticeInfo;
import com.belvabex.common.event.JumpService;
import com.belvabex.common.interfaces.PageStatusListener;
import com.belvabex.common.utils.WebViewTemplateUtils;
import com.belvabex.weight.uama_webview.BridgeWebView;

import retrofit2.Call;

@Route(path = "/uama_main/ActiveActivity")
public class ActiveActivity extends BaseActivity {

    BridgeWebView webView;

    TextView mLoading;

    /**
     * Set only by the network callback, so it stays null until a successful response carries data;
     * updateData reads it.
     */
    NoticeInfo info;

    @Override
    protected int getLayoutId() {
        return R.layout.focus;
    }

    @Override
    protected void initialized() {
        webView = (BridgeWebView) findViewById(R.id.focus_content);
        mLoading = (TextView) findViewById(R.id.loading_view);
        mLoading.setVisibility(View.VISIBLE);
        JumpService service = RetrofitManager.createService(JumpService.class);
        AdvancedRetrofitHelper.enqueue(mContext, service.getKnowledgeInfo(getIntent().getStringExtra("detailId")), new SimpleRetrofitCallback<SimpleResp<InformationEntity>>() {
            @Override
            public void onSuccess(Call<SimpleResp<InformationEntity>> call, SimpleResp<InformationEntity> response) {
                InformationEntity model = response.getData();
                if (model != null) {
                    NoticeInfo info = new NoticeInfo();
                    info.setMsgTitle(model.getTitle());
                    info.setMsgContent(model.getContent());
                    info.setMsgTime(model.getIntime());
                    info.setViewCount(model.getViewCount());
                    // The local of the same name shadows the field, so the field is assigned
                    // explicitly; updateData reads the field, not the local.
                    ActiveActivity.this.info = info;
                    updateData();
                }
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void updateData() {
        // Guards calls made before the response arrives, when there is nothing to render.
        if (info == null) {
            return;
        }
        CommonWebInfo webInfo = new CommonWebInfo();
        webInfo.setTitle(info.getMsgTitle());
        webInfo.setTime(info.getMsgTime());
        webInfo.setContent(info.getMsgContent());
        webInfo.setReadCount(info.getViewCount());
        // The loading label is hidden only here, once data exists, so an empty or failed response
        // leaves it on screen.
        mLoading.setVisibility(View.GONE);
        // Both page callbacks are empty, so nothing reacts to the page starting or finishing.
        WebViewTemplateUtils.loadTemplate(getContext(), webView, webInfo, new PageStatusListener() {
            @Override
            public void onPageStarted(WebView view, String url) {

            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }
        });
    }

    @Override
    protected void setupViews() {
        StyleUtil.customStyleWithLeft(this, "");
    }
}
