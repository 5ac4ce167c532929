/*
 * Shows one job posting fetched from the server and lets a logged-in user share it as a link.
 * initialized reads the position and sub-community ids from the launching Intent, builds name
 * lookup lists from string array resources, and requests the detail only when a position id was
 * passed. On success the response is kept in jobBean, and setData fills the views by using numeric
 * codes in the bean as indexes into those lookup lists before the detail layout is made visible.
 * The call button reuses jobBean and the company text already shown to build the share title,
 * message and link, so it returns early until a detail has arrived.
 */
package com.braberel.activity.server.headhunter;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.net.service.ServiceService;
import com.braberel.uamautil.datatype.StringUtils;
import com.braberel.uamautil.datatype.UrlUtils;
import com.braberel.utils.FrescoUtils;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.constant.H5UrlConstants;
import com.belvabex.common.entity.ChooseItem;
import com.belvabex.common.entity.JobBean;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaImageView;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

import uama.share.ShareView;

/**
 * 职位详情
 */
public class JobInfoDetailActivity extends BaseActivity {
    /**
     * Intent extra key under which callers pass the position id; JobListActivity uses it when
     * opening this screen.
     */
    public final static String ID = "ID";
    @BindView(R.id.tv_job_name)
    TextView tvJobName;
    @BindView(R.id.tv_job_money)
    TextView tvJobMoney;
    @BindView(R.id.tv_job_year)
    TextView tvJobYear;
    @BindView(R.id.tv_job_education)
    TextView tvJobEducation;
    @BindView(R.id.sdv_company)
    UamaImageView sdvCompany;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_company_info)
    TextView tvCompanyInfo;
    @BindView(R.id.tv_company_address)
    TextView tvCompanyAddress;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_job_info_dec)
    TextView tvJobInfoDec;
    @BindView(R.id.rl_job_detail)
    RelativeLayout rlJobDetail;
    @BindView(R.id.tv_welfare)
    TextView tvWelfare;
    @BindView(R.id.share_view)
    ShareView shareView;
    @BindView(R.id.tv_bar)
    TitleBar tvBar;

    private List<ChooseItem> yearList;//年限
    private List<ChooseItem> educationList;//学历
    private List<ChooseItem> priseList;//薪资

    /**
     * Company stage names, indexed by the bean's level code in setData.
     */
    private List<ChooseItem> levelList;
    /**
     * Company size names, indexed by the bean's count code in setData.
     */
    private List<ChooseItem> personList;

    private String positionId;
    /**
     * Read from the Intent and passed on unchanged as the subId parameter of the share link; it is
     * null if the caller did not supply it.
     */
    private String subCommunityId;
    /**
     * Stays null until a detail request succeeds with data; onViewClicked checks it before
     * building the share link.
     */
    private JobBean jobBean;

    private ServiceService serveService;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_info_detail;
    }

    @Override
    protected void initialized() {
        tvBar.setTitle(R.string.job_detail);
        subCommunityId = getIntent().getStringExtra("subCommunityId");
        positionId = getIntent().getStringExtra(ID);
        serveService = RetrofitManager.createService(ServiceService.class);
        yearList = CollectionUtils.arrayToList(getResources().getStringArray(R.array.year_need), -1);
        educationList = CollectionUtils.arrayToList(getResources().getStringArray(R.array.education_need), -1);
        priseList = CollectionUtils.arrayToList(getResources().getStringArray(R.array.prise_need), -1);

        levelList = CollectionUtils.arrayToList(getResources().getStringArray(R.array.company_stage), -1);
        personList = CollectionUtils.arrayToList(getResources().getStringArray(R.array.company_persons), -1);


        // Without a position id no request is made, so rlJobDetail is never made visible by this
        // class.
        if (positionId != null) {
            getJobDetail();
        }
    }

    private void getJobDetail() {
        // The progress shown here is cancelled in both callbacks, so it closes on success, on
        // success with null data, and on error.
        ProgressDialogUtils.showProgress(this);
        AdvancedRetrofitHelper.enqueue(
                this,
                serveService.getUserJObDetail(positionId),
                new SimpleRetrofitCallback<SimpleResp<JobBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<JobBean>> call, SimpleResp<JobBean> response) {
                        ProgressDialogUtils.cancelProgress();
                        jobBean = response.getData();
                        // A successful response without data closes the progress but leaves the
                        // detail layout unrevealed.
                        if (jobBean != null) {
                            setData();
                            rlJobDetail.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Call<SimpleResp<JobBean>> call, String code, String msg) {
                        ProgressDialogUtils.cancelProgress();
                    }
                }
        );
    }

    private void setData() {
        tvJobName.setText(jobBean.getJobName());
        // The salary, experience and education codes are used directly as list indexes, e.g. a
        // salary code of 2 shows the third entry of prise_need; a code outside the list's range
        // makes List.get throw, unlike JobListActivity, whose getArrayString falls back to an
        // empty string.
        tvJobMoney.setText(priseList.get(jobBean.getSalary()).getName());
        tvJobYear.setText(yearList.get(jobBean.getJobLifeRequire()).getName());
        tvJobEducation.setText(educationList.get(jobBean.getEducationRequire()).getName());

        String welfare = "";
        if (CollectionUtils.hasData(jobBean.getTreatment())) {
            // Each treatment name is appended with a trailing comma except the last, so names A, B
            // and C end up as "A,B,C".
            for (int i = 0; i < jobBean.getTreatment().size(); i++) {
                if (i == jobBean.getTreatment().size() - 1) {
                    welfare = StringUtils.concatString(welfare, jobBean.getTreatment().get(i).getName());
                } else {
                    welfare = StringUtils.concatString(welfare, jobBean.getTreatment().get(i).getName(), ",");
                }
            }
        }
        // An empty or missing treatment list hides the welfare row rather than showing its label
        // with nothing after it.
        if (TextUtils.isEmpty(welfare)) {
            tvWelfare.setVisibility(View.GONE);
        } else {
            tvWelfare.setVisibility(View.VISIBLE);
            tvWelfare.setText(StringUtils.concatString(getString(R.string.job_attraction), welfare));
        }

        FrescoUtils.loadNetUrl(sdvCompany, jobBean.getEnterpriseLogo());
        tvCompanyName.setText(jobBean.getEnterpriseName());
        // Company line is industry, stage name and size name separated by slashes, with the stage
        // and size codes looked up by index under the same range rule as the salary.
        tvCompanyInfo.setText(StringUtils.concatString(jobBean.getIndustry()
                , "/", levelList.get(jobBean.getLevel()).getName()
                , "/", personList.get(jobBean.getCount()).getName()));
        tvCompanyAddress.setText(jobBean.getAddress());
        tvMoney.setText(StringUtils.concatString(StringUtils.doubleToIntegerString(jobBean.getReward()), getString(R.string.china_money_yuan)));
        tvJobInfoDec.setText(jobBean.getJobDescrip());
    }

    @OnClick(R.id.lv_job_call)
    public void onViewClicked() {
        // Users who fail the login check get no share panel; what RolesUtil shows them is decided
        // there.
        if (!RolesUtil.loginInterceptor()) {
            return;
        }
        if (jobBean == null) return;
        // Query parameters for the web job detail page: the token and current user id identify who
        // recommends, id names the position, and companyEmail is sent empty.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", PreferenceUtils.getToken());
        map.put("mobileType", Constants.REQUEST_COMM);
        map.put("recommendId", DataConstants.getCurrentUser().getUserId());
        map.put("id", jobBean.getId());
        map.put("path", "position");
        map.put("subId", subCommunityId);
        map.put("companyEmail", "");
        map.put("defCommunityId", DataConstants.getCommunityId());

        // Title joins the nickname, the invite text, the job name, a closing bracket and the
        // salary name, indexing priseList the same way setData does.
        String title = StringUtils.concatString(DataConstants.getCurrentUser().getNickname(),
                getString(R.string.invite_understand),
                jobBean.getJobName(),
                "】",
                priseList.get(jobBean.getSalary()).getName());

        // Message reuses the text already set on the company name and info views, so it reflects
        // whatever setData last wrote.
        String msg = StringUtils.concatString(tvCompanyName.getText().toString(),
                "，",
                tvCompanyInfo.getText().toString(),
                getString(R.string.please_input_online_resume_send));
        shareView.setDefaultLinkWithMsg(
                title,
                msg,
                UrlUtils.getUrl(H5UrlConstants.JobDetail, map),
                R.mipmap.share_job_icon);
        // The WeChat moments option is hidden for this share before the panel itself is shown.
        shareView.setShowWXCirCle(View.GONE);
        shareView.setVisibility(View.VISIBLE);
    }
}
