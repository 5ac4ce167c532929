/*
 * Injects a ViewModelProvider.Factory into a MineOrgAddressActivity by passing a factory from the
 * held provider to OrganizationBaseActivity_MembersInjector.injectViewModelFactory.
 */
package com.belvabex.organization.mine;

import android.arch.lifecycle.ViewModelProvider;

import com.belvabex.organization.OrganizationBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineOrgAddressActivity_MembersInjector implements MembersInjector<MineOrgAddressActivity> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public MineOrgAddressActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<MineOrgAddressActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new MineOrgAddressActivity_MembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(MineOrgAddressActivity instance) {
        // A factory is requested from the provider on each injection, so separate activities share
        // one only if the provider returns the same object.
        OrganizationBaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }
}
