/*
 * Looks up ten views by id under a root view and stores each in a field of the target activity,
 * then sets those same fields back to null when unbind is called. A binding can be cleared only
 * once.
 */
package com.belvabex.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.TitleBar;
import com.belvabex.setting.R;

public class GiveOfferInfoActivity_ViewBinding implements Unbinder {
    private GiveOfferInfoActivity target;

    @UiThread
    public GiveOfferInfoActivity_ViewBinding(GiveOfferInfoActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GiveOfferInfoActivity_ViewBinding(GiveOfferInfoActivity target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name if the id is missing from the tree or the
        // view is not of the requested class, so a layout change that drops or retypes one of
        // these ids fails here.
        target.tvFeedbackDate = Utils.findRequiredViewAsType(source, R.id.tv_feedback_date, "field 'tvFeedbackDate'", TextView.class);
        target.tvFeedbackContent = Utils.findRequiredViewAsType(source, R.id.tv_feedback_content, "field 'tvFeedbackContent'", TextView.class);
        target.tvBraberel = Utils.findRequiredViewAsType(source, R.id.tv_braberel, "field 'tvBraberel'", TextView.class);
        target.tvReplyDate = Utils.findRequiredViewAsType(source, R.id.tv_reply_date, "field 'tvReplyDate'", TextView.class);
        target.rlReplay = Utils.findRequiredViewAsType(source, R.id.rl_replay, "field 'rlReplay'", RelativeLayout.class);
        target.tvReplyContent = Utils.findRequiredViewAsType(source, R.id.tv_reply_content, "field 'tvReplyContent'", TextView.class);
        target.gvFeedback = Utils.findRequiredViewAsType(source, R.id.gv_feedback, "field 'gvFeedback'", GridView.class);
        target.gvReplay = Utils.findRequiredViewAsType(source, R.id.gv_replay, "field 'gvReplay'", GridView.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.replayLayout = Utils.findRequiredViewAsType(source, R.id.replay_layout, "field 'replayLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GiveOfferInfoActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields marks this binding as spent, even if something below
        // were to throw.
        this.target = null;

        target.tvFeedbackDate = null;
        target.tvFeedbackContent = null;
        target.tvBraberel = null;
        target.tvReplyDate = null;
        target.rlReplay = null;
        target.tvReplyContent = null;
        target.gvFeedback = null;
        target.gvReplay = null;
        target.mTitleBar = null;
        target.replayLayout = null;
    }
}
