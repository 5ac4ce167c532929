/*
 * Shows a paged list of work rooms for one list type, with pull-to-refresh, load-more and
 * follow/unfollow on each entry. requestData posts to the list or follow URL, and requestSuccess
 * sends each response down the branch for its URL. List responses go through updateData, which
 * either replaces or appends to the shared infos list depending on isClear, then advances the
 * page. Follow responses flip the follow flag and fans count at the index remembered in position.
 * The fragment is the adapter's listener and also reports status to an outer dataListener.
 * rootView is kept and reused across view recreation.
 */
package com.braberel.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.adapter.WorkRoomListAdapter;
import com.braberel.constants.UrlConstants;
import com.braberel.domain.WorkRoomInfo;
import com.braberel.listen.Neibourlisten;
import com.braberel.utils.JSONHelper;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.ViewUtils;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.MapUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UMAlertDialog;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.neighbours.utils.PageParamsUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkRoomFragment extends BaseFragment implements Neibourlisten {
    private RefreshRecyclerView refreshRecyclerView;
    private UamaRefreshView uamaRefreshView;
    ArrayList<WorkRoomInfo> infos;
    private WorkRoomListAdapter recycleListAdapter;
    private PageParamsUtils pageParamsUtils;
    /**
     * True means the next list response replaces infos (first load and pull-to-refresh); false
     * means it is appended (load-more).
     */
    private boolean isClear;
    private View rootView;
    /**
     * Stays -1 when no arguments were given; it is sent as the list type, and 0 also switches the
     * adapter type and enables the empty-list callback.
     */
    int type=-1;
    private LinearLayout layout;
    private FrameLayout all_layout;
    private Neibourlisten dataListener;
    private int position;//点击修改关注状态的item位置
    public String isOpenWorkRoom;//工作室状态，是否开通0:未开通 1：开通 （String类型）


    public Neibourlisten getDataListener() {
        return dataListener;
    }

    public void setDataListener(Neibourlisten dataListener) {
        this.dataListener = dataListener;
    }

    public static WorkRoomFragment newInstance(int type) {
        WorkRoomFragment fragment = new WorkRoomFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(dataListener!=null){
         dataListener=null;
        }
        // Pairs with registBroad each time the view is created.
        mActivity.unregisterReceiver(mRefreshBroadcastReceiver);
        ((ViewGroup) rootView.getParent()).removeView(rootView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle argument = getArguments();
        if (argument != null) {
            type = argument.getInt("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is built and the first page requested only once per fragment instance; later
        // view creations return the same view and only re-register the receiver.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.neighbours_workroom_fragment, container, false);
            init();
        } else {
            registBroad();
        }
        return rootView;
    }

    private void init() {
        all_layout= (FrameLayout) rootView.findViewById(R.id.all_layout);
        layout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.no_show, null);
        infos = new ArrayList<>();
        refreshRecyclerView = (RefreshRecyclerView) rootView.findViewById(R.id.recyclerView);
        pageParamsUtils = new PageParamsUtils();
        initRefresh();
        setAdapter();
        // Ensures the first list response replaces the (empty) list instead of appending to it.
        isClear = true;
        // infos was created a few lines above, so this is always empty here and the first page is
        // always requested with isShow true.
        if (infos.size() == 0) {
            requestData(true, true);
        }
        registBroad();
    }

    private void setAdapter() {
        refreshRecyclerView.setLayoutManager(new RefreshLinearLayoutManager(getContext()));
        recycleListAdapter = new WorkRoomListAdapter(getContext(), infos,0);
        if(type==0){
            recycleListAdapter.setType("1");
        }
        recycleListAdapter.setDataListener(this);
        refreshRecyclerView.setAdapter(recycleListAdapter);
        addLoadMoreListener();
    }

    private void addLoadMoreListener() {
        refreshRecyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                // Load-more keeps existing rows and asks for the page currently held by
                // pageParamsUtils.
                isClear = false;
                requestData(false, false);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initRefresh() {
        uamaRefreshView = (UamaRefreshView) rootView.findViewById(R.id.uamaRefreshView);
        //设置下拉刷新控件
        uamaRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh clears the list on response and restarts paging, so the request uses
                // the default first-page parameters.
                isClear = true;
                pageParamsUtils.resetPage();
                requestData(false, true);
            }
        });
    }

    private void requestData(boolean isShow, boolean isFirstPage) {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        params.put("type", type);
        // First-page requests ignore the current page counter; later requests use it, which
        // loadComplete advances after each list response.
        if (isFirstPage) {
            pageParamsUtils.addDefaultPageParams(params);
        } else {
            pageParamsUtils.addPageParams(params);
        }
        post(UrlConstants.fomatUrl("scNeighborGroupActionV36!queryWorkRoomList"), params, isShow);
    }

    @Override
    protected boolean requestSuccess(JSONObject response, String url) {
        if (super.requestSuccess(response, url)) {
            // Responses are routed by comparing the request URL, so both URLs must be built with
            // the same fomatUrl call as in requestData and togggleRelation.
            if (url.equals(UrlConstants.fomatUrl("scNeighborGroupActionV36!queryWorkRoomList"))) {
                String json = JSONHelper.getString(response, "data");
                JSONObject jsonO;
                try {
                    jsonO = new JSONObject(json);
                    // getString throws if the key is missing; the exception is caught below, so
                    // the list is left unchanged but the refresh indicator still stops.
                    isOpenWorkRoom=jsonO.getString("isOpenWorkRoom");
                    if(dataListener!=null){
                        dataListener.prised(StringUtils.String2Int(isOpenWorkRoom));
                    }
                    updateData(jsonO);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (url.equals(UrlConstants.fomatUrl("scNeighborGroupActionV36!focusWorkRoom"))) {
                // position is the index saved by the latest togggleRelation call, and isFocus
                // still holds the state from before the request.
                WorkRoomInfo item = infos.get(position);
                // A previous state of 0 means the request followed the room, so the count goes up;
                // for example fans "5" becomes "6" with isFocus 1.
                if (item.getIsFocus() == 0) {
                    //成功关注
                    String data = StringUtils.addOne(item.getFansCount());
                    infos.get(position).setIsFocus(1);
                    infos.get(position).setFansCount(data);
                } else {
                    //取消关注
                    String data = StringUtils.minusOne(item.getFansCount());
                    infos.get(position).setIsFocus(0);
                    infos.get(position).setFansCount(data);
                }
                refreshRecyclerView.notifyData();
            }
        }
        // Runs for every response, including failed ones and follow responses, so the
        // pull-to-refresh spinner is always stopped.
        uamaRefreshView.refreshComplete();
        return false;
    }

    private void updateData(JSONObject resultJson) throws JSONException {
        JSONObject page = resultJson.getJSONObject("page");
        // maxRow is the server's total row count, used below to decide whether another page
        // exists.
        int total = page.getInt("maxRow");
        pageParamsUtils.setMaxRow(total);
        if (isClear) {
            infos.clear();
        }
        JSONArray array = page.getJSONArray("resultList");
        boolean canLoadMore = false;
        for (int i = 0; i < array.length(); i++) {
            JSONObject jsonObject = (JSONObject) array.get(i);
            WorkRoomInfo info = WorkRoomInfo.buildBean(jsonObject);

            infos.add(info);
        }
        // Loading more stays enabled until the local count equals the total; for example with
        // total 25 and pages of 10, counts 10 and 20 allow more, 25 stops it.
        canLoadMore = infos.size() != total;
        refreshRecyclerView.setCanLoadMore(canLoadMore);
        loadComplete();
        if (infos.size() == 0) {
            // For type 0 an empty list is reported once through sendMsg, and the listener is then
            // dropped so no further callbacks reach it.
            if(type==0){
                if(dataListener!=null){
                    dataListener.sendMsg(type);
                    dataListener=null;
                }
            }
            ViewUtils.addView(mActivity,all_layout,layout,R.mipmap.no_data_view,R.string.no_work);
        }else{
            ViewUtils.removeView(all_layout,layout);
        }
    }

    private void loadComplete() {
        // The page counter moves forward after every list response, including refreshes, so the
        // next load-more asks for the following page.
        pageParamsUtils.addPage();
        uamaRefreshView.refreshComplete();
        refreshRecyclerView.loadMoreComplete();
        refreshRecyclerView.notifyData();
    }
    @Override
    public void prised(final int pos) {
        // When this check returns true, nothing is logged and no request is sent.
        if (AppUtils.isShowAddressExamineToast(mActivity)) {
            return;
        }
        HashMap<String,String> map= MapUtils.getHashMap();
        map.put("workroomId", StringUtils.newString(infos.get(pos).getWorkRoomId()));
        map.put("workroomName", StringUtils.newString(infos.get(pos).getWorkRoomName()));
        map.put("communityId", PreferenceUtils.getCommunityId());
        // Unfollowing needs confirmation in a dialog, while following is sent at once; the logged
        // status is the state being requested, 0 or 1.
        if (infos.get(pos).getIsFocus() == 1) {
            map.put("status","0");
            LotuseeAndUmengUtils.onV40MapEvent(getContext(), "neighbor_workroom_list_focus", map);
            new UMAlertDialog.UMBuilder(getContext()).setNegativeButtonStr(getString(R.string.neighbour_publish_no_open_cancel)).setPositiveButton(R.string.cancel_focus, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    togggleRelation(pos);
                }
            }).setMessage(R.string.cancel_focus_or_not).show();
        } else {
            map.put("status","1");
            LotuseeAndUmengUtils.onV40MapEvent(getContext(), "neighbor_workroom_list_focus", map);
            togggleRelation(pos);
        }
    }

    //关注或者取消关注
    private void togggleRelation(int pos) {
        // Without login or identity no request is sent and position keeps its old value.
        if (!RolesUtil.loginInterceptor()) {
            return;
        }
        if (RolesUtil.hasIdentity(getContext())) {
            position = pos;
            RequestParams params = new RequestParams();
            addCommonParams(params);
            params.put("workRoomId", infos.get(position).getWorkRoomId());
            // The pre-toggle isFocus is sent as type, matching requestSuccess, which reads the
            // same pre-toggle value to decide how to adjust the fans count.
            params.put("type", infos.get(position).getIsFocus());
            post(UrlConstants.fomatUrl("scNeighborGroupActionV36!focusWorkRoom"), params);
        }
    }

    @Override
    public void sendMsg(int pos){
        // Ignores negative positions and an empty list before indexing into infos.
        if(pos<0 || infos.size()==0){
            return;
        }
        Bundle bundle=new Bundle();
        bundle.putSerializable("workRoomId",infos.get(pos).getWorkRoomId());
        bundle.putInt("position",pos);
        // Request code 102 is the one onActivityResult checks to apply the returned follow state.
        ArouterUtils.startActivityForResult("/uama_neighbours/MyWorkRoomActivity",bundle,getActivity(),102);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==102&&data!=null){
            // Missing extras default to 0, so a result without position updates the first row.
            int pos= data.getIntExtra("position",0);
            int isFocus=data.getIntExtra("isFocus",0);
            infos.get(pos).setIsFocus(isFocus);
            refreshRecyclerView.notifyData();
        }
    }

    /**
     * 注册广播
     */
    private void registBroad(){
        IntentFilter m_intentFilter = new IntentFilter();
        m_intentFilter.addAction("action.refreshList");
        mActivity.registerReceiver(mRefreshBroadcastReceiver, m_intentFilter);
    }

    private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A refresh broadcast is forwarded to the outer listener as prised(1), not to this
            // fragment's own prised; it does nothing once the listener is cleared.
            if (intent.getAction().equals("action.refreshList")&&dataListener!=null) {
                dataListener.prised(1);
            }
        }
    };
}
