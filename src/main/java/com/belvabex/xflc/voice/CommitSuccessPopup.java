/*
 * Shows a full-screen popup after a work order has been sent, with the user's nickname in the
 * title and the app's nickname in the hint. Both buttons close the popup and finish the host
 * activity and log an analytics event. The "my orders" button first opens the order list through
 * an ARouter path.
 */
package com.belvabex.xflc.voice;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braberel.R;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.ArouterUtils;

/**
 * 类描述：工单提交成功popup
 */
public class CommitSuccessPopup extends PopupWindow {

    /**
     * Set after init, since init uses its own context parameter; show and the click handler need
     * it.
     */
    private Activity mActivity;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tx_hint)
    TextView txHint;

    public CommitSuccessPopup(Activity activity) {
        super(activity);
        init(activity);
        this.mActivity = activity;
    }

    private void init(Context context) {
        View view = View.inflate(context, R.layout.butler_voice_assistant_commit_popup, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-focusable popup does not take key events, so Back goes to the activity window
        // rather than closing the popup.
        setFocusable(false);
        setTouchable(true);
        setOutsideTouchable(false);
        // ARGB 0x80000000 is black at about half opacity, dimming the screen behind the dialog
        // content.
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        setAnimationStyle(R.style.common_popup_anim);
        tvTitle.setText(context.getString(R.string.voice_assistant_commit_success_title, DataConstants.getCurrentUser().getNickname()));
        txHint.setText(context.getString(R.string.voice_assistant_commit_success_content, context.getString(R.string.app_nick_name)));


    }


    @OnClick({R.id.btn_my_order, R.id.btn_back})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_my_order) {
            // 我的工单
            dismiss();
            // The order list is started before the activity finishes, so the user lands on it.
            ArouterUtils.startActivity("/uama_main/MyOrderActivity");
            LotuseeAndUmengUtils.onV40Event(mActivity, "voice_assistant_mineorder_click");
            mActivity.finish();
        } else if (id == R.id.btn_back) {
            // 返回首页
            dismiss();
            mActivity.finish();
            LotuseeAndUmengUtils.onV40Event(mActivity, "voice_assistant_housekeeper_click");
        }
    }


    public void show() {
        Window window = mActivity.getWindow();
        // Centred on the activity's decor view with no offset.
        this.showAtLocation(window.getDecorView(), Gravity.CENTER, 0, 0);
    }
}
