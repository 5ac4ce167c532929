/*
 * Declares which butler screens this component fills: the two telephone pages and the four ETC
 * pages. It needs an AppComponent when built, and it takes TelephoneModule so the telephone
 * presenters can receive the page's CompositeDisposable.
 */
package com.belvabex.butler.di;

import com.belvabex.butler.etc.ETCActivity;
import com.belvabex.butler.etc.ETCBranchSiteActivity;
import com.belvabex.butler.etc.ETCChooseCardActivity;
import com.belvabex.butler.etc.ETCIdentityActivity;
import com.belvabex.butler.telephone.TelephoneActivity;
import com.belvabex.butler.telephone.TelephoneModule;
import com.belvabex.butler.telephone.TelephoneSearchActivity;
import com.belvabex.common.di.AppComponent;

import dagger.Component;

/**
 * 管家模块的页面组件。
 */
@Component(dependencies = AppComponent.class, modules = TelephoneModule.class)
public interface ButlerComponent {
    void inject(TelephoneActivity activity);

    void inject(TelephoneSearchActivity activity);

    void inject(ETCBranchSiteActivity activity);

    void inject(ETCActivity activity);

    void inject(ETCChooseCardActivity activity);

    void inject(ETCIdentityActivity activity);
}
