/*
 * Registers twenty-seven screen routes for the "uama_neighbours" group, mapping each path key to
 * an Activity class from the com.braberel autonomy, host_union, neighbour and activities packages.
 * loadInto writes them all into the map passed to it and uses no fields, so the outcome depends
 * only on that map. Entries under other keys stay, and any entry under one of these keys is
 * replaced. Each RouteMeta carries type ACTIVITY, the class, the lower-cased path, the group name,
 * no parameter-type map, priority -1 and extra -2147483648.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.braberel.activity.autonomy.OwenerCommEmailActivity;
import com.braberel.activity.autonomy.OwnersCommitteeListAcivity;
import com.braberel.activity.autonomy.SelfRuleVoteDetailActivity;
import com.braberel.activity.autonomy.SelfRuleVoteListActivity;
import com.braberel.activity.autonomy.StatuteWebViewActivity;
import com.braberel.activity.autonomy.VolunteerApplyListActivity;
import com.braberel.activity.autonomy.VolunteerApplyUpload;
import com.braberel.activity.autonomy.VolunteerListActivity;
import com.braberel.activity.autonomy.host_union.ApplyUnionActivity;
import com.braberel.activity.autonomy.host_union.HostUnionActivity;
import com.braberel.activity.autonomy.host_union.UnionPartInActivity;
import com.braberel.activity.autonomy.host_union.UnionSummarizeActivity;
import com.braberel.activity.autonomy.host_union.UnionSummarizeDetailsActivity;
import com.braberel.activity.neighbour.ApplyJoinActivity;
import com.braberel.activity.neighbour.CmtDetailActivity;
import com.braberel.activity.neighbour.EditMuNeighActivity;
import com.braberel.activity.neighbour.MuNeighInfoActivity;
import com.braberel.activity.neighbour.MuNeighMemberActivity;
import com.braberel.activity.neighbour.MyWorkRoomActivity;
import com.braberel.activity.neighbour.NeighbourUploadActivity;
import com.braberel.activity.neighbour.WorkRoomActivity;
import com.braberel.activity.neighbour.WorkRoomFansActivity;
import com.braberel.activity.neighbour.WriteRoomActivity1;
import com.braberel.activity.neighbour.WriteRoomActivity2;
import com.braberel.activity.neighbour.WriteRoomActivity3;
import com.braberel.activity.neighbour.activities.ActivityUserQRCodeActivity;
import com.braberel.activity.neighbour.activities.MyActiveDetailActivity;

import java.util.Map;

/**
 * Route table for the "uama_neighbours" group. Its name differs from "uama_neighbour" only by the
 * trailing "s", but the two are separate groups with separate classes. A path built with the wrong
 * group name finds nothing, even though the class name after it may look familiar. The screens
 * here come from com.braberel packages, while the group and class name use the uama prefix.
 */
public class ARouter$$Group$$uama_neighbours implements IRouteGroup {
  /**
   * This is the only method IRouteGroup asks for. It returns nothing, and its whole effect is the
   * puts made on the caller's map.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Worked example: key "/uama_neighbours/ActivityUserQRCodeActivity" is stored with path
    // "/uama_neighbours/activityuserqrcodeactivity". The two differ only in letter case, including
    // the run "QRC", which folds to "qrc". The group argument must equal the key's first segment,
    // "uama_neighbours", with the trailing s.
    atlas.put("/uama_neighbours/ActivityUserQRCodeActivity", RouteMeta.build(RouteType.ACTIVITY, ActivityUserQRCodeActivity.class, "/uama_neighbours/activityuserqrcodeactivity", "uama_neighbours", null, -1, -2147483648));
    atlas.put("/uama_neighbours/ApplyJoinActivity", RouteMeta.build(RouteType.ACTIVITY, ApplyJoinActivity.class, "/uama_neighbours/applyjoinactivity", "uama_neighbours", null, -1, -2147483648));
    atlas.put("/uama_neighbours/ApplyUnionActivity", RouteMeta.build(RouteType.ACTIVITY, ApplyUnionActivity.class, "/uama_neighbours/applyunionactivity", "uama_neighbours", null, -1, -2147483648));
    atlas.put("/uama_neighbours/CmtDetailActivity", RouteMeta.build(RouteType.ACTIVITY, CmtDetailActivity.class, "/uama_neighbours/cmtdetailactivity", "uama_neighbours", null, -1, -2147483648));
    atlas.put("/uama_neighbours/EditMuNeighActivity", RouteMeta.build(RouteType.ACTIVITY, EditMuNeighActivity.class, "/uama_neighbours/editmuneighactivity", "uama_neighbours", null, -1, -2147483648));
    // The host_union classes share the group and prefix of the other screens here. Their
    // subpackage does not appear in the key at all.
    atlas.put("/uama_neighbours/HostUnionActivity", RouteMeta.build(RouteType.ACTIVITY, HostUnionActivity.class, "/uama_neighbours/hostunionactivity", "uama_neighbours", null, -1, -2147483648));
    atlas.put("/uama_neighbours/MuNeighInfoActivity", RouteMeta.build(RouteType.ACTIVITY, MuNeighInfoActivity.class, "/uama_neighbours/muneighinfoactivity", "uama_neighbours", null, -1, -2147483648));
    atlas.put("/uama_neighbours/MuNeighMemberActivity", RouteMeta.build(RouteType.ACTIVITY, MuNeighMemberActivity.class, "/uama_neighbours/muneighmemberactivity", "uama_neighbours", null, -1, -2147483648));
    atlas.put("/uama_neighbours/MyActiveDetailActivity", RouteMeta.build(RouteType.ACTIVITY, MyActiveDetailActivity.class, "/uama_neighbours/myactivedetailactivity", "uama_neighbours", null, -1, -2147483648));
    atlas.put("/uama_neighbours/MyWorkRoomActivity", RouteMeta.build(RouteType.ACTIVITY, MyWorkRoomActivity.class, "/uama_neighbours/myworkroomactivity", "uama_neighbours", null, -1, -2147483648));
    atlas.put("/uama_neighbours/NeighbourUploadActivity", RouteMeta.build(RouteType.ACTIVITY, NeighbourUploadActivity.class, "/uama_neighbours/neighbouruploadactivity", "uama_neighbours", null, -1, -2147483648));
    // The key copies the class name as spelled, "OwenerCommEmailActivity". A caller must use that
    // exact spelling, and a corrected spelling finds no entry.
    atlas.put("/uama_neighbours/OwenerCommEmailActivity", RouteMeta.build(RouteType.ACTIVITY, OwenerCommEmailActivity.class, "/uama_neighbours/owenercommemailactivity", "uama_neighbours", null, -1, -2147483648));
    // The same holds for "OwnersCommitteeListAcivity": the key matches the class name letter for
    // letter, so a path ending in "ListActivity" does not reach it.
    atlas.put("/uama_neighbours/OwnersCommitteeListAcivity", RouteMeta.build(RouteType.ACTIVITY, OwnersCommitteeListAcivity.class, "/uama_neighbours/ownerscommitteelistacivity", "uama_neighbours", null, -1, -2147483648));
    atlas.put("/uama_neighbours/SelfRuleVoteDetailActivity", RouteMeta.build(RouteType.ACTIVITY, SelfRuleVoteDetailActivity.class, "/uama_neighbours/selfrulevotedetailactivity", "uama_neighbours", null, -1, -2147483648));
    atlas.put("/uama_neighbours/SelfRuleVoteListActivity", RouteMeta.build(RouteType.ACTIVITY, SelfRuleVoteListActivity.class, "/uama_neighbours/selfrulevotelistactivity", "uama_neighbours", null, -1, -2147483648));
    atlas.put("/uama_neighbours/StatuteWebViewActivity", RouteMeta.build(RouteType.ACTIVITY, StatuteWebViewActivity.class, "/uama_neighbours/statutewebviewactivity", "uama_neighbours", null, -1, -2147483648));
    atlas.put("/uama_neighbours/UnionPartInActivity", RouteMeta.build(RouteType.ACTIVITY, UnionPartInActivity.class, "/uama_neighbours/unionpartinactivity", "uama_neighbours", null, -1, -2147483648));
    atlas.put("/uama_neighbours/UnionSummarizeActivity", RouteMeta.build(RouteType.ACTIVITY, UnionSummarizeActivity.class, "/uama_neighbours/unionsummarizeactivity", "uama_neighbours", null, -1, -2147483648));
    atlas.put("/uama_neighbours/UnionSummarizeDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, UnionSummarizeDetailsActivity.class, "/uama_neighbours/unionsummarizedetailsactivity", "uama_neighbours", null, -1, -2147483648));
    atlas.put("/uama_neighbours/VolunteerApplyListActivity", RouteMeta.build(RouteType.ACTIVITY, VolunteerApplyListActivity.class, "/uama_neighbours/volunteerapplylistactivity", "uama_neighbours", null, -1, -2147483648));
    // This key is the bare class name with no Activity suffix. Its type is still ACTIVITY, so it
    // is opened as a screen like the rest.
    atlas.put("/uama_neighbours/VolunteerApplyUpload", RouteMeta.build(RouteType.ACTIVITY, VolunteerApplyUpload.class, "/uama_neighbours/volunteerapplyupload", "uama_neighbours", null, -1, -2147483648));
    atlas.put("/uama_neighbours/VolunteerListActivity", RouteMeta.build(RouteType.ACTIVITY, VolunteerListActivity.class, "/uama_neighbours/volunteerlistactivity", "uama_neighbours", null, -1, -2147483648));
    atlas.put("/uama_neighbours/WorkRoomActivity", RouteMeta.build(RouteType.ACTIVITY, WorkRoomActivity.class, "/uama_neighbours/workroomactivity", "uama_neighbours", null, -1, -2147483648));
    atlas.put("/uama_neighbours/WorkRoomFansActivity", RouteMeta.build(RouteType.ACTIVITY, WorkRoomFansActivity.class, "/uama_neighbours/workroomfansactivity", "uama_neighbours", null, -1, -2147483648));
    // The three numbered classes get three separate keys that differ only in the final digit. Each
    // must be requested with its own number, and no key covers the set.
    atlas.put("/uama_neighbours/WriteRoomActivity1", RouteMeta.build(RouteType.ACTIVITY, WriteRoomActivity1.class, "/uama_neighbours/writeroomactivity1", "uama_neighbours", null, -1, -2147483648));
    atlas.put("/uama_neighbours/WriteRoomActivity2", RouteMeta.build(RouteType.ACTIVITY, WriteRoomActivity2.class, "/uama_neighbours/writeroomactivity2", "uama_neighbours", null, -1, -2147483648));
    // All twenty-seven keys are distinct, so no put here replaces another. A new line with a
    // repeated key would overwrite the earlier class, because Map.put keeps only the last value.
    atlas.put("/uama_neighbours/WriteRoomActivity3", RouteMeta.build(RouteType.ACTIVITY, WriteRoomActivity3.class, "/uama_neighbours/writeroomactivity3", "uama_neighbours", null, -1, -2147483648));
  }
}
