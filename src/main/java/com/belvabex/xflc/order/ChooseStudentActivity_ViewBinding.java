/*
 * Connects ChooseStudentActivity's annotated view fields to views found under a root, and routes
 * taps on the submit button to onViewClicked through a debouncing listener. The one-argument
 * constructor uses the activity's decor view as the root. unbind may run only once: it nulls the
 * target's fields and detaches the click listener, and a second call throws IllegalStateException.
 */
package com.belvabex.xflc.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.TitleBar;

public class ChooseStudentActivity_ViewBinding implements Unbinder {
  private ChooseStudentActivity target;

  /**
   * Keeps the submit button so unbind can remove its click listener.
   */
  private View view2131298915;

  @UiThread
  public ChooseStudentActivity_ViewBinding(ChooseStudentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseStudentActivity_ViewBinding(final ChooseStudentActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.tb_activity_select_member_detail, "field 'titleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_activity_submit_one, "field 'recyclerView'", RecyclerView.class);
    // The submit button is found once and serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.tv_bottom_button_layout, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_bottom_button_layout, "field 'tvSubmit'", TextView.class);
    view2131298915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseStudentActivity target = this.target;
    // Guards against a second unbind, since the target reference is dropped below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.tvSubmit = null;
    target.loadView = null;

    view2131298915.setOnClickListener(null);
    view2131298915 = null;
  }
}
