/*
 * Connects PassCheckActivity's annotated fields to the views with matching ids, and routes clicks
 * on the submit button and the time label to submit and txtTimeClick. Both click listeners extend
 * ButterKnife's DebouncingOnClickListener. unbind reverses the work by clearing the fields and
 * detaching both listeners. A second call throws IllegalStateException.
 */
package com.belvabex.applet.visitor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.applet.R;
import com.belvabex.applet.visitor.keyboard.CarNumInputView;
import com.belvabex.common.view.AddressView;
import com.belvabex.common.view.TitleBar;

public class PassCheckActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. That is how a repeated unbind is detected.
   */
  private PassCheckActivity target;

  /**
   * Keeps each clicked view so unbind can remove its listener.
   */
  private View view2131427377;

  private View view2131427909;

  @UiThread
  public PassCheckActivity_ViewBinding(PassCheckActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PassCheckActivity_ViewBinding(final PassCheckActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type. The string
    // argument names the field in that error.
    target.mAddressView = Utils.findRequiredViewAsType(source, R.id.address_view, "field 'mAddressView'", AddressView.class);
    target.mPopLayout = Utils.findRequiredViewAsType(source, R.id.pop_layout, "field 'mPopLayout'", RelativeLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mScrollToLayout = Utils.findRequiredViewAsType(source, R.id.scroll_to_layout, "field 'mScrollToLayout'", LinearLayout.class);
    target.mCarNumInputView = Utils.findRequiredViewAsType(source, R.id.car_num_view, "field 'mCarNumInputView'", CarNumInputView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mPlateEditText = Utils.findRequiredViewAsType(source, R.id.plate_edit_text, "field 'mPlateEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_homerepair_submit, "method 'submit'");
    view2131427377 = view;
    // Reports the click to submit. DebouncingOnClickListener drops a further click that arrives
    // before it re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_time, "method 'txtTimeClick'");
    view2131427909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtTimeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PassCheckActivity target = this.target;
    // Guards against a second unbind after target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddressView = null;
    target.mPopLayout = null;
    target.mScrollView = null;
    target.mScrollToLayout = null;
    target.mCarNumInputView = null;
    target.mTitleBar = null;
    target.mPlateEditText = null;

    // Detaches the click listeners so the views no longer call back into the activity.
    view2131427377.setOnClickListener(null);
    view2131427377 = null;
    view2131427909.setOnClickListener(null);
    view2131427909 = null;
  }
}
