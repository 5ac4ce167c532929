/*
 * Shows a two-pane category browser. Level-1 categories load once into the left list, and choosing
 * one loads its level-2 categories, each with a level-3 grid, into the right list. The selected
 * left row is tracked both by checkPosition and by the hasCheck flag on the items of mListClass,
 * which the left adapter reads for its styling. Both loads call getGoodsCategoryListByLevel. A
 * level-2 reply is ignored when its relation id no longer matches the selected row, so a slow
 * reply for an earlier tap cannot overwrite the right pane.
 */
package com.braberel.activity.business;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.net.BusinessCircleService;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.LoadView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

@Route(path = "/uama_main/ClassifyProductActivity")
public class ClassifyProductActivity extends BaseActivity{

    @BindView(R.id.class_item_recycler_view)
    RecyclerView mClassItemRecyclerView;
    @BindView(R.id.class_recycler_view)
    RecyclerView mClassRecyclerView;
    /**
     * mLoadView reports the level-1 load and mItemLoadView reports the level-2 load.
     */
    @BindView(com.belvabex.update.R.id.load_view)
    LoadView mLoadView;
    @BindView(R.id.item_load_view)
    LoadView mItemLoadView;

    ClassifyClassAdapter mClassifyClassAdapter;
    ClassifyClassItemAdapter mClassifyClassItemAdapter;

    /**
     * Level-1 list from the last successful response. It is null until then, and a null or empty
     * reply never leaves a tappable row behind.
     */
    List<ClassifyProduct> mListClass;
    /**
     * Index into mListClass of the selected row, kept in step with the one item whose hasCheck is
     * true.
     */
    int checkPosition = 0;

    @OnClick(R.id.ll_search_btn)
    public void search(){
        ArouterUtils.startActivity("/uama_lift/ProductSearchActivity");
    }

    @OnClick(R.id.iv_title_back)
    public void back(){
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.classify_product_layout;
    }

    @Override
    protected void setupViews() {
        mClassRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mClassifyClassAdapter = new ClassifyClassAdapter(new ArrayList<ClassifyProduct>());
        mClassRecyclerView.setAdapter(mClassifyClassAdapter);

        // Each pane starts with an empty list and is filled later by setNewData from the network
        // callbacks.
        mClassItemRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mClassifyClassItemAdapter = new ClassifyClassItemAdapter(new ArrayList<ClassifyProduct>());
        mClassItemRecyclerView.setAdapter(mClassifyClassItemAdapter);

        mClassifyClassAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // checkPosition is updated within this same handler right after the request is
                // sent, so isSelectedId sees the new row when the reply is checked.
                getItemData(mListClass.get(position).getId());
                // The old flag is cleared before the new one is set. When position equals
                // checkPosition both steps touch the same item, so it stays selected.
                mListClass.get(checkPosition).setHasCheck(false);
                mListClass.get(position).setHasCheck(true);
                checkPosition = position;
                // Passing the same list back rebinds the rows, so the old and the new selection
                // both restyle.
                mClassifyClassAdapter.setNewData(mListClass);
            }
        });
    }

    @Override
    protected void initialized() {
        getClassData();
    }



    /**
     * Requests level 1 with an empty relation id. On success it selects the first row and chains
     * into getItemData for it, so the right pane fills without a tap.
     */
    private void getClassData() {
        mLoadView.loading();
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(BusinessCircleService.class)
                .getGoodsCategoryListByLevel("1",""), new SimpleRetrofitCallback<SimpleListResp<ClassifyProduct>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<ClassifyProduct>> call, SimpleListResp<ClassifyProduct> response) {
                super.onSuccess(call, response);
                mLoadView.loadComplete();
                mListClass = response.getData();
                // A null or empty list shows the no-data message and the left adapter keeps its
                // empty list, so no row can be tapped.
                if (mListClass!=null&&mListClass.size()>0){
                    mListClass.get(0).setHasCheck(true);
                    checkPosition = 0;
                    mClassifyClassAdapter.setNewData(mListClass);
                    getItemData(mListClass.get(0).getId());
                }else {
                    mLoadView.loadCompleteNoData(getString(R.string.no_data_tips));
                }
            }

            @Override
            public void onError(Call<SimpleListResp<ClassifyProduct>> call, String errCode, String errMessage) {
                super.onError(call, errCode, errMessage);
                // The null check covers a reply that arrives after unbind has cleared the view
                // fields.
                if (mLoadView != null) {
                    mLoadView.loadCompleteNoData(getString(R.string.no_data_tips));
                }
            }
        });
    }

    /**
     * relationId is captured so each callback can tell whether it still belongs to the selected
     * level-1 row.
     */
    private void getItemData(final String relationId) {
        mItemLoadView.loading();
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(BusinessCircleService.class)
                .getGoodsCategoryListByLevel("2", relationId), new SimpleRetrofitCallback<SimpleListResp<ClassifyProduct>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<ClassifyProduct>> call, SimpleListResp<ClassifyProduct> response) {
                super.onSuccess(call, response);
                // Example: the user taps row 1 and then row 2. If row 1's reply arrives last, its
                // id no longer matches mListClass.get(checkPosition), so it returns without
                // touching the pane or the loading state, which row 2's reply handles.
                if (!isSelectedId(relationId)) {
                    return;
                }
                mItemLoadView.loadComplete();
                if (response.getData()!=null&&response.getData().size()>0){
                    mClassifyClassItemAdapter.setNewData(response.getData());
                    // Scrolls back to the top so a newly chosen category does not open at the
                    // previous scroll offset.
                    mClassItemRecyclerView.scrollToPosition(0);
                }else {
                    mItemLoadView.loadCompleteNoData(getString(R.string.no_data_tips));
                }
            }

            @Override
            public void onError(Call<SimpleListResp<ClassifyProduct>> call, String errCode, String errMessage) {
                super.onError(call, errCode, errMessage);
                if (!isSelectedId(relationId)) {
                    return;
                }
                if (mItemLoadView != null) {
                    mItemLoadView.loadCompleteNoData(getString(R.string.no_data_tips));
                }
            }
        });
    }

    /**
     * True if relationId belongs to the currently selected level-1 row.
     */
    private boolean isSelectedId(String relationId) {
        // The size check keeps get() from running past the end of the list, and TextUtils.equals
        // treats two nulls as equal.
        return mListClass != null && checkPosition < mListClass.size()
                && TextUtils.equals(relationId, mListClass.get(checkPosition).getId());
    }

}
