/*
 * Replacement for the maker's library cn.com.uama.retrofitmanager: keeps the app's
 * RetrofitProvider and builds, once and on first use, a Retrofit at the provider's base address
 * with a Gson converter, over an OkHttpClient carrying the provider's interceptors. Callbacks of
 * its calls run on the main thread.
 */
package cn.com.uama.retrofitmanager;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {
    private static RetrofitProvider provider;
    private static Retrofit retrofit;
    private static String cacheId;

    public static void init(RetrofitProvider retrofitProvider) {
        synchronized (RetrofitManager.class) {
            provider = retrofitProvider;
            retrofit = null;
        }
    }

    public static <T> T createService(Class<T> service) {
        return retrofit().create(service);
    }

    /** The key under which a cache keeps the current user's answers (user id + community id). */
    public static void setCacheId(String id) {
        cacheId = id;
    }

    /** The provider's status interceptor, or null. */
    public static ApiStatusInterceptor getApiStatusInterceptor() {
        return provider == null ? null : provider.provideApiStatusInterceptor();
    }

    private static synchronized Retrofit retrofit() {
        if (retrofit == null) {
            OkHttpClient.Builder client = new OkHttpClient.Builder();
            OkHttpConfiguration config = provider.provideOkHttpConfig();
            if (config != null && config.interceptors() != null) {
                for (Interceptor interceptor : config.interceptors()) {
                    client.addInterceptor(interceptor);
                }
            }
            final Handler main = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(provider.provideBaseUrl())
                    .client(client.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            main.post(command);
                        }
                    })
                    .build();
        }
        return retrofit;
    }
}
