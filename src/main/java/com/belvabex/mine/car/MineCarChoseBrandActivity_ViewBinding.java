/*
 * Fills the brand screen's three view fields from a root view and connects both search views to
 * `searchBtn`. `unbind` clears those fields and removes both click listeners again.
 */
package com.belvabex.mine.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.mine.R;

public class MineCarChoseBrandActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after `unbind`, which is how a second `unbind` is detected.
   */
  private MineCarChoseBrandActivity target;

  /**
   * Both clickable views are kept so `unbind` can remove their listeners.
   */
  private View viewSource;

  private View viewSource1;

  @UiThread
  public MineCarChoseBrandActivity_ViewBinding(MineCarChoseBrandActivity target) {
    // With no root given, the window's decor view is searched, so the whole activity layout is
    // covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCarChoseBrandActivity_ViewBinding(final MineCarChoseBrandActivity target, View source) {
    this.target = target;

    View view;
    // A required view that is missing or has the wrong type throws, naming the field in the
    // message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.uama_refresh_view, "field 'mRefreshView'", UamaRefreshView.class);
    view = Utils.findRequiredView(source, R.id.ll_search_btn, "method 'searchBtn'");
    viewSource = view;
    // ButterKnife's debouncing listener drops a quick second tap, so one press opens the search
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_content, "method 'searchBtn'");
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCarChoseBrandActivity target = this.target;
    // A second call fails here instead of writing null into a target that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRecyclerView = null;
    target.mRefreshView = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
  }
}
