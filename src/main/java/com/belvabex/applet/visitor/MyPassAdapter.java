/*
 * Binds each PassCodeInfo to a visitor_my_pass_item row that shows the visitor's name, a time, and
 * either a code-view area or an invite-again button. Row clicks are forwarded by position to the
 * InItemClick set through setOnItemClickListener.
 */
package com.belvabex.applet.visitor;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belvabex.applet.R;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.entity.PassCodeInfo;
import com.belvabex.common.utils.StringUtils;

import java.util.List;

public class MyPassAdapter extends RecycleCommonAdapter<PassCodeInfo> {

    public interface InItemClick {
        void onItemClick(int position);
    }

    /**
     * Read when a row is clicked, not when it is bound, so a listener set after binding still gets
     * clicks; with none set, clicks do nothing.
     */
    InItemClick onItemClickListener;

    public void setOnItemClickListener(InItemClick onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public MyPassAdapter(Context context, List<PassCodeInfo> datas) {
        super(context, datas, R.layout.visitor_my_pass_item);
    }

    @Override
    public void convert(RecycleCommonViewHolder helper, final PassCodeInfo item, final int position) {
        TextView pass_name = (TextView) helper.getView(R.id.pass_name);
        TextView pass_entry_time = (TextView) helper.getView(R.id.pass_time);
        TextView invite_again = (TextView) helper.getView(R.id.tv_invite_again);
        pass_name.setText(StringUtils.getSurName(item.getSurname(), item.getGender()));
        // Status 1 or 2 hides the code area and shows invite-again; any other status, including 0,
        // does the opposite. Each branch sets both views, so no visibility is left over from an
        // earlier bind.
        if (item.getPassStatus() == 2 || item.getPassStatus() == 1) {
            helper.setViewVisible(R.id.linear_code_see, false);
            invite_again.setVisibility(View.VISIBLE);
        } else {
            helper.setViewVisible(R.id.linear_code_see, true);
            invite_again.setVisibility(View.GONE);
        }

        // Status 2 shows the arrival time; every other status shows the scheduled time.
        if (item.getPassStatus() == 2)
            pass_entry_time.setText(item.getArriveTime());//到达时间
        else
            pass_entry_time.setText(item.getScheduleAt());//预约时间

        helper.setOnItemClickListener(new OnRecycleItemClickListener() {
            @Override
            public void itemClick() {
                if (onItemClickListener != null) {
                    // Reports the position captured when this row was bound.
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }
}
