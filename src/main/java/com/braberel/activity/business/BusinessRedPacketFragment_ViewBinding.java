/*
 * Wires the dialog's views for ButterKnife: it looks up the recycler view into the fragment's
 * field and routes close-button taps to close() through a debouncing listener. unbind clears the
 * field and the listener.
 */
package com.braberel.activity.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;

public class BusinessRedPacketFragment_ViewBinding implements Unbinder {
  private BusinessRedPacketFragment target;

  private View dialogCloseBtn;

  @UiThread
  public BusinessRedPacketFragment_ViewBinding(final BusinessRedPacketFragment target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view,
        "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.dialog_close_btn, "method 'close'");
    dialogCloseBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessRedPacketFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    dialogCloseBtn.setOnClickListener(null);
    dialogCloseBtn = null;
  }
}
