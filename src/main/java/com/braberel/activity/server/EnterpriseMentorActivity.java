/*
 * Shows a paged list of mentors with pull-to-refresh and load-more, and opens a detail screen when
 * a row is tapped. initialized creates the service and calls setData, which wires the adapter,
 * header spacer, divider and listeners, then starts the first load through onRefresh. onRefresh
 * resets curPage to 1 after a short delay, and getData requests 20 rows for curPage. The shared
 * curPage and dataList decide whether a response replaces the list or extends it. After success or
 * error, the empty view shows the no-mentor state whenever dataList holds nothing.
 */
package com.braberel.activity.server;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hangzhou.jin.customview.LoadView;
import com.braberel.R;
import com.braberel.adapter.commonAdapter.OnRecycleItemClickListener;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.net.service.ServiceService;
import com.braberel.uamautil.arraytype.ListUtils;
import com.braberel.uamautil.datatype.StringUtils;
import com.braberel.uamautil.unittype.PixelUtils;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.entity.EnterpriseMentorList;
import com.belvabex.common.utils.DelayUtils;
import com.belvabex.common.view.RecyclerDivider;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

@Route(path = "/uama_main/EnterpriseMentorActivity")
public class EnterpriseMentorActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.title_enterprise_list)
    TitleBar titleBar;
    @BindView(R.id.refresh_enterprise_mentor)
    RefreshRecyclerView recycleEnterpriseMentor;
    @BindView(R.id.srf_enterprise_mentor)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.empty_view_mentor)
    LoadView emptyView;

    RecycleCommonAdapter<EnterpriseMentorList> mAdapter;

    List<EnterpriseMentorList> dataList = new ArrayList<>();
    private ServiceService serviceService;
    /**
     * The next page to request; 1 makes the next successful response clear the list, and it
     * advances only on a success that carries data.
     */
    private int curPage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterprise_mentor;
    }

    @Override
    protected void initialized() {
        titleBar.setTitle(R.string.enterprise_mentor);

        serviceService = RetrofitManager.createService(ServiceService.class);
        setData();
    }

    private void setData() {
        refreshLayout.setOnRefreshListener(this);
        recycleEnterpriseMentor.setLayoutManager(new RefreshLinearLayoutManager(this));
        recycleEnterpriseMentor.setHasFixedSize(true);
        recycleEnterpriseMentor.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new RecycleCommonAdapter<EnterpriseMentorList>(mContext, dataList, R.layout.item_enterprise_mentor) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final EnterpriseMentorList item, int position) {
                // Photo and id go through StringUtils.newString; name, position and company are
                // trimmed before display.
                holder.setSimpleDraweeView(R.id.sdv_head_mentor, StringUtils.newString(item.photo))
                        .setText(R.id.tv_name, item.name.trim())
                        .setText(R.id.tv_job_tittle, item.position.trim())
                        .setText(R.id.tv_company_name, item.company.trim());
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        Intent intent = new Intent(mContext, EnterpriseMentorIntroduceActivity.class);
                        // The detail screen receives the mentor id as a string under the key
                        // "MENTOR".
                        intent.putExtra("MENTOR", StringUtils.newString(item.id));
                        startActivity(intent);
                    }
                });
            }
        };
        View topView = new View(mContext);
        // Full-width spacer, 8 dp tall, above the first row.
        topView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PixelUtils.dp2px(mContext, 8f)));
        // The header is set before the adapter is attached to the list.
        mAdapter.setHeaderView(topView);
        recycleEnterpriseMentor.setAdapter(mAdapter);
        recycleEnterpriseMentor.addItemDecoration
                (new RecyclerDivider(mContext, 1, 1, ContextCompat.getColor(this, R.color.divider_line)));
        // Load-more requests curPage as it stands, which already points past the last page loaded.
        recycleEnterpriseMentor.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                getData();
            }
        });
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Runs after 100 ms; the refresh indicator is switched on inside the delayed action, and
        // any exception there is only printed.
        DelayUtils.doAfterDelay(100, new DelayUtils.DelayDoListener() {
            @Override
            public void doAction() {
                try {
                    refreshLayout.setRefreshing(true);
                    curPage = 1;
                    getData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getData() {
        // Page size is 20. For example, the first success moves curPage to 2, so load-more asks
        // for page 2; a pull-to-refresh sets it back to 1, and the next success clears dataList
        // before adding.
        AdvancedRetrofitHelper.enqueue(this, serviceService.getMentorList(curPage, 20), new SimpleRetrofitCallback<SimplePagedListResp<EnterpriseMentorList>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<EnterpriseMentorList>> call, SimplePagedListResp<EnterpriseMentorList> response) {
                try {
                    refreshLayout.setRefreshing(false);
                    recycleEnterpriseMentor.loadMoreComplete();
                    if (response.getData() != null) {
                        // The list is cleared only for page 1 and only when data is present, so a
                        // refresh that returns no data keeps the old rows.
                        if (curPage == 1)
                            dataList.clear();
                        if (response.getData().getPageResult() == null) {//没有分页对象，则加载一次就不能再加载了
                            recycleEnterpriseMentor.setCanLoadMore(false);
                        } else {
                            // Otherwise the server's hasMore flag decides whether load-more stays
                            // enabled.
                            recycleEnterpriseMentor.setCanLoadMore(response.getData().getPageResult().isHasMore());
                        }
                        dataList.addAll(response.getData().getResultList());
                        // Advances even when resultList is empty.
                        curPage++;
                        recycleEnterpriseMentor.notifyData();
                    }

                    if (!ListUtils.hasData(dataList))
                        emptyView.loadCompleteNoData(R.mipmap.no_data_view, R.string.no_mentor);
                    else
                        emptyView.loadComplete();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call<SimplePagedListResp<EnterpriseMentorList>> call, String errorCode, String errorMessage) {
                try {
                    refreshLayout.setRefreshing(false);
                    recycleEnterpriseMentor.loadMoreComplete();
                    if (!ListUtils.hasData(dataList))
                        emptyView.loadCompleteNoData(R.mipmap.no_data_view, R.string.no_mentor);
                    else
                        emptyView.loadComplete();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }
}
