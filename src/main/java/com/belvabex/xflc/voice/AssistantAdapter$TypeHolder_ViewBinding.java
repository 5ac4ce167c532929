/*
 * Butter Knife binding that sets AssistantAdapter.TypeHolder.gvType from the row view, and clears
 * it on unbind.
 */
package com.belvabex.xflc.voice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

public class AssistantAdapter$TypeHolder_ViewBinding implements Unbinder {
  private AssistantAdapter.TypeHolder target;

  @UiThread
  public AssistantAdapter$TypeHolder_ViewBinding(AssistantAdapter.TypeHolder target, View source) {
    this.target = target;

    // Throws if R.id.gv_type is missing or is not a GridView.
    target.gvType = Utils.findRequiredViewAsType(source, R.id.gv_type, "field 'gvType'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssistantAdapter.TypeHolder target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvType = null;
  }
}
