/*
 * Connects ETCActivity's view fields and click handlers to views found under a source view, and
 * undoes this in unbind. The constructor looks up each required view by id, assigns the activity
 * fields, keeps the clickable views in private fields, and attaches debounced listeners that call
 * modeClick, choiceCard and choiceAddress. unbind nulls the target, the activity fields and the
 * listeners, so a second call throws IllegalStateException.
 */
package com.belvabex.butler.etc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.butler.R;

public class ETCActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ETCActivity target;

  /**
   * Keeps the reserve view so unbind can remove its listener; the next three fields do the same
   * for the online, card_layout and info_layout views.
   */
  private View view2131427685;

  private View view2131427626;

  private View view2131427399;

  private View view2131427516;

  @UiThread
  public ETCActivity_ViewBinding(ETCActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ETCActivity_ViewBinding(final ETCActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing, and its message names the field and method
    // that needed the view.
    view = Utils.findRequiredView(source, R.id.reserve, "field 'mReserveView' and method 'modeClick'");
    target.mReserveView = Utils.castView(view, R.id.reserve, "field 'mReserveView'", ImageView.class);
    view2131427685 = view;
    // The listener passes the clicked view on, which lets modeClick tell reserve from online by
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.online, "field 'mOnlineView' and method 'modeClick'");
    target.mOnlineView = Utils.castView(view, R.id.online, "field 'mOnlineView'", ImageView.class);
    view2131427626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modeClick(p0);
      }
    });
    target.mOnlineLayout = Utils.findRequiredViewAsType(source, R.id.online_layout, "field 'mOnlineLayout'", LinearLayout.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card, "field 'mCardView'", TextView.class);
    target.mUserInfoView = Utils.findRequiredViewAsType(source, R.id.user_info, "field 'mUserInfoView'", TextView.class);
    target.mUserAddressView = Utils.findRequiredViewAsType(source, R.id.user_address, "field 'mUserAddressView'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    // card_layout and info_layout are bound only for clicks, so no activity field refers to them.
    view = Utils.findRequiredView(source, R.id.card_layout, "method 'choiceCard'");
    view2131427399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choiceCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.info_layout, "method 'choiceAddress'");
    view2131427516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choiceAddress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ETCActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReserveView = null;
    target.mOnlineView = null;
    target.mOnlineLayout = null;
    target.mCardView = null;
    target.mUserInfoView = null;
    target.mUserAddressView = null;
    target.content = null;

    view2131427685.setOnClickListener(null);
    view2131427685 = null;
    view2131427626.setOnClickListener(null);
    view2131427626 = null;
    view2131427399.setOnClickListener(null);
    view2131427399 = null;
    view2131427516.setOnClickListener(null);
    view2131427516 = null;
  }
}
