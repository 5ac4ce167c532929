/*
 * Replacement for the maker's library cn.com.uama.retrofitmanager: the plain OkHttp settings: no
 * interceptors, OkHttp's default timeouts.
 */
package cn.com.uama.retrofitmanager;

import java.util.Collections;
import java.util.List;

import okhttp3.Interceptor;

public class SimpleOkHttpConfiguration implements OkHttpConfiguration {
    @Override
    public List<Interceptor> interceptors() {
        return Collections.emptyList();
    }
}
