/*
 * Fills TenementBillDetailActivity's list view and title bar fields from the view tree by id,
 * checking each view's type, and clears those fields on unbind.
 */
package com.belvabex.bulter.tenement.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.bulter.tenement.R;
import com.belvabex.common.view.TitleBar;

public class TenementBillDetailActivity_ViewBinding implements Unbinder {
  private TenementBillDetailActivity target;

  @UiThread
  public TenementBillDetailActivity_ViewBinding(TenementBillDetailActivity target) {
    // Uses the window's decor view as the root to search from.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TenementBillDetailActivity_ViewBinding(TenementBillDetailActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not of the requested class. The field description
    // goes into that error message.
    target.listBillDetail = Utils.findRequiredViewAsType(source, R.id.list_bill_detail, "field 'listBillDetail'", ListView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so the binding's field can be cleared first while the
    // activity fields are still reached. A second unbind throws.
    TenementBillDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.listBillDetail = null;
    target.mTitleBar = null;
  }
}
