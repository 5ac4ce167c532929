/*
 * Collects a financing project's stage, type, domain, name and summary on one form and posts them
 * to the enterprise service. Each of the three selector rows fetches its option list once and
 * caches it in a field list. It then opens ChooseListForProjectFinancialActivity for a result, and
 * onActivityResult stores the chosen item's id and label and updates that row. On submit the code
 * checks that the three labels plus the name and summary are non-empty, then sends the ids and
 * texts together with the company id from the intent and the org id. Success shows a toast and
 * closes the screen, and the email extra only appears in the business plan text.
 */
package com.belvabex.allapp;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.StringUtils;
import com.belvabex.allapp.resp.EnterpriseStageResp;
import com.belvabex.allapp.resp.ProjectFinancialItem;
import com.belvabex.allapp.service.EnterpriseService;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class ProjectFinancingActivity extends BaseActivity {

    @BindView(R.id.activity_project_finance)
    LinearLayout activityProjectFinance;
    @BindView(R.id.title)
    TitleBar title;
    /**
     * Read only when submit is clicked, trimmed, then checked and sent as "introduce".
     */
    @BindView(R.id.tv_project_summarize_content)
    TextView tvSummarize;
    @BindView(R.id.pf_company_status)
    TextView pfCompanyStatus;
    @BindView(R.id.tl_project_type)
    TextView tlProjectType;
    @BindView(R.id.tl_which_field)
    TextView tlWhichField;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_business_plan)
    TextView tvBusinessPlan;
    /**
     * Read only when submit is clicked, and its trimmed text becomes nameContent.
     */
    @BindView(R.id.tv_project_name_content)
    TextView tvName;

    /**
     * Request codes passed to startActivityForResult; onActivityResult uses them to tell which
     * selector returned.
     */
    private final int STAGE_REQUEST = 100;
    private final int TYPE_REQUEST = 101;
    private final int FIELD_REQUEST = 102;
    private final int NAME_REQUEST = 103;
    /**
     * Starts empty and is replaced from tvName on every submit click before validation.
     */
    private String nameContent = "";
    private final int SUMMARIZE_REQUEST = 104;

    /**
     * Each selector keeps a pair: the id is sent to the server, and the label is used for
     * validation and handed back to the chooser.
     */
    private String email;
    private String summarizeContent;
    private String fieldId;
    private String fieldContent;
    private String typeId;
    private String typeContent;
    private String stageId;
    private String stageContent;
    private String picSuperLink;

    /**
     * Created in initialized, which must run before any selector or submit uses it.
     */
    private EnterpriseService service;

    private List<EnterpriseStageResp> stageList = new ArrayList<>();
    /**
     * Caches of selector options, filled on the first successful fetch and reused on later taps;
     * declared as ArrayList so putExtra takes its Serializable overload.
     */
    private ArrayList<ProjectFinancialItem> stageIdNameList = new ArrayList<>();
    private ArrayList<ProjectFinancialItem> domainIdNameList = new ArrayList<>();
    private ArrayList<ProjectFinancialItem> typeIdNameList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_finance;
    }

    @Override
    protected void initialized() {
        title.setTitle(R.string.project_info);
        service = RetrofitManager.createService(EnterpriseService.class);
        // Sets the business plan text once at startup from the launching intent.
        setEmail();
    }

    private void setEmail() {
        // The email is only formatted into the business plan string; if the extra is absent,
        // String.format renders the null as "null".
        email = getIntent().getStringExtra("email");
        String businessPlanEmailString = getString(R.string.business_plan, email);
        tvBusinessPlan.setText(businessPlanEmailString);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results returned with this result code are processed, so any other result leaves
        // earlier selections unchanged.
        if (resultCode == ChooseListForProjectFinancialActivity.RESULT_CODE_PROJECT_FINANCIAL) {
            switch (requestCode){
                case STAGE_REQUEST:
                    //经营阶段
                    if (data != null) {
                        // The chooser returns a single ProjectFinancialItem under the same
                        // "CHOOSE_FINANCIAL" key that carried the whole option list out to it.
                        ProjectFinancialItem serializableExtra = (ProjectFinancialItem) data.getSerializableExtra("CHOOSE_FINANCIAL");
                        pfCompanyStatus.setText(StringUtils.newString(serializableExtra.getValue()));
                        // Switching to the black font color marks the row as filled; the id and
                        // label are stored together, so a non-empty label implies the id was set
                        // too.
                        pfCompanyStatus.setTextColor(getResources().getColor(R.color.font_color_black));
                        stageId = StringUtils.newString(serializableExtra.getId());
                        stageContent = StringUtils.newString(serializableExtra.getValue());
                    }
                    break;
                case TYPE_REQUEST:
                    //项目类型
                    if (data != null) {
                        ProjectFinancialItem serializableExtra = (ProjectFinancialItem) data.getSerializableExtra("CHOOSE_FINANCIAL");
                        tlProjectType.setText(StringUtils.newString(serializableExtra.getValue()));
                        tlProjectType.setTextColor(getResources().getColor(R.color.font_color_black));
                        typeId = StringUtils.newString(serializableExtra.getId());
                        typeContent = StringUtils.newString(serializableExtra.getValue());
                    }
                    break;
                case FIELD_REQUEST:
                    //所属领域
                    if (data != null) {
                        ProjectFinancialItem serializableExtra = (ProjectFinancialItem) data.getSerializableExtra("CHOOSE_FINANCIAL");
                        tlWhichField.setText(StringUtils.newString(serializableExtra.getValue()));
                        tlWhichField.setTextColor(getResources().getColor(R.color.font_color_black));
                        fieldId = StringUtils.newString(serializableExtra.getId());
                        fieldContent = StringUtils.newString(serializableExtra.getValue());
                    }
                    break;
            }
        }
    }

    /**
     * Opens the stage chooser at once when the cache has data; otherwise it fetches the stages
     * first and opens the chooser from the success callback.
     */
    private void getEnterpriseStage() {
        //判断缓存是否存在
        if (CollectionUtils.hasData(stageIdNameList)){
            Intent intent = new Intent(mContext, ChooseListForProjectFinancialActivity.class);
            intent.putExtra("TITLE_FINANCIAL", getString(R.string.company_in_phase));
            intent.putExtra("CHOOSE_FINANCIAL", stageIdNameList);
            // The current label is sent as CONTENT_FINANCIAL and is an empty string before the
            // first choice.
            intent.putExtra("CONTENT_FINANCIAL", StringUtils.newString(stageContent));
            startActivityForResult(intent, STAGE_REQUEST);
        } else {
            AdvancedRetrofitHelper.enqueue(this, service.getEnterpriseStage(), new SimpleRetrofitCallback<SimpleListResp<ProjectFinancialItem>>() {
                @Override
                public void onSuccess(Call<SimpleListResp<ProjectFinancialItem>> call, SimpleListResp<ProjectFinancialItem> response) {
                    try {
                        // The cache is cleared before adding; if data is null it stays empty, the
                        // chooser still opens with no options, and the next tap fetches again.
                        stageIdNameList.clear();
                        if (response.getData() != null) {
                            stageIdNameList.addAll(response.getData());
                        }
                        Intent intent = new Intent(mContext, ChooseListForProjectFinancialActivity.class);
                        intent.putExtra("TITLE_FINANCIAL", getString(R.string.company_in_phase));
                        intent.putExtra("CHOOSE_FINANCIAL", stageIdNameList);
                        intent.putExtra("CONTENT_FINANCIAL", StringUtils.newString(stageContent));
                        startActivityForResult(intent, STAGE_REQUEST);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Call<SimpleListResp<ProjectFinancialItem>> call, String errorCode, String msg) {
                    // On error only the base callback runs and no chooser is opened.
                    super.onError(call, errorCode, msg);
                }
            });
        }
    }

    /**
     * Same cache-then-fetch flow as getEnterpriseStage, for the domain list, under FIELD_REQUEST.
     */
    private void getEnterpriseDomain() {
        //判断缓存是否存在
        if (CollectionUtils.hasData(domainIdNameList)){
            Intent intent = new Intent(mContext, ChooseListForProjectFinancialActivity.class);
            intent.putExtra("TITLE_FINANCIAL", getString(R.string.main_area));
            intent.putExtra("CHOOSE_FINANCIAL", domainIdNameList);
            intent.putExtra("CONTENT_FINANCIAL", StringUtils.newString(fieldContent));
            startActivityForResult(intent, FIELD_REQUEST);
        } else {
            AdvancedRetrofitHelper.enqueue(this, service.getEnterpriseDomain(), new SimpleRetrofitCallback<SimpleListResp<ProjectFinancialItem>>() {
                @Override
                public void onSuccess(Call<SimpleListResp<ProjectFinancialItem>> call, SimpleListResp<ProjectFinancialItem> response) {
                    try {

                        // As with stages, a null response leaves the cache empty so the next tap
                        // requests it again.
                        domainIdNameList.clear();
                        if (response.getData() != null) {
                            domainIdNameList.addAll(response.getData());
                        }
                        Intent intent = new Intent(mContext, ChooseListForProjectFinancialActivity.class);
                        intent.putExtra("TITLE_FINANCIAL", getString(R.string.main_area));
                        intent.putExtra("CHOOSE_FINANCIAL", domainIdNameList);
                        intent.putExtra("CONTENT_FINANCIAL", StringUtils.newString(fieldContent));
                        startActivityForResult(intent, FIELD_REQUEST);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Call<SimpleListResp<ProjectFinancialItem>> call, String errorCode, String msg) {
                    super.onError(call, errorCode, msg);
                }
            });
        }
    }

    /**
     * Same cache-then-fetch flow, for project types, under TYPE_REQUEST.
     */
    private void getEnterpriseProjectType() {
        //判断缓存是否存在
        if (CollectionUtils.hasData(typeIdNameList)){
            Intent intent = new Intent(mContext, ChooseListForProjectFinancialActivity.class);
            intent.putExtra("TITLE_FINANCIAL", getString(R.string.project_type));
            intent.putExtra("CHOOSE_FINANCIAL", typeIdNameList);
            intent.putExtra("CONTENT_FINANCIAL", StringUtils.newString(typeContent));
            startActivityForResult(intent, TYPE_REQUEST);
        } else {
            AdvancedRetrofitHelper.enqueue(this, service.getEnterpriseProjectType(), new SimpleRetrofitCallback<SimpleListResp<ProjectFinancialItem>>() {
                @Override
                public void onSuccess(Call<SimpleListResp<ProjectFinancialItem>> call, SimpleListResp<ProjectFinancialItem> response) {
                    try {
                        // A null response leaves the type cache empty, so the next tap fetches
                        // again.
                        typeIdNameList.clear();
                        if (response.getData() != null) {
                            typeIdNameList.addAll(response.getData());
                        }
                        Intent intent = new Intent(mContext, ChooseListForProjectFinancialActivity.class);
                        intent.putExtra("TITLE_FINANCIAL", getString(R.string.project_type));
                        intent.putExtra("CHOOSE_FINANCIAL", typeIdNameList);
                        intent.putExtra("CONTENT_FINANCIAL", StringUtils.newString(typeContent));
                        startActivityForResult(intent, TYPE_REQUEST);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Call<SimpleListResp<ProjectFinancialItem>> call, String errorCode, String msg) {
                    super.onError(call, errorCode, msg);
                }
            });
        }
    }

    /**
     * Builds the request from the stored ids and texts; it is only called after the click handler
     * has validated them.
     */
    private void submit() {
        // The summary is read again here, so the text sent matches the field at submit time.
        summarizeContent = tvSummarize.getText().toString().trim();
        Map<String, String> map = new HashMap<>();
        map.put("domainId", fieldId);
        map.put("introduce", summarizeContent);
        map.put("levelId", stageId);
        map.put("projectName", nameContent);
        map.put("projectTypeId", typeId);
        // A missing "id" extra falls back to -1, which is sent as the string "-1".
        map.put("companyId", "" + getIntent().getIntExtra("id", -1));
        map.put("orgId", DataConstants.getOrgId());
        // On success the user is told to send the plan to the email and the screen closes; on
        // error the server's message is shown as a toast.
        AdvancedRetrofitHelper.enqueue(this, service.submitProjectFinancial(map),
                new SimpleRetrofitCallback<SimpleResp<Boolean>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<Boolean>> call, SimpleResp<Boolean> response) {
                        super.onSuccess(call, response);
                        ToastUtil.show(mContext, R.string.submit_completed_send_plan_to_email);
                        finish();
                    }

                    @Override
                    public void onError(Call<SimpleResp<Boolean>> call, String errorCode, String msg) {
                        super.onError(call, errorCode, msg);
                        ToastUtil.show(mContext, msg);
                    }
                });

    }

    /**
     * Butterknife routes clicks on these five views here, and the view id chooses the action.
     */
    @OnClick({R.id.pf_company_status, R.id.tl_project_type, R.id.tl_which_field, R.id.tv_submit, R.id.tv_project_summarize_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pf_company_status:
                //获取投融资项目经营阶段
                getEnterpriseStage();
                break;
            case R.id.tl_project_type:
                //获取项目类型
                getEnterpriseProjectType();
                break;
            case R.id.tl_which_field:
                //获取行业领域
                getEnterpriseDomain();
                break;
            case R.id.tv_submit:
                //提交
                summarizeContent = tvSummarize.getText().toString().trim();
                nameContent = tvName.getText().toString().trim();
                // Every one of the five values must be non-empty; for example, a name with no
                // stage chosen leaves stageContent null, so the toast shows and submit is not
                // called.
                if (TextUtils.isEmpty(stageContent) || TextUtils.isEmpty(nameContent) || TextUtils.isEmpty(fieldContent) || TextUtils.isEmpty(typeContent) || TextUtils.isEmpty(summarizeContent)){
                    ToastUtil.show(mContext, R.string.complete_the_information_and_submit);
                    return;
                }
                submit();
                break;
        }
    }
}
