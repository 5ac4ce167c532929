/*
 * Shows one meeting room passed in the launching Intent. It displays a non-looping picture banner
 * with a page counter, the capacity, an optional price, the name, and facility and service grids
 * that fall back to placeholder text when empty. The submit button forwards the room bean, the
 * meeting type, subId and busId to MeetChooseSessionActivity under the keys that screen reads. If
 * no room bean arrives, init stops early and submit does nothing.
 */
package com.belvabex.meet;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.braberel.R;
import com.braberel.utils.ViewUtils;
import com.belvabex.common.commonAdapter.ListCommonAdapter;
import com.belvabex.common.commonAdapter.ListCommonViewHolder;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.meet.adapter.StringBannerViewHolder;
import com.belvabex.meet.base.TownActivity;
import com.belvabex.meet.bean.MeetRoomIntroduceBean;

import uama.eagle.eye.util.StyleUtil;

public class MeetDetailActivity extends TownActivity {
    @BindView(R.id.convenientBanner_main)
    ConvenientBanner<String> convenientBannerMain;
    @BindView(R.id.tx_pager_change)
    TextView txPagerChange;
    @BindView(R.id.tx_room_name)
    TextView txRoomName;
    @BindView(R.id.tx_in_people)
    TextView txInPeople;
    @BindView(R.id.meet_facility_grid)
    NoScrollGridView meetFacilityGrid;
    @BindView(R.id.meet_service_grid)
    NoScrollGridView meetServiceGrid;
    @BindView(R.id.tx_submit)
    TextView txSubmit;
    @BindView(R.id.tx_none_facility)
    TextView txNoneFacility;
    @BindView(R.id.tx_none_service)
    TextView txNoneService;
    @BindView(R.id.tx_room_price)
    TextView txRoomPrice;
    /**
     * The room shown here and handed on to slot selection; it is null if the launcher sent none.
     */
    private MeetRoomIntroduceBean meetRoomIntroduceBean;
    private String subId;
    /**
     * Forwarded unchanged to slot selection.
     */
    private String busId;

    @Override
    protected void init() {
        StyleUtil.titleBackKey(this, getString(R.string.venue_details));
        meetRoomIntroduceBean = (MeetRoomIntroduceBean) getIntent().getSerializableExtra("meetRoomIntroduceBean");
        subId = getIntent().getStringExtra("subId");
        busId = getIntent().getStringExtra("busId");
        if (meetRoomIntroduceBean == null) {
            return;
        }
        // The banner height is three quarters of the width value from AppUtils; for example, a
        // width of 1080 gives 810.
        ViewUtils.setRelativeLayoutWH(convenientBannerMain, ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.getInstance().getWidth() * 3 / 4);
        convenientBannerMain.setPages(new CBViewHolderCreator<StringBannerViewHolder>() {
            @Override
            public StringBannerViewHolder createHolder() {
                return new StringBannerViewHolder();
            }
        }, meetRoomIntroduceBean.getPicList()).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
        // Looping is off, so the banner position maps directly to the counter's page number.
        convenientBannerMain.setCanLoop(false);
        // The counter is hidden when there are no pictures; otherwise it starts at 1 of the
        // picture count, for example "1/4".
        if (meetRoomIntroduceBean.getPicList().size() == 0) {
            txPagerChange.setVisibility(View.GONE);
        }
        txPagerChange.setText(String.format("%s/%s", 1, meetRoomIntroduceBean.getPicList().size()));
        convenientBannerMain.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions start at zero, so the third page (position 2) of four shows "3/4".
                txPagerChange.setText(String.format("%s/%s", position + 1, meetRoomIntroduceBean.getPicList().size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        initMating();
        txInPeople.setText(meetRoomIntroduceBean.getCanInPeople());
        //显示价格
        if (TextUtils.isEmpty(meetRoomIntroduceBean.getRoomPrice())) {
            txRoomPrice.setVisibility(View.GONE);
        } else {
            txRoomPrice.setText(meetRoomIntroduceBean.getRoomPrice());
            txRoomPrice.setVisibility(View.VISIBLE);
        }
        txRoomName.setText(meetRoomIntroduceBean.getRoomName());
        // Each grid shows its placeholder text instead when its list is empty; both grids use the
        // same single-text item layout.
        if (meetRoomIntroduceBean.getRoomMatings().size() == 0) {
            txNoneFacility.setVisibility(View.VISIBLE);
            meetFacilityGrid.setVisibility(View.GONE);
        } else {
            txNoneFacility.setVisibility(View.GONE);
            meetFacilityGrid.setVisibility(View.VISIBLE);
            meetFacilityGrid.setAdapter(new ListCommonAdapter<String>(this, meetRoomIntroduceBean.getRoomMatings(), R.layout.meet_mating_item) {
                @Override
                public void convert(ListCommonViewHolder holder, String item, int pos) {
                    holder.setText(R.id.tx_mating, item);
                }
            });
        }
        if (meetRoomIntroduceBean.getMeetServiceList().size() == 0) {
            txNoneService.setVisibility(View.VISIBLE);
            meetServiceGrid.setVisibility(View.GONE);
        } else {
            txNoneService.setVisibility(View.GONE);
            meetServiceGrid.setVisibility(View.VISIBLE);
            meetServiceGrid.setAdapter(new ListCommonAdapter<String>(this, meetRoomIntroduceBean.getMeetServiceList(), R.layout.meet_mating_item) {
                @Override
                public void convert(ListCommonViewHolder holder, String item, int pos) {
                    holder.setText(R.id.tx_mating, item);
                }
            });
        }
    }

    @OnClick(R.id.tx_submit)
    public void onViewClicked() {
        // Without a room bean, init displayed nothing, so there is nothing to book.
        if (meetRoomIntroduceBean == null) {
            return;
        }
        // The extra keys here must match the ones MeetChooseSessionActivity reads: item,
        // chooseMeetType, subId and busId.
        Intent intent = new Intent(this, MeetChooseSessionActivity.class);
        intent.putExtra("item", meetRoomIntroduceBean);
        // The meeting type is read from this screen's own Intent and passed through as is.
        intent.putExtra("chooseMeetType", getIntent().getSerializableExtra("chooseMeetType"));
        intent.putExtra("subId", subId);
        intent.putExtra("busId", busId);
        startActivity(intent);
    }

    private void initMating() {
        // Widths above 750 get four grid columns and others get three; 1080 gives 4 and 720 gives
        // 3.
        if (AppUtils.getInstance().getWidth() > 750) {
            meetFacilityGrid.setNumColumns(4);
            meetServiceGrid.setNumColumns(4);
        } else {
            meetFacilityGrid.setNumColumns(3);
            meetServiceGrid.setNumColumns(3);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.meet_detail_activity;
    }

}
