/*
 * Builds and shows a share menu dialog anchored to the bottom of the screen, with up to four share
 * targets, each shown only when its flag is true. Tapping a target passes that target's constant
 * to the caller's listener and then dismisses the dialog. The dialog width follows the screen
 * orientation: landscape uses the display height, otherwise the display width. The caller gets
 * back the dialog already shown.
 */
package uama.share;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import uama.hangzhou.share.R;

public class ShareDialog {
    /**
     * These codes are what onItemClick receives; each of the four layout rows maps to exactly one.
     */
    public static final int WEIXIN_SHARE = 1;
    public static final int QQ_SHARE = 2;
    public static final int CIRCLE_SHARE = 3;
    public static final int SYSTEM_SHARE = 4;//系统短信分享

    /**
     * The listener must be non-null, because every row's click calls it.
     */
    public static Dialog showShareDialog(Context context, boolean weixinShow, boolean qqShow, boolean circleShow, boolean msgShow,final MenuDialogOnItemClickListener menuDialogClickListener) {
        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(true);
        LayoutInflater inflater = LayoutInflater.from(context);
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.share_activity, null);
        LinearLayout weixin = (LinearLayout) view.findViewById(R.id.share_weixin);
        LinearLayout qq = (LinearLayout) view.findViewById(R.id.share_qq);
        LinearLayout circle = (LinearLayout) view.findViewById(R.id.share_wx_circle);
        LinearLayout msg = (LinearLayout) view.findViewById(R.id.share_msg);
        weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it is called while the dialog is still
                // showing.
                menuDialogClickListener.onItemClick(WEIXIN_SHARE);
                dialog.dismiss();
            }
        });
        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDialogClickListener.onItemClick(QQ_SHARE);
                dialog.dismiss();
            }
        });
        circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDialogClickListener.onItemClick(CIRCLE_SHARE);
                dialog.dismiss();
            }
        });
        msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDialogClickListener.onItemClick(SYSTEM_SHARE);
                dialog.dismiss();
            }
        });
        // Hidden rows use GONE rather than INVISIBLE, so they take no space in the menu.
        weixin.setVisibility(weixinShow ? View.VISIBLE : View.GONE);
        qq.setVisibility(qqShow ? View.VISIBLE : View.GONE);
        circle.setVisibility(circleShow ? View.VISIBLE : View.GONE);
        msg.setVisibility(msgShow ? View.VISIBLE : View.GONE);


        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //判断横竖屏 获取高 宽 设置dialog宽度
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape the height is the shorter side, e.g. a 1920x1080 landscape screen gives
            // a width of 1080, matching the portrait width.
            lp.width = getDisplayHeight(context);// 横屏时dialog宽度取屏幕的高度
        } else {
            lp.width = getDisplayWidth(context);// 设置dialog宽度为屏幕的宽度
        }

        // The modified width only takes effect once the attributes are written back to the window.
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialog.show();

        return dialog;
    }

    /**
     * 获取屏幕宽度
     */
    private static int getDisplayWidth(Context context) {
        // Metrics come from the application context's resources, not the passed context's.
        DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        return screenWidth;
    }

    /**
     * 获取屏幕高度
     */
    private static int getDisplayHeight(Context context) {
        DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
        int screenHeight = dm.heightPixels;
        return screenHeight;
    }

    /**
     * Receives one of the four share constants above.
     */
    public interface MenuDialogOnItemClickListener { // 菜单按钮回调监听
        void onItemClick(int item);
    }

}
