/*
 * Connects ChooseHouseSearchActivity's load view, list and search field to views under a root
 * view, and sends clicks on tv_cancel to its cancel method through a debouncing listener. unbind
 * clears the three fields and the listener, and refuses a second call.
 */
package com.belvabex.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.LoadView;
import com.belvabex.user.R;

public class ChooseHouseSearchActivity_ViewBinding implements Unbinder {
  private ChooseHouseSearchActivity target;

  /**
   * Kept so unbind can detach the cancel listener.
   */
  private View cancelView;

  @UiThread
  public ChooseHouseSearchActivity_ViewBinding(ChooseHouseSearchActivity target) {
    // Looks views up from the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseHouseSearchActivity_ViewBinding(final ChooseHouseSearchActivity target,
      View source) {
    this.target = target;

    // Any of these lookups throws if its id is absent or of the wrong type, so binding fails at
    // once on a mismatched layout.
    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'mLoadView'", LoadView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.et_search_comm, "field 'mEditText'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseHouseSearchActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadView = null;
    target.mRecyclerView = null;
    target.mEditText = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
