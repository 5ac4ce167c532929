/*
 * Shows the outcome of a type 1 scan result. It reads the QRCodeResult that the presenter passes
 * as the "data" extra, fills fixed sign-in texts and an illustration, then adds the activity
 * details.
 */
package com.belvabex.xflc.main.scan;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.belvabex.xflc.main.scan.bean.QRCodeActive;
import com.belvabex.xflc.main.scan.bean.QRCodeResult;

@Route(path = "/uama_main/QRCodeResultActivity")
public class QRCodeResultActivity extends QRCodeBaseResultActivity {

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.tel)
    TextView tel;
    @BindView(R.id.activity)
    TextView activityTxt;
    @BindView(R.id.activity_time)
    TextView activityTime;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.project)
    TextView project;

    /**
     * Activity details taken from the result; when the result has none this is null and only the
     * fixed texts appear.
     */
    QRCodeActive active;

    @Override
    protected int getLayoutId() {
        return R.layout.main_scan_result_activity_activity;
    }

    /**
     * The sign-in time and the detail fields are filled only when active isn't null; the time goes
     * through the sign_in_time_format string.
     */
    @Override
    protected void initialized() {
        Intent intent = getIntent();
        QRCodeResult data = intent.getParcelableExtra("data");
        active = data.getActivity();

        title.setText(R.string.sign_in_result);
        type.setText(R.string.community_activity);
        status.setText(R.string.sign_in_successfully);
        img.setBackground(ContextCompat.getDrawable(this, R.mipmap.main_qrcode_success_illustration_activity));

        if (active != null) {
            time.setText(getString(R.string.sign_in_time_format, active.getSignInTime()));
            showView();
        }
    }

    /**
     * Copies the activity name, address, time, item name, and the participant's name and phone
     * into their views. It reads active without a null check, so initialized calls it only after
     * checking.
     */
    @Override
    public void showView() {
        activityTxt.setText(active.getActivityName());
        location.setText(active.getActivityAddress());
        activityTime.setText(active.getItemTime());
        project.setText(active.getItemName());
        name.setText(active.getJoinUserName());
        tel.setText(active.getJoinUserPhone());
    }
}
