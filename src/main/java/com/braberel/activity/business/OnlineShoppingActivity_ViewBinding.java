/*
 * Wires the views of an OnlineShoppingActivity screen into that activity's fields and click
 * handlers, and can undo that wiring. Construction looks up each view by id under a root view and
 * casts it to the field's type. It assigns the view to the target and, for clickable views,
 * installs a debounced listener that forwards to onClick(View), or to redClick() for one layout.
 * Every view given a listener is also kept in one of this class's own fields, so unbind can detach
 * the listeners after clearing the target's fields. unbind may run only once.
 */
package com.braberel.activity.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.UamaImageView;

public class OnlineShoppingActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets this to null, which also marks the bindings
   * as cleared.
   */
  private OnlineShoppingActivity target;

  /**
   * Each of these View fields holds a view that received a click listener and exists only so
   * unbind can remove that listener; they are assigned and cleared in the same order.
   */
  private View view2131297231;

  private View view2131297312;

  private View view2131297791;

  private View view2131298561;

  private View view2131299555;

  private View view2131297162;

  private View view2131298553;

  private View view2131297256;

  private View view2131298273;

  private View view2131296594;

  private View view2131297606;

  private View view2131298857;

  @UiThread
  public OnlineShoppingActivity_ViewBinding(OnlineShoppingActivity target) {
    // Searches the window's decor view, so every id below must already be in the activity's
    // content; binding before the content view is set makes the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineShoppingActivity_ViewBinding(final OnlineShoppingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field and method from the
    // description string if the id is absent, and castView throws if the view is not of the
    // requested class, so a layout mismatch fails at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131297231 = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the pending
    // one, so a quick double tap reaches onClick once; the listener captures the final target
    // parameter, not this.target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = Utils.castView(view, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
    view2131297312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound only as fields, with no listener, get no stored View here, so unbind just nulls
    // the target's field for them.
    target.titleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'titleBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.my_photo, "field 'sdvShopperPortrait' and method 'onClick'");
    target.sdvShopperPortrait = Utils.castView(view, R.id.my_photo, "field 'sdvShopperPortrait'", UamaImageView.class);
    view2131297791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopper_name_tv, "field 'tvShopperName' and method 'onClick'");
    target.tvShopperName = Utils.castView(view, R.id.shopper_name_tv, "field 'tvShopperName'", TextView.class);
    view2131298561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tx_serviceStop_explain, "field 'tvNotification' and method 'onClick'");
    target.tvNotification = Utils.castView(view, R.id.tx_serviceStop_explain, "field 'tvNotification'", TextView.class);
    view2131299555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.infoContent = Utils.findRequiredViewAsType(source, R.id.info_content, "field 'infoContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_mask, "field 'infoLayout' and method 'onClick'");
    target.infoLayout = Utils.castView(view, R.id.info_mask, "field 'infoLayout'", RelativeLayout.class);
    view2131297162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_cart_view, "field 'shoppingTrolley' and method 'onClick'");
    // ShopCartView has no import, so it resolves to a class in this same package.
    target.shoppingTrolley = Utils.castView(view, R.id.shop_cart_view, "field 'shoppingTrolley'", ShopCartView.class);
    view2131298553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.hotShopper = Utils.findRequiredViewAsType(source, R.id.hot_shopper, "field 'hotShopper'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_goto_top, "field 'ivGotoTop' and method 'onClick'");
    target.ivGotoTop = Utils.castView(view, R.id.iv_goto_top, "field 'ivGotoTop'", ImageView.class);
    view2131297256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nestdeScrollView = Utils.findRequiredViewAsType(source, R.id.nestdeScrollView, "field 'nestdeScrollView'", NestedScrollView.class);
    target.rlTopView = Utils.findRequiredViewAsType(source, R.id.rl_top_view, "field 'rlTopView'", RelativeLayout.class);
    target.mRedRecyclerView = Utils.findRequiredViewAsType(source, R.id.red_recycler_view, "field 'mRedRecyclerView'", RecyclerView.class);
    // This layout alone calls the argument-less redClick() instead of the shared onClick(View).
    view = Utils.findRequiredView(source, R.id.red_layout, "field 'mRedLayout' and method 'redClick'");
    target.mRedLayout = Utils.castView(view, R.id.red_layout, "field 'mRedLayout'", RelativeLayout.class);
    view2131298273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.redClick();
      }
    });
    target.mRedLayout2 = Utils.findRequiredViewAsType(source, R.id.red_layout2, "field 'mRedLayout2'", RelativeLayout.class);
    // These three views are looked up only to attach onClick; the activity gets no field for them,
    // so the stored View is the only reference unbind uses to detach the listener.
    view = Utils.findRequiredView(source, R.id.click_layout, "method 'onClick'");
    view2131296594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search_btn, "method 'onClick'");
    view2131297606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'onClick'");
    view2131298857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineShoppingActivity target = this.target;
    // A second call finds target already null and throws, so bindings cannot be cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the activity no longer holds its views after unbind.
    target.ivBack = null;
    target.ivTitleBack = null;
    target.titleBg = null;
    target.sdvShopperPortrait = null;
    target.tvShopperName = null;
    target.tvFreight = null;
    target.tvNotification = null;
    target.infoContent = null;
    target.infoLayout = null;
    target.shoppingTrolley = null;
    target.hotShopper = null;
    target.ivGotoTop = null;
    target.nestdeScrollView = null;
    target.rlTopView = null;
    target.mRedRecyclerView = null;
    target.mRedLayout = null;
    target.mRedLayout2 = null;

    // Each listener captures the activity, so leaving it set would keep the activity reachable
    // from the view; removing it also stops later taps from reaching onClick.
    view2131297231.setOnClickListener(null);
    view2131297231 = null;
    view2131297312.setOnClickListener(null);
    view2131297312 = null;
    view2131297791.setOnClickListener(null);
    view2131297791 = null;
    view2131298561.setOnClickListener(null);
    view2131298561 = null;
    view2131299555.setOnClickListener(null);
    view2131299555 = null;
    view2131297162.setOnClickListener(null);
    view2131297162 = null;
    view2131298553.setOnClickListener(null);
    view2131298553 = null;
    view2131297256.setOnClickListener(null);
    view2131297256 = null;
    view2131298273.setOnClickListener(null);
    view2131298273 = null;
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
    view2131297606.setOnClickListener(null);
    view2131297606 = null;
    view2131298857.setOnClickListener(null);
    view2131298857 = null;
  }
}
