/*
 * Binds and unbinds the two views of ServiceAreaActivity that carry @BindView. The constructor
 * looks up listviewProvinceArea and tvContinue in the source view and fails if either id is
 * missing or has the wrong type; unbind nulls both fields and may run only once.
 */
package com.braberel.activity.server.submitOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

public class ServiceAreaActivity_ViewBinding implements Unbinder {
  private ServiceAreaActivity target;

  @UiThread
  public ServiceAreaActivity_ViewBinding(ServiceAreaActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceAreaActivity_ViewBinding(ServiceAreaActivity target, View source) {
    this.target = target;

    target.listviewProvinceArea = Utils.findRequiredViewAsType(source, R.id.listview_province_area, "field 'listviewProvinceArea'", ListView.class);
    target.tvContinue = Utils.findRequiredViewAsType(source, R.id.tv_continue, "field 'tvContinue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceAreaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listviewProvinceArea = null;
    target.tvContinue = null;
  }
}
