/*
 * Changes the account's phone number. The user requests an SMS code for the new number, which
 * starts a one-second countdown on the button. Submitting checks both numbers and the code
 * locally, verifies the code with the server, and only then sends the update. A java.util.Timer
 * thread decrements thisLeftTime and posts messages to a main-thread Handler that updates the
 * button. onStop halts the countdown, and onRestart resumes it while the button is still
 * unclickable.
 */
package com.braberel.activity.my.usercenter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.listen.MyOnClickListener;
import com.braberel.net.service.JService;
import com.braberel.net.service.UserService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.Tool;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.RegUtils;
import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.common.view.FusionTextView;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;

/**
 * 修改手机
 */

public class ChangePhoneActivity extends BaseActivity implements View.OnClickListener {
    TextView get_msg;
    EditTextWithDel my_old_phone;
    EditText my_new_phone;
    FusionTextView btn_submit;
    EditTextWithDel input_short_msg;
    private JService mJService;
    /**
     * Message codes that the timer task posts to the handler. TIMER_SHOW redraws the countdown
     * text and TIMER_OVER restores the button.
     */
    protected static final int TIMER_SHOW = 8888, TIMER_OVER = 8889;

    Timer timer;
    TimerTask task;
    /**
     * Seconds left in the countdown. The timer thread writes it, and the handler and onRestart
     * read it.
     */
    long thisLeftTime;
    Message msg;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case TIMER_SHOW:
                    // Shows the remaining seconds in parentheses before the label, e.g. "(60)"
                    // followed by the get-another-code string.
                    get_msg.setText("(" + thisLeftTime + ")" + getString(R.string.get_another_code));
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
    protected int getLayoutId() {
        return R.layout.my_phone_change;
    }

    @Override
    protected void setupViews() {
        mJService = RetrofitManager.createService(JService.class);
        my_old_phone = (EditTextWithDel) findViewById(R.id.my_old_phone);
        my_new_phone = (EditText) findViewById(R.id.my_new_phone);
        get_msg = (TextView) findViewById(R.id.get_msg);
        get_msg.setOnClickListener(new MyOnClickListener(this));
        btn_submit = (FusionTextView) findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new MyOnClickListener(this));
        input_short_msg = (EditTextWithDel) findViewById(R.id.input_short_msg);
    }

    @Override
    protected void initialized() {
        setBitTitle(getString(R.string.fix_phone));
    }


    @Override
    public void onClick(View view) {
        // Returns early when Tool.isFastDoubleClick reports a rapid repeat tap, so a double tap
        // cannot send two requests.
        if (Tool.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.get_msg:
                // Only the new number is checked here, because the code is sent to it. The pattern
                // accepts exactly 11 digits starting with 1, so "13800000000" passes, while
                // "1380000000" (10 digits) and "23800000000" fail.
                if (!RegUtils.match(my_new_phone.getText().toString().trim(), "^[1][0-9]{10}$")) {
                    Toast.makeText(this, R.string.phone_reg_wrong, Toast.LENGTH_SHORT).show();
                    return;
                }
                requestData();
                LotuseeAndUmengUtils.onV40Event(mContext,"mine_edit_telphone_verifyCode_click");
                break;
            case R.id.btn_submit:
                // Submit requires both the old and the new number to match the same 11-digit
                // pattern before the code is looked at.
                if (!RegUtils.match(my_old_phone.getText().toString().trim(), "^[1][0-9]{10}$") || !RegUtils.match(my_new_phone.getText().toString(), "^[1][0-9]{10}$")) {
                    Toast.makeText(this, R.string.phone_reg_wrong, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(input_short_msg.getText().toString().trim())) {
                    Toast.makeText(this, R.string.regcode_cannot_empty, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Submit does not update the number directly. commit runs only from checkCode's
                // success callback, so a rejected code stops the flow.
                checkCode();//先检查验证码
                LotuseeAndUmengUtils.onV40Event(mContext,"mine_edit_telphone_submit_click");
                break;
            default:
                break;
        }
    }

    /**
     * Sends the old number, the new number and the code. On success it updates the cached current
     * user's mobile number, sets RESULT_OK for the caller and closes the screen. The end and error
     * callbacks do nothing here.
     */
    public void commit() { // 提交

        Map<String, String> params = new ArrayMap<String, String>();
        params.put("oldPhone", my_old_phone.getText().toString());
        params.put("newPhone", my_new_phone.getText().toString());
        params.put("verCode", input_short_msg.getText().toString());
        Call<BaseResp> call = RetrofitManager.createService(UserService.class).updatePhone(params);
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp resp) {
                DataConstants.getCurrentUser().setMobileNum(my_new_phone.getText().toString());
                ToastUtil.show(mContext, R.string.commit_success);
                setResult(RESULT_OK);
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

    /**
     * Requests a code for the trimmed new number. The countdown starts only in the success
     * callback, so a failed send leaves the button clickable.
     */
    public void requestData() { // 发送验证码
        String newPhone = my_new_phone.getText().toString().trim();
        Call<BaseResp> call = RetrofitManager.createService(JService.class).sendCode(newPhone, "2");
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp resp) {
                startTimer(60);
            }

            @Override
            public void onEnd(Call<BaseResp> call) {
            }

            @Override
            public void onError(Call<BaseResp> call, String errorCode, String errorMessage) {
            }
        });

    }

    /**
     * Verifies the trimmed code against the trimmed new number on the server, and chains into
     * commit on success.
     */
    private void checkCode() // 校验验证码
    {
        String newPhone = my_new_phone.getText().toString().trim();
        String code = this.input_short_msg.getText().toString().trim();
        Call<BaseResp> call = RetrofitManager.createService(JService.class).verifyCode(newPhone, code);
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp resp) {
                commit();
            }

            @Override
            public void onEnd(Call<BaseResp> call) {
            }

            @Override
            public void onError(Call<BaseResp> call, String errorCode, String errorMessage) {
            }
        });
    }

    /**
     * Cancels any running timer and task first, so that a restart never leaves two tasks ticking.
     * Scheduling uses no delay and a 1000 ms period. For example, startTimer(60) shows 60, 59 … 1
     * over sixty ticks and then posts TIMER_OVER on the next tick.
     */
    public void startTimer(long timeInSecond) {
        cancelTimer();
        cancelTask();
        changeStyle(true);
        thisLeftTime = timeInSecond;
        timer = getTimer();
        timer.schedule(getTast(), 0, 1000);
    }

    /**
     * While sending, the button is smaller and unclickable. Its clickability doubles as the
     * "countdown running" flag that onRestart checks.
     */
    private void changeStyle(boolean isSending) {
        if (isSending) {
            get_msg.setTextSize(12);
            get_msg.setClickable(false);
        } else {
            get_msg.setTextSize(14);
            get_msg.setClickable(true);
            get_msg.setText(R.string.get_regcode);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops ticking while the screen is not visible. thisLeftTime keeps its value so the
        // countdown can resume.
        stopTimer();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // An unclickable button means the countdown had not finished. It restarts from the stored
        // seconds, so time spent stopped is not counted down.
        if (!get_msg.isClickable()) {
            startTimer(thisLeftTime);
        }
    }

    public void stopTimer() {
        cancelTimer();
        cancelTask();
    }

    /**
     * Creates a new Timer only after cancelTimer has cleared the old one. A cancelled Timer throws
     * IllegalStateException if scheduled again.
     */
    private Timer getTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        return timer;
    }

    /**
     * Like getTimer, this builds a fresh task whenever the field is null. A TimerTask that has
     * been scheduled or cancelled cannot be scheduled a second time.
     */
    private TimerTask getTast() {
        if (task == null) {
            task = new TimerTask() {

                @Override
                public void run() {
                    // Runs on the timer thread. At zero it cancels itself and hands the button
                    // reset to the UI thread through TIMER_OVER.
                    if (thisLeftTime <= 0) {
                        cancelTimer();
                        cancelTask();
                        msg = handler.obtainMessage(TIMER_OVER);
                        handler.sendMessage(msg);
                        return;
                    }

                    // The message is posted before the decrement, so the first tick of
                    // startTimer(60) asks for the value 60 to be shown.
                    msg = handler.obtainMessage(TIMER_SHOW);
                    handler.sendMessage(msg);
                    thisLeftTime--;
                }
            };
        }
        return task;
    }

    /**
     * Nulling the field after cancel makes getTimer create a new instance next time.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Clearing the field lets getTast build a new task, which is required for the next schedule
     * call.
     */
    private void cancelTask() {
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    @Override
    public boolean isBigTitle() {
        return true;
    }
}
