/*
 * Binds the registration-completion screen's views to fields of RegisterCompleteActivity and sends
 * clicks on five text rows and a submit view to its choose and submit methods. The constructor
 * looks up each id under the given root view and casts the required views to their declared types.
 * It keeps each clicked view in a private field and attaches a debouncing listener that calls the
 * matching activity method. unbind later nulls the activity's fields and removes those listeners,
 * and it may run only once.
 */
package com.belvabex.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.ChooseTwoView;
import com.belvabex.user.R;

public class RegisterCompleteActivity_ViewBinding implements Unbinder {
  private RegisterCompleteActivity target;

  /**
   * Kept only so unbind can remove the click listener; the other private View fields follow the
   * same pattern.
   */
  private View viewTxProject;

  private View viewTxFamily;

  private View viewTxIdentify;

  private View viewTxCompany;

  private View viewTxHouse;

  private View viewTxSubmit;

  @UiThread
  public RegisterCompleteActivity_ViewBinding(RegisterCompleteActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterCompleteActivity_ViewBinding(final RegisterCompleteActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source. The description string
    // names the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.tx_project, "field 'txProjectView' and method 'chooseProject'");
    target.txProjectView = Utils.castView(view, R.id.tx_project, "field 'txProjectView'", TextView.class);
    viewTxProject = view;
    // The debouncing listener ignores a quick repeat tap, so one tap calls chooseProject once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseProject();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_family, "field 'txFamilyView' and method 'chooseFamily'");
    target.txFamilyView = Utils.castView(view, R.id.tx_family, "field 'txFamilyView'", TextView.class);
    viewTxFamily = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseFamily();
      }
    });
    // This image is only found and cast, with no click handler, so unbind needs no saved view for
    // it.
    target.txFamilyRight = Utils.findRequiredViewAsType(source, R.id.tx_family_right, "field 'txFamilyRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tx_identify, "field 'txIdentifyView' and method 'chooseIdentify'");
    target.txIdentifyView = Utils.castView(view, R.id.tx_identify, "field 'txIdentifyView'", TextView.class);
    viewTxIdentify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseIdentify();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_company, "field 'txCompanyView' and method 'chooseCompany'");
    target.txCompanyView = Utils.castView(view, R.id.tx_company, "field 'txCompanyView'", TextView.class);
    viewTxCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseCompany();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_house, "field 'txHouseView' and method 'chooseHouse'");
    target.txHouseView = Utils.castView(view, R.id.tx_house, "field 'txHouseView'", TextView.class);
    viewTxHouse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseHouse();
      }
    });
    target.txHouseRight = Utils.findRequiredViewAsType(source, R.id.tx_house_right, "field 'txHouseRight'", ImageView.class);
    target.txEditNameView = Utils.findRequiredViewAsType(source, R.id.tx_edit_name, "field 'txEditNameView'", TextView.class);
    target.mChooseView = Utils.findRequiredViewAsType(source, R.id.choose_two, "field 'mChooseView'", ChooseTwoView.class);
    target.mLayoutFamily = Utils.findRequiredViewAsType(source, R.id.layout_family, "field 'mLayoutFamily'", LinearLayout.class);
    // The submit view is bound only for its click handler, and the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.tx_submit, "method 'submit'");
    viewTxSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterCompleteActivity target = this.target;
    // The first unbind nulls target, so a second call always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the injected fields drops the activity's references into the bound view tree.
    target.txProjectView = null;
    target.txFamilyView = null;
    target.txFamilyRight = null;
    target.txIdentifyView = null;
    target.txCompanyView = null;
    target.txHouseView = null;
    target.txHouseRight = null;
    target.txEditNameView = null;
    target.mChooseView = null;
    target.mLayoutFamily = null;

    // Removing each listener breaks the link from the views to the anonymous listeners, which hold
    // the activity.
    viewTxProject.setOnClickListener(null);
    viewTxProject = null;
    viewTxFamily.setOnClickListener(null);
    viewTxFamily = null;
    viewTxIdentify.setOnClickListener(null);
    viewTxIdentify = null;
    viewTxCompany.setOnClickListener(null);
    viewTxCompany = null;
    viewTxHouse.setOnClickListener(null);
    viewTxHouse = null;
    viewTxSubmit.setOnClickListener(null);
    viewTxSubmit = null;
  }
}
