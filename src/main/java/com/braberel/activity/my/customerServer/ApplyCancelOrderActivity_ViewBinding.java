/*
 * Binds ApplyCancelOrderActivity's reason text, detail input and submit button, and sends clicks
 * on the submit button and on the reason row to target.onClick. The reason row
 * tv_cancel_reason_layout has no field in the activity, so it is held only here for unbind. unbind
 * clears the fields, detaches both listeners and throws on a second call.
 */
package com.braberel.activity.my.customerServer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;

public class ApplyCancelOrderActivity_ViewBinding implements Unbinder {
  private ApplyCancelOrderActivity target;

  /**
   * Reason row, held only so unbind can remove its listener.
   */
  private View view2131298927;

  /**
   * Submit button, kept so unbind can detach its listener.
   */
  private View view2131296460;

  @UiThread
  public ApplyCancelOrderActivity_ViewBinding(ApplyCancelOrderActivity target) {
    // Uses the window decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyCancelOrderActivity_ViewBinding(final ApplyCancelOrderActivity target, View source) {
    this.target = target;

    View view;
    target.tvCancelReason = Utils.findRequiredViewAsType(source, R.id.tv_cancel_reason, "field 'tvCancelReason'", TextView.class);
    target.etReasionDetail = Utils.findRequiredViewAsType(source, R.id.et_reasion_detail, "field 'etReasionDetail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_put_back, "field 'btnPutBack' and method 'onClick'");
    target.btnPutBack = Utils.castView(view, R.id.btn_put_back, "field 'btnPutBack'", Button.class);
    view2131296460 = view;
    // Debouncing stops a rapid double tap from sending two cancel requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a listener is attached here; no field receives this view.
    view = Utils.findRequiredView(source, R.id.tv_cancel_reason_layout, "method 'onClick'");
    view2131298927 = view;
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
    ApplyCancelOrderActivity target = this.target;
    // Clearing target first makes any later unbind call fail this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancelReason = null;
    target.etReasionDetail = null;
    target.btnPutBack = null;

    view2131296460.setOnClickListener(null);
    view2131296460 = null;
    view2131298927.setOnClickListener(null);
    view2131298927 = null;
  }
}
