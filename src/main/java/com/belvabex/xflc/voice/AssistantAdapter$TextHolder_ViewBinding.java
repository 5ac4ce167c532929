/*
 * Butter Knife binding that sets AssistantAdapter.TextHolder.tvDesc from the row view, and clears
 * it on unbind.
 */
package com.belvabex.xflc.voice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

public class AssistantAdapter$TextHolder_ViewBinding implements Unbinder {
  private AssistantAdapter.TextHolder target;

  @UiThread
  public AssistantAdapter$TextHolder_ViewBinding(AssistantAdapter.TextHolder target, View source) {
    this.target = target;

    // Throws if R.id.tv_desc is missing or is not a TextView.
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssistantAdapter.TextHolder target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;
  }
}
