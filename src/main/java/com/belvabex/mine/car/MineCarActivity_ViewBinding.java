/*
 * Binds MineCarActivity's four views and the add_car click to the activity by resource id, and
 * undoes that in unbind. The one-argument constructor uses the window's decor view as the search
 * root. unbind clears every field and the click listener, and a second call throws.
 */
package com.belvabex.mine.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.mine.R;

public class MineCarActivity_ViewBinding implements Unbinder {
  private MineCarActivity target;

  /**
   * Kept so that unbind can remove the click listener from the add_car view.
   */
  private View view2131427352;

  @UiThread
  public MineCarActivity_ViewBinding(MineCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCarActivity_ViewBinding(final MineCarActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, and names the field
    // in the message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mUamaRefreshView = Utils.findRequiredViewAsType(source, R.id.uama_refresh_view, "field 'mUamaRefreshView'", UamaRefreshView.class);
    target.noDataLayout_ = Utils.findRequiredViewAsType(source, R.id.no_data_layout_, "field 'noDataLayout_'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.add_car, "method 'addCar'");
    view2131427352 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not run addCar twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addCar();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRecyclerView = null;
    target.mUamaRefreshView = null;
    target.noDataLayout_ = null;

    view2131427352.setOnClickListener(null);
    view2131427352 = null;
  }
}
