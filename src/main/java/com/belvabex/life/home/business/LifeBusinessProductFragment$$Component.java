package com.belvabex.life.home.business;

import dagger.Component;

/**
 * The component that @ActivityInject declares for LifeBusinessProductFragment; DaggerLifeBusinessProductFragment$$Component builds it.
 */
@Component
public interface LifeBusinessProductFragment$$Component {
    void inject(LifeBusinessProductFragment fragment);
}
