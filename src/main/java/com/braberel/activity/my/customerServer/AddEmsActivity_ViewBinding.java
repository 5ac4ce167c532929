/*
 * Connects AddEmsActivity's annotated fields to the views of its layout and sends clicks on the
 * scan icon, the submit button and the carrier row to target.onClick. The one-argument constructor
 * binds against the activity's window decor view. unbind clears every field and listener, and a
 * second call throws IllegalStateException.
 */
package com.braberel.activity.my.customerServer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.FusionTextView;

public class AddEmsActivity_ViewBinding implements Unbinder {
  private AddEmsActivity target;

  /**
   * Scan icon, kept so unbind can detach its listener.
   */
  private View view2131297226;

  /**
   * Submit button, kept so unbind can detach its listener.
   */
  private View view2131296434;

  /**
   * Carrier row, kept so unbind can detach its listener.
   */
  private View view2131298389;

  @UiThread
  public AddEmsActivity_ViewBinding(AddEmsActivity target) {
    // Binds against the whole window, so every id below must be present in the content that
    // setContentView placed there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddEmsActivity_ViewBinding(final AddEmsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing; the description string goes into that error
    // message.
    view = Utils.findRequiredView(source, R.id.iv_add_scan, "field 'ivAddScan' and method 'onClick'");
    target.ivAddScan = Utils.castView(view, R.id.iv_add_scan, "field 'ivAddScan'", ImageView.class);
    view2131297226 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // cannot start two scans or submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_ems_submit, "field 'btnAddEmsSubmit' and method 'onClick'");
    target.btnAddEmsSubmit = Utils.castView(view, R.id.btn_add_ems_submit, "field 'btnAddEmsSubmit'", FusionTextView.class);
    view2131296434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are looked up and type-checked in one call.
    target.tvCustomerAddress = Utils.findRequiredViewAsType(source, R.id.tv_customer_address, "field 'tvCustomerAddress'", TextView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
    target.tvCustomerContent = Utils.findRequiredViewAsType(source, R.id.tv_customer_content, "field 'tvCustomerContent'", TextView.class);
    target.etEmsCode = Utils.findRequiredViewAsType(source, R.id.et_ems_code, "field 'etEmsCode'", EditText.class);
    target.tvEmsCompany = Utils.findRequiredViewAsType(source, R.id.tv_ems_company, "field 'tvEmsCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_choose_ems_group, "field 'rlChooseEmsGroup' and method 'onClick'");
    target.rlChooseEmsGroup = Utils.castView(view, R.id.rl_choose_ems_group, "field 'rlChooseEmsGroup'", RelativeLayout.class);
    view2131298389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddEmsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the check above.
    this.target = null;

    target.ivAddScan = null;
    target.btnAddEmsSubmit = null;
    target.tvCustomerAddress = null;
    target.tvCustomerName = null;
    target.tvCustomerContent = null;
    target.etEmsCode = null;
    target.tvEmsCompany = null;
    target.rlChooseEmsGroup = null;

    // Detaching listeners drops their references to the activity once it is unbound.
    view2131297226.setOnClickListener(null);
    view2131297226 = null;
    view2131296434.setOnClickListener(null);
    view2131296434 = null;
    view2131298389.setOnClickListener(null);
    view2131298389 = null;
  }
}
