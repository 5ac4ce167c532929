/*
 * Adds headers to each outgoing request and then passes the rebuilt request on to the chain. The
 * headers are session values read from preferences, fixed client identifiers, device details and a
 * Unix-seconds timestamp. intercept adds the session and client headers. buildSign then adds the
 * device and time headers before SignBuilder turns the builder into the final request.
 */
package com.belvabex.user.api;

import com.belvabex.common.constant.Constants;
import com.belvabex.common.net.SignBuilder;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.DeviceUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.SecureUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CommonInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();

        // addHeader appends rather than replaces, so a request that already carries one of these
        // names ends up with two values.
        builder.addHeader("token", PreferenceUtils.getToken());
        builder.addHeader("defCommunityId", PreferenceUtils.getCommunityId());
        builder.addHeader("defRoomId", PreferenceUtils.getRoomId());

        builder.addHeader("companyCode", "ss");
        builder.addHeader("mobileType", "2");
        builder.addHeader("mobileVersion", DeviceUtils.getSystemCode());
        builder.addHeader("appVersion", "1");

        return chain.proceed(buildSign(builder));
    }

    private Request buildSign(Request.Builder builder) throws IOException {
        builder.addHeader("mobileNo", DeviceUtils.getUUID());
        builder.addHeader("mobileName", DeviceUtils.getDeviceName());
        // Seconds since the epoch, for example 1700000000123 ms becomes "1700000000". The same
        // string goes into the header and to SignBuilder, so both use one timestamp.
        String time = Long.toString(System.currentTimeMillis() / 1000);
        builder.addHeader("time", time);
        Request newRequest = SignBuilder.newBuilder(AppUtils.context, builder, time);
        builder.addHeader("sign", SecureUtils.getSHA("2" + Constants.KEY));
        return newRequest;
    }

}
