/*
 * Holds the relative endpoint paths that ApiService puts in its Retrofit @GET and @POST
 * annotations, one String constant per server call. They are grouped by area: order counts, user
 * home and score, owner profile sections (base, work, family, car, storeroom), wallet, TV boxes
 * and invoices. None of the values has a leading slash, so Retrofit resolves each one against the
 * configured base URL. Changing a value changes the request path of every method annotated with
 * it.
 */
package com.belvabex.mine.api;

public class ApiConstants {
    public static final String  Mine_Get_Order_Count = "order/getOrderCount";// 获取各模块的订单数量
    public static final String  Mine_Get_User_Home = "home/getUserHome";// 获取用户头像
    public static final String  My_Score = "login/userIntLog";// 我的积分
    public static final String  GetUserBaseData = "perfectOwner/getBaseInfo";// 获取完善用户信息（基本信息）
    public static final String  UpdateUserBaseData = "perfectOwner/updateBaseInfo";// 修改完善用户信息（基本信息）
    public static final String  GET_RED_PACKETS_BY_RECHARGEID = "treasureShu/getRedPacketsByPayInfoId";// 充值成功后获取红包
    public static final String  getWaSuList = "wasu/list";// 获取华数互动电视盒子列表
    /**
     * This is a prefix, not a full path: ApiService joins it to a method name, so "ownerCar/" +
     * "getOwnerCarList" becomes "ownerCar/getOwnerCarList", and the trailing slash is what makes
     * that join work.
     */
    public static final String  ownerCar = "ownerCar/";// 业主车牌相关 接口都加该前缀

    public static final String  Mine_Treasure_home = "treasure/treasureHome";// 获取我的财富界面详细信息
    public static final String  MoneyIncome = "treasure/getMoneyIncome";// 显示昨日入账和我的钱包

    public static final String  ToCashAlipay = "treasure/aliWithdraw";// 提现到支付宝

    public static final String  getWorkInfo = "perfectOwner/getWorkInfo";// 获取完善信息（工作信息）
    public static final String  addFamilyInfo = "perfectOwner/addFamilyInfo";// 添加家庭人口
    public static final String  updateWorkInfo = "perfectOwner/updateWorkInfo";// 修改完善信息（工作信息）
    public static final String  getIndustry = "perfectOwner/getIndustry";// 获取行业列表

    public static final String  getFamilyInfo = "perfectOwner/getFamilyInfo";// 获取完善信息（家庭成员信息）
    public static final String  updateFamilyInfo = "perfectOwner/updateFamilyInfo";// 修改家庭人口
    public static final String  getCountry = "perfectOwner/getCountry";// 获取企业性质列表
    public static final String  deleteFamilyInfo = "perfectOwner/deleteFamilyInfo";// 删除家庭人口



    public static final String  getCarInfo = "perfectOwner/getCarInfo";// 获取完善信息（车辆信息）
    public static final String  addCarInfo = "perfectOwner/addCarInfo";// 添加车辆信息
    public static final String  updateCarInfo = "perfectOwner/updateCarInfo";// 修改车辆信息

    public static final String  deleteCarInfo = "perfectOwner/deleteCarInfo";// 删除车辆信息
    public static final String  getStoreroomInfo = "perfectOwner/getStoreroomInfo";// 获取完善信息（储藏室信息）
    public static final String  updateStoreroomInfo = "perfectOwner/updateStoreroomInfo";// 修改储藏室信息
    public static final String  addStoreroomInfo = "perfectOwner/addStoreroomInfo";// 添加储藏室信息
    public static final String  deleteStoreroomInfo = "perfectOwner/deleteStoreroomInfo";// 删除储藏室信息
    public static final String getMyOrderInvoiceList = "orderInvoice/getMyOrderInvoiceList";// 获取发票列表
    /**
     * The path segment reads getOrgOrderInvoiceList although the constant is named
     * getMyOrgInvoiceList, so search by the value when matching server routes.
     */
    public static final String getMyOrgInvoiceList = "orderInvoice/getOrgOrderInvoiceList"; // 按物业id获取物业发票列表
    public static final String updateStbName = "wasu/updateStbName"; // 修改华数盒子名称

}
