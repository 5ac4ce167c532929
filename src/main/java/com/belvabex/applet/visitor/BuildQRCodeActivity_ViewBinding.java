/*
 * Butter Knife binding for BuildQRCodeActivity. It finds the send button in the given view tree,
 * or in the activity's decor view, and routes clicks to target.send() through a debouncing
 * listener. unbind clears the target and the listener and may run only once; a second call throws
 * IllegalStateException.
 */
package com.belvabex.applet.visitor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.applet.R;

public class BuildQRCodeActivity_ViewBinding implements Unbinder {
  private BuildQRCodeActivity target;

  private View sendView;

  @UiThread
  public BuildQRCodeActivity_ViewBinding(BuildQRCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuildQRCodeActivity_ViewBinding(final BuildQRCodeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing, and names method 'send' in the message.
    view = Utils.findRequiredView(source, R.id.tv_qr_code_bottom_send, "method 'send'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.send();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    sendView.setOnClickListener(null);
    sendView = null;
  }
}
