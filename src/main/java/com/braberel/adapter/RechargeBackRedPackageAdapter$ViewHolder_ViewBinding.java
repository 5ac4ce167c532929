/*
 * Connects the three TextView fields of RechargeBackRedPackageAdapter.ViewHolder to the views in a
 * row and clears them again on unbind. ButterKnife.bind locates this class by the holder's class
 * name and constructs it with the holder and the row view.
 */
package com.braberel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

public class RechargeBackRedPackageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RechargeBackRedPackageAdapter.ViewHolder target;

  @UiThread
  public RechargeBackRedPackageAdapter$ViewHolder_ViewBinding(
      RechargeBackRedPackageAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row or the view is not a
    // TextView, so a layout mismatch surfaces when the holder is bound.
    target.tvRedPackageCounts = Utils.findRequiredViewAsType(source, R.id.tv_red_package_counts, "field 'tvRedPackageCounts'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeBackRedPackageAdapter.ViewHolder target = this.target;
    // unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRedPackageCounts = null;
    target.tvType = null;
    target.tvIntroduce = null;
  }
}
