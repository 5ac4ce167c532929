/*
 * Binds the shop area activity's title bar, video placeholder and image grid from a view tree and
 * clears them on unbind. All three lookups are required, so a layout without one of these ids
 * fails at bind time.
 */
package com.braberel.activity.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.TitleBar;
import com.belvabex.update.R;
import com.belvabex.xflc.main.scan.SquareUamaImageView;

public class OnlineShoppingAboutShopAreaActivity_ViewBinding implements Unbinder {
  private OnlineShoppingAboutShopAreaActivity target;

  @UiThread
  public OnlineShoppingAboutShopAreaActivity_ViewBinding(OnlineShoppingAboutShopAreaActivity target) {
    // Binding an activity uses its window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineShoppingAboutShopAreaActivity_ViewBinding(OnlineShoppingAboutShopAreaActivity target, View source) {
    this.target = target;

    // The title bar id comes from com.belvabex.update.R and the others from com.braberel.R, matching the
    // activity's annotations.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, com.braberel.R.id.video_view, "field 'mVideoView'", SquareUamaImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.braberel.R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineShoppingAboutShopAreaActivity target = this.target;
    // unbind can be used once: the first call drops target, and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mVideoView = null;
    target.mRecyclerView = null;
  }
}
