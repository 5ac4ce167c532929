/*
 * Holds the page's CompositeDisposable until DaggerButlerComponent reads it through
 * provideDisposable.
 */
package com.belvabex.butler.telephone;

import dagger.Module;
import dagger.Provides;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 把页面的 CompositeDisposable 交给电话 Presenter。
 */
@Module
public class TelephoneModule {
    private CompositeDisposable disposable;

    public void setDisposable(CompositeDisposable disposable) {
        this.disposable = disposable;
    }

    @Provides
    CompositeDisposable provideDisposable() {
        // Returns null until setDisposable is called. The value is read when a presenter is built,
        // so set it before inject.
        return disposable;
    }
}
