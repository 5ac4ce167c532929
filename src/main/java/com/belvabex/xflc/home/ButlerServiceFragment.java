/*
 * Shows a paged list of tabloid items below a header that holds a neighbourhood activity section.
 * initialized builds the tabloid adapter first, then inflates the header into it, then sizes the
 * activity image and sets up the activity list, so the header views exist before the later steps
 * touch them. Nothing is fetched until firstSelect is set by setFirstSelect or a swipe refresh;
 * loadData then asks for page 1. Swipe refresh and scroll-to-end both go through getTabloidData,
 * whose callback shares curPage and tabloidBeanList to either replace or extend the items.
 */
package com.belvabex.xflc.home;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.PageResult;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.braberel.utils.Utils;
import com.belvabex.common.base.BaseFragment;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.life.services.LifeService;
import com.belvabex.smartcommunityforwasu.R;
import com.belvabex.xflc.adapter.TabloidAdapter;
import com.belvabex.xflc.bean.ServiceMainBean;
import com.belvabex.xflc.main.api.ServeService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import widget.ListPortraitView;

/*
* 首页物业服务界面(热点跟活动
 */

public class ButlerServiceFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.recycle_butler_service)
    RefreshRecyclerView recycleButlerService;
    @BindView(com.belvabex.mine.R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    //热点部分
    private TabloidAdapter tabloidAdapter;

    /**
     * Page number last reported by the server. It starts at 1 and is only overwritten in
     * onSuccess, so a failed request leaves it unchanged and the next load-more asks for the same
     * page again.
     */
    private int curPage = 1;

    /**
     * Backing list handed to TabloidAdapter. onSuccess clears or extends it in place and then
     * calls notifyData.
     */
    private List<FocusBean> tabloidBeanList;

    private TextView tx_go_apply;


    //邻里活动部分

    RelativeLayout relativeActive;

    TextView txActiveStatus;

    TextView txActiveTitle;

    ListPortraitView listPortraitView;

    RelativeLayout rlActivityBottom;

    RecyclerView recycleActiveList;

    RelativeLayout relativeTabloid;

    LinearLayout linearTabloid;

    LinearLayout linearActive;

    UamaImageView imgActive;

    LinearLayout activeInLeave;

    TextView tx_apply_numebr;

    private RecycleCommonAdapter activeAdapter;

    private List<ServiceMainBean.ServiceActive> serviceActiveList;

    private ServeService serveService;

    /**
     * Pixel height that setImageSize computes and applies to imgActive.
     */
    private int cardHeight;

    /**
     * Gate for loadData. While it is false, the loadData call in initialized fetches nothing;
     * setFirstSelect and a swipe refresh both set it to true.
     */
    public boolean firstSelect = false;

    private LifeService lifeService;
    @Override
    protected void initialized() {
        // Must run before initHeadView, which attaches the header to tabloidAdapter. initHeadView
        // must in turn run before setImageSize and initActiveAdapter, which use imgActive and
        // recycleActiveList from that header.
        initTabloidAdapter();
        initHeadView();
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Setting the gate here lets a pull-to-refresh load data even if setFirstSelect
                // was never called.
                firstSelect = true;
                loadData();
            }
        });
        setImageSize();
        initActiveAdapter();
        loadData();
    }

    private void loadData(){
        if (!firstSelect){
            return;
        }
        getData();
        // Requests page 1 as a refresh, so a successful reply replaces the current list.
        getTabloidData(true, false);
    }
    public void setFirstSelect(){
        // Returns without loading when the fragment is not attached. firstSelect then stays false,
        // so a later call can still trigger the first load.
        if (!isAdded()){
            return;
        }
        // Loads only on the first successful call; later calls do nothing because firstSelect is
        // already true.
        if (!firstSelect){
            firstSelect = true;
            loadData();
        }
    }
    private void initHeadView() {
        // The header is inflated with a null parent and added through setHeaderView, so every
        // header view below is looked up in headView rather than in the fragment layout.
        View headView = LayoutInflater.from(getContext()).inflate(com.braberel.R.layout.butler_service_head, null);
        tabloidAdapter.setHeaderView(headView);

        TextView txTownCirclefTitle = (TextView) headView.findViewById(com.braberel.R.id.townCircleTitle);
        txTownCirclefTitle.setText(getString(com.braberel.R.string.neighbours_title, getString(com.braberel.R.string.app_name)));

        relativeActive = (RelativeLayout) headView.findViewById(com.braberel.R.id.relative_active);
        relativeActive.setOnClickListener(this);
        txActiveStatus = (TextView) headView.findViewById(com.braberel.R.id.tx_active_status);
        txActiveStatus.setOnClickListener(this);
        txActiveTitle = (TextView) headView.findViewById(com.braberel.R.id.tx_active_title);
        listPortraitView = (ListPortraitView) headView.findViewById(com.braberel.R.id.lpv_activity_join);
        rlActivityBottom = (RelativeLayout) headView.findViewById(com.braberel.R.id.rl_activity_bottom);
        recycleActiveList = (RecyclerView) headView.findViewById(com.braberel.R.id.recycle_active_list);
        linearActive = (LinearLayout) headView.findViewById(com.braberel.R.id.linear_active);
        relativeTabloid = (RelativeLayout) headView.findViewById(com.braberel.R.id.relative_tabloid);
        linearTabloid = (LinearLayout) headView.findViewById(com.braberel.R.id.linear_tabloid);
        linearTabloid.setOnClickListener(this);
        // The activity block starts out hidden.
        linearActive.setVisibility(View.GONE);
        imgActive = (UamaImageView) headView.findViewById(com.braberel.R.id.img_active);
        activeInLeave = (LinearLayout) headView.findViewById(com.braberel.R.id.active_in_leave);
        tx_apply_numebr = (TextView) headView.findViewById(com.braberel.R.id.tx_apply_numebr);
        tx_go_apply = (TextView) headView.findViewById(com.braberel.R.id.tx_go_apply);
    }


    private void initTabloidAdapter() {
        tabloidBeanList = new ArrayList<>();
        recycleButlerService.setLayoutManager(new RefreshLinearLayoutManager(getContext()));
        tabloidAdapter = new TabloidAdapter(getContext(), tabloidBeanList, com.braberel.R.layout.tabloid_item);
        recycleButlerService.setAdapter(tabloidAdapter);
        recycleButlerService.setFocusable(false);
        recycleButlerService.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                // Reaching the end of the list requests curPage + 1 and does not clear the list.
                getTabloidData(false, true);
            }
        });
    }


    private void initActiveAdapter() {
        serviceActiveList = new ArrayList<>();
        activeAdapter = new RecycleCommonAdapter<ServiceMainBean.ServiceActive>(getContext(), serviceActiveList, com.braberel.R.layout.butler_service_active_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final ServiceMainBean.ServiceActive item, int position) {
                holder.setUamaImage(com.braberel.R.id.uama_img_active, item.getActivityPicture());
                holder.setText(com.braberel.R.id.tx_active_title, item.getActivityName());
                ListPortraitView listPortraitView = (ListPortraitView) holder.getView(com.braberel.R.id.lpv_activity_join);
                // The applicant count and portraits appear only when showPictures is non-empty.
                // Otherwise the whole relative_apply block is hidden, which also resets a row that
                // is reused from a previous item.
                if (item.getShowPictures() != null && item.getShowPictures().size() > 0) {
                    holder.setText(com.braberel.R.id.tx_apply_number, getString(com.braberel.R.string.number_of_applicants_format, item.getApplyPersons()));
                    holder.setViewVisible(com.braberel.R.id.relative_apply, true);
                    listPortraitView.setPortraitStringList(item.getShowPictures());
                } else {
                    holder.setViewVisible(com.braberel.R.id.relative_apply, false);
                }

                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        Bundle bundle = new Bundle();
                        // The detail screen receives the item's id under the key ActivityId.
                        bundle.putString("ActivityId", item.getActivityId());
                        ArouterUtils.startActivity("/uama_neighbour/ActivityDetailActivity", bundle);
                    }
                });
            }
        };
        recycleActiveList.setFocusable(false);
        recycleActiveList.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleActiveList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 10 dp gap above every item except the first, so the gaps fall only
                // between rows.
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.top = ConvertUtils.dip2px(getContext(), 10);
                }

            }
        });
        recycleActiveList.setAdapter(activeAdapter);
    }


    private void setImageSize() {
        // The card keeps a 345:147 ratio on the screen width minus 39 dp. For example, on a 1080
        // px wide screen where 39 dp is 117 px, (1080 - 117) * 147 / 345 = 410 px; multiplying
        // before dividing keeps precision, and integer division drops the fraction.
        cardHeight = (AppUtils.getInstance().getWidth() - Utils.dpToPx(getContext(), 39)) * 147 / 345;
        ViewGroup.LayoutParams layoutParams = imgActive.getLayoutParams();
        layoutParams.height = cardHeight;

        imgActive.setLayoutParams(layoutParams);
    }

    private void getData() {
        //邻里活动接口
        if (serveService == null) {
            serveService = RetrofitManager.createService(ServeService.class);
        }
    }

    /**
     * Page choice: a refresh asks for 1, a load-more asks for curPage + 1, and with neither flag
     * curPage is asked for again. With curPage 3, a load-more requests page 4. Each page holds 20
     * items.
     */
    public void getTabloidData(boolean reFresh, boolean loadMore) {
        if (lifeService == null) {
            lifeService = RetrofitManager.createService(LifeService.class);
        }
        AdvancedRetrofitHelper.enqueue(
                mContext
                , lifeService.getTabloidList(reFresh ? 1 : loadMore ? curPage + 1 : curPage, 20),
                new SimpleRetrofitCallback<SimplePagedListResp<FocusBean>>() {
                    @Override
                    public void onSuccess(Call<SimplePagedListResp<FocusBean>> call, SimplePagedListResp<FocusBean> response) {
                        swipeLayout.setRefreshing(false);
                        // Empty or incomplete replies are ignored, so the list, curPage and
                        // load-more state stay as they were.
                        if (response == null || response.getData().getResultList() == null || response.getData().getPageResult() == null)
                            return;
                        PageResult pageResult = response.getData().getPageResult();
                        // curPage follows the server's page number, and a reply for page 1
                        // replaces the list instead of appending to it.
                        curPage = pageResult.getCurPage();
                        if (curPage == 1) {
                            tabloidBeanList.clear();
                        }
                        tabloidBeanList.addAll(response.getData().getResultList());
                        recycleButlerService.notifyData();
                        // Load-more stays enabled only while the server reports more pages.
                        recycleButlerService.setCanLoadMore(pageResult.isHasMore());
                        recycleButlerService.loadMoreComplete();
                        // The tabloid heading is hidden whenever the list is empty.
                        linearTabloid.setVisibility(tabloidBeanList.size() == 0 ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onError(Call<SimplePagedListResp<FocusBean>> call, String errorCode, String message) {
                        // On failure only the spinners are stopped; the items and curPage are
                        // kept.
                        swipeLayout.setRefreshing(false);
                        recycleButlerService.loadMoreComplete();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return com.braberel.R.layout.butler_service_fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.braberel.R.id.linear_tabloid:
                break;
            case com.braberel.R.id.relative_active:
            case com.braberel.R.id.tx_active_status:
                // Tapping the activity block or its status text opens the activity list screen.
                ArouterUtils.startActivity("/uama_neighbour/NeighbourActivityActivity");
                break;
        }
    }
}
