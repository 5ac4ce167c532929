/*
 * Small view helpers: a click debounce based on elapsed real time, swapping an icon-and-text
 * layout into a parent, and resizing a view inside a RelativeLayout.
 */
package com.braberel.utils;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braberel.R;

public class ViewUtils {

	/**
	 * Shared by all callers, so a click anywhere within 500 ms of the last accepted click counts
	 * as fast.
	 */
	private static long lastClickTime = 0;

	/**
	 * With lastClickTime 1000, a click at 1300 gives 300 and returns true without updating. A
	 * click at 1600 gives 600, records 1600 and returns false. A gap of exactly 0 is accepted, and
	 * a negative gap is rejected.
	 */
	public static boolean isFastDoubleClick() {
		long time = SystemClock.elapsedRealtime();
		long timeD = time - lastClickTime;
		if (0 < timeD && timeD < 500) {
			return true;
		} else if (timeD < 0) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

	/**
	 * 
	 * @param context
	 * @param parent
	 * @param layout
	 * @param bgResource
	 *            图标
	 * @param text
	 *            文案
	 */
	public static void addView(Context context, ViewGroup parent, LinearLayout layout, int bgResource, String text) {
		// Removing first lets the same layout be re-added to the same parent without being added
		// twice.
		removeView(parent, layout);

		if (layout == null)
			return;

		layout.findViewById(R.id.no_icon).setBackgroundResource(bgResource);
		((TextView) layout.findViewById(R.id.no_text)).setText(text);
		parent.addView(layout);

	}

	public static void addView(Context context, ViewGroup parent, LinearLayout layout, int bgResource, int text) {
		removeView(parent, layout);

		if (layout == null)
			return;

		layout.findViewById(R.id.no_icon).setBackgroundResource(bgResource);
		((TextView) layout.findViewById(R.id.no_text)).setText(text);
		parent.addView(layout);

	}

	public static void removeView(ViewGroup parent, LinearLayout layout) {
		if (parent != null) {
			parent.removeView(layout);
		}
	}

	/**
	 * <pre>
	 * 功能:设置相对布局的宽高
	 * </pre>
	 * 
	 * @param view
	 * @param width
	 * @param height
	 */
	public static void setRelativeLayoutWH(View view, int width, int height) {
		// The view's layout params must be RelativeLayout.LayoutParams, or this cast throws.
		RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) view.getLayoutParams();
		params.width = width;
		params.height = height;
		view.setLayoutParams(params);
	}
}
