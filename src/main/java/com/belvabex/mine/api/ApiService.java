package com.belvabex.mine.api;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.common.entity.LifeOrderInvoice;
import com.belvabex.mine.bean.Car;
import com.belvabex.mine.bean.CarBrand;
import com.belvabex.mine.bean.CarIllegal;
import com.belvabex.mine.bean.CarInfo;
import com.belvabex.mine.bean.FamilyMemberInfo;
import com.belvabex.mine.bean.IndustryInfo;
import com.belvabex.mine.bean.MineHomeInfo;
import com.belvabex.mine.bean.MineMyScoreInfo;
import com.belvabex.mine.bean.MineUpdateNum;
import com.belvabex.mine.bean.MoneyInComeInfo;
import com.belvabex.mine.bean.MyTVBoxInfo;
import com.belvabex.mine.bean.RedPacket;
import com.belvabex.mine.bean.StoreRoomInfo;
import com.belvabex.mine.bean.ToCashResultInfo;
import com.belvabex.mine.bean.TreasureHomeInfo;
import com.belvabex.mine.bean.UserAddressCarResp;
import com.belvabex.mine.bean.UserBaseInfo;
import com.belvabex.mine.bean.WorkInfo;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {

    /**
     * 获取各模块的订单数量
     * @return
     */
    @GET(ApiConstants.Mine_Get_Order_Count)
    Call<SimpleResp<MineUpdateNum>> getOrderCount();

    /**
     * 获取用户头像
     * @return
     */
    @GET(ApiConstants.Mine_Get_User_Home)
    Call<SimpleResp<MineHomeInfo>> getUserInfo();

    /**
     * 我的积分
     * @return
     */
    @GET(ApiConstants.My_Score)
    Call<SimplePagedListResp<MineMyScoreInfo>> myScore(@Query("filter")String filter,@Query("curPage")int currentPage,@Query("pageSize") int size);

    /**
     * 用户添加家庭成员
     * @param userName
     * @param contact
     * @param sex
     * @param birthday
     * @param relation
     * @return
     */
    @POST(ApiConstants.addFamilyInfo)
    Call<SimpleResp> addFamilyInfo(@Query("userName")String userName,
                                    @Query("contact")String contact,
                                    @Query("sex")String sex,
                                    @Query("birthday")String birthday,
                                    @Query("relation")String relation);

    /**
     * 获取完善信息（家庭成员信息）
     * @return
     */
    @GET(ApiConstants.getFamilyInfo)
    Call<SimplePagedListResp<FamilyMemberInfo>> getFamilyInfo(@Query("curPage")int currentPage,@Query("pageSize") int size);

    /**
     * 修改家庭人口
     * @param familyUserId
     * @param userName
     * @param contact
     * @param sex
     * @param birthday
     * @param relation
     * @return
     */
    @POST(ApiConstants.updateFamilyInfo)
    Call<SimpleResp> updateFamilyInfo(@Query("familyUserId")String familyUserId,
                                      @Query("userName")String userName,
                                      @Query("contact")String contact,
                                      @Query("sex")String sex,
                                      @Query("birthday")String birthday,
                                      @Query("relation")String relation);




    /**
     * 获取企业性质列表
     * @return
     */
    @GET(ApiConstants.getCountry)
    Call<SimpleListResp<String>> getCountry();

    /**
     * 删除家庭人口
     * @param familyId
     * @return
     */
    @POST(ApiConstants.deleteFamilyInfo)
    Call<SimpleResp> deleteFamilyInfo(@Query("familyUserId") String familyId);

    /**
     * 获取完善信息（基本信息）
     */
    @GET(ApiConstants.GetUserBaseData)
    Call<SimpleResp<UserBaseInfo>> getUserBaseData();

    /**
     * All twelve values go in the query string, and any null one is simply left out of the
     * request. The reply is a bare BaseResp, so success carries no data.
     */
    @POST(ApiConstants.UpdateUserBaseData)
    Call<BaseResp> updateUserInfo(@Query("userId") String userId,
    @Query("nation") String nation,
    @Query("maritalStatus") String maritalStatus,
    @Query("educationalLevel") String educationalLevel,
    @Query("birthday") String birthday,
    @Query("country") String country,
    @Query("nativePlace") String nativePlace,
    @Query("address") String address,
    @Query("registeredResidence") String registeredResidence,
    @Query("emergencyContact") String emergencyContact,
    @Query("emergencyPhone") String emergencyPhone,
    @Query("areaId") String areaId);

    /**
     * 获取充值成功后的红包结果
     * @param payInfoId
     * @return
     */
    @GET(ApiConstants.GET_RED_PACKETS_BY_RECHARGEID)
    Call<SimpleListResp<RedPacket>> getRedPacketsByRechargeId(@Query("payInfoId") String payInfoId);


    /**
     * 获取华数互动电视盒子列表
     * @return
     */
    @GET(ApiConstants.getWaSuList)
    Call<SimpleListResp<MyTVBoxInfo>> getMyTVBox();

    /**
     * 获取我的财富界面详细信息
     * @return
     */
    @GET(ApiConstants.Mine_Treasure_home)
    Call<SimpleResp<TreasureHomeInfo>> getTreasurHome();

    /**
     * 显示昨日入账和我的钱包
     * @return
     */
    @GET(ApiConstants.MoneyIncome)
    Call<SimpleResp<MoneyInComeInfo>> getMoneyIncome();


    /**
     * Money is a String and is sent exactly as given. No formatting or range check happens here.
     * All four values travel in the query string.
     */
    @POST(ApiConstants.ToCashAlipay)
    Call<SimpleResp<ToCashResultInfo>> toCashOnAlipay(@Query("money") String  money,
                                                      @Query("payeeAccount") String payeeAccount,//支付宝账号
                                                      @Query("pwd") String pwd, // 密码
                                                      @Query("payeeName") String payeeName//姓名

    );

    /**
     * 获取完善信息（工作信息）
     * @return
     */
    @GET(ApiConstants.getWorkInfo)
    Call<SimpleResp<WorkInfo>> getWorkInfo();

    /**
     * 修改完善信息（工作信息）
     * @param workInfoId
     * @param workUnit
     * @param workUnitProperty
     * @param industry
     * @param workUnitScale
     * @param workPlace
     * @param duty
     * @return
     */
    @POST(ApiConstants.updateWorkInfo)
    Call<SimpleResp> updateWorkInfo(@Query("workInfoId")String  workInfoId,
                                    @Query("workUnit") String workUnit,
                                    @Query("workUnitProperty") String workUnitProperty,
                                    @Query("industry") String industry,
                                    @Query("workUnitScale") String workUnitScale,
                                    @Query("workPlace") String workPlace,
                                    @Query("duty") String duty);


    /**
     * Supplies the choices for the industry value sent by updateWorkInfo.
     */
    @GET(ApiConstants.getIndustry)
    Call<SimpleListResp<IndustryInfo>> getIndustry();


    /**
     *获取完善信息（车辆信息）
     * @return
     */
    @GET(ApiConstants.getCarInfo)
    Call<SimpleListResp<CarInfo>> getCarInfo();

    /**
     * 添加车辆信息
     * @param carHouseId
     * @param carNum
     * @param carColor
     * @param carBrand
     * @param carBrandSeries
     * @return
     */
    @POST(ApiConstants.addCarInfo)
    Call<SimpleResp> addCarInfo(@Query("carHouseId") String carHouseId,
                                            @Query("carNum") String carNum,
                                            @Query("carColor") String carColor,
                                            @Query("carBrand") String carBrand,
                                            @Query("carBrandSeries") String carBrandSeries);
    /**
     * 修改车辆信息
     * @param carId
     * @param carHouseId
     * @param carNum
     * @param carColor
     * @param carBrand
     * @param carBrandSeries
     * @return
     */
    @POST(ApiConstants.updateCarInfo)
    Call<SimpleResp> updateCarInfo(@Query("carId") String carId,
                                    @Query("carHouseId") String carHouseId,
                                    @Query("carNum") String carNum,
                                    @Query("carColor") String carColor,
                                    @Query("carBrand") String carBrand,
                                    @Query("carBrandSeries") String carBrandSeries);


    /**
     * 删除车辆信息
     * @param carId
     * @return
     */
    @POST(ApiConstants.deleteCarInfo)
    Call<SimpleResp> deleteCarInfo(@Query("carId") String carId);


    /**
     *获取完善信息（储藏室信息）
     * @return
     */
    @GET(ApiConstants.getStoreroomInfo)
    Call<SimpleListResp<StoreRoomInfo>> getStoreroomInfo();

    /**
     * 修改储藏室信息
     * @param storeroomId
     * @param storeroomHouseId
     * @return
     */
    @POST(ApiConstants.updateStoreroomInfo)
    Call<SimpleResp> updateStoreroomInfo(@Query("storeroomId") String storeroomId,
                                   @Query("storeroomHouseId") String storeroomHouseId);

    /**
     * 添加储藏室信息
     * @param storeroomHouseId
     * @return
     */
    @POST(ApiConstants.addStoreroomInfo)
    Call<SimpleResp> addStoreroomInfo(@Query("storeroomHouseId") String storeroomHouseId);


    /**
     * 删除储藏室信息
     * @param storeroomId
     * @return
     */
    @POST(ApiConstants.deleteStoreroomInfo)
    Call<SimpleResp> deleteStoreroomInfo(@Query("storeroomId") String storeroomId);

    /**
     * 获取我的车辆列表
     * @return
     */
    @GET(ApiConstants.ownerCar+"getOwnerCarList")
    Call<SimpleListResp<Car>> getOwnerCarList();

    /**
     * 获取车辆品牌列表
     * @param params pid 车辆品牌父类ID,最顶层为0
     *               level 品牌的第几级（例：0级品牌为“奔驰”，1级品牌A/B/C/S/E/M/G，2级品牌A4L/ML350/SLC等）一般传2
     *               carBrandId 车辆品牌id一般传现在使用的车品牌id，为了筛选的全面，理论上传空对结果无影响
     * @return
     */
    @GET(ApiConstants.ownerCar + "getCarBrandList")
    Call<SimpleListResp<CarBrand>> getCarBrandList(@QueryMap Map<String, String> params);

    /**
     * 获取车辆型号列表
     * @param params carBrandId 所属车辆品牌Id
     * @return
     */
    @GET(ApiConstants.ownerCar+"getCarModelList")
    Call<SimpleListResp<String>> getCarModelList(@QueryMap Map<String, String> params);

    /**
     * 获取车牌颜色列表
     * @return
     */
    @GET(ApiConstants.ownerCar+"getCarColorList")
    Call<SimpleListResp<String>> getCarColorList();

    /**
     * 车辆违章相册集合
     * @return
     */
    @GET(ApiConstants.ownerCar+"offenceAlbumList")
    Call<SimpleListResp<CarIllegal>> offenceAlbumList(@QueryMap Map<String, String> params);

    /**
     * 获取车辆详情
     * @param carId
     * @return
     */
    @GET(ApiConstants.ownerCar+"getOwnerCarDetail")
    Call<SimpleResp<Car>> getOwnerCarDetail(@Query("carId") String carId);

    /**
     * 新增业主车辆
     * @param params
     * ownerId 业主id 否
     * carHouseId 车位id 否 车位绑定后业主可以直接使用！
     * carRes	1/2 1代表绑定车 2代表新车
     * buildingId 楼栋id 是
     * orgId 组织id 是
     * carNum 车牌 是
     * carColor 汽车颜色 是
     * carBrand 车辆品牌 否
     * carBrandSeries 车品牌型号 否
     * insuredCount	保额 否
     * reamrk	备注 否
     * voucherPicId 车扫描件 否
     * id ，id暂时没用！
     * @return
     */
    @POST(ApiConstants.ownerCar + "addOwnerCar")
    Call<SimpleResp<String>> addOwnerCar(@QueryMap Map<String, String> params);

    /**
     * 编辑业主车辆信息
     * @param params
     * ownerId 业主id 否
     * carHouseId 车位id 否 车位绑定后业主可以直接使用！
     * carRes	1/2 1代表绑定车 2代表新车
     * buildingId 楼栋id 是
     * orgId 组织id 是
     * carNum 车牌 是
     * carColor 汽车颜色 是
     * carBrand 车辆品牌 否
     * carBrandSeries 车品牌型号 否
     * insuredCount	保额 否
     * reamrk	备注 否
     * voucherPicId 车扫描件 否
     * id 必传否则报错
     * @return
     */
    @POST(ApiConstants.ownerCar + "updateOwnerCar")
    Call<SimpleResp<String>> updateOwnerCar(@QueryMap Map<String, String> params);

    /**
     * 业主删除车辆
     * @param id
     * @return
     */
    @POST(ApiConstants.ownerCar + "deleteOwnerCar")
    Call<SimpleResp<String>> deleteOwnerCar(@Query("id") String id);


    //表单请求
    @FormUrlEncoded
    @POST(ApiConstants.updateStbName)
    Call<SimpleListResp> updateStbName(
                                       @Field("recordId") String recordId,
                                       @Field("stbName") String stbName);

    /**
     * Uses the same paging parameters (curPage, pageSize) and SimplePagedListResp wrapper as
     * myScore and getFamilyInfo.
     */
    @GET(ApiConstants.getMyOrderInvoiceList)
    Call<SimplePagedListResp<LifeOrderInvoice>> getMyOrderInvoiceList(@Query("curPage") int currPage,
                                                                      @Query("pageSize") int pageSize);

    /**
     * Same paging as getMyOrderInvoiceList, narrowed to one orgId.
     */
    @GET(ApiConstants.getMyOrgInvoiceList)
    Call<SimplePagedListResp<LifeOrderInvoice>> getMyOrgInvoiceList(@Query("orgId") String orgId,
                                                                    @Query("curPage") int curPage,
                                                                    @Query("pageSize") int pageSize);

    /**
     * The path is written inline rather than in ApiConstants. The response type is
     * UserAddressCarResp itself, not wrapped in SimpleResp.
     */
    @GET("ownerAsset/queryUserAddress")
    Call<UserAddressCarResp> queryUserAddress();

}
