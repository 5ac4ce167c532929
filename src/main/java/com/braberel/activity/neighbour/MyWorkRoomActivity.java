/*
 * Shows one work room's profile header above a paged list of that room's posts, and lets the user
 * follow or unfollow the room, praise and comment on posts, edit the room if they own it, or
 * publish into it. initialized registers for EventBus events and issues two requests, one for the
 * room detail and one for the post list. requestSuccess routes every response by its URL: the
 * detail fills entity and redraws the header in setUI, and the list fills infos through updateData
 * and loadComplete. The field infos backs the adapter, and isClear decides whether the next list
 * response replaces the rows or appends to them. Leaving goes through setResult, which can report
 * the follow state back to the caller and finishes the write-room screens held in NeighbourUtils
 * static fields.
 */
package com.braberel.activity.neighbour;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.drawable.ScalingUtils;
import com.loopj.android.http.RequestParams;
import com.braberel.NeighbourUtils;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.MyWorkRoomAdapter;
import com.braberel.constants.UrlConstants;
import com.braberel.domain.MyWorkRoomBean;
import com.braberel.listen.MyOnClickListener;
import com.braberel.listen.Neibourlisten;
import com.braberel.uamautil.devicetype.DeviceUtils;
import com.braberel.utils.FrescoUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Tool;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.NeighbourInfo;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.LikeAnimationUtils;
import com.belvabex.common.utils.MapUtils;
import com.belvabex.common.utils.NoticeCheckUtil;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.SelectImageUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.UMAlertDialog;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.neighbours.main.event.NeighbourListActionEvent;
import com.belvabex.neighbours.main.event.NeighbourPublishEvent;
import com.belvabex.neighbours.main.publish.entity.Label;
import com.belvabex.neighbours.utils.NeighbourDetailUtils;
import com.belvabex.neighbours.utils.NeighboursImageUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uama.hangzhou.image.album.Matisse;

/**
 * Opened by router path with "workRoomId" and "position" extras. The activity also acts as the
 * list's refresh and load-more listener, and as the adapter's listener for praise and comment
 * taps.
 */
@Route(path = "/uama_neighbours/MyWorkRoomActivity")
public class MyWorkRoomActivity extends BaseActivity implements View.OnClickListener, IndividualListView.ListViewListener, Neibourlisten {
    private IndividualListView list_view;
    private View title_view, headview;
    private UamaImageView bg_img;
    private UamaImageView user_icon;
    private TextView user_name;
    private TextView tag;
    private TextView come_from;
    private TextView fans_num;
    private TextView intro;
    private TextView edit_btn;
    private TextView cover_bg;
    private ImageView like_anim_view;
    /**
     * Stays null until the first workRoomDetail response arrives. The edit and fans branches of
     * onClick check for null before they use it.
     */
    private MyWorkRoomBean entity;
    private MyWorkRoomAdapter adapter;
    /**
     * Backs the adapter. The list's header view sits at row 0, so list row n shows infos element
     * n-1.
     */
    private ArrayList<NeighbourInfo> infos = new ArrayList<>();
    private String title;
    /**
     * Comes from the intent. When it is empty, both requests leave out the room id parameter.
     */
    private String workRoomId;
    /**
     * The caller's list position. setResult hands it back unchanged so the caller can update that
     * row.
     */
    int pos;
    // 是否是翻页后的初始数据
    private boolean isClear;
    private Context mContext;
    // 是否点击过关注/取消关注
    private boolean isEditFlag = false;
    /**
     * Index of the post most recently opened through sendMsg. The praise response, and the 395 and
     * 10 branches of onActivityResult, all update the row at this index.
     */
    int position;

    @Override
    protected int getLayoutId() {
        // Only the first instance is stored in the shared static slot. A later instance leaves the
        // existing reference alone, and setResult finishes whichever activity that slot holds.
        if (NeighbourUtils.myWorkRoomActivity == null) {
            NeighbourUtils.myWorkRoomActivity = this;
        }
        mContext = this;
        return R.layout.work_room_info_layout;
    }

    @Override
    protected void setupViews() {
        title_view = findViewById(R.id.title_view);
        list_view = (IndividualListView) findViewById(R.id.list_view);

        cover_bg = (TextView) findViewById(R.id.cover_bg);
        like_anim_view = (ImageView) findViewById(R.id.like_anim_view);
        // The header is inflated without a parent and then added to the list. It therefore scrolls
        // with the posts and takes row index 0.
        headview = LayoutInflater.from(mContext).inflate(
                R.layout.my_work_room_headview, null);
        bg_img = (UamaImageView) headview.findViewById(R.id.bg_img);
        user_icon = (UamaImageView) headview.findViewById(R.id.user_icon);
        user_name = (TextView) headview.findViewById(R.id.user_name);
        tag = (TextView) headview.findViewById(R.id.tag);
        come_from = (TextView) headview.findViewById(R.id.come_from);
        fans_num = (TextView) headview.findViewById(R.id.fans_num);
        intro = (TextView) headview.findViewById(R.id.intro);
        edit_btn = (TextView) headview.findViewById(R.id.edit_btn);

        list_view.addHeaderView(headview);
        // The list gets this activity and its listener here, so pull-to-refresh and load-more call
        // back into onRefresh and onLoadMore.
        list_view.setActivity(this);
        list_view.setmListViewListener(this);

        edit_btn.setOnClickListener(this);
        fans_num.setOnClickListener(this);

        // The cover keeps a 375:250 ratio to the screen width. The multiply happens before the
        // integer divide, so a width of 1080 gives 1080*250/375 = 720 pixels.
        int height = DeviceUtils.getDisplayWidth(mContext) * 250 / 375;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                DeviceUtils.getDisplayWidth(mContext), height);
        bg_img.setLayoutParams(params);
        // This drawable is shown with focus-crop scaling when the cover image fails to load.
        bg_img.getHierarchy().setFailureImage(R.drawable.write_room_bg1, ScalingUtils.ScaleType.FOCUS_CROP);
        adapter = new MyWorkRoomAdapter(mContext, infos);
        // Registering this activity lets the adapter call back into prised and sendMsg for a row's
        // praise and comment buttons.
        adapter.regiestListener(this);
        list_view.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in initialized, so events stop arriving after
        // destruction.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initialized() {
        EventBus.getDefault().register(this);
        pos = getIntent().getIntExtra("position", 0);
        workRoomId = getIntent().getStringExtra("workRoomId");

        // With this set, the first list response replaces the rows instead of adding to them.
        isClear = true;


        // The title starts empty with only a back button. setUI restyles the bar with the room
        // name once the detail arrives.
        StyleUtil.customStyleWithLeft1(this, "", new MyOnClickListener() {

            @Override
            public void onClick(View v) {
                // Repeated taps within the fast-click window are dropped, so setResult runs once
                // per gesture.
                if (Tool.isFastDoubleClick()) return;
                setResult();
            }
        });

        // Both requests go out at once and may return in either order. requestSuccess tells them
        // apart by URL, so header and list fill in independently.
        requestDataDetail(true);
        requestData(true);
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index,
                                    long rowId) {
                try {
                    // Row 0 is the header view, not a post.
                    if (index == 0)
                        return;

                    // Rows past the data are ignored. With 10 posts, rows 1 to 10 map to infos 0
                    // to 9, and row 11 returns here.
                    if (index > infos.size()) {
                        return;
                    }
                    String id = infos.get(index - 1).getId();
                    Bundle bundle = new Bundle();
                    bundle.putString("ID", id);
                    ArouterUtils.startActivity("/uama_neighbour/NeighbourDetailActivity", bundle);
                    HashMap<String, String> hashMap = MapUtils.getHashMap();
                    hashMap.put("workroomId", StringUtils.newString(entity.getWorkroomId()));
                    hashMap.put("workroomName", StringUtils.newString(entity.getShopName()));
                    hashMap.put("title", StringUtils.newString(infos.get(index - 1).getTopicTitle()));
                    hashMap.put("postId", StringUtils.newString(infos.get(index - 1).getId()));
                    hashMap.put("communityId", PreferenceUtils.getCommunityId());
                    LotuseeAndUmengUtils.onV40MapEvent(getContext(), "neighbor_workroom_detail_dynamic_click", hashMap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void requestData(boolean withDialog) {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        // Type 7 is the same topic type that onActivityResult places on the Label when publishing
        // into this room.
        params.put("topicType", "7");
        if (!TextUtils.isEmpty(workRoomId))
            params.put("objId", workRoomId);
        params.put("communityId", DataConstants.getCommunityId());
        // The list adds its current paging parameters, so the same method serves both the first
        // page and later pages.
        list_view.addPageParams(params);
        // The response comes back through requestSuccess under this URL.
        post(UrlConstants.fomatUrl("scNeighborActionV36!neighborList"),
                params, withDialog);
    }

    private void requestDataDetail(boolean withDialog) {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        if (!TextUtils.isEmpty(workRoomId))
            params.put("workRoomId", workRoomId);

        // The response comes back through requestSuccess, which builds entity from it and redraws
        // the header.
        post(UrlConstants.fomatUrl("scNeighborGroupActionV36!workRoomDetail"),
                params, withDialog);
    }

    @Override
    protected boolean requestSuccess(JSONObject jsonObject, String url) {
        // Responses are handled only when the base class accepts them. The URL is then compared
        // against each formatted endpoint to pick a branch.
        if (super.requestSuccess(jsonObject, url)) {
            if (url.equals( UrlConstants
                    .fomatUrl("scNeighborGroupActionV36!workRoomDetail"))) {
                try {
                    JSONObject data = jsonObject.getJSONObject("data");
                    // The bean is rebuilt from scratch on every detail response, so a refresh
                    // replaces any follow state that was flipped locally.
                    entity = MyWorkRoomBean.buildBean(data);
                    HashMap<String,String> map=new HashMap<>();
                    map.put("workRoomId",entity.getWorkroomId());
                    map.put("workRoomName",entity.getShopName());
                    LotuseeAndUmengUtils.onMapEvent(mContext,"WorkRoom_detail",map);
                    // The header is redrawn only after the analytics map is built from the new
                    // entity.
                    setUI();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (url.equals( UrlConstants
                    .fomatUrl("scNeighborActionV36!neighborList"))) {
                try {
                    JSONObject data = jsonObject.getJSONObject("data");
                    // Rows are always added. Load-more is re-enabled only when the pager reports
                    // another page; otherwise further loading stops.
                    // The pager state is advanced in loadComplete either way.
                    if (list_view.isNextPage(data)) {
                        list_view.setCanLoadMore(true);
                    } else {
                        list_view.setCanLoadMore(false);
                    }
                    // updateData hands the response to the pager and fills the rows. loadComplete
                    // then moves the pager on and refreshes the adapter, so the two calls must
                    // stay in this order.
                    updateData(data);
                    loadComplete();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (url.equals( UrlConstants
                    .fomatUrl("scNeighborGroupActionV36!focusWorkRoom"))) {
                // The follow response flips the local state. "0" becomes "1" with the gray
                // followed style; any other value, including null, becomes "0" with the theme
                // follow style.
                if (entity.getIsFocus() != null && "0".equals(entity.getIsFocus())) {
                    entity.setIsFocus("1");
                    edit_btn.setText(R.string.has_foucs);
                    edit_btn.setBackgroundResource(R.drawable.common_bg_oval_gray);
                    edit_btn.setTextColor(ContextCompat.getColor(this, R.color.common_color_font_gray));
                } else {
                    entity.setIsFocus("0");
                    edit_btn.setText(R.string.neighbour_focus);
                    edit_btn.setBackgroundResource(R.drawable.common_bg_oval_theme);
                    edit_btn.setTextColor(ContextCompat.getColor(this, R.color.common_color_font_black));
                }
            } else if (url.equals(UrlConstants
                    .fomatUrl("scNeighborActionV36!neighborPraise"))) {
                // This updates the row stored in the field position, not a row carried in the
                // response.
                infos.get(position).setIsPraised(1);
                infos.get(position).setTopicPraise(infos.get(position).getTopicPraise() + 1);
                adapter.notifyDataSetChanged();
            }
        }
        return false;
    }

    private void updateData(JSONObject obj) throws JSONException {
        // The rows are cleared only when isClear is set. A load-more leaves the existing rows and
        // appends the new page after them.
        if (isClear)
            infos.clear();
        // The pager sees the raw response object before the rows are parsed.
        list_view.changePage(obj);
        JSONArray array = obj.getJSONArray("resultList");

        for (int i = 0; i < array.length(); i++) {
            // Each element of resultList is cast to a JSONObject and turned into one row, keeping
            // the server's order.
            NeighbourInfo bean = NeighbourInfo.buildBean((JSONObject) array.get(i));
            infos.add(bean);
        }
    }

    private void loadComplete() {
        // The pager moves to the next page after every list response, whether or not more pages
        // remain.
        list_view.addPage();
        if (adapter != null)
            adapter.notifyDataSetChanged();
        else {
            adapter = new MyWorkRoomAdapter(mContext, infos);
            list_view.setAdapter(adapter);
        }
        // This ends the list's loading state so another load-more or refresh can start.
        list_view.onLoadMoreComplete();
    }

    private void setUI() {
        // Nothing is drawn until a detail response has produced entity.
        if (entity != null) {

            title = entity.getShopName();
            // The viewer is the owner when the room's owner id is non-empty and equals the
            // logged-in user's id. The owner gets an add button that opens the image picker;
            // anyone else gets a message button.
            if (!TextUtils.isEmpty(entity.getOwnerId()) && DataConstants.getCurrentUser() != null && entity.getOwnerId().equals(DataConstants.getCurrentUser().getUserId())) {
                StyleUtil.customStyleWithBoth1(this, title, new MyOnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (Tool.isFastDoubleClick()) return;
                        setResult();
                    }
                }, R.mipmap.dropdown_icon, new MyOnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (Tool.isFastDoubleClick()) return;
                        //进行小区审核状态的判断
                        if (AppUtils.isShowAddressExamineToast(mContext))
                            return;
                        goChooseImage();
                        LotuseeAndUmengUtils.onV40Event(mContext, "neighbor_workroom_detail_add_click");
                    }
                });
            } else {
                StyleUtil.customStyleWithBoth1(this, title, new MyOnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (Tool.isFastDoubleClick()) return;
                        setResult();
                    }
                }, R.drawable.icon_send_message, new MyOnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (Tool.isFastDoubleClick()) return;

                        //进行小区审核状态的判断
                        if (AppUtils.isShowAddressExamineToast(mContext))
                            return;

                        // A chat opens only when the login and identity checks pass and the room
                        // has an owner id. Otherwise the tap does nothing more here.
                        if (RolesUtil.loginInterceptor() && RolesUtil.hasIdentity(mContext) && !TextUtils.isEmpty(entity.getOwnerId())) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("msgName", entity.getOwnerName());
                            bundle.putSerializable("userId", entity.getOwnerId());
                            ArouterUtils.startActivity("/uama_main/ChatActivity", bundle);
                        }
                    }
                });
            }

            // Empty cover and avatar values are overwritten on entity itself. Later reads, such as
            // the edit bundle built in onClick, see the replacement value as well.
            if (TextUtils.isEmpty(entity.getWorkroomPic())) {
                entity.setWorkroomPic("www.baidu.com");
            }

            if (TextUtils.isEmpty(entity.getHeadPic())) {
                entity.setHeadPic("www.baidu.com");
            }
            bg_img.setImage(entity.getWorkroomPic());
            FrescoUtils.loadUrl(mContext, user_icon, NeighboursImageUtils.getImageSmallUrl(entity.getHeadPic()));
            user_name.setText(entity.getOwnerName());
            if (!TextUtils.isEmpty(entity.getLabel()))
                tag.setText("#" + entity.getLabel().replace(",", "  "));
            come_from.setText(entity.getFrom());
            fans_num.setText(entity.getFansCount());
            intro.setText(entity.getIntroduce());
            String isFocus = entity.getIsFocus();

            // The button has three states in this order: the owner sees Edit, a viewer with
            // isFocus "1" sees Followed, and everyone else sees Follow.
            if (!TextUtils.isEmpty(entity.getOwnerId()) && DataConstants.getCurrentUser() != null && entity.getOwnerId().equals(DataConstants.getCurrentUser().getUserId())) {
                edit_btn.setText(R.string.edit);
                edit_btn.setBackgroundResource(R.drawable.common_bg_oval_theme);
                edit_btn.setTextColor(ContextCompat.getColor(this, R.color.white));
            } else if (isFocus != null && "1".equals(isFocus)) {
                edit_btn.setText(R.string.has_foucs);
                edit_btn.setBackgroundResource(R.drawable.common_bg_oval_gray);
                edit_btn.setTextColor(ContextCompat.getColor(this, R.color.common_color_font_gray));
            } else {
                edit_btn.setText(R.string.neighbour_focus);
                edit_btn.setBackgroundResource(R.drawable.common_bg_oval_theme);
                edit_btn.setTextColor(ContextCompat.getColor(this, R.color.white));
            }
            // A room with status 0 hides the ler_save view and shows the cover. The cover's empty
            // click listener makes it consume taps, so they do not reach the views underneath.
            if (entity.getWorkroomStatus() == 0) {
                findViewById(R.id.ler_save).setVisibility(View.GONE);
                cover_bg.setVisibility(View.VISIBLE);
                cover_bg.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                    }

                });
            } else {
                cover_bg.setVisibility(View.GONE);
            }

        }
    }

    private void goChooseImage() {
        // The picker result returns to onActivityResult under request code 1943.
        SelectImageUtils.goToChooseImageInActivity(MyWorkRoomActivity.this, 9, true, 1943);
    }

    @Override
    public void onClick(View v) {
        if (Tool.isFastDoubleClick()) return;
        switch (v.getId()) {
            // The owner is sent to the edit screen with the current values. Anyone else toggles
            // the follow state and sets isEditFlag so that setResult reports it.
            case R.id.edit_btn:
                if (entity == null)
                    return;
                //进行小区审核状态的判断
                if (AppUtils.isShowAddressExamineToast(mContext))
                    return;
                if (!TextUtils.isEmpty(entity.getOwnerId()) && DataConstants.getCurrentUser() != null && entity.getOwnerId().equals(DataConstants.getCurrentUser().getUserId())) {
                    //编辑
                    Bundle bundle = new Bundle();
                    bundle.putString("title", getString(R.string.edit_work_room));
                    bundle.putString("workName", title);
                    bundle.putString("tag", entity.getLabel());
                    bundle.putString("bgImg", entity.getWorkroomPic());
                    bundle.putString("introduce", entity.getIntroduce());
                    bundle.putString("workRoomId", entity.getWorkroomId());
                    qStartActivity(WriteRoomActivity1.class, bundle);
                    LotuseeAndUmengUtils.onV40Event(mContext, "neighbor_workroom_detail_edit_click");
                } else {
                    isEditFlag = true;
                    setEditClick();
                }
                break;
            // Opens the fans list for this room, passing its id with null turned into a string.
            case R.id.fans_num:
                if (entity == null)
                    return;
                Bundle bundle1 = new Bundle();
                bundle1.putString("workRoomId", StringUtils.newString(entity.getWorkroomId()));
                qStartActivity(WorkRoomFansActivity.class, bundle1);
                LotuseeAndUmengUtils.onV40Event(mContext, "neighbor_workroom_detail_fans_click");
                break;
            default:
                break;
        }
    }

    public View getHeadview() {
        return headview;
    }

    @Override
    public void onRefresh() {
        // A refresh starts from the first page, clears the rows on the next response, and reloads
        // the header as well, without a dialog.
        isClear = true;
        list_view.resetPage();
        requestDataDetail(false);
        requestData(false);

    }

    @Override
    public void onLoadMore() {
        // A load-more appends rows and reuses the pager's current page. The header is not
        // reloaded.
        isClear = false;
        requestData(false);
    }

    /**
     * 点击编辑按钮，关注 or 取消关注
     */
    private void setEditClick() {
        try {
            HashMap<String, String> hashMap = MapUtils.getHashMap();
            hashMap.put("workroomId", StringUtils.newString(entity.getWorkroomId()));
            hashMap.put("workroomName", StringUtils.newString(entity.getShopName()));
            hashMap.put("communityId", StringUtils.newString(PreferenceUtils.getCommunityId()));
            LotuseeAndUmengUtils.onV40MapEvent(getContext(), "neighbor_workroom_detail", hashMap);
            // A user who already follows gets a confirmation dialog, and the request is sent only
            // if they choose to cancel. A user who does not follow sends the follow request at
            // once.
            if ("1".equals(entity.getIsFocus())) {
                new UMAlertDialog.UMBuilder(this)
                        .setNegativeButtonStr(getString(R.string.neighbour_publish_no_open_cancel))
                        .setPositiveButton(R.string.cancel_focus, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                togggleRelation();
                            }
                        })
                        .setMessage(R.string.cancel_focus_or_not)
                        .show();
            } else {
                togggleRelation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void togggleRelation() {
        // Nothing is sent unless the login and identity checks pass, and in that case the button
        // keeps its current state.
        if (RolesUtil.loginInterceptor() && RolesUtil.hasIdentity(getContext())) {
            RequestParams params = new RequestParams();
            addCommonParams(params);
            params.put("workRoomId", entity.getWorkroomId());
            // The current state is sent as the type before it is flipped. Unfollowing sends "1",
            // and the response branch in requestSuccess then sets the local value to "0".
            params.put("type", entity.getIsFocus());
            post(UrlConstants
                            .fomatUrl("scNeighborGroupActionV36!focusWorkRoom"),
                    params);
        }
    }

    private void setResult() {
        // The result carries the caller's position and the follow state as an integer.
        // Integer.valueOf turns "1" into 1, so the caller can update its row.
        if (isEditFlag) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("position", pos);
            bundle.putInt("isFocus", Integer.valueOf(entity.getIsFocus()));
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
        }
        // Each write-room screen held in a static slot is finished, and its slot is cleared so it
        // is not finished a second time.
        if (NeighbourUtils.writeRoomActivity1 != null) {
            NeighbourUtils.writeRoomActivity1.finish();
            NeighbourUtils.writeRoomActivity1 = null;
        }

        if (NeighbourUtils.writeRoomActivity2 != null) {
            NeighbourUtils.writeRoomActivity2.finish();
            NeighbourUtils.writeRoomActivity2 = null;
        }

        if (NeighbourUtils.writeRoomActivity3 != null) {
            NeighbourUtils.writeRoomActivity3.finish();
            NeighbourUtils.writeRoomActivity3 = null;
        }


        // The stored instance is finished and its slot cleared. This activity then finishes itself
        // as well, in case it is not the stored one.
        if (NeighbourUtils.myWorkRoomActivity != null) {
            NeighbourUtils.myWorkRoomActivity.finish();
            NeighbourUtils.myWorkRoomActivity = null;
        }
        finish();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After an edit reports isFresh, the post list reloads from its first page. The header is
        // not reloaded.
        if (requestCode == 253 && data != null) {
            if (data.getBooleanExtra("isFresh", false)) {
                isClear = true;
                list_view.resetPage();
                requestData(false);
            }
        } else if (requestCode == 395 && data != null) {
            // A returned comment adds one to the comment count of the row that sendMsg recorded in
            // position.
            if (data.getBooleanExtra("addCmt", false)) {
                NeighbourInfo bean = infos.get(position);
                bean.setTopicMsgcnt(bean.getTopicMsgcnt() + 1);
                infos.set(position, bean);
                adapter.notifyDataSetChanged();
            }
        } else if (requestCode == 10) {
            // Result 1 marks the row as praised and adds one to its count, and result 2 removes
            // the row. Either way the adapter is notified.
            if (resultCode == 1) {
                infos.get(position).setIsPraised(1);
                infos.get(position).setTopicPraise(infos.get(position).getTopicPraise() + 1);
            } else if (resultCode == 2) {
                infos.remove(position);
            }
            adapter.notifyDataSetChanged();
        }
        // This check is separate from the chain above and runs for every result. It builds a Label
        // that ties a new post to this room, using topic type 7.
        if (requestCode == 1943) {
            Label label = new Label();
            label.setTopicId(StringUtils.newString(entity.getWorkroomId()));
            label.setTopicTitle(StringUtils.newString(entity.getShopName()));
            label.setTopicType(String.valueOf(7));
            Bundle bundle = new Bundle();
            bundle.putSerializable("LABEL", label);
            // Result 1999 opens the publish screen with only the label.
            if (resultCode == 1999) {
                ArouterUtils.startActivity("/uama_neighbour/NeighboursPublishActivity", bundle);
            }
            // RESULT_OK with data opens the publish screen with the chosen image paths added to
            // the same bundle.
            if (resultCode == RESULT_OK && data != null) {
                //发表图文帖子
                bundle.putSerializable("chooseImages", (Serializable) Matisse.obtainPathResult(data));
                ArouterUtils.startActivity("/uama_neighbour/NeighboursPublishActivity", bundle);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs setResult, and then the key still goes to the superclass handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void prised(final int position) {

        //检查是否需要审核
        if (AppUtils.isShowAddressExamineToast(mContext))
            return;

        HashMap<String, String> hashMap = MapUtils.getHashMap();
        String id = infos.get(position).getId();
        String topicTitle = StringUtils.newString(infos.get(position).getTopicTitle());
        // A stored status of 0 means not yet praised, so the tap sends a praise. Any other value
        // sends a cancel.
        int status = infos.get(position).getIsPraised();
        hashMap.put("postId", id);
        hashMap.put("title", topicTitle);
        hashMap.put("communityId", PreferenceUtils.getCommunityId());
        if (status == 0) {
            hashMap.put("status", "1");
            LotuseeAndUmengUtils.onV40MapEvent(this, "neighbor_workroom_detail_praise_click", hashMap);
            // The row changes only in the success callback. If the request fails, the count and
            // icon stay as they were.
            NeighbourDetailUtils.praise(getContext(), id, "0", new SuccessListener() {
                @Override
                public void success() {
                    // The like animation plays on the shared overlay view before the row updates.
                    if (like_anim_view != null) {
                        LikeAnimationUtils.bindAnimation(like_anim_view);
                    }
                    infos.get(position).setIsPraised(1);
                    infos.get(position).setTopicPraise(infos.get(position).getTopicPraise() + 1);
                    adapter.notifyDataSetChanged();
                }
            });
        } else {
            hashMap.put("status", "0");
            LotuseeAndUmengUtils.onV40MapEvent(this, "neighbor_workroom_detail_praise_click", hashMap);
            NeighbourDetailUtils.cancelPraise(getContext(), id, new SuccessListener() {
                @Override
                public void success() {
                    // The count is lowered by one but held at zero. A count of 0 becomes -1 and is
                    // then clamped back to 0.
                    int praiseFigure = infos.get(position).getTopicPraise() - 1;
                    if (praiseFigure < 0) {
                        praiseFigure = 0;
                    }
                    infos.get(position).setIsPraised(0);
                    infos.get(position).setTopicPraise(praiseFigure);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(NeighbourListActionEvent event) {
        for (int i = 0; i < infos.size(); i++) {
            // Rows are matched by post id against the event's neighbor id. Type 1 copies the
            // praise state and count and stops; type 0 removes the row; type 3 copies the comment
            // count.
            if (infos.get(i).getId().equals(event.detailBean.getNeighborId())) {
                if (event.type == 1) {
                    infos.get(i).setIsPraised(event.detailBean.getPraiseStatus());
                    infos.get(i).setTopicPraise(event.detailBean.getTopicPraiseNumber());
                    break;
                } else if (event.type == 0) {
                    infos.remove(i);
                } else if (event.type == 3) {
                    infos.get(i).setTopicMsgcnt(event.detailBean.getTopicCommentNumber());
                }
            }
        }
        // The adapter is notified once after the scan, whichever branch ran.
        adapter.notifyDataSetChanged();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publishSuccess(NeighbourPublishEvent event) {
        NoticeCheckUtil.check(getContext(), 3);
        // After a publish, the header and the first page of posts are reloaded, and the rows are
        // replaced when the list response arrives.
        isClear = true;
        list_view.resetPage();
        requestDataDetail(true);
        requestData(false);
    }

    @Override
    public void sendMsg(int position) {
        //进行小区审核状态的判断
        if (AppUtils.isShowAddressExamineToast(mContext))
            return;
        // The index is stored so the 395 result in onActivityResult updates the comment count of
        // this row.
        this.position = position;
        Bundle bundle = new Bundle();
        bundle.putString("id", infos.get(position).getId());
        qStartActivityForResult(CmtDetailActivity.class, bundle, 395);
        HashMap<String, String> hashMap = MapUtils.getHashMap();
        hashMap.put("title", StringUtils.newString(infos.get(position).getTopicTitle()));
        hashMap.put("postId", StringUtils.newString(infos.get(position).getId()));
        hashMap.put("communityId", PreferenceUtils.getCommunityId());
        LotuseeAndUmengUtils.onV40MapEvent(this, "neighbor_workroom_detail_comment_click", hashMap);
    }
}
