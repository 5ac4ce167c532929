/*
 * Looks up three views of AuthenticationSuccessActivity and stores them in its fields, then clears
 * those fields again on unbind. The one-argument constructor searches the activity's window decor
 * view, and the two-argument one searches any given view. unbind drops the stored target so that a
 * second call fails.
 */
package com.braberel.activity.my.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

public class AuthenticationSuccessActivity_ViewBinding implements Unbinder {
  private AuthenticationSuccessActivity target;

  @UiThread
  public AuthenticationSuccessActivity_ViewBinding(AuthenticationSuccessActivity target) {
    // Delegates with the window's decor view as the root, so the activity's content view must
    // already be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationSuccessActivity_ViewBinding(AuthenticationSuccessActivity target,
      View source) {
    this.target = target;

    target.tvRealname = Utils.findRequiredViewAsType(source, R.id.tv_realname, "field 'tvRealname'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthenticationSuccessActivity target = this.target;
    // A null target means unbind already ran once. Repeating the call is reported as an error
    // rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRealname = null;
    target.ivIcon = null;
    target.tvTips = null;
  }
}
