/*
 * Shows a pull-to-refresh list of car brands loaded from the API and sends a tapped brand on to
 * the next step. `initialized` sets up an empty list and adapter and calls `loadData`; each
 * successful load replaces both the `list` field and the adapter's data, and a pull-to-refresh
 * runs the same load again. A tap reads a Boolean tag on the row's arrow view. When the tag is
 * false, the model-picking screen opens; when it is true, a `CarEvent` for the brand alone is
 * posted right away. The activity stays registered on EventBus from `onCreate` until `onDestroy`,
 * and closes itself when a `CarEvent` whose `number` is 1 arrives.
 */
package com.belvabex.mine.car;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.mine.R;
import com.belvabex.mine.R2;
import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.bean.CarBrand;
import com.belvabex.mine.car.adapter.MineCarBrandAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

@Route(path = "/uama_mine/MineCarChoseBrandActivity")
public class MineCarChoseBrandActivity extends BaseActivity {
    @BindView(R2.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.uama_refresh_view)
    UamaRefreshView mRefreshView;
    private MineCarBrandAdapter mAdapter;
    private List<CarBrand> list;
    private ApiService apiService;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_activity_car_chose_brand;
    }

    @Override
    protected void initialized() {
        mTitleBar.setTitle("选择车辆品牌");
        apiService = RetrofitManager.createService(ApiService.class);
        list = new ArrayList<CarBrand>();
        String stringExtra = getIntent().getStringExtra("brand");
        // A missing "brand" extra becomes the empty string, so the `equals` call in the click
        // handler never runs on null.
        final String brand = stringExtra == null ? "" : stringExtra;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MineCarBrandAdapter(list);
        mRecyclerView.setAdapter(mAdapter);
        loadData();

        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View itemView, int i) {
                // The adapter must have set a Boolean tag on the arrow view; a missing tag would
                // throw on unboxing.
                boolean right = (Boolean) itemView.findViewById(R.id.arrow).getTag();
                if (!right) {
                    Bundle bundle = new Bundle();
                    // `list` is read at click time, so after a reload the index points into the
                    // same list the adapter shows.
                    bundle.putString("superId", list.get(i).getId());
                    bundle.putString("brand", list.get(i).getName());
                    // Example: opened with brand "A" and type "T". Tapping "A" forwards "T" so the
                    // model screen can mark it; tapping any other brand sends no type.
                    if(brand.equals(list.get(i).getName())){
                        bundle.putString("type", getIntent().getStringExtra("type"));
                    }
                    ArouterUtils.startActivity("/uama_mine/MineCarChoseBrandTypeActivity", bundle);
                } else {
                    // The empty second argument means no model goes with this brand.
                    EventBus.getDefault().post(new CarEvent(list.get(i).getName(), ""));
                }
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
        Map<String,String> map=new HashMap<String, String>();
        AdvancedRetrofitHelper.enqueue(this, apiService.getCarBrandList(map), new SimpleRetrofitCallback<SimpleListResp<CarBrand>>() {

            @Override
            public void onSuccess(Call<SimpleListResp<CarBrand>> call, SimpleListResp<CarBrand> response) {

                // The spinner is stopped before the data check, so it also stops when the server
                // returns no list.
                mRefreshView.setRefreshing(false);
                List<CarBrand> data = response.getData();
                if (data != null) {
                    // A null list keeps what is already shown, so a bad response never clears the
                    // screen.
                    list = data;
                    mAdapter.setNewData(list);
                }
            }

            @Override
            public void onError(Call<SimpleListResp<CarBrand>> call, String errorCode, String msg) {
                // A failed request only stops the spinner and leaves the current brands on screen.
                mRefreshView.setRefreshing(false);
            }
        });
    }

    /**
     * The search button and the search field both open the same search screen.
     */
    @OnClick({R2.id.ll_search_btn,R2.id.search_content})
    public void searchBtn() {
        ArouterUtils.startActivity("/uama_mine/MineCarSearchActivity");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this registration `updateInfo` would never receive events.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateInfo(CarEvent event) {
        // Events with any other `number` leave this screen open.
        if (event.number == 1) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before the activity is torn down stops the bus from holding or calling a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
