/*
 * Injects a ViewModelProvider.Factory into an OrgSearchActivity by passing a provider-supplied
 * factory to OrganizationBaseActivity_MembersInjector.injectViewModelFactory.
 */
package com.belvabex.organization.mine;

import android.arch.lifecycle.ViewModelProvider;

import com.belvabex.organization.OrganizationBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrgSearchActivity_MembersInjector implements MembersInjector<OrgSearchActivity> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public OrgSearchActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<OrgSearchActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new OrgSearchActivity_MembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(OrgSearchActivity instance) {
        // Each call requests a factory from the provider again; sharing depends on how the
        // provider behaves.
        OrganizationBaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }
}
