/*
 * Butter Knife binding for ActivitySelectApplyMemberActivity that finds its list, add control,
 * title bar and scroll view by id in the activity's view tree and assigns them to its fields.
 * unbind nulls them and may run only once.
 */
package com.belvabex.neighbours.main.active;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.TitleBar;
import com.belvabex.neighbours.R;

public class ActivitySelectApplyMemberActivity_ViewBinding implements Unbinder {
  private ActivitySelectApplyMemberActivity target;

  @UiThread
  public ActivitySelectApplyMemberActivity_ViewBinding(ActivitySelectApplyMemberActivity target) {
    // With no explicit view, the window's decor view is the root searched for all four ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitySelectApplyMemberActivity_ViewBinding(ActivitySelectApplyMemberActivity target, View source) {
    this.target = target;

    // Each lookup fails if its id is absent or the view has a different type, so the layout must
    // supply all four with these types.
    target.rcvActivitySubmitOne = Utils.findRequiredViewAsType(source, R.id.rcv_activity_submit_one, "field 'rcvActivitySubmitOne'", RecyclerView.class);
    // Bound as a LinearLayout, so the view with this id must be one or the lookup fails.
    target.tvActivityOneAdd = Utils.findRequiredViewAsType(source, R.id.tv_activity_one_add, "field 'tvActivityOneAdd'", LinearLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.tb_activity_select_member_detail, "field 'titleBar'", TitleBar.class);
    target.scrSelectApplyMember = Utils.findRequiredViewAsType(source, R.id.scr_select_apply_member, "field 'scrSelectApplyMember'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitySelectApplyMemberActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a later call sees null and
    // throws.
    this.target = null;

    target.rcvActivitySubmitOne = null;
    target.tvActivityOneAdd = null;
    target.titleBar = null;
    target.scrSelectApplyMember = null;
  }
}
