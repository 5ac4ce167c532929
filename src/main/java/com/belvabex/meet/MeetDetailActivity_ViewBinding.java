/*
 * Wires MeetDetailActivity's view fields to views found by id under a source view, and sends
 * clicks on the submit text to the activity's onViewClicked. The constructor fills every field
 * once. unbind() nulls those same fields and detaches the click listener. It may run only once per
 * binding, because a second call throws.
 */
package com.belvabex.meet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.braberel.R;

public class MeetDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind() and is null afterwards, which is how unbind() detects a
   * repeated call.
   */
  private MeetDetailActivity target;

  /**
   * Kept apart from target.txSubmit so unbind() can still remove the click listener after that
   * field has been cleared.
   */
  private View txSubmitView;

  @UiThread
  public MeetDetailActivity_ViewBinding(MeetDetailActivity target) {
    // Searches from the window's decor view, so every id below must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetDetailActivity_ViewBinding(final MeetDetailActivity target, View source) {
    this.target = target;

    View view;
    // Looked up untyped first because this one view both fills a field and receives a listener;
    // the description string ends up in the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.tx_submit, "field 'txSubmit' and method 'onViewClicked'");
    target.txSubmit = Utils.castView(view, R.id.tx_submit, "field 'txSubmit'", TextView.class);
    txSubmitView = view;
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // Each lookup throws if the id is absent or the view has another class, so a layout that drops
    // or retypes one of these views fails at bind time rather than on first use.
    target.convenientBannerMain = Utils.findRequiredViewAsType(source, R.id.convenientBanner_main, "field 'convenientBannerMain'", ConvenientBanner.class);
    target.txRoomName = Utils.findRequiredViewAsType(source, R.id.tx_room_name, "field 'txRoomName'", TextView.class);
    target.txInPeople = Utils.findRequiredViewAsType(source, R.id.tx_in_people, "field 'txInPeople'", TextView.class);
    target.txRoomPrice = Utils.findRequiredViewAsType(source, R.id.tx_room_price, "field 'txRoomPrice'", TextView.class);
    target.meetFacilityGrid = Utils.findRequiredViewAsType(source, R.id.meet_facility_grid, "field 'meetFacilityGrid'", NoScrollGridView.class);
    target.meetServiceGrid = Utils.findRequiredViewAsType(source, R.id.meet_service_grid, "field 'meetServiceGrid'", NoScrollGridView.class);
    target.txPagerChange = Utils.findRequiredViewAsType(source, R.id.tx_pager_change, "field 'txPagerChange'", TextView.class);
    target.txNoneService = Utils.findRequiredViewAsType(source, R.id.tx_none_service, "field 'txNoneService'", TextView.class);
    target.txNoneFacility = Utils.findRequiredViewAsType(source, R.id.tx_none_facility, "field 'txNoneFacility'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the activity even while the rest of
    // unbind() runs.
    this.target = null;

    target.txSubmit = null;
    target.convenientBannerMain = null;
    target.txRoomName = null;
    target.txInPeople = null;
    target.txRoomPrice = null;
    target.meetFacilityGrid = null;
    target.meetServiceGrid = null;
    target.txPagerChange = null;
    target.txNoneService = null;
    target.txNoneFacility = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    txSubmitView.setOnClickListener(null);
    txSubmitView = null;
  }
}
