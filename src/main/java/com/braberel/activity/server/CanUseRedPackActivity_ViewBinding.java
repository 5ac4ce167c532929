/*
 * Connects the do_not_use_pack view in `CanUseRedPackActivity` to `noUseRedPacketClick` using
 * ButterKnife's `DebouncingOnClickListener`, which drops rapid repeat taps. The one-argument
 * constructor binds against the window's decor view.
 */
package com.braberel.activity.server;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;

public class CanUseRedPackActivity_ViewBinding implements Unbinder {
  private CanUseRedPackActivity target;

  private View view2131296777;

  @UiThread
  public CanUseRedPackActivity_ViewBinding(CanUseRedPackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CanUseRedPackActivity_ViewBinding(final CanUseRedPackActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this view; the string names the method in the error.
    view = Utils.findRequiredView(source, R.id.do_not_use_pack, "method 'noUseRedPacketClick'");
    view2131296777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noUseRedPacketClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unbinding twice fails here, because the first call clears `target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296777.setOnClickListener(null);
    view2131296777 = null;
  }
}
