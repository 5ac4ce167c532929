/*
 * Gives LoginActivity a new LoginPresenter, through MBaseActivity_MembersInjector, each time
 * inject is called. The builder takes no settings, so create() and builder().build() produce the
 * same kind of component.
 */
package com.belvabex.user.view;

import com.belvabex.common.base.MBaseActivity_MembersInjector;
import com.belvabex.user.presenter.LoginPresenter;

public final class DaggerLoginActivity$$Component implements LoginActivity$$Component {
  private DaggerLoginActivity$$Component(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static LoginActivity$$Component create() {
    return new Builder().build();
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    // No presenter is shared: each inject call builds its own.
    MBaseActivity_MembersInjector.injectMPresenter(instance, new LoginPresenter());
    return instance;
  }

  public static final class Builder {
    private Builder() {
    }

    public LoginActivity$$Component build() {
      return new DaggerLoginActivity$$Component(this);
    }
  }
}
