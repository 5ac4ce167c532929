/*
 * Shows a paged, pull-to-refresh list of neighbourhood activities fetched from
 * NeighboursApiService, 20 per page. initialized() builds the adapter over the shared infos list.
 * onRefresh() then resets curPage to 1 and getActivityList() loads a page, and scrolling to the
 * end calls getActivityList() again for the following page. Each successful reply either replaces
 * (page 1) or extends infos, and the load view shows an empty message whenever infos ends up
 * empty. A published-activity event from EventBus triggers a reload, and onDestroy() cancels
 * pending requests and unregisters from the bus.
 */
package com.belvabex.neighbours.main.active;

import android.os.Bundle;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.braberel.uamautil.datatype.StringUtils;
import com.belvabex.common.base.BaseFragment;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.constant.H5UrlConstant;
import com.belvabex.common.entity.MyActivityInfo;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.utils.LayoutUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.R2;
import com.belvabex.neighbours.api.NeighboursApiService;
import com.belvabex.neighbours.main.event.ActivityPublishSuccessEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class NewActivityFragment extends BaseFragment implements UamaRefreshView.OnRefreshListener{
    @BindView(R2.id.rcv_talent)
    RefreshRecyclerView recyclerView;
    @BindView(R2.id.load_view_talent)
    LoadView loadView;
    @BindView(R2.id.urv_talent)
    UamaRefreshView urvTalent;
    private NeighboursApiService apiService;
    /**
     * Next page number to request. When it is 1, the next successful reply replaces infos instead
     * of appending, and it only advances after a reply that carries data.
     */
    private int curPage;
    /**
     * Backing list for the adapter. It is changed in place and the adapter is then notified, so it
     * must not be reassigned after initialized().
     */
    private List<MyActivityInfo> infos;
    /**
     * Pixel height applied to every item's picture view, computed once from the screen width minus
     * a 30dp margin so all card images share one size.
     */
    private float ivHeight;

    public static NewActivityFragment newInstance(){
        NewActivityFragment fragment=new NewActivityFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_activity;
    }

    @Override
    protected void initialized() {
        apiService = RetrofitManager.createService(NeighboursApiService.class);
        infos = new ArrayList<>();
        // Registered before the first load so pull-to-refresh gestures reach onRefresh().
        urvTalent.addOnRefreshListener(this);
        ivHeight = LayoutUtils.getCompressHeight(200, 345, AppUtils.getInstance().getWidth() - ConvertUtils.dip2px(getContext(), 30));
        recyclerView.setLayoutManager(new RefreshLinearLayoutManager(getContext()));
        recyclerView.setAdapter(new RecycleCommonAdapter<MyActivityInfo>(getContext(), infos, R.layout.neighbours_activity_item) {
            @Override
            public void convert(RecycleCommonViewHolder viewHolder, final MyActivityInfo item, int position) {
                // The picture spans the full row width and takes the precomputed ivHeight as its
                // height.
                LayoutUtils.setLinearLayoutWH(viewHolder.getView(R.id.uiv_activity_item), ViewGroup.LayoutParams.MATCH_PARENT, (int) ivHeight);
                // When user info is missing, the avatar and name fall back to empty strings
                // instead of dereferencing null.
                String userImg = item.getUserInfo() == null ? "" : StringUtils.newString(item.getUserInfo().getHeadPicName());
                String userName = item.getUserInfo() == null ? "" : StringUtils.newString(item.getUserInfo().getUserName());
                viewHolder
                        .setUamaImage(R.id.user_img, userImg)
                        .setText(R.id.user_name, userName)
                        .setText(R.id.neighbour_activity_end_tag, item.getEndTimeTag())
                        .setText(R.id.publish_time, item.getIntime())
                        .setText(R.id.neighbour_activity_content, StringUtils.newString(item.getActivityName()))
                        .setText(R.id.neighbour_time, String.format(getString(R.string.neighbours_activity_start_time), item.getStartDate()))
                        .setText(R.id.neighbour_address, String.format(getString(R.string.neighbours_activity_place), item.getActivityAddress()))
                        .setText(R.id.neighbour_money, String.format(getString(R.string.neighbours_activity_fee), "¥", item.getJoinMoney()))
                        .setViewVisible(R.id.neighbour_content, false)
                        .setViewVisible(R.id.neighbour_activity_content, true)
                        .setViewVisible(R.id.neighbour_time, true)
                        .setViewVisible(R.id.neighbour_address, true)
                        .setViewVisible(R.id.neighbour_money, item.getJoinType() == 1)
                        .setUamaImage(R.id.uiv_activity_item, StringUtils.newString(item.getActivityPicture()))
                        .setText(R.id.tv_join, item.getApplyUserCount())
                        .setText(R.id.comment_count, item.getCommentCount())
                        .setOnItemClickListener(new OnRecycleItemClickListener() {
                            @Override
                            public void itemClick() {
                                // The detail screen receives the activity id and the H5 detail URL
                                // under the keys "ActivityId" and "URL".
                                Bundle bundle = new Bundle();
                                bundle.putString("ActivityId", item.getActivityId());
                                bundle.putString("URL", H5UrlConstant.ActivityDetail);
                                ArouterUtils.startActivity("/uama_neighbour/H5ActiveListActivity", bundle);
                            }
                        });
            }
        });

        recyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                // Uses curPage as left by the last successful reply, so this requests the page
                // after the ones already shown.
                getActivityList();
            }
        });
        // Registered here and unregistered in onDestroy(), so activityPublishSuccess() can reload
        // the list while the fragment is alive.
        EventBus.getDefault().register(this);
        // Starts the first page load with the refresh indicator shown.
        onRefresh();
    }

    private void getActivityList(){
        AdvancedRetrofitHelper.enqueue(this, apiService.getMainActivityList(curPage, 20), new SimpleRetrofitCallback<SimplePagedListResp<MyActivityInfo>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<MyActivityInfo>> call, SimplePagedListResp<MyActivityInfo> response) {
                // A reply without data leaves infos and curPage untouched, so the same page is
                // requested again next time.
                if (response.getData() != null){
                    // Example: after a refresh curPage is 1, so the list is cleared, the page 1
                    // items are added and curPage becomes 2. The next load-more then requests page
                    // 2 and appends to the list.
                    if (curPage == 1) {
                        infos.clear();
                    }
                    curPage++;
                    infos.addAll(response.getData().getResultList());
                    if (response.getData().getPageResult() != null){
                        // When the reply has no page info, load-more keeps its previous setting.
                        recyclerView.setCanLoadMore(response.getData().getPageResult().isHasMore());
                    }
                    recyclerView.notifyData();
                }
                // The empty state is decided from the accumulated list, not from this reply alone,
                // so an empty later page still leaves the existing items shown.
                if (!CollectionUtils.hasData(infos)){
                    loadView.loadCompleteNoData(getString(R.string.no_xianguan_content));
                }else {
                    loadView.loadComplete();
                }
            }

            @Override
            public void onError(Call<SimplePagedListResp<MyActivityInfo>> call, String errorCode, String msg) {
                // A failed request keeps the current items; the no-content message only appears
                // when the list is empty.
                if (!CollectionUtils.hasData(infos)){
                    loadView.loadCompleteNoData(getString(R.string.no_xianguan_content));
                }else {
                    loadView.loadComplete();
                }
            }

            @Override
            public void onEnd(Call<SimplePagedListResp<MyActivityInfo>> call) {
                // Stops both the load-more footer and the pull-to-refresh indicator, whichever of
                // them started this request.
                super.onEnd(call);
                recyclerView.loadMoreComplete();
                urvTalent.refreshComplete();
            }
        });
    }

    @Override
    public void onRefresh() {
        curPage = 1;
        // Without a bound refresh view no request is made, although curPage has already been reset
        // to 1.
        if (urvTalent != null){
            urvTalent.setRefreshing(true);
            getActivityList();
        }
    }

    @Subscribe
    public void activityPublishSuccess(ActivityPublishSuccessEvent event){
        onRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the requests that getActivityList() enqueued under this fragment, so their
        // callbacks do not update views after destruction.
        AdvancedRetrofitHelper.cancelCalls(this);
        EventBus.getDefault().unregister(this);
    }
}
