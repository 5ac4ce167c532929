/*
 * Shows one of three kinds of web content, chosen by the integer extra "COMMON_WEBVIEW_TAG": 0
 * fetches a focus item and renders it through a template, 1 loads a remote URL with a JavaScript
 * bridge, and 2 fetches a repair fee scale and renders it through the same template. initialized
 * reads the extras, configures the WebView and title bar, then requestData dispatches on webType.
 * The network callbacks fill the shared info field, which onDestroy and the focus click listener
 * later read for analytics. durationUtils is started at creation and read in onDestroy. For focus
 * items, a share menu leads to shareDetail, which validates the link and builds a share page.
 */
package com.belvabex.common.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.R;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.CommonWebInfo;
import com.belvabex.common.entity.FeeScaleBean;
import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.interfaces.OperaterClickListener;
import com.belvabex.common.net.CommonService;
import com.belvabex.common.utils.DurationUtils;
import com.belvabex.common.utils.MapUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.SecureUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.WebViewTemplateUtils;
import com.belvabex.common.view.MessageDialog;
import com.belvabex.common.view.WebViewTitleBar;
import com.belvabex.weight.uama_webview.BridgeHandler;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.weight.uama_webview.CallBackFunction;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Registered under this route path so other modules can open it by path; callers supply the extras
 * read in initialized.
 */
@Route(path = "/uama_common/WebViewTemplateActivity")
public class WebViewTemplateActivity extends BaseActivity {
    private WebViewTitleBar titleBar;
    private BridgeWebView webView;
    /**
     * The default of -1 matches no branch in requestData, so a missing extra leaves the page
     * empty.
     */
    int webType = -1;
    /**
     * Stays null until a network response with data arrives; onDestroy and onOperateClick both
     * check for null.
     */
    private CommonWebInfo info;
    private String fid;
    private String url;
    /**
     * Measures how long the page stays open, reported in onDestroy for focus pages only.
     */
    private DurationUtils durationUtils;
    @Override
    protected int getLayoutId() {
        return R.layout.common_template_webview_activity;
    }

    @Override
    protected void initialized() {
        // The timer starts before any loading, so the reported duration covers the whole life of
        // the screen and not just the time after content appears.
        durationUtils = new DurationUtils();
        durationUtils.initTime();
        // fid is used only by the focus request and analytics, url only by the remote-link branch;
        // either may be null when the extra is absent.
        webType = getIntent().getIntExtra("COMMON_WEBVIEW_TAG", -1);
        fid = getIntent().getStringExtra("fid");
        url = getIntent().getStringExtra("url");
        titleBar = (WebViewTitleBar) findViewById(R.id.tb_simple_html);
        webView = (BridgeWebView) findViewById(R.id.webView);
        webView.getSettings().setUseWideViewPort(true);// 设置此属性，可任意比例缩放。大视图模式
        webView.getSettings().setLoadWithOverviewMode(true);
        // 支持js交互
        webView.getSettings().setJavaScriptEnabled(true);
        // 支持缩放
        webView.getSettings().setSupportZoom(true);
        // 设置出现缩放工具
        webView.getSettings().setBuiltInZoomControls(true);
        // The first listener goes through onBackPressed and so steps back in web history first;
        // the second listener always finishes the screen.
        titleBar.customTitleStyle("", getString(R.string.common_close), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must run after webView and titleBar are assigned, because every branch uses them.
        requestData();
    }

    private void requestData() {
        // 0：焦点详情，1：网页链接，2：维修收费标准
        if (webType == 0) {
            // Any other value, including -1, loads nothing.
            requestFocusData();
        } else if (webType == 1) {
            // onOperateClick is left empty here; only title and close-button updates matter for
            // plain links.
            WebViewTemplateUtils.loadRemoteUrl(WebViewTemplateActivity.this, webView, url, new OperaterClickListener() {
                @Override
                public void onOperateClick(String url) {

                }

                @Override
                public void setTitle(String title) {
                    titleBar.setTitle(TextUtils.isEmpty(title) ? "" : title);
                }

                @Override
                public void setCloseVisible() {
                    // The close button is visible only when there is web history, since back then
                    // navigates inside the page instead of leaving.
                    if (webView.canGoBack()) {
                        titleBar.tvClose.setVisibility(View.VISIBLE);
                    } else {
                        titleBar.tvClose.setVisibility(View.INVISIBLE);// 隐藏关闭按钮
                    }
                    // Also refreshes the title from the page itself, with a null title shown as
                    // empty.
                    titleBar.setTitle(TextUtils.isEmpty(webView.getTitle()) ? "" : webView.getTitle());
                }

            });

            // Lets page script ask the screen to close: non-empty data is shown as a message
            // first, and null or empty data finishes at once.
            webView.registerHandler("_app_close_h5", new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    if (null != data && data.length() > 0) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(WebViewTemplateActivity.this);
                        // Not cancelable, so the dialog can only be left through its single
                        // button, which always finishes the screen.
                        builder.setCancelable(false);
                        builder.setMessage(data);
                        builder.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                        builder.show();
                    } else {
                        finish();
                    }
                }
            });
        } else if (webType == 2) {
            getRepairPayExplain();
        }
    }

    private void requestFocusData() {
        Map<String, String> params = new HashMap<>();
        // fid is sent as-is, even when null.
        params.put("fid", fid);
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(CommonService.class).focusDetail(params), new SimpleRetrofitCallback<SimpleResp<FocusBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<FocusBean>> call, final SimpleResp<FocusBean> result) {
                super.onSuccess(call, result);
                // With no data, info stays null and nothing is rendered, so the WebView stays
                // blank.
                if (result.getData() == null) {
                    return;
                }
                // Builds a fresh CommonWebInfo from the response fields that the template renders.
                info = new CommonWebInfo();
                info.setTime(result.getData().getBriefIntime());
                info.setTitle(result.getData().getTitle());
                info.setContent(result.getData().getContent());
                info.setReadCount(result.getData().getPageview());
                // A share button is offered only when the item has share text; otherwise the title
                // bar gets a plain left-style layout.
                if (webType == 0 && !TextUtils.isEmpty(result.getData().getShareContent())) {
                    // A null app title is shown as an empty string.
                    titleBar.customStyleWithRight(WebViewTemplateActivity.this,
                            info.getAppTitle() == null ? "" : info.getAppTitle(), R.mipmap.share_icon, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // result is final so this click handler can still pass its
                                    // data when tapped later.
                                    WebViewTemplateActivity.this.share(result.getData());
                                }
                            });
                } else {
                    titleBar.customStyleWithLeft(WebViewTemplateActivity.this,
                            info.getAppTitle() == null ? "" : info.getAppTitle());
                }

                WebViewTemplateUtils.loadTemplate(WebViewTemplateActivity.this, webView, info, new OperaterClickListener() {
                    @Override
                    public void setTitle(String title) {
                        titleBar.setTitle(TextUtils.isEmpty(title) ? "" : title);
                    }

                    @Override
                    public void setCloseVisible() {
                        if (webView.canGoBack()) {
                            titleBar.tvClose.setVisibility(View.VISIBLE);
                        } else {
                            titleBar.tvClose.setVisibility(View.INVISIBLE);// 隐藏关闭按钮
                        }
                    }

                    @Override
                    public void onOperateClick(String mobile) {
                        // Skips the event when no info exists; the focus name falls back to an
                        // empty string.
                        if (info == null)
                            return;
                        HashMap<String, String> map = MapUtils.getHashMap();
                        map.put("focusId", StringUtils.newString(fid));
                        map.put("focusName", info != null ? StringUtils.newString(info.getTitle()) : "");
                        map.put("communityId", StringUtils.newString(DataConstants.getCommunityId()));
                        map.put("communityName", StringUtils.newString(DataConstants.getCommunityName()));
                        // Records a jump event tagged with the focus id, its title and the current
                        // community.
                        LotuseeAndUmengUtils.onV40MapEvent(WebViewTemplateActivity.this, "focus_detail_jump", map);
                    }
                });
            }

            // Only delegates to the base callback; no extra error display happens here.
            @Override
            public void onError(Call<SimpleResp<FocusBean>> call, String errCode, String errMessage) {
                super.onError(call, errCode, errMessage);
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back walks web history first. For example, after following two links inside the page,
        // two presses return to the first page and a third press finishes.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The duration event fires only for focus pages; if the load failed, info is null and
        // focusName is sent empty.
        if (webType == 0) {
            HashMap<String, String> map = new HashMap<>();
            map.put("focusId", StringUtils.newString(fid));
            map.put("focusName", info != null ? StringUtils.newString(info.getTitle()) : "");
            map.put("communityId", StringUtils.newString(DataConstants.getCommunityId()));
            map.put("communityName", StringUtils.newString(DataConstants.getCommunityName()));
            LotuseeAndUmengUtils.onV40MapEventDuration(
                    "focus_detail_duration", map, durationUtils.getDuration());
        }

        // Pauses, detaches child views and destroys the WebView, then nulls it so later canGoBack
        // checks in onBackPressed see null. Any exception is only printed, so super.onDestroy
        // still runs.
        if (webView != null) {
            try {
                webView.onPause();
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes each activity result on to WebViewTemplateUtils as well.
        WebViewTemplateUtils.onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * 获取维修收费标准
     */
    private void getRepairPayExplain() {
        // The title is set before the request, so it shows while the content loads.
        titleBar.setTitle(R.string.common_charging_standard);
        // The id may be null when the extra is absent; it is passed to the service unchanged.
        String id = getIntent().getStringExtra("categoryMappingId");
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(
                CommonService.class).getRepairPayExplain(id), new SimpleRetrofitCallback<SimpleResp<FeeScaleBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<FeeScaleBean>> call, SimpleResp<FeeScaleBean> response) {
                // A null body leaves the page blank and info unchanged.
                FeeScaleBean bean = response.getData();
                if (bean == null) {
                    return;
                }
                info = new CommonWebInfo();
                info.setContent(bean.getFeeScale());
                // Empty strings rather than null for the fields this page does not use.
                info.setReadCount("");
                info.setAppTitle("");
                // This overload takes no listener, so the title and close button are not updated
                // from the page.
                WebViewTemplateUtils.loadTemplate(WebViewTemplateActivity.this, webView, info);
            }

            // These overrides are empty and do not call super, so any default error or end
            // handling in the base callback is skipped.
            @Override
            public void onError(Call<SimpleResp<FeeScaleBean>> call, String errCode, String errMessage) {
            }

            @Override
            public void onEnd(Call<SimpleResp<FeeScaleBean>> call) {
            }
        });
    }

    /**
     * Toasts share results: success for every platform except SMS, error always, and cancel for
     * every platform except QQ.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (platform != SHARE_MEDIA.SMS) {
                ToastUtil.show(mContext, R.string.share_success);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.show(mContext, R.string.share_error);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (platform != SHARE_MEDIA.QQ) {
                ToastUtil.show(mContext, R.string.share_cancel);
            }
        }
    };

    public void share(final FocusBean detail) {
        // The chosen menu position is passed to shareDetail, which interprets 1, 2 and 3.
        MessageDialog.showShareMenu(mContext, -1, new MessageDialog.MenuDialogOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                shareDetail(position, detail);
            }
        });
    }

    /**
     * Builds the query-string tail for share links, starting with "?". The sign is the SHA digest
     * of "2" followed by Constants.KEY. Default community and room ids come from preferences and
     * are empty when unset.
     */
    private String getUrlParams() {
        // 分享链接基本参数
        String url = "?version=2"
                + "&fieds=version" + "&companyCode=" + Constants.companyCode
                + "&sign=" + SecureUtils.getSHA("2" + Constants.KEY)
                + "&mobileType=" + Constants.REQUEST_COMM + "&defCommunityId="
                + PreferenceUtils.getPrefString(mContext, "defCommunityId", "")
                + "&defRoomId="
                + PreferenceUtils.getPrefString(mContext, "defRoomId", "");
        return url;
    }

    // position：1 微信，2 QQ，3 朋友圈
    private void shareDetail(int position, FocusBean detail) {
        // Checks run in order and stop at the first failure: link present, link accepted by
        // ProductUtils, then target app installed.
        if (detail == null || TextUtils.isEmpty(detail.getShareUrl())) {
            ToastUtil.show(mContext, R.string.share_info_error);
            return;
        }
        if (!ProductUtils.getShareUrlIsRight(detail.getShareUrl())) {
            ToastUtil.show(mContext, R.string.share_info_error);
            return;
        }

        // Positions 1 and 3 both need SHARE_MEDIA.WEIXIN installed, because the moments target is
        // shared through the same app.
        if (position == 1 || position == 3) {
            if (!UMShareAPI.get(mContext).isInstall((Activity) mContext, SHARE_MEDIA.WEIXIN)) {
                ToastUtil.show(mContext, R.string.not_installed_weixin);
                return;
            }
        }

        if (position == 2) {
            if (!UMShareAPI.get(mContext).isInstall((Activity) mContext, SHARE_MEDIA.QQ)) {
                ToastUtil.show(mContext, R.string.not_installed_qq);
                return;
            }
        }

        // For share URL S, room id R and detail id 7, the link becomes
        // S?version=2&fieds=version&...&defRoomId=R&fid=7.
        UMWeb web = new UMWeb(detail.getShareUrl() + getUrlParams() + "&fid=" + detail.getFocusDetailId());
        web.setDescription(detail.getShareContent());
        web.setTitle(detail.getTitle());
        // Falls back to a bundled image when the item has no small picture URL.
        if (TextUtils.isEmpty(detail.getSmallPic())) {
            web.setThumb(new UMImage(mContext, R.mipmap.share_default));
        } else {
            web.setThumb(new UMImage(mContext, detail.getSmallPic()));
        }
        // Any position other than 1, 2 or 3 builds the page but shares nothing.
        switch (position) {
            case 1:
                new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(web)
                        .setCallback(umShareListener).share();
                break;
            case 2:
                new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(web)
                        .setCallback(umShareListener).share();
                break;
            case 3:
                new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(web)
                        .setCallback(umShareListener).share();
                break;
        }
    }

    /**
     * Public hook that forwards an activity result to UMShareAPI so the share SDK can finish its
     * flow.
     */
    public void callback(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
    }
}
