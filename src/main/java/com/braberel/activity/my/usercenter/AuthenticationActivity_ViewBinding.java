/*
 * Wires AuthenticationActivity's annotated fields to views found in the window's decor view. It
 * routes clicks on the front slot, back slot, submit button and card-type label to onViewClicked
 * through debouncing listeners. unbind reverses the wiring, and a second call throws.
 */
package com.braberel.activity.my.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.common.view.FusionTextView;

public class AuthenticationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private AuthenticationActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the target's
   * fields are nulled.
   */
  private View layoutFrontView;

  private View layoutOtherView;

  private View btnSubmitView;

  private View txChooseCardTypeView;

  @UiThread
  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    // Uses the whole decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field description if the id is absent or of the
    // wrong type.
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditTextWithDel.class);
    target.etIDNumber = Utils.findRequiredViewAsType(source, R.id.et_ID_number, "field 'etIDNumber'", EditTextWithDel.class);
    target.imgIdFront = Utils.findRequiredViewAsType(source, R.id.img_id_front, "field 'imgIdFront'", ImageView.class);
    // Clickable views are fetched untyped first so the same instance can be stored for unbind and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.layout_front, "field 'layoutFront' and method 'onViewClicked'");
    target.layoutFront = Utils.castView(view, R.id.layout_front, "field 'layoutFront'", FrameLayout.class);
    layoutFrontView = view;
    // The debouncing listener drops rapid repeat clicks before delegating to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgIdOther = Utils.findRequiredViewAsType(source, R.id.img_id_other, "field 'imgIdOther'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_other, "field 'layoutOther' and method 'onViewClicked'");
    target.layoutOther = Utils.castView(view, R.id.layout_other, "field 'layoutOther'", FrameLayout.class);
    layoutOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", FusionTextView.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.img_font_back = Utils.findRequiredViewAsType(source, R.id.img_font_back, "field 'img_font_back'", ImageView.class);
    target.img_other_back = Utils.findRequiredViewAsType(source, R.id.img_other_back, "field 'img_other_back'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tx_choose_card_type, "field 'tx_choose_card_type' and method 'onViewClicked'");
    target.tx_choose_card_type = Utils.castView(view, R.id.tx_choose_card_type, "field 'tx_choose_card_type'", TextView.class);
    txChooseCardTypeView = view;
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
    AuthenticationActivity target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRealName = null;
    target.etIDNumber = null;
    target.imgIdFront = null;
    target.layoutFront = null;
    target.imgIdOther = null;
    target.layoutOther = null;
    target.btnSubmit = null;
    target.img_font_back = null;
    target.img_other_back = null;
    target.tx_choose_card_type = null;

    // Listeners are detached so the views no longer call into the activity.
    layoutFrontView.setOnClickListener(null);
    layoutFrontView = null;
    layoutOtherView.setOnClickListener(null);
    layoutOtherView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    txChooseCardTypeView.setOnClickListener(null);
    txChooseCardTypeView = null;
  }
}
