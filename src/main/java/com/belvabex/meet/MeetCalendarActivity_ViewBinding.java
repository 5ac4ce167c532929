/*
 * Binds MeetCalendarActivity's meetCalender field to the view with id meet_calender, searching the
 * window's decor view when no source view is given, and clears the field on unbind.
 */
package com.belvabex.meet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

public class MeetCalendarActivity_ViewBinding implements Unbinder {
  private MeetCalendarActivity target;

  @UiThread
  public MeetCalendarActivity_ViewBinding(MeetCalendarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetCalendarActivity_ViewBinding(MeetCalendarActivity target, View source) {
    this.target = target;

    target.meetCalender = Utils.findRequiredViewAsType(source, R.id.meet_calender, "field 'meetCalender'", MeetCalendar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetCalendarActivity target = this.target;
    // A second unbind throws, because target is cleared after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.meetCalender = null;
  }
}
