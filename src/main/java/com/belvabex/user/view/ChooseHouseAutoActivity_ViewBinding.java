/*
 * Connects ChooseHouseAutoActivity's title bar and list fields to views found under a root view,
 * and sends clicks on the btn view to its clickBtn through a debouncing listener. unbind undoes
 * all of this exactly once, and a second call throws.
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

public class ChooseHouseAutoActivity_ViewBinding implements Unbinder {
  private ChooseHouseAutoActivity target;

  /**
   * Kept so unbind can remove the listener it installed on the button.
   */
  private View clickBtnView;

  @UiThread
  public ChooseHouseAutoActivity_ViewBinding(ChooseHouseAutoActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseHouseAutoActivity_ViewBinding(final ChooseHouseAutoActivity target, View source) {
    this.target = target;

    // Throws when the id is missing or has another view type, so a layout without these views
    // fails here instead of leaving a null field.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn, "method 'clickBtn'");
    clickBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseHouseAutoActivity target = this.target;
    // target also serves as the bound flag: it is nulled before anything else, so a repeated
    // unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRecyclerView = null;

    clickBtnView.setOnClickListener(null);
    clickBtnView = null;
  }
}
