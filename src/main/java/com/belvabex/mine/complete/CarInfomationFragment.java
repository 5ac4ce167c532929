/*
 * Lists the user's car records in a refreshable list whose header row opens the add-car screen,
 * and reloads them from the server. A load starts in three ways: a refresh of the refresh view
 * calling onRefresh, the fragment becoming visible while the list is empty, or a car-type
 * CompleteInfomationRefreshEvent on the default EventBus. Each successful load replaces the
 * contents of infos, which the adapter shares, so notifying the recycler view redraws from it.
 * EventBus registration in initialized pairs with unregistration in onDestroyView, so events
 * arrive only while the fragment's view exists.
 */
package com.belvabex.mine.complete;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.belvabex.mine.bean.CarInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class CarInfomationFragment extends BaseFragment implements UamaRefreshView.OnRefreshListener
        , View.OnClickListener {
    @BindView(R2.id.rcv_family_members)
    RefreshRecyclerView rcvFamilyMembers;
    /**
     * Bound with the layout, then looked up again by the same id in initRefresh.
     */
    @BindView(R2.id.uama_refresh_view)
    UamaRefreshView uamaRefreshView;
    /**
     * The adapter is given this same list object, so it must be changed in place (clear, addAll)
     * and never reassigned, or the adapter would keep showing the old list.
     */
    private List<CarInfo> infos = new ArrayList<>();
    private RecycleCommonAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment_family_infomation;
    }

    @Override
    protected void initialized() {
        // Registering twice without onDestroyView in between would make EventBus throw, because
        // this object would already be subscribed.
        EventBus.getDefault().register(this);
        RefreshLinearLayoutManager layoutManager = new RefreshLinearLayoutManager(getContext());
        rcvFamilyMembers.setLayoutManager(layoutManager);
        adapter = new RecycleCommonAdapter<CarInfo>(mContext, infos, R.layout.mine_car_infomation_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final CarInfo item, int position) {
                CommonMenuItem map = (CommonMenuItem) holder.getView(R.id.menu_item_address);
                CommonMenuItem name = (CommonMenuItem) holder.getView(R.id.menu_item_car_number);
                CommonMenuItem nickName = (CommonMenuItem) holder.getView(R.id.menu_item_car_color);
                CommonMenuItem brand = (CommonMenuItem) holder.getView(R.id.menu_item_car_brand);
                CommonMenuItem model = (CommonMenuItem) holder.getView(R.id.menu_item_car_type);
                map.setRightInfoTV(TextUtils.isEmpty(item.getParkingAddress()) ? mContext.getString(R.string.uama_mine_no_time) : item.getParkingAddress());
                name.setRightInfoTV(TextUtils.isEmpty(item.getCarNum()) ? mContext.getString(R.string.uama_mine_no_time) : item.getCarNum());
                nickName.setRightInfoTV(TextUtils.isEmpty(item.getCarColor()) ? mContext.getString(R.string.uama_mine_no_time) : item.getCarColor());
                brand.setRightInfoTV(TextUtils.isEmpty(item.getCarBrand()) ? mContext.getString(R.string.uama_mine_no_time) : item.getCarBrand());
                model.setRightInfoTV(TextUtils.isEmpty(item.getCarBrandSeries()) ? mContext.getString(R.string.uama_mine_no_time) : item.getCarBrandSeries());
                // Tapping a row opens the add-car screen with the whole CarInfo under the key
                // "CarInfo". The header row opens the same route with no bundle.
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("CarInfo", item);
                        ArouterUtils.startActivity("/uama_mine/AddCarInfomationActivity", bundle);
                    }
                });
            }
        };
        rcvFamilyMembers.setAdapter(adapter);
        // Inflated against the recycler view but not attached (false), so it gets the parent's
        // layout params while the adapter places it as the header.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.layout_family_add_members, rcvFamilyMembers, false);
        adapter.setHeaderView(headView);
        TextView add = (TextView) headView.findViewById(R.id.tv_add);
        add.setText(mContext.getString(R.string.uama_mine_add_parking_space));
        // Only layout_add is given this listener, which is why onClick checks that one id.
        headView.findViewById(R.id.layout_add).setOnClickListener(this);
        initRefresh();
    }

    private void initRefresh() {
        uamaRefreshView = (UamaRefreshView) rootView.findViewById(R.id.uama_refresh_view);
        // The listener is added before autoRefresh so that a refresh it starts can reach
        // onRefresh.
        uamaRefreshView.addOnRefreshListener(this);
        uamaRefreshView.autoRefresh();
    }

    private void requestData() {
        // Both callbacks end the refresh indicator, but only success touches infos. A failed load
        // therefore leaves the previous list on screen.
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ApiService.class).getCarInfo(), new SimpleRetrofitCallback<SimpleListResp<CarInfo>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<CarInfo>> call, SimpleListResp<CarInfo> response) {
                super.onSuccess(call, response);
                uamaRefreshView.refreshComplete();
                // Clearing before addAll replaces the list instead of appending, so repeated
                // refreshes do not duplicate cars.
                infos.clear();
                infos.addAll(response.getData());
                loadComplete();
            }

            @Override
            public void onError(Call<SimpleListResp<CarInfo>> call, BaseResp error) {
                super.onError(call, error);
                uamaRefreshView.refreshComplete();
                // The data is unchanged on error, so only the load-more state is reset and no
                // redraw is requested.
                rcvFamilyMembers.loadMoreComplete();
            }
        });
    }

    private void loadComplete() {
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

    /**
     * 可见且还没有数据时做网络请求
     *
     * @param isVisibleToUser 是否可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // getUserVisibleHint returns the value just passed to super. For example, switching to
        // this tab with three cars loaded does nothing, while switching to it with none loaded
        // requests data again.
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint() && !CollectionUtils.hasData(infos)) {
            onRefresh();
        }

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.layout_add) {
            ArouterUtils.startActivity("/uama_mine/AddCarInfomationActivity");
        }
    }

    @Subscribe
    public void onRefreshEvent(CompleteInfomationRefreshEvent event){
        // Only car-type events act; events of other types are ignored. A null event is also
        // ignored.
        if(event!=null&&event.getRefreshType()==CompleteInfomationRefreshEvent.refresh_type_car){
            uamaRefreshView.autoRefresh();
            onRefresh();
        }
    }
}
