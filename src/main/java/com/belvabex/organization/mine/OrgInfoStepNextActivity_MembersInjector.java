/*
 * Gives an OrgInfoStepNextActivity a ViewModelProvider.Factory from the held provider, assigned
 * through OrganizationBaseActivity_MembersInjector.injectViewModelFactory.
 */
package com.belvabex.organization.mine;

import android.arch.lifecycle.ViewModelProvider;

import com.belvabex.organization.OrganizationBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrgInfoStepNextActivity_MembersInjector implements MembersInjector<OrgInfoStepNextActivity> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public OrgInfoStepNextActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<OrgInfoStepNextActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new OrgInfoStepNextActivity_MembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(OrgInfoStepNextActivity instance) {
        // Every injection asks the provider again, so whether successive activities share one
        // factory depends on what the provider returns.
        OrganizationBaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }
}
