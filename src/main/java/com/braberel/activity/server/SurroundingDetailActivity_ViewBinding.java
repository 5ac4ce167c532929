/*
 * Binds SurroundingDetailActivity's views and its call bar's click handler, and undoes both on
 * unbind. Along with the typed fields, the call bar is found once, kept in lvRentingCallView and
 * given a listener that forwards clicks to onViewClicked. unbind clears the fields, then detaches
 * the listener from the kept view so that view no longer refers to the activity.
 */
package com.braberel.activity.server;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.tencent.smtt.sdk.WebView;
import com.belvabex.common.view.TitleBar;

public class SurroundingDetailActivity_ViewBinding implements Unbinder {
  private SurroundingDetailActivity target;

  /**
   * Kept apart from the target's field because unbind nulls that field before removing the
   * listener.
   */
  private View lvRentingCallView;

  @UiThread
  public SurroundingDetailActivity_ViewBinding(SurroundingDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SurroundingDetailActivity_ViewBinding(final SurroundingDetailActivity target,
      View source) {
    this.target = target;

    target.wvOfficialRentingDetail = Utils.findRequiredViewAsType(source, R.id.wv_official_renting_detail, "field 'wvOfficialRentingDetail'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar'", ProgressBar.class);
    View view;
    // Found untyped first so the same view can be cast for the field and also receive the
    // listener.
    view = Utils.findRequiredView(source, R.id.lv_renting_call, "field 'lvRentingCall' and method 'onViewClicked'");
    target.lvRentingCall = Utils.castView(view, R.id.lv_renting_call, "field 'lvRentingCall'", LinearLayout.class);
    lvRentingCallView = view;
    // DebouncingOnClickListener ignores further clicks until shortly after one is handled, so a
    // quick double tap starts one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_official_detail, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SurroundingDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvOfficialRentingDetail = null;
    target.progressBar = null;
    target.lvRentingCall = null;
    target.tvBottom = null;
    target.titleBar = null;

    // Removing the listener ends the anonymous listener's reference to target through the view.
    lvRentingCallView.setOnClickListener(null);
    lvRentingCallView = null;
  }
}
