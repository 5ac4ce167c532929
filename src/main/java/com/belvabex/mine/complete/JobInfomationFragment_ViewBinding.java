/*
 * Connects a JobInfomationFragment to its inflated layout. The constructor looks up two
 * EditMenuItem fields, four CommonMenuItem fields and one TextView by id and stores each into the
 * fragment. It routes clicks on the four menu items and the confirm text to the fragment's one
 * onViewClicked method. unbind reverses this by nulling the fragment's fields and detaching the
 * listeners, and it may run only once per instance.
 */
package com.belvabex.mine.complete;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.CommonMenuItem;
import com.belvabex.common.view.EditMenuItem;
import com.belvabex.mine.R;

public class JobInfomationFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private JobInfomationFragment target;

  /**
   * The five clickable views are kept so that unbind can still remove their listeners after it has
   * nulled the fragment's fields.
   */
  private View viewCompanyType;

  private View viewCompanyIndustry;

  private View viewCompanyScale;

  private View viewCompanyJobTitle;

  private View viewConfirm;

  @UiThread
  public JobInfomationFragment_ViewBinding(final JobInfomationFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if source lacks the id or the view has the wrong type, and the message
    // names the field, so a layout change fails here instead of leaving a null field.
    target.emiCompany = Utils.findRequiredViewAsType(source, R.id.emi_company, "field 'emiCompany'", EditMenuItem.class);
    // Clickable views are fetched as a plain View first, so that one reference can be cast into
    // the fragment field and also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.cmi_company_type, "field 'cmiCompanyType' and method 'onViewClicked'");
    target.cmiCompanyType = Utils.castView(view, R.id.cmi_company_type, "field 'cmiCompanyType'", CommonMenuItem.class);
    viewCompanyType = view;
    // All five listeners forward to the same onViewClicked, which must tell the views apart by the
    // clicked view; the debouncing base drops repeat taps that arrive before the previous one is
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cmi_company_industry, "field 'cmiCompanyIndustry' and method 'onViewClicked'");
    target.cmiCompanyIndustry = Utils.castView(view, R.id.cmi_company_industry, "field 'cmiCompanyIndustry'", CommonMenuItem.class);
    viewCompanyIndustry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cim_company_scale, "field 'cimCompanyScale' and method 'onViewClicked'");
    target.cimCompanyScale = Utils.castView(view, R.id.cim_company_scale, "field 'cimCompanyScale'", CommonMenuItem.class);
    viewCompanyScale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.emiCompanyAddress = Utils.findRequiredViewAsType(source, R.id.emi_company_address, "field 'emiCompanyAddress'", EditMenuItem.class);
    view = Utils.findRequiredView(source, R.id.cim_company_job_title, "field 'cimCompanyJobTitle' and method 'onViewClicked'");
    target.cimCompanyJobTitle = Utils.castView(view, R.id.cim_company_job_title, "field 'cimCompanyJobTitle'", CommonMenuItem.class);
    viewCompanyJobTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JobInfomationFragment target = this.target;
    // A second unbind fails fast here instead of dereferencing the already-nulled view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emiCompany = null;
    target.cmiCompanyType = null;
    target.cmiCompanyIndustry = null;
    target.cimCompanyScale = null;
    target.emiCompanyAddress = null;
    target.cimCompanyJobTitle = null;
    target.tvConfirm = null;

    // Each anonymous listener captures target, so clearing them stops the views from keeping the
    // fragment reachable.
    viewCompanyType.setOnClickListener(null);
    viewCompanyType = null;
    viewCompanyIndustry.setOnClickListener(null);
    viewCompanyIndustry = null;
    viewCompanyScale.setOnClickListener(null);
    viewCompanyScale = null;
    viewCompanyJobTitle.setOnClickListener(null);
    viewCompanyJobTitle = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
