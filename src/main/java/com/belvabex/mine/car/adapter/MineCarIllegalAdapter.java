/*
 * Binds each offence record to a row showing its description, time, an optional penalty result and
 * a nested horizontal strip of photos. Each bind builds a fresh image adapter over the record's
 * image list. Tapping a photo opens a preview popup at that photo's position. One spacing
 * decoration, supplied by the caller, is shared by every nested strip.
 */
package com.belvabex.mine.car.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvabex.common.view.ImagePreviewPopup;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.mine.R;
import com.belvabex.mine.bean.CarIllegal;
import com.belvabex.mine.car.CarSpaceItemDecoration;

import java.util.List;

/**
 * 违章记录
 */
public class MineCarIllegalAdapter extends BaseQuickAdapter<CarIllegal> {

    private CarSpaceItemDecoration spaceItemDecoration;
    private Activity mActivity;

    public MineCarIllegalAdapter(Activity mActivity, List<CarIllegal> listItems, CarSpaceItemDecoration spaceItemDecoration) {
        super(R.layout.mine_activity_car_detail_illegal_item, listItems);
        this.mActivity = mActivity;
        this.spaceItemDecoration = spaceItemDecoration;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CarIllegal item) {
        helper.setText(R.id.content, item.getComment())
                .setText(R.id.time, item.getCreateAt());
        // The result line is filled only when a result exists. Otherwise its whole layout is
        // hidden just below, so text left over from a recycled row is never visible.
        if (!TextUtils.isEmpty(item.getHandleResult())) {
            helper.setText(R.id.result, "处罚结果：" + item.getHandleResult());
        }
        helper.getView(R.id.result_layout).setVisibility(TextUtils.isEmpty(item.getHandleResult()) ? View.GONE : View.VISIBLE);
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        helper.setVisible(R.id.recycler_view, item.getImages() == null || item.getImages().size() == 0 ? false : true);
        // Vertical scrolling is refused, so the strip scrolls only sideways inside the outer list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        // Rows are rebound when recycled, so the shared decoration is removed before being added
        // again. Adding it alone would stack one more copy on each bind and multiply the spacing.
        recyclerView.removeItemDecoration(spaceItemDecoration);
        recyclerView.addItemDecoration(spaceItemDecoration, 0);
        recyclerView.invalidateItemDecorations();
        BaseQuickAdapter<String> adapter = new BaseQuickAdapter<String>(R.layout.mine_activity_car_detail_illegal_item_img, item.getImages())
        {
            @Override
            protected void convert(BaseViewHolder helper, String activity) {
                UamaImageView uamaImageView = helper.getView(R.id.image);
                uamaImageView.setImage(activity);
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                new ImagePreviewPopup(mContext, item.getImages(), i).show();
            }
        });

    }
}
