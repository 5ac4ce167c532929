package com.belvabex.organization.mine

import cn.com.uama.retrofitmanager.bean.SimpleListResp
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The server calls of the project choice made while registering: the tags (company, house) a
 * community is open for.
 */
interface OrgUserService {

    @GET("orgInfo/getCommunityTagList")
    fun getCommunityTagList(@Query("communityId") communityId: String): Call<SimpleListResp<OrgChooseProjectActivity.TagBean>>
}
