/*
 * Builds and shows the app's modal dialogs: menus, confirmations, a timed progress notice, a
 * password pad, a quantity editor and wheel pickers. Most public show methods pass their arguments
 * unchanged to a private builder. Each builder inflates a layout into a Dialog using DialogStyle,
 * attaches click handlers that report the user's choice through one of the nested listener
 * interfaces, and sizes the window from the display height in landscape or the display width in
 * portrait. It then shows the dialog and returns it, so the caller can close it early. No state is
 * kept between calls; any per-dialog state lives inside that dialog's listeners. ShowOauthDialog
 * differs: it uses an AlertDialog builder and returns nothing.
 */
package com.braberel.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.adapter.commonAdapter.ListCommonAdapter;
import com.braberel.adapter.commonAdapter.ListCommonViewHolder;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.devicetype.DeviceUtils;
import com.braberel.utils.StringUtils;
import com.belvabex.common.entity.SpecificationInfo;
import com.belvabex.common.view.UMAlertDialog;
import com.belvabex.common.view.paykeyboard.OnPasswordInputFinish;
import com.belvabex.common.view.paykeyboard.PasswordView;

import java.util.List;

/**
 * 
 * 类名称：MessageDialog
 * 类描述：消息提示弹出框
 */
public class MessageDialog {

    /**
     * Share codes that the share menu passes to onItemClick. 1, 2 and 3 match the tiles
     * share_weixin, share_qq and share_circle, and 4 matches share_sms.
     */
    public static final int WEIXIN_SHARE = 1;// 微信好友
    public static final int QQ_SHARE = 2;// QQ好友
    public static final int CIRCLE_SHARE = 3;// 微信朋友圈
    /**
     * Cancel and sure result codes. The double-confirm dialog reports the same values 0 and 1 for
     * its two buttons, though it passes literals rather than these constants.
     */
    public static final int CANCEL_CONFIRM = 0;
    public static final int SURE_CONFIRM = 1;
    public static final int CIRCLE_SMS = 4; //短信分享

    /**
     * This and the other thin public wrappers forward their arguments to a private builder, which
     * has already shown the Dialog before returning it.
     */
    public static Dialog showShareMenu(Context context, int source, MenuDialogOnItemClickListener menuDialogClickListener) {
        return ShowShareMenuDialog(context, source, menuDialogClickListener);
    }

    public static Dialog showBottomListMenu(Context context, String[] items, MenuDialogOnItemClickListener menuDialogClickListener) {
        return ShowBottomListMenuDialog(context, items, menuDialogClickListener);
    }

    /**
     * order only picks the colour of the cancel label: 0 uses common_color_main and any other
     * value uses help_font_color. The cancel button never calls the listener.
     */
    public static Dialog showConfirmDialog(Context context, String title, String content, String sure, String cancel, int order, DialogConfirmClickListener dialogConfirmClickListener) {
        return ShowConfirmDialog(context, title, content, sure, cancel, order, dialogConfirmClickListener);
    }

    public static Dialog showSingleConfirmDialog(Context context, String title, String content, String sure, DialogConfirmClickListener dialogConfirmClickListener) {
        return ShowSingleConfirmDialog(context, title, content, sure, dialogConfirmClickListener);
    }

    public static Dialog showDoubleConfirmDialog(Context context, String title, String content, String sure, String cancel, DialogDoubleConfirmClickListener dialogConfirmClickListener) {
        return ShowDoubleConfirmDialog(context, title, content, sure, cancel, dialogConfirmClickListener);
    }

    public static Dialog showPasswordDialog(Context context, String parkfee, DialogPasswordCompeletedListener dialogPasswordCompeletedListener){
            return ShowPasswordDialog(context,parkfee,dialogPasswordCompeletedListener);
    }

    /**
     * Shows a two-button prompt built through UMAlertDialog.UMBuilder. The resource title and
     * formatted message set first are defaults that the title and content arguments override
     * afterwards. The negative button calls cancel() and the positive button calls confirm(), each
     * after dismissing.
     */
    public static void ShowOauthDialog(Context context, String title, String content, DoubleButtonClickListener dialogConfirmClickListener){

            // The default message formats tips_authentication with the app_nick_name string as its
            // argument.
            AlertDialog.Builder oAuthDialog = new UMAlertDialog.UMBuilder(context)
                    .setTitle(R.string.introduce_smart_open_door)
                    .setMessage(String.format(context.getString(R.string.tips_authentication),context.getString(R.string.app_nick_name)))
                    .setNegativeButton(R.string.think_about, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            dialogConfirmClickListener.cancel();
                        }
                    })
                    .setPositiveButton(R.string.goto_auther, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            dialogConfirmClickListener.confirm();
                        }
                    }).setCancelable(false);
            // The title argument always replaces the resource title, and null becomes an empty
            // title. The message is replaced only when content is non-empty, so null or "" keeps
            // the formatted default.
            oAuthDialog.setTitle(title==null?"":title);
            if (!TextUtils.isEmpty(content))
                oAuthDialog.setMessage(content);
            oAuthDialog.show();
    }

    public static Dialog showShopEditCount(Context context, int count, int maxCount,int isFrom, ConfirmClickListener dialogConfirmClickListener) {
        return ShowShopEditCount(context, count, maxCount,isFrom, dialogConfirmClickListener);
    }

    public static Dialog showBottomMenu(Context context, String[] items, MessageDialog.MenuDialogOnItemClickListener menuDialogClickListener) {
        return ShowBottomMenuDialog(context, items, menuDialogClickListener);
    }

    /**
     * Lists one row per SpecificationInfo inside a centred dialog as wide as the display.
     * tv_cancel only closes the dialog, and no listener is called here, so
     * dialogConfirmClickListener is not invoked by this method.
     */
    public static Dialog showSpecificationView(Context context, List<SpecificationInfo> specs, DialogConfirmClickListener dialogConfirmClickListener) {
        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(true);
        View bottomView = LayoutInflater.from(context).inflate(R.layout.dialog_product_specifition, null);
        dialog.setContentView(bottomView);
        ListView listView = (ListView) bottomView.findViewById(R.id.list_specification);
        TextView txtDone = (TextView) bottomView.findViewById(R.id.tv_cancel);
        txtDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        listView.setAdapter(new ListCommonAdapter<SpecificationInfo>(context, specs, R.layout.layout_speclist_text) {
            @Override
            public void convert(ListCommonViewHolder viewHolder, SpecificationInfo specificationInfo, int position) {
                // A full-width colon is appended to the key, so a key "Size" with value "XL" shows
                // as "Size：" beside "XL".
                viewHolder.setText(R.id.tv_spec_title, specificationInfo.getKey() + "：");
                viewHolder.setText(R.id.tv_spec_value, specificationInfo.getValue());
            }
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // In landscape the width comes from the display height, in portrait from the display
        // width. For example, a portrait display 1080 wide gives lp.width = 1080. The other
        // builders follow the same rule, some with a fraction applied.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = DeviceUtils.getDisplayHeight(context);
        } else {
            lp.width = DeviceUtils.getDisplayWidth(context);
        }
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        dialog.show();
        return dialog;
    }

    /**
     * 分享菜单弹出框
     */
    private static Dialog ShowShareMenuDialog(Context context, int source, final MenuDialogOnItemClickListener menuDialogClickListener) {
        // The dialog can be cancelled, so back or an outside touch closes it without calling the
        // listener.
        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(true);
        View bottomView = LayoutInflater.from(context).inflate(R.layout.invite_share2, null);
        LinearLayout wX = (LinearLayout) bottomView.findViewById(R.id.share_weixin);
        LinearLayout qQ = (LinearLayout) bottomView.findViewById(R.id.share_qq);
        LinearLayout qZone = (LinearLayout) bottomView.findViewById(R.id.share_circle);
        LinearLayout sms = (LinearLayout) bottomView.findViewById(R.id.share_sms);
        // Each share tile reports its code first and then dismisses, so the listener runs while
        // the dialog is still on screen.
        wX.setOnClickListener(new View.OnClickListener() {  // 微信好友
            @Override
            public void onClick(View v) {
                menuDialogClickListener.onItemClick(WEIXIN_SHARE);
                dialog.dismiss();
            }
        });
        qQ.setOnClickListener(new View.OnClickListener() {  // QQ好友
            @Override
            public void onClick(View v) {
                menuDialogClickListener.onItemClick(QQ_SHARE);
                dialog.dismiss();
            }
        });
        qZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDialogClickListener.onItemClick(CIRCLE_SHARE);
                dialog.dismiss();
            }
        });
        sms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDialogClickListener.onItemClick(CIRCLE_SMS);
                dialog.dismiss();
            }
        });
        // source decides which tiles are visible: 0 makes share_sms visible, 1 hides share_circle
        // and share_qq, and 2 hides only share_circle. Any other value leaves the visibility set
        // in the layout.
        switch (source) {
            case 0:
                sms.setVisibility(View.VISIBLE);

                break;
            case 1:
                qZone.setVisibility(View.GONE);
                qQ.setVisibility(View.GONE);

                break;
            case 2:
                qZone.setVisibility(View.GONE);
                break;
        }
        dialog.setContentView(bottomView);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = DeviceUtils.getDisplayHeight(context);
        } else {
            lp.width = DeviceUtils.getDisplayWidth(context);
        }
        window.setAttributes(lp);
        // The dialog is anchored to the bottom edge and uses Menu_PopuWindow_style for its enter
        // and exit animation.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.Menu_PopuWindow_style);
        dialog.show();
        return dialog;
    }

    /**
     *
     * 显示底部弹窗 支付方式
     * @param context
     * @param menuDialogClickListener
     * @return
     */
    public static Dialog showPaymentBottomMenu(Context context, MenuDialogOnItemClickListener menuDialogClickListener) {
        return ShowPaymentBottomMenuDialog(context, menuDialogClickListener);
    }

    public static Dialog showProcessDialog(Context context,String tip,int delayTime,ProcessBarDismiss processBarDismiss){
        return ShowProcessDialog(context,tip,delayTime,processBarDismiss);
    }

/**
     * @apiNote 选择支付类型
     * @param context
     * @param menuDialogClickListener
     * @return
     */
    private static Dialog ShowPaymentBottomMenuDialog(Context context, final MenuDialogOnItemClickListener menuDialogClickListener) {
        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(true);
        // Touches outside the dialog close it as well, and such a close reports nothing to the
        // listener.
        dialog.setCanceledOnTouchOutside(true);
        View bottomView = LayoutInflater.from(context).inflate(R.layout.dialog_select_payment, null);
        TextView tvAlipay = (TextView) bottomView.findViewById(R.id.tv_alipay);
        TextView tvWX= (TextView) bottomView.findViewById(R.id.tv_wx);
        TextView tvCancel= (TextView) bottomView.findViewById(R.id.tv_cancel);
        tvAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // tv_alipay reports 1 and tv_wx reports 2. tv_cancel only dismisses, so a listener
                // gets no call when the user backs out.
                menuDialogClickListener.onItemClick(1);
                dialog.dismiss();
            }
        });
        tvWX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDialogClickListener.onItemClick(2);
                dialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(bottomView);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = DeviceUtils.getDisplayHeight(context);
        } else {
            lp.width = DeviceUtils.getDisplayWidth(context);
        }
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.Menu_PopuWindow_style);
        dialog.show();
        return dialog;
    }

    /**
     *
     * 显示底部弹窗
     * @param context
     * @param items
     * @param menuDialogClickListener
     * @return
     */
    public static Dialog showQuestionBottomText(Context context, List<String> items, int defaultPosition,MenuDialogOnItemClickListener menuDialogClickListener) {
        return ShowQuestionBottomMenuDialog(context, items,defaultPosition, menuDialogClickListener);
    }


    /**
     * 选择EMS快递公司
     * @param context
     * @param emsList
     * @return
     */
    public static Dialog showChooseEms(Context context, List<String> emsList,EmsItemClickListener emsItemClickListener) {
        return ShowChooseEms(context, emsList,emsItemClickListener);
    }


    /**
     *  选择快递公司
     * @param context
     * @param items
     * @param emsItemClickListener
     * @return
     */
    private static Dialog ShowChooseEms(Context context, final List<String> items,final EmsItemClickListener emsItemClickListener) {
        // Wheel picker over items that reports a 0-based position into the list, a request to pick
        // another way, or a cancel.
        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(true);
        View bottomView = LayoutInflater.from(context).inflate(R.layout.ems_dialog, null);
        WheelView mWheelView = (WheelView) bottomView.findViewById(R.id.wheel_view);
        TextView tv = (TextView) bottomView.findViewById(R.id.tv_ems_none_tip);
        TextView chooseEms = (TextView) bottomView.findViewById(R.id.tv_choose_company);
        TextView saveEms = (TextView) bottomView.findViewById(R.id.tv_choose_company_confirm);
        // An empty list hides the wheel and shows tv_ems_none_tip instead. Confirming in that
        // state reports cancel() rather than a position.
        if(items.size()==0){
            mWheelView.setVisibility(View.GONE);
            tv.setVisibility(View.VISIBLE);
        }else{
            mWheelView.setVisibility(View.VISIBLE);
            tv.setVisibility(View.GONE);
        }

        // Integer division already rounds down, so the middle item is chosen: a size of 5 gives 2,
        // a size of 4 gives 2, and 0 gives 0.
        final int defaultPosition = (int) Math.floor(items.size()/2);
        // One-element array so the wheel listener can update the position that the confirm handler
        // later reads. Anonymous classes can capture only effectively final locals, so a plain int
        // could not be changed here.
        final int[] whichChosen = {defaultPosition};
        // tv_choose_company closes the dialog and asks the caller to choose another way through
        // chooseOther().
        chooseEms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //表示切换快递公司
                dialog.dismiss();
                emsItemClickListener.chooseOther();
            }
        });
        // This listener runs on every dismissal, whatever caused it. The confirm, chooseOther and
        // back paths therefore all also produce a cancel() call.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                emsItemClickListener.cancel();
            }
        });
        saveEms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                //表示选择了一个快递公司
                if (items.size() > 0) {
                    emsItemClickListener.confirm(whichChosen[0]);
                } else {
                    emsItemClickListener.cancel();
                }
            }
        });
        // The wheel is configured with an offset of 2, and the selection listener below subtracts
        // the same 2. Both numbers must change together.
        mWheelView.setOffset(2);
        mWheelView.setItems(items);
        mWheelView.setSeletion(defaultPosition);
        mWheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // The reported index is shifted back by the offset. For example, selectedIndex 5
                // becomes position 3 in items.
                whichChosen[0] = selectedIndex -2;
            }
        });
        dialog.setContentView(bottomView);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The dialog takes 8/9 of the chosen display side: 1080 * 8 / 9 = 960. Multiplying
            // before dividing keeps the integer result exact for multiples of 9.
            lp.width = DeviceUtils.getDisplayHeight(context)*8/9;
        } else {
            lp.width = DeviceUtils.getDisplayWidth(context)*8/9;
        }
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.Menu_PopuWindow_style);
        dialog.show();
        return dialog;
    }

    /**
     *  选择使用密码问题
     * @param context
     * @param items
     * @param menuDialogClickListener
     * @return
     */
    private static Dialog ShowQuestionBottomMenuDialog(Context context, final List<String> items, int defaultPosition,final MenuDialogOnItemClickListener menuDialogClickListener) {
        // Same wheel mechanism as the courier picker, but ler_save reports the position through
        // onItemClick and ler_back, back presses and outside touches report nothing.
        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(true);
        View bottomView = LayoutInflater.from(context).inflate(R.layout.dialog_select_password_question, null);
        WheelView mWheelView = (WheelView) bottomView.findViewById(R.id.wheel_view);
        LinearLayout savePwd= (LinearLayout) bottomView.findViewById(R.id.ler_save);
        LinearLayout backPwd= (LinearLayout) bottomView.findViewById(R.id.ler_back);
        backPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // -1 means no preset choice, in which case the middle item is used: for 7 items, 7 / 2 =
        // 3.
        if(defaultPosition ==-1){
            defaultPosition = (int) Math.floor(items.size()/2);
        }
        final int[] whichChosen = {defaultPosition};
        // The saved value is whatever the wheel last reported, or defaultPosition if the user
        // never scrolled. It is a 0-based index into items.
        savePwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                menuDialogClickListener.onItemClick(whichChosen[0]);

            }
        });
        mWheelView.setOffset(2);
        mWheelView.setItems(items);
        mWheelView.setSeletion(defaultPosition);
        mWheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // Converts the wheel index to a list position by removing the offset of 2 set
                // above.
                whichChosen[0] = selectedIndex -2;
            }
        });
        dialog.setContentView(bottomView);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = DeviceUtils.getDisplayHeight(context);
        } else {
            lp.width = DeviceUtils.getDisplayWidth(context);
        }
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.Menu_PopuWindow_style);
        dialog.show();
        return dialog;
    }

    /**
     * 列表文字选择弹出框
     */
    private static Dialog ShowBottomListMenuDialog(Context context, final String[] items, final MenuDialogOnItemClickListener menuDialogClickListener) {
        // Shows up to four text options above a cancel row. Each option's click code is its
        // 1-based position in items.
        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(true);
        View bottomView = LayoutInflater.from(context).inflate(R.layout.layout_popupwindow_bottommenu, null);
        dialog.setContentView(bottomView);
        TextView pop5,pop4,pop2,pop1,pop3;
        pop5 = (TextView) bottomView.findViewById(R.id.pop_5);
        pop4 = (TextView) bottomView.findViewById(R.id.pop_4);
        pop2 = (TextView) bottomView.findViewById(R.id.pop_2);
        pop1 = (TextView) bottomView.findViewById(R.id.pop_1);
        pop3 = (TextView) bottomView.findViewById(R.id.pop_3);
        // Items fill pop_1, pop_2, pop_4 and pop_5 in that order, and pop_3 is the cancel row. An
        // array of any other length matches no case, so the layout's default visibility stays in
        // effect.
        switch (items.length) {
            case 1:
                pop1.setVisibility(View.VISIBLE);
                pop1.setText(items[0]);
                break;
            case 2:
                pop1.setVisibility(View.VISIBLE);
                pop2.setVisibility(View.VISIBLE);
                pop1.setText(items[0]);
                pop2.setText(items[1]);
                break;
            case 3:
                pop1.setVisibility(View.VISIBLE);
                pop2.setVisibility(View.VISIBLE);
                pop4.setVisibility(View.VISIBLE);
                pop1.setText(items[0]);
                pop2.setText(items[1]);
                pop4.setText(items[2]);
                break;
            case 4:
                pop1.setVisibility(View.VISIBLE);
                pop2.setVisibility(View.VISIBLE);
                pop4.setVisibility(View.VISIBLE);
                pop5.setVisibility(View.VISIBLE);
                pop1.setText(items[0]);
                pop2.setText(items[1]);
                pop4.setText(items[2]);
                pop5.setText(items[3]);
                break;
        }
        // The click codes follow the order of items, not the view ids: pop1 reports 1, pop2
        // reports 2, pop4 reports 3 and pop5 reports 4. Each option reports its code before
        // dismissing.
        pop1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                menuDialogClickListener.onItemClick(1);
                dialog.dismiss();
            }
        });
        pop2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                menuDialogClickListener.onItemClick(2);
                dialog.dismiss();
            }
        });
        pop4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                menuDialogClickListener.onItemClick(3);
                dialog.dismiss();
            }
        });
        pop5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                menuDialogClickListener.onItemClick(4);
                dialog.dismiss();
            }
        });
        // pop3 is the cancel row and only closes the dialog.
        pop3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 8/9 of the chosen display side, as in the courier picker.
            lp.width = DeviceUtils.getDisplayHeight(context)*8/9;
        } else {
            lp.width = DeviceUtils.getDisplayWidth(context)*8 /9;
        }
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.Menu_PopuWindow_style);
        dialog.show();
        return dialog;
    }


    /**
     * 单确认按钮
     *
     * @param context
     * @param content
     * @param sure
     * @param dialogConfirmClickListener
     * @return
     */
    private static Dialog ShowSingleConfirmDialog(Context context, String title, String content, String sure, final DialogConfirmClickListener dialogConfirmClickListener) {
        // One-button notice that can only be closed with its button.
        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(false);
        View tipsDialog = LayoutInflater.from(context).inflate(R.layout.single_tips_dialog, null);
        dialog.setContentView(tipsDialog);
        TextView contentTextView = (TextView) tipsDialog.findViewById(R.id.tv_true_false_content);
        contentTextView.setText(content);

        TextView titleTextView = (TextView) tipsDialog.findViewById(R.id.tv_tips_dialog_title);
        TextView sureTextView = (TextView) tipsDialog.findViewById(R.id.tv_true_false_sure);
        // A null or empty title hides the title view entirely rather than showing a blank line.
        if (TextUtils.isEmpty(title)) {
            titleTextView.setVisibility(View.GONE);
        } else {
            titleTextView.setText(title);
        }
        sureTextView.setText(sure);
        sureTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The listener may be null here, in which case the button just closes the dialog.
                if (dialogConfirmClickListener != null) {
                    dialogConfirmClickListener.confirm();
                }
            }
        });

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Confirm dialogs take 7/9 of the chosen display side: a portrait width of 1080 gives
            // 7 * 1080 / 9 = 840.
            lp.width = 7 * DeviceUtils.getDisplayHeight(context) / 9;
        } else {
            lp.width = 7 * DeviceUtils.getDisplayWidth(context) / 9;
        }
        window.setAttributes(lp);
        dialog.show();
        return dialog;
    }
    /**
     * 两个按钮
     *
     * @param context
     * @param content
     * @param sure
     * @param cancel
     * @param dialogConfirmClickListener
     * @return
     */
    private static Dialog ShowDoubleConfirmDialog(Context context, String title, String content, String sure, String cancel, final DialogDoubleConfirmClickListener dialogConfirmClickListener) {
        // Two-button dialog that cannot be cancelled and reports which button was pressed: 0 for
        // cancel, 1 for sure.
        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(false);
        View tipsDialog = LayoutInflater.from(context).inflate(R.layout.tips_dialog, null);
        dialog.setContentView(tipsDialog);
        TextView contentTextView = (TextView) tipsDialog.findViewById(R.id.tv_true_false_content);
        contentTextView.setText(content);

        TextView titleTextView = (TextView) tipsDialog.findViewById(R.id.tv_tips_dialog_title);
        TextView cancelTextView = (TextView) tipsDialog.findViewById(R.id.tv_true_false_cancel);
        TextView sureTextView = (TextView) tipsDialog.findViewById(R.id.tv_true_false_sure);
        if (TextUtils.isEmpty(title)) {
            titleTextView.setVisibility(View.GONE);
        } else {
            titleTextView.setText(title);
        }
        // Unlike ShowConfirmDialog, the cancel label always uses common_color_main here.
        cancelTextView.setTextColor(context.getResources().getColor(R.color.common_color_main));
        cancelTextView.setText(cancel);
        sureTextView.setText(sure);
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel path calls the listener before dismissing, while the sure path
                // dismisses first and then calls it. The callback runs in a different dialog state
                // depending on the button.
                dialogConfirmClickListener.confirm(0);
                dialog.dismiss();
            }
        });
        sureTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialogConfirmClickListener.confirm(1);
            }
        });

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = 7 * DeviceUtils.getDisplayHeight(context) / 9;
        } else {
            lp.width = 7 * DeviceUtils.getDisplayWidth(context) / 9;
        }
        window.setAttributes(lp);
        dialog.show();
        return dialog;
    }

    /**
     * 确认弹出框
     *
     * @param context
     * @param content
     * @param sure
     * @param cancel
     * @param order
     * @param dialogConfirmClickListener
     * @return
     */
    private static Dialog ShowConfirmDialog(Context context, String title, String content, String sure, String cancel, int order, final DialogConfirmClickListener dialogConfirmClickListener) {
        // Two-button confirm that cannot be cancelled. Only the sure button reaches the listener.
        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(false);
        View tipsDialog = LayoutInflater.from(context).inflate(R.layout.tips_dialog, null);
        dialog.setContentView(tipsDialog);
        TextView contentTextView = (TextView) tipsDialog.findViewById(R.id.tv_true_false_content);
        contentTextView.setText(content);

        TextView titleTextView = (TextView) tipsDialog.findViewById(R.id.tv_tips_dialog_title);
        TextView cancelTextView = (TextView) tipsDialog.findViewById(R.id.tv_true_false_cancel);
        TextView sureTextView = (TextView) tipsDialog.findViewById(R.id.tv_true_false_sure);
        if (TextUtils.isEmpty(title)) {
            titleTextView.setVisibility(View.GONE);
        } else {
            titleTextView.setText(title);
        }
        if (order == 0) {
            cancelTextView.setTextColor(context.getResources().getColor(R.color.common_color_main));
        } else {
            cancelTextView.setTextColor(context.getResources().getColor(R.color.help_font_color));
        }
        cancelTextView.setText(cancel);
        sureTextView.setText(sure);
        // Cancel closes the dialog without notifying anyone, so callers see nothing when the user
        // declines.
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sureTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialogConfirmClickListener.confirm();
            }
        });

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = 7 * DeviceUtils.getDisplayHeight(context) / 9;
        } else {
            lp.width = 7 * DeviceUtils.getDisplayWidth(context) / 9;
        }
        window.setAttributes(lp);
        dialog.show();
        return dialog;
    }

    /**
     *  提示正在处理进度样式的弹出框
     * @param context
     * @param processTip
     * @param time 时间，表示这个弹出框存在多久，单位：ms
     * @param processBarDismiss 
     * @return
     */
    private static Dialog ShowProcessDialog(final Context context, String processTip, int time, final ProcessBarDismiss processBarDismiss) {
        // Non-cancellable notice that closes itself after time milliseconds. It closes earlier
        // only if the caller dismisses the returned Dialog.
        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(false);
        View tipsDialog = LayoutInflater.from(context).inflate(R.layout.dialog_process, null);
        dialog.setContentView(tipsDialog);
        TextView processTipTextView = (TextView) tipsDialog.findViewById(R.id.tv_process_tip);
        processTipTextView.setText(processTip);
        // new Handler() binds to the calling thread's Looper. This method must run on a thread
        // that has one, normally the main thread, or the constructor throws.
        Handler handler = new Handler();
        // The close is scheduled before show(). With time = 1500 the callback fires about 1.5
        // seconds later: first processBarDismiss.dismiss(), if given, then the dialog closes.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(processBarDismiss!=null){
                    processBarDismiss.dismiss();
                }
                if(dialog!=null) {
                    dialog.dismiss();
                }

            }
        }, time);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape uses one third of the display height and portrait two thirds of the
            // display width. For example, a portrait width of 1080 gives 720.
            lp.width = 1 * DeviceUtils.getDisplayHeight(context) / 3;
        } else {
            lp.width = 2 * DeviceUtils.getDisplayWidth(context) / 3;
        }
        window.setAttributes(lp);
        dialog.show();
        return dialog;

    }

    /**
     *  密码框弹出框
     * @param context
     * @param parkfee
     * @param dialogPasswordCompeletedListener 回调方法
     * @return
     */
    private static Dialog ShowPasswordDialog(Context context, String parkfee, final DialogPasswordCompeletedListener dialogPasswordCompeletedListener) {
        // Bottom-anchored password pad that can be cancelled. Back, outside touches and the cancel
        // icon close it without a callback.
        final Dialog payPwd = new Dialog(context, R.style.DialogStyle);
        payPwd.setCancelable(true);
        View payPwdView = LayoutInflater.from(context).inflate(R.layout.pay_password_layout, null);
        payPwd.setContentView(payPwdView);
        final PasswordView pwdView = (PasswordView) payPwdView.findViewById(R.id.pwd_view);
        // dialog and payPwd are the same object. The final alias is the one the listeners capture.
        final Dialog dialog = payPwd;
        // When PasswordView signals that input is complete, the dialog closes and reports which 0
        // together with the entered password.
        pwdView.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                dialog.dismiss();
                dialogPasswordCompeletedListener.confirm(0,  pwdView.getStrPassword());
            }
        });
        pwdView.getCancelImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The forget link reports which 1, passing whatever password text PasswordView holds at
        // that moment.
        pwdView.getForgetTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialogPasswordCompeletedListener.confirm(1,  pwdView.getStrPassword());
            }
        });
        Window window = payPwd.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width =  DeviceUtils.getDisplayHeight(context);
        } else {
            lp.width =  DeviceUtils.getDisplayWidth(context);
        }
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        payPwd.show();
        return payPwd;


    }


    /**
     *加减数量对话框
     * @param context
     * @param count
     * @param maxCount
     * @param dialogConfirmClickListener
     * @return
     */
    private static Dialog ShowShopEditCount(final Context context, final int count, final int maxCount,int isFrom ,final ConfirmClickListener dialogConfirmClickListener) {
        // Quantity editor that keeps the number typed or stepped between 1 and maxCount. It
        // reports the result through confirm(int), or cancel() when the user backs out. The dialog
        // cannot be cancelled, so only its buttons close it.
        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(false);
        View tipsDialog = LayoutInflater.from(context).inflate(R.layout.shop_edit_count_dialog, null);
        dialog.setContentView(tipsDialog);
        final EditText edCounts = (EditText) tipsDialog.findViewById(R.id.tv_counts_dialog);
        // Starts from count and puts the cursor after the last digit so typing appends.
        edCounts.setText(count+"");
        edCounts.setSelection(edCounts.getText().toString().length());
        // The soft keyboard is opened immediately, and every button handler below closes it before
        // acting.
        DeviceUtils.openKeyboardForce(edCounts,context);//强制打开键盘
        edCounts.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A value above maxCount is replaced by maxCount and a toast is shown. The setText
                // call re-enters this watcher, but the new text equals maxCount, so the check is
                // false and the loop stops. For example, with maxCount 20, typing "25" leaves
                // "20".
                if(!s.toString().isEmpty()&&Integer.valueOf(s.toString())>maxCount){
                    edCounts.setText(maxCount+"");
                    edCounts.setSelection(edCounts.getText().length());
                    ToastUtil.show(context,context.getString(R.string.can_stock_top));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String stringContent=s.toString();
                // A lone "0" is cleared, so a quantity cannot start with zero. A longer value such
                // as "05" is not touched by this check.
                if(s.toString().length()==1&&stringContent.startsWith("0")){
                    s.clear();
                    s.append("");
                    ToastUtil.show(context, context.getResources().getString(R.string.tip_shop_count_min));
                }
            }
        });

        // Minus button: an empty field becomes 1 with the minimum toast, a value above 1 drops by
        // one, and a value of 1 stays put and shows the toast. For example, "3" becomes "2".
        tipsDialog.findViewById(R.id.btn_decrease_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeviceUtils.closeKeyBoard(edCounts,context);
                if (edCounts.getText().toString().trim().equals("")) {
                    edCounts.setText(1+"");
                    edCounts.setSelection(edCounts.length());
                    ToastUtil.show(context, context.getResources().getString(R.string.tip_shop_count_min));
                } else if (Integer.valueOf(edCounts.getText().toString().trim()) > 1) {
                    edCounts.setText(Integer.valueOf(edCounts.getText().toString().trim())-1+"");
                    edCounts.setSelection(edCounts.length());
                } else {
                    ToastUtil.show(context, context.getResources().getString(R.string.tip_shop_count_min));
                }
            }
        });
        // Plus button: an empty field becomes 1 silently. A value below maxCount rises by one,
        // otherwise the stock-limit toast appears. With maxCount 5, "4" becomes "5" and a further
        // press only toasts.
        tipsDialog.findViewById(R.id.btn_plus_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeviceUtils.closeKeyBoard(edCounts,context);
                if (edCounts.getText().toString().trim().equals("")){
                    edCounts.setText(1+"");
                    edCounts.setSelection(edCounts.length());
                    return;
                }
                if (Integer.valueOf(edCounts.getText().toString().trim()) < maxCount) {
                    edCounts.setText(Integer.valueOf(edCounts.getText().toString().trim())+1+"");
                    edCounts.setSelection(edCounts.length());
                } else {
                    ToastUtil.show(context, context.getString(R.string.can_stock_top));
                }
            }
        });
        // Cancel reports cancel() after closing the keyboard and the dialog.
        tipsDialog.findViewById(R.id.tv_true_false_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtils.closeKeyBoard(edCounts,context);
                dialog.dismiss();
                dialogConfirmClickListener.cancel();
            }
        });
        tipsDialog.findViewById(R.id.tv_true_false_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtils.closeKeyBoard(edCounts,context);
                // An empty field or one that StringUtils.String2Int reads as 0 is reported as 1,
                // otherwise the parsed value. So "" gives confirm(1) and "3" gives confirm(3).
                // Here the listener runs before dismiss, unlike most handlers in this class.
                if(edCounts.getText().toString().trim().equals("")|| StringUtils.String2Int(edCounts.getText().toString().trim())==0){
                    dialogConfirmClickListener.confirm(1);
                }else
                    dialogConfirmClickListener.confirm(Integer.valueOf(edCounts.getText().toString().trim()));
                dialog.dismiss();
            }
        });

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = 7 * DeviceUtils.getDisplayHeight(context) / 9;
        } else {
            lp.width = 7 * DeviceUtils.getDisplayWidth(context) / 9;
        }
        window.setAttributes(lp);
        dialog.show();
        return dialog;
    }

    /**
     * 底部菜单弹出框，选项之间带分隔线
     */
    private static Dialog ShowBottomMenuDialog(Context context, final String[] items, final MenuDialogOnItemClickListener menuDialogClickListener) {
        // Bottom menu like ShowBottomListMenuDialog that also shows divider lines between the
        // visible options.
        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(true);
        View bottomView = LayoutInflater.from(context).inflate(R.layout.uimage_layout_popupwindow_bottommenu, null);
        dialog.setContentView(bottomView);
        TextView pop5,pop4,pop2,pop1,pop3;
        pop5 = (TextView) bottomView.findViewById(R.id.pop_5);
        pop4 = (TextView) bottomView.findViewById(R.id.pop_4);
        pop2 = (TextView) bottomView.findViewById(R.id.pop_2);
        pop1 = (TextView) bottomView.findViewById(R.id.pop_1);
        pop3 = (TextView) bottomView.findViewById(R.id.pop_3);
        View divider1 = bottomView.findViewById(R.id.popup_window_bottom_divider1);
        View divider2 = bottomView.findViewById(R.id.popup_window_bottom_divider2);
        View divider3 = bottomView.findViewById(R.id.popup_window_bottom_divider3);
        // Each count of items shows one fewer divider than options: 2 items show divider1, and 4
        // items show divider1 to divider3. Lengths outside 1 to 4 leave the layout defaults.
        switch (items.length) {
            case 1:
                pop1.setVisibility(View.VISIBLE);
                pop1.setText(items[0]);
                break;
            case 2:
                divider1.setVisibility(View.VISIBLE);
                pop1.setVisibility(View.VISIBLE);
                pop2.setVisibility(View.VISIBLE);
                pop1.setText(items[0]);
                pop2.setText(items[1]);
                break;
            case 3:
                divider1.setVisibility(View.VISIBLE);
                divider2.setVisibility(View.VISIBLE);
                pop1.setVisibility(View.VISIBLE);
                pop2.setVisibility(View.VISIBLE);
                pop4.setVisibility(View.VISIBLE);
                pop1.setText(items[0]);
                pop2.setText(items[1]);
                pop4.setText(items[2]);
                break;
            case 4:
                divider1.setVisibility(View.VISIBLE);
                divider2.setVisibility(View.VISIBLE);
                divider3.setVisibility(View.VISIBLE);
                pop1.setVisibility(View.VISIBLE);
                pop2.setVisibility(View.VISIBLE);
                pop4.setVisibility(View.VISIBLE);
                pop5.setVisibility(View.VISIBLE);
                pop1.setText(items[0]);
                pop2.setText(items[1]);
                pop4.setText(items[2]);
                pop5.setText(items[3]);
                break;
        }
        // Click codes are again 1-based positions in items: pop1 reports 1, pop2 reports 2, pop4
        // reports 3 and pop5 reports 4. pop3 only closes the dialog.
        pop1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDialogClickListener.onItemClick(1);
                dialog.dismiss();
            }
        });
        pop2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDialogClickListener.onItemClick(2);
                dialog.dismiss();
            }
        });
        pop4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDialogClickListener.onItemClick(3);
                dialog.dismiss();
            }
        });
        pop5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDialogClickListener.onItemClick(4);
                dialog.dismiss();
            }
        });
        pop3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // This builder measures through uama.hangzhou.image.util.DeviceUtils instead of the
            // imported DeviceUtils. Landscape uses half the display height and portrait the full
            // display width.
            lp.width = uama.hangzhou.image.util.DeviceUtils.getDisplayHeight(context) / 2;
        } else {
            lp.width = uama.hangzhou.image.util.DeviceUtils.getDisplayWidth(context);
        }
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        // Uses dialog_bottom_in as its animation, unlike the other bottom menus, which use
        // Menu_PopuWindow_style.
        window.setWindowAnimations(R.style.dialog_bottom_in);
        dialog.show();
        return dialog;
    }

    /**
     * 弹窗接口
     */
    public interface MenuDialogOnItemClickListener {
        /**
         * The meaning of itemId depends on which dialog calls it. The share menu sends the share
         * codes 1 to 4, the payment picker 1 or 2, and the list menus a 1-based position. The
         * question wheel sends a 0-based index into its list.
         */
        public void onItemClick(int itemId);
    }

    public interface DialogConfirmClickListener {
        public void confirm();
    }

    public interface DialogDoubleConfirmClickListener {
        /**
         * which is 0 for the cancel button and 1 for the sure button.
         */
        public void confirm(int which);
    }

    public interface DialogProductBuyClickListener {
        public void confirm(int which, int qty);
    }

    public interface ConfirmClickListener{
        /**
         * Used by the quantity editor. confirm receives a quantity of at least 1, and cancel runs
         * when the user presses its cancel button.
         */
        void confirm(int which);
        void cancel();
    }

    public interface DialogPasswordCompeletedListener{
        /**
         * which is 0 when password entry finished and 1 when the forget link was pressed. pwd is
         * the text PasswordView held at that moment.
         */
        void confirm(int which,  String pwd);
    }

    public interface  DoubleButtonClickListener{
        /**
         * confirm matches the positive button and cancel the negative one of the prompt built by
         * ShowOauthDialog.
         */
        void confirm();
        void cancel();
    }

    public interface ProcessBarDismiss{
        /**
         * Called by the timer in ShowProcessDialog just before the dialog closes itself.
         */
        void dismiss();
    }

    public interface EmsItemClickListener {
        /**
         * selectPosition is a 0-based index into the list given to the picker. The dismiss
         * listener also calls cancel on every close, including after confirm and chooseOther.
         */
        void confirm(int selectPosition);
        void chooseOther();
        void cancel();
    }
}
