/*
 * Shows a paged list of the members who applied to one activity, whose id arrives as an intent
 * extra. Refresh and load-more both fetch through getData, in pages of 20, and they share the page
 * counter and the member list. A page-1 response replaces the list and later pages append to it.
 * The counter advances after each usable response. The big title shows the total count from the
 * response's page metadata.
 */
package com.belvabex.neighbours.main.active;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.PageResult;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.entity.ActivityApplyMemberBean;
import com.belvabex.common.utils.DelayUtils;
import com.belvabex.common.utils.ImageUtils;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.R2;
import com.belvabex.neighbours.api.NeighboursApiService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

@Route(path = "/uama_neighbour/ActivityJoinedActivity")
public class ActivityJoinedActivity extends NormalBigTitleActivity implements UamaRefreshView.OnRefreshListener {
    /**
     * Intent extra key under which the caller passes the activity id; it is read once in
     * initialized.
     */
    public static final String ActivityId = "ActivityId";
    @BindView(R2.id.rcv_activity_joined)
    RefreshRecyclerView joinRecyclerView;
    private String activityId;
    private NeighboursApiService apiService;
    @BindView(R2.id.urv_activity_joined)
    UamaRefreshView urvActivityJoined;
    /**
     * One-based number of the next page to request. onRefresh resets it and getData advances it
     * after each response that carries a result list.
     */
    private int curPage;
    /**
     * The adapter keeps this same list, so it is changed in place with clear and addAll and never
     * reassigned.
     */
    private List<ActivityApplyMemberBean> applyMemberBeans;


    @Override
    public int getContentLayoutId() {
        return R.layout.joined_activity;
    }

    @Override
    protected void initialized() {
        activityId = getIntent().getStringExtra(ActivityId);
        urvActivityJoined.addOnRefreshListener(this);
        applyMemberBeans = new ArrayList<>();
        apiService = RetrofitManager.createService(NeighboursApiService.class);
        joinRecyclerView.setLayoutManager(new RefreshLinearLayoutManager(this));
        joinRecyclerView.setAdapter(new RecycleCommonAdapter<ActivityApplyMemberBean>(this, applyMemberBeans, R.layout.activity_joined_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, ActivityApplyMemberBean activityApplyMemberBean, int position) {
                holder.setUamaImage(R.id.uiv_activity_joined, ImageUtils.getImageSmallUrl(activityApplyMemberBean.getHeadPicName()))
                        .setText(R.id.tv_activity_joined_user, activityApplyMemberBean.getUserName());
            }
        });
        joinRecyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                getData();
            }
        });
        // The first load goes through the refresh path, so it also shows the refresh indicator and
        // starts from page 1.
        onRefresh();
    }

    private void getData() {
        AdvancedRetrofitHelper.enqueue(this, apiService.getApplyMemberList(activityId, curPage, 20), new SimpleRetrofitCallback<SimplePagedListResp<ActivityApplyMemberBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<ActivityApplyMemberBean>> call, SimplePagedListResp<ActivityApplyMemberBean> response) {
                super.onSuccess(call, response);
                // A response without data or a result list leaves both the list and curPage
                // unchanged; onEnd still stops the indicators.
                if (response == null || response.getData() == null || response.getData().getResultList() == null) {
                    return;
                }
                // Page 1 means a refresh, so old rows are dropped first: after pages 1 and 2 (40
                // rows), a refresh returning 20 rows leaves 20 rows, not 60.
                if (curPage == 1) {
                    applyMemberBeans.clear();
                }
                applyMemberBeans.addAll(response.getData().getResultList());
                PageResult pageResult = response.getData().getPageResult();
                if (pageResult != null) {
                    // The total is formatted into the title template; a total of 35 fills the
                    // placeholder with "35".
                    mBigTitleContainer.setBigTitle(String.format(getString(R.string.activity_joined_list_title), String.valueOf(pageResult.getTotal())));
                    // Load-more stays enabled only while the server reports more pages; without
                    // page metadata it is turned off.
                    joinRecyclerView.setCanLoadMore(pageResult.isHasMore());
                } else {
                    mBigTitleContainer.setBigTitle("");
                    joinRecyclerView.setCanLoadMore(false);
                }
                // Advancing only here means a page whose response was unusable is requested again
                // on the next load-more.
                curPage++;
                joinRecyclerView.notifyData();
            }

            @Override
            public void onEnd(Call<SimplePagedListResp<ActivityApplyMemberBean>> call) {
                super.onEnd(call);
                // Both indicators are stopped because any call may have come from either the
                // refresh path or the load-more path.
                urvActivityJoined.refreshComplete();
                joinRecyclerView.loadMoreComplete();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Reset before the delayed fetch so that getData requests page 1 and the success handler
        // clears the list.
        curPage = 1;
        // After a 100 ms delay this starts the refresh animation and then fetches page 1.
        DelayUtils.doAfterDelay(100, new DelayUtils.DelayDoListener() {
            @Override
            public void doAction() {
                urvActivityJoined.autoRefresh();
                getData();
            }
        });
    }

    @Override
    public String getBigTitle() {
        // The title starts empty; getData sets the real one once page metadata arrives.
        return "";
    }
}
