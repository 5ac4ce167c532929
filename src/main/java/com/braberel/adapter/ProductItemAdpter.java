/*
 * Binds ProductDetailInfo records to RecyclerView cards showing price, name, sold count and cover
 * image, with optional badges for activity type, hot status, free freight and a give-away title.
 * onCreateViewHolder inflates the card, and onBindViewHolder fills it and sets two click handlers.
 * Tapping the card routes by path to the SKU product detail page with the product id. Tapping the
 * cart icon hands the item and the icon view to the CartClickListener supplied by the caller. The
 * data list is the caller's list, held by reference.
 */
package com.braberel.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.utils.ProductUtils;
import com.braberel.utils.StringUtils;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.UamaImageView;

import java.util.ArrayList;
import java.util.List;

public class ProductItemAdpter extends RecyclerView.Adapter{
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * The empty list is replaced by the constructor argument, so the count reported is that of the
     * caller's list.
     */
    private List<ProductDetailInfo> mDataList = new ArrayList<>();
    private CartClickListener mListener;

    public ProductItemAdpter(Context context, List<ProductDetailInfo> dataList, CartClickListener listener){
        mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mDataList = dataList;
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the card itself; the parent is
        // passed only so the card's layout params are resolved.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_product_business_circle,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ProductDetailInfo item = mDataList.get(position);
        ViewHolder vh = (ViewHolder) holder;
        // The price string is converted with StringUtils.stringToDouble and boxed before
        // ProductUtils.getPriceStyle formats it with an empty second argument.
        vh.textView.setText(ProductUtils.getPriceStyle(Double.valueOf(StringUtils.stringToDouble(item.getProductPrice())),""));
        vh.tvProductName.setText(item.getProductName());
        // The solded_count resource is a format pattern filled with the sold count.
        vh.tvSoldCount.setText(String.format(mContext.getString(R.string.solded_count), item.getProductSold()));
        vh.simpleDraweeView.setImageURI(Uri.parse(item.getProductCoverimg()));

        //显示秒杀团购标签
        if(item.getActivityType()==1){
            // Activity types 1, 2 and 3 select the seckill, promotion and group-buying tag images,
            // and any other type hides the tag. Each branch sets visibility because the holder may
            // have shown another product.
            vh.ivTuanOrKill.setVisibility(View.VISIBLE);
            vh.ivTuanOrKill.setBackgroundResource(R.mipmap.seckill_tag);
        }else if(item.getActivityType()==2){
            vh.ivTuanOrKill.setVisibility(View.VISIBLE);
            vh.ivTuanOrKill.setBackgroundResource(R.mipmap.promotion_tag);
        }else if(item.getActivityType()==3){
            vh.ivTuanOrKill.setVisibility(View.VISIBLE);
            vh.ivTuanOrKill.setBackgroundResource(R.mipmap.groupbuying_tag);
        }else{
            vh.ivTuanOrKill.setVisibility(View.GONE);
        }
        //热门商品标签
        if(item.getIsHot() == 1){
            vh.iv_hot.setVisibility(View.VISIBLE);
        } else {
            vh.iv_hot.setVisibility(View.GONE);
        }

        // The free-freight label needs both the flag equal to 1 and a non-empty title; a flag of 1
        // with an empty title still hides it.
        if (item.getIsFreeFreight() == 1 && !TextUtils.isEmpty(item.getFreeFreightTitle())) {
            vh.tvFreeFreight.setVisibility(View.VISIBLE);
            vh.tvFreeFreight.setText(item.getFreeFreightTitle());
        } else {
            vh.tvFreeFreight.setVisibility(View.GONE);
        }

        // The give label depends only on its title: null or empty hides it, and anything else is
        // shown verbatim.
        if (TextUtils.isEmpty(item.getGiveTitle())) {
            vh.tvGiveRedPackage.setVisibility(View.GONE);
        } else {
            vh.tvGiveRedPackage.setVisibility(View.VISIBLE);
            vh.tvGiveRedPackage.setText(item.getGiveTitle());
        }


        // Listeners are replaced on each bind so they capture the current item.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("productId", item.getProductId());
                ArouterUtils.startActivity("/uama_main/SkuProductDetailActivity", bundle);
            }
        });
        vh.iconAddCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mListener comes from the constructor and must be non-null for the cart icon to
                // work.
                mListener.clickListener(item,v);
            }
        });
    }

    /**
     * Holds references to the card's child views, looked up once when the holder is created.
     */
    private class ViewHolder extends RecyclerView.ViewHolder{
        private TextView textView;
        private TextView tvProductName;
        private TextView tvSoldCount;
        private ImageView ivTuanOrKill;
        private ImageView iv_hot;
        TextView tvFreeFreight;
        TextView tvGiveRedPackage;
        UamaImageView simpleDraweeView;
        ImageView iconAddCart;
        View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            textView = itemView.findViewById(R.id.tv_price);
            tvProductName = itemView.findViewById(R.id.tv_product_name);
            simpleDraweeView =  itemView.findViewById(R.id.product_img);
            iconAddCart = (ImageView) itemView.findViewById(R.id.icon_add_cart);
            iv_hot = (ImageView) itemView.findViewById(R.id.iv_hot);
            ivTuanOrKill = itemView.findViewById(R.id.iv_tuan_or_kill);
            tvSoldCount = itemView.findViewById(R.id.tv_sold_count);
            tvFreeFreight = itemView.findViewById(R.id.tv_categroy_product_free_freight);
            tvGiveRedPackage = itemView.findViewById(R.id.tv_categroy_product_give_redpackage);
        }
    }

    /**
     * Callback for the add-to-cart icon, given the tapped product and the icon view that was
     * tapped.
     */
    public interface CartClickListener{
        void clickListener(ProductDetailInfo product, View view);
    }
}
