/*
 * Bottom-anchored dialog in which the user picks a payer type (personal maps to 0, corporate to 1)
 * and then a payment style (online 1, offline 2, corporate transfer 3). newInstance puts a list of
 * cloned PayType objects and a new selection object into the arguments. onCreateView reads them
 * back, marks the saved choice and paints the buttons. Every click changes the checked flags on
 * the PayType and PayStyle objects and on mPayTypeChecked, then updateView repaints everything
 * from those flags. submit posts the selection on the default EventBus only when both a type and a
 * style are set.
 */
package com.braberel.activity.business.paytype;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braberel.R;
import com.braberel.uamautil.common.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PayFragment extends DialogFragment implements PayTypeConstants {
	@BindView(R.id.type_personal)
	TextView mTypePersonal;
	@BindView(R.id.type_corporate)
	TextView mTypeCorporate;
	@BindView(R.id.type_hint)
	TextView mTypeHint;
	@BindView(R.id.style_online)
	TextView mStyleOnline;
	@BindView(R.id.style_offline)
	TextView mStyleOffline;
	@BindView(R.id.style_corporate)
	TextView mStyleCorporate;
	@BindView(R.id.style_hint)
	TextView mStyleHint;
	@BindView(R.id.style_hint_invoice)
	LinearLayout mStyleHintInvoice;
	@BindView(R.id.style_hint_account)
	TextView mStyleHintAccount;
	@BindView(R.id.style_hint_account_name)
	TextView mStyleHintAccountName;
	@BindView(R.id.style_hint_bank)
	TextView mStyleHintBank;
	@BindView(R.id.style_hint_remark)
	TextView mStyleHintRemark;

	/**
	 * The order of these arrays must match the list order, because updateView paints the buttons
	 * by position.
	 */
	TextView[] typeViews;
	TextView[] styleViews;
	/**
	 * Resolved once in onCreateView; checked items get the yellow background, and disabled items
	 * get grey text.
	 */
	Drawable mDrawableYellow;
	Drawable mDrawableGrey;
	int mColorBlack;
	int mColorWhite;
	int mColorGrey;

	private List<PayType> mPayTypeList;
	private PayTypeChecked mPayTypeChecked;

	/**
	 * Starts from a new PayTypeChecked as the initial selection.
	 */
	public static PayFragment newInstance(List<PayType> typeList) {
		return newInstance(typeList, new PayTypeChecked());
	}

	public static PayFragment newInstance(List<PayType> typeList, PayTypeChecked checked) {
		PayFragment payFragment = new PayFragment();
		Bundle bundle = new Bundle();
		// Each PayType is cloned before it is stored, and a null list becomes an empty one, so the
		// later loops never see null.
		List<PayType> cloneTypeList = new ArrayList<>();
		if (typeList != null) {
			for (PayType type : typeList) {
				cloneTypeList.add(type.clone());
			}
		}
		bundle.putSerializable("payType", (Serializable) cloneTypeList);
		// Only the two selection values are copied into a new object, so clicks in the dialog
		// change this copy and not the caller's instance.
		PayTypeChecked cloneChecked = new PayTypeChecked();
		if (checked != null) {
			cloneChecked.setPayStyle(checked.getPayStyle());
			cloneChecked.setPayType(checked.getPayType());
		}
		bundle.putSerializable("payTypeChecked", cloneChecked);
		payFragment.setArguments(bundle);
		return payFragment;
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The view is inflated and bound here because onCreateView reads the bound fields and does
		// not inflate a layout itself.
		Dialog dialog = new Dialog(getContext(), R.style.DialogStyle);
		View view = LayoutInflater.from(getContext()).inflate(R.layout.pay_fragment, null);
		ButterKnife.bind(this, view);
		dialog.setContentView(view);
		Window window = dialog.getWindow();
		// Anchors the dialog to the bottom of the screen at full width.
		WindowManager.LayoutParams attributes = window.getAttributes();
		attributes.gravity = Gravity.BOTTOM;
		attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(attributes);
		return dialog;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		typeViews = new TextView[]{mTypePersonal, mTypeCorporate};
		styleViews = new TextView[]{mStyleOnline, mStyleOffline, mStyleCorporate};
		mDrawableYellow = ContextCompat.getDrawable(getActivity(), R.drawable.bg_pay_btn);
		mDrawableGrey = ContextCompat.getDrawable(getActivity(), R.drawable.bg_pay_btn_grey);
		mColorBlack = ContextCompat.getColor(getActivity(), R.color.common_color_font_black);
		mColorWhite = ContextCompat.getColor(getActivity(), R.color.common_color_back_white);
		mColorGrey = ContextCompat.getColor(getActivity(), R.color.common_divide_line);
		mPayTypeList = (List<PayType>) getArguments().getSerializable("payType");
		mPayTypeChecked = (PayTypeChecked) getArguments().getSerializable("payTypeChecked");
		// The saved choice must be marked before updateView paints, or the dialog would open with
		// nothing highlighted.
		initData(mPayTypeChecked);
		updateView();
		// The content comes from onCreateDialog, so the base implementation's result is returned
		// instead of a layout.
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@OnClick({R.id.type_personal, R.id.type_corporate})
	public void typeClick(View view) {
		if (view.getId() == R.id.type_personal) {
			updateTypeData(0);
		} else if (view.getId() == R.id.type_corporate) {
			updateTypeData(1);
		}
	}

	/**
	 * Marks as checked only the type whose category equals the saved type; within that type, a
	 * style is checked exactly when its code equals the saved style.
	 */
	private void initData(PayTypeChecked checked) {
		for (PayType type : mPayTypeList) {
			if (checked.getPayType() == type.getPayCategory()) {
				type.setChecked(true);
				for (PayType.PayStyle style : type.getSubPayCategorys()) {
					style.setChecked(checked.getPayStyle() == style.getSubPayCategory());
				}
			}
		}
	}

	private void updateTypeData(int payType) {
		// Tapping the type that is already selected does nothing, so the chosen style is kept.
		if (mPayTypeChecked.getPayType() == payType) {
			return;
		}
		mPayTypeChecked.setPayType(payType);
		for (PayType type : mPayTypeList) {
			// Only the type whose category matches is checked, and every style under the other
			// types is unchecked.
			type.setChecked(payType == type.getPayCategory());
			if (type.isChecked()) {
				PayTypeChecked.clearGetRealCheck(type, mPayTypeChecked);
				for (PayType.PayStyle style : type.getSubPayCategorys()) {
					// After clearGetRealCheck runs on the selection, a style stays checked only if
					// it still matches the stored style and is enabled.
					style.setChecked(mPayTypeChecked.getPayStyle() == style.getSubPayCategory() && style.isEnable());
				}
			} else {
				for (PayType.PayStyle style : type.getSubPayCategorys()) {
					style.setChecked(false);
				}
			}
		}
		updateView();
	}

	@OnClick({R.id.style_online, R.id.style_offline, R.id.style_corporate})
	public void styleClick(View view) {
		// A style is only meaningful under a type, and -1 stands for no type chosen, so the user
		// is asked to pick one first.
		if (mPayTypeChecked.getPayType() == -1) {
			ToastUtil.show(getContext(), R.string.business_choose_pay_type);
			return;
		}
		if (view.getId() == R.id.style_online) {
			updateStyleData(1);
		} else if (view.getId() == R.id.style_offline) {
			updateStyleData(2);
		} else if (view.getId() == R.id.style_corporate) {
			updateStyleData(3);
		}
	}

	//选中
	private void updateStyleData(int payStyle) {
		// payStyle is reset to -1 and set again only if the checked type offers the tapped code.
		// Example: tapping style 3 while the checked type offers only 1 and 2 leaves it at -1, and
		// submit then refuses.
		for (PayType type : mPayTypeList) {
			if (type.isChecked()) {
				mPayTypeChecked.setPayStyle(-1);
				for (PayType.PayStyle style : type.getSubPayCategorys()) {
					if (payStyle == style.getSubPayCategory()) {
						mPayTypeChecked.setPayStyle(payStyle);
					}
					style.setChecked(payStyle == style.getSubPayCategory());
				}
			}
		}
		updateView();
	}

	private void updateView() {
		// Hints are reset on every repaint, so text from a deselected item never lingers.
		mTypeHint.setText("");
		mStyleHint.setText("");
		mStyleHint.setVisibility(View.VISIBLE);
		mStyleHintInvoice.setVisibility(View.GONE);
		// If the list does not have exactly two types, no type button is painted at all.
		if (typeViews.length == mPayTypeList.size()) {
			int index = 0;
			for (PayType type : mPayTypeList) {
				typeViews[index].setBackground(getBackground(type.isChecked()));
				typeViews[index].setTextColor(getTextColor(type.isEnable()));
				typeViews[index].setClickable(type.isEnable());
				index++;
				if (type.isChecked()) {
					mTypeHint.setText(type.getDescribe());
					// Style buttons are painted only for the checked type, and only when it has
					// exactly three styles; otherwise they keep their previous look.
					if (styleViews.length == type.getSubPayCategorys().size()) {
						int s = 0;
						for (PayType.PayStyle style : type.getSubPayCategorys()) {
							if (style.isChecked()) {
								PayType.PayStyle.Invoice invoice = style.getPublicTransfer();
								// The bank details panel replaces the plain hint only for style 3
								// with invoice data whose account name is not empty; any other
								// style shows its description.
								boolean isCorporatePay = style.getSubPayCategory() == 3 && invoice != null &&
										!TextUtils.isEmpty(invoice.getAccountName());
								if (isCorporatePay) {
									mStyleHintAccount.setText(getString(R.string.business_username) + "：" + invoice.getAccountName());
									mStyleHintAccountName.setText(getString(R.string.business_account) + "：" + invoice.getAccount());
									mStyleHintBank.setText(getString(R.string.business_bank_name) + "：" + invoice.getBank());
									mStyleHintRemark.setText(getString(R.string.business_remark_intro) + "：" + invoice.getRemarks());
								} else {
									mStyleHint.setText(style.getDescribe());
								}
								mStyleHint.setVisibility(isCorporatePay ? View.GONE : View.VISIBLE);
								mStyleHintInvoice.setVisibility(isCorporatePay ? View.VISIBLE : View.GONE);
							}
							styleViews[s].setBackground(getBackground(style.isChecked()));
							styleViews[s].setTextColor(getTextColor(style.isEnable()));
							styleViews[s].setClickable(style.isEnable());
							s++;
						}
					}
				}
			}
		}
	}

	private Drawable getBackground(boolean checked) {
		return checked ? mDrawableYellow : mDrawableGrey;
	}

	private int getTextColor(boolean enable) {
		return enable ? mColorBlack : mColorGrey;
	}

	@OnClick(R.id.close)
	public void close() {
		this.dismiss();
	}

	@OnClick(R.id.submit)
	public void submit() {
		// Both the type and the style must be chosen; -1 in either field keeps the dialog open and
		// shows a message.
		if (mPayTypeChecked.getPayType() == -1) {
			ToastUtil.show(getContext(), R.string.business_choose_pay_type);
			return;
		}
		if (mPayTypeChecked.getPayStyle() == -1) {
			ToastUtil.show(getContext(), R.string.business_choose_pay_style);
			return;
		}
		// Subscribers receive this dialog's own selection object, not the instance passed to
		// newInstance.
		EventBus.getDefault().post(mPayTypeChecked);
		dismiss();
	}
}
