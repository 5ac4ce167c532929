/*
 * Butter Knife binding for SelectMyAddressActivity that assigns its recycle_view when constructed
 * and nulls it on unbind.
 */
package com.braberel.activity.server;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.base.R;

public class SelectMyAddressActivity_ViewBinding implements Unbinder {
  private SelectMyAddressActivity target;

  @UiThread
  public SelectMyAddressActivity_ViewBinding(SelectMyAddressActivity target) {
    // Defaults the lookup root to the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectMyAddressActivity_ViewBinding(SelectMyAddressActivity target, View source) {
    this.target = target;

    // The id comes from com.belvabex.base.R to match the activity's @BindView. Binding throws if the
    // layout lacks the view.
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectMyAddressActivity target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle_view = null;
  }
}
