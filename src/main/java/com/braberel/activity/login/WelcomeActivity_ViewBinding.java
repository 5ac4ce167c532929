/*
 * Binds the ad image, the skip text and the placeholder layout of WelcomeActivity to its fields,
 * using the window's decor view as the root when only the activity is given. No click listeners
 * are set here. WelcomeActivity wires the skip text itself in initialized. unbind clears the three
 * fields, and a second call throws IllegalStateException.
 */
package com.braberel.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.UamaImageView;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    // A missing or wrongly typed view fails at once, and the field name in the description appears
    // in the error message.
    target.welcomeIv = Utils.findRequiredViewAsType(source, R.id.welcome_iv, "field 'welcomeIv'", UamaImageView.class);
    target.tx_break = Utils.findRequiredViewAsType(source, R.id.tx_break, "field 'tx_break'", TextView.class);
    target.holdLayout = Utils.findRequiredViewAsType(source, R.id.hold_layout, "field 'holdLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    // A null target shows that unbind already ran, so calling it twice is reported instead of
    // being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.welcomeIv = null;
    target.tx_break = null;
    target.holdLayout = null;
  }
}
