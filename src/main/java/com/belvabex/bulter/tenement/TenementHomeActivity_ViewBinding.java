/*
 * Wires TenementHomeActivity's tx_in view to its onClick method through a debouncing click
 * listener, and undoes that wiring on unbind. The instance keeps the target and the view so unbind
 * can detach them.
 */
package com.belvabex.bulter.tenement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TenementHomeActivity_ViewBinding implements Unbinder {
  private TenementHomeActivity target;

  private View view2131427780;

  @UiThread
  public TenementHomeActivity_ViewBinding(TenementHomeActivity target) {
    // Searches from the window's decor view, so every view in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TenementHomeActivity_ViewBinding(final TenementHomeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if tx_in is missing, and the description string goes into that error message.
    view = Utils.findRequiredView(source, R.id.tx_in, "method 'onClick'");
    view2131427780 = view;
    // ButterKnife's debouncing listener drops taps that arrive before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unbind works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops the view's reference to the activity through the anonymous
    // listener.
    view2131427780.setOnClickListener(null);
    view2131427780 = null;
  }
}
