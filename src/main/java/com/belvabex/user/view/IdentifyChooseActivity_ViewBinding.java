/*
 * Binds IdentifyChooseActivity's single RecyclerView field from its window and clears it again on
 * unbind. There are no click listeners to attach or detach.
 */
package com.belvabex.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.user.R;

public class IdentifyChooseActivity_ViewBinding implements Unbinder {
  private IdentifyChooseActivity target;

  @UiThread
  public IdentifyChooseActivity_ViewBinding(IdentifyChooseActivity target) {
    // Looks up from the decor view, so the activity's content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentifyChooseActivity_ViewBinding(IdentifyChooseActivity target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentifyChooseActivity target = this.target;
    // Throws on a second unbind because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
  }
}
