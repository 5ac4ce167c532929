/*
 * Butter Knife binding for the brand search activity: it assigns the input field and result list,
 * and wires the cancel view to call cancel through a debouncing click listener. unbind clears the
 * fields and removes that listener.
 */
package com.belvabex.mine.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.mine.R;

public class MineCarSearchActivity_ViewBinding implements Unbinder {
  private MineCarSearchActivity target;

  /**
   * Keeps the cancel view so that unbind can detach its click listener.
   */
  private View view2131427389;

  @UiThread
  public MineCarSearchActivity_ViewBinding(MineCarSearchActivity target) {
    // With no root given, it binds against the activity window's decor view, so it has to run
    // after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCarSearchActivity_ViewBinding(final MineCarSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mKey = Utils.findRequiredViewAsType(source, R.id.key, "field 'mKey'", EditTextWithDel.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
    view2131427389 = view;
    // The debouncing listener filters out quick repeated taps, so a double tap does not run cancel
    // twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCarSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mKey = null;
    target.mRecyclerView = null;

    // Removing the listener stops the cancel view from keeping a reference to the activity through
    // this binding.
    view2131427389.setOnClickListener(null);
    view2131427389 = null;
  }
}
