/*
 * Loads a paged list of bills from the server, with optional filters for org id, type and month,
 * and shows it in a list with pull-to-refresh and load-more. The fields curPage, infos and isClear
 * are shared by every loading path. A reset sets isClear, resets the list's page, sets curPage to
 * 1 and calls requestData. Load-more only clears isClear and requests the next page. A successful
 * response replaces or appends the rows, toggles the empty placeholder, finishes the list's
 * loading state and advances curPage. Tapping a row opens the bill detail screen and logs
 * analytics events.
 */
package com.braberel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;

import com.braberel.R;
import com.braberel.activity.wealth.MyBillDetailActivity;
import com.braberel.adapter.MyBillAdapter;
import com.braberel.domain.MyBillInfo;
import com.braberel.domain.resp.MyBillListResp;
import com.braberel.net.service.JService;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.Utils;
import com.braberel.utils.ViewUtils;
import com.braberel.view.LoadMoreListView;
import com.braberel.view.NestedListView;
import com.belvabex.common.view.UamaRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class MyBillFragment extends BaseFragment implements LoadMoreListView.OnLoadMoreListener{
	FrameLayout all_layout;
	LinearLayout layout;
	View rootView;
	List<MyBillInfo> infos;
	private MyBillAdapter adapter;
	UamaRefreshView um_refresh_view;
	private NestedListView listView;
	/**
	 * Because the flag is static, every instance of this fragment shares it.
	 */
	private static boolean isClear;//是否清空列表的数据
	/**
	 * This is the 1-based page sent to the server. It advances only in onSuccess, so a failed
	 * load-more asks for the same page again.
	 */
	int curPage = 1;
	/**
	 * A value of 0 sends no type filter.
	 */
	int type=0;
	/**
	 * An empty string sends no month filter.
	 */
	String selectMonth = "";
	String orgId="";
	
	public static MyBillFragment newInstance(int type,String orgId){
		MyBillFragment messageFragment=new MyBillFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("type", type);
		bundle.putString("orgId",orgId);
		messageFragment.setArguments(bundle);
		return messageFragment;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle=getArguments();
		if(null!=bundle){
			type=bundle.getInt("type");
			orgId=bundle.getString("orgId");
		}
	}

	public void requestData(){
		// For example, curPage 2, type 3, orgId "A" and an empty month send curPage=2,
		// pageSize=20, orgId=A and type=3, with no month key.
		Map<String,String> map=new HashMap<String,String>();
		map.put("curPage", String.valueOf(curPage));
		map.put("pageSize", "20");
		if(!TextUtils.isEmpty(orgId)){
			map.put("orgId",orgId);
		}
		if(type!=0){
			map.put("type", type+"");
		}
		if(!TextUtils.isEmpty(selectMonth)){
			map.put("month", selectMonth);
		}
		AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(JService.class).getMyBillList(map), new SimpleRetrofitCallback<MyBillListResp>() {
			@Override
			public void onSuccess(Call<MyBillListResp> call, MyBillListResp resp) {
				// The server's hasMore flag decides whether the list still offers load-more.
				listView.setCanLoadMore(resp.getData().getPageResult().isHasMore());
				// Page 1 replaces the current rows, and later pages are appended to them.
				if (curPage == 1) {
					infos.clear();
				}
				List<MyBillInfo> bills = resp.getData().getResultList();
				for (int i = 0; i < bills.size(); i++) {
					MyBillInfo bill = bills.get(i);
					infos.add(bill);
				}

				// The no-bill placeholder is shown only when the merged list is empty, and removed
				// otherwise.
				if(infos.size()==0){
					ViewUtils.addView(mActivity, all_layout, layout, R.mipmap.no_data_view, R.string.placeholder_no_bill);
				}else{
					ViewUtils.removeView(all_layout,layout);
				}

				loadComplete();
				// The page advances only after a successful response has been applied.
				curPage++;
			}

			@Override
			public void onEnd(Call<MyBillListResp> call) {
				// Stops the pull-to-refresh indicator when the call ends.
				um_refresh_view.refreshComplete();

			}

			@Override
			public void onError(Call<MyBillListResp> call,String code, String message) {
			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.my_bill_list, container, false);
		all_layout=(FrameLayout)rootView.findViewById(R.id.all_layout);
		// The placeholder is inflated without a parent, and ViewUtils adds it to all_layout or
		// removes it as needed.
		layout=(LinearLayout)inflater.inflate(R.layout.no_show, null);
		// This is the same list instance the adapter holds, so changing it in onSuccess and
		// calling notifyDataSetChanged updates the rows.
		infos = new ArrayList<MyBillInfo>();
		adapter=new MyBillAdapter(mActivity, infos);
		initRefresh();
		listView=(NestedListView)rootView.findViewById(R.id.listview);
		listView.setAdapter(adapter);
		listView.setOnLoadMoreListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Ignores clicks with a negative id or when no bills are loaded.
				if(id<0||infos.size()==0){
					return;
				}
				Bundle bundle = new Bundle();
				bundle.putString("billId", infos.get(position).getBillId());
				bundle.putInt("type", infos.get(position).getSpecialType());
				qStartActivity(MyBillDetailActivity.class, bundle);
				LotuseeAndUmengUtils.onEvent(mActivity, "My_ServerOrder_detail");
				LotuseeAndUmengUtils.onV40MapEvent(mActivity,"mine_my_bill_item_click","billId",infos.get(position).getBillId(),"billType", Utils.getBillType(infos.get(position).getType(),infos.get(position).getSpecialType()));

			}
		});
		// The first load always starts from page 1 and scrolls to the top.
		isClear=true;
		curPage=1;
		requestData();
		return rootView;
	}
	private void initRefresh() {
		um_refresh_view = (UamaRefreshView) rootView.findViewById(R.id.um_refresh_view);
		um_refresh_view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				isClear = true;
				listView.resetPage();
				curPage=1;
				requestData();
			}
		});
	}
	public void refresh(String s) {
		// Reloads only when the month actually changes, so picking the same month again sends no
		// request.
		if (!selectMonth .equals(s)) {
			selectMonth = s;
			isClear = true;
			listView.resetPage();
			curPage=1;
			requestData();
		}
	}

	@Override
	protected void requestFailure(final int statusCode, String error) {
		super.requestFailure(statusCode, error);
		um_refresh_view.refreshComplete();
	}

	/**
	 * 数据加载完成后刷新列表并结束加载更多
	 */
	private void loadComplete() {
		listView.addPage();
		adapter.notifyDataSetChanged();
		// Scrolls to the top only on reset loads, so that load-more keeps the current scroll
		// position.
		if (isClear) {
			listView.setSelection(0);
		}
		listView.onLoadMoreComplete();
	}

	@Override
	public void onLoadMore() {
		// Load-more leaves curPage at the value the last successful response advanced it to.
		isClear = false;
		requestData();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 10 together with result code 1 reloads the list from page 1.
		if(requestCode==10){
			if(resultCode==1){
				isClear = true;
				listView.resetPage();
				curPage=1;
				requestData();
			}
		}
	}

}
