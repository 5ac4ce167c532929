/*
 * Shows one organisation's job posts as a paged list with pull-to-refresh and load-more, and lets
 * the user edit, delete, publish or withdraw each post. initialized reads orgId from the
 * arguments, builds the adapter over dataList and starts the first load through onRefresh. Refresh
 * and load-more both go through getJobList, which shares curPage with them: page 1 clears the
 * list, and each page that is appended advances the counter. The edit, search and add screens are
 * all started with request code 1991, and a result of 1992 reloads the list from page 1. Delete
 * and status changes ask the user to confirm, then update dataList in place without reloading.
 */
package com.braberel.activity.server.headhunter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.hangzhou.jin.customview.LoadView;
import com.braberel.R;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.net.service.ServiceService;
import com.belvabex.common.base.BaseFragment;
import com.belvabex.common.entity.ChooseItem;
import com.belvabex.common.entity.JobBean;
import com.belvabex.common.entity.LinkManBean;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.DelayUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.TipAlertDialog;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * @desc 岗位列表（招聘方）
 */
public class JobListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.rcv_resume)
    RefreshRecyclerView rcvResume;
    @BindView(R.id.swf_resume)
    SwipeRefreshLayout swfResume;
    @BindView(R.id.empty_view)
    LoadView emptyView;

    /**
     * Next page to request. onRefresh sets it to 1 and getJobList increments it after each page it
     * appends, so after pages 1 and 2 have loaded it holds 3.
     */
    private int curPage;

    /**
     * Backing list shared with the adapter, so it is changed in place and never replaced; a
     * refresh clears it only when page 1 arrives.
     */
    private List<JobBean> dataList;
    ServiceService serviceService;
    /**
     * Organisation whose jobs are listed; it is passed to every request and forwarded to each
     * screen started from here. It stays null if the fragment has no arguments.
     */
    private String orgId;

    /**
     * Salary labels built from the prise_need array; getArrayString uses a job's salary value as
     * an index into this list.
     */
    private  List<ChooseItem> priseList;
    /**
     * Stores orgId in the arguments bundle so initialized can read it back after the fragment is
     * recreated.
     */
    public static JobListFragment newInstance(String orgId) {
        JobListFragment fragment = new JobListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orgId", orgId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_job_list;
    }

    @Override
    protected void initialized() {
        // Without arguments, as when the fragment is not built through newInstance, orgId stays
        // null.
        if (getArguments() != null) {
            orgId = getArguments().getString("orgId");
        }
        dataList = new ArrayList<>();
        serviceService = RetrofitManager.createService(ServiceService.class);
        priseList=CollectionUtils.arrayToList(getResources().getStringArray(R.array.prise_need),-1);
        swfResume.setOnRefreshListener(this);
        rcvResume.setLayoutManager(new RefreshLinearLayoutManager(getContext()));
        // A job with status 0 shows the unpublished text, the theme background and the add label;
        // any other status shows recruiting, a grey background, white text and the off label.
        rcvResume.setAdapter(new RecycleCommonAdapter<JobBean>(getContext(), dataList, R.layout.company_job_list_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final JobBean item, final int position) {
                holder.setText(R.id.company_job_name, item.getJobName())
                        .setText(R.id.company_job_money, getArrayString(priseList, item.getSalary()))
                        .setText(R.id.company_job_mark, item.getRemark())
                        .setText(R.id.company_job_status, item.getStatus() == 0 ? getString(R.string.unpublished) : getString(R.string.recruiting))
                        .getView(R.id.tv_company_job_action).setBackgroundResource(item.getStatus() == 0 ? R.drawable.main_theme_radius : R.drawable.bottom_btn_2dp_666666);
                ((TextView) holder.getView(R.id.tv_company_job_action)).setTextColor(ContextCompat.getColor(mContext, item.getStatus() == 0 ? R.color.font_main : R.color.font_white));
                ((TextView) holder.getView(R.id.tv_company_job_action)).setText(item.getStatus() == 0 ? getString(R.string.added_jobs) : getString(R.string.off_jobs));
                holder.getView(R.id.tv_company_job_edit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), AddJobInfoActivity.class);
                        intent.putExtra("PositionId", item.getId());
                        intent.putExtra("orgId",orgId);
                        // The shared request code makes onActivityResult reload the list when the
                        // edit screen returns 1992.
                        startActivityForResult(intent, 1991);
                    }
                });
                holder.getView(R.id.tv_company_job_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the adapter position captured when the row was bound; deleteJob
                        // uses it to remove the row locally.
                        deleteJob(item.getId(), position);
                    }
                });
                holder.getView(R.id.tv_company_job_action).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the status: a job at 0 is sent 1, and any other status is sent 0,
                        // so a status of 2 would also be sent as 0.
                        showJobToUser(item, item.getStatus() == 0 ? 1 : 0);
                    }
                });
            }
        });
        // Load-more does not reset curPage, so it fetches the page after the last one appended.
        rcvResume.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                getJobList();
            }
        });
        // Starts the first load; onRefresh also shows the spinner and sets curPage to 1.
        onRefresh();
    }

    @OnClick({R.id.fl_search, R.id.lv_add_job})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_search:
                Intent intent = new Intent(getContext(), CompanyJobListSearchActivity.class);
                intent.putExtra("orgId",orgId);
                startActivityForResult(intent,1991);
                break;
            case R.id.lv_add_job:
                ProgressDialogUtils.showProgress(getContext());
                // Before a job can be added, the organisation's contact person is fetched; without
                // contact data the user is sent to the contact edit screen instead of the add
                // screen.
                AdvancedRetrofitHelper.enqueue(this, serviceService.getLinkManInfo(orgId)
                        , new SimpleRetrofitCallback<SimpleResp<LinkManBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<LinkManBean>> call, SimpleResp<LinkManBean> response) {
                        ProgressDialogUtils.cancelProgress();
                        if (response.getData() == null) {
                            // Null data means no contact is on file, so the add screen is not
                            // opened; confirming the tip opens the contact editor with orgId.
                            TipAlertDialog.showTip(getContext(), getString(R.string.goto_input), null, getString(R.string.company_recruit_input_tips)
                                    , new SuccessListener() {
                                @Override
                                public void success() {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("orgId", orgId);
                                    ArouterUtils.startActivity("/uama_main/JobConnecterEditActivity", bundle);
                                }
                            });
                        } else {
                            Intent intent = new Intent(getContext(), AddJobInfoActivity.class);
                            intent.putExtra("orgId", orgId);
                            startActivityForResult(intent, 1991);
                        }

                    }

                    @Override
                    public void onError(Call<SimpleResp<LinkManBean>> call, String error, String errorCode) {
                        // On error only the progress dialog is closed, and no screen is opened.
                        ProgressDialogUtils.cancelProgress();
                    }
                });
                break;
        }
    }


    @Override
    public void onRefresh() {
        // The spinner and the page reset run only when the 100 ms delay has passed, so curPage is
        // still at its old value until then.
        DelayUtils.doAfterDelay(100, new DelayUtils.DelayDoListener() {
            @Override
            public void doAction() {
                swfResume.setRefreshing(true);
                curPage = 1;
                getJobList();
            }
        });
    }

    private void getJobList() {
        // Requests page curPage, 20 jobs per page, for orgId; the first argument is passed as
        // null.
        AdvancedRetrofitHelper.enqueue(this, serviceService.getCompanyJobList(null, orgId, curPage, 20)
                , new SimpleRetrofitCallback<SimplePagedListResp<JobBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<JobBean>> call, SimplePagedListResp<JobBean> response) {
                // A response with no data or no result list changes nothing here, so curPage and
                // the list keep their values; onEnd still stops the spinners.
                if (response.getData() == null || response.getData().getResultList() == null) {
                    return;
                }
                // Clearing only when page 1 arrives keeps the old rows on screen during a refresh
                // until the new ones replace them.
                if (curPage == 1) {
                    dataList.clear();
                }
                // Without paging info load-more is switched off; otherwise hasMore decides whether
                // another page may be requested.
                if (response.getData().getPageResult() == null) {
                    rcvResume.setCanLoadMore(false);
                } else {
                    rcvResume.setCanLoadMore(response.getData().getPageResult().isHasMore());
                }
                dataList.addAll(response.getData().getResultList());
                // Advances only after a page has been appended, so a page that fails is requested
                // again on the next load-more.
                curPage++;
                rcvResume.notifyData();
            }

            @Override
            public void onEnd(Call<SimplePagedListResp<JobBean>> call) {
                swfResume.setRefreshing(false);
                rcvResume.loadMoreComplete();
                if (!CollectionUtils.hasData(dataList)) {
                    emptyView.loadCompleteNoData(R.mipmap.no_data_view, R.string.no_jobs);
                } else {
                    emptyView.loadComplete();
                }
            }
        });
    }

    /**
     * After the user confirms, deletes the job on the server. On success it removes the row at
     * position from dataList without reloading, and shows the empty view once the last row is
     * gone.
     */
    private void deleteJob(final String positionId, final int position) {
        TipAlertDialog.showTip(getContext(), null, null, getString(R.string.sure_to_delete_job)
                , new SuccessListener() {
            @Override
            public void success() {
                AdvancedRetrofitHelper.enqueue(this, serviceService.deleteCompanyJob(positionId)
                        , new SimpleRetrofitCallback<BaseResp>() {
                    @Override
                    public void onSuccess(Call<BaseResp> call, BaseResp response) {
                        dataList.remove(position);
                        rcvResume.notifyData();
                        if (!CollectionUtils.hasData(dataList)) {
                            emptyView.loadCompleteNoData(R.mipmap.no_data_view, R.string.no_jobs);
                        }
                    }
                });
            }
        });

    }

    /**
     * The hint follows the target status: 0 asks to confirm taking the job down, any other value
     * asks to confirm publishing it. On success the new status is written into the same JobBean,
     * so the row redraws with the other button.
     */
    private void showJobToUser(final JobBean job, final int status) {
        String hint=getString(status==0?R.string.sure_to_drop_job:  R.string.sure_to_up_job);
        TipAlertDialog.showTip(getContext(), null, null,hint
                , new SuccessListener() {
            @Override
            public void success() {
                AdvancedRetrofitHelper.enqueue(this, serviceService.updateJob(job.getId(), status)
                        , new SimpleRetrofitCallback<BaseResp>() {
                    @Override
                    public void onSuccess(Call<BaseResp> call, BaseResp response) {
                        job.setStatus(status);
                        rcvResume.notifyData();
                    }
                });
            }
        });

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // reload the list when a started screen reports a change
        if (requestCode == 1991 && resultCode == 1992) {
            onRefresh();
        }
    }

    /**
     * Maps a numeric value to a label by list index. An index at or past the end gives an empty
     * string; for example, index 5 on a 5-item list returns "".
     */
    private String getArrayString(List<ChooseItem> list,int index){
        if(index<list.size()){
            return list.get(index).getName();
        }
        else{
            return "";
        }
    }
}
