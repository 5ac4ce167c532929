/*
 * Shows the common-phone list screen. initInject builds the Dagger component with a
 * TelephoneModule that shares this activity's CompositeDisposable, initialized asks the presenter
 * for the list, and the presenter hands the result back through showTelephoneList. The list is
 * shown in a RecyclerView whose sticky category headers come from TelephoneListHeaderAdapter, and
 * the load view switches to a complete or no-data state depending on whether the list has items.
 * Tapping the search field routes to TelephoneSearchActivity, and onDestroy clears the shared
 * disposables before the base class's own teardown.
 */
package com.belvabex.butler.telephone;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.belvabex.butler.R2;
import com.belvabex.butler.di.DaggerButlerComponent;
import com.belvabex.butler.telephone.model.Telephone;
import com.belvabex.common.base.MBaseActivity;
import com.belvabex.common.base.SimpleBigTitleHelper;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.view.BigTitleContainer;
import com.belvabex.common.view.LoadView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

@Route(path = "/uama_module_bulter/TelephoneActivity")
public class TelephoneActivity extends MBaseActivity<TelephoneContract.View, TelephonePresenter<TelephoneContract.View>> implements TelephoneContract.View {

    @BindView(R2.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.load_view)
    LoadView loadView;

    CompositeDisposable mDisposable = new CompositeDisposable();

    @Override
    protected void initInject() {
        TelephoneModule module = new TelephoneModule();
        // The module gets the same CompositeDisposable that onDestroy clears, so anything added to
        // it is cleared with this activity.
        module.setDisposable(mDisposable);
        DaggerButlerComponent.builder().appComponent(AppUtils.getAppComponent()).telephoneModule(module).build().inject(this);
    }

    @Override
    protected int getLayoutId() {
        // Returns 0; the screen's view tree is built in getRootView instead.
        return 0;
    }

    @Override
    protected View getRootView() {
        BigTitleContainer contain = new BigTitleContainer(this);
        // The helper puts the telephone layout inside the big-title container under the
        // common-phone title string, and the helper object itself is not kept.
        new SimpleBigTitleHelper(contain, getString(com.belvabex.butler.R.string.butler_normal_use_phone), com.belvabex.butler.R.layout.butler_telephone_activity);
        return contain;
    }

    /**
     * 获取电话列表
     */
    @Override
    protected void initialized() {
        mPresenter.getTelephoneList();
    }

    /**
     * 点击搜索按钮
     */
    @OnClick(R2.id.search_content)
    public void goSearch(){
        ArouterUtils.startActivity("/uama_module_bulter/TelephoneSearchActivity");
    }

    @Override
    public void showTelephoneList(List<Telephone> list) {
        // A new adapter is built for each delivered list, so a later call replaces the shown items
        // rather than adding to them.
        TelephoneListHeaderAdapter adapter = new TelephoneListHeaderAdapter(this);
        adapter.addAll(list);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The decoration reads header ids from the same adapter, so neighbouring rows with equal
        // class ids share one sticky header.
        StickyRecyclerHeadersDecoration headersDecoration = new StickyRecyclerHeadersDecoration(adapter);
        mRecyclerView.addItemDecoration(headersDecoration);
        // Only a list with items marks loading complete; otherwise the default no-data view is
        // shown.
        if (ListUtils.isNotEmpty(list)) {
            loadView.loadComplete();
        } else {
            loadView.loadCompleteNoDataDef();
        }
    }

    @Override
    public void onDestroy() {
        mDisposable.clear();
        super.onDestroy();
    }
}
