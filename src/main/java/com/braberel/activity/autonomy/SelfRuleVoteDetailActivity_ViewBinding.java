/*
 * Binds the web view field of the vote detail screen from a view hierarchy, by default the
 * activity's decor view, and clears that field on unbind. The target is dropped first, so a second
 * unbind throws IllegalStateException.
 */
package com.braberel.activity.autonomy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.weight.uama_webview.BridgeWebView;

public class SelfRuleVoteDetailActivity_ViewBinding implements Unbinder {
  private SelfRuleVoteDetailActivity target;

  @UiThread
  public SelfRuleVoteDetailActivity_ViewBinding(SelfRuleVoteDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfRuleVoteDetailActivity_ViewBinding(SelfRuleVoteDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if webview_content is absent from source or is not a
    // BridgeWebView.
    target.webviewContent = Utils.findRequiredViewAsType(source, R.id.webview_content, "field 'webviewContent'", BridgeWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfRuleVoteDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webviewContent = null;
  }
}
