/*
 * Shows a paged list of bookable meeting rooms that can be filtered by a room type picked from a
 * popup, and keeps a red badge on the history entry up to date. init builds the list and the
 * popup, then requests the room types and the badge value. The type reply picks the first type and
 * starts the first page load. If no types come back, the filter row is hidden, and later list
 * replies check that hidden row and keep the "not open" state. Refresh, picking a type and
 * returning after a successful payment reload from page 1, while load-more asks for the page after
 * curPage. Room rows open either the detail screen or the session chooser, passing the chosen
 * type, subId and busId.
 */
package com.belvabex.meet;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.PageResult;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hangzhou.jin.customview.LoadView;
import com.hangzhou.jin.customview.SpaceItemDecoration;
import com.braberel.R;
import com.braberel.net.service.ServiceService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.devicetype.DeviceUtils;
import com.braberel.uamautil.unittype.PixelUtils;
import com.braberel.view.MaxListView;
import com.belvabex.common.commonAdapter.ListCommonAdapter;
import com.belvabex.common.commonAdapter.ListCommonViewHolder;
import com.belvabex.common.utils.DelayUtils;
import com.belvabex.meet.base.TownActivity;
import com.belvabex.meet.bean.MeetRoomIntroduceBean;
import com.belvabex.meet.bean.MeetRoomListBean;
import com.belvabex.meet.bean.MeetRoomListResp;
import com.belvabex.meet.bean.MeetTypeBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * @ClassName: MeetRoomListActivity
 * @description: 会议室预定
 */
@Route(path = "/uama_main/MeetRoomListActivity")
public class MeetRoomListActivity extends TownActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(com.belvabex.base.R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(com.belvabex.mine.R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.img_pop)
    ImageView imgPop;
    @BindView(R.id.loadView)
    LoadView loadView;
    @BindView(R.id.relative_room)
    RelativeLayout relativeRoom;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.tx_hint)
    TextView tx_hint;
    @BindView(R.id.tx_meet_room)
    TextView txMeetRoom;

    private PopupWindow popupWindow;
    private ListCommonAdapter screenAdapter;
    private List<MeetTypeBean> screenLst;
    /**
     * Index in screenLst of the entry flagged as chosen. It starts at 0 to match the first type,
     * which the type reply marks as chosen.
     */
    private int typePsi = 0;//显示的项目类别对应的position

    private BaseQuickAdapter meetRoomAdapter;

    /**
     * Last page number confirmed by the server, not the page that was requested. Load-more asks
     * for curPage + 1, and only a successful reply with a page result updates it.
     */
    private int curPage = 1;
    private List<MeetRoomIntroduceBean> meetRoomIntroduceBeanList;
    /**
     * Stays null until the types arrive. While it is null, room list requests carry no placeTypeId
     * filter.
     */
    private MeetTypeBean chooseMeetType;//选择的会议室型号
    private String subId;
    /**
     * Shared by both reserve paths and rebuilt on every click, so no extras carry over from an
     * earlier tap.
     */
    private Intent in;
    private String busId;
    @BindView(R.id.view_red)
    View view_red;

    /**
     * relative_room toggles the type popup. The null check covers a tap that comes before
     * initPopWin has built it.
     */
    @OnClick({R.id.img_back, R.id.relative_room, R.id.right_relative})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.relative_room:
                if (popupWindow == null) {
                    return;
                }
                if (!popupWindow.isShowing()) {
                    // On API 24 and up the popup is placed by hand just under the row and
                    // stretched to the screen bottom. For example, a row whose top is at 200 px
                    // and whose height is 100 px gives relativeHeight 300; on a 1900 px display
                    // the popup is then 1600 px tall at y 300.
                    if (Build.VERSION.SDK_INT >= 24) {
                        int[] location = new int[2];
                        relativeRoom.getLocationOnScreen(location);
                        int relativeHeight = location[1] + relativeRoom.getHeight();
                        popupWindow.setHeight(DeviceUtils.getDisplayHeight(this) - relativeHeight);
                        popupWindow.showAtLocation(relativeRoom, Gravity.NO_GRAVITY, 0, relativeHeight);
                    } else {
                        popupWindow.showAsDropDown(relativeRoom);
                    }
                    // The arrow flips up here. The dismiss listener set in initPopWin flips it
                    // back, so every way of closing the popup restores it.
                    imgPop.setImageResource(R.mipmap.drop_up_icon);
                } else {
                    popupWindow.dismiss();
                }
                break;
            case R.id.right_relative:
                qStartActivity(MeetHistoryActivity.class);
                break;
        }
    }

    /**
     * The adapters and popup must exist before getMeetTypeList runs, because its reply fills
     * screenLst and then loads the room list. The title falls back to the booking string when the
     * subjectName extra is missing or empty.
     */
    @Override
    protected void init() {
        setTitleVisibility(false);
        String subName = getIntent().getStringExtra("subjectName");
        if (TextUtils.isEmpty(subName)) {
            subName = getString(R.string.meeting_booking);
        }
        textTitle.setText(subName);
        subId = getIntent().getStringExtra("subjectId");
        busId = getIntent().getStringExtra("busId");
        setRecycleView();
        initPopWin();
        swipeRefreshLayout.setOnRefreshListener(this);
        getMeetTypeList();
        loadView.loading();
        getOrderCanUse();
    }

    private void setRecycleView() {
        meetRoomIntroduceBeanList = new ArrayList<>();
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // Rows are bound to meetRoomIntroduceBeanList itself. getMeetList clears or appends to
        // that same list object and then notifies the adapter.
        meetRoomAdapter = new BaseQuickAdapter<MeetRoomIntroduceBean>(R.layout.meet_room_item, meetRoomIntroduceBeanList) {

            @Override
            protected void convert(BaseViewHolder helper, final MeetRoomIntroduceBean item) {
                helper.setText(R.id.tx_room_name, item.getRoomName());
                helper.setText(R.id.tx_room_price, item.getRoomPrice());
                helper.setText(R.id.tx_in_people, item.getCanInPeople());

                // Each row builds a fresh grid adapter over that room's open dates.
                setEmptyGridAdapter((NoScrollGridView) helper.getView(R.id.empty_grid), item);

                // The "no time" label shows only when the room has no open dates.
                helper.setVisible(R.id.none_time, item == null || item.getEmptyMeetDateBeen().size() == 0);
                helper.setText(R.id.tx_in_people, item.getCanInPeople());

                SimpleDraweeView imgIcon = (SimpleDraweeView) helper.getView(R.id.img_icon);
                // The first picture becomes the cover. A room without pictures loads an empty URL,
                // so a recycled view does not keep another room's image.
                if (item.getPicList().size() > 0) {
                    FrescoUtil.loadNetUrl(imgIcon, item.getPicList().get(0));
                } else {
                    FrescoUtil.loadNetUrl(imgIcon, "");
                }
                // Reserve opens the session chooser with no chooseDate extra. The grid path in
                // setEmptyGridAdapter adds one.
                helper.setOnClickListener(R.id.tx_reserve, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        in = new Intent(MeetRoomListActivity.this, MeetChooseSessionActivity.class);
                        in.putExtra("item", item);
                        in.putExtra("chooseMeetType", chooseMeetType);
                        in.putExtra("subId", subId);
                        in.putExtra("busId", busId);
                        startActivity(in);
                    }
                });
            }


        };
        meetRoomAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Intent intent = new Intent(MeetRoomListActivity.this, MeetDetailActivity.class);
                // The position i indexes the same list that backs the adapter.
                intent.putExtra("meetRoomIntroduceBean", meetRoomIntroduceBeanList.get(i));
                intent.putExtra("chooseMeetType", chooseMeetType);
                intent.putExtra("subId", subId);
                intent.putExtra("busId", busId);
                qStartActivity(intent);
            }
        });
        recycleView.setAdapter(meetRoomAdapter);
        recycleView.addItemDecoration(new SpaceItemDecoration(PixelUtils.dp2px(this, 15)));
        meetRoomAdapter.setLoadingView(getLoadMoreBootView(this));
        meetRoomAdapter.openLoadMore(20, true);
        // A load-more trigger calls onLoadMoreRequested, which asks for the next page.
        meetRoomAdapter.setOnLoadMoreListener(this);
    }

    /**
     * Lists the room's open dates as underlined cells. Tapping a cell opens the session chooser
     * with that date's getPlaceOpendate as chooseDate, along with the room, type and ids.
     */
    private void setEmptyGridAdapter(NoScrollGridView emptyGrid, final MeetRoomIntroduceBean meetRoomIntroduceBean) {

        ListCommonAdapter adapter = new ListCommonAdapter<MeetRoomIntroduceBean.EmptyMeetDateBean>(MeetRoomListActivity.this, meetRoomIntroduceBean.getEmptyMeetDateBeen(), R.layout.empty_meet_item) {
            @Override
            public void convert(ListCommonViewHolder holder, MeetRoomIntroduceBean.EmptyMeetDateBean o, int position) {
                holder.setText(R.id.tx_empty_time, o.getShowDate());
                TextView txtTime = (TextView) holder.getView(R.id.tx_empty_time);
                // setFlags replaces the whole flag set, so anti-aliasing is switched back on in
                // the next step.
                txtTime.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                txtTime.getPaint().setAntiAlias(true);
            }
        };

        emptyGrid.setAdapter(adapter);
        emptyGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                in = new Intent(MeetRoomListActivity.this, MeetChooseSessionActivity.class);
                in.putExtra("chooseDate", meetRoomIntroduceBean.getEmptyMeetDateBeen().get(position).getPlaceOpendate());
                in.putExtra("chooseMeetType", chooseMeetType);
                in.putExtra("subId", subId);
                in.putExtra("busId", busId);
                in.putExtra("item", meetRoomIntroduceBean);
                startActivity(in);
            }
        });
    }

    /**
     * Builds the type popup once. Its list height is capped by the screen_list_max_height
     * dimension, and its data list screenLst is filled later by getMeetTypeList.
     */
    private void  initPopWin() {
        View layout = getLayoutInflater().inflate(R.layout.list_pop_screen, null);
        MaxListView screenList = (MaxListView) layout.findViewById(R.id.screen_list);
        screenList.setListViewHeight(getResources().getDimensionPixelOffset(R.dimen.screen_list_max_height));
        screenLst = new ArrayList<>();
        screenAdapter = new ListCommonAdapter<MeetTypeBean>(this, screenLst, R.layout.item_screen_type) {
            @Override
            public void convert(ListCommonViewHolder holder, MeetTypeBean o, int position) {
                // The chosen entry gets a highlighted background, dark text and the check mark.
                // Every other entry is drawn plain.
                if (o.isChooseType()) {
                    holder.getView(R.id.layout).setBackgroundColor(Color.parseColor("#4DFF6C00"));
                    ((TextView) holder.getView(R.id.tx_screen)).setTextColor(Color.parseColor("#333333"));
                } else {
                    ((TextView) holder.getView(R.id.tx_screen)).setTextColor(Color.parseColor("#AAAAAA"));
                    holder.getView(R.id.layout).setBackgroundColor(Color.parseColor("#ffffff"));
                }
                holder.setText(R.id.tx_screen, o.getTypeName());
                holder.getView(R.id.img_check).setVisibility(o.isChooseType() ? View.VISIBLE : View.GONE);

            }
        };
        screenList.setAdapter(screenAdapter);
        screenList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The flag moves from the old index to the tapped one, so one entry stays flagged.
                // For example, with typePsi 0 and a tap on 2, item 0 is cleared, item 2 is set,
                // typePsi becomes 2 and chooseMeetType becomes item 2.
                if (typePsi < 0 || typePsi >= screenLst.size()) return;
                screenLst.get(typePsi).setChooseType(false);
                screenLst.get(position).setChooseType(true);
                screenAdapter.notifyDataSetChanged();
                typePsi = position;
                MeetRoomListActivity.this.chooseMeetType = screenLst.get(position);
                txMeetRoom.setText(chooseMeetType.getTypeName());
                // onRefresh resets curPage to 1, so the new type is loaded from its first page.
                onRefresh();
                popupWindow.dismiss();
            }
        });
        // view_default closes the popup without changing the selection.
        layout.findViewById(R.id.view_default).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow = new PopupWindow(
                layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                imgPop.setImageResource(R.mipmap.drop_down_icon);
            }
        });
    }

    /**
     * Loads the room types. Both success branches end by calling getMeetList(false), whether or
     * not types came back. The error branch shows a toast and the empty state and loads no rooms.
     */
    private void getMeetTypeList() {
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ServiceService.class).getPlaceTypeList(), new SimpleRetrofitCallback<SimpleListResp<MeetTypeBean>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<MeetTypeBean>> call, SimpleListResp<MeetTypeBean> response) {
                super.onSuccess(call,response);
                if (response.getData() != null && response.getData().size() > 0) {
                    screenLst.addAll(response.getData());
                    // The first type becomes the default, matching typePsi 0.
                    screenLst.get(0).setChooseType(true);
                    chooseMeetType = screenLst.get(0);
                    txMeetRoom.setText(chooseMeetType.getTypeName());
                    screenAdapter.notifyDataSetChanged();
                } else {
                    // Hiding relativeRoom doubles as the "booking not open" signal that the
                    // getMeetList callbacks read. Swipe refresh is turned off until onNewIntent
                    // turns it back on.
                    relativeRoom.setVisibility(View.GONE);
                    tx_hint.setVisibility(View.GONE);
                    loadView.loadCompleteNoData(R.mipmap.no_data_view, R.string.meeting_booking_not_open_yet_please_pay_attention);
                    swipeRefreshLayout.setEnabled(false);
                }
                getMeetList(false);
            }

            @Override
            public void onError(Call<SimpleListResp<MeetTypeBean>> call, String errCode, String errMsg) {
                super.onError(call, errCode, errMsg);
                ToastUtil.show(mContext, errMsg);
                if (loadView != null) {
                    loadView.loadCompleteNoData(R.mipmap.no_data_view, R.string.temporarily_no_venue_hint);
                }
            }
        });

    }

    /**
     * The page is derived from curPage. For example, with curPage 3, load-more requests page 4,
     * while a refresh requests curPage, which onRefresh has just set to 1.
     */
    private void getMeetList(boolean isLoadMore) {
        int page = curPage;
        if (isLoadMore) {
            page++;
        }
        Map<String, String> params = MeetConstants.getPagerParams(page);
        if (chooseMeetType != null) {
            params.put("placeTypeId", chooseMeetType.getPlaceTypeId());
        }
        
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ServiceService.class).getPlaceList(params), new SimpleRetrofitCallback<SimplePagedListResp<MeetRoomListBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<MeetRoomListBean>> call, SimplePagedListResp<MeetRoomListBean> response) {
                super.onSuccess(call, response);
                // With the type row hidden, the "not open" state is kept whatever the reply holds.
                if (relativeRoom.getVisibility() == View.GONE) {
                    loadView.loadCompleteNoData(R.mipmap.no_data_view, R.string.meeting_booking_not_open_yet_please_pay_attention);
                    return;
                }
                loadView.loadComplete();
                swipeRefreshLayout.setRefreshing(false);
                if (response.getData() != null && response.getData().getResultList() != null
                        && response.getData().getPageResult() != null) {
                    PageResult pageResult = response.getData().getPageResult();
                    // Because curPage comes from the server reply, a reply for page 1 clears the
                    // old rows first, and any later page is appended. transform converts the raw
                    // result list into the row beans.
                    curPage = pageResult.getCurPage();
                    if (curPage == 1) {
                        meetRoomIntroduceBeanList.clear();
                    }
                    MeetRoomListResp listResp = new MeetRoomListResp();
                    listResp.setResultList(response.getData().getResultList());
                    meetRoomIntroduceBeanList.addAll(listResp.transform());
                    // isHasMore tells the adapter whether to keep offering load-more.
                    meetRoomAdapter.notifyDataChangedAfterLoadMore(pageResult.isHasMore());
                    if (meetRoomIntroduceBeanList.size() == 0) {
                        loadView.loadCompleteNoData(R.mipmap.no_data_view, R.string.temporarily_no_venue_hint);
                    }
                    return;
                }
                // A reply without a list or page result ends load-more. It shows the empty state
                // only if no rows are already on screen.
                if (meetRoomIntroduceBeanList.size() == 0) {
                    loadView.loadCompleteNoData(R.mipmap.no_data_view, R.string.temporarily_no_venue_hint);
                }
                meetRoomAdapter.notifyDataChangedAfterLoadMore(false);
            }

            @Override
            public void onError(Call<SimplePagedListResp<MeetRoomListBean>> call, String errCode, String errMsg) {
                // A failure keeps the rows already shown and leaves curPage unchanged, so a retry
                // asks for the same page again.
                super.onError(call, errCode, errMsg);
                if (relativeRoom.getVisibility() == View.GONE) {
                    loadView.loadCompleteNoData(R.mipmap.no_data_view, R.string.meeting_booking_not_open_yet_please_pay_attention);
                    return;
                }
                loadView.loadComplete();
                swipeRefreshLayout.setRefreshing(false);
                meetRoomAdapter.notifyDataChangedAfterLoadMore(false);

                if (meetRoomIntroduceBeanList.size() == 0) {
                    loadView.loadCompleteNoData(R.mipmap.no_data_view, R.string.temporarily_no_venue_hint);
                }
            }
        });

    }

    @Override
    public void onRefresh() {
        // After a 300 ms delay it shows the spinner itself, so a type change from the popup also
        // shows it. It then resets to page 1 and refreshes the badge along with the list.
        DelayUtils.doAfterDelay(300, new DelayUtils.DelayDoListener() {
            @Override
            public void doAction() {
                swipeRefreshLayout.setRefreshing(true);
                curPage = 1;
                getMeetList(false);
                getOrderCanUse();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        getMeetList(true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A successful payment reloads the list and turns swipe refresh back on, in case the
        // empty-type branch had turned it off. The badge is refreshed on every new intent, with or
        // without that extra.
        if (intent.getBooleanExtra("paySuccess", false)) {
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setRefreshing(true);
            onRefresh();
        }
        getOrderCanUse();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meet_room_list;
    }

    /**
     * The reply is parsed as an integer. 0 hides the red dot and any other number shows it, so "3"
     * makes it visible. A null reply leaves it unchanged, and text that does not parse hides it.
     */
    private void getOrderCanUse() {
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ServiceService.class).getOrderCanUse(), new SimpleRetrofitCallback<SimpleResp<String>>() {
            @Override
            public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> response) {
                super.onSuccess(call, response);
                if (response.getData() == null) {
                    return;
                }
                try {
                    if (Integer.parseInt(response.getData()) == 0) {
                        view_red.setVisibility(View.GONE);
                    } else {
                        view_red.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    view_red.setVisibility(View.GONE);
                }
            }
        });
    }

}
