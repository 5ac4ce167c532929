/*
 * Shows the detail page of one enterprise mentor, identified by the id passed in the "MENTOR"
 * intent extra. initialized() sets the title, creates the service and starts the single request.
 * On success it fills the photo, name, job title and company views, renders the introduction as
 * HTML in the bridge web view, stores the contact number and reveals the phone row. Tapping that
 * row calls the stored number, passing along the name that is on screen. The progress dialog shown
 * before the request is dismissed in both callbacks.
 */
package com.braberel.activity.server;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.braberel.R;
import com.braberel.net.service.ServiceService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.datatype.StringUtils;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.entity.CommonWebInfo;
import com.belvabex.common.entity.EnterpriseMentorList;
import com.belvabex.common.utils.PhoneUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.WebViewTemplateUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.weight.uama_webview.BridgeWebView;

import retrofit2.Call;

@Route(path = "/uama_main/EnterpriseMentorIntroduceActivity")
public class EnterpriseMentorIntroduceActivity extends BaseActivity {

    @BindView(R.id.sdv_icon)
    SimpleDraweeView sdvIcon;
    @BindView(R.id.tv_mentor_name)
    TextView tvMentorName;
    @BindView(R.id.tv_job_tittle)
    TextView tvJobTittle;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.wv_mentor)
    BridgeWebView wvMentor;
    @BindView(R.id.title_enterprise_detail)
    TitleBar titleBar;
    private ServiceService serviceService;
    /**
     * Starts as an empty string, so a tap before the response arrives passes "" as the number. The
     * success callback overwrites it.
     */
    private String phone = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterprise_mentor_introduce;
    }

    @Override
    protected void initialized() {
        titleBar.setTitle(R.string.detail);
        serviceService = RetrofitManager.createService(ServiceService.class);
        // The service must exist before this call, because getMentorData uses serviceService at
        // once.
        getMentorData(StringUtils.newString(getIntent().getStringExtra("MENTOR")));
    }

    @OnClick(R.id.tv_phone)
    public void onViewClicked() {
        // Reads the name from the TextView rather than from the response, so the label is whatever
        // is currently on screen.
        new PhoneUtils(mContext).makeCall(StringUtils.newString(tvMentorName.getText().toString().trim()), phone);
    }

    private void getMentorData(String mentorId) {
        // The dialog shown here is dismissed first in both onSuccess and onError, so it is never
        // left open after a reply.
        ProgressDialogUtils.showProgress(this);
        AdvancedRetrofitHelper.enqueue(this, serviceService.getMentorById(mentorId),
                new SimpleRetrofitCallback<SimpleResp<EnterpriseMentorList>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<EnterpriseMentorList>> call, SimpleResp<EnterpriseMentorList> response) {
                        ProgressDialogUtils.cancelProgress();
                        // Any exception while filling the views is caught, logged and reported, for example
                        // when the response carries no data, so views set before it keep their
                        // values.
                        try {
                            // phone is assigned before any view is touched, so it holds the raw
                            // contact value even if a later step throws.
                            phone = response.getData().connection;
                            sdvIcon.setImageURI(response.getData().photo);
                            tvMentorName.setText(response.getData().name);
                            tvJobTittle.setText(response.getData().position);
                            tvCompany.setText(response.getData().company);

                            CommonWebInfo commonWebInfo = new CommonWebInfo();
                            // The introduction becomes the content of a CommonWebInfo, which the
                            // template helper then renders in the web view.
                            commonWebInfo.setContent(StringUtils.newString(response.getData().introduce));
                            WebViewTemplateUtils.loadTemplate(mContext, wvMentor, commonWebInfo);
                            // phone is reassigned here from the StringUtils.newString result,
                            // which replaces the raw value set at the top of the block.
                            phone = StringUtils.newString(response.getData().connection);
                            // The phone row is made visible only after every earlier step in the
                            // block ran without throwing.
                            tvPhone.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.show(mContext, R.string.loading_failure_retry_after);
                        }
                    }

                    @Override
                    public void onError(Call<SimpleResp<EnterpriseMentorList>> call, String errorCode, String errorMessage) {
                        // On error the only action is closing the dialog: no toast is shown, and
                        // the views keep their layout state.
                        ProgressDialogUtils.cancelProgress();
                    }
                });
    }
}
