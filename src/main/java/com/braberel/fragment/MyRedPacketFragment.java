/*
 * Shows a paged list of red packets for one type code, loaded through a Retrofit service, with
 * pull-to-refresh and scroll-to-load-more. newInstance stores type and orgId in the arguments,
 * onCreate reads them back, and onCreateView builds the list, starts the spinner and requests the
 * first page. onRefresh and onLoadMore each set the shared isClear field before calling
 * requestData, and the success callback reads that field to replace or extend infos, the list
 * handed to the adapter. Tapping a row in the type 0 list opens a screen chosen by that packet's
 * type code.
 */
package com.braberel.fragment;

import android.content.Context;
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
import com.braberel.adapter.MyRedPacketAdapter;
import com.braberel.domain.MyRedPacketInfo;
import com.braberel.domain.MyRedPacketInfoResp;
import com.braberel.net.service.JService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.ViewUtils;
import com.braberel.view.LoadMoreListView;
import com.braberel.view.NestedListView;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.UamaRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class MyRedPacketFragment extends BaseFragment implements LoadMoreListView.OnLoadMoreListener {

    /**
     * Stays -1 until onCreate reads the arguments; it is then sent as the request's type parameter
     * and passed to the adapter.
     */
    int type = -1;
    private String orgId;
    private Context mContext;
    private View rootView;
    private NestedListView listView;
    ArrayList<MyRedPacketInfo> infos;
    private MyRedPacketAdapter adapter;
    /**
     * Each instance of this fragment keeps its own flag. onSuccess reads it to
     * decide whether a page replaces infos or is appended.
     */
    private boolean isClear;
    UamaRefreshView refreshView;
    FrameLayout all_layout;
    LinearLayout layout;

    /**
     * The values travel in the argument bundle, so they are available again when the system
     * re-creates the fragment and onCreate runs for the new instance.
     */
    public static MyRedPacketFragment newInstance(int type, String orgId) {
        MyRedPacketFragment fragment = new MyRedPacketFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("orgId", orgId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        rootView = inflater.inflate(R.layout.fragment_my_red_packet, container, false);

        all_layout = (FrameLayout) rootView.findViewById(R.id.all_layout);

        // The empty-state view is inflated without a parent and is passed to ViewUtils.addView or
        // removeView with all_layout whenever the list turns out empty or not.
        layout = (LinearLayout) inflater.inflate(R.layout.no_show, null);
        infos = new ArrayList<>();
        // type is already set here because onCreate runs before onCreateView; infos is later
        // changed in place and followed by notifyDataSetChanged to update the rows.
        adapter = new MyRedPacketAdapter(mContext, infos, type);
        // initRefresh must come first, since initRequest attaches its listener to the refreshView
        // that initRefresh looks up.
        initRefresh();
        initRequest();

        listView = (NestedListView) rootView.findViewById(R.id.listview);
        listView.setAdapter(adapter);
        listView.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps do nothing while no community id is set.
                if (TextUtils.isEmpty(DataConstants.getCommunityId())) return;
                MyRedPacketInfo redPacketInfo = infos.get(position);
                // Only the type 0 list navigates, and only for rows whose showStatus is 0.
                if (redPacketInfo != null && type == 0) {
                    if (redPacketInfo.getShowStatus() == 0) {
                        Bundle bundle = new Bundle();
                        // Code "1" opens the main activity with tab 2 and page 0, codes "2" and
                        // "3" open the shopping screen for the row's store id, and "4" goes
                        // through jumpGoodsSub; any other code does nothing.
                        if ("1".equals(redPacketInfo.getRedPacketType())) {
                            bundle.putInt("TAB_SELECT", 2);
                            bundle.putInt("PAGE_INDEX", 0);
                            ArouterUtils.startActivity("/uama_main/MainActivity", bundle);
                        }else if ("3".equals(redPacketInfo.getRedPacketType()) || "2".equals(redPacketInfo.getRedPacketType())) {
                            bundle.putString("subCommunityId", redPacketInfo.getStoreId());
                            ArouterUtils.startActivity("/uama_main/OnlineShoppingActivity", bundle);
                        } else if("4".equals(redPacketInfo.getRedPacketType())){
                            jumpGoodsSub(redPacketInfo.getSubType(),redPacketInfo.getSubName(),redPacketInfo.getSubRelationId());
                        }
                    }
                }
            }
        });
        // The first load replaces the list, and the spinner is switched on by hand because no pull
        // gesture started it.
        isClear = true;
        refreshView.setRefreshing(true);

        requestData(true);
        return rootView;
    }

    /**
     * Picks a product list screen from subType: "11" opens the category list and "13" the tag
     * list, each given subRelationId and subName; any other value, null included, only shows the
     * common_wait_open toast.
     */
    public void jumpGoodsSub(String subType,String subName, String subRelationId) {
        if ("11".equals(subType)) {//分类
            Bundle bundle = new Bundle();
            bundle.putString("subRelationId", subRelationId);
            bundle.putString("subName", subName);
            ArouterUtils.startActivity("/uama_main/CategoryProductListActivity", bundle);
        }else if("13".equals(subType)){
            Bundle bundle = new Bundle();
            bundle.putString("subRelationId", subRelationId);
            bundle.putString("subName", subName);
            ArouterUtils.startActivity("/uama_main/TagProductListActivity", bundle);
        }else{
            ToastUtil.show(mContext, R.string.common_wait_open);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, as when the fragment is built without newInstance, type stays -1 and
        // orgId stays null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
            orgId = bundle.getString("orgId");
        }
    }

    @Override
    public void onLoadMore() {
        // The next page is appended after the rows already shown.
        isClear = false;
        requestData(false);
    }

    /**
     * 初始化数据
     */
    private void requestData(boolean isClear) {

        // A non-empty orgId skips the request: the spinner stops and the empty view is shown. The
        // isClear parameter is never read; the field governs instead.
        if(!TextUtils.isEmpty(orgId)) {
            refreshView.setRefreshing(false);
            ViewUtils.addView(mContext, all_layout, layout, R.mipmap.no_red_view, R.string.no_money);
            return;
        }

        Map<String, String> params = new HashMap<>();
        // type is sent as its decimal string, so 0 becomes "0"; listView then adds its paging
        // parameters to the same map.
        params.put("type", type+"");
        listView.addPageParams(params);

        // The spinner is stopped only in onEnd, not in onSuccess or onError.
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(JService.class).getMyRedPacketList(params), new SimpleRetrofitCallback<MyRedPacketInfoResp>() {
            @Override
            public void onSuccess(Call<MyRedPacketInfoResp> call, MyRedPacketInfoResp response) {
                // hasMore from the page result decides whether reaching the end of the list may
                // trigger onLoadMore again.
                listView.setCanLoadMore(response.getData().getPageResult().isHasMore());
                // The qualified name reads the field, because the parameter of the
                // same name hides it here.
                if (MyRedPacketFragment.this.isClear)
                    infos.clear();
                List<MyRedPacketInfo>  MyRedPacketInfos = response.getData().getResultList();
                for (int i = 0; i < MyRedPacketInfos.size(); i++) {
                    MyRedPacketInfo info = MyRedPacketInfos.get(i);
                    infos.add(info);
                }
                // The empty view depends on the merged list, so an empty later page keeps earlier
                // rows on screen.
                if (infos.size() == 0) {
                    ViewUtils.addView(mContext, all_layout, layout, R.mipmap.no_red_view, R.string.no_money);
                } else {
                    ViewUtils.removeView(all_layout, layout);
                }
                loadComplete();
            }

            @Override
            public void onError(Call<MyRedPacketInfoResp> call, String errorCode, String message) {
                // On failure the existing rows stay; the empty view appears only if nothing was
                // loaded before.
                if (infos.size() == 0) {
                    ViewUtils.addView(mContext, all_layout, layout, R.mipmap.no_red_view, R.string.no_money);
                }
                // Ends the load-more state without calling loadComplete, so addPage is skipped for
                // a failed page.
                listView.onLoadMoreComplete();
            }

            @Override
            public void onEnd(Call<MyRedPacketInfoResp> call) {
                refreshView.setRefreshing(false);
            }
        });
    }

    private void initRefresh() {
        refreshView = (UamaRefreshView) rootView.findViewById(R.id.um_refresh_view);
    }

    private void initRequest() {
        refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from the first page and replaces the list. The false
                // argument has no effect, since the field decides.
                isClear = true;
                listView.resetPage();
                requestData(false);
            }
        });
    }

    /**
     * Runs only after a successful page: addPage is called once per success and resetPage once per
     * pull-to-refresh, so listView's page parameters follow these two calls; then the rows are
     * redrawn and load-more ends.
     */
    private void loadComplete() {
        listView.addPage();
        adapter.notifyDataSetChanged();
        listView.onLoadMoreComplete();
    }
}
