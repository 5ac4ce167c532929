/*
 * Connects OfficialRentingDetailActivity's view fields to its layout and sends clicks on the call
 * row to onViewClicked(). The call row is both cast into its field and given a click listener. The
 * binding also keeps its own reference to the row, so unbind() can detach the listener after
 * nulling the activity's fields.
 */
package com.braberel.activity.server;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.tencent.smtt.sdk.WebView;
import com.belvabex.common.view.TitleBar;

public class OfficialRentingDetailActivity_ViewBinding implements Unbinder {
  private OfficialRentingDetailActivity target;

  /**
   * Despite its name, this field holds the call row (lv_renting_call), which is the only view
   * bound here that has a listener.
   */
  private View phoneView;

  @UiThread
  public OfficialRentingDetailActivity_ViewBinding(OfficialRentingDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfficialRentingDetailActivity_ViewBinding(final OfficialRentingDetailActivity target,
                                                   View source) {
    this.target = target;

    target.wvOfficialRentingDetail = Utils.findRequiredViewAsType(source, R.id.wv_official_renting_detail, "field 'wvOfficialRentingDetail'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar'", ProgressBar.class);
    View view;
    // The view is fetched untyped first, because the same object is used both for the field and
    // for the listener.
    view = Utils.findRequiredView(source, R.id.lv_renting_call, "field 'lvRentingCall' and method 'onViewClicked'");
    target.lvRentingCall = Utils.castView(view, R.id.lv_renting_call, "field 'lvRentingCall'", LinearLayout.class);
    phoneView = view;
    // The debouncing listener collapses repeated taps that arrive together into a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_official_detail, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficialRentingDetailActivity target = this.target;
    // unbind() may run only once; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvOfficialRentingDetail = null;
    target.progressBar = null;
    target.lvRentingCall = null;
    target.titleBar = null;

    // Clearing the listener drops the anonymous listener's hold on the activity.
    phoneView.setOnClickListener(null);
    phoneView = null;
  }
}
