/*
 * Binds the four views ProjectFinancingChooseMechanismActivity declares by looking each one up
 * under a source view and assigning it to the activity's field. No click listeners are set here.
 * The activity's item clicks come through its adapter instead. unbind nulls the fields and can run
 * once.
 */
package com.belvabex.allapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hangzhou.jin.customview.LoadView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.update.R;

public class ProjectFinancingChooseMechanismActivity_ViewBinding implements Unbinder {
  private ProjectFinancingChooseMechanismActivity target;

  @UiThread
  public ProjectFinancingChooseMechanismActivity_ViewBinding(
      ProjectFinancingChooseMechanismActivity target) {
    // The decor view as root lets the ids resolve anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectFinancingChooseMechanismActivity_ViewBinding(
      ProjectFinancingChooseMechanismActivity target, View source) {
    this.target = target;

    // title_bar resolves through the imported com.belvabex.update.R, and the other three ids through
    // com.braberel.R. This matches the activity's annotations.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type.
    target.activityChooseMechanismRecyclerView = Utils.findRequiredViewAsType(source, com.braberel.R.id.activity_choose_mechanism_recyclerView, "field 'activityChooseMechanismRecyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, com.braberel.R.id.empty_view, "field 'emptyView'", LoadView.class);
    target.chooseMainLayout = Utils.findRequiredViewAsType(source, com.braberel.R.id.choose_main_layout, "field 'chooseMainLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectFinancingChooseMechanismActivity target = this.target;
    // target is cleared first, so a repeated unbind throws here instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.activityChooseMechanismRecyclerView = null;
    target.emptyView = null;
    target.chooseMainLayout = null;
  }
}
