/*
 * Finds the RecyclerView with id recycle_view, in the activity's decor view or in a given source
 * view, and assigns it to mRecyclerView; unbind() clears that field and the stored target.
 */
package com.belvabex.butler.etc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.butler.R;

public class ETCChooseCardActivity_ViewBinding implements Unbinder {
  private ETCChooseCardActivity target;

  @UiThread
  public ETCChooseCardActivity_ViewBinding(ETCChooseCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ETCChooseCardActivity_ViewBinding(ETCChooseCardActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ETCChooseCardActivity target = this.target;
    // target is set to null by the first call, so calling unbind() a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
