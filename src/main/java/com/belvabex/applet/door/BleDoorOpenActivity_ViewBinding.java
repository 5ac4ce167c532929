/*
 * Binds the door-open screen's views into the activity's fields and sends taps on five of them to
 * the activity's single onViewClicked handler; unbind undoes both. Each lookup goes through the
 * root view passed in and checks the view's type, so the layout must already be inflated when the
 * binding is built. The clickable views are also kept in this object's own fields, because unbind
 * needs them to detach the listeners after the activity's fields are cleared. Build the binding
 * first and call unbind once; a second unbind throws.
 */
package com.belvabex.applet.door;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.applet.R;

import mehdi.sakout.fancybuttons.FancyButton;

public class BleDoorOpenActivity_ViewBinding implements Unbinder {
  private BleDoorOpenActivity target;

  /**
   * Holds the iv_key view only so unbind can remove its click listener.
   */
  private View view1287;

  private View view1288;

  private View view1443;

  private View view1364;

  private View view1366;

  /**
   * Uses the window's decor view as the lookup root, so it is meant to run after the activity has
   * set its content view.
   */
  @UiThread
  public BleDoorOpenActivity_ViewBinding(BleDoorOpenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BleDoorOpenActivity_ViewBinding(final BleDoorOpenActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent or the view is not an ImageView, naming the
    // field in the message.
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", ImageView.class);
    target.ivArrowUp = Utils.findRequiredViewAsType(source, R.id.iv_arrow_up, "field 'ivArrowUp'", ImageView.class);
    // One lookup serves both the field and the click handler, so the description names both.
    view = Utils.findRequiredView(source, R.id.iv_key, "field 'ivKey' and method 'onViewClicked'");
    target.ivKey = Utils.castView(view, R.id.iv_key, "field 'ivKey'", ImageView.class);
    view1287 = view;
    // The debouncing listener ignores further taps until the main thread has handled the current
    // one, so rapid taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same handler, which has to tell the views apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more_info, "field 'ivMoreInfo' and method 'onViewClicked'");
    target.ivMoreInfo = Utils.castView(view, R.id.iv_more_info, "field 'ivMoreInfo'", ImageView.class);
    view1288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDoorInfo = Utils.findRequiredViewAsType(source, R.id.tv_door_info, "field 'tvDoorInfo'", TextView.class);
    target.tvSmartOpen = Utils.findRequiredViewAsType(source, R.id.tv_smart_open, "field 'tvSmartOpen'", TextView.class);
    target.tvOpening = Utils.findRequiredViewAsType(source, R.id.tv_opening, "field 'tvOpening'", TextView.class);
    target.ivOpenSuccess = Utils.findRequiredViewAsType(source, R.id.iv_open_success, "field 'ivOpenSuccess'", ImageView.class);
    target.ivOpenFail = Utils.findRequiredViewAsType(source, R.id.iv_open_fail, "field 'ivOpenFail'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fb_retry, "field 'tvRetry' and method 'onViewClicked'");
    target.tvRetry = Utils.castView(view, R.id.fb_retry, "field 'tvRetry'", FancyButton.class);
    view1443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivOpenHalo = Utils.findRequiredViewAsType(source, R.id.iv_opening_halo, "field 'ivOpenHalo'", ImageView.class);
    // The back arrow and add-shortcut views get no activity field; the binding keeps them only for
    // listener removal.
    view = Utils.findRequiredView(source, R.id.arrow_back, "method 'onViewClicked'");
    view1364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_shortcut, "method 'onViewClicked'");
    view1366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BleDoorOpenActivity target = this.target;
    // Guards against a second unbind, which would otherwise reach the already-nulled view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLock = null;
    target.ivArrowUp = null;
    target.ivKey = null;
    target.ivMoreInfo = null;
    target.tvDoorInfo = null;
    target.tvSmartOpen = null;
    target.tvOpening = null;
    target.ivOpenSuccess = null;
    target.ivOpenFail = null;
    target.tvRetry = null;
    target.ivOpenHalo = null;

    // The listeners capture the activity, so removing them lets the views stop referencing it.
    view1287.setOnClickListener(null);
    view1287 = null;
    view1288.setOnClickListener(null);
    view1288 = null;
    view1443.setOnClickListener(null);
    view1443 = null;
    view1364.setOnClickListener(null);
    view1364 = null;
    view1366.setOnClickListener(null);
    view1366 = null;
  }
}
