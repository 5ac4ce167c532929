/*
 * Binds the views of a NeighbourDetailActivity to its fields and routes clicks on two layouts to
 * its onViewClicked method, then undoes all of it in unbind. The constructor that takes a root
 * view looks up each required view under that root and checks its type. It keeps the two clickable
 * views in fields so that unbind can later detach their listeners. unbind works once; a second
 * call throws.
 */
package com.belvabex.neighbours.main.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.neighbours.R;

public class NeighbourDetailActivity_ViewBinding implements Unbinder {
  private NeighbourDetailActivity target;

  private View view2131690239;
  private View view2131690244;

  @UiThread
  public NeighbourDetailActivity_ViewBinding(NeighbourDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NeighbourDetailActivity_ViewBinding(final NeighbourDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.uivNeighbourDetail = Utils.findRequiredViewAsType(source, R.id.uiv_neighbour_detail, "field 'uivNeighbourDetail'", UamaRefreshView.class);
    target.tbNeighbourDetail = Utils.findRequiredViewAsType(source, R.id.tb_neighbour_detail, "field 'tbNeighbourDetail'", TitleBar.class);
    target.commentRecycler = Utils.findRequiredViewAsType(source, R.id.rcv_neighbour_detail_comment, "field 'commentRecycler'", RefreshRecyclerView.class);
    target.ivPrise = Utils.findRequiredViewAsType(source, R.id.iv_prise, "field 'ivPrise'", ImageView.class);
    target.tvNeighbourDetailComment = Utils.findRequiredViewAsType(source, R.id.tv_neighbour_detail_comment, "field 'tvNeighbourDetailComment'", TextView.class);
    target.like_anim_view = Utils.findRequiredViewAsType(source, R.id.like_anim_view, "field 'like_anim_view'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_neighbour_detail_prise, "method 'onViewClicked'");
    // Kept so unbind can remove this listener; the target has no field holding this view.
    view2131690239 = view;
    // The debouncing listener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable layouts call the same method, so the activity has to tell them apart by
        // the id of p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_neighbour_detail_comment, "method 'onViewClicked'");
    view2131690244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NeighbourDetailActivity target = this.target;
    // The target reference is the only sign of a live binding, so a repeated unbind is reported
    // rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call hits the check above.
    this.target = null;

    target.uivNeighbourDetail = null;
    target.tbNeighbourDetail = null;
    target.commentRecycler = null;
    target.ivPrise = null;
    target.tvNeighbourDetailComment = null;
    target.like_anim_view = null;

    // Removes the listener so the view no longer calls back into the activity after unbinding.
    view2131690239.setOnClickListener(null);
    view2131690239 = null;
    view2131690244.setOnClickListener(null);
    view2131690244 = null;
  }
}
