/*
 * Supplies FrameWorkRepository.NetWork instances, each constructed around a FrameWorkService
 * obtained from the injected provider.
 */
package com.belvabex.organization.framework.di;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FrameWorkRepository_NetWork_Factory implements Factory<FrameWorkRepository.NetWork> {
    private final Provider<FrameWorkService> frameWorkServiceProvider;

    public FrameWorkRepository_NetWork_Factory(Provider<FrameWorkService> frameWorkServiceProvider) {
        this.frameWorkServiceProvider = frameWorkServiceProvider;
    }

    @Override
    public FrameWorkRepository.NetWork get() {
        // The service is fetched on every call rather than cached here, so each new NetWork wraps
        // whatever the provider returns at that moment.
        return new FrameWorkRepository.NetWork(frameWorkServiceProvider.get());
    }

    /**
     * Static entry point that does the same as the constructor but returns the result typed as
     * Factory<FrameWorkRepository.NetWork>.
     */
    public static Factory<FrameWorkRepository.NetWork> create(Provider<FrameWorkService> frameWorkServiceProvider) {
        return new FrameWorkRepository_NetWork_Factory(frameWorkServiceProvider);
    }
}
