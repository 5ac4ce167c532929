/*
 * Shows one fitment staff member's pass. It loads the record by staffId, then draws the name, pass
 * code, QR image, status, validity and creation time, and lets the user extend validity, void the
 * pass or share it. requestData fills info and calls updataUI; pull-to-refresh, a successful
 * cancel and a successful date change all reload the same way. Share actions use a screenshot of
 * layoutScreenShot held in bitmap. The validity picker caps dates with getDatesByEndTime and sends
 * the chosen day to updateCodeValidDate.
 */
package com.braberel.activity.server.fitment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.zxing.WriterException;
import com.braberel.R;
import com.braberel.activity.server.fitment.view.ValidDateWheelPickerDialog;
import com.braberel.domain.resp.FitmentQRcodeResp;
import com.braberel.net.service.FitmentService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.BitmapUtils;
import com.braberel.utils.DayUtils;
import com.braberel.utils.ImageUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.Utils;
import com.braberel.utils.dlg.DialogBuilder;
import com.braberel.view.MessageDialog;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ShareUtils;
import com.belvabex.common.view.UamaRefreshView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;
import com.zbar.lib.EncodingHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import retrofit2.Call;

@Route(path = "/uama_main/FitmentMemberQRCodeActivity")
public class FitmentMemberQRCodeActivity extends BaseActivity implements ValidDateWheelPickerDialog.OnSelectDateListener, ValidDateWheelPickerDialog.CustomDialogListener, UamaRefreshView.OnRefreshListener {
    FitmentService apiService;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.exp_code)
    TextView expCode;
    @BindView(R.id.exp_code_pic)
    ImageView expCodePic;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_valide_time)
    TextView tvValideTime;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.layout_screen_shot)
    LinearLayout layoutScreenShot;
    @BindView(R.id.btn_share)
    Button btnShare;
    @BindView(R.id.btn_homecommit_submit)
    Button btnHomecommitSubmit;
    @BindView(R.id.layout_back)
    LinearLayout layout_back;
    Bitmap bitmap;
    /**
     * The last loaded record. It is null before the first successful load, and most handlers read
     * it directly.
     */
    FitmentQRcodeResp info;
    String staffid = "";
    private UamaRefreshView uamaRefreshView;
    @BindView(R.id.tv_community)
    TextView tvCommunity;

    @Override
    protected int getLayoutId() {
        return R.layout.fitment_member_qr_layout;
    }

    @Override
    protected void initialized() {
        apiService = RetrofitManager.createService(FitmentService.class);
        // getStringExtra returns null when the extra is missing, which replaces the empty default.
        staffid = getIntent().getStringExtra("staffId");
        uamaRefreshView = findViewById(R.id.uamaRefreshView);
        uamaRefreshView.addOnRefreshListener(this);
        // Loads once on entry; later loads come from refresh.
        requestData();
    }

    @Override
    public void onRefresh() {
        requestData();
    }

    private void requestData() {
        AdvancedRetrofitHelper.enqueue(
                this,
                apiService.getStaffInfoById(staffid),
                new SimpleRetrofitCallback<SimpleResp<FitmentQRcodeResp>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<FitmentQRcodeResp>> call, SimpleResp<FitmentQRcodeResp> resp) {
                        info = resp.getData();
                        updataUI();
                    }

                    @Override
                    public void onEnd(Call<SimpleResp<FitmentQRcodeResp>> call) {
                        // Stops the refresh indicator once the call finishes.
                        uamaRefreshView.refreshComplete();
                    }
                });
    }

    @OnClick({R.id.btn_homecommit_submit, R.id.btn_share, R.id.btn_cancel, R.id.share_weixin, R.id.share_qq, R.id.share_local, R.id.layout_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.btn_share:
                // The snapshot is taken on the first share after a load. It is then reused for every
                // later share until the page reloads.
                if (bitmap == null) {
                    bitmap = BitmapUtils.getViewBitmap(layoutScreenShot);
                }
                MessageDialog.showShareMenu(this, 0, new MessageDialog.MenuDialogOnItemClickListener() {
                    @Override
                    public void onItemClick(int pos) {
                        buildShare(pos);
                    }
                });
                break;
            case R.id.btn_homecommit_submit:
                // Nothing can be edited until a record has loaded.
                if (info == null) return;

                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                Calendar startTime = Calendar.getInstance();
                Calendar endTime = Calendar.getInstance();
                try {
                    // If the end date fails to parse, endTime stays at the current moment.
                    endTime.setTime(formatter.parse(info.getEndDate()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                int compare = DayUtils.compareCalendar(startTime, endTime);
                // When DayUtils.compareCalendar returns 1 for today against the end date, the
                // change is blocked with a tip and the picker does not open.
                if (compare == 1) {
                    ToastUtil.show(mContext, R.string.fitment_qr_fail_opreation_tips);
                    return;
                }
                // Status 1 opens the picker on the current end date and any other status opens it
                // on today; both cap the range with getDatesByEndTime.
                if (info.getCodeStatus() == 1) {
                    dataPickerDialog = new ValidDateWheelPickerDialog(this).setMaxDate(getDatesByEndTime(info.getEndDate())).setSelectDate(endTime).setOnSelectDateListener(this).setCustomDialogListener(this).build();
                } else {
                    dataPickerDialog = new ValidDateWheelPickerDialog(this).setMaxDate(getDatesByEndTime(info.getEndDate())).setSelectDate(startTime).setOnSelectDateListener(this).setCustomDialogListener(this).build();
                }
                dataPickerDialog.show();
                LotuseeAndUmengUtils.onV40Event(this, "remodel_personel_detail_valid_time_click");
                break;
            case R.id.btn_cancel:
                DialogBuilder.showDialog(this, R.string.qr_invalid_tips, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Voids the pass code of the loaded record; on success the page reloads.
                        cancelFitmentQR(info.getPassCode());
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                break;
            default:
                break;
        }
    }

    private void updataUI() {
        if (info == null) return;
        // The next share then captures the newly loaded content rather than the previous snapshot.
        bitmap = null;
        tvCommunity.setText("-" + DataConstants.getCommunityName() + "-");
        tvName.setText(info.getName());
        expCode.setText(Utils.getTrimPassCode(info.getPassCode()));
        setQrStatus(info.getCodeStatus()); // 二维码状态

        buildQRCode(info.getPassCode()); // 生成二维码
        tvCreateTime.setText(String.format(getString(R.string.create_time), info.getIntime()));

        // This runs after setQrStatus, so its btnShare visibility wins, and it gives the same
        // result for every status. btnCancel is set only here and is shown only for status 1.
        if (info.getCodeStatus() == 1) {
            btnShare.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.VISIBLE);
        } else {
            btnShare.setVisibility(View.GONE);
            btnCancel.setVisibility(View.GONE);
        }

        // Alpha runs from 0 to 255, so 200 leaves the button background slightly translucent.
        btnHomecommitSubmit.getBackground().setAlpha(200);
        formatStr = getString(R.string.fitment_send_message_infomation);
        // This text is used by the fourth share option. The app name, community name, pass code,
        // scheduled end and app label fill the format in that order.
        shareContent = String.format(formatStr, AppUtils.getApplicationName(),
                DataConstants.getCommunityName(), info.getPassCode(), info.getScheduleEnd(),
                getString(R.string.app_name));
    }

    private void buildShare(int position) {
        // Menu positions 1 to 3 send the screenshot as an image to WeChat, QQ and WeChat Moments,
        // and 4 shares shareContent as text. Any other position shares nothing but is still logged
        // below.
        switch (position) {
            case 1:
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(new UMImage(this, bitmap))
                        .setCallback(umShareListener).share();
                break;
            case 2:
                new ShareAction(this).setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(new UMImage(this, bitmap))
                        .setCallback(umShareListener).share();
                break;
            case 3:
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(new UMImage(this, bitmap))
                        .setCallback(umShareListener).share();
                break;
            case 4:
                ShareUtils.moreShare(mContext, shareContent);
                break;
            default:
                break;
        }
        LotuseeAndUmengUtils.onV40Event(this, "remodel_personel_detail_share_click");
    }

    /**
     * Rebuilt on every click of the validity button, using the record loaded at that moment.
     */
    private ValidDateWheelPickerDialog dataPickerDialog;

    private String formatStr;
    /**
     * Empty until a load fills it in updataUI.
     */
    private String shareContent = "";
    public UMShareListener umShareListener = new UMShareListener() {

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            // SMS results get no success toast.
            if (platform != SHARE_MEDIA.SMS) {
                Toast.makeText(FitmentMemberQRCodeActivity.this, R.string.share_success, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // An error message containing "2008" gets the prompt to install the target app. Every
            // other error, including a null throwable, gets the generic failure toast.
            if (t != null && t.getMessage() != null && t.getMessage().indexOf("2008") != -1) {
                Toast.makeText(FitmentMemberQRCodeActivity.this,
                        getString(R.string.install_app, getString(R.string.app_name)), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(FitmentMemberQRCodeActivity.this, R.string.share_error, Toast.LENGTH_SHORT).show();
            }
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(FitmentMemberQRCodeActivity.this, R.string.share_cancel, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };

    @Override
    public void onSelectDate(Calendar date) {
        // Sends the chosen day as yyyy-MM-dd, dropping the time of day, together with the pass
        // code and staff id of the loaded record.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String validDate = formatter.format(date.getTime());
        updateCodeValidDate(info.getPassCode(), validDate, info.getStaffId());
    }

    @Override
    public void customValidDialog(ValidDateWheelPickerDialog.ViewHolder holder) {
        // The indexes are picker wheel positions. Wheel 2 gets the main color when focused, and
        // wheel 1 and the submit text get the normal font color.
        holder.setFocusColor(2, ContextCompat.getColor(this, R.color.common_color_main));
        holder.setFocusColor(1, ContextCompat.getColor(this, R.color.common_font_normal));
        holder.setAfocalColor(1, ContextCompat.getColor(this, R.color.help_font_color));
        holder.getSubmitView().setTextColor(ContextCompat.getColor(this, R.color.common_font_normal));
    }

    private String mSaveMessage; // 保存图片

    private ProgressDialog mSaveDialog = null;
    private Runnable saveFileRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // The file name is the current time in milliseconds with a .jpg suffix.
                ImageUtil.saveFile(bitmap, System.currentTimeMillis() + ".jpg", FitmentMemberQRCodeActivity.this);
                mSaveMessage = getString(R.string.picture_save_folder);
            } catch (Exception e) {
                mSaveMessage = getString(R.string.picture_save_fail);
                e.printStackTrace();
            }
            // The result text is set before posting, so the handler reads it only after the save
            // has finished or failed.
            messageHandler.sendMessage(messageHandler.obtainMessage());
        }
    };
    /**
     * Created without a looper argument during activity construction, so handleMessage runs on the
     * thread that built the activity.
     */
    private Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Dismisses mSaveDialog and then toasts the stored message, so the dialog must already
            // exist when a message arrives.
            mSaveDialog.dismiss();
            Toast.makeText(FitmentMemberQRCodeActivity.this, mSaveMessage, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 生成二维码
     */
    private void buildQRCode(String codCode) {
        try {
            // An empty or null code shows an error toast and leaves the previous QR image in
            // place.
            if (!TextUtils.isEmpty(codCode)) {
                // The side length comes from the pass_code_size dimension, converted to pixels.
                Bitmap qrCodeBitmap = EncodingHandler.createQRCode(codCode, getResources().getDimensionPixelSize(R.dimen.pass_code_size));
                expCodePic.setImageBitmap(qrCodeBitmap);
            } else {
                ToastUtil.show(mContext, R.string.code_error_hint);
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    private void setQrStatus(int qrStatus) {
        String mStatus_data = "";
        String tag = getString(R.string.qr_status);
        // Statuses 1 and 2 show the scheduled end and keep the validity button. 3 and any unknown
        // value fall back to the void text with both buttons hidden. Share stays visible only for
        // 1.
        switch (qrStatus) {
            case 1:
                mStatus_data = getString(R.string.normal);
                tvValideTime.setText(String.format(getString(R.string.time_of_validity), info.getScheduleEnd()));
                btnHomecommitSubmit.setVisibility(View.VISIBLE);
                btnShare.setVisibility(View.VISIBLE);
                break;
            case 2:
                mStatus_data = getString(R.string.lose_efficacy);
                tvValideTime.setText(String.format(getString(R.string.time_of_validity), info.getScheduleEnd()));
                btnHomecommitSubmit.setVisibility(View.VISIBLE);
                btnShare.setVisibility(View.GONE);
                break;
            case 3:
                mStatus_data = getString(R.string.common_to_void);
                tvValideTime.setText(R.string.term_of_validity);
                btnHomecommitSubmit.setVisibility(View.GONE);
                btnShare.setVisibility(View.GONE);
                break;
            default:
                mStatus_data = getString(R.string.common_to_void);
                tvValideTime.setText(R.string.term_of_validity);
                btnHomecommitSubmit.setVisibility(View.GONE);
                btnShare.setVisibility(View.GONE);
                break;
        }
        // The label and status text are joined with no separator.
        SpannableStringBuilder spanStringBuilder = new SpannableStringBuilder(tag + mStatus_data);
        tvStatus.setText(spanStringBuilder);
    }

    private void cancelFitmentQR(String passCode) {
        AdvancedRetrofitHelper.enqueue(
                this,
                apiService.cancelFitmentQR(passCode),
                new SimpleRetrofitCallback<BaseResp>() {
                    @Override
                    public void onSuccess(Call<BaseResp> call, BaseResp resp) {
                        ToastUtil.show(mContext, R.string.operation_success);
                        // Shows the refresh indicator; onRefresh then issues the reload request
                        // itself.
                        uamaRefreshView.autoRefresh();
                        onRefresh();
                        LotuseeAndUmengUtils.onV40Event(FitmentMemberQRCodeActivity.this, "remodel_personel_detail_qr_invalid_click");
                    }

                    @Override
                    public void onError(Call<BaseResp> call, String errorCode, String errorMessage) {
                        // errors are silently ignored here
                    }
                });
    }

    /**
     * Picks the latest date the picker may offer, which is the earlier of the end date and 30 days
     * from now. An end date 10 days away returns the end date, and one 60 days away returns now
     * plus 30 days. A null string returns now. An unparsable string leaves endTime at now, which
     * is then the earlier value.
     */
    private Calendar getDatesByEndTime(String endTimeStr) {
        if (endTimeStr == null) {
            return Calendar.getInstance();
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar currentTime = Calendar.getInstance();
        Calendar endTime = Calendar.getInstance();
        currentTime.add(Calendar.DATE, 30);
        try {
            endTime.setTime(formatter.parse(endTimeStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Calendar.compareTo gives 1 only when currentTime is later. Because endTime is midnight
        // of its day and currentTime keeps the time of day, an end date exactly 30 days ahead
        // still compares as earlier and is returned.
        return currentTime.compareTo(endTime) == 1 ? endTime : currentTime;
    }

    private void updateCodeValidDate(String passCode, String validDate, String staffId) {
        AdvancedRetrofitHelper.enqueue(
                this,
                apiService.updateFitmentQR(passCode, validDate, staffId),
                new SimpleRetrofitCallback<BaseResp>() {
                    @Override
                    public void onSuccess(Call<BaseResp> call, BaseResp resp) {
                        ToastUtil.show(mContext, R.string.operation_success);
                        // Uses the same reload sequence as after a cancel, so the new validity
                        // appears.
                        uamaRefreshView.autoRefresh();
                        onRefresh();
                    }

                    @Override
                    public void onError(Call<BaseResp> call, String errorCode, String errorMessage) {
                        // errors are silently ignored here
                    }
                });
    }
}
