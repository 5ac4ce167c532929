/*
 * TelephonePresenter casts its view to View for the full list and to SearchView for keyword
 * results. Each page must implement the interface that matches the presenter method it calls.
 */
package com.belvabex.butler.telephone;

import com.belvabex.butler.telephone.model.Telephone;

import java.util.List;

/**
 * 常用电话列表页与搜索页的视图。
 */
public interface TelephoneContract {

    interface View {
        void showTelephoneList(List<Telephone> list);
    }

    interface SearchView {
        void showDataView(List<Telephone> list);

        void clearPage();

        void showNoDataView();
    }
}
