/*
 * Connects BusinessRecommendProductListActivity's annotated fields to its layout views and routes
 * clicks on the cart badge to onViewClicked. The constructor looks up each required view by id,
 * failing if one is missing or of the wrong type. unbind clears every field and the click listener
 * so the activity's views are released. unbind may run only once.
 */
package com.belvabex.life.home.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.ShopCart;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.life.R;

public class BusinessRecommendProductListActivity_ViewBinding implements Unbinder {
  private BusinessRecommendProductListActivity target;

  private View shopCartViewRef;

  @UiThread
  public BusinessRecommendProductListActivity_ViewBinding(BusinessRecommendProductListActivity target) {
    // With no explicit root, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessRecommendProductListActivity_ViewBinding(final BusinessRecommendProductListActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_urv_life_recommend_good, "field 'recyclerView'", RefreshRecyclerView.class);
    target.urvLifeRecommendGood = Utils.findRequiredViewAsType(source, R.id.urv_life_recommend_good, "field 'urvLifeRecommendGood'", UamaRefreshView.class);
    view = Utils.findRequiredView(source, R.id.shopping_cart_view, "field 'shopCartView' and method 'onViewClicked'");
    target.shopCartView = Utils.castView(view, R.id.shopping_cart_view, "field 'shopCartView'", ShopCart.class);
    // The raw view is kept so unbind can detach its click listener after the field is nulled.
    shopCartViewRef = view;
    // DebouncingOnClickListener filters rapid repeat taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.tvRecommendList = Utils.findRequiredViewAsType(source, R.id.tv_recommend_list, "field 'tvRecommendList'", TitleBar.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessRecommendProductListActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.urvLifeRecommendGood = null;
    target.shopCartView = null;
    target.tvRecommendList = null;
    target.loadView = null;

    shopCartViewRef.setOnClickListener(null);
    shopCartViewRef = null;
  }
}
