package com.belvabex.life.home.blueberry;

import dagger.Component;

/**
 * The component that @ActivityInject declares for LifeBlueberryListActivity; DaggerLifeBlueberryListActivity$$Component builds it.
 */
@Component
public interface LifeBlueberryListActivity$$Component {
    void inject(LifeBlueberryListActivity activity);
}
