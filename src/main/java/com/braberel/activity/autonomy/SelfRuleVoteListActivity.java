/*
 * Lists self-rule vote items page by page, with pull-to-refresh and load-more on a NestedListView.
 * Refresh and load-more both call requestData and differ only in the static isClear flag and in
 * the page reset that refresh does. A successful page goes through updateData, which fills the
 * shared infos list behind the adapter and toggles a no-data view. loadComplete then advances
 * paging and redraws. Tapping a row opens the detail screen with that item's id.
 */
package com.braberel.activity.autonomy;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.SelfRulesVoteAdapter;
import com.braberel.constants.UrlConstants;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.JSONHelper;
import com.braberel.utils.Tool;
import com.braberel.utils.ViewUtils;
import com.braberel.view.LoadMoreListView;
import com.braberel.view.NestedListView;
import com.belvabex.common.entity.NeighbourInfo;
import com.belvabex.common.view.UamaRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自治规约投票
 */
@Route(path = "/uama_neighbours/SelfRuleVoteListActivity")
public class SelfRuleVoteListActivity extends BaseActivity implements LoadMoreListView.OnLoadMoreListener {
	/**
	 * Static, so all instances share it; true makes the next accepted page replace the list
	 * instead of appending to it.
	 */
	private static boolean isClear = false;
	private NestedListView listView;
	/**
	 * Last clicked row; the click check reads it before it is overwritten.
	 */
	int position;
	SelfRulesVoteAdapter adapter;
	int type = -1;
	List<NeighbourInfo> infos;
	FrameLayout all_layout;
	LinearLayout layout;
	private UamaRefreshView uamaRefreshView;

	@Override
	protected void setupViews() {
		mTitleBar.customStyleWithLeft(SelfRuleVoteListActivity.this,"");
		setBitTitle(getString(R.string.self_rule_vote));
		all_layout = findViewById(R.id.all_layout);
		// Empty-state view, inflated once and then added to or removed from all_layout as the list
		// fills.
		layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.no_show, null);
		infos = new ArrayList<>();
		adapter = new SelfRulesVoteAdapter(infos, getApplicationContext());
		initRequest();
		listView = (NestedListView) findViewById(R.id.listview);
		listView.setDivider(null);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
									int pos, long id) {
				// Ignores clicks whose id is negative, and any click while nothing is loaded.
				if (id < 0 || infos.size() == 0) {
					return;
				}
				if (position <= infos.size()) {
					// Fast repeat taps are dropped so that the detail screen opens only once.
					if (Tool.isFastDoubleClick()) {
						return;
					}
					position = pos;
					Bundle bundle = new Bundle();
					bundle.putString("neighbourId", infos.get(position).getId());
					// Opens the detail with request code 10, passing the tapped item's id as
					// neighbourId.
					qStartActivityForResult(SelfRuleVoteDetailActivity.class, bundle, 10);
				}
			}
		});
		listView.setAdapter(adapter);
		listView.setOnLoadMoreListener(this);
		requestData(true);
	}
	private void initRequest() {
		uamaRefreshView = findViewById(R.id.uamaRefreshView);
		uamaRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Refresh marks the list for clearing, resets paging to the start, then fetches
				// without the loading indicator.
				isClear = true;
				listView.resetPage();
				requestData(false);
			}
		});
	}

	public void requestData(boolean showLoading){
		RequestParams params = new RequestParams();
		addCommonParams(params);
		listView.addPageParams(params);
		// topicType is sent as the fixed value 13 on every page.
		params.put("topicType", String.valueOf(13));
		post(UrlConstants.fomatUrl("scNeighborActionV36!neighborList"), params, showLoading);
	}

	@Override
	public void onLoadMore() {
		isClear = false;
		requestData(false);
	}

	@Override
	protected boolean requestSuccess(JSONObject object, String url) {
		if (super.requestSuccess(object, url)) {

			String data = JSONHelper.getString(object, "data");
			if (url.equals(UrlConstants.fomatUrl("scNeighborActionV36!neighborList"))) {
				try {
					JSONObject result = new JSONObject(data);
					// Items are added and load-more stays enabled only when isNextPage accepts the
					// result. Otherwise load-more is turned off and the list keeps its current
					// items.
					if (listView.isNextPage(result)) {
						listView.setCanLoadMore(true);
						updateData(result);
					} else {
						listView.setCanLoadMore(false);
					}
					loadComplete();
				} catch (JSONException e) {
					listView.onLoadMoreComplete();
					ToastUtil.show(mContext, R.string.common_data_error);
				}
			}
		}
		// Runs after any response, so the refresh spinner stops whether or not the request or the
		// parsing succeeded.
		uamaRefreshView.refreshComplete();
		return false;
	}

	/**
	 * Appends the page's resultList, clearing first if a refresh asked for it. Example: a refresh
	 * whose resultList is empty clears the list and shows the no-data view.
	 */
	private void updateData(JSONObject result) throws JSONException {
		if (isClear) {
			infos.clear();
		}
		listView.changePage(result);
		JSONArray array = result.getJSONArray("resultList");
		for (int i = 0; i < array.length(); i++) {
			NeighbourInfo info = NeighbourInfo.buildBean((JSONObject) array.get(i));
			infos.add(info);
		}
		if (infos.size() == 0) {
			ViewUtils.addView(this, all_layout, layout, R.mipmap.no_data_view, R.string.no_self_vote_infomation);
			layout.setBackgroundColor(getResources().getColor(R.color.white_background));
		} else {
			ViewUtils.removeView(all_layout, layout);
		}

	}

	private void loadComplete() {
		// Advances the page counter after the data is applied, then redraws and releases the
		// load-more state.
		listView.addPage();
		adapter.notifyDataSetChanged();
		listView.onLoadMoreComplete();
	}

	@Override
	protected void requestFailure(String errorMsg) {
		super.requestFailure(errorMsg);
	}


	@Override
	public boolean isBigTitle() {
		return true;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.neighbours_self_rule_vote_activity;
	}

	@Override
	protected void initialized() {

	}
}
