/*
 * Binds TelephoneActivity's views. The constructor looks up the recycler view and load view in the
 * given source view, which is the window's decor view by default, and wires the search field's
 * click to goSearch through a debouncing listener. unbind reverses this once by nulling the
 * activity's fields and removing the click listener; a second call throws IllegalStateException.
 */
package com.belvabex.butler.telephone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.butler.R;
import com.belvabex.common.view.LoadView;

public class TelephoneActivity_ViewBinding implements Unbinder {
  private TelephoneActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View view2131427719;

  @UiThread
  public TelephoneActivity_ViewBinding(TelephoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TelephoneActivity_ViewBinding(final TelephoneActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'loadView'", LoadView.class);
    view = Utils.findRequiredView(source, R.id.search_content, "method 'goSearch'");
    view2131427719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TelephoneActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.loadView = null;

    view2131427719.setOnClickListener(null);
    view2131427719 = null;
  }
}
