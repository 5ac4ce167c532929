/*
 * Binds the report text field and connects the confirm and cancel buttons to report and cancel. It
 * keeps both button views in fields so unbind can remove their listeners. After a first unbind the
 * target is forgotten, so a second unbind throws.
 */
package com.braberel.activity.location;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;

public class MineReportFragment_ViewBinding implements Unbinder {
  private MineReportFragment target;

  /**
   * Both button views are stored so unbind can clear their listeners later.
   */
  private View view2131298338;

  private View view2131298336;

  @UiThread
  public MineReportFragment_ViewBinding(final MineReportFragment target, View source) {
    this.target = target;

    View view;
    target.mReportView = Utils.findRequiredViewAsType(source, R.id.report, "field 'mReportView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.report_ok, "method 'report'");
    view2131298338 = view;
    // DebouncingOnClickListener ignores a rapid second tap, which keeps a double tap from sending
    // two complaint requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.report();
      }
    });
    view = Utils.findRequiredView(source, R.id.report_cancel, "method 'cancel'");
    view2131298336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineReportFragment target = this.target;
    // Guards against a double unbind; target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReportView = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the fragment.
    view2131298338.setOnClickListener(null);
    view2131298338 = null;
    view2131298336.setOnClickListener(null);
    view2131298336 = null;
  }
}
