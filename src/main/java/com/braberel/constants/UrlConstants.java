/*
 * Gathers the web page addresses and relative server endpoint paths the app uses as string
 * constants, plus two helpers that turn a name into a full address. One web base address is
 * assembled once from a host path and a query string that carries values read from Constants. Most
 * page constants extend that base with an "&type=" suffix. Endpoint constants are relative paths,
 * some joined from a shared prefix such as USER or HOME, and some hold {name} or %s placeholders
 * that must be filled before use. Static fields initialize top to bottom, so each derived constant
 * must stay below every field it reads.
 */
package com.braberel.constants;

import android.os.Environment;

import com.braberel.uamautil.datatype.StringUtils;
import com.belvabex.common.constant.Constants;

import java.io.File;

/**
 * Every field is static final and both methods are static, so the class is used through its name
 * and no value changes after class initialization.
 */
public class UrlConstants {
	/**
	 * Reads Constants.REQUEST_COMM and Constants.companyCode once, when this class initializes,
	 * and keeps those values; a later change to either field does not reach this string or any
	 * address built from it. The "?" opens the query string that every "&" suffix below extends.
	 */
	private static final String Agreement_Joint_Url = "/hybridH5/#/protocol?mobileType=" + Constants.REQUEST_COMM + "&companyCode=" + Constants.companyCode;
	/**
	 * The second argument already contains the "?" query start and both parameters, so every
	 * suffix appended to this base must begin with "&", not "?" or "/".
	 */
	public static final String HTTP_BASE_URL=StringUtils.concatString("https://app.example/h5/community",Agreement_Joint_Url);//公用协议

	/**
	 * Example: the base followed by "&type=1". Static initializers run in source order, and
	 * reading HTTP_BASE_URL by simple name above its declaration is an illegal forward reference,
	 * so this line must stay below it.
	 */
	public static final String HELP_URL=HTTP_BASE_URL+"&type=1";
	/**
	 * Only the number after "type=" tells these page addresses apart; everything before it is the
	 * shared base.
	 */
	public static final String ABOUT_URL=HTTP_BASE_URL+"&type=3";//关于
	/**
	 * Private suffix; only the assembled PROTOCOL below is visible outside the class.
	 */
	private static final String PROTOCOL_URL="&type=12";
	public static final String PROTOCOL=HTTP_BASE_URL+PROTOCOL_URL;
	private static final String EXP_PROTOCOL_URL="&type=7";
	/**
	 * Reads EXP_PROTOCOL_URL declared just above, so the two lines must keep this order to
	 * compile.
	 */
	public static final String EXP_PEOTOCOL = HTTP_BASE_URL+EXP_PROTOCOL_URL;

	/**
	 * APK 名称
	 */
	public final static String APK_NAME = "braberel";

	/**
	 * 安装包下载目录
	 */
	public static final String UPDATE_APK_FILE = Environment.getExternalStorageDirectory() + File.separator + APK_NAME + File.separator + "updataApkFile/";

	/**
	 * 旧接口地址，%s 为接口名
	 */
	public static final String SERVER = "https://app.example/old//%s.action";
	/**
	 * Template with no host and a single %s for the action name:
	 * String.format(RELATIVE_PATH_SERVER, "login") gives "/login.action".
	 */
	public static final String RELATIVE_PATH_SERVER = "/%s.action";
	/**
	 * Ends in a slash, so a name appended directly forms a two-segment path; no constant in this
	 * class is built from it.
	 */
	public static final String SERVER_ = "server/";

	/**
	 * Puts url in place of the single %s in SERVER, so the name lands between the path prefix and
	 * ".action". url is passed as a format argument, not as the format string, so a "%" inside it
	 * is copied as is, and a null url becomes the text "null".
	 */
	public static String fomatUrl(String url) {
		return String.format(SERVER, url);
	}

	/**
	 * 获取完整连接
	 * @param url
	 * @return
	 */
	public static String getAbsoluteUrl(String url){
		// Appends url to HTTP_BASE_URL with no separator, and the base already ends in a query
		// string, so url has to be a parameter fragment: getAbsoluteUrl("&type=3") equals
		// ABOUT_URL. A path such as "/x" would become part of the companyCode value, and null is
		// appended as "null".
		return HTTP_BASE_URL+url;
	}



	/**
	 * 空间公约
	 */
	private static final String STUDIOCONVENTION = "&type=20";
	/**
	 * The page addresses from here down share one shape: a private "&type=" suffix, then a public
	 * field that joins it to HTTP_BASE_URL and must be declared after that suffix.
	 */
	public static final String STUDIO_CONVENTION = HTTP_BASE_URL + STUDIOCONVENTION;

    private static final String SMARTOPENAGREENMENT = "&type=13";
    /**
     * Base plus "&type=13", declared right after its suffix for the same initialization-order
     * reason.
     */
    public static final String SMART_OPEN_PEOTOCOL = HTTP_BASE_URL + SMARTOPENAGREENMENT;

	/**
	 * 鹰眼协议
	 */
	private static final String EAGLEEYEAGREENMENT = "&type=10";
	/**
	 * The type values in this class are all distinct (1, 2, 3, 6, 7, 8, 10 to 14 and 19 to 23), so
	 * a new page constant needs an unused value or it will build the same address as an existing
	 * one.
	 */
	public static final String EAGLE_EYE_PEOTOCOL = HTTP_BASE_URL + EAGLEEYEAGREENMENT;

    /**
     * 电子发票注意事项
     */
    private static final String eleInvoicesNote = "&type=22";
    /**
     * The suffix field uses camel case, unlike its neighbours, but the result is built the same
     * way: base plus "&type=22".
     */
    public static final String INVOICE_PEOTOCOL = HTTP_BASE_URL + eleInvoicesNote;

	/**
	 * 特殊发票注意事项
	 */
	private static final String SPECIAL_NOVICE = "&type=14";
	/**
	 * Base plus "&type=14"; the suffix itself cannot be read outside the class.
	 */
	public static final String SPECIAL_INVOICE_PEOTOCOL = HTTP_BASE_URL + SPECIAL_NOVICE;

	/**
	 * 账户协议
	 */
	private static final String ACCOUNT_GREENMENT = "&type=2";
	/**
	 * Base plus "&type=2".
	 */
	public static final String ACCOUNT_PEOTOCOL = HTTP_BASE_URL + ACCOUNT_GREENMENT;

	/**
	 * 用户规则同意保存
	 */
	private static final String USER_SAVE_GREENMENT = "&type=11";
	/**
	 * Base plus "&type=11".
	 */
	public static final String USER_SAVE_PROTOCOL = HTTP_BASE_URL + USER_SAVE_GREENMENT;


	private static final String FITMENT_GREENMENT = "&type=21";
	/**
	 * Base plus "&type=21". Unlike FITMENT_SERVICE_PEOTOCOL further down, this address goes
	 * through the shared query-string base.
	 */
	public static final String FITMENT_PEOTOCOL = HTTP_BASE_URL + FITMENT_GREENMENT;

	/**
	 * 兰溪卫计委协议
	 */
	private static final String HEALTH_GREENMENT = "&type=23";
	/**
	 * Base plus "&type=23", the largest type value in the class.
	 */
	public static final String LANXI_HEALTH_PEOTOCOL = HTTP_BASE_URL + HEALTH_GREENMENT;

	/**
	 * 红包说明
	 */
	private static final String RED_PACK_URL = "&type=19";
	/**
	 * Base plus "&type=19".
	 */
	public static final String RED_PACK_INTRODUCE = HTTP_BASE_URL + RED_PACK_URL;

	// 积分说明
	private static final String SCORE_TIP_URL = "&type=6";
	/**
	 * Base plus "&type=6". PARK_TIP just below also ends in a %s, so unlike these it must go
	 * through String.format with a value before use.
	 */
	public static final String SCORE_TIP = HTTP_BASE_URL + SCORE_TIP_URL;

	// 停车说明
	public static final String PARK_TIP = HTTP_BASE_URL + "&type=8&carParkSuitId=%s";

	/**
	 * 装修服务中心
	 */
	private static final String FITMENT_SERVICE = "/decoration/service.html";
	/**
	 * Joins the host path to a plain page path and skips HTTP_BASE_URL, so this address carries no
	 * mobileType or companyCode query parameters.
	 */
	public static final String FITMENT_SERVICE_PEOTOCOL = "https://app.example/h5/community" + FITMENT_SERVICE;

	/**
	 * 华数tv绑定
	 */
	public static final String HUA_SHUO_TV = "wasu/bind";


	/**
	 * user
	 */
	public static final String USER = "user/";
	/**
	 * From here on most constants are relative paths with no host and no leading slash, and each
	 * must be joined to a server address before a request. USER + "modifyHeadPic" gives
	 * "user/modifyHeadPic".
	 */
	public static final String HEAD_UP = USER + "modifyHeadPic";
	public static final String UPDATE_USER_LABEL = USER + "getLabels";
	public static final String UPDATE_BIRTHDAY = USER + "modifyBirthday";
	public static final String UPDATE_NICKNAME = USER + "modifyNickname";
	public static final String UPDATE_PHONE = USER + "modifyPhone";
	/**
	 * Each of these reads USER declared above it, so changing USER moves all of them together.
	 */
	public static final String UPDATE_PWD = USER + "modifyPassword";
    public static final String UPDATE_USER_SEX = USER + "modifySex";
	public static final String UPDATE_USERNAME = USER + "modifyUsername";
	/**
	 * Written as a literal rather than built from USER, so it stays
	 * "businessMould/businessValue/list" whatever USER holds.
	 */
	public static final String UPDATE_BUSINESS_VALUE = "businessMould/businessValue/list";//修改按钮属性值
	public static final String MODIFY_USER_LABEL = USER + "modifyLabels";//修改用户标签
	public static final String SAVE_USER_ARGEE_TYPE = USER + "saveUserAgreeOrNot";
	/**
	 * Built from USER like the fields above it: "user/agreeUserSecurityProtocol".
	 */
	public static final String agreeUserSecurityProtocol = USER + "agreeUserSecurityProtocol";
	/**
	 * Prefix only, ending in a slash; no constant in this class appends to it.
	 */
	public static final String User_Account = "userAccount/";



	/**
	 * home
	 */
	public static final String HOME = "home/";
	/**
	 * HOME + "getUserInfoAndAsset" gives "home/getUserInfoAndAsset".
	 */
	public static final String GET_USEINFO_AND_ASSET = HOME + "getUserInfoAndAsset";
	/**
	 * Sits among the home paths but is a literal under "pay/", so it is unaffected by HOME.
	 */
	public static final String ORDER_PAY_BY_MONEY="pay/getOrderBalancePay";

	/**
	 * Built from HOME, as are GET_USEINFO_AND_ASSET, getServiceHome, searchKnowledge, searchTopic
	 * and registerRedPacket, so editing HOME changes all six at once.
	 */
	public static final String QUERY_HOME_V40 = HOME + "getYzAppHome";


	//服务
	public static final String getServiceHome = HOME + "getYzAppSubjectHome";

	/**
	 * A single segment with no prefix and no slash.
	 */
	public static final String searchGoodsAndServer = "search";

	/**
	 * HOME plus two segments: "home/search/knowledge".
	 */
	public static final String searchKnowledge = HOME + "search/knowledge";

	public static final String searchTopic = HOME + "search/nei";

	/**
	 * store
	 */
	public static final String STORE = "shop/store/";
	/**
	 * Differs from STORE in its first segment, so it is a separate path and not a variant of
	 * STORE.
	 */
	public static final String STORE_ = "serverShu/store/";
	/**
	 * The only constant built from STORE: "shop/store/search". getProductList further down repeats
	 * the "shop/store/" text as a literal and would not follow a change to STORE.
	 */
	public static final String productSearchResultList = STORE + "search";

	/**
	 * These three prefixes end in a slash and are not joined to any name in this class.
	 */
	public static final String Treasure = "treasure/";
	public static final String INTEGRAL = "integral/";
	public static final String ETC = "citicEtc/";



	/**
	 * publics
	 */
	public static final String COMMON = "common/";
	/**
	 * Literal path, not built from COMMON above it.
	 */
	public static final String COM_PHONE = "community/queryCommunityAndTelphone";



	/**
	 * 查询社区3.0
	 */
	public static final String QUERY_COMMUNITY_3 = "community/queryCommunityNewForCity";
	
	/**
	 * 查询小区
	 */
	public static final String QUERY_GARDEN = "community/queryGardenBuilding";
	
	/**
	 * 查询单元房间
	 */
	public static final String QUERY_UNITROOM = "community/queryUnitRoom";


	/**
	 * Both settleDown paths are literals with no shared prefix constant.
	 */
	public static final String Surrounding_House = "settleDown/getPremisesInfo";
	public static final String OfficialRentingList = "settleDown/officialRentInfo";


	/**
	 * 登录服务器
	 */
	public static final String LOGIN = "login/";
	/**
	 * Bare name, not under LOGIN.
	 */
	public static final String logout = "logout";



	/**
	 * 其他的我的
	 */
	//电子发票抬头
	public static final String getLastTimeInvoiceInfo = "orderInvoice/getLastTimeInvoiceInfo";

	public static final String PAYMENT_ENABLE = "estates/getEstatesInfo4H5";


	/**
	 * 支付
	 */
	public static final String GET_ALIPAY_INFOEMATION = "pay/getAlipayInfo";
	/**
	 * The payment paths are written out in full under "pay/"; there is no shared prefix constant
	 * for them.
	 */
	public static final String GET_ABCWXPAY_INFOMATION_RECHARGE = "pay/getAbcWxPayInfo";
	public static final String GET_WXPAY_INFOMATION_RECHARGE = "pay/getWxPayInfo";
	//农行支付
	public static final String getNLPayInfo = "pay/getAbcPayInfo";
	/**
	 * The three balance and zero-pay paths that follow are also plain "pay/" literals.
	 */
	public static final String getGroupOrderBalancePay = "pay/getGroupOrderBalancePay";
	public static final String resumeBalancePay = "pay/getResumeBalancePay";
	public static final String getEstatesZeroPay = "pay/getEstatesZeroPay";

	/**
	 * Prefix for afterSalesList, logisticsList and addEmsMessage; getOrderDetailByOrderId between
	 * them is a literal under "serverShu/".
	 */
	public final static String AFTERSALES = "afterSales/";
	//退单列表
	public final static String afterSalesList = AFTERSALES + "afterSalesDetailsList";
	//订单详情
	public final static String getOrderDetailByOrderId = "serverShu/order/detail";

	//物流列表
	public final static String logisticsList = AFTERSALES + "getLogisticsList";

	//电子面单下单
	public final static String addEmsMessage = AFTERSALES + "updateLogistics";


	//快递查询校验单号是否是快递单号
	public static final String checkEmsNub = "getExpressNumberWhetherMatch";
	//快递查询单号所属快递公司
	public static final String queryEmsCompany = "getExpCompanyListByExpNum";
	//查询物品快递详情
	public static final String queryLogisticsDetail = "getExpressDetails";

	//服务评分
	public static final String serviceRating = "serverShu/serviceRating";
	//获取订单评价列表
	public static final String getOrderAppraiseByOrderId = "serverShu/order/appraise";

	//个人开门二维码信息
	public static final String getUserOpenDoorQRCodeKey = "universal/qrcode/common/getUserUniversalQRCodeKey";

	/**
	 * Shares the "shippingAddress/" first segment with removeReceiveAddr, updateReceiveAddr and
	 * getAreaList, each written out in full.
	 */
	public final static String queryDetailAreas = "shippingAddress/queryDetailAreas";


	/**
	 * 地址管理
	 */
	//地址列表
	public final static String queryReceiveAddrList = "order/receiveAddrList";

	//移除地址
	public final static String removeReceiveAddr = "shippingAddress/removeReceiveAddr";

	//保存地址
	public final static String updateReceiveAddr = "shippingAddress/updateReceiveAddr";


	/**
	 * 购物车
	 */
	//查询购物车个数
	public final static String getShopCarNum = "productCarts/getProductCartsCount";

	/**
	 * Literal "shippingAddress/" path, independent of the address-management fields above it.
	 */
	public final static String getAreaList = "shippingAddress/getAreaList";

	/**
	 * 自身二维码
	 */
	public final static String getMyGroupCode = "orgQrcode/selectMyQrcode";
	/**
	 * 群二维码
	 */
	public final static String getReBuildCode = "orgQrcode/generateQrcode";
	
	/**
	 * 扫描获取群二维码
	 */
	public final static String selectQrcodeByQrcode = "orgQrcode/selectQrcodeByQrcode";

	/**
	 * The reservation paths share "reservationPlace/" only as repeated text, not through a
	 * constant.
	 */
	public final static String getOrderCanUse = "reservationPlace/getOrderCanUseCount";

	//会议历史列表
	public final static String getMeetHistory = "reservationPlace/getMyOrderList";
	//会议详情
	public final static String getReservationDetail = "reservationPlace/getUserOrderDetail";
	//取消会议
	public final static String cancelMeetOrder = "reservationPlace/cancelOrder";

	//首页收藏菜单
	public final static String mineAllAppsList = "mineapps/mineAllAppsList";
	//设置添加菜单
	public final static String setMineApps = "mineapps/setMineApps";
	//会议场所列表
	public final static String getPlaceList = "reservationPlace/getPlaceListByType";
	public final static String getPlaceTypeList = "reservationPlace/getBookedTypeList";

	/**
	 * 事业合伙人
	 */
	public final static String Hunter = "headhunter/";
	/**
	 * Repeats the "headhunter/" text rather than building on Hunter, so changing Hunter leaves
	 * this field and Hunter_User as they are. The fields below are built from these two:
	 * Hunter_Enterprise + "positionList" gives "headhunter/enterprise/positionList".
	 */
	public final static String Hunter_Enterprise = "headhunter/enterprise/";
	/**
	 * Paths below that hold {positionId}, {status} or {resumeId} keep the braces as literal text,
	 * and String.format does not touch them; each must be replaced before sending. With id 42,
	 * deleteJob becomes "headhunter/enterprise/positionDel/42".
	 */
	public final static String Hunter_User = "headhunter/user/";
	//公司工作列表
	public final static String getCompanyJobList = Hunter_Enterprise + "positionList";
	//发布工作信息
	public final static String saveCompanyJob = Hunter_Enterprise + "positionSaveOrUpdate";
	//刪除工作信息
	public final static String deleteJob = Hunter_Enterprise + "positionDel/{positionId}";
	//工作详情
	public final static String getCompanyJobDetail = Hunter_Enterprise + "positionEdit/{positionId}";
	//上下架企业工作
	public final static String updateJobStatus = Hunter_Enterprise + "positionStatusUpdate/{positionId}/{status}";
	//获取简历列表
	public final static String getResumeList = Hunter_Enterprise + "resumeList";
	//获取简历信息
	public final static String getResumeDetail = Hunter_Enterprise + "resumeDetail/{resumeId}";
	//删除简历
	public final static String disableResume = Hunter_Enterprise + "resumeDisable";
	//用户工作列表
	public final static String getUserJobList = Hunter_User + "positionList";
	//用户工作详情
	public final static String getUserJobDetail = Hunter_User + "positionDetail/{positionId}";
	//工作福利标签
	public final static String welfareTags = Hunter_Enterprise + "treatmentlList";
	//新增福利标签
	public final static String addWelfareTag = Hunter_Enterprise + "treatmentAdd";
	//删除福利标签
	public final static String delWelfareTag = Hunter_Enterprise + "treatmentDel";
	//联系人信息保存修改
	public final static String saveLinkManInfo = Hunter_Enterprise + "linkmanSave";
	//联系人信息
	public final static String getLinkManInfo = Hunter_Enterprise + "getLinkman";
	//查询老师详情
	public final static String enterpriseMentorId = "enterpriseGuider/guider/{id}";
	//老师列表
	public final static String enterpriseMentor = "enterpriseGuider/guiderList";

	/**
	 * 个人租房
	 */
	//获取个人租房列表
	public final static String getPersonalRentingList = "neighbors/community/lend";
	//发布个人租房
	public final static String publish_personal_renting = "neighbors/community/lend";

	/**
	 * 认领房屋
	 */
	//我的房屋列表
	public final static String getMyAddress = "ownerAsset/getMyAddress";
	//组织群组列表
	public final static String getOrgListByHouse = "orgInfo/getOrgListByHouse";
	/**
	 * Repeats the "shop/store/" text of STORE as a literal.
	 */
	public final static String getProductList = "shop/store/productByCategoryId";

	/**
	 * 绿植认养新流程
	 */
	//绿植认养自营订单
	public final static String addGroupOrder = "groupOrder/addGroupOrder";
	//绿植订单页统计
	public final static String getOrderDetailInfo = "groupOrder/getOrderDetailInfo";
	//热门搜索关键字
	public final static String getHotSearchList = "goods/getHotSearchList";
	//查询一级分类
	public final static String getGoodsCategoryListByLevel = "goodsCategory/getGoodsCategoryListByLevel";
	//一二级分类
	public final static String getSectionCategoryByParentId = "goodsCategory/getSectionCategoryByParentId";
	//一级类目搜索
	public final static String searchCategoryProductsResultList = "goods/searchCategoryProductsResultList";
	//搜索结果
	public final static String searchProductsResultList = "goods/searchLifeHomeProductsResultList";
	//标签搜索结果
	public final static String searchLabelProductsResultList = "goods/searchLabelProductsResultList";
	//菜单搜索结果
	public final static String categoryProductsResultList = "shopGoods/getCategoryGoodsList";
	//根据标签查询商品
	public final static String getGoodsListByLabel = "shopGoods/getGoodsListByLabel";
	//促销商品列表
	public final static String promotionProducts = "shopGoods/getPromotionProductList";
	//促销列表
	public final static String promotionList = "shopGoods/getPromotionList";
	//提交发票信息
	public final static String commitBill = "estates/updateEstatesOrderInvoiceTitle";
	//绿植变动记录
	public final static String getGroupOrderGoodsInfo = "groupOrder/getGroupOrderGoodsInfo";
	//验证二维码
	public final static String VERFITY_QRCODE = "device/qrCode";

	/**
	 * Reservation path placed among the group-order fields; it still sits under
	 * "reservationPlace/".
	 */
	public final static String addOrder = "reservationPlace/addOrder";
	public final static String getGroupBuyingList = "groupOrder/getGroupBuyingList";

	//日历返回列表
	public final static String getMeetCalendar = "reservationPlace/getAllPlaceDateByPlaceId";
	//根据placeId和placeDateId获取信息
	public final static String getDatePlaceList = "reservationPlace/getScheduleInfoByPlaceIdAndPlaceDateId";


	/**
	 * 红包游戏接口
	 */
	//根据金额选择红包
	public final static String drawStoreRedPacketByRedPacketPool = "redPacket/drawStoreRedPacketByRedPacketPool";


	/**
	 * 充值页面接口
	 */
	//获取充值金额列表
	public final static String GET_RECHARGE_LIST = "treasureShu/getRechargeActivity";
	//领取充值活动红包
	public final static String GET_RED_PACKET_BY_RECHARGE = "treasureShu/getRedPacketByRechargeMoney";
	//在线支付充值
	public final static String SUBMIT_RECHARGE = "treasureShu/submitRechargeByPayment";
	//充值卡充值
	public final static String SUBMIT_RECHARGE_BY_CARD = "treasure/submitRechargeByCard";
	/**
	 * {specialType} stays in the string and must be replaced before use; the neighbouring recharge
	 * paths have no placeholder.
	 */
	public final static String GET_ALIPAY_INFOEMATION_RECHARGE = "pay/getAlipayRechargeInfo/{specialType}";
	public final static String GET_WXPAY_RECHARGE = "pay/getWxRechargeInfo";


	/**
	 * 商城地址管理
	 */
	//查询地址列表
	public final static String getMyOrgAddressList = "orgInfo/getMyOrgAddressList";
	//更改默认地址
	public final static String changeMyOrgAddress = "orgInfo/changeMyOrgAddress";
	//查询默认地址详情
	public final static String getMyOrgOwnerAsset = "ownerAsset/getMyOrgOwnerAsset";


	/**
	 * 活动
	 */
	
	/**
	 * 兴趣活动,活动信息详情
	 */
	public static final String ACTIVITY_INFO_TOKEN="scActivityActionV36!activityInfo";
	
	
	/**
	 * 参加活动成员
	 */
	public static final String ACTIVITY_INFOMATION_LIST="scActivityActionV36!activityInfomationListDetail";
	
	/**
	 * 编辑成员保存
	 */
	public static final String SAVE_MEMBERS="scActivityActionV36!saveMembers";
	
	/**
	 * 编辑成员移除成员
	 */
	public static final String DEL_MEMBERS="scActivityActionV36!delMember";
	
	/**
	 * 获取成员列表
	 */
	public static final String ACTIVITY_MEMBER_LIST="scActivityActionV36!activityMemberList";
	
	/**
	 * 获取申请成员列表
	 */
	public static final String ACTIVITY_APPLY_MEMBERS_LIST="scActivityActionV36!activityApplyMemberList";
	
	/**
	 * 我的活动列表
	 */
	public static final String MY_ACTIVITY_LIST="scActivityActionV36!myActivityList";
	/**
	 * 批准或删除活动报名信息
	 * 
	 */
	public static final String DELETE_APPLY="scActivityActionV36!deleteActivityMembers";
	
	/**
	 * 保存或修改活动成员信息
	 */
	public static final String SAVE_ACTIVITY_MEMBER_INFOMATION="scActivityActionV36!addActivityMembers";
	
	/**
	 *获取活动二维码信息
	 */
	public static final String QUERY_QRCODE_INFO="scActivityActionV36!queryQRCodeInfo";
	
	/**
	 * 邻居相关的
	 */
	public static final String GET_NEIGHBOUR_BY_ID="scNeighborActionV36!getNeighborInfoById";
	/**
	 * These names use "!" between a handler name and a method name, not slashes, and carry no
	 * ".action" suffix; passing one to fomatUrl puts it into SERVER in place of %s.
	 */
	public static final String GET_NEIGHBOUR_BY_ACTID="scActivityActionV36!getNeighbourByActivityId";
	public static final String QUERY_NEIGHBOUR="scNeighborActionV36!neighborList";
	public static final String PRIVATE_MESSAGE_LIST="scNeighborActionV36!userPrivateMessages";
	public static final String QUERY_PRIVATE_MESSAGE="scNeighborActionV36!userPrivateMessageDetails";
	public static final String QUERY_PRAISE="scNeighborActionV36!getUserByparise";
    /**
     * A slash-style path placed among the "!" names.
     */
    public static final String INSERT_MESSAGE = "message/privateLetter";// 发布私信
	/**
	 * {payBusiness} must be replaced with a value before the request.
	 */
	public final static String QUERY_PAY_STATUS = "pay/getPayStatus/{payBusiness}";//查询订单是否支付，未支付，不成功、成功


    /**
	 * 发表
	 */
	public static final String UPLOAD_PIC_NEIGHBOUR2="scNeighborActionV36!newNeighbor2";//随笔、邻居说、贴吧等发表
	/**
	 * 	评论
	 */
	public static final String NEIGHBOURCOMMENTS="scNeighborActionV36!neighbourComments";//回复
	/**
	 * The comment and praise names below share the same handler name as the neighbour fields
	 * above.
	 */
	public static final String DELETECOMMENTS="scNeighborActionV36!deleteComments";//删除评论
	/**
	 * 	赞
	 */
	public static final String PRAISE_NEIGHBOUR="scNeighborActionV36!neighborPraise";//赞
	/**
	 *	删除邻居圈信息
	 */
	public static final String DELETE_NEIGHBOUR="scNeighborActionV36!removeNeighbor";
	
	/**
	 * 	最新消息
	 */
	public static final String NEIGHBOUR_MESSAGE="scNeighborActionV36!getMessageInfo";//获取 最新消息（评论或回复）
	/**
	 *	发布信息
	 */
	public static final String INSERT_NEIGHBOUR="scNeighborActionV36!newNeighbor";//发布邻居圈信息
	
	/**
	 * The order paths below share the "order/" first segment only as literal text.
	 */
	public final static String HOME_REPAIR ="order/insertOrderInfo";//家庭报修

	public final static String MY_ORDER = "order/getUserOrderList";//我的订单

	public final static String ORDER_DETAIL = "order/getUserOrderDetail";//我的订单详情

	/**
	 * Under "pay/" although it sits among the order paths.
	 */
	public final static String CHANGE_PAY_TYPE = "pay/updateOrderPayTypeToOffLine";//更改支付方式

	public final static String CANCLE_ORDER = "order/cancelOrder";//取消订单

	public final static String QUERY_SERVICE_AREA = "order/getServiceRange";

    public final static String INSERT_ORDER_SHOPPING_CART = "order/insertNewOrderInShoppingCart";//提交订单

    public final static String checkShoppingCart = "order/checkParamForNewOrderList";

	/**
	 * A plain "order/" literal, like its neighbours.
	 */
	public final static String INSERT_GIVE_ORDER = "order/insertGivingOrderWithSpec";

	/**
	 * Under "grant/", not "order/".
	 */
	public final static String QUERY_GIVING_PAGE = "grant/givingPage";

	public final static String getOrderPayInfo = "order/getOrderPayInfo";

	public final static String queryOrderBySer = "order/getOrderBySer";

	public final static String queryOperateList = "order/getOrderDealList";

    /**
	 * 反馈(意见和建议)
	 */
	public final static String doOrgComplaint = "orgComplaint/doOrgComplaint";//意见和建议

    /**
     * 停车
     */
    public final static String addParkOrder = "carParkApplication";
    /**
     * Holds the same string as addParkOrder above and getParkList below; they are three separate
     * fields, so editing one leaves the others unchanged.
     */
    public final static String getParkOrder = "carParkApplication";
	public final static String getParkList = "carParkApplication";
	/**
	 * {id} is a literal placeholder: with id 7 the path becomes "carParkApplication/7", and
	 * cancelParkingOrder gives "carParkApplication/7/cancel".
	 */
	public final static String parkOrderDetail = "carParkApplication/{id}";
	public final static String cancelParkingOrder = "carParkApplication/{id}/cancel";
	/**
	 * Paths under "carParkApplication/" with no placeholder.
	 */
	public final static String carParkSlot = "carParkApplication/carParkSlot/page";
	public final static String carParkZone = "carParkApplication/carParkZone/page";
	public final static String carParkSuitNum = "carParkApplication/carParkSuit/countRoomNum";
	public final static String carParkSuitRentType = "carParkApplication/carParkSuit/rentType";
	public final static String getParkCardList = "carParkApplication/carParkCard/getMyCarParkCard";
	/**
	 * {id} sits between two segments and must be filled before use.
	 */
	public final static String updateCarRelation = "carParkApplication/carParkCard/{id}/updateCarRelation";
	//刷新停车卡
	public static final String verifyParkCard = "carParkApplication/CarParkCard/{id}/renew";

	/**
	 * Plain "order/" literal, unrelated to the parking fields above it.
	 */
	public final static String QUERY_ORDER_COUNT = "order/getOrderCount";//查询订单数量
	//投票
	public static final String kVoteWebUrlString="https://app.example/h5/community/vote/paper.html";
	/**
	 * A full address with host and page, unlike the relative endpoint paths, and it carries none
	 * of the query parameters of HTTP_BASE_URL.
	 */
	public static final String kVoteResultWebUrlString="https://app.example/h5/community/vote/result.html";

	//自动计票投票
	public static final String autoVoteWebUrlString="https://app.example/h5/community/vote/automony/paper.html";
	/**
	 * Same host and path prefix as the vote pages above, with one more directory level.
	 */
	public static final String autoVoteResultWebUrlString="https://app.example/h5/community/vote/automony/result.html";
	public static final String autoVoteRuleWebUrlString = "https://app.example/h5/community/vote/automony/rule.html";

	//获取广告
	public static final String getCommunityAd = "ad/getCommunityAd";

    /**
     * "!"-style name under a different handler from the neighbour fields above.
     */
    public final static String FOCUSWORKROOM = "scNeighborGroupActionV36!focusWorkRoom";


    //群聊申请加入审核
    public final static String ALLOWORREFUSEAPPLY = "scNeighborGroupActionV36!allowOrRefuseApply";

    //群聊申请加入
    public final static String APPLYJOINNEIGHBORCLUB = "scNeighborGroupActionV36!applyJoinNeighborClub";

    //角色调换
    public final static String CHANGEUSERROLE = "scNeighborGroupActionV36!changeUserRole";

    //工作室
    public final static String GETUSERBYAPPLY = "scNeighborGroupActionV36!getUserByApply";
    /**
     * All the work-room names below share this handler name and differ only after the "!".
     */
    public final static String GETUSERSHIFTOUT = "scNeighborGroupActionV36!getUserShiftOut";
    public final static String GETWORKROOMFANS = "scNeighborGroupActionV36!getWorkRoomFans";
    public final static String OPEN_WORK_ROOM = "scNeighborGroupActionV36!openWorkRoom";
    public final static String WORKROOMDETAIL = "scNeighborGroupActionV36!workRoomDetail";
    public final static String QUERYWORKROOMLABELS = "scNeighborGroupActionV36!queryWorkRoomLabels";
    public final static String QUERYNEIGHBORCLUBMEMBERS = "scNeighborGroupActionV36!queryNeighborClubMembers";
    public final static String QUERYWORKROOMLIST = "scNeighborGroupActionV36!queryWorkRoomList";


	/**
	 * "!"-style name under yet another handler name.
	 */
	public final static String EXSITS_RECORDE = "scVoteAction!exsitsRecord";//是否投票

	// 获取注册红包
	public final static String registerRedPacket = HOME + "registerRedPacket";

	//组织详情
	public static final String orgAccountHome = "orgStruct/myOrgAccountHome";
	/**
	 * Five %s slots, filled by String.format in this order: id, companyCode, token,
	 * defCommunityId, defRoomId. Fewer than five arguments make String.format throw
	 * MissingFormatArgumentException, while extra arguments are ignored.
	 */
	public static final String getRedPacketUrl = "https://app.example/h5/community/property/packetRule.html?id=%s&companyCode=%s&token=%s&defCommunityId=%s&defRoomId=%s";

	/**
	 * Written as a literal, although SERVER_ + "querySubDescribe" gives the same string, so
	 * changing SERVER_ does not move it.
	 */
	public final static String querySubDescribe = "server/querySubDescribe";

	//获取订单支付信息
	public final static String getEstatesBalancePay = "pay/getEstatesBalancePay";

	/**
	 * Same string as changeMyOrgAddress, so two names lead to one path.
	 */
	public final static String FIX_DEFAULT_LOCATION = "orgInfo/changeMyOrgAddress";

	public final static String InteractionApplyDetail = "interactive/applyDetail";

	public final static String OWNER_PASSAGE = "ownerPassage/passage";

	/**
	 * {id} must be replaced before use, as with the other brace placeholders.
	 */
	public final static String GET_GOODS_DEPOSIT_DETAIL = "deposit/{id}";

	public final static String commitRealnameApprove = "owner/commitRealnameApprove";

	//报名人员
	public final static String OrderStudentList = "joinUserOrder/getJoinUserList";
	/**
	 * The student-list paths share "joinUserOrder/" only as repeated text.
	 */
	public final static String OrderStudentChosedList = "joinUserOrder/getJoinUserListByOrderId";
	public final static String AddStudentList = "joinUserOrder/addJoinUser";
	public final static String EditStudentList = "joinUserOrder/updateJoinUser";
	public final static String SaveMemberList = "joinUserOrder/saveJoinUserOrder";


	//一善公益广场
	public final static String QUERY_VOLUNTEER_TYPE = "scOwnerSelfRuleActionV36!queryVolunteerType";
	/**
	 * The names from here to UNION_APPLY all use the same handler name and differ only after the
	 * "!".
	 */
	public final static String QUERY_VOLUNTEER_LIST = "scOwnerSelfRuleActionV36!queryVolunteerList";
	public final static String QUERY_VOLUNTEER_HOT_LIST = "scOwnerSelfRuleActionV36!queryVolunteerHotList";  //谁最火
	public final static String QUERY_VOLUNTEER_JOB_LIST = "scOwnerSelfRuleActionV36!queryVolunteerJobsList";   // 义工岗位

	public final static String UNION_TYPE = "scOwnerSelfRuleActionV36!queryTradeUnionType";
	public final static String GET_UNION_MEMBER = "scOwnerSelfRuleActionV36!queryTradeUnionMemberList";
	public final static String GET_UNION_ALWAYS_MEMBER = "scOwnerSelfRuleActionV36!queryTradeUnionMemberHotList";
	public final static String UNION_RECRUIT  = "scOwnerSelfRuleActionV36!queryTradeUnionApplyPage";

	/**
	 * Same handler name as the volunteer and union names.
	 */
	public final static String GET_COMMITTEE_MEMBERS = "scOwnerSelfRuleActionV36!ownersCommitteeMembers";

	public final static String VOLUNTEER_APPLY = "scOwnerSelfRuleActionV36!volunteerApply";
	public final static String VOLUNTEER_OWENER_INDEUCE = "scOwnerSelfRuleActionV36!volunteerOwnerIntroduce";
	public final static String OWNER_SELF_HOME = "scOwnerSelfRuleActionV36!ownerSelfRuleHome";

	public final static String UNION_SUMMARUZE= "scOwnerSelfRuleActionV36!queryMineTradeUnionActivityList";
	public final static String UNION_APPLY = "scOwnerSelfRuleActionV36!tradeUnionApply";

	/**
	 * Literal path under "login/", not built from LOGIN.
	 */
	public static final String getTinkerMessage = "login/getAppPatch";

	// 鹰眼
	public final static String OPEN_EAGLE_EYE = "scEagleEyeQueryActionV36!openEagleEyeServer";//开启鹰眼
	/**
	 * Same handler name as OPEN_EAGLE_EYE; only the method name after "!" differs.
	 */
	public final static String QUERY_EAGLE_APPLYING_LIST = "scEagleEyeQueryActionV36!queryEagleEyeApplyingServer";//鹰眼,申请中
	public final static String QUERY_EAGLE_CHECKING_LIST = "scEagleEyeQueryActionV36!queryEagleEyeCheckingServer";//鹰眼,审核中
	public final static String QUERY_EAGLE_CHECKED_LIST = "scEagleEyeQueryActionV36!queryEagleEyeCheckedServer";//鹰眼,已审核
	public final static String UPDATA_EAGLE_VIEW_VOUNT = "scEagleEyeQueryActionV36!updataEagleEyeViewCount";//鹰眼,修改查看次数
	/**
	 * A slash-style path, unlike the "!" names above it.
	 */
	public final static String EZ_EYE_KEY = "eagle/eye/getEagleEyeKey";


	//装修
	public final static String getFitmentMemberList = "decoration/staff/list";//获取装修人员列表
	public final static String getFitmentLogList = "decoration/list";//获取装修记录
	public final static String getFitmentGuide = "decoration/guide";//装修指南
	/**
	 * {staffId} must be replaced before use. updateFitmentQR below is the same path without it,
	 * and cancelFitmentQR adds "/invalid".
	 */
	public final static String getStaffInfoById = "decoration/staff/code/{staffId}";//获取装修人员信息
	public final static String updateFitmentQR = "decoration/staff/code";//更新装修人员二维码
	public final static String cancelFitmentQR = "decoration/staff/code/invalid";//作废装修人员二维码

    // 未读卡券数量查询
    public static final String getUnreadCount = "card/unread/count";

	/**
	 * A literal path with no shared prefix constant.
	 */
	public final static String getInspectLogList = "inspect/empty/room/log";//获取验房记录
}
