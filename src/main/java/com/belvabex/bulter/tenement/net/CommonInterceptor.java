/*
 * OkHttp interceptor that copies each outgoing request and adds fixed account headers plus device
 * and app details and a timestamp. It then passes the builder and that same timestamp to
 * SignBuilder. The chain continues with the request SignBuilder returns.
 */
package com.belvabex.bulter.tenement.net;

import com.belvabex.common.constant.Constants;
import com.belvabex.common.net.SignBuilder;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.DeviceUtils;
import com.belvabex.common.utils.SecureUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CommonInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request=chain.request();
        Request.Builder builder = request.newBuilder();
        builder.addHeader("token","YOUR_TOKEN");
        builder.addHeader("defCommunityId","6cd6cbfd-4234-11e4-b14f-ac853da49bf6");
        builder.addHeader("defRoomId","158767");
        builder.addHeader("companyCode","lc");
        builder.addHeader("mobileType", "2");
        builder.addHeader("mobileVersion", DeviceUtils.getSystemCode());
        builder.addHeader("appVersion", DeviceUtils.getVersionName(AppUtils.context));
        builder.addHeader("mobileNo", DeviceUtils.getUUID());
        builder.addHeader("mobileName", DeviceUtils.getDeviceName());
        // Whole seconds since the epoch, truncated: 5999 ms becomes "5". The same string goes into
        // the header and into SignBuilder.
        String time=Long.toString(System.currentTimeMillis()/1000);
        builder.addHeader("time", time);
        // The original request is replaced here, so the proceed call below uses SignBuilder's
        // result rather than the request read at the start.
        request = SignBuilder.newBuilder(AppUtils.context,builder,time);
        builder.addHeader("sign", SecureUtils.getSHA("2"+ Constants.KEY));
        // Any IOException from the rest of the chain reaches the caller unchanged.
        return chain.proceed(request);
    }
}
