/*
 * Builds and shows a rename dialog for a TV box, prefilled with the current name, and returns it
 * to the caller. Cancel only dismisses. Confirm validates the trimmed text and passes it to
 * DialogConfirmClickListener.confirm before dismissing, so the listener only receives a non-empty
 * name of at most 10 characters.
 */
package com.belvabex.mine.tvbox;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.mine.R;

import uama.hangzhou.image.util.DeviceUtils;

public class EditeTVBoxNameDialog {

	public static Dialog ShowShareMenuDialog(final Context context,String teplename,  final DialogConfirmClickListener dialogConfirmClickListener) {

		final Dialog dialog = new Dialog(context, R.style.DialogStyle);
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.mine_dialog_edit_my_box, null);
		dialog.setContentView(view);
		TextView tvCancel = (TextView) view.findViewById(R.id.tv_true_false_cancel);
		TextView tvSure = (TextView) view.findViewById(R.id.tv_true_false_sure);
		final EditText etName = (EditText) view.findViewById(R.id.et_TV_box_name);
		etName.setText(teplename);
		// Places the cursor at the trimmed length, which is the end of the text unless the name
		// has surrounding spaces.
		etName.setSelection(etName.getText().toString().trim().length());
		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		tvSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String temp=etName.getText().toString().trim();
				if(TextUtils.isEmpty(temp)){
					ToastUtil.show(context,"请输入电视盒名称");
					return;
				}else {
					// Length is counted after trimming. "abcdefghij" (10 characters) passes, while
					// an 11-character name shows a toast and keeps the dialog open.
					if (temp.length()>10){
						ToastUtil.show(context,"电视盒名称最多10位");
						return;
					}
				}
				dialogConfirmClickListener.confirm(etName.getText().toString().trim());
				dialog.dismiss();
			}
		});
		final Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();// 获取对话框当前的参数
		if(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ) {
			// Landscape takes getDisplayHeight and portrait takes getDisplayWidth. The math is
			// integer with the multiply first, so a value of 1080 gives 1080*7/9 = 840 pixels.
			lp.width=DeviceUtils.getDisplayHeight(context)*7/9;
		}else {
			lp.width = DeviceUtils.getDisplayWidth(context) * 7 / 9;
		}
		window.setAttributes(lp);
		dialog.show();

		return dialog;
	}

	public interface DialogConfirmClickListener {
		public void confirm(String name);
	}
}
