/*
 * Fills IndustryTypeActivity's title bar and industry list fields by id and releases them on
 * unbind. When no source view is given, the views are taken from the window's decor view.
 */
package com.belvabex.mine.complete;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.TitleBar;
import com.belvabex.mine.R;

public class IndustryTypeActivity_ViewBinding implements Unbinder {
  private IndustryTypeActivity target;

  @UiThread
  public IndustryTypeActivity_ViewBinding(IndustryTypeActivity target) {
    // The one-argument form searches the whole window, so the activity's content must already be
    // set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndustryTypeActivity_ViewBinding(IndustryTypeActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.listviewIndustry = Utils.findRequiredViewAsType(source, R.id.listview_industry, "field 'listviewIndustry'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndustryTypeActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.listviewIndustry = null;
  }
}
