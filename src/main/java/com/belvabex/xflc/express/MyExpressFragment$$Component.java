package com.belvabex.xflc.express;

import dagger.Component;

/**
 * The component that @ActivityInject declares for MyExpressFragment; DaggerMyExpressFragment$$Component builds it.
 */
@Component
public interface MyExpressFragment$$Component {
    void inject(MyExpressFragment fragment);
}
