/*
 * Shows a paged list of buildings fetched from the server, with pull-to-refresh and load-more, and
 * opens a detail screen when an item is tapped. initialized sets up the adapter over the shared
 * dataList and then calls onRefresh, which after a short delay resets curPage to 1 and calls
 * getSurroundingList. Scrolling to the end calls getSurroundingList again with the current
 * curPage. A successful response with data clears the list on page 1, appends the results,
 * advances curPage and sets whether more pages may load. Success and error both stop the spinners
 * and switch the empty view between its no-data and content states.
 */
package com.braberel.activity.server;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.braberel.uamautil.unittype.PixelUtils;
import com.braberel.utils.LayoutUtils;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.entity.BuildBean;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.DelayUtils;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

@Route(path = "/uama_main/SurroundingActivity")
public class SurroundingActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.title_surrounding_list)
    TitleBar titleBar;
    @BindView(R.id.rcv_surrounding)
    RefreshRecyclerView rcvSurrounding;
    @BindView(R.id.srl_surrounding)
    SwipeRefreshLayout srlSurrounding;
    @BindView(R.id.empty_view)
    LoadView emptyView;
    /**
     * Backing list shared with the adapter. It is changed in place and the adapter is told through
     * rcvSurrounding.notifyData, so it must not be replaced with a new list.
     */
    private List<BuildBean> dataList;
    /**
     * Next page to request, counting from 1. It is set to 1 on refresh and incremented only after
     * a response that carries data.
     */
    private int curPage;
    /**
     * Image height in pixels, computed once and applied to every row's image.
     */
    private float height;

    @Override
    protected void initialized() {
        srlSurrounding.setOnRefreshListener(this);
        dataList = new ArrayList<>();
        titleBar.setTitle(R.string.round_house);
        rcvSurrounding.setLayoutManager(new RefreshLinearLayoutManager(this));
        // Computed from 280, 608 and the screen width less 16dp, once, so every row uses the same
        // image height.
        height = LayoutUtils.getCompressHeight(280, 608, AppUtils.getInstance().getWidth() - PixelUtils.dp2px(this, 16));

        rcvSurrounding.setAdapter(new RecycleCommonAdapter<BuildBean>(this, dataList, R.layout.surrounding_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final BuildBean item, int i) {
                // Runs on every bind, giving the icon full width and the cached height.
                LayoutUtils.setRelativeLayoutWH(holder.getView(R.id.img_icon), ViewGroup.LayoutParams.MATCH_PARENT, (int) height);
                holder.setSimpleDraweeView(R.id.img_icon, item.getBuildingPic());
                holder.setText(R.id.tv_build_name, item.getBuildingName())
                        .setOnItemClickListener(new OnRecycleItemClickListener() {
                            @Override
                            public void itemClick() {
                                Intent intent = new Intent(SurroundingActivity.this, SurroundingDetailActivity.class);
                                // The whole BuildBean is passed under
                                // SurroundingDetailActivity.BUILD, and the detail screen reads it
                                // with getSerializableExtra, so BuildBean must stay Serializable.
                                intent.putExtra(SurroundingDetailActivity.BUILD, item);
                                startActivity(intent);
                            }
                        });
            }
        });
        rcvSurrounding.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                getSurroundingList();
            }
        });
        // Starts the first load; the list stays empty until it returns.
        onRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_surrounding;
    }

    @Override
    public void onRefresh() {
        // Waits 100 ms before showing the spinner and loading; both the first load and a user
        // pull-to-refresh take this path.
        DelayUtils.doAfterDelay(100, new DelayUtils.DelayDoListener() {
            @Override
            public void doAction() {
                srlSurrounding.setRefreshing(true);
                // Resetting the page makes the next success clear dataList instead of appending to
                // it.
                curPage = 1;
                getSurroundingList();
            }
        });
    }

    private void getSurroundingList() {
        // Requests 20 items for page curPage.
        Call<SimplePagedListResp<BuildBean>> call = RetrofitManager.createService(ServiceService.class).getSurroundingList(curPage, 20);

        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimplePagedListResp<BuildBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<BuildBean>> call, SimplePagedListResp<BuildBean> response) {
                srlSurrounding.setRefreshing(false);
                rcvSurrounding.loadMoreComplete();
                // A response without data leaves both the list and the page unchanged, so a later
                // load-more asks for the same page again.
                if (response.getData() != null) {
                    if (curPage == 1) {
                        dataList.clear();
                    }
                    // A missing page result is treated as meaning there are no more pages.
                    if(response.getData().getPageResult() == null) {
                        rcvSurrounding.setCanLoadMore(false);
                    }else {
                        rcvSurrounding.setCanLoadMore(response.getData().getPageResult().isHasMore());
                    }
                    // Example: after a refresh curPage is 1. The first success clears the list,
                    // adds up to 20 items and sets curPage to 2, so the next load-more fetches
                    // page 2 and appends.
                    dataList.addAll(response.getData().getResultList());
                    curPage++;
                    rcvSurrounding.notifyData();
                }

                // The empty-state check runs after every success, including one that carried no
                // data.
                if (!ListUtils.hasData(dataList)) {
                    emptyView.loadCompleteNoData(R.mipmap.no_express_view, R.string.no_content);
                } else {
                    emptyView.loadComplete();
                }
            }

            @Override
            public void onError(Call<SimplePagedListResp<BuildBean>> call, String code, String message) {
                // On error the loaded items are kept and curPage is unchanged, so a retried
                // load-more asks for the failed page again.
                if (!ListUtils.hasData(dataList)) {
                    emptyView.loadCompleteNoData(R.mipmap.no_express_view, R.string.no_content);
                } else {
                    emptyView.loadComplete();
                }
                srlSurrounding.setRefreshing(false);
                rcvSurrounding.loadMoreComplete();
            }
        });
    }

}
