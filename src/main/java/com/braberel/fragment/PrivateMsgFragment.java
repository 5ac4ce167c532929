package com.braberel.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.adapter.PrivateMsgAdapter;
import com.braberel.constants.DataConstants;
import com.braberel.constants.UrlConstants;
import com.braberel.domain.MessageInfo;
import com.braberel.domain.UserNoticeNum;
import com.braberel.listen.NoticeListener;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.JSONHelper;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.ViewUtils;
import com.braberel.view.LoadMoreListView;
import com.braberel.view.NestedListView;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.xflc.message.BadgeUtil;
import com.belvabex.xflc.message.MessageActivity;
import com.belvabex.xflc.message.api.MessageApiService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Shows the user's private message threads. A tap clears the thread's unread count and, if
 * allowed, opens the chat.
 */
public class PrivateMsgFragment extends BaseFragment implements LoadMoreListView.OnLoadMoreListener, NoticeListener {
    View rootView;
    List<MessageInfo> infos = new ArrayList<MessageInfo>();
    private NestedListView listView;
    int type;
    PrivateMsgAdapter adapter;
    /**
     * True means the next parsed page replaces infos; false means it is appended. Only updateData
     * reads it.
     */
    private boolean isClear = true;
    UamaRefreshView uamaRefreshView;
    LinearLayout layout;
    FrameLayout all_layout;
    /**
     * Receives the unread count of a tapped thread before that count is reset to 0.
     */
    MsgItemClickListener listen;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A re-created view always starts by replacing the list.
        isClear = true;
        rootView = inflater.inflate(R.layout.private_msg_fragment, null);
        all_layout = (FrameLayout) rootView.findViewById(R.id.all_layout);
        layout = (LinearLayout) inflater.inflate(R.layout.no_show, null);
        initRefresh();

        adapter = new PrivateMsgAdapter(mActivity, infos);
        listView = (NestedListView) rootView.findViewById(R.id.listview);
        listView.setAdapter(adapter);
        listView.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Adapter views treat a negative id as a header or footer row, so such taps and
                // taps on an empty list are dropped.
                if (id < 0 || infos.size() == 0) return;
                // The tap is ignored while the address-examination toast applies.
                if(AppUtils.isShowAddressExamineToast(mActivity)) return;
                if (position < infos.size()) {
                    if(listen != null) {
                        // The listener must run before setNum(0), or it would always receive 0.
                        listen.msgItemClick(infos.get(position).getNum());
                    }
                    infos.get(position).setNum(0);
                    adapter.notifyDataSetChanged();
                    // The unread count is cleared for any in-range tap. The chat opens only when
                    // the login check passes and the user has an identity.
                    if (RolesUtil.loginInterceptor() && RolesUtil.hasIdentity(getContext())) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("msgInfo", infos.get(position));
                        ArouterUtils.startActivity("/uama_main/ChatActivity", bundle);
                    }
                }
                // The analytics event carries the userId of the tapped thread.
                HashMap<String, String> param = new HashMap<>();
                param.put("userId", infos.get(position).getUserId());
                LotuseeAndUmengUtils.onV40MapEvent(mActivity, "main_message_private_msg_item_click", param);
            }
        });
        initRequest();
        requestMsg(false);
        return rootView;
    }

    private void initRefresh() {
        uamaRefreshView = (UamaRefreshView) rootView.findViewById(R.id.msg_refresh);
    }

    private void initRequest() {
        uamaRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page one and reloads both the badge counts and the thread
                // list.
                isClear = true;
                listView.resetPage();
                requestCount();
                requestMsg(false);
            }
        });
    }

    /**
     * isShowDialog is passed to post. The reply arrives in requestSuccess, matched by this same
     * URL.
     */
    public void requestMsg(boolean isShowDialog) {
        RequestParams params = new RequestParams();
        addCommonParams(params);

        listView.addPageParams(params);
        post(UrlConstants.fomatUrl("scNeighborActionV36!userPrivateMessages"), params, isShowDialog);
    }

    private void requestCount() {
        // Stores the counts, then sets the launcher badge to the total. Null data removes the
        // badge instead.
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(MessageApiService.class).getUserNoticeNum(), new SimpleRetrofitCallback<SimpleResp<UserNoticeNum>>() {
            @Override
            public void onSuccess(Call<SimpleResp<UserNoticeNum>> call, SimpleResp<UserNoticeNum> response) {
                DataConstants.setAllMsg(response.getData());
                if (response.getData() != null) {
                    BadgeUtil.applyBadgeCount(getContext(), response.getData().getTotal());
                } else {
                    BadgeUtil.removeBadgeCount(getContext());
                }

                // Tab counts are refreshed only when this fragment is hosted by MessageActivity.
                if (mActivity != null && mActivity instanceof MessageActivity) {
                    ((MessageActivity) mActivity).refreshTabNum();
                }
            }

            @Override
            public void onError(Call<SimpleResp<UserNoticeNum>> call, String errorCode, String message) {
                // An error only cancels any pending toast; the refresh still ends in onEnd.
                ToastUtil.cancel();
            }

            @Override
            public void onEnd(Call<SimpleResp<UserNoticeNum>> call) {
                uamaRefreshView.refreshComplete();
            }
        });
    }

    @Override
    protected boolean requestSuccess(final JSONObject response, String url) {

        // The URL check keeps responses to other posts from this fragment out of the list.
        if (super.requestSuccess(response, url)) {
            String json = JSONHelper.getString(response, "data");
            if (url.equals(UrlConstants.fomatUrl("scNeighborActionV36!userPrivateMessages"))) {
                try {
                    JSONObject dataObj = new JSONObject(json);
                    // Rows are merged only when isNextPage is true. Otherwise load-more is
                    // switched off and infos stays as it was. The page counter advances in both
                    // cases.
                    if (listView.isNextPage(dataObj)) {
                        listView.setCanLoadMore(true);
                        updateData(dataObj);
                    } else {
                        listView.setCanLoadMore(false);
                    }
                    loadComplete();
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

                uamaRefreshView.refreshComplete();
            }
        }

        return false;
    }

    private void loadComplete() {
        listView.addPage();
        adapter.notifyDataSetChanged();
        listView.onLoadMoreComplete();
    }

    @Override
    public void onLoadMore() {
        isClear = false;
        requestMsg(false);
    }

    private void updateData(JSONObject dataObj) throws JSONException {
        if (isClear)
            infos.clear();
        // Paging state is taken from this response before its rows are added.
        listView.changePage(dataObj);
        JSONArray data = dataObj.getJSONArray("resultList");
        for (int i = 0; i < data.length(); i++) {
            MessageInfo info = MessageInfo.buildBean((JSONObject) data.get(i));
            infos.add(info);
        }

        if (infos.size() == 0) {                           //判断数据是否为空
            ViewUtils.addView(mActivity, all_layout, layout, R.mipmap.no_message_view, R.string.no_privatemsg);
        } else {
            ViewUtils.removeView(all_layout, layout);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Switching type restarts from the first page and replaces the list.
     */
    @Override
    public void changeType(int type) {
        this.type = type;
        isClear = true;
        listView.resetPage();
        requestMsg(false);
    }

    /**
     * Only one listener is held at a time; registering a new one drops the previous one.
     */
    public void regiestListener(MsgItemClickListener listen) {
        removeListener();
        this.listen = listen;
    }

    public void removeListener() {
        if(listen != null) {
            listen = null;
        }
    }

    public interface MsgItemClickListener {
        void msgItemClick(int num);
    }
}
