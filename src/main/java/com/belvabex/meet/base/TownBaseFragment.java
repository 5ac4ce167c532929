/*
 * Base fragment that gives subclasses shortcuts for starting activities, returning results, and
 * asking for camera or phone-state permission. mActivity is set in onAttach and mContext in
 * onCreate, so the navigation helpers and getContext work only once the fragment is attached. Each
 * permission check stores a listener and requests with code 1992. onRequestPermissionsResult then
 * calls that listener on grant. If the user is denied and the system will no longer show a
 * rationale, it instead shows a dialog that leads to the app's settings page.
 */
package com.belvabex.meet.base;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braberel.R;
import com.braberel.listen.DialogActionListener;
import com.braberel.view.PromptBuilderDialog;
import com.belvabex.meet.PermissionCallBackListener;

/**
 * @description 房屋共基础的Fragment
 */
public class TownBaseFragment extends Fragment implements IBaseActFrag {
    /**
     * Assigned in onAttach(Activity); it is null before attachment, and every navigation helper
     * and getContext read it.
     */
    public Activity mActivity;
    /**
     * Assigned from getActivity() in onCreate, so it is the same host activity as mActivity once
     * created.
     */
    public Context mContext;
    /** 默认PageSize */
    public static final int PAGE_SIZE = 20;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    public void qStartActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void qStartActivity(Class<? extends Activity> cla) {
        qStartActivity(cla, null);
    }

    /**
     * A null bundle starts the activity with no extras; otherwise all bundle entries are copied
     * into the intent.
     */
    @Override
    public void qStartActivity(Class<? extends Activity> cls, Bundle bundle) {
        Intent intent = new Intent();
        if (bundle != null)
            intent.putExtras(bundle);
        intent.setClass(mActivity, cls);
        startActivity(intent);
    }

    @Override
    public void qStartActivityForResult(Class<? extends Activity> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        if (bundle != null)
            intent.putExtras(bundle);
        intent.setClass(mActivity, cls);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Sets the result on the host activity and finishes it, so the whole activity closes, not just
     * this fragment.
     */
    @Override
    public void qBackForResult(int resultCode, Bundle bundle) {
        Intent intent = new Intent();
        if (bundle != null)
            intent.putExtras(bundle);
        mActivity.setResult(resultCode, intent);
        mActivity.finish();
    }

    @Override
    public void qBackToActivity(Class<? extends Activity> activity, Bundle bundle) {
        Intent intent = new Intent();
        if (bundle != null)
            intent.putExtras(bundle);
        intent.setClass(mActivity, activity);
        // With CLEAR_TOP and SINGLE_TOP, if the target is already in the task, the activities
        // above it are finished. The existing instance then receives this intent in onNewIntent
        // instead of being recreated.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * Returns the attached activity instead of the Fragment default, so the permission checks
     * below depend on mActivity having been set.
     */
    @Override
    public Context getContext() {
        return mActivity;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    /**
     * The footer is inflated with no parent, so it gets no layout params from a container. Width
     * match-parent and height wrap-content are therefore set here explicitly.
     */
    public View getLoadMoreBootView(Context context) {
        View footer = LayoutInflater.from(context).inflate(R.layout.load_more_footers, null);
        footer.setLayoutParams(new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return footer;
    }

    /**
     * Always returns null, so callers of getHandler on this base must handle a null handler.
     */
    @Override
    public Handler getHandler() {
        return null;
    }

    /**
     * One field shared by both checks: whichever check ran last receives the result, since both
     * use request code 1992.
     */
    protected PermissionCallBackListener permissionCallBackListener;

    /**
     * If the permission is already granted, success runs at once on the calling thread. Otherwise
     * the answer arrives later in onRequestPermissionsResult.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void checkCameraPermission(PermissionCallBackListener permissionCallBackListener) {
        this.permissionCallBackListener = permissionCallBackListener;
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 1992);
        } else {
            permissionCallBackListener.success();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void checkReadPhoneStatusPermission(PermissionCallBackListener permissionCallBackListener) {
        this.permissionCallBackListener = permissionCallBackListener;
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 1992);
        } else {
            permissionCallBackListener.success();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first permission and its result are examined. The arrays are empty when the
        // request is interrupted, and in that case nothing is called.
        if (requestCode == 1992 && permissions.length > 0 && grantResults.length > 0) {
            switch (permissions[0]) {
                case Manifest.permission.CAMERA:
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        permissionCallBackListener.success();
                    } else {
                        // A false rationale after denial means the system will not ask again, so
                        // the user is sent toward settings. A plain denial is silent, and the
                        // listener is not called either way.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
                            showSetPermission(R.string.camera_permission_is_need);
                        }
                    }
                    break;
                // Storage results only lead to the settings prompt on denial; no listener is
                // called, even when access is granted.
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        break;
                    }
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            || !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        showSetPermission(R.string.read_file_permission);
                    }
                    break;
                case Manifest.permission.READ_PHONE_STATE:
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        permissionCallBackListener.success();
                    } else {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_PHONE_STATE)) {
                            showSetPermission(R.string.read_status_permission_is_need);
                        }
                    }
                    break;
            }
        }
    }
    /**
     * Shows a non-cancelable prompt whose cancel button only dismisses it. Confirm opens the
     * system app-details settings for the package URI written below, which must name this app's
     * package for the right page to appear.
     */
    private void showSetPermission(@StringRes int permission) {
        new PromptBuilderDialog(getActivity()).setTitle(R.string.tips)
                .setContent(permission).setPositive(R.string.setting_permission)
                .setNegative(R.string.common_cancel).setCancelAble(false)
                .setActionClickListener(new DialogActionListener() {
                    @Override
                    public void cancel(
                            DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm(
                            DialogInterface dialog, int which) {
                        dialog.cancel();
                        Uri packageURI = Uri
                                .parse("package:com.belvabex.smartcommunityforwasu");
                        Intent intent = new Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                packageURI);
                        startActivity(intent);
                    }
                }).show();
    }
}
