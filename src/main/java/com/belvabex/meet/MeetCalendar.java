/*
 * Renders a scrollable booking calendar: a seven-column weekday header above a vertical list of
 * months, each holding its own seven-column grid of date cells. setMeetMonthList pads each month's
 * dates with blank cells so every date lands in its weekday column, then refills the adapter data.
 * Reservable cells show an availability label, and the date stored by setCheckDate is drawn
 * highlighted. Tapping an available cell highlights it and passes its bean to the InterOnDateCheck
 * listener.
 */
package com.belvabex.meet;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.R;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.view.SimpleDividerItemDecoration;
import com.belvabex.meet.bean.MeetDateBean;
import com.belvabex.meet.bean.MeetMonthDate;

import java.util.ArrayList;
import java.util.List;

public class MeetCalendar extends LinearLayout {

    private List<String> weekStrList;
    private List<MeetMonthDate> monthDates;
    private Context context;
    private RecyclerView monthRecycle;
    private RecyclerView weekRecycle;
    private RecycleCommonAdapter monthAdapter;
    /**
     * Preselected date, compared by formatted date when cells bind. A formatted date of 0 never
     * highlights anything.
     */
    private MeetDateBean checkDate;

    /**
     * While true, setMeetMonthList stops padding at the first month that has 28 or more dates.
     */
    private boolean isShowOverCrossDate = false;

    private InterOnDateCheck interOnDateCheck;


    public MeetCalendar(Context context) {
        super(context);
        initView(context);
    }

    public MeetCalendar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MeetCalendar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.meet_calender_recycle, this, true);
        weekRecycle = (RecyclerView) findViewById(R.id.meet_recycle_week);
        monthRecycle = (RecyclerView) findViewById(R.id.meet_recycle_month);
        monthDates = new ArrayList<>();

        // 设置周adapter
        setWeekAdapter();
        // 添加月份日期适配器
        setMonthAdapter();
    }

    /**
     * Only stores the date and rebinds nothing, so it shows on cells bound afterwards.
     * MeetCalendarActivity calls it right after setMeetMonthList for this reason.
     */
    public void setCheckDate(MeetDateBean checkDate) {
        this.checkDate = checkDate;
    }

    /**
     * 设置周的适配器
     */
    private void setWeekAdapter() {
        // Expects seven titles laid out as one row by the span of 7. Positions 0 and 6 get the
        // weekend color, matching the date columns where dayOfWeek 1 and 7 land after padding.
        weekStrList = getListByStr(context.getResources().getStringArray(R.array.meet_week_title));


        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 7);
        weekRecycle.setLayoutManager(gridLayoutManager);

        RecycleCommonAdapter adapter = new RecycleCommonAdapter<String>(context, weekStrList, R.layout.meet_calender_week_item) {
            @Override
            public void convert(com.belvabex.common.commonAdapter.RecycleCommonViewHolder helper, String item, int position) {


                TextView txWeek = (TextView) helper.getView(R.id.tx_week);
                txWeek.setText(item);
                if (position == 0 || position == 6) {
                    txWeek.setTextColor(Color.parseColor("#ff6e0b"));
                } else {
                    txWeek.setTextColor(Color.parseColor("#333333"));
                }

            }
        };
        weekRecycle.setAdapter(adapter);
    }

    /**
     * 设置月份适配器
     */
    private void setMonthAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // Auto-measure lets each month row, which nests its own grid, take the height of its
        // content inside this vertical list.
        linearLayoutManager.setAutoMeasureEnabled(true);
        monthRecycle.setLayoutManager(linearLayoutManager);
        monthRecycle.addItemDecoration(new SimpleDividerItemDecoration(context));
        monthAdapter = new RecycleCommonAdapter<MeetMonthDate>(context, monthDates, R.layout.meet_month_item) {
            @Override
            public void convert(RecycleCommonViewHolder helper, MeetMonthDate item, int position) {
                helper.setText(R.id.tx_month_of_year, item.getMonthOfYear());
                RecyclerView recycleData = (RecyclerView) helper.getView(R.id.recycle_data);
                // A month with no dates shows only its title and gets no date adapter.
                if (item.getMeetDateBeenList() == null || item.getMeetDateBeenList().size() == 0) {
                    return;
                }
                setDateAdapter(recycleData, item);

            }
        };
        monthRecycle.setAdapter(monthAdapter);
    }

    /**
     * 设置日期适配器
     *
     * @param recycleData 日期列表
     * @param item        月份数据
     */
    private void setDateAdapter(RecyclerView recycleData, MeetMonthDate item) {

        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 7);
        gridLayoutManager.setAutoMeasureEnabled(true);
        recycleData.setLayoutManager(gridLayoutManager);
        recycleData.setAdapter(new RecycleCommonAdapter<MeetDateBean>(context, item.getMeetDateBeenList(), R.layout.meet_calender_date_item) {
            @Override
            public void convert(RecycleCommonViewHolder helper, final MeetDateBean item, int position) {
                helper.setText(R.id.tx_date, item.getDateStr());

                TextView txDate = (TextView) helper.getView(R.id.tx_date);

                // The order of checks matters: an unreservable date is grey even on a weekend.
                // Otherwise dayOfWeek 1 and 7 get the weekend color.
                if (!item.isCanReserve()) {
                    txDate.setTextColor(Color.parseColor("#aaaaaa"));
                } else if (item.getDayOfWeek() == 1 || item.getDayOfWeek() == 7) {
                    txDate.setTextColor(Color.parseColor("#ff6e0b"));
                } else {
                    txDate.setTextColor(Color.parseColor("#333333"));
                }

                final TextView txIsReserve = (TextView) helper.getView(R.id.tx_is_reserve);

                // INVISIBLE rather than GONE keeps the label's space, so cells keep the same
                // layout whether or not they can be reserved.
                txIsReserve.setVisibility(item.isCanReserve() ? View.VISIBLE : View.INVISIBLE);
                txIsReserve.setText(item.isHavePlace() ? R.string.have_yes : R.string.not_have);
                txIsReserve.setTextColor(Color.parseColor(item.isHavePlace() ? "#0096ff" : "#aaaaaa"));
                //设置背景颜色
                helper.getView(R.id.linear_date).setBackgroundResource(R.drawable.bg_cancel_white);
                // Background and colors are reset above on every bind because view holders are
                // recycled. Without that reset, a cell reused from the selected date would stay
                // highlighted. The stored date is highlighted only if it also has a place.
                if (checkDate != null && (!"0".equalsIgnoreCase(checkDate.getFormatDate())) && (checkDate.getFormatDate().equalsIgnoreCase(item.getFormatDate())) && item.isHavePlace()) {
                    helper.getView(R.id.linear_date).setBackgroundResource(R.drawable.bg_cancel_theme);
                    txIsReserve.setTextColor(Color.WHITE);
                    txDate.setTextColor(Color.WHITE);
                }

                helper.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        // Only reservable dates with a free place respond. The highlight is
                        // applied to this cell directly, without rebinding the others.
                        if (item.isCanReserve() && item.isHavePlace()) {
                            helper.getView(R.id.linear_date).setBackgroundResource(R.drawable.bg_cancel_theme);
                            txIsReserve.setTextColor(Color.WHITE);
                            txDate.setTextColor(Color.WHITE);
                            if (interOnDateCheck != null) {
                                interOnDateCheck.onCalenderClick(item);
                            }
                        }
                    }
                });

            }
        });


    }

    /**
     * 设置日期集合
     *
     * @param list 集合
     */
    public void setMeetMonthList(List<MeetMonthDate> list) {
        // A null or empty list returns before clearing, so the months already shown stay.
        if (list == null || list.size() == 0) {
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            MeetMonthDate meetMonthDate = list.get(i);
            List<MeetDateBean> meetDateBeenList = meetMonthDate.getMeetDateBeenList();
            // A month with fewer than 28 dates is skipped; later months are still padded and all
            // months are still shown.
            if (meetDateBeenList == null || meetDateBeenList.size() < 28) {
                continue;
            }
            // Breaks out instead of continuing, so this month and all later ones stay unpadded,
            // yet every month is still shown below.
            if (isShowOverCrossDate) {
                break;
            }
            int firstDayOfWeek = meetDateBeenList.get(0).getDayOfWeek();
            int lastDayOfWeek = meetDateBeenList.get(meetDateBeenList.size() - 1).getDayOfWeek();

            // A month of exactly 28 dates whose first dayOfWeek is 0 also ends padding for it and
            // all later months.
            if (meetDateBeenList.size() == 28 && firstDayOfWeek == 0) {
                break;
            }

            // 补齐首周和末周的空白日期
            for (int j = 1; j < firstDayOfWeek; j++) {
                // Blanks are inserted at index 0 ahead of the first date and appended after the
                // last. A month starting on dayOfWeek 4 gets 3 leading blanks (j = 1, 2, 3), and
                // one ending on 5 gets 2 trailing blanks (k = 7, 6), so its first and last grid
                // rows are full.
                meetDateBeenList.add(0, new MeetDateBean());
            }

            for (int k = 7; k > lastDayOfWeek; k--) {
                meetDateBeenList.add(new MeetDateBean());
            }


        }


        // monthDates is the list handed to the month adapter, so it is refilled in place rather
        // than reassigned before the refresh.
        monthDates.clear();
        monthDates.addAll(list);
        monthAdapter.notifyDataSetChanged();
    }

    /**
     * Returns an empty list for a null or empty array.
     */
    private List<String> getListByStr(String[] strings) {
        List<String> list = new ArrayList<>();
        if (strings == null || strings.length == 0) {
            return list;
        }
        for (String s : strings) {
            list.add(s);
        }
        return list;
    }


    public interface InterOnDateCheck {
        void onCalenderClick(MeetDateBean meetDateBean);
    }

    public void setInterOnDateCheck(InterOnDateCheck interOnDateCheck) {
        this.interOnDateCheck = interOnDateCheck;
    }
}
