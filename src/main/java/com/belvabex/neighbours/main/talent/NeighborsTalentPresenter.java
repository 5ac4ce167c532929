/*
 * Loads the talent list from the neighbours API and hands the result to the view. A non-empty
 * reply replaces the contents of one reused list, which is then passed to loadDate. An empty or
 * null reply shows the no-data view instead. Success and error both call loadComplete to stop the
 * refresh indicators.
 */
package com.belvabex.neighbours.main.talent;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.belvabex.common.utils.ListUtils;
import com.belvabex.neighbours.api.NeighboursApiService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;

public class NeighborsTalentPresenter extends NeighboursTalentContract.Presenter {

    /**
     * The same instance goes to the view on every success, so an adapter built from it sees later
     * refills.
     */
    List<NeighboursTalentBean> resultList = new ArrayList<>();
    NeighboursApiService apiService;

    @Inject
    public NeighborsTalentPresenter() {
        apiService = RetrofitManager.createService(NeighboursApiService.class);
    }

    @Override
    protected void request() {

        AdvancedRetrofitHelper.enqueue(mContext, apiService.getTalentList(), new SimpleRetrofitCallback<SimpleListResp<NeighboursTalentBean>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<NeighboursTalentBean>> call, SimpleListResp<NeighboursTalentBean> response) {
                super.onSuccess(call, response);
                try {
                    // On an empty reply the list is not cleared, so rows from an earlier load stay
                    // in it.
                    if (ListUtils.isNotEmpty(response.getData())) {
                        resultList.clear();
                        resultList.addAll(response.getData());
                        getView().loadDate(resultList);
                    } else {
                        getView().initNoDataView();
                    }
                    // Runs after either branch so the refresh header and footer stop in both
                    // cases.
                    getView().loadComplete();
                    resultList.size();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Call<SimpleListResp<NeighboursTalentBean>> call, String code, String message) {
                super.onError(call, code, message);
                // The error path only stops the indicators; the list and the no-data state stay as
                // they were.
                getView().loadComplete();
            }

        });
    }

}
