/*
 * Shows the detail screen for one bill entry. initialized reads the "billId" intent extra and
 * calls requestData, which fetches the record through a Retrofit service while a progress dialog
 * is up. On a non-null response, updateUI fills the ButterKnife-bound views. updateUI branches on
 * the record's type, then on its special type, setting labels and showing or hiding the order,
 * reward, refund-reason, recruitment and tenement sections. The helper methods join list data into
 * newline-separated text or bind an adapter to mLstTenement. They read the shared info field, so
 * they only make sense after a response has been stored.
 */
package com.braberel.activity.wealth;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.business.adapter.PaymentOrderAdapter;
import com.braberel.adapter.commonAdapter.ListCommonAdapter;
import com.braberel.adapter.commonAdapter.ListCommonViewHolder;
import com.braberel.domain.MyBillDetailInfo;
import com.braberel.domain.ParkingBillDetailInfo;
import com.braberel.domain.SCBillReservationOrderItem;
import com.braberel.domain.TenementMonthBean;
import com.braberel.net.service.ServiceService;
import com.braberel.utils.OrderUtils;
import com.braberel.utils.StringUtils;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Utils;
import com.belvabex.common.entity.BillEntity;
import com.belvabex.common.entity.HouseEntity;
import com.belvabex.common.entity.SubjectEntity;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.MyListView;

import java.util.LinkedList;
import java.util.List;

import retrofit2.Call;

/**
 * Registered under this router path so other screens can open it by path; a caller is expected to
 * supply a "billId" string extra.
 */
@Route(path = "/uama_lift/MyBillDetailActivity")
public class MyBillDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.head_right_tv)
    TextView headRightTv;
    @BindView(R.id.head_left_tv)
    TextView headLeftTv;
    @BindView(R.id.img_icon)
    ImageView img_icon;
    @BindView(R.id.tx_good_name)
    TextView tx_good_name;
    @BindView(R.id.tv_money_change)
    TextView tvMoneyChange;
    @BindView(R.id.tx_say)
    TextView tx_say;
    @BindView(R.id.tv_remain_money)
    TextView tvRemainMoney;
    @BindView(R.id.layout_goods_detail)
    LinearLayout layoutGoodsDetail;
    @BindView(R.id.layout_remain_money)
    LinearLayout layoutRemainMoney;
    @BindView(R.id.tv_come_from)
    TextView tvComeFrom;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_mybill_no)
    TextView tvMybillNo;
    @BindView(R.id.tv_server_name)
    TextView tvServerName;
    @BindView(R.id.tv_goods_detail)
    TextView tvGoodsDetail;
    @BindView(R.id.layout_order_detail)
    LinearLayout layoutOrderDetail;
    @BindView(R.id.tv_money_change_item)
    TextView tvMoneyChangeItem;
    /**
     * Last record received from the server; it stays null until a response arrives, and the detail
     * helpers read it directly instead of taking it as a parameter.
     */
    MyBillDetailInfo info;
    /**
     * Taken from the launching intent in initialized; if the extra is absent it is null and is
     * still passed to the request as is.
     */
    String billId;
    @BindView(R.id.tv_reward_money)
    TextView tvRewardMoney;
    @BindView(R.id.tv_topic_title)
    TextView tvTopicTitle;
    @BindView(R.id.layout_reward_money)
    LinearLayout layoutRewardMoney;
    @BindView(R.id.layout_reward_title)
    LinearLayout layoutRewardTitle;
    @BindView(R.id.tv_detail_title)
    TextView tvDetailTitle;
    @BindView(R.id.tv_server_title)
    TextView tvServerTitle;
    @BindView(R.id.layout_invate_job_detail)
    LinearLayout layoutInvateJobDetail;
    @BindView(R.id.tv_invate_job_no)
    TextView tvInvateJobNo;
    @BindView(R.id.tv_invate_job_type)
    TextView tvInvateJobType;
    @BindView(R.id.tv_comany_name)
    TextView tvComanyName;
    @BindView(R.id.tv_accept_name)
    TextView tvAcceptName;
    @BindView(R.id.ler_back)
    LinearLayout lerBack;
    @BindView(R.id.ler_save)
    LinearLayout lerSave;
    @BindView(R.id.tv_reback_reason)
    TextView tvRebackReason;
    @BindView(R.id.iv_line_content)
    ImageView ivLineContent;
    @BindView(R.id.layout_reback_reason)
    LinearLayout layoutRebackReason;
    @BindView(R.id.iv_line_reback)
    ImageView ivLineReback;
    @BindView(R.id.tv_meeting_detail)
    TextView tvMeetingDetail;
    @BindView(R.id.tv_left_detail)
    TextView tvLeftDetail;
    @BindView(R.id.head_info)
    ImageView headInfo;

    @BindView(R.id.mLstTenement)
    MyListView mLstTenement;
    @BindView(R.id.layout_tenement_detail)
    LinearLayout layoutTenementDetail;
    @BindView(R.id.tv_tenement_num)
    TextView tv_tenement_num;

    @BindView(R.id.tv_tenement_pre_account)
    TextView tv_tenement_pre_account;
    @BindView(R.id.tv_tenement_org)
    TextView tv_tenement_org;
    @BindView(R.id.tv_tenement_project)
    TextView tv_tenement_project;
    @BindView(R.id.tv_tenement_subject)
    TextView tv_tenement_subject;
    @BindView(R.id.linear_pre)
    LinearLayout linear_pre;
    /**
     * Created lazily on the first requestData call and reused by later calls, so repeated
     * refreshes do not rebuild the service.
     */
    private ServiceService homeService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields marked with BindView stay null until this bind call has run against the activity.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_bill_detail_layout;
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected void initialized() {
        StyleUtil.customStyleWithLeft(this, getString(R.string.butler_tenement_bill_detail));
        billId = getIntent().getStringExtra("billId");
        requestData();
    }

    /**
     * Public so the screen can be refreshed. Each call opens a progress dialog that only the
     * callback's onEnd closes. The Retrofit call itself receives billId as its argument.
     */
    public void requestData() {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        params.put("billId", billId);
        ProgressDialogUtils.showProgress(this);
        // Guards the lazy creation, so the service is built once per activity instance.
        if (homeService == null) {
            homeService = RetrofitManager.createService(ServiceService.class);
        }
        // The activity is passed as the first argument to the helper together with the call and
        // the callback below.
        AdvancedRetrofitHelper.enqueue(this, homeService.getMyBillDetail(billId), new SimpleRetrofitCallback<SimpleResp<MyBillDetailInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<MyBillDetailInfo>> call, SimpleResp<MyBillDetailInfo> response) {
                super.onSuccess(call, response);
                // info is replaced even when the data is null; updateUI then does not run, so the
                // views keep whatever they showed before.
                info = response.getData();
                if (info != null) {
                    updateUI();

                }
            }

            @Override
            public void onEnd(Call<SimpleResp<MyBillDetailInfo>> call) {
                super.onEnd(call);
                // The dialog opened in requestData is cancelled here; onSuccess does not close it.
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    /**
     * Fills the common fields first, then picks a section by type and special type. For example,
     * type 2 with special type 23 hides the reward title and shows the order block with the order
     * number. It also sets the sub name under the car-port label and the order-detail title, and
     * writes one product line per item. Any combination not matched below keeps only the common
     * fields and the layout's default visibility.
     */
    private void updateUI() {
        tvType.setText(Utils.getBillType(info.getType(), info.getSpecialType()));
        tvDate.setText(info.getIntime());
        tvMoneyChange.setText(info.getMoneyChange());
        // Prefixes the balance with a yen sign, so a money value of "12.50" is shown as "¥12.50".
        tvRemainMoney.setText("¥" + info.getMoney());
        tx_good_name.setText(info.getBillTitle());
        img_icon.setImageResource(Utils.getResIdByType(info.getType(), info.getSpecialType()));
        tx_say.setText(Utils.getShowSuccessName(info.getType()));
        // Only a value of exactly 1 shows the remaining-balance row; any other value, including 0,
        // hides it.
        if (info.getIsMoneyChanged() == 1) {
            layoutRemainMoney.setVisibility(View.VISIBLE);
        } else {
            layoutRemainMoney.setVisibility(View.GONE);
        }

        // The pay-style text is derived from four fields together, so changing any one of account
        // type, money type, type or special type can change this label.
        tvComeFrom.setText(OrderUtils.getBillPayStyle(info.getAccountType(), info.getMoneyType(), info.getType(), info.getSpecialType()));


        // For type 3, the money-change label becomes payment source and the order block is shown
        // before the special type picks the details. Special types other than those listed leave
        // the block with its layout content.
        if (info.getType() == 3) {
            tvMoneyChangeItem.setText(R.string.payment_source);
            layoutOrderDetail.setVisibility(View.VISIBLE);
            // Mirrors special type 21 of type 2 but also shows the refund reason row and its
            // separator line.
            if (info.getSpecialType() == 31) {
                tvRebackReason.setText(info.getReturnBackReason());
                layoutRebackReason.setVisibility(View.VISIBLE);
                ivLineReback.setVisibility(View.VISIBLE);
                tvMybillNo.setText(info.getOrderNo());
                tvServerName.setText(info.getStoreName());
                setProductDetail(info);
            } else if (info.getSpecialType() == 32) {
                tvRebackReason.setText(info.getReturnBackReason());
                layoutRewardTitle.setVisibility(View.VISIBLE);
                layoutRewardMoney.setVisibility(View.VISIBLE);
                layoutRebackReason.setVisibility(View.VISIBLE);
                ivLineReback.setVisibility(View.VISIBLE);
                layoutGoodsDetail.setVisibility(View.GONE);
                tvTopicTitle.setText(info.getRewardTitle());
                tvRewardMoney.setText("￥" + info.getRewardMoney());
            } else if (info.getSpecialType() == 34) {//物业费退款
                layoutRebackReason.setVisibility(View.VISIBLE);
                ivLineReback.setVisibility(View.VISIBLE);
                tvRebackReason.setText(info.getReturnBackReason());
                // Overrides the type text that Utils.getBillType set at the top of updateUI.
                tvType.setText(R.string.tab_bill_rebate);
                setTenementDetail();
            } else if (info.getSpecialType() == 65) {
                layoutRebackReason.setVisibility(View.VISIBLE);
                ivLineReback.setVisibility(View.VISIBLE);
                tvRebackReason.setText(info.getReturnBackReason());
                tvType.setText(R.string.tab_bill_rebate);
                setPaymentDetail();
            } else if (info.getSpecialType() == 66) {
                layoutRebackReason.setVisibility(View.VISIBLE);
                ivLineReback.setVisibility(View.VISIBLE);
                tvRebackReason.setText(info.getReturnBackReason());
                tvType.setText(R.string.tab_bill_rebate);
                setPrePaymentDetail();
            } else if (info.getSpecialType() == 36) {
                tvRebackReason.setText(info.getReturnBackReason());
                layoutRebackReason.setVisibility(View.VISIBLE);
                ivLineReback.setVisibility(View.VISIBLE);

                layoutOrderDetail.setVisibility(View.VISIBLE);
                layoutRewardMoney.setVisibility(View.GONE);
                layoutRewardTitle.setVisibility(View.GONE);

                tvMybillNo.setText(info.getOrderNo());
                tvServerTitle.setText(R.string.activity_apply_qr_name);
                tvDetailTitle.setText(R.string.my_bill_apply_detail);
                tvServerName.setText(info.getActivityName());
                tvGoodsDetail.setText(info.getJoinMoney() + getString(R.string.my_bill_rewad_unit) + info.getApplyUserCount());
            }
        } else if (info.getType() == 1 || info.getType() == 5) {
            tvMoneyChangeItem.setText(R.string.payment_source);
            layoutOrderDetail.setVisibility(View.GONE);
        } else if (info.getType() == 2) {
            // For type 2 the money-change label reads as a pay style instead of payment source.
            tvMoneyChangeItem.setText(R.string.payStyle);
            // Special types 24, 65 and 66 reuse the same helpers as the refund branches, but
            // without showing the refund reason row.
            if (info.getSpecialType() == 24) {
             setTenementDetail();
            } else if (info.getSpecialType() == 65) {
                setPaymentDetail();
            } else if (info.getSpecialType() == 66) {
                setPrePaymentDetail();
            } else if (info.getSpecialType() == 21) {
                layoutRewardTitle.setVisibility(View.GONE);
                layoutOrderDetail.setVisibility(View.VISIBLE);
                tvMybillNo.setText(info.getOrderNo());
                tvServerName.setText(info.getStoreName());
                setProductDetail(info);
            } else if (info.getSpecialType() == 22) {
                layoutOrderDetail.setVisibility(View.VISIBLE);
                layoutRewardMoney.setVisibility(View.VISIBLE);
                layoutGoodsDetail.setVisibility(View.GONE);
                layoutRewardTitle.setVisibility(View.VISIBLE);
                tvTopicTitle.setText(info.getRewardTitle());
                tvRewardMoney.setText("¥" + info.getRewardMoney());
            } else if (info.getSpecialType() == 23) {
                layoutRewardTitle.setVisibility(View.GONE);
                layoutOrderDetail.setVisibility(View.VISIBLE);
                tvMybillNo.setText(info.getOrderNo());
                tvServerName.setText(info.getSubName());
                tvServerTitle.setText(R.string.car_port_number);
                tvDetailTitle.setText(R.string.my_bill_order_detail);
                setProductDetail(info);
            } else if (info.getSpecialType() == 26) {
                layoutOrderDetail.setVisibility(View.VISIBLE);
                layoutRewardMoney.setVisibility(View.GONE);
                layoutRewardTitle.setVisibility(View.GONE);

                tvMybillNo.setText(info.getOrderNo());
                tvServerTitle.setText(R.string.activity_apply_qr_name);
                tvDetailTitle.setText(R.string.my_bill_apply_detail);
                tvServerName.setText(info.getActivityName());
                tvGoodsDetail.setText(info.getJoinMoney() + getString(R.string.my_bill_rewad_unit) + info.getApplyUserCount());

            } else if (info.getSpecialType() == 27) {
                layoutRewardTitle.setVisibility(View.GONE);
                layoutOrderDetail.setVisibility(View.VISIBLE);
                tvServerTitle.setText(R.string.my_bill_server_name);
                tvServerName.setText(info.getSubName());
                tvMybillNo.setText(info.getOrderNo());
                setReservationDetail(info);
            } else if (info.getSpecialType() == 28) {
                layoutRewardTitle.setVisibility(View.GONE);
                layoutOrderDetail.setVisibility(View.VISIBLE);
                tvServerTitle.setText(R.string.my_bill_server_name);
                tvServerName.setText(info.getSubName());
                if (info.getCarParkApplicationDetailV() != null) {
                    tvMybillNo.setText(info.getCarParkApplicationDetailV().getSerialNumber());
                    setParkingDetail(info.getCarParkApplicationDetailV());
                }
            } else if (info.getSpecialType() == 29) {
                layoutInvateJobDetail.setVisibility(View.VISIBLE);
                layoutOrderDetail.setVisibility(View.GONE);
                tvInvateJobNo.setText(info.getOrderNo());
                tvInvateJobType.setText(R.string.community_recruitment);
                tvComanyName.setText(info.getOrgName());
                tvAcceptName.setText(info.getUserName());

            }
        } else if (info.getType() == 4) {
            layoutOrderDetail.setVisibility(View.VISIBLE);
            layoutGoodsDetail.setVisibility(View.GONE);
            layoutRewardTitle.setVisibility(View.VISIBLE);
            tvTopicTitle.setText(info.getRewardTitle());
        } else if (info.getType() == 6) {
            if (info.getSpecialType() == 61) {
                layoutRewardTitle.setVisibility(View.GONE);
                layoutOrderDetail.setVisibility(View.VISIBLE);
                tvMybillNo.setText(info.getOrderNo());
                tvServerName.setText(info.getSubName());
                tvServerTitle.setText(R.string.car_port_number);
                setProductDetail(info);
            } else if (info.getSpecialType() == 62) {
                layoutOrderDetail.setVisibility(View.VISIBLE);
                layoutGoodsDetail.setVisibility(View.GONE);
                layoutRewardTitle.setVisibility(View.VISIBLE);
                tvTopicTitle.setText(info.getRewardTitle());
            } else if (info.getSpecialType() == 63) {
                layoutOrderDetail.setVisibility(View.VISIBLE);
                layoutRewardMoney.setVisibility(View.GONE);
                layoutRewardTitle.setVisibility(View.GONE);
                tvMybillNo.setText(info.getOrderNo());
                tvServerTitle.setText(R.string.activity_apply_qr_name);
                tvDetailTitle.setText(R.string.my_bill_apply_detail);
                tvServerName.setText(info.getActivityName());
                tvGoodsDetail.setText(info.getJoinMoney() + getString(R.string.my_bill_rewad_unit) + info.getApplyUserCount());
            } else if (info.getSpecialType() == 64) {
                layoutInvateJobDetail.setVisibility(View.VISIBLE);
                layoutOrderDetail.setVisibility(View.GONE);
                tvInvateJobNo.setText(info.getOrderNo());
                tvInvateJobType.setText(R.string.community_recruitment);
                tvComanyName.setText(info.getOrgName());
                tvAcceptName.setText(info.getUserName());

            }
        }

    }

    /**
     * Builds one line per product as name, space, price with unit appended, " X ", and count. For
     * example, "Tea", 5, "/box", 2 gives "Tea 5/box X 2". A null or empty list writes an empty
     * string, clearing the goods text.
     */
    private void setProductDetail(MyBillDetailInfo info) {
        List<String> detailArray = new LinkedList<>();
        if (info.getProductList() != null && info.getProductList().size() > 0) {
            for (int i = 0; i < info.getProductList().size(); i++) {
                MyBillDetailInfo.ProductListBean productListBean = info.getProductList().get(i);
                detailArray.add(productListBean.getProductName() + " " + productListBean.getItemPrice() + productListBean.getProductUnit() + " X " + productListBean.getItemNum());
            }
        }
        tvGoodsDetail.setText(TextUtils.join("\n", detailArray));
    }

    /**
     * The first line is always the reservation address. Each schedule entry follows as time, a
     * wide gap, price with the per-hour unit, " X " and count. The text view is made visible
     * because the layout may start with it hidden.
     */
    private void setReservationDetail(MyBillDetailInfo info) {
        List<String> detailArray = new LinkedList<>();
        detailArray.add(info.getReservationAddress());
        if (info.getReservationOrderDetailList() != null && info.getReservationOrderDetailList().size() > 0) {
            for (int i = 0; i < info.getReservationOrderDetailList().size(); i++) {
                SCBillReservationOrderItem item = info.getReservationOrderDetailList().get(i);
                detailArray.add(item.getScheduleTime() + "       " + item.getSchedulePrice() + getString(R.string.my_bill_unit_yuan_per_hour) + " X " + item.getItemNum());
            }
        }
        tvMeetingDetail.setText(TextUtils.join("\n", detailArray));
        tvMeetingDetail.setVisibility(View.VISIBLE);

    }

    /**
     * Produces four lines: licence, slot name, a price line formatted from the price and purchase
     * count, and the start and end time joined by "-". The result goes to tvLeftDetail, not to the
     * goods text.
     */
    private void setParkingDetail(ParkingBillDetailInfo info) {
        List<String> detailArray = new LinkedList<>();
        detailArray.add(info.getCarLicenceStr());
        detailArray.add(info.getCarSlotName());
        if (info.getSuitType() == 1) {
            detailArray.add(String.format(getString(R.string.bill_perchase_price_unit), info.getPurchasePrice(), info.getPurchaseCount()));
        } else {
            detailArray.add(String.format(getString(R.string.bill_perchase_price_unit), info.getPurchasePrice(), info.getPurchaseCount()));
        }
        detailArray.add(info.getStartTime() + "-" + info.getEndTime());
        tvLeftDetail.setText(TextUtils.join("\n", detailArray));
    }

    /**
     * Hides the order block, shows the tenement block, and sets the serial number and date. The
     * list adapter is only bound when the fee list has entries, so an empty list leaves
     * mLstTenement as it was.
     */
    private void setTenementDetail() {
        layoutOrderDetail.setVisibility(View.GONE);
        layoutTenementDetail.setVisibility(View.VISIBLE);
        tv_tenement_num.setText(info.getSerialNumber());
        tvDate.setText(info.getIntime());
        if (info.getStrataFeeList() != null && info.getStrataFeeList().size() != 0) {
            ListCommonAdapter<TenementMonthBean.DataBean> adapter = new ListCommonAdapter<TenementMonthBean.DataBean>(this,
                    info.getStrataFeeList(), R.layout.item_tenement_order_detail) {

                @Override
                public void convert(ListCommonViewHolder holder, TenementMonthBean.DataBean dataBean, int position) {
                    // Each row shows its billing months as multi-line text built by
                    // getStrFromMonthList, plus the item name and item address.
                    holder.setText(R.id.tv_tenement_pay_info, getStrFromMonthList(dataBean));
                    holder.setText(R.id.tx_pay_type, dataBean.getItem());
                    holder.setText(R.id.tv_reback_reason, dataBean.getItemAddress());

                    // Hides the bottom separator on the last row and the top spacer on the first.
                    // With three rows, row 0 lacks the top spacer, row 2 lacks the bottom line,
                    // and row 1 shows both; a single row shows neither.
                    holder.getView(R.id.iv_line_reback).setVisibility((position == info.getStrataFeeList().size() - 1) ? View.GONE : View.VISIBLE);
                    holder.getView(R.id.top_view).setVisibility((position == 0) ? View.GONE : View.VISIBLE);
                }


            };
            mLstTenement.setAdapter(adapter);
        }
    }


    /**
     * Returns before touching any view when the charge-order record is null, so the order block
     * keeps its earlier visibility.
     */
    private void setPaymentDetail() {
        if (info.getChargeOrderDetailV() == null) {
            return;
        }
        layoutOrderDetail.setVisibility(View.GONE);
        layoutTenementDetail.setVisibility(View.VISIBLE);
        tv_tenement_num.setText(info.getChargeOrderDetailV().getSerialNumber());
        tvDate.setText(info.getIntime());
        List<SubjectEntity> dataBeans = info.getChargeOrderDetailV().getSubjectList();
        if (ListUtils.isNotEmpty(dataBeans)) {
            for (SubjectEntity bean1 :
                    dataBeans) {
                // The total restarts at 0 for each subject and adds every bill's show money across
                // all its houses. For example, bills "10.5" and "4.5" give 15.0. The totals are
                // stored on the subjects before the adapter is created, so the adapter sees them.
                double money = 0;
                for (HouseEntity dataBean1 : bean1.getHouseList()) {
                    for (BillEntity billEntity : dataBean1.getBillList()) {
                        money = StringUtils.add(money,Utils.getDoubleByString(billEntity.getShowMoney()));
                    }
                }
                bean1.setSubjectTotalMoney(money);
            }
            PaymentOrderAdapter adapter = new PaymentOrderAdapter(this, dataBeans);
            mLstTenement.setAdapter(adapter);
        }
    }

    /**
     * Writes one line per billing period as period, space, yen sign and total price, with newlines
     * only between entries. For example, two periods with totals 100 and 80 give "P1 ¥100\nP2
     * ¥80". A null month list yields an empty string.
     */
    private String getStrFromMonthList(TenementMonthBean.DataBean bean) {
        String str = "";
        if (bean.getBillMonthList() != null && bean.getBillMonthList().size() >= 0) {
            int size = bean.getBillMonthList().size();
            for (int i = 0; i < size; i++) {
                TenementMonthBean.DataBean.BillDetailList data = bean.getBillMonthList().get(i);
                str += String.format("%s ¥%s", data.getBillPeriod(), data.getTotalPrice());
                if (i < size - 1) {
                    str += "\n";
                }
            }
        }
        return str;
    }

    /**
     * Returns without changes when the prepayment record is null. Otherwise it shows the
     * prepayment panel and hides the fee list, which this branch does not use. The order number
     * fills the serial field.
     */
    private void setPrePaymentDetail() {
        MyBillDetailInfo.PrePaymentEntity prePaymentEntity = info.getChargeAccountDetailGetV();
        if (prePaymentEntity == null) {
            return;
        }
        layoutOrderDetail.setVisibility(View.GONE);
        layoutTenementDetail.setVisibility(View.VISIBLE);
        tv_tenement_num.setText(info.getOrderNo());
        tvDate.setText(info.getIntime());
        linear_pre.setVisibility(View.VISIBLE);
        mLstTenement.setVisibility(View.GONE);
        tv_tenement_pre_account.setText(prePaymentEntity.getAccountCode());
        tv_tenement_org.setText(prePaymentEntity.getOrgName());
        tv_tenement_project.setText(prePaymentEntity.getCommunityName());
        // Subjects are joined with "、" after each one, and the trailing separator is cut off by
        // dropping the last character. For example, ["A", "B"] gives "A、B". The non-empty check
        // keeps the builder from being empty, so the substring end is never negative.
        if (ListUtils.isNotEmpty(prePaymentEntity.getSubjectList())) {
            StringBuilder sb = new StringBuilder();
            for (String str : prePaymentEntity.getSubjectList()) {
                sb.append(str).append("、");
            }
            tv_tenement_subject.setText(sb.substring(0, sb.length() - 1));
        }
    }

}
