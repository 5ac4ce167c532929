/*
 * Shows the traffic-offence records for one car, which is passed in through the fragment
 * arguments, as a list. The list is loaded from the server when the fragment is initialised, again
 * on a pull-to-refresh gesture, and again whenever a MineCarEvent with its refresh flag set
 * arrives on the event bus. Each load posts the community id and plate number to offenceAlbumList
 * and, depending on the result, shows either the list or the no-data layout. The fragment
 * registers on the event bus in onCreate and unregisters in onDestroy, so refresh events only
 * reach it during that span.
 */
package com.belvabex.mine.car;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.hangzhou.jin.customview.SpaceItemDecoration;
import com.belvabex.common.base.BaseFragment;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.mine.R;
import com.belvabex.mine.R2;
import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.bean.Car;
import com.belvabex.mine.bean.CarIllegal;
import com.belvabex.mine.car.adapter.MineCarIllegalAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class MineCarIllegalFragment extends BaseFragment {

    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.uama_refresh_view)
    UamaRefreshView mUamaRefreshView;
    private MineCarIllegalAdapter mAdapter;
    private List<CarIllegal> list;
    private Car car;
    @BindView(R2.id.space_txt)
    TextView spaceTxt;
    @BindView(R2.id.no_data_view_)
    RelativeLayout noDataLayout_;
    /**
     * Factory that puts the car into the argument bundle under the key "car", which initialized
     * reads back; creating the fragment any other way leaves the arguments null and initialized
     * fails.
     */
    public static MineCarIllegalFragment newInstance(Car car) {
        MineCarIllegalFragment carIllegalFragment = new MineCarIllegalFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("car", car);
        carIllegalFragment.setArguments(bundle);
        return carIllegalFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_car_detail_illegal;
    }

    @Override
    protected void initialized() {
        list = new ArrayList<>();
        // Needs the "car" argument set by newInstance, because every later load reads its
        // community id and plate number.
        car = (Car) getArguments().getSerializable("car");
        // Caption naming the plate number of the car whose records are shown.
        spaceTxt.setText("车牌号为 " + car.getCarNum() + " 的车辆");
        // Vertical scrolling is turned off for this list, so the RecyclerView never scrolls its
        // own content.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        int space = mActivity.getResources().getDimensionPixelSize(R.dimen.common_margin_middle);
        CarSpaceItemDecoration itemDecoration = new CarSpaceItemDecoration(space);
        // The adapter starts out on the empty list created above; later loads hand it new data
        // through setNewData instead of building a new adapter.
        mAdapter = new MineCarIllegalAdapter(getActivity(), list, itemDecoration);
        mRecyclerView.setAdapter(mAdapter);
        int dividerHeight = getResources().getDimensionPixelSize(R.dimen.common_margin_normal);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(dividerHeight));
        // Runs the first load straight away; later loads come from the swipe listener below or
        // from refresh events.
        loadData();
        mUamaRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }

    /**
     * Each call sends a fresh request and does not cancel one still in flight, so overlapping
     * refreshes each update the views when they return.
     */
    private void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("communityId", car.getCommunityId());
        params.put("plateNumber", car.getCarNum());
        ApiService apiService = RetrofitManager.createService(ApiService.class);
        AdvancedRetrofitHelper.enqueue(this, apiService.offenceAlbumList(params), new SimpleRetrofitCallback<SimpleListResp<CarIllegal>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<CarIllegal>> call, SimpleListResp<CarIllegal> response) {
                // Stops the refresh spinner whatever the result, so a pull-to-refresh never stays
                // spinning after a reply.
                mUamaRefreshView.setRefreshing(false);
                // Null or empty data hides the list and shows the no-data layout, but leaves the
                // adapter's earlier items in place.
                if(response.getData() == null || response.getData().size() ==0){
                    mRecyclerView.setVisibility(View.GONE);
                    noDataLayout_.setVisibility(View.VISIBLE);
                }else {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    noDataLayout_.setVisibility(View.GONE);
                    // Replaces the field with the response list, so the field and the adapter
                    // refer to the same data.
                    list = response.getData();
                    mAdapter.setNewData(list);
                }
            }
            @Override
            public void onError(Call<SimpleListResp<CarIllegal>> call, BaseResp response) {
                super.onError(call, response);
                // The views can be null by the time an error comes back, so each one is checked
                // before it is touched.
                if(mUamaRefreshView != null){
                    mUamaRefreshView.setRefreshing(false);
                }
                if(mRecyclerView != null && noDataLayout_ != null){
                    mRecyclerView.setVisibility(View.GONE);
                    noDataLayout_.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Delivered on the main thread, so loadData and its view updates run on the UI thread even if
     * the event is posted from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(MineCarEvent event) {
        if(event.refresh){
            loadData();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here, paired with unregistering in onDestroy, ties event delivery to the
        // fragment's lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
