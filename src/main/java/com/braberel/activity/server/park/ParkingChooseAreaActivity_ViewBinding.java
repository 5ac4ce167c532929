/*
 * Looks up each annotated view of the activity in a root view and stores it in the matching field,
 * then nulls those fields again in unbind. The one-argument constructor uses the window's decor
 * view as the root.
 */
package com.braberel.activity.server.park;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hangzhou.jin.customview.JRecyclerView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.update.R;

public class ParkingChooseAreaActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; a null value marks the bindings as already cleared.
   */
  private ParkingChooseAreaActivity target;

  @UiThread
  public ParkingChooseAreaActivity_ViewBinding(ParkingChooseAreaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkingChooseAreaActivity_ViewBinding(ParkingChooseAreaActivity target, View source) {
    this.target = target;

    // title_bar comes from com.belvabex.update.R and the other ids from com.braberel.R. Each lookup
    // throws if the view is missing.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.braberel.R.id.recycler_view, "field 'recyclerView'", JRecyclerView.class);
    target.hintLayout = Utils.findRequiredViewAsType(source, com.braberel.R.id.hint, "field 'hintLayout'", RelativeLayout.class);
    target.goLink = Utils.findRequiredViewAsType(source, com.braberel.R.id.go_link, "field 'goLink'", TextView.class);
    target.parkingNum = Utils.findRequiredViewAsType(source, com.braberel.R.id.parking_num, "field 'parkingNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkingChooseAreaActivity target = this.target;
    // A second unbind throws instead of doing nothing, because target is nulled before the fields
    // are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so code that may still run, such as
    // the error callback, has to check them.
    target.titleBar = null;
    target.recyclerView = null;
    target.hintLayout = null;
    target.goLink = null;
    target.parkingNum = null;
  }
}
