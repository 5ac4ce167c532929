/*
 * Shows a paged, pull-to-refresh list of jobs for the current organisation and opens the detail or
 * search screen from it. The sub-community id from the Intent is required: without it the screen
 * closes at once, otherwise it is passed on to both the detail and search screens. curPage is the
 * shared cursor: onRefresh resets it to 1, getJobList requests that page and advances it after
 * each response that carries results, so load-more continues where the last page ended. Page 1
 * replaces dataList and later pages append to it, and the adapter renders dataList directly,
 * turning salary, experience and education codes into names through getArrayString.
 */
package com.braberel.activity.server.headhunter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.braberel.net.service.ServiceService;
import com.braberel.uamautil.datatype.StringUtils;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.ChooseItem;
import com.belvabex.common.entity.JobBean;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.DelayUtils;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 职位列表
 */
@Route(path = "/uama_main/JobListActivity")
public class JobListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private String subCommunityId;

    @BindView(R.id.rcv_job)
    RefreshRecyclerView rcvJob;
    @BindView(R.id.swf_job)
    SwipeRefreshLayout swfJob;
    @BindView(R.id.empty_view)
    LoadView emptyView;
    @BindView(R.id.title_job_list)
    TitleBar titleBar;
    /**
     * Backing list shared with the adapter; it is cleared and filled in place, so the adapter sees
     * the changes once notifyData runs.
     */
    private List<JobBean> dataList;
    /**
     * Next page number to request: 1 right after a refresh, then incremented after each response
     * that has a result list.
     */
    private int curPage;
    private List<ChooseItem> yearList;//年限
    private List<ChooseItem> educationList;//学历
    private List<ChooseItem> priseList;//薪资

    ServiceService serviceService;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_list;
    }

    @Override
    protected void initialized() {
        titleBar.setTitle(R.string.job_lists);
        subCommunityId = getIntent().getStringExtra("subCommunityId");
        // Finishing and returning skips all setup, so no listeners are wired and no request is
        // made.
        if (subCommunityId == null) {
            finish();
            return;
        }
        swfJob.setOnRefreshListener(this);
        rcvJob.setLayoutManager(new RefreshLinearLayoutManager(this));
        dataList = new ArrayList<>();

        serviceService = RetrofitManager.createService(ServiceService.class);


        yearList = CollectionUtils.arrayToList(getResources().getStringArray(R.array.year_need), -1);
        educationList = CollectionUtils.arrayToList(getResources().getStringArray(R.array.education_need), -1);
        priseList = CollectionUtils.arrayToList(getResources().getStringArray(R.array.prise_need), -1);

        // Each row binds logo, name, salary name, company, requirements, reward with currency unit
        // and creation time, and opens the detail screen on click.
        rcvJob.setAdapter(new RecycleCommonAdapter<JobBean>(this, dataList, R.layout.job_list_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final JobBean item, int position) {
                holder.setSimpleDraweeView(R.id.sdv_job, item.getEnterpriseLogo())
                        .setText(R.id.tv_job_name, item.getJobName())
                        .setText(R.id.tv_job_price, getArrayString(priseList, item.getSalary()))
                        .setText(R.id.tv_job_company, item.getEnterpriseName())
                        .setText(R.id.tv_job_need, StringUtils.concatString(getArrayString(yearList, item.getJobLifeRequire()), " ", getArrayString(educationList, item.getEducationRequire())))
                        .setText(R.id.tv_recommend_money, StringUtils.concatString(StringUtils.doubleToIntegerString(item.getReward()), JobListActivity.this.getString(R.string.china_money_yuan)))
                        .setText(R.id.tv_recommend_time, item.getCreateTime())
                        .setOnItemClickListener(new OnRecycleItemClickListener() {
                            @Override
                            public void itemClick() {
                                Intent intent = new Intent(JobListActivity.this, JobInfoDetailActivity.class);
                                // Passes the item id under the detail screen's ID key and the
                                // sub-community id under the same literal key that
                                // JobInfoDetailActivity reads.
                                intent.putExtra(JobInfoDetailActivity.ID, item.getId());
                                intent.putExtra("subCommunityId", subCommunityId);
                                startActivity(intent);
                            }
                        });
            }
        });
        rcvJob.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                getJobList();
            }
        });
        // The first load goes through the same path as pull-to-refresh, so it resets curPage and
        // shows the refresh spinner.
        onRefresh();
    }


    @OnClick(R.id.fl_search)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        bundle.putString("subCommunityId", subCommunityId);
        ArouterUtils.startActivity("/uama_main/JobListSearchActivity", bundle);
    }

    @Override
    public void onRefresh() {
        // The spinner, page reset and request all run inside the delayed action from DelayUtils,
        // with 100 as the delay argument.
        DelayUtils.doAfterDelay(100, new DelayUtils.DelayDoListener() {
            @Override
            public void doAction() {
                swfJob.setRefreshing(true);
                curPage = 1;
                getJobList();
            }
        });
    }

    private void getJobList() {
        // Requests pages of 20 for the current organisation id; the first argument is passed as
        // null.
        AdvancedRetrofitHelper.enqueue(
                this,
                serviceService.getUserJobList(null, curPage, 20, DataConstants.getOrgId()),
                new SimpleRetrofitCallback<SimplePagedListResp<JobBean>>() {
                    @Override
                    public void onSuccess(Call<SimplePagedListResp<JobBean>> call, SimplePagedListResp<JobBean> response) {
                        swfJob.setRefreshing(false);
                        // Both the refresh spinner and the load-more state are ended before the
                        // data check, so a response without a result list still stops them while
                        // leaving curPage unchanged, and the next load-more asks for the same page
                        // again.
                        rcvJob.loadMoreComplete();
                        if (response.getData() != null && response.getData().getResultList() != null) {
                            // Clearing only on page 1 keeps the old rows on screen until the
                            // refreshed first page arrives.
                            if (curPage == 1) {
                                dataList.clear();
                            }
                            // Missing page info turns load-more off; otherwise the server's
                            // hasMore flag decides.
                            if (response.getData().getPageResult() == null) {
                                rcvJob.setCanLoadMore(false);
                            } else {
                                rcvJob.setCanLoadMore(response.getData().getPageResult().isHasMore());
                            }
                            dataList.addAll(response.getData().getResultList());
                            curPage++;
                            rcvJob.notifyData();
                        }
                        // The empty view state depends on the whole list, not this page, so a page
                        // that adds nothing still shows earlier rows.
                        if (!CollectionUtils.hasData(dataList)) {
                            emptyView.loadCompleteNoData(R.mipmap.no_data_view, R.string.no_jobs);
                        } else {
                            emptyView.loadComplete();
                        }
                    }

                    @Override
                    public void onError(Call<SimplePagedListResp<JobBean>> call, String code, String msg) {
                        swfJob.setRefreshing(false);
                        rcvJob.loadMoreComplete();
                        // An error leaves curPage where it was, so the next refresh or load-more
                        // repeats the failed page.
                        if (!CollectionUtils.hasData(dataList)) {
                            emptyView.loadCompleteNoData(R.mipmap.no_data_view, R.string.no_jobs);
                        } else {
                            emptyView.loadComplete();
                        }
                    }
                }
        );
    }

    /**
     * Returns the name at position, or an empty string when position is at or past the end, e.g.
     * with 5 names position 5 gives "". Only the upper bound is checked, so position must not be
     * negative.
     */
    private String getArrayString(List<ChooseItem> items, int position) {
        if (position < items.size()) {
            return items.get(position).getName();
        } else {
            return "";
        }
    }

}
