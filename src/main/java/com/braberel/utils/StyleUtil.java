package com.braberel.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvabex.common.utils.ArouterUtils;
import com.braberel.R;

/**
 * Sets up the head bar of the older screens (layout utils_title_head, included in the screen's
 * layout): the back area ler_back (arrow iv_back and text head_left_tv), the title title_text,
 * and the right area ler_save (text head_right_tv or image head_info). A screen without a view
 * is left as it is.
 */
public class StyleUtil {

    /** Title, and back closes the screen. */
    public static void customStyleWithLeft(final Activity activity, String title) {
        customStyleWithLeft1(activity, title, finishListener(activity));
    }

    /** Title, and back does what the listener says. */
    public static void customStyleWithLeft1(Activity activity, String title, View.OnClickListener backListener) {
        setTitle(activity, title);
        setBack(activity, null, backListener);
        hideRight(activity);
    }

    /** Title, and back acts as the device's back key. */
    public static void titleBackKey(final Activity activity, String title) {
        customStyleWithLeft1(activity, title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
    }

    /** Title, and back goes to the home screen, closing this one. */
    public static void customStyleWithHome(final Activity activity, String title) {
        customStyleWithLeft1(activity, title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArouterUtils.startActivity("/uama_main/MainActivity");
                activity.finish();
            }
        });
    }

    /** Title, back closes the screen, a right text with its listener. */
    public static void customStyleWithRightText(Activity activity, String title, String rightText, View.OnClickListener rightListener) {
        customStyleWithLeft(activity, title);
        setRightText(activity, rightText, rightListener);
    }

    /** As above, with a text in the back area (e.g. "取消") in place of nothing. */
    public static void customStyleWithRightText(Activity activity, String title, String leftText, String rightText, View.OnClickListener rightListener) {
        customStyleWithRightText(activity, title, rightText, rightListener);
        setBack(activity, leftText, finishListener(activity));
    }

    /** Title, back closes the screen, a right image with its listener. */
    public static void customStyleWithRight(Activity activity, String title, int rightImageRes, View.OnClickListener rightListener) {
        customStyleWithLeft(activity, title);
        setRightImage(activity, rightImageRes, rightListener);
    }

    /** Title, a right text; one listener for back and right (it tells them apart by view id). */
    public static void customStyleWithBoth(Activity activity, String title, String rightText, View.OnClickListener listener) {
        customStyleWithLeft1(activity, title, listener);
        setRightText(activity, rightText, listener);
    }

    /** Title, back with its own listener, a right image with its own listener. */
    public static void customStyleWithBoth1(Activity activity, String title, View.OnClickListener backListener, int rightImageRes, View.OnClickListener rightListener) {
        customStyleWithLeft1(activity, title, backListener);
        setRightImage(activity, rightImageRes, rightListener);
    }

    /** Title, back with its own listener, a right text with its own listener. */
    public static void customStyleWithBoth2(Activity activity, String title, View.OnClickListener backListener, String rightText, View.OnClickListener rightListener) {
        customStyleWithLeft1(activity, title, backListener);
        setRightText(activity, rightText, rightListener);
    }

    public static void titleBackListenerWithRightTextListener(Activity activity, String title, View.OnClickListener backListener, String rightText, View.OnClickListener rightListener) {
        customStyleWithBoth2(activity, title, backListener, rightText, rightListener);
    }

    private static View.OnClickListener finishListener(final Activity activity) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        };
    }

    private static void setTitle(Activity activity, String title) {
        TextView titleText = activity.findViewById(R.id.title_text);
        if (titleText != null) {
            titleText.setText(title == null ? "" : title);
        }
    }

    private static void setBack(Activity activity, String leftText, View.OnClickListener listener) {
        View back = activity.findViewById(R.id.ler_back);
        if (back != null) {
            back.setVisibility(View.VISIBLE);
            back.setOnClickListener(listener);
        }
        TextView left = activity.findViewById(R.id.head_left_tv);
        if (left != null) {
            left.setText(leftText == null ? "" : leftText);
            left.setVisibility(TextUtils.isEmpty(leftText) ? View.GONE : View.VISIBLE);
        }
        View arrow = activity.findViewById(R.id.iv_back);
        if (arrow != null) {
            arrow.setVisibility(TextUtils.isEmpty(leftText) ? View.VISIBLE : View.GONE);
        }
    }

    private static void hideRight(Activity activity) {
        View right = activity.findViewById(R.id.ler_save);
        if (right != null) {
            right.setVisibility(View.GONE);
            right.setOnClickListener(null);
        }
    }

    private static void setRightText(Activity activity, String text, View.OnClickListener listener) {
        View right = activity.findViewById(R.id.ler_save);
        TextView rightText = activity.findViewById(R.id.head_right_tv);
        ImageView rightImage = activity.findViewById(R.id.head_info);
        boolean show = !TextUtils.isEmpty(text);
        if (right != null) {
            right.setVisibility(show ? View.VISIBLE : View.GONE);
            right.setOnClickListener(show ? listener : null);
        }
        if (rightText != null) {
            rightText.setText(text == null ? "" : text);
            rightText.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (rightImage != null) {
            rightImage.setVisibility(View.GONE);
        }
    }

    private static void setRightImage(Activity activity, int res, View.OnClickListener listener) {
        View right = activity.findViewById(R.id.ler_save);
        TextView rightText = activity.findViewById(R.id.head_right_tv);
        ImageView rightImage = activity.findViewById(R.id.head_info);
        if (right != null) {
            right.setVisibility(View.VISIBLE);
            right.setOnClickListener(listener);
        }
        if (rightText != null) {
            rightText.setVisibility(View.GONE);
        }
        if (rightImage != null) {
            rightImage.setImageResource(res);
            rightImage.setVisibility(View.VISIBLE);
        }
    }
}
