/*
 * Lists the organizations tied to the house in the "houseId" extra under one sticky header, which
 * shows the community name from the "communityName" extra, and lets the user pick one. The list
 * comes from UserService.getOrgListByHouse. A tapped row reaches chooseHouse through the adapter,
 * which forwards the incoming extras plus the chosen organization to the register-complete screen.
 * The button instead opens project choice in the organization module with the registration flags.
 */
package com.belvabex.user.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.entity.Organization;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.user.R;
import com.belvabex.user.R2;
import com.belvabex.user.api.UserService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

@Route(path = "/uama_user/ChooseOrgAutoActivity")
public class ChooseOrgAutoActivity extends BaseActivity {

    @BindView(R2.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Created empty and filled only when the request returns data.
     */
    ChooseOrgAutoAdapter mHeadAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.user_choose_org_auto_activity;
    }

    @Override
    protected void initialized() {
        mTitleBar.customStyleWithLeft(this, getString(R.string.user_please_choose));
        mHeadAdapter = new ChooseOrgAutoAdapter(new ArrayList<Organization>());
        mRecyclerView.setAdapter(mHeadAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The decoration takes header ids and header views from the same adapter that is set on
        // the list.
        mRecyclerView.addItemDecoration(new StickyRecyclerHeadersDecoration(mHeadAdapter));
        getHomeOrgList(getIntent().getStringExtra("houseId"));
    }

    private void getHomeOrgList(String houseId) {
        // The request runs asynchronously through AdvancedRetrofitHelper with this activity; only
        // the success callback is handled here.
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(UserService.class).getOrgListByHouse(houseId, "1"), new SimpleRetrofitCallback<SimpleListResp<Organization>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<Organization>> call, SimpleListResp<Organization> response) {
                super.onSuccess(call, response);
                // Null or empty data leaves the list as it was, which is empty on first load, and
                // no message is shown.
                if (response.getData() != null) {
                    if (response.getData().size() > 0) {
                        List<Organization> list = response.getData();
                        for (Organization org : list) {
                            org.setCommunityName(getIntent().getStringExtra("communityName"));
                            // Every row gets the same community name and group id 1, so the one
                            // header shows the right text whatever row it is bound to.
                            org.setGroupId(1L);
                        }
                        mHeadAdapter.setNewData(list);
                    }
                }
            }
        });
    }

    public void chooseHouse(Organization org) {
        // The chosen organization is added to the incoming extras, so everything they carried
        // passes on to the next screen as well.
        Bundle bundle = getIntent().getExtras();
        bundle.putSerializable("Organization", org);
        ArouterUtils.startActivity("/uama_user/RegisterCompleteActivity", bundle);
    }

    @OnClick(R2.id.btn)
    public void clickBtn() {
        // A fresh bundle: only userId and the two flags go to the project screen, not the other
        // incoming extras.
        Bundle bundle = new Bundle();
        bundle.putString("userId", getIntent().getStringExtra("userId"));
        bundle.putBoolean("NOT_ORG", true);
        bundle.putBoolean("REGISTER", true);
        ArouterUtils.startActivity("/uama_organization/OrgChooseProjectActivity", bundle);
    }
}
