/*
 * Screen for the full neighbour-group list: it sets the title bar text and places a new
 * NeighboursGroupFragment into R.id.container, which does all the loading.
 */
package com.belvabex.neighbours.main.group;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.view.TitleBar;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.R2;

/**
 * 全部邻里圈列表页面
 *
 */
@Route(path = "/uama_neighbour/NeighboursGroupActivity")
public class NeighboursGroupActivity extends BaseActivity {
    @BindView(R2.id.tb_neighbour_detail)
    TitleBar tbNeighbourDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.neighbours_group_activity;
    }

    @Override
    protected void initialized() {
        tbNeighbourDetail.customStyleWithLeft(this, getString(R.string.neighbour_publish_group));
        // Each call creates a fresh fragment instance through newInstance.
        replaceFragment(NeighboursGroupFragment.newInstance(), R.id.container);
    }

}
