/*
 * Connects AddWarehouseInfomationActivity to its layout. The constructor finds the title bar,
 * warehouse row and confirm button, stores them in the activity's fields and routes clicks on the
 * row and button to onViewClicked. unbind clears those fields and listeners, and it throws if
 * called twice.
 */
package com.belvabex.mine.complete;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.CommonMenuItem;
import com.belvabex.common.view.TitleBar;
import com.belvabex.mine.R;

public class AddWarehouseInfomationActivity_ViewBinding implements Unbinder {
  private AddWarehouseInfomationActivity target;

  /**
   * Kept so unbind can detach this view's click listener.
   */
  private View view2131427425;

  private View view2131427860;

  @UiThread
  public AddWarehouseInfomationActivity_ViewBinding(AddWarehouseInfomationActivity target) {
    // Searches from the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddWarehouseInfomationActivity_ViewBinding(final AddWarehouseInfomationActivity target,
      View source) {
    this.target = target;

    View view;
    // Lookups throw when an id is missing or belongs to another view type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.cmi_ware_house_item, "field 'cmiWareHouseItem' and method 'onViewClicked'");
    target.cmiWareHouseItem = Utils.castView(view, R.id.cmi_ware_house_item, "field 'cmiWareHouseItem'", CommonMenuItem.class);
    view2131427425 = view;
    // Quick repeat taps are filtered by the debouncing listener before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view2131427860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddWarehouseInfomationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the null check above.
    this.target = null;

    target.titleBar = null;
    target.cmiWareHouseItem = null;
    target.tvConfirm = null;

    view2131427425.setOnClickListener(null);
    view2131427425 = null;
    view2131427860.setOnClickListener(null);
    view2131427860 = null;
  }
}
