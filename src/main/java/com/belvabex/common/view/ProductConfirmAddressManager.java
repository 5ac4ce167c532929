/*
 * Loads a default address for the order page and keeps the address that is currently chosen.
 * Either fetch method sends its request through the shared request helper. On success the response
 * data is passed to updateData, and on failure null is passed. updateData stores the value and,
 * when a listener is set, tells it to show the address or the no-address view. Pages can also call
 * updateData themselves when the user picks another address, and read the value back with
 * getMyReceiverAddress.
 */
package com.belvabex.common.view;

import android.content.Context;

import com.belvabex.common.entity.MyReceiverAddress;
import com.belvabex.common.net.CommonService;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import retrofit2.Call;

/**
 * 下单页的收货地址：请求默认地址、记住当前选中的地址，并通知 ProductConfirmAddressListener 更新界面。
 */
public class ProductConfirmAddressManager {

    /** 地址变化时更新界面 */
    public interface ProductConfirmAddressListener {
        void updateAddressView(MyReceiverAddress myReceiverAddress);

        void updateNoAddressView();
    }

    private final Context context;
    private final ProductConfirmAddressListener listener;
    private MyReceiverAddress myReceiverAddress;

    public ProductConfirmAddressManager(Context context, ProductConfirmAddressListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** 商品订单：按店铺取默认收货地址 */
    public void getDefaultAddress(String storeIds) {
        // storeIds is passed to the endpoint unchanged.
        request(RetrofitManager.createService(CommonService.class).getDefaultAddr(storeIds));
    }

    /** 服务订单：取默认的房屋地址 */
    public void getOrderDefaultAddress() {
        request(RetrofitManager.createService(CommonService.class).getMyDefaultOrgOwnerAsset());
    }

    /**
     * Both fetch methods share this callback. A null response, a response with no data and a
     * failed request all end the same way: the stored address becomes null and the no-address view
     * is shown.
     */
    private void request(Call<SimpleResp<MyReceiverAddress>> call) {
        AdvancedRetrofitHelper.enqueue(context, call, new SimpleRetrofitCallback<SimpleResp<MyReceiverAddress>>() {
            @Override
            public void onSuccess(Call<SimpleResp<MyReceiverAddress>> call, SimpleResp<MyReceiverAddress> resp) {
                updateData(resp == null ? null : resp.getData());
            }

            @Override
            public void onError(Call<SimpleResp<MyReceiverAddress>> call, String errorCode, String errorMessage) {
                updateData(null);
            }
        });
    }

    /** 设置当前地址（null 表示没有地址）并更新界面 */
    public void updateData(MyReceiverAddress address) {
        // The address is stored before the listener check, so getMyReceiverAddress returns the
        // latest value even when no listener was given.
        this.myReceiverAddress = address;
        if (listener == null) {
            return;
        }
        if (address == null) {
            listener.updateNoAddressView();
        } else {
            listener.updateAddressView(address);
        }
    }

    public MyReceiverAddress getMyReceiverAddress() {
        return myReceiverAddress;
    }
}
