/*
 * Shows the labels a post can be filed under and returns the one the user picks to the screen that
 * started it. On start it reads "selectedId", asks the presenter for the label lists and registers
 * for SelectLabelEvent, which triggers a reload; onDestroy unregisters. setLabel keeps the lists
 * and draws three sections: a three-column grid of topics, the first workroom entry on its own,
 * and a vertical list of groups. Each section marks the entry whose topic id equals the selected
 * id. Choosing an allowed entry goes through refresh, which records the id, redraws, sets
 * RESULT_OK with the Label under "label" and finishes.
 */
package com.belvabex.neighbours.main.publish;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.base.MBaseActivity;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.TipAlertDialog;
import com.belvabex.common.view.RecyclerDivider;
import com.belvabex.common.view.TitleBar;
import com.belvabex.happinesscommunity.processor.ActivityInject;
import com.belvabex.neighbours.main.event.SelectLabelEvent;
import com.belvabex.neighbours.main.publish.entity.Label;
import com.belvabex.neighbours.main.publish.entity.NeighbourLabel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/uama_neighbour/SelectPublishLabelActivity")
@ActivityInject
public class SelectPublishLabelActivity extends MBaseActivity<NeighboursPublishSelectLabelContract.View, NeighboursPublishSelectLabelPresenter>
        implements NeighboursPublishSelectLabelContract.View {


    @BindView(com.belvabex.neighbours.R.id.neighbour_publish_label_title_bar)
    TitleBar neighbourPublishLabelTitleBar;
    @BindView(R.id.rcv_neighbour_label_topic)
    RecyclerView rcvNeighbourLabelTopic;
    @BindView(R.id.ll_neighbour_group_group)
    LinearLayout llNeighbourGroupGroup;
    @BindView(R.id.ll_neighbour_workroom_group)
    LinearLayout llNeighbourWorkroomGroup;
    @BindView(R.id.rcv_neighbour_label_group)
    RecyclerView tagNeighbourPublish;
    @BindView(com.belvabex.neighbours.R.id.ll_neighbour_topic_group)
    LinearLayout llNeighbourTopicGroup;
    @BindView(com.belvabex.neighbours.R.id.tv_neighbour_publish_workroom)
    TextView tvNeighbourPublishWorkroom;

    /**
     * Topic id of the highlighted entry. It starts as the caller's "selectedId" and is null if
     * that extra is absent, in which case equals never matches and nothing is highlighted.
     */
    private String selectLabelId;

    /**
     * Last lists received from the presenter; refresh redraws from these and does nothing while
     * they are null.
     */
    private NeighbourLabel mLabels;

    /**
     * Set once the first divider is added. setGroupData runs on every load and every refresh, and
     * each addItemDecoration call would otherwise stack one more divider on the list.
     */
    private boolean groupDividerAdded;

    @Override
    protected int getLayoutId() {
        return com.belvabex.neighbours.R.layout.select_publish_label_activity;
    }

    @Override
    protected void initialized() {
        selectLabelId = getIntent().getStringExtra("selectedId");
        neighbourPublishLabelTitleBar.customStyleWithLeft(this, getString(com.belvabex.neighbours.R.string.neighbours_choose_publish_hint));
        mPresenter.getLabelList();
        // Registered right after the first request; from then on any SelectLabelEvent, handled on
        // the main thread, repeats the request.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initInject() {
        DaggerSelectPublishLabelActivity$$Component.create().inject(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dataChange(SelectLabelEvent event) {
        // The event's fields are not read; any post simply repeats the request made in
        // initialized.
        mPresenter.getLabelList();
    }

    @Override
    public void setLabel(NeighbourLabel labels) {
        // A null answer is ignored, leaving the previous lists and views in place.
        if (labels == null) {
            return;
        }
        this.mLabels = labels;
        // Each section sets its own visibility, so one empty list hides only its own section.
        setTopicData(labels.getTopicList());
        setWorkroomData(labels.getWorkroomList());
        setGroupData(labels.getGroupList());
    }


    private void setTopicData(List<Label> labels) {
        // Visibility is decided from the list as received, so a null or empty list hides the
        // section. The null is then replaced by an empty list so that an empty adapter is still
        // set.
        llNeighbourTopicGroup.setVisibility(CollectionUtils.hasData(labels) ? View.VISIBLE : View.GONE);
        if (labels == null) {
            labels = new ArrayList<>();
        }
        // Every label's selected flag is rewritten, so an earlier highlight is cleared when
        // selectLabelId changes. Example: with ids A, B and C and selectLabelId B, only B ends up
        // selected.
        for (int i = 0; i < labels.size(); i++) {
            if (labels.get(i).getTopicId().equals(selectLabelId)) {
                labels.get(i).setSelected(true);
            } else {
                labels.get(i).setSelected(false);
            }
        }
        rcvNeighbourLabelTopic.setLayoutManager(new GridLayoutManager(this, 3));
        rcvNeighbourLabelTopic.setHasFixedSize(true);
        // A new adapter is built on every call instead of updating the old one, so the grid always
        // shows the flags set just above.
        rcvNeighbourLabelTopic.setAdapter(new RecycleCommonAdapter<Label>(this, labels, com.belvabex.neighbours.R.layout.neighbour_tag_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final Label label, int position) {
                holder.setText(com.belvabex.neighbours.R.id.tv_neighbour_publish_label_item, label.getTopicTitle());
                final TextView tvView = (TextView) holder.getView(com.belvabex.neighbours.R.id.tv_neighbour_publish_label_item);
                if (label.isSelected()) {
                    tvView.setTextColor(ContextCompat.getColor(SelectPublishLabelActivity.this, com.belvabex.neighbours.R.color.common_color_back_white));
                    tvView.setBackgroundDrawable(getResources().getDrawable(com.belvabex.neighbours.R.drawable.common_bg_oval_theme));
                } else {
                    tvView.setTextColor(ContextCompat.getColor(SelectPublishLabelActivity.this, com.belvabex.neighbours.R.color.common_color_font_black));
                    tvView.setBackgroundDrawable(getResources().getDrawable(com.belvabex.neighbours.R.drawable.common_bg_oval_gray));
                }
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        // Topics have no status check: any tap records an event with the topic
                        // title and id and then selects the topic.
                        LotuseeAndUmengUtils.onV40MapEvent(SelectPublishLabelActivity.this, "neighbor_post_location_type_click", "topicTitle", label.getTopicTitle(), "topicId", label.getTopicId());
                        refresh(label);
                    }
                });

            }
        });
    }

    private void setWorkroomData(List<Label> labels) {
        llNeighbourWorkroomGroup.setVisibility(CollectionUtils.hasData(labels) ? View.VISIBLE : View.GONE);
        if (!CollectionUtils.hasData(labels)) {
            return;
        }
        // Only the first workroom entry is shown; any further entries are ignored.
        final Label label = labels.get(0);
        if (label.getTopicId().equals(selectLabelId)) {
            label.setSelected(true);
        } else {
            label.setSelected(false);
        }
        tvNeighbourPublishWorkroom.setText(label.getTopicTitle());
        if (label.isSelected()) {
            tvNeighbourPublishWorkroom.setTextColor(ContextCompat.getColor(this, com.belvabex.neighbours.R.color.common_color_back_white));
            tvNeighbourPublishWorkroom.setBackgroundDrawable(getResources().getDrawable(com.belvabex.neighbours.R.drawable.common_bg_oval_theme));
        } else {
            tvNeighbourPublishWorkroom.setTextColor(ContextCompat.getColor(this, com.belvabex.neighbours.R.color.common_color_font_black));
            tvNeighbourPublishWorkroom.setBackgroundDrawable(getResources().getDrawable(com.belvabex.neighbours.R.drawable.common_bg_oval_gray));
        }

        tvNeighbourPublishWorkroom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 1 is the only value that selects the workroom; any other status shows a
                // confirmation dialog instead.
                if (label.getStatus() == 1) {
                    refresh(label);
                } else {
                    TipAlertDialog.showTip(SelectPublishLabelActivity.this,
                            getString(com.belvabex.neighbours.R.string.neighbour_publish_no_open_confirm)
                            , getString(com.belvabex.neighbours.R.string.neighbour_publish_no_open_cancel)
                            , getString(com.belvabex.neighbours.R.string.neighbour_detail_open_workroom_tip)
                            , new SuccessListener() {
                                @Override
                                public void success() {
                                    // The rules screen opens only when both role checks return
                                    // true; otherwise the dialog's confirm does nothing further
                                    // here.
                                    if (RolesUtil.loginInterceptor() && RolesUtil.hasIdentity(mContext)) {
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("from", 3);
                                        bundle.putString("title", getString(com.belvabex.neighbours.R.string.neighbours_workroom_rule));
                                        ArouterUtils.startActivity("/uama_main/FitmentProtocolActivity", bundle);
                                    }
                                }
                            });
                }
            }
        });
    }

    private void setGroupData(List<Label> labels) {
        llNeighbourGroupGroup.setVisibility(CollectionUtils.hasData(labels) ? View.VISIBLE : View.GONE);
        if (!CollectionUtils.hasData(labels)) {
            return;
        }
        for (int i = 0; i < labels.size(); i++) {
            if (labels.get(i).getTopicId().equals(selectLabelId)) {
                labels.get(i).setSelected(true);
            } else {
                labels.get(i).setSelected(false);
            }
        }
        tagNeighbourPublish.setLayoutManager(new LinearLayoutManager(this));
        if (!groupDividerAdded) {
            // The divider is built with 15 dp converted to pixels for this screen and the white
            // colour.
            tagNeighbourPublish.addItemDecoration(new RecyclerDivider(this, 0, ConvertUtils.dip2px(this, 15), ContextCompat.getColor(this, com.belvabex.neighbours.R.color.common_color_back_white)));
            groupDividerAdded = true;
        }
        tagNeighbourPublish.setHasFixedSize(true);
        tagNeighbourPublish.setAdapter(new RecycleCommonAdapter<Label>(this, labels, com.belvabex.neighbours.R.layout.simple_text_layout) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final Label label, int position) {
                TextView tvView = (TextView) holder.getView(com.belvabex.neighbours.R.id.tv_simple_text);
                tvView.setText(label.getTopicTitle());
                if (label.isSelected()) {
                    tvView.setTextColor(ContextCompat.getColor(SelectPublishLabelActivity.this, com.belvabex.neighbours.R.color.common_color_back_white));
                    tvView.setBackgroundDrawable(getResources().getDrawable(com.belvabex.neighbours.R.drawable.common_bg_oval_theme));
                } else {
                    tvView.setTextColor(ContextCompat.getColor(SelectPublishLabelActivity.this, com.belvabex.neighbours.R.color.common_color_font_black));
                    tvView.setBackgroundDrawable(getResources().getDrawable(com.belvabex.neighbours.R.drawable.common_bg_oval_gray));
                }

                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        // There are three outcomes by status: 1 selects the group, 0 only shows a
                        // toast, and any other value offers a dialog whose confirm opens the join
                        // request screen with the group's topic id as "neighborClubId". No label
                        // is returned in the last two cases.
                        if (label.getStatus() == 1) {
                            refresh(label);
                        } else if (label.getStatus() == 0) {
                            //仅审核通过的小组可加入
                            ToastUtil.show(mContext, com.belvabex.neighbours.R.string.select_social_label_un_check);
                        } else {
                            TipAlertDialog.showTip(SelectPublishLabelActivity.this,
                                    getString(com.belvabex.neighbours.R.string.neighbour_publish_no_join_group_confirm)
                                    , getString(com.belvabex.neighbours.R.string.neighbour_publish_no_open_cancel)
                                    , getString(com.belvabex.neighbours.R.string.neighbour_detail_join_group_tip)
                                    , new SuccessListener() {
                                        @Override
                                        public void success() {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("neighborClubId", label.getTopicId());
                                            ArouterUtils.startActivity("/uama_neighbours/ApplyJoinActivity", bundle);
                                        }
                                    });
                        }
                    }
                });
            }

        });
    }

    private void refresh(Label label) {
        if (mLabels == null) {
            return;
        }
        // The new id is stored before redrawing, so all three sections mark the tapped entry and
        // unmark the others.
        selectLabelId = label.getTopicId();
        setTopicData(mLabels.getTopicList());
        setWorkroomData(mLabels.getWorkroomList());
        setGroupData(mLabels.getGroupList());
        // The picked Label goes back under "label", which NeighboursPublishActivity reads with
        // getSerializable. finish follows immediately, handing control to the caller's
        // onActivityResult with RESULT_OK.
        Intent data = new Intent();
        data.putExtra("label", label);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the subscription made in initialized, so the destroyed activity no longer
        // receives SelectLabelEvent.
        EventBus.getDefault().unregister(this);
    }
}
