/*
 * Lists the notices of one type, with pull-to-refresh, load-more, a clear-all action and per-item
 * navigation. initialized reads the type and title, wires the adapter over noticeInfoList and asks
 * the presenter for the first page. Presenter results come back through the View callbacks, which
 * change that same list and then call notifyData. Tapping an item logs an analytics event and
 * parses its skip data as JSON to choose between an in-app web page, an activity QR check and the
 * general operate router. Leaving through exit may post a home refresh event.
 */
package com.belvabex.xflc.message.notice.type;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.constants.UrlConstants;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.JSONHelper;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.StringUtil;
import com.braberel.utils.StringUtils;
import com.belvabex.common.base.SimpleBigTitleActivity;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.CommonJumpBean;
import com.belvabex.common.event.RefreshHomeEvent;
import com.belvabex.common.net.v36.HttpUtilsV36;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.utils.DeviceUtils;
import com.belvabex.common.utils.OperateRouterUtils;
import com.belvabex.common.utils.V36CommonParamsUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UMAlertDialog;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.log.LMLog;
import com.belvabex.xflc.message.bean.NoticeDetail;
import com.belvabex.xflc.message.bean.NoticeListItem;
import com.belvabex.xflc.message.bus.UpdateNumEvent;
import com.belvabex.xflc.message.di.DaggerMessageComponent;
import com.belvabex.xflc.message.notice.NoticeConstant;
import com.belvabex.xflc.message.notice.detail.NoticeDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

@Route(path = "/uama_main/NoticeTypeListActivity")
public class NoticeTypeListActivity extends SimpleBigTitleActivity<NoticeTypeContract.View, NoticeTypePresenter> implements NoticeTypeContract.View {

    @BindView(R.id.notice_type_rv)
    RefreshRecyclerView refreshRecyclerView;
    @BindView(R.id.um_refresh_view)
    UamaRefreshView umRefreshView;
    @BindView(R.id.no_data_view)
    LoadView noDataView;


    /**
     * Read as an int extra with default 0 but sent to the presenter as a string; type 3, for
     * example, becomes "3".
     */
    private int noticeType;
    private String title;
    /**
     * Shared with the adapter. setData, addData and cleanNotice change this list in place and then
     * call notifyData, so the adapter only sees updates made to this same instance.
     */
    private List<NoticeListItem> noticeInfoList;

    @Override
    protected void initInject() {
        DaggerMessageComponent.builder().build().inject(this);
    }

    @Override
    public String getBigTitle() {
        return title;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.message_activity_notice_list;
    }

    @Override
    protected void initialized() {
        LMLog.d("initialized------------");
        noticeType = getIntent().getIntExtra("noticeType", 0);
        title = getIntent().getStringExtra("title");

        mBigTitleContainer.setBigTitle(title);

        // The title bar's right text starts clear-all. The analytics event is logged even when
        // clickCleanNotice finds nothing to clear.
        mTitleBar.customStyleWithRightText(this, "", getString(R.string.message_clean), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCleanNotice();

                // Umeng统计清空通知类事件
                LotuseeAndUmengUtils.onV40Event(mContext, "main_notice_category_clear_click");
            }
        });
        noticeInfoList = new ArrayList<>();
        RefreshLinearLayoutManager refreshLinearLayoutManager = new RefreshLinearLayoutManager(this);
        refreshRecyclerView.setLayoutManager(refreshLinearLayoutManager);
        RecycleCommonAdapter<NoticeListItem> mAdapter = new RecycleCommonAdapter<NoticeListItem>(this, noticeInfoList, R.layout.message_item_list_notice) {
            @Override
            public void convert(final RecycleCommonViewHolder holder, NoticeListItem item, int position) {
                // The item is stored as the row's tag, so the click listener reads the item bound
                // at click time rather than one captured here.
                holder.itemView.setTag(item);
                holder.setText(R.id.push_time_tv, item.getLatestTime());
                holder.setText(R.id.notice_title_tv, item.getNoticeTitle());
                holder.setText(R.id.notice_desc_tv, item.getNoticeSummary());

                // A null or empty image URL hides the image view. Rows are recycled, so both
                // branches set visibility.
                if (item.getImgUrl() != null && item.getImgUrl().length() > 0) {
                    holder.setUamaImage(R.id.notice_img, item.getImgUrl());
                    holder.getView(R.id.notice_img).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.notice_img).setVisibility(View.GONE);
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NoticeListItem data = (NoticeListItem) v.getTag();
                        if (data != null) {

                            // Umeng统计通知详情点击事件
                            HashMap<String, String> map = new HashMap<>();
                            map.put("noticeId", StringUtil.newString(data.getNoticeId()));
                            map.put("noticeName", StringUtils.newString(data.getNoticeTitle()));
                            map.put("mobileName", StringUtils.newString(DeviceUtils.getDeviceName()));
                            map.put("communityId", StringUtils.newString(DataConstants.getCommunityId()));
                            map.put("communityName", StringUtils.newString(DataConstants.getCommunityName()));
                            LotuseeAndUmengUtils.onV40MapEvent(NoticeTypeListActivity.this, "main_notice_detail_click", map);

                            try {
                                // skipData is parsed as a CommonJumpBean. A null or malformed
                                // string, or a null pageId, throws inside the try and is only
                                // logged, so the tap does nothing.
                                CommonJumpBean commonJumpBean = new Gson().fromJson(data.getSkipData(), CommonJumpBean.class);
                                // pageId "40000" opens the shared web template activity with a
                                // built URL. Any other pageId goes through filter and then the
                                // operate router.
                                if (commonJumpBean.getPageId().equals(String.valueOf(40000))) {
                                    String intent = commonJumpBean.getUrl();
                                    intent = OperateRouterUtils.genUrl(mContext, commonJumpBean.getIsJoint(), intent, commonJumpBean);

                                    // With an extra object, the notice is marked read through the
                                    // presenter and query parameters are appended. For noticeId
                                    // "n1", sendType 2 and sign "s", the URL gains
                                    // &noticeId=n1&sendType=2&signType=s.
                                    if (commonJumpBean.getExtraObject() != null) {
                                        mPresenter.addNoticeRedCount(data.getNoticeId(), commonJumpBean.getExtraObject().getSendType());
                                        if (!TextUtils.isEmpty(commonJumpBean.getExtraObject().getNoticeId()) && !TextUtils.isEmpty(String.valueOf(commonJumpBean.getExtraObject().getSendType()))) {
                                            intent += "&noticeId=" + commonJumpBean.getExtraObject().getNoticeId()
                                                    + "&sendType=" + commonJumpBean.getExtraObject().getSendType() + "&signType=" + commonJumpBean.getExtraObject().getSign();
                                        }
                                    }

                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", intent);
                                    bundle.putInt("COMMON_WEBVIEW_TAG", 1);
                                    ArouterUtils.startActivity("/uama_common/WebViewTemplateActivity", bundle);
                                } else {
                                    // filter returns true when it has taken over the tap for the
                                    // activity QR page, so the router is not called here as well.
                                    if (filter(data.getSkipData())) return;
                                    OperateRouterUtils.goOperatePage(NoticeTypeListActivity.this, data.getSkipData());
                                }
                            } catch (Exception e) {
                                LMLog.e(e.getMessage());
                            }
                        }
                    }
                });
            }
        };
        refreshRecyclerView.setAdapter(mAdapter);
        // Load-more asks for the next page without refresh. The swipe refresh and the first load
        // below pass true to start over.
        refreshRecyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                mPresenter.requestList(noticeType + "", false);
            }
        });
        umRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.requestList(noticeType + "", true);
            }
        });
        mPresenter.requestList(noticeType + "", true);
        // The title back arrow goes through exit, so it behaves like the back key.
        mTitleBar.leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();
            }
        });
    }

    @Override
    public void showLoading() {
        umRefreshView.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        umRefreshView.setRefreshing(false);
    }


    private void exit() {
        // The community notice type posts RefreshHomeEvent before finishing. Both the title back
        // button and the back key go through here.
        if (noticeType == NoticeConstant.TYPE_COMMUNITY_NOTICE) {
            EventBus.getDefault().post(new RefreshHomeEvent());
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled by exit, which finishes the activity. super.onKeyDown is not
        // called for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void clickCleanNotice() {
        // With nothing listed, a toast is shown and no dialog or request is made.
        if (noticeInfoList == null || noticeInfoList.size() < 1) {
            ToastUtil.show(mContext, R.string.message_no_notice_clean);
            return;
        }
        new UMAlertDialog.UMBuilder(this)
                .setNegativeButtonStr(R.string.no)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The server clear starts only after the user confirms. The local list is
                        // emptied later, in cleanNotice.
                        if (mPresenter != null) {
                            mPresenter.requestCleanNotice(noticeType + "");
                        }
                    }
                }).setMessage(R.string.message_sure_clean_all_notice).show();
    }

    @Override
    public void setData(List<NoticeListItem> data) {
        // Posted on every call, even when data is null, so subscribers hear of each refresh
        // result.
        EventBus.getDefault().post(new UpdateNumEvent());
        // A non-null page replaces the whole list and switches from the empty view back to the
        // list. A null page leaves the current contents.
        if (data != null) {
            noticeInfoList.clear();
            noticeInfoList.addAll(data);
            refreshRecyclerView.notifyData();
            noDataView.setVisibility(View.GONE);
            refreshRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void addData(List<NoticeListItem> data) {
        if (data != null) {
            // Appends a page and ends the load-more state. Null data leaves the load-more state
            // unchanged.
            noticeInfoList.addAll(data);
            refreshRecyclerView.notifyData();
            refreshRecyclerView.loadMoreComplete();
        }
    }

    @Override
    public void showErrorMessage(String msg) {
        ToastUtil.show(mContext, msg);
    }

    @Override
    public void showNoData() {
        noDataView.setVisibility(View.VISIBLE);
        refreshRecyclerView.setVisibility(View.GONE);
        noDataView.loadCompleteNoData(R.mipmap.no_data_view);
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        refreshRecyclerView.setCanLoadMore(canLoadMore);
    }

    @Override
    public void cleanNotice() {
        ToastUtil.show(mContext, R.string.message_tip_clean_success);
        // Shows success, empties the shared list in place, then swaps in the empty view.
        noticeInfoList.clear();
        refreshRecyclerView.notifyData();
        showNoData();
    }

    @Override
    public void handleNoticeDetail(NoticeDetail noticeDetail) {
        if (noticeDetail == null) return;

        // skipType "1" opens NoticeDetailActivity with the title and the loaded detail, so that
        // screen renders without a request. No extra object is passed, so its sendType stays 0 and
        // it sends no duration event. Other skip types route by skipData and are ignored when it
        // is empty.
        if ("1".equals(noticeDetail.getSkipType())) {
            Bundle bundle = new Bundle();
            bundle.putString(NoticeDetailActivity.ARG_TITLE, title);
            bundle.putSerializable(NoticeDetailActivity.ARG_NOTICE_DETAIL, noticeDetail);
            ArouterUtils.startActivity("/uama_main/NoticeDetailActivity", bundle);
        } else {
            if (TextUtils.isEmpty(noticeDetail.getSkipData())) return;
            if (filter(noticeDetail.getSkipData())) return;

            OperateRouterUtils.goOperatePage(this, noticeDetail.getSkipData());
        }
    }

    /**
     * Parses sourceJson as a CommonJumpBean and intercepts only pageId 30011, after ConvertUtils
     * turns the string into an int. For that page the detailId is checked through queryActivityQR
     * and true is returned so the caller stops. For any other pageId it returns false.
     */
    private boolean filter(String sourceJson) {
        LMLog.i("sourceJson:" + sourceJson);
        CommonJumpBean commonJumpBean = new Gson().fromJson(sourceJson, CommonJumpBean.class);
        int pageId = ConvertUtils.getIntByString(commonJumpBean.getPageId());
        commonJumpBean.getUrl();
        String detailId = commonJumpBean.getDetailId();
        if (pageId == 30011) {
            //活动超级二维码处理
            queryActivityQR(detailId, sourceJson);
            return true;
        }
        return false;
    }

    private void queryActivityQR(String QR, final String skipData) {
        // Posts the common V36 parameters plus activeUserId, set to the detailId. A status of 100
        // opens the original skipData through the operate router. Any other status shows the
        // response's msg as a toast.
        RequestParams params = V36CommonParamsUtils.getV36CommonParams(this);
        params.put("activeUserId", QR);
        HttpUtilsV36.post(UrlConstants.fomatUrl("scActivityActionV36!queryQRCodeInfo"), params, new HttpUtilsV36.CallBackV36() {
            @Override
            public void requestSuccess(JSONObject jsonObject, String msg) {
                int status = JSONHelper.getInt(jsonObject, "status");
                String messageTip = JSONHelper.getString(jsonObject, "msg");
                if (status == 100) {
                    OperateRouterUtils.goOperatePage(NoticeTypeListActivity.this, skipData);
                } else {
                    ToastUtil.show(mContext, messageTip);
                }
            }

            @Override
            public void requestFailure(String responseString) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HashMap<String, String> map = new HashMap<>();
        map.put("noticeType", title);
    }

}
