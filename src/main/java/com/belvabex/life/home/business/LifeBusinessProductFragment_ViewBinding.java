/*
 * Butter Knife view binding for LifeBusinessProductFragment. It finds the LoadView and the
 * RefreshRecyclerView under the fragment's root view and assigns them to its fields, and unbind
 * nulls both. There is no decor-view constructor, so the caller must supply the root view.
 */
package com.belvabex.life.home.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.life.R;

public class LifeBusinessProductFragment_ViewBinding implements Unbinder {
  private LifeBusinessProductFragment target;

  @UiThread
  public LifeBusinessProductFragment_ViewBinding(LifeBusinessProductFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if either id is missing from the layout or holds a view of
    // another type.
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadView.class);
    target.refreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.rrv_life_business_type, "field 'refreshRecyclerView'", RefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LifeBusinessProductFragment target = this.target;
    // A second unbind throws because the first one has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadView = null;
    target.refreshRecyclerView = null;
  }
}
