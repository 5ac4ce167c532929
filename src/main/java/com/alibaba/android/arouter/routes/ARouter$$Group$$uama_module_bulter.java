/*
 * Fills the caller's route map with twelve activity routes of the "uama_module_bulter" group,
 * keying each RouteMeta by its path. Destinations come from four belvabex butler packages: etc,
 * form.view, statute and telephone. The class keeps no state of its own and its one method only
 * writes, so the group's routes become resolvable in a single call.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvabex.butler.etc.ETCActivity;
import com.belvabex.butler.etc.ETCBranchSiteActivity;
import com.belvabex.butler.etc.ETCChooseCardActivity;
import com.belvabex.butler.etc.ETCCustomerInfoActivity;
import com.belvabex.butler.etc.ETCIdentityActivity;
import com.belvabex.butler.form.view.ExpressWebViewActivity;
import com.belvabex.butler.form.view.FreeInquiryActivity;
import com.belvabex.butler.form.view.MenuServeActivity;
import com.belvabex.butler.form.view.MenuServeSecondActivity;
import com.belvabex.butler.statute.StatuteActivity;
import com.belvabex.butler.telephone.TelephoneActivity;
import com.belvabex.butler.telephone.TelephoneSearchActivity;

import java.util.Map;

/**
 * Routes of the "uama_module_bulter" group. Paths and the group string use "uama_module_bulter"
 * exactly as written, which differs from the package name com.belvabex.butler, so lookups need the
 * path spelling.
 */
public class ARouter$$Group$$uama_module_bulter implements IRouteGroup {
  /**
   * Writes into the map it receives; no key repeats in this method, and Map.put replaces a value
   * already stored under an identical key, so calling it again leaves the same twelve entries.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // RouteMeta.build gets route type, destination class, path, group, a null parameter-type map,
    // priority -1 and extra -2147483648 (Integer.MIN_VALUE). The path argument is the key in lower
    // case, so "/uama_module_bulter/ETCActivity" is stored with path
    // "/uama_module_bulter/etcactivity"; the first five entries all target classes in
    // com.belvabex.butler.etc.
    atlas.put("/uama_module_bulter/ETCActivity", RouteMeta.build(RouteType.ACTIVITY, ETCActivity.class, "/uama_module_bulter/etcactivity", "uama_module_bulter", null, -1, -2147483648));
    atlas.put("/uama_module_bulter/ETCBranchSiteActivity", RouteMeta.build(RouteType.ACTIVITY, ETCBranchSiteActivity.class, "/uama_module_bulter/etcbranchsiteactivity", "uama_module_bulter", null, -1, -2147483648));
    atlas.put("/uama_module_bulter/ETCChooseCardActivity", RouteMeta.build(RouteType.ACTIVITY, ETCChooseCardActivity.class, "/uama_module_bulter/etcchoosecardactivity", "uama_module_bulter", null, -1, -2147483648));
    atlas.put("/uama_module_bulter/ETCCustomerInfoActivity", RouteMeta.build(RouteType.ACTIVITY, ETCCustomerInfoActivity.class, "/uama_module_bulter/etccustomerinfoactivity", "uama_module_bulter", null, -1, -2147483648));
    atlas.put("/uama_module_bulter/ETCIdentityActivity", RouteMeta.build(RouteType.ACTIVITY, ETCIdentityActivity.class, "/uama_module_bulter/etcidentityactivity", "uama_module_bulter", null, -1, -2147483648));
    // The next four entries point at classes in com.belvabex.butler.form.view; their keys keep
    // only the class name, so the package does not appear in the path.
    atlas.put("/uama_module_bulter/ExpressWebViewActivity", RouteMeta.build(RouteType.ACTIVITY, ExpressWebViewActivity.class, "/uama_module_bulter/expresswebviewactivity", "uama_module_bulter", null, -1, -2147483648));
    atlas.put("/uama_module_bulter/FreeInquiryActivity", RouteMeta.build(RouteType.ACTIVITY, FreeInquiryActivity.class, "/uama_module_bulter/freeinquiryactivity", "uama_module_bulter", null, -1, -2147483648));
    atlas.put("/uama_module_bulter/MenuServeActivity", RouteMeta.build(RouteType.ACTIVITY, MenuServeActivity.class, "/uama_module_bulter/menuserveactivity", "uama_module_bulter", null, -1, -2147483648));
    atlas.put("/uama_module_bulter/MenuServeSecondActivity", RouteMeta.build(RouteType.ACTIVITY, MenuServeSecondActivity.class, "/uama_module_bulter/menuservesecondactivity", "uama_module_bulter", null, -1, -2147483648));
    // StatuteActivity is the only entry from com.belvabex.butler.statute.
    atlas.put("/uama_module_bulter/StatuteActivity", RouteMeta.build(RouteType.ACTIVITY, StatuteActivity.class, "/uama_module_bulter/statuteactivity", "uama_module_bulter", null, -1, -2147483648));
    // The two telephone routes differ only in the key's last segment, "TelephoneActivity" against
    // "TelephoneSearchActivity", so each lookup resolves to its own class.
    atlas.put("/uama_module_bulter/TelephoneActivity", RouteMeta.build(RouteType.ACTIVITY, TelephoneActivity.class, "/uama_module_bulter/telephoneactivity", "uama_module_bulter", null, -1, -2147483648));
    atlas.put("/uama_module_bulter/TelephoneSearchActivity", RouteMeta.build(RouteType.ACTIVITY, TelephoneSearchActivity.class, "/uama_module_bulter/telephonesearchactivity", "uama_module_bulter", null, -1, -2147483648));
  }
}
