/*
 * Lists the user's addresses so one can be chosen for a car, then returns it by event. The current
 * `communityId` comes in as an extra and is given to the adapter. `loadData` fetches the
 * addresses, and a pull-to-refresh fetches them again. Tapping a row posts a `CarEvent` with that
 * entry's community name, community id and room id, then closes the screen.
 */
package com.belvabex.mine.car;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.entity.AddressBean;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.mine.R;
import com.belvabex.mine.R2;
import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.bean.UserAddressCarResp;
import com.belvabex.mine.car.adapter.MineCarChoseCommunityAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

@Route(path = "/uama_mine/MineCarChoseCommunityActivity")
public class MineCarChoseCommunityActivity extends BaseActivity {

    @BindView(R2.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.uama_refresh_view)
    UamaRefreshView mRefreshView;
    private MineCarChoseCommunityAdapter mAdapter;
    /**
     * The entries behind the shown rows; the click handler indexes this field by row position.
     */
    private List<AddressBean> passList;
    private ApiService apiService;
    /**
     * Passed to the adapter as-is; it may be null when the extra is absent.
     */
    private String communityId;

    @Override
    protected int getLayoutId() {
        // Reuses the model screen's layout, which has the same title bar, list and refresh view
        // ids.
        return R.layout.mine_activity_car_chose_brand_type;
    }

    @Override
    protected void initialized() {
        communityId = getIntent().getStringExtra("communityId");
        passList = new ArrayList<>();
        mTitleBar.setTitle("选择房产信息");
        apiService = RetrofitManager.createService(ApiService.class);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with its own empty list. It shares `passList` only after the first
        // successful load calls `setNewData`, and until then there are no rows to tap.
        mAdapter = new MineCarChoseCommunityAdapter(communityId,new ArrayList<AddressBean>());
        mRecyclerView.setAdapter(mAdapter);
        loadData();

        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View itemView, int i) {
                // The name, community id and room id all come from the same entry, so they always
                // describe one address.
                EventBus.getDefault().post(new CarEvent(passList.get(i).getCommunityName(),
                    passList.get(i).getCommunityId(),passList.get(i).getRoomId()));
                MineCarChoseCommunityActivity.this.finish();
            }
        });
        mRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }

    private void loadData() {
        AdvancedRetrofitHelper.enqueue(this, apiService.queryUserAddress(), new SimpleRetrofitCallback<UserAddressCarResp>() {
            @Override
            public void onSuccess(Call<UserAddressCarResp> call, UserAddressCarResp resp) {

                if (resp != null) {
                    // Only a non-null list replaces the shown rows, so an empty response keeps the
                    // previous addresses.
                    if (resp.data.passList != null) {
                        passList = resp.data.passList;
                        mAdapter.setNewData(passList);
                    }
                }
            }

            // Left empty on purpose, since `onEnd` already resets the UI on both success and
            // failure.
            @Override
            public void onError(Call<UserAddressCarResp> call, String errorCode, String msg) {

            }
            @Override
            public void onEnd(Call<UserAddressCarResp> call) {

                // Closes any progress dialog and the refresh spinner once the request finishes.
                ProgressDialogUtils.cancelProgress();
                // `unbind` in the view binding sets this field to null, so the check skips the
                // spinner in that case.
                if (mRefreshView != null) {
                    mRefreshView.setRefreshing(false);
                }
            }

        });
    }
}
