/*
 * Implements MineComponent: each inject call builds a new presenter around an ApiService from
 * ApiModule and passes it to MBaseFragment_MembersInjector or MBaseActivity_MembersInjector.
 * Nothing is cached, so every injection gets its own presenter and its own provider call. A
 * component comes from builder().build() or create(), and build supplies a default ApiModule when
 * none was given.
 */
package com.belvabex.mine.di;

import com.belvabex.common.base.MBaseActivity_MembersInjector;
import com.belvabex.common.base.MBaseFragment_MembersInjector;
import com.belvabex.mine.home.MineHomeFragment;
import com.belvabex.mine.home.MineHomePresenter;
import com.belvabex.mine.score.myscore.MyScoreListFragment;
import com.belvabex.mine.score.myscore.MyScoreListPresenter;
import com.belvabex.mine.wallet.MyWalletActivity;
import com.belvabex.mine.wallet.MyWalletPresenter;

import dagger.internal.Preconditions;

public final class DaggerMineComponent implements MineComponent {
  /**
   * Copied from the builder once in initialize and never reassigned; each of the three presenter
   * getters reads it.
   */
  private ApiModule apiModule;

  private DaggerMineComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static MineComponent create() {
    return new Builder().build();
  }

  /**
   * Called once per injection, so injecting the same fragment twice constructs a second presenter
   * and a second ApiService request.
   */
  private MineHomePresenter getMineHomePresenter() {
    return new MineHomePresenter(ApiModule_ProvideApiServiceFactory.proxyProvideApiService(apiModule));
  }

  private MyWalletPresenter getMyWalletPresenter() {
    return new MyWalletPresenter(ApiModule_ProvideApiServiceFactory.proxyProvideApiService(apiModule));
  }

  private MyScoreListPresenter getMyScoreListPresenter() {
    return new MyScoreListPresenter(ApiModule_ProvideApiServiceFactory.proxyProvideApiService(apiModule));
  }

  private void initialize(final Builder builder) {
    this.apiModule = builder.apiModule;
  }

  @Override
  public void inject(MineHomeFragment mineHomeFragment) {
    injectMineHomeFragment(mineHomeFragment);
  }

  private MineHomeFragment injectMineHomeFragment(MineHomeFragment instance) {
    MBaseFragment_MembersInjector.injectMPresenter(instance, getMineHomePresenter());
    return instance;
  }

  @Override
  public void inject(MyWalletActivity myWalletActivity) {
    injectMyWalletActivity(myWalletActivity);
  }

  private MyWalletActivity injectMyWalletActivity(MyWalletActivity instance) {
    MBaseActivity_MembersInjector.injectMPresenter(instance, getMyWalletPresenter());
    return instance;
  }

  @Override
  public void inject(MyScoreListFragment myScoreListFragment) {
    injectMyScoreListFragment(myScoreListFragment);
  }

  private MyScoreListFragment injectMyScoreListFragment(MyScoreListFragment instance) {
    MBaseFragment_MembersInjector.injectMPresenter(instance, getMyScoreListPresenter());
    return instance;
  }

  public static final class Builder {
    private ApiModule apiModule;

    private Builder() {
    }

    /**
     * A null apiModule here can only mean the caller never set one, because the setter rejects
     * null; the default ApiModule needs no arguments.
     */
    public MineComponent build() {
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      return new DaggerMineComponent(this);
    }

    public Builder apiModule(ApiModule apiModule) {
      // checkNotNull throws on null, so passing null cannot be used to ask for the default module.
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }
  }
}
