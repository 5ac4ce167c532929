/*
 * Connects PayFragment to its layout. The constructor looks up each required view by id, casts it
 * and stores it in the fragment's fields. Views that respond to taps get a debouncing listener
 * that calls typeClick, styleClick, close or submit, and those views are also kept here so unbind
 * can detach them. unbind can run only once and then releases every reference.
 */
package com.braberel.activity.business.paytype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;

public class PayFragment_ViewBinding implements Unbinder {
	/**
	 * This is set to null by unbind, and that null marks the bindings as already cleared.
	 */
	private PayFragment target;

	/**
	 * Only views with click listeners are kept, because unbind has to remove those listeners.
	 */
	private View typePersonalView;
	private View typeCorporateView;
	private View styleOnlineView;
	private View styleOfflineView;
	private View styleCorporateView;
	private View closeView;
	private View submitView;

	@UiThread
	public PayFragment_ViewBinding(final PayFragment target, View source) {
		this.target = target;

		View view;
		// The description string names the field and method in the error raised when the id is
		// absent from the layout.
		view = Utils.findRequiredView(source, R.id.type_personal, "field 'mTypePersonal' and method 'typeClick'");
		target.mTypePersonal = Utils.castView(view, R.id.type_personal, "field 'mTypePersonal'", TextView.class);
		typePersonalView = view;
		// The debouncing listener drops a click that arrives right after another, so a quick
		// double tap does not run the handler twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.typeClick(v);
			}
		});
		// The corporate type button shares typeClick with the personal one; typeClick tells them
		// apart by view id.
		view = Utils.findRequiredView(source, R.id.type_corporate, "field 'mTypeCorporate' and method 'typeClick'");
		target.mTypeCorporate = Utils.castView(view, R.id.type_corporate, "field 'mTypeCorporate'", TextView.class);
		typeCorporateView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.typeClick(v);
			}
		});
		// The hint views are only assigned, with no listener, so no reference to them is kept
		// here.
		target.mTypeHint = Utils.findRequiredViewAsType(source, R.id.type_hint, "field 'mTypeHint'", TextView.class);
		// All three style buttons send their clicks to styleClick, which maps each id to a style
		// code.
		view = Utils.findRequiredView(source, R.id.style_online, "field 'mStyleOnline' and method 'styleClick'");
		target.mStyleOnline = Utils.castView(view, R.id.style_online, "field 'mStyleOnline'", TextView.class);
		styleOnlineView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.styleClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.style_offline, "field 'mStyleOffline' and method 'styleClick'");
		target.mStyleOffline = Utils.castView(view, R.id.style_offline, "field 'mStyleOffline'", TextView.class);
		styleOfflineView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.styleClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.style_corporate, "field 'mStyleCorporate' and method 'styleClick'");
		target.mStyleCorporate = Utils.castView(view, R.id.style_corporate, "field 'mStyleCorporate'", TextView.class);
		styleCorporateView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.styleClick(v);
			}
		});
		target.mStyleHint = Utils.findRequiredViewAsType(source, R.id.style_hint, "field 'mStyleHint'", TextView.class);
		target.mStyleHintInvoice = Utils.findRequiredViewAsType(source, R.id.style_hint_invoice, "field 'mStyleHintInvoice'", LinearLayout.class);
		target.mStyleHintAccount = Utils.findRequiredViewAsType(source, R.id.style_hint_account, "field 'mStyleHintAccount'", TextView.class);
		target.mStyleHintAccountName = Utils.findRequiredViewAsType(source, R.id.style_hint_account_name, "field 'mStyleHintAccountName'", TextView.class);
		target.mStyleHintBank = Utils.findRequiredViewAsType(source, R.id.style_hint_bank, "field 'mStyleHintBank'", TextView.class);
		target.mStyleHintRemark = Utils.findRequiredViewAsType(source, R.id.style_hint_remark, "field 'mStyleHintRemark'", TextView.class);
		// close and submit have no field in the fragment; they only get a listener.
		view = Utils.findRequiredView(source, R.id.close, "method 'close'");
		closeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.close();
			}
		});
		view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
		submitView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.submit();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		PayFragment target = this.target;
		// A second call fails instead of clearing the fields again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// The target is cleared first, so the bindings are marked as released from this point on.
		this.target = null;

		// Nulling the fields lets the fragment drop its views once the binding is released.
		target.mTypePersonal = null;
		target.mTypeCorporate = null;
		target.mTypeHint = null;
		target.mStyleOnline = null;
		target.mStyleOffline = null;
		target.mStyleCorporate = null;
		target.mStyleHint = null;
		target.mStyleHintInvoice = null;
		target.mStyleHintAccount = null;
		target.mStyleHintAccountName = null;
		target.mStyleHintBank = null;
		target.mStyleHintRemark = null;

		// Each listener is detached before its view reference is dropped, so the view no longer
		// reaches the fragment through the anonymous listener.
		typePersonalView.setOnClickListener(null);
		typePersonalView = null;
		typeCorporateView.setOnClickListener(null);
		typeCorporateView = null;
		styleOnlineView.setOnClickListener(null);
		styleOnlineView = null;
		styleOfflineView.setOnClickListener(null);
		styleOfflineView = null;
		styleCorporateView.setOnClickListener(null);
		styleCorporateView = null;
		closeView.setOnClickListener(null);
		closeView = null;
		submitView.setOnClickListener(null);
		submitView = null;
	}
}
