/*
 * Connects MeetChooseSessionActivity's annotated fields and click handler to its layout. The
 * constructor looks up each required view by id, casts it to the field's type and stores it on the
 * activity. It also attaches a debouncing listener that sends clicks on the yesterday, tomorrow,
 * day frame and next-step views to onViewClicked. Those four clickable views are kept in fields so
 * that unbind can detach their listeners and clear every reference; unbind may be called only
 * once.
 */
package com.belvabex.meet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hangzhou.jin.customview.LoadView;
import com.braberel.R;

public class MeetChooseSessionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MeetChooseSessionActivity target;

  /**
   * The four View fields hold the clickable views only so that unbind can remove their listeners.
   */
  private View view2131299594;

  private View view2131299575;

  private View view2131296971;

  private View view2131299493;

  @UiThread
  public MeetChooseSessionActivity_ViewBinding(MeetChooseSessionActivity target) {
    // Binds against the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetChooseSessionActivity_ViewBinding(final MeetChooseSessionActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent, so the layout must
    // contain every bound view.
    view = Utils.findRequiredView(source, R.id.tx_yesterday, "field 'txYesterday' and method 'onViewClicked'");
    target.txYesterday = Utils.castView(view, R.id.tx_yesterday, "field 'txYesterday'", TextView.class);
    view2131299594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_tomorrow, "field 'txTomorrow' and method 'onViewClicked'");
    target.txTomorrow = Utils.castView(view, R.id.tx_tomorrow, "field 'txTomorrow'", TextView.class);
    view2131299575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txShowDay = Utils.findRequiredViewAsType(source, R.id.tx_show_day, "field 'txShowDay'", TextView.class);
    target.recycleSession = Utils.findRequiredViewAsType(source, R.id.recycle_session, "field 'recycleSession'", RecyclerView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadView.class);
    // The day frame and the next-step button have click handlers but no field on the activity.
    view = Utils.findRequiredView(source, R.id.frame_show_day, "method 'onViewClicked'");
    view2131296971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_next_step, "method 'onViewClicked'");
    view2131299493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetChooseSessionActivity target = this.target;
    // A second call throws instead of clearing the references again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txYesterday = null;
    target.txTomorrow = null;
    target.txShowDay = null;
    target.recycleSession = null;
    target.loadView = null;

    view2131299594.setOnClickListener(null);
    view2131299594 = null;
    view2131299575.setOnClickListener(null);
    view2131299575 = null;
    view2131296971.setOnClickListener(null);
    view2131296971 = null;
    view2131299493.setOnClickListener(null);
    view2131299493 = null;
  }
}
