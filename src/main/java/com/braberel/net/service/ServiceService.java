/*
 * Declares the service calls for mentors, renting, surroundings, city and branch lookup, red
 * packets, cards and bills, parking orders and slots, company jobs, welfare tags, resumes,
 * accounts, meeting room booking and the door QR key. Paging comes in three forms: curPage with
 * pageSize, pageIndex with pageSize, or whole query maps. Forms are url-encoded and replies are
 * parsed into the declared types.
 */
package com.braberel.net.service;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import com.belvabex.common.entity.BuildBean;
import com.belvabex.common.entity.ChooseItem;
import com.belvabex.common.entity.EnterpriseMentorList;
import com.belvabex.common.entity.JobBean;
import com.belvabex.common.entity.LinkManBean;
import com.belvabex.common.entity.MoneyPayResultInfo;
import com.belvabex.common.entity.QRCodeDoorInfo;
import com.belvabex.common.entity.RentingBean;
import com.belvabex.common.entity.ResumeBean;
import com.belvabex.meet.bean.MeetCalendarDay;
import com.belvabex.meet.bean.MeetHistoryBean;
import com.belvabex.meet.bean.MeetRoomListBean;
import com.belvabex.meet.bean.MeetSessionItemBean;
import com.belvabex.meet.bean.MeetTypeBean;
import com.belvabex.meet.bean.ReservationPlaceBean;
import com.belvabex.organization.mine.di.AccountInfo;
import com.braberel.activity.server.park.di.ParkContinueData;
import com.braberel.activity.server.park.di.ParkOrderData;
import com.braberel.activity.server.park.di.ParkingData;
import com.braberel.domain.BranchInfo;
import com.braberel.domain.CityInfo;
import com.braberel.domain.EtcCardInfo;
import com.braberel.domain.MyBillDetailInfo;
import com.braberel.domain.MyRedPacketInfoResp;
import com.braberel.domain.ParkHistoryBean;
import com.braberel.domain.ParkOrderDetailBean;
import com.braberel.domain.ParkingCarAddressBean;
import com.braberel.domain.ParkingCarAreaBean;
import java.util.List;
import java.util.Map;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit calls of the service screens (jobs, parking, meetings, bills, red packets). Each
 * answer comes in the response form its caller reads.
 */
public interface ServiceService {
    @GET("service/getMentorById")
    Call<SimpleResp<EnterpriseMentorList>> getMentorById(@Query("mentorId") String mentorId);

    /**
     * curPage and pageSize are ints, so both go in every query. This holds for each paged call
     * below that takes them as parameters.
     */
    @GET("service/getMentorList")
    Call<SimplePagedListResp<EnterpriseMentorList>> getMentorList(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * This uses the same curPage and pageSize pair as getMentorList, both sent on every call.
     */
    @GET("service/getOfficialRentingList")
    Call<SimplePagedListResp<RentingBean>> getOfficialRentingList(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * The list sits in a SimpleResp of List rather than a SimpleListResp, so the payload is parsed
     * as a single list-typed value.
     */
    @GET("service/queryCity")
    Call<SimpleResp<List<CityInfo>>> queryCity(@Query("fromType") String fromType);

    @GET("service/queryNetPoint")
    Call<SimpleResp<List<BranchInfo>>> queryNetPoint(@Query("cityId") String cityId, @Query("fromType") String fromType);

    @GET("service/getSurroundingList")
    Call<SimplePagedListResp<BuildBean>> getSurroundingList(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * Both red packet queries read MyRedPacketInfoResp directly. A null key or value in params
     * makes Retrofit throw before the request is sent.
     */
    @GET("service/getOrderAvailableRedPacketList")
    Call<MyRedPacketInfoResp> getOrderAvailableRedPacketList(@QueryMap Map<String, String> params);

    @GET("service/getSubjectCommonRedPacketList")
    Call<MyRedPacketInfoResp> getSubjectCommonRedPacketList(@QueryMap Map<String, String> params);

    @GET("service/queryCardType")
    Call<SimpleListResp<EtcCardInfo>> queryCardType();

    @POST("service/commitBill")
    @FormUrlEncoded
    Call<BaseResp> commitBill(@FieldMap Map<String, String> map);

    /**
     * Paging and filters travel inside params, because Retrofit adds no paging values of its own
     * here.
     */
    @GET("service/getParkOrder")
    Call<SimplePagedListResp<ParkOrderData>> getParkOrder(@QueryMap Map<String, String> params);

    @GET("service/getParkCardList")
    Call<SimpleListResp<ParkingData>> getParkCardList();

    @GET("service/verifyParkCardStatus")
    Call<SimpleResp<ParkContinueData>> verifyParkCardStatus(@Query("id") String id);

    /**
     * Retrofit sends carNumbers as one field per element, all under the same name. An empty list
     * leaves only id in the form.
     */
    @POST("service/updateCarRelation")
    @FormUrlEncoded
    Call<SimpleResp> updateCarRelation(@Field("id") String id, @Field("carNumbers") List<String> carNumbers);

    @GET("service/getParkOrderDetail")
    Call<SimpleResp<ParkOrderDetailBean>> getParkOrderDetail(@Query("orderId") String orderId);

    /**
     * This id is an int, unlike the string ids elsewhere, so it is sent on every call.
     */
    @POST("service/cancelParkingOrder")
    @FormUrlEncoded
    Call<SimpleResp> cancelParkingOrder(@Field("id") int id);

    @GET("service/carParkSuitNum")
    Call<SimpleResp<String>> carParkSuitNum(@Query("type") String type);

    /**
     * This call pages by pageIndex rather than curPage, and carParkZone below uses the same names.
     * A null key is left out of the query.
     */
    @GET("service/carParkSlot")
    Call<SimplePagedListResp<ParkingCarAddressBean>> carParkSlot(@Query("key") String key, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * The payload is a list of Integer values rather than objects.
     */
    @GET("service/carParkSuitRentType")
    Call<SimpleListResp<Integer>> carParkSuitRentType();

    @GET("service/carParkZone")
    Call<SimplePagedListResp<ParkingCarAreaBean>> carParkZone(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("service/getParkList")
    Call<SimplePagedListResp<ParkHistoryBean>> getParkList(@QueryMap Map<String, String> params);

    /**
     * This is a POST with no parameters and no form encoding, so Retrofit sends an empty request
     * body.
     */
    @POST("service/userLogout")
    Call<BaseResp> userLogout();

    @GET("service/getLinkManInfo")
    Call<SimpleResp<LinkManBean>> getLinkManInfo(@Query("orgId") String orgId);

    /**
     * getUserJobList below takes the same key, orgId and paging values in a different parameter
     * order. Only the annotated names reach the query.
     */
    @GET("service/getCompanyJobList")
    Call<SimplePagedListResp<JobBean>> getCompanyJobList(@Query("key") String key, @Query("orgId") String orgId, @Query("curPage") int curPage, @Query("pageSize") int pageSize);

    @POST("service/deleteCompanyJob")
    @FormUrlEncoded
    Call<BaseResp> deleteCompanyJob(@Field("positionId") String positionId);

    @POST("service/updateJob")
    @FormUrlEncoded
    Call<BaseResp> updateJob(@Field("id") String id, @Field("status") int status);

    @GET("service/getUserJobList")
    Call<SimplePagedListResp<JobBean>> getUserJobList(@Query("key") String key, @Query("curPage") int curPage, @Query("pageSize") int pageSize, @Query("orgId") String orgId);

    /**
     * The link-man data goes as one string in the json form field, which Retrofit url-encodes as
     * it stands.
     */
    @POST("service/saveLinkManInfo")
    @FormUrlEncoded
    Call<BaseResp> saveLinkManInfo(@Field("json") String json, @Field("orgId") String orgId);

    @GET("service/getUserJObDetail")
    Call<SimpleResp<JobBean>> getUserJObDetail(@Query("positionId") String positionId);

    @GET("service/getWelfareTags")
    Call<SimpleListResp<ChooseItem>> getWelfareTags(@Query("orgId") String orgId);

    @POST("service/delWelfareTag")
    @FormUrlEncoded
    Call<BaseResp> delWelfareTag(@Field("id") String id, @Field("orgId") String orgId);

    /**
     * Unlike delWelfareTag, which reads only BaseResp, this reply is read as a ChooseItem.
     */
    @POST("service/addWelfareTag")
    @FormUrlEncoded
    Call<SimpleResp<ChooseItem>> addWelfareTag(@Field("orgId") String orgId, @Field("tag") String tag);

    @GET("service/getCompanyJobDetail")
    Call<SimpleResp<JobBean>> getCompanyJobDetail(@Query("positionId") String positionId);

    /**
     * Job fields travel as a map, and each key and value must be non-null for Retrofit to build
     * the call.
     */
    @POST("service/saveCompanyJob")
    @FormUrlEncoded
    Call<BaseResp> saveCompanyJob(@FieldMap Map<String,String> params);

    @GET("service/getResumeDetail")
    Call<SimpleResp<ResumeBean>> getResumeDetail(@Query("resumeId") String resumeId);

    @GET("service/getResumeList")
    Call<SimplePagedListResp<ResumeBean>> getResumeList(@Query("key") String key, @Query("orgId") String orgId, @Query("curPage") int curPage, @Query("pageSize") int pageSize);

    @POST("service/disableResume")
    @FormUrlEncoded
    Call<BaseResp> disableResume(@Field("id") String id);

    /**
     * payPassword, balance, reward and id go as plain form fields in the POST body, and a null one
     * is omitted. The reply is read as MoneyPayResultInfo.
     */
    @POST("service/resumePayByBalance")
    @FormUrlEncoded
    Call<SimpleResp<MoneyPayResultInfo>> resumePayByBalance(@Field("payPassword") String payPassword, @Field("balance") String balance, @Field("reward") String reward, @Field("id") String id);

    @GET("service/getOrgAccountHome")
    Call<SimpleResp<AccountInfo>> getOrgAccountHome(@Query("orgId") String orgId);

    @GET("service/getMyBillDetail")
    Call<SimpleResp<MyBillDetailInfo>> getMyBillDetail(@Query("billId") String billId);

    /**
     * Both orgId and houseId are form fields, and a null value drops that field from the body.
     */
    @POST("service/updateDefaultAddress")
    @FormUrlEncoded
    Call<BaseResp> updateDefaultAddress(@Field("orgId") String orgId, @Field("houseId") String houseId);

    /**
     * Paging and filters come in pagerParams; getPlaceList passes its parameters the same way
     * through a query map.
     */
    @GET("service/getMeetHistory")
    Call<SimplePagedListResp<MeetHistoryBean>> getMeetHistory(@QueryMap Map<String, String> pagerParams);

    /**
     * meetId alone selects the calendar, and the days come back as MeetCalendarDay items.
     */
    @GET("service/getMeetCalendar")
    Call<SimpleListResp<MeetCalendarDay>> getMeetCalendar(@Query("meetId") String meetId);

    @GET("service/getPlaceTypeList")
    Call<SimpleListResp<MeetTypeBean>> getPlaceTypeList();

    @GET("service/getPlaceList")
    Call<SimplePagedListResp<MeetRoomListBean>> getPlaceList(@QueryMap Map<String, String> params);

    @GET("service/getOrderCanUse")
    Call<SimpleResp<String>> getOrderCanUse();

    /**
     * placeDate is sent as the caller's string with only query encoding applied, so the caller
     * must supply the date format the server expects.
     */
    @GET("service/getDatePlaceList")
    Call<SimpleListResp<MeetSessionItemBean>> getDatePlaceList(@Query("id") String id, @Query("placeDate") String placeDate);

    @GET("service/getReservationDetail")
    Call<SimpleResp<ReservationPlaceBean>> getReservationDetail(@Query("orderId") String orderId);

    @POST("service/cancelMeetOrder")
    @FormUrlEncoded
    Call<SimpleResp> cancelMeetOrder(@Field("orderId") String orderId);

    /**
     * This call takes no arguments, and the key returned is read as QRCodeDoorInfo.
     */
    @GET("service/getUserOpenDoorQRCodeKey")
    Call<SimpleResp<QRCodeDoorInfo>> getUserOpenDoorQRCodeKey();

    /**
     * Declared with the raw SimpleResp, as cancelMeetOrder, updateCarRelation and
     * cancelParkingOrder are, so any payload is parsed without a type argument.
     */
    @GET("service/querySubDescribe")
    Call<SimpleResp> querySubDescribe(@Query("type") String type);
}
