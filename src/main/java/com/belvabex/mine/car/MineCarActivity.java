/*
 * Shows the signed-in owner's cars in a RecyclerView fed by getOwnerCarList, and switches to a
 * no-data layout when the response is empty or fails. initialized sets up the service, adapter and
 * click handling, then loads. loadData runs again on pull-to-refresh, after a successful delete,
 * and on a MineCarEvent whose refresh flag is set. The activity registers with EventBus in
 * onCreate and unregisters in onDestroy, so refresh events arrive only while it exists. Tapping a
 * car opens the detail screen, and the add button checks login and room binding before opening the
 * add screen.
 */
package com.belvabex.mine.car;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hangzhou.jin.customview.SpaceItemDecoration;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.MessageDialog;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.mine.R;
import com.belvabex.mine.R2;
import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.bean.Car;
import com.belvabex.mine.car.adapter.MineCarAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

@Route(path = "/uama_mine/MineCarActivity")
public class MineCarActivity extends BaseActivity {
    @BindView(R2.id.title_bar)
    TitleBar mTitleBar;

    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.uama_refresh_view)
    UamaRefreshView mUamaRefreshView;
    @BindView(R2.id.no_data_layout_)
    RelativeLayout noDataLayout_;

    private MineCarAdapter mAdapter;
    private ApiService apiService;

    /**
     * Backing list for the adapter. It is replaced with each non-empty response so that item
     * clicks index the same data the adapter shows.
     */
    private List<Car> list ;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_activity_car;
    }

    @Override
    protected void initialized() {
        mTitleBar.setTitle("我的车辆");

        list = new ArrayList<>();
        apiService = RetrofitManager.createService(ApiService.class);

        // The list itself refuses vertical scrolling, so it does not consume scroll gestures.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mAdapter = new MineCarAdapter(this,list);
        mRecyclerView.setAdapter(mAdapter);
        int space = getResources().getDimensionPixelSize(R.dimen.common_margin_normal);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(space));

        loadData();

        mUamaRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // Passes the car at the clicked position under key "car"; the cast needs Car to be
                // Serializable or it throws ClassCastException.
                bundle.putSerializable("car", (Serializable) list.get(position));

                ArouterUtils.startActivity("/uama_mine/MineCarDetailActivity",bundle);
            }
        });

    }

    private void loadData(){
        AdvancedRetrofitHelper.enqueue(this, apiService.getOwnerCarList(), new SimpleRetrofitCallback<SimpleListResp<Car>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<Car>> call, SimpleListResp<Car> response) {
                // The refresh spinner is stopped in both branches, whether or not data came back.
                mUamaRefreshView.setRefreshing(false);
                // A null or zero-length list counts as empty and hides the RecyclerView in favour
                // of the no-data layout.
                if (response.getData() == null || response.getData().size() == 0){
                    mRecyclerView.setVisibility(View.GONE);
                    noDataLayout_.setVisibility(View.VISIBLE);

                }else{
                    mRecyclerView.setVisibility(View.VISIBLE);
                    noDataLayout_.setVisibility(View.GONE);

                    // Keeping list in step with the adapter matters here because the item click
                    // handler reads list.get(position).
                    list = response.getData();
                    mAdapter.setNewData(list);
                }
            }

            @Override
            public void onError(Call<SimpleListResp<Car>> call, BaseResp response) {
                super.onError(call, response);
                // Each view is null-checked before use; an error leaves the screen in the same
                // state as an empty result.
                if (mUamaRefreshView != null) {
                    mUamaRefreshView.setRefreshing(false);
                }
                if (mRecyclerView != null && noDataLayout_ != null) {
                    mRecyclerView.setVisibility(View.GONE);
                    noDataLayout_.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void delete(String id){
        AdvancedRetrofitHelper.enqueue(this, apiService.deleteOwnerCar(id), new SimpleRetrofitCallback<SimpleResp<String>>() {
            @Override
            public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> response) {
                // Only a response whose data is exactly the string "true" reloads the list; any
                // other reply, including null data, leaves the screen unchanged.
                if (response != null && response.getData() != null && "true".equals(response.getData())){
                    loadData();
                }
            }
        });
    }

    @OnClick(R2.id.add_car)
    public void addCar(){
        // Without a stored token the user is sent to login first.
        if(TextUtils.isEmpty(PreferenceUtils.getToken())){
            ArouterUtils.startActivity("/uama_user/LoginActivity");
        } else if (DataConstants.getCurrentUser().getOwnerAsset() != null && DataConstants.getCurrentUser().getOwnerAsset().getIsExamine() != 2 && !TextUtils.isEmpty(DataConstants.getCurrentUser().getOwnerAsset().getRoomId())) {
            // 0 shows the under-review toast, 1 opens the add screen, and any other value passes
            // with no action.
            if (DataConstants.getCurrentUser().getOwnerAsset().getIsExamine() == 0) {
                ToastUtil.show(mContext,"您的房号正在审核中，请耐心等待！");
            } else if (DataConstants.getCurrentUser().getOwnerAsset().getIsExamine() == 1) {
               ArouterUtils.startActivity("/uama_mine/MineCarAddActivity");
            }

        } else {
            MessageDialog.showDoubleConfirmDialog(this, "提示",
                    "该功能只有绑定了小区房号才能使用哦", "去绑定", "取消",
                    new MessageDialog.DialogDoubleConfirmClickListener() {
                        @Override
                        public void confirm(int type) {
                            // Any nonzero type opens registration completion with the current
                            // userId; type 0 does nothing.
                            if (type != 0) {
                                Bundle bundle = new Bundle();
                                bundle.putString("userId", DataConstants.getCurrentUser().getUserId());
                                ArouterUtils.startActivity("/uama_user/RegisterCompleteActivity", bundle);
                            }

                        }
                    });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(MineCarEvent event) {
        // Events with refresh false are ignored.
        if (event.refresh){
            loadData();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching an activity that is
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
