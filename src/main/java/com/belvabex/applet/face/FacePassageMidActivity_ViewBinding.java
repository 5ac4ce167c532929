/*
 * Connects FacePassageMidActivity's title bar field to its layout view. The one-argument
 * constructor uses the window's decor view as the search root. unbind() clears both the field and
 * the stored target, so calling it a second time throws IllegalStateException.
 */
package com.belvabex.applet.face;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.applet.R;
import com.belvabex.common.view.TitleBar;

public class FacePassageMidActivity_ViewBinding implements Unbinder {
  private FacePassageMidActivity target;

  @UiThread
  public FacePassageMidActivity_ViewBinding(FacePassageMidActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FacePassageMidActivity_ViewBinding(FacePassageMidActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if title_bar is absent or is not a TitleBar, so
    // a layout change fails here at bind time.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FacePassageMidActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
  }
}
