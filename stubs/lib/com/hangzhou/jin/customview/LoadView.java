/*
 * Replacement for the maker's library com.hangzhou.jin.customview (LoadView): a centred status view
 * that shows a spinner while loading, an image and a text when there is no data, and hides itself
 * once loading completes.
 */
package com.hangzhou.jin.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadView extends LinearLayout {

    private final ProgressBar progressBar;
    private final ImageView imageView;
    private final TextView textView;

    public LoadView(Context context) {
        this(context, null);
    }

    public LoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        imageView = new ImageView(context);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        show(false, false);
        setVisibility(GONE);
    }

    private void show(boolean loading, boolean noData) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        imageView.setVisibility(noData ? View.VISIBLE : View.GONE);
        textView.setVisibility(noData ? View.VISIBLE : View.GONE);
    }

    /** Shows the spinner. */
    public void loading() {
        show(true, false);
        setVisibility(VISIBLE);
    }

    /** Loading is over and there is data: the view hides itself. */
    public void loadComplete() {
        show(false, false);
        setVisibility(GONE);
    }

    /** Loading is over with no data: shows the given image and text. */
    public void loadCompleteNoData(int imageRes, int textRes) {
        imageView.setImageResource(imageRes);
        textView.setText(textRes);
        show(false, true);
        setVisibility(VISIBLE);
    }
}
