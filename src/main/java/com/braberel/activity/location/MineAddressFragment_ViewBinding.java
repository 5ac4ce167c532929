/*
 * Binds MineAddressFragment's two layouts and routes clicks on edit, del, change and cancel to the
 * fragment's methods of the same names. Each clicked view is kept in a field so unbind() can
 * remove its listener and drop the reference. Only a two-argument constructor exists, matching
 * ButterKnife.bind(this, view) in onCreateDialog(), which passes the inflated dialog view.
 */
package com.braberel.activity.location;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;

public class MineAddressFragment_ViewBinding implements Unbinder {
  private MineAddressFragment target;

  private View view2131296792;

  private View view2131296747;

  private View view2131296541;

  private View view2131296491;

  @UiThread
  public MineAddressFragment_ViewBinding(final MineAddressFragment target, View source) {
    this.target = target;

    View view;
    target.mNormalLayout = Utils.findRequiredViewAsType(source, R.id.normal_layout, "field 'mNormalLayout'", LinearLayout.class);
    target.mCommunityLayout = Utils.findRequiredViewAsType(source, R.id.community_layout, "field 'mCommunityLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.edit, "method 'edit'");
    view2131296792 = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on an accepted one, so a
    // quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
    view = Utils.findRequiredView(source, R.id.del, "method 'del'");
    view2131296747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.del();
      }
    });
    view = Utils.findRequiredView(source, R.id.change, "method 'change'");
    view2131296541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.change();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
    view2131296491 = view;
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
    MineAddressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind() throw at the check above.
    this.target = null;

    target.mNormalLayout = null;
    target.mCommunityLayout = null;

    // Each listener is removed before its view reference is dropped, so the views no longer call
    // into the fragment.
    view2131296792.setOnClickListener(null);
    view2131296792 = null;
    view2131296747.setOnClickListener(null);
    view2131296747 = null;
    view2131296541.setOnClickListener(null);
    view2131296541 = null;
    view2131296491.setOnClickListener(null);
    view2131296491 = null;
  }
}
