/*
 * Binds QRCodeActivity's annotated fields and click handlers to views in its layout, and undoes
 * that in unbind. Each view is looked up as required, so a missing id fails binding with a message
 * naming the field or method. Clicks on the three code views (big_layout, qr_code and qr_code_big)
 * all go to qRCodeClick, and clicks on both refresh buttons go to refreshQRCode. Views that carry
 * listeners are kept in fields so unbind can detach them.
 */
package com.belvabex.xflc.main.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;

public class QRCodeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings were already released.
   */
  private QRCodeActivity target;

  private View viewBigLayout;

  private View viewQrCode;

  private View viewQrCodeBig;

  private View viewBackIcon;

  private View viewRefreshBtn;

  private View viewRefreshRepeatBtn;

  private View viewScanBtn;

  private View viewInfo;

  /**
   * Binds against the activity's decor view, so any id in the window can be found.
   */
  @UiThread
  public QRCodeActivity_ViewBinding(QRCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Listeners are DebouncingOnClickListener instances, which ignore a click that follows another
   * too quickly and forward the rest to the activity's handler.
   */
  @UiThread
  public QRCodeActivity_ViewBinding(final QRCodeActivity target, View source) {
    this.target = target;

    View view;
    // big_layout is both a field and a click target, so it is found once, cast to RelativeLayout,
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.big_layout, "field 'mBigLayout' and method 'qRCodeClick'");
    target.mBigLayout = Utils.castView(view, R.id.big_layout, "field 'mBigLayout'", RelativeLayout.class);
    viewBigLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.qRCodeClick();
      }
    });
    // Field-only views such as failed_layout, content and title get no listener and so need no
    // stored view field.
    target.mFailedLayout = Utils.findRequiredViewAsType(source, R.id.failed_layout, "field 'mFailedLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.qr_code, "field 'mQrCode' and method 'qRCodeClick'");
    target.mQrCode = Utils.castView(view, R.id.qr_code, "field 'mQrCode'", SquareLogoImageView.class);
    viewQrCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.qRCodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.qr_code_big, "field 'mQrCodeBig' and method 'qRCodeClick'");
    target.mQrCodeBig = Utils.castView(view, R.id.qr_code_big, "field 'mQrCodeBig'", SquareLogoImageView.class);
    viewQrCodeBig = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.qRCodeClick();
      }
    });
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    // back_icon, the refresh buttons, scan_btn and info carry only click handlers, so only their
    // views are kept.
    view = Utils.findRequiredView(source, R.id.back_icon, "method 'back'");
    viewBackIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh_btn, "method 'refreshQRCode'");
    viewRefreshBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refreshQRCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh_repeat_btn, "method 'refreshQRCode'");
    viewRefreshRepeatBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refreshQRCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_btn, "method 'goToScan'");
    viewScanBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToScan();
      }
    });
    view = Utils.findRequiredView(source, R.id.info, "method 'info'");
    viewInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.info();
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call. Otherwise it nulls the activity's bound fields
   * and detaches every listener set in the constructor, so the views no longer reference the
   * activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    QRCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBigLayout = null;
    target.mFailedLayout = null;
    target.mQrCode = null;
    target.mQrCodeBig = null;
    target.mContent = null;
    target.titleTv = null;

    viewBigLayout.setOnClickListener(null);
    viewBigLayout = null;
    viewQrCode.setOnClickListener(null);
    viewQrCode = null;
    viewQrCodeBig.setOnClickListener(null);
    viewQrCodeBig = null;
    viewBackIcon.setOnClickListener(null);
    viewBackIcon = null;
    viewRefreshBtn.setOnClickListener(null);
    viewRefreshBtn = null;
    viewRefreshRepeatBtn.setOnClickListener(null);
    viewRefreshRepeatBtn = null;
    viewScanBtn.setOnClickListener(null);
    viewScanBtn = null;
    viewInfo.setOnClickListener(null);
    viewInfo = null;
  }
}
