package com.belvabex.applet.door.api;

import cn.com.uama.retrofitmanager.bean.SimpleResp;
import com.belvabex.applet.door.bean.BleDoorResp;
import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Retrofit calls of the door screens. Each answer comes in the response form its caller reads.
 */
public interface DoorService {
    @GET("door/getDoorInfo")
    Call<SimpleResp<BleDoorResp>> getDoorInfo();
}
