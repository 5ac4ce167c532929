/*
 * Shows the user's family members as a paged list with pull-to-refresh and load-more, plus a
 * header row that opens the add-member screen. A refresh resets curPage to 1 and calls
 * requestData. It can come from the pull gesture, from the fragment becoming visible with an empty
 * list, or from a family-type CompleteInfomationRefreshEvent. Load-more calls requestData with the
 * current curPage. A successful response replaces (page 1) or extends the shared infos list that
 * the adapter renders, and loadComplete then advances curPage. The fragment registers on the
 * default EventBus in initialized and unregisters in onDestroyView, so those two calls must stay
 * paired.
 */
package com.belvabex.mine.complete;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.belvabex.common.base.BaseFragment;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.event.CompleteInfomationRefreshEvent;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.view.CommonMenuItem;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.mine.R;
import com.belvabex.mine.R2;
import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.bean.FamilyMemberInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class FamilyInfomationFragment extends BaseFragment implements RefreshRecyclerView.LoadDataListener, UamaRefreshView.OnRefreshListener, View.OnClickListener {

    private RecycleCommonAdapter adapter;
    /**
     * Next page number to request; 1 means the next successful response replaces the list, and
     * each successful load increments it.
     */
    private int curPage = 1;
    /**
     * Backing list shared with the adapter; it is changed in place, so the adapter shows the new
     * rows after notifyData.
     */
    private List<FamilyMemberInfo> infos = new ArrayList<>();

    @BindView(R2.id.rcv_family_members)
    RefreshRecyclerView rcvFamilyMembers;
    @BindView(R2.id.uama_refresh_view)
    UamaRefreshView uamaRefreshView;

    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment_family_infomation;
    }

    @Override
    protected void initialized() {
        EventBus.getDefault().register(this);
        RefreshLinearLayoutManager manager = new RefreshLinearLayoutManager(getContext());
        rcvFamilyMembers.setLayoutManager(manager);

        // Each row copies one FamilyMemberInfo's five fields onto the right-hand text of its menu
        // items; rows are display-only.
        adapter = new RecycleCommonAdapter<FamilyMemberInfo>(mContext, infos, R.layout.mine_family_member_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, FamilyMemberInfo info, int position) {
                CommonMenuItem cmiName = (CommonMenuItem) holder.getView(R.id.menu_item_name);
                CommonMenuItem cmiPhone = (CommonMenuItem) holder.getView(R.id.menu_item_phone);
                CommonMenuItem cmiSex = (CommonMenuItem) holder.getView(R.id.menu_item_sex);
                CommonMenuItem cmiBirthday = (CommonMenuItem) holder.getView(R.id.menu_item_birthday);
                CommonMenuItem cmiRelation = (CommonMenuItem) holder.getView(R.id.menu_item_relation);

                cmiName.setRightInfoTV(info.getUserName());
                cmiPhone.setRightInfoTV(info.getContact());
                cmiSex.setRightInfoTV(info.getSex());
                cmiBirthday.setRightInfoTV(info.getBirthday());
                cmiRelation.setRightInfoTV(info.getRelation());
            }
        };
        rcvFamilyMembers.setAdapter(adapter);
        rcvFamilyMembers.setLoadDataListener(this);
        // The header is inflated against the recycler but not attached (false), so the adapter
        // places it as the first row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_family_add_members, rcvFamilyMembers, false);
        adapter.setHeaderView(view);
        final TextView tvAdd = view.findViewById(R.id.tv_add);
        tvAdd.setText(mContext.getString(R.string.uama_mine_add_family_members));
        view.findViewById(R.id.layout_add).setOnClickListener(this);
        initRefresh();
    }

    private void initRefresh() {
        uamaRefreshView = rootView.findViewById(R.id.uama_refresh_view);
        uamaRefreshView.addOnRefreshListener(this);
        uamaRefreshView.autoRefresh();
    }

    private void requestData() {

        // Asks for 20 members per page at curPage; both callbacks call refreshComplete, so the
        // refresh indicator is ended after either a response or an error.
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ApiService.class)
                .getFamilyInfo(curPage, 20), new SimpleRetrofitCallback<SimplePagedListResp<FamilyMemberInfo>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<FamilyMemberInfo>> call, SimplePagedListResp<FamilyMemberInfo> resp) {
                super.onSuccess(call, resp);
                uamaRefreshView.refreshComplete();
                // A missing data or pageResult block leaves both the list and curPage unchanged,
                // so the same page is requested next time.
                if (resp.getData() == null || resp.getData().getPageResult() == null) {
                    return;
                }
                // The server's hasMore flag decides whether load-more stays enabled.
                rcvFamilyMembers.setCanLoadMore(resp.getData().getPageResult().isHasMore());
                // Example: after a refresh curPage is 1, so old rows are cleared before the new 20
                // are added; loadComplete then makes it 2, and the next load-more asks for page 2.
                if (curPage == 1) {
                    infos.clear();
                }
                infos.addAll(resp.getData().getResultList());
                CollectionUtils.hasData(infos);
                loadComplete();
            }

            @Override
            public void onError(Call<SimplePagedListResp<FamilyMemberInfo>> call, BaseResp resp) {
                super.onError(call, resp);
                uamaRefreshView.refreshComplete();
                // curPage is not advanced on error, so a retry requests the same page again.
                rcvFamilyMembers.loadMoreComplete();
            }
        });
    }

    private void loadComplete() {
        curPage++;
        rcvFamilyMembers.notifyData();
        rcvFamilyMembers.loadMoreComplete();
    }

    @Override
    public void onLoadMore() {
        requestData();
    }

    @Override
    public void onRefresh() {
        curPage = 1;
        requestData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads only when the list is empty, so returning to a populated tab keeps its rows and
        // page position.
        if (getUserVisibleHint()) {
            if (!CollectionUtils.hasData(infos)) {
                onRefresh();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_add) {
            //添加
            ArouterUtils.startActivity("/uama_mine/AddFamilyMembersActivity");
        }
    }

    @Subscribe
    public void onRefreshEvent(CompleteInfomationRefreshEvent event) {
        if (event == null) {
            return;
        }

        // Only the family refresh type reacts; other types posted with the same event class are
        // ignored.
        if (event.getRefreshType() == CompleteInfomationRefreshEvent.refresh_type_family) {
            uamaRefreshView.autoRefresh();
            onRefresh();
        }
    }
}
