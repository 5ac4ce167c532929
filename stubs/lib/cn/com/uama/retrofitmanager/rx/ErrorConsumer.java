/*
 * Replacement for the maker's library cn.com.uama.retrofitmanager: the error half of an Rx
 * subscription on a server call. An ApiStatusException's answer goes to the provider's
 * ApiStatusInterceptor first (onIntercepted when it deals with it), else to onError; any other
 * error reaches onError as a network-failure answer.
 */
package cn.com.uama.retrofitmanager.rx;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.ApiStatusInterceptor;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import io.reactivex.functions.Consumer;

public abstract class ErrorConsumer implements Consumer<Throwable> {

    @Override
    public void accept(Throwable throwable) {
        if (throwable instanceof ApiStatusException) {
            BaseResp resp = ((ApiStatusException) throwable).getResp();
            ApiStatusInterceptor interceptor = RetrofitManager.getApiStatusInterceptor();
            if (interceptor != null && interceptor.intercept(resp)) {
                onIntercepted(resp);
            } else {
                onError(resp);
            }
        } else {
            onError(AdvancedRetrofitHelper.networkError());
        }
    }

    public void onIntercepted(BaseResp resp) {
    }

    public abstract void onError(BaseResp resp);
}
