/*
 * Puts eleven activity routes of the "uama_mine_app" group into the caller's route map, each
 * RouteMeta keyed by its path. Ten destinations come from braberel location, my.treasure,
 * my.usercenter and setting packages, so the account, address, bill, exchange and invite
 * activities share one group. The class holds no state, and the method only writes to the map it
 * is given.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.braberel.activity.location.MineAddressActivity;
import com.braberel.activity.location.MineAddressMemberActivity;
import com.braberel.activity.my.treasure.MyBillActivity;
import com.braberel.activity.my.treasure.MyRedPacketActivity;
import com.braberel.activity.my.usercenter.AccountManagerActivity;
import com.braberel.activity.my.usercenter.ChangePwdActivity;
import com.braberel.activity.my.usercenter.MyExchangeActivity;
import com.braberel.activity.my.usercenter.MyLabelExchangeActivity;
import com.braberel.activity.my.usercenter.ScoreExchangeActivity;
import com.braberel.activity.setting.InviteActivity;
import com.belvabex.xflc.express.MyExpressActivity;

import java.util.Map;

public class ARouter$$Group$$uama_mine_app implements IRouteGroup {
  /**
   * Keys take the form "/uama_mine_app/<Name>"; a repeat call replaces each value under the same
   * key, so the map ends up with the same eleven entries.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Arguments are route type, destination, path, group, a null parameter-type map, priority -1
    // and extra -2147483648 (Integer.MIN_VALUE); only the class and names change from entry to
    // entry. The path is the key lower-cased, e.g. "/uama_mine_app/AccountManagerActivity" becomes
    // "/uama_mine_app/accountmanageractivity".
    atlas.put("/uama_mine_app/AccountManagerActivity", RouteMeta.build(RouteType.ACTIVITY, AccountManagerActivity.class, "/uama_mine_app/accountmanageractivity", "uama_mine_app", null, -1, -2147483648));
    atlas.put("/uama_mine_app/ChangePwdActivity", RouteMeta.build(RouteType.ACTIVITY, ChangePwdActivity.class, "/uama_mine_app/changepwdactivity", "uama_mine_app", null, -1, -2147483648));
    atlas.put("/uama_mine_app/InviteActivity", RouteMeta.build(RouteType.ACTIVITY, InviteActivity.class, "/uama_mine_app/inviteactivity", "uama_mine_app", null, -1, -2147483648));
    atlas.put("/uama_mine_app/MineAddressActivity", RouteMeta.build(RouteType.ACTIVITY, MineAddressActivity.class, "/uama_mine_app/mineaddressactivity", "uama_mine_app", null, -1, -2147483648));
    atlas.put("/uama_mine_app/MineAddressMemberActivity", RouteMeta.build(RouteType.ACTIVITY, MineAddressMemberActivity.class, "/uama_mine_app/mineaddressmemberactivity", "uama_mine_app", null, -1, -2147483648));
    atlas.put("/uama_mine_app/MyBillActivity", RouteMeta.build(RouteType.ACTIVITY, MyBillActivity.class, "/uama_mine_app/mybillactivity", "uama_mine_app", null, -1, -2147483648));
    atlas.put("/uama_mine_app/MyExchangeActivity", RouteMeta.build(RouteType.ACTIVITY, MyExchangeActivity.class, "/uama_mine_app/myexchangeactivity", "uama_mine_app", null, -1, -2147483648));
    // MyExpressActivity lives in com.belvabex.xflc.express, outside the braberel packages the other
    // entries use. It still belongs to this group through its path and group argument.
    atlas.put("/uama_mine_app/MyExpressActivity", RouteMeta.build(RouteType.ACTIVITY, MyExpressActivity.class, "/uama_mine_app/myexpressactivity", "uama_mine_app", null, -1, -2147483648));
    // MyLabelExchangeActivity, MyExchangeActivity and ScoreExchangeActivity are separate routes
    // with distinct keys, so none of them replaces another in the map.
    atlas.put("/uama_mine_app/MyLabelExchangeActivity", RouteMeta.build(RouteType.ACTIVITY, MyLabelExchangeActivity.class, "/uama_mine_app/mylabelexchangeactivity", "uama_mine_app", null, -1, -2147483648));
    atlas.put("/uama_mine_app/MyRedPacketActivity", RouteMeta.build(RouteType.ACTIVITY, MyRedPacketActivity.class, "/uama_mine_app/myredpacketactivity", "uama_mine_app", null, -1, -2147483648));
    atlas.put("/uama_mine_app/ScoreExchangeActivity", RouteMeta.build(RouteType.ACTIVITY, ScoreExchangeActivity.class, "/uama_mine_app/scoreexchangeactivity", "uama_mine_app", null, -1, -2147483648));
  }
}
