/*
 * Every check goes through checkPermission. Permissions already held, or any device below Android
 * M, succeed at once. Otherwise it unwraps the context to a FragmentActivity and adds a
 * RequestFragment carrying the permissions and the listener. The fragment asks in onCreate and
 * collects every permission not granted in onRequestPermissionsResult. It then removes itself
 * before reporting success or fail. The camera, location and storage helpers wrap a
 * SuccessListener so that a refusal becomes a toast.
 */
package com.braberel.uamautil.permission;

import android.Manifest;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.braberel.R;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.listener.SuccessListener;
import com.braberel.uamautil.listener.SuccessOrFailListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions and reports the answer. Permissions already held succeed at once.
 * Otherwise the request goes through a view-less fragment added to the calling screen, which
 * receives the system's answer; without a screen to ask from, the request fails.
 */
public class PermissionUtils {
    private static final String FRAGMENT_TAG = "uama_permission_request";

    /**
     * Also asks for external storage, so success needs both permissions granted.
     */
    public static void checkCameraPermission(Context context, String tip, SuccessListener listener) {
        checkWithTip(context, tip, listener, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Success needs both the fine and the coarse location permission.
     */
    public static void checkLocationPermission(Context context, String tip, SuccessListener listener) {
        checkWithTip(context, tip, listener, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static void checkExternalPermission(Context context, String tip, SuccessListener listener) {
        checkWithTip(context, tip, listener, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * listener must not be null. It is called at once here, or later from the fragment.
     */
    public static void checkPermission(Context context, SuccessOrFailListener listener, String... permissions) {
        if (hasPermissions(context, permissions)) {
            listener.success();
            return;
        }
        FragmentActivity activity = findActivity(context);
        if (activity == null || activity.isFinishing()) {
            listener.fail();
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.listener = listener;
        // commitAllowingStateLoss lets the fragment be added even after the activity saved its
        // state. The system request starts when the fragment reaches onCreate.
        fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        // Below Android M permissions are granted at install, so every one counts as held. An
        // empty list also counts as held here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * A refusal shows the tip, or a general refusal text when the tip is empty.
     */
    private static void checkWithTip(final Context context, final String tip, final SuccessListener listener, String... permissions) {
        // A null listener is allowed: success is then dropped, while a refusal still shows a
        // toast.
        checkPermission(context, new SuccessOrFailListener() {
            @Override
            public void success() {
                if (listener != null) {
                    listener.success();
                }
            }

            @Override
            public void fail() {
                if (!TextUtils.isEmpty(tip)) {
                    ToastUtil.show(context, tip);
                } else {
                    ToastUtil.show(context, R.string.uama_permission_denied);
                }
            }
        }, permissions);
    }

    private static FragmentActivity findActivity(Context context) {
        // Peels off ContextWrapper layers until a FragmentActivity appears. An application context
        // or a plain Activity ends in null, and the request then fails.
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Asks once when attached, reports the answer and removes itself.
     */
    public static class RequestFragment extends Fragment {
        /**
         * Lets onRequestPermissionsResult ignore answers to any other request code.
         */
        private static final int REQUEST_CODE = 0x5A1;
        /**
         * Set by checkPermission before the fragment is added. After the system recreates the
         * fragment both are null, which onCreate checks.
         */
        String[] permissions;
        SuccessOrFailListener listener;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null || listener == null) {
                // Recreated by the system without its request: nothing to ask.
                remove();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                // A permission with no matching result counts as denied. For example, results of
                // length 1 for 2 permissions deny the second one.
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                }
            }
            // Kept in a local because remove clears the field before the callback runs.
            SuccessOrFailListener l = listener;
            remove();
            if (l != null) {
                // An answer naming no permissions at all is reported as fail.
                if (denied.isEmpty() && permissions.length > 0) {
                    l.success();
                } else {
                    l.fail();
                }
            }
        }

        /**
         * Clearing listener prevents a second report. When getFragmentManager is null the fragment
         * is detached, so only the field is cleared.
         */
        private void remove() {
            listener = null;
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
