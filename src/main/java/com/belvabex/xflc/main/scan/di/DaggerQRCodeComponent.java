/*
 * Builds the QR code page's component. The Builder requires an AppComponent and falls back to a
 * new QRCodeModule if none is given. inject gives each QRCodeActivity a new QRCodePresenter built
 * with the token that the module provides.
 */
package com.belvabex.xflc.main.scan.di;

import com.belvabex.common.base.MBaseActivity_MembersInjector;
import com.belvabex.common.di.AppComponent;
import com.belvabex.xflc.main.scan.QRCodeActivity;
import com.belvabex.xflc.main.scan.QRCodePresenter;

import dagger.internal.Preconditions;

public final class DaggerQRCodeComponent implements QRCodeComponent {
  private QRCodeModule qRCodeModule;

  private DaggerQRCodeComponent(Builder builder) {
    this.qRCodeModule = builder.qRCodeModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(QRCodeActivity activity) {
    // provideToken runs on every inject, not once per component.
    MBaseActivity_MembersInjector.injectMPresenter(activity, new QRCodePresenter(qRCodeModule.provideToken()));
  }

  public static final class Builder {
    private QRCodeModule qRCodeModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public QRCodeComponent build() {
      if (qRCodeModule == null) {
        this.qRCodeModule = new QRCodeModule();
      }
      if (appComponent == null) {
        // Calling build without appComponent(...) throws IllegalStateException, whereas the module
        // is optional.
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerQRCodeComponent(this);
    }

    public Builder qRCodeModule(QRCodeModule qRCodeModule) {
      // checkNotNull rejects null arguments right away, not at build time.
      this.qRCodeModule = Preconditions.checkNotNull(qRCodeModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
