/*
 * Finds ParkingApplyActivity's views under a root view, stores them in the activity's fields, and
 * routes clicks on eleven of them to the activity's one onViewClicked(View) method. The
 * constructor does all the binding in one pass. unbind() undoes it once, nulling the activity's
 * fields and detaching every listener the constructor attached. The eleven private View fields
 * exist so unbind() can reach the clicked views again, since five of those views have no field on
 * the activity.
 */
package com.braberel.activity.server.park;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.LoadView;

public class ParkingApplyActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind() sets it to null and uses that null to detect a
   * second call.
   */
  private ParkingApplyActivity target;

  /**
   * Holds a view that got a click listener, so unbind() can remove that listener later. The other
   * View fields below play the same role for their own views.
   */
  private View view2131299192;

  private View view2131299189;

  private View view2131299191;

  private View view2131298319;

  private View view2131298931;

  private View view2131297986;

  private View view2131296457;

  private View view2131296458;

  private View view2131297262;

  private View view2131299170;

  private View view2131297985;

  @UiThread
  public ParkingApplyActivity_ViewBinding(ParkingApplyActivity target) {
    // Uses the window's decor view as the search root, so every id must be in the activity's
    // content view, and the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkingApplyActivity_ViewBinding(final ParkingApplyActivity target, View source) {
    this.target = target;

    View view;
    // Throws if no view with this id exists under source. The string names the field and method
    // for that error message. castView on the next line also throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_parking_no, "field 'tvParkingUnderground' and method 'onViewClicked'");
    target.tvParkingUnderground = Utils.castView(view, R.id.tv_parking_no, "field 'tvParkingUnderground'", TextView.class);
    view2131299192 = view;
    // DebouncingOnClickListener drops rapid repeat clicks and calls doClick for accepted ones. The
    // anonymous listener captures target, so the view keeps a path to the activity until unbind()
    // clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener forwards to the same onViewClicked and passes the clicked view, so the
        // activity must tell the sources apart from that argument.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_parking_area, "field 'tvParkingGround' and method 'onViewClicked'");
    target.tvParkingGround = Utils.castView(view, R.id.tv_parking_area, "field 'tvParkingGround'", TextView.class);
    view2131299189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_parking_first_money, "field 'tvParkingFirstMoney' and method 'onViewClicked'");
    target.tvParkingFirstMoney = Utils.castView(view, R.id.tv_parking_first_money, "field 'tvParkingFirstMoney'", TextView.class);
    view2131299191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views with no click handling are found and type-checked in one call and are not kept in a
    // View field, because unbind() has no listener to remove from them.
    target.tvParkingCount = Utils.findRequiredViewAsType(source, R.id.tv_parking_count, "field 'tvParkingCount'", TextView.class);
    target.tvMonthHint = Utils.findRequiredViewAsType(source, R.id.tv_month_hint, "field 'tvMonthHint'", TextView.class);
    target.txStartTime = Utils.findRequiredViewAsType(source, R.id.tx_start_time, "field 'txStartTime'", TextView.class);
    target.txEndTime = Utils.findRequiredViewAsType(source, R.id.tx_end_time, "field 'txEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_start_time, "field 'relative_start_time' and method 'onViewClicked'");
    // castView throws at bind time if the layout does not hold a LinearLayout under this id.
    target.relative_start_time = Utils.castView(view, R.id.relative_start_time, "field 'relative_start_time'", LinearLayout.class);
    view2131298319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.linear_car_apply = Utils.findRequiredViewAsType(source, R.id.linear_car_apply, "field 'linear_car_apply'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_car_parking_address, "field 'tvCarParkingAddress' and method 'onViewClicked'");
    target.tvCarParkingAddress = Utils.castView(view, R.id.tv_car_parking_address, "field 'tvCarParkingAddress'", TextView.class);
    view2131298931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSelectType = Utils.findRequiredViewAsType(source, R.id.tv_select_type, "field 'tvSelectType'", TextView.class);
    // These lookups need the layout to declare these exact custom view classes or subclasses of
    // them, or the type check fails.
    target.parkCarNumberView = Utils.findRequiredViewAsType(source, R.id.parkCarNumberView, "field 'parkCarNumberView'", ParkCarNumberView.class);
    target.parkCarNumberAddView = Utils.findRequiredViewAsType(source, R.id.parkCarNumberAddView, "field 'parkCarNumberAddView'", ParkCarNumberAddView.class);
    view = Utils.findRequiredView(source, R.id.park_protocol_pr, "field 'park_protocol_pr' and method 'onViewClicked'");
    target.park_protocol_pr = Utils.castView(view, R.id.park_protocol_pr, "field 'park_protocol_pr'", TextView.class);
    view2131297986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", RelativeLayout.class);
    // This id comes from com.belvabex.update.R, not com.braberel.R. Both must resolve to views in the
    // same layout.
    target.mLoadView = Utils.findRequiredViewAsType(source, com.belvabex.update.R.id.load_view, "field 'mLoadView'", LoadView.class);
    // From here on, views only get the click handler. The activity has no field for them, so these
    // View fields are the only references unbind() has to them.
    view = Utils.findRequiredView(source, R.id.btn_parking_decrease, "method 'onViewClicked'");
    view2131296457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_parking_plus, "method 'onViewClicked'");
    view2131296458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_info, "method 'onViewClicked'");
    view2131297262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    view2131299170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.park_protocol, "method 'onViewClicked'");
    view2131297985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Only one call is allowed per binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    ParkingApplyActivity target = this.target;
    // A second call throws instead of running against a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call fails the check above.
    this.target = null;

    // Nulls the activity's view fields so the activity no longer refers to the unbound views.
    target.tvParkingUnderground = null;
    target.tvParkingGround = null;
    target.tvParkingFirstMoney = null;
    target.tvParkingCount = null;
    target.tvMonthHint = null;
    target.txStartTime = null;
    target.txEndTime = null;
    target.relative_start_time = null;
    target.linear_car_apply = null;
    target.tvCarParkingAddress = null;
    target.tvSelectType = null;
    target.parkCarNumberView = null;
    target.parkCarNumberAddView = null;
    target.park_protocol_pr = null;
    target.mLoadLayout = null;
    target.mLoadView = null;

    // Removing each listener breaks the path from the view back to the captured activity. The
    // field is then dropped as well.
    view2131299192.setOnClickListener(null);
    view2131299192 = null;
    view2131299189.setOnClickListener(null);
    view2131299189 = null;
    view2131299191.setOnClickListener(null);
    view2131299191 = null;
    view2131298319.setOnClickListener(null);
    view2131298319 = null;
    view2131298931.setOnClickListener(null);
    view2131298931 = null;
    view2131297986.setOnClickListener(null);
    view2131297986 = null;
    view2131296457.setOnClickListener(null);
    view2131296457 = null;
    view2131296458.setOnClickListener(null);
    view2131296458 = null;
    view2131297262.setOnClickListener(null);
    view2131297262 = null;
    view2131299170.setOnClickListener(null);
    view2131299170 = null;
    view2131297985.setOnClickListener(null);
    view2131297985 = null;
  }
}
