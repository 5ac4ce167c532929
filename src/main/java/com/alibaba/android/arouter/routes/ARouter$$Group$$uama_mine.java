/*
 * Registers twenty-one activity routes of the "uama_mine" group into a route map supplied by the
 * caller, keying each RouteMeta by its path. The destinations come from the belvabex mine packages
 * for cars, profile completion, score, TV boxes and wallet, all under the one group string, so a
 * single call makes every one of them resolvable. Nothing is stored in the class; each call only
 * writes into the map it receives.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvabex.mine.car.MineCarActivity;
import com.belvabex.mine.car.MineCarAddActivity;
import com.belvabex.mine.car.MineCarChoseBrandActivity;
import com.belvabex.mine.car.MineCarChoseBrandTypeActivity;
import com.belvabex.mine.car.MineCarChoseCommunityActivity;
import com.belvabex.mine.car.MineCarDetailActivity;
import com.belvabex.mine.car.MineCarSearchActivity;
import com.belvabex.mine.complete.AddCarInfomationActivity;
import com.belvabex.mine.complete.AddFamilyMembersActivity;
import com.belvabex.mine.complete.AddWarehouseInfomationActivity;
import com.belvabex.mine.complete.CompleteInfomationActivity;
import com.belvabex.mine.complete.IndustryTypeActivity;
import com.belvabex.mine.score.myscore.MyScoreActivity;
import com.belvabex.mine.tvbox.BindingTVBoxActivity;
import com.belvabex.mine.tvbox.MyTVBoxActivity;
import com.belvabex.mine.wallet.InputCashAccountActivity;
import com.belvabex.mine.wallet.MyWalletActivity;
import com.belvabex.mine.wallet.RedPacketDialogActivity;
import com.belvabex.mine.wallet.ToCashActivity;
import com.belvabex.mine.wallet.ToCashPlatFormActivity;
import com.belvabex.mine.wallet.ToCashSuccessActivity;

import java.util.Map;

public class ARouter$$Group$$uama_mine implements IRouteGroup {
  /**
   * Each put uses a key of the form "/uama_mine/<Name>"; an existing entry with the same key is
   * replaced, so calling this twice gives the same map contents.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // RouteMeta.build receives type, destination, path, group, a null parameter-type map, priority
    // -1 and extra -2147483648 (Integer.MIN_VALUE), identical across all entries here. The path
    // argument is the key in lower case, e.g. key "/uama_mine/AddCarInfomationActivity" and path
    // "/uama_mine/addcarinfomationactivity".
    atlas.put("/uama_mine/AddCarInfomationActivity", RouteMeta.build(RouteType.ACTIVITY, AddCarInfomationActivity.class, "/uama_mine/addcarinfomationactivity", "uama_mine", null, -1, -2147483648));
    atlas.put("/uama_mine/AddFamilyMembersActivity", RouteMeta.build(RouteType.ACTIVITY, AddFamilyMembersActivity.class, "/uama_mine/addfamilymembersactivity", "uama_mine", null, -1, -2147483648));
    atlas.put("/uama_mine/AddWarehouseInfomationActivity", RouteMeta.build(RouteType.ACTIVITY, AddWarehouseInfomationActivity.class, "/uama_mine/addwarehouseinfomationactivity", "uama_mine", null, -1, -2147483648));
    atlas.put("/uama_mine/BindingTVBoxActivity", RouteMeta.build(RouteType.ACTIVITY, BindingTVBoxActivity.class, "/uama_mine/bindingtvboxactivity", "uama_mine", null, -1, -2147483648));
    atlas.put("/uama_mine/CompleteInfomationActivity", RouteMeta.build(RouteType.ACTIVITY, CompleteInfomationActivity.class, "/uama_mine/completeinfomationactivity", "uama_mine", null, -1, -2147483648));
    atlas.put("/uama_mine/IndustryTypeActivity", RouteMeta.build(RouteType.ACTIVITY, IndustryTypeActivity.class, "/uama_mine/industrytypeactivity", "uama_mine", null, -1, -2147483648));
    atlas.put("/uama_mine/InputCashAccountActivity", RouteMeta.build(RouteType.ACTIVITY, InputCashAccountActivity.class, "/uama_mine/inputcashaccountactivity", "uama_mine", null, -1, -2147483648));
    // The seven MineCar entries from here on all point at classes in com.belvabex.mine.car; like
    // every other entry they share the "uama_mine" group rather than a group of their own.
    atlas.put("/uama_mine/MineCarActivity", RouteMeta.build(RouteType.ACTIVITY, MineCarActivity.class, "/uama_mine/minecaractivity", "uama_mine", null, -1, -2147483648));
    atlas.put("/uama_mine/MineCarAddActivity", RouteMeta.build(RouteType.ACTIVITY, MineCarAddActivity.class, "/uama_mine/minecaraddactivity", "uama_mine", null, -1, -2147483648));
    atlas.put("/uama_mine/MineCarChoseBrandActivity", RouteMeta.build(RouteType.ACTIVITY, MineCarChoseBrandActivity.class, "/uama_mine/minecarchosebrandactivity", "uama_mine", null, -1, -2147483648));
    atlas.put("/uama_mine/MineCarChoseBrandTypeActivity", RouteMeta.build(RouteType.ACTIVITY, MineCarChoseBrandTypeActivity.class, "/uama_mine/minecarchosebrandtypeactivity", "uama_mine", null, -1, -2147483648));
    atlas.put("/uama_mine/MineCarChoseCommunityActivity", RouteMeta.build(RouteType.ACTIVITY, MineCarChoseCommunityActivity.class, "/uama_mine/minecarchosecommunityactivity", "uama_mine", null, -1, -2147483648));
    atlas.put("/uama_mine/MineCarDetailActivity", RouteMeta.build(RouteType.ACTIVITY, MineCarDetailActivity.class, "/uama_mine/minecardetailactivity", "uama_mine", null, -1, -2147483648));
    atlas.put("/uama_mine/MineCarSearchActivity", RouteMeta.build(RouteType.ACTIVITY, MineCarSearchActivity.class, "/uama_mine/minecarsearchactivity", "uama_mine", null, -1, -2147483648));
    // MyScoreActivity sits one package deeper, in com.belvabex.mine.score.myscore; the path
    // carries only the class name, so the package depth has no effect on the route.
    atlas.put("/uama_mine/MyScoreActivity", RouteMeta.build(RouteType.ACTIVITY, MyScoreActivity.class, "/uama_mine/myscoreactivity", "uama_mine", null, -1, -2147483648));
    atlas.put("/uama_mine/MyTVBoxActivity", RouteMeta.build(RouteType.ACTIVITY, MyTVBoxActivity.class, "/uama_mine/mytvboxactivity", "uama_mine", null, -1, -2147483648));
    atlas.put("/uama_mine/MyWalletActivity", RouteMeta.build(RouteType.ACTIVITY, MyWalletActivity.class, "/uama_mine/mywalletactivity", "uama_mine", null, -1, -2147483648));
    // RedPacketDialogActivity is registered with RouteType.ACTIVITY like the rest, so it is
    // reached through the same activity route type as every other entry.
    atlas.put("/uama_mine/RedPacketDialogActivity", RouteMeta.build(RouteType.ACTIVITY, RedPacketDialogActivity.class, "/uama_mine/redpacketdialogactivity", "uama_mine", null, -1, -2147483648));
    atlas.put("/uama_mine/ToCashActivity", RouteMeta.build(RouteType.ACTIVITY, ToCashActivity.class, "/uama_mine/tocashactivity", "uama_mine", null, -1, -2147483648));
    atlas.put("/uama_mine/ToCashPlatFormActivity", RouteMeta.build(RouteType.ACTIVITY, ToCashPlatFormActivity.class, "/uama_mine/tocashplatformactivity", "uama_mine", null, -1, -2147483648));
    // Unlike the other twenty keys, this one drops the "Activity" suffix: the key is
    // "/uama_mine/ToCashSuccess" and the stored path "/uama_mine/tocashsuccess", while the
    // destination is ToCashSuccessActivity. A lookup of "/uama_mine/ToCashSuccessActivity" finds
    // no entry in this map.
    atlas.put("/uama_mine/ToCashSuccess", RouteMeta.build(RouteType.ACTIVITY, ToCashSuccessActivity.class, "/uama_mine/tocashsuccess", "uama_mine", null, -1, -2147483648));
  }
}
