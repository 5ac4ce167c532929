/*
 * Single-choice list screen. It reads a title, a serializable list of SimpleListBean, the
 * currently selected id and an action type from its launching intent, then shows each item's name
 * with a check mark on the item whose id matches. A tap posts an ActivityApplyDetailEvent over
 * EventBus carrying the action type and the chosen item, then closes the screen. The choice
 * therefore returns through the event bus rather than through an activity result.
 */
package com.belvabex.neighbours.main.active;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.view.RecyclerDivider;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.R2;
import com.belvabex.neighbours.main.active.entity.SimpleListBean;
import com.belvabex.neighbours.main.event.ActivityApplyDetailEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/uama_neighbour/SelectSimpleStringListActivity")
public class SelectSimpleStringListActivity extends NormalBigTitleActivity {

    @BindView(R2.id.rcv_choose_item)
    RecyclerView rcvChooseItem;

    /**
     * Intent extra keys that callers must use when starting this screen.
     */
    public final static String TITLE = "TITLE";
    public final static String DATA_LIST = "DATA_LIST";
    public final static String SELECT_ITEM = "SELECT_ITEM";
    public final static String ActionType = "ActionType";

    /**
     * Passed back unchanged in the event so the receiver can tell which choice this was; it is -1
     * when the caller supplied none.
     */
    private int actionType;
    private List<SimpleListBean> list;
    private String selectItemId;

    @Override
    public int getContentLayoutId() {
        return R.layout.choose_list_activity;
    }

    @Override
    public String getBigTitle() {
        return getString(R.string.activity_join_activity_hint);
    }

    @Override
    protected void initialized() {
        actionType = getIntent().getIntExtra(ActionType, -1);
        list = (List<SimpleListBean>) getIntent().getSerializableExtra(DATA_LIST);
        selectItemId = getIntent().getStringExtra(SELECT_ITEM);
        mBigTitleContainer.setBigTitle(getIntent().getStringExtra(TITLE));
        // When hasData reports no items, the recycler view gets no adapter and the screen stays
        // empty.
        if (CollectionUtils.hasData(list)){
            rcvChooseItem.setLayoutManager(new LinearLayoutManager(this));
            rcvChooseItem.addItemDecoration(new RecyclerDivider(this, 0));
            rcvChooseItem.setAdapter(new RecycleCommonAdapter<SimpleListBean>(SelectSimpleStringListActivity.this, list, R.layout.choose_list_item) {
                @Override
                public void convert(RecycleCommonViewHolder viewHolder, final SimpleListBean item, int position) {
                    viewHolder.setText(R.id.tv_choose_name,item.getName())
                            .setViewVisible(R.id.iv_choose_item, item.getId().equals(selectItemId))
                            .setOnItemClickListener(new OnRecycleItemClickListener() {
                                @Override
                                public void itemClick() {
                                    // Updating selectItemId and redrawing moves the check mark
                                    // before the event is posted and the screen finishes.
                                    selectItemId = item.getId();
                                    notifyDataSetChanged();
                                    ActivityApplyDetailEvent applyDetailEvent = new ActivityApplyDetailEvent();
                                    applyDetailEvent.actionType = actionType;
                                    applyDetailEvent.simpleListBean = item;
                                    EventBus.getDefault().post(applyDetailEvent);
                                    finish();
                                }
                            });
                }
            });
        }
    }
}
