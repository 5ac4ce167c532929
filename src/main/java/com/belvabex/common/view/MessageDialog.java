/*
 * Builds and shows modal dialogs from static helpers: a bottom menu of up to four text items, a
 * payment-password sheet, a two-button confirm box, two share sheets and an authorization
 * AlertDialog. Most public methods forward to a private builder. The builder creates a Dialog with
 * R.style.DialogStyle and inflates a layout. It wires click listeners that dismiss the dialog and
 * report a choice through one of the nested listener interfaces. It then sizes the window from
 * DeviceUtils display dimensions according to orientation, shows the dialog and returns it. No
 * state is kept between calls: each dialog captures its own Dialog and listener in final locals.
 */
package com.belvabex.common.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.uamautil.devicetype.DeviceUtils;
import com.belvabex.common.R;
import com.belvabex.common.view.paykeyboard.OnPasswordInputFinish;
import com.belvabex.common.view.paykeyboard.PasswordView;

/**
 * Holds no instance fields; every member is static, so dialogs are built purely from the arguments
 * of each call.
 */
public class MessageDialog {


    /**
     * 对话框底部菜单选项点击事件
     */
    public interface MenuDialogOnItemClickListener {
        /**
         * The index is 1-based. In the bottom menu it is the position of the item in the array (1
         * to 4). In both share sheets 1 is weixin, 2 qq, 3 circle and 4 sms. Cancelling through
         * the cancel entry, back key or outside touch never calls it.
         */
        void onItemClick(int which);
    }

    /**
     * 对话框两个确认按钮点击
     */
    public interface DialogDoubleConfirmClickListener {
        /**
         * In the confirm dialog cancel calls this before dismissing, while confirm dismisses first
         * and then calls it.
         */
        void confirm(int which); //0：取消，1：确定
    }

    /**
     * 支付密码输入完成或点击忘记密码
     */
    public interface DialogPasswordCompeletedListener {
        /**
         * The dialog is already dismissed when this runs; on forget-password the string is
         * whatever has been typed so far.
         */
        void confirm(int which,String password); //0：完成，1：忘记密码
    }

    /**
     * Values for the flag of the share menus, matched in their switch together with 0; they equal
     * the indexes the share sheets report.
     */
    public static final int WEIXIN_SHARE = 1;
    public static final int QQ_SHARE = 2;
    public static final int CIRCLE_SHARE = 3;
    /**
     * The share switches have no case for this value, so 4, like any other unmatched flag, leaves
     * every share entry as the layout inflates it.
     */
    public static final int CIRCLE_SMS =4;


    /**
     * Only item counts 1 to 4 fill entries; with 0 or more than 4 items no entry is filled, and a
     * null array throws NullPointerException on items.length.
     */
    public static Dialog showBottomMenu(Context context,String[] items, final MenuDialogOnItemClickListener menuDialogClickListener){
        return ShowBottomMenuDialog(context, items, menuDialogClickListener);

    }


    /**
     * Shows the menu immediately and returns the showing dialog, so the caller may dismiss it
     * before any click.
     */
    private static Dialog ShowBottomMenuDialog(Context context,String[] items, final MenuDialogOnItemClickListener menuDialogClickListener) {
        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(true);
        View view = LayoutInflater.from(context).inflate(R.layout.bottom_menu_dialog, null);
        dialog.setContentView(view);
        TextView pop_5 = (TextView) view
                .findViewById(R.id.pop_5);
        TextView pop_4 = (TextView) view
                .findViewById(R.id.pop_4);
        TextView pop_2 = (TextView) view
                .findViewById(R.id.pop_2);
        TextView pop_1 = (TextView) view
                .findViewById(R.id.pop_1);
        TextView pop_3 = (TextView) view
                .findViewById(R.id.pop_3);
        View divider1 = view
                .findViewById(R.id.popup_window_bottom_divider1);
        View divider2 = view
                .findViewById(R.id.popup_window_bottom_divider2);
        View divider3 = view
                .findViewById(R.id.popup_window_bottom_divider3);



        // pop_1, pop_2, pop_4, pop_5 hold items 1-4; pop_3 is the cancel entry
        switch (items.length){
            // Each case only turns views on; views a case does not touch keep the visibility from
            // bottom_menu_dialog. For 3 items, pop_1, pop_2 and pop_4 show items[0..2] with
            // dividers 1 and 2, while divider3 and pop_5 stay as inflated.
            case 1:
                pop_1.setVisibility(View.VISIBLE);
                pop_1.setText(items[0]);
                break;
            case 2:
                divider1.setVisibility(View.VISIBLE);
                pop_1.setVisibility(View.VISIBLE);
                pop_2.setVisibility(View.VISIBLE);
                pop_1.setText(items[0]);
                pop_2.setText(items[1]);
                break;
            case 3:
                divider1.setVisibility(View.VISIBLE);
                divider2.setVisibility(View.VISIBLE);
                pop_1.setVisibility(View.VISIBLE);
                pop_2.setVisibility(View.VISIBLE);
                pop_4.setVisibility(View.VISIBLE);
                pop_1.setText(items[0]);
                pop_2.setText(items[1]);
                pop_4.setText(items[2]);
                break;
            case 4:
                divider1.setVisibility(View.VISIBLE);
                divider2.setVisibility(View.VISIBLE);
                divider3.setVisibility(View.VISIBLE);
                pop_1.setVisibility(View.VISIBLE);
                pop_2.setVisibility(View.VISIBLE);
                pop_4.setVisibility(View.VISIBLE);
                pop_5.setVisibility(View.VISIBLE);
                pop_1.setText(items[0]);
                pop_2.setText(items[1]);
                pop_4.setText(items[2]);
                pop_5.setText(items[3]);
                break;
        }

        // The listener runs before dismiss, so a null listener throws on click and leaves the
        // dialog open.
        pop_1.setOnClickListener(new View.OnClickListener()  {
            @Override
            public void onClick(View v) {
                menuDialogClickListener.onItemClick(1);
                dialog.dismiss();

            }
        });

        pop_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDialogClickListener.onItemClick(2);
                dialog.dismiss();
            }
        });

        // pop_3 only dismisses, without a callback, so the caller cannot tell a cancel from no
        // action at all.
        pop_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // pop_4 reports 3 and pop_5 reports 4, matching items[2] and items[3], so the reported
        // index follows array order rather than view name.
        pop_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDialogClickListener.onItemClick(3);
                dialog.dismiss();
            }
        });

        pop_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDialogClickListener.onItemClick(4);
                dialog.dismiss();
            }
        });

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // In landscape the menu is half the display height wide, e.g. a height of 1080 gives 540.
        // In portrait it spans the full display width.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {// 横屏
            wl.width = DeviceUtils.getDisplayHeight(context) / 2;
        } else
            wl.width = DeviceUtils.getDisplayWidth(context);
        window.setAttributes(wl);
        // Bottom gravity with the dialog_bottom_in animation makes the menu slide up as a sheet
        // anchored to the screen edge.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_bottom_in);
        dialog.show();
        return dialog;
    }

    /**
     * isExsit decides whether the forget-password link is shown.
     */
    public static Dialog showPasswordDialog(Context context, String title, boolean isExsit , final DialogPasswordCompeletedListener dialogPasswordCompeletedListener){

        return ShowPasswordDialog(context, title, isExsit , dialogPasswordCompeletedListener);
    }



    /**
     * Uses pay_password_layout and relies on PasswordView for digit entry, cancel and
     * forget-password views.
     */
    private static Dialog ShowPasswordDialog(Context context, String title, boolean isExsit , final DialogPasswordCompeletedListener dialogPasswordCompeletedListener) {
        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(true);
        View view = LayoutInflater.from(context).inflate(R.layout.pay_password_layout, null);
        dialog.setContentView(view);


        final PasswordView pwdView = (PasswordView) view.findViewById(R.id.pwd_view);
        // INVISIBLE rather than GONE keeps the link's space in the layout, so the sheet's height
        // does not change with isExsit.
        pwdView.getForgetTextView().setVisibility(isExsit?View.VISIBLE:View.INVISIBLE);

        // Fires when PasswordView reports the entry complete; the dialog is dismissed first and
        // the listener then receives 0 with the entered password.
        pwdView.setOnFinishInput(new OnPasswordInputFinish() {

            @Override
            public void inputFinish() {
                dialog.dismiss();
                dialogPasswordCompeletedListener.confirm(0, pwdView.getStrPassword());

            }
        });

         // The cancel image closes the sheet without notifying the listener, as do the back key
         // and outside touch allowed by setCancelable(true).
         pwdView.getCancelImageView().setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 dialog.dismiss();
             }
         });

        // Forget-password also passes the current password string, which may be partial or empty,
        // alongside code 1.
        pwdView.getForgetTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialogPasswordCompeletedListener.confirm(1, pwdView.getStrPassword());
            }
        });

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Unlike the bottom menu, landscape here uses the full display height as width.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {// 横屏
            wl.width = DeviceUtils.getDisplayHeight(context);
        } else
            wl.width = DeviceUtils.getDisplayWidth(context);
        window.setAttributes(wl);
        window.setGravity(Gravity.BOTTOM);
        dialog.show();

        return dialog;
    }
    /**
     * The arguments map in order to beginStr (title), endStr (content), confirmStr and cancelStr
     * of the builder.
     */
    public static Dialog showDoubleConfirmDialog(Context context, String title, String content, String sureText, String cancelText, final DialogDoubleConfirmClickListener dialogConfirmClickListener){
        return ShowDoubleConfirmDialog(context, title, content, sureText, cancelText, dialogConfirmClickListener);
    }


    private static Dialog ShowDoubleConfirmDialog(Context context, String beginStr, String endStr, String confirmStr,
                                                  String cancelStr, final DialogDoubleConfirmClickListener dialogConfirmClickListener) {

        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        // Not cancelable, so the back key and outside touches cannot close it. It closes through
        // its two buttons, each of which reports a choice, or through dismiss on the returned
        // Dialog.
        dialog.setCancelable(false);
        View view = LayoutInflater.from(context).inflate(R.layout.tips_dialog, null);
        dialog.setContentView(view);
        TextView tvTipDialogContent = (TextView) view.findViewById(R.id.tv_true_false_content);
        tvTipDialogContent.setText(endStr);
        TextView tvTipDialogTitle = (TextView) view.findViewById(R.id.tv_tips_dialog_title);
        TextView tvAdviceCancel = (TextView) view.findViewById(R.id.tv_true_false_cancel);
        TextView tvAdviceSure = (TextView) view.findViewById(R.id.tv_true_false_sure);
        // A null or empty title hides the title view with GONE, so the content moves up into its
        // place.
        if(TextUtils.isEmpty(beginStr)){
            tvTipDialogTitle.setVisibility(View.GONE);
        }else{
            tvTipDialogTitle.setText(beginStr);
        }
        // Only the cancel text is recoloured with common_color_main; the confirm text keeps the
        // colour from tips_dialog.
        tvAdviceCancel.setTextColor(context.getResources().getColor(R.color.common_color_main));
        tvAdviceCancel.setText(cancelStr);
        tvAdviceSure.setText(confirmStr);

        tvAdviceCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel reports 0 while the dialog is still showing and dismisses afterwards;
                // confirm below does the reverse.
                dialogConfirmClickListener.confirm(0);
                dialog.dismiss();
            }
        });
        tvAdviceSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialogConfirmClickListener.confirm(1);
            }
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Width is 7/9 of the display height in landscape and of the display width in portrait.
        // Multiplication comes first, so 1080 gives 7560 / 9 = 840, and 1000 gives 7000 / 9 = 777
        // by integer truncation.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {// 横屏
            wl.width = DeviceUtils.getDisplayHeight(context) * 7 / 9;
        } else
            wl.width = DeviceUtils.getDisplayWidth(context) * 7 / 9;
        window.setAttributes(wl);
        dialog.show();
        return dialog;
    }



    /**
     * flag selects which share entries stay visible; see the switch in the builder.
     */
    public static Dialog showShareMenu(Context context, int flag, final MenuDialogOnItemClickListener menuDialogClickListener){
        return ShowShareMenuDialog(context, flag, menuDialogClickListener);

    }

    /**
     * Same flag handling as showShareMenu, but shown with the invite_share layout.
     */
    public static Dialog showShareMenuWithImgMsg(Context context,int flag, final MenuDialogOnItemClickListener menuDialogClickListener){
        return ShowShareMenuDialogWithImgMsg(context, flag, menuDialogClickListener);

    }

    /**
     * Inflates invite_share2, wires the four share entries, applies flag, then attaches the view
     * and shows it.
     */
    private static Dialog ShowShareMenuDialog(Context context, int flag, final MenuDialogOnItemClickListener menuDialogClickListener) {

        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(true);
        View view = LayoutInflater.from(context).inflate(R.layout.invite_share2, null);
        LinearLayout weixinLayout = (LinearLayout) view
                .findViewById(R.id.share_weixin);

        LinearLayout qqLayout = (LinearLayout) view
                .findViewById(R.id.share_qq);


        LinearLayout circleLayout = (LinearLayout) view
               .findViewById(R.id.share_circle);


        LinearLayout smsLayout = (LinearLayout)view
                .findViewById(R.id.share_sms);


        // Each entry reports its fixed index and then dismisses; the indexes equal the
        // WEIXIN_SHARE to CIRCLE_SMS constants.
        weixinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDialogClickListener.onItemClick(1);
                dialog.dismiss();
            }
        });

        qqLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDialogClickListener.onItemClick(2);
                dialog.dismiss();
            }
        });

        circleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDialogClickListener.onItemClick(3);
                dialog.dismiss();
            }
        });

        smsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDialogClickListener.onItemClick(4);
                dialog.dismiss();
            }
        });

        // Flag 0 forces sms visible. 1 hides circle and qq, leaving weixin and sms. 2 hides only
        // circle. 3 hides sms and qq, leaving weixin and circle. Other values change nothing.
        switch (flag){
            case 0:
                smsLayout.setVisibility(View.VISIBLE);
                break;
            case WEIXIN_SHARE:
                circleLayout.setVisibility(View.GONE);
                qqLayout.setVisibility(View.GONE);
                break;
            case QQ_SHARE:
                circleLayout.setVisibility(View.GONE);
                break;
            case CIRCLE_SHARE:
                smsLayout.setVisibility(View.GONE);
                qqLayout.setVisibility(View.GONE);
                break;
        }


        // The content view is attached only after visibility has been set, and before window
        // attributes are read.
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {// 横屏
            // In landscape the sheet is as wide as the display height; in portrait it spans the
            // display width.
            wl.width = DeviceUtils.getDisplayHeight(context);
        } else
            wl.width = DeviceUtils.getDisplayWidth(context);
        window.setAttributes(wl);
        window.setGravity(Gravity.BOTTOM);

        // The sheet uses the Menu_PopuWindow_style animation rather than the bottom menu's
        // dialog_bottom_in.
        window.setWindowAnimations(R.style.Menu_PopuWindow_style);
        dialog.show();

        return dialog;

    }



    /**
     * Same wiring and flag handling as ShowShareMenuDialog, differing only in the inflated
     * invite_share layout.
     */
    private static Dialog ShowShareMenuDialogWithImgMsg(Context context, int flag, final MenuDialogOnItemClickListener menuDialogClickListener) {
        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(true);
        View view = LayoutInflater.from(context).inflate(R.layout.invite_share, null);
        LinearLayout weixinLayout = (LinearLayout) view
                .findViewById(R.id.share_weixin);

        LinearLayout qqLayout = (LinearLayout) view
                .findViewById(R.id.share_qq);


        LinearLayout circleLayout = (LinearLayout) view
                .findViewById(R.id.share_circle);


        LinearLayout smsLayout = (LinearLayout)view
                .findViewById(R.id.share_sms);


        weixinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDialogClickListener.onItemClick(1);
                dialog.dismiss();
            }
        });

        qqLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDialogClickListener.onItemClick(2);
                dialog.dismiss();
            }
        });

        circleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDialogClickListener.onItemClick(3);
                dialog.dismiss();
            }
        });

        smsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDialogClickListener.onItemClick(4);
                dialog.dismiss();
            }
        });

        // Flag mapping matches the other share sheet: 0 forces sms on, 1 keeps weixin and sms, 2
        // hides circle, 3 keeps weixin and circle.
        switch (flag){
            case 0:
                smsLayout.setVisibility(View.VISIBLE);
                break;
            case WEIXIN_SHARE:
                circleLayout.setVisibility(View.GONE);
                qqLayout.setVisibility(View.GONE);
                break;
            case QQ_SHARE:
                circleLayout.setVisibility(View.GONE);
                break;
            case CIRCLE_SHARE:
                smsLayout.setVisibility(View.GONE);
                qqLayout.setVisibility(View.GONE);
                break;
        }


        dialog.setContentView(view);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {// 横屏
            wl.width = DeviceUtils.getDisplayHeight(context);
        } else
            wl.width = DeviceUtils.getDisplayWidth(context);
        window.setAttributes(wl);
        window.setGravity(Gravity.BOTTOM);

        window.setWindowAnimations(R.style.Menu_PopuWindow_style);
        dialog.show();

        return dialog;

    }

    /**
     * Builds a non-cancelable AlertDialog through UMAlertDialog.UMBuilder. Resource title and
     * message are set first and then overridden by the arguments. It returns nothing, so the
     * caller cannot dismiss it directly.
     */
    public static void ShowOauthDialog(Context mActivity, String title ,String msg, final DoubleButtonClickListener dialogConfirmClickListener) {
        // The default message fills tips_authentication's format placeholder with the
        // app_nick_name string.
        AlertDialog.Builder builder = new UMAlertDialog.UMBuilder(mActivity)
                .setTitle(R.string.introduce_smart_open_door)
                .setMessage(String.format(mActivity.getString(R.string.tips_authentication), mActivity.getString(R.string.app_nick_name)))
                .setNegativeButton(R.string.think_about, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Both buttons dismiss before calling back: the negative button calls
                        // cancel and the positive button calls confirm.
                        dialogInterface.dismiss();
                        dialogConfirmClickListener.cancel();
                    }
                })
                .setPositiveButton(R.string.goto_auther, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        dialogConfirmClickListener.confirm();
                    }
                })
                .setCancelable(false);
        // The resource title is always replaced; a null title becomes an empty string, so the
        // resource title never shows.
        builder.setTitle(title == null ? "" : title);
        // The formatted resource message is kept when msg is null or empty; otherwise msg replaces
        // it.
        if (!TextUtils.isEmpty(msg)) {
            builder.setMessage(msg);
        }
        // Builder.show creates the dialog and displays it in one call.
        builder.show();
    }

    /**
     * Callback for ShowOauthDialog; unlike DialogDoubleConfirmClickListener it uses two methods
     * instead of an index.
     */
    public interface DoubleButtonClickListener{
        void confirm();
        void cancel();
    }
}
