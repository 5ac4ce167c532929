package com.belvabex.common.utils;

import android.content.Context;

import com.braberel.net.OldApiClient;
import com.loopj.android.http.RequestParams;

/**
 * The form of an older (V36) request, already holding the fields every such request carries.
 */
public class V36CommonParamsUtils {

    public static RequestParams getV36CommonParams(Context context) {
        RequestParams params = new RequestParams();
        OldApiClient.addCommonParams(params);
        return params;
    }
}
