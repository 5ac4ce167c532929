/*
 * Lists the models for one brand and returns the chosen model to earlier screens. The brand id
 * ("superId") and brand name come in as extras. `loadData` requests the models for that id, and a
 * pull-to-refresh repeats the request. Tapping a row posts a `CarEvent` carrying the brand name
 * and model string, then closes this screen.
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
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.mine.R;
import com.belvabex.mine.R2;
import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.car.adapter.MineCarBrandTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

@Route(path = "/uama_mine/MineCarChoseBrandTypeActivity")
public class MineCarChoseBrandTypeActivity extends BaseActivity {
    @BindView(R2.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.uama_refresh_view)
    UamaRefreshView mRefreshView;
    private MineCarBrandTypeAdapter mAdapter;
    /**
     * The name is passed unchanged into every event, so the listener receives the brand and model
     * together.
     */
    private String brand;
    /**
     * Holds plain model strings, and the same list object is handed to the adapter, so a click
     * index matches the row shown.
     */
    private List<String> list;
    private String superId;
    private ApiService apiService;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_activity_car_chose_brand_type;
    }

    @Override
    protected void initialized() {
        superId = getIntent().getStringExtra("superId");
        brand = getIntent().getStringExtra("brand");
        list = new ArrayList<>();
        mTitleBar.setTitle("选择型号");
        apiService = RetrofitManager.createService(ApiService.class);
        String stringExtra = getIntent().getStringExtra("type");
        // A missing "type" extra becomes the empty string before it reaches the adapter; the brand
        // screen sets it only when the same brand is picked again.
        final String type = stringExtra == null ? "" : stringExtra;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MineCarBrandTypeAdapter(list,type);
        mRecyclerView.setAdapter(mAdapter);
        loadData();

        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View itemView, int i) {

                // The tapped row's checkbox is made visible before the screen closes, giving a
                // brief mark of the selection.
                View view = itemView.findViewById(R.id.checkbox);
                view.setVisibility(View.VISIBLE);
                // The event carries the brand name together with the tapped model string.
                EventBus.getDefault().post(new CarEvent(brand, list.get(i)));
                MineCarChoseBrandTypeActivity.this.finish();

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
        Map<String, String> map = new HashMap<String, String>();
        // The brand id chosen on the previous screen is the only request parameter.
        map.put("superId", superId);
        AdvancedRetrofitHelper.enqueue(this, apiService.getCarModelList(map), new SimpleRetrofitCallback<SimpleListResp<String>>() {

            @Override
            public void onSuccess(Call<SimpleListResp<String>> call, SimpleListResp<String> response) {

                // The spinner is stopped whatever the response holds.
                mRefreshView.setRefreshing(false);
                List<String> data = response.getData();
                if (data != null) {
                    // The field is reassigned so the click handler reads the same list the adapter
                    // now shows; a null list keeps the old rows.
                    list = data;
                    mAdapter.setNewData(list);
                }
            }

            @Override
            public void onError(Call<SimpleListResp<String>> call, String errorCode, String msg) {
                // On error the spinner stops and the current models stay on screen.
                mRefreshView.setRefreshing(false);
            }
        });
    }
}
