/*
 * Shows the tenement home screen with a big title taken from a string resource, and sends taps on
 * the tx_in view to the tenement-year screen through an ARouter path.
 */
package com.belvabex.bulter.tenement;

import android.view.View;

import butterknife.OnClick;

import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.utils.ArouterUtils;

public class TenementHomeActivity extends NormalBigTitleActivity {
    @Override
    public int getContentLayoutId() {
        return R.layout.butler_tenement_home;
    }

    @Override
    public String getBigTitle() {
        return getString(R.string.butler_tenement_title);
    }

    @Override
    protected void initialized() {
        // Android keeps one click listener per view, so this listener and the one the ButterKnife
        // binding sets for the empty onClick below replace each other; whichever is set last
        // decides what a tap does.
        findViewById(R.id.tx_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArouterUtils.startActivity("/uama_butlter_tenement/TenementYearActivity");
            }
        });
    }

    @OnClick(R.id.tx_in)
    void onClick() {
    }
}
