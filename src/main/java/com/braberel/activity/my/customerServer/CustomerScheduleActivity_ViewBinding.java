/*
 * Looks up each of the activity's bound view fields by id under a root view and assigns it, and
 * unbind() sets those fields back to null. The one-argument constructor uses the activity window's
 * decor view as the root, so the layout must already be set when it runs. Each field assignment
 * mirrors one @BindView in the activity, and unbind() clears the same fields.
 */
package com.braberel.activity.my.customerServer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

public class CustomerScheduleActivity_ViewBinding implements Unbinder {
  private CustomerScheduleActivity target;

  /**
   * Searches the whole window's view tree, so the content view must be set before binding.
   */
  @UiThread
  public CustomerScheduleActivity_ViewBinding(CustomerScheduleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerScheduleActivity_ViewBinding(CustomerScheduleActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class,
    // and the quoted field description names the field in that error.
    target.ivEmsStatus01 = Utils.findRequiredViewAsType(source, R.id.iv_ems_status_01, "field 'ivEmsStatus01'", ImageView.class);
    target.tvEmsStatus01 = Utils.findRequiredViewAsType(source, R.id.tv_ems_status01, "field 'tvEmsStatus01'", TextView.class);
    target.tvEmsLine01 = Utils.findRequiredViewAsType(source, R.id.tv_ems_status_line01, "field 'tvEmsLine01'", TextView.class);
    target.ivEmsStatus02 = Utils.findRequiredViewAsType(source, R.id.iv_ems_status_02, "field 'ivEmsStatus02'", ImageView.class);
    target.tvEmsStatus02 = Utils.findRequiredViewAsType(source, R.id.tv_ems_status02, "field 'tvEmsStatus02'", TextView.class);
    target.tvEmsLine02 = Utils.findRequiredViewAsType(source, R.id.tv_ems_line02, "field 'tvEmsLine02'", TextView.class);
    target.ivEmsStatus03 = Utils.findRequiredViewAsType(source, R.id.iv_ems_status_03, "field 'ivEmsStatus03'", ImageView.class);
    target.tvEmsStatus03 = Utils.findRequiredViewAsType(source, R.id.tv_ems_status03, "field 'tvEmsStatus03'", TextView.class);
    target.tvEmsLine03 = Utils.findRequiredViewAsType(source, R.id.tv_ems_line03, "field 'tvEmsLine03'", TextView.class);
    target.ivEmsStatus04 = Utils.findRequiredViewAsType(source, R.id.iv_ems_status_04, "field 'ivEmsStatus04'", ImageView.class);
    target.tvEmsStatus04 = Utils.findRequiredViewAsType(source, R.id.tv_ems_status04, "field 'tvEmsStatus04'", TextView.class);
    target.tvEmsLine04 = Utils.findRequiredViewAsType(source, R.id.tv_ems_line04, "field 'tvEmsLine04'", TextView.class);
    target.rlStatus04 = Utils.findRequiredViewAsType(source, R.id.rl_status_04, "field 'rlStatus04'", RelativeLayout.class);
    target.ivEmsStatus05 = Utils.findRequiredViewAsType(source, R.id.iv_ems_status_05, "field 'ivEmsStatus05'", ImageView.class);
    target.tvEmsStatus05 = Utils.findRequiredViewAsType(source, R.id.tv_ems_status05, "field 'tvEmsStatus05'", TextView.class);
    target.lvCustomerSchedule = Utils.findRequiredViewAsType(source, R.id.lv_customer_schedule, "field 'lvCustomerSchedule'", ListView.class);
    target.customerStatusGroup = Utils.findRequiredViewAsType(source, R.id.customer_status_group, "field 'customerStatusGroup'", LinearLayout.class);
  }

  /**
   * May be called only once per binding; a second call finds target null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    CustomerScheduleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later call to unbind() fails at the guard
    // above.
    this.target = null;

    // Drops each view reference so the activity no longer points at views once the bindings are
    // cleared.
    target.ivEmsStatus01 = null;
    target.tvEmsStatus01 = null;
    target.tvEmsLine01 = null;
    target.ivEmsStatus02 = null;
    target.tvEmsStatus02 = null;
    target.tvEmsLine02 = null;
    target.ivEmsStatus03 = null;
    target.tvEmsStatus03 = null;
    target.tvEmsLine03 = null;
    target.ivEmsStatus04 = null;
    target.tvEmsStatus04 = null;
    target.tvEmsLine04 = null;
    target.rlStatus04 = null;
    target.ivEmsStatus05 = null;
    target.tvEmsStatus05 = null;
    target.lvCustomerSchedule = null;
    target.customerStatusGroup = null;
  }
}
