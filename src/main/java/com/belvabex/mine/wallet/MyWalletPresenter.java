/*
 * Fetches wallet data for the wallet screen's view and pushes the results into it. A balance comes
 * either from the treasure-home endpoint or from an organisation endpoint for a community, and red
 * packets are fetched by recharge id. Each method queues an asynchronous request through
 * AdvancedRetrofitHelper, and the callbacks update the view. ApiService is injected, while
 * getOrgMoney creates a CommonService on each call.
 */
package com.belvabex.mine.wallet;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.common.net.CommonService;
import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.bean.RedPacket;
import com.belvabex.mine.bean.TreasureHomeInfo;

import javax.inject.Inject;

import retrofit2.Call;

public class MyWalletPresenter extends MyWalletContract.Presenter {

    private ApiService apiService;

    @Inject
    public MyWalletPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    protected void getMoney(boolean isShowLoading) {
        // The loading indicator is shown only when asked, but onEnd calls hideLoading either way.
        if (isShowLoading) {
            getView().showLoading();
        }
        // 通过getTreasurHome接口获取钱包余额
        AdvancedRetrofitHelper.enqueue(getView(), apiService.getTreasurHome(), new SimpleRetrofitCallback<SimpleResp<TreasureHomeInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<TreasureHomeInfo>> call, SimpleResp<TreasureHomeInfo> response) {
                getView().showMoney(response.getData().getMoney());
            }

            @Override
            public void onEnd(Call<SimpleResp<TreasureHomeInfo>> call) {
                getView().hideLoading();
            }

            // Empty override, so a failed balance request is not reported to the view from this
            // callback.
            @Override
            public void onError(Call<SimpleResp<TreasureHomeInfo>> call, String errorCode, String msg) {
            }
        });
    }

    @Override
    protected void getOrgMoney(boolean isShowLoading, String communityId) {
        if (isShowLoading) {
            getView().showLoading();
        }
        // The community id is passed straight into the request; the response data is already the
        // balance string and goes to the same showMoney as getMoney.
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(CommonService.class).getOrgMoney(communityId), new SimpleRetrofitCallback<SimpleResp<String>>() {
            @Override
            public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> response) {
                getView().showMoney(response.getData());
            }

            @Override
            public void onEnd(Call<SimpleResp<String>> call) {
                getView().hideLoading();
            }
        });
    }

    @Override
    protected void getRedPacketsById(String id) {
        AdvancedRetrofitHelper.enqueue(this, apiService.getRedPacketsByRechargeId(id), new SimpleRetrofitCallback<SimpleListResp<RedPacket>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<RedPacket>> call, SimpleListResp<RedPacket> response) {
                super.onSuccess(call, response);
                // The list reaches the view only when data is non-null; an empty list is still
                // passed to showRedPackets.
                if (response.getData() != null) {
                    getView().showRedPackets(response.getData());
                }
            }

            @Override
            public void onError(Call<SimpleListResp<RedPacket>> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
            }

            @Override
            public void onEnd(Call<SimpleListResp<RedPacket>> call) {
                super.onEnd(call);
            }
        });
    }
}
