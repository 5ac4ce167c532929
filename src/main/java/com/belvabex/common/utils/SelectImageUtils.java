/*
 * Opens the Matisse image picker from an Activity or a Fragment once the camera permission check
 * succeeds. Both methods build the same setup: JPEG, PNG and WEBP only, numbered selection, an
 * in-picker camera whose files are shared through the app's ".provider" authority, plus a
 * caller-set maximum and skip button. The selection comes back through onActivityResult of
 * whichever object was passed to Matisse.from, tagged with the given request code, so Activity and
 * Fragment callers must use the matching method.
 */
package com.belvabex.common.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.support.v4.app.Fragment;

import com.braberel.uamautil.listener.SuccessListener;
import com.braberel.uamautil.permission.PermissionUtils;

import uama.hangzhou.image.R;
import uama.hangzhou.image.album.Matisse;
import uama.hangzhou.image.album.MimeType;
import uama.hangzhou.image.album.engine.impl.GlideEngine;
import uama.hangzhou.image.album.internal.entity.CaptureStrategy;

public class SelectImageUtils {


    /**
     * 打开本地相册选取图片（仅在Activity中使用，结果会返回到Activity的onActivityResult中）
     *
     * @param activity    调用该方法的Activity
     * @param maxNum      选取图片的最大数量
     * @param canSkip     是否有跳过按钮
     * @param RequestCode 回传数据的标志码
     */
    public static void goToChooseImageInActivity(final Activity activity, final int maxNum, final boolean canSkip, final int RequestCode) {
        // The picker is built only inside the success callback, so if permission is refused
        // nothing opens and no result arrives.
        PermissionUtils.checkCameraPermission(activity, null, new SuccessListener() {
            @Override
            public void success() {
                // The chain ends with forResult, which launches the picker. The capture authority
                // is the application id plus ".provider" and must match a FileProvider declared
                // for the app, or taking a photo fails. Grid cells take their size from the image
                // module's dimension resource, and thumbnails render at 0.85 of that size.
                Matisse.from(activity)
                        .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.WEBP))//图片类型
                        .countable(true)//true:选中后显示数字;false:选中后显示对号
                        .capture(true)
                        .captureStrategy(new CaptureStrategy(true, AppUtils.getInstance().getApplicationId() + ".provider"))
                        .theme(com.belvabex.common.R.style.MatisseTheme)
                        .maxSelectable(maxNum)//可选的最大数
                        .gridExpectedSize(activity.getResources().getDimensionPixelSize(R.dimen.uimage_grid_expected_size))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)//缩略图的比例
                        .setSkip(canSkip)
                        .imageEngine(new GlideEngine())//使用的图片加载引擎
                        .forResult(RequestCode);
            }
        });
    }

    /**
     * 打开本地相册选取图片（仅在Fragment中使用，结果会返回到Fragment的onActivityResult中）
     *
     * @param fragment    调用该方法的Fragment
     * @param maxNum      选取图片的最大数量
     * @param canSkip     是否有跳过按钮
     * @param RequestCode 回传数据的标志码
     */
    public static void goToChooseImageInFragment(final Fragment fragment, final int maxNum, final boolean canSkip, final int RequestCode) {
        // fragment.getContext() is null while the fragment is detached, so call this only while it
        // is attached.
        PermissionUtils.checkCameraPermission(fragment.getContext(), null, new SuccessListener() {
            @Override
            public void success() {
                // Passing the fragment, not its activity, routes the result to the Fragment's own
                // onActivityResult.
                Matisse.from(fragment)
                        .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.WEBP))//图片类型
                        .countable(true)//true:选中后显示数字;false:选中后显示对号
                        .capture(true)
                        .captureStrategy(new CaptureStrategy(true, AppUtils.getInstance().getApplicationId() + ".provider"))
                        .theme(com.belvabex.common.R.style.MatisseTheme)
                        .maxSelectable(maxNum)//可选的最大数
                        .gridExpectedSize(fragment.getResources().getDimensionPixelSize(R.dimen.uimage_grid_expected_size))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)//缩略图的比例
                        .setSkip(canSkip)
                        .imageEngine(new GlideEngine())//使用的图片加载引擎
                        .forResult(RequestCode);
            }
        });
    }
}
