/*
 * Connects ActivityApplyDetailActivity's annotated fields and its onViewClicked handler to the
 * views under a given root. The constructor looks up each required view by id and casts it to the
 * field's type. For the six clickable views it installs a DebouncingOnClickListener that forwards
 * to onViewClicked and keeps the view in a field. unbind clears the target's fields and detaches
 * those listeners. It may run only once; a second call throws IllegalStateException.
 */
package com.belvabex.neighbours.main.active;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.ChooseEditMenu;
import com.belvabex.neighbours.R;

import widget.ListPortraitView;

public class ActivityApplyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
   */
  private ActivityApplyDetailActivity target;

  /**
   * The view fields below keep the clickable views only so unbind can remove their listeners.
   */
  private View view2131427878;

  private View view2131427395;

  private View view2131427394;

  private View view2131427833;

  private View view2131427821;

  private View view2131427548;

  @UiThread
  public ActivityApplyDetailActivity_ViewBinding(ActivityApplyDetailActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityApplyDetailActivity_ViewBinding(final ActivityApplyDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.lpvActivityJoined = Utils.findRequiredViewAsType(source, R.id.lpv_activity_joined, "field 'lpvActivityJoined'", ListPortraitView.class);
    target.tvActivityJoinedNum = Utils.findRequiredViewAsType(source, R.id.tv_activity_joined_num, "field 'tvActivityJoinedNum'", TextView.class);
    target.tvActivityJoinedAddress = Utils.findRequiredViewAsType(source, R.id.tv_activity_joined_address, "field 'tvActivityJoinedAddress'", TextView.class);
    // These views are both fields and click sources. Each is fetched once, cast for the field, and
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.cem_choose_member_activity_time, "field 'time' and method 'onViewClicked'");
    target.time = Utils.castView(view, R.id.cem_choose_member_activity_time, "field 'time'", ChooseEditMenu.class);
    view2131427395 = view;
    // The debouncing listener suppresses rapid repeat clicks, so one quick double tap does not
    // open a picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cem_choose_member_activity_project, "field 'project' and method 'onViewClicked'");
    target.project = Utils.castView(view, R.id.cem_choose_member_activity_project, "field 'project'", ChooseEditMenu.class);
    view2131427394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNote = Utils.findRequiredViewAsType(source, R.id.ed_activity_join_comment, "field 'etNote'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_activity_agreement, "field 'tvActivityAgreement' and method 'onViewClicked'");
    target.tvActivityAgreement = Utils.castView(view, R.id.tv_activity_agreement, "field 'tvActivityAgreement'", TextView.class);
    view2131427821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvActivityScoreHint = Utils.findRequiredViewAsType(source, R.id.tv_activity_score_hint, "field 'tvActivityScoreHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_activity_score, "field 'tvActivityScore' and method 'onViewClicked'");
    target.tvActivityScore = Utils.castView(view, R.id.tv_activity_score, "field 'tvActivityScore'", TextView.class);
    view2131427833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.allGroup = Utils.findRequiredViewAsType(source, R.id.ll_activity_apply_detail_group, "field 'allGroup'", LinearLayout.class);
    target.llScoreGroup = Utils.findRequiredViewAsType(source, R.id.ll_score_ll_group, "field 'llScoreGroup'", LinearLayout.class);
    // This group is only a click source with no field, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.ll_activity_submit_join_people_group, "method 'onViewClicked'");
    view2131427548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_neighbour_activity_submit, "method 'onViewClicked'");
    view2131427878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityApplyDetailActivity target = this.target;
    // Guards against a second unbind, because the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later call hits the guard above.
    this.target = null;

    target.lpvActivityJoined = null;
    target.tvActivityJoinedNum = null;
    target.tvActivityJoinedAddress = null;
    target.time = null;
    target.project = null;
    target.etNote = null;
    target.tvActivityAgreement = null;
    target.tvActivityScoreHint = null;
    target.tvActivityScore = null;
    target.allGroup = null;
    target.llScoreGroup = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners.
    view2131427878.setOnClickListener(null);
    view2131427878 = null;
    view2131427833.setOnClickListener(null);
    view2131427833 = null;
    view2131427395.setOnClickListener(null);
    view2131427395 = null;
    view2131427394.setOnClickListener(null);
    view2131427394 = null;
    view2131427821.setOnClickListener(null);
    view2131427821 = null;
    view2131427548.setOnClickListener(null);
    view2131427548 = null;
  }
}
