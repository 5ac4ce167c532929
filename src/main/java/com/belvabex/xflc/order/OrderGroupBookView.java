/*
 * Shows a group-buy order's leader name, the joined and missing member counts, and a strip of
 * member portraits. Only the two-argument constructor inflates the layout and looks up the views
 * that setGoupBookData writes to.
 */
package com.belvabex.xflc.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.utils.StringUtils;
import com.belvabex.common.entity.ServerOrderGroupBookInfo;
import com.belvabex.common.utils.CollectionUtils;

import widget.ListPortraitView;

public class OrderGroupBookView extends LinearLayout {

    Context context;
    TextView tvCommanderName;
    TextView tvGroupBookInfo;
    ListPortraitView lpv_group_book_detail;

    public OrderGroupBookView(Context context) {
        super(context);
        this.context = context;
    }

    public OrderGroupBookView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.my_order_group_book_info, this, false);
        tvCommanderName = view.findViewById(R.id.tv_commander_name);
        lpv_group_book_detail = view.findViewById(R.id.lpv_group_book_detail);
        tvGroupBookInfo = view.findViewById(R.id.tv_group_book_info);
        addView(view);
    }

    /**
     * The first entry of the user list is treated as the leader. The remaining count is max minus
     * current, so max 5 with 3 members formats as (3, 2). An empty or null list hides only the
     * portraits and leaves the name and count texts as they were.
     */
    public void setGoupBookData(ServerOrderGroupBookInfo orderGroupBookInfo) {
        if (CollectionUtils.hasData(orderGroupBookInfo.getUserInfoList())) {
            ServerOrderGroupBookInfo.UserInfoListBean commander = orderGroupBookInfo.getUserInfoList().get(0);
            tvCommanderName.setText(StringUtils.newString(commander.getNickname()));
            int needCount = orderGroupBookInfo.getMaxMemberCount() - orderGroupBookInfo.getMemberCount();
            tvGroupBookInfo.setText(String.format(context.getString(R.string.has_jioned_in_and_need_people), orderGroupBookInfo.getMemberCount(), needCount));
            lpv_group_book_detail.setVisibility(VISIBLE);
            lpv_group_book_detail.setGroupBookList(orderGroupBookInfo.getUserInfoList());
        } else {
            lpv_group_book_detail.setVisibility(GONE);
        }
    }
}
