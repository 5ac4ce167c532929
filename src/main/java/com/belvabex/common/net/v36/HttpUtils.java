package com.belvabex.common.net.v36;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

/**
 * The one async HTTP client of the older form requests; answers reach the handler on the thread
 * that made the request (the main thread for screens).
 */
public class HttpUtils {
    private static final int TIMEOUT_MILLIS = 20 * 1000;

    private static AsyncHttpClient client;

    private static AsyncHttpClient client() {
        if (client == null) {
            client = new AsyncHttpClient();
            client.setTimeout(TIMEOUT_MILLIS);
        }
        return client;
    }

    /** Posts params as a form to url. */
    public static void post(String url, RequestParams params, ResponseHandlerInterface handler) {
        client().post(url, params, handler);
    }
}
