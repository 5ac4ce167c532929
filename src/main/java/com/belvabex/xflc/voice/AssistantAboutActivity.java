/*
 * Shows the voice assistant's about screen, opened through the ARouter route path.
 */
package com.belvabex.xflc.voice;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.belvabex.common.constant.DataConstants;

@Route(path = "/uama_main/AssistantAboutActivity")
public class AssistantAboutActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.butler_voice_assistant_about_activity;
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected void initialized() {
        // The title formats the current user's nickname into a string resource, so
        // DataConstants.getCurrentUser() must return a user when this screen opens.
        TextView tvTitle = (TextView) findViewById(R.id.tv_about_title);

        tvTitle.setText(getString(R.string.voice_assistant_about_title, DataConstants.getCurrentUser().getNickname()));
        // The back image closes the screen.
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView txTop = (TextView) findViewById(R.id.tx_hint_top);
        // Both hint lines insert the app's nickname string into their own content resource.
        txTop.setText(getString(R.string.voice_assistant_content1, getString(R.string.app_nick_name)));
        TextView txTwo = (TextView) findViewById(R.id.tx_hint_two);
        txTwo.setText(getString(R.string.voice_assistant_content2, getString(R.string.app_nick_name)));
    }

}
