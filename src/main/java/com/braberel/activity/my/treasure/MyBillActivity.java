/*
 * Shows the user's bills in four tabs (all, recharge, expense, rebate), each a MyBillFragment, and
 * lets the user filter them by month through a year/month picker opened from the title bar's right
 * icon. setupViews takes the current year-month and splits it into dateParts before building the
 * pager. The picker uses those parts as its starting value and to reject later months of the
 * current year. A chosen month is kept in selectMonth and sent to the visible fragment. Switching
 * tabs updates currIndex and re-applies selectMonth, so every tab shows the same filter, and both
 * actions are logged as analytics events.
 */
package com.braberel.activity.my.treasure;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.fragment.MyBillFragment;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.Tool;
import com.braberel.view.BirthdayDateTimePickerDialog;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.commonAdapter.CommonFragmentAdapter;
import com.belvabex.common.view.UMTabLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

@Route(path = "/uama_mine_app/MyBillActivity")
public class MyBillActivity extends NormalBigTitleActivity {
    private ViewPager mPager;
    private UMTabLayout um_tab;

    private ArrayList<Fragment> fragmentsList;
    private String[] tabArray;
    private String yearMonth = "";
    public String selectMonth = "";
    private int currIndex = 0;
    private String[] dateParts;
    String orgId;

    public interface OnMainListener {
        void onMainAction();
    }

    private OnMainListener mainListener;

    @Override
    public String getBigTitle() {
        // orgId is set here as a side effect and later passed to every fragment; without an orgId
        // extra the title uses mine_my_bill, otherwise my_bill.
        orgId = getIntent().getStringExtra("orgId");
        return getString(TextUtils.isEmpty(orgId) ? R.string.mine_my_bill : R.string.my_bill);
    }

    @SuppressLint("SimpleDateFormat")
    public String getCurrentDate() {// 得到当前年月：如：2013-09
        Date currentTime = new Date();
        // 日期格式
        SimpleDateFormat formatter_currentDate = new SimpleDateFormat(
                "yyyy-MM");
        // MM is zero-padded, so the result always splits on "-" into a four-digit year and a
        // two-digit month.
        String strDate_currentDate = formatter_currentDate.format(currentTime);
        return strDate_currentDate;
    }

    @Override
    protected void initialized() {
        mTitleBar.customStyleWithRight(this, "", R.mipmap.mine_screen,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDialog();
                    }
                });
        setupViews();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.my_bill_layout;
    }

    protected void setupViews() {
        yearMonth = getCurrentDate();
        if (!TextUtils.isEmpty(yearMonth))
            dateParts = yearMonth.split("-");
        InitViewPager();
    }

    private void showDialog() {
        BirthdayDateTimePickerDialog birthDialog = new BirthdayDateTimePickerDialog(
                MyBillActivity.this, Integer.valueOf(dateParts[0]),
                Integer.valueOf(dateParts[1]));
        birthDialog.setOnDateTimeSetListener(new BirthdayDateTimePickerDialog.OnBirthDateTimeSetListener() {

            @Override
            public void OnDateTimeSet(AlertDialog dialog, int year, int month,
                                      int dayOfMonth) {
                // Only a later month in the current year is rejected: if dateParts is year Y and
                // month 5, picking month 7 of Y shows a toast, while month 7 of an earlier year is
                // accepted.
                if (Integer.valueOf(dateParts[0]) == year && Integer.valueOf(dateParts[1]) < month) {
                    ToastUtil.show(mContext, R.string.my_time_dialog);
                } else {
                    // Pads to the same yyyy-MM shape as getCurrentDate: year Y with month 3 gives
                    // "Y-03", month 11 gives "Y-11".
                    if (month < 10) {
                        yearMonth = year + "-0" + month;
                    } else {
                        yearMonth = year + "-" + month;
                    }
                    selectMonth = yearMonth;
                    ((MyBillFragment) fragmentsList.get(currIndex)).refresh(selectMonth);
                    LotuseeAndUmengUtils.onV40MapEvent(mContext, "mine_my_bill_filter_click",
                            "filterTime", selectMonth);
                }
            }
        });
        birthDialog.show();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        try {
            // A fragment that does not implement OnMainListener throws ClassCastException, which
            // is swallowed, so mainListener keeps its previous value.
            mainListener = (OnMainListener) fragment;
        } catch (Exception e) {

        }
        super.onAttachFragment(fragment);

    }

    private void InitViewPager() {
        mPager = (ViewPager) findViewById(R.id.vPager);
        fragmentsList = new ArrayList<>();
        // Indices 0 to 3 select the bill type per tab and must stay in the same order as tabArray.
        MyBillFragment myBillAll = MyBillFragment.newInstance(0, orgId);
        MyBillFragment recharge = MyBillFragment.newInstance(1, orgId);
        MyBillFragment expense = MyBillFragment.newInstance(2, orgId);
        MyBillFragment rebate = MyBillFragment.newInstance(3, orgId);
        fragmentsList.add(myBillAll);
        fragmentsList.add(recharge);
        fragmentsList.add(expense);
        fragmentsList.add(rebate);

        tabArray = new String[]{getString(R.string.tab_bill_all), getString(R.string.tab_bill_recharge),
                getString(R.string.tab_bill_expense), getString(R.string.tab_bill_rebate)};
        mPager.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(), fragmentsList, tabArray));
        // With a limit of 3, all four pages stay alive, so swiping never destroys a fragment held
        // in fragmentsList.
        mPager.setOffscreenPageLimit(3);
        um_tab = (UMTabLayout) findViewById(R.id.um_tab);
        um_tab.setViewPage(mPager);
        um_tab.setOnPageChangeListener(new MyOnPageChangeListener());

        mBigTitleContainer.setTabView(um_tab);
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageSelected(int position) {
            // currIndex is what showDialog uses to choose which fragment to refresh.
            currIndex = position;
            ((MyBillFragment) fragmentsList.get(currIndex)).refresh(selectMonth);
            LotuseeAndUmengUtils.onV40MapEvent(mContext, "mine_my_bill_tab_click", "tabName", tabArray[position]);
        }

    }

    /**
     * Jumps the pager to a fixed tab and ignores rapid repeated taps through
     * Tool.isFastDoubleClick.
     */
    public class MyOnClickListener implements View.OnClickListener {
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            if (Tool.isFastDoubleClick()) {
                return;
            }
            mPager.setCurrentItem(index);
        }
    }
}
