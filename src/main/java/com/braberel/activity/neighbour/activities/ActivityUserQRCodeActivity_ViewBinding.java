/*
 * Connects ActivityUserQRCodeActivity to its layout. It looks up each bound view, stores it in the
 * matching field, and makes the cancel, send and return views call onViewClicked through
 * DebouncingOnClickListener. unbind reverses this once, clearing the fields and removing the three
 * listeners.
 */
package com.braberel.activity.neighbour.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.LRTextView;

import uama.share.ShareView;

public class ActivityUserQRCodeActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; unbind sets it to null, which marks the bindings as cleared.
   */
  private ActivityUserQRCodeActivity target;

  /**
   * Cancel view, kept so unbind can remove its listener.
   */
  private View view2131299341;

  /**
   * Send view, kept so unbind can remove its listener.
   */
  private View view2131298519;

  /**
   * Return view; it has a click handler but no field in the activity.
   */
  private View view2131297311;

  @UiThread
  public ActivityUserQRCodeActivity_ViewBinding(ActivityUserQRCodeActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityUserQRCodeActivity_ViewBinding(final ActivityUserQRCodeActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with the given description when the view is absent; castView then checks the view's
    // type.
    view = Utils.findRequiredView(source, R.id.tv_title_apply_detail_cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.tv_title_apply_detail_cancel, "field 'cancel'", TextView.class);
    view2131299341 = view;
    // The debouncing listener drops a click that arrives right after another, before onViewClicked
    // runs its own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.community = Utils.findRequiredViewAsType(source, R.id.community, "field 'community'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.userTel = Utils.findRequiredViewAsType(source, R.id.user_tel, "field 'userTel'", TextView.class);
    target.expCode = Utils.findRequiredViewAsType(source, R.id.exp_code, "field 'expCode'", TextView.class);
    target.expCodePic = Utils.findRequiredViewAsType(source, R.id.exp_code_pic, "field 'expCodePic'", ImageView.class);
    target.lrActivityName = Utils.findRequiredViewAsType(source, R.id.lr_activity_name, "field 'lrActivityName'", LRTextView.class);
    target.lrActivityAddress = Utils.findRequiredViewAsType(source, R.id.lr_activity_address, "field 'lrActivityAddress'", LRTextView.class);
    target.lrActivityTime = Utils.findRequiredViewAsType(source, R.id.lr_activity_time, "field 'lrActivityTime'", LRTextView.class);
    target.lrActivityProject = Utils.findRequiredViewAsType(source, R.id.lr_activity_project, "field 'lrActivityProject'", LRTextView.class);
    target.layoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'layoutInfo'", ScrollView.class);
    target.shareView = Utils.findRequiredViewAsType(source, R.id.share_view, "field 'shareView'", ShareView.class);
    view = Utils.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'onViewClicked'");
    target.sendCode = Utils.castView(view, R.id.send_code, "field 'sendCode'", TextView.class);
    view2131298519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Only a listener is attached here; the view is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_title_apply_detail_return, "method 'onViewClicked'");
    view2131297311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityUserQRCodeActivity target = this.target;
    // A second call throws, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding counts as unbound before the fields are reset.
    this.target = null;

    target.cancel = null;
    target.community = null;
    target.username = null;
    target.userTel = null;
    target.expCode = null;
    target.expCodePic = null;
    target.lrActivityName = null;
    target.lrActivityAddress = null;
    target.lrActivityTime = null;
    target.lrActivityProject = null;
    target.layoutInfo = null;
    target.shareView = null;
    target.sendCode = null;

    // Removes each listener so the views no longer call back into the activity.
    view2131299341.setOnClickListener(null);
    view2131299341 = null;
    view2131298519.setOnClickListener(null);
    view2131298519 = null;
    view2131297311.setOnClickListener(null);
    view2131297311 = null;
  }
}
