package com.belvabex.butler.form.view;

import dagger.Component;

/**
 * The component that @ActivityInject declares for MenuServeActivity; DaggerMenuServeActivity$$Component builds it.
 */
@Component
public interface MenuServeActivity$$Component {
    void inject(MenuServeActivity activity);
}
