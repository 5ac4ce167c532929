/*
 * Declares the Retrofit endpoints the app calls under the user/ path: the security protocol, the
 * QR code, phone, password, names, birth date, sex, labels, profile info and the head picture.
 * Retrofit builds the implementation, and each method returns an unstarted Call that the caller
 * must enqueue or execute. Form-encoded methods send their values as body fields. Multipart
 * methods send one part per map entry. GET methods send query parameters.
 */
package com.braberel.net.service;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.entity.WorkRoomTagInfo;
import com.braberel.domain.QRGroupCodeInfo;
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

/**
 * Retrofit calls of the screens that use UserService. Each answer comes in the response form its caller reads.
 */
public interface UserService {
    /**
     * Takes no arguments, so the POST carries no fields.
     */
    @POST("user/agreeUserSecurityProtocol")
    Call<SimpleResp<Boolean>> agreeUserSecurityProtocol();

    /**
     * orgId goes in the URL query. reBuildQrCode below sends the same orgId as a form field and is
     * answered in the same QRGroupCodeInfo shape.
     */
    @GET("user/getMyQrCode")
    Call<SimpleResp<QRGroupCodeInfo>> getMyQrCode(@Query("orgId") String orgId);

    @POST("user/reBuildQrCode")
    @FormUrlEncoded
    Call<SimpleResp<QRGroupCodeInfo>> reBuildQrCode(@Field("orgId") String orgId);

    /**
     * Each key of params becomes a form field name exactly as the caller wrote it.
     */
    @POST("user/updatePhone")
    @FormUrlEncoded
    Call<BaseResp> updatePhone(@FieldMap Map<String, String> params);

    /**
     * Each map key names a multipart part. The String in the SimpleResp is the server's reply.
     */
    @POST("user/perfectUserInfoWithPic")
    @Multipart
    Call<SimpleResp<String>> perfectUserInfoWithPic(@PartMap Map<String, RequestBody> params);

    /**
     * Old and new passwords go as two plain form fields, old and current.
     */
    @POST("user/updatePwd")
    @FormUrlEncoded
    Call<BaseResp> updatePwd(@Field("old") String old, @Field("current") String current);

    @POST("user/commitRealnameApprove")
    @Multipart
    Call<BaseResp> commitRealnameApprove(@PartMap Map<String, RequestBody> map);

    /**
     * The new value is sent in a field named trim, and updateRealName below does the same.
     */
    @POST("user/updateNickName")
    @FormUrlEncoded
    Call<BaseResp> updateNickName(@Field("trim") String trim);

    @POST("user/updateRealName")
    @FormUrlEncoded
    Call<BaseResp> updateRealName(@Field("trim") String trim);

    @POST("user/requestLabel")
    Call<SimpleListResp<WorkRoomTagInfo>> requestLabel();

    /**
     * All labels travel as one string in the mLabels field, so the caller builds that string.
     */
    @POST("user/modifyLabel")
    @FormUrlEncoded
    Call<BaseResp> modifyLabel(@Field("mLabels") String mLabels);

    @GET("user/queryInfo")
    Call<SimpleResp<UserInfo>> queryInfo();

    @POST("user/updateBirth")
    @FormUrlEncoded
    Call<BaseResp> updateBirth(@Field("birthTime") String birthTime);

    @POST("user/updateSex")
    @FormUrlEncoded
    Call<BaseResp> updateSex(@Field("sex") String sex);

    @POST("user/headup")
    @Multipart
    Call<SimpleResp<String>> headup(@PartMap Map<String, RequestBody> request);
}
