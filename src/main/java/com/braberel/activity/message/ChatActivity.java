/*
 * Shows a private conversation with one user and lets the current user reply. setupViews binds the
 * list and input and works out the other party's id and name; a serialized MessageInfo extra wins
 * over the separate string extras. It then requests the history through the base class's post,
 * whose reply arrives in requestSuccess. History and sent messages are both appended to infos, the
 * list the adapter was built over, so each change is followed by a notify, a list height
 * recalculation and a scroll to the end. Sending goes through the Retrofit message service
 * instead.
 */
package com.braberel.activity.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.PrivateMessagedapter;
import com.braberel.constants.UrlConstants;
import com.braberel.domain.MessageInfo;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.JSONHelper;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Tool;
import com.braberel.utils.Utility;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.event.RefreshDataEvent;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.MyListView;
import com.belvabex.xflc.message.api.MessageApiService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

@Route(path = "/uama_main/ChatActivity")
public class ChatActivity extends BaseActivity implements View.OnClickListener {
    private MyListView mListView;
    private PrivateMessagedapter mAdapter;
    private ChatEditText mEditTextContent;
    private TextView mBtnSend;

    private String msgId;
    MessageInfo msgInfo;
    private String msgName;

    private String userId;
    /**
     * This is the same list object the adapter holds. Entries are only ever appended, so adding
     * here and notifying is what updates the screen.
     */
    private List<MessageInfo> infos = new ArrayList<MessageInfo>();

    @Override
    protected int getLayoutId() {
        return R.layout.chat_activity;
    }

    @Override
    protected void initialized() {
    }

    @Override
    protected void setupViews() {
        // Must run first: the hint set below needs mEditTextContent, and the history reply needs
        // mAdapter and mListView.
        initView();
        msgInfo = (MessageInfo) getIntent().getSerializableExtra("msgInfo");
        msgId = getIntent().getStringExtra("msgId");
        msgName = getIntent().getStringExtra("msgName");
        userId = getIntent().getStringExtra("userId");
        // When a full MessageInfo is passed, its id, name and user id replace whatever the
        // separate extras supplied.
        if(msgInfo!=null){
        	msgId = msgInfo.getMsgId();
        	msgName = msgInfo.getUserName();
        	userId = msgInfo.getUserId();
        }
        // With no name, the title falls back to the generic message string and the input keeps its
        // default hint. Otherwise the name fills the reply_somebody placeholder and also becomes
        // the title.
        if (TextUtils.isEmpty(msgName)) {
            StyleUtil.customStyleWithLeft(this, getString(R.string.message));
        } else {
            mEditTextContent.setHint(String.format(getString(R.string.reply_somebody), msgName));
            StyleUtil.customStyleWithLeft(this, msgName);
        }
        requestData(true);
    }

    /**
     * Asks for the whole conversation with userId. The reply comes back asynchronously in
     * requestSuccess, matched there by the same formatted URL.
     */
    public void requestData(boolean showProgress) {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        params.put("userId", userId);
        post(UrlConstants.fomatUrl("scNeighborActionV36!userPrivateMessageDetails"), params, showProgress);
    }

    @Override
    protected boolean requestSuccess(JSONObject json, String url) {
        // Continues only when the base class accepts the response; the URL check then singles out
        // the history request.
        if (super.requestSuccess(json, url)) {
            if (url.equals(UrlConstants.fomatUrl("scNeighborActionV36!userPrivateMessageDetails"))) {
                String data = JSONHelper.getString(json, "data");
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Entries are appended after any already in infos; nothing clears the list
                    // first.
                    JSONArray array = jsonObject.getJSONArray("messageList");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        MessageInfo item = MessageInfo.buildBean(obj);
                        infos.add(item);
                    }
                    mAdapter.notifyDataSetChanged();
                    // The list is sized to its children, so its height has to be recomputed
                    // whenever the data grows.
                    Utility.setListViewHeightBasedOnChildren(mListView);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Posted after every history reply, whether or not parsing succeeded, carrying
                // code 2 to any subscribers.
                EventBus.getDefault().post(new RefreshDataEvent(2));
            }
            // A selection equal to the size, one past the last index, scrolls to the newest
            // message.
            mListView.setSelection(infos.size());
        }
        // Returns false in every branch, whatever the base class returned.
        return false;
    }

    @Override
    protected void requestFailure(String message) {
        super.requestFailure(message);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initView() {
        mListView = (MyListView) findViewById(R.id.listview);
        mAdapter = new PrivateMessagedapter(mContext, infos);
        mListView.setAdapter(mAdapter);
        Utility.setListViewHeightBasedOnChildren(mListView);
        mEditTextContent = (ChatEditText) findViewById(R.id.chat_editmessage);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditTextContent.getWindowToken(), 0);
        mBtnSend = (TextView) findViewById(R.id.chat_send);
        mBtnSend.setOnClickListener(this);
        // Touching the list closes the keyboard; returning false lets the list still handle the
        // touch, for example to scroll.
        mListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                closeKeyboard(mEditTextContent);
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped before anything else runs.
        if (Tool.isFastDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.chat_send) {
            // The input is trimmed, so whitespace-only text counts as empty and is rejected with a
            // toast.
            String contString = mEditTextContent.getText().toString().trim();
            if (TextUtils.isEmpty(contString)) {
                ToastUtil.show(mContext,R.string.you_cannot_send_empty_message);
                return;
            }
            send(contString);
            LotuseeAndUmengUtils.onEvent(mContext, "PrivateMessage_send");
        }
    }

    private void send(String msg) {
        ProgressDialogUtils.showProgress(this);
        MessageApiService service = RetrofitManager.createService(MessageApiService.class);
        AdvancedRetrofitHelper.enqueue(mContext, service.addChat(msg, userId, "0"), new SimpleRetrofitCallback<SimpleResp<MessageInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<MessageInfo>> call, SimpleResp<MessageInfo> response) {
                MessageInfo model = response.getData();
                if(model != null) {
                    // Before the returned message joins the list, it is stamped with the current
                    // user's id and avatar name.
                    model.setUserId(DataConstants.getCurrentUser().getUserId());
                    model.setHeadPicName(DataConstants.getCurrentUser().getHeadPicName());
                    infos.add(model);
                }
                // The list refresh, input clearing and keyboard closing happen even when the
                // response carries no message.
                mAdapter.notifyDataSetChanged();
                Utility.setListViewHeightBasedOnChildren(mListView);
                mEditTextContent.setText("");
                closeKeyboard(mEditTextContent);
                mListView.setSelection(infos.size());
            }

            @Override
            public void onEnd(Call<SimpleResp<MessageInfo>> call) {
                // Closes the progress dialog that send opened before the call.
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

}
