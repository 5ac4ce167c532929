/*
 * Screen for writing a comment on a neighbour post, or a reply when a "userName" extra is given.
 * Send checks for text and posts it with the post id from the extras, plus "msgId" when one was
 * passed. On success it broadcasts "action.refreshList", sets a RESULT_OK result carrying
 * "addCmt", and finishes.
 */
package com.braberel.activity.neighbour;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.constants.UrlConstants;
import com.braberel.listen.MyOnClickListener;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Tool;

import org.json.JSONObject;

/**
 * description: 留言评论
 */
@Route(path = "/uama_neighbours/CmtDetailActivity")
public class CmtDetailActivity extends BaseActivity implements View.OnClickListener {
    private EditText cmt_edit;
    private String userName, title, toSomeBody;
    private String id, msgId;

    @Override
    protected int getLayoutId() {
        return R.layout.cmt_detail_layout;
    }

    @Override
    protected void initialized() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void setupViews() {
        userName = getIntent().getStringExtra("userName");
        id = getIntent().getStringExtra("id");
        msgId = getIntent().getStringExtra("msgId");

        LotuseeAndUmengUtils.onEvent(mContext, "Neighbor_comments");
        cmt_edit = (EditText) findViewById(R.id.cmt_edit);
        // A non-empty userName switches to reply mode: the title changes and the hint reads as a
        // reply to that user, partly coloured.
        if (!TextUtils.isEmpty(userName)) {
            title = getString(R.string.neighbour_comment_reply_title);
            toSomeBody = String.format(getString(R.string.reply_somebody), userName);

            cmt_edit.setHint(setTextInfo(toSomeBody));
        } else {
            title = getString(R.string.neighbour_comment);
        }
        // The right-hand send button posts the trimmed text. Blank text shows a toast instead.
        StyleUtil.customStyleWithRightText(this, title, mContext.getResources().getString(R.string.common_cancel),
                getString(R.string.common_send), new MyOnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Tool.isFastDoubleClick()) {
                            return;
                        }
                        String content = cmt_edit.getText().toString().trim();
                        if (TextUtils.isEmpty(content)) {
                            ToastUtil.show(mContext, R.string.neighbour_comment_no_content);
                            return;
                        } else {
                            InsertMsg(content);
                            return;
                        }
                    }
                });
    }

    /**
     * Colours the characters from index 2 up to two before the end. For a 10-character hint that
     * is characters 2 to 7. The text needs at least four characters, or the span would end before
     * it starts and setSpan would throw.
     */
    private SpannableString setTextInfo(String s) {
        SpannableString spannableString = new SpannableString(s);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_background)), 2,
                s.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    private void InsertMsg(String content) {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        // The same post id is sent under both "id" and "neighbourId".
        params.put("id", id);
        params.put("neighbourId", id);
        // msgId is added only when it is neither null nor empty. Without it the comment is sent
        // with no msgId.
        if (msgId!="" && msgId != null && !msgId.equals("")) {
            params.put("msgId", msgId);
        }
        params.put("messageInfo", content);
        post(UrlConstants.fomatUrl("scNeighborActionV36!neighbourComments"), params);
    }

    @Override
    protected boolean requestSuccess(JSONObject json, String requestURL) {
        // Only the comment-post response is handled. The refresh broadcast and the result are set
        // before finish, so list screens and the caller both see the new comment.
        if (super.requestSuccess(json, requestURL)) {
            if (requestURL.equals(UrlConstants.fomatUrl("scNeighborActionV36!neighbourComments"))) {
                Change();
                backUp();
                ToastUtil.show(mContext, R.string.neighbour_comment_success);
                finish();
            }
        }
        return false;
    }

    public void Change() {
        Intent intent = new Intent();
        intent.setAction("action.refreshList");
        sendBroadcast(intent);
    }

    private void backUp() {
        Intent intent = new Intent();
        intent.putExtra("addCmt", true);
        setResult(Activity.RESULT_OK, intent);
    }
}
