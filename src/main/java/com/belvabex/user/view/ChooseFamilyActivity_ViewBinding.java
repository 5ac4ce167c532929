/*
 * Binds ChooseFamilyActivity's title bar and list fields, and routes clicks on the add-family view
 * to addFamily through a debouncing listener. unbind clears the fields and the listener, and
 * throws if called a second time.
 */
package com.belvabex.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.TitleBar;
import com.belvabex.user.R;

public class ChooseFamilyActivity_ViewBinding implements Unbinder {
  private ChooseFamilyActivity target;

  private View viewAddFamily;

  /**
   * Searches from the decor view, so the activity's content must already be set.
   */
  @UiThread
  public ChooseFamilyActivity_ViewBinding(ChooseFamilyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseFamilyActivity_ViewBinding(final ChooseFamilyActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // Binding fails at once if the layout has no add_family view.
    view = Utils.findRequiredView(source, R.id.add_family, "method 'addFamily'");
    viewAddFamily = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addFamily();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseFamilyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRecyclerView = null;

    viewAddFamily.setOnClickListener(null);
    viewAddFamily = null;
  }
}
