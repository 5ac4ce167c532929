/*
 * Links RechargeCardAdapter.ViewHolder's denomination text, red-packet text and root layout to the
 * views of a card row, and nulls them on unbind. ButterKnife.bind finds this class through the
 * holder's class name.
 */
package com.braberel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

public class RechargeCardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RechargeCardAdapter.ViewHolder target;

  @UiThread
  public RechargeCardAdapter$ViewHolder_ViewBinding(RechargeCardAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvDenomination = Utils.findRequiredViewAsType(source, R.id.tv_denomination, "field 'tvDenomination'", TextView.class);
    target.tvGiveRedPackage = Utils.findRequiredViewAsType(source, R.id.tv_give_red_package, "field 'tvGiveRedPackage'", TextView.class);
    // The root must be a LinearLayout; findRequiredViewAsType throws if the id is missing or the
    // type differs.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeCardAdapter.ViewHolder target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDenomination = null;
    target.tvGiveRedPackage = null;
    target.rootView = null;
  }
}
