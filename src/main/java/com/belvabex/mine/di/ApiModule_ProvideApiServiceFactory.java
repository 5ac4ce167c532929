/*
 * Dagger's factory for ApiModule.provideApiService: get and provideInstance both end in
 * proxyProvideApiService, which calls the module and rejects a null result.
 */
package com.belvabex.mine.di;

import com.belvabex.mine.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final ApiModule module;

  public ApiModule_ProvideApiServiceFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public ApiService get() {
    return provideInstance(module);
  }

  public static ApiService provideInstance(ApiModule module) {
    return proxyProvideApiService(module);
  }

  public static ApiModule_ProvideApiServiceFactory create(ApiModule module) {
    return new ApiModule_ProvideApiServiceFactory(module);
  }

  /**
   * Preconditions.checkNotNull throws a NullPointerException with this message if
   * provideApiService returns null, so a broken provider fails during injection rather than at the
   * presenter's first request.
   */
  public static ApiService proxyProvideApiService(ApiModule instance) {
    return Preconditions.checkNotNull(
        instance.provideApiService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
