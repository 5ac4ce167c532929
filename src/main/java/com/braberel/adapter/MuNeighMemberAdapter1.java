/*
 * Binds each member of a neighbourhood club into a list row with avatar, nickname, "#"-prefixed
 * tags and a role label, and opens a bottom action dialog when another member's row is tapped. The
 * viewer's own role in myRole decides which dialog buttons appear, and binding row 0 can reset it
 * when a page value is set. The dialog, its root layout and both animations live in shared fields
 * that each showDialog call overwrites, so button handlers always act on the latest dialog.
 * Private message and phone call are handled here; promote/demote and removal are passed to the
 * registered MuNeighListenMen with the row position.
 */
package com.braberel.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.message.ChatActivity;
import com.braberel.domain.MuNeighMemberInfo;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.FrescoUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.Tool;
import com.braberel.utils.Utils;
import com.braberel.utils.dlg.DialogBuilder;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ImageUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.UamaImageView;

import java.util.ArrayList;

public class MuNeighMemberAdapter1 extends RecycleCommonAdapter<MuNeighMemberInfo> {

    private Context mContext;
    private ArrayList<MuNeighMemberInfo> info;
    private MuNeighListenMen listener;
    /**
     * Viewer's role in the club: "3" owner, "1" admin, anything else is treated as an ordinary
     * member when the dialog is built.
     */
    private String myRole;
    /**
     * When non-empty, binding row 0 recomputes myRole, so the value from the constructor only
     * holds until that row is bound.
     */
    private String page;
    private Animation animIn, animOut;
    private RelativeLayout all_layout;
    /**
     * Shared by all rows: each tap replaces it, and every MyOnClickListener dismisses whatever
     * dialog this field holds at click time.
     */
    private Dialog dialog;
    /**
     * Join state checked on tap: "0" or "2" blocks the dialog entirely, any other value including
     * null lets it open.
     */
    private String onJoin;

    public MuNeighMemberAdapter1(Context context, ArrayList<MuNeighMemberInfo> data, String role, String onJoin) {
        super(context, data, R.layout.mu_neigh_member_item1);
        // Kept alongside the list given to the superclass; all binding and click code reads rows
        // from this reference by position.
        this.info = data;
        this.mContext = context;
        this.myRole = role;
        this.onJoin = onJoin;
    }

    @Override
    public void convert(RecycleCommonViewHolder holder, MuNeighMemberInfo muNeighMemberInfo, final int position) {
        UamaImageView add_img = (UamaImageView) holder.getView(R.id.add_img); // 成员头像
        TextView name = (TextView) holder.getView(R.id.mem_name); // 名称
        TextView tag = (TextView) holder.getView(R.id.mem_tag); // 标签
        TextView role_text = (TextView) holder.getView(R.id.role_text); // 是否管理员标记

        // The head picture name goes through StringUtils.newString before the small-image URL is
        // built and handed to Fresco.
        String str = StringUtils.newString(this.info.get(position).getHeadPicName());
        FrescoUtils.loadUrl(mContext, add_img, ImageUtils.getImageSmallUrl(str));
        name.setText(this.info.get(position).getNickName());
        String tagStr = this.info.get(position).getTag();
        // Commas become spaces before the "#" prefix, e.g. "music,chess" shows as "#music chess";
        // an empty or null tag clears the text so a recycled row shows no stale tag.
        if (!TextUtils.isEmpty(tagStr)) {
            if (tagStr.contains(",")) {
                tagStr = tagStr.replace(",", " ");
            }
            tag.setText("#" + tagStr);
        } else {
            tag.setText("");
        }

        //角色( 0：普通成员 1：管理员 3：圈主)
        String mgrRole = this.info.get(position).getRole();
        // Only "0", "1" and "3" set the label; any other role value leaves the label text
        // unchanged.
        if ("0".equals(mgrRole)) {// 普通
            role_text.setText(R.string.adapter_member);
        } else if ("1".equals(mgrRole)) {// 管理员
            role_text.setText(R.string.adapter_admin);
        } else if ("3".equals(mgrRole)) {// 圈主
            role_text.setText(R.string.adapter_president);
        }
        // Row 0 is taken to be the club owner: if that member is the current user the viewer
        // becomes owner "3", otherwise admin "1", which changes the dialog buttons for every later
        // tap.
        if (position == 0 && !TextUtils.isEmpty(page)) {
            if (this.info.get(0).getUserId().equals(DataConstants.getCurrentUser().getUserId())) {
                myRole = "3";// 圈主
            } else {
                myRole = "1";// 管理员
            }
        }

        holder.setOnItemClickListener(new OnRecycleItemClickListener() {
            @Override
            public void itemClick() {
                if (Tool.isFastDoubleClick()) {
                    return;
                }
                // Tapping your own row, or any row while onJoin is "0" or "2", does nothing; this
                // runs after the double-tap guard so a blocked tap still counts for debounce
                // timing.
                if (info.get(position).getUserId().equals(DataConstants.getCurrentUser().getUserId()) || (onJoin != null && "0".equals(onJoin))
                        || "2".equals(onJoin)) {
                    return;
                }
                // Analytics event differs only by whether the viewer is the owner; the dialog
                // opens in both cases.
                if ("3".equals(myRole)) {
                    LotuseeAndUmengUtils.onV40Event(mContext, "neighbor_club_member_list_manage_click");
                } else {
                    LotuseeAndUmengUtils.onV40Event(mContext, "neighbor_club_member_list_ordinary_click");
                }
                showDialog(info.get(position), position);
            }
        });
    }

    /**
     * 弹出对话框
     */
    private void showDialog(final MuNeighMemberInfo muNeighMemberInfo, int position) {
        // 创建dialog
        dialog = new Dialog(mContext);
        // Window features must be requested before setContentView below; the transparent
        // background lets the layout's own shape show through.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        WindowManager.LayoutParams attr = dialog.getWindow()
                .getAttributes();
        // Stretches the dialog to the width AppUtils reports, so the sheet spans the screen
        // instead of the default dialog width.
        attr.width = AppUtils.getInstance().getWidth();
        dialog.getWindow().setAttributes(attr);

        // 动画
        animIn = AnimationUtils.loadAnimation(mContext, R.anim.pub_roll_up);
        animOut = AnimationUtils.loadAnimation(mContext, R.anim.pub_roll_down);
        dialog.setContentView(R.layout.show_mu_neigh_dialog);

        all_layout = (RelativeLayout) dialog.findViewById(R.id.all_layout);
        TextView text_btn1 = (TextView) dialog.findViewById(R.id.text_btn1);  // 私信
        TextView text_btn2 = (TextView) dialog.findViewById(R.id.text_btn2);  // 打电话
        TextView text_btn3 = (TextView) dialog.findViewById(R.id.text_btn3);  // 设置或取消管理员
        TextView text_btn4 = (TextView) dialog.findViewById(R.id.text_btn4); // 删除
        TextView cancel_text_btn = (TextView) dialog.findViewById(R.id.cancel_text_btn); // 取消按钮

        // Every button gets its own listener instance, so each keeps a separate 500 ms click
        // window.
        text_btn1.setOnClickListener(new MyOnClickListener(position));
        text_btn2.setOnClickListener(new MyOnClickListener(position));
        text_btn3.setOnClickListener(new MyOnClickListener(position));
        text_btn4.setOnClickListener(new MyOnClickListener(position));
        cancel_text_btn.setOnClickListener(new MyOnClickListener(position));

        //圈子中的角色
        String role = muNeighMemberInfo.getRole();
        // Owner sees both the admin toggle and delete; admin sees delete only on ordinary members;
        // anyone else sees only message, call and cancel.
        if ("3".equals(myRole)) { //0普通-1管理员-3圈主
            // 圈主权限逻辑
            if ("0".equals(role)) {//普通成员
                // For an owner viewing another owner ("3") neither branch runs, so the button
                // keeps its layout text but stays visible.
                text_btn3.setText(R.string.adapter_set_admin);// 显示设置为管理员
            } else if ("1".equals(role)) {//管理员
                text_btn3.setText(R.string.adapter_set_member);// 显示取消管理员
            }
            text_btn3.setVisibility(View.VISIBLE);
            text_btn4.setVisibility(View.VISIBLE);
            text_btn4.setText(R.string.delete);

        } else if ("1".equals(myRole)) {//管理员
            // 管理员权限的逻辑
            if ("0".equals(role)) {//普通成员
                text_btn4.setVisibility(View.VISIBLE);
                text_btn4.setText(R.string.delete);
            } else {//管理员
                text_btn4.setVisibility(View.GONE);
            }
            text_btn3.setVisibility(View.GONE);
        } else {// 0: 普通成员
            // 普通成员权限的逻辑
            text_btn3.setVisibility(View.GONE);
            text_btn4.setVisibility(View.GONE);
        }

        // 打开动画
        showLayoutAmin(dialog);
        // Tapping the dimmed area outside the buttons closes through the slide-down animation,
        // since outside-touch cancel is turned off above.
        all_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tool.isFastDoubleClick()) {
                    return;
                }
                hideLayoutAmin(dialog);
            }
        });

        dialog.show();
    }

    /**
     * 打开动画
     */
    private void showLayoutAmin(final Dialog dialog) {
        // Also attaches a listener to animOut; hideLayoutAmin attaches its own right after
        // starting animOut, so that one is what runs at the end of the slide-down.
        all_layout.startAnimation(animIn);
        animOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                all_layout.setVisibility(View.VISIBLE);
                dialog.dismiss();
            }
        });
    }

    /**
     * 关闭动画
     */
    private void hideLayoutAmin(final Dialog dialog) {
        // The dialog is dismissed only when the slide-down ends, so the sheet animates out before
        // the window goes away.
        all_layout.startAnimation(animOut);
        animOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                all_layout.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });
    }

    /**
     * 弹窗按钮点击监听
     */
    class MyOnClickListener implements View.OnClickListener {

        int pos;
        /**
         * Defaults to true, so the 500 ms repeat window below always applies unless switched off
         * through setIgnoreClick.
         */
        private boolean ignoreClick = true;
        private long clickTime;


        MyOnClickListener(int i) {
            this.pos = i;
        }

        public boolean isIgnoreClick() {
            return ignoreClick;
        }

        public void setIgnoreClick(boolean ignoreClick) {
            this.ignoreClick = ignoreClick;
        }

        @Override
        public void onClick(View v) {
            if (Tool.isFastDoubleClick()) {
                return;
            }
            long currentTime = SystemClock.elapsedRealtime();
            // Second guard after Tool's: a click at 1300 ms after one at 1000 ms is dropped (300 <
            // 500), while one at 1600 ms passes and becomes the new clickTime.
            if (isIgnoreClick() && (currentTime - clickTime < 500)) {
                return;
            }
            clickTime = currentTime;
            switch (v.getId()) {
                case R.id.text_btn1:// 私信
                    if ("3".equals(myRole)) {
                        LotuseeAndUmengUtils.onV40Event(mContext, "neighbor_club_member_list_manage_conversion_click");
                    } else {
                        LotuseeAndUmengUtils.onV40Event(mContext, "neighbor_club_member_list_ordinary_conversion_click");
                    }
                    // 隐藏菜单
                    hideLayoutAmin(dialog);

                    // Messaging yourself is skipped; otherwise the user must pass the login
                    // interceptor and have an identity before ChatActivity starts with the
                    // member's nickname and user id.
                    if (!info.get(pos).getUserId().equals(DataConstants.getCurrentUser().getUserId())) {
                        // 用户信息获取
                        if (!RolesUtil.loginInterceptor() || !RolesUtil.hasIdentity(mContext)) {
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("msgName", info.get(pos).getNickName());
                        bundle.putSerializable("userId", info.get(pos).getUserId());
                        Intent intent = new Intent(mContext,
                                ChatActivity.class);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                    break;
                case R.id.text_btn2:// 打电话
                    if ("3".equals(myRole)) {
                        LotuseeAndUmengUtils.onV40Event(mContext, "neighbor_club_member_list_manage_phone_click");
                    }
                    // 隐藏菜单
                    hideLayoutAmin(dialog);
                    // A true result from Utils.toastCallNoTel ends the flow, so no confirmation
                    // dialog is shown for that number.
                    if (Utils.toastCallNoTel(mContext, info.get(pos).getUserPhone())) {
                        return;
                    }

                    // Confirmation text is the localized prompt joined with the phone number and a
                    // full-width question mark; only the positive button dials.
                    DialogBuilder.showDialog(mContext,
                            mContext.getString(R.string.uama_common_sure_to_call) + info.get(pos).getUserPhone() + "？",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    gotoDial(info.get(pos).getUserPhone());
                                }
                            },
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }
                    );
                    break;
                case R.id.text_btn3:// 设置或取消管理员
                    if ("3".equals(myRole)) {
                        LotuseeAndUmengUtils.onV40Event(mContext, "neighbor_club_member_list_set_manage_click");
                    }
                    // 隐藏菜单
                    hideLayoutAmin(dialog);
                    // Promote/demote is delegated; with no listener registered the menu just
                    // closes.
                    if (listener != null) {
                        listener.prised(pos);
                    }
                    break;
                case R.id.text_btn4:// 踢掉
                    if ("3".equals(myRole)) {
                        LotuseeAndUmengUtils.onV40Event(mContext, "neighbor_club_member_list_manage_delete_click");
                    }
                    hideLayoutAmin(dialog);
                    if (listener != null) {
                        // Removal is delegated the same way, passing the row position rather than
                        // the member object.
                        listener.sendMsg(pos);
                    }
                    break;
                case R.id.cancel_text_btn: // 取消
                    if ("3".equals(myRole)) {
                        LotuseeAndUmengUtils.onV40Event(mContext, "neighbor_club_member_list_manage_cancel_click");
                    } else {
                        LotuseeAndUmengUtils.onV40Event(mContext, "neighbor_club_member_list_ordinary_cancel_click");
                    }
                    hideLayoutAmin(dialog);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * ACTION_CALL dials at once without the dialer screen; any exception, such as a missing call
     * permission, is turned into a toast instead of crashing.
     */
    private void gotoDial(String phone) {
        try {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            mContext.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.show(mContext, R.string.uama_common_call_permission);
        }
    }

    /**
     * Callbacks get the adapter position, so the receiver looks up the member in its own copy of
     * the list.
     */
    public interface MuNeighListenMen{
        void prised(int position);// 设置或取消管理员
        void sendMsg(int position); // 剔除
    }

    public void setDataListener(MuNeighListenMen listener) {
        this.listener = listener;
    }

    /**
     * Only checked for emptiness; any non-empty value turns on the row 0 role recalculation in
     * convert.
     */
    public void setPage(String page){
        this.page = page;
    }
}
