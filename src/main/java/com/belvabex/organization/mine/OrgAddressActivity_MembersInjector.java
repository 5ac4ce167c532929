/*
 * Gives an OrgAddressActivity its ViewModelProvider.Factory by fetching one from the provider and
 * passing it to OrganizationBaseActivity_MembersInjector.injectViewModelFactory for assignment.
 */
package com.belvabex.organization.mine;

import android.arch.lifecycle.ViewModelProvider;

import com.belvabex.organization.OrganizationBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrgAddressActivity_MembersInjector implements MembersInjector<OrgAddressActivity> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public OrgAddressActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<OrgAddressActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new OrgAddressActivity_MembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(OrgAddressActivity instance) {
        // The factory is fetched anew on every injection; nothing is cached in this injector.
        OrganizationBaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }
}
