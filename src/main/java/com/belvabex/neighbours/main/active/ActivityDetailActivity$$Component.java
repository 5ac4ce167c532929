package com.belvabex.neighbours.main.active;

import dagger.Component;

/**
 * The component that @ActivityInject declares for ActivityDetailActivity; DaggerActivityDetailActivity$$Component builds it.
 */
@Component
public interface ActivityDetailActivity$$Component {
    void inject(ActivityDetailActivity activity);
}
