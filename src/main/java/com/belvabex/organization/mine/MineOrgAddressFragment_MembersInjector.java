/*
 * Fills the viewModelFactory field of a MineOrgAddressFragment. injectMembers fetches a factory
 * from the provider, and the static injectViewModelFactory performs the assignment and can also be
 * called on its own.
 */
package com.belvabex.organization.mine;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineOrgAddressFragment_MembersInjector implements MembersInjector<MineOrgAddressFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public MineOrgAddressFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<MineOrgAddressFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new MineOrgAddressFragment_MembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(MineOrgAddressFragment instance) {
        // A new call to the provider is made on each injection; the instance must not be null.
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectViewModelFactory(MineOrgAddressFragment instance, ViewModelProvider.Factory viewModelFactory) {
        // This is a direct field write, so viewModelFactory must stay visible to this package, and
        // any earlier value is replaced.
        instance.viewModelFactory = viewModelFactory;
    }
}
