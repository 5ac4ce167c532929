/*
 * Builds the header shown above search results, with four sections: service icons, information
 * articles, goods and a topic title. Each setter takes one result list and shows its section only
 * when the list has entries; otherwise it hides the section. The service, information and goods
 * setters also pass the search key along, so matching text can be highlighted and the key
 * forwarded when the user asks for more results. The view references are filled once in initView,
 * and each setter reads them, so every constructor runs initView before any setter can be called.
 */
package com.belvabex.xflc.home.search;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.adapter.commonAdapter.OnRecycleItemClickListener;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.utils.FrescoUtils;
import com.braberel.utils.ProductUtils;
import com.braberel.utils.StringUtils;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ServerJumpUtils;
import com.belvabex.common.view.HighlightTextView;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.life.home.finance.entity.RuleBean;

import java.util.List;

public class SearchResultHeader extends RelativeLayout {

    private LinearLayout layoutServerResult;
    private LinearLayout layoutGoodsResult;
    private LinearLayout layoutTopicResult;
    private RecyclerView recyclerViewServer;

    private RecyclerView recyclerViewGoods;
    LinearLayout mInfoLayout;
    ImageView mInfoMoreIcon;
    RelativeLayout mInfoMoreLayout;
    RecyclerView mInfoRecyclerView;

    public SearchResultHeader(Context context) {
        super(context);
        initView(context);
    }

    public SearchResultHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SearchResultHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Inflates the layout with this view as its parent, so findViewById below finds the inflated
     * children. The service grid uses five columns and the goods grid uses two. The information
     * list gets its LinearLayoutManager later, inside setInfomationList.
     */
    private void initView(Context context) {
        inflate(context, R.layout.main_search_result_header, this);
        layoutServerResult = (LinearLayout) findViewById(R.id.layout_server_result);
        layoutGoodsResult = (LinearLayout) findViewById(R.id.layout_goods_result);
        layoutTopicResult = (LinearLayout) findViewById(R.id.layout_topic_result);
        recyclerViewServer = (RecyclerView) findViewById(R.id.recyclerView_server);
        recyclerViewGoods = (RecyclerView) findViewById(R.id.recyclerView_goods);
        mInfoLayout = (LinearLayout) findViewById(R.id.info_layout);
        mInfoMoreLayout = (RelativeLayout) findViewById(R.id.info_more_layout);
        mInfoMoreIcon = (ImageView) findViewById(R.id.info_more_icon);
        mInfoRecyclerView = (RecyclerView) findViewById(R.id.info_recycler_view);
        GridLayoutManager layoutManagerServer = new GridLayoutManager(context, 5);
        GridLayoutManager layoutManagerGoods = new GridLayoutManager(context, 2);
        recyclerViewServer.setLayoutManager(layoutManagerServer);
        recyclerViewGoods.setLayoutManager(layoutManagerGoods);
    }

    public void setServerResult(final Context context, List<IconBean> serverList, final String key) {
        // With data, a new adapter is built and attached on every call. Without data the section
        // is only hidden, and whatever adapter was attached before stays attached.
        if (CollectionUtils.hasData(serverList)) {
            layoutServerResult.setVisibility(VISIBLE);
            recyclerViewServer.setAdapter(new RecycleCommonAdapter<IconBean>(context, serverList, R.layout.main_server_item) {
                @Override
                public void convert(RecycleCommonViewHolder holder, final IconBean item, int position) {
                    HighlightTextView itemTitle = holder.getView(R.id.item_title);
                    // The display name and the search key both go to setHighlightText, so the
                    // title is rendered against the current query.
                    itemTitle.setHighlightText(item.getCustomName(), key);
                    UamaImageView imageView = holder.getView(R.id.item_iv);
                    FrescoUtils.loadUrl(context, imageView, item.getIconUrl());

                    // The listener is set again on every bind, so its closure holds the item bound
                    // to this holder now and not one from an earlier recycling.
                    holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                        @Override
                        public void itemClick() {
                            ServerJumpUtils.qStartActivity(context, item);
                        }
                    });
                }
            });
        } else {
            layoutServerResult.setVisibility(GONE);
        }
    }

    public void setInfomationList(Context context, List<RuleBean> knowledgeInfoList, final boolean knowledgeInfoHasMore, final String key) {
        // A null list hides the whole section. An empty list also hides it through the size check,
        // but the click listener and the adapter are still installed.
        if (knowledgeInfoList != null) {
            mInfoLayout.setVisibility(knowledgeInfoList.size() == 0 ? GONE : VISIBLE);
            mInfoMoreIcon.setVisibility(knowledgeInfoHasMore ? VISIBLE : GONE);
            // The listener is installed whether or not more results exist. It only navigates when
            // knowledgeInfoHasMore is true, passing the search key under "key" to the
            // more-information route.
            mInfoMoreLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (knowledgeInfoHasMore) {
                        Bundle bundle = new Bundle();
                        bundle.putString("key", key);
                        ArouterUtils.startActivity("/uama_main/MoreInfomationActivity", bundle);
                    }
                }
            });
            // A fresh LinearLayoutManager is created on each call, alongside the fresh adapter.
            mInfoRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            InfoDataAdapter infoAdapter = new InfoDataAdapter(knowledgeInfoList, key);
            mInfoRecyclerView.setAdapter(infoAdapter);

        } else {
            mInfoLayout.setVisibility(GONE);
        }

    }

    public void setGoodsResult(final Context context, List<ProductDetailInfo> goodsList, final String key) {
        if (CollectionUtils.hasData(goodsList)) {
            RecycleCommonAdapter mCategoryAdapter = new RecycleCommonAdapter<ProductDetailInfo>(context, goodsList, R.layout.item_product_business_circle) {
                @Override
                public void convert(RecycleCommonViewHolder holder, final ProductDetailInfo item, int position) {
                    TextView tvPrice = holder.getView(R.id.tv_price);
                    ImageView ivTag = holder.getView(R.id.iv_tuan_or_kill);
                    ImageView ivHot = holder.getView(R.id.iv_hot);
                    UamaImageView ivProductCover = holder.getView(R.id.product_img);
                    // The price string is converted to a double before formatting, and the second
                    // formatting argument is left empty.
                    tvPrice.setText(ProductUtils.getPriceStyle(StringUtils.stringToDouble(item.getProductPrice()), ""));
                    // The name is first set as plain text and then set again through
                    // setHighlightText on the same view. The later highlight call decides what is
                    // finally shown.
                    holder.setText(R.id.tv_product_name, item.getProductName());
                    HighlightTextView itemTitle = holder.getView(R.id.tv_product_name);
                    itemTitle.setHighlightText(item.getProductName(), key);
                    holder.setText(R.id.tv_sold_count, context.getString(R.string.business_product_sold_hint, String.valueOf(item.getProductSold())));
                    holder.setViewVisible(R.id.icon_add_cart,false);
                    ivProductCover.setImage(item.getProductCoverimg());

                    // Activity type 1 shows the seckill tag, 2 the promotion tag and 3 the
                    // group-buying tag. Any other value hides the tag. The explicit GONE matters
                    // because recycled holders would otherwise keep the previous product's tag.
                    if (item.getActivityType() == 1) {
                        ivTag.setVisibility(VISIBLE);
                        ivTag.setBackgroundResource(R.mipmap.seckill_tag);
                    } else if (item.getActivityType() == 2) {
                        ivTag.setVisibility(VISIBLE);
                        ivTag.setBackgroundResource(R.mipmap.promotion_tag);
                    } else if (item.getActivityType() == 3) {
                        ivTag.setVisibility(VISIBLE);
                        ivTag.setBackgroundResource(R.mipmap.groupbuying_tag);
                    } else {
                        ivTag.setVisibility(GONE);
                    }
                    // Only an isHot value of exactly 1 shows the hot marker. Every other value
                    // hides it, for the same recycling reason.
                    if (item.getIsHot() == 1) {
                        ivHot.setVisibility(VISIBLE);
                    } else {
                        ivHot.setVisibility(GONE);
                    }

                    // A tap opens the SKU product detail route, passing the product id under
                    // "productId".
                    holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                        @Override
                        public void itemClick() {
                            Bundle bundle = new Bundle();
                            bundle.putString("productId", item.getProductId());
                            ArouterUtils.startActivity("/uama_main/SkuProductDetailActivity", bundle);
                        }
                    });
                    // The activity group row and the add-to-cart icon are hidden on every bind, so
                    // search results never show them.
                    holder.setViewVisible(R.id.ll_categroy_product_activity_group, false);

                }

            };
            // The adapter is attached before the section becomes visible, so it never appears with
            // stale contents.
            recyclerViewGoods.setAdapter(mCategoryAdapter);
            layoutGoodsResult.setVisibility(VISIBLE);
        } else {
            layoutGoodsResult.setVisibility(GONE);
        }

    }

    /**
     * Only the topic title block is toggled here. The list is checked for data, and its items are
     * not bound anywhere in this class.
     */
    public void setTopicTitle(Context context, List<NeighbourDetailBean> topicList) {
        if (CollectionUtils.hasData(topicList)) {
            layoutTopicResult.setVisibility(VISIBLE);
        } else {
            layoutTopicResult.setVisibility(GONE);
        }

    }

}
