/*
 * Lists the family organizations attached to a house and sends the user on to registration with
 * the chosen one. initialized builds the list, then fetches organizations for the house id of the
 * required houseInfo extra. A tap on a row copies the incoming extras, adds that organization's id
 * and name, and starts RegisterCompleteActivity. The add-family button does the same but passes
 * empty strings for the id and name. When the fetch returns no organizations the screen skips
 * itself: it starts registration as if adding a family and finishes.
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.entity.HouseInfo;
import com.belvabex.common.entity.Organization;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.user.R;
import com.belvabex.user.R2;
import com.belvabex.user.api.UserService;

import java.util.ArrayList;

import retrofit2.Call;

@Route(path = "/uama_user/ChooseFamilyActivity")
public class ChooseFamilyActivity extends BaseActivity {
    @BindView(R2.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Filled only by getHomeOrgList's success callback; it starts with an empty list.
     */
    private BaseQuickAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.user_choose_family;
    }

    @Override
    protected void initialized() {
        mTitleBar.setTitle("选择家庭");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<Organization>(R.layout.user_choose_family_item, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, Organization item) {
                // Only 11-character numbers are passed through StringUtils.phoneNumDeal; others
                // are shown unchanged.
                if (item.getMobileNum().length() == 11) {
                    helper.setText(R.id.phone, StringUtils.phoneNumDeal(item.getMobileNum()));
                } else {
                    helper.setText(R.id.phone, item.getMobileNum());
                }

                helper.setText(R.id.name, item.getOrgName());
                UamaImageView imageView = helper.getView(R.id.img);
                if (item.getHeadPicName() != null) {
                    imageView.setImage(item.getHeadPicName());
                }
                // The listener is attached again on each bind, so it captures the item currently
                // shown in that row.
                helper.setOnClickListener(R.id.layout, view -> {
                    Bundle extras = getIntent().getExtras();
                    // BACK_CHOOSE_PROJECT is forwarded from the incoming intent, and it is true
                    // when the caller left it out.
                    extras.putBoolean("BACK_CHOOSE_PROJECT", getIntent().getBooleanExtra("BACK_CHOOSE_PROJECT", true));
                    extras.putString("FamilyOrganizationId", item.getId());
                    extras.putString("FamilyOrganizationName", item.getOrgName());
                    // NEW_TASK with CLEAR_TOP and SINGLE_TOP reuses an existing registration
                    // screen and closes what sits above it instead of adding another copy.
                    ArouterUtils.startActivity("/uama_user/RegisterCompleteActivity", extras, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                });
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        // Requires the houseInfo extra; the request is keyed by its house id.
        getHomeOrgList(((HouseInfo) getIntent().getSerializableExtra("houseInfo")).getHouseId());
    }

    private void getHomeOrgList(String houseId) {
        AdvancedRetrofitHelper.enqueue(
                this
                , RetrofitManager.createService(UserService.class).getHomeOrgList(houseId, "2")
                , new SimpleRetrofitCallback<SimpleListResp<Organization>>() {

                    @Override
                    public void onSuccess(Call<SimpleListResp<Organization>> call, SimpleListResp<Organization> response) {
                        super.onSuccess(call, response);
                        // Empty or missing data leaves no family to choose, so the user is
                        // forwarded with an empty family and this screen closes.
                        if (response.getData() != null && response.getData().size() > 0) {
                            mAdapter.setNewData(response.getData());
                        } else {
                            addFamily();
                            finish();
                        }
                    }
                });
    }

    /**
     * Also reached from the empty-result branch. The empty id and name are passed in place of a
     * chosen family.
     */
    @OnClick(R2.id.add_family)
    public void addFamily() {
        Bundle extras = getIntent().getExtras();
        extras.putBoolean("BACK_CHOOSE_PROJECT", getIntent().getBooleanExtra("BACK_CHOOSE_PROJECT", true));
        extras.putString("FamilyOrganizationId", "");
        extras.putString("FamilyOrganizationName", "");
        ArouterUtils.startActivity("/uama_user/RegisterCompleteActivity", extras, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
}
