/*
 * Shows a full-width, dialog-style screen with the company name and booked duration of a session
 * item passed in the launching intent, and closes when its close control is tapped.
 */
package com.belvabex.meet;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braberel.R;
import com.belvabex.meet.bean.MeetSessionItemBean;

public class MeetSessionCompanyDialogActivity extends Activity {
    private MeetSessionItemBean meetSessionTime;

    @BindView(R.id.tx_company)
    TextView txCompany;

    @BindView(R.id.tx_session_people)
    TextView txSessionPeople;

    @BindView(R.id.tx_session_time)
    TextView txSessionTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_meet_company_session);
        // Binding must follow setContentView so the annotated ids exist, and must come before
        // initData, which writes into the bound views.
        ButterKnife.bind(this);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = window.getAttributes();
        // With the zero decor padding set above, the window spans the full screen width.
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        initData();
    }

    private void initData() {
        // Precondition: the intent carries a MeetSessionItemBean under "sessionBean"; if it is
        // absent this field is null and the next line throws a NullPointerException.
        this.meetSessionTime = (MeetSessionItemBean) getIntent().getSerializableExtra("sessionBean");
        this.txCompany.setText(this.meetSessionTime.getEnterpriseName());
        // The duration is passed as the single format argument of the booking_time_format string
        // resource.
        this.txSessionTime.setText(getString(R.string.booking_time_format, this.meetSessionTime.getSessionDurationTime()));
    }

    @OnClick({R.id.dialog_close, R.id.frame_phone})
    public void onViewClicked(View v) {
        // Both bound views arrive here; only the close id finishes the activity.
        if (v.getId() != R.id.dialog_close) {
            return;
        }
        finish();
    }
}
