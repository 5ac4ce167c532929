/*
 * Helpers for the Tinker hot-patch flow: preconditions before applying a patch, crash-text
 * formatting, and the fetch of the latest patch info that starts DownTinkerPatchService when the
 * local patch is stale or failed to load. Foreground state comes from the process list, and two
 * nested classes wrap one-shot receivers for screen-off and an app-to-background local broadcast.
 * The error constants are the codes checkForPatchRecover returns.
 */
package com.belvabex.xflc.tinker;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.StatFs;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;

import com.braberel.MainApp;
import com.tencent.tinker.lib.util.TinkerLog;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.xflc.MainFramentService;
import com.belvabex.xflc.tinker.service.DownTinkerPatchService;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.List;

import retrofit2.Call;

public class TinkerUtils {
    private static final String TAG = "Tinker.Utils";
    private static boolean background = false;
    /**
     * 是否在后台
     */
    public static boolean isBackground() {
        // Derived from the running-process list on each call.
        return !isAppOnForeground();
    }

    public static final int MIN_MEMORY_HEAP_SIZE = 45;
    public static final String PLATFORM = "platform";
    //-6   谷歌国内渠道不进行patch
    public static final int ERROR_PATCH_GOOGLEPLAY_CHANNEL = -6;
    //-7  剩余磁盘空间不足
    public static final int ERROR_PATCH_ROM_SPACE          = -7;
    //-8  手机内存限制不进行patch
    public static final int ERROR_PATCH_MEMORY_LIMIT       = -8;
    //-9  patch多次都有问题,已经被from_assets_back
    public static final int ERROR_PATCH_CRASH_LIMIT        = -9;
    //-10  patch条件检测不通过(比如是否只有在wifi下，是否著在其他进程)
    public static final int ERROR_PATCH_CONDITION_NOT_SATISFIED        = -10;
    //-11 已经存在合成好的patch,此时旧的patch解析
    public static final int ERROR_PATCH_ALREADY_APPLY      = -11;
    //-12 尝试重试patch失败超过一定限制次数
    public static final int ERROR_PATCH_RETRY_COUNT_LIMIT = -12;

    public static void setBackground(boolean isBack){
        background = isBack;
    }

    /**
     * Runs the checks in order and returns the first failing code, or 0 when all pass. Example:
     * maxMemory 40 fails the check against 45 and returns -8 before disk space is looked at.
     */
    public static int checkForPatchRecover(long romSpace,int maxMemory) {
        // isGooglePlay below returns false, so this branch does not return here.
        if (isGooglePlay()) {
            return ERROR_PATCH_GOOGLEPLAY_CHANNEL;
        }
        if (maxMemory < MIN_MEMORY_HEAP_SIZE) {
            return ERROR_PATCH_MEMORY_LIMIT;
        }
        // romSpace is the byte count the patch needs on the data partition.
        if (!checkRomSpaceEnough(romSpace)) {
            return ERROR_PATCH_ROM_SPACE;
        }
        return 0;
    }

    /**
     * Scans every frame of the throwable's stack for a class name containing the Xposed bridge
     * class, so a crash routed through it is detected.
     */
    public static boolean isXposedExists(Throwable thr) {
        final StackTraceElement[] stackTraces = thr.getStackTrace();
        for (StackTraceElement stackElement : stackTraces) {
            final String clazzName = stackElement.getClassName();
            if (clazzName != null && clazzName.contains("de.robv.android.xposed.XposedBridge")) {
                return true;
            }
        }
        return false;
    }

    /**
     * data partition space check
     * return true when available rom size > needSpace
     */
    @Deprecated
    public static boolean checkRomSpaceEnough(long needSpace) {

        long    sdcardSize = 0;
        long    sdcardFreeSize = 0;
        boolean isSDCardOk  = true;
        //first, check data partition status
        try {
            StatFs statfs = new StatFs(Environment.getDataDirectory().getPath());
            // The casts to long keep block count times block size from overflowing int: 1,000,000
            // blocks of 4096 bytes is 4,096,000,000, past the int range.
            sdcardFreeSize = statfs.getAvailableBlocks()
                    * (long) statfs.getBlockSize();
            sdcardSize = statfs.getBlockCount() * (long) statfs.getBlockSize();
        } catch (Exception e) {
            isSDCardOk = false;
        }

        if (isSDCardOk) {
            // True only when StatFs succeeded, the partition reports a nonzero size and free space
            // is strictly greater than needed; equal space fails.
            if (sdcardSize !=0 && sdcardFreeSize > needSpace) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the stack trace of the innermost cause only. Example: a RuntimeException wrapping an
     * IOException yields the IOException trace, cut by toVisualString.
     */
    public static String getExceptionCauseString(final  Throwable ex) {

        final ByteArrayOutputStream bos = new ByteArrayOutputStream();
        PrintStream ps = null;
        try {
            ps = new PrintStream(bos);
            // Follows getCause until it returns null, so the chain's last throwable is printed.
            Throwable t = ex;
            while (t.getCause() != null) {
                t = t.getCause();
            }
            t.printStackTrace(ps);
            return toVisualString(bos.toString());
        } finally {
            try {
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * make string could show in visual.
     *
     * @param info origin info, could be null or nil
     * @return info with visual string
     */
    private static String toVisualString(String info) {
        if (info == null) {
            return null;
        }

        char[] array      = info.toCharArray();
        if (array == null) {
            return null;
        }

        boolean reachEnd  = true;
        int     visualEnd = 0;
        // Stops at the first character above 0x7F. Example: "ab" followed by a non-ASCII character
        // and "c" gives "ab"; a non-ASCII first character gives an empty string.
        for (int i = 0; i < array.length; i++) {
            if (array[i] > 0x7F) {
                array[i] = 0;
                reachEnd = false;
                visualEnd = i;
                break;
            }
        }

        // reachEnd stays true only when every character is ASCII, in which case the text is
        // returned unchanged.
        if (!reachEnd) {
            return new String(array, 0, visualEnd);
        }

        return info;
    }

    /**
     * 获取热补丁信息
     */
    public static void getTinkerMessage(final Activity activity){
        // Storage read and write permissions are requested first; the patch query runs only in
        // onGranted, so a denial skips the check.
        AndPermission.with(activity)
                .runtime()
                .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        final MainFramentService apiService = RetrofitManager.createService(MainFramentService.class);
                        // The query sends the fixed value 30 and Constants.VERSION_TYPE; responses
                        // with no data or an empty patch code end here.
                        AdvancedRetrofitHelper.enqueue(activity,apiService.getTinkerMessage(String.valueOf(30), Constants.VERSION_TYPE), new SimpleRetrofitCallback<TinkerUamaBean>() {
                            @Override
                            public void onSuccess(Call<TinkerUamaBean> call, TinkerUamaBean response) {
                                super.onSuccess(call, response);
                                TinkerUamaBean.Data data = response.getData();
                                if(data == null){
                                    return;
                                }
                                String patchCode = data.getPatchCode();
                                if(TextUtils.isEmpty(patchCode)){
                                    return;
                                }

                                // Downloads when the stored patch code differs, ignoring case, or
                                // when the same code is not marked as loaded. Example: stored "3",
                                // server "3" but its load not recorded as successful, so it
                                // downloads again.
                                boolean patchEqual = PreferenceUtils.getCurrentPatchCode().equalsIgnoreCase(patchCode);
                                if(!patchEqual || !PreferenceUtils.isLoadPatchSuccess(patchCode)){
                                    downloadTinker(data.getPatchPath(),patchCode, data.isDefaultUpdate());
                                }
                            }
                        });
                    }
                })
                .start();
    }

    /**
     * 下载补丁包
     */
    public static void downloadTinker(String path, String code, boolean flag) {
        // Hands URL, code and the silent-update flag to the download service by intent extras; any
        // exception from starting it is printed and swallowed.
        try {
            Intent service = new Intent(AppUtils.getAppContext(), DownTinkerPatchService.class);
            service.putExtra("patchUrl", path);
            service.putExtra("patchCode", code);
            service.putExtra("isDefaultUpdate", flag);
            AppUtils.getAppContext().startService(service);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * App是否处于前台唤醒状态
     */
    public static boolean isAppOnForeground() {
        ActivityManager activityManager = (ActivityManager) MainApp.getInstance()
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = MainApp.getInstance().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        // No process list counts as not in the foreground.
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Foreground means a process named exactly as the package with importance
            // IMPORTANCE_FOREGROUND.
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    public static boolean isGooglePlay() {
        return false;
    }

    /**
     * monitor screen state
     */
    public static class ScreenState {

        public interface IOnScreenOff {
            /**
             * screen off event
             */
            void onScreenOff();
        }

        /**
         * Registers a receiver for ACTION_SCREEN_OFF on the given context; the callback is
         * optional.
         */
        public ScreenState(Context context, final IOnScreenOff onScreenOffInterface) {
            //handle screen off
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = "";
                    if (intent != null) {
                        action = intent.getAction();
                    }

                    TinkerLog.i(TAG, "ScreenReceiver action [%s] ", action);

                    if (Intent.ACTION_SCREEN_OFF.equals(action)) {

                        if (onScreenOffInterface != null) {
                            onScreenOffInterface.onScreenOff();
                        }
                    }
                    // The receiver unregisters after the first broadcast it gets, so each instance
                    // reports a screen-off at most once.
                    context.unregisterReceiver(this);
                }
            }, filter);
        }
    }

    /**
     * monitor app change to background
     */
    public static class AppBackState{

        /**
         * Action name of the local broadcast that signals the app moved to the background.
         */
        public static String IS_CHANGE_IN_BACK = "app_is_change_in_back";
        public interface IChangeInBack {
            /**
             * app changed to background event
             */
            void onChangeInBack();
        }

        /**
         * Same one-shot pattern as ScreenState, but through LocalBroadcastManager, so only
         * broadcasts sent inside the app with this action reach the callback.
         */
        public AppBackState(Context context, final IChangeInBack onScreenOffInterface) {
            //handle app change to background
            IntentFilter filter = new IntentFilter();
            filter.addAction(IS_CHANGE_IN_BACK);
            LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = "";
                    if (intent != null) {
                        action = intent.getAction();
                    }

                    TinkerLog.i(TAG, "ScreenReceiver action [%s] ", action);

                    if (IS_CHANGE_IN_BACK.equals(action)) {
                        if (onScreenOffInterface != null) {
                             onScreenOffInterface.onChangeInBack();
                        }
                    }
                    // Unregisters after the first broadcast, so the callback runs at most once per
                    // instance.
                    LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
                }
            }, filter);
        }
    }
}
