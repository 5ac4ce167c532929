/*
 * Shows a pageable, pull-to-refresh list of volunteers of one type. Tapping a row opens a
 * full-screen popup with that volunteer's details, a praise toggle and a button that opens a
 * message screen. onCreate reads the type from the arguments, onCreateView builds the list and
 * sends the first request, and requestSuccess parses each page into the shared infos list that the
 * adapter displays. Refresh sets isClear so the next page replaces the rows, while load-more keeps
 * them and appends. The popup handlers and the activity result both act on clickPosition and
 * change infos in place before notifying the adapter, so the row and the popup stay in step.
 */
package com.braberel.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.braberel.MainApp;
import com.braberel.R;
import com.braberel.activity.autonomy.OwenerCommEmailActivity;
import com.braberel.adapter.VolunteerAdapter;
import com.braberel.constants.UrlConstants;
import com.braberel.domain.VolunteerInfo;
import com.braberel.listen.MyOnClickListener;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.FrescoUtils;
import com.braberel.utils.JSONHelper;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.Tool;
import com.braberel.utils.ViewUtils;
import com.braberel.view.LoadMoreListView;
import com.braberel.view.NestedListView;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.BlurUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.utils.MapUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.neighbours.utils.NeighbourDetailUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnLoadMoreListener so the list view can call onLoadMore when it needs the next page.
 */
public class VolunteerFragment extends BaseFragment implements LoadMoreListView.OnLoadMoreListener {

    /**
     * Pull-to-refresh and a result-10 reload set this to true, and load-more sets it to false;
     * updateData reads it to decide whether to empty infos before adding the page just received.
     */
    private boolean isClear;
    View rootView;
    private NestedListView listView;
    /**
     * Sent as the typeId request parameter; stays empty when the fragment has no arguments.
     */
    String typeId = "";
    private VolunteerAdapter adapter;
    /**
     * Backing list handed to the adapter at construction, so it is changed in place and followed
     * by notifyDataSetChanged rather than replaced.
     */
    List<VolunteerInfo> infos;
    private View popView;
    private TextView introduce;
    private TextView name;
    private TextView adept;
    private TextView job;
    /**
     * The volunteer bound to the popup, taken from infos; it is the same object as
     * infos.get(clickPosition), so changes made through either are seen by both.
     */
    VolunteerInfo info;
    private UamaImageView members_pic;
    private LinearLayout menbang;
    private ImageView closed;
    private ImageView like_icon;
    private LinearLayout like_layout;
    private TextView like_count;
    private TextView help_count;
    private LinearLayout comment_layout;
    ImageView blurry;
    /**
     * A new window is created on each row tap; the close button sets this to null, which is why
     * onKeyDown checks for null first.
     */
    public PopupWindow popWindow;
    /**
     * Empty-state view, inflated once in onCreateView and added to or removed from all_layout by
     * updateData.
     */
    LinearLayout layout;
    FrameLayout all_layout;
    UamaRefreshView uamaRefreshView;
    /**
     * Index of the row last opened in the popup, -1 until the first tap; refreshHelpCount uses it
     * after the message screen returns.
     */
    int clickPosition = -1;

    /**
     * Stores the type in the arguments bundle so it survives fragment recreation; onCreate reads
     * it back into typeId.
     */
    public static VolunteerFragment newInstance(String type) {
        VolunteerFragment fragment = new VolunteerFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            typeId = bundle.getString("type");
        }
    }

    /**
     * Combines the common params, the type and the list view's current paging params; responses
     * arrive in requestSuccess, which tells them apart by comparing against the same formatted
     * URL.
     */
    public void requestData(boolean isShow) {
        final RequestParams requestParams = new RequestParams();
        addCommonParams(requestParams);
        requestParams.put("typeId", typeId);
        listView.addPageParams(requestParams);
        post(UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!queryVolunteerList"), requestParams, isShow);
    }

    private void praised(String id) {
        RequestParams requestParams = new RequestParams();
        addCommonParams(requestParams);
        requestParams.put("id", id);
        requestParams.put("type", "1");
        post(UrlConstants.fomatUrl("scNeighborActionV36!neighborPraise"), requestParams);
    }

    @SuppressLint("ResourceAsColor")
    private void intOwnerInfo(final int position) {
        clickPosition = position;
        info = infos.get(position);
        menbang = (LinearLayout) popView.findViewById(R.id.menbang);
        closed = (ImageView) popView.findViewById(R.id.closed);
        like_icon = (ImageView) popView.findViewById(R.id.like_icon);
        members_pic = (UamaImageView) popView.findViewById(R.id.members_pic);
        introduce = (TextView) popView.findViewById(R.id.introduce);
        adept = (TextView) popView.findViewById(R.id.adept);
        name = (TextView) popView.findViewById(R.id.name);
        job = (TextView) popView.findViewById(R.id.job);
        like_count = (TextView) popView.findViewById(R.id.like_count);
        help_count = (TextView) popView.findViewById(R.id.help_count);
        blurry = (ImageView) popView.findViewById(R.id.blurry);
        like_layout = (LinearLayout) popView.findViewById(R.id.like_layout);
        comment_layout = (LinearLayout) popView.findViewById(R.id.comment_layout);

        comment_layout.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick(View v) {
                // A fast double tap or the address-examine toast ends the click with no effect,
                // and a volunteer marked as the user's own only gets a toast.
                if (Tool.isFastDoubleClick()) return;
                if (AppUtils.isShowAddressExamineToast(mActivity)) return;
                if (info.isOwn()) {
                    ToastUtil.show(getContext(),R.string.cannot_send_yourself_for_help);
                    return;
                }
                // Only a user who passes the login interceptor and has an identity opens the
                // message screen (type "2" plus the volunteer id). Request code 1008 comes back to
                // onActivityResult to bump the help count. The popup is dismissed and the event
                // recorded whether or not the screen opened.
                if (RolesUtil.loginInterceptor()&&RolesUtil.hasIdentity(getContext())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "2");
                    bundle.putString("userId", info.getVolunteerId());
                    qStartActivityForResult(OwenerCommEmailActivity.class, bundle, 1008);
                }
                popWindow.dismiss();
                if (null != info) {
                    String communityId = PreferenceUtils.getPrefString(MainApp.getInstance(), "defCommunityId", "");
                    String volunteerId = StringUtils.newString(info.getVolunteerId());
                    String volunteerName = StringUtils.newString(info.getVolunteerName());
                    HashMap<String, String> hashMap = MapUtils.getHashMap();
                    hashMap.put("communityId", communityId);
                    hashMap.put("volunteerId", volunteerId);
                    hashMap.put("volunteerName", volunteerName);
                    LotuseeAndUmengUtils.onV40MapEvent(getContext(),
                            "neighbor_voluteer_member_help_click", hashMap);
                }
            }
        });

        // Runs after the like views above are bound, because setPraised paints and wires them.
        setPraised(position);
        name.setText(info.getVolunteerName());
        // Each label is a format resource with one placeholder, and StringUtils.newString is
        // applied to the field before it is filled in.
        job.setText(String.format(getString(R.string.job_type), StringUtils.newString(info.getBusiness())));
        adept.setText(String.format(getString(R.string.good_at), StringUtils.newString(info.getAdept())));
        introduce.setText(StringUtils.newString(info.getIntroduce()));
        help_count.setText(String.format(getString(R.string.for_help), StringUtils.newString(info.getHelpCount())));
        FrescoUtils.loadUrl(mActivity, members_pic, info.getVolunteerPic());
        // The background comes from BlurUtils.getRandomBg, so it can differ each time the popup
        // opens.
        blurry.setImageResource(BlurUtils.getRandomBg());

        closed.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                popWindow = null;
            }
        });
    }

    /**
     * Paints the like row from info's isPraise: 1 gives red text and icon with the "have praised"
     * label, any other value black. It also installs a toggle that sends a cancel or a praise
     * through NeighbourDetailUtils and, on success, moves the stored count by one and redraws both
     * this row and the list.
     */
    private void setPraised(final int position) {
        if (info.getIsPraise() == 1) {
            like_count.setTextColor(ContextCompat.getColor(getContext(), R.color.common_color_red));
            like_icon.setImageResource(R.mipmap.neighbours_like_icon_red_volunteer);
            like_count.setText(String.format(getString(R.string.have_praised_int)
                    , StringUtils.newString(info.getPraiseCount())));
        } else {
            like_count.setText(String.format(getString(R.string.likenum_int)
                    , StringUtils.newString(info.getPraiseCount())));
            like_count.setTextColor(ContextCompat.getColor(getContext(), R.color.common_color_font_black));
            like_icon.setImageResource(R.mipmap.neighbours_like_icon_black);
        }
        like_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tool.isFastDoubleClick()) return;
                if (AppUtils.isShowAddressExamineToast(mActivity)) return;
                // Stays null when infos is empty or position is out of range; then no event is
                // recorded, but the cancel request below can still be sent.
                HashMap<String, String> hashMap = null;
                if (CollectionUtils.hasData(infos) && position < infos.size()){
                    String communityId = PreferenceUtils.getPrefString(MainApp.getInstance(), "defCommunityId", "");
                    String volunteerId = StringUtils.newString(infos.get(position).getVolunteerId());
                    String volunteerName = StringUtils.newString(infos.get(position).getVolunteerName());
                    hashMap = MapUtils.getHashMap();
                    hashMap.put("communityId", communityId);
                    hashMap.put("volunteerId", volunteerId);
                    hashMap.put("volunteerName", volunteerName);
                }
                if (RolesUtil.loginInterceptor()&&RolesUtil.hasIdentity(getContext())){
                    // The branch follows info's current state, so a tap after a successful praise
                    // cancels it, and the next tap praises again.
                    if (info.getIsPraise() == 1) {
                        if (null != hashMap){
                            hashMap.put("status","0");
                            LotuseeAndUmengUtils.onV40MapEvent(getContext()
                                    , "neighbor_voluteer_member_praise_click", hashMap);
                        }
                        NeighbourDetailUtils.cancelPraise(getContext(), info.getVolunteerId(), new SuccessListener() {
                            @Override
                            public void success() {
                                // Bounds are checked again because a refresh may empty or shorten
                                // infos while the request is in flight.
                                if (ListUtils.isNotEmpty(infos) && position < infos.size()){
                                    // Example: a stored count of "5" becomes 4. A stored 0 would
                                    // give -1, which the next line clamps to 0.
                                    int likeCount = ConvertUtils.getIntByString(infos.get(position).getPraiseCount()) - 1;
                                    if (likeCount < 0) likeCount = 0;

                                    infos.get(position).setIsPraise(0);
                                    infos.get(position).setPraiseCount(likeCount + "");
                                    like_count.setTextColor(ContextCompat.getColor(getContext(),R.color.common_color_font_black));
                                    like_count.setText(String.format(getString(R.string.likenum_int), likeCount + ""));
                                    like_icon.setImageResource(R.mipmap.neighbours_like_icon_black);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }else {
                        if (ListUtils.isNotEmpty(infos) && position < infos.size()){
                            if (null != hashMap){
                                hashMap.put("status","1");
                                LotuseeAndUmengUtils.onV40MapEvent(getContext()
                                        , "neighbor_voluteer_member_praise_click", hashMap);
                            }
                            NeighbourDetailUtils.praise(getContext(), info.getVolunteerId(), "1", new SuccessListener() {
                                @Override
                                public void success() {
                                    // Same in-flight bounds check as the cancel path, here written
                                    // as an early return.
                                    if (!ListUtils.isNotEmpty(infos) || position >= infos.size()) return;
                                    // Example: a stored count of "5" becomes "6", and isPraise is
                                    // set to 1 so the next tap takes the cancel branch.
                                    int likeCount = ConvertUtils.getIntByString(infos.get(position).getPraiseCount()) + 1;

                                    infos.get(position).setPraiseCount(String.valueOf(likeCount));
                                    infos.get(position).setIsPraise(1);
                                    like_count.setTextColor(ContextCompat.getColor(getContext(), R.color.common_color_red));
                                    like_count.setText(String.format(getString(R.string.have_praised_int), String.valueOf(likeCount)));
                                    like_icon.setImageResource(R.mipmap.neighbours_like_icon_red_volunteer);
                                    adapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView must exist before initRefresh, which looks up the refresh view inside it. The
        // empty-state layout is inflated with no parent so ViewUtils can attach it to all_layout
        // later.
        rootView = inflater.inflate(R.layout.volunteers_other_type_list, container, false);
        all_layout = (FrameLayout) rootView.findViewById(R.id.all_layout);
        layout = (LinearLayout) inflater.inflate(R.layout.no_show, null);

        infos = new ArrayList<VolunteerInfo>();
        adapter = new VolunteerAdapter(mActivity.getApplicationContext(), infos);
        initRefresh();
        listView = (NestedListView) rootView.findViewById(R.id.listview);
        listView.setAdapter(adapter);
        listView.setOnLoadMoreListener(this);
        // Each tap inflates a new popup view and a full-screen window centred on all_layout, then
        // intOwnerInfo fills it for the tapped row.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (Tool.isFastDoubleClick()) return;
                popView = inflater.inflate(R.layout.neighbours_voluntter_dialog, null);
                popWindow = new PopupWindow(popView,
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                popWindow.showAtLocation(all_layout, Gravity.CENTER, 0, 0);
                intOwnerInfo(position);
                // The event is recorded only when the tapped position is inside infos.
                if (CollectionUtils.hasData(infos) && position < infos.size()){
                    String communityId = PreferenceUtils.getPrefString(MainApp.getInstance(), "defCommunityId", "");
                    String volunteerId = StringUtils.newString(infos.get(position).getVolunteerId());
                    String volunteerName = StringUtils.newString(infos.get(position).getVolunteerName());
                    HashMap<String, String> hashMap = MapUtils.getHashMap();
                    hashMap.put("communityId", communityId);
                    hashMap.put("volunteerId", volunteerId);
                    hashMap.put("volunteerName", volunteerName);
                    LotuseeAndUmengUtils.onV40MapEvent(getContext(),
                            "neighbor_voluteer_member_click", hashMap);
                }
            }
        });
        // The first load shows progress; isClear is still false here, which does no harm because
        // infos starts empty.
        requestData(true);
        return rootView;
    }

    /**
     * Back key down: if the popup is showing and this is the first event of the press (repeat
     * count 0), it is dismissed and the key consumed. Otherwise the host activity is finished. Any
     * other key returns false.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (popWindow != null && popWindow.isShowing() && event.getRepeatCount() == 0) {
                popWindow.dismiss();
                return true;
            }
            mActivity.finish();
        }
        return false;
    }
    /**
     * Pull-to-refresh marks the next page as a replacement, rewinds paging to the start and
     * reloads without a progress indicator.
     */
    private void initRefresh() {
        uamaRefreshView = (UamaRefreshView) rootView.findViewById(R.id.material_style_ptr_frame);
        uamaRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isClear = true;
                listView.resetPage();
                requestData(false);
            }
        });
    }


    @Override
    protected boolean requestSuccess(JSONObject result, String url) {
        if(super.requestSuccess(result, url)) {
            String data = JSONHelper.getString(result, "data");
            if (url.equals(UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!queryVolunteerList"))) {
                try {
                    JSONObject resultObject = new JSONObject(data);
                    if (listView.isNextPage(resultObject)) {
                        listView.setCanLoadMore(true);
                        updateData(resultObject);
                    } else {
                        listView.setCanLoadMore(false);
                    }
                    loadComplete();
                } catch (JSONException e) {
                    listView.onLoadMoreComplete();
                }

            } else if(url.equals(UrlConstants.fomatUrl("scNeighborActionV36!neighborPraise"))){
                infos.get(clickPosition).setIsPraise(1);
                infos.get(clickPosition).setPraiseCount(String.valueOf(Integer.valueOf(infos.get(clickPosition).getPraiseCount()) + 1));
                like_count.setText(String.format(getString(R.string.have_praised_int)
                        , StringUtils.newString(infos.get(clickPosition).getPraiseCount())));
                like_count.setTextColor(ContextCompat.getColor(getContext(), R.color.common_color_red));
                like_icon.setImageResource(R.mipmap.neighbours_like_icon_red);
                adapter.notifyDataSetChanged();

            }

        }
        uamaRefreshView.refreshComplete();
        return false;
    }

    /**
     * Clears infos first when isClear is set, advances the list view's paging from the response,
     * then appends one VolunteerInfo per resultList entry. Example: a refresh that returns 3
     * entries leaves exactly those 3, while a load-more adds them after the existing rows. If
     * infos ends up empty the no-data view with the no_volunteer text is shown; otherwise that
     * view is removed.
     */
    private void updateData(JSONObject resultObject) throws JSONException {
        if (isClear) {
            infos.clear();
        }
        listView.changePage(resultObject);
        JSONArray array = resultObject.getJSONArray("resultList");
        VolunteerInfo info;
        for (int i = 0; i < array.length(); i++ ) {
            info = VolunteerInfo.buildBean((JSONObject) array.get(i));
            infos.add(info);
        }
        if (infos.size() == 0){
            ViewUtils.addView(mActivity, all_layout, layout, R.mipmap.no_data_view, R.string.no_volunteer);
        }else{
            ViewUtils.removeView(all_layout, layout);
        }
    }

    /**
     * Runs after each successfully parsed list response. It moves the page counter forward so the
     * next load-more asks for the following page, redraws the list and ends the loading state.
     */
    private void loadComplete() {
        listView.addPage();
        adapter.notifyDataSetChanged();
        listView.onLoadMoreComplete();
    }

    @Override
    public void onLoadMore() {
        isClear = false;
        requestData(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10) {
            if (resultCode == 1) {
                isClear = true;
                listView.resetPage();
                requestData(true);
            }
        } else if (requestCode == 1008) {
            if (resultCode == Activity.RESULT_OK) {
                refreshHelpCount();
            }
        }
    }

    /**
     * Example: a help count of "3" on the clickPosition row becomes "4" and the adapter redraws
     * the list; the popup's own help label is not updated here.
     */
    private void refreshHelpCount() {
        if (ListUtils.isNotEmpty(infos) && clickPosition < infos.size()){
            int helpCount = ConvertUtils.getIntByString(infos.get(clickPosition).getHelpCount()) + 1;
            infos.get(clickPosition).setHelpCount(String.valueOf(helpCount));
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void requestFailure(String error_msg) {
        super.requestFailure(error_msg);
        uamaRefreshView.refreshComplete();
    }
}
