/*
 * Connects ProductCommentActivity's annotated fields to their views and drawables, and removes
 * those links again. The constructor looks up each view by id, casts it to the field's type and
 * stores it. The select box layout also gets a debounced click that calls selectBox, and both
 * check drawables are loaded from the context. unbind nulls the view fields and detaches the click
 * listener, and may run only once.
 */
package com.braberel.activity.business.product.comment;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UMTabLayout;
import com.belvabex.update.R;

public class ProductCommentActivity_ViewBinding implements Unbinder {
  private ProductCommentActivity target;

  private View selectBoxLayoutView;

  @UiThread
  public ProductCommentActivity_ViewBinding(ProductCommentActivity target) {
    // With no source view given, lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductCommentActivity_ViewBinding(final ProductCommentActivity target, View source) {
    this.target = target;

    View view;
    // Unqualified R here is com.belvabex.update.R, so title_bar and load_view come from it, while
    // the other ids are fully qualified to com.braberel.R.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'loadView'", LoadView.class);
    target.commentInfoLayout = Utils.findRequiredViewAsType(source, com.braberel.R.id.comment_info_layout, "field 'commentInfoLayout'", LinearLayout.class);
    target.selectBoxImg = Utils.findRequiredViewAsType(source, com.braberel.R.id.select_box_img, "field 'selectBoxImg'", ImageView.class);
    target.goodCommentRateTv = Utils.findRequiredViewAsType(source, com.braberel.R.id.good_comment_rate_tv, "field 'goodCommentRateTv'", TextView.class);
    target.umTab = Utils.findRequiredViewAsType(source, com.braberel.R.id.um_tab, "field 'umTab'", UMTabLayout.class);
    target.topInfoLayout = Utils.findRequiredViewAsType(source, com.braberel.R.id.top_info_layout, "field 'topInfoLayout'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.braberel.R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // Butter Knife's findRequiredView throws when the id is missing, and its message names both
    // the field and the selectBox method.
    view = Utils.findRequiredView(source, com.braberel.R.id.select_box_layout, "field 'selectBoxLayout' and method 'selectBox'");
    target.selectBoxLayout = Utils.castView(view, com.braberel.R.id.select_box_layout, "field 'selectBoxLayout'", LinearLayout.class);
    // Kept so unbind can detach the listener after the activity field has been cleared.
    selectBoxLayoutView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive before the first one has been
    // handled, so one quick double tap does not flip hasCheck twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectBox();
      }
    });

    Context context = source.getContext();
    target.box = ContextCompat.getDrawable(context, com.braberel.R.drawable.business_uncheck_circle);
    target.boxSelect = ContextCompat.getDrawable(context, com.braberel.R.drawable.business_check_circle);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductCommentActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.loadView = null;
    target.commentInfoLayout = null;
    target.selectBoxImg = null;
    target.goodCommentRateTv = null;
    target.umTab = null;
    target.topInfoLayout = null;
    target.viewPager = null;
    target.selectBoxLayout = null;

    // Detaches the click so the view no longer calls into the activity.
    selectBoxLayoutView.setOnClickListener(null);
    selectBoxLayoutView = null;
  }
}
