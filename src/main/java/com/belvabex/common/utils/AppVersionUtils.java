/*
 * Checks the server for a newer app version and tracks how the current launch relates to the last
 * one. checkVersion fetches a VersionBean and caches its download page and uri. It then calls
 * requestVersion when the update is forced, when the user asked for the check, or when 24 hours
 * have passed since the last prompt. requestVersion compares the installed versionCode with the
 * server version and, if the server version is higher, stamps the prompt time and opens the update
 * screen through ArouterUtils. getLaunchMode compares the stored "lastVersion" name with the
 * current versionName and rewrites it, so calling it changes stored state.
 */
package com.belvabex.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.R;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.entity.VersionBean;
import com.belvabex.common.net.CommonService;

import retrofit2.Call;

public class AppVersionUtils {
    /**
     * Values returned by getLaunchMode: 1 for a fresh install, 2 for a version-name change since
     * the last recorded launch, and 3 otherwise.
     */
    public static final int MODE_NEW_INSTALL = 1;
    public static final int MODE_NEW_UPDATE = 2;
    public static final int MODE_OTHER = 3;

    /**
     * 检查升级
     */
    public static void checkVersion(final Context context, boolean isSelfCheck) {
        // Network and server errors are left to the superclass onError. No toast or prompt comes
        // from this method on failure, even for a self check.
        AdvancedRetrofitHelper.enqueue(context, RetrofitManager.createService(CommonService.class).getVersion(Constants.VERSION_TYPE), new SimpleRetrofitCallback<SimpleResp<VersionBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<VersionBean>> call, SimpleResp<VersionBean> resp) {
                super.onSuccess(call, resp);
                try {
                    if (resp.getData() != null) {
                        if (resp.getData().getDownloadPage() != null) {
                            PreferenceUtils.setDownloadPage(resp.getData().getDownloadPage());
                        }
                        if (resp.getData().getDownloadUri() != null) {
                            PreferenceUtils.setDownloadUri(resp.getData().getDownloadUri());
                        }
                    }
                    // If getData() is null, this line throws and the catch below swallows it, so
                    // nothing is shown. A forced update or a user-started check skips the 24-hour
                    // throttle.
                    if (resp.getData().isForce == 1 || isSelfCheck) {
                        requestVersion(context, resp.getData().version, resp.getData().content, resp.getData().isForce, isSelfCheck);
                    } else {
                        // Time is in milliseconds: 24 * 3600 * 1000 = 86,400,000, which fits in an
                        // int. A prompt stored 23 hours ago is skipped, and one stored 25 hours
                        // ago is shown again, as is the case where no time was ever stored (0).
                        long aLong = PreferenceUtils.getPrefLong(context, "firstInstall", 0);
                        // 从未提示过，或距上次提示已满24小时，才再次提示升级
                        if (aLong == 0 || System.currentTimeMillis() - aLong >= 24 * 3600 * 1000) {
                            requestVersion(context, resp.getData().version, resp.getData().content, resp.getData().isForce, isSelfCheck);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call<SimpleResp<VersionBean>> call, String code, String errorMsg) {
                super.onError(call, code, errorMsg);
            }
        });

    }

    /**
     * 请求升级app
     *
     * @param context     上下文
     * @param versionCode app版本号
     * @param content     app更新内容
     */
    public static void requestVersion(Context context, String versionCode, String content, int isForce, boolean isSelfCheck) {
        // Without a network, the user is told only when they started the check. Background checks
        // fail silently.
        if (NetStateUtils.isNetOk(context)) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                        PackageManager.GET_CONFIGURATIONS);
                // The server version string is parsed as an int and compared with the installed
                // versionCode. For example, installed 35 with server "36" opens the update screen,
                // while server "35" only shows the up-to-date toast on a self check.
                int versionCodeInt = StringUtils.String2Int(versionCode);
                if (packageInfo.versionCode < versionCodeInt) {
                    // The time is stamped only when a prompt is actually shown, so the 24-hour
                    // throttle counts from the last prompt.
                    PreferenceUtils.setSettingLong(context, "firstInstall", System.currentTimeMillis());
                    // The update activity reads the icon, the change text and the force flag from
                    // these bundle keys.
                    Bundle bundle = new Bundle();
                    bundle.putInt("update_app_icon", R.mipmap.ic_launcher);
                    bundle.putString("update_content", content);
                    bundle.putInt("update_force", isForce);
                    ArouterUtils.startActivity("/update/UpdateActivity", bundle);
                } else {
                    if (isSelfCheck) {
                        ToastUtil.show(context, R.string.is_lastest_version);
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            if (isSelfCheck) {
                ToastUtil.show(context, R.string.cannot_find_net_work_try_again);
            }
        }
    }

    /**
     * 根据版本的变化 获取当前启动方式；
     * 1为新安装，2为覆盖安装，3为其他
     */

    public static int getLaunchMode(Context context) {
        int result;
        String lastVersion = PreferenceUtils.getPrefString(context, "lastVersion", "");
        String currentVersion = getAppVersion(context);
        // An empty stored name means no launch has been recorded yet. The first and update
        // branches both store the current name, so a second call in the same run returns
        // MODE_OTHER.
        if (TextUtils.isEmpty(lastVersion)) {
            result = MODE_NEW_INSTALL;
            PreferenceUtils.setPrefString(context, "lastVersion", currentVersion);
        } else if (!currentVersion.equals(lastVersion)) {
            result = MODE_NEW_UPDATE;
            PreferenceUtils.setPrefString(context, "lastVersion", currentVersion);
        } else {
            result = MODE_OTHER;
        }
        return result;
    }


    /**
     * 是否为更新或安装;
     *
     * @param context
     * @return
     */
    public static boolean isNewUpdateOrFirstStall(Context context) {
        // Each of these helpers calls getLaunchMode again, which records the version. Calling any
        // one of them after another in the same launch returns false.
        int launchMode = getLaunchMode(context);
        // The non-short-circuit | evaluates both comparisons. On booleans the result is the same
        // as ||.
        return launchMode == MODE_NEW_UPDATE | launchMode == MODE_NEW_INSTALL;
    }

    public static boolean isNewUpdate(Context context) {
        int launchMode = getLaunchMode(context);
        return launchMode == MODE_NEW_UPDATE;
    }


    /**
     * 获取当前版本名称
     *
     * @return
     */
    public static String getAppVersion(Context context) {
        // Returns an empty string if the package lookup fails, and getLaunchMode then compares
        // against that empty string.
        String version = "";
        try {
            //获取包管理者
            PackageManager mPackageManager = context.getPackageManager();
            //获取包对象信息
            PackageInfo mPackageInfo = mPackageManager.getPackageInfo(context.getPackageName(), 0);
            //获取版本名称
            version = mPackageInfo.versionName;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }
}
