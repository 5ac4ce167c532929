/*
 * Shows the user's storeroom list in a pull-to-refresh recycler and opens
 * AddWarehouseInfomationActivity from it. initialized builds the adapter over infos, adds a header
 * with an add button and starts a refresh. Reloads go through onRefresh and requestData, whose
 * success callback refills infos and tells the recycler to redraw. Data is also reloaded when the
 * fragment becomes visible with no data, and when a warehouse-type CompleteInfomationRefreshEvent
 * is posted; that needs the EventBus registration made in initialized and removed in
 * onDestroyView.
 */
package com.belvabex.mine.complete;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.belvabex.common.base.BaseFragment;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.event.CompleteInfomationRefreshEvent;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.view.CommonMenuItem;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.mine.R;
import com.belvabex.mine.R2;
import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.bean.StoreRoomInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class WarehouseInfomationFragment extends BaseFragment implements UamaRefreshView.OnRefreshListener, View.OnClickListener {

    /**
     * Filled in by WarehouseInfomationFragment_ViewBinding through package access.
     */
    @BindView(R2.id.rcv_family_members)
    RefreshRecyclerView rcvFamilyMembers;

    @BindView(R2.id.uama_refresh_view)
    UamaRefreshView uamaRefreshView;

    /**
     * Given to the adapter at construction and afterwards only mutated in place by requestData,
     * never reassigned.
     */
    private List<StoreRoomInfo> infos = new ArrayList<>();

    private RecycleCommonAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment_family_infomation;
    }

    @Override
    protected void initialized() {
        // Pairs with the unregister in onDestroyView, so events reach this fragment only while its
        // view exists.
        EventBus.getDefault().register(this);
        RefreshLinearLayoutManager manager = new RefreshLinearLayoutManager(getContext());
        rcvFamilyMembers.setLayoutManager(manager);

        adapter = new RecycleCommonAdapter<StoreRoomInfo>(mContext, infos, R.layout.mine_ware_house_infomation_item) {

            @Override
            public void convert(RecycleCommonViewHolder holder, final StoreRoomInfo item, int i) {
                CommonMenuItem menuItem = (CommonMenuItem) holder.getView(R.id.menu_item_address);
                menuItem.setRightInfoTV(item.getStoreroomAddress());

                // The listener closes over this row's item, so each row opens the activity with
                // the StoreRoomInfo it shows, passed as Serializable under the key storeRoomInfo;
                // the header button opens the same route with no bundle.
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("storeRoomInfo", item);
                        ArouterUtils.startActivity("/uama_mine/AddWarehouseInfomationActivity", bundle);
                    }
                });
            }
        };
        rcvFamilyMembers.setAdapter(adapter);

        // Inflated with the recycler as parent but not attached (false), so its layout params
        // resolve while the adapter decides where the header goes.
        View addHeaderView = LayoutInflater.from(mContext).inflate(R.layout.layout_family_add_members, rcvFamilyMembers, false);
        adapter.setHeaderView(addHeaderView);
        TextView tvAdd = (TextView) addHeaderView.findViewById(R.id.tv_add);
        tvAdd.setText(mContext.getString(R.string.uama_mine_add_warehouse_info));
        addHeaderView.findViewById(R.id.layout_add).setOnClickListener(this);

        initRefresh();
    }

    private void initRefresh() {
        // Looks the refresh view up again from rootView, replacing the bound field with the view
        // for that id.
        uamaRefreshView = (UamaRefreshView) rootView.findViewById(R.id.uama_refresh_view);
        uamaRefreshView.addOnRefreshListener(this);
        uamaRefreshView.autoRefresh();
    }

    private void requestData() {
        ApiService apiService = RetrofitManager.createService(ApiService.class);
        AdvancedRetrofitHelper.enqueue(this, apiService.getStoreroomInfo(), new SimpleRetrofitCallback<SimpleListResp<StoreRoomInfo>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<StoreRoomInfo>> call, SimpleListResp<StoreRoomInfo> resp) {
                // Stops the refresh indicator, then clears before addAll so a reload replaces the
                // rows rather than appending; with 3 old rows and 2 returned, 2 remain.
                super.onSuccess(call, resp);
                uamaRefreshView.refreshComplete();
                infos.clear();
                infos.addAll(resp.getData());
                loadComplete();
            }

            @Override
            public void onError(Call<SimpleListResp<StoreRoomInfo>> call, BaseResp resp) {
                // On failure only the indicators are stopped, and infos keeps whatever the last
                // successful load put there.
                super.onError(call, resp);
                uamaRefreshView.refreshComplete();
                rcvFamilyMembers.loadMoreComplete();
            }
        });
    }

    private void loadComplete() {
        // The recycler learns that infos changed only through notifyData, so without it new rows
        // would not appear.
        rcvFamilyMembers.notifyData();
        rcvFamilyMembers.loadMoreComplete();
    }

    @Override
    public void onRefresh() {
        requestData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads only when the fragment is visible and hasData reports infos as empty, so a tab
        // that already has rows is not reloaded on each switch.
        if (getUserVisibleHint() && !CollectionUtils.hasData(infos)) {
            onRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        // The header's layout_add is the only view in this class that gets this listener.
        if (v.getId() == R.id.layout_add) {
            ArouterUtils.startActivity("/uama_mine/AddWarehouseInfomationActivity");
        }
    }

    @Subscribe
    public void onRefreshEvent(CompleteInfomationRefreshEvent event) {
        // Events of other refresh types are ignored, so only warehouse changes reload this list.
        if (event != null && event.getRefreshType() == CompleteInfomationRefreshEvent.refresh_type_ware_house) {
            uamaRefreshView.autoRefresh();
            onRefresh();
        }
    }

}
