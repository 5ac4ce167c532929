/*
 * Adds eleven routes for the "uama_organization" group to the router's path map, each tying a path
 * key to an Activity class under com.belvabex.organization. The single method holds no state and
 * writes every entry with the same fixed fields: type ACTIVITY, lower-cased path, group name, no
 * parameter-type map, priority -1 and extra -2147483648.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvabex.organization.ScanFile;
import com.belvabex.organization.framework.OrgWaitVerifyActivity;
import com.belvabex.organization.mine.MineOrganizationActivity;
import com.belvabex.organization.mine.OrgAddressActivity;
import com.belvabex.organization.mine.OrgChooseHouseActivity;
import com.belvabex.organization.mine.OrgChooseHouseSingleActivity;
import com.belvabex.organization.mine.OrgChooseProjectActivity;
import com.belvabex.organization.mine.OrgInfoStepFirstActivity;
import com.belvabex.organization.mine.OrgInfoStepNextActivity;
import com.belvabex.organization.mine.OrgSearchActivity;
import com.belvabex.organization.mine.OrgTypeActivity;

import java.util.Map;

/**
 * The group string passed in each entry, "uama_organization", must match the first segment of that
 * entry's key. Otherwise the RouteMeta's group and its key disagree.
 */
public class ARouter$$Group$$uama_organization implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Worked example: key "/uama_organization/MineOrganizationActivity" stores path
    // "/uama_organization/mineorganizationactivity". Callers must use the mixed-case key form to
    // match this entry.
    atlas.put("/uama_organization/MineOrganizationActivity", RouteMeta.build(RouteType.ACTIVITY, MineOrganizationActivity.class, "/uama_organization/mineorganizationactivity", "uama_organization", null, -1, -2147483648));
    atlas.put("/uama_organization/OrgAddressActivity", RouteMeta.build(RouteType.ACTIVITY, OrgAddressActivity.class, "/uama_organization/orgaddressactivity", "uama_organization", null, -1, -2147483648));
    atlas.put("/uama_organization/OrgChooseHouseActivity", RouteMeta.build(RouteType.ACTIVITY, OrgChooseHouseActivity.class, "/uama_organization/orgchoosehouseactivity", "uama_organization", null, -1, -2147483648));
    atlas.put("/uama_organization/OrgChooseHouseSingleActivity", RouteMeta.build(RouteType.ACTIVITY, OrgChooseHouseSingleActivity.class, "/uama_organization/orgchoosehousesingleactivity", "uama_organization", null, -1, -2147483648));
    atlas.put("/uama_organization/OrgChooseProjectActivity", RouteMeta.build(RouteType.ACTIVITY, OrgChooseProjectActivity.class, "/uama_organization/orgchooseprojectactivity", "uama_organization", null, -1, -2147483648));
    atlas.put("/uama_organization/OrgInfoStepFirstActivity", RouteMeta.build(RouteType.ACTIVITY, OrgInfoStepFirstActivity.class, "/uama_organization/orginfostepfirstactivity", "uama_organization", null, -1, -2147483648));
    atlas.put("/uama_organization/OrgInfoStepNextActivity", RouteMeta.build(RouteType.ACTIVITY, OrgInfoStepNextActivity.class, "/uama_organization/orginfostepnextactivity", "uama_organization", null, -1, -2147483648));
    atlas.put("/uama_organization/OrgSearchActivity", RouteMeta.build(RouteType.ACTIVITY, OrgSearchActivity.class, "/uama_organization/orgsearchactivity", "uama_organization", null, -1, -2147483648));
    atlas.put("/uama_organization/OrgTypeActivity", RouteMeta.build(RouteType.ACTIVITY, OrgTypeActivity.class, "/uama_organization/orgtypeactivity", "uama_organization", null, -1, -2147483648));
    // OrgWaitVerifyActivity lives in the framework subpackage, yet its key uses the same group
    // prefix as the mine screens. The key's first segment is the group name, not the package.
    atlas.put("/uama_organization/OrgWaitVerifyActivity", RouteMeta.build(RouteType.ACTIVITY, OrgWaitVerifyActivity.class, "/uama_organization/orgwaitverifyactivity", "uama_organization", null, -1, -2147483648));
    // ScanFile sits directly in the organization package and has no Activity suffix, but it is
    // still registered as type ACTIVITY. Its key is its class name as it stands.
    atlas.put("/uama_organization/ScanFile", RouteMeta.build(RouteType.ACTIVITY, ScanFile.class, "/uama_organization/scanfile", "uama_organization", null, -1, -2147483648));
  }
}
