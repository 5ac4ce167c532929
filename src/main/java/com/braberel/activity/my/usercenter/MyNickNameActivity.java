/*
 * Edits either the user's nickname or real name, chosen by the integer "type" extra: 0 means
 * nickname, any other value means real name, which also hides the tips view and relabels the
 * field. initialized prefills the field from the "name" extra. A submit click is debounced and
 * validated, and then changeNickname sends the trimmed text to the matching UserService call. On
 * success the activity returns result code 1 with the new text under "nick" and finishes;
 * PerfectInformationActivity reads that extra under request code 30.
 */
package com.braberel.activity.my.usercenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.listen.MyOnClickListener;
import com.braberel.net.service.UserService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.Tool;
import com.belvabex.common.utils.RegUtils;
import com.belvabex.common.view.FusionTextView;
import com.belvabex.videoplayer.LogUtil;

import retrofit2.Call;

/**
 * 修改昵称或姓名
 */
public class MyNickNameActivity extends BaseActivity implements
        View.OnClickListener {
    // 修改昵称或姓名
    EditText edit_nickname;

    FusionTextView btn_homerepair_submit;

    LinearLayout ll_nickname;

    /**
     * Holds -1 until initialized runs, then 0 for nickname mode or any other value for real-name
     * mode; it selects both the validator and the service call.
     */
    int mType = -1;

    @Override
    protected void setupViews() {

        edit_nickname = (EditText) findViewById(R.id.edit_nickname);
        btn_homerepair_submit = (FusionTextView) findViewById(R.id.btn_homerepair_submit);
        ll_nickname = (LinearLayout) findViewById(R.id.ll_nickname);


    }

    @Override
    protected void initialized() {
        Intent intent = getIntent();
        // A missing extra defaults to 0, so the screen opens in nickname mode.
        mType = intent.getIntExtra("type", 0);
        if (mType == 0) {
            setBitTitle(getString(R.string.fix_nickname));
        }else{
            setBitTitle(getString(R.string.fix_realname));
            findViewById(R.id.tips).setVisibility(View.GONE);
            ((TextView)findViewById(R.id.label)).setText(R.string.real_name);
        }
        String nikename = intent.getStringExtra("name");
        edit_nickname.setText(nikename);
        // Puts the cursor after the prefilled text; skipped for null or empty, since length()
        // would fail on null.
        if (!TextUtils.isEmpty(nikename)) {
            edit_nickname.setSelection(nikename.length());
        }
       btn_homerepair_submit.setOnClickListener(new MyOnClickListener(this));
    }

    @Override
    public void onClick(View v) {
        // Returns early when Tool.isFastDoubleClick reports a repeat tap, so one tap sends at most
        // one update request.
        if (Tool.isFastDoubleClick() ) {
            return;
        }
        int id = v.getId();
        if (id == R.id.btn_homerepair_submit) {// 提交

            if (mType==0){
                // The pattern accepts 2 to 10 characters, each a CJK ideograph in U+4E00–U+9FA5 or
                // an ASCII letter or digit: "ab" passes, "a" and "a_b" fail. Nickname mode goes
                // through checkInputIsValidIncludeFace and real-name mode through
                // checkInputIsValid; a false result stops the submit.
                if (!RegUtils.checkInputIsValidIncludeFace(mContext, edit_nickname.getText().toString(), "^([\u4e00-\u9fa5]|[A-Za-z0-9]){2,10}$", "Input_Type_Nick_Name")) {
                    return;
                }
            }else {
                if (!RegUtils.checkInputIsValid(mContext, edit_nickname.getText().toString(), "^([\u4e00-\u9fa5]|[A-Za-z0-9]){2,10}$", "Input_Type_Real_Name")) {
                    return;
                }
            }
            changeNickname();
            // The event is logged as soon as the request is queued, not after it succeeds.
            LotuseeAndUmengUtils.onV40Event(mContext, "mine_edit_nikename_submit_click");
        }
    }


    private void changeNickname() {
        UserService userService=RetrofitManager.createService(UserService.class);
        String name = edit_nickname.getText().toString().trim();
        Call<BaseResp> call=mType==0?userService.updateNickName(name):
                                                      userService.updateRealName(name);
        // Result code 1, not RESULT_OK, is what PerfectInformationActivity checks for request code
        // 30, so both sides must change together.
        AdvancedRetrofitHelper.enqueue(this,call,new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp resp) {

                LogUtil.i(resp.getMsg());

                ToastUtil.show(mContext, R.string.commit_success);
                Intent in = new Intent();
                in.putExtra("nick", edit_nickname.getText().toString().trim());
                setResult(1, in);
                finish();
            }

            @Override
            public void onEnd(Call<BaseResp> call) {
            }

            @Override
            public void onError(Call<BaseResp> call, String errorCode, String errorMessage) {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.update_nickname;
    }

    @Override
    public boolean isBigTitle() {
        return true;
    }
}
