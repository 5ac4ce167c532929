/*
 * Binds the title bar, web view and confirm button of ProjectFinancingIntroduceActivity by
 * required lookups under a source view, and clears them again in unbind. No listeners are attached
 * here. The activity sets the button's click handler itself in initialized, so these fields must
 * be bound before that runs.
 */
package com.belvabex.allapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.TitleBar;
import com.belvabex.update.R;
import com.belvabex.weight.uama_webview.BridgeWebView;

public class ProjectFinancingIntroduceActivity_ViewBinding implements Unbinder {
  private ProjectFinancingIntroduceActivity target;

  @UiThread
  public ProjectFinancingIntroduceActivity_ViewBinding(
      ProjectFinancingIntroduceActivity target) {
    // Searching from the decor view covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectFinancingIntroduceActivity_ViewBinding(
      ProjectFinancingIntroduceActivity target, View source) {
    this.target = target;

    // title_bar comes from the imported com.belvabex.update.R, while content and sure_btn use
    // com.braberel.R.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.content = Utils.findRequiredViewAsType(source, com.braberel.R.id.content, "field 'content'", BridgeWebView.class);
    // A missing id or a view of another type throws here, naming the field.
    target.sureBtn = Utils.findRequiredViewAsType(source, com.braberel.R.id.sure_btn, "field 'sureBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectFinancingIntroduceActivity target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.content = null;
    target.sureBtn = null;
  }
}
