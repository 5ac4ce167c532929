package com.braberel.activity.neighbour;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.MuNeighMemberAdapter1;
import com.braberel.constants.UrlConstants;
import com.braberel.domain.MuNeighMemberInfo;
import com.braberel.utils.StyleUtil;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.neighbours.utils.PageParamsUtils;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * description: 邻里圈成员
 */
@Route(path = "/uama_neighbours/MuNeighMemberActivity")
public class MuNeighMemberActivity extends BaseActivity implements MuNeighMemberAdapter1.MuNeighListenMen {
    /**
     * The members of the group neighborClubId, a page at a time. myRole is the viewer's own role
     * and onJoin the viewer's join state; both go to the adapter, which offers the member actions
     * by them. Setting or cancelling an admin and removing a member come back here, and the list
     * is reloaded from the first page after the server's answer.
     */
    private RefreshRecyclerView recyclerView;
    private ArrayList<MuNeighMemberInfo> members = new ArrayList<>();
    private MuNeighMemberAdapter1 adapter;
    private PageParamsUtils pageParamsUtils = new PageParamsUtils();
    private String neighborClubId, myRole, onJoin;
    /** True when the next page answered replaces the list instead of being appended. */
    private boolean isClear;

    @Override
    protected int getLayoutId() {
        return R.layout.mu_neigh_member_layout;
    }

    @Override
    protected void setupViews() {
        neighborClubId = getIntent().getStringExtra("neighborClubId");
        myRole = getIntent().getStringExtra("myRole");
        onJoin = getIntent().getStringExtra("onJoin");
        StyleUtil.customStyleWithLeft(this, getString(R.string.mu_neigh_member_title));
        recyclerView = (RefreshRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new RefreshLinearLayoutManager(this));
        adapter = new MuNeighMemberAdapter1(this, members, myRole, onJoin);
        adapter.setDataListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                isClear = false;
                requestData(false);
            }
        });
    }

    @Override
    protected void initialized() {
        reload();
    }

    private void reload() {
        isClear = true;
        pageParamsUtils.resetPage();
        requestData(true);
    }

    private void requestData(boolean isShow) {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        params.put("neighborClubId", neighborClubId);
        pageParamsUtils.addPageParams(params);
        post(UrlConstants.fomatUrl(UrlConstants.QUERYNEIGHBORCLUBMEMBERS), params, isShow);
    }

    @Override
    protected boolean requestSuccess(JSONObject result, String url) {
        if (super.requestSuccess(result, url)) {
            if (url.equals(UrlConstants.fomatUrl(UrlConstants.QUERYNEIGHBORCLUBMEMBERS))) {
                JSONObject data = result.optJSONObject("data");
                if (isClear) {
                    members.clear();
                }
                JSONArray list = data == null ? null : data.optJSONArray("resultList");
                if (list != null) {
                    Gson gson = new Gson();
                    for (int i = 0; i < list.length(); i++) {
                        members.add(gson.fromJson(list.optJSONObject(i).toString(), MuNeighMemberInfo.class));
                    }
                }
                JSONObject pageResult = data == null ? null : data.optJSONObject("pageResult");
                recyclerView.setCanLoadMore(pageResult != null && pageResult.optBoolean("hasMore"));
                pageParamsUtils.addPage();
                recyclerView.notifyData();
                recyclerView.loadMoreComplete();
            } else {
                // A role change or a removal: the server's list is the one shown.
                reload();
            }
        } else {
            recyclerView.loadMoreComplete();
        }
        return false;
    }

    @Override
    public void prised(int position) {
        // An admin ("1") becomes an ordinary member ("0"); anyone else becomes an admin.
        MuNeighMemberInfo member = members.get(position);
        RequestParams params = new RequestParams();
        addCommonParams(params);
        params.put("neighborClubId", neighborClubId);
        params.put("userId", member.getUserId());
        params.put("role", "1".equals(member.getRole()) ? "0" : "1");
        post(UrlConstants.fomatUrl(UrlConstants.CHANGEUSERROLE), params, true);
    }

    @Override
    public void sendMsg(int position) {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        params.put("neighborClubId", neighborClubId);
        params.put("userId", members.get(position).getUserId());
        post(UrlConstants.fomatUrl(UrlConstants.GETUSERSHIFTOUT), params, true);
    }
}
