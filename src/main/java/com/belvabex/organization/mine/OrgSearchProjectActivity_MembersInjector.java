/*
 * Gives an OrgSearchProjectActivity its ViewModelProvider.Factory, taking it from the held
 * provider and storing it through OrganizationBaseActivity_MembersInjector.injectViewModelFactory.
 */
package com.belvabex.organization.mine;

import android.arch.lifecycle.ViewModelProvider;

import com.belvabex.organization.OrganizationBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrgSearchProjectActivity_MembersInjector implements MembersInjector<OrgSearchProjectActivity> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public OrgSearchProjectActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<OrgSearchProjectActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new OrgSearchProjectActivity_MembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(OrgSearchProjectActivity instance) {
        // The provider is asked on every injection, so different activities get the same factory
        // only if the provider returns one shared object.
        OrganizationBaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }
}
