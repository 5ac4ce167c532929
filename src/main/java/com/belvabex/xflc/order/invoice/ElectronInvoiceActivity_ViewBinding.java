/*
 * Connects ElectronInvoiceActivity's annotated fields to views under a root view and routes
 * submit-button clicks to onViewClicked. unbind undoes this by clearing the fields and the
 * listener. Each lookup requires its view to exist under the root, and only views in the main
 * layout are bound here. The EditTexts inside the two stubs are looked up by the activity after
 * inflation.
 */
package com.belvabex.xflc.order.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.ChooseTwoView;

public class ElectronInvoiceActivity_ViewBinding implements Unbinder {
  private ElectronInvoiceActivity target;

  /**
   * Keeps the submit button view so that unbind can remove its click listener after the target's
   * fields have been cleared.
   */
  private View view2131296464;

  @UiThread
  public ElectronInvoiceActivity_ViewBinding(ElectronInvoiceActivity target) {
    // This form uses the activity window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElectronInvoiceActivity_ViewBinding(final ElectronInvoiceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    view2131296464 = view;
    // DebouncingOnClickListener ignores further clicks until a posted reset runs, so a fast double
    // tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.chooseTwoView = Utils.findRequiredViewAsType(source, R.id.choose_two_view, "field 'chooseTwoView'", ChooseTwoView.class);
    target.stubPerson = Utils.findRequiredViewAsType(source, R.id.stub_person, "field 'stubPerson'", ViewStub.class);
    target.stubCompany = Utils.findRequiredViewAsType(source, R.id.stub_company, "field 'stubCompany'", ViewStub.class);
    target.editTel = Utils.findRequiredViewAsType(source, R.id.edit_tel, "field 'editTel'", EditText.class);
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'editEmail'", EditText.class);
    target.tx_tel = Utils.findRequiredViewAsType(source, R.id.tx_tel, "field 'tx_tel'", TextView.class);
    target.tx_email = Utils.findRequiredViewAsType(source, R.id.tx_email, "field 'tx_email'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectronInvoiceActivity target = this.target;
    // Calling unbind a second time throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSubmit = null;
    target.chooseTwoView = null;
    target.stubPerson = null;
    target.stubCompany = null;
    target.editTel = null;
    target.editEmail = null;
    target.tx_tel = null;
    target.tx_email = null;

    // Removing the listener means the button no longer holds a reference to the activity through
    // the click callback.
    view2131296464.setOnClickListener(null);
    view2131296464 = null;
  }
}
