/*
 * Fills ParkingChooseAddressActivity's six view fields from a root view and clears them in
 * unbind(). It attaches no click listeners, because the activity wires its own.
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
import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.common.view.TitleBar;
import com.belvabex.update.R;

public class ParkingChooseAddressActivity_ViewBinding implements Unbinder {
  private ParkingChooseAddressActivity target;

  @UiThread
  public ParkingChooseAddressActivity_ViewBinding(ParkingChooseAddressActivity target) {
    // Searches the window's decor view, so the activity's content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkingChooseAddressActivity_ViewBinding(ParkingChooseAddressActivity target, View source) {
    this.target = target;

    // R here is com.belvabex.update.R. Only titleBar's id comes from it, and the rest name com.braberel.R
    // explicitly.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    // Each lookup throws if the id is missing or the view has another type. A layout that drops
    // one of these views therefore fails at bind time.
    target.hintLayout = Utils.findRequiredViewAsType(source, com.braberel.R.id.hint, "field 'hintLayout'", RelativeLayout.class);
    target.goLink = Utils.findRequiredViewAsType(source, com.braberel.R.id.go_link, "field 'goLink'", TextView.class);
    target.parkingNum = Utils.findRequiredViewAsType(source, com.braberel.R.id.parking_num, "field 'parkingNum'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, com.braberel.R.id.tx_search, "field 'etSearch'", EditTextWithDel.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.braberel.R.id.recycler_view, "field 'recyclerView'", JRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkingChooseAddressActivity target = this.target;
    // unbind() can run only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields makes recyclerView null, which the activity's error callback checks
    // for.
    target.titleBar = null;
    target.hintLayout = null;
    target.goLink = null;
    target.parkingNum = null;
    target.etSearch = null;
    target.recyclerView = null;
  }
}
