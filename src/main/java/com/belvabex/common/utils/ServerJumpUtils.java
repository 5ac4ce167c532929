/*
 * Turns an IconBean into navigation. qStartActivity chooses a route path from the bean's subType
 * and subCode, fills a Bundle from the bean's fields and passes both to
 * ArouterUtils.startActivity. Some codes first run an asynchronous request through h5Server,
 * getFitmentStatus or requestOauthAction, and start their route only from the success callback.
 * Others read a per-user preference flag to pick between a service screen and
 * FitmentProtocolActivity. Each call that does not return early then records an analytics event
 * named after the sub code and queues updateSubViewCnt. Constants.pass_check_from is the one
 * shared static field this code assigns.
 */
package com.belvabex.common.utils;

import android.content.Context;
import android.os.Bundle;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.belvabex.common.R;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.net.CommonService;

import java.util.HashMap;

import retrofit2.Call;

/**
 * Has no instance state; every member is static, so callers use the methods and key constants
 * directly.
 */
public class ServerJumpUtils {

    /**
     * Bundle keys reused by many routes below; being public, other code can use the same key
     * strings instead of repeating the literals.
     */
    public static final String subjectName = "subjectName";
    public static final String subjectId = "subjectId";
    public static final String subCode = "subCode";

    /**
     * Runs in a fixed order: the review-state check, then the subType "7" test, then the subCode
     * switch, then the analytics event and view-count request after the switch. A return inside
     * the switch skips both trailing calls, while a break still reaches them. For example, case
     * 132 breaks when the login check fails, so its event and count are still sent, but case 421
     * returns and sends neither. For asynchronous cases the trailing calls run right away, before
     * any response arrives.
     */
    public static void qStartActivity(final Context context, final IconBean bean) {

        // When this returns true nothing else happens: no route, no analytics event and no
        // view-count request.
        if (AppUtils.isShowAddressExamineToast(context)) {//审核中
            return;
        }

        // SubType "7" beans go to h5Server for every subCode except 145, which drops into the
        // switch instead. For example, subType "7" with code 908 takes h5Server's request path,
        // while subType "7" with code 145 opens BusinessAuthWebViewActivity through case 145.
        if ("7".equals(bean.getSubType()) && bean.getSubCode() != 145) {//产品自定义服务 非入驻
            h5Server(context, bean);
        } else {
            switch (bean.getSubCode()) {
                case 102:
                    if (AppUtils.isShowAddressExamineToast(context)) {//审核中
                        return;
                    }
                    // Carries the custom name and sub community id under the shared subjectName
                    // and subjectId keys, the pattern most cases below reuse.
                    Bundle bundle102 = new Bundle();
                    bundle102.putString(subjectName, bean.getCustomName());
                    bundle102.putString(subjectId, bean.getSubCommunityId());
                    // Global static state, so it stays 1 after this call until other code assigns
                    // it; it is written before the route starts.
                    Constants.pass_check_from = 1;
                    ArouterUtils.startActivity("/applet/PassCheckActivity", bundle102);
                    break;
                // These seven codes share the MenuServeActivity route, and the "code" int entry is
                // the only bundle value that differs between them.
                case 100:
                case 101:
                case 131:
                case 216:
                case 829:
                case 106:
                case 107:
                    Bundle bundle = new Bundle();
                    bundle.putString(subjectName, bean.getCustomName());
                    bundle.putString(subjectId, bean.getSubCommunityId());
                    bundle.putInt("code", bean.getSubCode());
                    ArouterUtils.startActivity("/uama_module_bulter/MenuServeActivity", bundle);
                    break;
                case 108://物业缴费
                    if (AppUtils.isShowAddressExamineToast(context)) {//审核中
                        return;
                    }
                    Bundle bundle108 = new Bundle();
                    bundle108.putString(subjectName, bean.getCustomName());
                    bundle108.putString(subjectId, bean.getSubCommunityId());
                    ArouterUtils.startActivity("/uama_main/MyPayActivity", bundle108);
                    break;
                case 144://社区概况
                    // Routes with no bundle, like this one, take nothing from the bean beyond the
                    // sub code that selected them.
                    ArouterUtils.startActivity("/uama_main/CommunityDetailActivity");
                    break;
                // Cases 137, 130, 896, 897, 898, 899, 605 and 606 all open TopicListActivity with
                // the same keys. They differ only in the topicType string (15, 14, 1, 3, 2, 6, 4
                // and 9 respectively) and the subCode string. topicId is filled from the sub
                // community id.
                case 137:
                    Bundle bundle137 = new Bundle();
                    bundle137.putString("topicName", bean.getCustomName());
                    bundle137.putString("topicType", String.valueOf(15));
                    bundle137.putString("topicId", bean.getSubCommunityId());
                    bundle137.putString("subCode", String.valueOf(bean.getSubCode()));
                    bundle137.putInt("subTopicType", bean.getSubTopicType());
                    ArouterUtils.startActivity("/uama_neighbour/TopicListActivity", bundle137);
                    break;
                case 130:
                    Bundle bundle130 = new Bundle();
                    bundle130.putString("topicName", bean.getCustomName());
                    bundle130.putString("topicType", String.valueOf(14));
                    bundle130.putString("topicId", bean.getSubCommunityId());
                    bundle130.putString("subCode", String.valueOf(bean.getSubCode()));
                    bundle130.putInt("subTopicType", bean.getSubTopicType());
                    ArouterUtils.startActivity("/uama_neighbour/TopicListActivity", bundle130);
                    break;
                case 132:
                    // A false result here only breaks, so the trailing analytics event and
                    // view-count request still run, unlike cases 421 and 422, which return.
                    if (RolesUtil.loginInterceptor()) {
                        Bundle bundle132 = new Bundle();
                        bundle132.putString("title", bean.getCustomName());
                        ArouterUtils.startActivity("/uama_main/QRCodeActivity", bundle132);
                    }
                    break;
                case 148:
                    Bundle bundle100 = new Bundle();
                    bundle100.putString(subjectName, bean.getCustomName());
                    bundle100.putString(subjectId, bean.getSubCommunityId());
                    ArouterUtils.startActivity("/uama_life/LifeBusinessProductActivity", bundle100);
                    break;
                case 134:
                    //会议室预约
                    Bundle bundle134 = new Bundle();
                    bundle134.putString(subjectName, bean.getCustomName());
                    bundle134.putString(subjectId, bean.getSubCommunityId());
                    ArouterUtils.startActivity("/uama_main/MeetRoomListActivity", bundle134);
                    break;
                case 142:    //企业金融
                    ArouterUtils.startActivity("/uama_main/EnterpriseFinancialActivity");
                    break;
                case 141:
                    ArouterUtils.startActivity("/uama_main/BankLendActivity");
                    break;
                case 138:
                    //周边
                    ArouterUtils.startActivity("/uama_main/SurroundingActivity");
                    break;
                case 139:
                    ArouterUtils.startActivity("/uama_main/EnterpriseMentorActivity");
                    break;
                case 140:
                    ArouterUtils.startActivity("/uama_main/ProjectFinancingChooseMechanismActivity");
                    break;
                case 135://泊车卡办理
                    // Called with checkCompetent true and checkUnLink false. A bean whose
                    // subTopicType is not 1 therefore always passes, and when subTopicType is 1
                    // the result is UserUtils.checkIsCompetent().
                    if (checkValid(bean, true, false)) {
                        Bundle bundle135 = new Bundle();
                        // Uses the literal key "subCommunityId" rather than subjectId, and adds
                        // busId and the custom name as title.
                        bundle135.putString("subCommunityId", bean.getSubCommunityId());
                        bundle135.putString("busId", bean.getBusId());
                        bundle135.putString("title", bean.getCustomName());
                        ArouterUtils.startActivity("/uama_main/ParkingCardActivity", bundle135);
                    }
                    break;
                case 136:
                    //招聘求职
                    Bundle bundle136 = new Bundle();
                    bundle136.putString("subCommunityId", bean.getSubCommunityId());
                    ArouterUtils.startActivity("/uama_main/JobListActivity", bundle136);
                    break;
                case 143://企业名录
                    ArouterUtils.startActivity("/uama_main/EnterpriseDirectoryActivity");
                    break;
                case 145://招商入驻
                    // The URL is taken straight from bean.getSubUrl(), with COMMON_WEBVIEW_TAG 1
                    // and Recruitment true beside the title.
                    Bundle bundle2145 = new Bundle();
                    bundle2145.putInt("COMMON_WEBVIEW_TAG", 1);
                    bundle2145.putBoolean("Recruitment", true);
                    bundle2145.putString("title", bean.getCustomName());
                    bundle2145.putString("url", bean.getSubUrl());
                    ArouterUtils.startActivity("/uama_common/BusinessAuthWebViewActivity", bundle2145);
                    break;
                case 146://企业官方租房
                    ArouterUtils.startActivity("/uama_main/OfficialRentingActivity");
                    break;
                case 420://快讯板块
                    Bundle bundle420 = new Bundle();
                    bundle420.putString("title", bean.getCustomName());
                    ArouterUtils.startActivity("/uama_bulter/TabloidListActivity", bundle420);
                    break;
                case 421://刷脸通行
                    // Returns rather than breaks, so a failed login check also skips the event and
                    // the view count.
                    if (!RolesUtil.loginInterceptor()) {
                        return;
                    }
                    Bundle bundle10512 = new Bundle();
                    // The custom name is stored twice, as title and as subjectName; case 422
                    // builds the same three entries for its own route.
                    bundle10512.putString("title", bean.getCustomName());
                    bundle10512.putString(subjectId, bean.getSubCommunityId());
                    bundle10512.putString(subjectName, bean.getCustomName());
                    ArouterUtils.startActivity("/applet/FacePassageMidActivity", bundle10512);
                    break;
                case 422:
                    // 远程开门
                    if (!RolesUtil.loginInterceptor()) {
                        return;
                    }
                    Bundle bundler = new Bundle();
                    bundler.putString("title", bean.getCustomName());
                    bundler.putString(subjectId, bean.getSubCommunityId());
                    bundler.putString(subjectName, bean.getCustomName());
                    ArouterUtils.startActivity("/applet/RemoteDoorOpenActivity", bundler);
                    break;
                case 206:
                    Bundle bundle3 = new Bundle();
                    bundle3.putString(subjectName, bean.getCustomName());
                    bundle3.putString(subjectId, bean.getSubCommunityId());
                    ArouterUtils.startActivity("/uama_module_bulter/ETCActivity", bundle3);
                    break;
                case 403:
                    Bundle bundle403 = new Bundle();
                    bundle403.putString(subjectName, bean.getCustomName());
                    bundle403.putString(subjectId, bean.getSubCommunityId());
                    bundle403.putInt("code", bean.getSubCode());
                    ArouterUtils.startActivity("/uama_module_bulter/FreeInquiryActivity", bundle403);
                    break;
                case 895:
                    ArouterUtils.startActivity("/uama_module_bulter/StatuteActivity");
                    break;
                case 889:
                    Bundle bundle889 = new Bundle();
                    bundle889.putString(subjectName, bean.getCustomName());
                    bundle889.putString(subjectId, bean.getSubCommunityId());
                    ArouterUtils.startActivity("/uama_module_bulter/TelephoneActivity", bundle889);
                    break;
                case 894: {
                    if (!RolesUtil.loginInterceptor()) {
                        return;
                    }
                    if (AppUtils.isShowAddressExamineToast(context)) {//审核中
                        return;
                    }
                    Bundle bundle109 = new Bundle();
                    // FitmentProtocolActivity receives from 0 in case 861, from 1 in cases 894 and
                    // 728, and from 5 in case 724. Unlike those other cases, the title here has no
                    // common_agreement suffix.
                    bundle109.putInt("from", 1);
                    bundle109.putString("title", bean.getCustomName());
                    bundle109.putString(subjectId, bean.getSubCommunityId());
                    // The preference key is the prefix plus the current user id, so the flag is
                    // kept per user; for user id "42" the key is "Bluetooth_OPEN_DOOR42". When the
                    // flag is false or absent (default false), the same bundle goes to
                    // FitmentProtocolActivity instead.
                    if (PreferenceUtils.getPrefBoolean(context, "Bluetooth_OPEN_DOOR" + DataConstants.getCurrentUser().getUserId(), false)) {
                        ArouterUtils.startActivity("/applet/BleDoorOpenActivity", bundle109);
                    } else {
                        ArouterUtils.startActivity("/uama_main/FitmentProtocolActivity", bundle109);
                    }
                    break;
                }
                case 896: {
                    Bundle bundle896 = new Bundle();
                    bundle896.putInt("subTopicType", bean.getSubTopicType());
                    bundle896.putString("topicName", bean.getCustomName());
                    bundle896.putString("topicType", String.valueOf(1));
                    bundle896.putString("topicId", bean.getSubCommunityId());
                    bundle896.putString("subCode", String.valueOf(bean.getSubCode()));
                    ArouterUtils.startActivity("/uama_neighbour/TopicListActivity", bundle896);
                    break;
                }
                case 897: {
                    Bundle bundle140 = new Bundle();
                    bundle140.putInt("subTopicType", bean.getSubTopicType());
                    bundle140.putString("topicName", bean.getCustomName());
                    bundle140.putString("topicType", String.valueOf(3));
                    bundle140.putString("topicId", bean.getSubCommunityId());
                    bundle140.putString("subCode", String.valueOf(bean.getSubCode()));
                    ArouterUtils.startActivity("/uama_neighbour/TopicListActivity", bundle140);
                    break;
                }
                case 898: {
                    Bundle bundle141 = new Bundle();
                    bundle141.putInt("subTopicType", bean.getSubTopicType());
                    bundle141.putString("topicName", bean.getCustomName());
                    bundle141.putString("topicType", String.valueOf(2));
                    bundle141.putString("topicId", bean.getSubCommunityId());
                    bundle141.putInt("subTopicType", bean.getSubTopicType());
                    bundle141.putString("subCode", String.valueOf(bean.getSubCode()));
                    ArouterUtils.startActivity("/uama_neighbour/TopicListActivity", bundle141);
                    break;
                }
                case 899: {
                    Bundle bundle140 = new Bundle();
                    bundle140.putInt("subTopicType", bean.getSubTopicType());
                    bundle140.putString("topicName", bean.getCustomName());
                    bundle140.putString("topicType", String.valueOf(6));
                    bundle140.putString("topicId", bean.getSubCommunityId());
                    bundle140.putString("subCode", String.valueOf(bean.getSubCode()));
                    ArouterUtils.startActivity("/uama_neighbour/TopicListActivity", bundle140);
                    break;
                }
                case 900:
                    ArouterUtils.startActivity("/uama_neighbours/WorkRoomActivity");
                    break;
                case 601: {
                    Bundle bundle601 = new Bundle();
                    bundle601.putString(ServerJumpUtils.subjectName, bean.getCustomName());
                    bundle601.putString(ServerJumpUtils.subjectId, bean.getSubCommunityId());
                    ArouterUtils.startActivity("/uama_neighbours/OwnersCommitteeListAcivity", bundle601);
                    break;
                }
                case 602: {
                    Bundle bundle601 = new Bundle();
                    bundle601.putString(ServerJumpUtils.subjectName, bean.getCustomName());
                    bundle601.putString(ServerJumpUtils.subjectId, bean.getSubCommunityId());
                    ArouterUtils.startActivity("/uama_neighbours/VolunteerListActivity", bundle601);
                    break;
                }
                case 603:
                    ArouterUtils.startActivity("/uama_neighbours/SelfRuleVoteListActivity");
                    break;
                case 854: {
                    // Same helper h5Server calls for subType "7" beans with this code, so both
                    // paths build an identical bundle.
                    toLanxiHealthActivity(bean);
                    break;
                }
                case 605: {
                    Bundle bundle605 = new Bundle();
                    bundle605.putInt("subTopicType", bean.getSubTopicType());
                    bundle605.putString("topicName", bean.getCustomName());
                    bundle605.putString("topicType", String.valueOf(4));
                    bundle605.putString("topicId", bean.getSubCommunityId());
                    bundle605.putString("subCode", String.valueOf(bean.getSubCode()));
                    ArouterUtils.startActivity("/uama_neighbour/TopicListActivity", bundle605);
                    break;
                }
                case 606: {
                    Bundle bundle606 = new Bundle();
                    bundle606.putInt("subTopicType", bean.getSubTopicType());
                    bundle606.putString("topicName", bean.getCustomName());
                    bundle606.putString("topicType", String.valueOf(9));
                    bundle606.putString("topicId", bean.getSubCommunityId());
                    bundle606.putString("subCode", String.valueOf(bean.getSubCode()));
                    ArouterUtils.startActivity("/uama_neighbour/TopicListActivity", bundle606);
                    break;
                }
                case 861: {
                    // 装修服务
                    if (AppUtils.isShowAddressExamineToast(context)) {//审核中
                        return;
                    }
                    Bundle bundled = new Bundle();
                    bundled.putInt("from", 0);
                    // The title appends the common_agreement string resource to the custom name.
                    // This bundle is used only by the else branch; when the per-user
                    // FITMENT_RULE_TAG flag is set, getFitmentStatus chooses the route after its
                    // request succeeds.
                    bundled.putString("title", bean.getCustomName() + context.getString(R.string.common_agreement));
                    if (PreferenceUtils.getPrefBoolean(context, "FITMENT_RULE_TAG" + DataConstants.getCurrentUser().getUserId(), false)) {
                        getFitmentStatus(context);
                    } else {
                        ArouterUtils.startActivity("/uama_main/FitmentProtocolActivity", bundled);
                    }
                    break;
                }
                case 907: {
                    // Builds a WeChat open SDK mini program launch: appletId becomes userName,
                    // appletPath becomes path, and the type is always release. A new IWXAPI is
                    // created on each call with the app id from AppUtils.
                    String appid = AppUtils.getInstance().getWxAppId();
                    IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, appid);
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = bean.getAppletId();
                    req.path = bean.getAppletPath();
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                    iwxapi.sendReq(req);
                    break;
                }
                case 728: {
                    if (!RolesUtil.loginInterceptor()) {
                        return;
                    }
                    if (AppUtils.isShowAddressExamineToast(context)) {//审核中
                        return;
                    }
                    // Records a separate map event carrying subId and subName before any route
                    // starts, so it is sent even when the flag below sends the user to the
                    // protocol screen.
                    HashMap<String, String> data = MapUtils.getHashMap();
                    data.put("subId", StringUtils.newString(bean.getSubCommunityId()));
                    data.put("subName", StringUtils.newString(bean.getCustomName()));
                    LotuseeAndUmengUtils.onV40MapEvent(context, "ble_smart_door_open_service_click", data);
                    Bundle bundle109 = new Bundle();
                    bundle109.putInt("from", 1);
                    bundle109.putString("title", bean.getCustomName() + context.getString(R.string.common_agreement));
                    bundle109.putString(ServerJumpUtils.subjectId, bean.getSubCommunityId());
                    // Same per-user key pattern as the other flags: prefix plus current user id,
                    // default false.
                    if (PreferenceUtils.getPrefBoolean(context, "SMART_OPEN_DOOR" + DataConstants.getCurrentUser().getUserId(), false)) {
                        ArouterUtils.startActivity("/uama_bulter/SmartOpenDoorActivity", bundle109);
                    } else {
                        ArouterUtils.startActivity("/uama_main/FitmentProtocolActivity", bundle109);
                    }
                    break;
                }
                case 724: {
                    if (!RolesUtil.loginInterceptor()) {
                        return;
                    }
                    if (AppUtils.isShowAddressExamineToast(context)) {//审核中
                        return;
                    }
                    Bundle bundle969 = new Bundle();
                    bundle969.putInt("from", 5);
                    bundle969.putString("title", bean.getCustomName() + context.getString(R.string.common_agreement));
                    bundle969.putString(subjectId, bean.getSubCommunityId());
                    bundle969.putString(subjectName, bean.getCustomName());
                    // Per-user flag under the "EagleEyeService" prefix; with it unset, the
                    // protocol screen receives from 5 along with subjectId and subjectName.
                    if (PreferenceUtils.getPrefBoolean(context, "EagleEyeService" + DataConstants.getCurrentUser().getUserId(), false)) {
                        ArouterUtils.startActivity("/uama_bulter/EagleEyeServiceActivity", bundle969);
                    } else {
                        ArouterUtils.startActivity("/uama_main/FitmentProtocolActivity", bundle969);
                    }
                    break;
                }
                case 9124: {
                    Bundle bundle987 = new Bundle();
                    // Uses subRelationId rather than subCommunityId; the default branch builds the
                    // same two keys for subType "11" and "13" but sends them to other routes.
                    bundle987.putString("subRelationId", bean.getSubRelationId());
                    bundle987.putString("subName", bean.getCustomName());
                    ArouterUtils.startActivity("/uama_main/ClassifyProductActivity", bundle987);
                    break;
                }
                case 739: {
                    ArouterUtils.startActivity("/uama_neighbours/HostUnionActivity");
                    break;
                }
                case 842: {
                    if (AppUtils.isShowAddressExamineToast(context)) {//审核中
                        return;
                    }
                    Bundle bundle842 = new Bundle();
                    bundle842.putString(subjectName, bean.getCustomName());
                    bundle842.putString(subjectId, bean.getSubCommunityId());
                    ArouterUtils.startActivity("/uama_butlter_tenement/TenementYearActivity", bundle842);
                    break;
                }
                // Reached for any subCode without a case; the choice then falls back to subType.
                // "2", "11" and "13" open product lists keyed by subRelationId, and any other
                // value shows a fixed toast and opens nothing, though the event and view count
                // still run afterwards.
                default: {
                    if ("2".equals(bean.getSubType())) {
                        Bundle bundle2 = new Bundle();
                        // The subRelationId value is stored under the key "subCommunityId" here.
                        bundle2.putString("subCommunityId", bean.getSubRelationId());
                        ArouterUtils.startActivity("/uama_main/OnlineShoppingActivity", bundle2);
                    } else if ("11".equals(bean.getSubType())) {
                        Bundle bundle990 = new Bundle();
                        bundle990.putString("subRelationId", bean.getSubRelationId());
                        bundle990.putString("subName", bean.getCustomName());
                        ArouterUtils.startActivity("/uama_main/CategoryProductListActivity", bundle990);
                    } else if ("13".equals(bean.getSubType())) {
                        Bundle bundle991 = new Bundle();
                        bundle991.putString("subRelationId", bean.getSubRelationId());
                        bundle991.putString("subName", bean.getCustomName());
                        ArouterUtils.startActivity("/uama_main/TagProductListActivity", bundle991);
                    } else if ("7".equals(bean.getSubType())) {
                        h5Server(context, bean);
                    } else {
                        ToastUtil.show(context, "本模块正在开发中");
                    }
                    break;
                }
            }
        }

        //友盟函数统计
        LotuseeAndUmengUtils.onEvent(context, String.format("Server_Code%d", bean.getSubCode()));

        //更新点击次数
        updateSubViewCnt(context, bean);
    }

    /**
     * Picks one of four paths in order. Code 908 fetches its URL from customService. Code 854
     * opens the LanxiHealth route. An isOauth of "1" gets a code through requestOauthAction first.
     * Anything else opens SSWebView with the bean's own subUrl. Because 908 and 854 are tested
     * first, those two codes never take the OAuth path even when isOauth is "1".
     */
    private static void h5Server(Context context, final IconBean bean) {
        if (bean.getSubCode() == 908) {
            // Sends the sub code as a string, for example "908"; SSWebView is started only inside
            // onSuccess, with subUrl set to the response data instead of the bean's URL.
            AdvancedRetrofitHelper.enqueue(context, RetrofitManager.createService(CommonService.class).customService(String.valueOf(bean.getSubCode())), new SimpleRetrofitCallback<SimpleResp<String>>() {
                @Override
                public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> response) {
                    Bundle bundle = new Bundle();
                    bundle.putString("server_name", bean.getCustomName());
                    bundle.putString("subjectId", bean.getSubCommunityId());
                    bundle.putString("subCode", String.valueOf(bean.getSubCode()));
                    bundle.putString("subUrl", response.getData());
                    // Only this path sets notNeedSplice; the plain branch below leaves the key
                    // out.
                    bundle.putBoolean("notNeedSplice", false);
                    ArouterUtils.startActivity("/uama_main/SSWebView", bundle);
                }
            });
        } else if (bean.getSubCode() == 854) {
            toLanxiHealthActivity(bean);
        } else if ("1".equals(bean.getIsOauth())) {
            requestOauthAction(context, bean);
        } else {
            // Plain path: no request, so the web route starts before qStartActivity goes on to its
            // analytics and view-count calls.
            Bundle bundle = new Bundle();
            bundle.putString("server_name", bean.getCustomName());
            bundle.putString("subUrl", bean.getSubUrl());
            bundle.putString("subCode", String.valueOf(bean.getSubCode()));
            bundle.putString("subjectId", bean.getSubCommunityId());
            ArouterUtils.startActivity("/uama_main/SSWebView", bundle);
        }
    }

    /**
     * Fills url and title from the bean's subUrl and custom name. It is reached from case 854 in
     * the switch and from h5Server when a subType "7" bean has code 854.
     */
    private static void toLanxiHealthActivity(IconBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("url", bean.getSubUrl());
        bundle.putString("title", bean.getCustomName());
        bundle.putString("steps", "");
        ArouterUtils.startActivity("/uama_lift/LanxiHealthActivity", bundle);
    }


    /**
     * Sends hasFitmentOrNot with the current asset's room id, converted by StringUtils.String2Int.
     * A true result opens MyFitmentAcitivity and false opens FitmentNoticeActivity. It is called
     * only from case 861, once the per-user FITMENT_RULE_TAG flag is set.
     */
    private static void getFitmentStatus(Context context) {
        AdvancedRetrofitHelper.enqueue(context, RetrofitManager.createService(CommonService.class).hasFitmentOrNot(StringUtils.String2Int(DataConstants.getCurrentAssetBean().getRoomId())), new SimpleRetrofitCallback<SimpleResp<Boolean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<Boolean>> call, SimpleResp<Boolean> response) {
                if (response.getData()) {
                    ArouterUtils.startActivity("/uama_main/MyFitmentAcitivity"); // 已申请
                } else {
                    ArouterUtils.startActivity("/uama_main/FitmentNoticeActivity"); // 未申请
                }
            }
        });
    }

    //获取授权code后打开网页
    private static void requestOauthAction(Context context, final IconBean bean) {
        // Sends the bean's subId and the current user id. The response data string goes into the
        // bundle as "code", next to the same server_name, subUrl, subjectId and subCode entries
        // the plain web path uses, and SSWebView opens only after success.
        AdvancedRetrofitHelper.enqueue(context,
                RetrofitManager.createService(CommonService.class).requestOauthAction(bean.getSubId(), DataConstants.getCurrentUser().getUserId()),
                new SimpleRetrofitCallback<SimpleResp<String>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> response) {
                        Bundle bundle = new Bundle();
                        bundle.putString("code", response.getData());
                        bundle.putString("server_name", bean.getCustomName());
                        bundle.putString("subUrl", bean.getSubUrl());
                        bundle.putString("subjectId", bean.getSubCommunityId());
                        bundle.putString("subCode", String.valueOf(bean.getSubCode()));
                        ArouterUtils.startActivity("/uama_main/SSWebView", bundle);
                    }
                });
    }

    /**
     * Queued by every qStartActivity call that gets past the switch, whatever happened there,
     * including beans that only got the fallback toast. It sends subId and subCommunityId, and the
     * success callback does not read the response.
     */
    private static void updateSubViewCnt(Context context, IconBean bean) {

        AdvancedRetrofitHelper.enqueue(context, RetrofitManager.createService(CommonService.class)
                        .updateSubViewCnt(bean.getSubId(), bean.getSubCommunityId()),
                new SimpleRetrofitCallback<BaseResp>() {
                    @Override
                    public void onSuccess(Call<BaseResp> call, BaseResp response) {
                    }
                });
    }


    /**
     * Decides in three steps. If subTopicType is 1, the result is the competence check, or true
     * when checkCompetent is false. Otherwise, checkUnLink false returns true. Otherwise, a linked
     * company returns true, and an unlinked one shows the unLink toast through AppUtils.context,
     * since no Context is passed in, and returns false.
     */
    private static boolean checkValid(IconBean bean, boolean checkCompetent, boolean checkUnLink) {
        if (bean.getSubTopicType() == 1) {
            return (!checkCompetent || UserUtils.checkIsCompetent());
        }
        if (!checkUnLink) {
            return true;
        }
        if (!UserUtils.isUnLinkCompany()) {
            return true;
        }
        ToastUtil.show(AppUtils.context, R.string.unLink);
        return false;
    }
}
