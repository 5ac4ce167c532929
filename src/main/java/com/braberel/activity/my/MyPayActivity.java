/*
 * Shows unpaid property fees grouped by year. The title comes from the subjectName extra, or a
 * default string when that extra is missing or empty, and the right-hand text opens the payment
 * record screen. One request fetches the payment info. Its room detail fills a header that starts
 * hidden, and its year list fills the shared years list the adapter reads. Tapping a year opens
 * the year bill screen with subjectName and subjectId.
 */
package com.braberel.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.commonAdapter.ListCommonAdapter;
import com.braberel.adapter.commonAdapter.ListCommonViewHolder;
import com.braberel.adapter.commonAdapter.OnRecycleItemClickListener;
import com.braberel.utils.StyleUtil;
import com.belvabex.bulter.tenement.net.service.TenementService;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.bulter.tenement.bean.PaymentBean;

import java.util.ArrayList;
import java.util.List;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;

import retrofit2.Call;

/**
 * 物业缴费（服务入口 108）：extras subjectName、subjectId。列出当前房屋各年的待缴笔数与金额，
 * 点一年进该年的账单缴费（TenementYearActivity）；右上角看缴费记录。缴费本身不在这里。
 */
@Route(path = "/uama_main/MyPayActivity")
public class MyPayActivity extends BaseActivity {

    /**
     * Shared by the adapter and the request callback; it is cleared and refilled in place, never
     * replaced.
     */
    final List<PaymentBean.DataBean.YearPaymentBean> years = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.order_progress_activity;
    }

    @Override
    protected void initialized() {
        // Final so the row click listener can pass the same resolved title on to the next screen.
        final String subjectName = TextUtils.isEmpty(getIntent().getStringExtra("subjectName"))
                ? getString(R.string.butler_tenement_title) : getIntent().getStringExtra("subjectName");
        StyleUtil.customStyleWithRightText(this, subjectName, getString(R.string.butler_tenement_record_), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArouterUtils.startActivity("/uama_butlter_tenement/TenementRecordActivity");
            }
        });
        final ListCommonAdapter<PaymentBean.DataBean.YearPaymentBean> adapter = new ListCommonAdapter<PaymentBean.DataBean.YearPaymentBean>(this, years, R.layout.my_pay_year_item) {
            @Override
            public void convert(ListCommonViewHolder holder, PaymentBean.DataBean.YearPaymentBean item, int position) {
                // The year and the number of bills still to pay are formatted into the my_pay_year
                // string.
                holder.setText(R.id.tv_pay_year, getString(R.string.my_pay_year, item.getYear(), item.getNeedPayNum()));
                // The amount is styled as a price with an empty suffix.
                holder.setText(R.id.tv_pay_money, ProductUtils.getPriceStyle(item.getNeedpayMoney(), ""));
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        Bundle bundle = new Bundle();
                        bundle.putString("subjectName", subjectName);
                        // subjectId is read from the intent at tap time and is null if the extra
                        // was never given. Every row passes the same two values.
                        bundle.putString("subjectId", getIntent().getStringExtra("subjectId"));
                        ArouterUtils.startActivity("/uama_butlter_tenement/TenementYearActivity", bundle);
                    }
                });
            }
        };
        ((ListView) findViewById(R.id.lv_progress)).setAdapter(adapter);
        // The list is loaded once, in initialized; nothing here reloads it.
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(TenementService.class).getPaymentInfo(), new SimpleRetrofitCallback<PaymentBean>() {
            @Override
            public void onSuccess(Call<PaymentBean> call, PaymentBean resp) {
                // Cleared first, so a reply without data leaves an empty list. In that case the
                // header also stays hidden.
                years.clear();
                if (resp.getData() != null) {
                    TextView head = findViewById(R.id.tv_progress_head);
                    head.setVisibility(View.VISIBLE);
                    head.setText(resp.getData().getRoomDetail());
                    if (resp.getData().getYearPayment() != null) {
                        years.addAll(resp.getData().getYearPayment());
                    }
                }
                // Notifies even when nothing was added, so the cleared list is redrawn.
                adapter.notifyDataSetChanged();
            }
        });
    }
}
