/*
 * Calls the retrofit service's getPublishLabel through AdvancedRetrofitHelper and forwards the
 * response data to the view.
 */
package com.belvabex.neighbours.main.publish;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.neighbours.api.NeighboursApiService;
import com.belvabex.neighbours.main.publish.entity.NeighbourLabel;

import javax.inject.Inject;

import retrofit2.Call;

/**
 * 发帖选标签：取可发帖的话题、工作室与社团。
 */
public class NeighboursPublishSelectLabelPresenter extends NeighboursPublishSelectLabelContract.Presenter {

    @Inject
    public NeighboursPublishSelectLabelPresenter() {
    }

    @Override
    public void getLabelList() {
        // This callback overrides only onSuccess, so this presenter sends nothing to the view when
        // the call fails and the screen keeps what it already shows.
        AdvancedRetrofitHelper.enqueue(mContext, RetrofitManager.createService(NeighboursApiService.class).getPublishLabel(),
                new SimpleRetrofitCallback<SimpleResp<NeighbourLabel>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<NeighbourLabel>> call, SimpleResp<NeighbourLabel> resp) {
                        // The data is passed on unchecked, so setLabel receives whatever the
                        // response holds, null included.
                        getView().setLabel(resp.getData());
                    }
                });
    }
}
