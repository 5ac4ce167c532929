/*
 * Shows one resume fetched by its id. initialized reads the id from the launching intent, creates
 * the service and starts getResumeDetail; that request's success callback stores the ResumeBean
 * and fills the labelled rows through setData. The stored bean is shared with the call button
 * handler, which does nothing until a successful response has set it. The container rl_resumen_all
 * becomes visible only once data arrives.
 */
package com.braberel.activity.server.headhunter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.net.service.ServiceService;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.entity.ResumeBean;
import com.belvabex.common.utils.PhoneUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.LRTextView;
import com.belvabex.common.view.TitleBar;

import retrofit2.Call;

/**
 * 简历详情
 */

@Route(path = "/uama_main/ResumeDetailActivity")
public class ResumeDetailActivity extends BaseActivity {
    /**
     * Intent extra key under which the caller passes the resume id; ResumeFragment puts it in the
     * bundle it routes here with.
     */
    public static final String ID = "ID";
    @BindView(R.id.rl_resumen_all)
    RelativeLayout rlResumeAll;
    @BindView(R.id.tv_bar)
    TitleBar tvBar;
    @BindView(R.id.lr_resume_name)
    LRTextView lrResumeName;
    @BindView(R.id.lr_resume_sex)
    LRTextView lrResumeSex;
    @BindView(R.id.lr_resume_marry)
    LRTextView lrResumeMarry;
    @BindView(R.id.lr_resume_work_time)
    LRTextView lrResumeWorkTime;
    @BindView(R.id.lr_resume_company)
    LRTextView lrResumeCompany;
    @BindView(R.id.lr_resume_job)
    LRTextView lrResumeJob;
    @BindView(R.id.lr_resume_graduation_school)
    LRTextView lrResumeGraduationSchool;
    @BindView(R.id.lr_resume_specialty)
    LRTextView lrResumeSpecialty;
    @BindView(R.id.lr_resume_graduation_education)
    LRTextView lrResumeGraduationEducation;
    @BindView(R.id.lr_resume_graduation_phone)
    LRTextView lrResumeGraduationPhone;
    @BindView(R.id.lr_resume_graduation_email)
    LRTextView lrResumeGraduationEmail;

    private String resumeId;
    private ServiceService serviceService;
    private PhoneUtils phoneUtils;
    /**
     * Null until getResumeDetail succeeds with data; both setData and onViewClicked return early
     * while it is null.
     */
    private ResumeBean resumeBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resume_detail;
    }

    @Override
    protected void initialized() {
        tvBar.setTitle(R.string.resume_detail);
        // A launch without this extra leaves resumeId null, and that null is still passed to the
        // detail request.
        resumeId = getIntent().getStringExtra(ID);
        phoneUtils = new PhoneUtils(this);
        serviceService = RetrofitManager.createService(ServiceService.class);
        getResumeDetail();
    }

    private void getResumeDetail() {
        // The progress dialog is cancelled in both callbacks, so it closes whether the request
        // succeeds or fails; an error shows nothing else and the detail container stays hidden.
        ProgressDialogUtils.showProgress(this);
        AdvancedRetrofitHelper.enqueue(this, serviceService.getResumeDetail(resumeId), new SimpleRetrofitCallback<SimpleResp<ResumeBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<ResumeBean>> call, SimpleResp<ResumeBean> resp) {
                ProgressDialogUtils.cancelProgress();
                // If the response carries no data, setData returns at its null check and the
                // container stays hidden.
                resumeBean = resp.getData();
                setData();
            }

            @Override
            public void onError(Call<SimpleResp<ResumeBean>> call, String errorCode, String errorMessage) {
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    private void setData() {
        if (resumeBean == null)
            return;

        rlResumeAll.setVisibility(View.VISIBLE);
        lrResumeName.setTvRight(resumeBean.getName());
        lrResumeSex.setTvRight(resumeBean.getSexStr(this));
        lrResumeMarry.setTvRight(resumeBean.getMarriage());
        // Work time is the number followed by the year unit string, so a jobLife of 3 is shown as
        // 3 plus that unit.
        lrResumeWorkTime.setTvRight(resumeBean.getJobLife() + getString(R.string.year));
        lrResumeCompany.setTvRight(resumeBean.getCompany());
        lrResumeJob.setTvRight(resumeBean.getPosition());
        lrResumeGraduationSchool.setTvRight(resumeBean.getSchool());
        lrResumeSpecialty.setTvRight(resumeBean.getMajor());
        lrResumeGraduationEducation.setTvRight(resumeBean.getEducation());
        lrResumeGraduationPhone.setTvRight(resumeBean.getConnection());
        lrResumeGraduationEmail.setTvRight(resumeBean.getEmail());
    }

    @OnClick(R.id.lv_job_call)
    public void onViewClicked() {
        if (resumeBean == null)
            return;
        // Dials the same connection value that is shown in the phone row, with the candidate's
        // name passed alongside.
        phoneUtils.makeCall(resumeBean.getName(), resumeBean.getConnection());
    }
}
