/*
 * Loads one after-sale record by the id passed in the intent, paints a five-step progress header
 * from its type, return flag and stage, and lists its timeline entries below. setupViews builds
 * the title bar, initialized reads the extras, starts the load and attaches the list adapter, and
 * the network callback fills in the shared applyScheduleBean and dataList that the adapter reads.
 * The title-bar action and the add-shipment button open child screens with request code 1991. When
 * a child returns result code 2, the record is fetched again and the flag is set so this screen
 * also returns 2 when it closes.
 */
package com.braberel.activity.my.customerServer;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.commonAdapter.ListCommonAdapter;
import com.braberel.adapter.commonAdapter.ListCommonViewHolder;
import com.braberel.domain.AfterSaleLists;
import com.braberel.domain.ApplyScheduleBean;
import com.braberel.net.service.AfterSalesService;
import com.braberel.uamautil.unittype.PixelUtils;
import com.braberel.utils.LayoutUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.StringUtil;
import com.braberel.utils.StyleUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Opened by ARouter path or by an explicit intent; callers pass the "customerId" string extra and
 * may pass a serialized "afterSaleInfo" extra.
 */
@Route(path = "/uama_main/CustomerScheduleActivity")
public class CustomerScheduleActivity extends BaseActivity {
    /**
     * Progress header views: steps 1 to 5 each have an icon and a label, and steps 1 to 4 each
     * have a connecting line after them.
     */
    @BindView(R.id.iv_ems_status_01)
    ImageView ivEmsStatus01;
    @BindView(R.id.tv_ems_status01)
    TextView tvEmsStatus01;
    @BindView(R.id.tv_ems_status_line01)
    TextView tvEmsLine01;
    @BindView(R.id.iv_ems_status_02)
    ImageView ivEmsStatus02;
    @BindView(R.id.tv_ems_status02)
    TextView tvEmsStatus02;
    @BindView(R.id.tv_ems_line02)
    TextView tvEmsLine02;
    @BindView(R.id.iv_ems_status_03)
    ImageView ivEmsStatus03;
    @BindView(R.id.tv_ems_status03)
    TextView tvEmsStatus03;
    @BindView(R.id.tv_ems_line03)
    TextView tvEmsLine03;
    @BindView(R.id.iv_ems_status_04)
    ImageView ivEmsStatus04;
    @BindView(R.id.tv_ems_status04)
    TextView tvEmsStatus04;
    @BindView(R.id.tv_ems_line04)
    TextView tvEmsLine04;
    /**
     * Hidden as a whole by setCancelFormSchedule, which never paints the step-4 icon, label or
     * line.
     */
    @BindView(R.id.rl_status_04)
    RelativeLayout rlStatus04;
    @BindView(R.id.iv_ems_status_05)
    ImageView ivEmsStatus05;
    @BindView(R.id.tv_ems_status05)
    TextView tvEmsStatus05;
    @BindView(R.id.lv_customer_schedule)
    ListView lvCustomerSchedule;
    /**
     * Header container; only the two schedule painters make it visible.
     */
    @BindView(R.id.customer_status_group)
    LinearLayout customerStatusGroup;

    /**
     * After-sale id from the intent, used as the request key and forwarded as "customerId" to both
     * child screens.
     */
    private String id;
    /**
     * May be null when the caller sends no "afterSaleInfo"; every analytics event is guarded on
     * it.
     */
    private AfterSaleLists afterSaleInfo;
    /**
     * Latest response body; assigned before its rows are added to dataList, so convert can read it
     * for row 0 whenever the list has rows.
     */
    private ApplyScheduleBean applyScheduleBean;
    /**
     * Rows shown by the list; cleared and refilled on each successful load.
     */
    private List<ApplyScheduleBean.DataListBean> dataList;
    private ListCommonAdapter adapter;
    /**
     * Set once a child screen returns result 2; close() then passes result 2 on to this screen's
     * caller.
     */
    private boolean isDataRefresh;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_schedule;
    }

    /**
     * The back button goes through close() rather than finish(), so a refresh flag set earlier is
     * still reported.
     */
    @Override
    protected void setupViews() {
        dataList = new ArrayList<>();
        StyleUtil.customStyleWithBoth(this, getString(R.string.my_schedule), getString(R.string.my_check_order),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.ler_back:
                                close();
                                break;
                            case R.id.ler_save:
                                // Shares request code 1991 with the add-shipment launch, so
                                // onActivityResult treats a change from either screen the same
                                // way.
                                startActivityForResult(new Intent(CustomerScheduleActivity.this,
                                        ApplyFormActivity.class).putExtra("customerId", id), 1991);
                                // Logged only when the caller supplied afterSaleInfo, because the
                                // event fields come from it.
                                if (afterSaleInfo != null) {
                                    LotuseeAndUmengUtils.onV40MapEvent(mContext, "mine_after_sale_schedule_check_apply_click",
                                            "orderId", afterSaleInfo.getOrderId(), "orderNo", afterSaleInfo.getOrderSerialNumber(),
                                            "afterSaleNo", afterSaleInfo.getSerialNumber());
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * The load starts before the adapter is assigned a few lines below, and onSuccess calls
     * adapter.notifyDataSetChanged(); this order depends on the response callback running after
     * this method returns.
     */
    @Override
    protected void initialized() {
        id = getIntent().getStringExtra("customerId");
        afterSaleInfo = (AfterSaleLists) getIntent().getSerializableExtra("afterSaleInfo");
        getSchedule(true);

        lvCustomerSchedule.setAdapter(adapter = new ListCommonAdapter<ApplyScheduleBean.DataListBean>(this, dataList,
                R.layout.form_status_item) {
            @Override
            public void convert(ListCommonViewHolder holder, final ApplyScheduleBean.DataListBean dataListBean, int position) {
                // Row 0 is highlighted with a 15dp marker and the money color; every other row
                // gets a 10dp hint marker and the plain font color.
                if (position == 0) {
                    holder.setImageBackground(R.id.iv_form_status, R.drawable.ems_status_stage);
                    holder.setTextColor(CustomerScheduleActivity.this, R.id.tv_form_status_msg, R.color.common_color_money);
                    // The sizes go through dp2px, so on a 2.0-density screen the 15dp marker
                    // becomes 30px and the 10dp marker becomes 20px.
                    LayoutUtils.setLinearLayoutWH(holder.getView(R.id.iv_form_status)
                            , PixelUtils.dp2px(CustomerScheduleActivity.this, 15.0F)
                            , PixelUtils.dp2px(CustomerScheduleActivity.this, 15.0F));
                } else {
                    holder.setImageBackground(R.id.iv_form_status, R.drawable.ems_status_stage_hint);
                    holder.setTextColor(CustomerScheduleActivity.this, R.id.tv_form_status_msg, R.color.common_color_font_black);
                    LayoutUtils.setLinearLayoutWH(holder.getView(R.id.iv_form_status)
                            , PixelUtils.dp2px(CustomerScheduleActivity.this, 10.0F)
                            , PixelUtils.dp2px(CustomerScheduleActivity.this, 10.0F));
                }
                holder.setText(R.id.tv_form_status_msg, dataListBean.getContent());
                holder.setText(R.id.tv_form_status_time, dataListBean.getTime());
                // The add-shipment button appears only on the first row, and only when stage is 2,
                // needBackProduct is 1 and StringUtil.isNull reports no expNo. For example, stage
                // 2, needBackProduct 1 and an empty expNo show it; the same record with an expNo
                // hides it.
                if (position == 0 && applyScheduleBean.getStage() == 2 && applyScheduleBean.getNeedBackProduct() == 1
                        && StringUtil.isNull(applyScheduleBean.getExpNo())) {
                    holder.getView(R.id.tv_form_add_ems).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_form_add_ems).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivityForResult(new Intent(CustomerScheduleActivity.this,
                                    AddEmsActivity.class).putExtra("customerId", id), 1991);

                            // The same null guard as the title-bar action, since the event fields
                            // are read from afterSaleInfo.
                            if (afterSaleInfo != null) {
                                LotuseeAndUmengUtils.onV40MapEvent(mContext, "mine_after_sale_schedule_send_back_click",
                                        "orderId", afterSaleInfo.getOrderId(), "orderNo", afterSaleInfo.getOrderSerialNumber(),
                                        "afterSaleNo", afterSaleInfo.getSerialNumber());
                            }

                        }
                    });
                } else {
                    // Both branches set the visibility, so each bind fully decides whether the
                    // button shows, whatever the row showed before.
                    holder.getView(R.id.tv_form_add_ems).setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * isShowDig only controls whether a progress window opens. dismissDig() runs on both success
     * and error whatever its value.
     */
    private void getSchedule(boolean isShowDig) {
        if (isShowDig) {
            showProgressWin();
        }
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(AfterSalesService.class).afterSalesDetail(id),
                new SimpleRetrofitCallback<SimpleResp<ApplyScheduleBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<ApplyScheduleBean>> call, SimpleResp<ApplyScheduleBean> response) {
                        super.onSuccess(call, response);
                        // The progress window is dismissed before the body is read, so it closes
                        // even if painting fails later.
                        dismissDig();
                        applyScheduleBean = response.getData();
                        // Type 2 with needBackProduct 0, or type 1, uses the four-step cancel-form
                        // painter. Type 2 with needBackProduct 1 uses the five-step return-goods
                        // painter. Any other combination paints nothing and leaves the header as
                        // the layout set it.
                        if (applyScheduleBean.getType() == 2) {
                            if (applyScheduleBean.getNeedBackProduct() == 0) {
                                setCancelFormSchedule(applyScheduleBean.getStage());
                            } else if (applyScheduleBean.getNeedBackProduct() == 1) {
                                setReturnGoodsSchedule(applyScheduleBean.getStage());
                            }
                        } else if (applyScheduleBean.getType() == 1) {
                            setCancelFormSchedule(applyScheduleBean.getStage());
                        }
                        // Replaces the rows rather than appending them, so a reload after a child
                        // screen returns does not duplicate entries.
                        dataList.clear();
                        dataList.addAll(applyScheduleBean.getDataList());
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call<SimpleResp<ApplyScheduleBean>> call, String errCode, String errMsg) {
                        super.onError(call, errCode, errMsg);
                        dismissDig();
                    }
                });
    }

    private void setReturnGoodsSchedule(int stage) {
        customerStatusGroup.setVisibility(View.VISIBLE);
        switch (stage) {
            case 2:
            case 3:
                ivEmsStatus01.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus01.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                tvEmsLine01.setBackgroundResource(R.color.common_color_money);
                ivEmsStatus02.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus02.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                tvEmsLine02.setBackgroundResource(R.color.common_color_money);
                ivEmsStatus03.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus03.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                tvEmsLine03.setBackgroundResource(R.drawable.status_half_schedule);
                ivEmsStatus04.setBackgroundResource(R.drawable.ems_status_hint);
                tvEmsStatus04.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                tvEmsLine04.setBackgroundResource(R.color.text_gray);
                ivEmsStatus05.setBackgroundResource(R.drawable.ems_status_hint);
                tvEmsStatus05.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                break;
            case 4:
                ivEmsStatus01.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus01.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                tvEmsLine01.setBackgroundResource(R.color.common_color_money);
                ivEmsStatus02.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus02.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                tvEmsLine02.setBackgroundResource(R.color.common_color_money);
                ivEmsStatus03.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus03.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                tvEmsLine03.setBackgroundResource(R.color.common_color_money);
                ivEmsStatus04.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus04.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                tvEmsLine04.setBackgroundResource(R.drawable.status_half_schedule);
                ivEmsStatus05.setBackgroundResource(R.drawable.ems_status_hint);
                tvEmsStatus05.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                break;
            case 5:
                ivEmsStatus01.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus01.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                tvEmsLine01.setBackgroundResource(R.color.common_color_money);
                ivEmsStatus02.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus02.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                tvEmsLine02.setBackgroundResource(R.color.common_color_money);
                ivEmsStatus03.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus03.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                tvEmsLine03.setBackgroundResource(R.color.common_color_money);
                ivEmsStatus04.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus04.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                tvEmsLine04.setBackgroundResource(R.color.common_color_money);
                ivEmsStatus05.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus05.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                break;
            case 1:
            case 6:
            case 7:
                ivEmsStatus01.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus01.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                tvEmsLine01.setBackgroundResource(R.color.common_color_money);
                ivEmsStatus02.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus02.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                tvEmsLine02.setBackgroundResource(R.drawable.status_half_schedule);
                ivEmsStatus03.setBackgroundResource(R.drawable.ems_status_hint);
                tvEmsStatus03.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                tvEmsLine03.setBackgroundResource(R.color.text_gray);
                ivEmsStatus04.setBackgroundResource(R.drawable.ems_status_hint);
                tvEmsStatus04.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                tvEmsLine04.setBackgroundResource(R.color.text_gray);
                ivEmsStatus05.setBackgroundResource(R.drawable.ems_status_hint);
                tvEmsStatus05.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                break;
            default:
                break;
        }
    }

    private void setCancelFormSchedule(int stage) {
        customerStatusGroup.setVisibility(View.VISIBLE);
        tvEmsStatus03.setText(R.string.wait_for_refund);
        rlStatus04.setVisibility(View.GONE);
        switch (stage) {
            case 4:
                ivEmsStatus01.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus01.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                tvEmsLine01.setBackgroundResource(R.color.common_color_money);
                ivEmsStatus02.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus02.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                tvEmsLine02.setBackgroundResource(R.color.common_color_money);
                ivEmsStatus03.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus03.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                tvEmsLine03.setBackgroundResource(R.drawable.status_half_schedule);
                ivEmsStatus05.setBackgroundResource(R.drawable.ems_status_hint);
                tvEmsStatus05.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                break;
            case 5:
                ivEmsStatus01.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus01.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                tvEmsLine01.setBackgroundResource(R.color.common_color_money);
                ivEmsStatus02.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus02.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                tvEmsLine02.setBackgroundResource(R.color.common_color_money);
                ivEmsStatus03.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus03.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                tvEmsLine03.setBackgroundResource(R.color.common_color_money);
                ivEmsStatus05.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus05.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                break;
            // Same as the return-goods painter for these stages, without the step-4 views.
            case 1:
            case 6:
            case 7:
                ivEmsStatus01.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus01.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                tvEmsLine01.setBackgroundResource(R.color.common_color_money);
                ivEmsStatus02.setBackgroundResource(R.drawable.ems_status);
                tvEmsStatus02.setTextColor(ContextCompat.getColor(this, R.color.common_color_money));
                tvEmsLine02.setBackgroundResource(R.drawable.status_half_schedule);
                ivEmsStatus03.setBackgroundResource(R.drawable.ems_status_hint);
                tvEmsStatus03.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                tvEmsLine03.setBackgroundResource(R.color.text_gray);
                ivEmsStatus05.setBackgroundResource(R.drawable.ems_status_hint);
                tvEmsStatus05.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                break;
            default:
                break;
        }

    }

    /**
     * Reacts only to request 1991 with result 2, which is the same code this screen returns from
     * close(); other results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1991 && resultCode == 2) {
            getSchedule(true);
            // Remembered so the change is passed on when this screen closes, even though this
            // screen has already reloaded.
            isDataRefresh = true;
        }
    }

    /**
     * Routed through close() so that leaving with the back key also reports the refresh result.
     */
    @Override
    public void onBackPressed() {
        close();
    }

    /**
     * Sets result 2 only when a child screen reported a change; otherwise the activity finishes
     * without setting a result.
     */
    private void close() {
        if (isDataRefresh) {
            setResult(2);
            finish();
        } else {
            finish();
        }
    }

}
