/*
 * Connects the contacts screen's four view fields to views looked up by id in a source view, and
 * sets them back to null on unbind. The single-argument constructor uses the activity window's
 * decor view as that source.
 */
package com.belvabex.allapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hangzhou.jin.customview.LoadView;
import com.braberel.R;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.TitleBar;

public class EnterpriseExternalContactsActivity_ViewBinding implements Unbinder {
  private EnterpriseExternalContactsActivity target;

  @UiThread
  public EnterpriseExternalContactsActivity_ViewBinding(EnterpriseExternalContactsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseExternalContactsActivity_ViewBinding(EnterpriseExternalContactsActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted field name
    // is used in that error message.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LoadView.class);
    target.lvEnterpriseDirectory = Utils.findRequiredViewAsType(source, R.id.lv_enterprise_external_contacts, "field 'lvEnterpriseDirectory'", RefreshRecyclerView.class);
    // This id comes from com.belvabex.update.R rather than com.braberel.R.
    target.titleBar = Utils.findRequiredViewAsType(source, com.belvabex.update.R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.srfEnterpriseDirectory = Utils.findRequiredViewAsType(source, R.id.srf_enterprise_directory, "field 'srfEnterpriseDirectory'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterpriseExternalContactsActivity target = this.target;
    // unbind works only once: the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity no longer references any of these views.
    target.emptyView = null;
    target.lvEnterpriseDirectory = null;
    target.titleBar = null;
    target.srfEnterpriseDirectory = null;
  }
}
