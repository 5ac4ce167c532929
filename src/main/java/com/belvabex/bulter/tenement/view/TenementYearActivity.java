/*
 * Shows the property fees still owed, grouped by year, lets the user select whole years or pick
 * months on a separate screen, and submits the selection as a payment order. getData loads the
 * years into yearPaymentBeanList and recomputes the totals. The row checkbox, the select-all
 * button and the month-screen result each change a row's prepared count and amount and the shared
 * chooseNum/addPrice totals, then call setCheckAll to redraw the footer and the list. clickPosi
 * remembers which row opened the month screen, so request 101's result is written back to that
 * row. goPay sends full years as a year list and partial years as bill ids, and the payment
 * screen's result (request 102) triggers a refetch.
 */
package com.belvabex.bulter.tenement.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.bulter.tenement.R;
import com.belvabex.bulter.tenement.R2;
import com.belvabex.bulter.tenement.bean.PaymentBean;
import com.belvabex.bulter.tenement.bean.TenementMonthBean;
import com.belvabex.bulter.tenement.bean.TenementPayOrderBean;
import com.belvabex.bulter.tenement.net.service.TenementService;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.MathUtils;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.Tool;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * Registered with ARouter under this path, so it is opened by path; it reads the optional
 * "subjectId" and "subjectName" extras.
 */
@Route(path = "/uama_butlter_tenement/TenementYearActivity")
public class TenementYearActivity extends NormalBigTitleActivity {
    @BindView(R2.id.imgCheck)
    ImageView imgCheck;//全选按钮
    @BindView(R2.id.txChooseChild)
    TextView txChooseChild;//提示已经选择几条记录
    @BindView(R2.id.txAddress)
    TextView txAddress;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.txGoPay)
    TextView txGoPay;//去支付
    @BindView(R2.id.txNeedPay)
    TextView txNeedPay;//总需缴纳多少钱
    @BindView(R2.id.no_data_layout)
    LinearLayout no_data_layout;//无数据
    @BindView(R2.id.relative_layout)
    RelativeLayout relative_layout;//头部+尾部内容区
    @BindView(R2.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Always equals the sum of every row's preparePay; each change to a row's prepared amount
     * subtracts the old value and adds the new one.
     */
    private double addPrice = 0D;//总共需要缴纳的物业费
    /**
     * Sum of every row's preparePayNum; when it is zero the pay button is greyed and goPay is
     * never reached.
     */
    private int chooseNum = 0;//需要支付的个数
    /**
     * Sum of needPayNum over all rows from the last load; select-all counts as on only when
     * chooseNum matches it.
     */
    private int allNum = 0;//需要支付的所有个数

    /**
     * Sum of needpayMoney over all rows, copied into addPrice when select-all turns everything on.
     */
    private double allPrice = 0D;//需要支付的所有费用
    private PaymentBean paymentBean;//返回的数据模型
    private RecycleCommonAdapter recycleCommonAdapter;//需要的适配器
    private List<PaymentBean.DataBean.YearPaymentBean> yearPaymentBeanList;
    private DecimalFormat decimalFormat;
    /**
     * Adapter position of the row whose month screen was opened last; onActivityResult for request
     * 101 updates that row.
     */
    private int clickPosi;
    /**
     * Filled by getBigTitle; initialized passes it to the title bar, so it holds no title unless
     * getBigTitle has run before that.
     */
    private String activityTitle;
    /**
     * Sent unchanged as subCommunityId when the order is created.
     */
    private String subId;
    /**
     * Inflated once; getData shows or hides its container according to whether the response
     * reports an activity.
     */
    private View redView;
    private FrameLayout frameLayout;
    private String rechargeActivityId;//充值送活动
    private TenementService tenementService;

    @Override
    protected void initialized() {
        // The right-hand title text opens the payment record screen.
        mTitleBar.customStyleWithRightText(this, activityTitle, getString(R.string.butler_tenement_record_), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArouterUtils.startActivity("/uama_butlter_tenement/TenementRecordActivity");
            }
        });
        LotuseeAndUmengUtils.onEvent(this, "Property_HomePageClick");
        subId = getIntent().getStringExtra("subjectId");
        // Formats the order total with exactly two decimals, e.g. 1234.5 becomes "1234.50" and 0
        // becomes "0.00".
        decimalFormat = new DecimalFormat("#0.00");
        // Shows a zero total until the first response arrives.
        txNeedPay.setText(ProductUtils.getPriceStyle("0.00"));
        redView = LayoutInflater.from(this).inflate(R.layout.butler_tenement_red_icon, null);
        redView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "4");
                bundle.putString("rechargeActivityId", rechargeActivityId);
                ArouterUtils.startActivity("/uama_main/ProtocolActivity", bundle);
                LotuseeAndUmengUtils.onEvent(TenementYearActivity.this, "Property_GiveRedPacketClick");
            }
        });
        frameLayout = mBigTitleContainer.getBottomRightContainer();
        // Clearing first leaves the red icon as the only child of the bottom-right slot.
        frameLayout.removeAllViews();
        frameLayout.addView(redView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        yearPaymentBeanList = new ArrayList<>();
        recycleCommonAdapter = new RecycleCommonAdapter<PaymentBean.DataBean.YearPaymentBean>(this, yearPaymentBeanList, R.layout.butler_tenement_year_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final PaymentBean.DataBean.YearPaymentBean item, final int position) {
                TextView txPayItem = holder.getView(R.id.tx_payItem);
                TextView txYear = holder.getView(R.id.tx_year);
                TextView txDetail = holder.getView(R.id.tx_detail);
                ImageView imgCheck = holder.getView(R.id.img_check);
                TextView txPayPrice = holder.getView(R.id.tx_payPrice);
                LinearLayout linearTotal = holder.getView(R.id.linear_total);
                RelativeLayout relaDetail = holder.getView(R.id.rela_detail);
                LinearLayout linearPayItem = holder.getView(R.id.linear_payItem);
                // needPayNum of 0 means the year is fully paid: the checkbox is hidden and the
                // text greyed; clickItem repeats this zero check, so a tap on such a row does
                // nothing.
                if (item.getNeedPayNum() == 0) {//如果等于0 证明已经缴费
                    txDetail.setVisibility(View.GONE);
                    imgCheck.setVisibility(View.GONE);
                    txYear.setTextColor(ContextCompat.getColor(TenementYearActivity.this, R.color.common_color_font_gray));
                    txPayItem.setTextColor(ContextCompat.getColor(TenementYearActivity.this, R.color.common_color_font_gray));
                    linearPayItem.setClickable(false);
                    relaDetail.setClickable(false);
                } else {
                    txDetail.setVisibility(View.VISIBLE);
                    imgCheck.setVisibility(View.VISIBLE);
                    txYear.setTextColor(ContextCompat.getColor(TenementYearActivity.this, R.color.common_color_font_black));
                    txPayItem.setTextColor(ContextCompat.getColor(TenementYearActivity.this, R.color.common_color_font_black));
                    relaDetail.setClickable(true);
                    linearPayItem.setClickable(true);
                }
                // The title is worked out on each bind from the current calendar year: a row one
                // year behind gets the case -1 string, the current year case 0, one year ahead
                // case 1, and any other gap the plain year number plus a suffix.
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                switch (item.getYear() - year) {
                    case -1:
                        item.setYearTitle(String.format(getString(R.string.butler_tenement_yesteryear), item.getYear()));
                        break;
                    case 0:
                        item.setYearTitle(String.format(getString(R.string.butler_tenement_now_year), item.getYear()));
                        break;
                    case 1:
                        item.setYearTitle(String.format(getString(R.string.butler_tenement_next_year), item.getYear()));
                        break;
                    default:
                        item.setYearTitle(item.getYear() + getString(R.string.butler_tenement_year));
                        break;
                }
                txYear.setText(item.getYearTitle());
                // Chosen rows show both the owed and the prepared counts plus the prepared
                // subtotal; unchosen rows hide the subtotal and show only the owed count, or the
                // paid-off text.
                if (item.isChoose()) {
                    txPayItem.setText(String.format(getString(R.string.butler_tenement_need_has), item.getNeedPayNum(), item.getPreparePayNum()));
                    linearTotal.setVisibility(View.VISIBLE);
                    txPayPrice.setText(ProductUtils.getPriceStyle(String.valueOf(item.getPreparePay())));
                    imgCheck.setImageResource(R.mipmap.checked_icon);
                } else {
                    linearTotal.setVisibility(View.GONE);
                    imgCheck.setImageResource(R.mipmap.unchecked_icon_grey);
                    if (item.getNeedPayNum() == 0) {
                        txPayItem.setText(R.string.butler_tenement_has_pay_over);
                    } else {
                        txPayItem.setText(String.format(getString(R.string.butler_tenement_need_pay_split), item.getNeedPayNum()));
                    }
                }
                // A single listener serves both the label and the detail area; it stores the
                // position before clickItem so the month result can find the row again.
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Tool.isFastDoubleClick()) {
                            return;
                        }
                        clickPosi = position;
                        clickItem(item);
                    }
                };
                linearPayItem.setOnClickListener(onClickListener);
                relaDetail.setOnClickListener(onClickListener);

                // Toggles the whole year. Unchecking takes off the row's current prepared count
                // and amount, which may be a partial month pick, before zeroing them; checking
                // loads the full owed count and money. Example: totals 5 and 300 with the row at 2
                // and 100, unchecking gives 3 and 200; checking it again with 4 owed worth 180
                // gives 7 and 380.
                imgCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Tool.isFastDoubleClick()) {
                            return;
                        }
                        if (item.isChoose()) {
                            item.setChoose(false);
                            chooseNum -= item.getPreparePayNum();
                            addPrice = MathUtils.SubtractTwoValue(addPrice, item.getPreparePay());
                            item.setPreparePay(0D);
                            item.setPreparePayNum(0);
                        } else {
                            item.setChoose(true);
                            item.setPreparePay(item.getNeedpayMoney());
                            item.setPreparePayNum(item.getNeedPayNum());
                            chooseNum += item.getPreparePayNum();
                            addPrice = MathUtils.AddTwoValue(addPrice, item.getPreparePay());
                        }
                        // Resetting the choose type and clearing the month list means the next
                        // month screen starts from the whole-year state; clickItem then resets
                        // typeNeedPayNum because the type is 0.
                        item.setChooseType(0);
                        if (item.getMonthList() != null) {
                            item.getMonthList().clear();
                        }
                        setCheckAll();
                    }
                });
            }
        };
        recyclerView.setAdapter(recycleCommonAdapter);
        // A pull refresh passes true, so no progress dialog is shown on top of the refresh
        // spinner.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(true);
            }
        });
        // The first load passes false, which shows the progress dialog.
        getData(false);
    }

    @Override
    public int getBottomLayoutId() {
        return R.layout.butler_tenement_include_tenement;
    }

    /**
     * isOut is true when a spinner is already showing (pull refresh or return from payment); only
     * false shows the dialog. onEnd hides both.
     */
    private void getData(boolean isOut) {
        if (!isOut) {
            ProgressDialogUtils.showProgress(this);
        }
        // Created on first use and reused by goPay.
        if (tenementService == null) {
            tenementService = RetrofitManager.createService(TenementService.class);
        }
        AdvancedRetrofitHelper.enqueue(this, tenementService.getPaymentInfo(), new SimpleRetrofitCallback<PaymentBean>() {
            @Override
            public void onSuccess(Call<PaymentBean> call, PaymentBean response) {
                paymentBean = response;
                // With no body or no data, a toast is shown and the list, totals and footer stay
                // as they were.
                if (paymentBean == null || paymentBean.getData() == null) {
                    ToastUtil.show(mContext, R.string.butler_tenement_net_error);
                    return;
                }
                relative_layout.setVisibility(View.VISIBLE);
                // The list is cleared before refilling; in the empty branch no adapter notify
                // happens here, but setCheckAll below notifies the adapter, which redraws the
                // emptied list.
                yearPaymentBeanList.clear();
                if (paymentBean.getData().getYearPayment() == null || paymentBean.getData().getYearPayment().size() <= 0) {
                    no_data_layout.setVisibility(View.VISIBLE);
                } else {
                    yearPaymentBeanList.addAll(paymentBean.getData().getYearPayment());
                    recycleCommonAdapter.notifyDataSetChanged();
                    no_data_layout.setVisibility(View.GONE);
                }
                // Totals are rebuilt from the fresh rows, and the selection counters restart at
                // zero, so setCheckAll shows nothing selected and a grey pay button.
                allPrice = 0D;
                allNum = 0;
                int size = yearPaymentBeanList.size();
                for (int i = 0; i < size; i++) {
                    allPrice += yearPaymentBeanList.get(i).getNeedpayMoney();
                    allNum += yearPaymentBeanList.get(i).getNeedPayNum();
                }
                chooseNum = 0;
                addPrice = 0D;
                setCheckAll();
                txAddress.setText("" + paymentBean.getData().getRoomDetail());
                // The red icon is shown only when the response reports an activity; its id is kept
                // for the icon's tap and for the order request.
                frameLayout.setVisibility(paymentBean.getData().isHasActivity() ? View.VISIBLE : View.GONE);
                rechargeActivityId = paymentBean.getData().getRechargeActivityId();
            }

            @Override
            public void onError(Call<PaymentBean> call, String errCode, String errMsg) {

            }

            @Override
            public void onEnd(Call<PaymentBean> call) {
                ProgressDialogUtils.cancelProgress();
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Opens the month screen for one year with request code 101. For a row still in type 0,
     * typeNeedPayNum is reset to the full owed count; otherwise the value stored from the last
     * month result is passed back. The row's own prepared amount and count go out under the
     * "addPrice" and "chooseNum" keys, and the month list is attached only when it has entries, so
     * a fresh year sends none.
     */
    private void clickItem(PaymentBean.DataBean.YearPaymentBean item) {
        if (item.getNeedPayNum() == 0) {
            return;
        }
        Intent intent = new Intent(this, TenementMonthActivity.class);
        intent.putExtra("title", item.getYearTitle());
        intent.putExtra("year", item.getYear());
        if (item.getChooseType() == 0) {
            item.setTypeNeedPayNum(item.getNeedPayNum());
        }

        intent.putExtra("typeNeedPayNum", item.getTypeNeedPayNum());
        intent.putExtra("addPrice", item.getPreparePay());
        intent.putExtra("chooseNum", item.getPreparePayNum());
        if (item.getMonthList() != null && item.getMonthList().size() != 0) {
            intent.putExtra("monthList", (Serializable) item.getMonthList());
        }
        intent.putExtra("typePsi", item.getChooseType());
        startActivityForResult(intent, 101);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.butler_tenement_year_list_activity;
    }

    @Override
    public String getBigTitle() {
        // Falls back to the default title string when the extra is missing or empty.
        activityTitle = getIntent().getStringExtra("subjectName");
        activityTitle = TextUtils.isEmpty(activityTitle) ? getString(R.string.butler_tenement_title) : activityTitle;
        return activityTitle;
    }

    /**
     * Bound through ButterKnife to the select-all icon and the pay button; a fast double tap is
     * dropped.
     */
    @OnClick({R2.id.img_check, R2.id.tx_goPay})
    public void onClick(View view) {
        if (Tool.isFastDoubleClick()) {
            return;
        }
        if (view.getId() == R.id.img_check) {
            // Select-all toggles: unless everything is already chosen, it takes allNum and
            // allPrice and marks every row; otherwise it zeroes both. Example: allNum 6 with
            // chooseNum 2 becomes 6; a second press returns it to 0.
            if (chooseNum != allNum) {
                chooseNum = allNum;
                addPrice = allPrice;
                setChooseDo(true);
            } else {
                chooseNum = 0;
                addPrice = 0D;
                setChooseDo(false);
            }
            setCheckAll();
        } else if (view.getId() == R.id.tx_goPay) {
            // Nothing is selected, so no order is made.
            if (chooseNum == 0) {
                return;
            }
            goPay();
        }
    }

    /**
     * Redraws the footer from chooseNum and addPrice and rebinds every row. The select-all icon is
     * checked only when everything is chosen and there is at least one bill, so a list that is all
     * paid (allNum 0) stays unchecked.
     */
    private void setCheckAll() {
        txChooseChild.setText(String.format(getString(R.string.butler_tenement_has_choose_split), chooseNum));
        txNeedPay.setText(ProductUtils.getPriceStyle(String.valueOf(addPrice)));
        recycleCommonAdapter.notifyDataSetChanged();
        if (chooseNum == allNum && chooseNum != 0) {
            imgCheck.setImageResource(R.mipmap.checked_icon);
        } else {
            imgCheck.setImageResource(R.mipmap.unchecked_icon_grey);
        }

        // With nothing chosen, the pay button is grey and unclickable; otherwise it gets the money
        // colour and becomes clickable.
        if (chooseNum == 0) {
            txGoPay.setBackgroundColor(Color.parseColor("#d8d8d8"));
            txGoPay.setClickable(false);
        } else {
            txGoPay.setBackgroundColor(ContextCompat.getColor(this, R.color.common_color_money));
            txGoPay.setClickable(true);
        }
    }

    /**
     * Sets every row, paid ones included, to chosen or unchosen with full or zero prepared values;
     * the caller sets chooseNum and addPrice itself.
     */
    private void setChooseDo(boolean isChoose) {
        int count = yearPaymentBeanList.size();
        for (int i = 0; i < count; i++) {
            PaymentBean.DataBean.YearPaymentBean tmp = yearPaymentBeanList.get(i);
            tmp.setChoose(isChoose);
            if (isChoose) {
                tmp.setPreparePay(tmp.getNeedpayMoney());
                tmp.setPreparePayNum(tmp.getNeedPayNum());//设置可缴纳的账单数
            } else {
                tmp.setPreparePay(0D);
                tmp.setPreparePayNum(0);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave all state as it was.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 101:
                if (data == null) {
                    return;
                }
                // The month screen returns its list as a Serializable extra, cast back to the
                // month bean list.
                List<TenementMonthBean.DataBean> monthList = (List<TenementMonthBean.DataBean>) data.getSerializableExtra("monthList");
                int num = data.getIntExtra("num", 0);//结果的个数
                double money = data.getDoubleExtra("money", 0D);
                int typePsi = data.getIntExtra("typePsi", 0);
                int typeNeedPayNum = data.getIntExtra("typeNeedPayNum", 0);
                // Without a returned month list the row and the totals stay unchanged.
                if (yearPaymentBeanList == null || monthList == null) {
                    return;
                }
                PaymentBean.DataBean.YearPaymentBean tmp = yearPaymentBeanList.get(clickPosi);
                if (tmp.getMonthList() != null) {
                    tmp.getMonthList().clear();
                }
                tmp.setMonthList(monthList);
                // The row counts as chosen only when at least one bill was picked on the month
                // screen.
                if (num > 0) {
                    tmp.setChoose(true);
                } else {
                    tmp.setChoose(false);
                }
                // 现可缴纳个数（chooseNum）- 原可缴纳个数（tmp.getPreparePayNum()）+ 后来的可缴纳个数（num）
                chooseNum = chooseNum - tmp.getPreparePayNum() + num;
                // Same swap for money: with addPrice 500, a row prepared at 120 and a month result
                // of 80, the total becomes 500 - 120 + 80 = 460.
                addPrice = MathUtils.AddTwoValue(MathUtils.SubtractTwoValue(addPrice, tmp.getPreparePay()), money);
                yearPaymentBeanList.get(clickPosi).setPreparePayNum(num);
                yearPaymentBeanList.get(clickPosi).setPreparePay(money);
                // A non-zero type stored here stops clickItem from resetting typeNeedPayNum the
                // next time this row opens.
                yearPaymentBeanList.get(clickPosi).setChooseType(typePsi);
                yearPaymentBeanList.get(clickPosi).setTypeNeedPayNum(typeNeedPayNum);
                setCheckAll();
                break;
            // Return from the payment screen: the spinner is shown and the list reloaded, since
            // paid bills will have changed.
            case 102:
                swipeRefresh.setRefreshing(true);
                getData(true);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the order from the prepared counts. A row whose prepared count equals its owed count
     * is sent as a whole year; a partial row adds the ids of every chosen month cell from its
     * stored month list; rows with zero prepared are skipped. Example: one year at 12 of 12 goes
     * into yearList, another at 3 of 5 adds only its chosen cells' ids.
     */
    private void goPay() {
        List<String> list = new ArrayList<>();
        List<String> yearList = new ArrayList<>();
        int size = yearPaymentBeanList.size();
        for (int i = 0; i < size; i++) {
            PaymentBean.DataBean.YearPaymentBean tmp = yearPaymentBeanList.get(i);
            if (tmp.getPreparePayNum() > 0) {
                if (tmp.getPreparePayNum() == tmp.getNeedPayNum()) {
                    yearList.add(tmp.getYear() + "");
                } else {
                    List<TenementMonthBean.DataBean> tenementList = tmp.getMonthList();
                    int monthCount = tenementList.size();
                    for (int j = 0; j < monthCount; j++) {
                        List<TenementMonthBean.DataBean.BillDetailList> gridList = tenementList.get(j).getBillMonthList();
                        // Months that have no bill list are skipped.
                        if (gridList == null) {
                            continue;
                        }
                        int count = gridList.size();
                        for (int k = 0; k < count; k++) {
                            if (gridList.get(k).isChoose()) {
                                list.addAll(gridList.get(k).getIdList());
                            }
                        }
                    }
                }
            }
        }
        // Joins the ids with commas, e.g. ["a","b"] gives "a,b"; an empty list gives an empty
        // string and the key is then left out of the request.
        StringBuilder idList = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i != 0) {
                idList.append(",");
            }
            idList.append(list.get(i));
        }
        String ids = idList.toString();
        // Years are joined the same way; when no whole year was chosen the "yearList" key is
        // omitted.
        StringBuilder years = new StringBuilder();
        for (int i = 0; i < yearList.size(); i++) {
            if (i != 0) {
                years.append(",");
            }
            years.append(yearList.get(i));
        }
        String yearStr = years.toString();
        ProgressDialogUtils.showProgress(this);
        Map<String, String> map = new HashMap<>();
        map.put("subCommunityId", subId);
        // The total sent is addPrice formatted to two decimals.
        map.put("totalPrice", decimalFormat.format(addPrice));
        if (!TextUtils.isEmpty(ids)) {
            map.put("idList", ids);//按月选择时对应的账单ids
        }
        if (!TextUtils.isEmpty(yearStr)) {
            map.put("yearList", yearStr);//选的模式整年，yearList有值
        }
        if (!TextUtils.isEmpty(rechargeActivityId)) {
            map.put("rechargeActivityId", rechargeActivityId);//充值活动ID
        }
        if (tenementService == null) {
            tenementService = RetrofitManager.createService(TenementService.class);
        }
        // On success the order data is turned into JSON with Gson and passed as "jsonBean" to the
        // payment screen under request 102; an empty response opens nothing, and onEnd clears the
        // dialog either way.
        AdvancedRetrofitHelper.enqueue(this, tenementService.commitTenementOrder(map), new SimpleRetrofitCallback<TenementPayOrderBean>() {
            @Override
            public void onSuccess(Call<TenementPayOrderBean> call, TenementPayOrderBean response) {
                if (response == null || response.getData() == null) {
                    return;
                }
                ArouterUtils.startActivityForResult("/uama_main/TenementPayActivity", "jsonBean", new Gson().toJson(response.getData()), TenementYearActivity.this, 102);
            }

            @Override
            public void onError(Call<TenementPayOrderBean> call, String errCode, String errMsg) {

            }

            @Override
            public void onEnd(Call<TenementPayOrderBean> call) {
                ProgressDialogUtils.cancelProgress();
                swipeRefresh.setRefreshing(false);
            }
        });
    }
}
