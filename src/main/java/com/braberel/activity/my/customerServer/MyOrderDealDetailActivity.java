/*
 * Lists the progress records of an order and also serves as the base for DeliveryDetailActivity.
 * initialized sets the title, attaches an adapter built by progressAdapter over the shared records
 * list, then calls load with the order deal request for the orderId extra. load replaces records
 * with the reply, redraws, and shows the empty text only when nothing came back. progressAdapter
 * gives row 0 a distinct icon and money-coloured text, and every other row the plain icon and
 * black text.
 */
package com.braberel.activity.my.customerServer;

import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.commonAdapter.ListCommonAdapter;
import com.braberel.adapter.commonAdapter.ListCommonViewHolder;
import com.braberel.domain.ApplyScheduleBean;
import com.braberel.net.service.OrderService;
import com.braberel.utils.StyleUtil;

import java.util.ArrayList;
import java.util.List;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import retrofit2.Call;

/**
 * 订单的处理详情：订单详情页给 orderId，列出商家处理这张订单的记录，最新的在前。
 */
@Route(path = "/uama_main/MyOrderDealDetailActivity")
public class MyOrderDealDetailActivity extends BaseActivity {

    /**
     * Package-private so the subclass can share the list and adapter. adapter must be assigned
     * before load is called.
     */
    final List<ApplyScheduleBean.DataListBean> records = new ArrayList<>();
    ListCommonAdapter<ApplyScheduleBean.DataListBean> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.order_progress_activity;
    }

    @Override
    protected void initialized() {
        StyleUtil.customStyleWithLeft(this, getString(R.string.order_deal_detail_title));
        ((ListView) findViewById(R.id.lv_progress)).setAdapter(adapter = progressAdapter(this, records));
        load(RetrofitManager.createService(OrderService.class).getOrderDealList(getIntent().getStringExtra("orderId")),
                getString(R.string.order_deal_detail_empty));
    }

    /** 读进一列进度，空时说 emptyText。 */
    void load(Call<SimpleListResp<ApplyScheduleBean.DataListBean>> call, final String emptyText) {
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleListResp<ApplyScheduleBean.DataListBean>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<ApplyScheduleBean.DataListBean>> call, SimpleListResp<ApplyScheduleBean.DataListBean> resp) {
                // Cleared before the copy, so a reply without data ends in the empty state.
                records.clear();
                if (resp.getData() != null) {
                    records.addAll(resp.getData());
                }
                adapter.notifyDataSetChanged();
                // The empty text is set on every reply and is visible only when records is empty.
                TextView empty = findViewById(R.id.tv_progress_empty);
                empty.setText(emptyText);
                empty.setVisibility(records.isEmpty() ? android.view.View.VISIBLE : android.view.View.GONE);
            }
        });
    }

    /** 进度的一行：内容和时间，最新的一行（第一行）标亮。 */
    static ListCommonAdapter<ApplyScheduleBean.DataListBean> progressAdapter(final Context context, List<ApplyScheduleBean.DataListBean> list) {
        return new ListCommonAdapter<ApplyScheduleBean.DataListBean>(context, list, R.layout.form_status_item) {
            @Override
            public void convert(ListCommonViewHolder holder, ApplyScheduleBean.DataListBean item, int position) {
                holder.setImageBackground(R.id.iv_form_status, position == 0 ? R.drawable.ems_status_stage : R.drawable.ems_status_stage_hint);
                // Both branches set a colour, so a recycled row never keeps the highlight of row
                // 0.
                if (position == 0) {
                    holder.setTextColor(context, R.id.tv_form_status_msg, R.color.common_color_money);
                } else {
                    holder.setTextColor(context, R.id.tv_form_status_msg, R.color.common_color_font_black);
                }
                holder.setText(R.id.tv_form_status_msg, item.getContent());
                holder.setText(R.id.tv_form_status_time, item.getTime());
            }
        };
    }
}
