/*
 * Binds RedPacketDialogActivity's tip text, list and close button from the window's view tree, and
 * routes close-button clicks to onViewClicked(); unbind reverses this. Only the close button gets
 * a listener, so only that view is kept in closeBtnView for later detaching.
 */
package com.belvabex.mine.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.mine.R;

public class RedPacketDialogActivity_ViewBinding implements Unbinder {
  private RedPacketDialogActivity target;

  private View closeBtnView;

  @UiThread
  public RedPacketDialogActivity_ViewBinding(RedPacketDialogActivity target) {
    // The decor view is used as the root, so lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPacketDialogActivity_ViewBinding(final RedPacketDialogActivity target, View source) {
    this.target = target;

    View view;
    target.successTipTv = Utils.findRequiredViewAsType(source, R.id.success_tip_tv, "field 'successTipTv'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    // A missing id makes the lookup fail, with a message naming both the field and the method.
    view = Utils.findRequiredView(source, R.id.close_btn, "field 'closeBtn' and method 'onViewClicked'");
    target.closeBtn = Utils.castView(view, R.id.close_btn, "field 'closeBtn'", ImageView.class);
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketDialogActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.successTipTv = null;
    target.recycleView = null;
    target.closeBtn = null;

    // Detaching the listener releases the anonymous object that holds the activity.
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
  }
}
