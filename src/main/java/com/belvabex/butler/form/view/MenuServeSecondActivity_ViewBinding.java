/*
 * Connects the activity's three annotated view fields and its submit handler to the layout, and
 * undoes that on unbind. The constructor finds each view by id in the given root, failing if a
 * view is missing or of the wrong type, and routes submit clicks through a debouncing listener to
 * onViewClicked. unbind clears those fields and the listener.
 */
package com.belvabex.butler.form.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.butler.R;

import uama.hangzhou.image.widget.MyGridView;

public class MenuServeSecondActivity_ViewBinding implements Unbinder {
  private MenuServeSecondActivity target;

  private View view7f0b0219;

  @UiThread
  public MenuServeSecondActivity_ViewBinding(MenuServeSecondActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MenuServeSecondActivity_ViewBinding(final MenuServeSecondActivity target, View source) {
    this.target = target;

    View view;
    target.txRemark = Utils.findRequiredViewAsType(source, R.id.tx_remark, "field 'txRemark'", EditText.class);
    target.myGridView = Utils.findRequiredViewAsType(source, R.id.grid_view_publish_photo, "field 'myGridView'", MyGridView.class);
    target.tx_express_hint = Utils.findRequiredViewAsType(source, R.id.tx_express_hint, "field 'tx_express_hint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tx_submit, "method 'onViewClicked'");
    view7f0b0219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuServeSecondActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txRemark = null;
    target.myGridView = null;
    target.tx_express_hint = null;

    // The kept submit view reference lets its click listener be removed here.
    view7f0b0219.setOnClickListener(null);
    view7f0b0219 = null;
  }
}
