package com.belvabex.applet.remote_door.service;

import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.applet.remote_door.bean.RemoteDoorInfo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 远程开门的接口。
 */
public interface RemoteDoorService {

    /** 当前用户可远程开启的门 */
    @GET("intelligentDoor/getIntelligentDoorInfo")
    Call<SimpleListResp<RemoteDoorInfo>> getIntelligentDoorInfo();

    /** 开门 */
    @FormUrlEncoded
    @POST("intelligentDoor/openDoor")
    Call<SimpleResp<String>> openDoor(@Field("doorId") String doorId, @Field("roomId") String roomId, @Field("equipmentNumber") String equipmentNumber);
}
