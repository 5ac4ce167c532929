/*
 * Replacement for the maker's library cn.com.uama.retrofitmanager: the interceptors that
 * RetrofitManager puts on its OkHttpClient.
 */
package cn.com.uama.retrofitmanager;

import java.util.List;

import okhttp3.Interceptor;

public interface OkHttpConfiguration {
    List<Interceptor> interceptors();
}
