/*
 * Shows a single notice in a bridge web view and reports how long it was viewed. initialized
 * starts a duration timer and reads the intent extras. It then either renders a NoticeDetail
 * passed in the intent or, given only a noticeId, fetches the notice through Retrofit and renders
 * it when the response arrives. The loaded noticeDetail and sendType are shared by rendering, the
 * in-page operate callback and onDestroy. sendType selects which analytics event name is used, and
 * onDestroy reports the elapsed time only if a detail was loaded.
 */
package com.belvabex.xflc.message.notice.detail;

import android.text.TextUtils;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.CommonWebInfo;
import com.belvabex.common.entity.ExtraObjectBean;
import com.belvabex.common.interfaces.OperaterClickListener;
import com.belvabex.common.utils.DurationUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.WebViewTemplateUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.update.R;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.xflc.message.api.MessageApiService;
import com.belvabex.xflc.message.bean.NoticeDetail;

import java.util.HashMap;

import retrofit2.Call;

@Route(path = "/uama_main/NoticeDetailActivity")
public class NoticeDetailActivity extends BaseActivity {

    /**
     * Intent extra keys. NoticeTypeListActivity uses ARG_TITLE and ARG_NOTICE_DETAIL to pass an
     * already loaded detail, so this screen makes no request in that case.
     */
    public static final String ARG_NOTICE_ID = "noticeId";
    public static final String ARG_TITLE = "title";
    public static final String ARG_NOTICE_DETAIL = "noticeDetail";
    public static final String ARG_EXTRA_OBJECT = "extraObject";

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(com.braberel.R.id.web_view)
    BridgeWebView webView;

    private String title;
    private NoticeDetail noticeDetail;
    private ExtraObjectBean objectBean;
    private String noticeId;
    private DurationUtils durationUtils;
    /**
     * Copied from the extra object's getSendType and stays 0 when no extra object was passed. No
     * event switch has a case for 0, so no analytics event is sent then. It is also the third
     * argument of the detail request.
     */
    private int sendType;

    @Override
    protected int getLayoutId() {
        return com.braberel.R.layout.message_activity_notice_detail;
    }

    @Override
    protected void initialized() {
        // The timer starts before anything loads, so the duration reported in onDestroy covers the
        // whole time the screen was open, including any network wait.
        durationUtils = new DurationUtils();
        durationUtils.initTime();

        title = getIntent().getStringExtra(ARG_TITLE);
        noticeId = getIntent().getStringExtra(ARG_NOTICE_ID);
        objectBean = (ExtraObjectBean) getIntent().getSerializableExtra(ARG_EXTRA_OBJECT);
        noticeDetail = (NoticeDetail) getIntent().getSerializableExtra(ARG_NOTICE_DETAIL);
        if (objectBean != null) {
            sendType = objectBean.getSendType();
        }
        // Without a title extra the bar starts blank. The page may later replace the title through
        // the template's setTitle callback.
        if (TextUtils.isEmpty(title)) {
            titleBar.setTitle("");
        } else {
            titleBar.setTitle(title);
        }
        // The web view is prepared before either branch below, because both branches end in
        // loadTemplate on this view.
        WebViewTemplateUtils.initWebview(this, webView);
        // A passed-in detail takes precedence over noticeId. With neither a detail nor a non-empty
        // noticeId, nothing is loaded and the page stays empty.
        if (noticeDetail != null) {
            updateData();
        } else {
            if (!TextUtils.isEmpty(noticeId)) {
                requestNoticeDetail();
            }
        }
    }

    private void updateData() {
        // Also guards the network path, where resp.getData() may be null.
        if (noticeDetail == null) return;

        // Builds the template model from the intent title as app title, plus the notice title,
        // time and content, with an empty read count.
        CommonWebInfo info = new CommonWebInfo();
        info.setAppTitle(title);
        info.setTitle(noticeDetail.getNoticeTitle());
        info.setTime(noticeDetail.getIntime());
        info.setReadCount("");
        info.setContent(noticeDetail.getNoticeContent());

        WebViewTemplateUtils.loadTemplate(this, webView, info, new OperaterClickListener() {
            @Override
            public void onOperateClick(String operate) {
                if (noticeDetail != null) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("noticeId", StringUtils.newString(noticeId));
                    map.put("noticeName", StringUtils.newString(noticeDetail.getNoticeTitle()));
                    map.put("communityId", StringUtils.newString(DataConstants.getCommunityId()));
                    map.put("communityName", StringUtils.newString(DataConstants.getCommunityName()));
                    switch (sendType) {
                        case 1 :
                            LotuseeAndUmengUtils.onV40MapEvent(NoticeDetailActivity.this, "self_notice_detail_duration", map);
                            break;
                        case 2 :
                            LotuseeAndUmengUtils.onV40MapEvent(NoticeDetailActivity.this, "community_notice_detail_duration", map);
                            break;
                        case 3 :
                            LotuseeAndUmengUtils.onV40MapEvent(NoticeDetailActivity.this, "all_notice_detail_duration", map);
                            break;
                    }
                }
            }

            @Override
            public void setTitle(String title) {
                // A null title from the page is ignored, so the current title stays.
                if (title != null) {
                    titleBar.setTitle(title);
                }
            }

            @Override
            public void setCloseVisible() {

            }
        });
    }


    /**
     * Asks MessageApiService for the notice by noticeId, with an empty second argument and the
     * current sendType. On success the response data becomes noticeDetail and is rendered. On
     * error the server's message is shown as a toast and the page stays empty.
     */
    public void requestNoticeDetail() {
        AdvancedRetrofitHelper.enqueue(this,
                RetrofitManager.createService(MessageApiService.class).getNoticeDetail(noticeId, "", sendType),
                new SimpleRetrofitCallback<SimpleResp<NoticeDetail>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<NoticeDetail>> call, SimpleResp<NoticeDetail> resp) {
                        super.onSuccess(call, resp);
                        noticeDetail = resp.getData();
                        updateData();
                    }

                    @Override
                    public void onError(Call<SimpleResp<NoticeDetail>> call, String errorCode, String errorMessage) {
                        super.onError(call, errorCode, errorMessage);
                        ToastUtil.show(mContext, errorMessage);
                    }

                    @Override
                    public void onEnd(Call<SimpleResp<NoticeDetail>> call) {
                        super.onEnd(call);
                    }
                });
    }




    @Override
    protected void onDestroy() {
        // Umeng统计通知详情时长事件
        if (noticeDetail != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("noticeId", StringUtils.newString(noticeId));
            map.put("noticeName", StringUtils.newString(noticeDetail.getNoticeTitle()));
            map.put("communityId", StringUtils.newString(DataConstants.getCommunityId()));
            map.put("communityName", StringUtils.newString(DataConstants.getCommunityName()));
            // Uses the same event names as the operate click, but sends the elapsed time from
            // durationUtils. A screen closed before its detail arrived reports nothing.
            switch (sendType) {
                case 1 :
                    LotuseeAndUmengUtils.onV40MapEventDuration("self_notice_detail_duration", map, durationUtils.getDuration());
                    break;
                case 2 :
                    LotuseeAndUmengUtils.onV40MapEventDuration("community_notice_detail_duration", map, durationUtils.getDuration());
                    break;
                case 3 :
                    LotuseeAndUmengUtils.onV40MapEventDuration("all_notice_detail_duration", map, durationUtils.getDuration());
                    break;
            }
        }
        super.onDestroy();
    }
}
