/*
 * Shows one neighbour club's page: a header with the club picture, owner, role, member count,
 * intro and a join or edit button, above a paged list of the club's posts. setupViews builds the
 * header and registers a refresh broadcast, then initialized registers with EventBus and posts the
 * detail and list requests. Replies come back through requestSuccess, which picks a branch by
 * relative URL: the detail fills entity and runs setUI, and the list runs through updateData and
 * loadComplete. The infos list is shared state that replies, adapter callbacks, onActivityResult
 * and EventBus events all change, usually followed by notifyDataSetChanged. clickPosition
 * remembers the row last acted on so that later results land on it, and isClear decides whether
 * the next list reply replaces or appends.
 */
package com.braberel.activity.neighbour;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.braberel.utils.AnimUtils;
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
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.utils.NoticeCheckUtil;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.SelectImageUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.UMAlertDialog;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.neighbours.main.event.CommentEvent;
import com.belvabex.neighbours.main.event.NeighbourListActionEvent;
import com.belvabex.neighbours.main.event.NeighbourPublishEvent;
import com.belvabex.neighbours.main.publish.entity.Label;
import com.belvabex.neighbours.utils.NeighbourDetailUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uama.hangzhou.image.album.Matisse;

/**
 * Registered under this ARouter path so other modules can open it by path. It listens to its own
 * header and popup buttons, to the list view's load-more callback, and through Neibourlisten to
 * praise and comment taps from adapter rows.
 */
@Route(path = "/uama_neighbours/MuNeighInfoActivity")
public class MuNeighInfoActivity extends BaseActivity implements View.OnClickListener, IndividualListView.ListViewListener, Neibourlisten {

    /**
     * These three values pick which prompt canDoIt shows when a non-member tries to praise,
     * comment or publish.
     */
    public final static int TYPE_PRAISE = 0;
    public final static int TYPE_CMT = 1;
    public final static int TYPE_PUB = 2;
    /**
     * Read from the intent extra and sent as workRoomId for the detail and as objId for the list;
     * when empty, neither request carries it.
     */
    private String neighborClubId;
    /**
     * Stays null until the detail reply is parsed; the edit and member-count clicks return early
     * while it is null.
     */
    private MyWorkRoomBean entity;
    private TextView user_name;
    private TextView edit_btn, intro, fans_num, come_from, member_count;
    private IndividualListView list_view;
    private MyWorkRoomAdapter neighboursGroupInfoAdapter;
    /**
     * Backs the adapter. Row indexes here start at 0, while list positions count the header as 0,
     * hence the offset of one in the item click.
     */
    private ArrayList<NeighbourInfo> infos = new ArrayList<>();

    /**
     * When true, setResult attaches the position and join state as the activity result.
     */
    private boolean isEditFlag = false;
    private View headview;

    /**
     * Index into infos of the row last opened or commented on, read later by the praise reply and
     * by onActivityResult.
     */
    int clickPosition;
    private ImageView img_unread;
    private PopupWindow popWindow;
    private View pop_view;

    private boolean onclick = true;
    private UamaImageView bg_img, user_icon;
    private LoadView loadView;
    private Context mContext;
    private RelativeLayout label_layout;
    private ImageView like_anim_view;
    /**
     * True makes the next list reply replace infos; onLoadMore sets it false so the next page is
     * appended.
     */
    private boolean isClear;



    /**
     * Reloads only the header detail, not the post list, when the refresh broadcast arrives;
     * registered in registBroad and unregistered in onDestroy.
     */
    private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals("action.refreshList")){
                requestDataDetail(true);
            }
        }
    };


    /**
     * Undoes the EventBus registration from initialized and the receiver registration from
     * setupViews, so neither keeps calling into a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (null != mRefreshBroadcastReceiver) {
            unregisterReceiver(mRefreshBroadcastReceiver);
        }
        LotuseeAndUmengUtils.onV40Event(this,"neighbor_club_detail_back_click");
    }

    @Override
    protected void setupViews() {

        // The shared static slot keeps the first instance that stores itself; setResult finishes
        // that instance and clears the slot.
        if(NeighbourUtils.muNeighInfoActivity == null){
            NeighbourUtils.muNeighInfoActivity = this;
        }

        mContext = this;

        Intent intent = getIntent();
        // May be null or empty; the requests then omit the club id.
        neighborClubId = intent.getStringExtra("neighborClubId");
        list_view = findViewById(R.id.list_view);
        loadView = findViewById(R.id.loadView);
        pop_view = findViewById(R.id.pop_view);

        like_anim_view = (ImageView) findViewById(R.id.like_anim_view);

        // Inflated with no parent and added through addHeaderView, so it takes list position 0
        // ahead of every post.
        headview = LayoutInflater.from(mContext).inflate(R.layout.my_work_room_headview, null);
        bg_img = headview.findViewById(R.id.bg_img);
        user_icon = headview.findViewById(R.id.user_icon);
        user_name = headview.findViewById(R.id.user_name);
        come_from = headview.findViewById(R.id.come_from);
        fans_num = headview.findViewById(R.id.fans_num);
        intro = headview.findViewById(R.id.intro);
        edit_btn = headview.findViewById(R.id.edit_btn);
        member_count = headview.findViewById(R.id.member_count);
        img_unread = headview.findViewById(R.id.img_unread);
        member_count.setText(R.string.adapter_member);

        label_layout = headview.findViewById(R.id.label_layout);
        // The label area is hidden on this page.
        label_layout.setVisibility(View.GONE);

        list_view.addHeaderView(headview);
        // Giving the list view this activity and listener lets its scrolling reach onLoadMore.
        list_view.setmActivity(this);
        list_view.setmListViewListener(this);
        edit_btn.setOnClickListener(this);
        fans_num.setOnClickListener(this);

        //设置图片大小
        final int height = DeviceUtils.getDisplayWidth(mContext) * 250 / 375;
        // The background spans the display width with the height from the line above, keeping a
        // 375:250 shape; e.g. a 1080 px wide display gives 1080 * 250 / 375 = 720 px.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DeviceUtils.getDisplayWidth(mContext), height);
        bg_img.setLayoutParams(layoutParams);

        //设置主页背景的默认占位图
        bg_img.getHierarchy().setFailureImage(R.mipmap.neighbours_group_info_holder, ScalingUtils.ScaleType.FOCUS_CROP);

        // The receiver is registered once the views exist, since its handler posts a request whose
        // reply fills them.
        registBroad();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.work_room_info_layout;
    }

    @Override
    protected void initialized() {
        // Subscribers below only receive events between this call and the matching unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        // Replace mode for the first page; the detail and list requests then go out together, and
        // each reply is handled on its own URL branch whatever order they arrive in.
        isClear = true;
        requestDataDetail(true);
        requestData(true);
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 is the header, which opens nothing.
                if (position == 0) {
                    return;
                }
                try {
                    // Shifts the list position past the header, e.g. tapping the first post
                    // (position 1) opens infos[0]; the index is kept for later results.
                    clickPosition = position - 1;
                    String neighbour_id = infos.get(clickPosition).getId();
                    Bundle bundle = new Bundle();
                    bundle.putString("ID", neighbour_id);
                    // The post detail is opened by route path with the post id under the key "ID".
                    ArouterUtils.startActivity("/uama_neighbour/NeighbourDetailActivity", bundle);
                    LotuseeAndUmengUtils.onV40Event(mContext,"neighbor_club_detail_dynamic_click");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Append mode, then the next page is requested with false as the post flag, unlike the
        // initial load's true.
        isClear = false;
        requestData(false);
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Builds the post-list request: common params, topic type 8, the club id as objId when
     * present, and the community id; the reply is matched in requestSuccess by this same formatted
     * URL.
     */
    private void requestData(boolean isshow) {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        params.put("topicType", "8");
        if (!TextUtils.isEmpty(neighborClubId)){
            params.put("objId", neighborClubId);
        }
        params.put("communityId", DataConstants.getCommunityId());
        // The list view adds its own paging params, so the page sent follows addPage in
        // loadComplete and resetPage after a publish.
        list_view.addPageParams(params);
        post(UrlConstants.fomatUrl("scNeighborActionV36!neighborList"), params, isshow);
    }

    /**
     * Builds the header detail request; its reply is matched in requestSuccess by this formatted
     * URL and fills entity.
     */
    private void requestDataDetail(boolean isshow) {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        if (!TextUtils.isEmpty(neighborClubId)){
            params.put("workRoomId", neighborClubId);
        }
        post(UrlConstants.fomatUrl("scNeighborGroupActionV36!workRoomDetail"), params, isshow);
    }

    /**
     * Acts only when the base class accepts the reply, then picks a branch by comparing
     * relativeUrl with the formatted URLs, so these strings must match the ones used when posting.
     */
    @Override
    protected boolean requestSuccess(JSONObject response, String relativeUrl) {
        if (super.requestSuccess(response, relativeUrl)) {
            if (relativeUrl.equals(UrlConstants.fomatUrl("scNeighborGroupActionV36!workRoomDetail"))) {
                try {
                    // A JSONException here leaves entity as it was and skips setUI.
                    entity = MyWorkRoomBean.buildBean(response.getJSONObject("data"));
                    setUI();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (relativeUrl.equals(UrlConstants.fomatUrl("scNeighborActionV36!neighborList"))) {
                try {
                    JSONObject jsonObject = response.getJSONObject("data");
                    // When there is no next page, load-more is turned off. The rows from this
                    // response are always added, and loadComplete runs so the load state and
                    // adapter are settled.
                    if (list_view.isNextPage(jsonObject)) {
                        list_view.setCanLoadMore(true);
                    } else {
                        list_view.setCanLoadMore(false);
                    }
                    // updateData runs before loadComplete so the adapter is notified after the new
                    // rows are in infos.
                    updateData(jsonObject);
                    loadComplete();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (relativeUrl.equals(UrlConstants.fomatUrl("scNeighborGroupActionV36!focusWorkRoom"))) {
                // Flips the local join state from the current value: "0" becomes "1" with the gray
                // followed look, and any other value, null included, becomes "0" with the theme
                // look.
                if (entity.getIsFocus() != null && "0".equals(entity.getIsFocus())) {
                    entity.setIsFocus("1");
                    edit_btn.setText(R.string.has_foucs);
                    edit_btn.setBackgroundResource(R.drawable.common_bg_oval_gray);
                    edit_btn.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_font_gray));
                } else {
                    entity.setIsFocus("0");
                    edit_btn.setText(R.string.neighbour_focus);
                    edit_btn.setBackgroundResource(R.drawable.common_bg_oval_theme);
                    edit_btn.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_font_black));
                }
            } else if (relativeUrl.equals(UrlConstants.fomatUrl("scNeighborActionV36!neighborPraise"))) {
                // The praise reply is applied to the row at clickPosition, adding one to its
                // count.
                infos.get(clickPosition).setIsPraised(1);
                infos.get(clickPosition).setTopicPraise(infos.get(clickPosition).getTopicPraise() + 1);
                neighboursGroupInfoAdapter.notifyDataSetChanged();
            }
        }
        return false;
    }

    /**
     * Clears infos in replace mode, lets the list view read paging from the reply, then appends
     * each resultList entry parsed by NeighbourInfo.buildBean. An empty array adds nothing; a
     * missing array throws to the caller, which then skips loadComplete.
     */
    private void updateData(JSONObject objectResult) throws JSONException {
        if (isClear) {
            infos.clear();
        }
        list_view.changePage(objectResult);
        JSONArray resultList = objectResult.getJSONArray("resultList");
        for (int i = 0; i < resultList.length(); i++) {
            NeighbourInfo info = NeighbourInfo.buildBean((JSONObject) resultList.get(i));
            infos.add(info);
        }
    }


    /**
     * Advances paging, shows the no-data view when infos has no rows, creates the adapter on first
     * use or refreshes it, then tells the list view loading has finished.
     */
    private void loadComplete() {
        list_view.addPage();
        if (!ListUtils.isNotEmpty(infos)) {
            loadView.loadCompleteNoDataAttr();
        } else {
            loadView.loadComplete();
        }
        // An adapter from setUI may already exist; both wrap the same infos list, so a notify is
        // enough.
        if (neighboursGroupInfoAdapter != null) {
            neighboursGroupInfoAdapter.notifyDataSetChanged();
        } else {
            neighboursGroupInfoAdapter = new MyWorkRoomAdapter(mContext, infos);
            list_view.setAdapter(neighboursGroupInfoAdapter);
        }
        list_view.onLoadMoreComplete();
    }

    /**
     * Fills the header from entity and does nothing while it is null. It logs the club id and
     * name, sets the title bar, images, owner, role label, member count, intro and button state,
     * and then installs a fresh adapter over infos.
     */
    private void setUI() {
        if (entity == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<String, String>();
        // Analytics map keyed by club id and name for the club detail event.
        map.put("neighborClubId", entity.getWorkroomId());
        map.put("neighborClubName", entity.getShopName());
        LotuseeAndUmengUtils.onMapEvent(mContext,"Neibour_Mulin_detail", map);

        setTitleBar(entity.getShopName());

        // 为空时赋一个占位链接
        if (TextUtils.isEmpty(entity.getWorkroomPic())){
            entity.setWorkroomPic("www.baidu.com");
        }
        if (TextUtils.isEmpty(entity.getHeadPic())){
            entity.setHeadPic("www.baidu.com");
        }
        // Empty picture URLs were replaced just above, so both image loads receive a non-empty
        // string.
        bg_img.setImage(entity.getWorkroomPic());
        FrescoUtils.loadUrl(mContext, user_icon, entity.getHeadPic());
        user_name.setText(entity.getOwnerName());
        String role = entity.getRole();

        // Compound drawables are cleared first; role "0" reads member, "1" admin, "3" president,
        // and any other value leaves the text as it was.
        come_from.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        if ("0".equals(role)) {
            come_from.setText(R.string.adapter_member);
        } else if ("1".equals(role)) {
            come_from.setText(R.string.adapter_admin);
        } else if ("3".equals(role)) {
            come_from.setText(R.string.adapter_president);
        }
        fans_num.setText(entity.getFansCount());
        intro.setText(entity.getIntroduce());

        String isFocus = entity.getIsFocus();
        // For myRole "1" or "3" the unread dot shows when unaudited is above 0 and the button
        // reads edit. Everyone else sees a state from isFocus: "1" added, "0" add, any other
        // value, null included, the gray third label.
        if ("1".equals(entity.getMyRole()) || "3".equals(entity.getMyRole())) {
            if (entity.getUnaudited() > 0) {
                img_unread.setVisibility(View.VISIBLE);
            } else {
                img_unread.setVisibility(View.GONE);
            }
            edit_btn.setText(R.string.edit);
            edit_btn.setBackgroundResource(R.drawable.common_bg_oval_theme);
            edit_btn.setTextColor(ContextCompat.getColor(mContext,R.color.common_color_font_black));
        } else {
            if (isFocus != null && "1".equals(isFocus)) {
                edit_btn.setText(R.string.neighbour_has_added);
                edit_btn.setBackgroundResource(R.drawable.common_bg_oval_gray);
                edit_btn.setTextColor(getResources().getColor(R.color.common_color_font_gray));
            } else if (isFocus != null && "0".equals(isFocus)) {
                edit_btn.setText(R.string.neighbour_add);
                edit_btn.setBackgroundResource(R.drawable.common_bg_oval_theme);
                edit_btn.setTextColor(ContextCompat.getColor(mContext,R.color.common_color_font_black));
            } else {
                edit_btn.setText(R.string.neighbour_make_suring);
                edit_btn.setBackgroundResource(R.drawable.common_bg_oval_gray);
                edit_btn.setTextColor(getResources().getColor(R.color.common_color_font_gray));
            }
        }
        neighboursGroupInfoAdapter = new MyWorkRoomAdapter(mContext, infos);
        // Registering this activity lets praise and comment taps on rows reach prised and sendMsg.
        neighboursGroupInfoAdapter.regiestListener(this);
        list_view.setAdapter(neighboursGroupInfoAdapter);
    }

    /**
     * Gate before praise, comment or publish. With isFocus "0" it shows a join prompt whose
     * message depends on type and whose confirm opens ApplyJoinActivity; with "2" it shows a wait
     * notice. Both return false, and any other value, null and "1" included, returns true.
     */
    private boolean canDoIt(String isFocus, int type) {
        String message = "";
        if ("0".equals(isFocus)) {
            switch (type) {
                case TYPE_PRAISE:
                    message = getString(R.string.neighbours_type_praise, getString(R.string.app_nick_name));
                    break;
                case TYPE_CMT:
                    message = getString(R.string.neighbours_type_cmt, getString(R.string.app_nick_name));
                    break;
                case TYPE_PUB:
                    message = getString(R.string.neighbours_type_pub, getString(R.string.app_nick_name));
                    break;
            }
            new UMAlertDialog.UMBuilder(MuNeighInfoActivity.this)
                    .setNegativeButtonStr(R.string.no_thanks)
                    .setPositiveButton(R.string.neighbour_publish_no_join_group_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Bundle bundle = new Bundle();
                            bundle.putString("neighborClubId", entity.getWorkroomId());
                            // Request code 11 is handled in onActivityResult, which then marks the
                            // join as pending.
                            qStartActivityForResult(ApplyJoinActivity.class, bundle, 11);
                        }
                    }).setMessage(message).show();
            return false;
        } else if ("2".equals(isFocus)) {
            String checking = getString(R.string.neighbours_type_wait, getString(R.string.app_nick_name));
            new UMAlertDialog.UMBuilder(MuNeighInfoActivity.this)
                    .setPositiveButtonStr(R.string.positive_button_ok).setMessage(checking).show();
            return false;

        }
        return true;
    }

    /**
     * The left button goes through setResult. The right icon logs a click and then, once login,
     * identity and canDoIt for publishing pass, opens the image picker; both ignore rapid repeat
     * taps.
     */
    private void setTitleBar(String title) {
        StyleUtil.customStyleWithBoth1(MuNeighInfoActivity.this, title, new MyOnClickListener() {
            @Override
            public void onClick(View view) {
                if (Tool.isFastDoubleClick()){
                    return;
                }
                setResult();
            }
        }, R.mipmap.dropdown_icon, new MyOnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tool.isFastDoubleClick()){
                    return;
                }
                LotuseeAndUmengUtils.onV40Event(mContext, "neighbor_club_detail_add_click");
                if (RolesUtil.loginInterceptor() && RolesUtil.hasIdentity(mContext)) {

                    // entity is non-null here because setTitleBar is only called from setUI after
                    // its null check.
                    if (canDoIt(entity.getIsFocus(), TYPE_PUB)) {
                        goChooseImage();
                    }
                }
            }
        });
    }


    private void goChooseImage() {
        // Request code 1943 ties the picker's return to the matching branch at the end of
        // onActivityResult.
        SelectImageUtils.goToChooseImageInActivity(this, 9, true, 1943);
    }

    /**
     * Shared by the header buttons and the popup buttons; rapid repeats are ignored, then the
     * tapped view's id picks the action.
     */
    @Override
    public void onClick(View v) {
        if (Tool.isFastDoubleClick()){
            return;
        }
        Bundle bundle = new Bundle();
        int id = v.getId();
        // Both popup buttons dismiss the popup and open NeighbourUploadActivity under request 253.
        // They differ only in title and childType (0 here, 2 below), with topic type 8 as in the
        // list request.
        if (id == R.id.cart_number_btn) {
            bundle.putString("title", getString(R.string.neighbour_active_review));
            bundle.putInt("childType", 0);
            bundle.putString("neighborClubId", entity.getWorkroomId());
            bundle.putInt("topicType", 8);
            disMissPop();
            qStartActivityForResult(NeighbourUploadActivity.class, bundle, 253);
        } else if (id == R.id.plate_text_btn) {
            bundle.putString("title", getString(R.string.neighbour_active_call_up));
            bundle.putInt("childType", 2);
            bundle.putString("neighborClubId", entity.getWorkroomId());
            bundle.putInt("topicType", 8);
            disMissPop();
            qStartActivityForResult(NeighbourUploadActivity.class, bundle, 253);
        } else if (id == R.id.edit_btn) {
            if(entity == null){
                return;
            }
            if (RolesUtil.loginInterceptor() && RolesUtil.hasIdentity(mContext)) {
                // Club admins ("1") and presidents ("3") open the editor with the club's picture
                // and intro. Other users open the join form only when isFocus is "0"; any other
                // value does nothing.
                if ("1".equals(entity.getMyRole()) || "3".equals(entity.getMyRole())) {
                    bundle.putString("neighborClubId", entity.getWorkroomId());
                    bundle.putString("bgImg", entity.getWorkroomPic());
                    bundle.putString("introduce", entity.getIntroduce());
                    qStartActivityForResult(EditMuNeighActivity.class, bundle,
                            399);
                } else {
                    if (entity.getIsFocus() != null && "0".equals(entity.getIsFocus())) {
                        bundle.putString("neighborClubId", entity.getWorkroomId());
                        qStartActivityForResult(ApplyJoinActivity.class, bundle,
                                11);
                        LotuseeAndUmengUtils.onV40Event(mContext, "neighbor_club_detail_apply_click");
                    }
                }
            }
        } else if (id == R.id.fans_num) {
            if(entity == null){
                return;
            }
            // Passes the viewer's role, club id and join state to the member list, which is opened
            // without expecting a result.
            bundle.putString("myRole",entity.getMyRole());
            bundle.putString("neighborClubId",entity.getWorkroomId());
            bundle.putString("onJoin", entity.getIsFocus());
            qStartActivity(MuNeighMemberActivity.class, bundle);
            LotuseeAndUmengUtils.onV40Event(mContext, "neighbor_club_detail_members_click");
        }
    }

    /**
     * Gives other classes access to the list header view.
     */
    public View getHeadview() {
        return headview;
    }

    /**
     * Finishes whichever instance sits in the shared static slot and clears it, so a later
     * instance can store itself in setupViews. When isEditFlag is set, isFocus must hold a numeric
     * string because Integer.valueOf parses it.
     */
    private void setResult() {
        if(NeighbourUtils.muNeighInfoActivity != null){
            NeighbourUtils.muNeighInfoActivity.finish();
            NeighbourUtils.muNeighInfoActivity = null;
        }
        if (isEditFlag) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("position", clickPosition);
            bundle.putInt("isFocus",Integer.valueOf(entity.getIsFocus()));
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After publishing from the upload screen with isFresh true, paging is reset and the list
        // reloads in replace mode.
        if (requestCode == 253 && data != null) {//发表动态返回
            if (data.getBooleanExtra("isFresh", false)) {
                isClear = true;
                list_view.resetPage();
                requestData(false);
            }
        } else if (requestCode == 395) {//动态详情返回
            if (data != null) {
                if (data.getBooleanExtra("addCmt", false)) {
                    NeighbourInfo info = infos.get(clickPosition);
                    info.setTopicMsgcnt(info.getTopicMsgcnt() + 1);
                    infos.set(clickPosition, info);
                    neighboursGroupInfoAdapter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == 10) {
            if (resultCode == 1) {
                infos.get(clickPosition).setIsPraised(1);
                infos.get(clickPosition).setTopicPraise(infos.get(clickPosition).getTopicPraise() + 1);
            } else if (resultCode == 2) {
                infos.remove(clickPosition);
            } else if (resultCode == RESULT_OK && data != null) {
                infos.get(clickPosition).setTopicMsgcnt(data.getIntExtra("cntCount", 0));
                infos.get(clickPosition).setTopicPraise(data.getIntExtra("priseNum", 0));
            }
            neighboursGroupInfoAdapter.notifyDataSetChanged();
        } else if (requestCode == 11) {//加入工作室返回
            if (data != null) {
                entity.setIsFocus("2");
                edit_btn.setText(R.string.verifying);
                edit_btn.setBackgroundResource(R.drawable.common_bg_oval_gray);
                edit_btn.setTextColor(getResources().getColor(R.color.common_color_font_gray));
            }
        }
        // Checked apart from the chain above. The Label carries the club id, name and topic type
        // "8" to the publish screen. Result code 1999 opens it without images, RESULT_OK with data
        // opens it with the picked paths, and other results do nothing.
        if (requestCode == 1943){
            Label label = new Label();
            label.setTopicId(entity.getWorkroomId());
            label.setTopicTitle(entity.getShopName());
            label.setTopicType(String.valueOf(8));
            Bundle bundle = new Bundle();
            bundle.putSerializable("LABEL", label);
            if (resultCode == 1999){
                ArouterUtils.startActivity("/uama_neighbour/NeighboursPublishActivity", bundle);
            }
            if (resultCode == RESULT_OK && data != null) {
                List<String> paths = Matisse.obtainPathResult(data);
                bundle.putSerializable("chooseImages", (Serializable) paths);
                ArouterUtils.startActivity("/uama_neighbour/NeighboursPublishActivity", bundle);
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs setResult before the default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Toggles praise on infos[position]. It stops early when the address-check toast is shown,
     * when login or identity fails, or when canDoIt refuses. Not yet praised (0) calls praise and
     * on success plays the like animation and adds one; otherwise it cancels and subtracts one,
     * clamped so 0 stays 0 rather than -1. Exceptions are printed and swallowed.
     */
    @Override
    public void prised(final int position) {
        try {
            if (AppUtils.isShowAddressExamineToast(mContext)) {
                return;
            }
            if (RolesUtil.loginInterceptor() && RolesUtil.hasIdentity(mContext)) {
                if (!canDoIt(entity.getIsFocus(), TYPE_PRAISE)) {
                    return;
                }
                String id = infos.get(position).getId();
                if (infos.get(position).getIsPraised() == 0) {
                    LotuseeAndUmengUtils.onV40MapEvent(mContext,"neighbor_club_detail_praise_click", "status", "1");
                    // The callback captures position, so it updates the row tapped even if
                    // clickPosition changes meanwhile.
                    NeighbourDetailUtils.praise(getContext(), id, "0", new SuccessListener() {
                        @Override
                        public void success() {
                            if (like_anim_view != null){
                                LikeAnimationUtils.bindAnimation(like_anim_view);
                            }
                            infos.get(position).setIsPraised(1);
                            infos.get(position).setTopicPraise(infos.get(position).getTopicPraise() + 1);
                            neighboursGroupInfoAdapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    LotuseeAndUmengUtils.onV40MapEvent(mContext,"neighbor_club_detail_praise_click", "status", "0");
                    NeighbourDetailUtils.cancelPraise(getContext(), id, new SuccessListener() {
                        @Override
                        public void success() {
                            int praiseNum = infos.get(position).getTopicPraise() - 1;
                            if (praiseNum < 0) {
                                praiseNum = 0;
                            }
                            infos.get(position).setIsPraised(0);
                            infos.get(position).setTopicPraise(praiseNum);
                            neighboursGroupInfoAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendMsg(int position) {
        // clickPosition is set only after the checks pass, so request 395's result updates this
        // row.
        if (RolesUtil.loginInterceptor() && RolesUtil.hasIdentity(mContext)) {
            if (!canDoIt(entity.getIsFocus(), TYPE_CMT)) {
                return;
            }
            clickPosition = position;
            LotuseeAndUmengUtils.onV40Event(this, "neighbor_club_detail_comment_click");
            Bundle bundle = new Bundle();
            bundle.putString("id", infos.get(position).getId());
            qStartActivityForResult(CmtDetailActivity.class, bundle, 395);

        }
    }

    /**
     * Sizes the popup to screen width by screen height minus the status bar top from the visible
     * frame. For example, a 1920 px screen with a 72 px status bar gives 1848 px, shown at y = 72.
     * The dim overlay fades in over 800 ms, and both buttons route to onClick.
     */
    private void showPopWindow() {
        Rect frame = new Rect();
        this.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;

        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_search_dialog, null);
        popWindow = new PopupWindow(inflate, AppUtils.getInstance().getWidth(),
                AppUtils.getInstance().getHeight() - statusBarHeight);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        popWindow.setAnimationStyle(R.style.popup_anim_style);
        pop_view.setVisibility(View.VISIBLE);
        AnimUtils.startAlhpaAnim(pop_view, 800, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        TextView plate_text_btn = (TextView) inflate.findViewById(R.id.plate_text_btn);
        TextView cart_number_btn = (TextView) inflate.findViewById(R.id.cart_number_btn);
        LinearLayout pop_layout = (LinearLayout) inflate.findViewById(R.id.pop_layout);
        plate_text_btn.setOnClickListener(this);
        cart_number_btn.setOnClickListener(this);
        pop_layout.setAlpha(0.65f);

        popWindow.showAtLocation((View) findViewById(R.id.work_layout), Gravity.NO_GRAVITY,
                0, statusBarHeight);

        // Any touch on the popup's backdrop dismisses it; returning false lets the touch continue
        // to other handlers.
        pop_layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                disMissPop();
                return false;
            }
        });

    }

    /**
     * Acts only while the popup is showing. It fades the overlay out over 300 ms and hides it when
     * the animation ends, so the fade stays visible.
     */
    private void disMissPop() {
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
            onclick = true;
            AnimUtils.endAlhpaAnim(pop_view, 300, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    pop_view.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    /**
     * Registered on this activity's context for the refresh action only; onDestroy unregisters it.
     */
    private void registBroad(){
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("action.refreshList");
        mContext.registerReceiver(mRefreshBroadcastReceiver, mFilter);
    }

    /**
     * Syncs rows changed elsewhere by matching each post id against the event's neighborId. Type 1
     * copies praise status and count and stops at the first match, type 0 removes the row, and
     * type 3 sets the comment count. Delivery on the main thread keeps list edits on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(NeighbourListActionEvent event) {
        try{
            if (!ListUtils.isNotEmpty(infos)) {
                return;
            }
            for (int i = 0; i < infos.size(); i++) {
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
            neighboursGroupInfoAdapter.notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Adds one comment to every row whose id matches the event, doing nothing for an empty id or
     * an empty list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(CommentEvent event) {
        if (TextUtils.isEmpty(event.neighboursId)) {
            return;
        }
        if (!ListUtils.isNotEmpty(infos)) {
            return;
        }
        for (int i = 0; i < infos.size(); i++) {
            if (infos.get(i).getId().equals(event.neighboursId)) {
                int count = infos.get(i).getTopicMsgcnt();
                infos.get(i).setTopicMsgcnt(count + 1);
                neighboursGroupInfoAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * After a publish elsewhere, runs the notice check, resets paging, and reloads both the header
     * and the list in replace mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publishSuccess(NeighbourPublishEvent event) {
        NoticeCheckUtil.check(getContext(), 3);
        isClear = true;
        list_view.resetPage();
        requestDataDetail(true);
        requestData(false);
    }
}
