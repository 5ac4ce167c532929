/*
 * Connects the finance screen's five view fields to views looked up by id in a source view, and
 * sets them back to null on unbind; the null srf left by unbind is what the activity's error
 * callback checks for. The single-argument constructor uses the window's decor view as the source.
 */
package com.belvabex.allapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hangzhou.jin.customview.LoadView;
import com.braberel.R;
import com.belvabex.common.view.TitleBar;

public class EnterpriseFinancialActivity_ViewBinding implements Unbinder {
  private EnterpriseFinancialActivity target;

  @UiThread
  public EnterpriseFinancialActivity_ViewBinding(EnterpriseFinancialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseFinancialActivity_ViewBinding(EnterpriseFinancialActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // message.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LoadView.class);
    target.recycleParkBank = Utils.findRequiredViewAsType(source, R.id.recycle_park, "field 'recycleParkBank'", RecyclerView.class);
    target.recycleOtherBank = Utils.findRequiredViewAsType(source, R.id.recycle_other, "field 'recycleOtherBank'", RecyclerView.class);
    target.srf = Utils.findRequiredViewAsType(source, R.id.srf_business_department, "field 'srf'", SwipeRefreshLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterpriseFinancialActivity target = this.target;
    // unbind works only once: after the first call target is null and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.recycleParkBank = null;
    target.recycleOtherBank = null;
    target.srf = null;
    target.title = null;
  }
}
