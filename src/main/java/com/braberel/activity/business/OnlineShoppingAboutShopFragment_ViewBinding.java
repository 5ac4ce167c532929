/*
 * Binds an OnlineShoppingAboutShopFragment's view fields from its root view and wires the call
 * button, then undoes both on unbind. The constructor looks up each view by id with a required,
 * type-checked lookup and stores it straight into the fragment's fields. unbind nulls those
 * fields, removes the click listener and drops the target, so a second unbind fails. The fragment
 * must declare fields with these names and types, and the layout passed in must contain every id
 * listed.
 */
package com.braberel.activity.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.braberel.view.StarsLayout;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.weight.uama_webview.BridgeWebView;

/**
 * Written by hand in the form of ButterKnife's generated bindings: fills the fragment's view
 * fields by id and forwards call_btn taps to target.onClick.
 */
public class OnlineShoppingAboutShopFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. Null marks the bindings as already cleared.
   */
  private OnlineShoppingAboutShopFragment target;

  /**
   * Kept so unbind can remove the listener that was set on the call button.
   */
  private View callBtnView;

  @UiThread
  public OnlineShoppingAboutShopFragment_ViewBinding(final OnlineShoppingAboutShopFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view is not of the
    // given class. The quoted field name appears in that error's message.
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", UamaImageView.class);
    target.mStoreName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'mStoreName'", TextView.class);
    target.mStoreLabel = Utils.findRequiredViewAsType(source, R.id.store_label, "field 'mStoreLabel'", TextView.class);
    target.mServiceLayout = Utils.findRequiredViewAsType(source, R.id.service_layout, "field 'mServiceLayout'", LinearLayout.class);
    target.mExamine = Utils.findRequiredViewAsType(source, R.id.examine, "field 'mExamine'", ImageView.class);
    target.mStarNum = Utils.findRequiredViewAsType(source, R.id.star_num, "field 'mStarNum'", TextView.class);
    target.mStarsLayout = Utils.findRequiredViewAsType(source, R.id.stars_layout, "field 'mStarsLayout'", StarsLayout.class);
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.location, "field 'mLocation'", TextView.class);
    target.mDelivery = Utils.findRequiredViewAsType(source, R.id.delivery, "field 'mDelivery'", TextView.class);
    target.mSelfTime = Utils.findRequiredViewAsType(source, R.id.self_time, "field 'mSelfTime'", TextView.class);
    target.mOnsiteTime = Utils.findRequiredViewAsType(source, R.id.onsite_time, "field 'mOnsiteTime'", TextView.class);
    target.mExpressTimeLayout = Utils.findRequiredViewAsType(source, R.id.express_time_layout, "field 'mExpressTimeLayout'", RelativeLayout.class);
    target.mDeliveryLayout = Utils.findRequiredViewAsType(source, R.id.delivery_layout, "field 'mDeliveryLayout'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mShopAreaLayout = Utils.findRequiredViewAsType(source, R.id.shop_area_layout, "field 'mShopAreaLayout'", LinearLayout.class);
    target.info1 = Utils.findRequiredViewAsType(source, R.id.info1, "field 'info1'", TextView.class);
    target.info2 = Utils.findRequiredViewAsType(source, R.id.info2, "field 'info2'", TextView.class);
    target.info3 = Utils.findRequiredViewAsType(source, R.id.info3, "field 'info3'", TextView.class);
    target.mShopAreaChildLayout = Utils.findRequiredViewAsType(source, R.id.shop_area_child_layout, "field 'mShopAreaChildLayout'", RelativeLayout.class);
    target.mSubIntroLayout = Utils.findRequiredViewAsType(source, R.id.sub_introduce_layout, "field 'mSubIntroLayout'", LinearLayout.class);
    target.mSubIntro = Utils.findRequiredViewAsType(source, R.id.sub_introduce, "field 'mSubIntro'", BridgeWebView.class);
    target.mShopZiZiLayout = Utils.findRequiredViewAsType(source, R.id.shop_zizi_layout, "field 'mShopZiZiLayout'", LinearLayout.class);
    target.mShopZiZi = Utils.findRequiredViewAsType(source, R.id.shop_zizi, "field 'mShopZiZi'", UamaImageView.class);
    // The call button gets no field; only its click is bound.
    View view = Utils.findRequiredView(source, R.id.call_btn, "method 'onClick'");
    callBtnView = view;
    // The debouncing listener ignores a second click that arrives before the first one has been
    // let through, so a rapid double tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // v is the call button, so target.onClick receives the view with id R.id.call_btn.
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled first, so a second unbind throws
    // IllegalStateException instead of clearing twice.
    OnlineShoppingAboutShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the fragment stops referencing these
    // views once the bindings are cleared.
    target.mLogo = null;
    target.mStoreName = null;
    target.mStoreLabel = null;
    target.mServiceLayout = null;
    target.mExamine = null;
    target.mStarNum = null;
    target.mStarsLayout = null;
    target.mLocation = null;
    target.mDelivery = null;
    target.mSelfTime = null;
    target.mOnsiteTime = null;
    target.mExpressTimeLayout = null;
    target.mDeliveryLayout = null;
    target.mRecyclerView = null;
    target.mShopAreaLayout = null;
    target.info1 = null;
    target.info2 = null;
    target.info3 = null;
    target.mShopAreaChildLayout = null;
    target.mSubIntroLayout = null;
    target.mSubIntro = null;
    target.mShopZiZiLayout = null;
    target.mShopZiZi = null;

    // Removing the listener drops the button's path back to the fragment through the anonymous
    // click listener.
    callBtnView.setOnClickListener(null);
    callBtnView = null;
  }
}
