/*
 * Renders each neighbour-group row with name, introduction, icon and a join button whose text,
 * colours and clickability follow onJoin, with the fan count formatted into every state. Tapping a
 * row records an event and opens the group info screen with the group id and name. Tapping the
 * join button, set up only in the joinable state, records an event, checks login and identity,
 * then opens the apply screen for a result, passing the row position.
 */
package com.belvabex.neighbours.main.group;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.constant.NeighboursConstant;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.utils.NeighboursImageUtils;

import java.util.List;

/**
 * 邻里圈社区列表
 */

public class NeighboursGroupAdapter extends RecycleCommonAdapter<NeighboursGroupBean> {
    /**
     * Kept separately for colours, analytics events and the Activity cast in joinClick.
     */
    private Context context;

    public NeighboursGroupAdapter(Context context, List<NeighboursGroupBean> dataList) {
        super(context, dataList, R.layout.neighbours_group_item);
        this.context = context;
    }

    @Override
    public void convert(RecycleCommonViewHolder holder, final NeighboursGroupBean bean, final int position) {
        holder.setText(R.id.neighbour_group_name, StringUtils.newString(bean.getNeighborClubName()))
                .setText(R.id.neighbour_group_content, StringUtils.newString(bean.getIntroduce()));

        TextView button = (TextView) holder.getView(R.id.neighbour_group_join_btn);
        String fansCount = StringUtils.newString(bean.getFansCount());
        // "0" is joinable, "1" is already joined, and any other value shows the
        // neighbours_group_joining text with the same grey, non-clickable look as joined.
        switch (StringUtils.newString(bean.getOnJoin())) {
            case "0":
                button.setText(String.format(mContext.getString(R.string.neighbours_group_join), fansCount));
                button.setBackgroundResource(R.drawable.common_bg_oval_theme);
                button.setTextColor(ContextCompat.getColor(context, R.color.common_color_font_black));
                button.setClickable(true);
                joinClick(button, bean.getNeighborClubId(), position);
                break;
            case "1":
                button.setText(String.format(mContext.getString(R.string.neighbours_group_joined), fansCount));
                button.setBackgroundResource(R.drawable.common_bg_oval_gray);
                button.setTextColor(ContextCompat.getColor(context, R.color.common_color_font_gray));
                button.setClickable(false);
                break;
            default:
                button.setText(String.format(mContext.getString(R.string.neighbours_group_joining), fansCount));
                button.setBackgroundResource(R.drawable.common_bg_oval_gray);
                button.setTextColor(ContextCompat.getColor(context, R.color.common_color_font_gray));
                button.setClickable(false);
                break;
        }

        UamaImageView groupImg = (UamaImageView) holder.getView(R.id.neighbour_group_img);
        // The icon is shown through its small-size URL rather than the original.
        groupImg.setImage(NeighboursImageUtils.getImageSmallUrl(bean.getNeighborClubIcon()));
        holder.setOnItemClickListener(new OnRecycleItemClickListener() {
            @Override
            public void itemClick() {
                LotuseeAndUmengUtils.onV40Event(context, "neighbor_club_list_click");
                goGroupInfo(bean);
            }
        });
    }

    /**
     * Static, so it depends only on the bean; the target screen receives the club id and name
     * under these keys.
     */
    public static void goGroupInfo(NeighboursGroupBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("neighborClubId", bean.getNeighborClubId());
        bundle.putString("neighborClubName", bean.getNeighborClubName());
        ArouterUtils.startActivity("/uama_neighbours/MuNeighInfoActivity", bundle);
    }

    /**
     * 加入点击
     *
     * @param view
     * @param neighborClubId
     */
    private void joinClick(View view, final String neighborClubId, final int position) {
        // The analytics event fires before the checks, so blocked taps are counted as well.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LotuseeAndUmengUtils.onV40Event(context, "neighbor_club_list_apply_click");
                // Either interceptor returning false stops here without opening the apply screen.
                if (!RolesUtil.loginInterceptor()) {
                    return;
                }
                if (!RolesUtil.hasIdentity(context)) {
                    return;
                }
                //加入邻里圈申请
                Bundle bundle = new Bundle();
                bundle.putString("neighborClubId", neighborClubId);
                bundle.putInt("position", position);
                // The context must be an Activity or the cast throws. The row position goes along
                // with the request code so the result can be matched to its row.
                ArouterUtils.startActivityForResult("/uama_neighbours/ApplyJoinActivity", bundle, (Activity) context, NeighboursConstant.APPLY_GROUP_REQUEST_CODE);
            }
        });
    }

}
