/*
 * Replacement for the maker's library cn.com.uama.retrofitmanager: enqueues a call for a host (an
 * activity, fragment, presenter, view or context) and turns its outcome into the callback's hooks:
 * status "100" gives onSuccess, any other status onError with the server's answer (after the
 * provider's ApiStatusInterceptor, if any), a failed request or unreadable body onError with a
 * network-failure answer; then onEnd. cancelCalls cancels a host's calls still under way.
 */
package cn.com.uama.retrofitmanager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import cn.com.uama.retrofitmanager.bean.BaseResp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdvancedRetrofitHelper {
    public static final String SUCCESS_STATUS = "100";
    public static final String NETWORK_ERROR_STATUS = "-1";
    public static final String NETWORK_ERROR_MSG = "网络请求失败，请检查网络后重试";

    private static final Map<Object, List<Call<?>>> CALLS = new WeakHashMap<>();

    public static <T> void enqueue(final Object host, Call<T> call, final SimpleRetrofitCallback<T> callback) {
        synchronized (CALLS) {
            List<Call<?>> calls = CALLS.get(host);
            if (calls == null) {
                calls = new ArrayList<>();
                CALLS.put(host, calls);
            }
            calls.add(call);
        }
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                forget(host, call);
                T body = response.body();
                if (body instanceof BaseResp && !SUCCESS_STATUS.equals(((BaseResp) body).getStatus())) {
                    BaseResp resp = (BaseResp) body;
                    ApiStatusInterceptor interceptor = RetrofitManager.getApiStatusInterceptor();
                    if (interceptor == null || !interceptor.intercept(resp)) {
                        callback.onError(call, resp);
                    }
                } else if (response.isSuccessful() && body != null) {
                    callback.onSuccess(call, body);
                } else {
                    callback.onError(call, networkError());
                }
                callback.onEnd(call);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                forget(host, call);
                if (call.isCanceled()) {
                    callback.onCanceled();
                    return;
                }
                callback.onError(call, networkError());
                callback.onEnd(call);
            }
        });
    }

    public static void cancelCalls(Object host) {
        List<Call<?>> calls;
        synchronized (CALLS) {
            calls = CALLS.remove(host);
        }
        if (calls != null) {
            for (Call<?> call : calls) {
                call.cancel();
            }
        }
    }

    /** The answer handed to onError when no answer could be read. */
    public static BaseResp networkError() {
        return new BaseResp(NETWORK_ERROR_STATUS, NETWORK_ERROR_MSG);
    }

    private static void forget(Object host, Call<?> call) {
        synchronized (CALLS) {
            List<Call<?>> calls = CALLS.get(host);
            if (calls != null) {
                calls.remove(call);
                if (calls.isEmpty()) {
                    CALLS.remove(host);
                }
            }
        }
    }
}
