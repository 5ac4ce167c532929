/*
 * Gives an OrgChooseHouseSingleActivity a ViewModelProvider.Factory from the held provider, with
 * the assignment done by OrganizationBaseActivity_MembersInjector.injectViewModelFactory.
 */
package com.belvabex.organization.mine;

import android.arch.lifecycle.ViewModelProvider;

import com.belvabex.organization.OrganizationBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrgChooseHouseSingleActivity_MembersInjector implements MembersInjector<OrgChooseHouseSingleActivity> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public OrgChooseHouseSingleActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<OrgChooseHouseSingleActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new OrgChooseHouseSingleActivity_MembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(OrgChooseHouseSingleActivity instance) {
        // The factory is requested from the provider each time injectMembers runs; this injector
        // stores none of its own.
        OrganizationBaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }
}
