/*
 * Wraps a string as an OkHttp request body with a JSON media type in UTF-8; null becomes an empty
 * body.
 */
package com.braberel.utils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RetrofitUtils {

    public static RequestBody getPostString(String content){
        if (content == null || content.equals(""))
            content = "";
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
        return body;
    }

}
