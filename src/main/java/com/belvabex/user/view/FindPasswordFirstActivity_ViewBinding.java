/*
 * Connects FindPasswordFirstActivity's annotated fields and click handler to the views in its
 * window. The constructor finds each view by id, casts it into the target's field, and gives the
 * two clickable views a DebouncingOnClickListener that forwards to onViewClicked. unbind reverses
 * this: it clears the target's fields and detaches both listeners, and it may run only once.
 */
package com.belvabex.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.user.R;

public class FindPasswordFirstActivity_ViewBinding implements Unbinder {
  private FindPasswordFirstActivity target;

  private View view2131427829;

  private View view2131427478;

  @UiThread
  public FindPasswordFirstActivity_ViewBinding(FindPasswordFirstActivity target) {
    // Searches from the activity's decor view, so the content layout must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPasswordFirstActivity_ViewBinding(final FindPasswordFirstActivity target,
      View source) {
    this.target = target;

    View view;
    // tx_send_verification is both a field and a click source, so it is found once, cast into the
    // field, and also given a listener. The description string is used if the id cannot be found.
    view = Utils.findRequiredView(source, R.id.tx_send_verification, "field 'txSendVerification' and method 'onViewClicked'");
    target.txSendVerification = Utils.castView(view, R.id.tx_send_verification, "field 'txSendVerification'", TextView.class);
    view2131427829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditTextWithDel.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditTextWithDel.class);
    // img_next has no field, only a listener, so only its view reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.img_next, "method 'onViewClicked'");
    view2131427478 = view;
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
    FindPasswordFirstActivity target = this.target;
    // A second call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txSendVerification = null;
    target.editName = null;
    target.editPassword = null;

    view2131427829.setOnClickListener(null);
    view2131427829 = null;
    view2131427478.setOnClickListener(null);
    view2131427478 = null;
  }
}
