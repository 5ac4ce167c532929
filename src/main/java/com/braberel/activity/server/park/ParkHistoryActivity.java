/*
 * Shows parking application records on two swipeable tabs, each a ParkHistoryFragment built for
 * the subCommunityId from the intent: one for current orders and one for expired ones. The
 * activity tracks the selected page. A successful payment result that returns here is then passed
 * to the fragment on that page through paySuccess.
 */
package com.braberel.activity.server.park;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.braberel.R;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UMTabLayout;
import com.belvabex.life.home.CustomFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ParkHistoryActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    UMTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(com.belvabex.update.R.id.title_bar)
    TitleBar titleBar;
    private ParkHistoryFragment meetHistoryFragment1;
    private ParkHistoryFragment meetHistoryFragment2;
    private List<Fragment> fragmentList;
    String subCommunityId;
    /**
     * Index into fragmentList of the visible tab; it starts at 0 to match the ViewPager's first
     * page and is updated in onPageSelected.
     */
    int selectPosition;
    @Override
    protected void initialized() {
        titleBar.setTitle(R.string.apply_record);
        subCommunityId = getIntent().getStringExtra("subCommunityId");
        // true and false select the two fragment variants; their order in fragmentList must match
        // the titles added beside them.
        meetHistoryFragment1 = ParkHistoryFragment.getInstance(true,subCommunityId);
        meetHistoryFragment2 = ParkHistoryFragment.getInstance(false,subCommunityId);

        fragmentList = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        fragmentList.add(meetHistoryFragment1);
        titles.add(getString(R.string.period_order));
        fragmentList.add(meetHistoryFragment2);
        titles.add(getString(R.string.have_expired));

        CustomFragmentPagerAdapter adapter = new CustomFragmentPagerAdapter(
                getSupportFragmentManager(), titles, fragmentList);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPage(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with the fragment's request code and RESULT_OK are handled; they arrive at
        // this activity and are forwarded to the fragment on the selected tab.
        if(requestCode == ParkHistoryFragment.request_code_pay&&resultCode == RESULT_OK){
            //停车充值返回。
            ((ParkHistoryFragment)fragmentList.get(selectPosition)).paySuccess();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_parking_history;
    }

}
