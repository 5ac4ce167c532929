/*
 * Fills ETCBranchSiteActivity's mService field. injectMembers takes a fresh ButlerService from the
 * provider on each call. The static injectMService writes the field directly, and that is the path
 * DaggerButlerComponent uses, with a service from RetrofitManager.
 */
package com.belvabex.butler.etc;

import com.belvabex.butler.api.ButlerService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ETCBranchSiteActivity_MembersInjector implements MembersInjector<ETCBranchSiteActivity> {
  private final Provider<ButlerService> mServiceProvider;

  public ETCBranchSiteActivity_MembersInjector(Provider<ButlerService> mServiceProvider) {
    this.mServiceProvider = mServiceProvider;
  }

  public static MembersInjector<ETCBranchSiteActivity> create(Provider<ButlerService> mServiceProvider) {
    return new ETCBranchSiteActivity_MembersInjector(mServiceProvider);
  }

  @Override
  public void injectMembers(ETCBranchSiteActivity instance) {
    injectMService(instance, mServiceProvider.get());
  }

  /**
   * Writes the field directly, so it is visible to code in this package.
   */
  public static void injectMService(ETCBranchSiteActivity instance, ButlerService mService) {
    instance.mService = mService;
  }
}
