/*
 * Injects a ViewModelProvider.Factory into an OrgInfoStepFirstActivity by fetching it from the
 * held provider and delegating storage to
 * OrganizationBaseActivity_MembersInjector.injectViewModelFactory.
 */
package com.belvabex.organization.mine;

import android.arch.lifecycle.ViewModelProvider;

import com.belvabex.organization.OrganizationBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrgInfoStepFirstActivity_MembersInjector implements MembersInjector<OrgInfoStepFirstActivity> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public OrgInfoStepFirstActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<OrgInfoStepFirstActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new OrgInfoStepFirstActivity_MembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(OrgInfoStepFirstActivity instance) {
        // The provider is consulted on each call, so two activities share a factory only if it
        // returns the same object.
        OrganizationBaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }
}
