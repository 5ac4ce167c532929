/*
 * Lists the user's receiver addresses and lets the user open the add screen. The list is reloaded
 * from the server when the screen opens, on pull-to-refresh and whenever an address-edit event
 * arrives. initialized() registers with EventBus, builds the adapter with the canChangeOrg flag
 * from the intent, and starts the first load; onDestroy() unregisters. loadData() fills the shared
 * adapter from the response, or shows the no-address state when the data is empty or the request
 * fails.
 */
package com.braberel.activity.location;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.net.service.OrderService;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.entity.MyReceiverAddress;
import com.belvabex.common.event.EventUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.update.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

@Route(path = "/uama_mine_app/MineAddressActivity")
public class MineAddressActivity extends NormalBigTitleActivity {

    /**
     * Intent extra key read in initialized(). When it is false, the adapter ignores taps on
     * organization addresses; an absent extra counts as true.
     */
    public static final String CAN_CHANGE_ORG = "canChangeOrg";

    @BindView(com.braberel.R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(com.braberel.R.id.uama_refresh_view)
    UamaRefreshView mRefreshView;
    @BindView(R.id.load_view)
    LoadView mLoadView;
    MineAddressAdapter mAdapter;
    /**
     * Read once in initialized() and handed to the adapter by value, so changing this field later
     * does not reach the adapter.
     */
    private boolean canChangeOrg = true;

    @Override
    public String getBigTitle() {
        return getString(com.braberel.R.string.mine_my_address);
    }

    @Override
    public int getBottomLayoutId() {
        return com.braberel.R.layout.mine_address_bottom;
    }

    @Override
    public int getContentLayoutId() {
        return com.braberel.R.layout.mine_address;
    }

    @Override
    protected void initialized() {
        // Registration comes before any edit event can arrive, so onDataSynEvent can reload the
        // list; onDestroy() undoes it.
        EventBus.getDefault().register(this);
        canChangeOrg = getIntent().getBooleanExtra(CAN_CHANGE_ORG, true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts empty; each loadData() result replaces its whole list through
        // setNewData.
        mAdapter = new MineAddressAdapter(new ArrayList<MyReceiverAddress>(), canChangeOrg);
        mRecyclerView.setAdapter(mAdapter);
        loadData();
        mRefreshView.setOnRefreshListener(this::loadData);
        findViewById(com.braberel.R.id.add).setOnClickListener(v ->  {    //添加地址
            ArouterUtils.startActivity("/uama_main/MyReceiverAddressAddActivity");
        });
    }

    private void loadData() {
        // Shows the refresh indicator while the request runs; both the success and the error
        // callback turn it off.
        mRefreshView.autoRefresh();
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(OrderService.class).getMyAddress(), new SimpleRetrofitCallback<SimpleListResp<MyReceiverAddress>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<MyReceiverAddress>> call, SimpleListResp<MyReceiverAddress> response) {
                super.onSuccess(call, response);
                mRefreshView.setRefreshing(false);
                // A null body, null data or empty list all show the empty view. The adapter is
                // cleared so no earlier rows remain.
                if (response == null || response.getData() == null || response.getData().size() == 0) {
                    mAdapter.setNewData(new ArrayList<MyReceiverAddress>());
                    mLoadView.loadCompleteNoData(com.braberel.R.mipmap.no_address_view, com.braberel.R.string.location_no_address_txt);
                } else {
                    List<MyReceiverAddress> myReceiverAddresses = response.getData();
                    // Only the first address that is not an organization address gets
                    // setShowOtherAddressView(true), and the rest keep their own flag. For [org,
                    // org, personal, personal], only the third item is set; if every address is an
                    // organization address, none is set.
                    boolean isCanShowMsg = true;
                    for (MyReceiverAddress receiverAddress : myReceiverAddresses) {
                        if (isCanShowMsg && !receiverAddress.isOrgAddress()) {
                            receiverAddress.setShowOtherAddressView(isCanShowMsg);
                            isCanShowMsg = false;
                        }
                    }
                    mAdapter.setNewData(myReceiverAddresses);
                    mLoadView.loadComplete();
                }
            }
            @Override
            public void onError(Call<SimpleListResp<MyReceiverAddress>> call, String code, String message) {
                super.onError(call, code, message);
                // The views are null once the binding's unbind() has cleared them, so each is
                // checked before use.
                if (mRefreshView != null) {
                    mRefreshView.setRefreshing(false);
                }
                if (mLoadView != null) {
                    // An error shows the same empty state as a response with no data. Unlike that
                    // path, the adapter keeps its earlier rows here.
                    mLoadView.loadCompleteNoData(com.braberel.R.mipmap.no_address_view, com.braberel.R.string.location_no_address_txt);
                }
            }
        });
    }

    /**
     * MineAddressFragment posts this event after a successful delete or default-address change.
     * The handler runs on the main thread because loadData() touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventUtils.EditMyReceiverAddressEvent event) {
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the finished activity and keep calling
        // onDataSynEvent on it.
        EventBus.getDefault().unregister(this);
    }
}
