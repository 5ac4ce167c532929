package com.braberel.activity.neighbour;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.server.fitment.FitmentProtocolActivity;
import com.braberel.fragment.WorkRoomFragment;
import com.braberel.listen.Neibourlisten;
import com.braberel.utils.Tool;
import com.belvabex.common.commonAdapter.CommonFragmentAdapter;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.view.UMTabLayout;

import java.util.ArrayList;

/**
 * The talent tab's work rooms: the ones the user follows (list type 0) and all of them (type 1).
 * The lists report whether the user has opened a work room of his own (prised: 1 open, 0 not),
 * which sets the title bar's button: his work room's page, or opening one. A followed list that
 * comes back empty (sendMsg) turns to all the work rooms.
 */
@Route(path = "/uama_neighbours/WorkRoomActivity")
public class WorkRoomActivity extends BaseActivity implements Neibourlisten {
    private UMTabLayout umTab;
    private ViewPager viewPager;
    private int isOpenWorkRoom;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public boolean isBigTitle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.work_room_layout;
    }

    @Override
    protected void setupViews() {
        setBitTitle(getString(R.string.work_room_describe));
        mTitleBar.customStyleWithLeft(this, "");
        umTab = (UMTabLayout) findViewById(R.id.um_tab);
        umTab.setSelectedIndicatorColors(ContextCompat.getColor(this, R.color.common_tab_indicator));
        viewPager = (ViewPager) findViewById(R.id.viewpager);
    }

    @Override
    protected void initialized() {
        for (int type = 0; type < 2; type++) {
            WorkRoomFragment fragment = WorkRoomFragment.newInstance(type);
            fragment.setDataListener(this);
            fragments.add(fragment);
        }
        String[] titles = {getString(R.string.work_room_tab_focus), getString(R.string.tab_bill_all)};
        viewPager.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(), fragments, titles));
        umTab.setViewPage(viewPager);
        mBigTitleContainer.setTabView(umTab);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A work room's page started from a list for a result: its follow goes back to that list.
        fragments.get(viewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void prised(int isOpen) {
        isOpenWorkRoom = isOpen;
        mTitleBar.customStyleWithRight(getString(isOpen == 1 ? R.string.work_room_mine : R.string.neighbours_open_workstudio),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Tool.isFastDoubleClick()) {
                            return;
                        }
                        if (isOpenWorkRoom == 1) {
                            ArouterUtils.startActivity("/uama_neighbours/MyWorkRoomActivity");
                        } else if (RolesUtil.loginInterceptor() && RolesUtil.hasIdentity(mContext)) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("from", FitmentProtocolActivity.WORK_ROOM_TAG);
                            bundle.putString("title", getString(R.string.neighbours_workroom_rule));
                            ArouterUtils.startActivity("/uama_main/FitmentProtocolActivity", bundle);
                        }
                    }
                });
    }

    @Override
    public void sendMsg(int type) {
        viewPager.setCurrentItem(1);
    }
}
