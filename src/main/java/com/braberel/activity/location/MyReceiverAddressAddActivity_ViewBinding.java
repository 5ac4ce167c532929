/*
 * Binds the views of the receiver-address add screen to fields of MyReceiverAddressAddActivity and
 * sends clicks on the address chooser and the submit button to the activity's onClick. Both click
 * listeners are DebouncingOnClickListener instances, which drop repeated clicks that come in quick
 * succession. The one-argument constructor uses the window's decor view as the root for every
 * lookup. Call unbind once, when the views go away. It clears the fields and detaches both
 * listeners, and a second call throws IllegalStateException.
 */
package com.braberel.activity.location;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.common.view.FusionTextView;

public class MyReceiverAddressAddActivity_ViewBinding implements Unbinder {
  private MyReceiverAddressAddActivity target;

  /**
   * Holds the address-chooser view so that unbind can remove its click listener after the
   * activity's fields are cleared.
   */
  private View viewChooseAddress;
  private View viewSubmit;

  @UiThread
  public MyReceiverAddressAddActivity_ViewBinding(MyReceiverAddressAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyReceiverAddressAddActivity_ViewBinding(final MyReceiverAddressAddActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditTextWithDel.class);
    target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditTextWithDel.class);
    // The view is both a field and a click target, so it is looked up once and then cast. A
    // missing id fails at once with this description in the message.
    view = Utils.findRequiredView(source, R.id.choose_address_tv, "field 'tvAddressCity' and method 'onClick'");
    target.tvAddressCity = Utils.castView(view, R.id.choose_address_tv, "field 'tvAddressCity'", TextView.class);
    viewChooseAddress = view;
    // Clicks on the address text reach the activity's shared onClick, which must tell the views
    // apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This reuses the local view variable. viewChooseAddress already holds the previous view, so
    // reassigning does not lose it.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", FusionTextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.allLayout = Utils.findRequiredViewAsType(source, R.id.all_layout, "field 'allLayout'", LinearLayout.class);
    target.etAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'etAddressDetail'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyReceiverAddressAddActivity target = this.target;
    // A null target means unbind already ran. The guard makes a second call fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etTel = null;
    target.tvAddressCity = null;
    target.btnSubmit = null;
    target.allLayout = null;
    target.etAddressDetail = null;

    // Removing the listeners drops the anonymous classes' references to target, so the views no
    // longer keep the activity alive.
    viewChooseAddress.setOnClickListener(null);
    viewChooseAddress = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
