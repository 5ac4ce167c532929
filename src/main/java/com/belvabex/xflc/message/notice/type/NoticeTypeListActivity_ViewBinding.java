/*
 * Wires NoticeTypeListActivity's refreshRecyclerView, umRefreshView and noDataView fields to their
 * layout views and clears them on unbind. When only the activity is given, views are found under
 * its window decor view. Each findRequiredViewAsType call throws, naming the field, when the id is
 * absent or the view has another type. A layout missing any of the three ids therefore fails at
 * bind time.
 */
package com.belvabex.xflc.message.notice.type;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;

public class NoticeTypeListActivity_ViewBinding implements Unbinder {
  private NoticeTypeListActivity target;

  @UiThread
  public NoticeTypeListActivity_ViewBinding(NoticeTypeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeTypeListActivity_ViewBinding(NoticeTypeListActivity target, View source) {
    this.target = target;

    target.refreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.notice_type_rv, "field 'refreshRecyclerView'", RefreshRecyclerView.class);
    target.umRefreshView = Utils.findRequiredViewAsType(source, R.id.um_refresh_view, "field 'umRefreshView'", UamaRefreshView.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", LoadView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeTypeListActivity target = this.target;
    // A second unbind throws, because target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshRecyclerView = null;
    target.umRefreshView = null;
    target.noDataView = null;
  }
}
