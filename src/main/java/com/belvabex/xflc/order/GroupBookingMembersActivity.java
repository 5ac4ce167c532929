/*
 * Shows the members of a group booking as a vertical list. initialized reads the
 * ServerOrderGroupBookInfo passed under the extra "orderGroupBookInfo"
 * (MyOrderDetailPresenter.gotoGroupBookMembersList puts it there) and copies its user list into
 * userInfos. It then binds an adapter over that list. Each row shows the member's avatar, nickname
 * and community name, and the first row is marked with the commander icon.
 */
package com.belvabex.xflc.order;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.entity.ServerOrderGroupBookInfo;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 拼单成员列表
 */
@Route(path = "/uama_main/GroupBookingMembersActivity")
public class GroupBookingMembersActivity extends NormalBigTitleActivity {

    /**
     * Backing list for the adapter. It is filled once, before the adapter is built and set, so no
     * change notification is needed afterwards.
     */
    private List<ServerOrderGroupBookInfo.UserInfoListBean> userInfos = new ArrayList<>();
    private RecycleCommonAdapter mAdapter;

    @BindView(R.id.recycle_members)
    RecyclerView refreshRecyclerView;
    private ServerOrderGroupBookInfo orderGroupBookInfo;

    @Override
    public String getBigTitle() {
        return getString(R.string.member_list);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.layout_group_book_members;
    }

    @Override
    protected void initialized() {
        // If the extra is missing, the cast yields null, the list stays empty and the screen shows
        // no rows.
        orderGroupBookInfo = (ServerOrderGroupBookInfo) getIntent().getSerializableExtra("orderGroupBookInfo");
        if (orderGroupBookInfo != null) {
            userInfos.addAll(orderGroupBookInfo.getUserInfoList());
        }

        RefreshLinearLayoutManager mLinearLayoutManager = new RefreshLinearLayoutManager(AppUtils.getAppContext());
        refreshRecyclerView.setLayoutManager(mLinearLayoutManager);
        mAdapter = new RecycleCommonAdapter<ServerOrderGroupBookInfo.UserInfoListBean>(AppUtils.getAppContext(), userInfos, R.layout.item_group_book_member) {
            @Override
            public void convert(RecycleCommonViewHolder holder, ServerOrderGroupBookInfo.UserInfoListBean item, int position) {
                UamaImageView iv_userhead = (UamaImageView) holder.getView(R.id.iv_userhead);
                iv_userhead.setImage(item.getHeadPicName());
                holder.setText(R.id.tv_nickname, item.getNickname());
                // The flag is passed on every bind and is true only at position 0, so the first
                // member in the server's list is the one marked as commander.
                holder.setViewVisible(R.id.tv_commander_icon, (position == 0));
                holder.setText(R.id.tv_local_community, item.getCommunityName());
            }
        };
        refreshRecyclerView.setAdapter(mAdapter);
    }
}
