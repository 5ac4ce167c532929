/*
 * Binds TelephoneSearchActivity's views. The constructor finds the recycler view, search field,
 * clear button and load view in the source view, which is the window's decor view by default, and
 * attaches debouncing click listeners that call clear and cancel. The clear view is looked up once
 * and serves as both the mClearBtn field and the click target. unbind can run only once: it nulls
 * the fields, removes both listeners and drops the saved views, and a later call throws
 * IllegalStateException.
 */
package com.belvabex.butler.telephone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.butler.R;
import com.belvabex.common.view.LoadView;

public class TelephoneSearchActivity_ViewBinding implements Unbinder {
  private TelephoneSearchActivity target;

  /**
   * The clear view, kept so unbind can remove its click listener.
   */
  private View view2131427415;

  /**
   * The cancel view, kept for the same reason.
   */
  private View view2131427392;

  @UiThread
  public TelephoneSearchActivity_ViewBinding(TelephoneSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TelephoneSearchActivity_ViewBinding(final TelephoneSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSearchContent = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'mSearchContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear, "field 'mClearBtn' and method 'clear'");
    // castView turns the view already found for the click into the ImageView type of the field, so
    // both uses share one lookup.
    target.mClearBtn = Utils.castView(view, R.id.clear, "field 'mClearBtn'", ImageView.class);
    view2131427415 = view;
    // Debouncing drops a quick second click, so a double tap runs clear once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'mLoadView'", LoadView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
    view2131427392 = view;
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
    TelephoneSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind fail at the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mSearchContent = null;
    target.mClearBtn = null;
    target.mLoadView = null;

    view2131427415.setOnClickListener(null);
    view2131427415 = null;
    view2131427392.setOnClickListener(null);
    view2131427392 = null;
  }
}
