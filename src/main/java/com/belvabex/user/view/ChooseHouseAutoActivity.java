/*
 * Shows a caller-supplied list of imported owner records grouped under sticky community headers,
 * and sends the user onward according to the record tapped. getHomeOrgList assigns group ids
 * before the adapter and header decoration are attached. chooseHouse branches on the record's
 * type: one type goes to automatic organization choice, one fetches the house's family
 * organizations, and one goes straight to registration with the record's organization. The family
 * branch opens ChooseFamilyActivity with the fetched list, or, when there are none, opens
 * registration with an empty family and finishes. Each route taken from a record stores the
 * record's community id and name in PreferenceUtils.
 */
package com.belvabex.user.view;

import android.content.Intent;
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
import com.belvabex.common.entity.HouseInfo;
import com.belvabex.common.entity.ImportedOwnersInfo;
import com.belvabex.common.entity.Organization;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.user.R;
import com.belvabex.user.R2;
import com.belvabex.user.api.UserService;

import java.io.Serializable;
import java.util.List;

import retrofit2.Call;

@Route(path = "/uama_user/ChooseHouseAutoActivity")
public class ChooseHouseAutoActivity extends BaseActivity {
    @BindView(R2.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Created only when the intent carries a non-empty record list; otherwise the RecyclerView
     * gets no adapter.
     */
    ChooseHouseAutoAdapter mHeadAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.user_choose_org_auto_activity;
    }

    @Override
    protected void initialized() {
        mTitleBar.customStyleWithLeft(this, getString(R.string.user_please_choose));
        getHomeOrgList();
    }

    private void getHomeOrgList() {
        // Groups are numbered by position, not by distinct name: community names A, A, B, A give
        // group ids 1, 1, 2, 3, so the headers show three sections. Records must arrive sorted by
        // community for each community to sit under one header.
        List<ImportedOwnersInfo> list = (List<ImportedOwnersInfo>) getIntent().getSerializableExtra("mImportedOwnersInfo");
        if (list != null && list.size() > 0) {
            // A new sticky-header group starts whenever the community name changes
            String headId = "";
            long group = 0;
            for (int i = 0; i < list.size(); i++) {
                if (!headId.equals(list.get(i).getCommunityName())) {
                    group++;
                    headId = list.get(i).getCommunityName();
                }
                list.get(i).setGroupId(group);
            }
            // The header decoration is built from this adapter, so list, layout manager and
            // headers exist only when records were supplied.
            mHeadAdapter = new ChooseHouseAutoAdapter(getIntent().getStringExtra("mixed"), list);
            mRecyclerView.setAdapter(mHeadAdapter);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(mHeadAdapter);
            mRecyclerView.addItemDecoration(headersDecor);
        }
    }

    /**
     * Type values other than 3, 1 and 2 do nothing. The type-2 branch reuses the incoming extras,
     * so everything the caller passed, the record list included, goes on to registration together
     * with an Organization built from the record's org id and name.
     */
    public void chooseHouse(ImportedOwnersInfo item) {
        if (item.getType() == 3) {
            PreferenceUtils.setCommunityId(item.getCommunityId());
            PreferenceUtils.setCommunityName(item.getCommunityName());
            Bundle extras = new Bundle();
            extras.putString("houseId", item.getRoomId());
            extras.putString("communityId", item.getCommunityId());
            extras.putString("communityName", item.getCommunityName());
            extras.putString("userId", getIntent().getStringExtra("userId"));
            // Types 3 and 2 both set BACK_CHOOSE_PROJECT to true instead of forwarding the
            // caller's value.
            extras.putBoolean("BACK_CHOOSE_PROJECT", true);
            ArouterUtils.startActivity("/uama_user/ChooseOrgAutoActivity", extras);
        } else if (item.getType() == 1) {
            getHomeOrgList(item, item.getRoomId());
        } else if (item.getType() == 2){
            PreferenceUtils.setCommunityId(item.getCommunityId());
            PreferenceUtils.setCommunityName(item.getCommunityName());
            Bundle bundle = getIntent().getExtras();
            bundle.putString("communityId", item.getCommunityId());
            bundle.putString("communityName", item.getCommunityName());
            bundle.putString("userId", getIntent().getStringExtra("userId"));
            bundle.putBoolean("BACK_CHOOSE_PROJECT", true);
            Organization organization = new Organization();
            organization.setOrgName(item.getOrgName());
            organization.setId(item.getOrgId());
            bundle.putSerializable("Organization", organization);
            ArouterUtils.startActivity("/uama_user/RegisterCompleteActivity", bundle);
        }
    }

    /**
     * Builds the house description and extras shared by the family routes, and as a side effect
     * stores the community id and name in PreferenceUtils. The community name fills both the group
     * name and the community name of the HouseInfo.
     */
    private Bundle getBundle(final ImportedOwnersInfo item) {
        HouseInfo houseInfo = new HouseInfo();
        houseInfo.setHouseId(item.getRoomId());
        houseInfo.setGroupName(item.getCommunityName());
        houseInfo.setHouseAddress(item.getHouseAddress());
        houseInfo.setCommunityName(item.getCommunityName());
        houseInfo.setCommunityId(item.getCommunityId());
        PreferenceUtils.setCommunityId(item.getCommunityId());
        PreferenceUtils.setCommunityName(item.getCommunityName());
        Bundle extras = new Bundle();
        extras.putSerializable("houseInfo", houseInfo);
        extras.putString("communityId", item.getCommunityId());
        extras.putString("communityName", item.getCommunityName());
        extras.putString("userId", getIntent().getStringExtra("userId"));
        extras.putBoolean("BACK_CHOOSE_PROJECT", true);
        return extras;
    }

    private void jumpFamily(final ImportedOwnersInfo item, List<Organization> list) {
        Bundle bundle = getBundle(item);
        // The fetched organizations travel as OrganizationList next to houseInfo.
        bundle.putSerializable("OrganizationList", (Serializable) list);
        ArouterUtils.startActivity("/uama_user/ChooseFamilyActivity", bundle);
    }
    @OnClick(R2.id.btn)
    public void clickBtn(){
        Bundle bundle = new Bundle();
        bundle.putString("userId",getIntent().getStringExtra("userId"));
        // Opens project selection with NOT_ORG and REGISTER set, forwarding only the userId.
        bundle.putBoolean("NOT_ORG", true);
        bundle.putBoolean("REGISTER",true);
        ArouterUtils.startActivity("/uama_organization/OrgChooseProjectActivity",bundle);
    }

    /**
     * The same request ChooseFamilyActivity makes, keyed by the record's room id. A non-empty
     * result opens the family list, while an empty or null list goes straight to registration and
     * closes this screen.
     */
    private void getHomeOrgList(final ImportedOwnersInfo item, String houseId) {
        AdvancedRetrofitHelper.enqueue(
                this
                , RetrofitManager.createService(UserService.class).getHomeOrgList(houseId, "2")
                , new SimpleRetrofitCallback<SimpleListResp<Organization>>() {

                    @Override
                    public void onSuccess(Call<SimpleListResp<Organization>> call, SimpleListResp<Organization> response) {
                        super.onSuccess(call, response);
                        if (response.getData() != null && response.getData().size() > 0) {
                            jumpFamily(item, response.getData());
                        } else {
                            addFamily(item);
                            finish();
                        }
                    }
                });
    }

    public void addFamily(final ImportedOwnersInfo item) {
        Bundle bundle = getBundle(item);
        // getBundle already set BACK_CHOOSE_PROJECT to true; this replaces it with the incoming
        // intent's value, which is also true when absent.
        bundle.putBoolean("BACK_CHOOSE_PROJECT", getIntent().getBooleanExtra("BACK_CHOOSE_PROJECT", true));
        bundle.putString("FamilyOrganizationId", "");
        bundle.putString("FamilyOrganizationName", "");
        // Empty family id and name are sent in place of a chosen family.
        ArouterUtils.startActivity("/uama_user/RegisterCompleteActivity", bundle, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
}
