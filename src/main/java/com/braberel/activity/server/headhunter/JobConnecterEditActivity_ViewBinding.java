/*
 * Wires JobConnecterEditActivity's eight annotated view fields to its layout and forwards clicks
 * on the stage, headcount and save views to onViewClicked. Views are found by id under the decor
 * view, and a missing or wrongly typed view throws during construction with the field or method
 * named in the message. Three view references are kept only so unbind can remove their listeners.
 * unbind nulls every field and listener and throws if it is called a second time.
 */
package com.braberel.activity.server.headhunter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.CommonMenuItem;
import com.belvabex.common.view.TitleBar;

public class JobConnecterEditActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it is null after unbind.
   */
  private JobConnecterEditActivity target;

  /**
   * Stage view, kept so unbind can clear its listener; the next two fields hold the headcount and
   * save views for the same reason.
   */
  private View view2131298811;

  private View view2131298810;

  private View view2131299268;

  @UiThread
  public JobConnecterEditActivity_ViewBinding(JobConnecterEditActivity target) {
    // Uses the whole window as the search root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobConnecterEditActivity_ViewBinding(final JobConnecterEditActivity target, View source) {
    this.target = target;

    View view;
    target.tvConnecterName = Utils.findRequiredViewAsType(source, R.id.tv_connecter_name, "field 'tvConnecterName'", TextView.class);
    target.etConnecterName = Utils.findRequiredViewAsType(source, R.id.et_connecter_name, "field 'etConnecterName'", EditText.class);
    target.etConnecterPhone = Utils.findRequiredViewAsType(source, R.id.et_connecter_phone, "field 'etConnecterPhone'", EditText.class);
    target.etConnecterEmail = Utils.findRequiredViewAsType(source, R.id.et_connecter_email, "field 'etConnecterEmail'", EditText.class);
    target.etCompanyDo = Utils.findRequiredViewAsType(source, R.id.et_company_do, "field 'etCompanyDo'", EditText.class);
    // One lookup serves both the field and the click listener; castView then checks that the view
    // is a CommonMenuItem.
    view = Utils.findRequiredView(source, R.id.tl_company_status, "field 'tlCompanyStatus' and method 'onViewClicked'");
    target.tlCompanyStatus = Utils.castView(view, R.id.tl_company_status, "field 'tlCompanyStatus'", CommonMenuItem.class);
    view2131298811 = view;
    // The debouncing listener drops a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tl_company_people, "field 'tlCompanyPeople' and method 'onViewClicked'");
    target.tlCompanyPeople = Utils.castView(view, R.id.tl_company_people, "field 'tlCompanyPeople'", CommonMenuItem.class);
    view2131298810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBar = Utils.findRequiredViewAsType(source, R.id.tv_bar, "field 'tvBar'", TitleBar.class);
    // The save view has no field, so only its listener is attached and the view is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    view2131299268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JobConnecterEditActivity target = this.target;
    // target doubles as the bound flag: null means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConnecterName = null;
    target.etConnecterName = null;
    target.etConnecterPhone = null;
    target.etConnecterEmail = null;
    target.etCompanyDo = null;
    target.tlCompanyStatus = null;
    target.tlCompanyPeople = null;
    target.tvBar = null;

    // Removing the listeners means these views no longer reference the activity after unbind.
    view2131298811.setOnClickListener(null);
    view2131298811 = null;
    view2131298810.setOnClickListener(null);
    view2131298810 = null;
    view2131299268.setOnClickListener(null);
    view2131299268 = null;
  }
}
