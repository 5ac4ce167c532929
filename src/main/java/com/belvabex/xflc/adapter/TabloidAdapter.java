/*
 * Binds news items (FocusBean) into a list grouped by date. Each row shows a date header only when
 * its date differs from the previous row's, and shows either "today" or the day and month taken
 * from the item's intime. It also sets the title and an image, which is hidden when the URL is
 * empty. A click opens the item's target page and logs an analytics event. Date pieces come from
 * parsing intime with fixed patterns, and any parse failure yields an empty string.
 */
package com.belvabex.xflc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.braberel.R;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.utils.OperateRouterUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TabloidAdapter extends RecycleCommonAdapter<FocusBean> {

    private Context context;

    /**
     * Reference to the data passed in, used to look up the previous item by position.
     */
    private List<FocusBean> focusBeanList;

    public TabloidAdapter(Context context, List<FocusBean> data, int layoutId) {
        super(context, data, layoutId);
        this.context = context;
        this.focusBeanList = data;
    }

    @Override
    public void convert(RecycleCommonViewHolder holder, final FocusBean item, int position) {
        // The header is set in both branches because rows are recycled. It is hidden with
        // INVISIBLE, which keeps its space, when this item's date ends with the previous item's
        // date; equal dates match. If the previous date fails to parse it becomes an empty string,
        // which every string ends with, so the header is hidden.
        if (position > 0) {
            FocusBean lastItem = focusBeanList.get(position - 1);
            String itemDateStr = getDate(item.getIntime());
            String lastItemDateStr = getDate(lastItem.getIntime());
            if (itemDateStr.endsWith(lastItemDateStr)) {
                holder.getView(R.id.ll_tabloid_time_group).setVisibility(View.INVISIBLE);
            } else {
                holder.getView(R.id.ll_tabloid_time_group).setVisibility(View.VISIBLE);
            }
        } else {
            holder.getView(R.id.ll_tabloid_time_group).setVisibility(View.VISIBLE);
        }

        if (item.isToday()) {
            holder.setText(R.id.tv_tabloid_item_day, context.getString(R.string.tabloid_today)).setText(R.id.tv_tabloid_item_month, "");
        } else {
        holder.setText(R.id.tv_tabloid_item_day, getDateDay(item.getIntime())).setText(R.id.tv_tabloid_item_month, getDateMonth(item.getIntime())
                    + context.getString(R.string.tabloid_month));
        }
        holder.setText(R.id.tv_tabloid_item_content, item.getNewTitle()).setUamaImage(R.id.uiv_tabloid_item, item.getNewsUrl());

        // The image is hidden when the news URL is null or empty.
        holder.setViewVisible(R.id.uiv_tabloid_item, !TextUtils.isEmpty(item.getNewsUrl()));

        holder.setOnItemClickListener(new OnRecycleItemClickListener() {
            @Override
            public void itemClick() {
                OperateRouterUtils.goOperatePage(context, item.getSkipData());
                LotuseeAndUmengUtils.onV40MapEvent(context, "tabloid_list_detail_click", "tabloidId", item.getFocusDetailId(), "taloidName"
                        , item.getTitle());
            }
        });
    }

    /**
     * 获取日期 天
     */
    private String getDateDay(String str) {
        // Parses intime with the full date-time pattern and reformats it with the same pattern, so
        // characters 8 to 9 are the two-digit day.
        SimpleDateFormat formatter;
        try {
            formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = formatter.parse(str);
            formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return formatter.format(date).substring(8, 10);
        } catch (Exception e) {
            Log.i("tabloid", e.getMessage());
        }
        return "";
    }

    /**
     * 获取日期 月
     */
    private String getDateMonth(String str) {
        SimpleDateFormat formatter;
        try {
            formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = formatter.parse(str);
            formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Characters 5 to 6 of the yyyy-MM-dd HH:mm:ss form are the two-digit month.
            return formatter.format(date).substring(5, 7);
        } catch (Exception e) {
            Log.i("tabloid", e.getMessage());
        }
        return "";
    }

    /**
     * 获取日期 日期
     */
    private String getDate(String str) {
        // Only the date part is kept, so items on the same day give equal strings whatever their
        // time; DateFormat.parse reads the leading date and ignores trailing text.
        SimpleDateFormat formatter;
        try {
            formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date date = formatter.parse(str);
            return formatter.format(date);
        } catch (Exception e1) {
            Log.i("tabloid", e1.getMessage());
        }
        return "";
    }
}
