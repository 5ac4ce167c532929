package com.braberel.activity.server;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvabex.common.base.BaseActivity;
import com.braberel.R;

/**
 * Live video of a camera or door unit. The camera service is a stand-in that finds no device, so
 * the screen shows that no device was found.
 */
@Route(path = "/uama_bulter/EZRealPlayActivity")
public class EZRealPlayActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.ez_real_play_activity;
    }

    @Override
    protected void initialized() {
    }
}
