/*
 * Shows a paged list of enterprises for the stored community, with swipe-to-refresh and load-more.
 * initialized() creates the service, and setData() wires the list, adapter, header, divider and
 * listeners before starting a first refresh. onRefresh resets curPage to 1 after a short delay and
 * fetches, while load-more fetches whatever page curPage holds. Each successful page replaces the
 * rows if it was page 1 and appends them otherwise, then advances curPage and switches the empty
 * view. Tapping a row opens EnterpriseExternalContactsActivity with that enterprise's id and name.
 */
package com.belvabex.allapp;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hangzhou.jin.customview.LoadView;
import com.braberel.R;
import com.braberel.adapter.commonAdapter.OnRecycleItemClickListener;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.uamautil.unittype.PixelUtils;
import com.braberel.utils.DelayUtils;
import com.braberel.utils.StringUtils;
import com.braberel.view.recyclerview.RecyclerDivider;
import com.belvabex.allapp.base.AppConfig;
import com.belvabex.allapp.resp.EnterpriseDirResp;
import com.belvabex.allapp.service.EnterpriseService;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 企业通讯录列表
 */
@Route(path = "/uama_main/EnterpriseDirectoryActivity")
public class EnterpriseDirectoryActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.empty_view)
    LoadView emptyView;

    @BindView(R.id.refresh_enterprise_directory)
    RefreshRecyclerView recycleEnterpriseDirectory;

    @BindView(R.id.srf_enterprise_directory)
    SwipeRefreshLayout refreshLayout;

    @BindView(com.belvabex.update.R.id.title_bar)
    TitleBar titleBar;

    private EnterpriseService apiService;
    // 分页
    private int curPage;
    /**
     * The adapter is built over this same list, so rows are changed in place and shown after
     * notifyData().
     */
    List<EnterpriseDirResp> dataList = new ArrayList<>();
    RecycleCommonAdapter<EnterpriseDirResp> mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterprise_directory_with_title;
    }

    @Override
    protected void initialized() {
        titleBar.setTitle(R.string.enterprise_directory);
        apiService = RetrofitManager.createService(EnterpriseService.class);
        setData();
    }

    private void setData() {
        refreshLayout.setOnRefreshListener(this);
        recycleEnterpriseDirectory.setLayoutManager(new RefreshLinearLayoutManager(this));
        recycleEnterpriseDirectory.setHasFixedSize(true);
        recycleEnterpriseDirectory.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new RecycleCommonAdapter<EnterpriseDirResp>(mContext,
                dataList, R.layout.item_enterprise_directory) {
            @Override
            public void convert(RecycleCommonViewHolder holder, EnterpriseDirResp item, int position) {
                holder.setSimpleDraweeView(R.id.iv_enterprise_icon, StringUtils.newString(item.orgLogo))
                        .setText(R.id.tv_name, item.orgName);
                // The listener captures this row's item, so each tap sends that row's id and name
                // as extras.
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        //企业成员
                        Intent intent = new Intent(mContext, EnterpriseExternalContactsActivity.class);
                        intent.putExtra("ENTERPRISE_ID", StringUtils.newString(item.id));//企业ID
                        intent.putExtra("ENTERPRISE_NAME", StringUtils.newString(item.orgName));
                        EnterpriseDirectoryActivity.this.startActivity(intent);
                    }
                });
            }
        };

        // An 8 dp blank header gives the list spacing above its first row.
        View header = new View(mContext);
        header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PixelUtils.dp2px(mContext, 8.0F)));
        mAdapter.setHeaderView(header);
        recycleEnterpriseDirectory.setAdapter(mAdapter);
        recycleEnterpriseDirectory.addItemDecoration(
                new RecyclerDivider(mContext, 1, 1, ContextCompat.getColor(mContext, R.color.shallow_divider)));
        recycleEnterpriseDirectory.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                getData();
            }
        });
        // The first load goes through onRefresh, so it shows the spinner and starts from page 1.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The reset and fetch run after a 100 ms delay. Any exception thrown there is printed and
        // not rethrown.
        DelayUtils.doAfterDelay(100, new DelayUtils.DelayDoListener() {
            @Override
            public void doAction() {
                try {
                    refreshLayout.setRefreshing(true);
                    curPage = 1;
                    getData();
                }  catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getData() {
        // The requested page is captured so that the callback clears and advances based on that
        // page, not on curPage, which another request may change. For example, a request for page
        // 2 sets curPage to 3 on success.
        final int page = curPage;
        AdvancedRetrofitHelper.enqueue(this,
                apiService.getEnterpriseDir(PreferenceUtils.getCommunityId(), page, AppConfig.PagSize),
                new SimpleRetrofitCallback<SimplePagedListResp<EnterpriseDirResp>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<EnterpriseDirResp>> call, SimplePagedListResp<EnterpriseDirResp> resp) {
                try {
                    refreshLayout.setRefreshing(false);
                    // Both the spinner and the load-more indicator are stopped before the data is
                    // checked, so they stop even when the response has no data.
                    recycleEnterpriseDirectory.loadMoreComplete();

                    if (resp.getData() != null) {
                        // Only page 1 clears the rows, so a refresh replaces the list and later
                        // pages append to it.
                        if (page == 1) dataList.clear();

                        // A missing page result is treated as having no more pages.
                        if(resp.getData().getPageResult() == null){
                            recycleEnterpriseDirectory.setCanLoadMore(false);
                        }else{
                            recycleEnterpriseDirectory.setCanLoadMore(resp.getData().getPageResult().isHasMore());
                        }

                        dataList.addAll(resp.getData().getResultList());
                        // curPage advances only when the response has data, so after a failed or
                        // data-less response the next load-more asks for the same page again.
                        curPage = page + 1;
                        recycleEnterpriseDirectory.notifyData();
                    }

                    // The empty state depends on the whole accumulated list, not on the page just
                    // received.
                    if (!CollectionUtils.hasData(dataList)) {
                        emptyView.loadCompleteNoData(R.mipmap.no_express_view, R.string.no_content);
                    } else {
                        emptyView.loadComplete();
                    }
                }  catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call<SimplePagedListResp<EnterpriseDirResp>> call, String code, String message) {
                // On error curPage and dataList stay as they were, and only the spinner and empty
                // view are updated.
                super.onError(call, code, message);
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                if (emptyView != null) {
                    // An error shows the no-content state only when the list holds no rows.
                    if (CollectionUtils.hasData(dataList)) {
                        emptyView.loadComplete();
                    } else {
                        emptyView.loadCompleteNoData(R.mipmap.no_express_view, R.string.no_content);
                    }
                }
            }
        });
    }
}
