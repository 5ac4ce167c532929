/*
 * Turns a JSON jump message into in-app navigation. goOperatePage parses the message into a
 * CommonJumpBean and picks one of three paths from its page type and sub code; startActivity then
 * maps the bean's numeric pageId to a router path plus bundle extras. Some targets first make an
 * asynchronous request through JumpService or CommonService and navigate only from its success
 * callback, so the screen may open after the call has returned. An optional InOperateResult gets
 * begin() then onEnd() on each outcome goOperatePage handles, failures included. genUrl decorates
 * web URLs with session, community and location parameters, and the static LIFE_PAGE_NOMAL field
 * is written just before certain MainActivity jumps.
 */
package com.belvabex.common.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.gson.Gson;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.R;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.CommonJumpBean;
import com.belvabex.common.entity.ExpressMailBean;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.entity.InformationEntity;
import com.belvabex.common.entity.MyReceiverAddress;
import com.belvabex.common.entity.PassCodeInfo;
import com.belvabex.common.event.JumpService;
import com.belvabex.common.net.CommonService;

import retrofit2.Call;

public class OperateRouterUtils {

    private static final String OPERATE_TYPE = "3";
    /**
     * Values written into LIFE_PAGE_NOMAL by cases 20030, 20031 and 20032 of startActivity, in
     * that order.
     */
    public static final int LIFE_PAGE_HOT = 0;
    public static final int LIFE_PAGE_NEW = 1;
    public static final int LIFE_PAGE_GROUP = 2;
    /**
     * Not final and starts at -1; startActivity overwrites it with one of the constants above
     * right before routing to MainActivity, and nothing here resets it, so the last such jump's
     * value stays for the rest of the process.
     */
    public static int LIFE_PAGE_NOMAL = -1;

    /**
     * Returns the URL a web page should load. When isJoint is "1" and url is non-empty, it appends
     * community, session, organisation, device and location query parameters read from
     * preferences, Constants and DataConstants; otherwise it returns an empty string or the url
     * untouched.
     */
    public static String genUrl(Context context, String isJoint, String url, CommonJumpBean bean) {
        // Only the exact string "1" asks for parameters; any other value, null included, returns
        // url as given, so a null url comes back null.
        if ("1".equals(isJoint)) {
            if (!TextUtils.isEmpty(url)) {
                StringBuilder sb = new StringBuilder();
                sb.append(url);
                // Picks the separator so the first parameter joins correctly: "shop/list" becomes
                // "shop/list?defCommunityId=...", while "shop/list?x=1" becomes
                // "shop/list?x=1&defCommunityId=...".
                if (!url.contains("?")) {
                    sb.append("?");
                } else {
                    sb.append("&");
                }
                sb.append("defCommunityId=")
                        .append(PreferenceUtils.getPrefString(context, "defCommunityId", ""));
                // This branch dereferences bean, so callers must pass a non-null bean whenever
                // isJoint is "1" and url is non-empty; noToken is copied through verbatim when it
                // has any text.
                if (bean.getExtraObject() != null && !TextUtils.isEmpty(bean.getExtraObject().getNoToken())) {
                    sb.append("&noToken=").append(bean.getExtraObject().getNoToken());
                }
                // The token is left out only when noToken is exactly "1"; with noToken "0" both
                // noToken=0 and token are appended, and with no extra object only the token is.
                if (bean.getExtraObject() == null || !"1".equals(bean.getExtraObject().getNoToken())) {
                    sb.append("&token=").append(PreferenceUtils.getToken());
                }
                // The remaining parameters always follow in this fixed order, with version pinned
                // to 2 and the three location values taken from the same getLocationInfo() result
                // type.
                sb.append("&userId=").append(PreferenceUtils.getLoginUserId())
                        .append("&defOrgId=").append(DataConstants.getOrgId())
                        .append("&defRoomId=").append(PreferenceUtils.getPrefString(context, "defRoomId", ""))
                        .append("&companyCode=").append(Constants.companyCode)
                        .append("&mobileType=").append(Constants.REQUEST_COMM)
                        .append("&version=").append("2")
                        .append("&defLatitude=").append(DataConstants.getLocationInfo().latitude)
                        .append("&defLongitude=").append(DataConstants.getLocationInfo().longitude)
                        .append("&defAreaCode=").append(DataConstants.getLocationInfo().areaCode);
                return sb.toString();
            }
            // Joining was requested but there was nothing to join to, so an empty string is
            // returned rather than the original empty or null url.
            return "";
        } else {
            return url;
        }
    }

    /**
     * Convenience overload with no callback; note that a null callback makes the page-type lookup
     * in getSubCommunityInfoByCode show a progress dialog.
     */
    public static void goOperatePage(Context context, String operateMessage) {
        goOperatePage(context, operateMessage, null);
    }

    /**
     * Parses operateMessage and dispatches it. Callers must not assume navigation has happened
     * when this returns, because two of the three paths finish inside network callbacks.
     */
    public static void goOperatePage(final Context mContext, String operateMessage, InOperateResult inOperateResult) {
        try {
            Gson gson = new Gson();
            final CommonJumpBean commonJumpBean = gson.fromJson(operateMessage, CommonJumpBean.class);
            // The sub code decides whether a visibility check against the server has to pass
            // before any navigation.
            final String subCode = StringUtils.newString(commonJumpBean.getSubCode());
            // Page type "3" skips the pageId switch: the pageId is sent as a code to the server,
            // and the returned icon data drives the jump instead; any sub code is ignored on this
            // path.
            if ("3".equals(commonJumpBean.getPageType())) {
                getSubCommunityInfoByCode(mContext, commonJumpBean.getPageId(), inOperateResult);
            } else if (!TextUtils.isEmpty(subCode)) {
                final InOperateResult finalInOperateResult = inOperateResult;
                // Navigation happens only if the visibility request succeeds; on error the caller
                // still gets begin and onEnd so it can finish its own flow, but no screen opens.
                getAppVisibilityBySubCode(mContext, subCode, new AppVisibilityResult() {
                    @Override
                    public void onSuccess() {
                        if (finalInOperateResult != null){
                            finalInOperateResult.begin();
                        }
                        startActivity(mContext, commonJumpBean);
                        if (finalInOperateResult != null){
                            finalInOperateResult.onEnd();
                        }
                    }

                    @Override
                    public void onError() {
                        if (finalInOperateResult != null){
                            finalInOperateResult.begin();
                            finalInOperateResult.onEnd();
                        }
                    }
                });
            } else {
                // No sub code means no server check, so the jump runs synchronously between begin
                // and onEnd.
                if (inOperateResult != null){
                    inOperateResult.begin();
                }
                startActivity(mContext, commonJumpBean);
                if (inOperateResult != null){
                    inOperateResult.onEnd();
                }
            }
        } catch (Exception e) {
            if (inOperateResult != null){
                inOperateResult.begin();
                inOperateResult.onEnd();
            }
            e.printStackTrace();
        }
    }

    /**
     * Maps the bean's pageId to one destination. Most cases put detailId under a key the target
     * screen expects and start a router path; a few fetch data first and navigate only when the
     * response carries non-null data; any unlisted id shows a "wait open" toast.
     */
    public static void startActivity(final Context mContext, CommonJumpBean commonJumpBean) {
        int pageId = ConvertUtils.getIntByString(commonJumpBean.getPageId());
        String url = StringUtils.newString(commonJumpBean.getUrl());
        String detailId = StringUtils.newString(commonJumpBean.getDetailId());
        String isJoint = StringUtils.newString(commonJumpBean.getIsJoint());
        // The URL is built for every case even though only 20002, 40000 and 30031 read it; because
        // url is assigned twice it is not effectively final, so the anonymous callbacks below
        // cannot capture it without a separate final copy.
        url = genUrl(mContext, isJoint, url, commonJumpBean);
        // Final so the asynchronous callbacks in cases 20012, 20023, 30009 and 30017 can add
        // extras to it before they navigate.
        final Bundle bundle = new Bundle();
        // Created up front for every call, whether or not the chosen case makes a request.
        JumpService jumpService = RetrofitManager.createService(JumpService.class);
        switch (pageId) {
            case 20000:
                bundle.putString("subCommunityId", detailId);
                ArouterUtils.startActivity("/uama_main/OnlineShoppingActivity", bundle);
                break;
            case 20100:
                bundle.putString("OrderId", detailId);
                ArouterUtils.startActivity("/uama_main/MeetOrderDetailActivity", bundle);
                break;
            case 20001:
                bundle.putString("productId", detailId);
                bundle.putString("snapShot", "1");
                ArouterUtils.startActivity("/uama_main/SkuProductDetailActivity", bundle);
                break;
            case 20002:
                bundle.putString("url", url);
                ArouterUtils.startActivity("/uama_main/BusinessPromotionActivity", bundle);
                break;
            case 20003:
                bundle.putString("autonomyId", detailId);
                ArouterUtils.startActivity("/uama_neighbours/StatuteWebViewActivity", bundle);
                break;
            case 20004:
                bundle.putString("neighbourId", detailId);
                ArouterUtils.startActivity("/uama_neighbours/SelfRuleVoteDetailActivity", bundle);
                break;
            case 20005:
                bundle.putString("ID", detailId);
                ArouterUtils.startActivity("/uama_neighbour/NeighbourDetailActivity", bundle);
                break;
            case 20006:
                bundle.putString("neighborClubId", detailId);
                ArouterUtils.startActivity("/uama_neighbours/MuNeighInfoActivity", bundle);
                break;
            case 20007:
                bundle.putSerializable("workRoomId", detailId);
                ArouterUtils.startActivity("/uama_neighbours/MyWorkRoomActivity", bundle);
                break;
            case 20008:
                bundle.putString("ActivityId", detailId);
                ArouterUtils.startActivity("/uama_neighbour/ActivityDetailActivity", bundle);
                break;
            case 40000:
                bundle.putString("url", url);
                // The web template is told which input to use: tag 1 goes with a full url here,
                // while cases 20010 and 20011 pass tag 0 with an fid.
                bundle.putInt("COMMON_WEBVIEW_TAG", 1);
                ArouterUtils.startActivity("/uama_common/WebViewTemplateActivity", bundle);
                break;
            case 25002:
                ArouterUtils.startActivity("/shushu_life/RecommendShopActivity");
                break;
            // Both ids share one destination and the same extras.
            case 20010:
            case 20011:
                bundle.putString("fid", detailId);
                bundle.putInt("COMMON_WEBVIEW_TAG", 0);
                ArouterUtils.startActivity("/uama_common/WebViewTemplateActivity", bundle);
                //知识
                break;
            case 20012:
                // The knowledge lookup acts only as an existence check: the fetched
                // InformationEntity is not put into the bundle, only detailId is, and a null data
                // result means nothing opens.
                AdvancedRetrofitHelper.enqueue(mContext, jumpService.getKnowledgeInfo(detailId), new SimpleRetrofitCallback<SimpleResp<InformationEntity>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<InformationEntity>> call, SimpleResp<InformationEntity> resp) {
                        InformationEntity data = resp.getData();
                        if (data != null) {
                            bundle.putString("detailId", detailId);
                            ArouterUtils.startActivity("/uama_main/ActiveActivity", bundle);
                        }
                    }
                });
                break;
            case 20013:
                bundle.putSerializable("noticeId", detailId);
                bundle.putSerializable("extraObject", commonJumpBean.getExtraObject());
                ArouterUtils.startActivity("/uama_main/NoticeDetailActivity", bundle);
                break;
            case 20014:
                // Chat opens only when both checks return true; otherwise the case ends silently
                // with no screen and no toast.
                if (RolesUtil.loginInterceptor() && RolesUtil.hasIdentity(mContext)) {
                    bundle.putSerializable("userId", detailId);
                    //开始聊天
                    ArouterUtils.startActivity("/uama_main/ChatActivity", bundle);
                }
                break;
            case 20015:
                ArouterUtils.startActivity("/uama_main/QRCodeActivity");
                break;
            case 20016:
                ArouterUtils.startActivity("/uama_butlter_tenement/TenementRecordActivity");
                break;
            case 20017:
                bundle.putString("customerId", detailId);
                ArouterUtils.startActivity("/uama_main/CustomerScheduleActivity", bundle);
                break;
            case 20018:
                ArouterUtils.startActivity("/uama_life/BusinessRecommendProductListActivity");
                break;
            case 20019:
                ArouterUtils.startActivity("/uama_main/SeckillAndGroupbuyActivity");
                break;
            case 20020:
                ArouterUtils.startActivity("/uama_main/MyFitmentAcitivity");
                break;
            case 20021:
                ArouterUtils.startActivity("/uama_main/InspectActivity");
                break;
            case 20022:
                bundle.putString("ID", detailId);
                ArouterUtils.startActivity("/uama_neighbour/NeighbourDetailActivity", bundle);
                break;
            case 20023:
                // Fetches the visitor pass and hands the whole PassCodeInfo to the check screen;
                // case 30009 makes the same request but routes to a different screen.
                AdvancedRetrofitHelper.enqueue(mContext, jumpService.getVisitorInfo(detailId), new SimpleRetrofitCallback<SimpleResp<PassCodeInfo>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<PassCodeInfo>> call, SimpleResp<PassCodeInfo> resp) {
                        PassCodeInfo data = resp.getData();
                        if (data != null) {
                            bundle.putSerializable("codeInfo", data);
                            ArouterUtils.startActivity("/applet/PassCheckActivity", bundle);
                        }
                    }
                });
                break;
            case 20024:
                bundle.putString("actUserId", detailId);
                ArouterUtils.startActivity("/uama_neighbours/MyActiveDetailActivity", bundle);
                break;
            case 20025:
                bundle.putString("newExpQRId", detailId);
                ArouterUtils.startActivity("/uama_main/ExpQRCodeActivity", bundle);
                break;
            case 20026:
                bundle.putString("sugId", detailId);
                ArouterUtils.startActivity("/setting/GiveOfferInfoActivity", bundle);
                break;
            case 20027:
                bundle.putString("myRole", "3");
                bundle.putString("neighborClubId", detailId);
                bundle.putString("onJoin", "1");
                ArouterUtils.startActivity("/uama_neighbours/MuNeighMemberActivity", bundle);
                break;
            case 20028:
                bundle.putInt("TAB_SELECT", 2);
                bundle.putInt("PAGE_INDEX", 0);
                ArouterUtils.startActivity("/uama_main/MainActivity", bundle);
                break;
            case 20029:
                // The user's current score is read at jump time from DataConstants rather than
                // taken from the message.
                bundle.putString("score", DataConstants.getCurrentUser().getIntCnt());
                bundle.putString("productId", detailId);
                ArouterUtils.startActivity("/uama_main/ExchangeObjActivity", bundle);
                break;
            case 20030:
                bundle.putInt("TAB_SELECT", 2);
                bundle.putInt("PAGE_INDEX", 0);
                // The static field is set before the router call so the value is already in place
                // when MainActivity starts; 20031 and 20032 repeat this with the other two
                // constants.
                LIFE_PAGE_NOMAL = LIFE_PAGE_HOT;
                ArouterUtils.startActivity("/uama_main/MainActivity", bundle);
                break;
            case 20031:
                bundle.putInt("TAB_SELECT", 2);
                bundle.putInt("PAGE_INDEX", 0);
                LIFE_PAGE_NOMAL = LIFE_PAGE_NEW;
                ArouterUtils.startActivity("/uama_main/MainActivity", bundle);
                break;
            case 20032:
                bundle.putInt("TAB_SELECT", 2);
                bundle.putInt("PAGE_INDEX", 0);
                LIFE_PAGE_NOMAL = LIFE_PAGE_GROUP;
                ArouterUtils.startActivity("/uama_main/MainActivity", bundle);
                break;
            case 30000:
                ArouterUtils.startActivity("/uama_mine_app/AccountManagerActivity");
                break;
            case 30001:
                ArouterUtils.startActivity("/uama_mine_app/MyLabelExchangeActivity");
                break;
            case 30002:
                ArouterUtils.startActivity("/uama_mine_app/ChangePwdActivity");
                break;
            case 30003:
                ArouterUtils.startActivity("/uama_lift/SetPhoneKeepActivity");
                break;
            case 30004:
                ArouterUtils.startActivity("/uama_main/MyOrderActivity");
                break;
            case 30005:
                bundle.putString("orderId", detailId);
                ArouterUtils.startActivity("/uama_main/MyOrderDetailActivity", bundle);
                break;
            case 30006:
                ArouterUtils.startActivity("/uama_mine_app/MyExpressActivity");
                break;
            case 30007:
                bundle.putString("expId", detailId);
                // With the local agreement flag already true the QR screen opens directly with the
                // message's id; otherwise the express record is fetched to decide.
                if (Constants.expIsAgree) {//快递服务否同意，true同意，false不同意
                    ArouterUtils.startActivity("/uama_main/ExpQRCodeActivity", bundle);
                } else {
                    AdvancedRetrofitHelper.enqueue(mContext, jumpService.getExpById(detailId), new SimpleRetrofitCallback<SimpleResp<ExpressMailBean>>() {
                        @Override
                        public void onSuccess(Call<SimpleResp<ExpressMailBean>> call, SimpleResp<ExpressMailBean> resp) {
                            super.onSuccess(call, resp);
                            ExpressMailBean expressMailBean = resp.getData();
                            if (expressMailBean == null) {
                                return;
                            }
                            // This new bundle shadows the outer one, so nothing put into the outer
                            // bundle, including the expId above, reaches these screens; expId is
                            // taken from the server response instead.
                            Bundle bundle = new Bundle();
                            bundle.putString("expId", expressMailBean.getExpId());
                            // Either the server record or the local flag being true is enough, so
                            // a flag that became true while the request was in flight still leads
                            // to the QR screen.
                            if (expressMailBean.isAgree() || Constants.expIsAgree) {
                                ArouterUtils.startActivity("/uama_main/ExpQRCodeActivity", bundle);
                            } else {
                                // Without agreement the user is sent to the protocol screen with a
                                // boxed Integer 2 under "from" and the express protocol title.
                                bundle.putSerializable("from", 2);
                                bundle.putString("title", mContext.getString(R.string.express_service_protocol));
                                ArouterUtils.startActivity("/uama_main/FitmentProtocolActivity", bundle);
                            }
                        }
                    });
                }
                break;
            case 30008:
                ArouterUtils.startActivity("/applet/MyPassActivity");
                break;
            case 30009:
                AdvancedRetrofitHelper.enqueue(mContext, jumpService.getVisitorInfo(detailId), new SimpleRetrofitCallback<SimpleResp<PassCodeInfo>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<PassCodeInfo>> call, SimpleResp<PassCodeInfo> resp) {
                        PassCodeInfo data = resp.getData();
                        if (data != null) {
                            bundle.putSerializable("codeInfo", data);
                            ArouterUtils.startActivity("/applet/BuildQRCodeActivity", bundle);
                        }
                    }
                });
                break;
            case 30010:
                ArouterUtils.startActivity("/uama_neighbour/MineInteractionActivity");
                break;
            case 30011:
                bundle.putString("activeUserId", detailId);
                ArouterUtils.startActivity("/uama_neighbours/ActivityUserQRCodeActivity", bundle);
                break;
            case 30012:
                ArouterUtils.startActivity("/uama_main/ReceiverAddressActivity");
                break;
            case 30015:
                ArouterUtils.startActivity("/uama_mine_app/MineAddressActivity");
                break;
            case 30016:
                ArouterUtils.startActivity("/uama_main/MyReceiverAddressAddActivity");
                break;
            case 30017:
                // The fetched address is added to the bundle in every non-null case, but an
                // organisation address only produces a toast and the edit screen is not opened.
                AdvancedRetrofitHelper.enqueue(mContext, jumpService.getShippingAddress(detailId), new SimpleRetrofitCallback<SimpleResp<MyReceiverAddress>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<MyReceiverAddress>> call, SimpleResp<MyReceiverAddress> resp) {
                        MyReceiverAddress data = resp.getData();
                        if (data != null) {
                            bundle.putSerializable("addressInfo", data);
                            if (data.isOrgAddress()) {
                                ToastUtil.show(mContext, R.string.common_address_can_not_update1);
                            } else {
                                ArouterUtils.startActivity("/uama_main/MyReceiverAddressAddActivity", bundle);
                            }
                        }
                    }
                });
                break;
            case 30018:
                ArouterUtils.startActivity("/uama_mine_app/MyBillActivity");
                break;
            case 30019:
                bundle.putString("billId", detailId);
                ArouterUtils.startActivity("/uama_lift/MyBillDetailActivity", bundle);
                break;
            case 30020:
                ArouterUtils.startActivity("/uama_mine/MyWalletActivity");
                break;
            case 30021:
                ArouterUtils.startActivity("/uama_lift/RechargeActivity");
                break;
            case 30022:
                ArouterUtils.startActivity("/uama_mine_app/ScoreExchangeActivity");
                break;
            case 30023:
                //跳转我的红包页面
                ArouterUtils.startActivity("/uama_mine_app/MyRedPacketActivity",bundle);
                break;
            case 30024:
                ArouterUtils.startActivity("/uama_neighbours/MyWorkRoomActivity");
                break;
            case 30025:
                ArouterUtils.startActivity("/setting/SettingActivity");
                break;
            case 30026:
                ArouterUtils.startActivity("/uama_mine_app/InviteActivity");
                break;
            case 30027:
                ArouterUtils.startActivity("/setting/WriteOfferActivity");
                break;
            case 30028:
                // Uses its own bundle, so the type key is the only extra; case 30029 does the same
                // with a different type.
                Bundle bundle8 = new Bundle();
                bundle8.putString("type", "14");
                ArouterUtils.startActivity("/uama_main/ProtocolActivity", bundle8);
                break;
            case 30029:
                Bundle bundle9 = new Bundle();
                bundle9.putString("type", "13");
                ArouterUtils.startActivity("/uama_main/ProtocolActivity", bundle9);
                break;
            case 30030:
                bundle.putString("orderInvoiceId", detailId);
                ArouterUtils.startActivity("/uama_main/InvoiceMoneyActivity", bundle);
                break;
            case 30031:
                bundle.putString("operateUrl", url);
                ArouterUtils.startActivity("/uama_neighbour/H5ActiveListActivity", bundle);
                break;
            // Covers every id without a case, such as 30013 and 30014, and whatever value
            // getIntByString returns for text it cannot convert.
            default:
                ToastUtil.show(mContext, R.string.common_wait_open);
                break;

        }
    }

    /**
     * Resolves a page code to IconBean data on the server and hands it to
     * ServerJumpUtils.qStartActivity. The caller's callback, if any, gets begin and onEnd on
     * success with or without data and on error.
     */
    private static void getSubCommunityInfoByCode(final Context context,
                                                  String code,
                                                  final InOperateResult inOperateResult) {
        // A progress dialog is shown only when no callback was given, leaving any loading
        // indication to callers that pass one.
        if (inOperateResult == null){
            ProgressDialogUtils.showProgress(context);
        }
        CommonService service = RetrofitManager.createService(CommonService.class);
        AdvancedRetrofitHelper.enqueue(context, service.getSubCommunityInfoByCode(code), new SimpleRetrofitCallback<SimpleResp<IconBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<IconBean>> call, SimpleResp<IconBean> resp) {
                super.onSuccess(call, resp);
                // Cancelled unconditionally, so this also runs when no dialog was shown because a
                // callback was supplied.
                ProgressDialogUtils.cancelProgress();
                if (resp.getData() != null){
                    if (inOperateResult != null) inOperateResult.begin();
                    // The jump sits between begin and onEnd, so the callback brackets the actual
                    // navigation rather than the network wait.
                    ServerJumpUtils.qStartActivity(context, resp.getData());
                    if (inOperateResult != null) inOperateResult.onEnd();
                }else {
                    if (inOperateResult != null) {
                        inOperateResult.begin();
                        inOperateResult.onEnd();
                    }
                }
            }

            @Override
            public void onError(Call<SimpleResp<IconBean>> call, String errorCode, String errorMsg) {
                super.onError(call, errorCode, errorMsg);
                ProgressDialogUtils.cancelProgress();
                if (inOperateResult != null) {
                    inOperateResult.begin();
                    inOperateResult.onEnd();
                }
            }
        });
    }

    /**
     * Asks the server whether the given sub code is visible and reports back through
     * AppVisibilityResult. The response body is not inspected, so success means only that the call
     * itself succeeded.
     */
    private static void getAppVisibilityBySubCode(final Context context, String subCode, final AppVisibilityResult inOperateResult){
        // Unlike getSubCommunityInfoByCode, this always shows the dialog, and both outcomes below
        // cancel it before reporting.
        ProgressDialogUtils.showProgress(context);
        CommonService service = RetrofitManager.createService(CommonService.class);
        AdvancedRetrofitHelper.enqueue(context, service.getAppVisibilityBySubCode(subCode), new SimpleRetrofitCallback<BaseResp>() {

            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp resp) {
                super.onSuccess(call, resp);
                ProgressDialogUtils.cancelProgress();
                if (inOperateResult != null){
                    inOperateResult.onSuccess();
                }
            }

            @Override
            public void onError(Call<BaseResp> call, String errorCode, String errorMsg) {
                super.onError(call, errorCode, errorMsg);
                ProgressDialogUtils.cancelProgress();
                if (inOperateResult != null){
                    inOperateResult.onError();
                }
            }

            @Override
            public void onEnd(Call<BaseResp> call) {
                super.onEnd(call);
            }
        });
    }

    /**
     * Lets a caller of goOperatePage bracket a jump: begin is called just before navigation and
     * onEnd just after, and when no navigation happens the two are called back to back.
     */
    public interface InOperateResult{
        void begin();
        void onEnd();
    }

    /**
     * Reports only success or failure of the sub-code visibility request, with no data attached.
     */
    public interface AppVisibilityResult{
        void onSuccess();
        void onError();
    }
}
