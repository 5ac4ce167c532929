/*
 * Shows a screen that invites others to an organization. It displays a QR code for the app's
 * download page and lets the user share a link card or an SMS text that names the organization.
 * setupViews reads the org id, name and logo from the launching intent and closes the screen if
 * the id or name is empty; otherwise it wires two click targets and renders the QR code. Each
 * click passes a double-click guard, then either opens a share menu whose choice feeds buildShare,
 * or opens MyInviteQRCodeActivity with the org id.
 */
package com.braberel.activity.setting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.zxing.WriterException;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.listen.MyOnClickListener;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Tool;
import com.braberel.view.MessageDialog;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ShareUtils;
import com.belvabex.log.LMLog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zbar.lib.EncodingHandler;

/**
 * Other modules can open this screen through this ARouter path, but they must still supply the
 * orgId and orgName extras.
 */
@Route(path = "/uama_mine_app/InviteActivity")
public class InviteActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These three views are looked up by hand in setupViews, unlike the annotated fields that the
     * view binder fills.
     */
    LinearLayout ll_invite;
    LinearLayout all_invite;
    TextView tv_invite;
    @BindView(R.id.tv_scan_tip)
    TextView tvScanTip;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.tv_share_download)
    TextView tvShareDownload;

    private String orgId;
    private String orgName;
    private String orgLogoUrl;

    @Override
    protected void setupViews() {
        // Both texts come from format strings that take the app name as their argument.
        tvScanTip.setText(String.format(getString(R.string.invite_tips), getString(R.string.app_name)));
        tvShareDownload.setText(String.format(getString(R.string.share_app_download_address), getString(R.string.app_name)));
        orgId = getIntent().getStringExtra("orgId");
        orgName = getIntent().getStringExtra("orgName");
        orgLogoUrl = getIntent().getStringExtra("orgLogo");
        // Returning right after finish() skips wiring the views and building the QR code; the two
        // texts above are already set by then.
        if (TextUtils.isEmpty(orgId) || TextUtils.isEmpty(orgName)) {
            finish();
            return;
        }
        ll_invite = (LinearLayout) findViewById(R.id.ll_invite);
        ll_invite.setOnClickListener(new MyOnClickListener(this));
        all_invite = (LinearLayout) findViewById(R.id.all_invite);
        tv_invite = (TextView) findViewById(R.id.tv_invite);
        tv_invite.setOnClickListener(new MyOnClickListener(this));
        getDownLoadCode();
    }

    @Override
    protected void initialized() {
        StyleUtil.customStyleWithLeft(this, getString(R.string.invite));
    }

    @Override
    public void onClick(View v) {
        // A second tap in quick succession is ignored before the id is checked.
        if (Tool.isFastDoubleClick())
            return;
        switch (v.getId()) {
            case R.id.ll_invite:
                // The menu reports the chosen item as an int share type. buildShare maps 1, 2, 3
                // and 4 to WeChat, QQ, WeChat Moments and SMS.
                MessageDialog.showShareMenu(mContext, 0, new MessageDialog.MenuDialogOnItemClickListener() {
                    @Override
                    public void onItemClick(int shareType) {
                        buildShare(shareType);
                    }
                });
                break;
            case R.id.tv_invite:
                if(orgId != null){
                    Bundle bundle = new Bundle();
                    bundle.putString("orgId", orgId);
                    // Only the org id is passed on; the QR code screen fetches its own code from
                    // it.
                    qStartActivity(MyInviteQRCodeActivity.class, bundle);
                }
                break;
        }
    }

    private void buildShare(int shareType) {
        // All three Umeng platforms share the same web card, pointing at the download page. Its
        // title and description are filled with the current user's nickname plus the org name or
        // the app name.
        UMWeb umWeb = new UMWeb(PreferenceUtils.getDownloadPage());
        umWeb.setTitle(String.format(getString(R.string.org_share_title), DataConstants.getCurrentUser().getNickname(), orgName));
        umWeb.setDescription(String.format(getString(R.string.org_share_content), DataConstants.getCurrentUser().getNickname(), getString(R.string.app_name)));
        // When no logo URL was passed, a bundled organization icon is used as the thumbnail.
        if(TextUtils.isEmpty(orgLogoUrl)) {
            umWeb.setThumb(new UMImage(this, R.mipmap.default_organization_icon));
        }else {
            umWeb.setThumb(new UMImage(this, orgLogoUrl));
        }

        switch (shareType) {
            // 微信分享
            case 1:
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(umWeb).setCallback(umShareListener).share();
                break;
            // QQ分享
            case 2:
                new ShareAction(this).setPlatform(SHARE_MEDIA.QQ).withMedia(umWeb).setCallback(umShareListener).share();
                break;
            // 微信圈分享
            case 3:
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(umWeb).setCallback(umShareListener).share();
                break;
            // 短信分享
            case 4:
                // SMS skips the web card and sends plain text through ShareUtils.moreShare, built
                // from the nickname, app name and download URL. umShareListener is not attached on
                // this path.
                String shareContent = String.format(getString(R.string.org_share_content_msg), DataConstants.getCurrentUser().getNickname(), getString(R.string.app_name), PreferenceUtils.getDownloadPage());
                ShareUtils.moreShare(mContext, shareContent);
                break;
            // Any other share type does nothing, even though the web card has already been built.
            default:
                break;
        }
    }

    /**
     * One callback serves the three Umeng platform shares. Each handler catches and discards any
     * exception raised while showing its toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            try {
                LMLog.d("platform" + platform);
                // No success toast is shown when the platform is SMS.
                if (platform != SHARE_MEDIA.SMS) {
                    Toast.makeText(mContext, R.string.share_success, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            try {
                Toast.makeText(mContext, R.string.share_error, Toast.LENGTH_SHORT).show();
                if (null != t) {
                    LMLog.d("throw:" + t.getMessage());
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            try {
                Toast.makeText(mContext, R.string.share_cancel, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.invite;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng needs the result of the platform app's activity to report the share outcome to
        // umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void getDownLoadCode() {
        String url = PreferenceUtils.getDownloadPage();
        buildQRCode(url);
    }


    private void buildQRCode(String codeString) {
        try {
            // A null or whitespace-only URL shows an error toast instead of a QR image. An
            // encoding failure is only printed.
            if (codeString != null && codeString.trim().length() > 0) {
                // The image's edge length is the pass_code_size dimension, converted to pixels.
                Bitmap qrCodeBitmap = EncodingHandler.createQRCode(codeString, getResources().getDimensionPixelSize(R.dimen.pass_code_size));
                ivQrCode.setImageBitmap(qrCodeBitmap);
            } else {
                ToastUtil.show(mContext, R.string.code_error_hint);
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }
}
