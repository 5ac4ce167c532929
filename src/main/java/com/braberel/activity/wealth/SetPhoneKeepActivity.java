/*
 * Shows the masked phone number of the current user or the organisation's managing user, sends an
 * SMS code to it, and verifies the code the user types before opening SetPaymentPasswordActivity.
 * Requesting a code starts a 60-second countdown: a java.util.Timer task ticks once a second on a
 * background thread and posts messages to a main-thread Handler, which updates or restores the
 * get_msg button. The verified code, the routing value and orgInfo are passed on in a bundle. When
 * that screen returns RESULT_OK for request 100, this one finishes as well.
 */
package com.braberel.activity.wealth;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.net.service.JService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.datatype.StringUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.CurrentOrgInfo;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.common.view.FusionTextView;

import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;

@Route(path = "/uama_lift/SetPhoneKeepActivity")
public class SetPhoneKeepActivity extends BaseActivity {
    @BindView(R.id.et_phone_no)
    EditText etPhoneNo;
    @BindView(R.id.get_msg)
    TextView getMsg;
    @BindView(R.id.input_short_msg)
    EditTextWithDel inputShortMsg;
    @BindView(R.id.tv_phone_hint)
    TextView tvPhoneHint;
    @BindView(R.id.operation_tip_tv)
    TextView operationTipTv;
    @BindView(R.id.btn_next_step)
    FusionTextView btnNextStep;
    private JService mJService;
    UserInfo userInfo = null;
    private CurrentOrgInfo orgInfo;
    private String orgPhone;
    private int from = -1;
    /**
     * Seconds left in the countdown. It is decremented on the timer thread and read on the main
     * thread when TIMER_SHOW is handled.
     */
    long thisLeftTime;
    /**
     * A cancelled Timer or TimerTask cannot be scheduled again, so both are set to null when
     * cancelled and recreated on demand by getTimer and getTast.
     */
    Timer timer;
    TimerTask task;
    Message msg;
    /**
     * The two message kinds the countdown posts to handler.
     */
    protected static final int TIMER_SHOW = 8888;
    protected static final int TIMER_OVER = 8889;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TIMER_SHOW:
                    // With thisLeftTime 42 the button reads "(42" followed by the regain_time
                    // string.
                    getMsg.setText(StringUtils.concatString("(", String.valueOf(thisLeftTime), getString(R.string.regain_time)));
                    break;
                case TIMER_OVER:
                    changeStyle(false);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void setupViews() {
        // Read first because isOrg and hadPayPassword below depend on it.
        orgInfo = (CurrentOrgInfo) getIntent().getSerializableExtra("orgInfo");
        mBigTitleContainer.getPublishBtn().setVisibility(View.VISIBLE);
        mBigTitleContainer.getPublishBtn().setImageResource(R.mipmap.nextarrow_icon_black);
        // The title arrow checks the code first: empty shows one toast, 1 to 5 characters shows
        // another, and 6 or more goes to checkCode.
        mBigTitleContainer.getPublishBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputShortMsg.getText().toString().length() < 1) {
                    ToastUtil.show(getContext(), R.string.input_regcode);
                    return;
                }

                if(inputShortMsg.getText().toString().length() < 6){
                    ToastUtil.show(getContext(), R.string.please_input_six_auth_code);
                    return;
                }

                checkCode();
            }
        });
        mJService = RetrofitManager.createService(JService.class);
        if (isOrg()) {
            tvPhoneHint.setText(R.string.super_manger_telepbone);
        }
        if (hadPayPassword()) {
            setBitTitle(getString(R.string.reset_pay_password));
            operationTipTv.setText(R.string.reset_pay_password1);
        } else {
            setBitTitle(getString(R.string.set_pay_password));
            operationTipTv.setText(R.string.set_pay_password1);
        }
    }

    @Override
    protected void initialized() {
        from = getIntent().getIntExtra("from", -1);
        userInfo = DataConstants.getCurrentUser();
        etPhoneNo.setFocusable(false);
        etPhoneNo.setEnabled(false);
        if (!isOrg()) {
            orgPhone = userInfo.getMobileNum();
        } else {
            orgPhone = orgInfo.getManageUserPhone();
        }
        // Only an 11-character number is masked, keeping the first three and last four characters,
        // so 12345678901 becomes 123****8901; any other length leaves the field empty.
        etPhoneNo.setText(orgPhone.length() == 11 ? orgPhone.substring(0, 3) + "****" + orgPhone.substring(7) : "");
        inputShortMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString().length() < 1) {
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.set_phone_keep_password_layout;
    }

    @OnClick({R.id.btn_next_step, R.id.get_msg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next_step:
                // Unlike the title arrow, this button ignores codes shorter than six characters
                // without a toast.
                if (inputShortMsg.getText().toString().length() < 6){
                    return;
                }
                checkCode();
                break;
            case R.id.get_msg:
                requestData();
                LotuseeAndUmengUtils.onV40Event(mContext,"mine_setting_payment_password_verifyCode_click");
                break;
        }
    }

    /**
     * Asks the server to send a code to orgPhone, and starts the countdown only on success. The
     * empty onEnd and onError do not call super, so the base callback's handling for those events
     * does not run.
     */
    public void requestData() {
        AdvancedRetrofitHelper.enqueue(
                this, mJService.sendCode(orgPhone, "5"),
                new SimpleRetrofitCallback<BaseResp>() {
                    @Override
                    public void onSuccess(Call<BaseResp> call, BaseResp response) {
                        startTimer(60);
                    }

                    @Override
                    public void onEnd(Call<BaseResp> call) {
                    }

                    @Override
                    public void onError(Call<BaseResp> call, String errCode, String errMsg) {
                    }
                }
        );
    }

    /**
     * Verifies the trimmed code for orgPhone. On success it passes on the code, from and orgInfo
     * and starts SetPaymentPasswordActivity with request 100, which onActivityResult checks for.
     */
    private void checkCode() {
        AdvancedRetrofitHelper.enqueue(
                this, mJService.verifyCode(orgPhone, inputShortMsg.getText().toString().trim()),
                new SimpleRetrofitCallback<BaseResp>() {
                    @Override
                    public void onSuccess(Call<BaseResp> call, BaseResp response) {
                        Bundle bundle = new Bundle();
                        bundle.putString("code", inputShortMsg.getText().toString());
                        bundle.putInt("from", from);
                        bundle.putSerializable("orgInfo", orgInfo);
                        qStartActivityForResult(SetPaymentPasswordActivity.class, bundle, 100);
                    }

                    @Override
                    public void onEnd(Call<BaseResp> call) {
                    }

                    @Override
                    public void onError(Call<BaseResp> call, String errCode, String errMsg) {
                    }
                }
        );
    }

    /**
     * Any running countdown is torn down first so a repeated request does not leave two tasks
     * ticking; the button is disabled before the first tick.
     */
    public void startTimer(long leftTimer) {
        cancelTimer();
        cancelTask();
        changeStyle(true);
        thisLeftTime = leftTimer;
        timer = getTimer();
        // The first tick runs at once, so startTimer(60) shows 60 down to 1 over sixty ticks, and
        // the next tick, at 0, cancels the timer and posts TIMER_OVER.
        timer.schedule(getTast(), 0, 1000);
    }

    public void stopTimer() {
        cancelTimer();
        cancelTask();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the background timer so it no longer posts messages for a destroyed activity.
        stopTimer();
    }

    private Timer getTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        return timer;
    }

    /**
     * true greys out get_msg and makes it unclickable during the countdown; false enables it again
     * and restores its label.
     */
    private void changeStyle(boolean isRetry) {
        if (isRetry) {
            getMsg.setBackgroundResource(R.drawable.common_bg_cancel_gray);
            getMsg.setClickable(false);
        } else {
            getMsg.setBackgroundResource(R.drawable.common_bg_btn_noraml);
            getMsg.setClickable(true);
            getMsg.setText(R.string.get_regcode);
        }

    }

    private TimerTask getTast() {
        if (task == null) {
            task = new TimerTask() {
                @Override
                public void run() {
                    if (thisLeftTime <= 0) {
                        cancelTimer();
                        cancelTask();
                        msg = handler.obtainMessage(TIMER_OVER);
                        handler.sendMessage(msg);
                    } else {
                        msg = handler.obtainMessage(TIMER_SHOW);
                        handler.sendMessage(msg);
                        thisLeftTime--;
                    }
                }
            };
        }

        return task;
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void cancelTask() {
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 comes from checkCode. RESULT_OK arrives when SetPaymentPasswordActivity's
        // success takes its default branch, so both screens close together.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * 判断是否设置过支付密码
     */
    private boolean hadPayPassword() {
        if (isOrg()) {
            return orgInfo.isOrgSetPaymentPassword();
        }
        return DataConstants.getCurrentUser().isIsSetPaymentPassword();
    }

    private boolean isOrg() {
        return orgInfo != null && !TextUtils.isEmpty(orgInfo.getOrgId());
    }
    @Override
    public boolean isBigTitle() {
        return true;
    }
}
