/*
 * Shows the self-pickup addresses of the store given by the "storeId" extra and returns the one
 * the user taps. The address from the "info" extra is marked with a check. A tap posts a sticky
 * EventBus event carrying the chosen address and the caller's "position" extra, then closes the
 * screen. The list and loading views are assigned by ProductSelfAddressActivity_ViewBinding.
 */
package com.braberel.activity.business;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.activity.BaseActivity;
import com.braberel.utils.StyleUtil;
import com.belvabex.common.net.CommonService;
import com.belvabex.common.view.LoadView;
import com.belvabex.update.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

@Route(path = "/uama_main/ProductSelfAddressActivity")
public class ProductSelfAddressActivity extends BaseActivity {


    /**
     * Filled by ProductSelfAddressActivity_ViewBinding, which looks both views up in the layout.
     */
    @BindView(com.braberel.R.id.recycler_view)
    RecyclerView mRecyclerView;
    BaseQuickAdapter mAdapter;
    @BindView(R.id.load_view)
    LoadView mLoadView;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    /**
     * Address preselected by the caller; the row whose text equals it shows the check mark, and a
     * null value marks no row.
     */
    String info;

    @Override
    public void initialized() {
        StyleUtil.customStyleWithLeft(this, getString(com.braberel.R.string.business_pick_address));
        info = getIntent().getStringExtra("info");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new BaseQuickAdapter<String>(com.braberel.R.layout.item_screen_type, new ArrayList<String>()) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(com.braberel.R.id.tx_screen, item)
                        .setVisible(com.braberel.R.id.img_check,
                                info != null && info.equals(item));
            }
        };
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            // The event is sticky, so a subscriber that registers after this screen has closed
            // still receives it; a missing "position" extra is sent as 0.
            @Override
            public void onItemClick(View view, int position) {
                //发送EventBus事件
                EventBus.getDefault().postSticky(new ProductSelfAddressEvent((String) mAdapter.getItem(position), getIntent().getIntExtra("position", 0)));
                finish();
            }
        });

        loadData();
    }

    /**
     * Fetches the address strings for the storeId extra. A non-empty list fills the adapter and
     * ends the loading view. A null response, null data or an empty list clears the adapter and
     * shows the no-content state.
     */
    private void loadData() {
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(CommonService.class).getStoreAddress(getIntent().getStringExtra("storeId")),new SimpleRetrofitCallback<SimpleListResp<String>>(){
            @Override
            public void onSuccess(Call<SimpleListResp<String>> call, SimpleListResp<String> response) {
                super.onSuccess(call, response);
                if (response!=null&&response.getData()!=null&&response.getData().size()>0) {
                    mAdapter.setNewData(response.getData());
                    mLoadView.loadComplete();
                } else{
                    mAdapter.setNewData(new ArrayList());
                    mLoadView.loadCompleteNoData(com.braberel.R.mipmap.no_data_view,com.braberel.R.string.no_content);
                }
            }
        });
    }
    @Override
    protected int getLayoutId() {
        return com.braberel.R.layout.product_self_address_activity;
    }

    @Override
    protected void setupViews() {

    }

}
