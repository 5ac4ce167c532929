/*
 * Supplies a MineOrganizationActivity with a ViewModelProvider.Factory taken from the held
 * provider, handing the assignment to
 * OrganizationBaseActivity_MembersInjector.injectViewModelFactory.
 */
package com.belvabex.organization.mine;

import android.arch.lifecycle.ViewModelProvider;

import com.belvabex.organization.OrganizationBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineOrganizationActivity_MembersInjector implements MembersInjector<MineOrganizationActivity> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public MineOrganizationActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<MineOrganizationActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new MineOrganizationActivity_MembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(MineOrganizationActivity instance) {
        // The provider is consulted on every call, so whether instances share one factory depends
        // on what it returns.
        OrganizationBaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }
}
