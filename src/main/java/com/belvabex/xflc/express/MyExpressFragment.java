/*
 * Shows one paged list of express mail for a single type, which is given as a fragment argument
 * and passed to the presenter on every fetch. The initial load and pull-to-refresh ask for new
 * data, and scrolling to the end asks for the next page. The presenter answers through setData,
 * which merges each page into the list the adapter shows. Each row shows a signed or waiting
 * state, and a tap opens either the service agreement or the pickup code screen, depending on
 * whether agreement has been recorded.
 */
package com.belvabex.xflc.express;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.braberel.activity.my.ExpQRCodeActivity;
import com.braberel.activity.server.fitment.FitmentProtocolActivity;
import com.braberel.adapter.commonAdapter.OnRecycleItemClickListener;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.domain.resp.ExpressMailResp;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.base.MBaseFragment;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.entity.ExpressMailBean;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.happinesscommunity.processor.ActivityInject;

import java.util.ArrayList;
import java.util.List;

@ActivityInject
public class MyExpressFragment extends MBaseFragment<ExpressFragmentContract.View, ExpressFragmentPresenter> implements ExpressFragmentContract.View {
    @BindView(com.belvabex.base.R.id.recycle_view)
    RefreshRecyclerView recycleView;

    @BindView(com.braberel.R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(com.belvabex.update.R.id.load_view)
    LoadView loadView;
    /**
     * Last page number reported by the server; it starts at 1 and is sent back when more is
     * loaded.
     */
    private int curPager = 1;
    private String type;
    /**
     * Shared with the adapter as its backing list, so after initialized it is only changed in
     * place, by clearing and appending, and never replaced.
     */
    private List<ExpressMailBean> expressMailBeanList;

    /**
     * The type is stored in the arguments so that initialized can read it back, including after
     * the fragment is recreated.
     */
    public static MyExpressFragment newInstance(String type) {
        MyExpressFragment myExpressFragment = new MyExpressFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        myExpressFragment.setArguments(bundle);
        return myExpressFragment;
    }

    @Override
    protected void initInject() {
        DaggerMyExpressFragment$$Component.builder().build().inject(this);
    }

    @Override
    protected void initialized() {
        // Read before the first request because refresh and load-more both reuse it.
        type = getArguments().getString("type");
        // The loading state stays until setData hides it or swaps in the empty view.
        loadView.loading();
        mPresenter.getNewData(type);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getNewData(type);
            }
        });
        recycleView.setLayoutManager(new RefreshLinearLayoutManager(getActivity()));
        expressMailBeanList = new ArrayList<>();
        RecycleCommonAdapter<ExpressMailBean> adapter = new RecycleCommonAdapter<ExpressMailBean>(getContext(), expressMailBeanList, com.braberel.R.layout.my_express_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final ExpressMailBean info, int position) {
                // A null entry is skipped, which leaves the holder's views as they were.
                if (info != null) {
                    holder.setText(com.braberel.R.id.courier_order_number, getString(com.braberel.R.string.express_no_format, info.getExpNo()));
                    holder.setText(com.braberel.R.id.exp_company, info.getExpFirm());
                    holder.setText(com.braberel.R.id.order_arrive_time, info.getExpCheckedInTime());
                    // Both branches set the colors, the visibility and the tip text, because
                    // holders are recycled between signed and unsigned rows. Leaving one out would
                    // carry the previous row's look over.
                    if (info.isAccepted()) {
                        holder.setViewVisible(com.braberel.R.id.layout_sign_express, true);
                        holder.setText(com.braberel.R.id.order_sign_time, info.getAccepterTime());
                        //置灰
                        holder.setTextColor(getContext(), com.braberel.R.id.courier_order_number, com.braberel.R.color.common_color_font_gray);
                        holder.setTextColor(getContext(), com.braberel.R.id.daoda, com.braberel.R.color.common_color_font_gray);
                        holder.setTextColor(getContext(), com.braberel.R.id.qianshou, com.braberel.R.color.common_color_font_gray);
                        holder.setTextColor(getContext(), com.braberel.R.id.state_tips, com.braberel.R.color.common_color_font_gray);
                        holder.setTextColor(getContext(), com.braberel.R.id.exp_company, com.braberel.R.color.common_color_font_gray);
                        // Compares the user name with the accepter to choose between the
                        // self-signed tip and the tip that names another person.
                        if (info.getUserName().equals(info.getAccepter()))
                            holder.setText(com.braberel.R.id.state_tips, getString(com.braberel.R.string.express_self_signed_tip));
                        else
                            holder.setText(com.braberel.R.id.state_tips, getString(com.braberel.R.string.express_other_signed_tip_format, info.getAccepter()));
                        holder.setViewVisible(com.braberel.R.id.tips_icon, false);
                        holder.setViewVisible(com.braberel.R.id.qian_lin, true);
                    } else {
                        //黑色
                        holder.setTextColor(getContext(), com.braberel.R.id.courier_order_number, com.braberel.R.color.common_color_font_black);
                        holder.setTextColor(getContext(), com.braberel.R.id.daoda, com.braberel.R.color.common_color_font_black);
                        holder.setTextColor(getContext(), com.braberel.R.id.qianshou, com.braberel.R.color.common_color_font_black);
                        holder.setTextColor(getContext(), com.braberel.R.id.state_tips, com.braberel.R.color.common_color_font_black);
                        holder.setTextColor(getContext(), com.braberel.R.id.exp_company, com.braberel.R.color.common_color_font_black);
                        holder.setViewVisible(com.braberel.R.id.layout_sign_express, false);
                        // Colors the characters from index 3 up to the memo length plus 3, which
                        // assumes the formatted text places the memo after three leading
                        // characters. For example, an 8-character memo gives a span from 3 to 11.
                        // An empty memo leaves the text uncolored.
                        SpannableString spannableString = new SpannableString(getString(com.braberel.R.string.express_pick_quickly_at_location_format, info.getExpMemo()));
                        //前景色
                        if (!TextUtils.isEmpty(info.getExpMemo()))
                            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6648")), 3, info.getExpMemo().length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ((TextView) holder.getView(com.braberel.R.id.state_tips)).setText(spannableString);
                        holder.setViewVisible(com.braberel.R.id.tips_icon, true);
                        holder.setViewVisible(com.braberel.R.id.qian_lin, false);
                    }
                    // The listener captures this row's bean, so each tap acts on the item bound at
                    // that moment.
                    holder.setOnItemClickListener(new com.braberel.adapter.commonAdapter.OnRecycleItemClickListener() {
                        @Override
                        public void itemClick() {
                            Bundle bundle = new Bundle();
                            bundle.putString("expId", info.getExpId());
                            Intent intent = new Intent();
                            // Constants.expIsAgree is a global flag, so the agreement screen opens
                            // only when neither this item nor that flag records agreement.
                            // Otherwise the pickup code screen opens directly, and both screens
                            // receive expId.
                            if (!info.isAgree() && !Constants.expIsAgree) {
                                bundle.putSerializable("from", 2);
                                bundle.putString("title", getString(com.braberel.R.string.express_service_protocol));
                                intent.putExtras(bundle);
                                intent.setClass(getContext(), FitmentProtocolActivity.class);
                                startActivity(intent);
                            } else {
                                intent.putExtras(bundle);
                                intent.setClass(getContext(), ExpQRCodeActivity.class);
                                startActivity(intent);
                            }
                            // Logged after either screen is started, with the same express id.
                            LotuseeAndUmengUtils.onV40MapEvent(mContext, "mine_my_express_item_click", "expressId", info.getExpId());
                        }
                    });
                }

            }
        };
        recycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 20dp gap above every row except the first, converted to pixels for the
                // current display.
                if (parent.getChildAdapterPosition(view) != 0)
                    outRect.top = ConvertUtils.dip2px(getContext(), 20.0F);
            }
        });
        // Passes the last page number received, and the presenter works out which page to fetch
        // from it.
        recycleView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                mPresenter.getNextData(type, curPager);
            }
        });
        recycleView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return com.braberel.R.layout.mine_express_fragment;
    }

    /**
     * Ends every loading indicator first, so a failed or empty reply never leaves a spinner
     * running.
     */
    @Override
    public void setData(ExpressMailResp expressMailResp) {
        loadView.loadComplete();
        swipeRefresh.setRefreshing(false);
        recycleView.loadMoreComplete();
        // A missing response, page info or result list is treated as the end of the data, so
        // load-more is turned off. The empty view appears only if nothing is on screen yet, which
        // keeps earlier pages visible.
        if (expressMailResp == null || expressMailResp.getPageResult() == null || expressMailResp.getResultList() == null) {
            recycleView.setCanLoadMore(false);
            if (expressMailBeanList.size() == 0)
                loadView.loadCompleteNoData(com.braberel.R.mipmap.no_express_view, com.braberel.R.string.placeholder_no_express);
        } else {
            // Takes the page number from the response rather than counting pages locally.
            curPager = expressMailResp.getPageResult().getCurPage();
            recycleView.setCanLoadMore(expressMailResp.getPageResult().isHasMore());
            // Page 1 means a fresh load or a refresh, so old rows are dropped first, while later
            // pages are appended. For example, after two pages of 10 items the list holds 20, and
            // a refresh reply for page 1 resets it to that page's items.
            if (curPager == 1)
                expressMailBeanList.clear();
            expressMailBeanList.addAll(expressMailResp.getResultList());
            recycleView.notifyData();
            // A first page that arrives empty still ends in the empty view.
            if (expressMailBeanList.size() == 0)
                loadView.loadCompleteNoData(com.braberel.R.mipmap.no_express_view, com.braberel.R.string.placeholder_no_express);
        }
    }
}
