/*
 * Builds a centered horizontal row in code, holding a 20dp progress spinner and a 13sp label, and
 * switches it among four states. setState is where the state changes: it records the state, then
 * sets the row's own visibility, the spinner's visibility and the label text together. Normal
 * hides the whole row. Each of the other three states shows the row, and only Loading shows the
 * spinner. Every constructor runs init, which ends with setState(Normal), so a new footer starts
 * hidden.
 */
package com.braberel.view.recyclerview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.braberel.R;

/**
 * The row at the end of a paged list: empty (Normal), loading, the end of the list, or a
 * network error the user can tap to retry. A text given to setState replaces the default wording.
 */
public class LoadingFooter extends LinearLayout {

    /**
     * Only Loading, TheEnd and NetWorkError have their own case in setState; Normal is handled by
     * its default branch.
     */
    public enum State {
        Normal, TheEnd, Loading, NetWorkError
    }

    private State state = State.Normal;
    private ProgressBar progressBar;
    private TextView textView;

    public LoadingFooter(Context context) {
        super(context);
        init(context);
    }

    public LoadingFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadingFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 12dp converted to pixels for this screen's density, truncated by the cast. At density
        // 2.0 this gives 24px on all four sides, and 12px (half of it) as the spinner's right
        // margin.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        progressBar = new ProgressBar(context);
        // The spinner gets a fixed square of 20dp, for example 40px at density 2.0, instead of its
        // own default size.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        LayoutParams barParams = new LayoutParams(size, size);
        barParams.rightMargin = padding / 2;
        addView(progressBar, barParams);
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(textView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Starts hidden, with the spinner gone and the label empty, by going through the same path
        // callers use.
        setState(State.Normal, null);
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        setState(state, null);
    }

    public void setState(State state, String text) {
        // The state is stored before the views change, so getState already returns the new value
        // while the switch below applies it.
        this.state = state;
        switch (state) {
            case Loading:
                setVisibility(VISIBLE);
                progressBar.setVisibility(VISIBLE);
                show(text, R.string.utils2_footer_loading);
                break;
            case TheEnd:
                setVisibility(VISIBLE);
                progressBar.setVisibility(GONE);
                show(text, R.string.utils2_footer_the_end);
                break;
            case NetWorkError:
                setVisibility(VISIBLE);
                progressBar.setVisibility(GONE);
                show(text, R.string.utils2_footer_network_error);
                break;
            // Normal clears the label and sets the whole footer GONE, so it takes no room at the
            // end of the list.
            default:
                progressBar.setVisibility(GONE);
                textView.setText("");
                setVisibility(GONE);
                break;
        }
    }

    /**
     * A non-empty text wins; null or zero-length text falls back to the string resource
     * defaultText. For example, setState(TheEnd) passes null, so the label shows the end-of-list
     * resource.
     */
    private void show(String text, int defaultText) {
        textView.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(text)) {
            textView.setText(defaultText);
        } else {
            textView.setText(text);
        }
    }
}
