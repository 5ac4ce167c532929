/*
 * Posts a comment on a neighbour post, or a reply to a message when a message id arrives in the
 * intent. initialized() reads the intent extras into fields and wires the title bar's right text
 * to comment(). comment() validates the input and sends it through NeighboursApiService; on
 * success it broadcasts a CommentEvent on the default EventBus and closes the screen. The send
 * button is made unclickable on each tap and clickable again on every exit path of comment() and
 * its callbacks.
 */
package com.belvabex.neighbours.main.detail;

import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.entity.NeighbourComment;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.neighbours.api.NeighboursApiService;
import com.belvabex.neighbours.main.event.CommentEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 邻居评论和回复
 */
@Route(path = "/uama_neighbour/NeighbourCommentActivity")
public class NeighbourCommentActivity extends BaseActivity {

    @BindView(R.id.tb_neighbour_comment)
    TitleBar tbNeighbourComment;
    @BindView(R.id.et_neighbour_comment)
    EditText etNeighbourComment;
    /**
     * Intent extra keys that a caller sets when starting this screen; they are read once in
     * initialized().
     */
    public static final String NeighbourId = "NeighbourId";
    public static final String MessageId = "MessageId";
    public static final String ToUserName = "ToUserName";
    public static final String CommentType = "CommentType";
    //提交的评论或者回复信息
    private String messageId;
    private String neighbourId;
    private String toUserName;
    //评论和回复的类型
    private int type;
    private NeighboursApiService apiService;

    @Override
    protected int getLayoutId() {
        return com.belvabex.neighbours.R.layout.neighbour_comment_neighbour;
    }

    @Override
    protected void initialized() {
        messageId = getIntent().getStringExtra(MessageId);
        neighbourId = getIntent().getStringExtra(NeighbourId);
        toUserName = getIntent().getStringExtra(ToUserName);
        // Falls back to type 1 when the caller sets no CommentType; the value goes unchanged to
        // the API.
        type = getIntent().getIntExtra(CommentType, 1);
        apiService = RetrofitManager.createService(NeighboursApiService.class);

        tbNeighbourComment.rightTv.setTextColor(ContextCompat.getColor(this, com.belvabex.neighbours.R.color.common_color_red));
        tbNeighbourComment.customStyleWithRightText(this, getString(com.belvabex.neighbours.R.string.neighbour_comment), getString(com.belvabex.neighbours.R.string.neighbour_comment_send), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks further taps until comment() finishes, so a second tap cannot send the
                // same text again while a request is running.
                tbNeighbourComment.rightTv.setClickable(false);
                comment();
            }
        });

        // A non-empty message id switches to reply mode, with the reply title and a hint naming
        // the user being answered; otherwise the comment title set above stays.
        if (!TextUtils.isEmpty(messageId)) {
            tbNeighbourComment.titleTv.setText(com.belvabex.neighbours.R.string.neighbour_comment_reply_title);
            String hint = getString(com.belvabex.neighbours.R.string.neighbour_reply_hint) + toUserName + ":";
            SpannableStringBuilder builder = new SpannableStringBuilder(hint);
            // Colours the characters from index 2 up to 2 plus the name length; for a three-letter
            // name, indices 2 to 4 are coloured.
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(NeighbourCommentActivity.this, com.belvabex.neighbours.R.color.common_color_main)), 2, 2 + toUserName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            etNeighbourComment.setHint(builder);
        }
    }

    private void comment() {
        // Without a post id there is nothing to attach the comment to, so the button is re-enabled
        // and a message is shown instead of sending.
        if (TextUtils.isEmpty(neighbourId)) {
            tbNeighbourComment.rightTv.setClickable(true);
            ToastUtil.show(mContext, com.belvabex.neighbours.R.string.neighbour_comment_no_neighbourId);
            return;
        }
        // Trimming makes input of only spaces or line breaks count as empty.
        String content = etNeighbourComment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            tbNeighbourComment.rightTv.setClickable(true);
            ToastUtil.show(mContext, com.belvabex.neighbours.R.string.neighbour_comment_no_content);
            return;
        }
        ProgressDialogUtils.showProgress(this, false);
        // messageId is sent exactly as read from the intent, so it may be null or empty for a
        // top-level comment.
        Call<SimpleResp<NeighbourComment>> call = apiService.comment(content, messageId, neighbourId, type);
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp<NeighbourComment>>() {
            @Override
            public void onSuccess(Call<SimpleResp<NeighbourComment>> call, SimpleResp<NeighbourComment> response) {
                super.onSuccess(call, response);
                tbNeighbourComment.rightTv.setClickable(true);
                ToastUtil.show(mContext, com.belvabex.neighbours.R.string.neighbour_comment_success);
                CommentEvent commentEvent = new CommentEvent();
                // Listeners receive the comment returned by the server together with the post id,
                // so they can match it to the right post.
                commentEvent.comment = response.getData();
                commentEvent.neighboursId = neighbourId;
                EventBus.getDefault().post(commentEvent);
                finish();
            }

            @Override
            public void onError(Call<SimpleResp<NeighbourComment>> call, String errorCode, String errorMessage) {
                super.onError(call, errorCode, errorMessage);
                // Re-enables sending so the user can retry; the screen stays open with the typed
                // text intact.
                tbNeighbourComment.rightTv.setClickable(true);
            }

            @Override
            public void onEnd(Call<SimpleResp<NeighbourComment>> call) {
                super.onEnd(call);
                // The progress dialog opened before enqueueing is closed here rather than in
                // onSuccess or onError.
                ProgressDialogUtils.cancelProgress();
            }
        });
    }
}
