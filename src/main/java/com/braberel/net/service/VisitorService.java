/*
 * Declares one form-encoded Retrofit POST whose fields all come from the caller's map and whose
 * answer is a bare BaseResp.
 */
package com.braberel.net.service;

import java.util.Map;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 访客与装修协议：保存用户是否同意协议。
 */
public interface VisitorService {

    @FormUrlEncoded
    @POST("visitor/saveUserAgreeOrNot")
    Call<BaseResp> saveUserAgreeOrNot(@FieldMap Map<String, String> params);
}
