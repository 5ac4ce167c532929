/*
 * Builds the bottom bar of a product detail screen: a cart icon with a count badge, an add-to-cart
 * button and a buy-now button. setProductDetail must run before any click, because the clicks read
 * the product it stores and it greys out the buttons whose flags it sets. A click passes a
 * double-click guard and a login check. It then opens a single SkuProductShoppingFragment that is
 * created once and reused, with operationType 0 for adding to the cart and 1 for buy-now and
 * openBucket.
 */
package com.braberel.activity.business.product.sku;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braberel.R;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.view.ItemNumTextView;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.Tool;

/**
 * Description:商品详情页底部购物车简易处理
 */
public class ProductShopCartView extends LinearLayout {

    @BindView(R.id.shop_cart_layout)
    RelativeLayout shopCartLayout;
    @BindView(R.id.shop_cart_iv)
    ImageView shopCartIv;
    @BindView(R.id.product_num_tv)
    ItemNumTextView productNumTv;
    @BindView(R.id.add_cart_tv)
    TextView addCartTv;
    @BindView(R.id.buy_now_tv)
    TextView buyNowTv;
    Context context;
    private ProductDetailInfo productDetailInfo;
    /**
     * Created on first use and then reused; later openings only replace its arguments before
     * showing it again.
     */
    SkuProductShoppingFragment shoppingFragment; //添加购物车
    /**
     * Set by setProductDetail and never reset to false in this class, so once set it stays set for
     * this view.
     */
    boolean cantBuy = false; //不能购买
    boolean cantAdd = false; //不能添加购物车

    public ProductShopCartView(Context context) {
        this(context, null);
        this.context = context;

    }

    public ProductShopCartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;

    }

    public ProductShopCartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflates the layout into this view itself and binds the annotated fields against that
        // same view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_product_buy_view, this);
        ButterKnife.bind(view);
    }

    public void setProductDetail(ProductDetailInfo productDetailInfo) {
        this.productDetailInfo = productDetailInfo;
        //商品不可购买时，不能添加购物车和直接购买
        if (this.productDetailInfo.getProductLimitopt() == -1) {
            cantAdd = true;
            addCartTv.setBackgroundColor(ContextCompat.getColor(context, R.color.common_color_font_gray));
        }

        // Buying is blocked only when the limit is -1 and the product is not in the activity state
        // where join is 3 and status is 2, so products in that state keep buy-now enabled.
        if ((this.productDetailInfo.getIsJoinActivity() != 3 || this.productDetailInfo.getActivityStatus() != 2) && this.productDetailInfo.getProductLimitopt() == -1) {
            cantBuy = true;
            buyNowTv.setBackgroundColor(ContextCompat.getColor(context, R.color.common_color_font_gray));
        }
    }

    @OnClick({R.id.add_cart_tv, R.id.shop_cart_layout, R.id.buy_now_tv})
    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped before the login check runs.
        if (Tool.isFastDoubleClick()) {
            return;
        }
        // The switch runs only when loginInterceptor returns true.
        if (RolesUtil.loginInterceptor()) {
            switch (view.getId()) {
                case R.id.add_cart_tv:
                    //添加购物车
                    if (!cantAdd) {
                        addShopCard();
                        //添加到购物车
                        LotuseeAndUmengUtils.onV40MapEvent(context, "GoodsDetail_ShoppingCart_AddClick", "productIds", productDetailInfo.getProductId());
                    }
                    break;
                case R.id.shop_cart_layout:
                    //跳转到购物车详情
                    ArouterUtils.startActivity("/uama_lift/ShopCartActivity");
                    break;
                case R.id.buy_now_tv:
                    //立即购买
                    if (!cantBuy) {
                        buyNow(false);
                        //立即购买
                        LotuseeAndUmengUtils.onV40MapEvent(context, "GoodsDetail_ShopImmediately_Click", "productIds", productDetailInfo.getProductId());
                    }
                    break;
            }
        }
    }

    public void setProductCartNum(int num) {
        // A count of 0 hides the badge, 1 to 99 show the number, and anything above 99 shows an
        // ellipsis. A negative count is shown as its number.
        if (num == 0) {
            productNumTv.setVisibility(GONE);
        } else if (num > 99) {
            productNumTv.setText("...");
            productNumTv.setVisibility(VISIBLE);
        } else {
            productNumTv.setText(String.valueOf(num));
            productNumTv.setVisibility(VISIBLE);
        }
    }


    /**
     * 添加到购物车
     */
    private void addShopCard() {
        try {
            // The cast fails when the view's context is not a FragmentActivity; the empty catch
            // below then swallows the exception and nothing is shown.
            FragmentManager fm = ((FragmentActivity) getContext()).getSupportFragmentManager();
            // operationType 0 marks this as the add-to-cart use of the shared fragment.
            if (null == shoppingFragment)
                shoppingFragment = SkuProductShoppingFragment.newInstance(productDetailInfo, 0);
            else {
                Bundle args = new Bundle();
                args.putSerializable("product_detail", productDetailInfo);
                args.putInt("operationType", 0);
                shoppingFragment.setArguments(args);
            }
            FragmentTransaction mFragTransaction = fm.beginTransaction();
            shoppingFragment.show(mFragTransaction, "SkuProductShoppingFragment");

        } catch (Exception e) {
        }
    }

    /**
     * 立即购买
     */
    public void buyNow(boolean isGiveOthers) {
        try {
            FragmentManager fm = ((FragmentActivity) getContext()).getSupportFragmentManager();
            if (null == shoppingFragment) {
                // Passes operationType 1 and isGiveOthers. A reused fragment instead gets the same
                // values in a new Bundle.
                shoppingFragment = SkuProductShoppingFragment.newInstance(productDetailInfo, isGiveOthers, 1);
            } else {
                Bundle args = new Bundle();
                args.putSerializable("product_detail", productDetailInfo);
                args.putBoolean("isGiveOthers", isGiveOthers);
                args.putInt("operationType", 1);
                shoppingFragment.setArguments(args);
            }
            FragmentTransaction mFragTransaction = fm.beginTransaction();
            shoppingFragment.show(mFragTransaction, "SkuProductShoppingFragment");
        } catch (Exception e) {
        }
    }

    /**
     * Opens the shared shopping fragment with operationType 1 and the given groupBuyingId
     * attached.
     */
    public void openBucket(String groupBuyingId) {
        try {
            FragmentManager fm = ((FragmentActivity) getContext()).getSupportFragmentManager();
            if (null == shoppingFragment)
                shoppingFragment = SkuProductShoppingFragment.newInstance(productDetailInfo, groupBuyingId, 1);
            else {
                Bundle args = new Bundle();
                args.putSerializable("product_detail", productDetailInfo);
                args.putString("groupBuyingId", groupBuyingId);
                args.putInt("operationType", 1);
                shoppingFragment.setArguments(args);
            }
            FragmentTransaction mFragTransaction = fm.beginTransaction();
            // Unlike the other two openers, this adds the fragment directly and commits with
            // commitAllowingStateLoss, so the commit still goes through after the activity has
            // saved its state.
            mFragTransaction.add(shoppingFragment, "SkuProductShoppingFragment").commitAllowingStateLoss();
        } catch (Exception e) {
        }
    }

}
