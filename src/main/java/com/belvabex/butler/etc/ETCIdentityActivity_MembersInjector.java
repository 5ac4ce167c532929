/*
 * Fills ETCIdentityActivity's mService field with a ButlerService. Through injectMembers the value
 * comes from the stored Provider on each call. DaggerButlerComponent calls the static
 * injectMService directly with a RetrofitManager service.
 */
package com.belvabex.butler.etc;

import com.belvabex.butler.api.ButlerService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ETCIdentityActivity_MembersInjector implements MembersInjector<ETCIdentityActivity> {
  private final Provider<ButlerService> mServiceProvider;

  public ETCIdentityActivity_MembersInjector(Provider<ButlerService> mServiceProvider) {
    this.mServiceProvider = mServiceProvider;
  }

  public static MembersInjector<ETCIdentityActivity> create(Provider<ButlerService> mServiceProvider) {
    return new ETCIdentityActivity_MembersInjector(mServiceProvider);
  }

  @Override
  public void injectMembers(ETCIdentityActivity instance) {
    injectMService(instance, mServiceProvider.get());
  }

  /**
   * Overwrites any earlier value in mService.
   */
  public static void injectMService(ETCIdentityActivity instance, ButlerService mService) {
    instance.mService = mService;
  }
}
