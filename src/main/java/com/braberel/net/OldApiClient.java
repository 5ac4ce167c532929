package com.braberel.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.belvabex.common.constant.Constants;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.SecureUtils;
import com.braberel.constants.UrlConstants;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts the form requests of the older screens (BaseActivity.post, BaseFragment.post): the text
 * fields of a RequestParams go as a url-encoded form, the JSON object answered comes back on the
 * main thread. Every failure (no answer, a non-2xx status, a body that is no JSON object) is
 * reported as a failure of that url.
 */
public class OldApiClient {

    public interface Callback2 {
        void requestSuccess(JSONObject response, String url);

        void requestFailure(String url);
    }

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * The fields every older request carries: the login token when there is one, the version the
     * sign is made of, the client type and the company code.
     */
    public static void addCommonParams(RequestParams params) {
        if (!TextUtils.isEmpty(PreferenceUtils.getToken())) {
            params.put("token", PreferenceUtils.getToken());
        }
        params.put("fieds", "version");
        params.put("version", "2");
        params.put("mobileType", Constants.REQUEST_COMM);
        params.put("companyCode", Constants.companyCode);
        params.put("sign", SecureUtils.getSHA("2" + Constants.KEY));
    }

    public static void post(final String url, RequestParams params, final Callback2 callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : textFields(params).entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                form.add(entry.getKey(), entry.getValue());
            }
        }
        Request request;
        try {
            request = new Request.Builder().url(address(url)).post(form.build()).build();
        } catch (IllegalArgumentException e) {
            fail(url, callback);
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(url, callback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final JSONObject json;
                try {
                    if (!response.isSuccessful() || response.body() == null) {
                        fail(url, callback);
                        return;
                    }
                    json = new JSONObject(response.body().string());
                } catch (JSONException | IOException e) {
                    fail(url, callback);
                    return;
                } finally {
                    response.close();
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.requestSuccess(json, url);
                    }
                });
            }
        });
    }

    /**
     * The older screens name their addresses under UrlConstants.SERVER's host; they go to the
     * server setting (as MainApp reads it: the system property server_base_url, else AppUtils' V36
     * address). The screens still get their own url back.
     */
    private static String address(String url) {
        String host = UrlConstants.SERVER.substring(0, UrlConstants.SERVER.indexOf("%s"));
        String base = System.getProperty("server_base_url", AppUtils.getInstance().getV36BaseUrl());
        if (url.startsWith(host) && !TextUtils.isEmpty(base)) {
            return base.replaceAll("/+$", "") + "/" + url.substring(host.length());
        }
        return url;
    }

    private static void fail(final String url, final Callback2 callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.requestFailure(url);
            }
        });
    }

    /**
     * RequestParams keeps its text fields in a protected map and offers no reader for it that
     * does without its HTTP client, so the map is read directly.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, String> textFields(RequestParams params) {
        try {
            Field field = RequestParams.class.getDeclaredField("urlParams");
            field.setAccessible(true);
            return (Map<String, String>) field.get(params);
        } catch (Exception e) {
            throw new IllegalStateException("RequestParams has no urlParams field", e);
        }
    }
}
