/*
 * Both public methods share request. It reads the saved default community id, calls
 * ButlerService.getTelephoneList, turns a null data field into an empty list, does the network
 * work on the io scheduler, and delivers results on the main thread. Results reach the view only
 * while it is attached.
 */
package com.belvabex.butler.telephone;

import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.belvabex.butler.api.ButlerService;
import com.belvabex.butler.telephone.model.Telephone;
import com.belvabex.common.base.BasePresenter;
import com.belvabex.common.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 取常用电话：列表页取全部，搜索页按关键字取。请求加入页面给的 CompositeDisposable，页面销毁时一并取消。
 */
public class TelephonePresenter<V> extends BasePresenter<V> {
    /**
     * Comes from the page through TelephoneModule. Every request is added to it, so disposing it
     * cancels requests still in flight.
     */
    private final CompositeDisposable disposable;

    @Inject
    public TelephonePresenter(CompositeDisposable disposable) {
        this.disposable = disposable;
    }

    public void getTelephoneList() {
        disposable.add(request(null).subscribe(list -> {
            // The list page gets an empty list on failure, the same as a result with no entries.
            if (isViewAttached()) ((TelephoneContract.View) getView()).showTelephoneList(list);
        }, error -> {
            if (isViewAttached()) ((TelephoneContract.View) getView()).showTelephoneList(new ArrayList<Telephone>());
        }));
    }

    public void getTelephoneListByKey(String key) {
        disposable.add(request(key).subscribe(list -> {
            // A reply can arrive after the page is gone; when that happens it is dropped.
            if (!isViewAttached()) return;
            TelephoneContract.SearchView view = (TelephoneContract.SearchView) getView();
            // An empty result shows the no-data view. A request error below does the same, so the
            // search page cannot tell a failure from no matches.
            if (list.isEmpty()) {
                view.showNoDataView();
            } else {
                view.showDataView(list);
            }
        }, error -> {
            if (isViewAttached()) ((TelephoneContract.SearchView) getView()).showNoDataView();
        }));
    }

    private Observable<List<Telephone>> request(String key) {
        // If no community was saved, the empty default "" is sent as communityId. getTelephoneList
        // passes key as null, and Retrofit leaves out null query parameters, so the keyword filter
        // is not applied.
        String communityId = PreferenceUtils.getPrefString(mContext, "defCommunityId", "");
        return RetrofitManager.createService(ButlerService.class).getTelephoneList(communityId, key)
                .map(resp -> resp.getData() == null ? new ArrayList<Telephone>() : resp.getData())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
