/*
 * Binds AssistantMainFragment's rvContent to the R.id.rv_content view inside the inflated layout
 * and sets it back to null on unbind.
 */
package com.belvabex.xflc.voice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

public class AssistantMainFragment_ViewBinding implements Unbinder {
  private AssistantMainFragment target;

  @UiThread
  public AssistantMainFragment_ViewBinding(AssistantMainFragment target, View source) {
    this.target = target;

    // Fails at bind time if the layout has no rv_content view or that view is not a RecyclerView.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssistantMainFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
  }
}
