/*
 * Shows a year's unpaid charges as a list of groups, each holding monthly bills that the user can
 * tick, and returns the ticked state to the caller. initialized reads the caller's extras: the
 * year, the counts, the running total, the selected type index and an optional list loaded
 * earlier. It then builds the grouped list, either restores that list or fetches it, and fills a
 * filter popup from a second request. chooseNum, allNum and addPrice are shared counters that the
 * tick handlers and setChooseDo keep in step, and setChoose only repaints from them. Picking a
 * type in the popup refetches that type fully ticked, and tapping the pay button returns the
 * counters, the list and the type index as the activity result.
 */
package com.belvabex.bulter.tenement.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.bulter.tenement.R;
import com.belvabex.bulter.tenement.R2;
import com.belvabex.bulter.tenement.bean.TenementMonthBean;
import com.belvabex.bulter.tenement.bean.TenementProductBean;
import com.belvabex.bulter.tenement.net.service.TenementService;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.commonAdapter.ListCommonAdapter;
import com.belvabex.common.commonAdapter.ListCommonViewHolder;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.utils.MathUtils;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.MyListView;
import com.belvabex.common.view.TitleBar;
import com.braberel.uamautil.common.ToastUtil;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

import uama.hangzhou.image.util.DeviceUtils;

/**
 * Registered under this path so the router can open it by path instead of by class.
 */
@Route(path = "/uama_butler_tenement/TenementMonthActivity")
public class TenementMonthActivity extends BaseActivity {
    @BindView(R2.id.img_check)
    ImageView imgCheck;
    @BindView(R2.id.tx_chooseChild)
    TextView txChooseChild;
    @BindView(R2.id.tx_needPay)
    TextView txNeedPay;
    @BindView(R2.id.lst)
    ListView lst;
    @BindView(R2.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R2.id.tx_goPay)
    TextView txGoPay;

    /**
     * Groups shown in lst; created once in setData and afterwards only cleared and refilled, so
     * listCommonAdapter keeps working on the same list object.
     */
    private List<TenementMonthBean.DataBean> topList;
    private Intent in;
    private ListCommonAdapter listCommonAdapter;
    DecimalFormat decimalFormat;
    private ListCommonAdapter secCommonAdapter;
    /**
     * Sum of the totals of the ticked months, added and subtracted through MathUtils; seeded from
     * the caller's extra and handed back as "money".
     */
    private double addPrice = 0d;
    //已经添加了的数量
    private int chooseNum = 0;
    //总共需要交费数量
    private int allNum = 0;
    private TenementService tenementService;

    /**
     * Full-screen filter overlay; stays null until initPopWin runs, which is why deRightClick
     * checks for null.
     */
    private PopupWindow popupWindow;
    /**
     * Charge types from getTenementType; the popup's adapter is built on this same list, so addAll
     * plus notifyDataSetChanged is enough to show them.
     */
    private List<TenementProductBean.DataBean> screenLst;
    /**
     * Index in screenLst of the ticked filter type; read from the intent with a default of 0.
     */
    private int typePsi = -1;
    /**
     * Position in screenLst of the charge type the shown list was loaded for. Negative when unknown.
     */
    private int loadedTypePsi = -1;
    private String barTitle;
    private int year;
    private RecycleCommonAdapter screenAdapter;

    @Override
    protected void initMVP() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.butler_tenement_month_activity;
    }

    @Override
    protected void initialized() {
        // Order matters: the extras must be read before the title is built, setData must create
        // topList and its adapter before getData fills them, and initPopWin must create screenLst
        // and screenAdapter before the type request's reply adds to them.
        getFromData();
        mTitleBar.customStyleWithRight(this, barTitle, R.mipmap.butler_tenement_screen, new OnClickListener() {
            @Override
            public void onClick(View finishView) {
                doLeftClick();
            }
        }, new OnClickListener() {
            @Override
            public void onClick(View editView) {
                deRightClick();
            }
        });
        decimalFormat = new DecimalFormat("#0.00");
        txGoPay.setText(R.string.butler_tenement_choose_ok);
        // Shows a zero total until a list is restored or loaded.
        txNeedPay.setText(ProductUtils.getPriceStyle("0.00"));
        setData();
        getData();
        initPopWin();
        getTenementType();
        LotuseeAndUmengUtils.onEvent(TenementMonthActivity.this, "Property_MonthListPageClick");
    }

    /**
     * The title bar's back action closes an open filter popup first and leaves the activity only
     * when no popup is showing.
     */
    private void doLeftClick() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            finish();
        }
    }

    /**
     * Toggles the filter popup. On API 24 and above it is placed just below the title bar with the
     * rest of the screen as its height. For example, a title bar at y 72 and 144 high on a 1920
     * display gives top 216 and height 1704. Older versions show it as a drop-down under the title
     * bar.
     */
    private void deRightClick() {
        if (popupWindow == null) {
            return;
        }
        if (!popupWindow.isShowing()) {
            if (Build.VERSION.SDK_INT >= 24) {
                int[] location = new int[2];
                mTitleBar.getLocationOnScreen(location);
                int top = location[1] + mTitleBar.getHeight();
                popupWindow.setHeight(DeviceUtils.getDisplayHeight(this) - top);
                popupWindow.showAtLocation(mTitleBar, Gravity.NO_GRAVITY, 0, top);
            } else {
                popupWindow.showAsDropDown(mTitleBar);
            }
        } else {
            popupWindow.dismiss();
        }
    }

    /**
     * Missing extras default to 0, so without them the first type is preselected and all counters
     * start empty; the title is the passed title followed by the detail suffix string.
     */
    private void getFromData() {
        in = getIntent();
        barTitle = getIntent().getStringExtra("title") + getString(R.string.butler_tenement_detail);
        barTitle = in.getStringExtra("title") + getString(R.string.butler_tenement_detail);
        allNum = in.getIntExtra("typeNeedPayNum", 0);
        chooseNum = in.getIntExtra("chooseNum", 0);
        addPrice = in.getDoubleExtra("addPrice", 0d);
        year = in.getIntExtra("year", 0);
        typePsi = in.getIntExtra("typePsi", 0);
    }

    private void initPopWin() {
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.butler_tenement_screen_list, null);
        RecyclerView screenList = view.findViewById(R.id.screen_list);
        screenList.setLayoutManager(new GridLayoutManager(this, 3));
        // Gap of 15dp, converted to pixels for the item offsets.
        final int gridPadding = ConvertUtils.dip2px(TenementMonthActivity.this, 15);

        screenList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds space only between cells. Positions outside the first column (position % 3
                // != 0) get a left gap, and positions from the second row on (>= 3) get a top gap.
                // For example, position 4 gets both gaps, position 3 only a top gap and position 1
                // only a left gap.
                if (parent.getChildAdapterPosition(view) % 3 != 0) {
                    outRect.left = gridPadding;
                }
                if (parent.getChildAdapterPosition(view) >= 3) {
                    outRect.top = gridPadding;
                }
            }
        });

        screenLst = new ArrayList<>();
        screenAdapter = new RecycleCommonAdapter<TenementProductBean.DataBean>(TenementMonthActivity.this, screenLst, R.layout.butler_tenement_screen_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final TenementProductBean.DataBean item, final int viewType) {
                TextView textView = holder.getView(R.id.tx_screen);
                textView.setText(item.getName());
                // The ticked type gets the theme oval and white text; the others get the gray oval
                // and black text.
                textView.setBackground(ContextCompat.getDrawable(TenementMonthActivity.this, item.isChoose() ? R.drawable.common_bg_oval_theme : R.drawable.common_bg_oval_gray));
                textView.setTextColor(ContextCompat.getColor(TenementMonthActivity.this, item.isChoose() ? R.color.common_color_back_white : R.color.common_color_font_black));

                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Moves the single tick: clears the previous type if there is one, then
                        // ticks the tapped one, with viewType used as its index in screenLst. It
                        // then refetches that type's months with selectAll true. typePsi changes
                        // before the reply arrives, so onError can compare it with loadedTypePsi.
                        if (typePsi >= 0) {
                            screenLst.get(typePsi).setChoose(false);
                        }
                        screenLst.get(viewType).setChoose(true);
                        screenAdapter.notifyDataSetChanged();
                        typePsi = viewType;
                        searchMonthData(screenLst.get(viewType).getCode(), true);
                        popupWindow.dismiss();
                    }
                });
            }
        };


        screenList.setAdapter(screenAdapter);

        // Tapping the area outside the grid closes the popup.
        View relativeLayout = view.findViewById(R.id.view_default);
        relativeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @OnClick({R2.id.tx_goPay, R2.id.img_check})
    public void onClick(View view) {
        if (view.getId() == R.id.tx_goPay) {
            // With no groups there is nothing to return. When nothing is ticked, setChoose has
            // already marked this button not clickable.
            if (topList == null || topList.size() == 0) {
                return;
            }
            in = new Intent();
            in.putExtra("num", chooseNum);
            in.putExtra("typeNeedPayNum", allNum);
            in.putExtra("money", addPrice);
            in.putExtra("monthList", (Serializable) topList);
            in.putExtra("typePsi", typePsi);

            setResult(Activity.RESULT_OK, in);
            LotuseeAndUmengUtils.onEvent(TenementMonthActivity.this, "Property_ProperyPayClick");
            finish();
        } else if (view.getId() == R.id.img_check) {
            // When every month is ticked, including 0 of 0 on an empty list, everything is
            // unticked; otherwise everything is ticked. setChooseDo then resets and recounts all
            // three counters from the list itself.
            if (chooseNum == allNum) {
                chooseNum = 0;
                addPrice = 0d;
                setChooseDo(false);
                setChoose();
            } else {
                chooseNum = allNum;
                setChooseDo(true);
                setChoose();
            }
            LotuseeAndUmengUtils.onEvent(TenementMonthActivity.this, "Property_MonthSelectedAllClick");
        }
    }

    /**
     * Fetches the charge types for the year and ticks the one at typePsi before adding them to
     * screenLst. If the reply has typePsi or fewer entries, nothing is ticked. Errors are ignored
     * and leave the popup empty.
     */
    private void getTenementType() {
        if (tenementService == null) {
            tenementService = RetrofitManager.createService(TenementService.class);
        }

        AdvancedRetrofitHelper.enqueue(this, tenementService.getTenementType(String.valueOf(year)), new SimpleRetrofitCallback<TenementProductBean>() {
            @Override
            public void onSuccess(Call<TenementProductBean> call, TenementProductBean response) {
                if (response == null || response.getData() == null) {
                    return;
                }
                if (response.getData().size() > typePsi) {
                    response.getData().get(typePsi).setChoose(true);
                }
                screenLst.addAll(response.getData());
                screenAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Call<TenementProductBean> call, String message, String errorNo) {

            }

            @Override
            public void onEnd(Call<TenementProductBean> call) {

            }
        });
    }

    /**
     * Without a passed monthList, it requests all months under type code "0" without forcing a
     * full tick, and typePsi is set to 0 right after the request is started.
     */
    private void getData() {
        List<TenementMonthBean.DataBean> datas = (List<TenementMonthBean.DataBean>) in.getSerializableExtra("monthList");
        if (datas == null) {
            searchMonthData("0", false);
            typePsi = 0;
        } else {
            // The passed list belongs to the passed typePsi, so that index becomes loadedTypePsi.
            // A chooseNum of 0 clears every flag and recounts allNum, and a chooseNum equal to
            // allNum ticks everything. Any other count keeps the passed flags and counters as they
            // are.
            topList.clear();
            topList.addAll(datas);
            loadedTypePsi = typePsi;
            if (chooseNum == 0) {
                setChooseDo(false);
            } else if (chooseNum == allNum) {
                setChooseDo(true);
            }
            setChoose();
        }
    }

    /**
     * Each group row shows its item and address and gets its own inner adapter over its months; a
     * new inner adapter is made every time a row is bound, and secCommonAdapter only holds the
     * latest one.
     */
    private void setData() {
        topList = new ArrayList<>();
        listCommonAdapter = new ListCommonAdapter<TenementMonthBean.DataBean>(TenementMonthActivity.this, topList, R.layout.butler_tenement_month_item) {
            @Override
            public void convert(final ListCommonViewHolder holder, final TenementMonthBean.DataBean item, int i) {
                final TextView txType = (TextView) holder.getView(R.id.tx_type);
                final TextView txAddress = (TextView) holder.getView(R.id.tx_address);
                final MyListView lstAverage = (MyListView) holder.getView(R.id.lst_average);
                txType.setText("" + item.getItem());
                txAddress.setText("" + item.getItemAddress());
                if (item.getBillMonthList() != null) {
                    secCommonAdapter = new ListCommonAdapter<TenementMonthBean.DataBean.BillDetailList>(TenementMonthActivity.this, item.getBillMonthList(), R.layout.butler_tenement_month_detail_item) {
                        @Override
                        public void convert(ListCommonViewHolder secHolder, final TenementMonthBean.DataBean.BillDetailList list, int secPsi) {
                            final TextView txMonth = (TextView) secHolder.getView(R.id.tx_month);
                            final ImageView imgCheck = (ImageView) secHolder.getView(R.id.img_check);
                            final TextView txPrice = (TextView) secHolder.getView(R.id.tx_price);

                            txMonth.setText("" + list.getBillPeriod());

                            // The double total is turned into text with String.valueOf and then
                            // styled as a price.
                            txPrice.setText(ProductUtils.getPriceStyle(String.valueOf(list.getTotalPrice())));
                            if (list.isChoose()) {
                                imgCheck.setImageResource(R.mipmap.checked_icon);
                            } else {
                                imgCheck.setImageResource(R.mipmap.unchecked_icon_grey);
                            }

                            imgCheck.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Toggles one month. A ticked month has its total subtracted
                                    // and chooseNum decremented; an unticked one has its total
                                    // added and chooseNum incremented. The flag is flipped and the
                                    // screen repainted. For example, addPrice 120.00 with a ticked
                                    // 35.50 month becomes 84.50. allNum stays the same, so the
                                    // header tick turns on by itself once chooseNum reaches it.
                                    if (list.isChoose()) {
                                        addPrice = MathUtils.SubtractTwoValue(addPrice, list.getTotalPrice());
                                        chooseNum--;
                                    } else {
                                        addPrice = MathUtils.AddTwoValue(addPrice, list.getTotalPrice());
                                        chooseNum++;
                                    }
                                    list.setChoose(!list.isChoose());
                                    setChoose();
                                }
                            });
                        }
                    };
                    lstAverage.setAdapter(secCommonAdapter);
                    // Tapping a month row opens its bill detail with that month's idList and a
                    // payStatus of "0".
                    lstAverage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            Intent intent = new Intent(TenementMonthActivity.this, TenementBillDetailActivity.class);
                            intent.putStringArrayListExtra("idList", item.getBillMonthList().get(i).getIdList());
                            intent.putExtra("payStatus", "0");
                            startActivity(intent);
                        }
                    });
                }
            }
        };
        lst.setAdapter(listCommonAdapter);
    }

    /**
     * Sets every month's flag and recounts from scratch, skipping groups whose month list is null.
     * allNum becomes the number of months across all groups. When ticking, chooseNum equals allNum
     * and addPrice is the sum of their totals; when clearing, both are 0. For example, groups of 3
     * and 2 months ticked give allNum 5 and chooseNum 5. Nothing is repainted here, so callers
     * follow it with setChoose.
     */
    private void setChooseDo(boolean flag) {
        allNum = 0;
        chooseNum = 0;
        addPrice = 0d;
        for (int i = 0, b = topList.size(); i < b; i++) {
            List<TenementMonthBean.DataBean.BillDetailList> listSec = topList.get(i).getBillMonthList();
            if (listSec == null) {
                continue;
            }
            for (int j = 0, c = listSec.size(); j < c; j++) {
                TenementMonthBean.DataBean.BillDetailList item = listSec.get(j);
                item.setChoose(flag);
                allNum++;
                if (flag) {
                    chooseNum++;
                    addPrice = MathUtils.AddTwoValue(listSec.get(j).getTotalPrice(), addPrice);
                }
            }
        }
    }

    /**
     * Repaints only from the counters: the count text, the total, the list, the header tick and
     * the pay button.
     */
    private void setChoose() {
        txChooseChild.setText(String.format(getString(R.string.butler_tenement_has_choose_split), chooseNum));
        txNeedPay.setText(ProductUtils.getPriceStyle(String.valueOf(addPrice)));
        listCommonAdapter.notifyDataSetChanged();
        // allNum != 0 keeps the header unticked on an empty list.
        if (chooseNum == allNum && allNum != 0) {
            imgCheck.setImageResource(R.mipmap.checked_icon);
        } else {
            imgCheck.setImageResource(R.mipmap.unchecked_icon_grey);
        }
        // When nothing is ticked, the pay button gets a fixed disabled colour and is made not
        // clickable; otherwise it gets the money colour and becomes clickable again.
        if (chooseNum == 0) {
            txGoPay.setBackgroundColor(Color.parseColor("#d8d8d8"));
            txGoPay.setClickable(false);
        } else {
            txGoPay.setBackgroundColor(ContextCompat.getColor(this, R.color.common_color_money));
            txGoPay.setClickable(true);
        }
    }

    /**
     * Requests the year's months, adding chargeItemCode only when typeCode is non-empty; a
     * progress dialog is shown for the duration of the call.
     */
    private void searchMonthData(String typeCode, final boolean selectAll) {
        ProgressDialogUtils.showProgress(this);

        Map<String, String> params = new HashMap<>();
        params.put("billYear", "" + year);
        if (!TextUtils.isEmpty(typeCode)) {
            params.put("chargeItemCode", typeCode);
        }

        if (tenementService == null) {
            tenementService = RetrofitManager.createService(TenementService.class);
        }

        AdvancedRetrofitHelper.enqueue(this, tenementService.getPayMonthInfo(params), new SimpleRetrofitCallback<TenementMonthBean>() {
            @Override
            public void onSuccess(Call<TenementMonthBean> call, TenementMonthBean response) {
                // A null body or null data leaves the shown list, the counters and loadedTypePsi
                // unchanged.
                if (response == null || response.getData() == null) {
                    return;
                }
                // The reply belongs to the current typePsi, so that becomes the type the shown
                // list is for.
                loadedTypePsi = typePsi;
                topList.clear();
                if (response.getData().size() > 0) {
                    topList.addAll(response.getData());
                    listCommonAdapter.notifyDataSetChanged();
                    // The whole new list is ticked when selectAll is set, or when everything was
                    // ticked before. The second case also holds when both counts are 0, as on the
                    // first load. Otherwise the list keeps its own flags, the counters from the
                    // previous list stay as they were, and setChoose is not called.
                    if (chooseNum == allNum || selectAll) {
                        setChooseDo(true);
                        setChoose();
                    }
                } else {
                    // An empty reply clears the counters and repaints, so the pay button becomes
                    // not clickable.
                    topList.clear();
                    listCommonAdapter.notifyDataSetChanged();
                    setChooseDo(false);
                    setChoose();
                }
            }

            // Only a refetch started from the filter (selectAll) that changed the type is
            // reverted, and only when loadedTypePsi is a valid index in screenLst. The shown list
            // itself stays as it was. For example, with type 1 loaded and type 2 tapped, a failure
            // ticks type 1 again and sets typePsi back to 1.
            @Override
            public void onError(Call<TenementMonthBean> call, String errorNo, String message) {
                // The filter mark goes back to the type the shown list belongs to.
                if (selectAll && loadedTypePsi >= 0 && loadedTypePsi < screenLst.size() && typePsi != loadedTypePsi) {
                    if (typePsi >= 0 && typePsi < screenLst.size()) {
                        screenLst.get(typePsi).setChoose(false);
                    }
                    screenLst.get(loadedTypePsi).setChoose(true);
                    screenAdapter.notifyDataSetChanged();
                    typePsi = loadedTypePsi;
                }
                // The failure text is shown as a toast in every case.
                ToastUtil.show(mContext, message);
            }

            @Override
            public void onEnd(Call<TenementMonthBean> call) {
                // Closes the progress dialog opened at the start of searchMonthData.
                ProgressDialogUtils.cancelProgress();
            }
        });
    }
}
