/*
 * Supplies an OrgOutsideActivity with a ViewModelProvider.Factory from the held provider,
 * delegating the assignment to OrganizationBaseActivity_MembersInjector.injectViewModelFactory.
 */
package com.belvabex.organization.mine;

import android.arch.lifecycle.ViewModelProvider;

import com.belvabex.organization.OrganizationBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrgOutsideActivity_MembersInjector implements MembersInjector<OrgOutsideActivity> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public OrgOutsideActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<OrgOutsideActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new OrgOutsideActivity_MembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(OrgOutsideActivity instance) {
        // The factory is fetched from the provider on every injection and is not cached in this
        // injector.
        OrganizationBaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }
}
