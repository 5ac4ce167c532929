/*
 * Searches one organisation's job postings by keyword and lets the user edit, delete, publish or
 * withdraw each result. A search starts when the keyboard's search action fires, which resets the
 * page to 1 and stores the typed keyword. search then requests pages of 20 and appends them to the
 * list, and the list's load-more callback calls search again with the stored keyword and the next
 * page. Deletions, status changes and an edit screen that reports a change set isEdited. Leaving
 * through back or the cancel button then passes result code 1992 to the caller.
 */
package com.braberel.activity.server.headhunter;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.hangzhou.jin.customview.LoadView;
import com.braberel.R;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.net.service.ServiceService;
import com.braberel.uamautil.unittype.PixelUtils;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.ChooseItem;
import com.belvabex.common.entity.JobBean;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.StatusBarCompat;
import com.belvabex.common.utils.TipAlertDialog;
import com.belvabex.common.view.RecyclerDivider;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class CompanyJobListSearchActivity extends BaseActivity {
    @BindView(R.id.et_job_search)
    EditText etJobSearch;
    @BindView(R.id.rcv_job_search)
    RefreshRecyclerView rcvJobSearch;
    @BindView(R.id.empty_view)
    LoadView emptyView;

    /**
     * The adapter is built on this same list, so changes to it show only after notifyData is
     * called.
     */
    private List<JobBean> dataList;
    /**
     * Salary labels from the prise_need array, looked up with each job's salary value as the
     * index.
     */
    private List<ChooseItem> priseList;

    /**
     * Next page to request: set to 1 when a new search starts and incremented after each page that
     * returns a list.
     */
    private int curPage;
    /**
     * Keyword of the current search; it stays null until the search action fires, so load-more
     * does nothing before then.
     */
    private String key;
    private String orgId;

    private ServiceService serviceService;
    /**
     * Set once anything on this screen changes, so the caller is told to refresh.
     */
    private boolean isEdited;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_job_list_search;
    }

    @Override
    protected void initialized() {
        // orgId stays null if the extra is missing; it is passed as is to the edit screen and to
        // the search request.
        orgId = getIntent().getStringExtra("orgId");
        StatusBarCompat.compat(this, ContextCompat.getColor(this, R.color.search_gray));
        dataList = new ArrayList<>();
        priseList = CollectionUtils.arrayToList(getResources().getStringArray(R.array.prise_need), -1);
        rcvJobSearch.setLayoutManager(new RefreshLinearLayoutManager(this));
        rcvJobSearch.setAdapter(new RecycleCommonAdapter<JobBean>(this, dataList, R.layout.company_job_list_item) {
            @Override
            public void convert(final RecycleCommonViewHolder holder, final JobBean job, final int pos) {
                // The job's salary is used as a list index: a salary of 2 shows the name of
                // priseList.get(2), and a value outside the array's range throws.
                holder.setText(R.id.company_job_name, job.getJobName())
                        .setText(R.id.company_job_money, priseList.get(job.getSalary()).getName())
                        .setText(R.id.company_job_mark, job.getRemark())
                        .setText(R.id.company_job_status, getString(job.getStatus() == 0 ? R.string.unpublished : R.string.recruiting));
                // Status 0 means unpublished, and the action button then offers to publish; any
                // other status shows as recruiting, with the withdraw action.
                holder.getView(R.id.tv_company_job_action).setBackgroundResource(job.getStatus() == 0 ? R.drawable.main_theme_radius : R.drawable.bottom_btn_2dp_666666);
                ((TextView) holder.getView(R.id.tv_company_job_action)).setTextColor(ContextCompat.getColor(mContext, job.getStatus() == 0 ? R.color.font_main : R.color.font_white));
                ((TextView) holder.getView(R.id.tv_company_job_action)).setText(getString(job.getStatus() == 0 ? R.string.added_jobs : R.string.off_jobs));
                holder.getView(R.id.tv_company_job_edit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, AddJobInfoActivity.class);
                        intent.putExtra("PositionId", job.getId());
                        intent.putExtra("orgId", orgId);
                        // Request code 1991 is matched in onActivityResult, where result 1992 from
                        // the edit screen triggers a fresh search.
                        startActivityForResult(intent, 1991);
                    }
                });
                holder.getView(R.id.tv_company_job_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // pos is the adapter position when the row was bound and is later used as
                        // the index into dataList.
                        deleteJob(job.getId(), pos);
                    }
                });
                holder.getView(R.id.tv_company_job_action).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The requested status is the opposite of the current one: 0 becomes 1
                        // (publish), and any other status becomes 0 (withdraw).
                        showJobToUser(job, job.getStatus() == 0 ? 1 : 0);
                    }
                });
            }
        });
        etJobSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Each new search restarts at page 1, so the first response replaces the old
                    // results instead of being appended.
                    curPage = 1;
                    key = etJobSearch.getText().toString();
                    search();
                }
                return false;
            }
        });
        rcvJobSearch.addItemDecoration(new RecyclerDivider(mContext, 1, PixelUtils.dp2px(mContext, 8.0F), ContextCompat.getColor(mContext, R.color.gray_background)));
        // Load-more reuses key and curPage, so it continues the last search with the next page.
        rcvJobSearch.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                search();
            }
        });
        serviceService = RetrofitManager.createService(ServiceService.class);
    }

    private void search() {
        // An empty or never-set keyword stops the request, which covers a search submitted with an
        // empty box.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // No request is made when there is no current user.
        if (DataConstants.getCurrentUser() == null) {
            return;
        }
        ProgressDialogUtils.showProgress(this);
        // Asks for page curPage with 20 items per page; both callbacks end the load-more state and
        // close the progress dialog before updating the empty view.
        AdvancedRetrofitHelper.enqueue(
                this, serviceService.getCompanyJobList(
                        key,
                        orgId,
                        curPage, 20),
                new SimpleRetrofitCallback<SimplePagedListResp<JobBean>>() {
                    @Override
                    public void onSuccess(Call<SimplePagedListResp<JobBean>> call, SimplePagedListResp<JobBean> response) {
                        rcvJobSearch.loadMoreComplete();
                        ProgressDialogUtils.cancelProgress();
                        // A response without data or without a result list changes neither the
                        // list nor curPage, so the next load asks for the same page again.
                        if (response.getData() != null && response.getData().getResultList() != null) {
                            if (curPage == 1) {
                                dataList.clear();
                            }
                            // Without paging info, no further pages are offered.
                            if (response.getData().getPageResult() == null) {
                                rcvJobSearch.setCanLoadMore(false);
                            } else {
                                rcvJobSearch.setCanLoadMore(response.getData().getPageResult().isHasMore());
                            }
                            dataList.addAll(response.getData().getResultList());
                            // Advances only after a page was added: if page 1 succeeds, curPage
                            // becomes 2 and the next load-more asks for page 2.
                            curPage++;
                            rcvJobSearch.notifyData();
                        }
                        // The empty view appears whenever the list ends up empty, including when a
                        // first page returns no results.
                        if (!CollectionUtils.hasData(dataList)) {
                            emptyView.loadCompleteNoData(R.mipmap.no_data_view, R.string.search_none);
                        } else {
                            emptyView.loadComplete();
                        }
                    }

                    @Override
                    public void onError(Call<SimplePagedListResp<JobBean>> call, String code, String msg) {
                        // On failure the list keeps what it had, and the empty view reflects only
                        // whether any results are still shown.
                        rcvJobSearch.loadMoreComplete();
                        ProgressDialogUtils.cancelProgress();
                        if (!CollectionUtils.hasData(dataList)) {
                            emptyView.loadCompleteNoData(R.mipmap.no_data_view, R.string.search_none);
                        } else {
                            emptyView.loadComplete();
                        }
                    }
                }
        );
    }

    private void deleteJob(final String positionId, final int position) {
        // The delete request is sent only after the user confirms the tip dialog.
        TipAlertDialog.showTip(mContext, null, null, getString(R.string.sure_to_delete_job), new SuccessListener() {
            @Override
            public void success() {
                AdvancedRetrofitHelper.enqueue(
                        this, serviceService.deleteCompanyJob(
                                positionId
                        ), new SimpleRetrofitCallback<BaseResp>() {
                            @Override
                            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                                // After the server confirms, the row is removed locally at the
                                // index captured at bind time, and no page is reloaded.
                                dataList.remove(position);
                                rcvJobSearch.notifyData();
                                if (!CollectionUtils.hasData(dataList)) {
                                    emptyView.loadCompleteNoData(R.mipmap.no_data_view, R.string.search_none);
                                }
                                isEdited = true;
                            }
                        }
                );
            }
        });
    }

    private void showJobToUser(final JobBean job, final int type) {
        // type 0 asks the user to confirm withdrawing the job; any other value asks to confirm
        // publishing it.
        String tip = getString(type == 0 ? R.string.sure_to_drop_job : R.string.sure_to_up_job);
        TipAlertDialog.showTip(mContext, null, null, tip, new SuccessListener() {
            @Override
            public void success() {
                AdvancedRetrofitHelper.enqueue(
                        this, serviceService.updateJob(
                                job.getId(), type),
                        new SimpleRetrofitCallback<BaseResp>() {
                            @Override
                            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                                // The JobBean in dataList is updated in place, so on notifyData
                                // the row shows the new status and button without a reload.
                                job.setStatus(type);
                                rcvJobSearch.notifyData();
                                isEdited = true;
                            }
                        }
                );
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (isEdited) {
            // 1992 lets the caller's onActivityResult know that jobs changed; if nothing was
            // edited, no result is set.
            setResult(1992);
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 1992 from the edit screen opened with request 1991 counts as a change; it
        // restarts the search at page 1 with the current keyword.
        if (requestCode == 1991 && resultCode == 1992) {
            isEdited = true;
            curPage = 1;
            search();
        }
    }

    @OnClick(R.id.tv_cancel_search)
    public void onViewClicked() {
        onBackPressed();
    }
}
