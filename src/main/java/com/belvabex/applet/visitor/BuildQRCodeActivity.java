/*
 * Shows one visitor pass from the PassCodeInfo passed in the intent under "codeInfo": it fills the
 * community, visitor, plate and schedule views, draws the pass code as a QR bitmap, and lets the
 * user share a screenshot of the page. initialized first builds the share text from the intent
 * data. It then requests the visitor record, and a successful response rebuilds the text with the
 * returned schedule, address and short URL. On the first send click, send takes the screenshot,
 * caches it in bitmap and hands it to the share view with whatever msg holds at that moment;
 * onDestroy recycles it.
 */
package com.belvabex.applet.visitor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.zxing.WriterException;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.applet.R;
import com.belvabex.applet.R2;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.PassCodeInfo;
import com.belvabex.common.event.JumpService;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.EncodingHandler;
import com.belvabex.common.utils.InputLowerToUpper;
import com.belvabex.common.utils.ScreenShotUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.Tool;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import retrofit2.Call;

import uama.share.ShareView;

@Route(path = "/applet/BuildQRCodeActivity")
public class BuildQRCodeActivity extends BaseActivity {


    TextView community;

    TextView visitor;

    TextView license;

    TextView pass_code;

    TextView visitor_time;

    ImageView pass_code_pic;

    TextView send_code;

    ShareView shareView;

    TextView tx_express_get_time;

    View nested_ScrollView;

    /**
     * Pass data from the intent; when it is null, initialized returns before the request, the QR
     * code and the share listener are set up.
     */
    PassCodeInfo info;

    /**
     * Share text; it first holds the intent data with an empty short URL and is replaced only if
     * the visitor request returns data.
     */
    private String msg;
    /**
     * Screenshot of the scroll content, created on the first successful send and reused by later
     * sends.
     */
    Bitmap bitmap;
    /**
     * Template filled with five arguments in order: app name, nickname, schedule time, owner
     * address, short URL.
     */
    private String formatMsg;

    @Override
    protected int getLayoutId() {
        return R.layout.visitor_build_qrcode;
    }

    /**
     * Runs only after initialized has checked info for null. A null or blank code shows an error
     * toast instead of an image, and a WriterException only prints its stack trace, so the image
     * view keeps its previous content.
     */
    private void buildQRCode() {
        try {
            String passCode = info.getPassCode();
            if (passCode != null && passCode.trim().length() > 0) {
                int dimen = getResources().getDimensionPixelSize(R.dimen.pass_code_size);
                Bitmap mBitmap = EncodingHandler.createQRCode(passCode, dimen);
                pass_code_pic.setImageBitmap(mBitmap);
            } else {
                ToastUtil.show(mContext, R.string.code_error_hint);
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initialized() {
        formatMsg = getString(R.string.my_format_msg);
        community = (TextView) findViewById(R.id.community);
        visitor = (TextView) findViewById(R.id.username);
        license = (TextView) findViewById(R.id.user_tel);
        // A transformation method changes only the displayed text; getText still returns the plate
        // number as stored.
        license.setTransformationMethod(new InputLowerToUpper());
        pass_code = (TextView) findViewById(R.id.exp_code);
        visitor_time = (TextView) findViewById(R.id.tx_express_company);
        pass_code_pic = (ImageView) findViewById(R.id.exp_code_pic);
        send_code = (TextView) findViewById(R.id.tv_qr_code_bottom_send);
        shareView = (ShareView) findViewById(R.id.share_view);
        tx_express_get_time = (TextView) findViewById(R.id.tx_express_get_time);
        nested_ScrollView = findViewById(R.id.nested_ScrollView);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Without pass data the screen keeps its layout text and no request, QR code or share
        // listener is set up.
        info = (PassCodeInfo) getIntent().getSerializableExtra("codeInfo");
        if (info == null) {
            return;
        }
        visitor.setText(String.format(getString(R.string.my_qr_code_txt), StringUtils.getSurName(info.getSurname(), info.getGender())));//访客信息
        // A plate number also switches the hint text; without one the plate view keeps its layout
        // text.
        if (!TextUtils.isEmpty(info.getPlateNumber())) {
            license.setText(info.getPlateNumber());
            tx_express_get_time.setText(R.string.my_qr_code_out_txt);
        } else {
            tx_express_get_time.setText(R.string.my_qr_code_hint);
        }
        pass_code.setText(StringUtils.getTrimPassCode(info.getPassCode()));//通行码去空格
        visitor_time.setText(String.format(getString(R.string.my_right_time), info.getScheduleAt()));//预约时间
        community.setText(String.format("-%s-", info.getCommunityName()));//社区名称
        // String.format would print a null nickname as "null", so it is replaced by an empty
        // string.
        String nickName = DataConstants.getCurrentUser().getNickname();
        if (TextUtils.isEmpty(nickName))
            nickName = "";
        msg = String.format(formatMsg, AppUtils.getApplicationName(), nickName, info.getScheduleAt(), info.getOwnerAddress(), "");
        // The anonymous callback below can only capture a final local, and nickName is reassigned
        // above.
        final String finalNickName = nickName;
        AdvancedRetrofitHelper.enqueue(mContext,
                RetrofitManager.createService(JumpService.class).getVisitorInfo(info.getVisitorId()),
                new SimpleRetrofitCallback<SimpleResp<PassCodeInfo>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<PassCodeInfo>> call, SimpleResp<PassCodeInfo> response) {
                        // Null data keeps the initial message. The new text reaches the share view
                        // only if this response arrives before the first send, because send passes
                        // msg to the share view only when it first takes the screenshot.
                        PassCodeInfo respData = response.getData();
                        if (respData != null) {
                            msg = String.format(formatMsg, AppUtils.getApplicationName(), finalNickName, respData.getScheduleAt(), respData.getOwnerAddress(), respData.getShortUrl());
                        }
                    }
                });
        // Runs without waiting for the request, since the code comes from the intent data.
        buildQRCode();
        shareView.setUMShareListener(new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                // SMS skips the success toast but still logs its event. Media outside the four
                // cases get the toast and no event.
                if (share_media != SHARE_MEDIA.SMS) {
                    ToastUtil.show(mContext, R.string.share_success);
                }
                switch (share_media) {
                    case WEIXIN:
                        LotuseeAndUmengUtils.onV40Event(BuildQRCodeActivity.this, "share_wechat_click");
                        break;
                    case WEIXIN_CIRCLE:
                        LotuseeAndUmengUtils.onV40Event(BuildQRCodeActivity.this, "share_wechat_timeline_click");
                        break;
                    case SMS:
                        LotuseeAndUmengUtils.onV40Event(BuildQRCodeActivity.this, "share_message_click");
                        break;
                    case QQ:
                        LotuseeAndUmengUtils.onV40Event(BuildQRCodeActivity.this, "share_QQ_click");
                        break;
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                ToastUtil.show(mContext, R.string.share_error);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                ToastUtil.show(mContext, R.string.share_cancel);
            }

            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }
        });
    }

    /**
     * Returns early on a fast double click. A null screenshot aborts before the share view is
     * shown, and because bitmap stays null the next click tries again.
     */
    @OnClick(R2.id.tv_qr_code_bottom_send)
    public void send() {
        if (Tool.isFastDoubleClick())
            return;
        if (bitmap == null) {
            bitmap = ScreenShotUtils.takeScreenShot(nested_ScrollView);
            if (null == bitmap)
                return;
            shareView.setDefaultJPMap(bitmap, msg);
        }
        if (shareView.getVisibility() != View.VISIBLE) {
            shareView.setVisibility(View.VISIBLE);
        }
        // Logged on every click that gets past the double-click check, including when the share
        // view is already visible.
        LotuseeAndUmengUtils.onEvent(mContext, "Visitor_DetailSendClick");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the Umeng share API so it can finish share flows that come back
        // through this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycled only after super.onDestroy, once the screen is being torn down.
        if (null != bitmap) {
            bitmap.recycle();
        }
    }
}
