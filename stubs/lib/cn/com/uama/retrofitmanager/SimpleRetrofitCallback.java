/*
 * Replacement for the maker's library cn.com.uama.retrofitmanager: the hooks that
 * AdvancedRetrofitHelper calls on the main thread. onSuccess gets an answer with status "100";
 * onError(call, resp) gets any other answer, or a made-up one when the network failed, and by
 * default passes its status and message to onError(call, code, msg), which does nothing. onEnd
 * follows either. A cancelled call gets onCanceled only.
 */
package cn.com.uama.retrofitmanager;

import cn.com.uama.retrofitmanager.bean.BaseResp;

import retrofit2.Call;

public abstract class SimpleRetrofitCallback<T> {

    public void onSuccess(Call<T> call, T resp) {
    }

    public void onError(Call<T> call, BaseResp resp) {
        onError(call, resp.getStatus(), resp.getMsg());
    }

    public void onError(Call<T> call, String errorCode, String errorMessage) {
    }

    public void onEnd(Call<T> call) {
    }

    public void onCanceled() {
    }
}
