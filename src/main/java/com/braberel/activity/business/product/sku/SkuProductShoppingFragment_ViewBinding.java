/*
 * Binds the SKU shopping fragment's views to its fields when it is constructed with the fragment
 * and its root view, and undoes this in unbind. Each required view is looked up by id and cast to
 * the field's type. Six clickable views (close, decrease, plus, confirm text, single confirm and
 * group confirm) all send their clicks to the one target.onViewClicked, which receives the clicked
 * view. Those six views are also kept in this object's own fields, so unbind can detach their
 * listeners after the fragment's fields are cleared. Construct on the UI thread; unbind may run
 * only once.
 */
package com.braberel.activity.business.product.sku;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.UamaImageView;

public class SkuProductShoppingFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private SkuProductShoppingFragment target;

  /**
   * Views that carry click listeners. They are kept apart from the fragment's fields so unbind can
   * still reach them to remove the listeners.
   */
  private View dialogCloseBtnRef;
  private View countDecreaseBtnRef;
  private View countPlusBtnRef;
  private View confirmTvRef;
  private View confirmSingleRef;
  private View confirmGroupRef;

  @UiThread
  public SkuProductShoppingFragment_ViewBinding(final SkuProductShoppingFragment target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup fail at once, and the quoted
    // description names the field in the error.
    target.dialogTitleTv = Utils.findRequiredViewAsType(source, R.id.dialog_title_tv, "field 'dialogTitleTv'", TextView.class);
    View view;
    // The same local view is reused for each clickable item: it is found once, cast into the
    // fragment field, remembered for unbind, then given a listener.
    view = Utils.findRequiredView(source, R.id.dialog_close_btn, "field 'dialogCloseBtn' and method 'onViewClicked'");
    target.dialogCloseBtn = Utils.castView(view, R.id.dialog_close_btn, "field 'dialogCloseBtn'", ImageButton.class);
    dialogCloseBtnRef = view;
    // Debouncing drops a tap that arrives before the previous one has been handled, so a quick
    // double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.coverImg = Utils.findRequiredViewAsType(source, R.id.cover_img, "field 'coverImg'", UamaImageView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.stockTv = Utils.findRequiredViewAsType(source, R.id.stock_tv, "field 'stockTv'", TextView.class);
    target.propertyTipTv = Utils.findRequiredViewAsType(source, R.id.property_tip_tv, "field 'propertyTipTv'", TextView.class);
    target.skuInfoLayout = Utils.findRequiredViewAsType(source, R.id.sku_info_layout, "field 'skuInfoLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.count_decrease_btn, "field 'countDecreaseBtn' and method 'onViewClicked'");
    target.countDecreaseBtn = Utils.castView(view, R.id.count_decrease_btn, "field 'countDecreaseBtn'", Button.class);
    countDecreaseBtnRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.countEdt = Utils.findRequiredViewAsType(source, R.id.count_edt, "field 'countEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.count_plus_btn, "field 'countPlusBtn' and method 'onViewClicked'");
    target.countPlusBtn = Utils.castView(view, R.id.count_plus_btn, "field 'countPlusBtn'", Button.class);
    countPlusBtnRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'confirmTv' and method 'onViewClicked'");
    target.confirmTv = Utils.castView(view, R.id.confirm_tv, "field 'confirmTv'", TextView.class);
    confirmTvRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The activityIcon field is bound to the pin_tuan_icon id, so the field name and the layout id
    // differ.
    target.activityIcon = Utils.findRequiredViewAsType(source, R.id.pin_tuan_icon, "field 'activityIcon'", ImageView.class);
    target.confirmLayout = Utils.findRequiredViewAsType(source, R.id.confirm_layout, "field 'confirmLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.confirm_single, "field 'confirmSingle' and method 'onViewClicked'");
    // The view with this id must be a CartBtn or the cast fails; the same holds for confirm_group
    // below.
    target.confirmSingle = Utils.castView(view, R.id.confirm_single, "field 'confirmSingle'", CartBtn.class);
    confirmSingleRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_group, "field 'confirmGroup' and method 'onViewClicked'");
    target.confirmGroup = Utils.castView(view, R.id.confirm_group, "field 'confirmGroup'", CartBtn.class);
    confirmGroupRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.groupHeadLayout = Utils.findRequiredViewAsType(source, R.id.group_head_layout, "field 'groupHeadLayout'", LinearLayout.class);
    target.groupLayout = Utils.findRequiredViewAsType(source, R.id.group_layout, "field 'groupLayout'", LinearLayout.class);
    target.mHead = Utils.findRequiredViewAsType(source, R.id.head, "field 'mHead'", UamaImageView.class);
    target.mNum = Utils.findRequiredViewAsType(source, R.id.num, "field 'mNum'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkuProductShoppingFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call sees the cleared state.
    this.target = null;

    // Nulls every bound field, so the fragment no longer holds these views after unbinding.
    target.dialogTitleTv = null;
    target.dialogCloseBtn = null;
    target.coverImg = null;
    target.priceTv = null;
    target.stockTv = null;
    target.propertyTipTv = null;
    target.skuInfoLayout = null;
    target.countDecreaseBtn = null;
    target.countEdt = null;
    target.countPlusBtn = null;
    target.confirmTv = null;
    target.activityIcon = null;
    target.confirmLayout = null;
    target.confirmSingle = null;
    target.confirmGroup = null;
    target.groupHeadLayout = null;
    target.groupLayout = null;
    target.mHead = null;
    target.mNum = null;
    target.mName = null;

    // Listeners are removed through the saved views because the fragment's fields were already
    // nulled. Each anonymous listener refers to the fragment, so leaving it attached would keep
    // the fragment reachable from the view.
    dialogCloseBtnRef.setOnClickListener(null);
    dialogCloseBtnRef = null;
    countDecreaseBtnRef.setOnClickListener(null);
    countDecreaseBtnRef = null;
    countPlusBtnRef.setOnClickListener(null);
    countPlusBtnRef = null;
    confirmTvRef.setOnClickListener(null);
    confirmTvRef = null;
    confirmSingleRef.setOnClickListener(null);
    confirmSingleRef = null;
    confirmGroupRef.setOnClickListener(null);
    confirmGroupRef = null;
  }
}
