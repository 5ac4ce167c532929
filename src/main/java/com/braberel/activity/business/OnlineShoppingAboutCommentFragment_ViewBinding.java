/*
 * Copies the comment fragment's two view fields out of a root view and clears them again on
 * unbind. Both lookups are required, so a layout missing either id fails at bind time rather than
 * later. unbind may run only once, because it drops target and a second call throws.
 */
package com.braberel.activity.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;

public class OnlineShoppingAboutCommentFragment_ViewBinding implements Unbinder {
  private OnlineShoppingAboutCommentFragment target;

  @UiThread
  public OnlineShoppingAboutCommentFragment_ViewBinding(OnlineShoppingAboutCommentFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RefreshRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.belvabex.smartcommunityforwasu.R.id.refresh_layout, "field 'refreshLayout'", UamaRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineShoppingAboutCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's network callbacks test refreshLayout for null after this runs, so they skip
    // all view updates once the bindings are cleared.
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
