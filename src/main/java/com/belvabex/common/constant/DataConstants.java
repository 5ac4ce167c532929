/*
 * Keeps the signed-in user and the last location both in memory and in preferences, and reads the
 * current community, room and org ids from preferences. setUserInfoHistory saves the user, copies
 * its community, room and org ids into preferences, and derives a location from the owner asset
 * or, for login type 1, from the organization. getCurrentUser and getLocationInfo fall back to the
 * saved copy and then to an empty object, so they return non-null values. updateCommunity switches
 * community without touching the stored user, and the address helpers filter the user's assets by
 * the current community id.
 */
package com.belvabex.common.constant;

import android.text.TextUtils;

import cn.com.uama.retrofitmanager.RetrofitManager;

import com.belvabex.common.entity.LocationInfo;
import com.belvabex.common.entity.OwnerAssetBean;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * app 公共方法  静态数据 公共信息模块
 *
 */
public class DataConstants {


    // 机构类型 1:物业公司, 2：业主自建服务组织, 3：所有类型组织
    public static final String OrgCompanyType = "1";
    // 机构类型 2：业主自建服务组织
    public static final String OrgFamilyType = "2";
    // 机构类型 3：所有类型组织
    public static final String OrgAll = "3";
    // 机构类型  空
    public static final String OrgEmptyType = "0";

    private static String orgType = "";


    /**
     * 存储用户信息
     *
     * @param userBean
     */
    public static void setUserInfoHistory(UserInfo userBean) {
        // The saved copy is what getCurrentUser falls back to when the in-memory field is null; a
        // null argument also clears the in-memory copy and skips the steps below.
        PreferenceUtils.save("user_info_ALL", userBean);
        currentUser = userBean;
        if (currentUser != null) {
            // Community id and name are overwritten only when non-empty, so a blank value keeps
            // the previous one; room id and org id below are written unconditionally.
            if (!TextUtils.isEmpty(currentUser.getOwnerAsset().getCommunityId()))
                PreferenceUtils.setCommunityId(currentUser.getOwnerAsset().getCommunityId());
            if (!TextUtils.isEmpty(currentUser.getOwnerAsset().getCommunityName())) {
                PreferenceUtils.setCommunityName(currentUser.getOwnerAsset().getCommunityName());
            }
            PreferenceUtils.setRoomId(currentUser.getOwnerAsset().getRoomId());
            PreferenceUtils.putDefOrgId(currentUser.getCurrentOrgInfo().getOrgId());
        }

        // The location comes from the owner asset when both coordinates are non-empty. Otherwise,
        // for login user type 1 with org info, it comes from the organization, which also
        // overrides the community id and name; if neither applies, the saved location is left
        // unchanged.
        if (currentUser != null && currentUser.getOwnerAsset() != null && !TextUtils.isEmpty(currentUser.getOwnerAsset().getLatitude()) && !TextUtils.isEmpty(currentUser.getOwnerAsset().getLongitude())) {
            LocationInfo locationInfo = new LocationInfo();
            locationInfo.areaCode = currentUser.getOwnerAsset().getAreaCode();
            locationInfo.latitude = currentUser.getOwnerAsset().getLatitude();
            locationInfo.longitude = currentUser.getOwnerAsset().getLongitude();
            setLocationInfoHistory(locationInfo);
        } else if (currentUser != null &&
                currentUser.getCurrentOrgInfo() != null &&
                // 登录用户类型为 1 时使用机构信息
                currentUser.getLoginUserType() == 1) {
            if (!TextUtils.isEmpty(currentUser.getCurrentOrgInfo().getCommunityId())) {
                PreferenceUtils.setCommunityId(currentUser.getCurrentOrgInfo().getCommunityId());
            }
            if (!TextUtils.isEmpty(currentUser.getCurrentOrgInfo().getCommunityName())) {
                PreferenceUtils.setCommunityName(currentUser.getCurrentOrgInfo().getCommunityName());
            }
            LocationInfo locationInfo = new LocationInfo();
            locationInfo.areaCode = currentUser.getCurrentOrgInfo().getAreaCode();
            locationInfo.latitude = currentUser.getCurrentOrgInfo().getLatitude();
            locationInfo.longitude = currentUser.getCurrentOrgInfo().getLongitude();
            setLocationInfoHistory(locationInfo);
        }
    }

    /**
     * Null until setUserInfoHistory runs in this process; while it is null, getCurrentUser reads
     * preferences instead.
     */
    private static UserInfo currentUser;//用户bean 如果登录信息被清除，注意将此置为空

    /**
     * Returns the in-memory user, else the saved one, else a new empty UserInfo. The loaded or
     * empty object is not stored in currentUser, so each call while it is null reads preferences
     * again.
     */
    public static UserInfo getCurrentUser() {
        if (currentUser == null) {
            if (PreferenceUtils.get("user_info_ALL") == null) {
                return new UserInfo();
            } else {
                return PreferenceUtils.get("user_info_ALL");
            }
        }
        return currentUser;
    }

    public static OwnerAssetBean getCurrentAssetBean() {
        return getCurrentUser().getOwnerAsset();
    }

    public static String getCommunityName() {
        return PreferenceUtils.getCommunityName();
    }

    public static String getCommunityId() {
        return PreferenceUtils.getCommunityId();
    }

    public static String getCommunityType() {
        return orgType;
    }

    public static String getOrgId() {
        return PreferenceUtils.getDefOrgId();
    }


    public static boolean HasOrgId() {
        return !TextUtils.isEmpty(getOrgId());
    }


    public static boolean hasRoomId() {
        return !TextUtils.isEmpty(PreferenceUtils.getRoomId());
    }


    /**
     * Writes all four values as given, even empty ones, unlike setUserInfoHistory. Then it clears
     * the service BLE list and sets the Retrofit cache id to the login user id followed by the
     * community id, e.g. u1 and c9 give u1c9.
     */
    public static void updateCommunity(String communityId, String communityName, String roomId, String orgId) {

        PreferenceUtils.setCommunityId(communityId);
        PreferenceUtils.setRoomId(roomId);
        PreferenceUtils.putDefOrgId(orgId);
        PreferenceUtils.setCommunityName(communityName);
        PreferenceUtils.clearServiceBleList();
        RetrofitManager.setCacheId(PreferenceUtils.getLoginUserId() + communityId);
    }


    /**
     * @return List<OwnerAssetBean>
     */
    public static List<OwnerAssetBean> getPassAddressBean() {
        // Keeps assets whose isExamine is 1 and whose community id equals the current one, and
        // puts the asset matching the current asset's display string in front. Each such match is
        // inserted at index 0, so with two matches the later one ends up first.
        List<OwnerAssetBean> result = new ArrayList<>();
        List<OwnerAssetBean> ownerAssets = DataConstants.getCurrentUser().getOwnerAssetList();
        if (CollectionUtils.hasData(ownerAssets)) {
            for (int i = 0; i < ownerAssets.size(); i++) {
                OwnerAssetBean bean = ownerAssets.get(i);
                if (bean.getIsExamine() == 1 && TextUtils.equals(bean.getCommunityId(), DataConstants.getCommunityId())) {
                    if (bean.toStringWithCommName().equals(DataConstants.getCurrentAssetBean().toStringWithCommName())) {
                        result.add(0, bean);
                    } else {
                        result.add(ownerAssets.get(i));
                    }
                }
            }
        }
        return result;
    }

    public static List<String> getPassAddressName() {
        // Same filter and ordering as getPassAddressBean but yields display strings, so the two
        // lists line up index by index.
        List<String> result = new ArrayList<>();
        List<OwnerAssetBean> ownerAssets = DataConstants.getCurrentUser().getOwnerAssetList();
        if (CollectionUtils.hasData(ownerAssets)) {
            for (int i = 0; i < ownerAssets.size(); i++) {
                OwnerAssetBean bean = ownerAssets.get(i);
                if (bean.getIsExamine() == 1 && TextUtils.equals(bean.getCommunityId(), DataConstants.getCommunityId())) {
                    if (bean.toStringWithCommName().equals(DataConstants.getCurrentAssetBean().toStringWithCommName())) {
                        result.add(0, bean.toStringWithCommName());
                    } else {
                        result.add(bean.toStringWithCommName());
                    }
                }
            }
        }
        return result;
    }


    /**
     * 获取中间四位隐藏的手机号
     *
     * @return
     */
    public static String getUserInvisPhone() {
        UserInfo userInfo = DataConstants.getCurrentUser();
        if (userInfo != null) {
            String mobile = userInfo.getMobileNum();
            // Only an 11-character number is masked: characters 0 to 2, four asterisks, then
            // characters 7 to 10. For example, 12345678901 becomes 123****8901, while any other
            // length gives an empty string.
            if (!TextUtils.isEmpty(mobile) && mobile.length() == 11) {
                return mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
            } else {
                return "";
            }
        } else {
            return "";
        }
    }


    /**
     * 获取当前住所实名认证状态
     */
    public static int getUserAddressExamine() {
        return getCurrentAssetBean().getIsExamine();
    }


    /**
     * Cached location, filled by setLocationInfoHistory or lazily by getLocationInfo.
     */
    private static LocationInfo currentLocationInfo;//定位信息

    public static void setLocationInfoHistory(LocationInfo locationInfo) {
        PreferenceUtils.save("location_info", locationInfo);
        currentLocationInfo = locationInfo;
    }

    public static LocationInfo getLocationInfo() {
        if (currentLocationInfo == null) {
            // Loads the saved location once; if none exists, an empty LocationInfo is cached and
            // returned by later calls until setLocationInfoHistory replaces it.
            currentLocationInfo = PreferenceUtils.get("location_info");
            if (currentLocationInfo == null) {
                currentLocationInfo = new LocationInfo();
            }
        }
        return currentLocationInfo;
    }

    public static class AppFunctionName {
        public static String HEADER_HUNTER = "head_hunter";
        public static String Company_First_Set_Pwd = "company_first_set_pwd";//物业账号初次登录时设置登录密码
        public static String FAST_CAR = "fast_car";
    }

    /**
     * 获取默认的住所名称
     *
     * @return defalut addressName
     */
    public static String getDefalutPassAddressName() {
        UserInfo userInfo = DataConstants.getCurrentUser();
        OwnerAssetBean defAddressName = userInfo.getOwnerAsset();
        return defAddressName.toStringWithCommName();
    }

}
