/*
 * Shows a card's description in a `BridgeWebView` through `WebViewTemplateUtils`, with the card
 * name as the title. The right-hand title action returns result code 2223 and closes the screen.
 */
package com.braberel.activity.server;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.utils.StyleUtil;
import com.belvabex.common.entity.CommonWebInfo;
import com.belvabex.common.utils.WebViewTemplateUtils;
import com.belvabex.weight.uama_webview.BridgeWebView;

@Route(path = "/uama_bulter/CardInfoActivity")
public class CardInfoActivity extends BaseActivity {
    BridgeWebView webView;
    String content;
    String cardName;


    @Override
    protected void setupViews() {
        webView=(BridgeWebView)findViewById(R.id.focus_content);
    }

    @Override
    protected void initialized() {
        Bundle bundle=getIntent().getExtras();
        // Both extras are required; without either, the page stays blank and gets no title or
        // action.
        if(bundle.containsKey("content")&&bundle.containsKey("cardName")){
            content=bundle.getString("content");
            cardName=bundle.getString("cardName");
            StyleUtil.customStyleWithRightText(this,""+cardName,getString(R.string.choose_right), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns the incoming intent unchanged, so the caller gets back the same
                    // content and cardName extras it sent.
                    setResult(2223,getIntent());
                    finish();
                }
            });
            CommonWebInfo info=new CommonWebInfo();
            info.setContent(content);
            WebViewTemplateUtils.loadTemplate(getContext(),webView,info);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.card_info;
    }
}
