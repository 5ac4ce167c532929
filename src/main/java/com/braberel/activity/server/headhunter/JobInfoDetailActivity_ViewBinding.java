/*
 * Binds the job detail screen's view fields and its call button to views found under a root view,
 * and releases them again. The one-argument constructor uses the activity window's decor view as
 * that root. Every lookup is required, so a layout lacking one of these ids fails when binding
 * rather than leaving a null field. The call button gets a listener that forwards to
 * onViewClicked, and its view is kept so unbind can remove that listener.
 */
package com.braberel.activity.server.headhunter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaImageView;

import uama.share.ShareView;

public class JobInfoDetailActivity_ViewBinding implements Unbinder {
  private JobInfoDetailActivity target;

  /**
   * Held only so unbind can detach the click listener from the call button.
   */
  private View lvJobCallView;

  @UiThread
  public JobInfoDetailActivity_ViewBinding(JobInfoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobInfoDetailActivity_ViewBinding(final JobInfoDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvJobName = Utils.findRequiredViewAsType(source, R.id.tv_job_name, "field 'tvJobName'", TextView.class);
    target.tvJobMoney = Utils.findRequiredViewAsType(source, R.id.tv_job_money, "field 'tvJobMoney'", TextView.class);
    target.tvJobYear = Utils.findRequiredViewAsType(source, R.id.tv_job_year, "field 'tvJobYear'", TextView.class);
    target.tvJobEducation = Utils.findRequiredViewAsType(source, R.id.tv_job_education, "field 'tvJobEducation'", TextView.class);
    target.sdvCompany = Utils.findRequiredViewAsType(source, R.id.sdv_company, "field 'sdvCompany'", UamaImageView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvCompanyInfo = Utils.findRequiredViewAsType(source, R.id.tv_company_info, "field 'tvCompanyInfo'", TextView.class);
    target.tvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_company_address, "field 'tvCompanyAddress'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvJobInfoDec = Utils.findRequiredViewAsType(source, R.id.tv_job_info_dec, "field 'tvJobInfoDec'", TextView.class);
    target.rlJobDetail = Utils.findRequiredViewAsType(source, R.id.rl_job_detail, "field 'rlJobDetail'", RelativeLayout.class);
    target.tvWelfare = Utils.findRequiredViewAsType(source, R.id.tv_welfare, "field 'tvWelfare'", TextView.class);
    target.shareView = Utils.findRequiredViewAsType(source, R.id.share_view, "field 'shareView'", ShareView.class);
    target.tvBar = Utils.findRequiredViewAsType(source, R.id.tv_bar, "field 'tvBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.lv_job_call, "method 'onViewClicked'");
    lvJobCallView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one tap opens the
    // share panel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JobInfoDetailActivity target = this.target;
    // Unbinding is allowed once; target is cleared next, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the activity drop its references to the views after unbind.
    target.tvJobName = null;
    target.tvJobMoney = null;
    target.tvJobYear = null;
    target.tvJobEducation = null;
    target.sdvCompany = null;
    target.tvCompanyName = null;
    target.tvCompanyInfo = null;
    target.tvCompanyAddress = null;
    target.tvMoney = null;
    target.tvJobInfoDec = null;
    target.rlJobDetail = null;
    target.tvWelfare = null;
    target.shareView = null;
    target.tvBar = null;

    lvJobCallView.setOnClickListener(null);
    lvJobCallView = null;
  }
}
