/*
 * Binds the snapshot fragment's five annotated view fields to views in its root view by id, and
 * clears them again in unbind. None of these views gets a listener, so unbinding only has to null
 * the fields. A second unbind throws because target is already null.
 */
package com.braberel.activity.business.product.sku;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.weight.uama_webview.BridgeWebView;

public class SkuProductSnapshotFragment_ViewBinding implements Unbinder {
  private SkuProductSnapshotFragment target;

  @UiThread
  public SkuProductSnapshotFragment_ViewBinding(SkuProductSnapshotFragment target, View source) {
    this.target = target;

    // Each lookup fails straight away if the id is missing or the view has another type, and the
    // message names the field.
    target.pictureContainer = Utils.findRequiredViewAsType(source, R.id.picture_container, "field 'pictureContainer'", FrameLayout.class);
    target.productNameTv = Utils.findRequiredViewAsType(source, R.id.product_name_tv, "field 'productNameTv'", TextView.class);
    target.productPriceTv = Utils.findRequiredViewAsType(source, R.id.product_price_tv, "field 'productPriceTv'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", BridgeWebView.class);
    target.hasRemoveOffShelvesTv = Utils.findRequiredViewAsType(source, R.id.has_remove_off_shelves_tv, "field 'hasRemoveOffShelvesTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkuProductSnapshotFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pictureContainer = null;
    target.productNameTv = null;
    target.productPriceTv = null;
    target.webView = null;
    target.hasRemoveOffShelvesTv = null;
  }
}
