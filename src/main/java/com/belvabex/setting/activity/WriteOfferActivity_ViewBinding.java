/*
 * Binds the feedback screen's annotated views and click handlers, and undoes that binding on
 * request. The constructor looks up each view under the given root and assigns the activity's
 * fields. It attaches debouncing click listeners that route the three category rows to
 * onViewClicked, and the back and submit buttons to onClick. unbind may run once: it nulls those
 * fields, detaches every listener and forgets the activity.
 */
package com.belvabex.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.TitleBar;
import com.belvabex.setting.R;

public class WriteOfferActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private WriteOfferActivity target;

  /**
   * Clickable views are kept so that unbind can detach their listeners.
   */
  private View functionClickView;
  private View featureClickView;
  private View otherClickView;
  private View backClickView;
  private View submitClickView;

  @UiThread
  public WriteOfferActivity_ViewBinding(WriteOfferActivity target) {
    // With no root given, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteOfferActivity_ViewBinding(final WriteOfferActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent or of the wrong type, so a layout missing any of
    // these views fails at bind time.
    target.imgSelectFunction = Utils.findRequiredViewAsType(source, R.id.img_select_function, "field 'imgSelectFunction'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_feedback_function, "field 'llFeedbackFunction' and method 'onViewClicked'");
    target.llFeedbackFunction = Utils.castView(view, R.id.ll_feedback_function, "field 'llFeedbackFunction'", LinearLayout.class);
    functionClickView = view;
    // Debouncing drops a rapid repeat click, so a double tap is not delivered twice to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgSelectFeature = Utils.findRequiredViewAsType(source, R.id.img_select_feature, "field 'imgSelectFeature'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_feedback_feature, "field 'llFeedbackFeature' and method 'onViewClicked'");
    target.llFeedbackFeature = Utils.castView(view, R.id.ll_feedback_feature, "field 'llFeedbackFeature'", LinearLayout.class);
    featureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgSelectOther = Utils.findRequiredViewAsType(source, R.id.img_select_other, "field 'imgSelectOther'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_feedback_other, "field 'llFeedbackOther' and method 'onViewClicked'");
    target.llFeedbackOther = Utils.castView(view, R.id.ll_feedback_other, "field 'llFeedbackOther'", LinearLayout.class);
    otherClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    // Back and submit are bound only for clicks; the activity holds no field for them.
    view = Utils.findRequiredView(source, R.id.ler_back, "method 'onClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_homecommit_submit, "method 'onClick'");
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteOfferActivity target = this.target;
    // A second unbind call throws instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSelectFunction = null;
    target.llFeedbackFunction = null;
    target.imgSelectFeature = null;
    target.llFeedbackFeature = null;
    target.imgSelectOther = null;
    target.llFeedbackOther = null;
    target.mTitleBar = null;

    // Each listener is detached so the views no longer call into the activity.
    functionClickView.setOnClickListener(null);
    functionClickView = null;
    featureClickView.setOnClickListener(null);
    featureClickView = null;
    otherClickView.setOnClickListener(null);
    otherClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
