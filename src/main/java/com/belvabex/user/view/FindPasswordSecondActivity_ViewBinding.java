/*
 * Wires FindPasswordSecondActivity to its views. imgPasswordSee is both bound and clickable,
 * editPassword is bound only, and tx_login is clickable only. Both click sources forward to
 * onViewClicked through a DebouncingOnClickListener. The two listener views are kept in
 * view2131427479 and view2131427819 so unbind can detach them after clearing the target's fields.
 */
package com.belvabex.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.user.R;

public class FindPasswordSecondActivity_ViewBinding implements Unbinder {
  private FindPasswordSecondActivity target;

  private View view2131427479;

  private View view2131427819;

  @UiThread
  public FindPasswordSecondActivity_ViewBinding(FindPasswordSecondActivity target) {
    // Searches from the activity's decor view, so the content layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPasswordSecondActivity_ViewBinding(final FindPasswordSecondActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_password_see, "field 'imgPasswordSee' and method 'onViewClicked'");
    target.imgPasswordSee = Utils.castView(view, R.id.img_password_see, "field 'imgPasswordSee'", ImageView.class);
    view2131427479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditTextWithDel.class);
    // tx_login has no matching field, so only its view reference is stored for unbind.
    view = Utils.findRequiredView(source, R.id.tx_login, "method 'onViewClicked'");
    view2131427819 = view;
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
    FindPasswordSecondActivity target = this.target;
    // Guards against a second unbind: target is nulled on the first call, so a repeat call stops
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPasswordSee = null;
    target.editPassword = null;

    view2131427479.setOnClickListener(null);
    view2131427479 = null;
    view2131427819.setOnClickListener(null);
    view2131427819 = null;
  }
}
