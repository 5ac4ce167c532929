/*
 * Screen for creating or editing a job posting: it loads the organization's welfare tags, shows
 * them in a four-column grid with a trailing add button, and in edit mode fills the form from the
 * stored job. The year, education and salary pickers are separate screens that report back through
 * EventBus, matched by action types 11, 12 and 13. The description comes back through an activity
 * result. On save the form is validated, the selected tags are sent as JSON with the other fields,
 * and the screen finishes with result code 1992.
 */
package com.braberel.activity.server.headhunter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.braberel.R;
import com.braberel.adapter.commonAdapter.OnRecycleItemClickListener;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.net.service.ServiceService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.datatype.StringUtils;
import com.braberel.uamautil.devicetype.DeviceUtils;
import com.braberel.utils.Utils;
import com.braberel.utils.ViewUtils;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.entity.ChooseItem;
import com.belvabex.common.entity.JobBean;
import com.belvabex.common.event.StringListSelectEvent;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.TipAlertDialog;
import com.belvabex.common.view.CommonMenuItem;
import com.belvabex.common.view.TitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * The router path lets other modules open this screen; a "PositionId" extra switches it to edit
 * mode and an "orgId" extra scopes every tag and job request.
 */
@Route(path = "/uama_main/AddJobInfoActivity")
public class AddJobInfoActivity extends BaseActivity {
    @BindView(R.id.tv_bar)
    TitleBar tvBar;
    @BindView(R.id.et_job_name)
    EditText etJobName;
    @BindView(R.id.et_job_mark)
    EditText etJobMark;
    @BindView(R.id.tl_job_desc)
    CommonMenuItem tlJobDesc;
    @BindView(R.id.tl_need_year)
    CommonMenuItem tlNeedYear;
    @BindView(R.id.tl_need_education)
    CommonMenuItem tlNeedEducation;
    @BindView(R.id.tl_need_prise)
    CommonMenuItem tlNeedPrise;
    @BindView(R.id.tv_job_name)
    TextView tvJobName;
    @BindView(R.id.et_job_money)
    EditText etJobMoney;
    @BindView(R.id.rcv_welfare_tag)
    RecyclerView rcvWelfareTag;
    @BindView(R.id.rl_job_all)
    RelativeLayout rlJobAll;
    /**
     * Name lists built from string resources; in edit mode the stored requirement and salary
     * values are used as positions into these lists to find the text to display.
     */
    private List<ChooseItem> yearList;
    private List<ChooseItem> educationList;
    private List<ChooseItem> priseList;
    /**
     * Full job description text; the menu row shows only a shortened preview, so this field is
     * what gets validated and saved.
     */
    private String content;
    /**
     * Overlay view inside this layout used as the tag input popup, shown and hidden by visibility
     * rather than as a real dialog.
     */
    private View dialog;
    /**
     * Tags backing the grid; after loading, the last entry is the add button with id "-1", and the
     * selected flag on each entry is the user's choice.
     */
    private List<ChooseItem> tags;
    private ServiceService serviceService;

    private String orgId;
    /**
     * Intent extra key for the job id; when it is absent the screen treats the job as new.
     */
    public static final String PositionId = "PositionId";
    private String positionId;
    /**
     * Set only after the job detail loads, so a non-null value means the save request carries the
     * job id and updates that job.
     */
    private JobBean jobBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_job_info;
    }

    @Override
    protected void initialized() {
        positionId = getIntent().getStringExtra(PositionId);
        this.orgId = getIntent().getStringExtra("orgId");
        // An empty or missing position id gives the add title, otherwise the edit title.
        tvBar.setTitle(getString(TextUtils.isEmpty(positionId) ? R.string.add_job_info : R.string.edit_job_info));
        // Focus goes to a label so no input field grabs focus and opens the keyboard when the
        // screen opens.
        tvJobName.setFocusable(true);
        tvJobName.setFocusableInTouchMode(true);
        tvJobName.requestFocus();
        tags = new ArrayList<>();
        serviceService = RetrofitManager.createService(ServiceService.class);
        yearList = CollectionUtils.arrayToList(getResources().getStringArray(R.array.year_need), -1);
        educationList = CollectionUtils.arrayToList(getResources().getStringArray(R.array.education_need), -1);
        priseList = CollectionUtils.arrayToList(getResources().getStringArray(R.array.prise_need), -1);
        rcvWelfareTag.setLayoutManager(new GridLayoutManager(this, 4));
        rcvWelfareTag.setHasFixedSize(true);
        // Each row is rendered by setTagData, which also attaches the click and long-press
        // handlers for that tag.
        recycleCommonAdapter = new RecycleCommonAdapter<ChooseItem>(this, tags, R.layout.only_textview) {
            @Override
            public void convert(RecycleCommonViewHolder holder, ChooseItem item, int position) {
                setTagData(holder, item);
            }
        };
        rcvWelfareTag.setAdapter(recycleCommonAdapter);
        // The form stays hidden until tags load, and in edit mode until the job detail loads too,
        // so the selected tags can be marked on existing entries.
        getTags(!TextUtils.isEmpty(positionId));
        // Registration is needed to receive StringListSelectEvent from the picker screens;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }


    @OnClick({R.id.tl_job_desc, R.id.tl_need_year, R.id.tl_need_education, R.id.tl_need_prise,R.id.tv_save, R.id.tv_save_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the text editor with the current description; the result comes back in
            // onActivityResult under JobRequest.
            case R.id.tl_job_desc://填写职位描述
                Intent intent = new Intent(this, EditTextActivity.class);
                intent.putExtra("ETITLE", getString(R.string.job_intorduce));
                intent.putExtra("ERIGHT", getString(R.string.common_confirm));
                intent.putExtra("ECONTENT", content);
                intent.putExtra("EHINT", getString(R.string.job_intorduce_hint));
                startActivityForResult(intent, JobRequest);
                break;
            // Each picker gets its title, the current selection to highlight and options read from
            // a JSON asset; the ActionType value is echoed back in the event so ChooseDataChange
            // knows which row to update.
            case R.id.tl_need_year://需要年限
                Bundle bundle = new Bundle();
                bundle.putString("TITLE", getString(R.string.age_limit));
                bundle.putString("SELECT_ITEM", tlNeedYear.getRightInfoTV());
                bundle.putSerializable("DATA_LIST", (Serializable) ListUtils.getListStringFormJson(mContext, "year_need.json"));
                bundle.putSerializable("ActionType", 11);
                ArouterUtils.startActivity("/uama_common/StringListActivity", bundle);
                break;
            case R.id.tl_need_education://学历要求
                Bundle bundle2 = new Bundle();
                bundle2.putString("TITLE", getString(R.string.educational_requirements));
                bundle2.putString("SELECT_ITEM", tlNeedEducation.getRightInfoTV());
                bundle2.putSerializable("DATA_LIST", (Serializable) ListUtils.getListStringFormJson(mContext, "education_need.json"));
                bundle2.putSerializable("ActionType", 12);
                ArouterUtils.startActivity("/uama_common/StringListActivity", bundle2);
                break;
            case R.id.tl_need_prise://月薪范围
                Bundle bundle3 = new Bundle();
                bundle3.putString("TITLE", getString(R.string.month_pay_range));
                bundle3.putString("SELECT_ITEM", tlNeedPrise.getRightInfoTV());
                bundle3.putSerializable("DATA_LIST", (Serializable) ListUtils.getListStringFormJson(mContext, "prise_need.json"));
                bundle3.putSerializable("ActionType", 13);
                ArouterUtils.startActivity("/uama_common/StringListActivity", bundle3);
                break;
            // Type 0 saves without publishing; type 1 below saves and publishes, and the value is
            // sent as "status".
            case R.id.tv_save://保存
                if (checkInputValid()){
                    save(0);
                }
                break;
            case R.id.tv_save_publish://保存并发布
                if (checkInputValid()){
                    save(1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * isEdit chains into getJobDetail so tag selection can be restored after the tag list exists.
     */
    private void getTags(boolean isEdit) {
        ProgressDialogUtils.showProgress(this);
        AdvancedRetrofitHelper.enqueue(
                this,
                serviceService.getWelfareTags(orgId),
                new SimpleRetrofitCallback<SimpleListResp<ChooseItem>>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp<ChooseItem>> call, SimpleListResp<ChooseItem> response) {
                        // Clearing first lets the list be rebuilt from the server copy without
                        // duplicates.
                        tags.clear();
                        if (CollectionUtils.hasData(response.getData())) {
                            tags.addAll(response.getData());
                        }
                        // In add mode the form is revealed here; in edit mode it is revealed when
                        // the job detail arrives.
                        if (isEdit) {
                            getJobDetail();
                        } else {
                            rlJobAll.setVisibility(View.VISIBLE);
                            ProgressDialogUtils.cancelProgress();
                        }
                        // The add button is appended last on every load so it always sits after
                        // the real tags; addJobTag inserts before it.
                        ChooseItem item = new ChooseItem();
                        item.setId("-1");
                        item.setName("");
                        tags.add(item);
                        recycleCommonAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call<SimpleListResp<ChooseItem>> call, String code, String msg) {
                        super.onError(call, code, msg);

                    }

                    @Override
                    public void onEnd(Call<SimpleListResp<ChooseItem>> call) {
                        ProgressDialogUtils.cancelProgress();
                    }
                }
        );
    }

    private RecycleCommonAdapter<ChooseItem> recycleCommonAdapter;

    /**
     * The "-1" entry is drawn as a plus button with no text; other tags use a filled or outlined
     * background and a matching text color depending on their selected flag.
     */
    private void setTagData(RecycleCommonViewHolder holder, final ChooseItem item) {
        if ("-1".equals(item.getId())) {// 添加标签的按钮
            holder.getView(R.id.tv_item).setBackgroundResource(R.mipmap.add_tag);//设置加号特殊的背景
            holder.setText(R.id.tv_item, "");
        } else {
            holder.getView(R.id.tv_item).setBackgroundResource(item.isSelected() ? R.drawable.main_theme_radius : R.drawable.gray_stroke_bg);
            ((TextView) holder.getView(R.id.tv_item)).setTextColor(ContextCompat.getColor(item.isSelected() ? mContext : mContext, item.isSelected() ? R.color.font_main : R.color.font_hint));
            holder.setText(R.id.tv_item, item.getName());
        }
        holder.setOnItemClickListener(new OnRecycleItemClickListener() {
            @Override
            public void itemClick() {
                if ("-1".equals(item.getId())) {//此处添加，点击时弹出添加框，手机输入后添加到标签后面
                    showPopWindow();
                } else {
                        // Tapping a selected tag clears it without any limit check.
                        if (item.isSelected()) {//列表已选择，再次点击，取消选择
                            item.setSelected(false);
                            recycleCommonAdapter.notifyDataSetChanged();
                        } else {
                            // The count is taken before this tag is added, so a fourth tag is
                            // still allowed; with four already selected, the fifth tap shows the
                            // limit toast and changes nothing.
                            if (getSelectCount() > 3) {
                                ToastUtil.show(mContext, R.string.choose_four_label_max);
                                return;
                            }
                            //列表未选择，点击，加入选择的列表中
                            item.setSelected(!item.isSelected());
                            recycleCommonAdapter.notifyDataSetChanged();
                        }
                }
            }
        });
        holder.setOnLongItemClickListener(new OnRecycleItemClickListener() {
            @Override
            public void itemClick() {
                // Long-pressing the add button does nothing, so it can never be removed.
                if ("-1".equals(item.getId())) {//加号按钮不可删除
                    return;
                }
                // After the user confirms, the tag is deleted on the server, and it leaves the
                // local list only after that request succeeds.
                TipAlertDialog.showTip(mContext, null, null, getString(R.string.delete_label_tips), new SuccessListener() {
                    @Override
                    public void success() {
                        //删除标签，通知服务器
                        AdvancedRetrofitHelper.enqueue(
                                this,
                                serviceService.delWelfareTag(item.getId(), orgId),
                                new SimpleRetrofitCallback<BaseResp>() {
                                    @Override
                                    public void onSuccess(Call<BaseResp> call, BaseResp response) {
                                        tags.remove(item);//删除集合中的item信息
                                        recycleCommonAdapter.notifyDataSetChanged();//刷新数据
                                    }
                                }
                        );
                    }
                });
            }
        });
    }

    /**
     * Duplicate names are rejected locally by exact, case-sensitive comparison before any request
     * is made.
     */
    private void addJobTag(String tag) {
        if (tagIsExist(tag)) {
            ToastUtil.show(this, R.string.label_exist);
            return;
        }
        AdvancedRetrofitHelper.enqueue(
                this,
                serviceService.addWelfareTag(orgId,tag),
                new SimpleRetrofitCallback<SimpleResp<ChooseItem>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<ChooseItem>> call, SimpleResp<ChooseItem> response) {
                        if (response.getData() != null) {
                            // Example: with tags [A, B, add], size is 3, so the new tag goes to
                            // index 2 and the list becomes [A, B, new, add].
                            tags.add(tags.size() - 1, response.getData());//减一是因为，还要把点击添加的icon图标添加到tag标签后面
                            recycleCommonAdapter.notifyDataSetChanged();
                        }
                    }
                }
        );
    }

    /**
     * Counts selected entries; the add button is never selected because its click opens the popup
     * instead.
     */
    private int getSelectCount() {
        int selectCount = 0;
        for (int i = 0; i < tags.size(); i++) {
            if (tags.get(i).isSelected()) {
                selectCount += 1;
            }
        }
        return selectCount;
    }

    /**
     * Compares against every entry, including the add button with its empty name, which the
     * trimmed non-empty input can never match.
     */
    private boolean tagIsExist(String tag) {
        for (int i = 0; i < tags.size(); i++) {
            if (tags.get(i).getName().equals(tag)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Request code for the description editor, matched in onActivityResult together with result
     * code 100.
     */
    public static final int JobRequest = 104;

    /**
     * Receives the picker choice: the shown text goes on the matching row and the id is kept for
     * save; events with other action types are ignored.
     */
    @Subscribe
    public void ChooseDataChange(StringListSelectEvent event) {
        if (event.actionType == 11) {
            tlNeedYear.setRightInfoTV(event.string);
            yearSelectedId = event.id;
        } else if (event.actionType == 12) {
            tlNeedEducation.setRightInfoTV(event.string);
            educationSelectId = event.id;
        } else if (event.actionType == 13) {
            tlNeedPrise .setRightInfoTV(event.string);
            priseSelectId = event.id;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with code 100 and data updates the description; a cancelled editor leaves
        // the previous text in place.
        if (resultCode == 100 && requestCode == JobRequest && data != null) {
            content = data.getStringExtra("ECONTENT");
            if (!TextUtils.isEmpty(content)) {
                // Example: a 20-character description shows its first 11 characters plus "...";
                // text of 12 characters or fewer is shown whole.
                if (content.length() > 12) {
                    tlJobDesc.setRightInfoTV(content.substring(0, 11) + "...");
                } else {
                    tlJobDesc.setRightInfoTV(content);
                }
            }
        }
    }

    /**
     * Each call looks up the overlay again and reattaches its listeners, then focuses the input
     * and forces the keyboard open.
     */
    private void showPopWindow() {
        dialog = this.findViewById(R.id.show_dialog);
        final EditText write_room_tag = (EditText) dialog.findViewById(R.id.write_room_tag);
        write_room_tag.setHint(R.string.input_label_hint);
        Utils.setFilter(write_room_tag);
        TextView saveButton = (TextView) dialog.findViewById(R.id.save_btn);
        write_room_tag.requestFocus();
        DeviceUtils.openKeyboardForce(write_room_tag, this);
        dialog.setVisibility(View.VISIBLE);
        // Tapping the overlay outside the input closes the popup and keyboard without adding a
        // tag.
        dialog.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The fast double-click guard stops a quick second tap from acting twice.
                if (ViewUtils.isFastDoubleClick())
                    return;
                //隐藏弹框
                dialog.setVisibility(View.GONE);
                //隐藏软键盘
                DeviceUtils.closeKeyBoard(AddJobInfoActivity.this);
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewUtils.isFastDoubleClick())
                    return;
                downOk(write_room_tag);
            }
        });
        // The keyboard Done action submits the same way as the save button; other editor actions
        // are left to the default handling.
        write_room_tag.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    downOk(write_room_tag);
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Blank or whitespace-only input sends no request, but the popup is still hidden, the keyboard
     * closed and the field cleared so the next open starts empty.
     */
    private void downOk(EditText write_room_tag) {
        String s = write_room_tag.getText().toString().trim();
        if (!TextUtils.isEmpty(s)) {
            addJobTag(s);
        }
        dialog.setVisibility(View.GONE);
        DeviceUtils.closeKeyBoard(AddJobInfoActivity.this);
        write_room_tag.setText("");
    }

    /**
     * Checks run in form order and stop at the first failure, showing one toast for that field.
     */
    private boolean checkInputValid() {
        if(TextUtils.isEmpty(etJobName.getText().toString())){
            ToastUtil.show(this,R.string.please_input_job_name);
            return false;
        }
        if(TextUtils.isEmpty(tlNeedYear.getRightInfoTV())){
            ToastUtil.show(this,R.string.please_choose_age_limit);
            return false;
        }
        if(TextUtils.isEmpty(tlNeedEducation.getRightInfoTV())){
            ToastUtil.show(this,R.string.please_choose_education);
            return false;
        }
        if(TextUtils.isEmpty(content)){
            ToastUtil.show(this,R.string.job_intorduce_hint);
            return false;
        }
        if(TextUtils.isEmpty(tlNeedPrise.getRightInfoTV())){
            ToastUtil.show(this,R.string.month_pay_range_hint);
            return false;
        }
        if(TextUtils.isEmpty(etJobMoney.getText().toString())){
            ToastUtil.show(this,R.string.headhunting_award_hint);
            return false;
        }
        // Only the literal text "0" is rejected here; other reward values pass.
        if("0".equals(etJobMoney.getText().toString())){
            ToastUtil.show(this,R.string.award_tips);
            return false;
        }
        return true;
    }

    private void getJobDetail() {
        AdvancedRetrofitHelper.enqueue(this, serviceService.getCompanyJobDetail(positionId),
                new SimpleRetrofitCallback<SimpleResp<JobBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<JobBean>> call, SimpleResp<JobBean> response) {
                        // Restores the form from the stored job: the name, then the requirement
                        // and salary values mapped to display text through the resource lists, and
                        // the same values kept as the ids to save.
                        ProgressDialogUtils.cancelProgress();
                        jobBean = response.getData();
                        if (jobBean != null) {
                            etJobName.setText(jobBean.getJobName());
                            tlNeedYear.setRightInfoTV(getArrayString(yearList,jobBean.getJobLifeRequire()));
                            tlNeedEducation.setRightInfoTV(getArrayString(educationList,jobBean.getEducationRequire()));
                            content = jobBean.getJobDescrip();
                            yearSelectedId = jobBean.getJobLifeRequire();
                            educationSelectId = jobBean.getEducationRequire();
                            priseSelectId = jobBean.getSalary();
                            // Uses the same 11-characters-plus-"..." preview rule as
                            // onActivityResult.
                            if (content.length() > 12) {
                                tlJobDesc.setRightInfoTV(content.substring(0,11)+"...");
                            }else{
                                tlJobDesc.setRightInfoTV(content);
                            }
                            tlNeedPrise.setRightInfoTV(getArrayString(priseList,jobBean.getSalary()));
                            etJobMark .setText(StringUtils.newString(jobBean.getRemark()));
                            // The reward is shown as an integer string, so a stored value such as
                            // 5000.0 appears as 5000.
                            etJobMoney.setText(StringUtils.doubleToIntegerString(jobBean.getReward()));
                            List<ChooseItem> treatment = jobBean.getTreatment();
                            // Marks each loaded tag whose id matches one of the job's treatment
                            // entries, so saving again keeps the same tags unless the user changes
                            // them.
                            for(int i = 0;i < treatment.size();i ++){
                                for (int j = 0; j < tags.size();j++){
                                    if(tags.get(j).getId().equals(treatment.get(i).getId())){
                                        tags.get(j).setSelected(true);
                                    }
                                }
                            }
                            recycleCommonAdapter.notifyDataSetChanged();
                        }
                        // The form is revealed even when the detail response has no data, leaving
                        // the fields empty.
                        rlJobAll.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onEnd(Call<SimpleResp<JobBean>> call) {
                        ProgressDialogUtils.cancelProgress();
                    }
                }
        );
    }



    /**
     * -1 means nothing chosen yet; checkInputValid checks the row text, not these ids.
     */
    private int yearSelectedId = -1;
    private int educationSelectId = -1;
    private int priseSelectId = -1;

    /**
     * Builds the form fields as strings; the tags go as a JSON array of the selected ChooseItem
     * objects under "treatmentList".
     */
    private void save(int type) {
        ProgressDialogUtils.showProgress(this);
        Map<String,String> params = new HashMap<>();
        if(jobBean != null){
            params.put("id",jobBean.getId());
        }
        List<ChooseItem> treatmentList = new ArrayList<>();
        for (int i = 0 ;i < tags.size(); i++){
            if(tags.get(i).isSelected()){
                treatmentList.add(tags.get(i));
            }
        }
        params.put("jobName",etJobName.getText().toString());
        params.put("jobLifeRequire",String.valueOf(yearSelectedId));
        params.put("educationRequire",String.valueOf(educationSelectId));
        params.put("jobDescrip",content);
        params.put("salary",String.valueOf(priseSelectId));
        params.put("reward",etJobMoney.getText().toString());
        params.put("remark",etJobMark.getText().toString());
        params.put("treatmentList", new Gson().toJson(treatmentList));
        params.put("status",String.valueOf(type));
        params.put("orgId",orgId);
        AdvancedRetrofitHelper.enqueue(this, serviceService.saveCompanyJob(params),
                new SimpleRetrofitCallback<BaseResp>() {
                    @Override
                    public void onSuccess(Call<BaseResp> call, BaseResp response) {
                        ProgressDialogUtils.cancelProgress();
                        // Result code 1992 tells the calling screen that the job was saved.
                        setResult(1992);
                        finish();
                    }

                    @Override
                    public void onEnd(Call<BaseResp> call) {
                        ProgressDialogUtils.cancelProgress();
                    }
                });
    }

    /**
     * Returns the name at that position; an index at or past the end of the list gives an empty
     * string, which leaves the row blank.
     */
    private String getArrayString(List<ChooseItem> list, int index) {
        if (index < list.size()) {
            return list.get(index).getName();
        }
        return "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initialized so events are no longer delivered after the
        // screen is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
