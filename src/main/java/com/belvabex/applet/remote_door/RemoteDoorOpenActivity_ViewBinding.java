/*
 * Connects RemoteDoorOpenActivity's view fields and click handlers to its layout. The constructor
 * looks up each required view by id, casts it to the field's type and assigns it. It then attaches
 * debounced click listeners that call openDoor, clickBottomLayout and back. The clicked views are
 * kept so unbind can detach their listeners; unbind nulls every bound field and may run only once
 * per binding.
 */
package com.belvabex.applet.remote_door;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.applet.R;

public class RemoteDoorOpenActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as released.
   */
  private RemoteDoorOpenActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View view2131427633;

  private View view2131427634;

  private View view2131427366;

  private View view2131427373;

  @UiThread
  public RemoteDoorOpenActivity_ViewBinding(RemoteDoorOpenActivity target) {
    // Uses the window's decor view as the lookup root, so each id is searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemoteDoorOpenActivity_ViewBinding(final RemoteDoorOpenActivity target, View source) {
    this.target = target;

    View view;
    target.ivMoreInfo = Utils.findRequiredViewAsType(source, R.id.iv_more_info, "field 'ivMoreInfo'", ImageView.class);
    target.tvDoorInfo = Utils.findRequiredViewAsType(source, R.id.tv_door_info, "field 'tvDoorInfo'", TextView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'mTitleBar'", TextView.class);
    // The open button and the retry layout both call openDoor, so a tap on either sends the same
    // request.
    view = Utils.findRequiredView(source, R.id.open_door_btn, "field 'mOpenDoorBtn' and method 'openDoor'");
    target.mOpenDoorBtn = Utils.castView(view, R.id.open_door_btn, "field 'mOpenDoorBtn'", TextView.class);
    view2131427633 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // openDoor once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDoor();
      }
    });
    target.mDoorStatusTxt = Utils.findRequiredViewAsType(source, R.id.door_status_txt, "field 'mDoorStatusTxt'", TextView.class);
    target.mDoorStatus = Utils.findRequiredViewAsType(source, R.id.door_status, "field 'mDoorStatus'", ImageView.class);
    target.mAnim = Utils.findRequiredViewAsType(source, R.id.iv_opening_halo, "field 'mAnim'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.open_door_btn_rty, "field 'mOpenDoorRtyBtn' and method 'openDoor'");
    target.mOpenDoorRtyBtn = Utils.castView(view, R.id.open_door_btn_rty, "field 'mOpenDoorRtyBtn'", RelativeLayout.class);
    view2131427634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDoor();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_layout, "method 'clickBottomLayout'");
    view2131427373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, and the popup is anchored to it.
        target.clickBottomLayout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.arrow_back, "method 'back'");
    view2131427366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RemoteDoorOpenActivity target = this.target;
    // A second call to unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Because these fields become null here, the activity checks tvDoorInfo for null in a late
    // error callback.
    target.ivMoreInfo = null;
    target.tvDoorInfo = null;
    target.mTitleBar = null;
    target.mOpenDoorBtn = null;
    target.mDoorStatusTxt = null;
    target.mDoorStatus = null;
    target.mAnim = null;
    target.mOpenDoorRtyBtn = null;

    // Removing the listeners means these views no longer hold a reference back to the activity.
    view2131427633.setOnClickListener(null);
    view2131427633 = null;
    view2131427634.setOnClickListener(null);
    view2131427634 = null;
    view2131427373.setOnClickListener(null);
    view2131427373 = null;
    view2131427366.setOnClickListener(null);
    view2131427366 = null;
  }
}
