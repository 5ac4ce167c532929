/*
 * Shows the user's red packets in three tabs (unused, used, expired), each a MyRedPacketFragment
 * scoped by the orgId extra, and opens on the tab given by the "redPacketListType" extra.
 * setupViews reads both extras and builds the pager. initialized sets the big title and a
 * right-side title-bar text that opens the protocol page. The remark text shown there depends on
 * orgId, which is only assigned in setupViews. Tab selections are logged as analytics events.
 */
package com.braberel.activity.my.treasure;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.fragment.MyRedPacketFragment;
import com.braberel.listen.MyOnClickListener;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.Tool;
import com.belvabex.common.commonAdapter.CommonFragmentAdapter;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.UMTabLayout;

import java.util.ArrayList;

@Route(path = "/uama_mine_app/MyRedPacketActivity")
public class MyRedPacketActivity extends BaseActivity {

    private ViewPager viewpager;
    private UMTabLayout umTabLayout;
    private ArrayList<Fragment> fragmentsList = new ArrayList<>();
    private Context mContext;
    private String orgId;
    private int pageType;

    @Override
    public boolean isBigTitle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        // mContext is captured here and later used by the analytics calls in the listeners.
        mContext = this;
        return R.layout.work_room_layout;
    }

    @Override
    protected void setupViews() {
        orgId = getIntent().getStringExtra("orgId");
        pageType = getIntent().getIntExtra("redPacketListType", 0);
        // Any value outside 0 to 2 falls back to the first tab, so 5 or -1 both open "unused".
        if(pageType > 2 || pageType < 0) {
            pageType = 0;
        }

        umTabLayout = (UMTabLayout) findViewById(R.id.um_tab);
        // Each tab uses a custom layout whose tv_type shows the title and iv_point is the
        // indicator dot.
        umTabLayout.setCustomTabView(R.layout.common_tab_indicators_money, R.id.tv_type, R.id.iv_point);
        umTabLayout.setSelectedIndicatorColors(ContextCompat.getColor(getContext(), R.color.common_color_main));
        umTabLayout.setVisibility(View.VISIBLE);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        MyRedPacketFragment unuse = MyRedPacketFragment.newInstance(0, orgId);
        MyRedPacketFragment used = MyRedPacketFragment.newInstance(1, orgId);
        MyRedPacketFragment overdue = MyRedPacketFragment.newInstance(2, orgId);
        fragmentsList.add(unuse);
        fragmentsList.add(used);
        fragmentsList.add(overdue);

        final String[] redPacketArr = new String[]{getString(R.string.unused), getString(R.string.have_been_used), getString(R.string.have_expired)};
        viewpager.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(), fragmentsList, redPacketArr));
        umTabLayout.setViewPage(viewpager);
        // The starting tab is set before the page listener is added below, so this initial jump is
        // not logged as a tab event.
        viewpager.setCurrentItem(pageType);
        mBigTitleContainer.setTabView(umTabLayout);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each of the three positions logs its own event; any other position logs nothing.
                if (position == 0) {
                    LotuseeAndUmengUtils.onV40Event(mContext, "mine_redpackage_useful_click");
                } else if (position == 1) {
                    LotuseeAndUmengUtils.onV40Event(mContext, "mine_redpackage_has_use_click");
                } else if (position == 2) {
                    LotuseeAndUmengUtils.onV40Event(mContext, "mine_redpackage_stale_dated_click");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initialized() {
        setBitTitle(getString(R.string.mine_red_packet));
        mTitleBar.customStyleWithRightText(this, getString(R.string.my_mine_red_packet),
                TextUtils.isEmpty(orgId)?getString(R.string.my_red_packet_remark):"", new MyOnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ignores a second tap that arrives too quickly, so the protocol page is
                        // not opened twice.
                        if (Tool.isFastDoubleClick()){
                            return;
                        }
                        Bundle bundle = new Bundle();
                        // ProtocolActivity receives type "10" in its bundle to choose the content
                        // it shows.
                        bundle.putString("type", "10");
                        ArouterUtils.startActivity("/uama_main/ProtocolActivity", bundle);
                        LotuseeAndUmengUtils.onV40Event(mContext, "mine_redpackage_introduce_click");
                    }
                });
    }
}
