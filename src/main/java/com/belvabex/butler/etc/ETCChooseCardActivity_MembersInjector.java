/*
 * Fills ETCChooseCardActivity's mService field with a ButlerService. injectMembers gets one from
 * the Provider given at creation. DaggerButlerComponent skips the provider and calls the static
 * injectMService with a service made by RetrofitManager.
 */
package com.belvabex.butler.etc;

import com.belvabex.butler.api.ButlerService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ETCChooseCardActivity_MembersInjector implements MembersInjector<ETCChooseCardActivity> {
  private final Provider<ButlerService> mServiceProvider;

  public ETCChooseCardActivity_MembersInjector(Provider<ButlerService> mServiceProvider) {
    this.mServiceProvider = mServiceProvider;
  }

  public static MembersInjector<ETCChooseCardActivity> create(Provider<ButlerService> mServiceProvider) {
    return new ETCChooseCardActivity_MembersInjector(mServiceProvider);
  }

  @Override
  public void injectMembers(ETCChooseCardActivity instance) {
    injectMService(instance, mServiceProvider.get());
  }

  /**
   * A plain field write with no null check, so whatever service is passed becomes the page's
   * mService.
   */
  public static void injectMService(ETCChooseCardActivity instance, ButlerService mService) {
    instance.mService = mService;
  }
}
