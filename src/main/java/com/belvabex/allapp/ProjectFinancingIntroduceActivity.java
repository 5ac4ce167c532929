/*
 * Shows an institution's introduction text in a BridgeWebView through WebViewTemplateUtils, and
 * offers a button that moves on to ProjectFinancingActivity. initialized reads the content, email
 * and id extras first, because the click handler forwards the email and id it saved.
 */
package com.belvabex.allapp;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.braberel.R;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.entity.CommonWebInfo;
import com.belvabex.common.utils.WebViewTemplateUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.weight.uama_webview.BridgeWebView;

public class ProjectFinancingIntroduceActivity extends BaseActivity {

    @BindView(com.belvabex.update.R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.content)
    BridgeWebView content;
    @BindView(R.id.sure_btn)
    TextView sureBtn;
    private String emailAddress;
    private int id;
    private CommonWebInfo info;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_financing_introduce;
    }

    @Override
    protected void initialized() {
        titleBar.setTitle(R.string.investment_organization_introduce);
        Intent intent = getIntent();
        String getContent = intent.getStringExtra("content");
        // The email arrives under "emailAdr" and is forwarded below under "email", the key
        // ProjectFinancingActivity is given elsewhere too.
        emailAddress = intent.getStringExtra("emailAdr");
        // -1 stands for a missing id and is forwarded unchanged.
        id = intent.getIntExtra("id", -1);
        info = new CommonWebInfo();
        info.setContent(getContent);
        WebViewTemplateUtils.loadTemplate(this, content, info);
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("id", id);
                intent.putExtra("email", emailAddress);
                intent.setClass(ProjectFinancingIntroduceActivity.this, ProjectFinancingActivity.class);
                startActivity(intent);
                // finish drops this screen, so going back from ProjectFinancingActivity returns to
                // the screen below it, not to this introduction.
                finish();
            }
        });
    }
}
