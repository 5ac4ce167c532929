/*
 * Connects ETCIdentityActivity to its layout: each annotated field is looked up by id and cast to
 * its view type. The three clickable views get debounced listeners that call idFrontClick,
 * idBackClick and submit. The clickable views are kept in fields so that unbind can remove their
 * listeners, after which every bound field of the activity is cleared.
 */
package com.belvabex.butler.etc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.butler.R;
import com.belvabex.common.view.ChooseTwoView;
import com.belvabex.common.view.EditTextWithDel;

import uama.hangzhou.image.widget.MyGridView;

public class ETCIdentityActivity_ViewBinding implements Unbinder {
  private ETCIdentityActivity target;

  /**
   * Each of the three view fields holds one clickable view, so that unbind can detach its listener
   * later.
   */
  private View view2131427552;

  private View view2131427547;

  private View view2131427760;

  @UiThread
  public ETCIdentityActivity_ViewBinding(ETCIdentityActivity target) {
    // Uses the window's decor view as the search root, so the views must already be in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ETCIdentityActivity_ViewBinding(final ETCIdentityActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if its id is missing or the view has
    // another type.
    target.mKind = Utils.findRequiredViewAsType(source, R.id.kind, "field 'mKind'", ChooseTwoView.class);
    target.mIdentity = Utils.findRequiredViewAsType(source, R.id.identity, "field 'mIdentity'", EditTextWithDel.class);
    target.mIdLayout = Utils.findRequiredViewAsType(source, R.id.id_layout, "field 'mIdLayout'", LinearLayout.class);
    target.mOtherLayout = Utils.findRequiredViewAsType(source, R.id.other_layout, "field 'mOtherLayout'", LinearLayout.class);
    target.mIdFront = Utils.findRequiredViewAsType(source, R.id.id_front, "field 'mIdFront'", ImageView.class);
    target.mIdBack = Utils.findRequiredViewAsType(source, R.id.id_back, "field 'mIdBack'", ImageView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.layout_front, "method 'idFrontClick'");
    view2131427552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.idFrontClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_back, "method 'idBackClick'");
    view2131427547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.idBackClick();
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
    ETCIdentityActivity target = this.target;
    // A second unbind call throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mKind = null;
    target.mIdentity = null;
    target.mIdLayout = null;
    target.mOtherLayout = null;
    target.mIdFront = null;
    target.mIdBack = null;
    target.mGridView = null;

    view2131427552.setOnClickListener(null);
    view2131427552 = null;
    view2131427547.setOnClickListener(null);
    view2131427547 = null;
    view2131427760.setOnClickListener(null);
    view2131427760 = null;
  }
}
