/*
 * Shows a list of neighbour posts for one topic. initialized reads the topic id, code, type, title
 * and sub type from the launching intent and asks the presenter for the first page. The presenter
 * answers through loadDate, initNoDataView, loadComplete and canloadMore. Pull-to-refresh requests
 * with true and load-more with false, both with the same subCode and topicType. Praise callbacks
 * and EventBus events edit rows of mbeans in place and then ask the recycler view to redraw. The
 * publish button opens image selection with request code 1943, and its result opens the publish
 * screen with a Label built from the topic fields.
 */
package com.belvabex.neighbours.main.topic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.base.SimpleBigTitleActivity;
import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.LikeAnimationUtils;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.utils.NoticeCheckUtil;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.SelectImageUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.happinesscommunity.processor.ActivityInject;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.R2;
import com.belvabex.neighbours.interfaces.NeighboursPraiseInterface;
import com.belvabex.neighbours.main.event.CommentEvent;
import com.belvabex.neighbours.main.event.NeighbourListActionEvent;
import com.belvabex.neighbours.main.event.NeighbourPublishEvent;
import com.belvabex.neighbours.main.publish.entity.Label;
import com.belvabex.neighbours.main.topic.adapter.NeighboursTopicListAdapter;
import com.belvabex.neighbours.main.topic.contract.NeighboursTopicActivityContract;
import com.belvabex.neighbours.main.topic.presenter.NeighborsTopicActivityPresenter;
import com.belvabex.neighbours.utils.NeighbourDetailUtils;
import com.belvabex.neighbours.utils.NeighbourPermissionEvent;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uama.hangzhou.image.album.Matisse;

@Route(path = "/uama_neighbour/TopicListActivity")
@ActivityInject
public class TopicListActivity extends SimpleBigTitleActivity<NeighboursTopicActivityContract.View, NeighborsTopicActivityPresenter> implements NeighboursTopicActivityContract.View, NeighboursPraiseInterface {
    @BindView(R2.id.recyclerView)
    RefreshRecyclerView recyclerView;
    @BindView(R2.id.uamaRefreshView)
    UamaRefreshView uamaRefreshView;
    @BindView(R2.id.loadView)
    LoadView loadView;

    NeighboursTopicListAdapter adapter;
    @BindView(R2.id.like_anim_view)
    ImageView like_anim_view;

    /**
     * Null until the first loadDate call; updateSuccess, the praise callbacks and the CommentEvent
     * handler check it before touching rows.
     */
    List<NeighbourDetailBean> mbeans;

    private String topicId;
    private String subCode;
    private String topicType;
    private String topicTitle;
    /**
     * Set to -1 when the intent carries no "subTopicType" extra. RolesUtil.isOrgPublish uses it to
     * decide both the button's visibility and whether a click needs an identity check.
     */
    private int subTopicType;

    @Override
    public int getContentLayoutId() {
        return R.layout.neighbours_topic_list_activity;
    }

    @Override
    public String getBigTitle() {
        return "";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateSuccess(NeighbourPermissionEvent event) {
        // A negative or out-of-range position names no row, so nothing changes; otherwise that
        // row's user status becomes "0".
        if (event.position >= 0) {
            if (mbeans != null && event.position < mbeans.size()) {
                mbeans.get(event.position).setUserStatus("0");
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void initialized() {
        // Registered before the first request so no event is missed; onDestroy unregisters, so the
        // subscriptions live exactly as long as the activity.
        EventBus.getDefault().register(this);
        subCode = getIntent().getStringExtra("subCode");
        topicType = getIntent().getStringExtra("topicType");
        topicTitle = getIntent().getStringExtra("topicName");
        topicId = getIntent().getStringExtra("topicId");
        subTopicType = getIntent().getIntExtra("subTopicType", -1);

        mBigTitleContainer.setBigTitle(StringUtils.newString(topicTitle));
        recyclerView.setLayoutManager(new RefreshLinearLayoutManager(this));
        bindFloatButton();
        addRefreshListener();
        addLoadMoreListener();
        // The first page goes through the same false path that load-more uses; only
        // pull-to-refresh passes true.
        mPresenter.request(false, subCode, topicType);
    }

    @Override
    protected void initInject() {
        DaggerTopicListActivity$$Component.create().inject(this);
    }

    @Override
    public void loadDate(List<NeighbourDetailBean> beans) {
        mbeans = beans;
        // The adapter is built once, from the first list delivered. Later calls keep it and only
        // reassign mbeans before notifying.
        if (adapter == null) {
            adapter = new NeighboursTopicListAdapter(this, mbeans);
            adapter.setNeighboursPraiseInterface(this);
            recyclerView.setAdapter(adapter);
        }
        recyclerView.notifyData();
        loadView.loadComplete();
    }

    @Override
    public void initNoDataView() {
        loadView.loadCompleteNoData(getString(R.string.neighbours_no_topic));
    }

    @Override
    public void loadComplete() {
        uamaRefreshView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @Override
    public void canloadMore(boolean hasMore) {
        recyclerView.setCanLoadMore(hasMore);
    }


    /**
     * 绑定发布Button
     */
    public void bindFloatButton() {
        ImageButton publishBtn = mBigTitleContainer.getPublishBtn();
        publishBtn.setVisibility(View.VISIBLE);
        // Clearing the foreground image leaves only the publish_button background visible.
        publishBtn.setImageResource(0);
        publishBtn.setBackgroundResource(R.mipmap.publish_button);

        //如果是机构
        if (RolesUtil.isOrgPublish(subTopicType)) {
            //业主身份
            if (RolesUtil.hasRepresentation()) {
                publishBtn.setVisibility(View.VISIBLE);
            } else {
                publishBtn.setVisibility(View.GONE);
            }
        } else {
            publishBtn.setVisibility(View.VISIBLE);
        }

        // The button may be hidden for organisation topics, but the listener is attached in every
        // case.
        publishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped so the image picker is not opened twice.
                if (Tool.isFastDoubleClick()) return;

                // Nothing happens unless loginInterceptor returns true. For organisation topics,
                // hasIdentity must also return true before the picker opens.
                if (RolesUtil.loginInterceptor()) {
                    //如果是机构才校验
                    if (RolesUtil.isOrgPublish(subTopicType)) {
                        if (RolesUtil.hasIdentity(TopicListActivity.this))
                            goChooseImage();
                    } else
                        goChooseImage();
                }
            }
        });
    }

    /**
     * 刷新
     */
    public void addRefreshListener() {
        uamaRefreshView.addOnRefreshListener(new UamaRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.request(true, subCode, topicType);
            }
        });
    }

    /**
     * 加载更多
     */
    public void addLoadMoreListener() {
        recyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                mPresenter.request(false, subCode, topicType);
            }
        });
    }

    private void goChooseImage() {
        LotuseeAndUmengUtils.onV40Event(this, "neighbor_list_post_click");
        // Request code 1943 is what onActivityResult matches to build the publish screen's
        // arguments.
        SelectImageUtils.goToChooseImageInActivity(this, 9, true, 1943);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches use the same bundle carrying "LABEL". Result 1999 opens the publish screen
        // with no images. RESULT_OK with data also adds the chosen paths under "chooseImages". Any
        // other result code, such as a cancel, opens nothing.
        if (requestCode == 1943) {
            Label label = new Label();
            label.setTopicId(topicId);
            label.setTopicTitle(topicTitle);
            label.setTopicType(topicType);
            label.setSubTopicType(subTopicType);

            Bundle bundle = new Bundle();
            bundle.putSerializable("LABEL", label);
            if (resultCode == 1999) {
                ArouterUtils.startActivity("/uama_neighbour/NeighboursPublishActivity", bundle);
            }
            if (resultCode == RESULT_OK && data != null) {
                bundle.putSerializable("chooseImages",
                        (Serializable) Matisse.obtainPathResult(data));
                ArouterUtils.startActivity("/uama_neighbour/NeighboursPublishActivity", bundle);
            }
        }
    }

    @Override
    public void neighboursPraise(String neighboursId, final int position) {
        // The row is updated only after the server call reports success. The position check skips
        // the update if the list has shrunk below it in the meantime.
        NeighbourDetailUtils.praise(mContext, neighboursId, "0", new SuccessListener() {
            @Override
            public void success() {
                if (like_anim_view != null) {
                    LikeAnimationUtils.bindAnimation(like_anim_view);
                }
                if (ListUtils.isNotEmpty(mbeans) && position < mbeans.size()) {
                    mbeans.get(position).setIsPraised(1);
                    // The count goes up by exactly one locally; for example, 4 becomes 5 without
                    // reloading the row.
                    mbeans.get(position).setTopicPraiseNumber(mbeans.get(position).getTopicPraiseNumber() + 1);
                    recyclerView.notifyData();
                }
            }
        });
    }

    @Override
    public void neighboursCancelPraise(String neighboursId, final int position) {
        NeighbourDetailUtils.cancelPraise(mContext, neighboursId, new SuccessListener() {
            @Override
            public void success() {
                if (ListUtils.isNotEmpty(mbeans) && position < mbeans.size()) {
                    // The count is floored at zero: a row showing 0 gives -1 here, which is reset
                    // to 0.
                    int number = mbeans.get(position).getTopicPraiseNumber() - 1;
                    if (number < 0)
                        number = 0;
                    mbeans.get(position).setIsPraised(0);
                    mbeans.get(position).setTopicPraiseNumber(number);
                    recyclerView.notifyData();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publishSuccess(NeighbourPublishEvent event) {
        try {
            NoticeCheckUtil.check(this, 3);
            // A new post is put at the top only when its topic type, as a string, equals this
            // screen's topicType. For example, getTopicType() 5 matches topicType "5".
            if (null != event.neighbourDetailBean) {
                if (topicType.equals(String.valueOf(event.neighbourDetailBean.getTopicType()))) {
                    mbeans.add(0, event.neighbourDetailBean);
                    recyclerView.notifyData();
                }
            }
        } catch (Exception e) {
            // Any exception thrown inside the block is printed, and the event is otherwise
            // ignored.
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(NeighbourListActionEvent event) {
        for (int i = 0; i < mbeans.size(); i++) {
            if (mbeans.get(i).getNeighborId().equals(event.detailBean.getNeighborId())) {
                // Type 1 copies praise status and count to the first matching row, then stops.
                // Type 0 removes a matching row. Type 3 copies the comment count. Any other type
                // changes nothing, but the list still redraws.
                if (event.type == 1) {
                    mbeans.get(i).setIsPraised(event.detailBean.getPraiseStatus());
                    mbeans.get(i).setTopicPraiseNumber(event.detailBean.getTopicPraiseNumber());
                    break;
                } else if (event.type == 0) {
                    mbeans.remove(i);
                } else if (event.type == 3) {
                    mbeans.get(i).setTopicCommentNumber(event.detailBean.getTopicCommentNumber());
                }
            }
        }
        recyclerView.notifyData();
    }

    @Override
    public void onDestroy() {
        // The analytics event is sent before unregistering and before the base class tears down.
        LotuseeAndUmengUtils.onV40Event(this, "neighbor_list_back_click");
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(CommentEvent event) {
        if (!TextUtils.isEmpty(event.neighboursId) && ListUtils.isNotEmpty(mbeans)) {
            for (int i = 0; i < mbeans.size(); i++) {
                // Every row whose id matches gets its comment count raised by one, with a redraw
                // for each match.
                if (mbeans.get(i).getNeighborId().equals(event.neighboursId)) {
                    int number = mbeans.get(i).getTopicCommentNumber() + 1;
                    mbeans.get(i).setTopicCommentNumber(number);
                    recyclerView.notifyData();
                }
            }
        }
    }
}
