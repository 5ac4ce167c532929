/*
 * Builds the three-page message centre in initialized. It wires the title bar's all-read action,
 * binds the notice-type list, places the comment and private-message fragments in their
 * containers, adds the tabs in TAB_* order and picks the start page from the intent. Switching
 * pages never swaps fragments; showTab only toggles the visibility of the notice list and the two
 * containers. The unread count comes from refreshTabNum, which runs at start, after all-read
 * succeeds, when the comment list reports an item click and on each UpdateNumEvent; that count
 * drives both the notice tab label and the launcher badge. EventBus registration lasts from
 * initialized until onDestroy.
 */
package com.belvabex.xflc.message;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.domain.UserNoticeNum;
import com.braberel.fragment.PrivateMsgFragment;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.xflc.message.api.MessageApiService;
import com.belvabex.xflc.message.bean.NoticeTypeInfo;
import com.belvabex.xflc.message.bus.UpdateNumEvent;
import com.belvabex.xflc.message.comment.CommentListFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 消息中心：通知（按类型，点开为该类型的通知列表）、评论与私信（点开为与对方的聊天）三页；"index" 选页
 * （0 通知，1 评论，2 私信），推送带来的 msgType 从 1 数起选页（1 通知，2 评论，3 私信）。
 * 标题栏右侧"全部已读"把通知和评论都标为已读；通知页签上显示未读数。
 */
@Route(path = "/uama_main/MessageActivity")
public class MessageActivity extends BaseActivity {

    /**
     * Tab positions. They must match the order of the addTab calls below, because showTab, the
     * start index and the tab-label update all compare positions against these values.
     */
    public static final int TAB_NOTICE = 0;
    public static final int TAB_COMMENT = 1;
    public static final int TAB_PRIVATE = 2;

    private TitleBar titleBar;
    private TabLayout tabLayout;
    private RecyclerView noticeTypeView;
    private View commentContainer;
    private View privateContainer;

    /**
     * Backing list given to the adapter. requestNoticeTypes refills it in place and then calls
     * notifyDataSetChanged.
     */
    private final List<NoticeTypeInfo> noticeTypes = new ArrayList<>();
    private RecycleCommonAdapter<NoticeTypeInfo> noticeTypeAdapter;
    private CommentListFragment commentListFragment;
    private MessageApiService apiService;

    @Override
    protected int getLayoutId() {
        return R.layout.message_activity;
    }

    @Override
    protected void initialized() {
        // Registered here and unregistered in onDestroy, so handleUpdateNumEvent receives events
        // only while the screen exists.
        EventBus.getDefault().register(this);
        apiService = RetrofitManager.createService(MessageApiService.class);

        titleBar = findViewById(R.id.title_bar);
        tabLayout = findViewById(R.id.message_tab);
        noticeTypeView = findViewById(R.id.message_notice_type_rv);
        commentContainer = findViewById(R.id.message_comment_container);
        privateContainer = findViewById(R.id.message_private_container);

        titleBar.customStyleWithRightText(this, getString(R.string.message_center), getString(R.string.message_all_read), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allRead();
            }
        });

        noticeTypeView.setLayoutManager(new LinearLayoutManager(this));
        noticeTypeAdapter = new RecycleCommonAdapter<NoticeTypeInfo>(this, noticeTypes, R.layout.message_item_notice_type) {
            @Override
            public void convert(RecycleCommonViewHolder holder, NoticeTypeInfo item, int position) {
                // The row's current item is stored as the tag and read back in the click listener,
                // so a recycled row opens the type it shows now.
                holder.itemView.setTag(item);
                holder.setText(R.id.notice_type_name, item.getNoticeTypeName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NoticeTypeInfo info = (NoticeTypeInfo) v.getTag();
                        Bundle bundle = new Bundle();
                        // noticeType arrives as a string and is converted to int for the list
                        // screen; the type name doubles as that screen's title.
                        bundle.putInt("noticeType", ConvertUtils.getIntByString(info.getNoticeType()));
                        bundle.putString("title", info.getNoticeTypeName());
                        ArouterUtils.startActivity("/uama_main/NoticeTypeListActivity", bundle);
                    }
                });
            }
        };
        noticeTypeView.setAdapter(noticeTypeAdapter);

        // The default page is notices. A push's msgType, if present, overrides index and is
        // counted from one: for example msgType "2" gives 2 - 1 = 1, the comment tab.
        int index = getIntent().getIntExtra("index", TAB_NOTICE);
        String msgType = getIntent().getStringExtra("msgType");
        if (msgType != null) {
            index = ConvertUtils.getIntByString(msgType) - 1;
        }
        // Opened on the comment tab, the list loads as soon as its view is made; else on the first switch to it.
        commentListFragment = CommentListFragment.newInstance(index == TAB_COMMENT);
        // Cleared again in onDestroy through removeCommentItemListener.
        commentListFragment.setCommentItemClickListener(new CommentListFragment.CommentItemClickListener() {
            @Override
            public void commentItemClick() {
                refreshTabNum();
            }
        });
        // Both pages are placed once. Later tab switches only change container visibility, so
        // neither fragment is replaced.
        replaceFragment(commentListFragment, R.id.message_comment_container);
        replaceFragment(new PrivateMsgFragment(), R.id.message_private_container);

        tabLayout.addTab(tabLayout.newTab().setText(R.string.message_tab_notice));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.message_tab_comment));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.mu_neigh_private_letter));
        // Added after the three tabs exist; the first addTab has already selected tab 0 without
        // calling this listener.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Any index other than 1 or 2 falls back to notices: msgType "4" gives 3 and msgType "0"
        // gives -1, and both open the notice tab.
        TabLayout.Tab tab = tabLayout.getTabAt(index == TAB_COMMENT || index == TAB_PRIVATE ? index : TAB_NOTICE);
        // showTab is called directly because selecting the already selected notice tab only fires
        // onTabReselected, which does nothing here. Without this call the listener would never set
        // the visibilities.
        tab.select();
        showTab(tab.getPosition());

        requestNoticeTypes();
        refreshTabNum();
    }

    /**
     * For positions 0 to 2, exactly one of the three views is visible. The comment list's lazyLoad
     * runs only once the fragment has a view; before that, the flag given to newInstance covers
     * the first load.
     */
    private void showTab(int position) {
        noticeTypeView.setVisibility(position == TAB_NOTICE ? View.VISIBLE : View.GONE);
        commentContainer.setVisibility(position == TAB_COMMENT ? View.VISIBLE : View.GONE);
        privateContainer.setVisibility(position == TAB_PRIVATE ? View.VISIBLE : View.GONE);
        if (position == TAB_COMMENT && commentListFragment.getView() != null) {
            commentListFragment.lazyLoad();
        }
    }

    private void requestNoticeTypes() {
        AdvancedRetrofitHelper.enqueue(this, apiService.getNoticeTypeList(), new SimpleRetrofitCallback<SimpleListResp<NoticeTypeInfo>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<NoticeTypeInfo>> call, SimpleListResp<NoticeTypeInfo> resp) {
                noticeTypes.clear();
                // Null data leaves the list empty rather than keeping the old types.
                if (resp.getData() != null) {
                    noticeTypes.addAll(resp.getData());
                }
                noticeTypeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Call<SimpleListResp<NoticeTypeInfo>> call, String errorCode, String errorMessage) {
                // On failure the old list stays as it was and only the message is shown.
                ToastUtil.show(mContext, errorMessage);
            }
        });
    }

    /**
     * 重新取未读通知数，显示在通知页签上，并同步到桌面图标角标。
     */
    public void refreshTabNum() {
        AdvancedRetrofitHelper.enqueue(this, apiService.getUserNoticeNum(), new SimpleRetrofitCallback<SimpleResp<UserNoticeNum>>() {
            @Override
            public void onSuccess(Call<SimpleResp<UserNoticeNum>> call, SimpleResp<UserNoticeNum> resp) {
                // Missing data counts as zero. For example, total 5 shows the numbered label and
                // sends badge count 5; total 0 restores the plain label and sends a badge count of
                // 0.
                int total = resp.getData() == null ? 0 : resp.getData().getTotal();
                TabLayout.Tab tab = tabLayout.getTabAt(TAB_NOTICE);
                if (total > 0) {
                    tab.setText(getString(R.string.message_tab_notice_num, total));
                } else {
                    tab.setText(R.string.message_tab_notice);
                }
                BadgeUtil.applyBadgeCount(mContext, total);
            }
        });
    }

    private void allRead() {
        AdvancedRetrofitHelper.enqueue(this, apiService.noticeAllRead(), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp resp) {
                // The comment list is marked read, the toast shown and the count refetched only on
                // success; on error nothing changes except the toast.
                commentListFragment.setAllRead();
                ToastUtil.show(mContext, R.string.message_all_read_done);
                refreshTabNum();
            }

            @Override
            public void onError(Call<BaseResp> call, String errorCode, String errorMessage) {
                ToastUtil.show(mContext, errorMessage);
            }
        });
    }

    /**
     * Runs on the main thread whatever thread posts the event, and every UpdateNumEvent triggers a
     * fresh count request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUpdateNumEvent(UpdateNumEvent event) {
        refreshTabNum();
    }

    @Override
    protected void onDestroy() {
        // Unregisters and detaches the comment click listener before super.onDestroy, so neither
        // can call back into this activity after it is gone.
        EventBus.getDefault().unregister(this);
        commentListFragment.removeCommentItemListener();
        super.onDestroy();
    }
}
