/*
 * Injects a ViewModelProvider.Factory into an OrgChangeSuperSearchActivity, taking it from the
 * held provider and letting OrganizationBaseActivity_MembersInjector.injectViewModelFactory store
 * it on the instance.
 */
package com.belvabex.organization.mine;

import android.arch.lifecycle.ViewModelProvider;

import com.belvabex.organization.OrganizationBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrgChangeSuperSearchActivity_MembersInjector implements MembersInjector<OrgChangeSuperSearchActivity> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public OrgChangeSuperSearchActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<OrgChangeSuperSearchActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new OrgChangeSuperSearchActivity_MembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(OrgChangeSuperSearchActivity instance) {
        // The provider is asked on each call, so repeated injections may receive different
        // factories if the provider creates new ones.
        OrganizationBaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }
}
