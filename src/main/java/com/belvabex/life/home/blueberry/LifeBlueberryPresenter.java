/*
 * Loads the tab categories for the blueberry screen. getTabs asks LifeService.queryBlueberryType
 * for the children of a parent id and enqueues the call against mContext. A successful response's
 * list goes to the view's setDataAndBindViewpager.
 */
package com.belvabex.life.home.blueberry;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.belvabex.common.entity.TypeInfo;
import com.belvabex.life.services.LifeService;

import javax.inject.Inject;

import retrofit2.Call;

public class LifeBlueberryPresenter extends LifeBlueBerryContract.Presenter {
    LifeService lifeService;

    @Inject
    public LifeBlueberryPresenter() {
        // The service proxy is created once per presenter and reused for every getTabs call.
        lifeService = RetrofitManager.createService(LifeService.class);
    }

    /**
     * 获取标签
     */
    @Override
    protected void getTabs(String parentId) {
        AdvancedRetrofitHelper.enqueue(mContext, lifeService.queryBlueberryType(parentId), new SimpleRetrofitCallback<SimpleListResp<TypeInfo>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<TypeInfo>> call, SimpleListResp<TypeInfo> resp) {
                super.onSuccess(call, resp);
                // A null response or null data list is ignored, so the view keeps whatever tabs it
                // had. Errors only reach the base callback.
                if (resp != null && resp.getData() != null) {
                    getView().setDataAndBindViewpager(resp.getData());
                }
            }

            @Override
            public void onError(Call<SimpleListResp<TypeInfo>> call, String code, String msg) {
                super.onError(call, code, msg);
            }
        });

    }
}
