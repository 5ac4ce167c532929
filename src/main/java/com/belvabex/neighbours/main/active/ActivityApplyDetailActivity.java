/*
 * Runs the sign-up form for one neighbourhood activity. On start it reads the activity id and name
 * from the intent, subscribes to EventBus and fetches the apply detail. When the detail arrives it
 * fills the address and picks the first time slot and its first project. It also shows or hides
 * the points section. Picker screens opened from the click handler report back through
 * ActivityApplyDetailEvent or SelectMemberEvent, which update the members, time and project held
 * in fields. Submitting sends those choices with the note, posts ActivityApplySuccessEvent and
 * closes the screen; the subscription is dropped in onDestroy.
 */
package com.belvabex.neighbours.main.active;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.entity.ActivityApplyMemberBean;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.ChooseEditMenu;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.R2;
import com.belvabex.neighbours.api.NeighboursApiService;
import com.belvabex.neighbours.main.active.entity.ActivityApplyDetail;
import com.belvabex.neighbours.main.active.entity.SimpleListBean;
import com.belvabex.neighbours.main.event.ActivityApplyDetailEvent;
import com.belvabex.neighbours.main.event.ActivityApplySuccessEvent;
import com.belvabex.neighbours.main.event.SelectMemberEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import widget.ListPortraitView;

/**
 * Registered under this ARouter path so other modules can open the screen by path string; callers
 * supply the ActivityId and ActivityName extras read in initialized.
 */
@Route(path = "/uama_neighbour/ActivityApplyDetailActivity")
public class ActivityApplyDetailActivity extends NormalBigTitleActivity {

    @BindView(R2.id.lpv_activity_joined)
    ListPortraitView lpvActivityJoined;
    @BindView(R2.id.tv_activity_joined_num)
    TextView tvActivityJoinedNum;
    @BindView(R2.id.tv_activity_joined_address)
    TextView tvActivityJoinedAddress;
    /**
     * Shows the label of the chosen time slot, while activityTimeId keeps its id; project below
     * works the same way with activityProjectId.
     */
    @BindView(R2.id.cem_choose_member_activity_time)
    ChooseEditMenu time;

    @BindView(R2.id.cem_choose_member_activity_project)
    ChooseEditMenu project;
    @BindView(R2.id.ed_activity_join_comment)
    EditText etNote;
    @BindView(R2.id.tv_activity_agreement)
    TextView tvActivityAgreement;
    @BindView(R2.id.tv_activity_score_hint)
    TextView tvActivityScoreHint;
    @BindView(R2.id.tv_activity_score)
    TextView tvActivityScore;
    @BindView(R2.id.ll_activity_apply_detail_group)
    LinearLayout allGroup;
    @BindView(R2.id.ll_score_ll_group)
    LinearLayout llScoreGroup;

    /**
     * Intent extra keys. ActivityType is also reused as the boolean key in the bundle sent to the
     * member picker.
     */
    public static final String ActivityId = "ActivityId";
    public static final String ActivityName = "ActivityName";
    public static final String ActivityType = "ActivityType";
    private NeighboursApiService apiService;
    private String activityId;
    private String activityName;
    /**
     * Id of the chosen time slot. It stays null until the detail loads with at least one item or a
     * picker result arrives, and it filters the project list.
     */
    private String activityTimeId;
    /**
     * Id of the chosen project within the current time slot; sent with the submission.
     */
    private String activityProjectId;
    /**
     * Null until the first successful fetch; onViewClicked and apply both return early while it is
     * null, so taps before loading do nothing.
     */
    private ActivityApplyDetail applyDetail;
    /**
     * Current participant list, shared by the count label, the portrait strip and the comma-joined
     * id string sent on submit. It is always an ArrayList, which the Serializable cast in
     * onViewClicked relies on.
     */
    private List<ActivityApplyMemberBean> applyMembers;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_submit_step_second;
    }

    @Override
    public String getBigTitle() {
        return getString(R.string.activity_sign_up);
    }

    @Override
    protected void initialized() {
        apiService = RetrofitManager.createService(NeighboursApiService.class);
        activityId = getIntent().getStringExtra(ActivityId);
        activityName = getIntent().getStringExtra(ActivityName);
        applyMembers = new ArrayList<>();
        StringUtils.setBottomFlag(tvActivityAgreement);
        StringUtils.setBottomFlag(tvActivityScore);
        // Runs once before any data arrives so the label starts in the gray empty-list hint state.
        setJoinNumber();
        // Subscribed before the fetch so picker results can reach the subscribers at any time;
        // balanced by unregister in onDestroy.
        EventBus.getDefault().register(this);
        getData();
    }

    private void getData() {
        AdvancedRetrofitHelper.enqueue(this, apiService.getActivityApplyDetail(activityId), new SimpleRetrofitCallback<SimpleResp<ActivityApplyDetail>>() {
            @Override
            public void onSuccess(Call<SimpleResp<ActivityApplyDetail>> call, SimpleResp<ActivityApplyDetail> response) {
                super.onSuccess(call, response);
                if (response != null && response.getData() != null) {
                    applyDetail = response.getData();
                    // Cleared before adding so the server's joined users replace the list rather
                    // than append to it.
                    applyMembers.clear();

                    applyMembers.addAll(applyDetail.getJoinUsers());
                    setJoinNumber();
                    tvActivityJoinedAddress.setText(applyDetail.getActivityAddress());
                    // Defaults to the first time slot and that slot's first project. If there are
                    // no items, both ids stay null; if the slot has no projects, only the time is
                    // set.
                    if (CollectionUtils.hasData(applyDetail.getItems())) {
                        time.setTextStr(applyDetail.getItems().get(0).getItemTime());
                        activityTimeId = applyDetail.getItems().get(0).getItemTimeId();
                        if (CollectionUtils.hasData(applyDetail.getItems().get(0).getItemDetails())) {
                            project.setTextStr(applyDetail.getItems().get(0).getItemDetails().get(0).getItemName());
                            activityProjectId = applyDetail.getItems().get(0).getItemDetails().get(0).getItemId();
                        }

                    }
                    // The sign of applyIntegral chooses the layout. Negative means a cost: -20
                    // formats "20" into activity_join_score_hint and shows the link. Positive
                    // means points earned, and the link is hidden. Zero hides the whole section.
                    if (applyDetail.getApplyIntegral() < 0) {
                        tvActivityScoreHint.setText(String.format(getString(R.string.activity_join_score_hint), String.valueOf(Math.abs(applyDetail.getApplyIntegral()))));
                        llScoreGroup.setVisibility(View.VISIBLE);
                        tvActivityScore.setVisibility(View.VISIBLE);
                    } else if (applyDetail.getApplyIntegral() > 0) {
                        llScoreGroup.setVisibility(View.VISIBLE);
                        tvActivityScore.setVisibility(View.GONE);
                        tvActivityScoreHint.setText(String.format(getString(R.string.activity_join_score_get_hint), String.valueOf(applyDetail.getApplyIntegral())));
                    } else {
                        llScoreGroup.setVisibility(View.GONE);
                    }
                    // The form body is only revealed after a successful load with data.
                    allGroup.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Call<SimpleResp<ActivityApplyDetail>> call, String code, String msg) {
                super.onError(call, code, msg);
            }
        });

    }

    /**
     * actionType 0 replaces the member list. 1 changes the time slot and resets the project to the
     * new slot's first one. 2 changes only the project. Values 1 and 2 match the ActionType put
     * into the list-picker bundle in onViewClicked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(ActivityApplyDetailEvent event) {
        if (event.actionType == 0) {
            applyMembers.clear();
            applyMembers.addAll(event.applyMemberBean);
            setJoinNumber();
        } else if (event.actionType == 1) {
            activityTimeId = event.simpleListBean.getId();
            time.setTextStr(event.simpleListBean.getName());
            // Changing the slot makes the old project invalid. When the new slot has no projects,
            // the previous project id and label are left as they were.
            List<SimpleListBean> activityProjectList = ActivityApplyUtils.getActivityProjectList(applyDetail, activityTimeId);
            if (CollectionUtils.hasData(activityProjectList)) {
                activityProjectId = activityProjectList.get(0).getId();
                project.setTextStr(activityProjectList.get(0).getName());
            }
        } else if (event.actionType == 2) {
            activityProjectId = event.simpleListBean.getId();
            project.setTextStr(event.simpleListBean.getName());
        }
    }

    /**
     * Only actionType 1 is handled: it removes the member whose joinUserId matches, then refreshes
     * the label and portraits. Other action types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(SelectMemberEvent event) {
        if (event.actionType == 1) {
            for (int i = 0; i < applyMembers.size(); i++) {
                if (event.memberBean.getJoinUserId().equals(applyMembers.get(i).getJoinUserId())) {
                    applyMembers.remove(i);
                }
            }
            setJoinNumber();
        }

    }

    /**
     * Refreshes the count label and the portrait strip from applyMembers. With 3 members the label
     * shows "3" formatted into activity_apply_detail_member in black. With none it shows the
     * number hint in gray.
     */
    private void setJoinNumber() {
        if (applyMembers.size() > 0) {
            tvActivityJoinedNum.setTextColor(ContextCompat.getColor(this, R.color.common_color_font_black));
            tvActivityJoinedNum.setText(String.format(getString(com.belvabex.neighbours.R.string.activity_apply_detail_member), String.valueOf(applyMembers.size())));
        } else {
            tvActivityJoinedNum.setTextColor(ContextCompat.getColor(this, R.color.common_color_font_gray));
            tvActivityJoinedNum.setText(com.belvabex.neighbours.R.string.activity_apply_detail_number_hint);
        }
        lpvActivityJoined.setPortraitStringList(ActivityApplyUtils.convertToStringList(applyMembers));
    }


    /**
     * One handler for six views, told apart by id. Every branch needs applyDetail, so nothing
     * happens before the detail has loaded.
     */
    @OnClick({R2.id.tv_neighbour_activity_submit, R2.id.ll_activity_submit_join_people_group, R2.id.tv_activity_agreement, R2.id.cem_choose_member_activity_time, R2.id.cem_choose_member_activity_project, R2.id.tv_activity_score})
    public void onViewClicked(View view) {
        if (applyDetail == null) {
            return;
        }
        if (view.getId() == R.id.ll_activity_submit_join_people_group) {
            Bundle bundle = new Bundle();
            // Passes the current selection so the picker can start from it; the picker's result
            // returns as an ActivityApplyDetailEvent with actionType 0.
            bundle.putSerializable("SelectUser", (Serializable) applyMembers);
            // True only when activityDetailType equals 1.
            bundle.putBoolean(ActivityType, applyDetail.getActivityDetailType() == 1);
            ArouterUtils.startActivity("/uama_neighbour/ActivitySelectApplyMemberActivity", bundle);
            LotuseeAndUmengUtils.onV40MapEvent(this, "activity_apply_add_click", "title", activityName, "activityId", activityId);

        } else if (view.getId() == R.id.cem_choose_member_activity_time) {
            Bundle bundle = new Bundle();
            bundle.putString("TITLE", getString(com.belvabex.neighbours.R.string.activity_apply_detail_time_hint));
            // The current id is sent as SELECT_ITEM so the picker can mark it. ActionType 1 comes
            // back in ActivityApplyDetailEvent and is handled as a time change.
            bundle.putString("SELECT_ITEM", activityTimeId);
            bundle.putInt("ActionType", 1);
            bundle.putSerializable("DATA_LIST", (Serializable) ActivityApplyUtils.getActivityTimeList(applyDetail));
            ArouterUtils.startActivity("/uama_neighbour/SelectSimpleStringListActivity", bundle);
            LotuseeAndUmengUtils.onV40MapEvent(this, "activity_apply_time_click", "title", activityName, "activityId", activityId);
        } else if (view.getId() == R.id.cem_choose_member_activity_project) {
            Bundle bundle = new Bundle();
            bundle.putString("TITLE", getString(com.belvabex.neighbours.R.string.activity_join_activity_hint));
            bundle.putString("SELECT_ITEM", activityProjectId);
            bundle.putInt("ActionType", 2);
            // Only projects belonging to the currently chosen time slot are offered.
            bundle.putSerializable("DATA_LIST", (Serializable) ActivityApplyUtils.getActivityProjectList(applyDetail, activityTimeId));
            ArouterUtils.startActivity("/uama_neighbour/SelectSimpleStringListActivity", bundle);
            LotuseeAndUmengUtils.onV40MapEvent(this, "activity_apply_item_click", "title", activityName, "activityId", activityId);
        } else if (view.getId() == R.id.tv_activity_agreement) {
            Bundle bundle = new Bundle();
            bundle.putString("title", getString(com.belvabex.neighbours.R.string.activity_join_activity_agreement));
            // The agreement text from the detail is handed to the common HTML page to render.
            bundle.putString("H5Data", applyDetail.getAgreement());
            ArouterUtils.startActivity("/uama_common/SimpleHtmlActivity", bundle);
            LotuseeAndUmengUtils.onV40MapEvent(this, "activity_apply_agreement_click", "title", activityName, "activityId", activityId);

        } else if (view.getId() == R.id.tv_neighbour_activity_submit) {
            apply();
        } else if (view.getId() == R.id.tv_activity_score) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "11");
            ArouterUtils.startActivity("/uama_main/ProtocolActivity", bundle);
            LotuseeAndUmengUtils.onV40Event(this, "activity_apply_scores_links_click");
        }
    }

    /**
     * Submits the sign-up. It needs at least one member; otherwise it only shows a toast.
     */
    private void apply() {
        if (applyDetail == null) {
            return;
        }
        if (CollectionUtils.hasData(applyMembers)) {
            // Not cancelable. onEnd closes it after both success and error.
            ProgressDialogUtils.showProgress(this, false);
            AdvancedRetrofitHelper.enqueue(this, apiService.applyActivity(activityId, activityProjectId, activityTimeId,
                    getJoinUserId(), etNote.getText().toString()), new SimpleRetrofitCallback<BaseResp>() {
                @Override
                public void onSuccess(Call<BaseResp> call, BaseResp response) {
                    super.onSuccess(call, response);
                    ToastUtil.show(mContext, R.string.activity_apply_success);
                    // Other screens are told about the sign-up before this one closes.
                    EventBus.getDefault().post(new ActivityApplySuccessEvent());
                    finish();
                }

                @Override
                public void onError(Call<BaseResp> call, String code, String msg) {
                    super.onError(call, code, msg);
                }

                @Override
                public void onEnd(Call<BaseResp> call) {
                    super.onEnd(call);
                    ProgressDialogUtils.cancelProgress();
                }
            });
        } else {
            ToastUtil.show(mContext, R.string.neighbours_select_joiner);
        }
    }


    /**
     * Joins member ids with commas in list order, e.g. members a, b, c give "a,b,c". An empty list
     * gives "", but apply only calls this when members exist.
     */
    private String getJoinUserId() {
        StringBuilder joinUserId = new StringBuilder();
        for (int i = 0; i < applyMembers.size(); i++) {
            if (i == 0) {
                joinUserId = new StringBuilder(applyMembers.get(i).getJoinUserId());
            } else {
                joinUserId.append(",").append(applyMembers.get(i).getJoinUserId());
            }
        }
        return joinUserId.toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery to this finished activity; pairs with register in initialized.
        EventBus.getDefault().unregister(this);
    }

}
