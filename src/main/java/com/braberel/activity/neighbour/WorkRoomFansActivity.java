/*
 * Shows the fans of one work room as a list that loads page by page, adding each page to the end.
 * The list view holds the paging state: it adds the page parameters to each request and is moved
 * to the next page after each page it accepts. Both the first load and every load-more request go
 * through requestData. The answer decides whether rows are added or loading stops.
 */
package com.braberel.activity.neighbour;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.constants.UrlConstants;
import com.braberel.domain.MuNeighMemberInfo;
import com.braberel.utils.FrescoUtils;
import com.braberel.utils.StyleUtil;
import com.braberel.view.LoadMoreListView;
import com.belvabex.common.utils.ImageUtils;
import com.belvabex.common.view.UamaImageView;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The fans of a work room (extra "workRoomId"), a page at a time from getWorkRoomFans.
 */
@Route(path = "/uama_neighbours/WorkRoomFansActivity")
public class WorkRoomFansActivity extends BaseActivity implements LoadMoreListView.OnLoadMoreListener {
    /**
     * Holds the paging state for this screen, and calls onLoadMore when the user reaches the end.
     */
    private LoadMoreListView fans_list;
    /**
     * The adapter's backing list. New pages are only ever appended and never cleared.
     */
    private final List<MuNeighMemberInfo> fans = new ArrayList<>();
    private ArrayAdapter<MuNeighMemberInfo> adapter;
    private String workRoomId;

    @Override
    protected int getLayoutId() {
        return R.layout.work_room_fans_layout;
    }

    @Override
    protected void setupViews() {
        StyleUtil.customStyleWithLeft(this, getString(R.string.work_room_fans));
        fans_list = (LoadMoreListView) findViewById(R.id.fans_list);
        adapter = new ArrayAdapter<MuNeighMemberInfo>(this, R.layout.work_room_fans_item, fans) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused, and a new one is inflated only when none is given.
                View row = convertView != null ? convertView
                        : getLayoutInflater().inflate(R.layout.work_room_fans_item, parent, false);
                MuNeighMemberInfo fan = getItem(position);
                ((TextView) row.findViewById(R.id.fans_name)).setText(fan.getNickName());
                FrescoUtils.loadUrl(mContext, (UamaImageView) row.findViewById(R.id.fans_icon),
                        ImageUtils.getImageSmallUrl(fan.getHeadPicName()));
                return row;
            }
        };
        fans_list.setAdapter(adapter);
        fans_list.setOnLoadMoreListener(this);
    }

    @Override
    protected void initialized() {
        // Read before the first request, because every page, the first included, sends it.
        workRoomId = getIntent().getStringExtra("workRoomId");
        requestData();
    }

    private void requestData() {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        params.put("workRoomId", workRoomId);
        // The page fields come from the list view, so this request asks for whichever page it
        // currently points to.
        fans_list.addPageParams(params);
        post(UrlConstants.fomatUrl(UrlConstants.GETWORKROOMFANS), params, true);
    }

    @Override
    public void onLoadMore() {
        requestData();
    }

    @Override
    protected boolean requestSuccess(JSONObject result, String url) {
        if (super.requestSuccess(result, url)) {
            JSONObject data = result.optJSONObject("data");
            // When isNextPage rejects data, no rows are added and further load-more is switched
            // off. Past that check, data and its resultList are used as they are.
            if (fans_list.isNextPage(data)) {
                JSONArray list = data.optJSONArray("resultList");
                Gson gson = new Gson();
                for (int i = 0; i < list.length(); i++) {
                    fans.add(gson.fromJson(list.optJSONObject(i).toString(), MuNeighMemberInfo.class));
                }
                // The page data is passed to changePage, and then addPage moves the page forward,
                // so the next requestData asks for the following page.
                fans_list.changePage(data);
                fans_list.addPage();
                adapter.notifyDataSetChanged();
            } else {
                fans_list.setCanLoadMore(false);
            }
            // Ends the loading state in both branches, but only after a successful answer.
            fans_list.onLoadMoreComplete();
        }
        return false;
    }
}
