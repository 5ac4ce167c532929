package com.belvabex.user.view;

import dagger.Component;

/**
 * The component that @ActivityInject declares for LoginActivity; DaggerLoginActivity$$Component builds it.
 */
@Component
public interface LoginActivity$$Component {
    void inject(LoginActivity activity);
}
