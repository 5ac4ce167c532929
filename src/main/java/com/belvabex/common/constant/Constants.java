/*
 * Holds app-wide constants: relative cache paths, absolute external-storage paths, server response
 * keys and status codes, and integer codes for orders, after-sales, posts, bills, payment channels
 * and page types. It also has a few mutable static flags and a helper that builds paging
 * parameters. Several fields are read from AppUtils' config or from Environment when the class
 * initializes, so that config must be ready before the first access that triggers initialization.
 * Reading a field initialized with a plain literal is inlined by the compiler and does not trigger
 * initialization, but fields built with concat() or method calls do.
 */
package com.belvabex.common.constant;

import android.os.Environment;

import com.belvabex.common.utils.AppUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 全局常量类
 *
 */

public class Constants {
    /**
     * Mutable, unlike most fields here; any code can overwrite it, so its value is whatever the
     * last writer set.
     */
    public static int SUBTOPICTYPE = 0;
    /**
     * Mutable and left at the int default of 0 until some caller assigns it.
     */
    public static int pass_check_from;
    /**
     * Root folder name shared by every storage path below; changing it moves the cache, update,
     * bill, album and crop locations together.
     */
    public static final String CACHE_FILE_FIRST = "braberel";
    /**
     * Relative path with no storage root; with "/" as separator this is "braberel/cache".
     */
    public static final String CACHE_FILE_SECOND = CACHE_FILE_FIRST.concat(File.separator).concat("cache");
    public static final String IMAGE_FILE_HEAD = "vhead.png";
    /**
     * Escaped for regular expressions: the literal holds \$#\$, which as a pattern matches the
     * three characters $#$. It suits String.split or replaceAll, not indexOf or equals.
     */
    public static final String ADDRESS_SEPARATOR ="\\$#\\$";
    /**
     * Evaluates to "braberel/cache/vhead.png" with a "/" separator.
     */
    public static final String IMAGE_FILE_LOCATION = (CACHE_FILE_SECOND) + File.separator + IMAGE_FILE_HEAD;
    /**
     * Ends in a hard-coded "/", so a file name can be appended directly: "braberel/updataApkFile/".
     */
    public static final String UPDATE_APK_FILE = CACHE_FILE_FIRST + File.separator + "updataApkFile/";
    /**
     * Relative like the cache paths, but its trailing slash comes from File.separator, giving
     * braberel/bill/.
     */
    public static final String INVOICES_BILL_FILE = CACHE_FILE_FIRST + File.separator + "bill" +File.separator;
    /**
     * Unlike the relative paths above, this one is absolute under the external storage root and
     * fixed once at class initialization. It ends with a separator, as in <root>/braberel/lcapp/.
     */
    public static final String ALBUM_PATH = Environment.getExternalStorageDirectory() + File.separator + CACHE_FILE_FIRST + File.separator + "lcapp" + File.separator;
    /**
     * Also absolute, but with no trailing separator, so callers must add one before a file name.
     */
    public static final String cropFilePath = Environment.getExternalStorageDirectory() + File.separator + Constants.CACHE_FILE_FIRST + File.separator + "crop";
    public static final String VERSION = "2";
    /**
     * These four values are copied from AppUtils' config when Constants initializes and stay fixed
     * afterwards, even if the config object is later replaced.
     */
    public static final String KEY = AppUtils.getInstance().getConfig().sha_key;
    public static final String REQUEST_COMM = AppUtils.getInstance().getConfig().requestComm;
    public static final String VERSION_TYPE = AppUtils.getInstance().getConfig().versionType;
    public static final String companyCode = AppUtils.getInstance().getConfig().communityCode;
    public static final String PAYMENT_KEY = "PAYMENT_KEY_PLACEHOLDER";
    public static String LOTUSEE_APP_KEY = "";
    /**
     * JSON field names of a server response; the STATUS_* codes below are compared with the value
     * found under RESPONSE_STATUS.
     */
    public static final String RESPONSE_STATUS = "status";
    public static final String RESPONSE_MSG = "msg";
    public static final String RESPONSE_DATA = "data";
    /**
     * Same value as STATUS_SUCCESS, so the two names are interchangeable in comparisons.
     */
    public static final String REQUEST_SUCCESS = "100";
    /**
     * 请求成功
     */
    public static final String STATUS_SUCCESS = "100";
    /**
     * 服务器异常
     */
    public static final String STATUS_SERVER_FAIL = "101";
    /**
     * token失效
     */
    public static final String STATUS_TOKEN_FAIL = "102";
    /**
     * 版本更新
     */
    public static final String STATUS_APP_UPDATE = "109";
    /**
     * 无权限
     */
    public static final String STATUS_NO_PERMISSION = "108";
    /**
     * 无权限操作提示，原先提示
     */
    public static final String STATUS_NO_PERMISSION_HANDLE_CODE_JUST_DIALOG = "10800";
    /**
     * 无绑定房屋操作提示
     */
    public static final String STATUS_NO_PERMISSION_HANDLE_CODE_BIND_ROOM = "10801";
    /**
     * 无登录，请尝试重新登录操作提示
     */
    public static final String STATUS_NO_PERMISSION_HANDLE_CODE_LOGIN = "10802";
    /**
     * 认证房屋或车辆操作提示
     */
    public static final String STATUS_NO_PERMISSION_HANDLE_CODE_AUTHENTICATION = "10803";
    /**
     * 认证物业（登录物业）
     */
    public static final String STATUS_NO_PERMISSION_HANDLE_CODE_BIND_ORG = "10804";
    /**
     * 房屋有更新，重新登录操作提示
     */
    public static final String STATUS_NO_PERMISSION_HANDLE_CODE_ROOM_CHANGED = "10805";

    /**
     * 物业有更新
     */
    public static final String STATUS_NO_PERMISSION_HANDLE_CODE_ORG_CHANGED = "10806";
    /**
     * 安全验证失败
     */
    public static final String STATUS_SIGN_FAIL = "107";

    /**
     * 业务处理失败
     */
    public static final String STATUS_SERVER_BUSINESS_FAIL = "106";
    /**
     * Same string as STATUS_SERVER_BUSINESS_FAIL.
     */
    public static final String REQUEST_ABNORMAL = "106";

    /**
     * Integer codes, separate from the string status codes above. RESULT_OK_LIST and
     * RESULT_OK_SIMPLE reuse the digits 106 and 107 but as ints, so they cannot be compared
     * directly with a String status.
     */
    public static final int REQUEST_SIMPLE = 191;//请求格式
    public static final int RESULT_OK_DETAIL = 105;//通用返回格式-显示详细正常提示信息
    public static final int RESULT_OK_LIST = 106;//列表返回结果
    public static final int RESULT_OK_SIMPLE = 107;//通用返回格式-显示简单提示
    public static final String IMAGES = "com.braberel.universalimageloader.IMAGES";
    public static final String IMAGE_POSITION = "com.braberel.universalimageloader.IMAGE_POSITION";
    /**
     * Distinct request codes for picking an image and taking a photo, so a result handler can tell
     * the two apart.
     */
    public static final int FOUR_SELECT_IMAGE = 999;
    public static final int FOUR_TAKE_PHOTO = 998;
    /**
     * Not final, so reassigning it changes the value for every later reader.
     */
    public static String GPS_Is_Open = "GPS_Is_Open";
    public static final String closeActivity = "closeActivity";

    /**
     * Group-order states numbered 101 to 103, listed out of order; ORDER_WAIT_GROUP is the lowest.
     */
    public static final int ORDER_HAS_GROUP = 102; //有参团
    public static final int ORDER_HAS_NOT_GROUP = 103;//无参团
    public static final int ORDER_WAIT_GROUP = 101;//等待参团

    /**
     * Order states run 0 to 6 with no gaps; 3 and 6 both mean awaiting a review, from the buyer
     * side and the seller side.
     */
    public static final int ORDER_PAY = 0;//待付款
    public static final int ORDER_UNRECIEVE = 1;//待收货
    public static final int ORDER_RECIEVE = 2;//已收货
    public static final int ORDER_DEAL = 3;//待评价买家
    public static final int ORDER_COMPLETE = 4;//已完结
    public static final int ORDER_CLOSE = 5;//已关闭
    public static final int ORDER_WAIT_DEAL = 6;//待评价卖家

    /**
     * Business type 5 shares its value with ORDER_CLOSE, so the field being compared decides which
     * meaning applies.
     */
    public static final int ORDER_BUSINESS_TYPE_GROUP = 5;//团购

    /**
     * After-sales states run 0 to 7. Shopper_Cancel further down is 3, the same value as
     * Customer_Waiting_Receive here.
     */
    public static final int Customer_Not_Apply = 0;//未申请（仅退款）
    public static final int Customer_Waiting = 1;//等待售后处理
    public static final int Customer_Return_Good = 2;//等待退货
    public static final int Customer_Waiting_Receive = 3;//等待收货
    public static final int Customer_Waiting_Refund = 4;//等待退款
    public static final int Customer_Refund_Complete = 5;//退款完成
    public static final int Customer_Cancel_By_user = 6;//取消售后（用户）
    public static final int Customer_Closed = 7;//售后关闭


    //点评类型
    public static final int NEIGHBOUR_PUBLIC = 0;//小区动态
    public static final int NEIGHBOUR_PRIVATE = 1;//邻里闲聊
    public static final int NEIGHBOUR_ACTIVE = 2;//邻里活动
    /**
     * Has the value 1, the same as NEIGHBOUR_PRIVATE, while NeighboursConstant.NEIGHBOUR_FLEA is
     * 6, so check which class a comparison imports.
     */
    public static final int NEIGHBOUR_FLEA = 1;
    public static final int NEIGHBOUR_HOUSE = 3;//邻里租售
    public static final int NEIGHBOUR_THINGS = 4;//邻里资源
    public static final int NEIGHBOUR_HELP = 5;//邻里互助
    public static final int NEIGHBOUR_ACTIVITY = 6;//社区活动
    public static final int NEIGHBOUR_WORKROOM = 7;//业委会说
    public static final int NEIGHBOUR_RED = 9;//邻里红包
    public static final int NEIGHBOUR_MU_NEIGHBOUR = 8;//睦邻互助
    public static final int NEIGHBOUR_BLACK = 10;

    //账单的类型
    public final static int BILL_TYPE_RECHARGE = 1;//充值
    public final static int BILL_TYPE_SPEND = 2;//消费
    public final static int BILL_TYPE_REFUND = 3;//退款
    public final static int BILL_TYPE_REWARD = 4;//打赏
    public final static int BILL_TYPE_WITHDRAW = 5;//提现
    public final static int BILL_TYPE_INCOME = 6;//收入

    //设置密码的来源页面
    public final static int SET_PASSWORD_FROM_SETTING = -1;
    /**
     * Settings is -1, and the payment-related origins run 0 to 4.
     */
    public final static int SET_PASSWORD_FROM_RECHARGE = 0;
    public final static int SET_PASSWORD_FROM_ONLINEPAY = 1;
    public final static int SET_PASSWORD_FROM_REWARD = 2;
    public final static int SET_PASSWORD_FROM_ACCOUNT_MANAGER = 3;
    public final static int SET_PASSWORD_FROM_TENEMENTPAY = 4;

    //支付方式
    public final static String PAY_ONLINE = "2";//线上支付
    /**
     * Payment modes as strings, with online as 2 and offline as 1. The int ON_LINE and OFF_LINE
     * codes further down use 9 and 0, so the two sets are not interchangeable.
     */
    public final static String PAY_OFFLINE = "1";//线下支付
    public final static String PAY_ONLINE_AND_OFFLINE = "3";//线上线下支付

    /**
     * Payment result flags as strings: 1 success, 0 failure, 2 awaiting confirmation.
     */
    public final static String PAY_STATUS_SUCCESS = "1";//支付状态:成功
    public final static String PAY_STATUS_FAIL = "0";//支付状态:失败
    public final static String PAY_STATUS_CONFIRMING = "2";//支付状态:待确认
    /**
     * Page size that getPagerParams sends as pageSize with each paged request.
     */
    public final static int pageSize = 20;

    //来源页面
    public static final int FROM_FITMENT = 0;
    public static final int FROM_SMRT_DOOR = 1;

    /**
     * Type tags for name input; each value equals its field name, and they are compared by content
     * with equals.
     */
    public static final String Input_Type_Nick_Name = "Input_Type_Nick_Name";
    public static final String Input_Type_Real_Name = "Input_Type_Real_Name";
    public static final String Input_Type_Car_Owner_Name = "Input_Type_Car_Owner_Name";
    public static final String Input_Type_Pass_Check_Name = "Input_Type_Pass_Check_Name";
    public static final String Input_Type_Apply_Name = "Input_Type_Apply_Name";
    public static final String Input_Type_Name = "Input_Type_Name";

    public static final String MoneySymbol = "¥";

    /**
     * Pour states start at 0 while the exchange states below start at 1, so one number means
     * different steps. For example, 1 is accepted for a pour but awaiting acceptance for an
     * exchange.
     */
    public static final int POUR_UNRECIEVE = 0;//待接单
    public static final int POUR_RECIEVE = 1;//已接单
    public static final int POUR_DEAL = 2;//待处理
    public static final int POUR_COMPLETE = 3;//已完成

    public static final int EXCHANGE_UNRECIEVE = 1;//待接单
    public static final int EXCHANGE_RECIEVE = 2;//已接单
    public static final int EXCHANGE_DEAL = 3;//待处理

    public static final int FITMENT_QRCODE_USEFUL = 1;//有效
    public static final int FITMENT_QRCODE_LOSE = 2;//失效
    public static final int FITMENT_QRCODE_CANCEL = 3;//已注销

    public static final int FITMENT_TEAM_LEADER = 1;//班长
    public static final int FITMENT_UNIT_LEADER = 2;//单位负责人
    public static final int FITMENT_WORKER = 3;//工人

    public static final int FITMENT_NORMAL = 1;//正常
    public static final int FITMENT_ABNORMAL = 2;//异常

    /**
     * Generation-mode flags: 1 uses the entry time, 0 uses any other time.
     */
    public static final int ENTER_TIEM = 1;//按入场时间生成
    public static final int OTHER_TIME = 0;//按其他时间生成

    //电子发票是否可以开关状态
    public final static int can_invoices = 1;
    public final static int cannot_invoices = 0;

    public static final int WORK_ROOM_TAG = 3;
    public static final int EXP_PROTOCOL_TAG = 2;
    public static final int USER_SAVE_PROTOCOL = 4;
    public static final int Eagle_Eye_PROTOCOL = 5;

    /**
     * Payment channel codes are not contiguous and are listed out of order: 4 and 8 have no entry,
     * and 12 and 13 carry the same description.
     */
    public static final int ON_LINE = 9;//线上支付
    public static final int OFF_LINE = 0;//线下支付
    public static final int ON_LINE_ALIPAY = 1;//线上支付宝支付
    public static final int ON_LINE_UNI = 2;//线上UNI支付
    public static final int ON_LINE_WEIXIN_ABC = 3;//使用农行微信支付
    public static final int ON_LINE_TONGLIAN = 6;//使用通联支付
    public static final int ON_LINE_NHZY = 7;//线上农业中央支付(收费项目)
    public static final int ON_LINE_RECHARGE_CARD = 10;//充值卡支付
    public static final int ON_LINE_WALLET = 5;//钱包支付
    public static final int ON_LINE_POS = 11;//线上POS支付
    public static final int ON_LINE_WEIXIN = 12;//微信支付
    public static final int ON_LINE_WEIXIN_WECHATPAY = 13;//微信支付
    public static final int ON_LINE_WEIXIN_H5_WECHATPAY = 14; //微信H5支付
    public static final int ON_LINE_PUBLIC_TRANSFER = 15;//对公转账

    /**
     * Two-state flag: 1 for load-more and 0 for refresh.
     */
    public static final int IsLoadMore = 1;

    public static final int IsRefresh = 0;
    public static final int history_limit_count = 10;


    //添加状态
    public static final int ADD_WAIT = 0;
    /**
     * Review states: 0 waiting, 1 passed, 2 refused.
     */
    public static final int ADD_PASS = 1;
    public static final int ADD_REFUSE = 2;
    /**
     * Reward states 1 to 6 overlap in value with the no-reward states below (0 to 2) and with
     * IS_Except (3), so a value only has meaning alongside the field it was read from.
     */
    public static final int IS_Rewarding = 1;//打赏中
    public static final int IS_Have_Reward_Apply = 2;//申请打赏中
    public static final int IS_Has_Apply_Scheme = 3;//打赏已申请方案
    public static final int IS_Has_Reward_Money = 4;//打赏中金额变动结束,超过设置期限
    public static final int IS_Reward_End = 5;//打赏结束,打赏已超期,钱未发放
    public static final int IS_Reward_Give_Money_End = 6;//打赏结束,打赏已超期,钱已发放

    //无打赏
    public static final int IS_Un_Reward_Submit = 0;//未提交,待提交
    public static final int IS_Apply_Without_Scheme = 1;//已申请打赏,不需方案,直接发钱
    public static final int IS_Apply_With_Scheme = 2;//已申请,打赏可使用


    public final static int IS_Except = 3;
    public final static int IS_Un_Except = 4;

    //消息通知类型
    public final static int NOTICE_SYS = 1;//通知
    /**
     * Notice types are not contiguous: 3 has no entry, and 6 is listed between 2 and 4.
     */
    public final static int NOTICE_SERVER = 2;//客服消息
    public final static int NOTICE_SERVER_NOTICE = 6;//客服通知
    public final static int NOTICE_DELIVERY = 4;//物流通知
    public final static int NOTICE_ACTIVE = 5;//营销
    public final static int NOTICE_PUBLIC_NOTICE = 7;//公告

    //商家售后类型
    public final static int Shopper_Cancel = 3;//售后已经取消(商家审核不通过)
    //是否在缴费(车 房)界面展示存款标识
    public final static int IsDeposit = 1;
    /**
     * Real-name review states 0 to 3; 0 is pending review, not absent, and 3 means never applied.
     */
    public static final int REAL_NAME_CHECKING = 0;//待审核
    public static final int REAL_NAME_ALREADY = 1;//已认证
    public static final int REAL_NAME_NOT_THROUGH = 2;//未通过
    public static final int REAL_NAME_NOT_APPLY = 3;//未申请


    /**
     * Int form of the request types; the string fields below use the same digits, 1 and 2, for the
     * same two requests.
     */
    public static final int cancelApplyFormType = 1;//单据取消申请
    public static final int returnGoodsType = 2;//商品退货申请

    /**
     * Order source as strings: goods is 1 and form is 0.
     */
    public static final String order_type_goods = "1";//来自商品列表
    public static final String order_type_form = "0";//来自单据
    public static final String cancelApplyForm = "1";//取消申请
    public static final String returnGoods = "2";//商品退货

    /**
     * Mutable, although callers use them like constants.
     */
    public static String Is_Other_Deposit = "1";//当前是其他人
    public static String Is_Mine_Deposit = "2";//当前是自己


    public static final int IS_Cancel = 7;//已取消(不存款)

    public static int CHAR_HEIGHT = 55;
    /**
     * Key for the error message in a checkout-counter result.
     */
    public static final String CHECKOUT_COUNTER_RESULT_PARAM_ERROR_MESSAGE = "errorMessage";
    //页面类型
    public static class PageTypeConstant {
        /**
         * 便民设施
         */
        public static final int TYPE_SERVICE = 1;
        /**
         * 产品服务/业主自治
         */
        public static final int TYPE_SELFRULE = 2;

        /**
         * 投票表决详情
         */
        public static final int TYPE_VOTE_DETAIL = 3;

        /**
         * 满意度调查详情
         */
        public static final int TYPE_SATISFACTION_DETAIL = 4;

        /**
         * 邻里活动详情
         */
        public static final int TYPE_NEIGHBORACTIVITY = 5;

        /**
         * 业务大厅
         */
        public static final int TYPE_BUSTAG = 8;

        /**
         * 邻里互助详情
         */
        public static final int TYPE_NEIGHBORGROUP = 7;

        /**
         * 业委会说详情
         */
        public static final int TYPE_WORKROOM = 6;

        /**
         * 周边店铺详情
         */
        public static final int TYPE_STOREHOMEPAGE = 11;

        /**
         * 邻里闲聊详情
         */
        public static final int TYPE_NEIGHBORTAG = 10;
        /**
         * 精品推荐详情
         */
        public static final int TYPE_PRODUCTTAG = 9;

        /**
         * 商品详情
         */
        public static final int TYPE_GOODSDETAIL = 12;
        /**
         * Types 13 and 14 have no description, and the numbering above is not in ascending order.
         */
        public static final int TYPE_PROMOTIONDETAIL = 13;
        public static final int TYPE_TIE = 14;
    }

    //跳转类型 子类型
    public static class ServerJumpConstant {
        //在线缴费
        public static final String SUB_TYPE_ONLINE = "2";
        //跳转H5
        public static final String SUB_TYPE_H5 = "7";
        //内置功能
        public static final String SUB_TYPE_FUNCTION = "8";
        //置顶产品标签
        public static final String SUB_TYPE_PRODUCR_TAG = "13";

        //E家匹配
        public static final String SUB_TYPE_EPMI = "11";
    }


    /**
     * Result codes 1 to 3 for the checkout counter; they are ints, unlike the PAY_STATUS strings.
     */
    public static class CheckoutCounterActivityResult {
        //待付款
        public static final int RESULT_PAY_LATER = 1;
        //支付确认中
        public static final int RESULT_PAY_CONFIRMING = 2;
        //支付失败
        public static final int RESULT_PAY_FAILED = 3;

    }

    /**
     * Builds a new map on each call with both values as decimal strings; for example, pageOffset 3
     * gives curPage=3 and pageSize=20. The offset is passed through unchanged, so the caller
     * decides whether paging is zero- or one-based.
     */
    public static Map<String, String> getPagerParams(int pageOffset) {
        Map<String, String> map = new HashMap<>();
        map.put("curPage", String.valueOf(pageOffset));
        map.put("pageSize", String.valueOf(Constants.pageSize));
        return map;
    }

    /**
     * Mutable flag that starts as false and is shared by every reader of this class.
     */
    public static boolean expIsAgree = false;

    /**
     * String identifiers of payment business types; ESTATES has the value chargeOrder.
     */
    public static class PayBusinessType{

        public static final String GROUP_ORDER = "groupOrder";//拼团订单
        public static final String PRODUCT = "product";//商品单据
        public static final String ESTATES = "chargeOrder";//铺位合同
        public static final String PARKING_FEE = "parkingFee";//停车收费
        public static final String CAR_PARKING = "carParking";//车位订单
        public static final String RESERVATION = "reservation";//预约类型
    }

    /**
     * Purchase modes 0 to 3; 2 opens a new group buy and 3 joins an existing one.
     */
    public static class ProductBuyType {
        //正常购买（非拼团）
        public final static int TYPE_SINGLE_BUY = 0;
        //送礼购
        public final static int TYPE_GIVE_BUY = 1;
        //拼团购（开团）
        public final static int TYPE_OPEN_GROUP_BUY = 2;
        //拼团购 (参团,申请拼团)
        public final static int TYPE_APPLY_GROUP_BUY = 3;

    }
}
