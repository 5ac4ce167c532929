/*
 * Loads, edits and saves the user's work details: employer, address, unit type, industry, scale
 * and job title. The current WorkInfo is fetched once the fragment is both initialized and
 * visible, whichever happens last, and copied into the menu items. Each pick-from-list field opens
 * a selection screen with a numeric ActionType. The chosen value returns as a
 * StringListSelectEvent carrying that same number, or as an IndustryTypeEvent for industry, and is
 * written into the matching item. Saving reads every field back from the views rather than from
 * workInfo and sends them with the loaded record's id.
 */
package com.belvabex.mine.complete;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.base.BaseFragment;
import com.belvabex.common.event.StringListSelectEvent;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.view.CommonMenuItem;
import com.belvabex.common.view.EditMenuItem;
import com.belvabex.mine.R;
import com.belvabex.mine.R2;
import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.bean.WorkInfo;
import com.belvabex.mine.events.IndustryTypeEvent;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class JobInfomationFragment extends BaseFragment {

    /**
     * Created in initialized and null before that, which setUserVisibleHint checks before loading.
     */
    ApiService apiService;

    @BindView(R2.id.emi_company)
    EditMenuItem emiCompany;
    @BindView(R2.id.cmi_company_type)
    CommonMenuItem cmiCompanyType;
    @BindView(R2.id.cmi_company_industry)
    CommonMenuItem cmiCompanyIndustry;
    @BindView(R2.id.cim_company_scale)
    CommonMenuItem cimCompanyScale;
    @BindView(R2.id.emi_company_address)
    EditMenuItem emiCompanyAddress;
    @BindView(R2.id.cim_company_job_title)
    CommonMenuItem cimCompanyJobTitle;
    @BindView(R2.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Last loaded record; null means nothing has been loaded yet or the server returned none, and
     * both load paths fetch only while it is null.
     */
    WorkInfo workInfo;

    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment_job_infomation;
    }

    @Override
    protected void initialized() {
        apiService = RetrofitManager.createService(ApiService.class);
        EventBus.getDefault().register(this);
        // Covers the case where the fragment was already visible before its view existed, so the
        // load in setUserVisibleHint was skipped.
        if (getUserVisibleHint() && workInfo == null) {
            getWorkInfomation();
        }
    }

    private void getWorkInfomation() {
        AdvancedRetrofitHelper.enqueue(this, apiService.getWorkInfo(), new SimpleRetrofitCallback<SimpleResp<WorkInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<WorkInfo>> call, SimpleResp<WorkInfo> resp) {
                super.onSuccess(call, resp);
                // A null result is stored as well, leaving workInfo null so that a later
                // visibility change tries again.
                workInfo = resp.getData();
                if (workInfo != null) {
                    emiCompany.setEditText(workInfo.getWorkUnit());
                    cmiCompanyType.setRightInfoTV(workInfo.getWorkUnitProperty());
                    cmiCompanyIndustry.setRightInfoTV(workInfo.getIndustry());
                    cimCompanyScale.setRightInfoTV(workInfo.getWorkUnitScale());
                    emiCompanyAddress.setEditText(workInfo.getWorkPlace());
                    cimCompanyJobTitle.setRightInfoTV(workInfo.getDuty());
                }
            }

            @Override
            public void onError(Call<SimpleResp<WorkInfo>> call, BaseResp resp) {
                super.onError(call, resp);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Company name and address are edited in place, so they are not among the click targets.
     */
    @OnClick({R2.id.cim_company_job_title, R2.id.cim_company_scale, R2.id.cmi_company_type, R2.id.cmi_company_industry, R2.id.tv_confirm})
    public void onViewClicked(View view) {
        Bundle bundle;
        int i = view.getId();
        if (i == R.id.cmi_company_type) {
            //单位类型
            bundle = new Bundle();
            bundle.putString("TITLE", mContext.getString(R.string.uama_mine_academic_nature));
            bundle.putString("SELECT_ITEM", cmiCompanyType.getRightInfoTV());
            // The options come from a bundled JSON asset; ActionType 8 is matched in
            // onDataChangeEvent to send the result to the type field.
            bundle.putSerializable("DATA_LIST", (Serializable) ListUtils.getListStringFormJson(mActivity, "company_type.json"));
            bundle.putSerializable("ActionType", 8);
            ArouterUtils.startActivity("/uama_common/StringListActivity", bundle);
        } else if (i == R.id.cmi_company_industry) {
            bundle = new Bundle();
            // Passes the displayed industry so IndustryTypeActivity can preselect it; that screen
            // splits it only when it contains exactly one dash.
            bundle.putString("currentIndustry", cmiCompanyIndustry.getRightInfoTV());
            ArouterUtils.startActivity("/uama_mine/IndustryTypeActivity", bundle);

        } else if (i == R.id.cim_company_scale) {
            //单位规模
            bundle = new Bundle();
            bundle.putString("TITLE", mContext.getString(R.string.uama_mine_academic_scale));
            bundle.putString("SELECT_ITEM", cimCompanyScale.getRightInfoTV());
            bundle.putSerializable("DATA_LIST", (Serializable) ListUtils.getListStringFormJson(mActivity, "company_scale.json"));
            bundle.putSerializable("ActionType", 9);
            ArouterUtils.startActivity("/uama_common/StringListActivity", bundle);
        } else if (i == R.id.cim_company_job_title) {
            //职务头衔
            bundle = new Bundle();
            bundle.putString("TITLE", mContext.getString(R.string.uama_mine_post));
            bundle.putString("SELECT_ITEM", cimCompanyJobTitle.getRightInfoTV());
            bundle.putSerializable("DATA_LIST", (Serializable) ListUtils.getListStringFormJson(mActivity, "company_job_title.json"));
            bundle.putSerializable("ActionType", 10);
            ArouterUtils.startActivity("/uama_common/StringListActivity", bundle);
        } else if (i == R.id.tv_confirm) {
            //保存
            updateWorkInfo();
        }
    }

    private void updateWorkInfo() {
        // Values come from the views, so choices received through events are saved even though
        // workInfo still holds the old ones.
        String workUnit = emiCompany.getEditText();
        String workUnitProperty = cmiCompanyType.getRightInfoTV();
        String industry = cmiCompanyIndustry.getRightInfoTV();
        String workUnitScale = cimCompanyScale.getRightInfoTV();
        String workPlace = emiCompanyAddress.getEditText();
        String duty = cimCompanyJobTitle.getRightInfoTV();

        // An empty id is sent when no record has been loaded.
        AdvancedRetrofitHelper.enqueue(this, apiService.updateWorkInfo(workInfo == null ? "" : workInfo.getWorkInfoId()
                , workUnit, workUnitProperty, industry, workUnitScale, workPlace, duty), new SimpleRetrofitCallback<SimpleResp>() {
            @Override
            public void onSuccess(Call<SimpleResp> call, SimpleResp resp) {
                super.onSuccess(call, resp);
                // Only success shows a toast; errors go no further than the base callback.
                ToastUtil.show(mContext, mContext.getString(R.string.uama_mine_save_successfully));
            }

            @Override
            public void onError(Call<SimpleResp> call, BaseResp resp) {
                super.onError(call, resp);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            // Example: the fragment becomes visible before initialized has run, so apiService is
            // null and nothing loads here; initialized then sees the visible hint and loads
            // instead.
            if (workInfo == null && apiService != null) {
                getWorkInfomation();
            }
        }
    }

    @Subscribe
    public void onDataChangeEvent(StringListSelectEvent event) {
        // These numbers must match the ActionType values put in the bundles in onViewClicked; any
        // other value is ignored.
        if (event.actionType == 8) {
            //性质类别
            cmiCompanyType.setRightInfoTV(event.string);
        } else if (event.actionType == 9) {
            //单位规模
            cimCompanyScale.setRightInfoTV(event.string);
        } else if (event.actionType == 10) {
            //职务头衔
            cimCompanyJobTitle.setRightInfoTV(event.string);
        }
    }

    @Subscribe
    public void onIndustryEvent(IndustryTypeEvent event) {
        // Receives the dash-joined industry that IndustryTypeActivity posts just before it
        // finishes.
        cmiCompanyIndustry.setRightInfoTV(event.getIndustry());
    }
}
