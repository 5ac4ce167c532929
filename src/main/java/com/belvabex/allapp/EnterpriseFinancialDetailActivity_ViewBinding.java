/*
 * Connects EnterpriseFinancialDetailActivity to its layout: each annotated field is looked up by
 * id under a root view and cast to its declared type. The phone view's clicks are routed to
 * onViewClicked(). The one-argument constructor uses the activity's window decor view as the root.
 * unbind() reverses every assignment and detaches the click listener, and it may succeed only once
 * per binding.
 */
package com.belvabex.allapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braberel.R;
import com.belvabex.common.view.TitleBar;

public class EnterpriseFinancialDetailActivity_ViewBinding implements Unbinder {
  private EnterpriseFinancialDetailActivity target;

  /**
   * Kept apart from target.mTvPhone so unbind() can still reach the view to remove its listener
   * after the target's fields are cleared.
   */
  private View tvPhoneView;

  @UiThread
  public EnterpriseFinancialDetailActivity_ViewBinding(EnterpriseFinancialDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseFinancialDetailActivity_ViewBinding(final EnterpriseFinancialDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a missing id or a view of a different type throws, and the
    // quoted description appears in the error.
    target.mSdvBankIcon = Utils.findRequiredViewAsType(source, R.id.sdv_bank_icon, "field 'mSdvBankIcon'", SimpleDraweeView.class);
    target.mTvDepartmentName = Utils.findRequiredViewAsType(source, R.id.tv_department_name, "field 'mTvDepartmentName'", TextView.class);
    target.mTvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'mTvTel'", TextView.class);
    target.mTvDepartmentAddress = Utils.findRequiredViewAsType(source, R.id.tv_department_address, "field 'mTvDepartmentAddress'", TextView.class);
    // The phone view is found and cast in two steps because the same View object also receives the
    // click listener below.
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone' and method 'onViewClicked'");
    target.mTvPhone = Utils.castView(view, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    tvPhoneView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so one
    // burst of taps starts only one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTabsLoan = Utils.findRequiredViewAsType(source, R.id.tabs_loan, "field 'mTabsLoan'", TabLayout.class);
    target.mVpLoan = Utils.findRequiredViewAsType(source, R.id.vp_loan, "field 'mVpLoan'", ViewPager.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.llBank = Utils.findRequiredViewAsType(source, R.id.ll_bank, "field 'llBank'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterpriseFinancialDetailActivity target = this.target;
    // A second unbind() finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSdvBankIcon = null;
    target.mTvDepartmentName = null;
    target.mTvTel = null;
    target.mTvDepartmentAddress = null;
    target.mTvPhone = null;
    target.mTabsLoan = null;
    target.mVpLoan = null;
    target.title = null;
    target.llBank = null;

    // Removes the listener, because the anonymous listener captures target and would otherwise
    // keep the activity reachable from the view.
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
  }
}
