/*
 * Connects the close view of QRCodeBaseResultActivity's layout to finishPage, and removes that
 * link in unbind.
 */
package com.belvabex.xflc.main.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;

public class QRCodeBaseResultActivity_ViewBinding implements Unbinder {
  private QRCodeBaseResultActivity target;

  private View viewClose;

  /**
   * Looks up views from the activity's decor view.
   */
  @UiThread
  public QRCodeBaseResultActivity_ViewBinding(QRCodeBaseResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRCodeBaseResultActivity_ViewBinding(final QRCodeBaseResultActivity target, View source) {
    this.target = target;

    View view;
    // A missing close id fails binding with a message naming finishPage; clicks go through a
    // DebouncingOnClickListener.
    view = Utils.findRequiredView(source, R.id.close, "method 'finishPage'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishPage();
      }
    });
  }

  /**
   * A second call throws IllegalStateException; the first detaches the close listener and drops
   * the activity reference.
   */
  @Override
  @CallSuper
  public void unbind() {
    QRCodeBaseResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
