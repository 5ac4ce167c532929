/*
 * Lets the user choose which saved members to sign up for an activity. It loads the member list
 * with type code 1 or 2 from the ActivityType extra and pre-selects the members the caller passed
 * in. On confirm it posts the checked members as an ActivityApplyDetailEvent and closes. Tapping
 * an incomplete member, or the group area of any row, opens the add/edit page. That page reports
 * back through SelectMemberEvent, which reaches onDataSynEvent while this activity is registered
 * with EventBus, from initialized until onDestroy. mPosition carries the tapped row index from the
 * click to that handler.
 */
package com.belvabex.neighbours.main.active;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.entity.ActivityApplyMemberBean;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ImageUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.R2;
import com.belvabex.neighbours.api.NeighboursApiService;
import com.belvabex.neighbours.main.event.ActivityApplyDetailEvent;
import com.belvabex.neighbours.main.event.SelectMemberEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

@Route(path = "/uama_neighbour/ActivitySelectApplyMemberActivity")
public class ActivitySelectApplyMemberActivity extends BaseActivity {
    /**
     * Intent extra key for the caller's already-selected members as a serialized list;
     * setSelectUser checks it with hasData before use.
     */
    public static final String SelectUser = "SelectUser";
    @BindView(R2.id.rcv_activity_submit_one)
    RecyclerView rcvActivitySubmitOne;
    @BindView(R2.id.tv_activity_one_add)
    LinearLayout tvActivityOneAdd;
    @BindView(R2.id.tb_activity_select_member_detail)
    TitleBar titleBar;
    @BindView(R2.id.scr_select_apply_member)
    ScrollView scrSelectApplyMember;
    private NeighboursApiService apiService;
    private List<ActivityApplyMemberBean> userInfos;
    private List<ActivityApplyMemberBean> selectUserList;
    private TextView tvConfirm;
    private RecycleCommonAdapter<ActivityApplyMemberBean> adapter;
    /**
     * Index of the row last opened for editing; onDataSynEvent uses it to remove (type 1) or
     * replace (type 2) that row.
     */
    private int mPosition;
    private boolean isNorMalActivityRype = true; //是否是普通活动

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_step_one;
    }

    @Override
    protected void initialized() {
        titleBar.customStyleWithLeft(this, getString(R.string.activity_select_join_member_list_title));
        selectUserList = (List<ActivityApplyMemberBean>) getIntent().getSerializableExtra(SelectUser);
        // Defaults to true when the extra is missing. It picks the type code for loading members
        // and is forwarded to the add/edit page.
        isNorMalActivityRype = getIntent().getBooleanExtra("ActivityType", true);
        apiService = RetrofitManager.createService(NeighboursApiService.class);
        userInfos = new ArrayList<>();
        // The confirm button is looked up directly rather than bound, then relabelled.
        tvConfirm = (TextView) findViewById(R.id.tv_bottom_button_layout);
        tvConfirm.setText(R.string.activity_choose_member_confirm);
        rcvActivitySubmitOne.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off so that the list scrolls with the enclosing ScrollView, which
        // onDataSynEvent scrolls to the top.
        rcvActivitySubmitOne.setNestedScrollingEnabled(false);
        rcvActivitySubmitOne.setAdapter(adapter = new RecycleCommonAdapter<ActivityApplyMemberBean>(this, userInfos, R.layout.activity_join_select_item) {
            @Override
            public void convert(final RecycleCommonViewHolder helper, final ActivityApplyMemberBean item, final int position) {
                // The icon follows the item's select flag on every bind, so flags set in the data
                // by setSelectUser or onDataSynEvent show after notifyDataSetChanged.
                helper.getView(R.id.iv_neighbour_select_item)
                        .setBackgroundResource(item.isSelect() ? R.mipmap.checked_icon : R.mipmap.unchecked_icon_grey);
                // The incomplete marker is visible only for members whose state is 0.
                helper.setText(R.id.tv_activity_select_user_item, item.getUserName())
                        .setUamaImage(R.id.uiv_portrait_item, ImageUtils.getImageSmallUrl(item.getHeadPicName()))
                        .setViewVisible(R.id.tv_activity_join_select_un_complete, item.getState() == 0)
                        .setOnItemClickListener(new OnRecycleItemClickListener() {
                            @Override
                            public void itemClick() {
                                // complete members toggle selection, others open the edit page
                                if (item.getState() == 1) {
                                    // A toggle changes the item's flag and redraws only this icon;
                                    // getSelectMember later reads the flag.
                                    item.setSelect(!item.isSelect());
                                    helper.getView(R.id.iv_neighbour_select_item)
                                            .setBackgroundResource(item.isSelect() ? R.mipmap.checked_icon : R.mipmap.unchecked_icon_grey);
                                    return;
                                }
                                Bundle bundle = new Bundle();
                                // Remembers the row so that an edit result removes or replaces the
                                // right entry.
                                mPosition = position;
                                bundle.putSerializable("MemberUser", item);
                                bundle.putBoolean("ActivityType", isNorMalActivityRype);
                                ArouterUtils.startActivity("/uama_neighbour/AddOrEditActivityJoinMemberActivity", bundle);
                            }
                        });
                // The group area opens the edit page whatever the member's state, unlike the row
                // click.
                helper.getView(R.id.rl_choose_group).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        mPosition = position;
                        bundle.putSerializable("MemberUser", item);
                        bundle.putBoolean("ActivityType", isNorMalActivityRype);
                        ArouterUtils.startActivity("/uama_neighbour/AddOrEditActivityJoinMemberActivity", bundle);
                    }
                });
                // The activity_join_group_item view is hidden on the last row and shown on all
                // others; both branches are needed because row views are reused.
                if (position == userInfos.size() - 1) {
                    helper.setViewVisible(R.id.activity_join_group_item, false);
                } else {
                    helper.setViewVisible(R.id.activity_join_group_item, true);
                }
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                ActivityApplyDetailEvent event = new ActivityApplyDetailEvent();
                // actionType 0 carries the checked members, which may be an empty list.
                event.actionType = 0;
                event.applyMemberBean = getSelectMember();
                EventBus.getDefault().post(event);
                finish();
            }
        });
        tvActivityOneAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("ActivityType", isNorMalActivityRype);
                // No MemberUser extra is sent, and mPosition is not updated; a result arriving as
                // type 3 inserts the new member.
                ArouterUtils.startActivity("/uama_neighbour/AddOrEditActivityJoinMemberActivity", bundle);
            }
        });
        getApplyMembers();
        // Stays registered until onDestroy, so edit results sent while this page is in the
        // background still arrive.
        EventBus.getDefault().register(this);
    }

    private void getApplyMembers() {
        // Type code 1 for ordinary activities, 2 otherwise.
        int type = isNorMalActivityRype ? 1 : 2;
        AdvancedRetrofitHelper.enqueue(this, apiService.getApplyMember(type), new SimpleRetrofitCallback<SimpleListResp<ActivityApplyMemberBean>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<ActivityApplyMemberBean>> call, SimpleListResp<ActivityApplyMemberBean> response) {
                super.onSuccess(call, response);
                // The list is replaced rather than appended to. setSelectUser runs before the
                // notify, so preselected rows first appear checked.
                userInfos.clear();
                userInfos.addAll(response.getData());
                setSelectUser();
                rcvActivitySubmitOne.getAdapter().notifyDataSetChanged();
                // The add control is shown on both success and error, so it stays hidden only
                // while the request is pending.
                tvActivityOneAdd.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Call<SimpleListResp<ActivityApplyMemberBean>> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
                // The list is left as it was on error.
                tvActivityOneAdd.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Collects the checked members in list order; rows [A checked, B, C checked] yield [A, C].
     */
    private List<ActivityApplyMemberBean> getSelectMember() {
        List<ActivityApplyMemberBean> temps = new ArrayList<>();
        for (int i = 0; i < userInfos.size(); i++) {
            if (userInfos.get(i).isSelect()) {
                temps.add(userInfos.get(i));
            }
        }
        return temps;
    }

    // marks the members passed in by the caller as selected
    private void setSelectUser() {
        if (!CollectionUtils.hasData(selectUserList) || !CollectionUtils.hasData(userInfos)) {
            return;
        }
        for (int i = 0; i < selectUserList.size(); i++) {
            for (int j = 0; j < userInfos.size(); j++) {
                // Matching is by join user id and applies only to complete members (state 1), so a
                // passed-in member that is now incomplete stays unchecked. The break stops at the
                // first match for each passed-in member.
                if (userInfos.get(j).getState() == 1 && selectUserList.get(i).getJoinUserId().equals(userInfos.get(j).getJoinUserId())) {
                    userInfos.get(j).setSelect(true);
                    break;
                }
            }
        }
    }

    /**
     * Handles results from the add/edit page. Type 1 removes the edited row, 3 inserts a new
     * member as the second row (the first when the list is empty), and 2 replaces the edited
     * row. Types 3 and 2 mark the member as
     * selected.
     */
    @Subscribe
    public void onDataSynEvent(SelectMemberEvent event) {
        if (event.actionType == 1) {
            // The removal relies on mPosition still pointing at the row that was opened for
            // editing.
            userInfos.remove(mPosition);
            adapter.notifyDataSetChanged();
        } else if (event.actionType == 3) {
            // Scrolls to the top so that the row inserted near the top is visible.
            scrSelectApplyMember.scrollTo(0, 0);
            event.memberBean.setSelect(true);
            // With rows [A, B] the list becomes [A, new, B]; with no rows the new member goes in
            // at index 0.
            userInfos.add(Math.min(1, userInfos.size()), event.memberBean);
            adapter.notifyDataSetChanged();
        } else if (event.actionType == 2) {
            // Removing and re-inserting at the same index keeps the row's place: editing index 2
            // of 4 rows leaves the new bean at index 2.
            userInfos.remove(mPosition);
            event.memberBean.setSelect(true);
            userInfos.add(mPosition, event.memberBean);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this unregister, EventBus would keep delivering events to the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
