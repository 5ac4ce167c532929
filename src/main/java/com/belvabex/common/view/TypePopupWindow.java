/*
 * Shows a drop-down list of tabs below an anchor view. The list is kept in one process-wide
 * instance, so opening a new list first closes any list that is already open. Each tab title
 * becomes a row. The row at selectPosition gets a highlight colour, and tapping a row reports its
 * index through change and then closes the popup. Every way of closing (a tap, a touch outside, or
 * dismissPop) goes through the dismiss listener, which clears the stored window and calls the
 * listener's dismiss.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvabex.common.R;
import com.belvabex.common.view.indicator.SlidingTabInfo;

import java.util.List;

/**
 * The drop-down list of a tab bar's tabs, shown under the bar: the current tab is marked, a tap
 * picks a tab and closes the list. The listener hears the tab picked and the closing.
 */
public class TypePopupWindow {

    public interface DataChangeListener {
        void change(int position);

        void dismiss();
    }

    /**
     * Shared by every caller, so a list opened from one page closes a list opened from another.
     */
    private static TypePopupWindow instance;
    private PopupWindow popupWindow;

    private TypePopupWindow() {
    }

    public static TypePopupWindow getInstance() {
        if (instance == null) {
            instance = new TypePopupWindow();
        }
        return instance;
    }

    public void showTabTypePopupWindow(View anchor, Context context, List<SlidingTabInfo> tabs,
                                       final DataChangeListener listener, int selectPosition) {
        // An open list is closed here, and its dismiss callback fires before the new list is
        // built.
        dismissPop();
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < tabs.size(); i++) {
            // Copied into a final local so that each row's click listener reports its own index.
            final int position = i;
            TextView item = new TextView(context);
            item.setText(tabs.get(i).getTitle());
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding(padding, padding, padding, padding);
            // At most one row matches. A selectPosition outside 0..size-1 marks no row.
            if (i == selectPosition) {
                item.setTextColor(ContextCompat.getColor(context, R.color.common_color_green));
            }
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // change runs before the popup closes, so the listener hears change first
                        // and then dismiss.
                        listener.change(position);
                    }
                    dismissPop();
                }
            });
            list.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // focusable is true, so the popup takes touches and the back key.
        popupWindow = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable, together with setOutsideTouchable, lets a touch outside the popup
        // close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The field is cleared here, so a later dismissPop finds nothing to close.
                popupWindow = null;
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });
        popupWindow.showAsDropDown(anchor);
    }

    public void dismissPop() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // The field is cleared even when the window was not showing, which drops a reference to a
        // closed window.
        popupWindow = null;
    }
}
