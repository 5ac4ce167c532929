/*
 * Butter Knife binding for PaySucessActivity. It assigns the four TextViews and routes clicks on
 * the two navigation buttons into the activity's single onClick, which tells them apart by view
 * id. The two clickable views are kept so unbind can detach their listeners after nulling the
 * activity's fields.
 */
package com.braberel.activity.server;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;

public class PaySucessActivity_ViewBinding implements Unbinder {
  private PaySucessActivity target;

  /**
   * Kept only so unbind can remove the listener later, since the activity's own field is nulled
   * first.
   */
  private View viewGotoIndex;

  private View viewGotoMyorder;

  @UiThread
  public PaySucessActivity_ViewBinding(PaySucessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySucessActivity_ViewBinding(final PaySucessActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up uncast first, so the same reference serves both the typed field and
    // the click listener.
    view = Utils.findRequiredView(source, R.id.tv_goto_index, "field 'tvGotoIndex' and method 'onClick'");
    target.tvGotoIndex = Utils.castView(view, R.id.tv_goto_index, "field 'tvGotoIndex'", TextView.class);
    viewGotoIndex = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks, so one tap cannot start two
    // navigations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goto_myorder, "field 'tvGotoMyorder' and method 'onClick'");
    target.tvGotoMyorder = Utils.castView(view, R.id.tv_goto_myorder, "field 'tvGotoMyorder'", TextView.class);
    viewGotoMyorder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvRealPay = Utils.findRequiredViewAsType(source, R.id.tv_real_pay, "field 'tvRealPay'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySucessActivity target = this.target;
    // Calling unbind twice throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGotoIndex = null;
    target.tvGotoMyorder = null;
    target.tvRealPay = null;
    target.tvTips = null;

    // Removing the listeners breaks the views' references back to the activity through the
    // anonymous classes.
    viewGotoIndex.setOnClickListener(null);
    viewGotoIndex = null;
    viewGotoMyorder.setOnClickListener(null);
    viewGotoMyorder = null;
  }
}
