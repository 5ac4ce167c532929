/*
 * Wraps a string in an OkHttp request body tagged with a JSON, UTF-8 media type for POST calls.
 */
package com.belvabex.common.utils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * retrofit相关工具类
 */
public class RetrofitUtils {

    /**
     * 设置post请求时body的媒体类型
     */
    public static RequestBody getPostString(String str) {
        final MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // A null argument is replaced with an empty string, so the method still returns an empty
        // body.
        if (str == null || str.equals("")) str = "";
        RequestBody body = RequestBody.create(mediaType, str);
        return body;
    }
}
