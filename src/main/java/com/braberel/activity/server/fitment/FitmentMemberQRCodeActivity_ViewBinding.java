/*
 * Connects the views of a FitmentMemberQRCodeActivity to its fields and sends its clicks to the
 * activity. The constructor looks up each view by id under a root view, casts it and stores it on
 * the activity. For seven clickable views it also keeps its own reference and attaches a
 * debouncing listener that forwards to target.onViewClicked. unbind nulls the activity's view
 * fields and detaches every listener, and it may run only once; a second call throws.
 */
package com.braberel.activity.server.fitment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;

public class FitmentMemberQRCodeActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; set by the constructor and nulled by unbind, so null means the bindings
   * are already cleared.
   */
  private FitmentMemberQRCodeActivity target;

  /**
   * Held here as well as on the activity so that unbind can still detach the listener after the
   * activity's fields are nulled.
   */
  private View viewBtnShare;

  private View viewBtnCancel;

  private View viewBtnHomecommitSubmit;

  private View viewLayoutBack;

  /**
   * The three share views have no matching activity field, so this reference is the only handle
   * unbind has for removing their listener.
   */
  private View viewShareWeixin;

  private View viewShareQq;

  private View viewShareLocal;

  @UiThread
  public FitmentMemberQRCodeActivity_ViewBinding(FitmentMemberQRCodeActivity target) {
    // Uses the window's decor view as the root for every lookup, so every id below must already be
    // in the activity's content when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FitmentMemberQRCodeActivity_ViewBinding(final FitmentMemberQRCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the id is missing or the view has
    // another type, so a layout change fails here when binding rather than later with a null
    // field.
    target.tvCommunity = Utils.findRequiredViewAsType(source, R.id.tv_community, "field 'tvCommunity'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.expCode = Utils.findRequiredViewAsType(source, R.id.exp_code, "field 'expCode'", TextView.class);
    target.expCodePic = Utils.findRequiredViewAsType(source, R.id.exp_code_pic, "field 'expCodePic'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvValideTime = Utils.findRequiredViewAsType(source, R.id.tv_valide_time, "field 'tvValideTime'", TextView.class);
    // The view is looked up once and used for both the field and the listener; the description
    // names both so an error message points at each use.
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", Button.class);
    viewBtnShare = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call the same onViewClicked, so the activity must tell the views
        // apart by the id of v.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_homecommit_submit, "field 'btnHomecommitSubmit' and method 'onViewClicked'");
    target.btnHomecommitSubmit = Utils.castView(view, R.id.btn_homecommit_submit, "field 'btnHomecommitSubmit'", Button.class);
    viewBtnHomecommitSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutScreenShot = Utils.findRequiredViewAsType(source, R.id.layout_screen_shot, "field 'layoutScreenShot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_back, "field 'layout_back' and method 'onViewClicked'");
    target.layout_back = Utils.castView(view, R.id.layout_back, "field 'layout_back'", LinearLayout.class);
    viewLayoutBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Looked up only for its click handler; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.share_weixin, "method 'onViewClicked'");
    viewShareWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq, "method 'onViewClicked'");
    viewShareQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_local, "method 'onViewClicked'");
    viewShareLocal = view;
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
    // Copies target to a local before nulling the field, so the clears below still reach the
    // activity.
    FitmentMemberQRCodeActivity target = this.target;
    // A repeated unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommunity = null;
    target.tvName = null;
    target.expCode = null;
    target.expCodePic = null;
    target.tvStatus = null;
    target.tvCreateTime = null;
    target.tvValideTime = null;
    target.btnShare = null;
    target.btnCancel = null;
    target.btnHomecommitSubmit = null;
    target.layoutScreenShot = null;
    target.layout_back = null;

    // Detaching the listeners drops the references to the activity that the anonymous listener
    // classes hold through these views.
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnHomecommitSubmit.setOnClickListener(null);
    viewBtnHomecommitSubmit = null;
    viewLayoutBack.setOnClickListener(null);
    viewLayoutBack = null;
    viewShareWeixin.setOnClickListener(null);
    viewShareWeixin = null;
    viewShareQq.setOnClickListener(null);
    viewShareQq = null;
    viewShareLocal.setOnClickListener(null);
    viewShareLocal = null;
  }
}
