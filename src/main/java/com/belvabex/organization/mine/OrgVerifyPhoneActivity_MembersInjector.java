/*
 * Injects the view-model factory into an OrgVerifyPhoneActivity. Each injectMembers call reads the
 * provider and hands the value to OrganizationBaseActivity_MembersInjector, so the field lives on
 * the shared base activity.
 */
package com.belvabex.organization.mine;

import android.arch.lifecycle.ViewModelProvider;

import com.belvabex.organization.OrganizationBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrgVerifyPhoneActivity_MembersInjector implements MembersInjector<OrgVerifyPhoneActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public OrgVerifyPhoneActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Same result as the constructor, but the return type is the MembersInjector interface.
   */
  public static MembersInjector<OrgVerifyPhoneActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new OrgVerifyPhoneActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(OrgVerifyPhoneActivity instance) {
    // The factory is fetched from the provider here, at injection time, not when the injector is
    // built.
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
