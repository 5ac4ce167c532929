/*
 * Connects AddFamilyMembersActivity to its layout. The constructor looks up each view, stores it
 * in the activity's matching field and sends clicks on the birthday row, relation row and confirm
 * button to onViewClicked. unbind reverses this by clearing those fields and click listeners, and
 * it may run only once per binding.
 */
package com.belvabex.mine.complete;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.ChooseTwoView;
import com.belvabex.common.view.CommonMenuItem;
import com.belvabex.common.view.TitleBar;
import com.belvabex.mine.R;

public class AddFamilyMembersActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks a binding that has already been
   * unbound.
   */
  private AddFamilyMembersActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners.
   */
  private View view2131427596;

  private View view2131427604;

  private View view2131427860;

  @UiThread
  public AddFamilyMembersActivity_ViewBinding(AddFamilyMembersActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFamilyMembersActivity_ViewBinding(final AddFamilyMembersActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws if the id is missing or the view has another type, so a
    // broken layout fails at bind time rather than later.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.etInputName = Utils.findRequiredViewAsType(source, R.id.et_input_name, "field 'etInputName'", EditText.class);
    target.etInputPhone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'etInputPhone'", EditText.class);
    target.chooseTwo = Utils.findRequiredViewAsType(source, R.id.choose_two, "field 'chooseTwo'", ChooseTwoView.class);
    target.txSex = Utils.findRequiredViewAsType(source, R.id.tx_sex, "field 'txSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.menu_item_birthday, "field 'menuItemBirthday' and method 'onViewClicked'");
    target.menuItemBirthday = Utils.castView(view, R.id.menu_item_birthday, "field 'menuItemBirthday'", CommonMenuItem.class);
    view2131427596 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_item_relation, "field 'menuItemRelation' and method 'onViewClicked'");
    target.menuItemRelation = Utils.castView(view, R.id.menu_item_relation, "field 'menuItemRelation'", CommonMenuItem.class);
    view2131427604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view2131427860 = view;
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
    AddFamilyMembersActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etInputName = null;
    target.etInputPhone = null;
    target.chooseTwo = null;
    target.txSex = null;
    target.menuItemBirthday = null;
    target.menuItemRelation = null;
    target.tvConfirm = null;

    // Removing the listeners drops the references the views hold, through the anonymous listeners,
    // to the activity.
    view2131427596.setOnClickListener(null);
    view2131427596 = null;
    view2131427604.setOnClickListener(null);
    view2131427604 = null;
    view2131427860.setOnClickListener(null);
    view2131427860 = null;
  }
}
