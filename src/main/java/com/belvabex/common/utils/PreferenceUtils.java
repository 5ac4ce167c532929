/*
 * Gives the app one static gateway for storing small values on the device: typed get and set
 * helpers over the default SharedPreferences, plus named preference files for user data, patch
 * state, downloads, device id and QR door data. A private file holds the work-address history.
 * Most helpers fetch the context themselves through AppUtils; the generic ones take it as a
 * parameter. Writes mostly use commit, which blocks until the value is on disk and whose boolean
 * result the put methods return. The BLE door list is stored under the current community id, so
 * setCommunityId must run before that list is written or read. Java-serialized objects are kept as
 * Base64 text in the user-info file.
 */
package com.belvabex.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.BleDoorInfo;
import com.belvabex.common.entity.OwnerUserAddressBean;
import com.belvabex.common.entity.QRCodeDoorInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class PreferenceUtils {

    /**
     * This is computed when the class first loads, by calling getPackageName on the AppUtils
     * context, so that context must exist before any member of this class is touched. The value
     * names the preference file that holds the login phone and the feature flags.
     */
    public static final String TABLE_SYSTEM = AppUtils.getAppContext().getPackageName();

    private static final String APPOption = "option_app";

    public static final String LANGUAGE = "language";

    /*登录成功的user*/
    private static final String USER_INFO = "user_info";

    /*当前使用的房屋ID*/
    public static final String ROOM_ID = "defRoomId";

    /*当前使用的小区ID*/
    public static final String COMMUNITY_ID = "defCommunityId";

    /*当前使用的小区name*/
    public static final String COMMUNITY_NAME = "COMMUNITY_NAME";

    /**
     * Nothing shown here reads this key or the following public key constants, so they may be used
     * elsewhere.
     */
    public static final String USER_INFO_ALL = "user_info_ALL";

    public static final String DEF_ORG_ID = "defOrgId";

    /*token*/
    public static final String TOKEN = "token";

    /*记录第一次安装的版本*/
    public static final String UPDATE_TOAST = "firstInstall";

    /* 缓存访客记录的分隔符 */
    public static final String VISITOR_SPLIT_STR = "_~92!";
    public final static String LOGIN_USER_ID = "useId";

    public final static String LOCATION_INFO = "location_info";
    public static final String TABLE_PHONE_INFO = "table_phone_info";
    public final static String PHONE_INFO_DEVICE_ID = "phone_info_device_id";

    /*设备管理*/
    public final static String DEVICE_MANAGER = "device_manager";
    public static final String ALIAS = "alias";
    /**
     * Cap for the visitor history: once this many ids are stored, putVisitorHistory drops the
     * oldest before it appends a new one.
     */
    public static final int MAX_VISITOR_HISTORY = 8;
    public static final String PATCH_INFO = "patch";
    public static final String T0_CASH_ALIPAY = "tocashalipay";


    /*是否有工作房*/
    private static final String WORK_ROOM = "work_room";
    private final static String HEALTH_URL = "health_url";
    /*设置别名的版本号*/
    public static final int Alias_Ver = 1;
    //工作地址
    private static final String OrgAddressTag = "OrgAddress";
    /* 二维码门禁信息*/
    private final static String QR_CODE_INFO = "QR_CODE_INFO";


    /**
     * Reads and writes through the generic helpers all go to the app's default preference store.
     * The helpers built on them, such as the token, community, room and alias accessors, share
     * that one store.
     */
    public static String getPrefString(Context context, String key, String defaultValue) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String data = sp.getString(key, defaultValue);
        return data;
    }

    public static void setPrefString(Context context, String key,
                                     String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(key, value).commit();
    }

    public static boolean getPrefBoolean(Context context, String key,
                                         boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(key, defaultValue);
    }

    public static boolean hasKey(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).contains(key);
    }

    public static void setPrefBoolean(Context context, String key,
                                      boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(key, value).commit();
    }

    public static void setPrefInt(Context context, String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt(key, value).commit();
    }

    public static int getPrefInt(Context context, String key, int defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
    }

    public static void setPrefFloat(Context context, String key, float value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putFloat(key, value).commit();
    }

    public static float getPrefFloat(Context context, String key, float defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getFloat(key, defaultValue);
    }

    public static void setSettingLong(Context context, String key, long value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putLong(key, value).commit();
    }

    public static long getPrefLong(Context context, String key, long defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(key, defaultValue);
    }

    /**
     * Clears every entry of the given store and commits synchronously; the context parameter plays
     * no part in the result.
     */
    public static void clearPreference(Context context, final SharedPreferences p) {
        final SharedPreferences.Editor editor = p.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * 删除某个preference
     */
    public static void removePreference(Context context, String key) {
        Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        edit.remove(key);
        edit.commit();
    }

    /**
     * Wipes the whole user-info file. That takes out objects stored through save(), every
     * community's BLE list, the BLE open status, the withdrawal account, the pay-password flag and
     * the OrgAddress entry. The address history file is not touched.
     */
    public static void removeUserInfo(Context context) {
        Editor edit = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).edit();
        edit.clear();
        edit.commit();
    }

    //保存安装的app下载的路径
    public static boolean putUpdateUrl(Context context, String url) {
        // Uses its own device-manager file under the key UpdateUrl, apart from the default store.
        SharedPreferences sp = context.getSharedPreferences(DEVICE_MANAGER,
                Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putString("UpdateUrl", url);
        return editor.commit();
    }

    /**
     * The file and the key inside it share the same name; getWorkRoom returns 0 when nothing has
     * been stored.
     */
    public static boolean putWorkRoom(Context context, int isWorkRoom) {
        SharedPreferences sp = context.getSharedPreferences(WORK_ROOM,
                Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putInt(WORK_ROOM, isWorkRoom);
        return edit.commit();
    }

    public static int getWorkRoom(Context context) {
        SharedPreferences sp = context.getSharedPreferences(WORK_ROOM,
                Context.MODE_PRIVATE);
        return sp.getInt(WORK_ROOM, 0);
    }

    /**
     * 保存用户登录的手机号码
     */
    public static boolean putUserLoginPhone(Context context, String userPhone) {
        // Stored in the package-named file, so getUserLoginPhone must read from that same file,
        // and it returns "" when no phone is saved.
        SharedPreferences sp = context.getSharedPreferences(TABLE_SYSTEM,
                Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString("user_phone", userPhone);
        return edit.commit();
    }

    public static String getUserLoginPhone() {
        return AppUtils.getAppContext().getSharedPreferences(TABLE_SYSTEM, Context.MODE_PRIVATE).getString("user_phone", "");
    }

    /**
     * 是否是第一次进入app
     */
    public static boolean isFirstEnter() {
        // Defaults to true, so it reports a first entry until setFirstEnter writes false to the
        // same default store.
        return PreferenceManager.getDefaultSharedPreferences(AppUtils.getAppContext()).getBoolean("isFirstEnter", true);
    }

    /**
     * 标记已经进入过app
     */
    public static void setFirstEnter() {
        PreferenceUtils.setPrefBoolean(AppUtils.getAppContext(), "isFirstEnter", false);
    }

    /**
     * 保存当前工作的所属小区ID
     */
    public static void putDefOrgId(String orgId) {
        PreferenceUtils.setPrefString(AppUtils.getAppContext(), DEF_ORG_ID, orgId);
    }

    /**
     * 获取当前工作的所属小区ID
     */
    public static String getDefOrgId() {
        return PreferenceUtils.getPrefString(AppUtils.getAppContext(), DEF_ORG_ID, "");
    }

    public static void putToken(String token) {
        PreferenceUtils.setPrefString(AppUtils.getAppContext(), TOKEN, token);
    }

    public static String getToken() {
        return PreferenceUtils.getPrefString(AppUtils.getAppContext(), TOKEN, "");
    }

    public static boolean hasToken() {
        // A token saved as an empty string counts as absent, the same as one never stored.
        return !TextUtils.isEmpty(PreferenceUtils.getPrefString(AppUtils.getAppContext(), TOKEN, ""));
    }

    public static boolean hasCommunityId() {
        return !TextUtils.isEmpty(getCommunityId());
    }

    /**
     * 获取账号关联的最后一次使用的小区Id
     */
    public static String getCommunityId() {
        return PreferenceUtils.getPrefString(AppUtils.getAppContext(), COMMUNITY_ID, "");
    }

    /**
     * 保存账号关联的最后一次使用的小区Id
     */
    public static void setCommunityId(String communityId) {
        PreferenceUtils.setPrefString(AppUtils.getAppContext(), COMMUNITY_ID, communityId);
    }

    public static void setRoomId(String roomId) {
        PreferenceUtils.setPrefString(AppUtils.getAppContext(), ROOM_ID, roomId);
    }

    /**
     * 获取账号关联的房屋ID
     */
    public static String getRoomId() {
        return PreferenceUtils.getPrefString(AppUtils.getAppContext(), ROOM_ID, "");
    }

    /**
     * 获取账号关联的最后一次使用的小区Name
     */
    public static String getCommunityName() {
        return PreferenceUtils.getPrefString(AppUtils.getAppContext(), COMMUNITY_NAME, "");
    }

    /**
     * 保存账号关联的最后一次使用的小区Name
     */
    public static void setCommunityName(String communityName) {
        PreferenceUtils.setPrefString(AppUtils.getAppContext(), COMMUNITY_NAME, communityName);
    }

    public static String getWelcomeTimeRange() {
        return PreferenceUtils.getPrefString(AppUtils.getAppContext(), "WelcomeTimeRange", "");
    }

    public static void setWelcomeTimeRange(String timeRange) {
        PreferenceUtils.setPrefString(AppUtils.getAppContext(), "WelcomeTimeRange", timeRange);
    }

    public static String getBusinessValueInfo() {
        return PreferenceUtils.getPrefString(AppUtils.getAppContext(), "BusinessValueInfo", "");
    }

    public static void setBusinessValueInfo(String businessValueInfo) {
        PreferenceUtils.setPrefString(AppUtils.getAppContext(), "BusinessValueInfo", businessValueInfo);
    }

    /**
     * 保存别名
     */
    public static void putAlias(String alias) {
        PreferenceUtils.setPrefString(AppUtils.getAppContext(), ALIAS, alias);
    }

    public static String getAlias() {
        return PreferenceUtils.getPrefString(AppUtils.getAppContext(), ALIAS, "");
    }

    /**
     * 保存登录userId
     */
    public static void putLoginUserId(String userId) {
        PreferenceUtils.setPrefString(AppUtils.getAppContext(), LOGIN_USER_ID, userId);
    }

    public static String getLoginUserId() {
        return PreferenceUtils.getPrefString(AppUtils.getAppContext(), LOGIN_USER_ID, "");
    }

    /**
     * 保存访客历史记录
     */
    public static void putVisitorHistory(String guestUserId) {
        // Null and empty ids are ignored, so an empty entry is never written into the history.
        if (TextUtils.isEmpty(guestUserId)) {
            return;
        }
        // The raw separator-joined string is read before the checks, because the under-cap branch
        // appends to it directly.
        String visitorHistory = PreferenceUtils
                .getPrefString(AppUtils.getAppContext(), "visitor", "");
        // Ids are compared ignoring case, so "abc" is skipped when "ABC" is already stored.
        if (isExitVisitorHistory(guestUserId)) {// 如果访客记录存在直接返回
            return;
        }
        List<String> visitorList = getVisitorList();
        // At the cap the list is rebuilt from the parsed entries, without the first and oldest.
        // For example, stored a..h (8 ids) plus i gives b..h followed by i, still 8 ids, with a
        // separator after each kept id.
        if (visitorList.size() >= MAX_VISITOR_HISTORY) {
            visitorList.remove(0);
            StringBuilder sb = new StringBuilder();
            for (String visi : visitorList) {
                sb.append(visi).append(VISITOR_SPLIT_STR);
            }
            guestUserId = sb.append(guestUserId).toString();
        } else {
            // Under the cap the new id is appended to the stored string. If the stored string is
            // empty, the id alone becomes the new value.
            if (!TextUtils.isEmpty(visitorHistory)) {
                // An id that already ends with the separator is appended with no extra separator
                // in front of it. Empty pieces produced by splitting are dropped later by
                // getVisitorList.
                if (guestUserId.endsWith(VISITOR_SPLIT_STR)) {
                    guestUserId = visitorHistory + guestUserId;
                } else {
                    guestUserId = visitorHistory + VISITOR_SPLIT_STR + guestUserId;
                }
            }
        }
        PreferenceUtils.setPrefString(AppUtils.getAppContext(), "visitor",
                guestUserId);
    }

    /**
     * Splits the stored string on the separator and drops any empty pieces; order is kept, oldest
     * first. If nothing is stored, it returns an empty mutable list.
     */
    public static List<String> getVisitorList() {
        List<String> visitorList = new ArrayList<>();
        String visitorHistory = PreferenceUtils
                .getPrefString(AppUtils.getAppContext(), "visitor", "");
        if (!TextUtils.isEmpty(visitorHistory)) {
            String[] visit = visitorHistory.split(VISITOR_SPLIT_STR);
            if (visit.length > 0) {
                for (String userId : visit) {
                    if (!TextUtils.isEmpty(userId)) {
                        visitorList.add(userId);
                    }
                }
            }
        }
        return visitorList;
    }

    /**
     * Case-insensitive membership test over the parsed history; an empty history returns false at
     * once.
     */
    public static boolean isExitVisitorHistory(String guestUserId) {

        if (getVisitorList().size() == 0) {
            return false;
        }

        for (String userId : getVisitorList()) {// 访客记录是否存在
            if (!TextUtils.isEmpty(userId) && userId.equalsIgnoreCase(guestUserId)) {
                return true;
            }
        }
        return false;
    }

    //设置最新的补丁的code
    public static boolean putCurrentPatchCode(String patchCode) {
        // The patch state lives in its own preference file; the current code defaults to "-1" when
        // it has never been set.
        SharedPreferences patch = AppUtils.getAppContext().getSharedPreferences(PATCH_INFO, Context.MODE_PRIVATE);
        Editor edit = patch.edit();
        edit.putString("patchCode", patchCode);
        return edit.commit();
    }

    public static String getCurrentPatchCode() {
        SharedPreferences patch = AppUtils.getAppContext().getSharedPreferences(PATCH_INFO, Context.MODE_PRIVATE);
        return patch.getString("patchCode", "-1");
    }

    //记录加载的补丁结果
    public static boolean putLoadPatchResult(String code, boolean result) {
        SharedPreferences patch = AppUtils.getAppContext().getSharedPreferences(PATCH_INFO, Context.MODE_PRIVATE);
        Editor edit = patch.edit();
        // Each patch code gets its own result flag. For example, code "12" is stored under
        // "codeResult12", and isLoadPatchSuccess reads that same key, defaulting to false.
        edit.putBoolean(String.format("codeResult%s", code), result);
        // lastSuccessCode is overwritten only when result is true.
        if (result) {
            edit.putString("lastSuccessCode", code);
        }
        return edit.commit();
    }

    //获取最后一次加载成功的补丁编码
    public static String getLastLoadSuccessPatchCode() {
        SharedPreferences patch = AppUtils.getAppContext().getSharedPreferences(PATCH_INFO, Context.MODE_PRIVATE);
        return patch.getString("lastSuccessCode", "");
    }

    //加载补丁是否成功
    public static boolean isLoadPatchSuccess(String code) {
        SharedPreferences patch = AppUtils.getAppContext().getSharedPreferences(PATCH_INFO, Context.MODE_PRIVATE);
        return patch.getBoolean(String.format("codeResult%s", code), false);
    }

    //记录是否使用默认更新的逻辑
    public static boolean putIsDefaultUpdate(boolean result) {
        SharedPreferences patch = AppUtils.getAppContext().getSharedPreferences(PATCH_INFO, Context.MODE_PRIVATE);
        Editor edit = patch.edit();
        edit.putBoolean("isDefaultUpdate", result);
        return edit.commit();
    }

    //是否使用默认更新的逻辑
    public static boolean isDefaultUpdate() {
        SharedPreferences patch = AppUtils.getAppContext().getSharedPreferences(PATCH_INFO, Context.MODE_PRIVATE);
        // Defaults to true, so the default update logic applies until putIsDefaultUpdate(false)
        // has been stored.
        return patch.getBoolean("isDefaultUpdate", true);
    }

    //记录健康入口地址url
    public static boolean putHealthUrl(Context context, String url) {
        SharedPreferences hh = PreferenceManager.getDefaultSharedPreferences(context);
        Editor editor = hh.edit();
        editor.putString(HEALTH_URL, url);
        return editor.commit();
    }

    public static String getHealthUrl(Context context) {
        SharedPreferences hh = PreferenceManager.getDefaultSharedPreferences(context);
        // Unlike most getters here, this one returns null rather than "" when no URL has been
        // stored.
        return hh.getString(HEALTH_URL, null);
    }


    public static boolean putOpenApp() {
        // Only ever writes true. isOpenApp therefore stays false until the first call and true
        // after it.
        SharedPreferences patch = AppUtils.getAppContext().getSharedPreferences(APPOption, Context.MODE_PRIVATE);
        Editor edit = patch.edit();
        edit.putBoolean("isOpen", true);
        return edit.commit();
    }

    public static boolean isOpenApp() {
        SharedPreferences patch = AppUtils.getAppContext().getSharedPreferences(APPOption, Context.MODE_PRIVATE);
        return patch.getBoolean("isOpen", false);
    }


    //对象存储
    public static void save(String key, Object obj) {
        // The value is Java-serialized and Base64-encoded into the user-info file, so
        // removeUserInfo also erases it. The object must be Serializable, otherwise encoding fails
        // and the text passed on is null.
        SharedPreferences userInfo = AppUtils.getAppContext().getApplicationContext()
                .getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        Editor edit = userInfo.edit();
        edit.putString(key, Object2String(obj));
        edit.commit();
    }

    //对象读取
    @SuppressWarnings("unchecked")
    public static <T> T get(String key) {
        SharedPreferences userInfo = AppUtils.getAppContext().getApplicationContext()
                .getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        // Returns null both when the key is absent and when decoding or deserialization fails. The
        // cast to T is unchecked, so a caller that asks for the wrong type fails at its own
        // assignment.
        String string = userInfo.getString(key, null);
        if (string != null) {
            return (T) String2Object(string);
        }
        return null;
    }

    /**
     * 对象转成String
     */
    private static String Object2String(Object obj) {
        // Serializes into memory, then Base64-encodes with DEFAULT flags, which adds line breaks.
        // String2Object decodes with the same flags. Any IOException yields null.
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ObjectOutputStream oo;
        try {
            oo = new ObjectOutputStream(bo);
            oo.writeObject(obj);
            byte[] bytes = bo.toByteArray();
            //bytes 转换成string
            String encode = new String(Base64.encode(bytes, Base64.DEFAULT));
            oo.close();
            return encode;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * string转换成对象
     */
    private static Object String2Object(String string) {
        // Reverses Object2String. Every exception, including a missing class or corrupt Base64, is
        // caught, and null is returned.
        byte[] b = Base64.decode(string.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream bi = new ByteArrayInputStream(b);
        ObjectInputStream oi;
        try {
            oi = new ObjectInputStream(bi);
            Object o = oi.readObject();
            oi.close();
            return o;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取ble门禁列表的json
     */
    public static String getServiceBleListJson() {
        // The key is the current community id, so each community keeps its own BLE door list. If
        // the community id is empty or changed, a different entry is read.
        SharedPreferences userInfo = AppUtils.getAppContext().getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        return userInfo.getString(getCommunityId(), "");
    }

    public static List<BleDoorInfo> getBleDoorInfoList() {
        try {

            List<BleDoorInfo> bleDoorInfoList = new ArrayList<>();
            JsonParser parser = new JsonParser();
            // A stored value that is missing or is not a JSON array makes the parse or
            // getAsJsonArray throw. The catch below turns that into an empty list.
            JsonArray array = parser.parse(getServiceBleListJson()).getAsJsonArray();
            for (JsonElement json : array) {
                Gson gson = new Gson();
                BleDoorInfo bleDoorInfo = gson.fromJson(json, BleDoorInfo.class);
                bleDoorInfoList.add(bleDoorInfo);
            }
            return bleDoorInfoList;
        } catch (Exception e) {
            // Callers therefore always get a list, never null, but cannot tell a parse failure
            // from an empty list.
            return new ArrayList<>();
        }
    }

    /* Ble门禁列表*/
    public static boolean putServiceBleListJson(String serviceBleList) {

        SharedPreferences userInfo = AppUtils.getAppContext().getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        Editor edit = userInfo.edit();
        // Written under the community id current at call time, the same key that
        // getServiceBleListJson reads.
        edit.putString(getCommunityId(), serviceBleList);
        return edit.commit();
    }

    public static boolean putServiceBleListJson(List<BleDoorInfo> serviceBleList) {
        // A null list is stored as "[]", which getBleDoorInfoList reads back as an empty list.
        if (serviceBleList == null) {
            serviceBleList = new ArrayList();
        }
        String serviceBleListStr = new Gson().toJson(serviceBleList);
        return putServiceBleListJson(serviceBleListStr);
    }

    public static void clearServiceBleList() {
        // Only the current community's entry is reset to "[]"; lists stored under other community
        // ids remain.
        putServiceBleListJson(new ArrayList());
        putBleOpenStatus("");
    }

    /**
     * ble开门状态
     */
    public static boolean putBleOpenStatus(String status) {
        SharedPreferences userInfo = AppUtils.getAppContext().getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        Editor edit = userInfo.edit();
        edit.putString("bleOpenStatus", status);
        return edit.commit();
    }

    /**
     * ble开门状态
     */
    public static String getBleOpenStatus() {
        SharedPreferences userInfo = AppUtils.getAppContext().getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        return userInfo.getString("bleOpenStatus", "");
    }

    /**
     * 提现支付宝账号保存
     */
    public static boolean putToCashAlipayAccount(String account) {
        SharedPreferences userInfo = AppUtils.getAppContext().getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        Editor edit = userInfo.edit();
        edit.putString(T0_CASH_ALIPAY, account);
        return edit.commit();
    }

    /**
     * 提现支付宝账号获取
     */
    public static List<String> getToCashAlipayAccount() {
        List<String> accounts = new ArrayList<>();
        SharedPreferences userInfo = AppUtils.getAppContext().getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        // The setter stores the caller's string as is, while this getter parses it as a JSON array
        // of strings. A value that is not such an array makes fromJson throw here, so it is not
        // caught.
        String account = userInfo.getString(T0_CASH_ALIPAY, null);
        if (account == null) {
            return accounts;
        }
        Gson gson = new Gson();
        // The TypeToken comes from Guava's reflect package; its getType supplies Gson with the
        // List<String> generic type.
        accounts = gson.fromJson(account, new TypeToken<List<String>>() {
        }.getType());
        return accounts;
    }

    /**
     * 获取用户ID
     */
    public static String getUserId() {
        return DataConstants.getCurrentUser().getUserId();
    }

    public static boolean setFunctionOpened(String function, boolean opened) {
        if (TextUtils.isEmpty(function)) {
            return false;
        }
        // Feature flags share the package-named file with the login phone. An empty name is
        // rejected on write and reads as false.
        SharedPreferences functionTag = AppUtils.getAppContext().getSharedPreferences(TABLE_SYSTEM, Context.MODE_PRIVATE);
        Editor edit = functionTag.edit();
        edit.putBoolean(function, opened);
        return edit.commit();
    }

    public static boolean getFunctionIsOpen(String function) {
        if (TextUtils.isEmpty(function)) {
            return false;
        }
        SharedPreferences functionTag = AppUtils.getAppContext().getSharedPreferences(TABLE_SYSTEM, Context.MODE_PRIVATE);
        return functionTag.getBoolean(function, false);
    }

    /**
     * 保存支付密码设置状态
     */
    public static boolean setHasPayPwd(boolean hasPwd) {
        SharedPreferences userInfo = AppUtils.getAppContext().getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        Editor edit = userInfo.edit();
        edit.putBoolean("PayPwd", hasPwd);
        return edit.commit();
    }

    /**
     * 获取支付密码设置状态
     */
    public static boolean isSetPayPwd() {
        SharedPreferences userInfo = AppUtils.getAppContext().getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        return userInfo.getBoolean("PayPwd", false);
    }

    /**
     * 工作地址历史
     */
    public static void putOrgAddressHistory(OwnerUserAddressBean bean) {
        // Keeps the history newest first. The house whose id matches the new bean, ignoring case,
        // is removed, and the bean is inserted at index 0. If no history file can be read, the
        // history starts with the bean alone.
        if (getOrgAddressHistory() != null) {
            List<OwnerUserAddressBean> ownerUserAddressBeans = new ArrayList<>(getOrgAddressHistory());

            int position = -1;
            // The loop does not break, so the position found last wins. indexOf returns the first
            // element that is equals() to it.
            for (OwnerUserAddressBean ownerUserAddressBean : ownerUserAddressBeans) {
                //当前position有重复的房屋，那么替换
                if (ownerUserAddressBean.getHouseId().equalsIgnoreCase(bean.getHouseId())) {
                    position = ownerUserAddressBeans.indexOf(ownerUserAddressBean);
                }
            }
            if (position != -1) {
                ownerUserAddressBeans.remove(position);
            }

            ownerUserAddressBeans.add(0, bean);
            putOrgAddressHistory(ownerUserAddressBeans);
        } else {
            List<OwnerUserAddressBean> ownerUserAddressBeans = new ArrayList<>();
            ownerUserAddressBeans.add(bean);
            putOrgAddressHistory(ownerUserAddressBeans);
        }
    }


    /**
     * Overwrites the private file "address" with the whole list; an IOException is only printed,
     * and the old file contents may remain.
     */
    public static void putOrgAddressHistory(List<OwnerUserAddressBean> ownerUserAddressBeans) {
        try {
            GsonStreamUtils.writeJsonStream(AppUtils.getAppContext().openFileOutput("address", Context.MODE_PRIVATE),
                    ownerUserAddressBeans, OwnerUserAddressBean.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the file does not exist yet or cannot be read, so callers must check for
     * null before using the list.
     */
    public static List<OwnerUserAddressBean> getOrgAddressHistory() {
        try {
            List<OwnerUserAddressBean> addressBeans = GsonStreamUtils.
                    readJsonStream(AppUtils.getAppContext().openFileInput("address"), OwnerUserAddressBean.class);
            return addressBeans;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void clearOrgAddressCache() {
        // Only blanks the OrgAddress entry in the user-info file, using apply, which writes
        // asynchronously. The history file read by getOrgAddressHistory is not changed by this.
        SharedPreferences locationInfoTag = AppUtils.getAppContext().getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        Editor edit = locationInfoTag.edit();
        edit.putString(OrgAddressTag, "");
        edit.apply();
    }

    /**
     * Picks the most recent history entry as the candidate default. It then prunes the history to
     * the given addresses and returns the candidate only if a matching address is close enough;
     * otherwise it returns null.
     */
    public static OwnerUserAddressBean getDefaultAddress(List<OwnerUserAddressBean> data) {
        if (ListUtils.isNotEmpty(data)) {
            OwnerUserAddressBean defAddressBean = null;
            // The history is read twice: once to test for emptiness and once to take the head,
            // which is the newest entry.
            if (ListUtils.isNotEmpty(getOrgAddressHistory())) {
                defAddressBean = getOrgAddressHistory().get(0);
            }
            OwnerUserAddressBean needSelectBean = null;
            // This runs before the match loop, so the history is already pruned to the given data.
            // The candidate was captured beforehand and is not affected.
            updateOrgAddress(data);
            if (defAddressBean != null) {
                for (OwnerUserAddressBean datum : data) {
                    // A match needs the same house id and org id, ignoring case, and a real
                    // distance of at most 2. For example, a head {H1, O1} with a datum {H1, O1,
                    // 1.5} returns the head, while a distance of 3 returns null. The history
                    // object is returned, not the datum.
                    if (datum.getRealDistance() <= 2) {
                        if (defAddressBean.getHouseId().equalsIgnoreCase(datum.getHouseId())
                                && defAddressBean.getOrgId().equalsIgnoreCase(datum.getOrgId())) {
                            needSelectBean = defAddressBean;
                        }
                    }
                }
            }
            return needSelectBean;
        } else {
            updateOrgAddress(new ArrayList<OwnerUserAddressBean>());
        }
        return null;
    }

    /**
     * Empty data only blanks the OrgAddress entry. Otherwise each history entry is kept if the
     * data has an address with the same house and org ids, and it is rewritten in history order.
     */
    public static void updateOrgAddress(List<OwnerUserAddressBean> data) {
        List<OwnerUserAddressBean> orgAddressHistory = getOrgAddressHistory();
        if (!ListUtils.isNotEmpty(data)) {
            clearOrgAddressCache();
        } else {
            if (ListUtils.isNotEmpty(orgAddressHistory)) {
                List<OwnerUserAddressBean> newAddresses = new ArrayList<>();
                // The outer loop runs over the history, so the newest-first order survives. A
                // history entry with no match in the data is dropped.
                for (int i = 0; i < orgAddressHistory.size(); i++) {
                    //除去orgAddressHistory中多余的数据
                    for (OwnerUserAddressBean datum : data) {
                        if (datum.getHouseId().equalsIgnoreCase(orgAddressHistory.get(i).getHouseId())
                                && datum.getOrgId().equalsIgnoreCase(orgAddressHistory.get(i).getOrgId())) {
                            // The fresh datum is stored instead of the old history object, so
                            // updated fields from the data, such as distance, are persisted.
                            newAddresses.add(datum);
                        }
                    }
                }
                // This is written only when a non-empty history existed; a missing or empty
                // history file stays as it is.
                putOrgAddressHistory(newAddresses);
            }
        }
    }

    /**
     * 保存设备ID
     */
    public static void putDeviceId(String uuid) {
        // These accessors use the AppUtils.context field directly rather than getAppContext(). The
        // device id, download info, payment domain and QR data each go to their own preference
        // file.
        SharedPreferences sp = AppUtils.context.getSharedPreferences(TABLE_PHONE_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(PHONE_INFO_DEVICE_ID, uuid);
        editor.commit();
    }

    public static String getDeviceId() {
        SharedPreferences sp = AppUtils.context.getSharedPreferences(TABLE_PHONE_INFO, Context.MODE_PRIVATE);
        return sp.getString(PHONE_INFO_DEVICE_ID, "");
    }

    /**
     * 设置downloadPage
     */
    public static void setDownloadPage(String downloadPage) {
        SharedPreferences sp = AppUtils.context.getSharedPreferences("downloadInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("downloadPage", downloadPage);
        editor.commit();
    }

    public static String getDownloadPage() {
        SharedPreferences sp = AppUtils.context.getSharedPreferences("downloadInfo", Context.MODE_PRIVATE);
        return sp.getString("downloadPage", "");
    }

    public static void setDownloadUri(String downloadUri) {
        SharedPreferences sp = AppUtils.context.getSharedPreferences("downloadInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("downloadUri", downloadUri);
        editor.commit();
    }

    public static String getDownloadUri() {
        SharedPreferences sp = AppUtils.context.getSharedPreferences("downloadInfo", Context.MODE_PRIVATE);
        return sp.getString("downloadUri", "");
    }

    public static void setWXH5PayAuthDomain(String wxH5PayAuthDomain) {
        SharedPreferences sp = AppUtils.context.getSharedPreferences("WXH5PayAuthDomain", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("WXH5PayAuthDomain", wxH5PayAuthDomain);
        editor.commit();
    }

    public static String getWXH5PayAuthDomain() {
        SharedPreferences sp = AppUtils.context.getSharedPreferences("WXH5PayAuthDomain", Context.MODE_PRIVATE);
        return sp.getString("WXH5PayAuthDomain", "");
    }


    /**
     * 对比当前的二维码是否是一样的
     */
    public static boolean isQRCodeDoorInfo(QRCodeDoorInfo qrCodeDoorInfo) {
        QRCodeDoorInfo doorInfo = getQRCodeDoorInfo();
        // Returns false if nothing is stored, if the argument is null, or if any of its five
        // compared fields is null. Null fields in the stored copy simply make equals return false.
        if (doorInfo == null || qrCodeDoorInfo == null || qrCodeDoorInfo.getIntelligentDoorDeviceNumbers() == null
                || qrCodeDoorInfo.getQrCodeIV() == null || qrCodeDoorInfo.getUserCode() == null
                || qrCodeDoorInfo.getQrCodeKey() == null || qrCodeDoorInfo.getIntelligentDoorDeviceFloor() == null) {
            return false;
        }
        // All five fields must be equal for the codes to count as the same; any single difference
        // returns false.
        return qrCodeDoorInfo.getIntelligentDoorDeviceNumbers().equals(doorInfo.getIntelligentDoorDeviceNumbers())
                && qrCodeDoorInfo.getIntelligentDoorDeviceFloor().equals(doorInfo.getIntelligentDoorDeviceFloor())
                && qrCodeDoorInfo.getQrCodeIV().equals(doorInfo.getQrCodeIV())
                && qrCodeDoorInfo.getUserCode().equals(doorInfo.getUserCode())
                && qrCodeDoorInfo.getQrCodeKey().equals(doorInfo.getQrCodeKey());
    }

    public static void setQRCodeDoorInfo(QRCodeDoorInfo qrCodeDoorInfo) {
        SharedPreferences sp = AppUtils.context.getSharedPreferences(QR_CODE_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        Gson gson = new Gson();
        // Stored as Gson JSON. A null argument serializes to "null", which reads back as null.
        String json = gson.toJson(qrCodeDoorInfo);
        editor.putString("QRCodeInfo", json);
        editor.commit();
    }

    public static QRCodeDoorInfo getQRCodeDoorInfo() {
        QRCodeDoorInfo qrCodeDoorInfo;
        SharedPreferences sp = AppUtils.context.getSharedPreferences(QR_CODE_INFO, Context.MODE_PRIVATE);
        try {
            Gson gson = new Gson();
            // Before anything has been saved, the empty default gives a null result from fromJson
            // rather than an exception. So callers must handle null as well as the empty object
            // returned by the catch below.
            String json = sp.getString("QRCodeInfo", "");
            qrCodeDoorInfo = gson.fromJson(json, QRCodeDoorInfo.class);
        } catch (Exception e) {
            qrCodeDoorInfo = new QRCodeDoorInfo();
        }
        return qrCodeDoorInfo;
    }
}
