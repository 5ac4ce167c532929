/*
 * Renders UnionSummarizeBean entries with a title, a points-and-score line and a start time, and
 * groups consecutive rows by month. The constructor fixes today's and yesterday's "yyyy-MM-dd"
 * strings and a calendar set to today once, so labels reflect the day the adapter was created.
 * getView binds each row and calls setMonthTime. That method shows a month header on the first row
 * and whenever a row's year-month prefix differs from the previous row's, shows a divider line
 * otherwise, and labels the time as today, yesterday or the raw start and end text. Any exception
 * while binding is printed and the row is returned as it stands.
 */
package com.braberel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.UnionSummarizeBean;
import com.belvabex.common.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class UnionSummarizeAdapter extends BaseAdapter {
    Context context;
    List<UnionSummarizeBean> resultList;
    /**
     * Pattern covers only the date, and parse stops after the date part, so a value with a
     * trailing space and time still parses to that day.
     */
    SimpleDateFormat sdf;
    private String today;
    private String yesterday;
    Calendar calToday;

    public UnionSummarizeAdapter(Context context, List<UnionSummarizeBean> resultList) {
        this.context = context;
        this.resultList = resultList;
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        today = sdf.format(new Date());

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);
        // Calendar subtracts one day from now, rolling back across month and year ends.
        yesterday = sdf.format(calendar.getTime());

        calToday = Calendar.getInstance();
        try {
            // Parsing today's string back gives a calendar at midnight of today; only its YEAR and
            // MONTH fields are read later.
            calToday.setTime(sdf.parse(today));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return resultList.size();
    }

    @Override
    public Object getItem(int i) {
        return resultList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Wrapping the whole bind means a malformed start time stops this row's binding without
        // breaking the list.
        try {
            ViewHolder holder;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.union_summarize_list_item, null);
                holder = new ViewHolder();
                holder.union_month = (TextView) view.findViewById(R.id.union_month);
                holder.union_time = (TextView) view.findViewById(R.id.union_time);
                holder.union_title = (TextView) view.findViewById(R.id.union_title);
                holder.union_score = (TextView) view.findViewById(R.id.union_score);
                holder.union_divider_line = view.findViewById(R.id.union_divider_line);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            UnionSummarizeBean unionSummarizeBean = resultList.get(i);
            // A null bean leaves the recycled row showing its previous contents.
            if (unionSummarizeBean != null) {
                //月份和时间
                setMonthTime(unionSummarizeBean, holder.union_month, holder.union_time, i, holder.union_divider_line);
                //标题
                holder.union_title.setText(StringUtils.newString(unionSummarizeBean.getTopicTitle()));
                //积分和贡献度
                holder.union_score.setText(String.format(context.getString(R.string.adapter_get_scroe), StringUtils.newString(unionSummarizeBean.getWorkpoints()), StringUtils.newString(unionSummarizeBean.getScore())));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    class ViewHolder {
        TextView union_month;
        TextView union_time;
        TextView union_title;
        TextView union_score;
        View union_divider_line;
    }

    /**
     * Expects the start time as a date, one space, then a time. The time part is read only for
     * today or yesterday, and the date part must be at least 7 characters long for the month
     * comparison.
     */
    void setMonthTime(UnionSummarizeBean unionSummarizeBean, TextView monthTextView, TextView timeTextView, int i, View lineView) throws Exception {

        String startTime = unionSummarizeBean.getStartTime();
        if (TextUtils.isEmpty(startTime)) {
            return;
        }
        // Parsing throws ParseException when the text does not start with a yyyy-MM-dd date, which
        // ends the method before any view is changed.
        startTime = sdf.format(sdf.parse(startTime));
        // the end time, when present, is parsed only to validate it
        if (!TextUtils.isEmpty(unionSummarizeBean.getEndTime())) {
            sdf.format(sdf.parse(unionSummarizeBean.getEndTime()));
        }

        String[] startTimeAndEnd = unionSummarizeBean.getStartTime().split(" ");
        String thisDataStr = startTimeAndEnd[0];

        Calendar startCalendar = Calendar.getInstance();
        // Built from the raw date part only, so the time of day has no effect on the year and
        // month checks.
        startCalendar.setTime(sdf.parse(startTimeAndEnd[0]));
        // The first row always shows a month header and no line. Its label is "this month" when
        // the year and month match today's; it is the month alone in the same year, where
        // Calendar.MONTH is 0-based so 4 shows as 5; otherwise it is year and month.
        if (i == 0) {
            monthTextView.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.GONE);
            if (startCalendar.get(Calendar.YEAR) == calToday.get(Calendar.YEAR) && startCalendar.get(Calendar.MONTH) == calToday.get(Calendar.MONTH)) {
                monthTextView.setText(R.string.adapter_this_month);
            } else if (startCalendar.get(Calendar.YEAR) == calToday.get(Calendar.YEAR)) {
                monthTextView.setText(String.format("%d月", startCalendar.get(Calendar.MONTH) + 1));
            } else {
                monthTextView.setText(String.format("%d年%d月", startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH) + 1));
            }
        } else if (i - 1 >= 0) {
            UnionSummarizeBean pUnionSummarizeBean = resultList.get(i - 1);
            // A missing previous startTime counts as a different month. Its raw date part is
            // compared, not the reformatted one.
            String pStartTime = pUnionSummarizeBean.getStartTime();
            String pThisDataStr = pStartTime == null ? "" : pStartTime.split(" ")[0];

            // The first 7 characters (year, dash, two-digit month) of this row's date are matched
            // as a prefix of the previous row's raw date, so rows in the same month hide the
            // header and show the divider line instead.
            if (pThisDataStr.startsWith(thisDataStr.substring(0, 7))) {
                monthTextView.setVisibility(View.GONE);
                lineView.setVisibility(View.VISIBLE);
            } else {
                monthTextView.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.GONE);
                // Same three-way month label as the first row.
                if (startCalendar.get(Calendar.YEAR) == calToday.get(Calendar.YEAR) && startCalendar.get(Calendar.MONTH) == calToday.get(Calendar.MONTH)) {
                    monthTextView.setText(R.string.adapter_this_month);
                } else if (startCalendar.get(Calendar.YEAR) == calToday.get(Calendar.YEAR)) {
                    monthTextView.setText(String.format("%d月", startCalendar.get(Calendar.MONTH) + 1));
                } else {
                    monthTextView.setText(String.format("%d年%d月", startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH) + 1));
                }
            }
        } else {
            monthTextView.setVisibility(View.GONE);
            lineView.setVisibility(View.VISIBLE);
        }

        // Matches only when the raw date part is written exactly as the yyyy-MM-dd pattern formats
        // it. The time after the space is put into the today or yesterday string, and other days
        // show the raw start text joined directly to the end text, with no separator.
        if (today.equals(startTimeAndEnd[0])) {
            timeTextView.setText(String.format(context.getString(R.string.adapter_today), startTimeAndEnd[1]));
        } else if (yesterday.equals(startTimeAndEnd[0])) {
            timeTextView.setText(String.format(context.getString(R.string.adapter_yesterday), startTimeAndEnd[1]));
        } else {
            timeTextView.setText(StringUtils.newString(unionSummarizeBean.getStartTime()) + (TextUtils.isEmpty(unionSummarizeBean.getEndTime()) ? "" : unionSummarizeBean.getEndTime()));
        }
    }

    /**
     * Throws ParseException for text not starting with a yyyy-MM-dd date, and builds a new
     * formatter on every call.
     */
    public String getWeekOfDate(String dt) throws Exception {
        String[] weekDays = {
                context.getString(R.string.adapter_week_sunday),
                context.getString(R.string.adapter_week_monday),
                context.getString(R.string.adapter_week_tuesday),
                context.getString(R.string.adapter_week_wednesday),
                context.getString(R.string.adapter_week_thursday),
                context.getString(R.string.adapter_week_friday),
                context.getString(R.string.adapter_week_saturday)
        };
        Calendar cal = Calendar.getInstance();
        cal.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(dt));
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the
        // Sunday-first array; for example, Wednesday is 4, which gives index 3.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)
            w = 0;
        return weekDays[w];
    }
}
