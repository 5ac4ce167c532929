/*
 * Tabbed screen of blueberry lists, opened through the ARouter path declared on the class.
 * initialized reads the "type" and "title" extras and asks the presenter for tabs.
 * setDataAndBindViewpager, the view-contract callback, receives the tab list. It builds one
 * BlueberryFragment per tab and binds them to the ViewPager and the tab layout. initInject
 * supplies mPresenter through the Dagger component.
 */
package com.belvabex.life.home.blueberry;

import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvabex.common.base.SimpleBigTitleActivity;
import com.belvabex.common.entity.TypeInfo;
import com.belvabex.common.view.UMTabLayout;
import com.belvabex.happinesscommunity.processor.ActivityInject;
import com.belvabex.life.R;
import com.belvabex.life.home.adapter.LifeBlueberryTabAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/uama_life/LifeBlueberryListActivity")
@ActivityInject
public class LifeBlueberryListActivity extends SimpleBigTitleActivity<LifeBlueBerryContract.View, LifeBlueberryPresenter> implements LifeBlueBerryContract.View {
    @BindView(R.id.tab_life_blueberry)
    UMTabLayout slidingTabs;
    @BindView(R.id.viewpager_life_blueberry)
    ViewPager viewpager;

    private ArrayList<BlueberryFragment> fragmentsList;
    /**
     * The "" default is replaced in initialized; getStringExtra returns null when "type" is
     * absent, and that null is passed on to the presenter and to each fragment.
     */
    private String mType = "";
    private String title;

    @Override
    public int getContentLayoutId() {
        return R.layout.life_blueberry_list_activity;
    }

    @Override
    public String getBigTitle() {
        // Returns null; the big title is set in initialized from the "title" extra.
        return null;
    }

    @Override
    protected void initialized() {
        mType = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
        // Keeps up to four pages on each side of the current one attached, so nearby tabs are not
        // rebuilt when the user switches.
        viewpager.setOffscreenPageLimit(4);
        fragmentsList = new ArrayList<>();
        mPresenter.getTabs(mType);
        // A missing title shows as an empty string.
        mBigTitleContainer.setBigTitle(null == title ? "": title);
    }

    /**
     * 设置tab数据
     */
    @Override
    public void setDataAndBindViewpager(List<TypeInfo> list){
        mBigTitleContainer.setTabView(slidingTabs);
        // One fragment per tab, in list order, each given the activity's type and that tab's
        // typeId as its codewordId. fragmentsList is not cleared, so a second call appends to it.
        for (int i = 0; i < list.size(); i++) {
            BlueberryFragment personalFragment = BlueberryFragment.newInstance(mType,list.get(i).getTypeId());
            fragmentsList.add(personalFragment);
        }
        LifeBlueberryTabAdapter adapter = new LifeBlueberryTabAdapter(getSupportFragmentManager(), fragmentsList,list);
        // The adapter gets the fragments and the tabs in the same order, and setViewPage then
        // links the tab layout to the pager.
        viewpager.setAdapter(adapter);
        slidingTabs.setViewPage(viewpager);
    }

    @Override
    protected void initInject() {
        DaggerLifeBlueberryListActivity$$Component.create().inject(this);
    }


}
