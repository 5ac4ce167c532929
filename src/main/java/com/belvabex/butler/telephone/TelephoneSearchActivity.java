/*
 * Searches common phone numbers by keyword. After injection with the shared CompositeDisposable,
 * initialized sets up the search field and a ButlerAdapter whose rows show the remark and number
 * and start a call on tap. Pressing the keyboard's search action hides the keyboard and either
 * asks the presenter for matches or, for a blank key, shows the no-data view. The presenter
 * answers through showDataView, showNoDataView or clearPage. The clear button empties the field
 * and the results and reopens the keyboard, cancel closes the keyboard and finishes, and onDestroy
 * clears the disposables.
 */
package com.belvabex.butler.telephone;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvabex.butler.ButlerAdapter;
import com.belvabex.butler.R2;
import com.belvabex.butler.di.DaggerButlerComponent;
import com.belvabex.butler.telephone.model.Telephone;
import com.belvabex.common.base.MBaseActivity;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.PhoneUtils;
import com.belvabex.common.view.LoadView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/uama_module_bulter/TelephoneSearchActivity")
public class TelephoneSearchActivity extends MBaseActivity<TelephoneContract.SearchView, TelephonePresenter<TelephoneContract.SearchView>> implements TelephoneContract.SearchView {

    @BindView(R2.id.search_content)
    EditText mSearchContent;
    @BindView(R2.id.clear)
    ImageView mClearBtn;
    @BindView(R2.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.load_view)
    LoadView mLoadView;
    ButlerAdapter mAdapter;

    CompositeDisposable mDisposable = new CompositeDisposable();

    @Override
    protected void initInject() {
        TelephoneModule module = new TelephoneModule();
        // This is the same CompositeDisposable that onDestroy clears, which ties the module's
        // disposables to this screen.
        module.setDisposable(mDisposable);
        DaggerButlerComponent.builder().appComponent(AppUtils.getAppComponent()).telephoneModule(module).build().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return com.belvabex.butler.R.layout.butler_telephone_search_activity;
    }

    @Override
    protected void initialized() {
        initEditText();
        // The layout manager and adapter are set before any search, so showDataView always has an
        // adapter to fill.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list and reuses the full list's row layout with its
        // name and phone ids.
        mAdapter = new ButlerAdapter<Telephone>(this, new ArrayList<Telephone>(), com.belvabex.butler.R.layout.butler_telephone_activity_list_item) {

            @Override
            public void convert(RecycleCommonViewHolder holder, final Telephone item, int position) {
                holder.setText(com.belvabex.butler.R.id.name, item.getNumRemark())
                        .setText(com.belvabex.butler.R.id.phone, item.getNum());
                // The item is captured at each bind, so a tap calls the number of the row
                // currently shown.
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                            @Override
                            public void itemClick() {
                                new PhoneUtils(mContext).makeCall(item.getNumRemark(), item.getNum());
                            }
                        });
            }
        };
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void showDataView(List<Telephone> list) {
        mAdapter.setNewData(list);
        mLoadView.loadComplete();
    }

    @Override
    public void clearPage() {
        mAdapter.clearData();
    }

    @Override
    public void showNoDataView() {
        // Old results are cleared first so the no-data image and the search-empty message are not
        // shown next to stale rows.
        clearPage();
        mLoadView.loadCompleteNoData(com.belvabex.butler.R.mipmap.no_data_view, getString(com.belvabex.butler.R.string.butler_nothing_search));
    }

    private void initEditText(){
        mSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while the field has text; deleting the last
                // character hides it.
                mClearBtn.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        mSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled here; other actions return false and are left
                // to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    closeKeyBoard();
                    // The text is trimmed, so a key made only of spaces counts as blank and shows
                    // the no-data view without calling the presenter.
                    String key = mSearchContent.getText().toString().trim();
                    if ("".equals(key)) {
                        showNoDataView();
                    } else {
                        mPresenter.getTelephoneListByKey(key);
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @OnClick(R2.id.clear)
    public void clear(){
        // Setting empty text runs afterTextChanged, which hides the clear button.
        mSearchContent.setText("");
        mSearchContent.requestFocus();
        clearPage();
        InputMethodManager inputManager = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus is requested just before this so the soft keyboard opens on the search field.
        inputManager.showSoftInput(mSearchContent, 0);
    }

    @OnClick(R2.id.cancel)
    public void cancel(){
        closeKeyBoard();
        finish();
    }

    private void closeKeyBoard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The search field's window token identifies the window whose keyboard is hidden.
        inputManager.hideSoftInputFromWindow(mSearchContent.getWindowToken(), 0);
    }

    @Override
    public void onDestroy() {
        // Clears the disposables shared with TelephoneModule before the base class's teardown.
        mDisposable.clear();
        super.onDestroy();
    }
}
