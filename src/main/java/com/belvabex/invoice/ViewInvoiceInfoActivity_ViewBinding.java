/*
 * Looks up ViewInvoiceInfoActivity's title bar and container and stores them in its fields, then
 * clears them on unbind. The single-argument constructor searches the window's decor view; the
 * two-argument one takes any root view. unbind works once: a second call throws
 * IllegalStateException because target is already null.
 */
package com.belvabex.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.TitleBar;
import com.belvabex.update.R;

public class ViewInvoiceInfoActivity_ViewBinding implements Unbinder {
  private ViewInvoiceInfoActivity target;

  @UiThread
  public ViewInvoiceInfoActivity_ViewBinding(ViewInvoiceInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewInvoiceInfoActivity_ViewBinding(ViewInvoiceInfoActivity target, View source) {
    this.target = target;

    // title_bar is taken from com.belvabex.update.R and container from com.braberel.R, matching
    // the activity's @BindView annotations. Each lookup fails if the view is missing or of another
    // type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.container = Utils.findRequiredViewAsType(source, com.braberel.R.id.container, "field 'container'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewInvoiceInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.container = null;
  }
}
