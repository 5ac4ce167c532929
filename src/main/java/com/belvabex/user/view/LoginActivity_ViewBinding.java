/*
 * Connects LoginActivity's annotated fields and its click handler to the views of a layout. The
 * constructor looks up each required view by id and assigns it to the activity. It wires six views
 * to onViewClicked through debouncing listeners and keeps references to those views. unbind
 * reverses this by clearing the activity's fields and the listeners, and it can succeed only once
 * per binding.
 */
package com.belvabex.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.user.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the binding as already released.
   */
  private LoginActivity target;

  /**
   * These view references are held only so unbind can remove their click listeners.
   */
  private View viewTxSeeSee;

  private View viewTxLogin;

  private View viewTxInvitationRegister;

  private View viewCodeRegister;

  private View viewImgPasswordSee;

  private View viewTxForgetPassword;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type raises an exception whose message includes this
    // description string, so layout ids and activity fields must stay in step.
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditTextWithDel.class);
    view = Utils.findRequiredView(source, R.id.img_password_see, "field 'imgPasswordSee' and method 'onViewClicked'");
    target.imgPasswordSee = Utils.castView(view, R.id.img_password_see, "field 'imgPasswordSee'", ImageView.class);
    viewImgPasswordSee = view;
    // The debouncing listener ignores a click that arrives right after another one, then passes
    // the view to the shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditTextWithDel.class);
    view = Utils.findRequiredView(source, R.id.tx_login, "field 'tx_login' and method 'onViewClicked'");
    target.tx_login = Utils.castView(view, R.id.tx_login, "field 'tx_login'", TextView.class);
    viewTxLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linePhone = Utils.findRequiredView(source, R.id.line_phone, "field 'linePhone'");
    target.linePassword = Utils.findRequiredView(source, R.id.line_password, "field 'linePassword'");
    // Views with only a click binding are looked up and wired but not stored on the activity.
    view = Utils.findRequiredView(source, R.id.tx_forget_password, "method 'onViewClicked'");
    viewTxForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_invitation_register, "method 'onViewClicked'");
    viewTxInvitationRegister = view;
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
    view = Utils.findRequiredView(source, R.id.code_register, "method 'onViewClicked'");
    viewCodeRegister = view;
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
    LoginActivity target = this.target;
    // A second call throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so it stops holding the released views.
    target.editName = null;
    target.imgPasswordSee = null;
    target.editPassword = null;
    target.tx_login = null;
    target.linePhone = null;
    target.linePassword = null;

    // Removes each listener, since each one references the activity through target.
    viewImgPasswordSee.setOnClickListener(null);
    viewImgPasswordSee = null;
    viewTxLogin.setOnClickListener(null);
    viewTxLogin = null;
    viewTxForgetPassword.setOnClickListener(null);
    viewTxForgetPassword = null;
    viewTxInvitationRegister.setOnClickListener(null);
    viewTxInvitationRegister = null;
    viewTxSeeSee.setOnClickListener(null);
    viewTxSeeSee = null;
    viewCodeRegister.setOnClickListener(null);
    viewCodeRegister = null;
  }
}
