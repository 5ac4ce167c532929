/*
 * Declares the account calls: sending and checking a phone code, setting the payment password,
 * reading the profile and updating it one field at a time, uploading the avatar, and reading the
 * red packet and bill lists. sendCode posts orgPhone as a form field, while verifyCode sends it in
 * the query string.
 */
package com.braberel.net.service;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import com.belvabex.common.entity.UserInfo;
import com.braberel.domain.MyRedPacketInfoResp;
import com.braberel.domain.resp.MyBillListResp;
import java.util.Map;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit calls of the screens that use JService. Each answer comes in the response form its caller reads.
 */
public interface JService {
    @POST("j/sendCode")
    @FormUrlEncoded
    Call<BaseResp> sendCode(@Field("orgPhone") String orgPhone, @Field("type") String type);

    @GET("j/verifyCode")
    Call<BaseResp> verifyCode(@Query("orgPhone") String orgPhone, @Query("code") String code);

    /**
     * Retrofit rejects a null key or value in this map, so every entry must carry text.
     */
    @POST("j/setPaymentPwd")
    @FormUrlEncoded
    Call<BaseResp> setPaymentPwd(@FieldMap Map<String, String> map);

    @GET("j/queryInfo")
    Call<SimpleResp<UserInfo>> queryInfo();

    @POST("j/updateBirth")
    @FormUrlEncoded
    Call<BaseResp> updateBirth(@Field("birthTime") String birthTime);

    @POST("j/updateSex")
    @FormUrlEncoded
    Call<BaseResp> updateSex(@Field("sex") String sex);

    /**
     * This is a multipart request: each map key names one part, and its RequestBody supplies the
     * bytes and content type. The reply's payload is read as a String.
     */
    @POST("j/headup")
    @Multipart
    Call<SimpleResp<String>> headup(@PartMap Map<String, RequestBody> request);

    /**
     * Both list calls here parse into their own response classes, not SimpleResp wrappers, and a
     * null entry in either map fails the call before sending.
     */
    @GET("j/getMyRedPacketList")
    Call<MyRedPacketInfoResp> getMyRedPacketList(@QueryMap Map<String, String> params);

    @GET("j/getMyBillList")
    Call<MyBillListResp> getMyBillList(@QueryMap Map<String,String> map);
}
