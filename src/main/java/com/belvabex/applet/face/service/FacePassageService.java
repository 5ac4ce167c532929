/*
 * Declares the Retrofit calls for face passage. Each path comes from UrlConstants and is resolved
 * against the base URL that RetrofitManager sets up. Every reply is wrapped in SimpleResp. Both
 * the image URL and the on/off status travel as query parameters; this code sends the status as
 * "0" or "1".
 */
package com.belvabex.applet.face.service;

import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.applet.face.bean.FaceInfo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface FacePassageService {

    @POST(UrlConstants.saveOwnerFaceImage)
    Call<SimpleResp<FaceInfo>> saveOwnerFaceImage(@Query("facePicUrl") String facePicUrl);


    @GET(UrlConstants.getOwnerFaceInfo)
    Call<SimpleResp<FaceInfo>> getOwnerFaceInfo();

    @PUT(UrlConstants.saveOwnerFaceStatus)
    Call<SimpleResp<String>> saveOwnerFaceStatus(@Query("faceStatus") String faceStatus);

}
