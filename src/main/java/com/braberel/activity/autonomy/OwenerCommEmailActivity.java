/*
 * Lets the user write a message of up to 500 characters and send it to the server through addChat,
 * together with a type and a user id taken from the intent. A type of "1" selects the owners
 * committee email wording for the title, hint and success toast, and any other type selects the
 * volunteer wording. On submit, the text must be non-empty. The request is then sent with a
 * progress dialog showing, and on success the screen returns RESULT_OK and closes.
 */
package com.braberel.activity.autonomy;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.domain.MessageInfo;
import com.braberel.listen.MyOnClickListener;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.EditTextLimitedUtils;
import com.braberel.utils.StringUtils;
import com.braberel.utils.Tool;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.xflc.message.api.MessageApiService;

import retrofit2.Call;

@Route(path = "/uama_neighbours/OwenerCommEmailActivity")
public class OwenerCommEmailActivity extends BaseActivity implements View.OnClickListener {
    private TextView btn_homecommit_submit;
    EditText neighbour_introduce;
    /**
     * The caller must pass a type extra: getStringExtra returns null when the key is absent, and
     * the equals checks in setupViews and onSuccess call a method on mtype.
     */
    String mtype = "",userId = "";
    String title;

    @Override
    protected void setupViews() {
        mtype = getIntent().getStringExtra("type");
        userId = getIntent().getStringExtra("userId");
        neighbour_introduce = (EditText) findViewById(R.id.neighbour_introduce);
        // Input is capped at 500 characters, and the given message is the text the helper uses
        // when that limit is hit.
        EditTextLimitedUtils.lengthFilter(mContext,neighbour_introduce,500,getString(R.string.input_max_500_char));
        btn_homecommit_submit = (TextView) findViewById(R.id.btn_homecommit_submit);
        btn_homecommit_submit.setOnClickListener(new MyOnClickListener(this));
        // Only the exact string "1" selects the committee wording; for example, "2" or "" both
        // fall through to the volunteer wording.
        if (mtype.equals("1")) {
            //业委会邮箱
            title=getString(R.string.owners_committee_email);
            neighbour_introduce.setHint(getString(R.string.hint_owner_comm_email));
        } else {
            //微志愿
            title=getString(R.string.volunteer_for_help);
            neighbour_introduce.setHint(R.string.hint_volunteer_for_help);
        }
        setBitTitle(title);
        mTitleBar.customStyleWithLeft(this, "");
    }

    @Override
    public void onClick(View v) {
        if (Tool.isFastDoubleClick()) return;
        if (v.getId()== R.id.btn_homecommit_submit) {
            // Empty input shows a toast and returns before any progress dialog or request.
            if (StringUtils.isEmpty(neighbour_introduce)) {
                ToastUtil.show(this, R.string.please_input_content);
                return;
            } else {
                // Leading and trailing whitespace is trimmed before sending.
                String content = neighbour_introduce.getText().toString().trim();
                upload(content);
            }
        }
    }

    private void upload(String content) {
        // The dialog shown here is cancelled in onEnd of the callback below.
        ProgressDialogUtils.showProgress(OwenerCommEmailActivity.this);
        // Argument order is content, then userId, then mtype.
        AdvancedRetrofitHelper.enqueue(mContext, RetrofitManager.createService(MessageApiService.class).addChat(content, userId, mtype), new SimpleRetrofitCallback<SimpleResp<MessageInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<MessageInfo>> call, SimpleResp<MessageInfo> response) {
                if (mtype.equals("1")) {
                    ToastUtil.show(mContext, R.string.commit_success);
                } else {
                    ToastUtil.show(mContext, R.string.send_success);
                }
                // RESULT_OK lets the caller, if it started this screen for a result, know the
                // message was accepted.
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onEnd(Call<SimpleResp<MessageInfo>> call) {
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.owner_comm_email;
    }

    @Override
    protected void initialized() {
    }

    @Override
    public boolean isBigTitle() {
        // Returning true pairs with the setBitTitle call in setupViews.
        return true;
    }
}
