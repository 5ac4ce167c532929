/*
 * Static helpers for a neighbour post's detail screen: four network actions (delete comment,
 * delete post, like, unlike) and three UI decisions. Each network helper builds a
 * NeighboursApiService call and hands it to AdvancedRetrofitHelper with the given Context. The
 * optional SuccessListener is invoked only from onSuccess, so callers hear nothing on failure.
 * isGroupMember gates toComment, which either routes to the comment screen or shows a toast.
 * toMessage opens a one-entry bottom menu that can route to the chat screen.
 */
package com.belvabex.neighbours.utils;

import android.content.Context;
import android.os.Bundle;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.view.MessageDialog;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.api.NeighboursApiService;

import retrofit2.Call;

/**
 * 邻里帖子详情工具类
 */

public class NeighbourDetailUtils {

    /**
     * 删除评论
     *
     * @param context
     * @param commentId
     * @param praiseListener
     */
    public static void delComment(Context context, String commentId, final SuccessListener praiseListener) {
        // The request is queued asynchronously and the method returns before the server answers,
        // so callers must react in the listener, not after this call.
        Call<BaseResp> call = RetrofitManager.createService(NeighboursApiService.class).deleteComment(commentId);
        AdvancedRetrofitHelper.enqueue(context, call, new SimpleRetrofitCallback<BaseResp>() {

            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                // The base handling runs first, then the listener; a null listener is allowed and
                // only skips the notification.
                super.onSuccess(call, response);
                if (praiseListener != null) {
                    praiseListener.success();
                }
            }
        });
    }

    /**
     * 删除邻里
     */
    public static void delNeighbour(Context context, String messageId, final SuccessListener praiseListener) {
        Call<BaseResp> call = RetrofitManager.createService(NeighboursApiService.class)
                .deleteNeighbour(messageId);
        AdvancedRetrofitHelper.enqueue(context, call, new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                super.onSuccess(call, response);
                if (praiseListener != null) {
                    praiseListener.success();
                }
            }
        });

    }


    /**
     * 赞
     */
    public static void praise(Context context, String messageId, String comentId, final SuccessListener praiseListener) {
        // messageId and comentId go unchanged to the prise endpoint; neither is checked for null
        // or empty here.
        Call<BaseResp> call = RetrofitManager.createService(NeighboursApiService.class)
                .prise(messageId, comentId);
        AdvancedRetrofitHelper.enqueue(context, call, new SimpleRetrofitCallback<BaseResp>() {

            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                super.onSuccess(call, response);
                if (praiseListener != null) {
                    praiseListener.success();
                }
            }
        });
    }

    /**
     * 取消赞
     */
    public static void cancelPraise(Context context, String praiseId, final SuccessListener praiseListener) {
        // Unliking takes the praise record's id, not the post id that praise uses.
        Call<BaseResp> call = RetrofitManager.createService(NeighboursApiService.class)
                .cancelPrise(praiseId);
        AdvancedRetrofitHelper.enqueue(context, call, new SimpleRetrofitCallback<BaseResp>() {

            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                super.onSuccess(call, response);
                if (praiseListener != null) {
                    praiseListener.success();
                }
            }
        });
    }

    /**
     * 是否群组成员
     *
     * @param data
     * @return
     */
    public static boolean isGroupMember(NeighbourDetailBean data) {
        // data must not be null. Only topic type 8 needs membership, and it counts as a member
        // only when userStatus is exactly the string "1" (e.g. "0" or null gives false); every
        // other topic type returns true.
        if (data.getTopicType() == 8) {
            if ("1".equals(data.getUserStatus())) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * 发消息
     *
     * @param context
     * @param user
     */
    public static void toMessage(final Context context, final UserInfo user, boolean isMine) {
        // No menu is shown for a missing user or for the viewer's own profile (isMine true).
        if (user == null || isMine) {
            return;
        }
        MessageDialog.showBottomMenu(context, new String[]{context.getString(R.string.neighbour_message)}, new MessageDialog.MenuDialogOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Navigation happens only when the menu reports position 1. The login check runs
                // first and hasIdentity is evaluated only if it passes, so both must return true.
                if (position == 1 && RolesUtil.loginInterceptor() && RolesUtil.hasIdentity(context)) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("msgName", user.getNickname());
                    bundle.putSerializable("userId", user.getUserId());
                    ArouterUtils.startActivity("/uama_main/ChatActivity", bundle);
                }
            }
        });
    }

    /**
     * 跳转至回复界面
     *
     * @param data
     */
    public static void toComment(NeighbourDetailBean data, String ToUserName, String messageId, String neighborClubId) {
        // Non-members of a type-8 topic get a toast built from the app context instead of the
        // comment screen; for any other topic type the screen is always opened.
        if (NeighbourDetailUtils.isGroupMember(data)) {
            Bundle bundle = new Bundle();
            bundle.putString("ToUserName", ToUserName);
            bundle.putString("MessageId", messageId);
            bundle.putString("NeighbourId", neighborClubId);
            ArouterUtils.startActivity("/uama_neighbour/NeighbourCommentActivity", bundle);
        } else {
            ToastUtil.show(AppUtils.getAppContext(),
                    AppUtils.getAppContext().getString(R.string.neighbour_detail_no_group_comment_permission,
                            AppUtils.getAppContext().getString(R.string.app_nick_name)));
        }
    }
}
