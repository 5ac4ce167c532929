/*
 * Shows the user's invite QR code for one organization and lets them share it as an image.
 * initialized creates the user service and requests the current code for the orgId from the
 * intent; the returned text is encoded into a QR bitmap and its end time is shown. Tapping send
 * captures the layout holding the code as a bitmap, which is cached until a rebuilt code clears
 * it; a share menu then passes the chosen type to buildShare. The rebuild button asks the server
 * for a new code and refreshes the same views.
 */
package com.braberel.activity.setting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.zxing.WriterException;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.domain.QRGroupCodeInfo;
import com.braberel.net.service.UserService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Tool;
import com.belvabex.common.view.MessageDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;
import com.zbar.lib.EncodingHandler;

import retrofit2.Call;

public class MyInviteQRCodeActivity extends BaseActivity {
    ImageView invite_code_pic;
    LinearLayout code;
    LinearLayout my_share;
    private String orgId;
    private UserService service;
    /**
     * Holds the text of the last code received. An empty value blocks sharing in onViewClicked.
     */
    private String codeString;
    @BindView(R.id.tv_invite_time_end)
    TextView tvInviteTimeEnd;

    /**
     * 微信分享
     */
    public final static int WEIXIN_SHARE = 1;
    /**
     * QQ分享
     */
    public final static int QQ_SHARE = 2;
    /**
     * 微信圈分享
     */
    public final static int WEIXIN_CIRCLE_SHARE = 3;
    /**
     * 短信分享
     */
    public final static int MESSAGE_SHARE = 4;

    @Override
    protected void setupViews() {
        // orgId is not checked here; if the extra is missing, both requests receive null.
        orgId = getIntent().getStringExtra("orgId");
        my_share = (LinearLayout) findViewById(R.id.my_share);
        code = (LinearLayout) findViewById(R.id.code);
        invite_code_pic = (ImageView) findViewById(R.id.invite_code_pic);
    }

    @Override
    protected void initialized() {
        StyleUtil.customStyleWithLeft(this, getString(R.string.setting_invite_code));
        // The service must exist before requestData runs, because the request is built from it.
        service = RetrofitManager.createService(UserService.class);
        requestData();
    }

    private void requestData() {
        AdvancedRetrofitHelper
                .enqueue(
                        this,
                        service.getMyQrCode(orgId),
                        new SimpleRetrofitCallback<SimpleResp<QRGroupCodeInfo>>() {
                            @Override
                            public void onSuccess(Call<SimpleResp<QRGroupCodeInfo>> call, SimpleResp<QRGroupCodeInfo> response) {
                                // A response without data leaves the previous code, image and end
                                // time untouched.
                                if (response.getData() == null) {
                                    return;
                                }
                                codeString = response.getData().getQrCode();
                                buildQRCode(codeString);
                                tvInviteTimeEnd.setText(getString(R.string.setting_time_to).concat(response.getData().getEndTime()));
                            }

                            @Override
                            public void onError(Call<SimpleResp<QRGroupCodeInfo>> call, BaseResp errorResponse) {
                                // On failure the screen only shows a toast and keeps whatever code
                                // it already had.
                                ToastUtil.show(mContext, R.string.setting_invite_error);
                            }
                        });
    }

    private void reGetCode() {
        AdvancedRetrofitHelper
                .enqueue(
                        this,
                        service.reBuildQrCode(orgId),
                        new SimpleRetrofitCallback<SimpleResp<QRGroupCodeInfo>>() {
                            @Override
                            public void onSuccess(Call<SimpleResp<QRGroupCodeInfo>> call, SimpleResp<QRGroupCodeInfo> response) {
                                if (response.getData() == null) {
                                    return;
                                }
                                codeString = response.getData().getQrCode();
                                buildQRCode(codeString);
                                tvInviteTimeEnd.setText(getString(R.string.setting_time_to).concat(response.getData().getEndTime()));
                                // Clearing the cached screenshot makes the next send capture the
                                // new code instead of the old one.
                                bitmap = null;
                            }

                            @Override
                            public void onError(Call<SimpleResp<QRGroupCodeInfo>> call, String errorCode, String message) {
                                ToastUtil.show(mContext, R.string.setting_invite_error);
                            }
                        });
    }

    private void buildQRCode(String codeString) {
        try {
            // Blank text shows an error toast instead. A WriterException from encoding is only
            // printed, leaving the previous image in place.
            if (codeString != null && codeString.trim().length() > 0) {
                Bitmap qrCodeBitmap = EncodingHandler.createQRCode(codeString, getResources().getDimensionPixelSize(R.dimen.pass_code_size));
                invite_code_pic.setImageBitmap(qrCodeBitmap);
            } else {
                ToastUtil.show(mContext, R.string.code_error_hint);
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    private void buildShare(int shareType) {
        switch (shareType) {
            // Every platform, SMS included, is sent the cached screenshot as an image. This relies
            // on send_code having filled bitmap before the menu opened.
            case WEIXIN_SHARE:
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(new UMImage(this, bitmap)).setCallback(umShareListener).share();
                break;
            case QQ_SHARE:
                new ShareAction(this).setPlatform(SHARE_MEDIA.QQ).withMedia(new UMImage(this, bitmap)).setCallback(umShareListener).share();
                break;
            case WEIXIN_CIRCLE_SHARE:
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(new UMImage(this, bitmap)).setCallback(umShareListener).share();
                break;
            case MESSAGE_SHARE:
                new ShareAction(this).setPlatform(SHARE_MEDIA.SMS).withMedia(new UMImage(this, bitmap)).setCallback(umShareListener).share();
                break;
            default:
                break;
        }
    }

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            // No success toast is shown for SMS.
            if (platform != SHARE_MEDIA.SMS)
                ToastUtil.show(mContext, R.string.share_success);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.show(mContext, R.string.share_error);
            if (null != t) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.show(mContext, R.string.share_cancel);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.my_invite_qrcode;
    }

    /**
     * Screenshot of the code layout used by buildShare. It is null until the first send and again
     * after each rebuilt code.
     */
    Bitmap bitmap;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Copies the drawing cache into a new bitmap before the cache is disabled and destroyed, so
     * the returned image outlives the cache.
     */
    private static Bitmap takeScreenShot(View v) {
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        Bitmap bm = Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);
        v.destroyDrawingCache();
        return bm;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the cached screenshot's pixels when the screen is destroyed.
        if (bitmap != null)
            bitmap.recycle();
        my_share.setVisibility(View.GONE);
        my_share.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_out));
    }

    @OnClick({R.id.send_code, R.id.tv_rebuild_code})
    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped before either action runs.
        if (Tool.isFastDoubleClick())
            return;
        switch (view.getId()) {
            case R.id.send_code:
                // With no code received yet, or a blank one, there is nothing to share, so only a
                // hint is shown.
                if (TextUtils.isEmpty(codeString)) {
                    ToastUtil.show(mContext, R.string.code_error_hint);
                    return;
                }
                // The layout holding the QR image and expiry is captured once and reused for later
                // shares until a new code is received.
                if (bitmap == null)
                    bitmap = takeScreenShot(code);
                MessageDialog.showShareMenuWithImgMsg(mContext, 0, new MessageDialog.MenuDialogOnItemClickListener() {
                    @Override
                    public void onItemClick(int shareType) {
                        buildShare(shareType);
                    }
                });
                break;
            case R.id.tv_rebuild_code:
                // Rebuilding updates codeString and the image only if the server returns data.
                reGetCode();
                break;
            default:
                break;
        }
    }
}
