/*
 * Shows an app update dialog, starts a download through DownloadService when the user confirms,
 * and reflects the download's status broadcasts on that same dialog. Both updateDialog overloads
 * close earlier dialogs, wait 100 ms, register a RereshUpdate receiver for the download action,
 * build the dialog and keep its views in static fields. downApk and the receiver then change those
 * views: the center layout gives way to the wave progress, and later to an install or retry
 * button. Because the views and the mode are static, downApk and the receiver always act on the
 * views bound by the most recent updateDialog call and on the first tracked dialog.
 */
package com.braberel.utils;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.listen.MyOnClickListener;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.DelayUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.waterwave.WaterWaveProgress;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UpdateManager1 {
    /**
     * Bound by updateDialog and hidden by the receiver once progress (status 2) arrives.
     */
    static TextView update_content;
    /**
     * Shared by every dialog. It is created lazily when a dialog is built and set back to null
     * when a dialog is dismissed, so the next updateDialog registers a fresh instance.
     */
    private static RereshUpdate updateReceiver;
    /**
     * Copy of the last isForce. The receiver reads it on status 3 and makes the dialog cancelable
     * again only when it is not 1.
     */
    private static int force;
    /**
     * Every dialog that is shown is added here. dismissAll empties the list, while downApk and the
     * receiver only ever touch index 0.
     */
    private static List<Dialog> tempDialogs = new ArrayList<>();
    /**
     * The wave progress and the other views below are static so the receiver and downApk can reach
     * them. They stay null until the first dialog has been built, so both require updateDialog to
     * have run first.
     */
    private static WaterWaveProgress waterWaveProgress1;
    private static TextView install_btn;
    private static LinearLayout layout_center_view;


    /**
     * Called after the "later" button has saved the timestamp and closed all dialogs. Reachable
     * only in non-forced mode.
     */
    public interface UpdateManagerListener{
        void laterBtnClick();
    }

    /**
     * Used only by the second updateDialog overload, after the receiver has been unregistered.
     */
    public interface OnDialogDismissListener{
        void onDismiss();
    }
    /**
     * Dismissing a showing dialog fires its dismiss listener, which unregisters the shared
     * receiver before a new dialog registers it again.
     */
    public static void dismissAll() {
        if (tempDialogs != null && tempDialogs.size() > 0) {
            for (Dialog dialog : tempDialogs) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
            // Also drops entries that were no longer showing, so index 0 always refers to the
            // newest dialog after a fresh updateDialog.
            tempDialogs.clear();
        }
    }
    /**
     * 更新dialog
     * @param context
     * @param content
     * @param isForce 是否强制更新 1：是 0：否
     */
    public static void updateDialog(final Context context, final String content, final int isForce, final UpdateManagerListener listener) {
        // Previous dialogs are closed before the delay, so their receiver cleanup runs before this
        // call registers again.
        dismissAll();
        // The dialog is built 100 ms later on the DelayUtils callback, so the caller returns
        // before any view exists and downApk cannot be used until then.
        DelayUtils.doAfterDelay(100, new DelayUtils.DelayDoListener() {
            @Override
            public void doAction() {
                // Stored before the receiver is registered, so status 3 broadcasts always see this
                // dialog's mode.
                force = isForce;
                if (updateReceiver == null) {
                    updateReceiver = new RereshUpdate();
                }
                IntentFilter filter = new IntentFilter();
                filter.addAction("cn.yododo.download.broadcast");
                // Registration happens on every call. Unregistration happens only in the dismiss
                // listener below.
                LocalBroadcastManager.getInstance(context).registerReceiver(updateReceiver, filter);
                final Dialog dialog = new Dialog(context);
                // requestWindowFeature must come before setContentView, which Android requires for
                // window features.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // 手动点击取消
                dialog.setCanceledOnTouchOutside(false);
                dialog.setContentView(R.layout.layout_update_dialog);
                // Dismissal by any route (the later button, dismissAll, or back press when
                // cancelable) unregisters the receiver and clears it.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (updateReceiver != null) {
                            LocalBroadcastManager.getInstance(context).unregisterReceiver(updateReceiver);
                            updateReceiver = null;
                        }
                    }
                });
                TextView confirm_btn;
                TextView cancle_btn;
                update_content = (TextView) dialog.findViewById(R.id.update_content);
                cancle_btn = (TextView) dialog.findViewById(R.id.cancle_btn);
                confirm_btn = (TextView) dialog.findViewById(R.id.confirm_btn);
                install_btn = (TextView) dialog.findViewById(R.id.install_btn);
                install_btn.setText(context.getString(R.string.install_app, context.getString(R.string.app_name)));

                waterWaveProgress1 = (WaterWaveProgress) dialog.findViewById(R.id.waterWaveProgress1);
                layout_center_view = (LinearLayout) dialog.findViewById(R.id.layout_center_view);
                // A max of 100 makes the broadcast progress a percentage: a value of 40 fills two
                // fifths of the wave.
                waterWaveProgress1.setMaxProgress(100);
                // Initial state shows only the center layout with the message and buttons. downApk
                // hides it and reveals the progress and install button.
                waterWaveProgress1.setVisibility(View.GONE);
                install_btn.setVisibility(View.GONE);
                layout_center_view.setVisibility(View.VISIBLE);
                //显示百分比
                waterWaveProgress1.setShowNumerical(true);
                //显示进度
                waterWaveProgress1.setShowProgress(true);
                update_content.setText(content);

                // isForce 0 means the dialog is cancelable and has a working "later" button. Any
                // other value, e.g. 1, makes it non-cancelable and grays out and disables the
                // cancel button.
                if (isForce == 0) {
                    dialog.setCancelable(true);
                    cancle_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Tool.isFastDoubleClick()) {
                                return;
                            }
                            // Saves the current time under "firstInstall" before the dialogs close
                            // and the listener runs.
                            PreferenceUtils.setSettingLong(context,"firstInstall",System.currentTimeMillis());
                            dismissAll();
                            listener.laterBtnClick();
                        }
                    });
                } else {
                    dialog.setCancelable(false);
                    cancle_btn.setTextColor(context.getResources().getColor(R.color.gray_background));
                    cancle_btn.setEnabled(false);
                }

                // Confirm starts the download but keeps the dialog open, so it can show progress.
                confirm_btn.setOnClickListener(new MyOnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Tool.isFastDoubleClick()) {
                            return;
                        }
                        downApk(context);
                    }
                });

                // Added before show() so dismissAll and the receiver can find it.
                tempDialogs.add(dialog);
                dialog.show();

                // The width from AppUtils is applied after show() so it replaces the window's
                // default width.
                WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                layoutParams.width = AppUtils.getInstance().getWidth();
                dialog.getWindow().setAttributes(layoutParams);
            }
        });
    }

    /**
     * Same dialog as the overload above, plus a callback that runs on every dismissal after the
     * receiver is unregistered.
     */
    public static void updateDialog(Context context, String content, int isForce, UpdateManagerListener listener, OnDialogDismissListener onDialogDismissListener) {
        // Captured by the dismiss listener inside the delayed action.
        final OnDialogDismissListener dialogDismissListener = onDialogDismissListener;
        dismissAll();
        DelayUtils.doAfterDelay(100, new DelayUtils.DelayDoListener() {
            @Override
            public void doAction() {
                force = isForce;
                if (updateReceiver == null) {
                    updateReceiver = new RereshUpdate();
                }
                IntentFilter filter = new IntentFilter();
                filter.addAction("cn.yododo.download.broadcast");
                LocalBroadcastManager.getInstance(context).registerReceiver(updateReceiver, filter);
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // 手动点击取消
                dialog.setCanceledOnTouchOutside(false);
                dialog.setContentView(R.layout.layout_update_dialog);
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (updateReceiver != null) {
                            LocalBroadcastManager.getInstance(context).unregisterReceiver(updateReceiver);
                            updateReceiver = null;
                        }
                        if (dialogDismissListener != null) {
                            dialogDismissListener.onDismiss();
                        }
                    }
                });
                TextView confirm_btn;
                TextView cancle_btn;
                update_content = (TextView) dialog.findViewById(R.id.update_content);
                cancle_btn = (TextView) dialog.findViewById(R.id.cancle_btn);
                confirm_btn = (TextView) dialog.findViewById(R.id.confirm_btn);
                install_btn = (TextView) dialog.findViewById(R.id.install_btn);

                waterWaveProgress1 = (WaterWaveProgress) dialog.findViewById(R.id.waterWaveProgress1);
                layout_center_view = (LinearLayout) dialog.findViewById(R.id.layout_center_view);
                waterWaveProgress1.setMaxProgress(100);
                waterWaveProgress1.setVisibility(View.GONE);
                install_btn.setText(context.getString(R.string.install_app, context.getString(R.string.app_name)));
                install_btn.setVisibility(View.GONE);
                layout_center_view.setVisibility(View.VISIBLE);
                //显示百分比
                waterWaveProgress1.setShowNumerical(true);
                //显示进度
                waterWaveProgress1.setShowProgress(true);
                update_content.setText(content);

                if (isForce == 0) {
                    dialog.setCancelable(true);
                    cancle_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Tool.isFastDoubleClick()) {
                                return;
                            }
                            PreferenceUtils.setSettingLong(context,"firstInstall",System.currentTimeMillis());
                            dismissAll();
                            listener.laterBtnClick();
                        }
                    });
                } else {
                    dialog.setCancelable(false);
                    cancle_btn.setTextColor(context.getResources().getColor(R.color.gray_background));
                    cancle_btn.setEnabled(false);
                }

                confirm_btn.setOnClickListener(new MyOnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Tool.isFastDoubleClick()) {
                            return;
                        }
                        downApk(context);
                    }
                });

                tempDialogs.add(dialog);
                dialog.show();

                WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                layoutParams.width = AppUtils.getInstance().getWidth();
                dialog.getWindow().setAttributes(layoutParams);
            }
        });
    }
    /**
     * Starts DownloadService and switches the bound views into download mode: the progress wave is
     * reset to 0, and the install button is visible but disabled until status 3 arrives.
     */
    public static void downApk(final Context context) {
        Intent intent = new Intent(context, DownloadService.class);
        context.startService(intent);
        layout_center_view.setVisibility(View.GONE);
        install_btn.setVisibility(View.VISIBLE);
        install_btn.setEnabled(false);
        if (tempDialogs != null && tempDialogs.size() > 0) {
            // Locks only the first tracked dialog. The receiver unlocks it on status 3 for
            // non-forced dialogs.
            tempDialogs.get(0).setCancelable(false);
        }
        waterWaveProgress1.setVisibility(View.VISIBLE);
        waterWaveProgress1.setProgress(0);

    }

    /**
     * Reacts to the download broadcasts by reading the status extra. A missing extra defaults to
     * -1, which matches no case, so nothing changes.
     */
    public static class RereshUpdate extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, Intent intent) {
            if (intent != null) {
                switch (intent
                        .getIntExtra("cn.yododo.download.status",
                                -1)) {
                    case 1:
                        // Status 1 only records the "isUpdataing" flag and leaves the views
                        // untouched.
                        PreferenceUtils.setPrefBoolean(context, "isUpdataing", true);
                        break;
                    case 2:
                        PreferenceUtils.setPrefBoolean(context, "isUpdataing", true);
                        // Defaults to -1 when absent and is passed to the wave unchanged.
                        int progress = intent.getIntExtra("cn.yododo.download.progress", -1);
                        install_btn.setText(context.getString(R.string.install_app, context.getString(R.string.app_name)));
                        update_content.setVisibility(View.GONE);
                        install_btn.setBackgroundColor(context.getResources().getColor(R.color.gray));
                        // Only this branch checks the wave for null. The other branches use the
                        // static views directly.
                        if (waterWaveProgress1 != null) {
                            waterWaveProgress1.setProgress(progress);
                        }
                        break;
                    case 3:
                        PreferenceUtils.setPrefBoolean(context, "isUpdataing", false);
                        // A forced dialog (force 1) stays non-cancelable even after the download
                        // finishes.
                        if (force != 1 && tempDialogs != null && tempDialogs.size() > 0) {
                            tempDialogs.get(0).setCancelable(true);
                        }

                        final String apkPath = intent.getStringExtra("cn.yododo.download.filepath");
                        install_btn.setText(context.getString(R.string.install_app, context.getString(R.string.app_name)));
                        install_btn.setBackgroundColor(ContextCompat.getColor(context, R.color.common_color_main));
                        install_btn.setVisibility(View.VISIBLE);
                        waterWaveProgress1.setVisibility(View.GONE);
                        // With an empty path the button is shown, but it is not re-enabled and
                        // gets no click listener.
                        if (!TextUtils.isEmpty(apkPath)) {
                            // The downloaded file path is saved through
                            // PreferenceUtils.putUpdateUrl.
                            PreferenceUtils.putUpdateUrl(context, apkPath);
                            install_btn.setEnabled(true);
                            install_btn.setBackgroundResource(R.color.common_color_main);
                            install_btn.setOnClickListener(new MyOnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    if (Tool.isFastDoubleClick()) {
                                        return;
                                    }
                                    File file = new File(apkPath);
                                    // If the file has disappeared, the click does nothing.
                                    if (file.exists()) {
                                        Utils.installApk(context, file);
                                    }

                                }
                            });
                        }
                        break;
                    // Status 4 turns the install button into a retry. The retry repeats downApk's
                    // view steps but does not change the dialog's cancelable state.
                    case 4:
                        install_btn.setText(R.string.download_again);
                        waterWaveProgress1.setVisibility(View.GONE);
                        install_btn.setEnabled(true);
                        install_btn.setOnClickListener(new MyOnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (Tool.isFastDoubleClick()) {
                                    return;
                                }
                                Intent intent = new Intent(context, DownloadService.class);
                                context.startService(intent);
                                layout_center_view.setVisibility(View.GONE);
                                install_btn.setVisibility(View.VISIBLE);
                                install_btn.setEnabled(false);
                                waterWaveProgress1.setVisibility(View.VISIBLE);
                                waterWaveProgress1.setProgress(0);
                            }
                        });
                        break;
                }
            }
        }
    }
}
