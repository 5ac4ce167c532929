/*
 * Shows the paged list of comment notices and routes taps to the matching detail screen.
 * initialized builds the adapter over commentList. The presenter fills that list through setData
 * for the first page and addData for later pages, and pull-to-refresh or scrolling to the end
 * calls requestList with true or false. Tapping a row or its reply button marks the item read
 * locally, notifies the optional listener, redraws, opens a screen and logs an event. Loading
 * starts in initialized when isLoadNow is set, otherwise when a host calls lazyLoad.
 */
package com.belvabex.xflc.message.comment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.braberel.R;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.Tool;
import com.belvabex.common.base.MBaseFragment;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.constant.H5UrlConstant;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.log.LMLog;
import com.belvabex.xflc.message.bean.CommentListItem;
import com.belvabex.xflc.message.bus.UpdateNumEvent;
import com.belvabex.xflc.message.di.DaggerMessageComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommentListFragment extends MBaseFragment<CommentListContract.View, CommentListPresenter> implements CommentListContract.View {

    /**
     * Read from the arguments in initialized. When it is false, the list stays empty until
     * lazyLoad is called.
     */
    private boolean isLoadNow;
    /**
     * Backing list shared with the adapter. It is cleared and refilled in place and never
     * replaced, so the adapter keeps seeing the same instance.
     */
    private List<CommentListItem> commentList;

    @BindView(R.id.no_data_view)
    LoadView noDataView;
    @BindView(com.belvabex.base.R.id.recycle_view)
    RefreshRecyclerView refreshRecyclerView;
    @BindView(R.id.refresh_view)
    UamaRefreshView refreshView;

    /**
     * Optional host callback; it may be null, and every use checks it first.
     */
    CommentItemClickListener itemClickListener;

    public void setCommentItemClickListener(CommentItemClickListener itemListener) {
        itemClickListener = itemListener;
    }

    public void removeCommentItemListener() {
        if (itemClickListener != null) {
            itemClickListener = null;
        }
    }

    /**
     * Stores the flag in the fragment arguments, so it is read back in initialized rather than
     * passed to a constructor.
     */
    public static CommentListFragment newInstance(boolean isLoadNow) {
        CommentListFragment fragment = new CommentListFragment();
        Bundle args = new Bundle();
        args.putBoolean("isLoadNow", isLoadNow);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LMLog.d("onCreate----------");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LMLog.d("onCreateView----------");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Injects this fragment's dependencies through the message component.
     */
    @Override
    protected void initInject() {
        LMLog.d("initInject----------");
        DaggerMessageComponent
                .builder()
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        LMLog.d("getLayoutId----------");
        return R.layout.message_fragment_comment_list;
    }

    @Override
    protected void initialized() {
        LMLog.d("initialized----------");
        if (getArguments() != null) {
            isLoadNow = getArguments().getBoolean("isLoadNow");
        }
        // Must exist before the adapter is created, because the adapter is handed this same list.
        commentList = new ArrayList<>();
        refreshRecyclerView.setLayoutManager(new RefreshLinearLayoutManager(getContext()));
        refreshRecyclerView.setAdapter(new RecycleCommonAdapter<CommentListItem>(getContext(), commentList, R.layout.message_item_comment_list) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final CommentListItem item, int position) {
                // Both the row and its reply button carry the item as a view tag, and the click
                // handlers read it back from the clicked view.
                holder.itemView.setTag(item);
                UamaImageView msgIcon = holder.getView(R.id.msg_icon);
                UamaImageView msgImg = holder.getView(R.id.msg_reply_img);
                msgIcon.setImage(item.getHeadPicName());
                // Hides the reply thumbnail for a null or empty picture string and shows it
                // otherwise. Visibility is set both ways because a reused holder keeps the
                // previous row's state.
                if (item.getTopicPicture() == null || item.getTopicPicture().length() <= 0) {
                    msgImg.setVisibility(View.GONE);
                } else {
                    msgImg.setImage(item.getTopicPicture());
                    msgImg.setVisibility(View.VISIBLE);
                }
                holder.setText(R.id.msg_name, item.getUserName());
                holder.setText(R.id.msg_time, item.getUpdateTime());
                holder.setText(R.id.msg_content, item.getMsgContent());
                holder.setText(R.id.msg_reply, item.getMsgTheme());
                ImageView msgRedPiont = holder.getView(R.id.msg_red_piont);
                // Any isRead value other than 1 counts as unread and shows the red dot, so 0 and 2
                // both show it.
                if (item.getIsRead() != 1) {
                    msgRedPiont.setVisibility(View.VISIBLE);
                } else {
                    msgRedPiont.setVisibility(View.GONE);
                }
                TextView textView = holder.getView(R.id.btn_reply);
                textView.setTag(item);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ignores rapid repeated taps, then stops if AppUtils reports that its
                        // address-review toast was shown.
                        if (Tool.isFastDoubleClick()) {
                            return;
                        }
                        if (AppUtils.isShowAddressExamineToast(mActivity)) {
                            return;
                        }
                        CommentListItem item = (CommentListItem) v.getTag();
                        if (item == null) {
                            return;
                        }
                        Bundle bundle = new Bundle();
                        // Marks the item read only in the local list; the redraw below then clears
                        // its red dot.
                        item.setIsRead(1);

                        if (itemClickListener != null) {
                            itemClickListener.commentItemClick();
                        }
                        refreshRecyclerView.notifyData();
                        bundle.putString("ToUserName", item.getUserName());
                        bundle.putString("MessageId", item.getMsgId());
                        bundle.putInt("CommentType", item.getMessageType());
                        bundle.putString("NeighbourId", item.getNeighborId());
                        // Opens the comment screen with the target user, message id, comment type
                        // and post id, then logs the tap with the message id.
                        ArouterUtils.startActivity("/uama_neighbour/NeighbourCommentActivity", bundle);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("msgId", item.getMsgId());
                        LotuseeAndUmengUtils.onV40MapEvent(mContext, "main_message_comment_reply_click", map);
                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final CommentListItem item = (CommentListItem) v.getTag();
                        if (item != null) {
                            if (itemClickListener != null) {
                                itemClickListener.commentItemClick();
                            }
                            item.setIsRead(1);
                            refreshRecyclerView.notifyData();
                            //邻里帖子
                            if (item.getMessageType() == 1) {
                                mPresenter.getNeighbourDetail(item.getNeighborId());
                            } else if (item.getMessageType() == 2) {
                                //邻里活动
                                ArouterUtils.startActivity("/uama_neighbour/ActivityDetailActivity", "ActivityId", item.getNeighborId());
                            } else if (item.getMessageType() == 5) {
                                Bundle bundle = new Bundle();
                                bundle.putString("ActivityId", item.getNeighborId());
                                bundle.putString("URL", H5UrlConstant.ActivityDetail);
                                ArouterUtils.startActivity("/uama_neighbour/H5ActiveListActivity", bundle);
                            }
                            HashMap<String, String> map = new HashMap<>();
                            map.put("neighborId", item.getNeighborId());
                            map.put("toUser", item.getToUser());
                            map.put("msgId", item.getMsgId());
                            LotuseeAndUmengUtils.onV40MapEvent(mContext, "main_message_comment_item_click", map);
                        }
                    }
                });
            }
        });
        // Scrolling to the end calls requestList(false) for a later page, whose items arrive
        // through addData.
        refreshRecyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                mPresenter.requestList(false);
            }
        });
        // A refresh reloads from the first page and posts UpdateNumEvent so that subscribers can
        // recount.
        refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.requestList(true);
                postUpdateNumEvent();
            }
        });
        // When isLoadNow is false, the first load waits for a call to lazyLoad.
        if (isLoadNow) {
            lazyLoad();
        }
    }

    /**
     * Requests the first page only when the list has no data and the presenter exists, so repeated
     * calls after data has arrived do nothing.
     */
    public void lazyLoad() {
        if (!CollectionUtils.hasData(commentList) && mPresenter != null) {
            mPresenter.requestList(true);
        }
    }

    @Override
    public void showLoading() {
        refreshView.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        refreshView.setRefreshing(false);
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.show(mContext, message);
    }

    /**
     * Marks every loaded item read locally and redraws; items on pages not yet loaded are
     * unaffected.
     */
    public void setAllRead() {
        for (CommentListItem item :
                commentList) {
            item.setIsRead(1);
        }
        refreshRecyclerView.notifyData();
    }

    /**
     * Hides the list and fills the empty view with the no-comment text and image.
     */
    @Override
    public void showNoData() {
        noDataView.setVisibility(View.VISIBLE);
        refreshRecyclerView.setVisibility(View.GONE);
        noDataView.loadCompleteNoData(getString(R.string.message_no_comment_tip));
        noDataView.loadCompleteNoData(R.mipmap.no_message_view);
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        refreshRecyclerView.setCanLoadMore(canLoadMore);
    }

    /**
     * Replaces the whole list with the first page and swaps the empty view back out. A null list
     * leaves the screen unchanged.
     */
    @Override
    public void setData(List<CommentListItem> list) {
        if (list != null) {
            commentList.clear();
            commentList.addAll(list);
            refreshRecyclerView.notifyData();
            noDataView.setVisibility(View.GONE);
            refreshRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Appends a later page and ends the load-more state. With a null list, loadMoreComplete is not
     * called.
     */
    @Override
    public void addData(List<CommentListItem> list) {
        if (list != null) {
            commentList.addAll(list);
            refreshRecyclerView.notifyData();
            refreshRecyclerView.loadMoreComplete();
        }
    }

    /**
     * Called by the presenter once the post lookup returns data; an empty id opens nothing.
     */
    @Override
    public void goNeighbourDetail(String neighbourId) {
        if (!TextUtils.isEmpty(neighbourId)) {
            ArouterUtils.startActivity("/uama_neighbour/NeighbourDetailActivity", "ID", neighbourId);
        }
    }

    private void postUpdateNumEvent() {
        EventBus.getDefault().post(new UpdateNumEvent());
    }

    /**
     * Implemented by a host that wants to know when a comment row or its reply button is tapped.
     */
    public interface CommentItemClickListener {
        void commentItemClick();
    }
}
