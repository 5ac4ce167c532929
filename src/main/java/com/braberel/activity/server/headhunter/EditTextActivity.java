/*
 * Screen that edits one text value passed in through intent extras and returns the trimmed result
 * to whoever opened it. initialized reads the title, right-button label, starting text and hint,
 * fills the views, puts the cursor at the end and caps the input length. onViewClicked either
 * closes without a result or checks the text and returns it under ECONTENT with result code 100.
 */
package com.braberel.activity.server.headhunter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braberel.R;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.devicetype.DeviceUtils;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.EditTextLimitedUtils;

public class EditTextActivity extends BaseActivity {


    /**
     * Intent extra keys; ECONTENT is used both for the incoming starting text and for the outgoing
     * result.
     */
    public static final String ETITLE = "ETITLE";
    public static final String ERIGHT = "ERIGHT";
    public static final String ECONTENT = "ECONTENT";
    public static final String EHINT = "EHINT";

    private String title;
    private String right;
    private String content;
    private String hint;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_send)
    TextView tvSend;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_text;
    }


    @BindView(R.id.et_input)
    EditText etInput;


    @Override
    protected void initialized() {

        title = getIntent().getStringExtra(ETITLE);
        right = getIntent().getStringExtra(ERIGHT);
        content = getIntent().getStringExtra(ECONTENT);
        hint = getIntent().getStringExtra(EHINT);

        // Missing extras become empty strings so the setText calls and content.length() below
        // never see null; a missing hint instead leaves the layout's own hint in place.
        title = title == null ? "" : title;
        right = right == null ? "" : right;
        content = content == null ? "" : content;
        if(hint!=null){
            etInput.setHint(hint);
        }

        tvTitle.setText(title);
        tvSend.setText(right);
        etInput.setText(content);

        etInput.setSelection(content.length());

        // The limit is 800 characters only when the title equals the job_introduce string and 500
        // for every other title; the same number is formatted into the over-limit tip.
        int maxLength = getString(R.string.job_introduce).equals(title) ? 800 : 500;
        //限制输入字数
        EditTextLimitedUtils.lengthFilter(this,etInput,maxLength,
                String.format(getString(R.string.common_input_max_tip1),maxLength));
    }

    @OnClick({R.id.tv_cancel, R.id.tv_send})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tv_cancel:
                DeviceUtils.closeKeyBoard(this);
                finish();
                break;
            case R.id.tv_send:
                String content = etInput.getText().toString().trim();
                // The check runs on trimmed text, so " a " (one character after trimming) is
                // rejected with a toast and the screen stays open.
                if (TextUtils.isEmpty(content) || content.length() < 2) {
                    ToastUtil.show(this, R.string.please_input);
                    return;
                }
                Intent i = new Intent();
                i.putExtra(ECONTENT, content);
                // The result code is 100 rather than RESULT_OK, so the caller must compare against
                // 100 to pick up the text.
                setResult(100, i);
                DeviceUtils.closeKeyBoard(this);
                finish();
                break;
        }
    }

}
