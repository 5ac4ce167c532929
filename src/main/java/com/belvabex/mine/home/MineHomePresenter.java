/*
 * A presenter that loads the signed-in user's profile and order counts through the injected
 * ApiService and passes each result to the view. Each request goes through AdvancedRetrofitHelper
 * together with getView(), and its callbacks send the response data to a view method.
 */
package com.belvabex.mine.home;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.log.LMLog;
import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.bean.MineHomeInfo;
import com.belvabex.mine.bean.MineUpdateNum;

import javax.inject.Inject;

import retrofit2.Call;

public class MineHomePresenter extends MineHomeContract.Presenter {

    /**
     * This is supplied once through the injected constructor and used for both requests.
     */
    private ApiService apiService;

    @Inject
    public MineHomePresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    protected void getUserInfo() {
        Call<SimpleResp<MineHomeInfo>> call = apiService.getUserInfo();
        // A successful response goes to showInfo, and onEnd hides the loading indicator. The
        // onError body is empty, so a failed request shows no message and leaves the current
        // profile on screen.
        AdvancedRetrofitHelper.enqueue(getView(), call, new SimpleRetrofitCallback<SimpleResp<MineHomeInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<MineHomeInfo>> call, SimpleResp<MineHomeInfo> response) {
                getView().showInfo(response.getData());
            }

            @Override
            public void onEnd(Call<SimpleResp<MineHomeInfo>> call) {
                getView().hideLoading();
            }

            @Override
            public void onError(Call<SimpleResp<MineHomeInfo>> call, String errCode, String errMsg) {
            }
        });
    }

    @Override
    protected void getOrderCount() {
        // Unlike getUserInfo, this request does not touch the loading indicator. A failure is only
        // logged, and the existing numbers stay on screen.
        Call<SimpleResp<MineUpdateNum>> call = apiService.getOrderCount();
        AdvancedRetrofitHelper.enqueue(getView(), call, new SimpleRetrofitCallback<SimpleResp<MineUpdateNum>>() {
            @Override
            public void onSuccess(Call<SimpleResp<MineUpdateNum>> call, SimpleResp<MineUpdateNum> response) {
                getView().updateNumber(response.getData());
            }

            @Override
            public void onError(Call<SimpleResp<MineUpdateNum>> call, String errCode, String errMsg) {
                LMLog.e(errMsg);
            }

            @Override
            public void onEnd(Call<SimpleResp<MineUpdateNum>> call) {

            }
        });
    }

}
