/*
 * Binds views of a FreeInquiryActivity layout to the activity's fields and routes clicks on three
 * views to its onViewClicked method, then undoes both in unbind. The constructor looks up each
 * view by id under a root view. It stores the remark, photo grid, address and name/phone views in
 * the target. It keeps the three clickable views in fields so unbind can later detach their
 * listeners. unbind works once; a second call throws because the target reference is already
 * cleared.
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

public class FreeInquiryActivity_ViewBinding implements Unbinder {
  private FreeInquiryActivity target;

  private View view2131427862;

  private View view2131427865;

  private View view2131427681;

  @UiThread
  public FreeInquiryActivity_ViewBinding(FreeInquiryActivity target) {
    // Uses the window's decor view as the root, so every id lookup searches the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreeInquiryActivity_ViewBinding(final FreeInquiryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field in the message, if the id is not found under
    // source or the view has the wrong type.
    target.txRemark = Utils.findRequiredViewAsType(source, R.id.tx_remark, "field 'txRemark'", EditText.class);
    target.myGridView = Utils.findRequiredViewAsType(source, R.id.grid_view_publish_photo, "field 'myGridView'", MyGridView.class);
    target.txAddress = Utils.findRequiredViewAsType(source, R.id.tx_address, "field 'txAddress'", TextView.class);
    // txNamePhone is both a bound field and a click source, so it is found once and then cast,
    // rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.tx_name_phone, "field 'txNamePhone' and method 'onViewClicked'");
    target.txNamePhone = Utils.castView(view, R.id.tx_name_phone, "field 'txNamePhone'", TextView.class);
    view2131427862 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has finished handling
    // the current one, which blocks double submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_submit, "method 'onViewClicked'");
    view2131427865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_active, "method 'onViewClicked'");
    view2131427681 = view;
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
    FreeInquiryActivity target = this.target;
    // Guards against a second unbind, since the field references were already dropped the first
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txRemark = null;
    target.myGridView = null;
    target.txAddress = null;
    target.txNamePhone = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener classes.
    view2131427862.setOnClickListener(null);
    view2131427862 = null;
    view2131427865.setOnClickListener(null);
    view2131427865 = null;
    view2131427681.setOnClickListener(null);
    view2131427681 = null;
  }
}
