/*
 * Attaches MyInviteQRCodeActivity's end-time text view and routes clicks on the send and rebuild
 * views to onViewClicked, which switches on the clicked id. Both clickable views are kept so
 * unbind can remove their listeners. unbind clears the target first and throws on a second call.
 */
package com.braberel.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;

public class MyInviteQRCodeActivity_ViewBinding implements Unbinder {
  private MyInviteQRCodeActivity target;

  private View viewSendCode;

  private View viewRebuildCode;

  @UiThread
  public MyInviteQRCodeActivity_ViewBinding(MyInviteQRCodeActivity target) {
    // Looks up the views in the decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInviteQRCodeActivity_ViewBinding(final MyInviteQRCodeActivity target, View source) {
    this.target = target;

    View view;
    target.tvInviteTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_invite_time_end, "field 'tvInviteTimeEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.send_code, "method 'onViewClicked'");
    viewSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both listeners call the same method and pass the clicked view.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rebuild_code, "method 'onViewClicked'");
    viewRebuildCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInviteQRCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInviteTimeEnd = null;

    // Detaching the listeners stops the anonymous classes from keeping the activity reachable
    // through these views.
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewRebuildCode.setOnClickListener(null);
    viewRebuildCode = null;
  }
}
