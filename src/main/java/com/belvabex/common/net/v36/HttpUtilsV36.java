/*
 * Wraps an asynchronous POST that returns JSON so that callers only deal with a two-method
 * callback. requestPost passes the url and params to HttpUtils.post together with a
 * JsonHttpResponseHandler. A JSON-object success is forwarded to requestSuccess. Each of the three
 * failure variants is forwarded to requestFailure with the same url. Plain-string and JSON-array
 * successes go only to the superclass, so the callback hears nothing for them. An exception thrown
 * by the callback is caught and printed, so the superclass handler still runs afterwards.
 */
package com.belvabex.common.net.v36;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class HttpUtilsV36 {
    /**
     * Only delegates to requestPost, so both entry points behave identically.
     */
    public static void post(String url, RequestParams params, CallBackV36 callBackV36) {
        requestPost(url, params, callBackV36);
    }

    /**
     * requestSuccess gets the parsed JSON object and the url that was posted to, and
     * requestFailure gets only the url. The url lets one callback serve several requests.
     */
    public interface CallBackV36 {
        public void requestFailure(String url);

        public void requestSuccess(JSONObject response, String url);
    }

    public static void requestPost(final String url, RequestParams params, final CallBackV36 callBackV36) {
        HttpUtils.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
            }

            // Only this overload reaches requestSuccess. A server reply that parses as a JSON
            // array or as plain text triggers neither callback method.
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                // The try/catch keeps a failing callback from skipping the super.onSuccess call
                // below.
                try {
                    callBackV36.requestSuccess(response, url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                super.onSuccess(statusCode, headers, response);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                super.onSuccess(statusCode, headers, response);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String errorMsg, Throwable error) {
                // All three failure overloads report the same way, so the caller cannot tell a
                // transport error from an error body in JSON-object or JSON-array form.
                try {
                    callBackV36.requestFailure(url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                super.onFailure(statusCode, headers, errorMsg, error);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable error, JSONArray errorResponse) {
                try {
                    callBackV36.requestFailure(url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                super.onFailure(statusCode, headers, error, errorResponse);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject errorResponse) {
                try {
                    callBackV36.requestFailure(url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                super.onFailure(statusCode, headers, error, errorResponse);
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
