/*
 * Lists the organisations of the community named by the "communityId" intent extra, fetched with
 * tag "1", and turns a tap on a row into a ChooseOrgEvent handled by setData. Depending on the
 * "choose" extra, the choice either goes back to the caller as an activity result or is forwarded,
 * with the original extras, to the register-complete screen. Tapping the search row registers this
 * activity on the default EventBus before opening the search screen, so a ChooseOrgEvent posted
 * while it is registered also reaches setData. The skip button posts an AutoLoginEvent instead.
 */
package com.belvabex.user.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.entity.Organization;
import com.belvabex.common.event.AutoLoginEvent;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.user.R;
import com.belvabex.user.R2;
import com.belvabex.user.api.UserService;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

@Route(path = "/uama_user/ChooseCompanyActivity")
public class ChooseCompanyActivity extends NormalBigTitleActivity {

    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Raw adapter that is created for Organization in initialized, which is why the click listener
     * casts the result of getItem.
     */
    BaseQuickAdapter mAdapter;
    @BindView(R2.id.load_view)
    LoadView mLoadView;

    @Override
    public int getContentLayoutId() {
        return R.layout.user_register_choose_company;
    }

    @Override
    public String getBigTitle() {
        return getString(R.string.choose_company);
    }

    @Override
    protected void initialized() {
        mBigTitleContainer.setSteepIn();
        mTitleBar.setHasBack(true);
        mTitleBar.rightTv.setText(R.string.jump_over);
        mTitleBar.rightTv.setVisibility(View.VISIBLE);
        // The skip button passes on the "isComplete" extra, which defaults to false, inside an
        // AutoLoginEvent.
        mTitleBar.rightTv.setOnClickListener(view -> EventBus.getDefault().post(new AutoLoginEvent(getIntent().getBooleanExtra("isComplete",false))));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts empty, and loadData fills it when the request returns.
        mAdapter = new BaseQuickAdapter<Organization>(R.layout.user_item_screen_type, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder helper, Organization item) {
                helper.setText(R.id.tx_screen, item.getOrgName());
            }
        };
        mRecyclerView.setAdapter(mAdapter);

        // A tap calls setData directly instead of posting an event, so it works even though this
        // activity registers on EventBus only after the search row is tapped.
        mAdapter.setOnRecyclerViewItemClickListener((view, position) -> setData(new ChooseOrgEvent((Organization)mAdapter.getItem(position))));
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setData(final ChooseOrgEvent chooseOrgEvent) {
        // When "choose" is true, the organisation goes back to the starting activity in the result
        // intent and this screen closes.
        if (true == getIntent().getBooleanExtra("choose", false)) {
            Intent intent = new Intent();
            intent.putExtra("Organization", chooseOrgEvent.getInfo());
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            // Otherwise the incoming extras are reused, with the organisation and a
            // BACK_CHOOSE_PROJECT flag added. This path expects the launching intent to carry
            // extras, because getExtras returns null when it has none.
            Bundle bundle = getIntent().getExtras();
            bundle.putSerializable("Organization", chooseOrgEvent.getInfo());
            bundle.putBoolean("BACK_CHOOSE_PROJECT", true);
            ArouterUtils.startActivity("/uama_user/RegisterCompleteActivity", bundle);
        }
        // Unregisters after handling one choice, so an event posted later does not run this
        // handler again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void autoLogin(AutoLoginEvent autoLoginEvent) {
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any registration added by the search row, so the bus keeps no reference to a
        // destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Asks with a null keyword, which Retrofit leaves out of the query, and a tagId of "1".
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(UserService.class).searchOrgInfoListByCommunity(getIntent().getStringExtra("communityId"), null, "1"),
                new SimpleRetrofitCallback<SimpleListResp<Organization>>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp<Organization>> call, SimpleListResp<Organization> response) {
                        super.onSuccess(call, response);
                        // Only a non-empty list replaces the adapter data and shows the content. A
                        // null response, a null list or zero items clears the list and shows the
                        // no-data view instead.
                        if (response != null && response.getData() != null && response.getData().size() > 0) {
                            mAdapter.setNewData(response.getData());
                            mLoadView.loadComplete();
                            return;
                        }
                        mAdapter.setNewData(new ArrayList());
                        mLoadView.loadCompleteNoData(R.mipmap.no_data_view, getString(R.string.no_content));
                    }
                });
    }

    @OnClick(R2.id.search_layout)
    public void clickSearchBtn() {
        // Registers only once, because EventBus throws when the same subscriber registers twice.
        // setData or onDestroy undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Passes this screen's extras on unchanged, so the search screen receives the same
        // communityId and choose values.
        ArouterUtils.startActivity("/uama_user/ChooseCompanySearchActivity", getIntent().getExtras());
    }


}
