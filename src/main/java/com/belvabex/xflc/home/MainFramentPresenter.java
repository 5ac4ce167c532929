/*
 * Loads the home screen's data over Retrofit and hands it to the bound View. getUserInfoAndAsset
 * is the entry point: it stores profile and community values in preferences, then either sends the
 * user to the security protocol or calls requestHome. requestHome fills the banners, service
 * icons, cards and web URL, and it may chain a red packet request. It keeps its payload in
 * mainInfo, which cardLaoutClick later reads, and caches the icon list that reFreshMineApp reuses
 * without a request. Other methods fetch counts, addresses and business switches on their own.
 */
package com.belvabex.xflc.home;

import android.text.TextUtils;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.domain.UserNoticeNum;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.DataCacheManager;
import com.belvabex.common.business.BusinessKeyBean;
import com.belvabex.common.business.BusinessValueBean;
import com.belvabex.common.business.BusinessValueEvent;
import com.belvabex.common.business.BusinessValueUtil;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.entity.OwnerUserAddressBean;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.NoticeCheckUtil;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.mine.bean.RedPacket;
import com.belvabex.xflc.MainFramentService;
import com.belvabex.xflc.message.BadgeUtil;
import com.belvabex.xflc.message.api.MessageApiService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * @desc : 首页功能
 */
public class MainFramentPresenter extends MainFragmentContract.Presenter {
    /**
     * Created once in the constructor and reused by every request except the notice count, which
     * builds its own MessageApiService.
     */
    MainFramentService apiService;

    /**
     * Holds the last home payload from requestHome; it stays null until that request succeeds and
     * is replaced, even by null, on each later success.
     */
    MainFramentInfo mainInfo;

    @Inject
    public MainFramentPresenter() {
        apiService = RetrofitManager.createService(MainFramentService.class);
    }

    @Override
    protected void updateBusinessValue() {
        BusinessKeyBean open_user_integral = new BusinessKeyBean("open_user_integral", "5");
        BusinessKeyBean open_wallet_recharge = new BusinessKeyBean("open_wallet_recharge", "5");
        BusinessKeyBean app_navigation_names = new BusinessKeyBean("app_navigation_names", "8");
        List<BusinessKeyBean> businessValueBeans = new ArrayList<>();
        businessValueBeans.add(open_user_integral);
        businessValueBeans.add(open_wallet_recharge);
        businessValueBeans.add(app_navigation_names);
        AdvancedRetrofitHelper.enqueue(mContext, apiService.updateBusinessValue(businessValueBeans), new SimpleRetrofitCallback<SimpleListResp<BusinessValueBean>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<BusinessValueBean>> call, SimpleListResp<BusinessValueBean> response) {
                super.onSuccess(call, response);
                // A null or empty reply still overwrites the stored values with an empty list, but
                // only a non-empty reply posts BusinessValueEvent, so subscribers are not told
                // when the values are cleared.
                if (response == null || response.getData() == null || response.getData().size() <= 0) {
                    BusinessValueUtil.saveData(new ArrayList<>());
                } else {
                    BusinessValueUtil.saveData(response.getData());
                    EventBus.getDefault().post(new BusinessValueEvent());
                }
            }

            @Override
            public void onError(Call<SimpleListResp<BusinessValueBean>> call, BaseResp baseResp) {
                super.onError(call, baseResp);
                // On failure the stored values are likewise reset to empty, and no event is
                // posted.
                BusinessValueUtil.saveData(new ArrayList<>());
            }
        });

    }

    @Override
    protected void getUserInfoAndAsset() {
        AdvancedRetrofitHelper.enqueue(mContext, apiService.getUserInfoAndAsset(), new SimpleRetrofitCallback<SimpleResp<UserInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<UserInfo>> call, SimpleResp<UserInfo> response) {
                super.onSuccess(call, response);

                UserInfo userInfo = response.getData();
                // A missing payload returns here, which skips the preferences, the title update,
                // the protocol check and reFreshComplete.
                if (userInfo == null) return;
                PreferenceUtils.setWelcomeTimeRange(userInfo.getTimeRange());//问候语
                PreferenceUtils.setWXH5PayAuthDomain(userInfo.getWxH5PayAuthDomain());//H5   授权
                DataConstants.setUserInfoHistory(userInfo);
                // Community id and name are written only when present, so an empty value from the
                // server keeps the community saved earlier.
                if (userInfo.getOwnerAsset() != null) {
                    if (!TextUtils.isEmpty(userInfo.getOwnerAsset().getCommunityId())) {
                        PreferenceUtils.setCommunityId(userInfo.getOwnerAsset().getCommunityId());
                    }
                    if (!TextUtils.isEmpty(userInfo.getOwnerAsset().getCommunityName())) {
                        PreferenceUtils.setCommunityName(userInfo.getOwnerAsset().getCommunityName());
                    }
                }
                getView().setTownTitleInfo();
                // A logged-in user who has not agreed to the security protocol is sent to it, and
                // requestHome is not called, so banners and cards stay unloaded; otherwise the
                // home data is requested.
                if (!userInfo.isAgreeUserSecurityProtocol() && RolesUtil.isLogin()) {
                    getView().jumpUserSafeProtocol();
                } else {
                    requestHome();
                }
                // This can run before requestHome finishes, and requestHome's onEnd calls
                // reFreshComplete again.
                getView().reFreshComplete();
            }

            @Override
            public void onError(Call<SimpleResp<UserInfo>> call, String errCode, String message) {
                getView().reFreshComplete();
            }

            // Separate from onSuccess and onError, this marks the request as finished and asks the
            // View to run getOrgOwnerAsset.
            @Override
            public void onEnd(Call<SimpleResp<UserInfo>> call) {
                super.onEnd(call);
                getView().setRequestEnd();
                getView().getOrgOwnerAsset();
            }
        });
    }

    @Override
    protected void reFreshMineApp() {

        DataCacheManager.getInstance().getMineAppHistory();
        // Rebuilds the icon grid from the list that requestHome cached, with the all-services
        // entry appended, so the icons show without a network call.
        getView().setMyServer(addAllServer(DataCacheManager.getInstance().getMineAppHistory()));

    }

    @Override
    protected void reFreshNotice() {
        // Guests skip the request, which leaves the shown counts and badge untouched.
        if (!RolesUtil.isLogin()) {
            return;
        }
        AdvancedRetrofitHelper.enqueue(mContext, RetrofitManager.createService(MessageApiService.class).getUserNoticeNum(), new SimpleRetrofitCallback<SimpleResp<UserNoticeNum>>() {
            @Override
            public void onSuccess(Call<SimpleResp<UserNoticeNum>> call, SimpleResp<UserNoticeNum> response) {
                super.onSuccess(call, response);
                UserNoticeNum noticeNum = response.getData();
                // The payload is stored and passed to the View even when it is null; only the
                // checks below guard against null.
                com.braberel.constants.DataConstants.setAllMsg(noticeNum);
                getView().refreshNotice(noticeNum);
                // A total above 10, for example 11, triggers NoticeCheckUtil.check; a total of
                // exactly 10 does not.
                if (noticeNum != null && noticeNum.getTotal() > 10) {
                    NoticeCheckUtil.check(mContext, 2);
                }
                // The launcher badge shows the total when counts arrived and is removed when the
                // payload is null.
                if (noticeNum != null) {
                    BadgeUtil.applyBadgeCount(mContext, noticeNum.getTotal());
                } else {
                    BadgeUtil.removeBadgeCount(mContext);
                }

            }

            @Override
            public void onError(Call<SimpleResp<UserNoticeNum>> call, String errCode, String msg) {
                // Errors only cancel any toast, so this request shows no failure message.
                ToastUtil.cancel();
            }

        });
    }

    @Override
    protected void getUnReadNotice() {
        if (!RolesUtil.isLogin()) {
            return;
        }
        AdvancedRetrofitHelper.enqueue(mContext, apiService.getSysNoticeNum(), new SimpleRetrofitCallback<SimpleResp<String>>() {
            @Override
            public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> response) {
                super.onSuccess(call, response);
                // The server returns the count as a string, which StringUtils.String2Int converts
                // before it reaches the View.
                String sysCount = response.getData();
                getView().refreshUnReadNotice(StringUtils.String2Int(sysCount));
            }

        });
    }

    /**
     * Returns a new list, so the caller's list is not modified. A null input yields only the
     * appended entry, and a list of three icons becomes four, with the all-services entry last.
     */
    private List<IconBean> addAllServer(List<IconBean> app_common_list) {
        List<IconBean> iconBeans = new ArrayList<>();
        if (app_common_list != null) {
            iconBeans.addAll(app_common_list);
        }
        IconBean iconBean = new IconBean();
        iconBean.setCustomName(AppUtils.getAppContext().getString(R.string.main_all_server));
        iconBeans.add(iconBean);
        return iconBeans;
    }

    @Override
    protected void cardLaoutClick() {
        // Clicks before requestHome has delivered a payload, or after it delivered null, are
        // ignored.
        if (mainInfo == null) return;
        getView().cardH5Click(mainInfo.getCardH5Url());
    }

    @Override
    protected void getUnreadCounts(final String cardId) {
        AdvancedRetrofitHelper.enqueue(this, apiService.getUnreadCount(cardId), new SimpleRetrofitCallback<SimpleResp<Integer>>() {
            @Override
            public void onSuccess(Call<SimpleResp<Integer>> call, SimpleResp<Integer> response) {
                super.onSuccess(call, response);
                // A null count leaves the unread badge as it was, instead of unboxing null into
                // the int parameter.
                if (response.getData() == null) return;
                getView().setH5CardUnreadUI(response.getData());
            }
        });
    }

    @Override
    protected void getMyOrgOwnerAsset(String cityId, String communityId, final boolean newReg) {
        // newReg is not sent to the server; it is carried through unchanged to setMineAddress.
        AdvancedRetrofitHelper.enqueue(this, apiService.getMyOrgOwnerAsset(cityId, communityId), new SimpleRetrofitCallback<SimpleListResp<OwnerUserAddressBean>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<OwnerUserAddressBean>> call, SimpleListResp<OwnerUserAddressBean> response) {
                super.onSuccess(call, response);
                // A null list leaves the current addresses in place, while an empty list is still
                // passed to the View.
                if (response.getData() != null) {
                    getView().setMineAddress(response.getData(), newReg);
                }
            }
        });
    }

    @Override
    protected void changeMyOrgAddress(String orgId, String address) {
        AdvancedRetrofitHelper.enqueue(this, apiService.changeMyOrgAddress(orgId, address), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                super.onSuccess(call, response);
                getView().uploadAddressSuccess();

            }

            @Override
            public void onError(Call<BaseResp> call, BaseResp resultRespBean) {
                super.onError(call, resultRespBean);
                // The View receives the server's message text from the failed response.
                getView().uploadAddressError(resultRespBean.getMsg());
            }
        });
    }

    @Override
    protected void requestHome() {
        AdvancedRetrofitHelper.enqueue(mContext, apiService.getAppHome(), new SimpleRetrofitCallback<SimpleResp<MainFramentInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<MainFramentInfo>> call, SimpleResp<MainFramentInfo> response) {
                super.onSuccess(call, response);
                // Assigned before the null check, so a null payload also clears the earlier data
                // that cardLaoutClick depends on.
                mainInfo = response.getData();
                if (mainInfo == null) return;
                getView().setBannerView(mainInfo.getHomeFocusList());
                // Caching the icon list here lets reFreshMineApp redraw it later without a
                // request.
                DataCacheManager.getInstance().setMineAppHistory(mainInfo.getAppCommonInfoList());
                getView().setMyServer(addAllServer(mainInfo.getAppCommonInfoList()));
                getView().setCard(mainInfo.getCardInfoList());
                getView().setWebviewUrl(mainInfo.getOperateH5Url());
                // The red packet list is requested only when the payload flags it.
                if (mainInfo.getPopRedPacket()) {
                    getRegisterRedPacket();
                }
                PreferenceUtils.putHealthUrl(mContext, mainInfo.getHealthHomeUrl());
            }

            @Override
            public void onEnd(Call<SimpleResp<MainFramentInfo>> call) {
                // onSuccess here never calls reFreshComplete, so this is where this request ends
                // the refresh.
                getView().reFreshComplete();
            }
        });
    }

    private void getRegisterRedPacket() {
        AdvancedRetrofitHelper.enqueue(this, apiService.registerRedPacket(), new SimpleRetrofitCallback<SimpleListResp<RedPacket>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<RedPacket>> call, SimpleListResp<RedPacket> response) {
                super.onSuccess(call, response);
                // The list is passed on as received, null or empty included, and the View decides
                // whether to show a popup.
                getView().setPopRedPacket(response.getData());
            }
        });
    }


}
