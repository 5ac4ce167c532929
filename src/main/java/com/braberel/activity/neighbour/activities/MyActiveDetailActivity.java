/*
 * Loads one sign-up by its id, fills the text views from the answer, and keeps the pass button in
 * step with cancellations posted over EventBus. initialized registers with the default EventBus
 * before asking the server, and onDestroy unregisters. The pass button is made visible only once
 * an answer has been applied.
 */
package com.braberel.activity.neighbour.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.constants.UrlConstants;
import com.braberel.domain.ActivityDetailUsersBean;
import com.braberel.utils.JSONHelper;
import com.braberel.utils.Tool;
import com.belvabex.common.event.ActivityQREvent;
import com.belvabex.common.utils.ArouterUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One of the user's activity sign-ups ("actUserId"): the activity, its place, time and project,
 * and who signed up; its pass (ActivityUserQRCodeActivity) opens from here. A sign-up cancelled
 * on the pass (ActivityQREvent type 1) shows as cancelled, without its pass.
 */
@Route(path = "/uama_neighbours/MyActiveDetailActivity")
public class MyActiveDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView name, address, time, project, user, status, qrcode;
    private String actUserId;

    @Override
    public boolean isBigTitle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_active_detail_layout;
    }

    @Override
    protected void setupViews() {
        setBitTitle(getString(R.string.my_bill_apply_detail));
        mTitleBar.customStyleWithLeft(this, "");
        name = (TextView) findViewById(R.id.active_detail_name);
        address = (TextView) findViewById(R.id.active_detail_address);
        time = (TextView) findViewById(R.id.active_detail_time);
        project = (TextView) findViewById(R.id.active_detail_project);
        user = (TextView) findViewById(R.id.active_detail_user);
        status = (TextView) findViewById(R.id.active_detail_status);
        qrcode = (TextView) findViewById(R.id.active_detail_qrcode);
        qrcode.setOnClickListener(this);
    }

    @Override
    protected void initialized() {
        // Stays registered while the pass screen is open, so a cancellation posted there reaches
        // changeApplyStatus.
        EventBus.getDefault().register(this);
        actUserId = getIntent().getStringExtra("actUserId");
        RequestParams params = new RequestParams();
        addCommonParams(params);
        // The extra is called "actUserId", but the request sends it as "activeUserId".
        params.put("activeUserId", actUserId);
        post(UrlConstants.fomatUrl(UrlConstants.QUERY_QRCODE_INFO), params, true);
    }

    @Override
    protected boolean requestSuccess(JSONObject result, String url) {
        if (super.requestSuccess(result, url) && url.equals(UrlConstants.fomatUrl(UrlConstants.QUERY_QRCODE_INFO))) {
            try {
                // "data" is read as text and parsed again. Malformed data throws JSONException,
                // caught below, which leaves the views unfilled and the pass button untouched.
                ActivityDetailUsersBean info = ActivityDetailUsersBean.buildBean(new JSONObject(JSONHelper.getString(result, "data")));
                name.setText(info.getActivityName());
                // Each line is a formatted string resource taking the value as its argument; the
                // user line takes both the name and the telephone.
                address.setText(getString(R.string.my_active_detail_address, info.getAddress()));
                time.setText(getString(R.string.my_active_detail_time, info.getActivityDate()));
                project.setText(getString(R.string.my_active_detail_project, info.getItem()));
                user.setText(getString(R.string.my_active_detail_user, info.getUserName(), info.getTelephone()));
                qrcode.setVisibility(View.VISIBLE);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Subscribe
    public void changeApplyStatus(ActivityQREvent event) {
        // Events of any other type are ignored.
        if (event.type == 1) {
            status.setText(R.string.cancel_apply_success);
            status.setVisibility(View.VISIBLE);
            // Hidden, so a cancelled sign-up cannot open its pass again from here.
            qrcode.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (Tool.isFastDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.active_detail_qrcode) {
            Bundle bundle = new Bundle();
            // The same id the detail request used.
            bundle.putString("activeUserId", actUserId);
            ArouterUtils.startActivity("/uama_neighbours/ActivityUserQRCodeActivity", bundle);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the bus would keep delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
