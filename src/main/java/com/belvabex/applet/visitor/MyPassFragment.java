/*
 * Shows a paged, pull-to-refresh list of visitor pass records for the type given to newInstance.
 * onCreate reads the type from the arguments. initialized then wires the views, loads page 1 and
 * sets an empty-state button that opens PassCheckActivity. visitorAccessRecords loads 20 records
 * at a time into infos, the list the adapter shares. It replaces the list when the server reports
 * page 1 and appends otherwise, and curPage keeps the last page the server reported. Clicking a
 * row opens the QR code screen for a still-valid pass, or starts a re-invite in PassCheckActivity.
 */
package com.belvabex.applet.visitor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.applet.R;
import com.belvabex.applet.visitor.api.PassCheckService;
import com.belvabex.common.base.BaseFragment;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.entity.PassCodeInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MyPassFragment extends BaseFragment {
    List<PassCodeInfo> infos = new ArrayList<>();
    private RefreshRecyclerView recyclerView;
    MyPassAdapter passAdapter;
    /**
     * Stays -1 when no arguments were set, and the request then sends "-1".
     */
    int type = -1;
    UamaRefreshView frame;
    LoadView loadView;

    /**
     * Putting the type in the arguments lets the system restore it when it recreates the fragment.
     */
    public static MyPassFragment newInstance(int type) {
        MyPassFragment fragment = new MyPassFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.visitor_commom_load_more_new_list;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("type");
        }
    }


    /**
     * Pass status values checked in the row click handler; MyPassAdapter checks the same numbers 1
     * and 2 for its layout.
     */
    private static final int not_visited_useful = 0;//未入内有效
    private static final int not_visited_unUseful = 1;//未入内无效
    private static final int has_visited = 2;//已入内

    @Override
    protected void initialized() {
        recyclerView = (RefreshRecyclerView) rootView.findViewById(R.id.recycle_view);
        frame = (UamaRefreshView) rootView.findViewById(R.id.material_style_ptr_frame);
        loadView = (LoadView) rootView.findViewById(R.id.load_view);
        // A pull to refresh sets curPage to 1 and reloads, so the success handler clears the list
        // before adding rows.
        initRequest();
        // The adapter holds the same infos list that the request callback changes, and notifyData
        // refreshes it after each change.
        passAdapter = new MyPassAdapter(getContext(), infos);
        recyclerView.setLayoutManager(new RefreshLinearLayoutManager(getContext()));
        recyclerView.setAdapter(passAdapter);
        recyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                visitorAccessRecords(true);
            }
        });

        passAdapter.setOnItemClickListener(new MyPassAdapter.InItemClick() {
            @Override
            public void onItemClick(int position) {
                // Guards the get below in case a click arrives while the list is empty.
                if (infos.size() == 0)
                    return;
                PassCodeInfo item = infos.get(position);
                // Status 0 opens the QR code screen with the record under "codeInfo", the key
                // BuildQRCodeActivity reads.
                if (item.getPassStatus() == not_visited_useful) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("codeInfo", item);
                    bundle.putSerializable("codeInfo", item);
                    ArouterUtils.startActivity("/applet/BuildQRCodeActivity", bundle);
                } else if (item.getPassStatus() == not_visited_unUseful || item.getPassStatus() == has_visited) {
                    // For used or invalid passes, an isLeave of 0 blocks the re-invite with a
                    // toast, and any other value opens PassCheckActivity with the record.
                    if (item.getIsLeave() == 0) {
                        ToastUtil.show(getContext(), R.string.reinvite_fail);
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("codeInfo", item);
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    // When pass_check_from is 1, FLAG_ACTIVITY_CLEAR_TOP brings an existing
                    // PassCheckActivity forward and closes the activities above it instead of
                    // stacking a new one.
                    if (Constants.pass_check_from == 1)
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setClass(mActivity, PassCheckActivity.class);
                    startActivity(intent);
                    LotuseeAndUmengUtils.onV40Event(mActivity, "visitor_again_submit_click");
                }
            }
        });
        curPage = 1;
        visitorAccessRecords(false);
        // The empty-state button opens PassCheckActivity with no extras.
        loadView.showNoneTextBtn("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mActivity, PassCheckActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initRequest() {
        frame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                curPage = 1;
                visitorAccessRecords(false);
            }
        });
    }

    /**
     * A load-more asks for curPage + 1, and curPage changes only when a response arrives. A failed
     * load-more therefore leaves it as it was, and the next scroll asks for the same page.
     */
    private int curPage = 1;
    /**
     * Copied from each response and passed to setCanLoadMore, which turns the load-more trigger on
     * or off.
     */
    boolean hasMore = true;

    private void visitorAccessRecords(boolean loadMore) {
        // Example: after page 2 has loaded, a load-more asks for page 3 with 20 rows and type "0",
        // and a refresh asks for page 1.
        AdvancedRetrofitHelper.enqueue(this,
                RetrofitManager.createService(PassCheckService.class).visitorAccessRecords(loadMore ? (curPage + 1) : curPage, 20, type + ""),
                new SimpleRetrofitCallback<SimplePagedListResp<PassCodeInfo>>() {
                    // Belongs to this one request: onError sets it and onEnd reads it, so an error
                    // does not bring up the no-data placeholder.
                    boolean failed;

                    @Override
                    public void onSuccess(Call<SimplePagedListResp<PassCodeInfo>> call, SimplePagedListResp<PassCodeInfo> response) {
                        // A response with no data, page info or list returns early, leaving the
                        // list, page and load-more state unchanged.
                        if (response.getData() == null || response.getData().getPageResult() == null || response.getData().getResultList() == null)
                            return;
                        hasMore = response.getData().getPageResult().isHasMore();
                        recyclerView.setCanLoadMore(hasMore);
                        curPage = response.getData().getPageResult().getCurPage();
                        // The clear depends on the page number the server returns, not on
                        // loadMore, so any page-1 response replaces the list and later pages are
                        // appended.
                        if (curPage == 1) {
                            infos.clear();
                        }
                        infos.addAll(response.getData().getResultList());
                        recyclerView.notifyData();
                    }

                    @Override
                    public void onError(Call<SimplePagedListResp<PassCodeInfo>> call, String errorCode, String errorMsg) {
                        failed = true;
                        ToastUtil.show(getContext(), errorMsg);
                    }

                    @Override
                    public void onEnd(Call<SimplePagedListResp<PassCodeInfo>> call) {
                        frame.refreshComplete();
                        recyclerView.loadMoreComplete();
                        // The no-data placeholder is shown only when the list is empty after a
                        // request that did not fail; after an error, or when rows exist,
                        // loadComplete runs instead.
                        if (infos.size() == 0 && !failed) {
                            loadView.loadCompleteNoData(getString(R.string.placeholder_no_pass));
                        } else {
                            loadView.loadComplete();
                        }
                    }
                });
    }

}
