/*
 * Supplies the module's CompositeDisposable either as a Factory tied to one module or through
 * static calls. get, provideInstance and proxyProvideDisposable all end in provideDisposable, so
 * each call reads the module's current field.
 */
package com.belvabex.butler.telephone;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

public final class TelephoneModule_ProvideDisposableFactory implements Factory<CompositeDisposable> {
  private final TelephoneModule module;

  public TelephoneModule_ProvideDisposableFactory(TelephoneModule module) {
    this.module = module;
  }

  @Override
  public CompositeDisposable get() {
    return provideInstance(module);
  }

  public static CompositeDisposable provideInstance(TelephoneModule module) {
    return proxyProvideDisposable(module);
  }

  public static TelephoneModule_ProvideDisposableFactory create(TelephoneModule module) {
    return new TelephoneModule_ProvideDisposableFactory(module);
  }

  /**
   * DaggerButlerComponent calls this static path directly and never creates a factory instance.
   */
  public static CompositeDisposable proxyProvideDisposable(TelephoneModule instance) {
    return instance.provideDisposable();
  }
}
