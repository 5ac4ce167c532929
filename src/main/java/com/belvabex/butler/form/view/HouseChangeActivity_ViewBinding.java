/*
 * Binds HouseChangeActivity's five input and display views to its fields and routes clicks on the
 * house, degree, area and next rows to onViewClicked. That method tells the rows apart by view id.
 * The four clicked views are held in fields so unbind can clear their listeners as well as the
 * target's view fields. A second unbind throws because the target reference is already null.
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

public class HouseChangeActivity_ViewBinding implements Unbinder {
  private HouseChangeActivity target;

  private View view2131427565;

  private View view2131427564;

  private View view2131427563;

  private View view2131427510;

  @UiThread
  public HouseChangeActivity_ViewBinding(HouseChangeActivity target) {
    // The decor view as root lets the lookups reach every view in the activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseChangeActivity_ViewBinding(final HouseChangeActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted field name in the message if text_house is absent under source or is
    // not a TextView.
    target.textHouse = Utils.findRequiredViewAsType(source, R.id.text_house, "field 'textHouse'", TextView.class);
    target.textDegree = Utils.findRequiredViewAsType(source, R.id.text_degree, "field 'textDegree'", TextView.class);
    target.textHu = Utils.findRequiredViewAsType(source, R.id.text_hu, "field 'textHu'", TextView.class);
    target.editArea = Utils.findRequiredViewAsType(source, R.id.edit_area, "field 'editArea'", EditText.class);
    target.editPrice = Utils.findRequiredViewAsType(source, R.id.edit_price, "field 'editPrice'", EditText.class);
    // These rows only need click handling, so they are found but never cast or stored on the
    // target.
    view = Utils.findRequiredView(source, R.id.linear_house, "method 'onViewClicked'");
    view2131427565 = view;
    // DebouncingOnClickListener drops repeated clicks until the main thread has handled the
    // current one, so a fast double tap on next starts the following screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_degree, "method 'onViewClicked'");
    view2131427564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_area, "method 'onViewClicked'");
    view2131427563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_next, "method 'onViewClicked'");
    view2131427510 = view;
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
    HouseChangeActivity target = this.target;
    // Reading and nulling target first makes any later unbind call fail fast instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textHouse = null;
    target.textDegree = null;
    target.textHu = null;
    target.editArea = null;
    target.editPrice = null;

    // Detaching each listener releases the anonymous listener's hold on the activity.
    view2131427565.setOnClickListener(null);
    view2131427565 = null;
    view2131427564.setOnClickListener(null);
    view2131427564 = null;
    view2131427563.setOnClickListener(null);
    view2131427563 = null;
    view2131427510.setOnClickListener(null);
    view2131427510 = null;
  }
}
