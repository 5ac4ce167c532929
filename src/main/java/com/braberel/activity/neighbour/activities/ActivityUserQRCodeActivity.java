/*
 * Shows a user's sign-up for an activity, with its code as text and as a QR image, and lets the
 * user cancel the sign-up or share the details. initialized reads the activeUserId extra and
 * requests the QR info, and requestSuccess tells replies apart by their URL tag. The query reply
 * fills the views, builds the share text in msg and draws the QR code. The delete reply posts an
 * ActivityQREvent with type 1 and closes the screen. info starts as an empty bean, so the click
 * guards see no active user id until data arrives.
 */
package com.braberel.activity.neighbour.activities;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.zxing.WriterException;
import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.constants.UrlConstants;
import com.braberel.domain.ActivityDetailUsersBean;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.JSONHelper;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.Tool;
import com.braberel.utils.dlg.DialogBuilder;
import com.belvabex.common.event.ActivityQREvent;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ScreenShotUtils;
import com.belvabex.common.view.LRTextView;
import com.zbar.lib.EncodingHandler;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import uama.share.ShareView;

@Route(path = "/uama_neighbours/ActivityUserQRCodeActivity")
public class ActivityUserQRCodeActivity extends BaseActivity {

    @BindView(R.id.tv_title_apply_detail_cancel)
    TextView cancel;
    @BindView(R.id.community)
    TextView community;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.user_tel)
    TextView userTel;
    @BindView(R.id.exp_code)
    TextView expCode;
    @BindView(R.id.exp_code_pic)
    ImageView expCodePic;

    @BindView(R.id.lr_activity_name)
    LRTextView lrActivityName;
    @BindView(R.id.lr_activity_address)
    LRTextView lrActivityAddress;
    @BindView(R.id.lr_activity_time)
    LRTextView lrActivityTime;
    @BindView(R.id.lr_activity_project)
    LRTextView lrActivityProject;

    @BindView(R.id.layout_info)
    ScrollView layoutInfo;
    @BindView(R.id.share_view)
    ShareView shareView;
    @BindView(R.id.send_code)
    TextView sendCode;

    /**
     * Format string loaded in initialized; msg is built from it once the query reply arrives.
     */
    private String formatMsg = "";

    private String activeUserId;

    /**
     * Screenshot of the info area, taken on the first successful send tap and reused after that;
     * recycled in onDestroy.
     */
    Bitmap bitmap;

    /**
     * Empty bean until the query reply replaces it with the parsed one.
     */
    ActivityDetailUsersBean info;
    /**
     * Share text passed to shareView together with the screenshot; null until the query reply is
     * parsed.
     */
    private String msg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_qrcode;
    }

    @Override
    protected void setupViews() {
    }

    @Override
    protected void initialized() {
        // Loaded before the request, so the format is ready when the reply arrives.
        formatMsg = getString(R.string.activity_user_qrcode_msg);

        activeUserId = getIntent().getStringExtra("activeUserId");
        info = new ActivityDetailUsersBean();
        shareView = (ShareView) findViewById(R.id.share_view);
        requestQueryQRcode();
    }

    /**
     * Renders the code from info at the pass_code_size dimension. A blank or missing code shows an
     * error toast instead, and an encoding failure is only printed.
     */
    private void buildQRCode() {
        try {
            String qrcodeString = info.getQrcode();
            if (qrcodeString != null && qrcodeString.trim().length() > 0) {
                Bitmap qrcodeBitmap = EncodingHandler.createQRCode(
                        qrcodeString,
                        getResources().getDimensionPixelSize(R.dimen.pass_code_size));
                expCodePic.setImageBitmap(qrcodeBitmap);
            } else {
                ToastUtil.show(mContext, R.string.code_error_hint);
            }
        } catch (WriterException err) {
            err.printStackTrace();
        }
    }

    protected void delApplyMember() {
        // There is nothing to cancel until a reply has supplied an active user id.
        if (info == null || TextUtils.isEmpty(info.getActiveUserId())) {
            return;
        }
        DialogBuilder.showDialog(this, R.string.sure_to_apply_member,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The delete request is sent before the analytics event, which records the
                        // activity id, name, user and phone.
                        requestCancleApply();
                        HashMap<String, String> map = new HashMap<>();
                        map.put("activeId", info.getActivityId());
                        map.put("activeTopic", info.getActivityName());
                        map.put("applyUser", info.getUserName());
                        map.put("phoneNo", info.getTelephone());
                        LotuseeAndUmengUtils.onV40MapEvent(ActivityUserQRCodeActivity.this,
                                "mine_apply_active_QRcode_cancel_click", map);
                    }
                },
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The negative button only closes the dialog.
                        dialog.dismiss();
                    }
                });
    }

    public void requestCancleApply() {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        // Uses the id from the parsed reply, not the intent extra.
        params.put("activeUserId", info.getActiveUserId());
        post(UrlConstants.fomatUrl("scActivityActionV36!deleteActivityMembers"), params, true);
    }

    /**
     * 二维码数据
     */
    public void requestQueryQRcode() {
        // Fetches the details for the activeUserId extra; the reply is handled in requestSuccess.
        RequestParams params = new RequestParams();
        addCommonParams(params);
        params.put("activeUserId", activeUserId);
        post(UrlConstants.fomatUrl("scActivityActionV36!queryQRCodeInfo"), params, true);
    }

    @Override
    protected boolean requestSuccess(JSONObject result, String tag) {
        if (super.requestSuccess(result, tag)) {
            // Read once for either tag; only the query branch uses it.
            String data = JSONHelper.getString(result, "data");
            // Tags are compared with the same formatted URLs used when posting, so both strings
            // must stay in step.
            if (tag.equals(UrlConstants.fomatUrl("scActivityActionV36!deleteActivityMembers"))) {
                ToastUtil.show(mContext, R.string.cancel_apply_success);
                // Type 1 is what this screen sends after a cancel.
                ActivityQREvent event = new ActivityQREvent();
                event.type = 1;
                EventBus.getDefault().post(event);
                finish();
            } else if (tag.equals(UrlConstants.fomatUrl("scActivityActionV36!queryQRCodeInfo"))) {
                try {
                    info = ActivityDetailUsersBean.buildBean(new JSONObject(data));
                    username.setText(info.getUserName());
                    // Inserts a dash after the 3rd and 6th characters, so "123456789" becomes
                    // "123-456-789". The code needs at least 6 characters. A missing or shorter
                    // code is shown as it is, without dashes.
                    String qrcode = info.getQrcode();
                    StringBuilder activeUserId = new StringBuilder(qrcode == null ? "" : qrcode);
                    if (activeUserId.length() >= 6) {
                        activeUserId.insert(3, "-");
                        // Index 7 rather than 6, because the first dash shifts the later
                        // characters by one.
                        activeUserId.insert(7, "-");
                    }
                    // The cancel and send buttons appear only after the reply parses.
                    cancel.setVisibility(View.VISIBLE);
                    sendCode.setVisibility(View.VISIBLE);
                    expCode.setText(activeUserId.toString());
                    community.setText(String.format("-%s-", info.getCommunityName()));
                    userTel.setText(info.getTelephone());
                    lrActivityName.setTvRight(info.getActivityName());
                    lrActivityAddress.setTvRight(info.getAddress());
                    lrActivityTime.setTvRight(info.getActivityDate());
                    lrActivityProject.setTvRight(info.getItem());
                    // Arguments in order: app name, activity name, item, date, dashed code,
                    // address. They must match the placeholders of activity_user_qrcode_msg.
                    msg = String.format(formatMsg, AppUtils.getApplicationName(), info.getActivityName(), info.getItem(), info.getActivityDate(), activeUserId.toString(), info.getAddress());
                    buildQRCode();
                } catch (JSONException e) {
                    // A reply whose data is not a JSON object hides the details and both buttons.
                    layoutInfo.setVisibility(View.GONE);
                    cancel.setVisibility(View.GONE);
                    sendCode.setVisibility(View.GONE);
                }
            }
        }

        // Returns false on every path.
        return false;
    }

    @Override
    protected void requestFailure(String error) {
        super.requestFailure(error);
    }


    @OnClick({R.id.iv_title_apply_detail_return, R.id.tv_title_apply_detail_cancel, R.id.send_code})
    public void onViewClicked(View view) {
        if (Tool.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_title_apply_detail_return:
                finish();
                break;
            case R.id.tv_title_apply_detail_cancel:
                delApplyMember();
                break;
            case R.id.send_code:
                // Nothing to share before the query reply has filled info.
                if (TextUtils.isEmpty(info.getActiveUserId())) {
                    return;
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("activeId", info.getActivityId());
                map.put("activeTopic", info.getActivityName());
                map.put("applyUser", info.getUserName());
                map.put("phoneNo", info.getTelephone());
                LotuseeAndUmengUtils.onV40MapEvent(ActivityUserQRCodeActivity.this,
                         "mine_apply_active_QRcode_send_click", map);
                // Only the first tap takes a screenshot and passes it with msg to shareView. If
                // the screenshot fails, nothing is shown and the next tap tries again.
                if (bitmap == null) {
                    bitmap = ScreenShotUtils.takeScreenShot(layoutInfo);
                    if (bitmap == null) {
                        return;
                    } else {
                        shareView.setDefaultJPMap(bitmap, msg);
                    }
                }
                // Later taps only show the share view again.
                if (shareView.getVisibility() != View.VISIBLE) {
                    shareView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the cached screenshot's pixels; bitmap stays null when send never took a
        // screenshot.
        if (bitmap != null) {
            bitmap.recycle();
        }
    }
}
