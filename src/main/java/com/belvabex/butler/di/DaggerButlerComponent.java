/*
 * Implements ButlerComponent by building each screen's dependency at the moment inject is called.
 * The telephone pages get a new TelephonePresenter that wraps the CompositeDisposable read from
 * the single TelephoneModule held here. ETCActivity gets a new ETCPresenter. The other three ETC
 * pages get a ButlerService from RetrofitManager.
 */
package com.belvabex.butler.di;

import com.belvabex.butler.api.ButlerService;
import com.belvabex.butler.etc.ETCActivity;
import com.belvabex.butler.etc.ETCBranchSiteActivity;
import com.belvabex.butler.etc.ETCBranchSiteActivity_MembersInjector;
import com.belvabex.butler.etc.ETCChooseCardActivity;
import com.belvabex.butler.etc.ETCChooseCardActivity_MembersInjector;
import com.belvabex.butler.etc.ETCIdentityActivity;
import com.belvabex.butler.etc.ETCIdentityActivity_MembersInjector;
import com.belvabex.butler.etc.ETCPresenter;
import com.belvabex.butler.telephone.TelephoneActivity;
import com.belvabex.butler.telephone.TelephoneModule;
import com.belvabex.butler.telephone.TelephoneModule_ProvideDisposableFactory;
import com.belvabex.butler.telephone.TelephonePresenter;
import com.belvabex.butler.telephone.TelephoneSearchActivity;
import com.belvabex.common.base.MBaseActivity_MembersInjector;
import com.belvabex.common.di.AppComponent;

import cn.com.uama.retrofitmanager.RetrofitManager;
import dagger.internal.Preconditions;

public final class DaggerButlerComponent implements ButlerComponent {
  /**
   * The same module instance serves every inject call, so the presenters see whatever disposable
   * it holds at that time.
   */
  private TelephoneModule telephoneModule;

  private DaggerButlerComponent(Builder builder) {
    this.telephoneModule = builder.telephoneModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(TelephoneActivity activity) {
    // The disposable is read here, when the presenter is built. setDisposable on the module must
    // therefore come before inject, or the presenter keeps null.
    MBaseActivity_MembersInjector.injectMPresenter(activity, new TelephonePresenter<>(TelephoneModule_ProvideDisposableFactory.proxyProvideDisposable(telephoneModule)));
  }

  @Override
  public void inject(TelephoneSearchActivity activity) {
    MBaseActivity_MembersInjector.injectMPresenter(activity, new TelephonePresenter<>(TelephoneModule_ProvideDisposableFactory.proxyProvideDisposable(telephoneModule)));
  }

  @Override
  public void inject(ETCBranchSiteActivity activity) {
    // The branch-site, choose-card and identity pages each get a ButlerService from
    // RetrofitManager.createService, and this call runs again on every inject.
    ETCBranchSiteActivity_MembersInjector.injectMService(activity, RetrofitManager.createService(ButlerService.class));
  }

  @Override
  public void inject(ETCActivity activity) {
    MBaseActivity_MembersInjector.injectMPresenter(activity, new ETCPresenter<>());
  }

  @Override
  public void inject(ETCChooseCardActivity activity) {
    ETCChooseCardActivity_MembersInjector.injectMService(activity, RetrofitManager.createService(ButlerService.class));
  }

  @Override
  public void inject(ETCIdentityActivity activity) {
    ETCIdentityActivity_MembersInjector.injectMService(activity, RetrofitManager.createService(ButlerService.class));
  }

  public static final class Builder {
    private TelephoneModule telephoneModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public ButlerComponent build() {
      // With no module supplied, build makes a new one. The caller cannot reach that module, so
      // its disposable stays null. A page that needs a disposable must pass its own module through
      // telephoneModule().
      if (telephoneModule == null) {
        this.telephoneModule = new TelephoneModule();
      }
      // build fails fast with IllegalStateException when appComponent() was never called.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerButlerComponent(this);
    }

    public Builder telephoneModule(TelephoneModule telephoneModule) {
      // checkNotNull rejects a null module at the time it is set, not later at build time.
      this.telephoneModule = Preconditions.checkNotNull(telephoneModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
