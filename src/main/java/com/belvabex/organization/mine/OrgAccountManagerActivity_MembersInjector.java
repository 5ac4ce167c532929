/*
 * Injects a ViewModelProvider.Factory into an OrgAccountManagerActivity; the factory comes from
 * the held provider and is set through
 * OrganizationBaseActivity_MembersInjector.injectViewModelFactory.
 */
package com.belvabex.organization.mine;

import android.arch.lifecycle.ViewModelProvider;

import com.belvabex.organization.OrganizationBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrgAccountManagerActivity_MembersInjector implements MembersInjector<OrgAccountManagerActivity> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public OrgAccountManagerActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<OrgAccountManagerActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new OrgAccountManagerActivity_MembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(OrgAccountManagerActivity instance) {
        // Each injection asks the provider for a factory again instead of reusing a stored one.
        OrganizationBaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }
}
