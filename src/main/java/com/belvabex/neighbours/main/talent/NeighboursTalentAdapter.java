/*
 * Draws one talent topic row: its title, its content, and either an image strip or an action
 * button. Two fields pick the case: status "1" means open, and topic type "7" takes the workroom
 * branch. Open rows show images and link to the workroom or volunteer list. Closed rows show a
 * button whose click, after a login check and then an identity check, leads to the page for
 * opening a workroom or applying as a volunteer. Each case also picks the placeholder image passed
 * to the image layout.
 */
package com.belvabex.neighbours.main.talent;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.Tool;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.utils.NeighboursImageUtils;

import java.util.List;

public class NeighboursTalentAdapter extends RecycleCommonAdapter<NeighboursTalentBean> {

    /**
     * Status value that isOpen treats as open; calling equals on this constant means a null status
     * counts as closed.
     */
    public static final String OPEN = "1";

    private Context context;

    public NeighboursTalentAdapter(Context context, List<NeighboursTalentBean> datas) {
        super(context, datas, R.layout.neighbours_talent_item);
        this.context = context;
    }

    @Override
    public void convert(RecycleCommonViewHolder holder, NeighboursTalentBean bean, int position) {
        TextView nameView = holder.getView(R.id.neighbour_talent_name);
        TextView contentView = holder.getView(R.id.neighbour_talent_content);
        TextView btnView = holder.getView(R.id.open_workroom_btn);
        LinearLayout containerView = holder.getView(R.id.talent_container);

        nameView.setText(StringUtils.newString(bean.getTopicTitle()));
        contentView.setText(StringUtils.newString(bean.getTopicContent()));
        String status = bean.getStatus();
        String topicType = bean.getTopicType();
        // Default placeholder; the workroom branches replace it with the workroom placeholder.
        int holderId = R.mipmap.default_portrait;
        // Example: status "1" with type "7" gives the workroom placeholder, a hidden button,
        // visible images, and a click that opens WorkRoomActivity.
        if (isOpen(status)) {
            // String.valueOf(7) is "7"; comparing from that side means a null topic type falls
            // into the non-workroom branch.
            if (String.valueOf(7).equals(topicType)) {  //工作室
                holderId = R.mipmap.neighbours_workroom_list_item_holder;
                btnView.setVisibility(View.GONE);
                containerView.setVisibility(View.VISIBLE);
                // Holders are recycled, so every branch sets its own listener and both
                // visibilities; otherwise a reused row would keep the previous row's settings.
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        ArouterUtils.startActivity("/uama_neighbours/WorkRoomActivity");
                        LotuseeAndUmengUtils.onV40Event(context,"neighbor_talent_workroom_click");
                    }
                });
            } else {   //我有技我要献
                holderId = R.mipmap.default_portrait;
                btnView.setVisibility(View.GONE);
                containerView.setVisibility(View.VISIBLE);
                // The listener captures this row's bean, so the click opens the volunteer list for
                // the row that was bound.
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        goVolunteer(bean);
                        LotuseeAndUmengUtils.onV40Event(context,"neighbor_talent_voluteer_click");
                    }
                });
            }
        } else {
            // Closed rows reverse the layout: a visible button with branch-specific text and a
            // hidden image container.
            if (String.valueOf(7).equals(topicType)) {  //工作室
                holderId = R.mipmap.neighbours_workroom_list_item_holder;
                btnView.setText(mContext.getString(R.string.neighbours_workstudio_open));
                btnView.setVisibility(View.VISIBLE);
                containerView.setVisibility(View.GONE);
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        // With &&, the identity check runs only when the login interceptor returns
                        // true.
                        if (RolesUtil.loginInterceptor() && RolesUtil.hasIdentity(mContext))
                            openWorkRoom();
                    }
                });
            } else {   //我有技我要献
                holderId = R.mipmap.default_portrait;
                btnView.setText(mContext.getString(R.string.neighbours_volunteer_apply_btn_text));
                btnView.setVisibility(View.VISIBLE);
                containerView.setVisibility(View.GONE);
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        if (RolesUtil.loginInterceptor() && RolesUtil.hasIdentity(mContext))
                            applyVolunteer();
                    }
                });
            }
        }

        // Runs in all four cases, even when the container has just been hidden.
        NeighboursImageUtils.addTalentImgLayout(context, containerView, bean.getAnnexs(), holderId);

    }

    //开通工作室的详情页面面
    public void openWorkRoom() {
        Bundle bundle = new Bundle();
        // Passes from=3 and the workroom-rule title as extras to the protocol page.
        bundle.putInt("from", 3);
        bundle.putString("title",context.getString(R.string.neighbours_workroom_rule));
        ArouterUtils.startActivity("/uama_main/FitmentProtocolActivity", bundle);
    }

    //申请志愿
    public void applyVolunteer() {

        // A fast repeated tap returns before any navigation.
        if (Tool.isFastDoubleClick()) {
            return;
        }
        // Navigation is skipped whenever this address check returns true.
        if (AppUtils.isShowAddressExamineToast(mContext)) {
            return;
        }
        ArouterUtils.startActivity("/uama_neighbours/VolunteerApplyListActivity");
    }

    //进入志愿
    public void goVolunteer(NeighboursTalentBean bean) {
        Bundle bundle = new Bundle();
        // Name and id are passed through StringUtils.newString before going into the bundle, as
        // the row texts are.
        bundle.putString("subjectName", StringUtils.newString(bean.getTopicTitle()));
        bundle.putString("subjectId", StringUtils.newString(bean.getSubCode()));
        ArouterUtils.startActivity("/uama_neighbours/VolunteerListActivity", bundle);
    }

    /**
     * Plain string match against OPEN; any other value, including null, is treated as closed.
     */
    public boolean isOpen (String status) {
        return OPEN.equals(status);
    }

}
