/*
 * Builds a FrameWorkModel on request by taking a FrameWorkRepository from the held provider and
 * passing it to the model's constructor.
 */
package com.belvabex.organization.framework.di;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FrameWorkModel_Factory implements Factory<FrameWorkModel> {
    private final Provider<FrameWorkRepository> frameWorkRepositoryProvider;

    public FrameWorkModel_Factory(Provider<FrameWorkRepository> frameWorkRepositoryProvider) {
        this.frameWorkRepositoryProvider = frameWorkRepositoryProvider;
    }

    @Override
    public FrameWorkModel get() {
        // The provider is asked again on every get call, so repositories are reused only if that
        // provider itself returns the same one.
        return new FrameWorkModel(frameWorkRepositoryProvider.get());
    }

    public static Factory<FrameWorkModel> create(Provider<FrameWorkRepository> frameWorkRepositoryProvider) {
        return new FrameWorkModel_Factory(frameWorkRepositoryProvider);
    }
}
