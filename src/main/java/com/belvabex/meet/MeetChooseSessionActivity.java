/*
 * Lets the user pick one or more bookable time slots of a meeting room for a single day and passes
 * them on to order confirmation. init reads the room bean, subId and starting date from the
 * launching Intent, sets up the slot list and calls getData. getData fetches that day's slots,
 * wraps them in MeetSessionResp and turns them into meetSessionBean, and setData then redraws the
 * day label, the previous-day arrow and the rows. The day arrows and the calendar screen (request
 * code 101) call getData again for another date. The next-step button gathers the checked slots
 * through getChooseItem and hands them to ServerOrderUtils.meetOrderConfirm. Clicks do nothing
 * until a first successful load has set meetSessionBean.
 */
package com.belvabex.meet;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.google.gson.Gson;
import com.hangzhou.jin.customview.LoadView;
import com.hangzhou.jin.customview.SpaceItemDecoration;
import com.braberel.R;
import com.braberel.net.service.ServiceService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.unittype.PixelUtils;
import com.braberel.utils.Utils;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.meet.base.TownActivity;
import com.belvabex.meet.bean.MeetDateBean;
import com.belvabex.meet.bean.MeetRoomIntroduceBean;
import com.belvabex.meet.bean.MeetSessionBean;
import com.belvabex.meet.bean.MeetSessionItemBean;
import com.belvabex.meet.bean.MeetSessionResp;
import com.belvabex.meet.bean.MeetTypeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

import uama.eagle.eye.util.StyleUtil;

public class MeetChooseSessionActivity extends TownActivity {
    @BindView(R.id.tx_yesterday)
    TextView txYesterday;
    @BindView(R.id.tx_tomorrow)
    TextView txTomorrow;
    @BindView(R.id.tx_show_day)
    TextView txShowDay;
    @BindView(R.id.recycle_session)
    RecyclerView recycleSession;
    private RecycleCommonAdapter recycleCommonAdapter;
    @BindView(R.id.loadView)
    LoadView loadView;
    /**
     * Built from the latest successful response and replaced on every later success, so the arrows
     * and calendar work from the day last loaded; it stays null until the first success, which is
     * why onViewClicked ignores clicks before then.
     */
    private MeetSessionBean meetSessionBean;
    /**
     * Rows shown by the slot list; setData clears and refills this same list object and then calls
     * notifyDataSetChanged, and the row click handler flips isCheck on its elements.
     */
    private List<MeetSessionItemBean> meetSessionTimeList;
    /**
     * Scratch list that getChooseItem rebuilds from the checked rows each time the next-step
     * button is pressed.
     */
    private List<MeetSessionItemBean> chooseSessionTimeList;
    /**
     * Room id taken from the Intent's room bean; it is sent with every slot request and passed to
     * the calendar screen.
     */
    private String id;
    private String subId;
    private String busId;
    private MeetDateBean meetDateBean;
    private MeetRoomIntroduceBean mMeetRoomIntroduceBean;

    @Override
    protected void init() {
        StyleUtil.titleBackKey(this, getString(R.string.please_select_session));
        // Day to open on; when the launcher supplies none, or an empty string, today's date from
        // Utils.getNowDate is used.
        String chooseDate = getIntent().getStringExtra("chooseDate");
        if (TextUtils.isEmpty(chooseDate)) {
            chooseDate = Utils.getNowDate();
        }
        // The room bean must be present, because its id is read on the next line and its name and
        // pictures are used later in goNext.
        mMeetRoomIntroduceBean = (MeetRoomIntroduceBean) getIntent().getSerializableExtra("item");
        id = mMeetRoomIntroduceBean.getId();
        subId = getIntent().getStringExtra("subId");
        busId = getIntent().getStringExtra("busId");
        meetSessionTimeList = new ArrayList<>();
        chooseSessionTimeList = new ArrayList<>();
        recycleSession.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows a slot's time span, its price and, for reserved slots, a status text; the
        // check mark follows the isCheck flag stored on the item itself, so selection state lives
        // on the item objects rather than in the adapter.
        recycleCommonAdapter = new RecycleCommonAdapter<MeetSessionItemBean>(this, meetSessionTimeList, R.layout.item_meet_session) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final MeetSessionItemBean item, int i) {
                ImageView imgSessionCheck = (ImageView) holder.getView(R.id.img_session_check);
                TextView txSessionDuration = (TextView) holder.getView(R.id.tx_session_duration);
                TextView txSessionMoney = (TextView) holder.getView(R.id.tx_session_money);
                TextView txSessionCompany = (TextView) holder.getView(R.id.tx_session_company);
                imgSessionCheck.setImageResource(item.isCheck() ? R.mipmap.checked_icon : R.mipmap.unchecked_icon_grey);
                String sessionPrice;
                // A price that getIntByStr reads as 0 is shown with the free label; any other
                // value gets the yuan sign in front, so a schedulePrice of "50" shows as ¥50.
                if (Utils.getIntByStr(item.getSchedulePrice()) == 0) {
                    sessionPrice = MeetChooseSessionActivity.this.getString(R.string.free);
                } else {
                    sessionPrice = String.format("¥%s", item.getSchedulePrice());
                }
                txSessionDuration.setText(String.format("%s", item.getSessionDurationTime()));
                txSessionMoney.setText(sessionPrice);
                txSessionCompany.setText(item.getEnterpriseName());
                // Reserved slots cannot be picked: the check mark is hidden and the text greyed.
                // The status line says reserved when an enterprise name is present and
                // expired-not-available when it is empty.
                if (item.isReserve()) {
                    if (TextUtils.isEmpty(item.getEnterpriseName())) {
                        txSessionCompany.setText(R.string.expired_not_available_for_booking);
                    } else {
                        txSessionCompany.setText(R.string.reserved);
                    }
                    txSessionCompany.setVisibility(View.VISIBLE);
                    imgSessionCheck.setVisibility(View.GONE);
                    txSessionDuration.setTextColor(ContextCompat.getColor(MeetChooseSessionActivity.this, R.color.font_color_gray));
                    txSessionMoney.setTextColor(ContextCompat.getColor(MeetChooseSessionActivity.this, R.color.font_color_gray));
                    holder.getView(R.id.relative_item).setBackgroundResource(R.drawable.bg_cancel_gray_meet);
                } else {
                    txSessionCompany.setVisibility(View.GONE);
                    imgSessionCheck.setVisibility(View.VISIBLE);
                    if (item.isCheck()) {
                        holder.getView(R.id.relative_item).setBackgroundResource(R.drawable.bg_cancel_yellow_meet);
                    } else {
                        holder.getView(R.id.relative_item).setBackgroundResource(R.drawable.bg_cancel_white);
                    }
                    txSessionDuration.setTextColor(ContextCompat.getColor(MeetChooseSessionActivity.this, R.color.common_color_font_black));
                    txSessionMoney.setTextColor(Color.parseColor("#FF6648"));
                }
                // Clicking toggles selection only on open slots, and several slots may be checked
                // at once; the whole list is refreshed so the icon and background follow the new
                // flag.
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        if (!item.isReserve()) {
                            item.setCheck(!item.isCheck());
                            recycleCommonAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        };
        recycleSession.setAdapter(recycleCommonAdapter);
        // Adds a 10 dp gap between rows.
        recycleSession.addItemDecoration(new SpaceItemDecoration(PixelUtils.dp2px(this, 10.0F)));
        getData(chooseDate);
    }

    private void getData(final String placeDate) {
        // Shows the loading state, which both callbacks end.
        loadView.loading();
        // Asks the service for the room's slots on placeDate. placeDate is captured so that the
        // resulting bean records the date that was requested.
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ServiceService.class).getDatePlaceList(id, placeDate),
                new SimpleRetrofitCallback<SimpleListResp<MeetSessionItemBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp<MeetSessionItemBean>> call, SimpleListResp<MeetSessionItemBean> response) {
                        super.onSuccess(call, response);
                        loadView.loadComplete();
                        // A success with no data leaves the previous day's bean and rows in place.
                        if (response.getData() == null) {
                            return;
                        }
                        // MeetSessionResp combines the slot list with the requested date and room
                        // id; its transform yields the bean that drives the day label, the
                        // neighbouring dates and the rows.
                        MeetSessionResp meetSessionResp = new MeetSessionResp();
                        meetSessionResp.setScheduleList(response.getData());
                        meetSessionResp.setDateStr(placeDate);
                        meetSessionResp.setPlaceId(id);
                        meetSessionBean = meetSessionResp.transform();
                        setData();
                    }

                    @Override
                    public void onError(Call<SimpleListResp<MeetSessionItemBean>> call, String code, String msg) {
                        super.onError(call, code, msg);
                        loadView.loadComplete();
                        ToastUtil.show(MeetChooseSessionActivity.this.mContext, msg);
                        loadView.loadCompleteNoData(R.mipmap.no_data_view, R.string.no_session_to_book_today_see_other_time);
                    }
                });
    }

    private void setData() {
        txShowDay.setText(meetSessionBean.getShowDayStr());
        // When the bean says the day before cannot be chosen, the previous-day arrow is greyed,
        // given the grey icon and disabled; otherwise it is restored.
        if (!meetSessionBean.isCanGoLeft()) {
            txYesterday.setTextColor(ContextCompat.getColor(this, R.color.font_color_gray));
            txYesterday.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.mipmap.meet_session_left_gray),
                    null, null, null);
            txYesterday.setEnabled(false);
        } else {
            txYesterday.setTextColor(ContextCompat.getColor(this, R.color.font_color_black));
            txYesterday.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.mipmap.meet_session_left),
                    null, null, null);
            txYesterday.setEnabled(true);
        }
        // Rows are replaced in place. Notifying in both branches clears the old rows when the new
        // day has none, and the empty case then shows the no-session placeholder.
        meetSessionTimeList.clear();
        if (meetSessionBean.getMeetSessionTimeList().size() > 0) {
            meetSessionTimeList.addAll(meetSessionBean.getMeetSessionTimeList());
            recycleCommonAdapter.notifyDataSetChanged();
        } else {
            recycleCommonAdapter.notifyDataSetChanged();
            loadView.loadCompleteNoData(R.mipmap.no_data_view, R.string.no_session_to_book_today_see_other_time);
        }
    }

    @OnClick({R.id.tx_yesterday, R.id.tx_tomorrow, R.id.frame_show_day, R.id.tx_next_step})
    public void onViewClicked(View view) {
        // There is nothing to navigate from or book before the first successful load.
        if (meetSessionBean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tx_yesterday:
                // The neighbouring dates come from the bean, so each step is relative to the day
                // last loaded.
                getData(meetSessionBean.getLeftDate());
                break;
            case R.id.tx_tomorrow:
                getData(meetSessionBean.getRightDate());
                break;
            case R.id.frame_show_day:
                // The calendar screen gets the room id and the current date; its result comes back
                // to onActivityResult under request code 101.
                Intent intent = new Intent(this, MeetCalendarActivity.class);
                intent.putExtra("id", id);
                if (meetSessionBean != null) {
                    meetDateBean = new MeetDateBean();
                    meetDateBean.setFormatDate(meetSessionBean.getPlaceDate());
                    intent.putExtra("meetDateBean", meetDateBean);
                }
                startActivityForResult(intent, 101);
                break;
            case R.id.tx_next_step:
                // Proceeds only when both the login check and the identity check pass.
                if (RolesUtil.loginInterceptor() && RolesUtil.hasIdentity(mContext)) {
                    goNext();
                }
                break;
            default:
                break;
        }
    }

    private void goNext() {
        // Stops here for a day that has no slots.
        if (meetSessionBean.getMeetSessionTimeList() == null || meetSessionBean.getMeetSessionTimeList().size() == 0) {
            return;
        }
        getChooseItem();
        // At least one slot must be checked; otherwise a toast asks for a choice and nothing is
        // submitted.
        if (chooseSessionTimeList.size() == 0) {
            ToastUtil.show(mContext, R.string.no_booking_session_selected);
            return;
        }
        Gson gson = new Gson();
        String chooseTimeListStr = gson.toJson(chooseSessionTimeList);
        Map<String, String> param = new HashMap<>();
        param.put("scheduleInfoList", chooseTimeListStr);
        param.put("subId", subId);
        //预約
        MeetTypeBean meetTypeBean = (MeetTypeBean) getIntent().getSerializableExtra("chooseMeetType");
        // The room's first picture is passed along as the image, or an empty string when the room
        // has no pictures.
        String imgStr = "";
        if (mMeetRoomIntroduceBean.getPicList() != null && mMeetRoomIntroduceBean.getPicList().size() > 0) {
            imgStr = mMeetRoomIntroduceBean.getPicList().get(0);
        }
        ServerOrderUtils.meetOrderConfirm(this, mMeetRoomIntroduceBean.getRoomName(), meetSessionBean.getPlaceId(), subId,
                meetTypeBean, imgStr, chooseSessionTimeList);
    }


    /**
     * Keeps the checked rows in display order; for rows A, B and C with only A and C checked, the
     * result is [A, C].
     */
    private void getChooseItem() {
        chooseSessionTimeList.clear();
        for (MeetSessionItemBean item : meetSessionTimeList) {
            if (item.isCheck()) {
                chooseSessionTimeList.add(item);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick from the calendar (request 101) reloads, and the returned bean's
        // formatted date becomes the new day.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            meetDateBean = (MeetDateBean) data.getSerializableExtra("meetDateBean");
            if (meetDateBean != null) {
                getData(meetDateBean.getFormatDate());
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meet_choose_session;
    }

}
