/*
 * Connects ButlerServiceFragment's two @BindView fields to views found in a source view, and
 * clears them again. The constructor looks up each id with findRequiredViewAsType, which fails
 * when a view is missing or has another type. unbind sets both fields to null and throws
 * IllegalStateException if it is called a second time.
 */
package com.belvabex.xflc.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.smartcommunityforwasu.R;

public class ButlerServiceFragment_ViewBinding implements Unbinder {
  private ButlerServiceFragment target;

  @UiThread
  public ButlerServiceFragment_ViewBinding(ButlerServiceFragment target, View source) {
    this.target = target;

    target.recycleButlerService = Utils.findRequiredViewAsType(source, R.id.recycle_butler_service, "field 'recycleButlerService'", RefreshRecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, com.belvabex.mine.R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ButlerServiceFragment target = this.target;
    // Clearing target just below makes any second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleButlerService = null;
    target.swipeLayout = null;
  }
}
