/*
 * Connects ETCBranchSiteActivity's two text-view fields and three click handlers to views under a
 * source view, and releases them in unbind. The constructor finds each view by id, assigns
 * mSiteView and mCityView, and keeps the site_layout, city_layout and submit views. Each of those
 * views gets a debounced listener that calls choiceSite, choiceCity or submit. A second unbind
 * throws IllegalStateException because the target is already null.
 */
package com.belvabex.butler.etc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.butler.R;

public class ETCBranchSiteActivity_ViewBinding implements Unbinder {
  private ETCBranchSiteActivity target;

  private View view2131427743;

  private View view2131427412;

  private View view2131427760;

  @UiThread
  public ETCBranchSiteActivity_ViewBinding(ETCBranchSiteActivity target) {
    // Searches from the decor view, so the ids can be anywhere in the window's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ETCBranchSiteActivity_ViewBinding(final ETCBranchSiteActivity target, View source) {
    this.target = target;

    View view;
    target.mSiteView = Utils.findRequiredViewAsType(source, R.id.site, "field 'mSiteView'", TextView.class);
    target.mCityView = Utils.findRequiredViewAsType(source, R.id.city, "field 'mCityView'", TextView.class);
    // The clickable rows are kept only in this class, so unbind can detach their listeners; the
    // activity holds no field for them.
    view = Utils.findRequiredView(source, R.id.site_layout, "method 'choiceSite'");
    view2131427743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choiceSite();
      }
    });
    view = Utils.findRequiredView(source, R.id.city_layout, "method 'choiceCity'");
    view2131427412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choiceCity();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    view2131427760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ETCBranchSiteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSiteView = null;
    target.mCityView = null;

    view2131427743.setOnClickListener(null);
    view2131427743 = null;
    view2131427412.setOnClickListener(null);
    view2131427412 = null;
    view2131427760.setOnClickListener(null);
    view2131427760 = null;
  }
}
