/*
 * Fills BankLendActivity's annotated view fields by looking up each required view under a root
 * view, and clears them on unbind. The one-argument constructor uses the activity window's decor
 * view as that root.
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

public class BankLendActivity_ViewBinding implements Unbinder {
  private BankLendActivity target;

  @UiThread
  public BankLendActivity_ViewBinding(BankLendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankLendActivity_ViewBinding(BankLendActivity target, View source) {
    this.target = target;

    // The quoted description names the field in the error raised when the view is missing or has
    // another type.
    target.srf = Utils.findRequiredViewAsType(source, R.id.srf_business_department, "field 'srf'", SwipeRefreshLayout.class);
    target.recycleParkBank = Utils.findRequiredViewAsType(source, R.id.recycle_park, "field 'recycleParkBank'", RecyclerView.class);
    target.recycleOtherBank = Utils.findRequiredViewAsType(source, R.id.recycle_other, "field 'recycleOtherBank'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LoadView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankLendActivity target = this.target;
    // target is nulled right after this check, so a second unbind call throws instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srf = null;
    target.recycleParkBank = null;
    target.recycleOtherBank = null;
    target.emptyView = null;
    target.title = null;
  }
}
