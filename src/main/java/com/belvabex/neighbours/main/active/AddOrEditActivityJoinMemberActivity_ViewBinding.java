/*
 * Binds the views of an AddOrEditActivityJoinMemberActivity to its fields by resource id through
 * ButterKnife's Utils lookups, which fail with an exception naming the field when an id is missing
 * or has the wrong type. Four of the views (birthday, member connection, submit button and
 * portrait group) also get click listeners that all call the activity's single onViewClicked
 * method. Those four views are kept in this binding's own fields so that unbind can detach their
 * listeners after the activity's fields are cleared. unbind may run only once per binding; a
 * second call throws.
 */
package com.belvabex.neighbours.main.active;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.ChooseEditMenu;
import com.belvabex.common.view.ChooseTwoView;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.neighbours.R;

public class AddOrEditActivityJoinMemberActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, and that null is what marks the
   * bindings as cleared.
   */
  private AddOrEditActivityJoinMemberActivity target;

  /**
   * Kept here because unbind nulls the activity's fields first and still needs these references to
   * remove the click listeners.
   */
  private View cemBirthdayView;

  private View cemChooseMemberConnectView;

  private View tvSubmitView;

  private View portraitGroupView;

  @UiThread
  public AddOrEditActivityJoinMemberActivity_ViewBinding(
      AddOrEditActivityJoinMemberActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddOrEditActivityJoinMemberActivity_ViewBinding(final AddOrEditActivityJoinMemberActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_add_member_portrait, "field 'ivPortrait'", UamaImageView.class);
    target.cemChooseUser = Utils.findRequiredViewAsType(source, R.id.cem_choose_user, "field 'cemChooseUser'", ChooseEditMenu.class);
    target.cemChoosePhone = Utils.findRequiredViewAsType(source, R.id.cem_choose_phone, "field 'cemChoosePhone'", ChooseEditMenu.class);
    target.mSexView = Utils.findRequiredViewAsType(source, R.id.sex, "field 'mSexView'", ChooseTwoView.class);
    // Looked up as a plain View first so the same reference can be cast to the field type and also
    // given the click listener; the description text is used only in the error message.
    view = Utils.findRequiredView(source, R.id.cem_choose_member_birthday, "field 'cemBirthday' and method 'onViewClicked'");
    target.cemBirthday = Utils.castView(view, R.id.cem_choose_member_birthday, "field 'cemBirthday'", ChooseEditMenu.class);
    cemBirthdayView = view;
    // A debouncing listener drops further clicks that arrive before the previous click has been
    // handled, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share this handler, so onViewClicked must tell them apart by
        // the id of the view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cem_choose_member_connect, "field 'cemChooseMemberConnect' and method 'onViewClicked'");
    target.cemChooseMemberConnect = Utils.castView(view, R.id.cem_choose_member_connect, "field 'cemChooseMemberConnect'", ChooseEditMenu.class);
    cemChooseMemberConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cemChooseIDCard = Utils.findRequiredViewAsType(source, R.id.cem_choose_ID_card, "field 'cemChooseIDCard'", ChooseEditMenu.class);
    target.ivAddEdit = Utils.findRequiredViewAsType(source, R.id.iv_add_edit, "field 'ivAddEdit'", ImageView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_neighbour_activity_add_member_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_neighbour_activity_add_member_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_member_portrait_group, "field 'portraitGroup' and method 'onViewClicked'");
    target.portraitGroup = Utils.castView(view, R.id.rl_add_member_portrait_group, "field 'portraitGroup'", RelativeLayout.class);
    portraitGroupView = view;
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
    AddOrEditActivityJoinMemberActivity target = this.target;
    // Guards against a second unbind, when the activity fields are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPortrait = null;
    target.cemChooseUser = null;
    target.cemChoosePhone = null;
    target.mSexView = null;
    target.cemBirthday = null;
    target.cemChooseMemberConnect = null;
    target.cemChooseIDCard = null;
    target.ivAddEdit = null;
    target.tvSex = null;
    target.tvSubmit = null;
    target.portraitGroup = null;

    // Removing each listener drops the anonymous listener's reference to the activity, so the view
    // no longer keeps it reachable.
    cemBirthdayView.setOnClickListener(null);
    cemBirthdayView = null;
    cemChooseMemberConnectView.setOnClickListener(null);
    cemChooseMemberConnectView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    portraitGroupView.setOnClickListener(null);
    portraitGroupView = null;
  }
}
