/*
 * Shows the address passed in by MineAddressAdapter and lists the organizations linked to its
 * house, fetched by houseId. initialized() sets the address text and starts one load. Each
 * successful, non-empty response builds a fresh adapter over the returned list and attaches it.
 * Each row shows a phone, name and picture, and rows for organizations other than the user's own
 * offer a report action that opens MineReportFragment.
 */
package com.braberel.activity.location;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.R;
import com.braberel.net.service.OrderService;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.entity.Organization;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.UamaImageView;

import retrofit2.Call;

@Route(path = "/uama_mine_app/MineAddressMemberActivity")
public class MineAddressMemberActivity extends NormalBigTitleActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.address)
    TextView mAddress;
    /**
     * A raw type, left unset until the first non-empty response, and replaced on every later one.
     */
    BaseQuickAdapter mAdapter;
    @Override
    public String getBigTitle() {
        return getString(R.string.mine_address_member);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.mine_address_member;
    }

    @Override
    protected void initialized() {
        // The address and houseId extras use the keys MineAddressAdapter puts in its bundle.
        mAddress.setText(getIntent().getStringExtra("address"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The list loads only here; this screen has no refresh listener or event subscriber.
        loadData();
    }

    private void loadData() {
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(OrderService.class)
                .getOrgListByHouse(getIntent().getStringExtra("houseId")),
                new SimpleRetrofitCallback<SimpleListResp<Organization>>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp<Organization>> call, SimpleListResp<Organization> response) {
                        super.onSuccess(call, response);
                        // A null or empty response sets no adapter, so the list keeps whatever it
                        // showed before, which is nothing on the first load.
                        if(response == null || response.getData() == null || response.getData().size() == 0){
                        }else {
                            mAdapter = new BaseQuickAdapter<Organization>(R.layout.mine_address_member_item, response.getData()) {
                                @Override
                                protected void convert(BaseViewHolder helper, Organization item) {
                                    // Only a number of exactly 11 characters goes through
                                    // StringUtils.phoneNumDeal; any other length, such as "123",
                                    // is shown unchanged.
                                    if(item.getMobileNum().length() == 11){
                                        helper.setText(R.id.phone, StringUtils.phoneNumDeal(item.getMobileNum()));
                                    }else {
                                        helper.setText(R.id.phone, item.getMobileNum());
                                    }
                                    helper.setText(R.id.name, item.getOrgName())
                                            .setVisible(R.id.report, !item.getIsMyOrg().equals("1"));
                                    UamaImageView imageView = helper.getView(R.id.img);
                                    // With a null picture name, setImage is not called for this
                                    // row.
                                    if(item.getHeadPicName() != null){
                                        imageView.setImage(item.getHeadPicName());
                                    }

                                    helper.setOnClickListener(R.id.report, v -> {
                                        // Follows the same pattern as MineAddressAdapter: cast the
                                        // context to FragmentActivity, add the fragment without a
                                        // container, and commit allowing state loss. Any exception
                                        // is caught and the tap does nothing.
                                        try {
                                            FragmentManager fragmentManager = ((FragmentActivity)mContext).getSupportFragmentManager();
                                            // Passes the house id from this activity's intent and
                                            // the id of the tapped organization.
                                            MineReportFragment mDialogFragment = MineReportFragment.newInstance(getIntent().getStringExtra("houseId"), item.getId());
                                            fragmentManager.beginTransaction().add(mDialogFragment, "mMineReportFragment").commitAllowingStateLoss();
                                        }catch (Exception e){

                                        }
                                    });
                                }
                            };
                            mRecyclerView.setAdapter(mAdapter);

                        }
                    }
                });

    }
}
