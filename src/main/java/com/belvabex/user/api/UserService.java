/*
 * Declares the user module's Retrofit endpoints for login, verification codes, registration,
 * password reset, organisation lookup and a publicity image. Each method returns a Call that has
 * not run yet. Callers create the implementation with RetrofitManager.createService and enqueue
 * the call, as LoginPresenter and ChooseCompanyActivity do. Paths come from UserUrlConstants and
 * are relative to the base URL set in UserApplication. perfectOwnerInfo sends its map as query
 * parameters on a PUT, while register and forgetPwd send form fields.
 */
package com.belvabex.user.api;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.belvabex.common.entity.Organization;
import com.belvabex.user.entity.LoginResp;
import com.belvabex.user.entity.RegisterApplyOrgBody;
import com.belvabex.user.entity.UserInPictureBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import static com.belvabex.user.api.UserUrlConstants.*;

public interface UserService {

    /**
     * The parameters travel in the query string of this POST, not in a form body.
     */
    @POST(userRegisterApplyOrgQrCode)
    Call<LoginResp> userRegisterApplyOrgQrCode(@QueryMap Map<String, String> params);

    /**
     * 用户登录
     */
    @FormUrlEncoded
    @POST(login)
    Call<LoginResp> userLogin(@Field("username") final String username, @Field("password") final String pwd);

    /**
     * 注册发送验证码
     */
    @POST(sendCode)
    @FormUrlEncoded
    Call<BaseResp> sendCode(@Field("phone") String phone, @Field("type") String type);

    /**
     * 注册校验验证码
     */
    @POST(verifyCode)
    @FormUrlEncoded
    Call<BaseResp> verifyCode(@Field("phone") String phone, @Field("verCode") String verCode);

    /**
     * 忘记密码
     */
    @POST(FORGET_PWD)
    @FormUrlEncoded
    Call<BaseResp> forgetPwd(@FieldMap Map<String, String> params);

    /**
     * 注册
     */
    @PUT(perfectOwnerInfo)
    Call<LoginResp> perfectOwnerInfo(@QueryMap Map<String, String> params);

    /**
     * 注册
     */
    @POST(register)
    @FormUrlEncoded
    Call<LoginResp> register(@FieldMap Map<String, String> params);

    /**
     * Parameterless GET, so the only request context is the headers that CommonInterceptor adds.
     */
    @GET(getLoginPublicityImg)
    Call<UserInPictureBean> getLoginPublicityImg();

    @GET(getOrgListByHouse)
    Call<SimpleListResp<Organization>> getOrgListByHouse(@Query("houseId") String houseId,
                                                         @Query("tagId") String tagId);

    /**
     * Takes the same parameters and returns the same response type as getOrgListByHouse, but uses
     * a different path.
     */
    @GET(getHomeOrgList)
    Call<SimpleListResp<Organization>> getHomeOrgList(@Query("houseId") String houseId,
                                                      @Query("tagId") String tagId);

    /**
     * 提交注册申请
     */
    @POST(registerApplyOrg)
    Call<BaseResp> registerApplyOrg(@Body RegisterApplyOrgBody body);

    /**
     * 选择社区
     */
    @GET(searchOrgInfoListByCommunity)
    Call<SimpleListResp<Organization>> searchOrgInfoListByCommunity(@Query("communityId") String communityId,
                                                                    @Query("keyword") String keyword,
                                                                    @Query("tagId") String tagId);
}
