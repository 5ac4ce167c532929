/*
 * Binds the label-selection activity's seven view fields to views found by id under a source view,
 * and clears those fields again in unbind. Every lookup is a required, typed lookup, so a missing
 * id or a view of the wrong class fails at bind time instead of leaving a null field. After unbind
 * the binding can't be used again.
 */
package com.belvabex.neighbours.main.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.TitleBar;
import com.belvabex.neighbours.R;

public class SelectPublishLabelActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as already cleared.
   */
  private SelectPublishLabelActivity target;

  @UiThread
  public SelectPublishLabelActivity_ViewBinding(SelectPublishLabelActivity target) {
    // Searches the whole window through its decor view, so the activity's content view must be set
    // before this constructor runs or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPublishLabelActivity_ViewBinding(SelectPublishLabelActivity target, View source) {
    this.target = target;

    target.neighbourPublishLabelTitleBar = Utils.findRequiredViewAsType(source, R.id.neighbour_publish_label_title_bar, "field 'neighbourPublishLabelTitleBar'", TitleBar.class);
    target.rcvNeighbourLabelTopic = Utils.findRequiredViewAsType(source, R.id.rcv_neighbour_label_topic, "field 'rcvNeighbourLabelTopic'", RecyclerView.class);
    target.llNeighbourTopicGroup = Utils.findRequiredViewAsType(source, R.id.ll_neighbour_topic_group, "field 'llNeighbourTopicGroup'", LinearLayout.class);
    target.tvNeighbourPublishWorkroom = Utils.findRequiredViewAsType(source, R.id.tv_neighbour_publish_workroom, "field 'tvNeighbourPublishWorkroom'", TextView.class);
    target.llNeighbourWorkroomGroup = Utils.findRequiredViewAsType(source, R.id.ll_neighbour_workroom_group, "field 'llNeighbourWorkroomGroup'", LinearLayout.class);
    // The field name differs from its id; the field receives the RecyclerView with id
    // rcv_neighbour_label_group.
    target.tagNeighbourPublish = Utils.findRequiredViewAsType(source, R.id.rcv_neighbour_label_group, "field 'tagNeighbourPublish'", RecyclerView.class);
    target.llNeighbourGroupGroup = Utils.findRequiredViewAsType(source, R.id.ll_neighbour_group_group, "field 'llNeighbourGroupGroup'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPublishLabelActivity target = this.target;
    // A second unbind call throws, because the first one set target to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the bound views.
    target.neighbourPublishLabelTitleBar = null;
    target.rcvNeighbourLabelTopic = null;
    target.llNeighbourTopicGroup = null;
    target.tvNeighbourPublishWorkroom = null;
    target.llNeighbourWorkroomGroup = null;
    target.tagNeighbourPublish = null;
    target.llNeighbourGroupGroup = null;
  }
}
