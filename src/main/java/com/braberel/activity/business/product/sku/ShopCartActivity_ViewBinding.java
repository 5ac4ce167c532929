/*
 * Connects a ShopCartActivity's fields to views in its window and forwards clicks on three of them
 * to the activity, via ButterKnife helpers. The one-argument constructor searches from the
 * window's decor view, so it must run after the activity's content view is set or every required
 * lookup fails. Each clickable view is kept in a field here so unbind can later detach its
 * listener. unbind clears the target reference first, then every bound field and listener, and
 * throws if called again.
 */
package com.braberel.activity.business.product.sku;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.UamaRefreshView;

public class ShopCartActivity_ViewBinding implements Unbinder
{
    private ShopCartActivity target;
    private View rlChooseAllClickTarget;
    private View tvSubmitClickTarget;
    private View tvCartGoShoppingClickTarget;

    @UiThread
    public ShopCartActivity_ViewBinding(ShopCartActivity shopCartActivity) {
        // getDecorView is the root of the whole window, so ids anywhere in the window's view
        // hierarchy are found.
        this(shopCartActivity, shopCartActivity.getWindow().getDecorView());
    }


    @UiThread
    public ShopCartActivity_ViewBinding(ShopCartActivity shopCartActivity, View view) {
        this.target = shopCartActivity;
        // Fields without a click handler use findRequiredViewAsType, which finds and casts in one
        // step and throws IllegalStateException naming the field if the id is absent or the type
        // differs.
        shopCartActivity.headRightTv = Utils.findRequiredViewAsType(view, R.id.head_right_tv,
                "field 'headRightTv'", TextView.class);
        shopCartActivity.lvShopCartMain = Utils.findRequiredViewAsType(view, R.id.lv_shop_cart_main,
                "field 'lvShopCartMain'", RecyclerView.class);
        shopCartActivity.cbChooseAll = Utils.findRequiredViewAsType(view, R.id.cb_choose_all,
                "field 'cbChooseAll'", ImageView.class);
        // Clickable views are looked up as a plain View first because the same reference serves as
        // both the typed field and the listener target; the description names both uses so a
        // missing id reports each.
        View  v = Utils.findRequiredView(view, R.id.rl_choose_all_bottom_group,
                "field 'rlChooseAll' and method 'onClick'");
        shopCartActivity.rlChooseAll = Utils.castView(v, R.id.rl_choose_all_bottom_group,
                "field 'rlChooseAll'", RelativeLayout.class);

        rlChooseAllClickTarget = v;
        // This listener and the submit listener both pass the clicked view to the activity's
        // one-argument onClick.
        v.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override public void doClick(View clickedView) {
                shopCartActivity.onClick(clickedView);
            }
        });

        v = Utils.findRequiredView(view, R.id.tv_submit,
                "field 'tvSubmit' and method 'onClick'");
        shopCartActivity.tvSubmit = Utils.castView(v, R.id.tv_submit,
                "field 'tvSubmit'", TextView.class);

        tvSubmitClickTarget = v;
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                shopCartActivity.onClick(clickedView);
            }
        });

        shopCartActivity.tvAllPrice = Utils.findRequiredViewAsType(view, R.id.tv_all_price,
                "field 'tvAllPrice'", TextView.class);
        shopCartActivity.tvAllFrightPrice = Utils.findRequiredViewAsType(view, R.id.tv_all_fright_price,
                "field 'tvAllFrightPrice'", TextView.class);
        shopCartActivity.lvShopCartLose = Utils.findRequiredViewAsType(view, R.id.lv_shop_lose_main,
                "field 'lvShopCartLose'", ListView.class);
        shopCartActivity.rlAllMoneyGroup = Utils.findRequiredViewAsType(view, R.id.rl_all_money_group,
                "field 'rlAllMoneyGroup'", RelativeLayout.class);
        v = Utils.findRequiredView(view, R.id.tv_cart_go_shopping,
                "field 'tvCartGoShopping' and method 'onClick'");
        shopCartActivity.tvCartGoShopping = Utils.castView(v, R.id.tv_cart_go_shopping,
                "field 'tvCartGoShopping'", TextView.class);

        tvCartGoShoppingClickTarget = v;

        // Unlike the other two, this listener calls the activity's no-argument onClick, so the
        // clicked view is not passed on.
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                shopCartActivity.onClick();
            }
        });

        shopCartActivity.rlNoCartGroup = Utils.findRequiredViewAsType(view, R.id.rl_no_cart_group,
                "field 'rlNoCartGroup'", RelativeLayout.class);
        // The refresh view is bound last; if any earlier id is missing, the throw happens before
        // this point and leaves the later fields unassigned.
        shopCartActivity.shopCartRefreshView =
                Utils.findRequiredViewAsType(view, R.id.shop_cart_refresh_view,
                        "field 'shopCartRefreshView'", UamaRefreshView.class);
            }

            @Override
            @CallSuper
            public void unbind() {
                ShopCartActivity shopCartActivity = this.target;
                // A null target means unbind has already run; throwing here stops a second pass
                // from calling setOnClickListener on click target fields that are already null.
                if (shopCartActivity == null) {
                    throw new IllegalStateException("Bindings already cleared.");
                } else {
                    this.target = null;
                    shopCartActivity.headRightTv = null;
                    shopCartActivity.lvShopCartMain = null;
                    shopCartActivity.cbChooseAll = null;
                    shopCartActivity.rlChooseAll = null;
                    shopCartActivity.tvSubmit = null;
                    shopCartActivity.tvAllPrice = null;
                    shopCartActivity.tvAllFrightPrice = null;
                    shopCartActivity.lvShopCartLose = null;
                    shopCartActivity.rlAllMoneyGroup = null;
                    shopCartActivity.tvCartGoShopping = null;
                    shopCartActivity.rlNoCartGroup = null;
                    shopCartActivity.shopCartRefreshView = null;
                    // Removing each listener drops the anonymous listener's reference to the
                    // activity, so the views no longer keep it reachable after unbind.
                    this.rlChooseAllClickTarget.setOnClickListener(null);
                    this.rlChooseAllClickTarget = null;
                    this.tvSubmitClickTarget.setOnClickListener(null);
                    this.tvSubmitClickTarget = null;
                    this.tvCartGoShoppingClickTarget.setOnClickListener(null);
                    this.tvCartGoShoppingClickTarget = null;
                }
            }
        }
