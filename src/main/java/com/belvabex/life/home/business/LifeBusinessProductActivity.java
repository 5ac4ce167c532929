/*
 * Screen that hosts a ViewPager with a single product fragment, created with type "2", under a
 * title taken from the "subjectName" intent extra. Pull-to-refresh on the outer refresh view is
 * forwarded to that fragment's onRefresh. The fragment posts a RefreshEvent through EventBus when
 * its list is set, and refreshComplete receives it and stops the spinner. Registration happens in
 * onCreate and is paired with unregistration in onDestroy.
 */
package com.belvabex.life.home.business;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.life.R;
import com.belvabex.life.R2;
import com.belvabex.life.home.CustomPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/uama_life/LifeBusinessProductActivity")
public class LifeBusinessProductActivity extends BaseActivity {

    @BindView(R2.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R2.id.business_viewpager)
    ViewPager mViewPager;
    @BindView(R2.id.uama_refresh_view)
    UamaRefreshView mUamaRefreshView;

    /**
     * Page list handed to CustomPagerAdapter; only one fragment is ever added.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets refreshComplete receive the fragment's RefreshEvent; without it the
        // refresh spinner would never stop.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.life_business_type_activity;
    }

    @Override
    protected void initialized() {
        // The title comes from the "subjectName" extra of the starting intent.
        mTitleBar.setTitle(getIntent().getStringExtra("subjectName"));
        // Looks up the same id the binding already assigned to mViewPager.
        mViewPager = this.findViewById(R.id.business_viewpager);
        // The "2" becomes the fragment's type argument, which it passes to every presenter
        // request.
        final LifeBusinessProductFragment productFragmentTuan = LifeBusinessProductFragment.newInstance("2");
        fragmentList.add(productFragmentTuan);
        mViewPager.setAdapter(new CustomPagerAdapter(getSupportFragmentManager(), fragmentList));
        mUamaRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Uses the captured fragment reference, so a refresh always reloads that one
                // fragment's first page.
                productFragmentTuan.onRefresh();
            }
        });
    }


    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the view can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshComplete(RefreshEvent event) {
        mUamaRefreshView.refreshComplete();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops event delivery to this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

}
