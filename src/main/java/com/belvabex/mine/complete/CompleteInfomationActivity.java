/*
 * Hosts five information pages (base, family, car, warehouse, job) in a ViewPager, with a tab
 * strip and a dropdown popup for switching pages. initialized must build the titles first, then
 * the pager, then the tabs: the pager adapter takes typeStrs, and the tab layout attaches to
 * mPager. Each page change is logged as an analytics event with its tab title. A special tab click
 * is refused while the base fragment reports changed data.
 */
package com.belvabex.mine.complete;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.commonAdapter.CommonFragmentAdapter;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.TypePopupWindow;
import com.belvabex.common.view.UMTabLayout;
import com.belvabex.common.view.indicator.SlidingTabInfo;
import com.belvabex.common.view.indicator.SlidingTabLayout;
import com.belvabex.mine.R;
import com.belvabex.mine.R2;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/uama_mine/CompleteInfomationActivity")
public class CompleteInfomationActivity extends BaseActivity implements View.OnClickListener, SlidingTabLayout.TabSpecialClickListener {
    @BindView(R2.id.tb_title)
    TitleBar tbTitle;
    /**
     * Not bound by annotation. It is assigned only in InitTabView, which is why onDestroy checks
     * it for null.
     */
    UMTabLayout slidingTabLayout;
    LinearLayout LLTypeSelect;
    private ViewPager mPager;
    private CommonFragmentAdapter mPagerAdapter;
    /**
     * Entry i is the title of page i, so its order must match the fragment order in InitViewPager
     * and the tab order in typeInfos.
     */
    private String[] typeStrs;
    private List<SlidingTabInfo> typeInfos;
    /**
     * Changed only by the popup's change callback; swiping pages or tapping tabs does not update
     * it.
     */
    public int selectPosition = 0;
    /**
     * The fragments are kept as fields so onSpecialClick can ask baseInfomationFragment about
     * changed data.
     */
    BaseInfomationFragment baseInfomationFragment;
    FamilyInfomationFragment familyInfomationFragment;
    CarInfomationFragment carInfomationFragment;
    WarehouseInfomationFragment warehouseInfomationFragment;
    JobInfomationFragment jobInfomationFragment;
    @Override
    protected int getLayoutId() {
        return R.layout.mine_activity_complete_infomation;
    }

    @Override
    protected void initialized() {
        tbTitle.setTitle(getString(R.string.complete_infomation));
        initTypeData();
        InitViewPager();
        InitTabView();
    }

    private void initTypeData() {
        typeStrs = new String[]{getString(R.string.uama_mine_base_info), getString(R.string.uama_mine_family_info),
                getString(R.string.uama_mine_car_info), getString(R.string.uama_mine_warehouse_info), getString(R.string.uama_mine_work_info)};
        typeInfos = new ArrayList<>();
        for (String typeStr : typeStrs) {
            SlidingTabInfo tabInfo = new SlidingTabInfo();
            tabInfo.setTitle(typeStr);
            typeInfos.add(tabInfo);
        }
    }

    private void InitTabView() {
        slidingTabLayout = (UMTabLayout) findViewById(R.id.sliding_tabs);
        slidingTabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.common_color_green));
        slidingTabLayout.setDistributeEvenly(true);
        slidingTabLayout.setViewPager(mPager);
        slidingTabLayout.registTabSpecialClickListener(this);
        ((ImageView) findViewById(R.id.iv_menu_down)).setOnClickListener(this);
        LLTypeSelect = (LinearLayout) findViewById(R.id.ll_type_select);
        LLTypeSelect.setOnClickListener(this);
    }


    /**
     * 初始化ViewPager及其Adapter
     */
    private void InitViewPager() {
        List<Fragment> listFragment = new ArrayList<>();

        baseInfomationFragment=new BaseInfomationFragment();
        familyInfomationFragment=new FamilyInfomationFragment();
        carInfomationFragment=new CarInfomationFragment();
        warehouseInfomationFragment=new WarehouseInfomationFragment();
        jobInfomationFragment=new JobInfomationFragment();
        listFragment.add(baseInfomationFragment);
        listFragment.add(familyInfomationFragment);
        listFragment.add(carInfomationFragment);
        listFragment.add(warehouseInfomationFragment);
        listFragment.add(jobInfomationFragment);
        mPager = (ViewPager) findViewById(R.id.vPager);
        mPagerAdapter = new CommonFragmentAdapter(getSupportFragmentManager(), listFragment, typeStrs);
        mPager.setAdapter(mPagerAdapter);
        // With five pages, a limit of 5 keeps every page created, so each fragment keeps its view
        // and unsaved edits when tabs are switched.
        mPager.setOffscreenPageLimit(5);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position indexes typeStrs, so selecting page 2 sends the car info title.
                LotuseeAndUmengUtils.onV40MapEvent(CompleteInfomationActivity.this.mContext, "mine_my_order_tab_click", "tabName", typeStrs[position]);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_menu_down) {
            // ll_type_select is shown as a backdrop while the popup is open. dismiss hides it
            // again, and clicking it closes the popup.
            findViewById(R.id.ll_type_select).setVisibility(View.VISIBLE);
            TypePopupWindow.getInstance().showTabTypePopupWindow(slidingTabLayout, mContext, typeInfos, new TypePopupWindow.DataChangeListener() {
                @Override
                public void change(int position) {
                    selectPosition = position;
                    mPager.setCurrentItem(position);
                }

                @Override
                public void dismiss() {
                    findViewById(R.id.ll_type_select).setVisibility(View.GONE);
                }
            }, selectPosition);
        } else if (i == R.id.ll_type_select) {
            TypePopupWindow.getInstance().dismissPop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // slidingTabLayout is null if InitTabView never ran.
        if (slidingTabLayout != null) {
            slidingTabLayout.removeTabSpecialClickListener();
        }
    }

    @Override
    public void onSpecialClick(int position) {
        // While the base page reports changed data, the uama_mine_edit_over_tips toast is shown
        // and the pager stays on its current page.
        if(baseInfomationFragment.isChangeData()){
            ToastUtil.show(mContext,R.string.uama_mine_edit_over_tips);
        }else {
            mPager.setCurrentItem(position);
        }
    }
}
