/*
 * Finds the H5 list screen's title bar and bridge web view and assigns them to the activity's
 * fields; unbind clears those fields again.
 */
package com.belvabex.neighbours.main.active_h5;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.TitleBar;
import com.belvabex.neighbours.R;
import com.belvabex.weight.uama_webview.BridgeWebView;

/**
 * Binds titleBar and webView; the one-argument constructor uses the window's decor view as the
 * search root.
 */
public class H5ActiveListActivity_ViewBinding implements Unbinder {
  private H5ActiveListActivity target;

  @UiThread
  public H5ActiveListActivity_ViewBinding(H5ActiveListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H5ActiveListActivity_ViewBinding(H5ActiveListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in its message, so a layout mismatch fails at bind time rather than later.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBar'", TitleBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", BridgeWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5ActiveListActivity target = this.target;
    // unbind works once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing fields means the binding no longer holds the activity
    // after unbind.
    this.target = null;

    target.titleBar = null;
    target.webView = null;
  }
}
