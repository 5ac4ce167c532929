/*
 * Binds BankLendDetailActivity's view fields under a root view and routes clicks on the phone text
 * to onViewClicked. unbind nulls every bound field and detaches that click listener. The
 * one-argument constructor uses the activity window's decor view as the root.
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

public class BankLendDetailActivity_ViewBinding implements Unbinder {
  private BankLendDetailActivity target;

  /**
   * Kept so unbind can remove the click listener set on the phone view.
   */
  private View phoneView;

  @UiThread
  public BankLendDetailActivity_ViewBinding(BankLendDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankLendDetailActivity_ViewBinding(final BankLendDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mSdvBankIcon = Utils.findRequiredViewAsType(source, R.id.sdv_bank_icon, "field 'mSdvBankIcon'", SimpleDraweeView.class);
    target.mTvDepartmentName = Utils.findRequiredViewAsType(source, R.id.tv_department_name, "field 'mTvDepartmentName'", TextView.class);
    target.mTvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'mTvTel'", TextView.class);
    target.mTvDepartmentAddress = Utils.findRequiredViewAsType(source, R.id.tv_department_address, "field 'mTvDepartmentAddress'", TextView.class);
    // The phone view is looked up once and used both for the mTvPhone field and for the click
    // listener. The description names both the field and the method in the error raised when the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone' and method 'onViewClicked'");
    target.mTvPhone = Utils.castView(view, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    phoneView = view;
    // Butterknife's DebouncingOnClickListener drops clicks that arrive too soon after one it has
    // handled, so a double tap dials only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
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
    BankLendDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw IllegalStateException.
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

    // Removing the listener stops the phone view from holding the activity through the anonymous
    // listener, which captured target.
    phoneView.setOnClickListener(null);
    phoneView = null;
  }
}
