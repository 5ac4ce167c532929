/*
 * Shows one enterprise's external contacts as a paged list and lets the user open a chat with any
 * contact other than themselves. initialized reads the enterprise id and name from the launching
 * intent, builds the adapter over staffBeanList, wires load-more and pull-to-refresh, then calls
 * onRefresh for the first load. onRefresh resets curPage to 1 and calls getData, which requests
 * page curPage. Each successful non-empty page is appended and advances curPage, and the hasMore
 * flag from the response decides whether later load-more callbacks fetch again.
 */
package com.belvabex.allapp;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.hangzhou.jin.customview.LoadView;
import com.braberel.R;
import com.braberel.activity.message.ChatActivity;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.utils.DelayUtils;
import com.braberel.utils.StringUtils;
import com.belvabex.allapp.base.AppConfig;
import com.belvabex.allapp.resp.EnterpriseContactsResp;
import com.belvabex.allapp.service.EnterpriseService;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * The activity is its own pull-to-refresh listener, so a swipe on srfEnterpriseDirectory runs the
 * same onRefresh used for the first load.
 */
public class EnterpriseExternalContactsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.empty_view)
    LoadView emptyView;
    @BindView(R.id.srf_enterprise_directory)
    SwipeRefreshLayout srfEnterpriseDirectory;
    @BindView(R.id.lv_enterprise_external_contacts)
    RefreshRecyclerView lvEnterpriseDirectory;

    @BindView(com.belvabex.update.R.id.title_bar)
    TitleBar titleBar;
    RecycleCommonAdapter<EnterpriseContactsResp> mAdapter;
    /**
     * The adapter holds this same list instance and getData changes it in place, so it must not be
     * reassigned.
     */
    List<EnterpriseContactsResp> staffBeanList = new ArrayList<>();

    private String enterpriseId;
    private String enterpriseName;
    /**
     * Starts true so the first load-more may fetch; each successful response overwrites it from
     * the server's page result.
     */
    private boolean hasMore = true;
    /**
     * One-based page number for the next request; it advances only when a page returns items, so
     * an empty page is requested again on the next load-more.
     */
    private int curPage = 1;
    /**
     * Intent extra keys a caller must fill with the enterprise id and the name shown in the title
     * bar.
     */
    public static final String ENTERPRISE_ID = "ENTERPRISE_ID";
    public static final String ENTERPRISE_NAME = "ENTERPRISE_NAME";
    private EnterpriseService apiService;

    @Override
    protected void initialized() {
        lvEnterpriseDirectory.setLayoutManager(new RefreshLinearLayoutManager(mContext));
        srfEnterpriseDirectory.setOnRefreshListener(this);
        Intent intent = getIntent();
        enterpriseId = StringUtils.newString(intent.getStringExtra(ENTERPRISE_ID));
        enterpriseName = StringUtils.newString(intent.getStringExtra(ENTERPRISE_NAME));
        titleBar.setTitle(enterpriseName);
        apiService = RetrofitManager.createService(EnterpriseService.class);
        mAdapter = new RecycleCommonAdapter<EnterpriseContactsResp>(mContext, staffBeanList, R.layout.item_enterprise_external_contacts) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final EnterpriseContactsResp item, int i) {
                // Both ids pass through StringUtils.newString before comparison; when the row is
                // the logged-in user, the message icon is hidden so there is no way to chat with
                // oneself.
                if (StringUtils.newString(item.getUserId()).equals(StringUtils.newString(DataConstants.getCurrentUser().getUserId()))) {
                    holder.setViewVisible(R.id.iv_message_mail, false);
                } else {
                    holder.setViewVisible(R.id.iv_message_mail, true);
                }
                // The click listener is set on every bind, so a recycled row always chats with the
                // contact it currently shows.
                holder.setSimpleDraweeView(R.id.head,StringUtils.newString(item.getIconUrl())).setText(R.id.tv_customer_name,item.getUserName())
                        .getView(R.id.iv_message_mail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The && evaluates loginInterceptor first, and hasIdentity is checked only
                        // when it returns true.
                        if (RolesUtil.loginInterceptor() && RolesUtil.hasIdentity(mContext)) {
                            //发起联系人聊天 1.校验是否登陆，没有登陆要去登录 2.无身份验证
                            Intent intent = new Intent(mContext, ChatActivity.class);
                            intent.putExtra("userId", StringUtils.newString(item.getUserId()));
                            intent.putExtra("msgName", StringUtils.newString(item.getUserName()));
                            intent.putExtra("msgReason", 1);
                            startActivity(intent);
                        }
                    }
                });
            }
        };
        // Load-more requests the page in curPage only while the last response reported more data.
        lvEnterpriseDirectory.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                if (hasMore) {
                    getData();
                }
            }
        });
        lvEnterpriseDirectory.setAdapter(mAdapter);
        // The first page is loaded through the same path as a manual refresh.
        onRefresh();
    }

    private void getData() {
        // Page size is AppConfig.PagSize and the page number is curPage at the moment of the call.
        AdvancedRetrofitHelper.enqueue(this, apiService.getEnterpriseExternalList(enterpriseId, curPage, AppConfig.PagSize),
                new SimpleRetrofitCallback<SimplePagedListResp<EnterpriseContactsResp>>() {
                    @Override
                    public void onSuccess(Call<SimplePagedListResp<EnterpriseContactsResp>> call, SimplePagedListResp<EnterpriseContactsResp> resp) {
                        srfEnterpriseDirectory.setRefreshing(false);
                        // hasMore is taken from the response before any list changes, so it
                        // reflects this page even if the list update below throws.
                        hasMore = resp.getData().getPageResult().isHasMore();
                        // On page 1 the old rows are dropped first, so a refresh replaces the
                        // list; an empty first page therefore leaves an empty list and shows the
                        // no-data view.
                        if (curPage==1){
                            staffBeanList.clear();
                        }
                        try {
                            // Empty page: the view is refreshed without advancing curPage.
                            // Example: page 1 returns 20 rows and curPage becomes 2; page 2
                            // returns none, curPage stays 2, the 20 rows remain and no placeholder
                            // appears because the list is not empty.
                            if (!CollectionUtils.hasData(resp.getData().getResultList())) {
                                lvEnterpriseDirectory.notifyData();
                                if (staffBeanList.isEmpty()) {
                                    emptyView.loadCompleteNoData(R.mipmap.no_express_view, R.string.no_content);
                                }
                            }else {
                                staffBeanList.addAll(resp.getData().getResultList());
                                curPage++;
                                lvEnterpriseDirectory.notifyData();
                                emptyView.loadComplete();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call<SimplePagedListResp<EnterpriseContactsResp>> call, String errorCode, String errorMsg) {
                        // Only the spinner is stopped; curPage and the list are unchanged, so the
                        // next refresh or load-more asks for the same page.
                        super.onError(call, errorCode, errorMsg);
                        srfEnterpriseDirectory.setRefreshing(false);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterprise_external_contacts_with_title;
    }

    @Override
    public void onRefresh() {
        // The work runs after a 100 ms delay; curPage must be reset to 1 inside the delayed action
        // before getData so the request fetches the first page and the success handler clears the
        // list.
        DelayUtils.doAfterDelay(100, new DelayUtils.DelayDoListener() {
            @Override
            public void doAction() {
                try {
                    srfEnterpriseDirectory.setRefreshing(true);
                    curPage=1;
                    getData();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

    }

}
