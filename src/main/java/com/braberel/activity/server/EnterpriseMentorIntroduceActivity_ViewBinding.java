/*
 * Connects EnterpriseMentorIntroduceActivity's view fields to its layout and routes clicks on the
 * phone row to onViewClicked(). The constructor looks up each field by id. The phone view is both
 * stored in a field and given a click listener, and the binding keeps its own reference to it.
 * unbind() uses that reference to nulls the fields, detach the listener and drop the reference.
 */
package com.braberel.activity.server;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braberel.R;
import com.belvabex.common.view.TitleBar;
import com.belvabex.weight.uama_webview.BridgeWebView;

public class EnterpriseMentorIntroduceActivity_ViewBinding implements Unbinder {
  private EnterpriseMentorIntroduceActivity target;

  /**
   * Held separately from the activity's tvPhone field so that unbind() can still remove the
   * listener after the target's fields are nulled.
   */
  private View phoneView;

  @UiThread
  public EnterpriseMentorIntroduceActivity_ViewBinding(EnterpriseMentorIntroduceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseMentorIntroduceActivity_ViewBinding(final EnterpriseMentorIntroduceActivity target,
                                                       View source) {
    this.target = target;

    target.sdvIcon = Utils.findRequiredViewAsType(source, R.id.sdv_icon, "field 'sdvIcon'", SimpleDraweeView.class);
    target.tvMentorName = Utils.findRequiredViewAsType(source, R.id.tv_mentor_name, "field 'tvMentorName'", TextView.class);
    target.tvJobTittle = Utils.findRequiredViewAsType(source, R.id.tv_job_tittle, "field 'tvJobTittle'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    View view;
    // This is a plain lookup followed by a cast, rather than a typed lookup, because the same View
    // object is needed for both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    phoneView = view;
    // Butter Knife's debouncing listener drops repeated taps that arrive together, so a double tap
    // starts only one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.wvMentor = Utils.findRequiredViewAsType(source, R.id.wv_mentor, "field 'wvMentor'", BridgeWebView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_enterprise_detail, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterpriseMentorIntroduceActivity target = this.target;
    // Calling unbind() a second time throws instead of failing later on a null phoneView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvIcon = null;
    target.tvMentorName = null;
    target.tvJobTittle = null;
    target.tvCompany = null;
    target.tvPhone = null;
    target.wvMentor = null;
    target.titleBar = null;

    // Removing the listener breaks the view's reference back to the activity through the anonymous
    // listener.
    phoneView.setOnClickListener(null);
    phoneView = null;
  }
}
