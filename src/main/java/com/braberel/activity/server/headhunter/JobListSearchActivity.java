/*
 * Lets a user search jobs by keyword and page through the results; tapping a row opens the job
 * detail screen with the job id and the subCommunityId from the starting intent. Pressing the
 * keyboard's search action stores the text in key, resets curPage to 1 and calls search, and
 * load-more calls search again for the next page. search returns early on an empty key; otherwise
 * it requests twenty results at a time and clears dataList only when page 1 arrives. The salary,
 * experience and education values in each JobBean are indexes into label lists built from string
 * arrays in initialized.
 */
package com.braberel.activity.server.headhunter;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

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
import com.braberel.utils.StringUtils;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.ChooseItem;
import com.belvabex.common.entity.JobBean;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.StatusBarCompat;
import com.belvabex.common.view.RecyclerDivider;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Registered with ARouter under this path, so other modules can open it by path.
 */
@Route(path = "/uama_main/JobListSearchActivity")
public class JobListSearchActivity extends BaseActivity {

    @BindView(R.id.et_job_search)
    EditText etJobSearch;
    @BindView(R.id.rcv_job_search)
    RefreshRecyclerView rcvJobSearch;
    @BindView(R.id.empty_view)
    LoadView emptyView;

    private List<JobBean> dataList;
    private List<ChooseItem> yearList;
    private List<ChooseItem> educationList;
    private List<ChooseItem> priseList;
    private ServiceService serviceService;
    /**
     * Read from the intent once and passed unchanged to the detail screen.
     */
    private String subCommunityId;

    /**
     * Keyword of the current search. Load-more reuses it rather than the text now in the box, so
     * edits take effect only after another search action.
     */
    private String key;
    /**
     * Next page to request: 1 after a new search action, then incremented after each page that is
     * appended.
     */
    private int curPage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_list_search;
    }

    @Override
    protected void initialized() {
        subCommunityId = getIntent().getStringExtra("subCommunityId");
        StatusBarCompat.compat(this,ContextCompat.getColor(this,R.color.search_gray));
        dataList = new ArrayList<>();
        yearList = CollectionUtils.arrayToList(getResources().getStringArray(R.array.year_need), -1);
        educationList = CollectionUtils.arrayToList(getResources().getStringArray(R.array.education_need), -1);
        priseList = CollectionUtils.arrayToList(getResources().getStringArray(R.array.prise_need), -1);
        rcvJobSearch.setLayoutManager(new RefreshLinearLayoutManager(this));
        serviceService = RetrofitManager.createService(ServiceService.class);
        rcvJobSearch.setAdapter(new RecycleCommonAdapter<JobBean>(this, dataList, R.layout.job_list_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final JobBean item, int position) {
                // Salary, jobLifeRequire and educationRequire are used directly as list indexes;
                // for example, a salary of 2 shows the third prise_need label. The years and
                // education labels are joined with a space.
                holder.setSimpleDraweeView(R.id.sdv_job, item.getEnterpriseLogo())
                        .setText(R.id.tv_job_name, item.getJobName())
                        .setText(R.id.tv_job_price, priseList.get(item.getSalary()).getName())
                        .setText(R.id.tv_job_company, item.getEnterpriseName())
                        .setText(R.id.tv_job_need, yearList.get(item.getJobLifeRequire()).getName() + " " +
                                educationList.get(item.getEducationRequire()).getName())
                        .setText(R.id.tv_recommend_money, StringUtils.doubleToIntegerString(item.getReward())+getString(R.string.china_money_yuan))
                        .setText(R.id.tv_recommend_time, item.getCreateTime())
                        .setOnItemClickListener(new OnRecycleItemClickListener() {
                            @Override
                            public void itemClick() {
                                Intent intent=new Intent(JobListSearchActivity.this,JobInfoDetailActivity.class);
                                intent.putExtra("ID",item.getId());
                                intent.putExtra("subCommunityId",subCommunityId);
                                startActivity(intent);
                            }
                        });
            }
        });
        etJobSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action starts a query; returning false leaves the action
                // unconsumed, so the editor's default handling still runs.
                if(actionId== EditorInfo.IME_ACTION_SEARCH){
                    curPage=1;
                    key=etJobSearch.getText().toString();
                    search();
                }
                return false;
            }
        });
        rcvJobSearch.addItemDecoration(new RecyclerDivider(this, LinearLayoutManager.VERTICAL, 2,
                ContextCompat.getColor(JobListSearchActivity.this, R.color.gray_background)));
        rcvJobSearch.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                search();
            }
        });
    }

    private void search(){
        // A null or empty key makes both a search on a blank box and a load-more do nothing, and
        // no progress dialog is shown.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        ProgressDialogUtils.showProgress(this);
        // The organisation id comes from DataConstants, not from the intent.
        AdvancedRetrofitHelper.enqueue(this, serviceService.getUserJobList(key, curPage,20, DataConstants.getOrgId())
                , new SimpleRetrofitCallback<SimplePagedListResp<JobBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<JobBean>> call, SimplePagedListResp<JobBean> response) {
                ProgressDialogUtils.cancelProgress();
                // loadMoreComplete runs on both success and error, so the list leaves its loading
                // state either way.
                rcvJobSearch.loadMoreComplete();
                // A response without data or a result list leaves dataList and curPage unchanged;
                // the empty view below still updates.
                if (response.getData() != null && response.getData().getResultList() != null) {
                    if (curPage == 1) {
                        dataList.clear();
                    }
                    if (response.getData().getPageResult() == null) {
                        rcvJobSearch.setCanLoadMore(false);
                    } else {
                        rcvJobSearch.setCanLoadMore(response.getData().getPageResult().isHasMore());
                    }
                    dataList.addAll(response.getData().getResultList());
                    curPage++;
                    rcvJobSearch.notifyData();
                }
                // The empty view follows dataList, so when a later page fails the earlier results
                // stay visible.
                if (!CollectionUtils.hasData(dataList)) {
                    emptyView.loadCompleteNoData(R.mipmap.no_data_view, R.string.search_none);
                } else {
                    emptyView.loadComplete();
                }
            }


            @Override
            public void onError(Call<SimplePagedListResp<JobBean>> call, String error, String errorCode) {
                ProgressDialogUtils.cancelProgress();
                rcvJobSearch.loadMoreComplete();
                if (!CollectionUtils.hasData(dataList)) {
                    emptyView.loadCompleteNoData(R.mipmap.no_data_view, R.string.search_none);
                } else {
                    emptyView.loadComplete();
                }
            }
        });
    }


    @OnClick(R.id.tv_cancel_search)
    public void onViewClicked() {
        // The cancel link leaves the screen the same way the back key does.
        onBackPressed();
    }
}
