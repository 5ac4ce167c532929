/*
 * Fills the router's path map with nineteen screen routes for the "uama_neighbour" group, each
 * tying a path key to an Activity class under com.belvabex.neighbours. The one method keeps no
 * state and only adds to the map it is given. Calling it again puts the same entries back, and an
 * existing entry under one of these keys is replaced. Every entry has the same shape: type
 * ACTIVITY, the class, a lower-cased copy of the key, the group name, no parameter-type map,
 * priority -1 and extra -2147483648.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvabex.neighbours.main.active.ActivityApplyDetailActivity;
import com.belvabex.neighbours.main.active.ActivityDetailActivity;
import com.belvabex.neighbours.main.active.ActivityJoinedActivity;
import com.belvabex.neighbours.main.active.ActivitySelectApplyMemberActivity;
import com.belvabex.neighbours.main.active.AddOrEditActivityJoinMemberActivity;
import com.belvabex.neighbours.main.active.NeighbourActivityActivity;
import com.belvabex.neighbours.main.active.SelectSimpleStringListActivity;
import com.belvabex.neighbours.main.active_h5.H5ActiveListActivity;
import com.belvabex.neighbours.main.active_h5.H5ActivityPublishActivity;
import com.belvabex.neighbours.main.detail.NeighbourCommentActivity;
import com.belvabex.neighbours.main.detail.NeighbourDetailActivity;
import com.belvabex.neighbours.main.detail.NeighbourJoinActivity;
import com.belvabex.neighbours.main.detail.NeighbourReportActivity;
import com.belvabex.neighbours.main.detail.NeighbourVoteActivity;
import com.belvabex.neighbours.main.group.NeighboursGroupActivity;
import com.belvabex.neighbours.main.interaction.MineInteractionActivity;
import com.belvabex.neighbours.main.publish.NeighboursPublishActivity;
import com.belvabex.neighbours.main.publish.SelectPublishLabelActivity;
import com.belvabex.neighbours.main.topic.activity.TopicListActivity;

import java.util.Map;

/**
 * Implementing IRouteGroup lets the router call loadInto with its own route map. The map is owned
 * by the caller, and this class only writes into it.
 */
public class ARouter$$Group$$uama_neighbour implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Worked example: key "/uama_neighbour/ActivityApplyDetailActivity" keeps its letter case,
    // while the path argument is the same string all in lower case. The group argument
    // "uama_neighbour" is the text between the first two slashes of the key. null leaves the route
    // without a parameter-type map, -1 is the priority, and -2147483648 is Integer.MIN_VALUE
    // passed as the extra int.
    atlas.put("/uama_neighbour/ActivityApplyDetailActivity", RouteMeta.build(RouteType.ACTIVITY, ActivityApplyDetailActivity.class, "/uama_neighbour/activityapplydetailactivity", "uama_neighbour", null, -1, -2147483648));
    atlas.put("/uama_neighbour/ActivityDetailActivity", RouteMeta.build(RouteType.ACTIVITY, ActivityDetailActivity.class, "/uama_neighbour/activitydetailactivity", "uama_neighbour", null, -1, -2147483648));
    atlas.put("/uama_neighbour/ActivityJoinedActivity", RouteMeta.build(RouteType.ACTIVITY, ActivityJoinedActivity.class, "/uama_neighbour/activityjoinedactivity", "uama_neighbour", null, -1, -2147483648));
    atlas.put("/uama_neighbour/ActivitySelectApplyMemberActivity", RouteMeta.build(RouteType.ACTIVITY, ActivitySelectApplyMemberActivity.class, "/uama_neighbour/activityselectapplymemberactivity", "uama_neighbour", null, -1, -2147483648));
    atlas.put("/uama_neighbour/AddOrEditActivityJoinMemberActivity", RouteMeta.build(RouteType.ACTIVITY, AddOrEditActivityJoinMemberActivity.class, "/uama_neighbour/addoreditactivityjoinmemberactivity", "uama_neighbour", null, -1, -2147483648));
    // The H5 screens are registered exactly like the native ones, with type ACTIVITY. Nothing in
    // the entry marks them apart, so they are started the same way.
    atlas.put("/uama_neighbour/H5ActiveListActivity", RouteMeta.build(RouteType.ACTIVITY, H5ActiveListActivity.class, "/uama_neighbour/h5activelistactivity", "uama_neighbour", null, -1, -2147483648));
    atlas.put("/uama_neighbour/H5ActivityPublishActivity", RouteMeta.build(RouteType.ACTIVITY, H5ActivityPublishActivity.class, "/uama_neighbour/h5activitypublishactivity", "uama_neighbour", null, -1, -2147483648));
    atlas.put("/uama_neighbour/MineInteractionActivity", RouteMeta.build(RouteType.ACTIVITY, MineInteractionActivity.class, "/uama_neighbour/mineinteractionactivity", "uama_neighbour", null, -1, -2147483648));
    atlas.put("/uama_neighbour/NeighbourActivityActivity", RouteMeta.build(RouteType.ACTIVITY, NeighbourActivityActivity.class, "/uama_neighbour/neighbouractivityactivity", "uama_neighbour", null, -1, -2147483648));
    atlas.put("/uama_neighbour/NeighbourCommentActivity", RouteMeta.build(RouteType.ACTIVITY, NeighbourCommentActivity.class, "/uama_neighbour/neighbourcommentactivity", "uama_neighbour", null, -1, -2147483648));
    // The lookup goes by the key, compared with String equals. A caller asking for
    // "/uama_neighbour/neighbourdetailactivity" in lower case therefore does not match this key,
    // even though that string equals the path stored inside the RouteMeta.
    atlas.put("/uama_neighbour/NeighbourDetailActivity", RouteMeta.build(RouteType.ACTIVITY, NeighbourDetailActivity.class, "/uama_neighbour/neighbourdetailactivity", "uama_neighbour", null, -1, -2147483648));
    atlas.put("/uama_neighbour/NeighbourJoinActivity", RouteMeta.build(RouteType.ACTIVITY, NeighbourJoinActivity.class, "/uama_neighbour/neighbourjoinactivity", "uama_neighbour", null, -1, -2147483648));
    atlas.put("/uama_neighbour/NeighbourReportActivity", RouteMeta.build(RouteType.ACTIVITY, NeighbourReportActivity.class, "/uama_neighbour/neighbourreportactivity", "uama_neighbour", null, -1, -2147483648));
    atlas.put("/uama_neighbour/NeighbourVoteActivity", RouteMeta.build(RouteType.ACTIVITY, NeighbourVoteActivity.class, "/uama_neighbour/neighbourvoteactivity", "uama_neighbour", null, -1, -2147483648));
    // Entries are listed in alphabetical order of key, but a map ignores order. A new route can go
    // anywhere in the list as long as its key is new.
    atlas.put("/uama_neighbour/NeighboursGroupActivity", RouteMeta.build(RouteType.ACTIVITY, NeighboursGroupActivity.class, "/uama_neighbour/neighboursgroupactivity", "uama_neighbour", null, -1, -2147483648));
    atlas.put("/uama_neighbour/NeighboursPublishActivity", RouteMeta.build(RouteType.ACTIVITY, NeighboursPublishActivity.class, "/uama_neighbour/neighbourspublishactivity", "uama_neighbour", null, -1, -2147483648));
    atlas.put("/uama_neighbour/SelectPublishLabelActivity", RouteMeta.build(RouteType.ACTIVITY, SelectPublishLabelActivity.class, "/uama_neighbour/selectpublishlabelactivity", "uama_neighbour", null, -1, -2147483648));
    atlas.put("/uama_neighbour/SelectSimpleStringListActivity", RouteMeta.build(RouteType.ACTIVITY, SelectSimpleStringListActivity.class, "/uama_neighbour/selectsimplestringlistactivity", "uama_neighbour", null, -1, -2147483648));
    // Each key in this method is distinct, so no put overwrites an earlier one. Map.put keeps only
    // the last value for a key, so adding a line with a repeated key would silently drop the
    // earlier class.
    atlas.put("/uama_neighbour/TopicListActivity", RouteMeta.build(RouteType.ACTIVITY, TopicListActivity.class, "/uama_neighbour/topiclistactivity", "uama_neighbour", null, -1, -2147483648));
  }
}
