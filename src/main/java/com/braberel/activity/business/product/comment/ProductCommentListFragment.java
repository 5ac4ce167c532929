/*
 * Shows one product's comments as a paged list, and updates that list when the presenter calls
 * back through the view methods. newInstance packs the filter, the product id and the word flag
 * into arguments. initialized reads them, wires a row adapter over commentList and starts the
 * first load. Pull-to-refresh, refresh(boolean) and the initial load all call getData(true), while
 * reaching the end of the list calls getData(false). The presenter answers with setData for a
 * fresh page, addData for a further page, setCanLoadMore, showNoData, and the loading and message
 * calls.
 */
package com.braberel.activity.business.product.comment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.braberel.activity.business.product.sku.di.DaggerBusinessComponent;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.view.StarsLayout;
import com.belvabex.common.base.MBaseFragment;
import com.belvabex.common.entity.ProductComment;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.update.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品评论列表
 */
public class ProductCommentListFragment extends MBaseFragment<ProductCommentListContract.View, ProductCommentListPresenter> implements ProductCommentListContract.View {
    @BindView(R.id.load_view)
    LoadView loadView;
    @BindView(com.belvabex.base.R.id.recycle_view)
    RefreshRecyclerView recycleView;
    @BindView(com.braberel.R.id.refresh_view)
    UamaRefreshView refreshView;
    private String filterType;
    private String productId;
    public static final String ARG_FILTER = "filter";
    public static final String ARG_PRODUCT_ID = "productId";
    public static final String ARG_HAS_WORD = "hasWord";
    /**
     * This is the object handed to the adapter. Later code only clears and refills it and never
     * reassigns it, so the field and the adapter's data stay the same list.
     */
    private List<ProductComment> commentList;
    private boolean hasWord;

    /**
     * 构建一个新的实例
     */
    public static ProductCommentListFragment newInstance(String filterType, String productId, boolean hasWord) {
        ProductCommentListFragment fragment = new ProductCommentListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_FILTER, filterType);
        args.putString(ARG_PRODUCT_ID, productId);
        args.putBoolean(ARG_HAS_WORD, hasWord);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Writes the new flag into the arguments as well as the field, so a fragment rebuilt from its
     * arguments re-reads the current value in initialized. It then reloads as a refresh. It relies
     * on arguments being present, which holds for instances made through newInstance.
     */
    public void refresh(boolean hasWord) {
        getArguments().putBoolean(ARG_HAS_WORD, hasWord);
        this.hasWord = hasWord;
        getData(true);
    }

    @Override
    protected void initInject() {
        DaggerBusinessComponent.builder().build().inject(this);
    }

    @Override
    protected void initialized() {
        // Arguments are absent only when the fragment was not made through newInstance. The three
        // fields then keep null, null and false.
        if (getArguments() != null) {
            filterType = getArguments().getString(ARG_FILTER);
            productId = getArguments().getString(ARG_PRODUCT_ID);
            hasWord = getArguments().getBoolean(ARG_HAS_WORD);
        }
        // Must exist before the adapter is built, since it is passed in as the adapter's data.
        commentList = new ArrayList<>();
        recycleView.setLayoutManager(new RefreshLinearLayoutManager(getContext()));
        recycleView.setAdapter(new RecycleCommonAdapter<ProductComment>(getContext(), commentList, com.braberel.R.layout.item_product_comment) {
            // Fills one row. Rows are reused, so every optional view below gets both its content
            // and its visibility set on each pass; otherwise a row could keep data from an earlier
            // comment.
            @Override
            public void convert(RecycleCommonViewHolder holder, ProductComment productComment, int position) {
                holder.setText(com.braberel.R.id.commentator_name_tv, productComment.getNickName() + ":");
                StarsLayout starsLayout = (StarsLayout) holder.getView(com.braberel.R.id.stars_layout);
                UamaImageView headPortrait = (UamaImageView) holder.getView(com.braberel.R.id.commentator_head_portrait_img);
                starsLayout.setBlingStar(productComment.getProductScore());
                headPortrait.setImage(productComment.getHeadPicName());
                holder.setText(com.braberel.R.id.comment_time_tv, productComment.getAppraiseTimeStr());
                holder.setText(com.braberel.R.id.sku_tv, productComment.getSkuProperties());
                holder.setText(com.braberel.R.id.comment_msg_tv, productComment.getAppraiseContent());
                TextView msgTextView = (TextView) holder.getView(com.braberel.R.id.comment_msg_tv);

                // An empty or null comment text is replaced by a placeholder string, overriding
                // the text set a few lines above.
                if (TextUtils.isEmpty(productComment.getAppraiseContent())) {
                    msgTextView.setText(com.braberel.R.string.product_comment_reply_null);
                }
                FourImgRecyclerView fourImgRecyclerView = (FourImgRecyclerView) holder.getView(com.braberel.R.id.four_img_recycler_view);
                fourImgRecyclerView.setSmallImgEnable(true);
                // The image strip is shown only when CollectionUtils.hasData reports at least one
                // image for this comment.
                if (CollectionUtils.hasData(productComment.getAppraiseImgs())) {
                    fourImgRecyclerView.setDatas(productComment.getAppraiseImgs());
                    fourImgRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    fourImgRecyclerView.setVisibility(View.GONE);
                }

                TextView replyTextView = (TextView) holder.getView(com.braberel.R.id.reply_tv);
                if (!TextUtils.isEmpty(productComment.getReplyContent())) {
                    replyTextView.setText(getString(com.braberel.R.string.product_comment_reply_str, productComment.getReplyContent()));
                    replyTextView.setVisibility(View.VISIBLE);
                } else {
                    // The text is cleared as well as hidden, so a reused row keeps no reply from
                    // an earlier comment.
                    replyTextView.setVisibility(View.GONE);
                    replyTextView.setText("");
                }

            }
        });

        recycleView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                getData(false);
            }
        });

        refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(true);
            }
        });

        // The first load starts only after both listeners are attached.
        getData(true);
    }

    /**
     * Refresh paths pass true and load-more passes false. The product id, filter and word flag
     * read from the arguments go to the presenter with every request.
     */
    public void getData(boolean isRefresh) {
        mPresenter.requestCommentList(productId, filterType, hasWord, isRefresh);
    }

    @Override
    public void showLoading() {
        refreshView.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        refreshView.setRefreshing(false);
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.show(mContext, message);
    }

    @Override
    public void setData(List<ProductComment> list) {
        // A null list is ignored, leaving the current rows and the visible views as they are.
        // Otherwise the rows are replaced and the list is shown in place of the empty-state view.
        if (list != null) {
            commentList.clear();
            commentList.addAll(list);
            recycleView.notifyData();
            loadView.setVisibility(View.GONE);
            recycleView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void addData(List<ProductComment> list) {
        // Appends a further page and ends the load-more state. A null list changes nothing,
        // including that state.
        if (list != null) {
            commentList.addAll(list);
            recycleView.notifyData();
            recycleView.loadMoreComplete();
        }
    }

    @Override
    public void setCanLoadMore(boolean b) {
        recycleView.setCanLoadMore(b);
    }

    @Override
    public void showNoData() {
        // Swaps the list for the empty-state view; setData swaps them back.
        loadView.setVisibility(View.VISIBLE);
        recycleView.setVisibility(View.GONE);
        loadView.loadCompleteNoDataDef();
    }

    @Override
    public int getLayoutId() {
        return com.braberel.R.layout.fragment_product_comment;
    }
}
