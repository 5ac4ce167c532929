/*
 * Screen built on BaseActivity. setupViews reads the job from the intent and wires the submit
 * button, and initialized sets the title. submit checks the trimmed reason and posts it with the
 * common fields under the waiting dialog. The answer returns to requestSuccess, which on server
 * success shows a toast, sets RESULT_OK and closes the screen.
 */
package com.braberel.activity.autonomy;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.constants.UrlConstants;
import com.braberel.domain.VolunteerJobInfo;
import com.braberel.uamautil.common.ToastUtil;

import org.json.JSONObject;

/**
 * 志愿者岗位报名：对传入的岗位（extra "VolunteerJobInfo"）填写报名说明并提交；提交成功以 RESULT_OK 返回。
 */
public class VolunteerApplyUpload extends BaseActivity {
    private VolunteerJobInfo info;
    private EditText etReason;

    @Override
    protected int getLayoutId() {
        return R.layout.volunteer_apply_upload;
    }

    @Override
    protected void setupViews() {
        // May be null when the extra is absent; the job text then stays empty and jobId is sent as
        // an empty string.
        info = (VolunteerJobInfo) getIntent().getSerializableExtra("VolunteerJobInfo");
        etReason = findViewById(R.id.et_volunteer_apply_reason);
        ((TextView) findViewById(R.id.job)).setText(info == null ? "" : info.getJobName());
        findViewById(R.id.tv_volunteer_apply_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void initialized() {
        setTitle(R.string.volunteer_apply_title);
    }

    private void submit() {
        String reason = etReason.getText().toString().trim();
        // Whitespace-only input trims to empty and is refused before any request is sent.
        if (TextUtils.isEmpty(reason)) {
            ToastUtil.show(mContext, R.string.volunteer_apply_reason_no_tip);
            return;
        }
        RequestParams params = new RequestParams();
        addCommonParams(params);
        params.put("jobId", info == null ? "" : info.getJobId());
        params.put("content", reason);
        // The third argument shows the waiting dialog, and BaseActivity.requestSuccess or
        // requestFailure closes it.
        post(UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!applyVolunteerJob"), params, true);
    }

    @Override
    protected boolean requestSuccess(JSONObject object, String url) {
        // super dismisses the dialog and shows server errors. The url check lets only the answer
        // to this screen's own apply request finish the screen.
        if (super.requestSuccess(object, url) && url.equals(UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!applyVolunteerJob"))) {
            ToastUtil.show(mContext, R.string.volunteer_apply_success);
            setResult(RESULT_OK);
            finish();
        }
        // BaseActivity.post's callback calls this method and ignores the returned value.
        return false;
    }
}
