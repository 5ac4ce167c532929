/*
 * Shows the user's feedback records in a list with pull-to-refresh. initialized sets the title,
 * binds an adapter to an initially empty list, starts the first load, and wires both the refresh
 * gesture and item taps. loadData fetches the records through SettingService.getAdviceList and
 * either swaps them into the adapter or switches the load view to an empty state. Tapping a row
 * opens /setting/GiveOfferInfoActivity with that row's sugId and requests a result under code 10.
 */
package com.belvabex.setting.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.setting.R;
import com.belvabex.setting.R2;
import com.belvabex.setting.SettingService;
import com.belvabex.setting.adapter.MineSettingFeedbackAdapter;
import com.belvabex.setting.bean.FeedbackInfo;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 意见反馈记录
 */
public class GiveOfferActivity extends BaseActivity {
    @BindView(R2.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R2.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.uama_refresh_view)
    UamaRefreshView mRefreshView;
    @BindView(R2.id.load_view)
    LoadView mLoadView;
    private MineSettingFeedbackAdapter mAdapter;
    /**
     * Holds the rows the adapter shows; the click handler indexes into this field, so it is
     * replaced together with the adapter data to keep positions aligned.
     */
    List<FeedbackInfo> infoList;

    @Override
    protected int getLayoutId() {
        return R.layout.setting_feedback_activity;
    }

    @Override
    protected void initialized() {
        mTitleBar.customStyleWithLeft(this, getString(R.string.mine_setting_feedback_history));
        infoList = new ArrayList<>();
        mAdapter = new MineSettingFeedbackAdapter(mContext, infoList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // The first load runs before the refresh listener is attached; later loads come from the
        // pull gesture.
        loadData();
        mRefreshView.setOnRefreshListener(this::loadData);
        mAdapter.setOnRecyclerViewItemClickListener((v, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("sugId", infoList.get(position).getSugId());
            ArouterUtils.startActivityForResult("/setting/GiveOfferInfoActivity", bundle, this, 10);
        });

    }

    private void loadData() {
        // Shows the refreshing indicator for the first load and for pull-triggered reloads; the
        // callbacks below turn it off again.
        mRefreshView.autoRefresh();
        Call<SimpleListResp<FeedbackInfo>> call = RetrofitManager.createService(SettingService.class).getAdviceList("1");
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleListResp<FeedbackInfo>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<FeedbackInfo>> call, SimpleListResp<FeedbackInfo> response) {
                super.onSuccess(call, response);
                mRefreshView.setRefreshing(false);
                // Only a non-null response with at least one record replaces the list; a null
                // body, null data or zero records fall to the empty state, and the adapter keeps
                // what it last showed.
                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    infoList = response.getData();
                    mAdapter.setNewData(infoList);
                    mLoadView.loadComplete();
                } else {
                    String noOffer = getResources().getString(R.string.no_offer);
                    // The no_offer resource is used as a format pattern, with app_nick_name as its
                    // argument.
                    String noOfferMessage = String.format(noOffer, getResources().getString(R.string.app_nick_name));
                    mLoadView.loadCompleteNoData(R.mipmap.no_data_view, noOfferMessage);
                }
            }

            @Override
            public void onError(Call<SimpleListResp<FeedbackInfo>> call, String code, String msg) {
                super.onError(call, code, msg);
                // On failure the indicator stops and the same empty-state message as an empty
                // result is shown, each only if its view reference is still set.
                if (mRefreshView != null) {
                    mRefreshView.setRefreshing(false);
                }
                if (mLoadView != null) {
                    String noOffer = getResources().getString(R.string.no_offer);
                    String noOfferMessage = String.format(noOffer, getResources().getString(R.string.app_nick_name));
                    mLoadView.loadCompleteNoData(R.mipmap.no_data_view, noOfferMessage);
                }
            }
        });
    }
}
