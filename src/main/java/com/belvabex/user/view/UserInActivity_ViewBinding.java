/*
 * Binds the entry screen's image view and sends clicks on four buttons to the single onViewClicked
 * method, which branches on the tapped view's id. Each button is kept in its own field so unbind
 * can remove its listener. unbind also nulls the image field and throws if called a second time.
 */
package com.belvabex.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.UamaImageView;
import com.belvabex.user.R;

public class UserInActivity_ViewBinding implements Unbinder {
  private UserInActivity target;

  private View viewTxInvitationRegister;

  private View viewTxRegister;

  private View viewTxLogin;

  private View viewTxSeeSee;

  @UiThread
  public UserInActivity_ViewBinding(UserInActivity target) {
    // Looks views up under the decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInActivity_ViewBinding(final UserInActivity target, View source) {
    this.target = target;

    View view;
    // Required and cast to UamaImageView; throws if the id is missing or the view has another
    // type.
    target.uama_image = Utils.findRequiredViewAsType(source, R.id.uama_image, "field 'uama_image'", UamaImageView.class);
    view = Utils.findRequiredView(source, R.id.tx_invitation_register, "method 'onViewClicked'");
    viewTxInvitationRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes v, the tapped view, so onViewClicked can tell the four buttons apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_register, "method 'onViewClicked'");
    viewTxRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_login, "method 'onViewClicked'");
    viewTxLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_see_see, "method 'onViewClicked'");
    viewTxSeeSee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInActivity target = this.target;
    // Throws on a second call, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uama_image = null;

    // Removes each listener, since each one holds the activity, then drops the saved view.
    viewTxInvitationRegister.setOnClickListener(null);
    viewTxInvitationRegister = null;
    viewTxRegister.setOnClickListener(null);
    viewTxRegister = null;
    viewTxLogin.setOnClickListener(null);
    viewTxLogin = null;
    viewTxSeeSee.setOnClickListener(null);
    viewTxSeeSee = null;
  }
}
