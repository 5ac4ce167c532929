/*
 * Connects RechargeActivity's annotated fields and click handler to the views in its layout. The
 * constructor looks up each required view by id, casts it and stores it in the activity, and
 * routes both button clicks through a debouncing listener to the single onClick method. unbind
 * clears those fields and listeners, and may be called only once.
 */
package com.braberel.activity.wealth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.MyGridView;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  private View tvOkView;
  private View tvRechargeCardView;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Binds against the window's decor view, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing or the view has the wrong type, naming the
    // field in the message.
    target.gvCardCounts = Utils.findRequiredViewAsType(source, R.id.gv_card_counts, "field 'gvCardCounts'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClick'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    // Kept so unbind can detach the listener later.
    tvOkView = view;
    // The debouncing wrapper drops rapid repeat taps before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge_card, "field 'tvRechargeCard' and method 'onClick'");
    target.tvRechargeCard = Utils.castView(view, R.id.tv_recharge_card, "field 'tvRechargeCard'", TextView.class);
    tvRechargeCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etRechargeCounts = Utils.findRequiredViewAsType(source, R.id.et_recharge_counts, "field 'etRechargeCounts'", EditText.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.inputTipTv = Utils.findRequiredViewAsType(source, R.id.input_tip_tv, "field 'inputTipTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // Calling unbind a second time fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvCardCounts = null;
    target.tvOk = null;
    target.tvRechargeCard = null;
    target.etRechargeCounts = null;
    target.tvTips = null;
    target.inputTipTv = null;

    // Removing the listeners releases the inner classes that still hold the activity.
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    tvRechargeCardView.setOnClickListener(null);
    tvRechargeCardView = null;
  }
}
