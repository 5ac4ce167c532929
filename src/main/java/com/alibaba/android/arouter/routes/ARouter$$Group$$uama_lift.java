/*
 * Adds twelve activity routes of the "uama_lift" group to a route map passed in, one RouteMeta per
 * path. The destinations come from several braberel activity packages (business, health, server,
 * wealth), yet every entry carries the same group string, so all twelve are added together in one
 * call. No state is kept between calls; the map the caller owns holds every result.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.braberel.activity.business.CategorySearchActivity;
import com.braberel.activity.business.ProductSearchActivity;
import com.braberel.activity.business.product.sku.ShopCartActivity;
import com.braberel.activity.health.LanxiCaptureActivity;
import com.braberel.activity.health.LanxiHealthActivity;
import com.braberel.activity.server.CanUseRedPackActivity;
import com.braberel.activity.server.OrderRemarkActivity;
import com.braberel.activity.wealth.GreenTownRechargeCardActivity;
import com.braberel.activity.wealth.MyBillDetailActivity;
import com.braberel.activity.wealth.RechargeActivity;
import com.braberel.activity.wealth.SetPaymentPasswordActivity;
import com.braberel.activity.wealth.SetPhoneKeepActivity;

import java.util.Map;

public class ARouter$$Group$$uama_lift implements IRouteGroup {
  /**
   * Only writes to the given map and reads nothing from it. Map.put replaces any value already
   * stored under the same key, so a repeat call leaves the same twelve entries, and an earlier
   * entry with an identical path would be overwritten.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Arguments to RouteMeta.build, in order: route type, destination class, path, group,
    // parameter-type map (null here), priority -1 and extra -2147483648, which is
    // Integer.MIN_VALUE. The stored path is the key lower-cased, so
    // "/uama_lift/CanUseRedPackActivity" is the key while the RouteMeta holds
    // "/uama_lift/canuseredpackactivity".
    atlas.put("/uama_lift/CanUseRedPackActivity", RouteMeta.build(RouteType.ACTIVITY, CanUseRedPackActivity.class, "/uama_lift/canuseredpackactivity", "uama_lift", null, -1, -2147483648));
    atlas.put("/uama_lift/CategorySearchActivity", RouteMeta.build(RouteType.ACTIVITY, CategorySearchActivity.class, "/uama_lift/categorysearchactivity", "uama_lift", null, -1, -2147483648));
    atlas.put("/uama_lift/GreenTownRechargeCardActivity", RouteMeta.build(RouteType.ACTIVITY, GreenTownRechargeCardActivity.class, "/uama_lift/greentownrechargecardactivity", "uama_lift", null, -1, -2147483648));
    atlas.put("/uama_lift/LanxiCaptureActivity", RouteMeta.build(RouteType.ACTIVITY, LanxiCaptureActivity.class, "/uama_lift/lanxicaptureactivity", "uama_lift", null, -1, -2147483648));
    atlas.put("/uama_lift/LanxiHealthActivity", RouteMeta.build(RouteType.ACTIVITY, LanxiHealthActivity.class, "/uama_lift/lanxihealthactivity", "uama_lift", null, -1, -2147483648));
    atlas.put("/uama_lift/MyBillDetailActivity", RouteMeta.build(RouteType.ACTIVITY, MyBillDetailActivity.class, "/uama_lift/mybilldetailactivity", "uama_lift", null, -1, -2147483648));
    atlas.put("/uama_lift/OrderRemarkActivity", RouteMeta.build(RouteType.ACTIVITY, OrderRemarkActivity.class, "/uama_lift/orderremarkactivity", "uama_lift", null, -1, -2147483648));
    atlas.put("/uama_lift/ProductSearchActivity", RouteMeta.build(RouteType.ACTIVITY, ProductSearchActivity.class, "/uama_lift/productsearchactivity", "uama_lift", null, -1, -2147483648));
    atlas.put("/uama_lift/RechargeActivity", RouteMeta.build(RouteType.ACTIVITY, RechargeActivity.class, "/uama_lift/rechargeactivity", "uama_lift", null, -1, -2147483648));
    atlas.put("/uama_lift/SetPaymentPasswordActivity", RouteMeta.build(RouteType.ACTIVITY, SetPaymentPasswordActivity.class, "/uama_lift/setpaymentpasswordactivity", "uama_lift", null, -1, -2147483648));
    atlas.put("/uama_lift/SetPhoneKeepActivity", RouteMeta.build(RouteType.ACTIVITY, SetPhoneKeepActivity.class, "/uama_lift/setphonekeepactivity", "uama_lift", null, -1, -2147483648));
    // Keys run in alphabetical order by activity name; since no two keys repeat, reordering these
    // puts would not change the resulting map.
    atlas.put("/uama_lift/ShopCartActivity", RouteMeta.build(RouteType.ACTIVITY, ShopCartActivity.class, "/uama_lift/shopcartactivity", "uama_lift", null, -1, -2147483648));
  }
}
