/*
 * Connects ChooseCompanySearchActivity's view fields and click handlers to its layout, then
 * disconnects them again. The constructor looks up each view in the source tree and assigns the
 * four field views. It also wires the project name, cancel, jump and add views to the matching
 * activity methods through debouncing listeners. unbind reverses this: it nulls the fields,
 * removes the listeners and drops its own references, and it may run only once.
 */
package com.belvabex.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.user.R;

public class ChooseCompanySearchActivity_ViewBinding implements Unbinder {
  private ChooseCompanySearchActivity target;

  private View viewJump;

  private View viewCancel;

  private View viewAdd;

  private View viewProjectName;

  /**
   * Searches from the window's decor view, so the activity's content must already be set before
   * binding.
   */
  @UiThread
  public ChooseCompanySearchActivity_ViewBinding(ChooseCompanySearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCompanySearchActivity_ViewBinding(final ChooseCompanySearchActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has another type, and the message
    // names the field or method.
    target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'mNoDataView'", RelativeLayout.class);
    // The project name view is both a bound field and a click target, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tx_project_name, "field 'mProjectText' and method 'chooseProject'");
    target.mProjectText = Utils.castView(view, R.id.tx_project_name, "field 'mProjectText'", TextView.class);
    viewProjectName = view;
    // Debouncing listeners ignore a click that arrives right after another, so a quick double tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseProject();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.et_search_comm, "field 'mEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_jump, "method 'jump'");
    viewJump = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jump();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_add, "method 'add'");
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.add();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCompanySearchActivity target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoDataView = null;
    target.mProjectText = null;
    target.mRecyclerView = null;
    target.mEditText = null;

    viewProjectName.setOnClickListener(null);
    viewProjectName = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewJump.setOnClickListener(null);
    viewJump = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
