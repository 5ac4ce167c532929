/*
 * Binds the add-member layout's views to OrderAddStudentActivity's fields by ID, checking each
 * view's type. The birthday field, the submit button and the portrait group are routed to
 * onViewClicked through debouncing listeners. References to those three views are kept so that
 * unbind can detach their listeners after it clears every bound field.
 */
package com.belvabex.xflc.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.ChooseEditMenu;
import com.belvabex.common.view.ChooseTwoView;
import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.common.view.UamaImageView;

public class OrderAddStudentActivity_ViewBinding implements Unbinder {
  private OrderAddStudentActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View viewChooseMemberBirthday;

  private View viewSubmit;

  private View viewPortraitGroup;

  @UiThread
  public OrderAddStudentActivity_ViewBinding(OrderAddStudentActivity target) {
    // Binds against the activity window's decor view, so every ID is looked up in the whole
    // content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderAddStudentActivity_ViewBinding(final OrderAddStudentActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the ID is absent or the view has another type. The quoted text
    // names the field in that error.
    target.ivAddMemberPortrait = Utils.findRequiredViewAsType(source, R.id.iv_add_member_portrait, "field 'ivAddMemberPortrait'", UamaImageView.class);
    target.cemChooseUser = Utils.findRequiredViewAsType(source, R.id.cem_choose_user, "field 'cemChooseUser'", ChooseEditMenu.class);
    target.mSexView = Utils.findRequiredViewAsType(source, R.id.sex, "field 'mSexView'", ChooseTwoView.class);
    // This view both fills a field and handles clicks, so it is first found as a plain View, then
    // cast for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.cem_choose_member_birthday, "field 'cemChooseMemberBirthday' and method 'onViewClicked'");
    target.cemChooseMemberBirthday = Utils.castView(view, R.id.cem_choose_member_birthday, "field 'cemChooseMemberBirthday'", ChooseEditMenu.class);
    viewChooseMemberBirthday = view;
    // The debouncing listener drops a rapid repeat tap, which keeps a double tap from opening two
    // pickers or sending two submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_neighbour_activity_add_member_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_neighbour_activity_add_member_submit, "field 'tvSubmit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_member_portrait_group, "field 'portraitGroup' and method 'onViewClicked'");
    target.portraitGroup = Utils.castView(view, R.id.rl_add_member_portrait_group, "field 'portraitGroup'", RelativeLayout.class);
    viewPortraitGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cemChoosePassCard = Utils.findRequiredViewAsType(source, R.id.cem_choose_pass_card, "field 'cemChoosePassCard'", ChooseEditMenu.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.etChooseCardId = Utils.findRequiredViewAsType(source, R.id.et_choose_card_id, "field 'etChooseCardId'", EditTextWithDel.class);
    target.llCardIdGroup = Utils.findRequiredViewAsType(source, R.id.ll_card_id_group, "field 'llCardIdGroup'", LinearLayout.class);
    target.tvPasscardTip = Utils.findRequiredViewAsType(source, R.id.tv_passcard_tip, "field 'tvPasscardTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAddStudentActivity target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAddMemberPortrait = null;
    target.cemChooseUser = null;
    target.mSexView = null;
    target.cemChooseMemberBirthday = null;
    target.tvSubmit = null;
    target.portraitGroup = null;
    target.cemChoosePassCard = null;
    target.tvTip = null;
    target.etChooseCardId = null;
    target.llCardIdGroup = null;
    target.tvPasscardTip = null;

    // The listeners hold the activity through target, so they are detached before the view
    // references are dropped.
    viewChooseMemberBirthday.setOnClickListener(null);
    viewChooseMemberBirthday = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewPortraitGroup.setOnClickListener(null);
    viewPortraitGroup = null;
  }
}
