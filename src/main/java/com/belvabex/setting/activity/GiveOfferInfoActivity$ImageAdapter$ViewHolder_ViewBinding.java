/*
 * Binds the sdv_image view of an image-grid item to the adapter's ViewHolder and clears it on
 * unbind; the lookup is required, so an item layout without that id fails binding.
 */
package com.belvabex.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belvabex.setting.R;

public class GiveOfferInfoActivity$ImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GiveOfferInfoActivity.ImageAdapter.ViewHolder target;

  @UiThread
  public GiveOfferInfoActivity$ImageAdapter$ViewHolder_ViewBinding(
      GiveOfferInfoActivity.ImageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.sdvImage = Utils.findRequiredViewAsType(source, R.id.sdv_image, "field 'sdvImage'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiveOfferInfoActivity.ImageAdapter.ViewHolder target = this.target;
    // Throws on a repeat call, since the first unbind cleared the stored holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvImage = null;
  }
}
