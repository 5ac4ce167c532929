/*
 * Wires ProjectFinancingActivity's views into its fields and sends clicks on five of them to the
 * activity's onViewClicked. unbind then undoes both. The constructor looks up each required id
 * under the source view, casts the view and assigns it to the target. For the five clickable views
 * it also keeps the view in a private field, because unbind needs those references to detach the
 * listeners. A binding can be unbound once. Binding and unbinding are both meant for the UI
 * thread.
 */
package com.belvabex.allapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.TitleBar;

public class ProjectFinancingActivity_ViewBinding implements Unbinder {
  private ProjectFinancingActivity target;

  /**
   * Holds the first clickable view so unbind can clear its listener. The same holds for the four
   * fields below. Each one is set in the constructor and nulled in unbind.
   */
  private View view2131299224;

  private View view2131298818;

  private View view2131298817;

  private View view2131299315;

  private View view2131298015;

  @UiThread
  public ProjectFinancingActivity_ViewBinding(ProjectFinancingActivity target) {
    // Uses the window's decor view as the search root, so each id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectFinancingActivity_ViewBinding(final ProjectFinancingActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. It carries the looked-up view from findRequiredView to
    // castView, and then to its retained field and listener.
    View view;
    // findRequiredView fails with an exception naming the field when the id is absent. castView
    // fails the same way when the view is not a TextView, so a layout change surfaces here rather
    // than as a null later.
    view = Utils.findRequiredView(source, R.id.tv_project_name_content, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_project_name_content, "field 'tvName'", TextView.class);
    view2131299224 = view;
    // A ButterKnife DebouncingOnClickListener ignores further clicks until a reset it posts to the
    // main thread has run, so a rapid double tap reaches onViewClicked once. All five listeners
    // share the one handler, which has to tell views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tl_which_field, "field 'tlWhichField' and method 'onViewClicked'");
    target.tlWhichField = Utils.castView(view, R.id.tl_which_field, "field 'tlWhichField'", TextView.class);
    view2131298818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tl_project_type, "field 'tlProjectType' and method 'onViewClicked'");
    target.tlProjectType = Utils.castView(view, R.id.tl_project_type, "field 'tlProjectType'", TextView.class);
    view2131298817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Summary and business-plan views are bound without listeners, so they are not kept for
    // unbind.
    target.tvSummarize = Utils.findRequiredViewAsType(source, R.id.tv_project_summarize_content, "field 'tvSummarize'", TextView.class);
    target.tvBusinessPlan = Utils.findRequiredViewAsType(source, R.id.tv_business_plan, "field 'tvBusinessPlan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131299315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pf_company_status, "field 'pfCompanyStatus' and method 'onViewClicked'");
    target.pfCompanyStatus = Utils.castView(view, R.id.pf_company_status, "field 'pfCompanyStatus'", TextView.class);
    view2131298015 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title bar and root layout are plain required bindings. Their types are checked by
    // findRequiredViewAsType.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.activityProjectFinance = Utils.findRequiredViewAsType(source, R.id.activity_project_finance, "field 'activityProjectFinance'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectFinancingActivity target = this.target;
    // target is cleared before anything else, so a second unbind finds null and throws instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tlWhichField = null;
    target.tlProjectType = null;
    target.tvSummarize = null;
    target.tvBusinessPlan = null;
    target.tvSubmit = null;
    target.pfCompanyStatus = null;
    target.title = null;
    target.activityProjectFinance = null;

    // Each retained view has its listener removed before it is dropped, so no listener keeps a
    // reference to the activity.
    view2131299224.setOnClickListener(null);
    view2131299224 = null;
    view2131298818.setOnClickListener(null);
    view2131298818 = null;
    view2131298817.setOnClickListener(null);
    view2131298817 = null;
    view2131299315.setOnClickListener(null);
    view2131299315 = null;
    view2131298015.setOnClickListener(null);
    view2131298015 = null;
  }
}
