/*
 * Shows the user's receiver addresses so one can be picked, and reloads the list on
 * pull-to-refresh and when another screen posts an address-edit event. initialized reads the
 * intent extras, sets up the title bar and adapter, and triggers the first loadData. The "isOrder"
 * extra chooses the endpoint and the empty-state screen. loadData puts verified entries before
 * unverified ones and flags the rows that start each section, which the adapter reads when it
 * binds. The activity registers with EventBus in initialized and unregisters in onDestroy, so edit
 * events reach it only while it exists.
 */
package com.braberel.activity.location;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.net.service.OrderService;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.entity.MyReceiverAddress;
import com.belvabex.common.event.EventUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.UMAlertDialog;
import com.belvabex.common.view.UamaRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

@Route(path = "/uama_main/ReceiverAddressActivity")
public class MineOrderAddressActivity extends NormalBigTitleActivity {

    /**
     * These three views are filled in by MineOrderAddressActivity_ViewBinding, and each id must
     * exist in the layout returned by getContentLayoutId.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.uama_refresh_view)
    UamaRefreshView mRefreshView;
    @BindView(com.belvabex.update.R.id.load_view)
    LoadView mLoadView;

    MineOrderAddressAdapter mAdapter;
    /**
     * The id of the address already chosen, taken from the intent; it is null when no row should
     * show as checked.
     */
    private String addressId;
    /**
     * When true, the list comes from getMyOrgOwnerAsset and an empty list offers a go-connect
     * button; when false, it comes from queryReceiveAddrList with storeIds.
     */
    private boolean isOrder;
    private String storeIds;

    @Override
    protected void initialized() {
        // Registering here, before the first load, lets edit events trigger reloads for the whole
        // life of the screen.
        EventBus.getDefault().register(this);
        isOrder = getIntent().getBooleanExtra("isOrder", false);
        // The address-manager link is hidden only when the user has no identity and the screen was
        // opened for an order; in every other case it opens the address manager with canChangeOrg
        // set to false.
        if (!RolesUtil.hasIdentity() && isOrder) {
            mTitleBar.customStyleWithLeft(this, getString(R.string.location_mine_location_address));
        } else {
            mTitleBar.customStyleWithRightText(this, getString(R.string.location_mine_location_address), getString(R.string.location_address_manager), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle=new Bundle();
                    bundle.putBoolean("canChangeOrg",false);
                    ArouterUtils.startActivity("/uama_mine_app/MineAddressActivity",bundle);
                }
            });
        }
        addressId = getIntent().getStringExtra("addressId");
        storeIds = getIntent().getStringExtra("storeIds");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts empty and gets its rows through setNewData in loadData.
        mAdapter = new MineOrderAddressAdapter(addressId, new ArrayList<MyReceiverAddress>());
        mRecyclerView.setAdapter(mAdapter);

        loadData();

        // Pull-to-refresh sends the same request again, and both callbacks in loadData turn the
        // spinner off.
        mRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }

    private void loadData() {
        // Picks the request from isOrder each time it runs, so every reload goes to the same
        // endpoint as the first load.
        AdvancedRetrofitHelper.enqueue(this, isOrder ? RetrofitManager.createService(OrderService.class).getMyOrgOwnerAsset() : RetrofitManager.createService(OrderService.class).queryReceiveAddrList(storeIds), new SimpleRetrofitCallback<SimpleListResp<MyReceiverAddress>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<MyReceiverAddress>> call, SimpleListResp<MyReceiverAddress> response) {
                super.onSuccess(call, response);
                // The spinner stops for every successful reply, including an empty one.
                mRefreshView.setRefreshing(false);
                // A null response, null data and an empty list all go to the empty-state branch.
                if (response != null && response.getData() != null && response.getData().size() != 0) {
                    //分类
                    List<MyReceiverAddress> myVerifiedList = new ArrayList<MyReceiverAddress>();
                    List<MyReceiverAddress> myNotVerifiedList = new ArrayList<MyReceiverAddress>();
                    List<MyReceiverAddress> newList = new ArrayList<MyReceiverAddress>();
                    // Each flag lets exactly one row in its group carry a header marker. For
                    // example, with [verified org A, verified non-org B, unverified org C,
                    // unverified non-org D, unverified non-org E]: B gets the other-address
                    // marker, C gets the unverification marker, D gets the other-address marker,
                    // and E gets neither.
                    boolean oneNotVerified = true;
                    boolean notVerifiedOther = true;
                    boolean othersVerified = true;
                    for (MyReceiverAddress myReceiverAddress : response.getData()) {
                        if (myReceiverAddress.isVerifyStatus()) {
                            if (othersVerified && !myReceiverAddress.isOrgAddress()) {
                                myReceiverAddress.setShowOtherAddressView(othersVerified);
                                othersVerified = false;
                            }
                            myVerifiedList.add(myReceiverAddress);
                        } else {
                            if (oneNotVerified) {
                                myReceiverAddress.setShowVerifyStatusView(oneNotVerified);
                                oneNotVerified = false;
                            }

                            if (notVerifiedOther && !myReceiverAddress.isOrgAddress()) {
                                myReceiverAddress.setShowOtherAddressView(notVerifiedOther);
                                notVerifiedOther = false;
                            }
                            myNotVerifiedList.add(myReceiverAddress);
                        }
                    }
                    // Verified rows come first and unverified rows after; within each group the
                    // order from the server is kept.
                    newList.addAll(myVerifiedList);
                    newList.addAll(myNotVerifiedList);

                    mAdapter.setNewData(newList);
                    mLoadView.loadComplete();
                } else {
                    // Clearing the adapter removes rows left from an earlier load before the empty
                    // view is shown.
                    mAdapter.setNewData(new ArrayList<MyReceiverAddress>());
                    if (isOrder) {
                        mLoadView.loadCompleteNoData(R.mipmap.no_address_view, R.string.location_no_address_hint);
                        // The button opens the go-connect dialog only for users without an
                        // identity; for everyone else a tap does nothing.
                        mLoadView.showNoneTextBtn(getString(R.string.common_go_connect), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!RolesUtil.hasIdentity()) {
                                    goConcern(mContext);
                                }
                            }
                        });
                    } else {
                        mLoadView.loadCompleteNoData(R.mipmap.no_address_view, R.string.location_no_address_txt);
                    }
                }
            }

            @Override
            public void onError(Call<SimpleListResp<MyReceiverAddress>> call, String errorCode, String errorMessage) {
                // On error the spinner stops and the list keeps whatever it last showed.
                super.onError(call, errorCode, errorMessage);
                mRefreshView.setRefreshing(false);
            }
        });
    }

    /**
     * Asks whether to go and connect: the neutral button only closes the dialog, and the positive
     * button opens the organization search screen. Back or an outside tap can also cancel it.
     */
    public void goConcern(final Context context) {
        UMAlertDialog.UMBuilder builder = new UMAlertDialog.UMBuilder(context);
        builder.setMessage(R.string.common_go_to_audit);
        builder.setNeutralButton(R.string.common_cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(R.string.common_go_connect, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ArouterUtils.startActivity("/uama_organization/OrgSearchActivity");

            }
        });
        AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.show();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.mine_address;
    }

    @Override
    public String getBigTitle() {
        return getString(R.string.location_mine_location_address);
    }

    /**
     * Runs on the main thread, so loadData and the adapter update happen on the UI thread even
     * when the event is posted from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventUtils.EditMyReceiverAddressEvent event) {
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Must match the register call in initialized so the bus keeps no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);

    }
}
