/*
 * Builds a popup with a "share" tab and a "give to others" tab and reports taps on them through
 * OnTabClickListener. Each tab is shown only when its constructor flag is true. While the popup is
 * built, the host activity's window is dimmed through setBackground, and a tap above the popup's
 * content closes it. The context must be an Activity because setBackground casts it.
 */
package com.braberel.activity.business;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.braberel.R;

public class ProductSharePopupWindow extends PopupWindow implements View.OnClickListener {
    Context context;
    View view;
    boolean isAllowShare;
    boolean isCanGive;


    public ProductSharePopupWindow(Context context, boolean isAllowShare, boolean isCanGive) {
        this.context = context;
        this.isAllowShare = isAllowShare;
        this.isCanGive = isCanGive;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.product_share_popup, null);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setFocusable(true);

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Dims the host window to 40% opacity as soon as the popup is created; setBackground(true)
        // sets it back to full opacity.
        setBackground(false);

        ImageView iv_link = (ImageView) view.findViewById(R.id.iv_line);
        LinearLayout tab_share = (LinearLayout) view.findViewById(R.id.tabs1);
        LinearLayout tab_give = (LinearLayout) view.findViewById(R.id.tabs2);

        tab_share.setOnClickListener(this);
        tab_give.setOnClickListener(this);
        // The divider is hidden whenever either tab is hidden, so it appears only between two
        // visible tabs.
        if (!isAllowShare){
            tab_share.setVisibility(View.GONE);
            iv_link.setVisibility(View.GONE);
        }

        if (!isCanGive){
            tab_give.setVisibility(View.GONE);
            iv_link.setVisibility(View.GONE);
        }

        // Closes the popup when a finger lifts above the top of pop_layout. Example: with
        // pop_layout's top at 300, lifting at y = 120 dismisses it. Every touch is consumed by
        // returning true.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = view.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

    }

    /**
     * The window alpha is 1.0 for true and 0.4 for false; the cast fails unless context is an
     * Activity.
     */
    public void setBackground(boolean b) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = b ? 1.0f : 0.4f;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    public interface OnTabClickListener {
        void onClickTabShare();

        void onClickTabGiveOther();
    }

    /**
     * Stays null until setOnTabClickListener is called; taps then only close the popup.
     */
    OnTabClickListener onTabClickListener;

    /**
     * Each tab closes the popup first and then notifies the listener, if one is set.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tabs1:
                dismiss();
                if (onTabClickListener != null) {
                    onTabClickListener.onClickTabShare();
                }
                break;
            case R.id.tabs2:
                dismiss();
                if (onTabClickListener != null) {
                    onTabClickListener.onClickTabGiveOther();
                }
                break;
        }
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }
}
