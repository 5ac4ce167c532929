/*
 * Connects TenementMonthActivity's annotated fields to the views of its layout and routes taps on
 * the pay button and on the header check image to the activity's onClick. The one-argument
 * constructor looks the views up in the activity window's decor view. unbind clears the fields and
 * removes both click listeners.
 */
package com.belvabex.bulter.tenement.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.bulter.tenement.R;
import com.belvabex.common.view.TitleBar;

public class TenementMonthActivity_ViewBinding implements Unbinder {
  private TenementMonthActivity target;

  private View view2131427460;
  private View view2131427777;

  @UiThread
  public TenementMonthActivity_ViewBinding(TenementMonthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TenementMonthActivity_ViewBinding(final TenementMonthActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with a message naming the field when the id is missing or the view
    // is of the wrong type.
    target.lst = Utils.findRequiredViewAsType(source, R.id.lst, "field 'lst'", ListView.class);
    target.txChooseChild = Utils.findRequiredViewAsType(source, R.id.tx_chooseChild, "field 'txChooseChild'", TextView.class);
    target.txNeedPay = Utils.findRequiredViewAsType(source, R.id.tx_needPay, "field 'txNeedPay'", TextView.class);
    // This view is both a field and a click target, so it is kept in a field for unbind to detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.img_check, "field 'imgCheck' and method 'onClick'");
    target.imgCheck = Utils.castView(view, R.id.img_check, "field 'imgCheck'", ImageView.class);
    view2131427460 = view;
    // The debouncing listener ignores a second click that comes before the first has been handled,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.tx_goPay, "field 'txGoPay' and method 'onClick'");
    target.txGoPay = Utils.castView(view, R.id.tx_goPay, "field 'txGoPay'", TextView.class);
    view2131427777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TenementMonthActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lst = null;
    target.txChooseChild = null;
    target.txNeedPay = null;
    target.imgCheck = null;
    target.mTitleBar = null;
    target.txGoPay = null;

    // Removing the listeners stops the views from keeping a reference to the activity through
    // them.
    view2131427460.setOnClickListener(null);
    view2131427460 = null;
    view2131427777.setOnClickListener(null);
    view2131427777 = null;
  }
}
