/*
 * Assigns ProductSelfAddressActivity's list and loading views from a layout and clears them again
 * on unbind. The one-argument constructor searches the activity's decor view, so it must be called
 * after the content view is set.
 */
package com.braberel.activity.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.LoadView;

public class ProductSelfAddressActivity_ViewBinding implements Unbinder {
  private ProductSelfAddressActivity target;

  @UiThread
  public ProductSelfAddressActivity_ViewBinding(ProductSelfAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductSelfAddressActivity_ViewBinding(ProductSelfAddressActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the view is missing or has another
    // type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadView = Utils.findRequiredViewAsType(source, com.belvabex.update.R.id.load_view, "field 'mLoadView'", LoadView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductSelfAddressActivity target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLoadView = null;
  }
}
