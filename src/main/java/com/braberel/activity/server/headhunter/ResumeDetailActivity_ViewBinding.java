/*
 * Connects ResumeDetailActivity's annotated fields and its click handler to views in the layout,
 * using ButterKnife's lookup helpers. The one-argument constructor uses the window's decor view as
 * the search root. The two-argument constructor assigns every field, then wires lv_job_call to
 * onViewClicked through a debouncing listener. unbind reverses this by nulling the fields and
 * detaching the listener, and it may be called only once.
 */
package com.braberel.activity.server.headhunter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.LRTextView;
import com.belvabex.common.view.TitleBar;

public class ResumeDetailActivity_ViewBinding implements Unbinder {
  private ResumeDetailActivity target;

  /**
   * Kept so unbind can remove the click listener set on it; the other views need no reference here
   * because no listeners are attached to them.
   */
  private View lvJobCallView;

  @UiThread
  public ResumeDetailActivity_ViewBinding(ResumeDetailActivity target) {
    // Searching from the decor view means the activity's content must already be inflated;
    // otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResumeDetailActivity_ViewBinding(final ResumeDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field if the id is missing from the
    // layout or the view is not of the requested type, so layout ids and field types must stay in
    // step.
    target.lrResumeName = Utils.findRequiredViewAsType(source, R.id.lr_resume_name, "field 'lrResumeName'", LRTextView.class);
    target.lrResumeSex = Utils.findRequiredViewAsType(source, R.id.lr_resume_sex, "field 'lrResumeSex'", LRTextView.class);
    target.lrResumeMarry = Utils.findRequiredViewAsType(source, R.id.lr_resume_marry, "field 'lrResumeMarry'", LRTextView.class);
    target.lrResumeWorkTime = Utils.findRequiredViewAsType(source, R.id.lr_resume_work_time, "field 'lrResumeWorkTime'", LRTextView.class);
    target.lrResumeCompany = Utils.findRequiredViewAsType(source, R.id.lr_resume_company, "field 'lrResumeCompany'", LRTextView.class);
    target.lrResumeJob = Utils.findRequiredViewAsType(source, R.id.lr_resume_job, "field 'lrResumeJob'", LRTextView.class);
    target.lrResumeGraduationSchool = Utils.findRequiredViewAsType(source, R.id.lr_resume_graduation_school, "field 'lrResumeGraduationSchool'", LRTextView.class);
    target.lrResumeSpecialty = Utils.findRequiredViewAsType(source, R.id.lr_resume_specialty, "field 'lrResumeSpecialty'", LRTextView.class);
    target.lrResumeGraduationEducation = Utils.findRequiredViewAsType(source, R.id.lr_resume_graduation_education, "field 'lrResumeGraduationEducation'", LRTextView.class);
    target.lrResumeGraduationPhone = Utils.findRequiredViewAsType(source, R.id.lr_resume_graduation_phone, "field 'lrResumeGraduationPhone'", LRTextView.class);
    target.lrResumeGraduationEmail = Utils.findRequiredViewAsType(source, R.id.lr_resume_graduation_email, "field 'lrResumeGraduationEmail'", LRTextView.class);
    target.rlResumeAll = Utils.findRequiredViewAsType(source, R.id.rl_resumen_all, "field 'rlResumeAll'", RelativeLayout.class);
    target.tvBar = Utils.findRequiredViewAsType(source, R.id.tv_bar, "field 'tvBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.lv_job_call, "method 'onViewClicked'");
    lvJobCallView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a rapid double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResumeDetailActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lrResumeName = null;
    target.lrResumeSex = null;
    target.lrResumeMarry = null;
    target.lrResumeWorkTime = null;
    target.lrResumeCompany = null;
    target.lrResumeJob = null;
    target.lrResumeGraduationSchool = null;
    target.lrResumeSpecialty = null;
    target.lrResumeGraduationEducation = null;
    target.lrResumeGraduationPhone = null;
    target.lrResumeGraduationEmail = null;
    target.rlResumeAll = null;
    target.tvBar = null;

    // Detaching the listener drops the anonymous callback's hold on the activity.
    lvJobCallView.setOnClickListener(null);
    lvJobCallView = null;
  }
}
