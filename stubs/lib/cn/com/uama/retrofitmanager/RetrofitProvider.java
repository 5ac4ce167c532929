/*
 * Replacement for the maker's library cn.com.uama.retrofitmanager: what the app hands
 * RetrofitManager.init: the server's base address, the OkHttp settings, and the optional cache and
 * status interceptor (either may be null).
 */
package cn.com.uama.retrofitmanager;

public interface RetrofitProvider {
    OkHttpConfiguration provideOkHttpConfig();

    LMCache provideCache();

    ApiStatusInterceptor provideApiStatusInterceptor();

    String provideBaseUrl();
}
